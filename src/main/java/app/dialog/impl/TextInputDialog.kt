package app.dialog.impl

import android.app.Dialog
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import dialogs.BaseDialogType

/** Renderings that take a text ((String) -> Unit): an input whose OK hands the typed text on. */
class TextInputDialog : BaseDialogType() {
    override fun accepts(rendering: Any): Boolean = rendering is Function1<*, *>

    @Suppress("UNCHECKED_CAST")
    override fun build(activity: FragmentActivity, rendering: Any): Dialog {
        val input = EditText(activity)
        return AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> (rendering as (String) -> Unit)(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
