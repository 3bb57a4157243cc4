package com.telrevio.scanprintworkflow.executors

import app.taskstate.WorkflowDefinitionVersion
import com.telrevio.scanprintworkflow.utils.withUpdatedVariable
import com.bridabex.utils.Result
import com.bridabex.utils.createFailure
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.NodeInputs
import com.bridabex.workflow.core.runtime.models.WorkflowInstance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs one workflow instance. The only way to build one is execute, which applies the variables
 * first.
 */
class AsyncWorkflowExecutor private constructor(
    private val workflowDefinition: WorkflowDefinitionVersion,
    dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) : WorkflowExecutor(), KoinComponent {
    private val workflowRunner = WorkflowRunner()

    private val workflowExecutionRequester: WorkflowExecutionRequester by inject()
    private val internalScope = CoroutineScope(Dispatchers.Default)
    private val currentJob: Job
    private var mutex = Mutex()

    var workflow: WorkflowInstance = createWorkflowFromDefinition(workflowDefinition)
        private set

    companion object {
        fun execute(
            workflowDefinition: WorkflowDefinitionVersion,
            workflowVariables: Map<String, String>,
            dispatcher: CoroutineDispatcher = Dispatchers.Default,
            scope: CoroutineScope
        ): AsyncWorkflowExecutor {
            var updatedDef = workflowDefinition
            // Each variable is written into the definition in turn. An empty map leaves the
            // definition unchanged.
            for (variable in workflowVariables) {
                updatedDef = updatedDef.withUpdatedVariable(variable.key, variable.value)
            }
            return AsyncWorkflowExecutor(updatedDef, dispatcher, scope)
        }
    }

    init {
        currentJob = scope.launch(dispatcher) {
            try {
                // Forward only the requests that belong to this executor's runner
                workflowExecutionRequester.onRequestReceived
                    .filter {
                        // All executors share the requester's flow, so only requests from this
                        // executor's own runner are forwarded.
                        it.runner == workflowRunner
                    }
                    .onEach {
                        // Requests that do not convert to an async request are dropped.
                        it.workflowRequest.toAsyncWorkflowRequest()?.let { request ->
                            AsyncExecutorsPool.onAsyncWorkflowRequest.invoke(request, this@AsyncWorkflowExecutor)
                        }
                    }
                    .launchIn(scope = internalScope)

                // The same mutex guards performAction, so the first trigger and later node
                // triggers never run at once on this instance.
                mutex.withLock {
                    workflowRunner.triggerWorkflow(workflow)
                }
            } catch (e: Throwable) {
                println(e.printStackTrace())
            }
        }
    }

    override fun performAction(action: Action, onResult: (Result<Unit>) -> Unit) {
        scope.launch {
            mutex.withLock {
                when (action) {
                    is Action.Input -> {
                        // Input goes only to the first blocked node. With no blocked node, the
                        // input is ignored and success is still reported.
                        workflow.blockedNodes.firstOrNull()?.let {
                            runCatching {
                                workflowRunner.triggerNode(
                                    workflowInstance = workflow,
                                    nodeInputs = action.input,
                                    nodeId = it
                                )
                                onResult(Result(Unit))
                                if (workflow.startedAt != null) {
                                    stop()
                                }
                            }.onFailure {
                                onResult(Result(createFailure(it)))
                            }
                        } ?: run {
                            onResult(Result(Unit))
                        }
                    }
                    else -> {
                        // Actions other than Input are acknowledged without doing anything.
                        onResult(Result(Unit))
                    }
                }
            }
        }
    }

    override fun sendInput(input: NodeInputs, onResult: (Result<Unit>) -> Unit) {
        performAction(action = Action.Input(input), onResult = onResult)
    }

    override fun stop() {
        currentJob.cancel()
        internalScope.cancel()
    }
}
