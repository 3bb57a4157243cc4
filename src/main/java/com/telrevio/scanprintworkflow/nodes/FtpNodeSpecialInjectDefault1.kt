package com.telrevio.scanprintworkflow.nodes

import com.telrevio.scanprintworkflow.executors.WorkflowExecutionRequester
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [WorkflowExecutionRequester] from the root Koin scope. */
class FtpNodeSpecialInjectDefault1(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<WorkflowExecutionRequester> {
    override fun invoke(): WorkflowExecutionRequester {
        // The lookup always uses Koin's root scope. Qualifier and parameters pass through unchanged,
        // and Koin throws if no definition matches.
        return thisInject.getKoin().get(
            WorkflowExecutionRequester::class, qualifier, parameters
        )
    }
}
