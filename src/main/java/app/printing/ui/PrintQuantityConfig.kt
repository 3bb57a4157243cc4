/*
 * Immutable holder for a quantity field's visibility, enabled flag, title and count.
 */
package app.printing.ui

data class PrintQuantityConfig(
    val showComponent: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val quantity: Int,
)
