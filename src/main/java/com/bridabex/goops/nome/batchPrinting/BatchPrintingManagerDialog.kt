/*
 * Shows a batch-printing dialog that lists stored batches and their items, lets the user change
 * each item's print quantity or import a batch from a CSV file, and prints the chosen labels one
 * at a time. Batches and items come from BatchLabelViewModel LiveData and are processed off the
 * main thread. They are then held in Compose state for the phone screen, while tablets get an XML
 * layout with RecyclerViews. Printing runs checkAndPrintBatch, then validateAndPrint, then
 * showBatchProgress, which builds a PrintableJob queue of PrintableBoxes grouped per item. After a
 * one-second timer, startPrintingJob hands the head of that queue to PrintActivity, with a 500 ms
 * pause before each label, until the queue is empty. The queue, the progress callback and the
 * labelling view model are shared state that the print, preview and cancel paths all read and
 * change.
 */
package com.bridabex.goops.nome.batchPrinting

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.DynamicBatchItem
import com.bridabex.goops.labelling.PrintableJob
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.labelling.layout.BatchPrintMobileUI
import com.bridabex.goops.labelling.viewmodels.BatchLabelViewModel
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.nome.models.BatchItemMultipleLabelSizes
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.goops.nome.batchPrinting.setPrintersForBatchDetails as setPrintersFromTemplates
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.toDisplayString
import com.bridabex.goops.utilities.getFileNameWithoutExtension
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel
import extensions.setOnSingleClickListener
import app.labelling.factory.AppDatabaseViewModelFactory
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import helpers.LabelSizeHelper
import app.callbacks.BatchPrintCallback
import app.callbacks.SessionDialogListener as UserSessionListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inventory.InventoryModuleProvider
import com.bridabex.goops.labelling.InventoryViewModelFactory
import app.print.model.FailedEpcBatchAttempt
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.print.model.PrintAction2

/**
 * A dialog fragment that also acts as the click target for BatchesAdapter rows. It must be
 * attached to an activity that implements the four listener interfaces checked in onAttach, and it
 * should be built through newInstance so the session tag and progress callback exist before
 * onCreate.
 */
class BatchPrintingManagerDialog : DialogFragment(), BatchesAdapter.onBatchClickListener {
    private var cancelButton: Button? = null
    /**
     * Created in onCreate through a factory that captures the session tag, so setSessionTag has to
     * run before the fragment is created.
     */
    internal lateinit var batchPrintingViewModel: BatchLabelViewModel
    /**
     * Replaced with a new instance by prepareLabellingViewModel for each item turned into a label.
     * It stays null until the first item is prepared.
     */
    private var labellingViewModel: LabellingViewModel? = null
    internal var briroBexViewModel: BriroBexPrintBlockingViewModel? = null
    private var sessionTag: String? = null
    internal var appDatabase: AppDatabase? = null
    private var labelSizeHelper: LabelSizeHelper? = null
    internal var printDialogListener: RecipeFragment.PrintDialogListener? = null
    internal var batchManagerListener: BatchManagerListener? = null
    private var userSessionListener: UserSessionListener? = null
    private var preferences: TerminalPreferences? = null
    internal var kioskListener: KioskFragment.KioskFragmentListener? = null
    internal var batchDetailsAdapter: BatchDetailsAdapter? = null
    /**
     * The labels still to print. Showing a label reads the head of this queue, a printed or
     * cancelled box is removed from it, and a preview replaces it only when it is null or empty.
     */
    internal var printQueue: PrintableJob? = null
    internal var currentBox: PrintableBox? = null
    /**
     * Receives progress updates per box and closes the progress window. It is set only by
     * newInstance.
     */
    internal var progressDialogInterface: BatchPrintCallback? = null
    /**
     * The one-second start timer from showBatchProgress. It is disposed in onDestroy and
     * disposeTimer.
     */
    private var timerDisposable: Disposable? = null
    private var batchesRecycler: RecyclerView? = null
    internal var batchDetailsRecycler: RecyclerView? = null
    private var batchDialogLayout: RelativeLayout? = null
    private var loadBatchButton: Button? = null
    private var printAllButton: Button? = null

    /**
     * The pause in milliseconds that startPrintingJob waits before it shows each label.
     */
    internal val printDelayMs = 500
    /** Ids per query when the batch's templates are fetched, under SQLite's 999 bound-variable limit. */
    internal val queryChunkSize = 900
    /**
     * Runs the delayed print steps on the main thread. It is cancelled in onDestroy, after which
     * nothing more can be launched in it.
     */
    private val batchScope = CoroutineScope(Dispatchers.Main)
    /**
     * Null or false selects the secondary recipe name in updateDisplayNames. It defaults to true
     * until onViewCreated reads the preference.
     */
    private var isPrimaryLanguage: Boolean? = true
    /**
     * Compose state read by the phone screen. It is set after batch details are processed, and is
     * true only when the loaded list is non-empty.
     */
    private val isPrintEnabled = mutableStateOf(true)

