/*
 * Connects a scan-and-print workflow executor to a UI state store and a printer provider for one
 * device. The public methods turn scans, trigger presses, typed input and product lookups into
 * executor actions. The executor reports back through two callbacks that are bound when the object
 * is built. onWorkflowUpdated rebuilds the store's state from the workflow instance and sets the
 * scanner and feed button modes. onWorkflowRequest carries out print, database lookup and error
 * requests. scanBarcode stops the current workflow and starts another before it sends the barcode,
 * so each scan begins a new run.
 */
package app.solravik

import android.util.Log
import app.labels.PricingProductRepo
import app.mode.FeedAction
import app.mode.ScanAction
import app.printing.ui.LabelToPrintConfig
import logging.LoggingProvider
import app.providers.ScanViewContract
import app.providers.ScanningPrintingProvider
import app.taskstate.WorkflowDefinitionVersion
import com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowExecutor
import com.telrevio.scanprintworkflow.executors.WorkflowExecutor
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.ErrorNode
import com.telrevio.scanprintworkflow.nodes.ProductLookupNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import com.telrevio.scanprintworkflow.utils.getContentToPrint
import com.telrevio.scanprintworkflow.utils.getExecutionState
import com.telrevio.scanprintworkflow.utils.getExtractedBarcode
import com.telrevio.scanprintworkflow.utils.getLastErrorMessage
import com.telrevio.scanprintworkflow.utils.getProduct
import com.telrevio.scanprintworkflow.utils.getSelectedPrice
import com.telrevio.scanprintworkflow.utils.isBlocked
import com.telrevio.scanprintworkflow.utils.product
import com.telrevio.scanprintworkflow.utils.selectedPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.workflow.core.runtime.models.WorkflowInstance

