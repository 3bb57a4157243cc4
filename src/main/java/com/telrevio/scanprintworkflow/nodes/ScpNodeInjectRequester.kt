package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester

class ScpNodeInjectRequester(
  private val thisInject: nd.a_2,
  private val qualifier: xd.a_2?,
  private val parameters: tb.a_2<*>?
) : () -> WorkflowExecutionRequester {
  override fun invoke(): WorkflowExecutionRequester {
    // Looks the requester up again on every call with the stored qualifier and parameters, with
    // nothing cached.
    return thisInject.getKoin().d().b().b(
      WorkflowExecutionRequester::class, qualifier, parameters
    )
  }
}
