package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester

class InjectedRequesterProvider(
  private val thisInject: nd.a_2,
  private val qualifier: xd.a_2?,
  private val parameters: tb.a_2<*>?
): () -> WorkflowExecutionRequester {
  /**
   * Each invoke repeats the lookup; qualifier and parameters pass through unchanged, nulls
   * included.
   */
  override fun invoke(): WorkflowExecutionRequester =
    thisInject.getKoin().d().b().b(
      WorkflowExecutionRequester::class,
      qualifier,
      parameters
    )
}
