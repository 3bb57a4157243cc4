package com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.database.BoxStoreHolder
import app.mode.FeedAction
import app.mode.ScanAction
import io.objectbox.android.ObjectBoxLiveData
import app.pricing2.PricingMode
import app.pricing2.ScanMode
import app.printing.ui.UiState
import app.solravik.LanveTiaWorkflowFactory
import app.solravik.WorkflowRegistry
import app.taskstate.WorkflowDefinitionVersion

import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplateInfo
import com.bridabex.pricing.database.entities.products.PricingProduct

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Suppress("MemberVisibilityCanBePrivate")
class  PricingWorkflowViewModel : ViewModel() {

    data class WorkflowData(
        val workflowDefinitionVersion: WorkflowDefinitionVersion,
        val pricingSchemeRule: PricingSchemeRule,
        val pricingDateScheme: PricingDateScheme?,
        val allowPrintingBefore: Boolean?,
        val allowPrintingBeforeDays: Int?,
        val locale: String,
    )

    data class WorkflowDefinitionData(
        val workflowDefinitions: List<WorkflowDefinitionVersion>,
        val printModeEnum: ScanMode ?,
    )

    /**
     * Data for Barcode Scanned events.
     * @param scannedBarcodeData Scanned barcode data description
     * @param scannedBarcodeType Scanned barcode type description
     * @param deviceId Device ID where the barcode was scanned
     */
    data class BarcodeScannedData(
        val scannedBarcodeData: String,
        val scannedBarcodeType: String,
        val deviceId: String?,
    )

    /**
     * Data for Lookup Node event.
     * @param pricingProduct PricingProduct being looked up
     * @param deviceAddress Device ID where the lookup event was triggered
     */
    data class LookupNodeData(
        val pricingProduct: PricingProduct?,
        val deviceAddress: String?,
    )



    /**
     * Each LiveData here keeps its last value, and a newly attached observer receives it again
     * right away.
     */
    private val mainEventsSource = MutableLiveData<String?>()
    // Public interface
    val mainEvents: LiveData<String?> = mainEventsSource

    private val printModeSource = MutableLiveData<String?>()
    // Public interface
    val printMode: LiveData<String?> = printModeSource

    /**
     * Posted upon a workflow reset.
     */
    private val workflowDataSource = MutableLiveData<Unit?>()
    // Public interface
    val workflowDataEvents: LiveData<Unit?> = workflowDataSource

    /**
     * Posted upon a barcode being scanned.
     */
    private val barcodeScanSource = MutableLiveData<BarcodeScannedData>()
    // Public interface
    val barcodeScanEvents: LiveData<BarcodeScannedData> = barcodeScanSource

    /**
     * Posted upon a node lookup.
     */
    private val lookupNodeSource = MutableLiveData<LookupNodeData>()
    // Public interface
    val lookupNodeEvents: LiveData<LookupNodeData> = lookupNodeSource

    /**
     * Posted upon a print trigger.
     */
    private val printTriggerSource = MutableLiveData<Unit?>()
    // Public interface
    val printTriggerEvents: LiveData<Unit?> = printTriggerSource

    /**
     * Posted upon quantity input.
     */
    private val quantitySource = MutableLiveData<Int>()
    // Public interface
    val quantityEvents: LiveData<Int> = quantitySource

    /**
     * Posted upon a workflow rescan.
     */
    private val rescanSource = MutableLiveData<Unit?>()
    // Public interface
    val rescanEvents: LiveData<Unit?> = rescanSource

    /**
     * Posted upon an error event.
     */
    private val errorSource = MutableLiveData<String>()
    // Public interface
    val errorEvents: LiveData<String> = errorSource

    /**
     * Posted upon a flag event.
     */
    private val flagSource = MutableLiveData<Boolean>()
    // Public interface
    val flagEvents: LiveData<Boolean> = flagSource

    /**
     * Despite its name, this carries the pricing date scheme from postWorkflowSelection. A null
     * scheme is posted as null.
     */
    private val deviceChangeSource = MutableLiveData<PricingDateScheme?>()
    val deviceChangeEvents: LiveData<PricingDateScheme?> = deviceChangeSource

    /**
     * Posted upon an action event.
     */
    private val actionSource = MutableLiveData<String>()
    // Public interface
    val actionEvents: LiveData<String> = actionSource

