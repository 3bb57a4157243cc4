/*
 * Drives one workflow instance at a time on its own WorkflowRunner and connects it to the host
 * through two callbacks: onWorkflowUpdated after each trigger, and onWorkflowRequest for requests
 * the runner publishes. startWorkflowIfNotStarted must run first. It replaces the scope and mutex,
 * subscribes to the shared requester flow filtered to this executor's runner, and triggers the
 * first run under the mutex. performAction and sendInput then resume the blocked node under that
 * same mutex, so triggers never overlap. stop cancels the scope and clears the state so a later
 * start begins fresh.
 */
package com.telrevio.scanprintworkflow.executors

import app.taskstate.WorkflowDefinitionVersion
import com.telrevio.scanprintworkflow.nodes.AwaitActionNode
import com.telrevio.scanprintworkflow.nodes.ScanBarcodeNode
import kotlin.Result
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps each WorkflowRequest variant onto the LanveTiaWorkflowRequest variant of the same name and
 * copies every field unchanged; because this when is an expression with no else branch, a new
 * WorkflowRequest variant needs a matching branch here.
 */
internal fun WorkflowRequest.toLanveTiaWorkflowRequest(): LanveTiaWorkflowRequest =
    when (this) {
        is WorkflowRequest.SetupPrinter -> LanveTiaWorkflowRequest.SetupPrinter(resources = resources, enabledBarcodes = enabledBarcodes)
        is WorkflowRequest.Print -> LanveTiaWorkflowRequest.Print(contentToPrint = contentToPrint, quantity = quantity)
        is WorkflowRequest.PlayMedia -> LanveTiaWorkflowRequest.PlayMedia(mediaKey = mediaKey)
        is WorkflowRequest.EncodeData -> LanveTiaWorkflowRequest.EncodeData(encoderTag = encoderTag, inputs = inputs)
        is WorkflowRequest.HandleError -> LanveTiaWorkflowRequest.HandleError(errorCode = errorCode, message = message)
        is WorkflowRequest.LookupModelFromDB -> LanveTiaWorkflowRequest.LookupModelFromDB(modelId = modelId)
        is WorkflowRequest.LookupProductFromDB -> LanveTiaWorkflowRequest.LookupProductFromDB(productId = productId)
        is WorkflowRequest.StoreInDatabase -> LanveTiaWorkflowRequest.StoreInDatabase(
            databaseName = databaseName,
            tableName = tableName,
            columnNamesWithValues = columnNamesWithValues,
            entryIdentifier = entryIdentifier,
            onConflictStrategy = onConflictStrategy
        )

        is WorkflowRequest.PerformApiCall -> LanveTiaWorkflowRequest.PerformApiCall(
            url = url,
            method = method,
            headers = headers,
            pathParams = pathParams,
            queryParams = queryParams,
            requestContentType = requestContentType,
            requestBody = requestBody,
            responseType = responseType
        )

        is WorkflowRequest.RunAsyncWorkflow -> LanveTiaWorkflowRequest.RunAsyncWorkflow(
            workflowKey = workflowKey,
            variables = variables
        )

        is WorkflowRequest.ExecuteSqlQuery -> LanveTiaWorkflowRequest.ExecuteSqlQuery(
            databaseName = databaseName,
            query = query
        )

        is WorkflowRequest.PerformFtpOperation -> LanveTiaWorkflowRequest.PerformFtpOperation(
            host = host,
            port = port,
            username = username,
            password = password,
            remoteFilePath = remoteFilePath,
            localFilePath = localFilePath,
            operation = operation,
            transferMode = transferMode
        )

        is WorkflowRequest.PerformScpOperation -> LanveTiaWorkflowRequest.PerformScpOperation(
            host = host,
            port = port,
            username = username,
            password = password,
            privateKey = privateKey,
            remoteFilePath = remoteFilePath,
            localFilePath = localFilePath,
            operation = operation,
            uploadedFilePermissions = uploadedFilePermissions
        )
        // Scan carries no data, so it is matched by equality with the object rather than by a type
        // check.
        WorkflowRequest.Scan -> LanveTiaWorkflowRequest.Scan
    }

/**
 * Both callbacks receive this executor as their second argument, so one handler can serve several
 * executors and tell them apart.
 */
