package com.bridabex.goops.nome.batchPrinting

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.BatchItemsAdapter
import com.bridabex.goops.nome.batchPrinting.layout.BatchPrintProgressMobileUI
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.cancelPrintJobs
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences
import java.util.UUID

/**
 * Batch printing progress dialog: a Compose layout on phones, an XML layout on tablets. The host
 * activity must implement BatchPrintingCancelListener, or attaching throws.
 */
@Suppress("NAME_SHADOWING")
class BatchPrintingCallbacks(
    private var title: String?,
    private var progress: Int?,
    private val items: List<List<PrintableBox>>?
) : DialogFragment() {
    private var titleView: TextView? = null
    /**
     * Compose state, so reassigning the list recomposes the mobile layout.
     */
    private var uiItems: List<List<PrintableBox>> by mutableStateOf(emptyList())
    private var adapter: BatchItemsAdapter? = null
    private var progressBar: ProgressBar? = null
    private var cancelButton: Button? = null

    private var cancelListener: BatchPrintingCancelListener? = null

    init {
        this.uiItems = items ?: emptyList()
    }

    /**
     * Handles the cancel button click event.
     */
    private fun onCancelButtonClick(view: View) {
        cancelPrinting()
    }

    /**
     * Cancels the printing process.
     */
    internal fun cancelPrinting() {
        // In the flavor that has the printer helper (Boha), the helper cancels the print; otherwise
        // the print jobs on every split tray are cancelled.
        if (AppFlavor.isBohaOps()) {
            SubWayApplication.helper?.cancelPrint(context)
        } else {
            for (tray in OpsPrinterDevice.Companion.splitTrays()) {
                PrinterSDKFactory().getADPrinterSDK()
                tray.opsPrinterDevice.cancelPrintJobs()
            }
        }
        val simpleName = BatchPrintingCallbacks::class.java.simpleName
        AppLogger.logScreenEvent(
            "Cancel batch print", simpleName, ""
        )
        // The listener is notified before dismissal, while it is still set; onDestroy clears it.
        cancelListener?.onCancel()
        dismiss()
    }

    /**
     * Updates the printing status of a box.
     *
     * @param uuid The UUID of the box to update.
     * @param batchItemPrintingStatus The new printing status of the box.
     * @param correspondingUUID Unused.
     */
    fun updateItemStatus(uuid: UUID?, batchItemPrintingStatus: BatchItemPrintingStatus, correspondingUUID: String?) {
        // Both the stored status and the UI status are updated. A uuid with no match changes
        // nothing, but the whole list is still refreshed.
        items?.flatten()?.firstOrNull { it.uuid == uuid }?.printingStatus = batchItemPrintingStatus

        uiItems.flatten().firstOrNull { it.uuid == uuid }?.printingStatusUI = batchItemPrintingStatus

        adapter?.notifyDataSetChanged()
    }

    /**
     * Called when the dialog is attached to its context.
     *
     * @param context The context to which the dialog is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrown with a message naming the activity that lacks the interface.
            cancelListener = activity as BatchPrintingCancelListener
        }catch (classCastException: ClassCastException) {
            throw ClassCastException("$activity must implement BatchPrintingCancelListener")
        }
    }

    /**
     * Called when the dialog is created.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches never dismiss the dialog; only cancelPrinting does.
        this.isCancelable = false

        // Phones get a frameless full-screen style; tablets keep the default style.
        if (!SubWayApplication.isTablet) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
        }
    }

    /**
     * Creates the dialog.
     *
     * @param savedInstanceState The saved instance state bundle.
     * @return The created dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Creates the dialog view.
     *
     * @param inflater The layout inflater.
     * @param container The parent view group.
     * @param savedInstanceState The saved instance state bundle.
     * @return The created dialog view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // When the preference is absent, the primary language defaults to true; without a context
        // the flag is null, and the mobile layout then uses true.
        val uiPrimaryLang = context?.let {
            TerminalPreferences.getInstance(
                it
            ).getBoolean(
                "PREFS_APP_PRIMARY_LANG_SELECTED", true
            )
        }
        val view: View
        if (!SubWayApplication.isTablet) {
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                BatchPrintProgressMobileUI(
                    getString(R.string.batch_print),
                    title ?: "",
                    CancelAction(this@BatchPrintingCallbacks),
                    uiItems,
                    uiPrimaryLang ?: true
                )
            }
            view = composeView
        } else {
            view = inflater.inflate(R.layout.batch_printing_dialog, container, false)
        }
        // bind items
        titleView = view.findViewById(R.id.batchPrintTitleTextView)
        // On phones the Compose view has none of these ids, so the lookups return null and the
        // binding below has no effect.
        val batchItemsRecyclerView = view.findViewById<View>(R.id.batchItemsRecyclerView) as? RecyclerView
        val layout = view.findViewById<View>(R.id.dialogLayout) as? LinearLayout

        val layoutManager = LinearLayoutManager(context)
        batchItemsRecyclerView?.layoutManager = layoutManager

        val items = this.items
        // A null or empty item list hides the dialog layout.
        if (!items.isNullOrEmpty()) {
            layout?.visibility = View.VISIBLE

            // Without a context this flag is false, unlike the mobile layout's fallback of true.
            val uiPrimaryLang = context?.let {
                TerminalPreferences.getInstance(
                    it
                ).getBoolean(
                    "PREFS_APP_PRIMARY_LANG_SELECTED", true
                )
            } ?: false

            adapter = BatchItemsAdapter(context, uiPrimaryLang, items).also {
                batchItemsRecyclerView?.adapter = it
            }
            titleView?.text = title
            progressBar?.progress = progress ?: 0
        } else {
            layout?.visibility = View.GONE
        }

        return view
    }

    /**
     * Called when the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the dialog keeps no reference to the activity after it is destroyed.
        cancelListener = null
    }

    /**
     * Called when the dialog is started.
     */
    override fun onStart() {
        super.onStart()
        // The window fills the screen on both phones and tablets.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Called when the view is created.
     *
     * @param view The created view.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the XML layout has this button; the Compose layout cancels through CancelAction.
        cancelButton = view.findViewById(R.id.batchCancelButton)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelButton?.setOnClickListener { view ->
            // call this method when the cancel button is clicked
            onCancelButtonClick(view)
        }
    }

    /**
     * Interface for callbacks related to batch printing cancellation.
     */
    interface BatchPrintingCancelListener {
        /**
         * Called when the batch printing is canceled.
         */
        fun onCancel()
    }
}
