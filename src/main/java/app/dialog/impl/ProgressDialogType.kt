package app.dialog.impl

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import dialogs.BaseDialogType
import ui.layout.SizedContent

/** Sized renderings that are not enabled yet (busy): a spinner that cannot be dismissed. */
class ProgressDialogType : BaseDialogType() {
    override fun accepts(rendering: Any): Boolean = rendering is SizedContent && rendering.enabled == false

    override fun build(activity: FragmentActivity, rendering: Any): Dialog =
        AlertDialog.Builder(activity)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .create()
}
