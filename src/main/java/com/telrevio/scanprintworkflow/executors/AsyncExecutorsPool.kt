package com.telrevio.scanprintworkflow.executors

import app.taskstate.WorkflowDefinitionVersion
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Manages a pool of async workflow executors.
 * Executions are run together using coroutines.
 * Executions can also be cancelled together.
 */
object AsyncExecutorsPool {
    /**
     * A SupervisorJob keeps one failing execution from cancelling its siblings or the scope.
     */
    private var supervisorJob: CompletableJob = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(supervisorJob + Dispatchers.Default)

    /**
     * Executes an async workflow itself.
     *
     * For more information, make sure to check the [AsyncWorkflowExecutor] class.
     * @param workflow Workflow to be executed.
     * @param workflowVariables Initial workflow variables.
     * @param dispatcher Coroutine Dispatcher used to execute the workflow.
     * @return [AsyncWorkflowExecutor] with the async workflow execution details and listeners.
     */
    fun execute(
        workflow: WorkflowDefinitionVersion,
        workflowVariables: Map<String, String>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): AsyncWorkflowExecutor {
        // Passes the scope current at call time, so calls after restartPool attach to the new job.
        return AsyncWorkflowExecutor.execute(workflow, workflowVariables, dispatcher, scope)
    }

    /**
     * Handles a lambda that is called when an async workflow wants to execute another async workflow.
     */
    var onAsyncWorkflowRequest: ((
        request: AsyncWorkflowRequest,
        requester: AsyncWorkflowExecutor
    ) -> Unit) = { _, _ -> }

    /**
     * Restarts a pool, removing all current executions, and creating a new one.
     */
    @Suppress("unused")
    fun restartPool() {
        // Cancel before swapping: afterwards the old job is no longer reachable to cancel its
        // executions.
        supervisorJob.cancelChildren()
        supervisorJob = SupervisorJob()
        scope = CoroutineScope(supervisorJob + Dispatchers.Default)
    }

    /**
     * Stops all executions.
     */
    @Suppress("unused")
    fun stopAll() {
        // Only children are cancelled; the job stays active, so execute keeps working afterwards.
        supervisorJob.cancelChildren()
    }
}
