/*
 * A dialog type for diagnostic screens. accepts picks out sized renderings that wrap a
 * DiagnosticToolScreen, and build relies on that check for its casts. build assembles the whole
 * message as styled text in one SpannableStringBuilder, and its buttons report back through the
 * screen's sink.
 */
package app.dialog.impl

import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.R
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow.FlowEvent
import com.bridabex.support.ui.diagnostics.DiagnosticToolScreen
import diagnostics.flow.StringResources
import dialogs.BaseDialogType
import ui.layout.SizedContent

/**
 * Diagnostic tool screens: the banner in its colour, then each connection's title, message and troubleshooting steps;
 * Refresh restarts the checks, Cancel (or back) dismisses the flow.
 */
class DiagnosticToolDialogType : BaseDialogType() {
    /**
     * The as? casts make any other rendering, or a SizedContent with other content, answer false
     * instead of throwing.
     */
    override fun accepts(rendering: Any): Boolean = (rendering as? SizedContent)?.content is DiagnosticToolScreen

    override fun build(activity: FragmentActivity, rendering: Any): Dialog {
        // These are unchecked casts, so build expects only renderings that accepts returned true
        // for and throws ClassCastException for any other.
        val screen = (rendering as SizedContent).content as DiagnosticToolScreen
        // The banner's Compose Color is turned into an ARGB int for the span, and
        // EXCLUSIVE_EXCLUSIVE keeps the colour off text appended after it.
        val text = SpannableStringBuilder().append(screen.bannerText, ForegroundColorSpan(screen.bannerColor.toArgb()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A blank line separates each row from the banner and from the row before it. When the
        // banner is empty, the first row starts at the top without one: with banner "Offline" and
        // two rows, the text is Offline, a blank line, row 1, a blank line, then row 2.
        screen.rows.forEach { row ->
            if (text.isNotEmpty()) text.append("\n\n")
            text.append(row.title, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The message and the instructions each go on their own line under the bold title, and
            // an empty one is skipped so no empty line is left.
            listOf(row.message, row.troubleshootingInstructions).filter { it.isNotEmpty() }.forEach { text.append("\n").append(it) }
        }
        // Cancelling the dialog, for example with back, sends the same DismissRequested event as
        // the Cancel button.
        return AlertDialog.Builder(activity)
            .setTitle(StringResources.support_diagnostics_tool_title)
            .setMessage(text)
            .setNeutralButton(R.string.refresh) { _, _ -> screen.sink(FlowEvent.Restart) }
            .setNegativeButton(R.string.cancel) { _, _ -> screen.sink(FlowEvent.DismissRequested) }
            .setOnCancelListener { screen.sink(FlowEvent.DismissRequested) }
            .create()
    }
}
