/*
 * Declares an empty abstract base class with no members of its own.
 */
package io.quarara;

public abstract class BaseModel {}
