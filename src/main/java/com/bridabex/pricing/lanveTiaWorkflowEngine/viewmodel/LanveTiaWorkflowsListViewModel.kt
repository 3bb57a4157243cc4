/*
 * Keeps the list of workflow definitions offered on the pricing screen and passes the one matching
 * the current scan mode to a shared PricingWorkflowViewModel. initialize must run first: it stores
 * the collaborators, builds the list from the synced definitions plus repository defaults for
 * modes they lack, selects the LanveTiaScan definition, then observes the shared view model's
 * print selection and definition data. Rebuilds and selections launched here take one mutex, so
 * they do not interleave. onCleared detaches both observers.
 */
package com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.pricing2.ScanMode
import app.taskstate.WorkflowDefinitionVersion

import com.bridabex.pricing.lanveTiaWorkflowEngine.repository.PricingLanveTiaWorkflowEngineRepository

import logging.LoggingProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LanveTiaWorkflowsListViewModel : ViewModel() {

    private var loggingProvider: LoggingProvider? = null
    private var repository: PricingLanveTiaWorkflowEngineRepository? = null
    /**
     * Null until initialize; an update can set it to null, leaving only repository defaults in the
     * list.
     */
    private var synchedWorkflows: List<WorkflowDefinitionVersion>? = null
    private var sharedPricingViewModel: PricingWorkflowViewModel? = null

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState

    /**
     * Cleared and refilled in place by initAvailableWorkflows; the coroutines launched in this
     * class hold workflowsMutex while touching it.
     */
    private val workflows: MutableList<WorkflowDefinitionVersion> = ArrayList()
    private val workflowsMutex = Mutex()

    private val workFlowChangeObserver = Observer<ScanMode?> {
        handleChangeWorkFlow(it)
    }

    private val workflowsUpdateObserver = Observer<PricingWorkflowViewModel.WorkflowDefinitionData> {
        handleUpdateWorkflows(it)
    }

    /**
     * Launches so the observer callback returns at once, then waits on the mutex for any rebuild
     * in progress.
     */
    private fun handleChangeWorkFlow(printMode: ScanMode?) {
        viewModelScope.launch {
            workflowsMutex.withLock { selectPrintMode(printMode) }
        }
    }

    private fun handleUpdateWorkflows(workFlowData: PricingWorkflowViewModel.WorkflowDefinitionData) {
        viewModelScope.launch {
            updateWorkflows(workFlowData.workflowDefinitions, workFlowData.printModeEnum)
        }
    }

    /**
     * Takes no lock itself; the launched callers hold workflowsMutex around it.
     */
    fun selectPrintMode(printMode: ScanMode?) {
        selectDefaultWorkflow(printMode)
    }

    private fun selectDefaultWorkflow(printMode: ScanMode?) {
        if (workflows.isNotEmpty()) {
            // A null mode falls back to LanveTiaScan.
            val targetCode =
                printMode?.label
                    ?: ScanMode.LanveTiaScan.label
            val matching = workflows.firstOrNull { it.scanModeLabel == targetCode }
            // Example: with definitions named A and B and a target label C, nothing matches and A
            // is chosen; an empty list selects nothing and leaves the shared selection as it was.
            val selected = matching ?: workflows.first()
            applySelectedWorkflow(selected)
        }
    }

    private fun applySelectedWorkflow(workflow: WorkflowDefinitionVersion) {
        loggingProvider?.log("Scan Print WE - Selected WorkflowDefinition $workflow")
        sharedPricingViewModel?.setSelectedWorkflow(workflow)
    }

    /**
     * Synced definitions go first, then defaults in ScanMode.entries order, so a mode with a
     * synced definition never gets a repository one and the fallback first entry is a synced one
     * whenever any exist.
     */
    suspend fun initAvailableWorkflows() {
        workflows.clear()
        synchedWorkflows?.forEach { workflows += it }
        loggingProvider?.log("Scan Print WE - loaded ${synchedWorkflows?.size} WorkflowDefinitions from portal")

        var definitionsFromFirestore: List<WorkflowDefinitionVersion>? = null

        // Modes missing from the synced list get their default definition from the repository
        ScanMode.entries.forEach { lanveTiaMode ->
            val hasMode = workflows.any { it.scanModeLabel == lanveTiaMode.label }
            if (!hasMode) {
                // Fetched lazily, once per rebuild, unless the repository returns null or empty,
                // in which case it is asked again for the next missing mode.
                if (definitionsFromFirestore.isNullOrEmpty()) {
                    definitionsFromFirestore = repository?.getWorkflowDefinitions()
                }

                val wfDef = definitionsFromFirestore?.firstOrNull { it.scanModeLabel == lanveTiaMode.label }
                if (wfDef != null) {
                    workflows += wfDef
                    loggingProvider?.log("Scan Print WE - added default WorkflowDefinition for ${lanveTiaMode.label}")
                }
            }
        }
    }

    fun initialize(
        loggingProvider: LoggingProvider,
        pricingLanveTiaWorkflowEngineRepository: PricingLanveTiaWorkflowEngineRepository,
        synchedWorkflows: List<WorkflowDefinitionVersion>,
        sharedPricingViewModel: PricingWorkflowViewModel
    ) {
        this.loggingProvider = loggingProvider
        this.repository = pricingLanveTiaWorkflowEngineRepository
        this.synchedWorkflows = synchedWorkflows
        this.sharedPricingViewModel = sharedPricingViewModel

        // Observers are attached only after the first build and selection; observeForever then
        // delivers any value the LiveData already holds, which can trigger another rebuild or
        // selection.
        viewModelScope.launch {
            loadingState.value = true
            workflowsMutex.withLock {
                initAvailableWorkflows()
                selectPrintMode(ScanMode.LanveTiaScan)
            }
            loadingState.value = false

            this@LanveTiaWorkflowsListViewModel.sharedPricingViewModel
                ?.printSelection
                ?.observeForever(workFlowChangeObserver)

            this@LanveTiaWorkflowsListViewModel.sharedPricingViewModel
                ?.workflowDefinitionData
                ?.observeForever(workflowsUpdateObserver)
        }
    }

    /**
     * Returns once the coroutine is launched, not when the rebuild finishes.
     */
    suspend fun updateWorkflows(list: List<WorkflowDefinitionVersion>?, printMode: ScanMode?) {
        viewModelScope.launch {
            workflowsMutex.withLock {
                synchedWorkflows = list
                initAvailableWorkflows()
                selectPrintMode(printMode)
            }
        }
    }

    /**
     * observeForever observers are not removed by any lifecycle, so without this the shared view
     * model would keep calling into this cleared one.
     */
    override fun onCleared() {
        super.onCleared()
        sharedPricingViewModel?.printSelection?.removeObserver(workFlowChangeObserver)
        sharedPricingViewModel?.workflowDefinitionData?.removeObserver(workflowsUpdateObserver)
    }
}

/** The scan mode a workflow definition serves, named by its ScanMode label (see LanveTiaWorkflowFactory). */
private val WorkflowDefinitionVersion.scanModeLabel: String
    get() = name
