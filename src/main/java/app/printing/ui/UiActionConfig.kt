/*
 * Immutable holder for an action's enabled flag, display label and action name.
 */
package app.printing.ui

data class UiActionConfig(
    val isEnabled: Boolean,
    val label: String,
    val actionName: String,
)
