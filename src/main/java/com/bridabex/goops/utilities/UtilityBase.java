/*
 * Abstract class declaring no fields, methods or constructors of its own.
 */
package com.bridabex.goops.utilities;

public abstract class UtilityBase {
}
