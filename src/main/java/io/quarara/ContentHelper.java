/*
 * Declares an empty abstract type with no fields or methods; only subclasses can be instantiated.
 */
package io.quarara;

public abstract class ContentHelper
{
}
