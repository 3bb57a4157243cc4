/*
 * Connects a shared PricingWorkflowViewModel to the process-wide WorkflowRegistry, in both
 * directions. On creation it registers itself and its providers with the registry and subscribes
 * to fourteen event streams. Each observer either forwards its event to the registry or rewrites
 * the shared UiState through a copy of the current value. A local copy of the selected workflow
 * definition is set when a workflow is selected and then changed by scheme, quantity and
 * print-after-scan events. Scans are ignored until a workflow has been selected, and onCleared
 * undoes every subscription and the registry setup.
 */
package com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.telrevio.scanprintworkflow.enums.PricingDateScheme
import com.telrevio.scanprintworkflow.enums.PricingSchemeRule
import com.telrevio.scanprintworkflow.utils.getAwaitNodesActions
import com.telrevio.scanprintworkflow.utils.getVariable
import com.telrevio.scanprintworkflow.utils.showPricingDateScheme
import com.telrevio.scanprintworkflow.utils.withPricingDateScheme
import com.telrevio.scanprintworkflow.utils.withPricingScheme
import com.telrevio.scanprintworkflow.utils.withUpdatedVariable
import com.telrevio.scanprintworkflow.utils.LanveTiaUtils

import app.taskstate.WorkflowDefinitionVersion

import logging.LoggingProvider
import app.providers.ScanViewContract
import app.providers.ScanningPrintingProvider

import app.mode.FeedAction
import app.mode.ScanAction

import app.labels.PricingProductRepo

import app.printing.ui.PricingDateSchemeConfig
import app.printing.ui.PrintAfterScanConfig
import app.printing.ui.PrintQuantityConfig
import app.printing.ui.UiActionConfig
import app.printing.ui.UiState

import app.solravik.WorkflowRegistry

/**
 * Also serves as the registry's ScanViewContract, so registry code reads and writes the shared
 * UiState and scanner/feed modes through the overrides at the end of this class.
 */