    // Compose Observable State List
    private val batches = mutableStateOf<List<NomeBatchEntity>>(emptyList())
    /**
     * Compose sees only new values assigned here. Changes made in place to the list or its items
     * do not reach the screen until the list is set again, which is why the quantity methods copy
     * the item and publish a new list.
     */
    private val batchDetails = mutableStateOf<List<NomeBatchDetailsEntity>>(emptyList())

    /**
     * Must be implemented by the host activity. It is told when the dialog closes and asked to let
     * the user pick a batch file.
     */
    interface BatchManagerListener {
        fun onBatchDialogDismissed()
        fun pickBatchFile(callback: (Uri?) -> Unit)
    }

    companion object {
        /**
         * Creates the dialog with its progress callback and session tag set before the fragment
         * lifecycle starts, so the view model factory in onCreate sees the tag.
         */
        fun newInstance(
            sessionTag: String?,
            progressDialogInterface: BatchPrintCallback
        ): BatchPrintingManagerDialog {
            val dialog = BatchPrintingManagerDialog()
            dialog.progressDialogInterface = progressDialogInterface
            dialog.setSessionTag(sessionTag)
            return dialog
        }
    }

    /**
     * Each cast fails at once with a message that names the interface the host activity lacks, so
     * the activity must implement all four.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            kioskListener = activity as KioskFragment.KioskFragmentListener
        } catch (classCastException: ClassCastException) {
            throw ClassCastException("$activity must implement KioskFragmentListener")
        }
        try {
            printDialogListener = activity as RecipeFragment.PrintDialogListener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement PrintDialogListener")
        }
        try {
            batchManagerListener = activity as BatchManagerListener
        } catch (classCastException: ClassCastException) {
            throw ClassCastException("$activity must implement BatchManagerListener")
        }
        try {
            userSessionListener = activity as UserSessionListener
        } catch (classCastException: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get a frameless full-screen style; tablets keep the default dialog frame.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        }
        // The view model delegate is lazy, so the assignment below forces the factory to run here
        // with whatever session tag was already set.
        val viewModel: BatchLabelViewModel by viewModels {
            val db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            AppDatabaseViewModelFactory(db, getSessionTag())
        }
        batchPrintingViewModel = viewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The Compose screen reads the state holders through the getters, so recomposition follows
        // any new value assigned to them. Its callbacks call the same select, print, quantity,
        // preview and import methods as the tablet buttons.
        val view =  ComposeView(context).apply{
            setContent {
                BatchPrintMobileUI(
                    onDialogBackPressed = {
                        batchManagerListener?.onBatchDialogDismissed()
                        dismiss()
                    },
                    isVisible = !isPrintEnabledOf(),
                    batchList = getBatches(),
                    batchDetailsList = getBatchDetails(),
                    onBatchItemClicked = {
                        batchPrintingViewModel.selectBatch(it)
                    },
                    onPrintButtonClicked = {
                        checkAndPrintBatch()
                    },
                    onPlusBatchDetailsClicked = {
                        incrementPrintQuantity(it)
                    },
                    onMinusBatchDetailsClicked = {
                        decrementPrintQuantity(it)
                    },
                    onPreviewBatchButtonClicked = {
                        startPreviewPrinting(it)
                    },
                    onImportBatchClicked = {
                        uploadBatchFile()
                    }
                )
            }

        }

        // Tablets use the XML layout that onViewCreated wires up; phones use the Compose view
        // built above.
        return if (SubWayApplication.isTablet) {
            inflater.inflate(R.layout.dialog_batch_printing_fragment, container, false)
        } else {
            view
        }
    }

    /**
     * Drops the activity listeners, stops a pending start timer and cancels any delayed print step
     * still waiting in batchScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        kioskListener = null
        userSessionListener = null
        printDialogListener = null
        batchManagerListener = null
        timerDisposable?.dispose()
        batchScope.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen and paints the area around the content
        // with the outer background colour.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val outerWindowBackgroundId = R.color.dialog_outer_background
        val outerWindowBackground = ContextCompat.getColor(requireContext(), outerWindowBackgroundId)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(outerWindowBackground))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A loading dialog stays up until dismissLoading is called.
        ProgressDialogManager.getInstance().show(
            childFragmentManager,
            getString(R.string.loading_))
        val module = InventoryModuleProvider.getInventoryModule()
        // The blocking view model exists only when an inventory module is present; otherwise
        // briroBexViewModel stays null.
        if (module != null) {
            val viewModel: BriroBexPrintBlockingViewModel by viewModels(factoryProducer = InventoryViewModelFactory(module))
            briroBexViewModel = viewModel
        }
        labelSizeHelper = context?.let { LabelSizeHelper(it) }

        context?.let {
            appDatabase = AppDatabase.getAppDatabase(it)
            isPrimaryLanguage = TerminalPreferences.getInstance(it).getBoolean("PREFS_APP_PRIMARY_LANG_SELECTED", true)
            preferences = TerminalPreferences.getInstance(it)
        }

        // On phones the view is the ComposeView, so any of these lookups that find nothing leave
        // the field null and the ?.let blocks below skip it.
        batchesRecycler = view.findViewById(R.id.batchDialogBatches)
        batchDetailsRecycler = view.findViewById(R.id.batchDialogBatchDetails)
        batchDialogLayout = view.findViewById(R.id.batchDialogLayout)
        cancelButton = view.findViewById(R.id.batchDialogCancel)
        loadBatchButton = view.findViewById(R.id.batchDialogLoadBatch)
        printAllButton = view.findViewById(R.id.batchDialogPrintAll)

        batchesRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // On each emission the batches are sorted by name, with a null name sorted as empty, and
        // published. The first one is selected again and the tablet adapter is rebuilt. For
        // example, batches named "B", null and "A" are ordered null, "A", "B", and the unnamed
        // batch is selected.
        batchPrintingViewModel
            .mediatorLiveData.observe(viewLifecycleOwner) { batchList ->
                val sortedBatchesList =
                    batchList?.sortedBy { it.name.orEmpty() }.orEmpty()
                setBatches(sortedBatchesList)

                if (sortedBatchesList.isNotEmpty()) {
                    batchPrintingViewModel.selectBatch(sortedBatchesList.first())
                }

                val adapter = BatchesAdapter(sortedBatchesList, this)
                batchesRecycler?.adapter = adapter
                AppLogger.logScreenEvent(
                    "Selected batch " + sortedBatchesList.firstOrNull()
                        ?.name, this::class.java.simpleName, ""
                )
            }

        // A null details list is treated as empty, which also turns printing off in
        // processBatchDetails.
        batchPrintingViewModel
            .detailsLiveData
            .observe(viewLifecycleOwner) { details ->
                onBatchDetailsLoaded(details ?: emptyList())
            }


        batchDialogLayout?.let {
            it.setOnSingleClickListener {
                AppLogger.logScreenEvent("Click outside to dismiss batch dialog", this::class.java.simpleName, "")
                batchManagerListener?.onBatchDialogDismissed()
                dismiss()
            }
        }

        cancelButton?.let {
            it.setOnSingleClickListener {

                AppLogger.logScreenEvent("Click on cancel batch dialog to dismiss batch dialog", this::class.java.simpleName, "")
                batchManagerListener?.onBatchDialogDismissed()
                dismiss()
            }
        }

        loadBatchButton?.let {
            // The import button shows only when the view model reports that dynamic batch printing
            // is available.
            it.visibility = if (batchPrintingViewModel.hasDynamicBatchPrinting()) View.VISIBLE else View.GONE
            it.setOnSingleClickListener {
                uploadBatchFile()
            }
        }

        printAllButton?.let {
            it.setOnSingleClickListener {
                checkAndPrintBatch()
            }
        }
    }

    /**
     * Called by BatchesAdapter when a row is tapped. It selects that batch, and the details
     * observer then reloads its items.
     */
    override fun setOnBatchClickListener(view: View?, batchItem: NomeBatchEntity) {
        AppLogger.logScreenEvent("Clicked on batch " + batchItem.name, BatchPrintingManagerDialog::class.java.simpleName, "")
        batchPrintingViewModel.selectBatch(batchItem)
    }

