package app.compliance.ui

/** The compliance dialog, as the list of users it shows talks to it. */
interface UsersComplianceListener {
    fun onHideKeyboard()

    fun onQueryChanged(newQuery: String?)

    fun onCancelRequested()

    fun onConfirmSelection()
}
