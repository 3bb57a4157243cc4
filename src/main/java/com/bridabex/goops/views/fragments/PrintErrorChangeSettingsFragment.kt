/*
 * Shows a full-screen dialog that explains why a print failed, choosing its message from the
 * PrinterResult handed to newInstance. onViewCreated picks one message by checking, in order, the
 * label size result, the side and the printer status, then wires a Done button and outside touches
 * to dismiss. onStart and onCreateDialog set up the window, so the layout's own root provides the
 * visible frame and backdrop.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bridabex.goops.R
import com.bridabex.goops.entity.printer.PrinterResult

class PrintErrorChangeSettingsFragment : DialogFragment() {

    /**
     * Defaults to an empty PrinterResult, whose label size, side and status the first branch in
     * onViewCreated treats as the all-null case, until newInstance replaces it.
     */
    private var printerResult: PrinterResult = PrinterResult()

    companion object {

        // Stores the result directly on the instance rather than in the arguments bundle, and
        // onViewCreated later reads it.
        fun newInstance(printerResult: PrinterResult): PrintErrorChangeSettingsFragment {
            val printErrorChangeSettingsFragment = PrintErrorChangeSettingsFragment()
            printErrorChangeSettingsFragment.printerResult = printerResult
            return printErrorChangeSettingsFragment
        }
    }

    /**
     * Stretches the window to the whole screen with a transparent background, so only the inflated
     * layout is visible and touches anywhere reach its root view.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_print_error_change_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Branch order matters: a non-null label size result wins even when a status is present,
        // and a null or empty side stops the status branch. So that branch only runs with a
        // non-empty side.
        when {
            (printerResult.labelSizeResult == null && printerResult.side == null && printerResult.printerStatus == null) -> {
                requireView().findViewById<TextView?>(R.id.printErrorText)?.text = getString(
                    R.string.please_set_correct_sizes
                )
            }
            printerResult.labelSizeResult != null -> {
                requireView().findViewById<TextView?>(R.id.printErrorText)?.text = getString(
                    R.string.error_dialog_label_size, printerResult.labelSizeResult.toString())
            }
            // Also catches a null side with a non-null status, showing the label size message with
            // an empty argument.
            printerResult.side.isNullOrEmpty() -> {
                requireView().findViewById<TextView?>(R.id.printErrorText)?.text = getString(
                    R.string.error_dialog_label_size, ""
                )
            }
            printerResult.printerStatus != null -> {
                // The code shown reported in the message is taken from the printer matching the
                // side: "Left", "Right", or the external printer for any other value. For example,
                // side "Left" with leftPrinter 33 gives "\n\nError Code: 33".
                val error: String = if (printerResult.side == "Left") {
                    "\n\nError Code: ${printerResult.printerStatus?.leftPrinter}"
                } else if (printerResult.side == "Right") {
                    "\n\nError Code: ${printerResult.printerStatus?.rightPrinter}"
                } else {
                    "\n\nError Code: ${printerResult.printerStatus?.externalPrinter}"
                }

                // -1 and 68 on any printer are reported as a general printer error
                if ((printerResult.printerStatus?.leftPrinter == -1)
                    || (printerResult.printerStatus?.leftPrinter == 68)
                    || (printerResult.printerStatus?.rightPrinter == -1)
                    || (printerResult.printerStatus?.rightPrinter == 68)
                    || (printerResult.printerStatus?.externalPrinter == -1)
                    || (printerResult.printerStatus?.externalPrinter == 68)) {
                    // This check looks at all three printers, not only the one for the side. For
                    // example, side "Right" with rightPrinter 33 but leftPrinter -1 shows
                    // printer_error followed by "Error Code: 33".
                    requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                        R.string.printer_error)+ " " + error

                }
                else if (printerResult.side == "Left") {
                    // Per side, 33 selects no_paper, 17 selects not_closed_no_paper, and any other
                    // code falls back to not_closed.
                    if (printerResult.printerStatus?.leftPrinter == 33) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.no_paper) + " " + error
                    } else if (printerResult.printerStatus?.leftPrinter == 17) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.not_closed_no_paper) + " " + error
                    }
                    else {
                        requireView().findViewById<TextView>(R.id.printErrorText).text =  getString(
                            R.string.not_closed) + " " + error
                    }
                }
                else if (printerResult.side == "Right") {
                    if (printerResult.printerStatus?.rightPrinter == 33) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text =  getString(
                            R.string.no_paper) + " " + error
                    }else if (printerResult.printerStatus?.rightPrinter == 17) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.not_closed_no_paper) + " " + error
                    }
                    else {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.not_closed) + " " + error
                    }
                } else {
                    if (printerResult.printerStatus?.externalPrinter == 33) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.no_paper) + " " + error
                    }else if (printerResult.printerStatus?.externalPrinter == 17) {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.not_closed_no_paper) + " " + error
                    }
                    else {
                        requireView().findViewById<TextView>(R.id.printErrorText).text = getString(
                            R.string.not_closed) + " " + error
                    }
                }
            }
        }

        val rootLinearLayout = requireView().findViewById<RelativeLayout?>(R.id.rootView)
        if (rootLinearLayout != null) {
            // Dismiss when touching outside the dialog content
            rootLinearLayout.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    val r = Rect()
                    // getHitRect gives the content's bounds in its parent's coordinates. These
                    // bounds are compared with the touch position, which is relative to rootView.
                    val linearLayout = requireView().findViewById<RelativeLayout>(R.id.parentRelativeLayout)
                    linearLayout.getHitRect(r)
                    // Any touch action landing outside the content bounds dismisses, including the
                    // first down event.
                    if (motionEvent != null && !r.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                        dialog!!.dismiss()


                    }
                    // Consumes every touch on the root, including those inside the content area
                    // that do not dismiss.
                    return true
                }
            })}

        requireView().findViewById<Button>(R.id.btnDone)
            .setOnClickListener {
                dialog!!.dismiss()
            }
    }

    /**
     * The title feature must be requested before the dialog's content is set, which is why it is
     * done here on the freshly created dialog rather than later in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog { val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Fullscreen hides the status bar, so the MATCH_PARENT layout from onStart covers the
        // entire display.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return dialog
    }
}