    /**
     * Reads the picked file as comma-separated lines. Column one is the item name, with Unicode
     * format characters such as a byte order mark removed, and column two is an integer quantity.
     * For example, "Tomato, 4" gives ("Tomato", 4), while a header "Name,Qty" or a line with only
     * "Onion" is skipped because it has no integer quantity. The batch is named after the file
     * without its extension. Any failure, including a null stream, is logged and nothing is
     * created.
     */
    private fun uploadBatchFile() {
        AppLogger.logScreenEvent("Upload batch button clicked", BatchPrintingManagerDialog::class.java.simpleName, "")
        batchManagerListener?.pickBatchFile { uri: Uri? ->

            uri?.let {
                try {
                    val stream: InputStream? = context?.contentResolver?.openInputStream(it)
                    val bufferedReader = BufferedReader(InputStreamReader(stream))

                    val batchItemsList = ArrayList<DynamicBatchItem>()
                    bufferedReader.readLines().map { line ->
                        val columns = line.split(",").map { column -> column.trim() }
                        val name = columns.getOrNull(0)?.replace(Regex("[\\p{Cf}]"), "")
                        val quantity = columns.getOrNull(1)?.toIntOrNull()
                        if (name != null && !name.isBlank() && quantity != null) {
                            batchItemsList.add(DynamicBatchItem(name, quantity))
                        }
                    }

                    batchPrintingViewModel.createBatchDetails(Utilities.getFileNameFromUri(context, uri)?.getFileNameWithoutExtension(),
                        batchItemsList)
                } catch (exception: Exception) {
                    AppLogger.logMessage("Batch file could not be loaded: ${exception.message}")
                }
            }
        }
    }

