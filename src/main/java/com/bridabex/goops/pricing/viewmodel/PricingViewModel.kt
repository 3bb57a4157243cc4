package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.labelprint.LabelPrintRequest
import app.portal.events.EventChannel
import app.pricing2.PricingMode
import com.bridabex.goops.pricing.layout.manualInput.PricingManualInputItem
import com.bridabex.goops.pricing.repo.PricingRepository
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import app.sync2.ProductSyncTime
import app.taskstate.WorkflowDefinitionVersion
import kotlinx.coroutines.launch

/**
 * State of the pricing home screen. Scans and print requests go to the shared workflow view model
 * given to initialize; the screen's dialogs are opened through the events.
 */
class PricingViewModel(
    private val pricingRepository: PricingRepository,
    private val printerConnectionStatusRepository: PrinterConnectionStatusRepository,
    private val eventChannel: EventChannel
) : PricingViewModelBase(pricingRepository) {

    private var sharedPricingViewModel: PricingWorkflowViewModel? = null
    private var initialized = false
    @set:JvmName("printingActiveState")
    private var printingActive by mutableStateOf(false)
    private var manualSearch = false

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
    @set:JvmName("controlsEnabledState")
    var isControlsEnabled: Boolean by mutableStateOf(true)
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

    fun setPrintSettings(mode: PricingMode) {
        printSettings = mode
    }

    fun isPrintingActive(): Boolean = printingActive

    fun setPrintingActive(active: Boolean) {
        printingActive = active
    }

    fun updatePrintAfterScan(enabled: Boolean) {
        printAfterScan = enabled
    }

    fun setControlsEnabled(enabled: Boolean) {
        isControlsEnabled = enabled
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
}
