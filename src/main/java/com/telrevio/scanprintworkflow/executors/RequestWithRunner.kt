/*
 * Pairs a workflow request with the runner that raised it, so listeners can filter by runner.
 */
package com.telrevio.scanprintworkflow.executors

import com.bridabex.workflow.core.runtime.WorkflowRunner

data class RequestWithRunner(val runner: WorkflowRunner, val workflowRequest: WorkflowRequest)
