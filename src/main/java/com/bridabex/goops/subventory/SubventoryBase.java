/*
 * Empty abstract base type with no fields or methods.
 */
package com.bridabex.goops.subventory;

abstract public class SubventoryBase {
}