    /**
     * Posted upon new workflow data.
     */
    private val workflowSelectionSource = MutableLiveData<WorkflowData>()
    // Public interface
    val workflowSelectionEvents: LiveData<WorkflowData> = workflowSelectionSource

    /**
     * Posted upon a device change event.
     */
    private val deviceSource = MutableLiveData<String>()
    // Public interface
    val deviceEvents: LiveData<String> = deviceSource

    /**
     * Posted upon a print mode selection.
     */
    private val printSelectionSource = MutableLiveData<ScanMode?>()
    // Public interface
    val printSelection: LiveData<ScanMode?> = printSelectionSource

    /**
     * Posted when the list of selectable workflows is updated.
     */
    private val workflowDefinitionDataSource = MutableLiveData<WorkflowDefinitionData>()

    // Public interface
    val workflowDefinitionData: LiveData<WorkflowDefinitionData> = workflowDefinitionDataSource

    /**
     * The currently selected label template.
     */

    private val selectedTemplate =
        MutableStateFlow<PricingLabelTemplate?>(null)
    val selectedTemplateFlow: StateFlow<PricingLabelTemplate?> = selectedTemplate

    /**
     * The currently selected print mode.
     */
    private val selectedPrintMode = MutableStateFlow<ScanMode?>(null)
    val selectedPrintModeFlow: StateFlow<ScanMode?> = selectedPrintMode

    /*
     * The Workflow manager state.
     */
    private val workflowState = MutableStateFlow(UiState(deviceId = WorkflowRegistry.getLocalDeviceId()))
    val workflowStateFlow: StateFlow<UiState> = workflowState

    /*
     * The scanner state.
     */
    private val scannerModeState = MutableStateFlow(Pair(WorkflowRegistry.getLocalDeviceId(), ScanAction.SCAN))
    val scannerModeFlow: StateFlow<Pair<String, ScanAction>> = scannerModeState

    /*
     * The feed button state.
     */
    private val feedModeState = MutableStateFlow(Pair(WorkflowRegistry.getLocalDeviceId(), FeedAction.FEED))
    val feedModeFlow: StateFlow<Pair<String, FeedAction>> = feedModeState

    /**
     * The currently selected workflow.
     */
    private val selectedWorkflow = MutableStateFlow(LanveTiaWorkflowFactory.createDefinition())
    // Public interface
    val selectedWorkflowFlow: StateFlow<WorkflowDefinitionVersion> = selectedWorkflow.asStateFlow()

    /**
     * Query for label templates, ordered by name.
     */
    private fun createTemplateLookup(): ObjectBoxLiveData<PricingLabelTemplate> {
        // Matches the stored templates that are not removed, sorted by name.
        return ObjectBoxLiveData(
            BoxStoreHolder.getStore().boxFor(PricingLabelTemplate::class.java)
                .query(
                    PricingLabelTemplateInfo.obId.greater(0)
                    .and(PricingLabelTemplateInfo.isRemoved.notEqual(true)),
                )
                .order(PricingLabelTemplateInfo.name)
                .build(),
        )
    }
    /**
     * Built once, when the view model is constructed, so BoxStoreHolder.store must already be set
     * up by then. The query is never rebuilt afterwards.
     */
    val lookupQuery: ObjectBoxLiveData<PricingLabelTemplate> = createTemplateLookup()



    private val connectedDevices = MutableStateFlow<List<Pair<String, Any?>>>(emptyList())
    val connectedDevicesFlow: StateFlow<List<Pair<String, Any?>>> = connectedDevices.asStateFlow()

    /**
     * The pending count.
     */
    private val pendingCount = MutableStateFlow(0)
    val pendingCountFlow: StateFlow<Int> = pendingCount.asStateFlow()

    /**
     * Posts a new PricingDateScheme.
     * @param scheme The newly selected pricing date scheme.
     */
    private fun postPricingDateScheme(scheme: PricingDateScheme?) {
        deviceChangeSource.postValue(scheme)
    }

