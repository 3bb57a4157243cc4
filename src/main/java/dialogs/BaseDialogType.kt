package dialogs

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ui.layout.SizedContent

/**
 * One kind of dialog that shows a flow's renderings over the activity; this base kind shows any
 * rendering's text with an OK button. Each kind keeps the dialog it shows, so a new rendering
 * replaces it and dismiss closes it.
 */
open class BaseDialogType {
    private var dialog: Dialog? = null

    open fun accepts(rendering: Any): Boolean = true

    protected open fun build(activity: FragmentActivity, rendering: Any): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(textOf(rendering))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    fun show(activity: FragmentActivity, rendering: Any) {
        dismiss()
        dialog = build(activity, rendering).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    // A sized rendering shows its content.
    protected fun textOf(rendering: Any): String = ((rendering as? SizedContent)?.content ?: rendering).toString()
}