    /**
     * Only items with a non-null, non-zero quantity count. With none, the dialog just closes.
     */
    internal fun checkAndPrintBatch() {
        val batchItemsWithToBePrinted = batchDetails.value.filter {
            it.printQuantity != null && it.printQuantity != 0 }

        if (batchItemsWithToBePrinted.isEmpty()) {
            batchManagerListener?.onBatchDialogDismissed()
            dismiss()
        } else {
            // If any counted item carries employee info, the session listener decides whether a
            // login dialog must come first. Printing then continues from its callback, or at once
            // when no session is pending. With no session listener attached, the let block is
            // skipped and nothing prints.
            val requiresAuth = batchItemsWithToBePrinted.any {
                it.containsEmployeeInfo == true
            }

            if (requiresAuth) {
                // Items with employee info may need the user to log in again before printing
                userSessionListener?.let {
                    if (it.canOpenSession("2") && it.hasPendingSession()) {
                        it.showSessionDialog {
                            validateAndPrint()
                        }
                        return
                    }
                    validateAndPrint()
                }
            } else {
                validateAndPrint()
            }
        }
    }

    /**
     * Finds items that would print but have no resolved printer, plus any extra label size without
     * a printer. For example, items with quantity 3 and a printer, quantity 0 and no printer, and
     * quantity null and no printer leave only the null-quantity item in the first list. If both
     * lists are empty, printing starts; otherwise the user chooses in the missing-sizes dialog.
     */
    private fun validateAndPrint() {
        val missingLabelSizeItemBatch = getBatchDetails().filter{ (it.printQuantity == null ||
                it.printQuantity != 0) && it.opsPrinterDevice == null
        }

        val missingLabelSizeBatchDetailsItems = getBatchDetails().flatMap {
            it.multipleLabelSizes ?: arrayListOf()
        }.filter { it.opsPrinterDevice == null }

        if (missingLabelSizeItemBatch.isEmpty() &&
            missingLabelSizeBatchDetailsItems.isEmpty()) {
            showBatchProgress()
        } else {
            val labelSizeMessage1 = if (missingLabelSizeItemBatch.isEmpty()) "" else
                missingLabelSizeItemBatch.map { it.labelSize.toString() }.distinct().joinToString(",")
            val labelSizeMessage2 = if (missingLabelSizeBatchDetailsItems.isEmpty()) "" else
                missingLabelSizeBatchDetailsItems.map { it.labelSize.toString() }.distinct().joinToString(",")
            val missingLabelSizeMessage = StringBuilder(labelSizeMessage1)
            if (labelSizeMessage2.isNotEmpty()) {
                if (labelSizeMessage1.isNotEmpty()) missingLabelSizeMessage.append(",")
                missingLabelSizeMessage.append(labelSizeMessage2)
            }

            showMissingLabelSizesDialog {
                showBatchProgress()
            }
        }
    }

    /**
     * Resets the view model's print state, then builds one box per item with a positive quantity,
     * followed by that box's extra label sizes. The extras copy the item's batch fields and share
     * one PrintAction. An item without a label template adds nothing and shows the no-template
     * dialog.
     */
    private fun buildPrintQueue(): List<List<PrintableBox>> {
        val labelsBeforeSession = ArrayList<PrintableBox>()
        val labelsAfterSession = ArrayList<PrintableBox>()
        batchPrintingViewModel.printState = FailedEpcBatchAttempt()

        getBatchDetails().forEach { batchShortCode ->
            val action = PrintAction()
            val printableBox = createPrintableBox(isPreview = false, nomeBatchDetailsItem =  batchShortCode)

            printableBox?.let {
                it.printAction = action
                if (it.labelTemplate != null) {
                    labelsBeforeSession.add(it)
                    for (box: PrintableBox in it.multipleLabels) {
                        box.batchItemDisplayOrder = it.batchItemDisplayOrder
                        box.batchItemDisplayName = it.batchItemDisplayName
                        box.batchItemUniqueID = it.batchItemUniqueID
                        box.batchCopies = it.batchCopies
                        box.printAction = action
                        labelsBeforeSession.add(box)
                    }
                } else {
                    showNoLabelTemplateDialog()
                }
            }
        }
        labelsBeforeSession.addAll(labelsAfterSession)

        if (labelsBeforeSession.size > 1) {
            // sortBy is stable, so after the second sort the list is ordered by display name, with
            // display order breaking ties. A main box stays ahead of its extra labels because they
            // share both keys.
            labelsBeforeSession.sortBy { it.batchItemDisplayOrder ?: 0}
        }

        if (labelsBeforeSession.size > 1) {
            labelsBeforeSession.sortBy{ it.batchItemDisplayName ?: ""}
        }

        // Groups boxes by item id in first-seen order. For example, boxes A(id1), A2(id1) and
        // B(id2) become [[A, A2], [B]], which is the per-item structure handed to the progress
        // window.
        val groupedItemsById = LinkedHashMap<String?, ArrayList<PrintableBox>>()
        for (item in labelsBeforeSession) {
            val listForId = groupedItemsById.getOrPut(item.batchItemUniqueID) { ArrayList() }
            listForId.add(item)
        }
        return groupedItemsById.values.toList()
    }