    /**
     * Posts the data of a selected workflow.
     * @param workflowDefinition The workflow definition version.
     * @param pricingSchemeRule The pricing scheme rule.
     * @param mode The pricing mode providing the pricing date scheme.
     * @param allowPrintingBefore Whether printing before is allowed.
     * @param allowPrintingBeforeDays The number of days printing before is allowed.
     * @param locale The locale.
     */
    fun postWorkflowData(
        workflowDefinition: WorkflowDefinitionVersion,
        pricingSchemeRule: PricingSchemeRule,
        mode: PricingMode?,
        allowPrintingBefore: Boolean?,
        allowPrintingBeforeDays: Int?,
        locale: String,
    ) {
        // A null mode gives a null pricingDateScheme. The other fields are passed through
        // unchanged.
        workflowSelectionSource.postValue(
            WorkflowData(
                workflowDefinitionVersion = workflowDefinition,
                pricingSchemeRule = pricingSchemeRule,
                pricingDateScheme = mode?.pricingDateScheme,
                allowPrintingBefore = allowPrintingBefore,
                allowPrintingBeforeDays = allowPrintingBeforeDays,
                locale = locale,
            ),
        )
    }

    /**
     * Sets the current Workflow state.
     * @param workflowState The current Workflow state.
     */
    fun setWorkflowState(workflowState: UiState) {
        // Assigning the value updates collectors synchronously. A state equal to the current one
        // is not emitted.
        this.workflowState.value = workflowState
    }

    /**
     * Posted upon an error event.
     */
    fun postError(errorMessage: String) {
        errorSource.postValue(errorMessage)
    }

    /**
     * Post event posted to trigger a print.
     */
    fun postPrintTrigger() {
        // Unit is posted on every call, so observers get a fresh event each time.
        printTriggerSource.postValue(Unit)
    }

    /**
     * Sets the pending count value.
     * @param value The new pending count value.
     */
    fun setPendingCount(value: Int) {
        // An equal count is not re-emitted to collectors.
        pendingCount.value = value
    }

    /**
     * Updates the list of selectable workflows.
     * @param newWorkflows List of new workflows.
     */
    fun setWorkflowDefinitions(newWorkflows: List<WorkflowDefinitionVersion>) {
        // The print mode is read once, when this is called. A later setPrintMode does not refresh
        // data that has already been posted.
        workflowDefinitionDataSource.postValue(
            WorkflowDefinitionData(
                newWorkflows,
                selectedPrintMode.value,
            ),
        )
    }

    /**
     * Posted upon a lookup node to the application.
     * @param lookupNodeData The product and device address of the lookup.
     */
    fun postLookupNode(lookupNodeData: LookupNodeData) {
        lookupNodeSource.postValue(lookupNodeData)
    }

    /**
     * Posted upon a barcode scanned event.
     * @param scannedBarcodeData The scanned barcode data.
     * @param scannedBarcodeType The barcode type.
     * @param deviceId The device identifier.
     */
    fun postBarcodeScan(scannedBarcodeData: String, scannedBarcodeType: String, deviceId: String?) {
        // postValue hands the value to the main thread. If two scans are posted before it runs,
        // observers see only the later one.
        barcodeScanSource.postValue(BarcodeScannedData(scannedBarcodeData, scannedBarcodeType, deviceId))
    }

    /**
     * Posted upon a print mode selection.
     * @param printMode The current print mode.
     */
    fun postPrintMode(printMode: ScanMode?) {
        printSelectionSource.postValue(printMode)
    }

    /**
     * Posts a rescan event.
     */
    fun postRescan() {
        // Unit is posted on every call, so each rescan produces a new event.
        rescanSource.postValue(Unit)
    }

    /**
     * Sets the scanner mode.
     * @param scannerMode The scanner mode.
     * @param deviceId The device identifier.
     */
    fun setScannerMode(scannerMode: ScanAction, deviceId: String) {
        // Only one device/mode pair is held. A call for another device replaces the previous
        // device's entry.
        scannerModeState.value = Pair(deviceId, scannerMode)
    }

    /**
     * Sets the feed button mode.
     * @param feedButtonMode The mode of the feed button.
     * @param deviceId The device identifier.
     */
    fun setFeedMode(feedButtonMode: FeedAction, deviceId: String) {
        // Like the scanner mode, only the most recent device's feed mode is kept.
        feedModeState.value = Pair(deviceId, feedButtonMode)
    }

    /**
     * Posted upon an Action event.
     * @param actionName The action name.
     */
    fun postAction(actionName: String) {
        actionSource.postValue(actionName)
    }

