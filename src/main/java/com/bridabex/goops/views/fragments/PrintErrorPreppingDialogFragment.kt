/*
 * Shows why a prepping label failed to print and offers cancel, retry or a switch to another
 * printer tray. A caller builds it with newInstance, which sets the item, printer status and label
 * type before the dialog is shown, and onAttach requires the host to implement
 * OnSwitchTrayListener. onViewCreated reads the selected side from UserDefaultManager and picks
 * the error text and switch button label from the status for that side. When a printer reports -1
 * or 0x44, both buttons are hidden and a generic printer error is shown. Retry and switchTray both
 * print through PrintLabelsManager and close the dialog only when the result's first value is
 * true.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.entity.printer.PrinterStatus
import com.bridabex.goops.interfaces.OnSwitchTrayListener
import com.bridabex.goops.interfaces.ShouldPrintInterface
import com.bridabex.goops.manager.PrintLabelsManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppSharedPreferences

import kotlin.Pair

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PrintErrorPreppingDialogFragment: DialogFragment() {

    private var labelType = 0
    /**
     * Starts as an empty PrinterStatus and is replaced by newInstance, so a dialog built any other
     * way works from the default status.
     */
    private var status: PrinterStatus = PrinterStatus()
    /**
     * Holds whatever the prepping-labels setting returned; only "Left" and "Right" are matched,
     * and any other value is treated as the external printer.
     */
    private var side: Any? = null

    /**
     * Retry checks ::item.isInitialized before printing, so a retry click on a dialog without an
     * item does nothing.
     */
    lateinit var item: PreppingItemData

    private var mListener: OnSwitchTrayListener? = null
    private var printerLabelsManager: PrintLabelsManager? = null

    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val bgDispatcher = Dispatchers.IO

    // logs coroutine failures and flags a sync database error
    val handler = CoroutineExceptionHandler { _, exception ->
        FirebaseCrashlytics.getInstance().recordException(exception)
        FirebaseCrashlytics.getInstance().log("Error while trying to save nome sync data exception: ${exception.stackTraceToString()}")
        AppLogger.logMessage("Error while trying to save nome sync data exception: ${exception.stackTraceToString()}")
        context?.let {
            // The flag is written only while the fragment still has a context; after detach, the
            // failure is only logged.
            AppSharedPreferences.getInstance(it).setSyncDbErrorMessage(1)
        }
        exception.printStackTrace()
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException, so the switch button never has a missing target while attached.
        if (context is OnSwitchTrayListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnSwitchTrayListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requestFeature has to run before the dialog's content is set, which is why the title is
        // removed here and not in onStart or onViewCreated.
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener stops the fragment from holding the host after it is destroyed.
        mListener = null
    }

    @Override
    override fun onStart() {
        super.onStart()
        val dialog: Dialog = requireDialog()
        // A full-screen transparent window lets rootView cover the whole screen, so taps around
        // the visible panel reach the touch listener set in onViewCreated.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_print_error, container, false)
    }

    @Suppress("DEPRECATION")
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            printerLabelsManager = PrintLabelsManager(context)
        }

        requireView().findViewById<RelativeLayout>(R.id.rootView)?.let { mainDialog ->
            mainDialog.setOnTouchListener(object : View.OnTouchListener{
                @Override
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    val mDialogRect = Rect()
                    // getHitRect gives the panel's bounds in its parent's coordinates, and these
                    // are compared with the touch point. For example, a touch at (5, 5) with a
                    // panel spanning (40, 100) to (680, 900) closes the dialog. Returning true
                    // consumes every touch, including those inside the panel.
                    requireView().findViewById<RelativeLayout>(R.id.parentRelativeLayout).getHitRect(mDialogRect)

                    if(motionEvent != null && !mDialogRect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                        dialog?.dismiss()
                    }
                    return true
                }
            })
        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog?.dismiss()
        }

        requireView().findViewById<Button>(R.id.btnDone).setOnClickListener {
            dialog?.dismiss()
        }

        side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
        // Builds the suffix appended to every message, for example side "Right" with rightPrinter
        // 0x21 gives "\n\nError Code: 33", and a null status prints "null".
        val error = when (side) {
            "Left" -> {
                requireView().findViewById<Button>(R.id.btnSwitchTray).setText(getString(R.string.switch_right_tray))
                "\n\nError Code: ${status.leftPrinter}"
            }
            "Right" -> {
                requireView().findViewById<Button>(R.id.btnSwitchTray).setText(getString(R.string.switch_left_tray))
                "\n\nError Code: ${status.rightPrinter}"
            }
            else -> {
                requireView().findViewById<Button>(R.id.btnSwitchTray).setText(getString(R.string.switch_external_tray))
                "\n\nError Code: ${status.externalPrinter}"
            }
        }

        // Passes only when every printer status is null or something other than -1 and 0x44. For
        // example, left 0x21, right 0 and external null pass, while any printer at 0x44 sends
        // control to the generic-error branch.
        if ((status.leftPrinter == null || status.leftPrinter != -1) &&
            (status.leftPrinter == null || status.leftPrinter != 0x44) &&
            (status.rightPrinter == null || status.rightPrinter != -1) &&
            (status.rightPrinter == null || status.rightPrinter != 0x44) &&
            (status.externalPrinter == null || status.externalPrinter != -1) &&
            (status.externalPrinter == null || status.externalPrinter != 0x44)) {
            // The setting is compared with true, so a null or non-Boolean value leaves switching
            // allowed.
            if (UserDefaultManager.getSyncUserDefault("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE") == true) {
                requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = false
            } else {
                // From "Left", switching is enabled when the right or the external printer reports
                // 0. From "Right", it is enabled only when the left printer reports 0. From any
                // other side it is always disabled.
                if (side == "Left" && status.rightPrinter != null && status.rightPrinter == 0) {
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = true
                } else if (side == "Left" && status.externalPrinter != null && status.externalPrinter == 0) {
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = true
                } else if (side == "Left") {
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = false
                } else {
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = (
                            (side == "Right" && status.leftPrinter != null && status.leftPrinter == 0)
                            )
                }
            }

            // Status 0x21 maps to no_paper, 0x11 to not_closed_no_paper, and anything else,
            // including null, to not_closed.
            if (side == "Left") {
                if (status.leftPrinter == null || status.leftPrinter != 0x21) {
                    if (status.leftPrinter == null || status.leftPrinter != 0x11) {
                        requireView().findViewById<TextView>(R.id.printErrorText).setText(StringBuilder(getString(R.string.not_closed) + " " + error))
                    } else {
                        requireView().findViewById<TextView>(R.id.printErrorText).setText(StringBuilder(getString(R.string.not_closed_no_paper) + " " + error))
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.printErrorText).setText(StringBuilder(getString(R.string.no_paper) + " " + error))
                }
            } else {
                // "Right" takes its message from rightPrinter and every other side from
                // externalPrinter, using the same 0x21 and 0x11 mapping as the left side.
                val sideStatus = if (side == "Right") status.rightPrinter else status.externalPrinter
                if (sideStatus == null || sideStatus != 0x21) {
                    if (sideStatus == null || sideStatus != 0x11) {
                        requireView().findViewById<TextView>(R.id.printErrorText).setText(
                            StringBuilder(getString(R.string.not_closed) + " " + error)
                        )
                    } else {
                        requireView().findViewById<TextView>(R.id.printErrorText).setText(
                            StringBuilder(getString(R.string.not_closed_no_paper) + " " + error)
                        )
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.printErrorText).setText(
                        StringBuilder(getString(R.string.no_paper) + " " + error)
                    )
                }
            }

            // Switching itself is left to the host, which receives this fragment.
            requireView().findViewById<Button>(R.id.btnSwitchTray).setOnClickListener {
                mListener?.onSwitchTrayClicked(this)
            }

            requireView().findViewById<Button>(R.id.btnRetryPrint).setOnClickListener {
                // Both a context and an initialised item are required; otherwise the click is
                // ignored.
                context?.takeIf { ::item.isInitialized }?.let { context ->
                    printerLabelsManager?.print(
                        labelData = item,
                        operator = AppSharedPreferences.getInstance(context).getOperatorName(),
                        labelType = labelType,
                        printResult = object : ShouldPrintInterface {
                            override fun onSuccess(shouldPrint: Pair<Boolean, PrinterStatus>) {
                                // A false first value leaves the dialog open so the user can retry
                                // or switch again.
                                if (shouldPrint.first) {
                                    dialog?.dismiss()
                                }
                            }
                        }
                    )
                }
            }
        } else {
            // With no retry or switch offered, Cancel, Done and outside taps are the only ways to
            // close the dialog.
            requireView().findViewById<Button>(R.id.btnSwitchTray).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnRetryPrint).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.printErrorText).setText(StringBuilder(getString(R.string.printer_error) + " " + error))
        }
    }

    @Suppress("DEPRECATION")
    fun switchTray() {
        // Toggles from the stored field: "Right" becomes "Left", and "Left", the external side or
        // null all become "Right". The field itself is not changed here.
        var side: String? = "Right"
        if (this.side == side) side = "Left"
        // The new side is saved to the prepping-labels setting before the print is started.
        UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", side)
        // Without a context, for example after detach, the setting is still saved but nothing is
        // printed.
        context?.let { context ->
            printerLabelsManager?.print(
                labelData = this.item,
                operator = AppSharedPreferences.getInstance(context).getOperatorName(),
                labelType = this.labelType,
                printResult = object : ShouldPrintInterface {
                    override fun onSuccess(shouldPrint: Pair<Boolean, PrinterStatus>) {
                        // As with retry, the dialog closes only when the print result's first
                        // value is true.
                        if (shouldPrint.first) {
                            dialog?.dismiss()
                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The values are assigned to the new instance's fields directly rather than passed as
         * fragment arguments.
         */
        fun newInstance(item: PreppingItemData, status: PrinterStatus, labelType: Int): PrintErrorPreppingDialogFragment {
            return PrintErrorPreppingDialogFragment().apply {
                this.item = item
                this.status = status
                this.labelType = labelType
            }
        }
    }
}
