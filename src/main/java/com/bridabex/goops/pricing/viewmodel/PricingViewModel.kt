package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.error.AppError
import app.label.PricingLabelText
import app.labelprint.LabelPrintRequest
import app.lanvetia.LanveTiaHub
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.providers.ScanningPrintingProvider
import app.portal.events.EventChannel
import app.pricing2.PricingMode
import app.pricing.PricingStrings
import com.bridabex.goops.pricing.layout.manualInput.PricingManualInputItem
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import app.sync2.ProductSyncTime
import app.taskstate.WorkflowDefinitionVersion
import com.bridabex.goops.locale.LocaleManager
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the pricing home screen. Scans and print requests go to the shared workflow view model
 * given to initialize; the screen's dialogs are opened through the events. It is the device side
 * of the scan-print workflow (ScanningPrintingProvider), registered with LanveTiaHub on initialize.
 */
class PricingViewModel(
    private val pricingRepository: PricingRepository,
    private val printerConnectionStatusRepository: PrinterConnectionStatusRepository,
    private val eventChannel: EventChannel
) : PricingViewModelBase(pricingRepository), ScanningPrintingProvider {

    private var sharedPricingViewModel: PricingWorkflowViewModel? = null
    private var initialized = false
    @set:JvmName("printingActiveState")
    private var printingActive by mutableStateOf(false)
    private var manualSearch = false
    private var workflowSelection: Job? = null

    val cancelEvent = MutableLiveData<Unit?>()
    val manualInputItemsEvent = MutableLiveData<List<PricingManualInputItem>>()
    val openConnectionsEvent = MutableLiveData<Unit?>()
    val workflowsAvailableEvent = MutableLiveData<Boolean?>()
    val printerSetupEvent = MutableLiveData<Unit?>()
    val printCompleteEvent = MutableLiveData<Unit?>()
    val previewDialogEvent = MutableLiveData<LabelPrintRequest?>()
    val labelErrorEvent = MutableLiveData<OpsPrinterDevice?>()
    val printFinishedEvent = MutableLiveData<Unit?>()

    @set:JvmName("printSettingsState")
    var printSettings: PricingMode? by mutableStateOf(null)
        private set
    var templateName: String? by mutableStateOf(null)
    var printSummary: String? by mutableStateOf(null)
    var printAfterScan: Boolean by mutableStateOf(false)
        private set
    @set:JvmName("scannedBarcodeState")
    var scannedBarcode: String by mutableStateOf("")
        private set
    var errorMessage: String? by mutableStateOf(null)
    val printersList = mutableStateListOf<OpsPrinterDevice>()
    val deviceErrors = mutableStateMapOf<String?, String>()

    /** The workflows synced for pricing. */
    val pricingTemplates: List<WorkflowDefinitionVersion>?
        get() = pricingRepository.getWorkflowTemplates()?.filterNotNull()

    /** When the pricing products were last downloaded, 0 before the first time. */
    val lastSyncTime: Long
        get() = ProductSyncTime.lastSyncTime

    /** Whether manual price entry is on for the store. */
    val isFeatureEnabled: Boolean
        get() = pricingRepository.isManualPriceEntryEnabled()

    fun initialize(sharedPricingViewModel: PricingWorkflowViewModel) {
        this.sharedPricingViewModel = sharedPricingViewModel
        printersList.clear()
        printersList.addAll(OpsPrinterDevice.getDevices().orEmpty())
        LanveTiaHub.registerScanningPrintingProvider(this)
        // Each selected workflow goes to the scan-print model with the store's pricing scheme and the chosen date scheme.
        workflowSelection?.cancel()
        workflowSelection = viewModelScope.launch {
            // The format and print-mode rows show the template and mode chosen in their dialogs.
            launch { sharedPricingViewModel.selectedTemplateFlow.collect { templateName = it?.name } }
            launch { sharedPricingViewModel.selectedPrintModeFlow.collect { mode -> printSummary = mode?.let { PricingStrings.getLabel(it, SubWayApplication.getAppContext()) } } }
            // The print-after-scan switch shows what the selected workflow does.
            launch { sharedPricingViewModel.workflowStateFlow.collect { state -> state.printAfterScanConfig?.let { printAfterScan = it.isChecked } } }
            sharedPricingViewModel.selectedWorkflowFlow.collect { workflow ->
                sharedPricingViewModel.postWorkflowData(workflow, pricingRepository.getPricingSchemeType().toRule(), printSettings,
                    pricingRepository.getAllowPrintingBefore()?.toBoolean(), pricingRepository.getAllowPrintingBeforeDays()?.toIntOrNull(),
                    LocaleManager.getCurrentLocale(SubWayApplication.getAppContext()).toLanguageTag())
            }
        }
    }

    /** Pull to refresh: the printers are read again, and an empty workflow list asks for a sync. */
    fun refresh() {
        printersList.clear()
        printersList.addAll(OpsPrinterDevice.getDevices().orEmpty())
        if (!hasAvailableWorkflows()) workflowsAvailableEvent.value = false
    }

    /** Once the screen is shown: an empty workflow list asks for a sync. */
    fun markInitialized() {
        if (initialized) return
        initialized = true
        if (!hasAvailableWorkflows()) workflowsAvailableEvent.value = false
    }

    fun hasAvailableWorkflows(): Boolean = !pricingTemplates.isNullOrEmpty()

    fun resetViewModel() {
        initialized = false
        scannedBarcode = ""
        manualSearch = false
        viewModelScope.launch { eventChannel.emitReset() }
    }

    /** The chosen date scheme; the scan-print workflow prices its labels by it. */
    fun setPrintSettings(mode: PricingMode) {
        printSettings = mode
        sharedPricingViewModel?.postWorkflowSelection(mode)
    }

    fun isPrintingActive(): Boolean = printingActive

    fun setPrintingActive(active: Boolean) {
        printingActive = active
    }

    fun updatePrintAfterScan(enabled: Boolean) {
        printAfterScan = enabled
    }

    // Scans are taken unless the screen turns them off (scanning restricted while a product is shown).
    private val scanEnabled = mutableStateOf(true)

    fun setScanEnabled(enabled: Boolean) {
        scanEnabled.value = enabled
    }

    fun setScannedBarcode(barcode: String) {
        scannedBarcode = barcode
    }

    fun setManualSearch(manual: Boolean) {
        manualSearch = manual
    }

    /** Clears what the last search found before a new lookup. */
    fun clearPrintables2() {
        viewModelScope.launch { eventChannel.emitClear() }
    }

    fun processScannedBarcode(barcode: String, barcodeType: String, deviceId: String?) {
        if (!scanEnabled.value) return
        sharedPricingViewModel?.postBarcodeScan(barcode, barcodeType, deviceId)
    }

    /** Asks for the manual input form again, with the items last entered. */
    fun reloadState() {
        manualInputItemsEvent.value = manualInputItemsEvent.value.orEmpty()
    }

    /** Keeps the entered items for the next time the form opens. */
    fun applyManualInput(items: List<PricingManualInputItem>) {
        manualInputItemsEvent.value = items
    }

    fun openPrinterConnections() {
        openConnectionsEvent.value = Unit
    }

    /** The given number of labels is printed on the shared workflow. */
    fun onPrintRequested(flag: Boolean, count: Int, deviceId: String?) {
        printWithFlags(flag, count, deviceId ?: "")
    }

    override fun printWithFlags(flag: Boolean, index: Int, text: String) {
        sharedPricingViewModel?.postFlag(flag)
        processPrint(text, index)
    }

    override fun processPrint(value: String, count: Int?) {
        count?.let { sharedPricingViewModel?.postQuantity(it) }
        sharedPricingViewModel?.postPrintTrigger()
    }

    /** Scanned data of a workflow without a product lookup is shown as the scanned barcode. */
    override fun sendScannedData(scannedData: String) {
        scannedBarcode = scannedData
    }

    /**
     * The workflow's print request: the label it shows (the product with its selected price, and
     * the quantity) is printed in the chosen format through the print flow as a label (the flow
     * draws labels of that origin; it picks the printer registered under the scanning device's address).
     */
    override fun printContent(contentToPrint: Map<String, String>, deviceId: String) {
        val label = sharedPricingViewModel?.workflowStateFlow?.value?.labelToPrintConfig ?: return
        val template = sharedPricingViewModel?.selectedTemplateFlow?.value
        val box = PrintRequest.createLabelingBox().apply {
            entity = label.product
            copies = label.quantity
            originalCopies = label.quantity
            labelTemplateId = template?.key
            labelTemplate = template?.json?.let { Gson().fromJson(it, LabelTemplateModel::class.java) }
            scannerDeviceId = deviceId
        }
        PrintActivity.launch(SubWayApplication.getAppContext(), PrintRequest(PrintAction(), box, PrintRequest.RequestOrigin.Labeling), object : PrintCallback {
            override fun onResult(printResult: PrintResult) {
                printCompleteEvent.postValue(Unit)
            }

            override fun onError(error: AppError?) {
                error?.message?.let { sharedPricingViewModel?.postError(it) }
            }
        })
    }

    /** The product with this barcode in the pricing store goes back to the workflow, null when none. */
    override fun lookupProductById(productId: String, deviceId: String) {
        val product = LanveTiaHub.getInstance()?.scanJobRepository?.getProductByBarcode(productId)
        sharedPricingViewModel?.postLookupNode(PricingWorkflowViewModel.LookupNodeData(product, deviceId))
    }

    /** The scanning printer sounds the lookup result (2, no product, fails). */
    override fun reportError(errorCode: Int, deviceId: String) {
        printerConnectionStatusRepository.playLookSound(printerConnectionStatusRepository.getDeviceByAddress(deviceId), errorCode)
    }

    override fun bakeLabel(product: Any, labelItemModel: Any): String? =
        PricingLabelText(product as PricingProduct).resolveLabel(labelItemModel as LabelItemModel)
}
