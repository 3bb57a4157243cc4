/*
 * Abstract class declaring no members and carrying no behaviour at all.
 */
package com.bridabex.goops.utilities;

public abstract class UtilityStub {
}
