/*
 * Shows a full-screen print-error dialog for a label print job, explains the failing side's
 * status, and lets the user retry or move the job to the other tray. A caller builds it with
 * newInstance, which stores the item, the status pair for both sides, the extras, the variant and
 * the copy count in fields. onViewCreated then reads the stored printer side for the item's label
 * template, picks the matching status code, and sets the message and the button states. Retry
 * reprints through the application's adPrinterManager. Switch Tray hands the fragment to the
 * host's OnSwitchTrayListener, while switchTray flips the stored side for the template, reprints
 * and closes.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridabex.goops.R
import com.bridabex.goops.entity.ExtrasEntity
import com.bridabex.goops.entity.ItemEntity
import com.bridabex.goops.entity.VariantEntity
import com.bridabex.goops.interfaces.OnSwitchTrayListener
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Variable

class PrintSevenElevenErrorDialogFragment: DialogFragment() {

    /**
     * Set in onAttach from the host context and cleared in onDestroy; the Switch Tray button calls
     * through it.
     */
    private var mListener: OnSwitchTrayListener? = null
    private var categoryName: String? = null
    /**
     * Chooses the reprint path: true reprints the full label with printSevenElevenLabels, and
     * false reprints only the add-ons with printSevenElevenAddsOn.
     */
    private var isNFLabel = true
    private var selectedExtras = ArrayList<ExtrasEntity>()
    /**
     * Holds the caller's Variable object itself; the label path receives that Variable, while the
     * add-on path receives only copies.value.
     */
    private var copies: Variable<Int> = Variable(1)
    /**
     * Must be set by newInstance before the view is created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ItemEntity

    /**
     * Printer status codes for each side: first belongs to the Left side and second to the Right
     * side, as used when picking the error code and enabling Switch Tray.
     */
    private var status: Pair<Int?, Int?>? = null
    private var selectedVariant: VariantEntity? = null
    /**
     * Read from settings in onViewCreated and compared with the strings Left and Right; switchTray
     * uses whatever value was stored here.
     */
    private var side: Any? = null

    companion object {
        /**
         * Assigns every value straight into the new instance's fields; selectedVariant defaults to
         * null.
         */
        fun newInstance(
            categoryName: String?,
            item: ItemEntity,
            selectedVariant: VariantEntity? = null,
            status: Pair<Int?, Int?>?,
            selectedExtras: ArrayList<ExtrasEntity>,
            copies: Variable<Int>,
            isNFLabel: Boolean
        ): PrintSevenElevenErrorDialogFragment {
            val fragment = PrintSevenElevenErrorDialogFragment()
            fragment.categoryName = categoryName
            fragment.item = item
            fragment.status = status
            fragment.selectedVariant = selectedVariant
            fragment.selectedExtras = selectedExtras
            fragment.copies = copies
            fragment.isNFLabel = isNFLabel
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnSwitchTrayListener; any other host fails here with a
        // RuntimeException as soon as the dialog attaches.
        if (context is OnSwitchTrayListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "$context must implement OnSwitchTrayListener"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Stretching the window to full screen with a transparent background lets rootView
            // fill the screen, so the touch listener in onViewCreated sees taps around the visible
            // panel.
            dialog.window?.setLayout(width, height)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_print_error, container, false )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every touch on rootView is consumed by returning true; a touch whose point lies outside
        // parentRelativeLayout's hit rectangle closes the dialog.
        requireView().findViewById<RelativeLayout>(R.id.rootView)?.setOnTouchListener { _, event ->
            val location = Rect()
            requireView().findViewById<RelativeLayout>(R.id.parentRelativeLayout).getHitRect(location)

            if((event != null) && (!location.contains(event.x.toInt(), event.y.toInt()))) {
                //this is where I can check if my click is outside the area of the dialog.
                dialog?.dismiss()
            }
            true
        }

        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog?.dismiss()
        }

        requireView().findViewById<Button>(R.id.btnDone).setOnClickListener {
            dialog?.dismiss()
        }

        // This is the default side. Templates that match none of the branches below keep the
        // prepping-labels side.
        side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS")
        // A null or empty labelTemplate falls back to assignedCategory; switchTray repeats the
        // same fallback, so both look up the same setting.
        var labelTemplate = item.labelTemplate
        if (labelTemplate.isNullOrEmpty()) {
            labelTemplate = item.assignedCategory
        }

        // Three nutritional templates share one setting, so switching the side for one of them
        // moves all three.
        if (labelTemplate == "mtoAddOn") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_MTO_ADD_ONS")
        } else if (labelTemplate == "MTO") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_MTO_LABELS")
        } else if (labelTemplate == "Nutritional Label") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS")
        } else if (labelTemplate == "Nutritional_CircleK") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS")
        } else if (labelTemplate == "Nutritional EBT Eligible") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS")
        } else if (labelTemplate == "nameOnly") {
            side = UserDefaultManager.getSyncUserDefault("SETTINGS_PRINTERS_NAME_ONLY")
        }

        var sidePrinter = ""
        // Only the exact string Left counts as left. Right, null or any other value takes the else
        // branch, shows the switch-to-left text and reports status.second.
        if (side == "Left") {
            requireView().findViewById<Button>(R.id.btnSwitchTray).text = getString(R.string.switch_right_tray)
            sidePrinter = "\n\nError Code: ${status?.first}"
        } else {
            requireView().findViewById<Button>(R.id.btnSwitchTray).text = getString(R.string.switch_left_tray)
            sidePrinter = "\n\nError Code: ${status?.second}"
        }


        // If either side reports -1 or 68, both Switch Tray and Retry are hidden, even when the
        // other side is the one in use. For example, side Left with status (33, -1) shows the
        // generic printer error with Error Code 33.
        if (status?.first == -1 || status?.first == 68 || status?.second == -1 || status?.second == 68) {
            // Unknown status, cannot switch tray or retry printing

            requireView().findViewById<Button>(R.id.btnSwitchTray).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnRetryPrint).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.printer_error)} $sidePrinter"
        } else {

            // Disable Switch Tray when the setting is enabled
            var customerDisplayer = UserDefaultManager.getSyncUserDefault("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE") as? Boolean ?: false
            // The setting disables Switch Tray outright; a missing or non-Boolean value counts as
            // false.
            if (customerDisplayer) {
                requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = false
            } else {
                // Can only switch tray when the error status is 34

                if (side == "Left" && status?.second == 34 ) {
                    // Printing from Left, the button is enabled only when the Right side's status
                    // is 34, e.g. status (33, 34); status (34, 33) leaves it disabled.
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = true
                } else if (side == "Left") {
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = false
                } else {
                    // For Right, the button is enabled only when status.first is 34; a side that
                    // is neither Left nor Right always leaves it disabled.
                    requireView().findViewById<Button>(R.id.btnSwitchTray).isEnabled = side == "Right" && status?.first == 34
                }
            }


            if (context != null) {

                // The message follows the side in use: Left reads status.first and anything else
                // reads status.second. Codes other than 33 and 17 fall through to the
                // cover-not-closed text.
                if (side == "Left") {
                    if (status?.first == 33) {
                        // No Paper
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.no_paper)} $sidePrinter"

                    } else if (status?.first == 17) {
                        // Cover not closed and no paper
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.not_closed_no_paper)} $sidePrinter"
                    } else {
                        // Unknown status, cover not closed
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.not_closed)} $sidePrinter"
                    }
                } else {
                    if (status?.second == 33) {
                        // No Paper
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.no_paper)} $sidePrinter"

                    } else if (status?.second == 17) {
                        // Cover not closed and no paper
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.not_closed_no_paper)} $sidePrinter"
                    } else {
                        // Unknown status, cover not closed
                        requireView().findViewById<TextView>(R.id.printErrorText).text = "${getString(R.string.not_closed)} $sidePrinter"
                    }
                }
            }

        }

        // The click only hands this fragment to the host listener; switching the tray and
        // reprinting happen when switchTray runs.
        requireView().findViewById<Button>(R.id.btnSwitchTray).setOnClickListener {
            mListener?.onSwitchTrayClicked(this)
        }

        // The dialog closes only when the print call returns a result whose first value is true; a
        // null printer manager or a false result leaves it open for another try.
        requireView().findViewById<Button>(R.id.btnRetryPrint).setOnClickListener {
            var myItemChoices = item.caption
            selectedExtras.forEach { extra ->
                myItemChoices = myItemChoices + extra.itemCode
            }

            if (isNFLabel) {
                val triple =
                    SubWayApplication.adPrinterManager?.printSevenElevenLabels(
                        labelTemplate,
                        categoryName,
                        item,
                        SubWayApplication.printManager,
                        selectedExtras,
                        selectedVariant,
                        copies
                    )
                if (triple != null && triple.first) { dialog?.dismiss()}

            } else {
                val triple =
                    SubWayApplication.adPrinterManager?.printSevenElevenAddsOn(
                        selectedExtras,
                        status,
                        SubWayApplication.printManager,
                        copies.value
                    )
                if (triple != null && triple.first) { dialog?.dismiss()}
            }
        }
    }

    /**
     * Flips between Left and Right: only a current side of Right becomes Left, so a null or
     * unknown side becomes Right.
     */
    fun switchTray(){
        var switchSide = "Right"
        if (side == "Right") {
            switchSide = "Left"
        }

        var labelTemplate = item.labelTemplate
        if (labelTemplate.isNullOrEmpty()) {
            labelTemplate = item.assignedCategory
        }

        // Writes the new side under the key that onViewCreated reads for this template; unmatched
        // templates update the prepping-labels key, which is the default read there.
        if (labelTemplate == "mtoAddOn") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_MTO_ADD_ONS", switchSide)
        } else if (labelTemplate == "MTO") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_MTO_LABELS", switchSide)
        } else if (labelTemplate == "Nutritional Label") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS", switchSide)
        } else if (labelTemplate == "Nutritional_CircleK") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS", switchSide)
        } else if (labelTemplate == "Nutritional EBT Eligible") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_NUTRITIONAL_LABELS", switchSide)
        } else if (labelTemplate == "nameOnly") {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_NAME_ONLY", switchSide)
        } else {
            UserDefaultManager.setSyncUserDefault("SETTINGS_PRINTERS_PREPPING_LABELS", switchSide)
        }

        var myItemChoices = item.caption
        selectedExtras.forEach { extra ->
            myItemChoices = myItemChoices + extra.itemCode
        }

        // Reprints through the same path as Retry, after the new side has been saved.
        if (isNFLabel) {
            SubWayApplication.adPrinterManager?.printSevenElevenLabels(
                labelTemplate,
                categoryName,
                item,
                SubWayApplication.printManager,
                selectedExtras,
                selectedVariant,
                copies
            )
        } else {
            SubWayApplication.adPrinterManager?.printSevenElevenAddsOn(
                selectedExtras,
                status,
                SubWayApplication.printManager,
                copies.value
            )
        }


        // Unlike Retry, the dialog closes whatever the print call returns.
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // FEATURE_NO_TITLE has to be requested before the dialog's content is set, so it is done
        // here on the fresh dialog before the fragment supplies its view.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
