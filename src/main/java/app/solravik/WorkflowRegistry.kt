/*
 * Keeps one LanveTiaWorkflowWrapper per device id in a map shared across the process, creating
 * each wrapper on first use, and routes scans, lookups, aborts and actions to it. A null device id
 * maps to the fixed local id. Each wrapper gets the providers at the moment it is created, so
 * setProviders must come before the first call that creates one. Later setProviders or
 * clearProviders calls do not reach existing wrappers.
 */
package app.solravik

import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import app.labels.PricingProductRepo
import logging.LoggingProvider
import app.providers.ScanViewContract
import app.providers.ScanningPrintingProvider
import app.taskstate.WorkflowDefinitionVersion

object WorkflowRegistry {
    private var listener: ScanViewContract? = null
    private var loggingProvider: LoggingProvider? = null
    private var scanningPrintingProvider: ScanningPrintingProvider? = null
    private val localDeviceId = "LOCAL_DEVICE_ID"
    /**
     * Entries stay here until removeWorkflow or destroyAll removes them.
     */
    private val workflows = HashMap<String, LanveTiaWorkflowWrapper>()

    /**
     * getOrPut builds a wrapper with the current providers, which may still be null, only the
     * first time an id is seen.
     */
    private fun getOrCreateWorkflow(deviceId: String?): LanveTiaWorkflowWrapper {
        val id = deviceId ?: localDeviceId
        return workflows.getOrPut(id) {
            LanveTiaWorkflowWrapper(id, listener, scanningPrintingProvider, loggingProvider)
        }
    }

    /**
     * Stops every wrapper and then empties the map, whereas stopAll leaves the wrappers in place.
     */
    fun destroyAll() {
        workflows.values.forEach { it.stopWorkflow() }
        workflows.clear()
    }

    fun getLocalDeviceId(): String = localDeviceId

    /** A null device id stands for the local device, as in getOrCreateWorkflow. */
    fun normalize(deviceId: String?): String = deviceId ?: localDeviceId

    /**
     * Even a status query creates a wrapper for an unknown id.
     */
    fun getStatus(deviceId: String?): String? = getOrCreateWorkflow(deviceId).workflowId

    fun getWorkflowCount(): Int = workflows.size

    fun resetWorkflow(deviceId: String?) {
        getOrCreateWorkflow(deviceId).abort()
    }

    /**
     * Sends the action to every registered wrapper, whatever its device.
     */
    fun dispatchAction(action: String) {
        workflows.values.forEach { it.sendInput(action) }
    }

    fun applyLookupNodeData(
        lookupNodeData: PricingWorkflowViewModel.LookupNodeData,
        pricingProductRepository: PricingProductRepo
    ) {

        getOrCreateWorkflow(lookupNodeData.deviceAddress).lookupProduct(lookupNodeData.pricingProduct, pricingProductRepository)

    }

    fun cancelWorkflow(deviceId: String?) {
        getOrCreateWorkflow(deviceId).abort()
    }

    fun clearProviders() {
        listener = null
        loggingProvider = null
        scanningPrintingProvider = null

    }

    /**
     * Removes the wrapper without stopping it and does not map null. For the local device, pass
     * getLocalDeviceId().
     */
    fun removeWorkflow(deviceAddress: String) {
        workflows.remove(deviceAddress)
    }

    fun setProviders(
        listener: ScanViewContract,
        loggingProvider: LoggingProvider,
        scanningPrintingProvider: ScanningPrintingProvider
    ) {
        this.listener = listener
        this.loggingProvider = loggingProvider
        this.scanningPrintingProvider = scanningPrintingProvider
    }

    fun stopAll() {
        for (holder in workflows.values) {
            holder.stopWorkflow()
        }
    }

    /**
     * Only wrappers that already exist are updated. A wrapper created later gets a definition
     * through processScan.
     */
    fun setWorkflowDefinition(workflowDefinition: WorkflowDefinitionVersion) {
        for (workflow in workflows.values) {
            workflow.updateWorkflowDefinition(workflowDefinition)
        }
    }

    fun processScan(
        workflowDefinition: WorkflowDefinitionVersion,
        scannedBarcodeData: String,
        scannedBarcodeType: String,
        deviceId: String?
    ) {
        getOrCreateWorkflow(deviceId).scanBarcode(
            workflowDefinition = workflowDefinition,
            scannedBarcodeData = scannedBarcodeData,
            scannedBarcodeType = scannedBarcodeType
        )
    }
}
