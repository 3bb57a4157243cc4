/*
 * Shows a full-screen, transparent dialog that reports a label-printer tray error and offers to
 * print again on the same tray or to switch to the other tray. newInstance copies the item, the
 * selections, the copies, the date and a left/right pair of status codes into fields.
 * onViewCreated then loads the label template and price from the database, reads the saved
 * prepping side, and uses the status codes to choose the message and the button states. Both the
 * retry button and switchTray send the stored fields to the application's printer manager, and
 * switchTray first writes the opposite side to settings. The host context must implement
 * OnSwitchTrayListener, and the switch button only passes this fragment to that listener.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.interfaces.OnSwitchTrayListener
import com.bridabex.goops.interfaces.PrinterResultInterface
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Variable
import java.util.Date

/**
 * Its state must be filled by newInstance before it is shown. item and date are lateinit, so any
 * path that reads them before that throws UninitializedPropertyAccessException.
 */
class PrintErrorDialogFragment : DialogFragment() {

    /**
     * first is the left-tray code and second is the right-tray code. When the pair is null, both
     * codes are null, so neither the -1/0x44 test nor the 0 tests match. The switch button is then
     * disabled and the not_closed message appears with "Error Code: null".
     */
    private var status: Pair<Int, Int>? = null
    var selectedVariant: NomeItem? = null
    var selectedExtras: java.util.ArrayList<NomeExtra>? = null
    /**
     * Passed unchanged to printLabels on both print paths, and newInstance always replaces the
     * default of 1.
     */
    var copies: Variable<Int> = Variable(1)
    private lateinit var date: Date
    private var labelTemplate: NomeLabelTemplate? = null
    /**
     * Holds the raw stored value of SETTINGS_PRINTERS_PREPPING_LABELS. Only "Left" and "Right" are
     * compared, so any other value is handled as "not Left".
     */
    private var side: Any? = null
    private var price: Float? = null
    /**
     * Set in onAttach and cleared in onDestroy, so the fragment drops its reference to the host
     * once destroyed.
     */
    private var mListener: OnSwitchTrayListener? = null
    var primaryLanguageSelected: Boolean? = null
    private var categoryName: String? = null
    lateinit var item: NomeItem
    var menuId: String? = null
    private var appDatabase: AppDatabase? = null

