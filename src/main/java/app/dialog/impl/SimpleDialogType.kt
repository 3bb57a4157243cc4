/*
 * A dialog type for any sized rendering: build shows textOf(rendering) as the message with an OK
 * button that only closes it, and sets a fixed window width when the layout asks for one.
 */
package app.dialog.impl

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import dialogs.BaseDialogType
import ui.layout.SizedContent
import ui.layout.WidthLayout

/** Sized renderings: their content's text in an alert, as wide as a DPs width asks. */
class SimpleDialogType : BaseDialogType() {
    /**
     * This matches every SizedContent, including those the other sized dialog types also accept.
     */
    override fun accepts(rendering: Any): Boolean = rendering is SizedContent

    override fun build(activity: FragmentActivity, rendering: Any): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(textOf(rendering))
            .setPositiveButton(android.R.string.ok, null)
            .create()
        val width = (rendering as SizedContent).widthLayout
        // Only a DPs width changes the window, and any other layout keeps the alert's default
        // size.
        if (width is WidthLayout.DPs) {
            // The width is applied when the dialog is shown. dps times the screen density gives
            // pixels, so 300 dp at density 2.0 is 600 px, and the height wraps the content.
            dialog.setOnShowListener {
                dialog.window?.setLayout((width.dps * activity.resources.displayMetrics.density).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }
}