class LanveTiaWorkflowWrapper constructor(
    private val deviceId: String,
    private val workflowStore: ScanViewContract?,
    private val printer: ScanningPrintingProvider?,
    private val logger: LoggingProvider?
) {

    /**
     * Built with bound references to the two private callbacks. Every public method reaches the
     * executor through a safe call, so each one does nothing while this is null.
     */
    private var executor: LanveTiaWorkflowExecutor? = LanveTiaWorkflowExecutor(
        ::onWorkflowUpdated,
        ::onWorkflowRequest
    )

    /**
     * Set from the instanceId of each update and reset to null by stopWorkflow. Outside code can
     * read it but not write it.
     */
    var workflowId: String? = null
        private set

    fun updateWorkflowDefinition(workflowDefinition: WorkflowDefinitionVersion) {
        executor?.updateWorkflowDefinition(workflowDefinition)
    }

    fun abort() {
        executor?.let { it.performAction(WorkflowExecutor.Action.Abort) }
    }

    fun sendInput(action: String) {
        executor?.let { it.performAction(WorkflowExecutor.Action.Input(AwaitActionNode.input(action))) }
    }

    fun proceed() {
        logger?.log("Scan Print WE on device {$deviceId} - Trigger Pressed - PerformAction - Proceed")
        executor?.let { it.performAction(WorkflowExecutor.Action.Proceed) }
    }

    /**
     * A null product is still sent as lookup input, carrying null content rather than being
     * skipped. A non-null product is first mapped with the repository.
     */
    fun lookupProduct(product: PricingProduct?, pricingProductRepository: PricingProductRepo) {
        logger?.log("Scan Print WE on device {$deviceId} - Lookup Product barcode ${product?.barcode} - Product -  $product")
        executor?.let {
            it.performAction(
                WorkflowExecutor.Action.Input(
                    ProductLookupNode.input(
                    product?.let { pricingProduct ->
                        ProductMapper.toLookupProduct(
                            pricingProduct,
                            pricingProductRepository
                        )
                    }
                )
                )
            )
        }
    }

    fun scanBarcode(
        workflowDefinition: WorkflowDefinitionVersion,
        scannedBarcodeData: String,
        scannedBarcodeType: String
    ) {
        // The running workflow is stopped and workflowId cleared before the start call. The
        // barcode input below then goes to the workflow started for this scan.
        stopWorkflow()
        startWorkflow(workflowDefinition)
        logger?.log("Scan Print WE on device {$deviceId} - ScanBarcodeNode (scannedBarcodeData: $scannedBarcodeData - scannedBarcodeType: $scannedBarcodeType")
        executor?.let {
        it.performAction(
            WorkflowExecutor.Action.Input(ScanBarcodeNode.input(scannedBarcodeData, scannedBarcodeType)))
        }
    }

    fun startWorkflow(workflowDefinition: WorkflowDefinitionVersion) {
        executor?.startWorkflowIfNotStarted(workflowDefinition)
    }

    fun stopWorkflow() {
        executor?.stop()
        workflowId = null
    }

    /**
     * Runs on every update from the executor. It reads the instance's extracted values, merges
     * them into the store's current state and then adjusts the button modes.
     */
    private fun onWorkflowUpdated(workflow: WorkflowInstance, executor: LanveTiaWorkflowExecutor) {
        workflowId = workflow.instanceId
        val extractedBarcode = workflow.getExtractedBarcode()
        val product = workflow.getProduct()
        val selectedPrice = workflow.getSelectedPrice()
        val contentToPrint = workflow.getContentToPrint()
        val lastErrorMessage = workflow.getLastErrorMessage()
        // Only the first ErrorNode's code is used. It is null when the workflow has no ErrorNode.
        val errorCode = workflow.nodes.filterIsInstance<ErrorNode>().firstOrNull()?.errorCode
        // Null when the key is absent. Otherwise toBoolean gives true only for "true", in any
        // letter case, and false for any other text.
        val forceEnableActionOnUi =
            workflow.getExecutionState("FORCE_ENABLE_PRINT_ACTION_ON_UI")?.toBoolean()
        val listener = workflowStore
        val currentUiState = listener?.state
        // State is rebuilt only when both the store and its current state exist. Otherwise the
        // update is only logged as an error.
        if (listener != null && currentUiState != null) {
            // Works on a copy of the store's actions. An entry is replaced only when its
            // actionName matches a showOnUi action of an AwaitActionNode, and isEnabled is set to
            // that node's isBlocked(). If two nodes show the same action name, the later node's
            // value wins.
            val uiActions = currentUiState.uiActions.toMutableList()
            workflow.nodes
                .filterIsInstance<AwaitActionNode>()
                .forEach { awaitActionNode ->
                    awaitActionNode.actions.filter { it.showOnUi }.forEach { action ->
                        uiActions.find { it.actionName == action.actionName }?.let { uiAction ->
                            uiActions.indexOf(uiAction).let { index ->
                                uiActions[index] = uiAction.copy(isEnabled = awaitActionNode.isBlocked())
                            }
                        }
                    }
                }
            val product1 = product?.let { ProductMapper.toPricingProduct(it, selectedPrice) }
            // The existing label config is kept only while the workflow has content to print.
            // Otherwise it is cleared to null.
            val labelToPrintConfig =
                currentUiState.labelToPrintConfig?.takeIf { contentToPrint != null }
            // Enabled exactly when a mapped product exists. It stays null if the store had no
            // quantity config.
            val printQuantityConfig = currentUiState.printQuantityConfig?.copy(
                isEnabled = product1 != null
            )
            // errorMessage and errorCode are not read from the workflow here. The values already
            // stored, which HandleError requests set, are kept only while the workflow still
            // reports an error, and otherwise become null.
            listener.state = (
                currentUiState.copy(
                    extractedBarcode = extractedBarcode,
                    productInfo = product1,
                    labelToPrintConfig = labelToPrintConfig,
                    uiActions = uiActions,
                    errorMessage = currentUiState.errorMessage.takeIf { lastErrorMessage != null },
                    errorCode = currentUiState.errorCode.takeIf { errorCode != null },
                    printQuantityConfig = printQuantityConfig,
                    deviceId = deviceId,
                    forceEnablePrintActionOnUi = forceEnableActionOnUi
                )
            )
            // Only the first AwaitActionNode is checked. If it is blocked and offers an action
            // bound to the "Trigger" printer button, the scanner is switched to FORWARD.
            val triggerAwaitActionNode =
                workflow.nodes.filterIsInstance<AwaitActionNode>().firstOrNull()
            if (triggerAwaitActionNode?.isBlocked() == true && triggerAwaitActionNode.actions.any { it.printerButton == "Trigger" }) {
                listener.setScannerMode(ScanAction.FORWARD, deviceId)
                logger?.log("WE Workflow Nodes Updated Attempt to set Trigger Mode Forward: ${listener.scannerMode} on device {$deviceId}")
            }
            // Runs after the FORWARD check, so for any started workflow the last scanner mode set
            // in this update is SCAN.
            if (workflow.startedAt != null) {
                listener.setScannerMode(ScanAction.SCAN, deviceId)
            }
            val feedAwaitActionNode =
                workflow.nodes.filterIsInstance<AwaitActionNode>().firstOrNull()
            // The same first AwaitActionNode is checked again, this time for the "Feed" printer
            // button.
            if (feedAwaitActionNode?.isBlocked() == true && feedAwaitActionNode.actions.any { it.printerButton == "Feed" }) {
                listener.setFeedMode(FeedAction.FORWARD, deviceId)
                logger?.log("WE Workflow Nodes Updated Attempt to set Feed Button Mode Forward: ${listener.feedMode} on device {$deviceId}")
            }
            // As with the scanner, FEED is set after any FORWARD. Scanned data goes to the printer
            // only when the workflow has no ProductLookupNode and the first ScanBarcodeNode holds
            // scanned data.
            if (workflow.startedAt != null) {
                listener.setFeedMode(FeedAction.FEED, deviceId)
                if(workflow.nodes.none { it is ProductLookupNode }) {
                    val scanBarcodeNode = workflow.nodes.filterIsInstance<ScanBarcodeNode>().firstOrNull()
                    scanBarcodeNode?.scannedData?.let { scannedData ->
                        printer?.sendScannedData(scannedData)
                    }
                }
            }
            logger?.log("WE Workflow Updated on device {$deviceId}: ${listener.state}")
            logger?.log("WE Workflow Updated on device {$deviceId}: feed button mode: ${listener.feedMode}")
        } else Log.e(
            "WorkflowExecutorWrapper",
            "Unable to proceed with onWorkflowUpdated because of a null listener"
        )
    }

    private fun onWorkflowRequest(
        request: com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowRequest,
        executor: LanveTiaWorkflowExecutor
    ) {
        // Requests are dropped while the executor has no started workflow, before any logging or
        // state change.
        if (!executor.isWorkflowStarted) return
        logger?.log("Scan Print WE onWorkflowRequest from device {$deviceId}: $request")
        logger?.log("Scan Print WE onWorkflowRequest Executor Instance from device {$deviceId}: $executor")
        val listener = workflowStore
        val currentUiState = listener?.state
        if (listener == null || currentUiState == null) {
            Log.e(
                "WorkflowExecutorWrapper",
                "Unable to proceed with onWorkflowRequest because of a null listener"
            )
            return
        }
        when (request) {
            is com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowRequest.Print -> {
                // The request's product is mapped together with the request's selected price into
                // the label config below.
                val product = request.product()
                listener.state = (
                    currentUiState.copy(
                        labelToPrintConfig = LabelToPrintConfig(
                            contentToPrint = request.contentToPrint,
                            product = product?.let { ProductMapper.toPricingProduct(it, request.selectedPrice()) },
                            quantity = request.quantity
                        ), deviceId = deviceId
                    )
                )
                logger?.log("WE Workflow Request Print Label ${listener.scannerMode} for device {$deviceId}")
                // Printing is sent only after the store's state holds the new label config.
                printer?.printContent(request.contentToPrint, deviceId)
            }
            is com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowRequest.LookupProductFromDB -> {
                logger?.log("WE Workflow Barcode lookup requested for $deviceId")
                printer?.lookupProductById(request.productId, deviceId)
            }
            is com.telrevio.scanprintworkflow.executors.LanveTiaWorkflowRequest.HandleError -> {
                // Only error codes 2, 3 and 4 are reported to the printer provider. Every
                // HandleError request, whatever its code, writes its message and code into the
                // state.
                when (request.errorCode) {
                    2, 3, 4 -> {
                        printer?.reportError(request.errorCode, deviceId)
                    }
                }
                listener.state = (
                    currentUiState.copy(
                        errorMessage = request.message,
                        errorCode = request.errorCode,
                        deviceId = deviceId
                    )
                )
            }
            // The other requests are handled by the executor, not here.
            else -> Unit
        }
    }

}
