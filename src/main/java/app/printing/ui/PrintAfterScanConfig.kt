/*
 * Immutable holder for a switch's visibility flag, title and checked state.
 */
package app.printing.ui

data class PrintAfterScanConfig(
    val showComponent: Boolean,
    val switchTitle: String,
    val isChecked: Boolean,
)
