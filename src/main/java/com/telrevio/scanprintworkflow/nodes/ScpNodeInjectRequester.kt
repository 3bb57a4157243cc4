/*
 * Each time the instance is called as a function, it resolves a WorkflowExecutionRequester from
 * the Koin container of the given component. The qualifier and parameters are passed through
 * unchanged.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScpNodeInjectRequester(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> WorkflowExecutionRequester {
  override fun invoke(): WorkflowExecutionRequester {
    return thisInject.getKoin().get(
      WorkflowExecutionRequester::class, qualifier, parameters
    )
  }
}
