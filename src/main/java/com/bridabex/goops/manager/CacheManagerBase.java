/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.bridabex.goops.manager;

public abstract class CacheManagerBase {
}
