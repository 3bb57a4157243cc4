/*
 * Holds any value; data-class equality makes it usable as a remember key.
 */
package app.fontsize

internal data class ImmutableWrapper(val value: Any?)