internal class ScanViewModel(
    private val loggingProvider: LoggingProvider,
    private val scanningPrintingProvider: ScanningPrintingProvider,
    private val pricingProductRepository: PricingProductRepo,
    private val sharedPricingViewModel: PricingWorkflowViewModel,
) : ViewModel(), ScanViewContract {
    /**
     * Stays null until the first workflow selection event. While it is null, scans are dropped,
     * and quantity and print-after-scan changes update only the UI state.
     */
    private var workflowDefinition: WorkflowDefinitionVersion? = null

    /**
     * Error codes stored in UiState.errorCode alongside an error message; setErrorMessage uses the
     * printing code.
     */
    companion object {
        const val ERROR_CODE__WORKFLOW_CUSTOM_ERROR = -1
        const val ERROR_CODE__PRINTING_CUSTOM_ERROR = -2
        const val ERROR_CODE__NO_PRODUCT_AVAILABLE = 2
        const val ERROR_CODE__PRICE_EMPTY = 3
        const val ERROR_CODE__PRINT_LABEL_NOT_CHECKED = 4

        const val KEY_PRINT_ACTION = "Print"
        const val KEY_RESET_FOR_A_NEW_SCAN_ACTION = "Reset for a New Scan"

        /**
         * Workflow variable names, read by getVariable in updateConfigs and written by
         * withUpdatedVariable when the user changes a setting.
         */
        private const val KEY_PRINT_QUANTITY = "PrintQuantity"
        private const val KEY_PRINT_AFTER_SCAN = "PrintAfterScan"
        private const val PRICING_DATE_SCHEME = "PRICING_DATE_SCHEME"
    }

    /**
     * Resets the registry's workflow for the posted device id, which may be null.
     */
    private val mainObserver = Observer<String?> { deviceId ->
        WorkflowRegistry.resetWorkflow(
            deviceId = deviceId
        )
    }

    /**
     * Cancels the workflow for the device when a print-mode event arrives.
     */
    private val printModeObserver = Observer<String?> { deviceId ->
        WorkflowRegistry.cancelWorkflow(
            deviceId = deviceId
        )
    }

    /**
     * Any workflow-data event clears the previous scan result and disables the current UI actions.
     */
    private val workflowDataObserver = Observer<Unit?> {
        refreshUiActions()
    }

    /**
     * Hands the scan to the registry together with this class's current definition, so scheme and
     * variable changes apply to later scans.
     */
    private val barcodeScanObserver = Observer<PricingWorkflowViewModel.BarcodeScannedData> { mData ->
        workflowDefinition?.let { workflow ->
            WorkflowRegistry.processScan(
                workflowDefinition = workflow,
                scannedBarcodeData = mData.scannedBarcodeData,
                scannedBarcodeType = mData.scannedBarcodeType,
                deviceId = mData.deviceId
            )
        }
    }

    /**
     * Passes the product repository along so the registry can resolve the lookup node's data.
     */
    private val lookupNodeObserver = Observer<PricingWorkflowViewModel.LookupNodeData> { mData ->
        WorkflowRegistry.applyLookupNodeData(mData, pricingProductRepository)
    }

    /**
     * A print trigger stops every running workflow, not just one device's.
     */
    private val printTriggerObserver = Observer<Unit?> {
        WorkflowRegistry.stopAll()
    }

    private val quantityObserver = Observer<Int> { quantity ->
        updatePrintQuantity(quantity)
    }

    private val rescanObserver = Observer<Unit?> {
        clearErrors()
    }

    private val errorObserver = Observer<String> { errorMessage ->
        setErrorMessage(errorMessage)
    }

    /**
     * Receives the print-after-scan switch state.
     */
    private val flagObserver = Observer<Boolean> { isChecked ->
        updatePrintAfterScan(isChecked)
    }

    private val actionObserver = Observer<String> { actionName ->
        WorkflowRegistry.dispatchAction(actionName)
    }

    /**
     * Despite its name, this stream carries a pricing date scheme, which is applied to the current
     * workflow.
     */
    private val deviceChangeObserver = Observer<PricingDateScheme?> { scheme ->
        applyPricingDateScheme(scheme)
    }

    /**
     * Unpacks the selection so applyWorkflowData receives each pricing setting and the locale
     * separately.
     */
    private val workflowSelectionObserver = Observer<PricingWorkflowViewModel.WorkflowData> { workflowData ->
        applyWorkflowData(
            workflow = workflowData.workflowDefinitionVersion,
            rule = workflowData.pricingSchemeRule,
            scheme = workflowData.pricingDateScheme,
            allowPrintingBefore = workflowData.allowPrintingBefore,
            allowPrintingBeforeDays = workflowData.allowPrintingBeforeDays,
            locale = workflowData.locale
        )
    }

    /**
     * Removes the registry's workflow for the posted device address.
     */
    private val deviceObserver = Observer<String> { deviceAddress ->
        WorkflowRegistry.removeWorkflow(deviceAddress = deviceAddress)
    }

    /**
     * Providers are set before any observer is attached. observeForever delivers a stream's
     * current value at once, so a handler can run during init and may need the registry already
     * set up.
     */
    init {
        WorkflowRegistry.setProviders(this, loggingProvider, scanningPrintingProvider)

        sharedPricingViewModel.mainEvents.observeForever(mainObserver)
        sharedPricingViewModel.printMode.observeForever(printModeObserver)
        sharedPricingViewModel.workflowDataEvents.observeForever(workflowDataObserver)
        sharedPricingViewModel.barcodeScanEvents.observeForever(barcodeScanObserver)
        sharedPricingViewModel.lookupNodeEvents.observeForever(lookupNodeObserver)
        sharedPricingViewModel.printTriggerEvents.observeForever(printTriggerObserver)
        sharedPricingViewModel.quantityEvents.observeForever(quantityObserver)
        sharedPricingViewModel.rescanEvents.observeForever(rescanObserver)
        sharedPricingViewModel.errorEvents.observeForever(errorObserver)
        sharedPricingViewModel.flagEvents.observeForever(flagObserver)
        sharedPricingViewModel.actionEvents.observeForever(actionObserver)
        sharedPricingViewModel.deviceChangeEvents.observeForever(deviceChangeObserver)
        sharedPricingViewModel.workflowSelectionEvents.observeForever(workflowSelectionObserver)
        sharedPricingViewModel.deviceEvents.observeForever(deviceObserver)
    }

    /**
     * Clears both error fields together, so the UI never shows a code without a message or a
     * message without a code.
     */
    private fun clearErrors() {
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                errorMessage = null,
                errorCode = null
            )
        )
    }

    private fun setErrorMessage(errorMessage: String) {
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                errorMessage = errorMessage,
                errorCode = ERROR_CODE__PRINTING_CUSTOM_ERROR
            )
        )
    }

    /**
     * Prepares for a new scan: drops the barcode, product, label and error, and keeps the action
     * list but marks each action disabled until the workflow enables it again.
     */
    private fun refreshUiActions() {
        val current = sharedPricingViewModel.workflowStateFlow.value
        val printAfterScanConfig = current.printAfterScanConfig
        val printQuantityConfig = current.printQuantityConfig
        val pricingDateSchemeConfig = current.pricingDateSchemeConfig

        // Only the flag changes. Labels and action names stay, so the buttons keep their place on
        // screen.
        val uiActions = current.uiActions.map { action ->
            action.copy(isEnabled = false)
        }

        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                extractedBarcode = "",
                productInfo = null,
                labelToPrintConfig = null,
                errorMessage = null,
                errorCode = null,
                printAfterScanConfig = printAfterScanConfig,
                printQuantityConfig = printQuantityConfig,
                pricingDateSchemeConfig = pricingDateSchemeConfig,
                uiActions = uiActions,
                forceEnablePrintActionOnUi = null
            )
        )
    }


    /**
     * Does nothing when there is no scheme or no selected workflow, or when withPricingDateScheme
     * returns null. Otherwise it stores the new definition, hands it to the registry, and rebuilds
     * the configs and the action list from it.
     */
    private fun applyPricingDateScheme(scheme: PricingDateScheme?) {
        if (scheme == null) return

        val workflow = workflowDefinition ?: return
        val updated = workflow.withPricingDateScheme(scheme) ?: return

        workflowDefinition = updated
        WorkflowRegistry.setWorkflowDefinition(updated)
        updateConfigs(updated)
        updateAwaitActions(updated)
    }

    /**
     * Updates the switch in the UI first. If no printAfterScanConfig exists, the safe-call copy
     * leaves it null.
     */
    private fun updatePrintAfterScan(isChecked: Boolean) {
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                printAfterScanConfig = sharedPricingViewModel.workflowStateFlow.value.printAfterScanConfig?.copy(
                    isChecked = isChecked
                )
            )
        )
        // Stored as the text "true" or "false", which updateConfigs reads back with toBoolean.
        workflowDefinition?.let { workflow ->
            workflow.withUpdatedVariable(KEY_PRINT_AFTER_SCAN, isChecked.toString())
                ?.also { updated ->
                    workflowDefinition = updated
                    // The registry gets the updated definition so later workflow runs see the new
                    // value.
                    WorkflowRegistry.setWorkflowDefinition(updated)
                }
        }
    }

    /**
     * Mirrors updatePrintAfterScan for the quantity. A quantity config stays null if none exists.
     */
    private fun updatePrintQuantity(quantity: Int) {
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                printQuantityConfig = sharedPricingViewModel.workflowStateFlow.value.printQuantityConfig?.copy(
                    quantity = quantity
                )
            )
        )
        // Stored as decimal text, for example 3 becomes "3", which updateConfigs parses back with
        // toInt.
        workflowDefinition?.let { workflow ->
            workflow.withUpdatedVariable(KEY_PRINT_QUANTITY, quantity.toString())
                ?.also { updated ->
                    workflowDefinition = updated
                    WorkflowRegistry.setWorkflowDefinition(updated)
                }
        }
    }

    /**
     * Installs a newly selected workflow with its pricing settings and locale, then derives every
     * UI config from the result.
     */
    private fun applyWorkflowData(
        workflow: WorkflowDefinitionVersion,
        rule: PricingSchemeRule,
        scheme: PricingDateScheme?,
        allowPrintingBefore: Boolean?,
        allowPrintingBeforeDays: Int?,
        locale: String
    ) {
        // All running workflows are stopped before the definition is replaced, so none keeps
        // running on the old one.
        WorkflowRegistry.stopAll()

        // The pricing scheme is applied against today's date from LanveTiaUtils.getCurrentDate, so
        // the same selection made on another day can give a different definition. The locale is
        // stored as the SELECTED_APP_LOCALE variable.
        val updated = workflow
            .withPricingScheme(
                rule,
                scheme,
                allowPrintingBefore,
                allowPrintingBeforeDays,
                LanveTiaUtils.getCurrentDate()
            )
            .withUpdatedVariable("SELECTED_APP_LOCALE", locale)

        workflowDefinition = updated

        // Shows the selected workflow's name and drops any label chosen under the previous
        // workflow.
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                selectedWorkflow = updated.name,
                labelToPrintConfig = null
            )
        )

        updateConfigs(updated)
        updateAwaitActions(updated)
    }

    /**
     * Builds each of the three configs from the workflow's variables, or sets it to null so its
     * component is hidden. Each setWorkflowState call copies the latest state, so earlier writes
     * in this method are kept.
     */
    private fun updateConfigs(workflow: WorkflowDefinitionVersion) {
        // Print After Scan
        var printAfterScanConfig: PrintAfterScanConfig? = null
        // Only "true", in any letter case, turns the switch on. Any other text leaves it off.
        workflow.getVariable(KEY_PRINT_AFTER_SCAN)
            ?.let { printAfterScan ->
                printAfterScanConfig = PrintAfterScanConfig(
                    showComponent = true,
                    switchTitle = printAfterScan.label,
                    isChecked = printAfterScan.value.toBoolean()
                )
                sharedPricingViewModel.setWorkflowState(
                    sharedPricingViewModel.workflowStateFlow.value.copy(
                        printAfterScanConfig = printAfterScanConfig
                    )
                )
            } ?: run {
            sharedPricingViewModel.setWorkflowState(
                sharedPricingViewModel.workflowStateFlow.value.copy(
                    printAfterScanConfig = null
                )
            )
        }

        // Print Quantity
        workflow.getVariable(KEY_PRINT_QUANTITY)?.let { printQuantity ->
            sharedPricingViewModel.setWorkflowState(
                sharedPricingViewModel.workflowStateFlow.value.copy(
                    printQuantityConfig = PrintQuantityConfig(
                        showComponent = true,
                        isEnabled = false,
                        title = printQuantity.label,
                        quantity = printQuantity.value.toInt()
                    )
                )
            )
        } ?: run {
            // toInt above throws NumberFormatException if the PrintQuantity text is not an
            // integer. When the variable is missing, this branch hides the quantity component
            // instead.
            sharedPricingViewModel.setWorkflowState(
                sharedPricingViewModel.workflowStateFlow.value.copy(
                    printQuantityConfig = null
                )
            )
        }

        // Pricing Date Scheme
        val shouldShowScheme = workflow.showPricingDateScheme()
        val schemeVariable = workflow.getVariable(PRICING_DATE_SCHEME)
        // The scheme component appears only when the workflow both asks for it and defines the
        // PRICING_DATE_SCHEME variable. Missing either one hides it.
        if (shouldShowScheme && schemeVariable != null) {
            val config = PricingDateSchemeConfig(
                showComponent = true,
                title = schemeVariable.label,
                value = schemeVariable.value
            )
            sharedPricingViewModel.setWorkflowState(
                sharedPricingViewModel.workflowStateFlow.value.copy(
                    pricingDateSchemeConfig = config
                )
            )
        } else {
            sharedPricingViewModel.setWorkflowState(
                sharedPricingViewModel.workflowStateFlow.value.copy(
                    pricingDateSchemeConfig = null
                )
            )
        }
    }

    /**
     * Turns the workflow's await nodes into UI buttons, keeping only nodes marked showOnUi. For
     * example, three await nodes with one hidden give two buttons.
     */
    private fun updateAwaitActions(workflow: WorkflowDefinitionVersion) {
        val uiActions = workflow.getAwaitNodesActions()
            .filter { awaitActionNodeInfo ->
                awaitActionNodeInfo.showOnUi
            }
            .map { awaitActionNodeInfo ->
                UiActionConfig(
                    isEnabled = false,
                    label = awaitActionNodeInfo.label,
                    actionName = awaitActionNodeInfo.actionName
                )
            }

        // Replaces the whole action list. Every new button starts disabled.
        sharedPricingViewModel.setWorkflowState(
            sharedPricingViewModel.workflowStateFlow.value.copy(
                uiActions = uiActions
            )
        )
    }

    /**
     * Runs when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        // Stops all workflows first, so none runs against providers that are about to be cleared.
        WorkflowRegistry.stopAll()

        loggingProvider.log("ScanViewModel is cleared ${this@ScanViewModel} - workflowExecutors: ${WorkflowRegistry.getWorkflowCount()}")
        // observeForever subscriptions are not bound to any lifecycle. Unless each is removed
        // here, the shared view model keeps this instance and its handlers alive.
        sharedPricingViewModel.mainEvents.removeObserver(mainObserver)
        sharedPricingViewModel.printMode.removeObserver(printModeObserver)
        sharedPricingViewModel.workflowDataEvents.removeObserver(workflowDataObserver)
        sharedPricingViewModel.barcodeScanEvents.removeObserver(barcodeScanObserver)
        sharedPricingViewModel.lookupNodeEvents.removeObserver(lookupNodeObserver)
        sharedPricingViewModel.printTriggerEvents.removeObserver(printTriggerObserver)
        sharedPricingViewModel.quantityEvents.removeObserver(quantityObserver)
        sharedPricingViewModel.rescanEvents.removeObserver(rescanObserver)
        sharedPricingViewModel.errorEvents.removeObserver(errorObserver)
        sharedPricingViewModel.flagEvents.removeObserver(flagObserver)
        sharedPricingViewModel.actionEvents.removeObserver(actionObserver)
        sharedPricingViewModel.deviceChangeEvents.removeObserver(deviceChangeObserver)
        sharedPricingViewModel.workflowSelectionEvents.removeObserver(workflowSelectionObserver)
        sharedPricingViewModel.deviceEvents.removeObserver(deviceObserver)

        // Posts an empty device id to the shared view model.
        sharedPricingViewModel.postDevice("")
        // Providers are cleared last, after logging, so the registry still has them during
        // shutdown.
        WorkflowRegistry.clearProviders()
    }

    /**
     * The mode flows hold pairs; the current action is the second element.
     */
    override val scannerMode: ScanAction
        get() = sharedPricingViewModel.scannerModeFlow.value.second

    override val feedMode: FeedAction
        get() = sharedPricingViewModel.feedModeFlow.value.second

    /**
     * Mode changes go through the shared view model with the device id, so every observer of its
     * flows sees them.
     */
    override fun setScannerMode(newMode: ScanAction, deviceId: String) {
        sharedPricingViewModel.setScannerMode(newMode, deviceId)
    }

    override fun setFeedMode(newMode: FeedAction, deviceId: String) {
        sharedPricingViewModel.setFeedMode(newMode, deviceId)
    }

    /**
     * Reads and writes go straight to the shared state flow, so the registry and this class always
     * work on the same UiState.
     */
    override var state: UiState
        get() = sharedPricingViewModel.workflowStateFlow.value
        set(newState) {
            sharedPricingViewModel.setWorkflowState(newState)
        }
}
