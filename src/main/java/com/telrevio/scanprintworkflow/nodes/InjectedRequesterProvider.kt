/*
 * Resolves a WorkflowExecutionRequester from Koin lazily, looking it up each time the provider is
 * called.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectedRequesterProvider(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
): () -> WorkflowExecutionRequester {
  /**
   * Nothing is cached here: each call repeats the lookup with the stored qualifier and parameters,
   * so whether the same instance returns depends on the Koin definition.
   */
  override fun invoke(): WorkflowExecutionRequester =
    thisInject.getKoin().get(
      WorkflowExecutionRequester::class,
      qualifier,
      parameters
    )
}