class LanveTiaWorkflowExecutor(
    val onWorkflowUpdated: (workflow: WorkflowInstance, lanveTiaWorkflowExecutor: LanveTiaWorkflowExecutor) -> Unit,
    val onWorkflowRequest: (request: LanveTiaWorkflowRequest, lanveTiaWorkflowExecutor: LanveTiaWorkflowExecutor) -> Unit,
    val tag: String = "ScanPrintWorkflowExecutor0",
) : WorkflowExecutor(), KoinComponent {
    // STATE
    var workflow: WorkflowInstance? = null
    /**
     * Each executor owns its runner, and requests on the shared requester flow are matched to this
     * executor by comparing against this instance.
     */
    val workflowRunner = WorkflowRunner()

    /**
     * Set at the start of startWorkflow, and cleared on a startup failure, when a run completes in
     * resumeWorkflowExecution, and by stop; performAction rejects every action while it is false.
     */
    var isWorkflowStarted: Boolean = false
        private set

    /**
     * Resolved through Koin on first use; its flow can carry requests from other runners, which is
     * why each subscription filters by runner.
     */
    private val workflowExecutionRequester by inject<WorkflowExecutionRequester>()

    /**
     * Both are vars because startWorkflowIfNotStarted replaces them; once a scope is cancelled it
     * cannot run newly launched coroutines.
     */
    private var scope = CoroutineScope(Dispatchers.Main)
    private var mutex = Mutex()

    /**
     * Callers already hold the mutex; this feeds input to the node, reports the instance on Main
     * and clears the state once the run is over.
     */
    private suspend fun resumeWorkflowExecution(
        input: NodeInputs,
        node: Node,
    ) {
        // If stop has cleared workflow, the input is dropped and no update is reported.
        workflow?.let { nonNullWorkflow ->
            val result = workflowRunner.triggerNode(
                nonNullWorkflow,
                input,
                node,
            )

            // See if need to update UI when paused
            withContext(Dispatchers.Main) {
                // Reports the instance captured before triggering, not result.workflow.
                onWorkflowUpdated(nonNullWorkflow, this@LanveTiaWorkflowExecutor)
            }

            // When the run completes (the runner marks that with startedAt; finishedAt is set at
            // every pause), clearing the state lets startWorkflowIfNotStarted start a fresh run.
            if (result.workflow.startedAt != null) {
                // Reset the workflow data so that can start again
                workflow = null
                // From here on, performAction fails with the "not started" error until
                // startWorkflowIfNotStarted runs again.
                isWorkflowStarted = false
            }
        }
    }

    /**
     * Builds an instance with a fresh id, triggers it until its first pause, stores it and reports
     * it on Main; any failure resets only the flag.
     */
    private suspend fun startWorkflow(workflowDefinition: WorkflowDefinitionVersion) {
        try {
            isWorkflowStarted = true
            workflow = createWorkflowFromDefinition(workflowDefinition).let {
                workflowRunner.triggerWorkflow(it).workflow
            }

            workflow?.let { nonNullWorkflow ->
                withContext(Dispatchers.Main) {
                    onWorkflowUpdated(nonNullWorkflow, this@LanveTiaWorkflowExecutor)
                }
            }
        } catch (throwable: Throwable) {
            // Reset workflow
            isWorkflowStarted = false

            println(throwable.printStackTrace())
            // Swallows the error, so the launching coroutine completes normally and the failure
            // shows only as isWorkflowStarted being false.
            return run { }
        }
    }

    /**
     * Runs on Main under the mutex, so actions queue behind the start and behind each other;
     * onResult gets a failure when no run is started or the trigger throws, and success otherwise.
     */
    override fun performAction(action: Action, onResult: (Result<Unit>) -> Unit) {
        scope.launch {
            mutex.withLock {
                if (!isWorkflowStarted) {
                    return@launch onResult(
                        Result.failure(
                            RuntimeException("Workflow is not started yet, make sure to call startWorkflowIfNotStarted")
                        )
                    )
                }

                // Only the first blocked node is acted on; when none is blocked, the action does
                // nothing and still reports success.
                val blockedNode = workflow?.blockedNodes?.firstOrNull()
                    ?: return@launch onResult(Result.success(Unit))

                try {
                    when (action) {
                        is Action.Proceed -> {
                            // Proceed on a scan node does not resume the runner; it asks the host
                            // to scan, and the node stays blocked until input arrives.
                            if (blockedNode is ScanBarcodeNode) {
                                onWorkflowRequest(LanveTiaWorkflowRequest.Scan, this@LanveTiaWorkflowExecutor)
                            } else if (blockedNode is AwaitActionNode) {
                                // Proceed on any other node type does nothing but still reports
                                // success.
                                val input = AwaitActionNode.input(Action.Proceed.name)

                                resumeWorkflowExecution(
                                    input = input,
                                    node = blockedNode,
                                )
                            }
                        }
                        is Action.Abort -> {
                            // Abort affects only AwaitActionNode; for any other blocked node it
                            // reports success with no change.
                            if (blockedNode is AwaitActionNode) {
                                val input = AwaitActionNode.input(Action.Abort.name)

                                resumeWorkflowExecution(
                                    input = input,
                                    node = blockedNode,
                                )
                            }
                        }
                        is Action.Input -> {
                            // Input goes to whichever node is blocked first, whatever its type.
                            resumeWorkflowExecution(
                                input = action.input,
                                node = blockedNode,
                            )
                        }
                    }
                    // Success means the action was dispatched, including the cases above where
                    // nothing was triggered.
                    onResult(Result.success(Unit))
                } catch (throwable: Throwable) {
                    println(throwable.printStackTrace())
                    return@launch onResult(
                        Result.failure(
                            throwable,
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs a definition to its first pause inside the caller's coroutine and forwards this
     * runner's requests only while it runs. It overwrites workflow but leaves isWorkflowStarted
     * and the mutex untouched and never calls onWorkflowUpdated. The scope parameter shadows the
     * executor's own scope.
     */
    suspend fun runPrerequisiteWorkflow(scope: CoroutineScope, prerequisiteWorkflow: WorkflowDefinitionVersion) = coroutineScope {
        // Create coroutine job so that it's easy to dispose listener and coroutine
        val completableJob = Job()

        // The listener runs with completableJob replacing the caller's job, so cancelling it in
        // finally stops forwarding without cancelling the caller's scope.
        workflowExecutionRequester.onRequestReceived
            .filter {
                it.runner == workflowRunner
            }
            .onEach {
                onWorkflowRequest(it.workflowRequest.toLanveTiaWorkflowRequest(), this@LanveTiaWorkflowExecutor)
            }
            .launchIn(CoroutineScope(scope.coroutineContext + completableJob))


        return@coroutineScope try {
            // The block ends in an assignment, so the function returns Unit; the new instance is
            // reachable only through workflow.
            async {
                workflow = createWorkflowFromDefinition(prerequisiteWorkflow).let {
                    workflowRunner.triggerWorkflow(it).workflow
                }
            }.await()
        } finally {
            // teardown workflowRequester separately
            completableJob.cancel()
        }
    }

    /**
     * Equivalent to performAction(Action.Input(input)), so the input always goes to the first
     * blocked node.
     */
    override fun sendInput(input: NodeInputs, onResult: (Result<Unit>) -> Unit) {
        performAction(
            Action.Input(input),
            onResult,
        )
    }

    /**
     * Cancelling the old scope also ends its request listener and any queued performAction
     * coroutines, whose onResult callbacks then never run.
     */
    fun startWorkflowIfNotStarted(workflowDefinition: WorkflowDefinitionVersion) {
        // If workflow is already started just return, no need to restart it
        if (isWorkflowStarted) return

        // Cancel previous workflows if any exists from previous launches
        scope.cancel()

        // Create new scope with new variable so can cancel easily
        scope = CoroutineScope(Dispatchers.Main)

        // Create a new mutex so can lock as normal
        mutex = Mutex()

        // A new listener is created on every start; the filter keeps only requests from this
        // executor's runner.
        workflowExecutionRequester.onRequestReceived
            .filter {
                it.runner == workflowRunner
            }
            .onEach { workflowRequest ->
                // Probably better to use a bus pattern, so that instead of calling a
                // callback function from here pass in an event bus we can publish events to here
                onWorkflowRequest(workflowRequest.workflowRequest.toLanveTiaWorkflowRequest(), this@LanveTiaWorkflowExecutor)
            }
            .launchIn(scope)

        // The start holds the new mutex, so actions sent right after this call wait until the
        // first trigger finishes.
        scope.launch {
            mutex.withLock {
                startWorkflow(workflowDefinition)
            }
        }
    }

    /**
     * The scope stays cancelled afterwards, so performAction calls run nothing and never call
     * onResult until startWorkflowIfNotStarted creates a new scope.
     */
    override fun stop() {
        scope.cancel()
        workflow = null
        isWorkflowStarted = false
    }

    /**
     * Swaps the definition on the current instance through copy; it does nothing when no workflow
     * exists and neither triggers nor reports anything.
     */
    fun updateWorkflowDefinition(workflowDefinition: WorkflowDefinitionVersion) {
        workflow = workflow?.copy(workflowDefinitionVersion = workflowDefinition)
    }
}