    /**
     * Builds the same boxes as a print run for a single item in preview mode, and remembers the
     * main box in currentBox. The result is empty when no box could be made or the item has no
     * template.
     */
    private fun buildPreviewBoxes(batchDetailsItem: NomeBatchDetailsEntity, isPreview: Boolean = true): ArrayList<PrintableBox> {
        val labelsToPrint = ArrayList<PrintableBox>()
        val printableBox = createPrintableBox(isPreview, batchDetailsItem)
        if (printableBox != null) {
            currentBox = printableBox
            if (printableBox.labelTemplate != null) {
                labelsToPrint.add(printableBox)
                labelsToPrint.addAll(printableBox.multipleLabels)
            } else {
                showNoLabelTemplateDialog()
            }
        }
        return labelsToPrint
    }

    /**
     * A cancelled preview clears the whole queue. A cancelled print label is removed, marked
     * cancelled in the progress window by its uuid, and followed by the next label, or by the
     * closing dialog when none remain.
     */
    fun onPrintableBoxCancelled(printableBox: PrintableBox?) {
        printableBox?.let {
            if (it.isPreview) {
                printQueue?.clear()
            } else {
                printQueue?.remove(printableBox)
                progressDialogInterface?.let { dialog ->
                    dialog.updateBatchProgressDialog(
                        printableBox.uuid,
                        false,
                        BatchItemPrintingStatus.CANCELLED,
                        printableBox.batchItemUniqueID
                    )
                }

                if (printQueue?.hasBoxes() == true) {
                    startPrintingJob()
                } else {
                    batchVoidedDialog(false)
                }
            }
        }
    }

    /**
     * Drains the queue from the head. The first box is marked LABEL_VOIDED and every later box is
     * marked CANCELLED through the recursive call with false. For example, a queue of three yields
     * one voided and two cancelled entries, then the voided-limit dialog.
     */
    private fun continuePrinting(labelVoided: Boolean = true) {
        if (printQueue?.hasBoxes() == true) {
            printQueue?.first()?.let {
                printQueue?.remove(it)
                progressDialogInterface?.let { dialog ->
                    dialog.updateBatchProgressDialog(
                        it.uuid,
                        false,
                        if (labelVoided) BatchItemPrintingStatus.LABEL_VOIDED else BatchItemPrintingStatus.CANCELLED,
                        it.batchItemUniqueID
                    )
                }

                if (printQueue?.hasBoxes() == true) {
                    continuePrinting(false)
                } else {
                    batchVoidedDialog(true)
                }
            }
        }
    }

    /**
     * Every item with the same id is replaced by a deep copy with its quantity raised by one,
     * where null counts as 0. The new list is then published so Compose redraws.
     */
    internal fun incrementPrintQuantity(nomeBatchDetailsItem: NomeBatchDetailsEntity) {
        val updatedList = getBatchDetails().map{ batchDetailsItem ->
            if (batchDetailsItem.id == nomeBatchDetailsItem.id) {
                batchDetailsItem.deepCopy().apply { printQuantity = (batchDetailsItem.printQuantity
                    ?: 0) + 1 }
            } else batchDetailsItem
        }
        setBatchDetails(updatedList)
        AppLogger.logScreenEvent("Increasing quantity on  ${nomeBatchDetailsItem.displayName}", "BatchPrintingManagerDialog", "new quantity = ${nomeBatchDetailsItem.printQuantity}")
    }

    /**
     * Lowers the matching item's quantity by one but never below zero. For example, 1 becomes 0,
     * and 0 or null both become 0.
     */
    internal fun decrementPrintQuantity(nomeBatchDetailsItem: NomeBatchDetailsEntity) {
        val updatedList = getBatchDetails().map { batchDetailsItem ->
            if (batchDetailsItem.id == nomeBatchDetailsItem.id) {
                batchDetailsItem.deepCopy().apply { printQuantity = Math.max(0, ((batchDetailsItem.printQuantity ?: 0) - 1))}
            } else batchDetailsItem
        }
        setBatchDetails(updatedList)
        AppLogger.logScreenEvent("Decreasing quantity on  ${nomeBatchDetailsItem.displayName}", "BatchPrintingManagerDialog", "new quantity = ${nomeBatchDetailsItem.printQuantity}")
    }

