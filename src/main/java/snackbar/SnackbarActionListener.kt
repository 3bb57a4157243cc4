package snackbar

/** Told when the action of a snackbar is tapped and when the snackbar goes away. */
interface SnackbarActionListener {
    fun onActionClicked()
    fun onDismissed()
}