    /**
     * Posted upon a flag event.
     * @param flag The flag value.
     */
    fun postFlag(flag: Boolean) {
        flagSource.postValue(flag)
    }

    /**
     * Posted upon a quantity event.
     * @param quantity A new quantity.
     */
    fun postQuantity(quantity: Int) {
        quantitySource.postValue(quantity)
    }

    /**
     * Removes a device from the connectedDevices list.
     * @param deviceAddress The device address to remove.
     */
    fun removeDevice(deviceAddress: String) {
        // The list is copied, changed and reassigned because changing it in place would not reach
        // collectors. This read-copy-write is not atomic, so two concurrent calls can lose one
        // removal.
        val list = connectedDevices.value.toMutableList()
        // Every entry with this address is removed, not just the first. If the address is absent,
        // the new list equals the old one and collectors see no emission.
        list.removeAll { it.first == deviceAddress }
        connectedDevices.value = list
    }

    /**
     * Adds a device to the connectedDevices list, once per address.
     * @param deviceAddress The device address to add.
     */
    fun connectDevice(deviceAddress: String) {
        if (connectedDevices.value.any { it.first == deviceAddress }) return
        connectedDevices.value = connectedDevices.value + Pair(deviceAddress, null)
    }

    /**
     * Posted upon a new connected device.
     * @param deviceName The name of the new device.
     */
    fun postDevice(deviceName: String?) {
        // A null name is dropped, so observers never receive null.
        if (deviceName != null) deviceSource.postValue(deviceName)
    }

    /**
     * Initializes the states for a new device.
     * @param deviceId Optional device ID (defaults to local device)
     */
    fun initializeDevice(deviceId: String? = null) {
        // Without a deviceId, the local device id from WorkflowRegistry is used. Both modes are
        // then reset to SCAN and FEED for that id.
        val id = deviceId ?: WorkflowRegistry.getLocalDeviceId()
        setScannerMode(ScanAction.SCAN, id)
        setFeedMode(FeedAction.FEED, id)
    }

    /**
     * Posts a workflow reset event.
     */
    fun postWorkflowReset() {
        // Unit is posted on every call, so each reset produces a new event.
        workflowDataSource.postValue(Unit)
    }

    /**
     * Posted upon a workflow selection.
     * @param printModeSetting The pricing mode of the workflow.
     */
    fun postWorkflowSelection(printModeSetting: PricingMode?) {
        // Only the pricing date scheme of the mode is forwarded. A null mode posts a null scheme.
        postPricingDateScheme(printModeSetting?.pricingDateScheme)
    }

    /**
     * Sets the currently selected label template.
     */
    fun setSelectedTemplate(selectedTemplate: PricingLabelTemplate?) {
        // A null template is ignored, so this cannot clear the selection. The equality check
        // matches MutableStateFlow, which never emits a value equal to its current one.
        if (selectedTemplate != null) {
            if (selectedTemplate != this.selectedTemplate.value) {
                this.selectedTemplate.value = selectedTemplate
            }
        }
    }

    /**
     * Sets the current label print mode.
     * @param printMode The print mode.
     */
    fun setPrintMode(printMode: ScanMode?) {
        // A null mode is ignored, so this cannot clear the selection. An unchanged mode posts
        // nothing. The mode is stored before the two events are posted, so a
        // setWorkflowDefinitions call made afterwards already carries the new mode.
        if (printMode != null) {
            if (printMode != selectedPrintMode.value) {
                selectedPrintMode.value = printMode
                postPrintTrigger()
                postPrintMode(printMode)
            }
        }
    }

    /**
     * Sets the currently selected workflow.
     * @param selectedWorkflow The workflow to select.
     */
    fun setSelectedWorkflow(selectedWorkflow: WorkflowDefinitionVersion) {
        // Reselecting an equal workflow is not re-emitted to collectors.
        this.selectedWorkflow.value = selectedWorkflow
    }

    /**
     * Normalizes a device ID.
     * @param deviceId The device ID to normalize.
     * @return The normalized device ID.
     */
    fun normalizeDeviceId(deviceId: String?): String {
        // The rule for normalizing, including what a null id becomes, lives entirely in
        // WorkflowRegistry.normalize.
        return WorkflowRegistry.normalize(deviceId)
    }
}