    /**
     * Sets each item's displayName in place; the list is not published again. Ingredients use the
     * primary name. Otherwise, when a recipe name exists, an item with several recipe sizes shows
     * "primary / recipe / size uom", where the size part appears only if non-empty and the uom
     * only after a size. An item with several recipes shows "primary / recipe", for example "Sauce
     * / Spicy". Any other item shows the primary name.
     */
    internal fun updateDisplayNames() {
        for (batchDetailsItem in getBatchDetails()) {
            val recipeName = if (isPrimaryLanguage != true && !batchDetailsItem.secondaryRecipeName.isNullOrEmpty()) {
                batchDetailsItem.secondaryRecipeName
            } else {
                batchDetailsItem.recipeName
            }
            val isIngredient = batchDetailsItem.isIngredient ?: false
            val recipeSize = batchDetailsItem.itemRecipeSizeAssoc?.value?.toDisplayString() ?: ""
            val uom = batchDetailsItem.itemRecipeSizeAssoc?.uom ?: ""

            batchDetailsItem.displayName = if (isIngredient) {
                batchDetailsItem.primaryName
            } else if (!recipeName.isNullOrEmpty()) {
                if (batchDetailsItem.hasMultipleRecipeSize == true) {
                    val builder = StringBuilder(batchDetailsItem.primaryName ?: "")
                    builder.append(" / $recipeName")
                    if (recipeSize.isNotEmpty()) {
                        builder.append(" / $recipeSize")
                        if (uom.isNotEmpty()) {
                            builder.append(" $uom")
                        }
                    }
                    builder.toString()
                } else if (batchDetailsItem.hasMultipleRecipe == true) {
                    StringBuilder(batchDetailsItem.primaryName ?: "").append(" / $recipeName").toString()
                } else {
                    batchDetailsItem.primaryName
                }
            } else {
                batchDetailsItem.primaryName
            }
        }
    }

    private fun onBatchDetailsLoaded(batchDetails: List<NomeBatchDetailsEntity>) {
        processBatchDetails(batchDetails)
    }

    private fun processBatchDetails(batchDetails: List<NomeBatchDetailsEntity>) {
        // The items' names are read off the main thread; the processor then sets the list and
        // starts setPrintersForBatchDetails, whose own background job ends in updateBatchDetails
        // (display names, order, the list's adapter).
        lifecycleScope.launch(Dispatchers.IO) {
            // Print is enabled or disabled on the main thread only after the processor returns,
            // and depends on whether the incoming list was empty.
            BatchDetailsProcessor(batchDetails.toMutableList(), this@BatchPrintingManagerDialog).process()
            withContext(Dispatchers.Main) {
                setPrintEnabled(batchDetails.isNotEmpty())
            }
        }
    }

