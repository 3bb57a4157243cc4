/*
 * Runs one workflow definition in the background and routes the asynchronous requests it raises.
 * execute first applies the given variables to the definition, then constructs the executor. Its
 * init block launches a job that subscribes to the requester's flow, keeping only requests from
 * this executor's runner and passing those with an async form to AsyncExecutorsPool; it then
 * starts the workflow under the mutex. sendInput and performAction feed input to the first blocked
 * node under the same mutex and report through a callback, and stop cancels both the launched job
 * and the collector scope.
 */
package com.telrevio.scanprintworkflow.executors

import app.taskstate.WorkflowDefinitionVersion
import com.telrevio.scanprintworkflow.utils.withUpdatedVariable
import kotlin.Result
import com.bridabex.utils.createFailure
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AsyncWorkflowExecutor private constructor(
    private val workflowDefinition: WorkflowDefinitionVersion,
    dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) : WorkflowExecutor(), KoinComponent {
    private val workflowRunner = WorkflowRunner()

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()
    /**
     * If the caller's scope carries a Job, this scope's Job is its child, so cancelling the
     * caller's scope also ends the collector, while cancelling internalScope leaves the caller's
     * scope running.
     */
    private val internalScope = CoroutineScope(Dispatchers.Default + Job(scope.coroutineContext[Job]))
    private val currentJob: Job
    /**
     * Serialises the initial triggerWorkflow with every triggerNode, so the runner never works on
     * the workflow from two coroutines at once.
     */
    private var mutex = Mutex()

    /**
     * Built from the definition after execute has applied the variables; field initialisers run
     * before the init block, so the workflow exists when the init block triggers it.
     */
    var workflow: WorkflowInstance = createWorkflowFromDefinition(workflowDefinition)
        private set

    companion object {
        fun execute(
            workflowDefinition: WorkflowDefinitionVersion,
            workflowVariables: Map<String, String>,
            dispatcher: CoroutineDispatcher = Dispatchers.Default,
            scope: CoroutineScope
        ): AsyncWorkflowExecutor {
            // Each variable is applied to the result of the previous one; for example, with a to 1
            // and b to 2, withUpdatedVariable runs twice and the second call sees the first
            // change. An empty map leaves the definition as given.
            var updatedDef = workflowDefinition
            for (variable in workflowVariables) {
                updatedDef = updatedDef.withUpdatedVariable(variable.key, variable.value)
            }
            return AsyncWorkflowExecutor(updatedDef, dispatcher, scope)
        }
    }

    init {
        // Runs on the given dispatcher inside the caller's scope; stop cancels this job through
        // currentJob.
        currentJob = scope.launch(dispatcher) {
            try {
                // Forward only the requests that belong to this executor's runner
                workflowExecutionRequester.onRequestReceived
                    .filter {
                        it.runner == workflowRunner
                    }
                    .onEach {
                        // Requests that map to null are dropped here and never reach the pool.
                        it.workflowRequest.toAsyncWorkflowRequest()?.let { request ->
                            AsyncExecutorsPool.onAsyncWorkflowRequest.invoke(request, this@AsyncWorkflowExecutor)
                        }
                    }
                    // Subscribes before the trigger below: the requester's flow keeps no value for a late collector.
                    // Unconfined hands each request on before its emit returns, so stop() after an input loses none.
                    .let { requests -> internalScope.launch(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { requests.collect() } }

                mutex.withLock {
                    workflowRunner.triggerWorkflow(workflow)
                    // With no blocked node left, no further input can reach this workflow.
                    if (workflow.blockedNodes.isEmpty()) {
                        internalScope.cancel()
                    }
                }
            } catch (e: Throwable) {
                println(e.printStackTrace())
            }
        }
    }

    /**
     * Launches in the caller's scope and returns at once; the result arrives only through
     * onResult, after the mutex is taken. Only Input actions do any work, and they act only on the
     * first blocked node. With no blocked node, or for any other action, success is reported and
     * nothing runs.
     */
    override fun performAction(action: Action, onResult: (Result<Unit>) -> Unit) {
        scope.launch {
            mutex.withLock {
                when (action) {
                    is Action.Input -> {
                        workflow.blockedNodes.firstOrNull()?.let {
                            runCatching {
                                workflowRunner.triggerNode(
                                    instance = workflow,
                                    inputs = action.input,
                                    node = it
                                )
                                // Success is reported before the startedAt check, so the caller
                                // hears of success before any stop takes place.
                                onResult(Result.success(Unit))
                                // When startedAt is set after the node runs, the executor stops
                                // itself, cancelling the init job and the request collector.
                                if (workflow.startedAt != null) {
                                    stop()
                                }
                            }.onFailure {
                                // An exception thrown by triggerNode is passed to the callback as
                                // a failure rather than thrown inside the launched coroutine.
                                onResult(Result.failure(it))
                            }
                        } ?: run {
                            onResult(Result.success(Unit))
                        }
                    }
                    else -> {
                        onResult(Result.success(Unit))
                    }
                }
            }
        }
    }

    /**
     * Wraps the inputs in Action.Input, so input follows the same locked path as any other action.
     */
    override fun sendInput(input: NodeInputs, onResult: (Result<Unit>) -> Unit) {
        performAction(action = Action.Input(input), onResult = onResult)
    }

    /**
     * Cancels both because the collector runs in internalScope, which is not a child of
     * currentJob, so cancelling only the job would leave it collecting.
     */
    override fun stop() {
        currentJob.cancel()
        internalScope.cancel()
    }
}

// Requests handled synchronously (scan, print, printer setup, media) have no async counterpart and map to null.
internal fun WorkflowRequest.toAsyncWorkflowRequest(): AsyncWorkflowRequest? {
    val self = this
    // Each branch copies the request's fields by name into the async class of the same name,
    // changing no value.
    return when (self) {
        is WorkflowRequest.EncodeData ->
            AsyncWorkflowRequest.EncodeData(encoderTag = self.encoderTag, inputs = self.inputs)

        is WorkflowRequest.HandleError ->
            AsyncWorkflowRequest.HandleError(errorCode = self.errorCode, message = self.message)

        is WorkflowRequest.LookupModelFromDB ->
            AsyncWorkflowRequest.LookupModelFromDB(modelId = self.modelId)

        is WorkflowRequest.LookupProductFromDB ->
            AsyncWorkflowRequest.LookupProductFromDB(productId = self.productId)

        is WorkflowRequest.StoreInDatabase ->
            AsyncWorkflowRequest.StoreInDatabase(
                databaseName = self.databaseName,
                tableName = self.tableName,
                columnNamesWithValues = self.columnNamesWithValues,
                entryIdentifier = self.entryIdentifier,
                onConflictStrategy = self.onConflictStrategy
            )

        is WorkflowRequest.PerformApiCall ->
            AsyncWorkflowRequest.PerformApiCall(
                url = self.url,
                method = self.method,
                headers = self.headers,
                pathParams = self.pathParams,
                queryParams = self.queryParams,
                requestContentType = self.requestContentType,
                requestBody = self.requestBody,
                responseType = self.responseType
            )

        is WorkflowRequest.RunAsyncWorkflow ->
            AsyncWorkflowRequest.RunAsyncWorkflow(
                workflowKey = self.workflowKey,
                variables = self.variables
            )

        is WorkflowRequest.ExecuteSqlQuery ->
            AsyncWorkflowRequest.ExecuteSqlQuery(
                databaseName = self.databaseName,
                query = self.query
            )

        is WorkflowRequest.PerformFtpOperation ->
            AsyncWorkflowRequest.PerformFtpOperation(
                host = self.host,
                port = self.port,
                username = self.username,
                password = self.password,
                remoteFilePath = self.remoteFilePath,
                localFilePath = self.localFilePath,
                operation = self.operation,
                transferMode = self.transferMode
            )

        is WorkflowRequest.PerformScpOperation ->
            AsyncWorkflowRequest.PerformScpOperation(
                host = self.host,
                port = self.port,
                username = self.username,
                password = self.password,
                privateKey = self.privateKey,
                remoteFilePath = self.remoteFilePath,
                localFilePath = self.localFilePath,
                operation = self.operation,
                uploadedFilePermissions = self.uploadedFilePermissions
            )

        // Scan is matched by equality rather than with is, so it is a single object, while the
        // other three are type checks; all four yield null.
        WorkflowRequest.Scan,
        is WorkflowRequest.Print,
        is WorkflowRequest.SetupPrinter,
        is WorkflowRequest.PlayMedia -> null
    }
}
