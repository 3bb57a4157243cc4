/*
 * Abstract class with no members or behaviour of its own.
 */
package com.bridabex.goops.utilities;

public abstract class RealmObjectHelper {
}