    internal fun setPrintersForBatchDetails(batchList: List<NomeBatchDetailsEntity>?) {
        // A null or empty list launches nothing, so the current details stay as they are.
        if (!batchList.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Printer lookup runs off the main thread and mutates the items in place, from
                // each item's templates and their label sizes. The list is then republished on the
                // main thread so Compose redraws.
                setPrintersFromTemplates(batchList)
                withContext(Dispatchers.Main) {
                    setBatchDetails(batchList)
                }
            }
        }
    }

    /**
     * Resolves the labelling printer for a template and label size, and formats the size text.
     * Continuous-media templates use the continuous form, sizes that should show their name use
     * the named form, and all others use toString. With a null size result, that last form is the
     * string "null".
     */
    internal fun buildMultipleLabelSize(
        labelTemplate: NomeLabelTemplate?,
        labelSizeResult: LabelSizeResult?
    ): BatchItemMultipleLabelSizes {
        val model = Utilities.getLabelTemplateModel(labelTemplate?.json)
        val printerToPrintOn = OpsPrinterDevice.getPrinterToPrintOn(
            OpsPrinterDevice.PrintableModule.Labeling,
            model,
            labelSizeResult,
            labelTemplate != null
        )
        val labelSize = if (model?.isContinuous == true) {
            labelSizeResult?.toStringContinuous()
        } else if (Utilities.shouldShowLabelSizeName(context, labelSizeResult)) {
            labelSizeResult?.toStringWithName()
        } else {
            labelSizeResult.toString()
        }
        return BatchItemMultipleLabelSizes(printerToPrintOn, labelSize)
    }

    // Closes the loading dialog this screen shows while it loads.
    fun dismissLoading() {
        ProgressDialogManager.getInstance().dismiss()
    }

    /**
     * Flattens the grouped boxes into one queue and reports the grouped form with a starting
     * percentage, computed as (cached size minus current size) divided by cached size, times 100.
     * For example, 3 of 10 consumed gives 30. A cached size of 0 divides to NaN, which converts to
     * 0. The first label starts after a one-second timer delivered on the main thread.
     */
    private fun showBatchProgress() {
        val printableBoxesQueue = buildPrintQueue()
        val queue = PrintableJob(ArrayList(printableBoxesQueue.flatten()))
        printQueue = queue
        val progress = queue.getCachedSize() - queue.size()
        val max = printQueue?.getCachedSize()?.toFloat() ?: 0F

        progressDialogInterface?.onBatchItemsUpdated(
            StringBuilder(getString(R.string.printing_items_in_batch) +
                    batchPrintingViewModel.selectedBatchLiveData.value?.name)
                .toString(),
            (progress / max * 100).toInt(),
            printableBoxesQueue
        )

        timerDisposable = Observable.timer(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { startPrintingJob() }
    }

    internal fun startPrintingJob() {
        // The queue is captured when the step is launched, so a later replacement of printQueue
        // does not affect a step already waiting.
        printQueue?.let { batchPrintQueue ->
            batchScope.launch {
                // Waits 500 ms between labels. hasBoxes is checked after the wait because a cancel
                // can clear or drain the queue meanwhile.
                delay(printDelayMs.toLong())
                if (batchPrintQueue.hasBoxes()) {
                    showPrintActivity()
                }
            }
        }
    }

    /**
     * A preview runs only when no print queue is active or the current one is empty, so it cannot
     * interrupt a batch in progress. The labelling view model's current item is cleared
     * afterwards, whether or not a preview started.
     */
    internal fun startPreviewPrinting(batchShortCode: NomeBatchDetailsEntity?) {
        if (batchShortCode != null) {
            if (printQueue == null || !printQueue!!.hasBoxes()) {
                val printableBoxesQueue = buildPreviewBoxes(batchShortCode)
                if (printableBoxesQueue.isNotEmpty()) {
                    printQueue = PrintableJob(printableBoxesQueue)
                    showPrintActivity()
                }
                labellingViewModel?.setCurrentItem(null)
            }
        }
    }

    /**
     * Looks up the stored item and builds a box only when the quantity is positive, or, in
     * preview, when a quantity is set at all. For example, a preview with quantity 0 gives a box
     * with 0 copies, while a null quantity gives no box. The box is then tagged with the item's
     * copies, name, order and id, which later sorting, grouping and progress updates rely on.
     */
    private fun createPrintableBox(isPreview: Boolean, nomeBatchDetailsItem: NomeBatchDetailsEntity): PrintableBox? {
        val nomeItem = appDatabase?.nomeItemDao()?.getItemById(nomeBatchDetailsItem.itemId, nomeBatchDetailsItem.variantParentId)
        var printableBox: PrintableBox? = null

        if (((nomeBatchDetailsItem.printQuantity ?: 0) > 0 || isPreview)
            && nomeBatchDetailsItem.printQuantity != null) {
            // createPrintableBox reads whatever item the labelling view model was last prepared
            // with, so this call must come first.
            prepareLabellingViewModel(nomeItem, nomeBatchDetailsItem)
            printableBox = labellingViewModel?.createPrintableBox(false, isPreview,
                nomeBatchDetailsItem.printQuantity ?: 0, null, null, null)

            printableBox?.batchCopies = nomeBatchDetailsItem.printQuantity ?: 0
            printableBox?.batchItemDisplayName = nomeBatchDetailsItem.displayName
            printableBox?.batchItemDisplayOrder = nomeBatchDetailsItem.displayOrder
            printableBox?.batchItemUniqueID = nomeBatchDetailsItem.id
        }

        return printableBox
    }

    /**
     * A fresh view model is built and filled from the item with the session tag and recipe size
     * only when both the item and the database are present.
     */
    private fun prepareLabellingViewModel(nomeItem: NomeItem?, nomeBatchDetailsItem: NomeBatchDetailsEntity) {
        val db = appDatabase
        if (nomeItem != null && db != null) {
            val viewModel = LabellingViewModel(
                requireActivity().application,
                KioskRepository(db),
                MediaCategoryRepository(db),
                SubWayApplication.getNomeItemTimerDetailsRepository()
            )
            labellingViewModel = viewModel
            nomeItem.getDataFromViewModel(viewModel,
                sessionTag, nomeBatchDetailsItem.itemRecipeSizeAssoc)
        }
    }

    /**
     * Returns the title of the item most recently prepared in the labelling view model, or null
     * before any item has been prepared.
     */
    internal fun getLabelName(): String? {
        return labellingViewModel?.getTitleText()
    }

    fun disposeTimer() {
        timerDisposable?.dispose()
    }

    /**
     * Resolves printers again for the items the tablet adapter holds. With no adapter, the list is
     * null and nothing is resolved.
     */
    fun refreshPrinters() {
        setPrintersForBatchDetails(batchDetailsAdapter?.items)
        batchDetailsAdapter?.notifyDataSetChanged()
    }

    internal fun isPrintEnabledOf(): Boolean {
        return isPrintEnabled.value
    }

    internal fun setPrintEnabled(enabled: Boolean) {
        isPrintEnabled.value = enabled
    }

    fun getPrintDelayMs(): Int {
        return printDelayMs
    }

    internal fun getBatchDetails(): List<NomeBatchDetailsEntity> {
        return batchDetails.value
    }

    fun getAppDatabase(): AppDatabase? {
        return appDatabase
    }

    fun getSessionTag(): String? {
        return sessionTag
    }

    private fun getBatches(): List<NomeBatchEntity> {
        return batches.value
    }

    internal fun setBatchDetails(list: List<NomeBatchDetailsEntity>) {
        batchDetails.value = list
    }

    /** Publishes the items whose printers were resolved, with the time the lookup took. */
    internal fun updateBatchDetails(list: List<NomeBatchDetailsEntity>, durationMs: Long) {
        PrintersUiUpdate(this, list, durationMs).update()
    }

    private fun setBatches(list: List<NomeBatchEntity>) {
        batches.value = list
    }

    fun setSessionTag(sessionTag: String?) {
        this.sessionTag = sessionTag
    }

    /**
     * Shown once for every item without a label template, so several such items open several
     * dialogs.
     */
    private fun showNoLabelTemplateDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(getString(R.string.no_label_template))
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                AppLogger.logMessage("No Label Template User Clicked on cancel")
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * This dialog cannot be dismissed from outside. Continue prints anyway, Printer settings
     * closes the progress window and this dialog before opening printer settings, and Cancel only
     * closes the prompt.
     */
    private fun showMissingLabelSizesDialog(continuePrinting: () -> Unit) {
        context?.let {
            val dialog = AlertDialog.Builder(it).create()
            dialog.setMessage(getString(R.string.batch_printing_missing_label_sizes))
            dialog.setCancelable(false)

            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                SubWayApplication.getAppContext().getString(R.string.Continue)
            ) { _, _ ->
                continuePrinting()
            }

            dialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                getString(R.string.printer_settings)
            ) { _, _ ->
                dialog.cancel()
                cancelPrinting()
                kioskListener?.openPrinterSettings()
            }

            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                SubWayApplication.getAppContext().getString(R.string.cancel)
            ) { _, _ ->
                dialog.cancel()
            }

            dialog.show()
        }
    }

    /**
     * Closes the batch progress window through the callback, then this dialog.
     */
    private fun cancelPrinting() {
        progressDialogInterface?.onDismiss2()
        dismiss()
    }

    /**
     * Shows the voided-limit message when voided is true, and the finished-successfully message
     * otherwise.
     */
    private fun batchVoidedDialog(voided: Boolean = false) {
        context?.let {
            val dialog = AlertDialog.Builder(it).create()
            dialog.setMessage(getString(if (voided) R.string.max_number_labels_voided else R.string.batch_printing_finished_successfully))
            dialog.setCancelable(false)

            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                SubWayApplication.getAppContext().getString(R.string.ok)
            ) { _, _ ->
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showPrintActivity() {
        val batchPrintQueue = printQueue
        if (batchPrintQueue != null && batchPrintQueue.hasBoxes()) {
            val printableBox = batchPrintQueue.first()
            if (printableBox != null) {
                // Each head box gets a new PrintRequest with its own dialog turned off. The box
                // itself stays in the queue until its callback removes it.
                val reprint = PrintRequest(
                    PrintAction(),
                    printableBox,
                    PrintRequest.RequestOrigin.Labeling,
                    PrintAction2.Print
                )
                reprint.showDialog = false
                // A preview's result shows its label once its queue is empty (PrintCallback).
                if (printableBox.isPreview) {
                    PrintActivity.launch(SubWayApplication.getAppContext(), reprint, PrintCallback(batchPrintQueue, printableBox, this), reprint.showDialog)
                    return
                }
                // The queue is consumed head-first, one label per PrintActivity run. A box leaves
                // the queue only once it reports ready and shows printed in the progress window;
                // then the next job starts, or the window closes and the finished dialog is shown.
                PrintActivity.start(
                    SubWayApplication.getAppContext(),
                    reprint,
                    onReadyToPrint = {
                        printableBox.uuid = it
                        batchPrintQueue.remove(printableBox)
                        progressDialogInterface?.updateBatchProgressDialog(it, false, BatchItemPrintingStatus.PRINTED, printableBox.batchItemUniqueID)
                        if (batchPrintQueue.hasBoxes()) {
                            startPrintingJob()
                        } else {
                            progressDialogInterface?.onDismiss2()
                            batchVoidedDialog()
                        }
                    }
                )
            }
        }
    }
}
