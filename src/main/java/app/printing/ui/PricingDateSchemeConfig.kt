/*
 * Immutable holder for a date field's visibility flag, title and value.
 */
package app.printing.ui

data class PricingDateSchemeConfig(
    val showComponent: Boolean,
    val title: String,
    val value: String,
)
