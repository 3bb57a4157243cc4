/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.bridabex.goops.adapters;

public interface PlaceholderMarker {
}