    override fun onStart() {
        super.onStart()
        // The full-screen transparent window lets rootView catch touches
        // around parentRelativeLayout.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Throws a RuntimeException when the host does not implement OnSwitchTrayListener, so the
     * switch button always has a receiver while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSwitchTrayListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnSwitchTrayListener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_print_error, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(R.id.rootView)
        val parentRelativeLayout = view.findViewById<View>(R.id.parentRelativeLayout)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val btnDone = view.findViewById<Button>(R.id.btnDone)
        val btnSwitchTray = view.findViewById<Button>(R.id.btnSwitchTray)
        val btnRetryPrint = view.findViewById<Button>(R.id.btnRetryPrint)
        val printErrorText = view.findViewById<TextView>(R.id.printErrorText)

        // Both lookups run on the calling thread and are keyed on item.id and
        // item.variantParentId. Without a context they are skipped, labelTemplate stays null, and
        // printLabels then gets null template fields.
        context?.let {
            appDatabase = AppDatabase.getAppDatabase(it)
            labelTemplate = appDatabase?.nomeLabelTemplateDao()?.getItemLabelTemplate(item.id, item.variantParentId)
            price = appDatabase?.nomeMenuItemAssocDao()?.getNomeItemPrice(menuId, item.id, item.variantParentId)?.price
        }

        // A touch whose point falls outside parentRelativeLayout's hit rectangle dismisses the
        // dialog. For example, a tap at x=5 when the panel starts at x=100 closes it. Every touch
        // returns true, so touches inside the panel are consumed as well.
        rootView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent?): Boolean {
                val outRect = Rect()
                parentRelativeLayout.getHitRect(outRect)

                if (event != null) {
                    if (!outRect.contains(event.x.toInt(), event.y.toInt())) {
                        dialog!!.dismiss()
                        return true
                    }
                }
                return true
            }
        })

        // Defines cancel and done operations
        btnCancel.setOnClickListener {
            dialog!!.dismiss()
        }
        btnDone.setOnClickListener {
            dialog!!.dismiss()
        }

        // The stored value is read here and both template branches read the same key again, so
        // side ends up holding the stored value whatever the template name is.
        side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
        if (labelTemplate?.name == "SimplifiedMGM") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
        } else if (labelTemplate?.name == "BilingualMGM") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
        }

        // The suffix shows the current side's code. "Left" takes status.first, and every other
        // side takes status.second.
        var errorCode: String
        if (side == "Left") {
            btnSwitchTray.text = getString(R.string.switch_right_tray)
            errorCode = "\n\nError Code: ${status?.first}"
        } else {
            btnSwitchTray.text = getString(R.string.switch_left_tray)
            errorCode = "\n\nError Code: ${status?.second}"
        }

        val leftTrayErrorCode = status?.first
        val rightTrayErrorCode = status?.second
        // When either tray reports -1 or 0x44, both print buttons are hidden and the generic
        // printer_error text is shown, whichever side is active.
        if (leftTrayErrorCode == -1 || leftTrayErrorCode == 0x44 || rightTrayErrorCode == -1 || rightTrayErrorCode == 0x44) {

            btnSwitchTray.visibility = View.GONE
            btnRetryPrint.visibility = View.GONE
            printErrorText.text = getString(R.string.printer_error) + " " + errorCode

        } else {
            // The switch is enabled only when this setting is not true and the opposite tray
            // reports 0. With side "Left", status (0x21, 0) enables it, while (0x21, 0x11)
            // disables it. An unrecognised side always disables it.
            val settingsDisableSwitchingPrinters = UserDefaultManager.getSyncUserDefault("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE")
            if (settingsDisableSwitchingPrinters == true) {
                btnSwitchTray.isEnabled = false
            } else if (side == "Left") {
                if (rightTrayErrorCode == 0) {
                    btnSwitchTray.isEnabled = true
                } else {
                    btnSwitchTray.isEnabled = false
                }
            } else if (side == "Right") {
                if (leftTrayErrorCode == 0) {
                    btnSwitchTray.isEnabled = true
                } else {
                    btnSwitchTray.isEnabled = false
                }
            } else {
                btnSwitchTray.isEnabled = false
            }
            context?.let {
                // Picks the code on the same rule as errorCode. 0x21 shows no_paper and 0x11 shows
                // not_closed_no_paper. Any other value, null included, shows not_closed.
                val selectedTrayErrorCode = if (side == "Left") {
                    leftTrayErrorCode
                } else {
                    rightTrayErrorCode
                }
                printErrorText.text = when {
                    selectedTrayErrorCode == 0x21 -> StringBuilder(getString(R.string.no_paper) + " " + errorCode)
                    selectedTrayErrorCode == 0x11 -> StringBuilder(getString(R.string.not_closed_no_paper) + " " + errorCode)
                    else -> StringBuilder(getString(R.string.not_closed) + " " + errorCode)
                }
            }

        }

        // This only notifies the host. The reprint happens only when something then calls
        // switchTray.
        btnSwitchTray.setOnClickListener {
            mListener?.onSwitchTrayClicked(this)
        }

        btnRetryPrint.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                var productId = item.displayName
                selectedExtras?.forEach {
                    productId += it.code
                }

                val adPrinterManagerLocal = SubWayApplication.adPrinterManager
                // Printing happens only when primaryLanguageSelected and the printer manager are
                // both non-null, and otherwise the click does nothing. The dialog closes only when
                // response.checkIfCanPrint() is true, so it stays open for another attempt.
                primaryLanguageSelected?.let { labelLanguage ->
                    adPrinterManagerLocal?.printLabels(
                            templateId = labelTemplate?.id,
                            templateName = labelTemplate?.name,
                            templateJson = labelTemplate?.json,
                            item = item,
                            selectedExtras = selectedExtras,
                            selectedVariant = selectedVariant,
                            copies = copies,
                            date = date,
                            primaryLanguageSelected = labelLanguage,
                            selectedMenuId = menuId,
                            callback = object : PrinterResultInterface {
                                override fun onSuccess(response: PrinterResult) {
                                    if (response.checkIfCanPrint()) {
                                        dialog!!.dismiss()
                                    }
                                }
                            }
                    )
                }
            }
        })
    }

    /**
     * Writes the side opposite to the one read in onViewCreated: any value other than "Right"
     * becomes "Right", and "Right" becomes "Left". All three template branches write the same
     * value, so the template name does not change the result. The method then reprints with the
     * stored selections.
     */
    fun switchTray() {
        if (side != "Right") {
            if (labelTemplate?.name == "BilingualMGM") {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Right")
            } else if (labelTemplate?.name == "SimplifiedMGM") {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Right")
            } else {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Right")
            }

        } else {
            if (labelTemplate?.name == "BilingualMGM") {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Left")
            } else if (labelTemplate?.name == "SimplifiedMGM") {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Left")
            } else {
                UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", "Left")
            }
        }
        var productId = item.displayName
        selectedExtras?.forEach {
            productId += it.code
        }

        // side itself is not updated here, so a second call writes the same side again. This print
        // path does not pass date. Its callback dismisses on any onSuccess, without the
        // checkIfCanPrint test that the retry button uses.
        primaryLanguageSelected?.let { labelLanguage ->
            val adPrinterManagerLocal = SubWayApplication.adPrinterManager
            adPrinterManagerLocal?.printLabels(
                    templateId = labelTemplate?.id,
                    templateName = labelTemplate?.name,
                    templateJson = labelTemplate?.json,
                    item = item,
                    selectedExtras = selectedExtras,
                    selectedVariant = selectedVariant,
                    copies = copies,
                    primaryLanguageSelected = labelLanguage,
                    selectedMenuId = menuId,
                    callback = object : PrinterResultInterface {
                        override fun onSuccess(response: PrinterResult) {
                            dialog!!.dismiss()
                        }
                    }
            )
        }
    }

    /**
     * Window.requestFeature must run before the window's content is added. That is why the title
     * bar is removed here and not in onStart or onViewCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    companion object {
        /**
         * Sets the fields directly on the new instance. A null date becomes the current time.
         * labelTemplate and price are not set here and are loaded later in onViewCreated.
         */
        fun newInstance(
                menuId: String?,
                categoryName: String?,
                item: NomeItem,
                selectedVariant: NomeItem? = null,
                status: Pair<Int, Int>?,
                selectedExtras: java.util.ArrayList<NomeExtra>? = null,
                copies: Variable<Int>,
                date: Date? = null,
                primaryLanguageSelected: Boolean
        ): PrintErrorDialogFragment {

            val dialog = PrintErrorDialogFragment()

            dialog.categoryName = categoryName
            dialog.item = item
            dialog.status = status
            dialog.selectedVariant = selectedVariant
            dialog.selectedExtras = selectedExtras
            dialog.copies = copies
            dialog.date = date ?: Date()
            dialog.menuId = menuId
            dialog.primaryLanguageSelected = primaryLanguageSelected
            return dialog
        }
    }
}
