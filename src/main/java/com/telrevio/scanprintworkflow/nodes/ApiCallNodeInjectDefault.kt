/*
 * Provides a resolver that fetches a WorkflowExecutionRequester from the component's Koin
 * container. The qualifier and parameters it receives are passed through unchanged.
 */
package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal val ApiCallNode.injectDefault
    get() = { component: KoinComponent, qualifier: Qualifier?, parameters: ParametersDefinition? ->
        component.getKoin().get<WorkflowExecutionRequester>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
