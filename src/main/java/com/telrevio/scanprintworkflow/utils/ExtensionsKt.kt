package com.telrevio.scanprintworkflow.utils

import com.telrevio.scanprintworkflow.model.KeyedExpression
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import kotlin.reflect.typeOf

/**
 * Evaluates the current [Expression] using an evaluator from the given pool and the execution context.
 *
 * This function serves as a convenient extension to evaluate expressions within a workflow
 * context by delegating the evaluation logic to the appropriate evaluator. The evaluator is
 * determined based on the syntax of the expression, taken from the provided or default
 * evaluator pool.
 *
 * @param executionContext The execution context used to resolve state and other variables during evaluation.
 * @param evaluatorPool The registry the evaluator is looked up in.
 * @return The evaluated result of the expression, typically of type [T].
 */
 suspend inline fun <reified T> Expression<T>.evaluate(
     executionContext: WorkflowExecutionContext,
     evaluatorPool: EvaluatorRegistry = EvaluatorRegistry.default
 ): T {
    // The evaluator is chosen by the expression's own syntax, so one registry can serve every
    // syntax used in a workflow.
    val evaluator = evaluatorPool.getEvaluator(syntax)
    // Because T is reified, typeOf<T>() passes the full type, including generic arguments, to the
    // evaluator.
    return evaluator.evaluate(
         expression = this as Expression<Any>,
         context = executionContext,
         resultType = typeOf<T>()
     )
}

 suspend inline fun <reified T> KeyedExpression.evaluate(
     executionContext: WorkflowExecutionContext,
     evaluatorPool: EvaluatorRegistry = EvaluatorRegistry.default
 ): T {
    // Only syntax and expression are passed on. The key plays no part in evaluation.
    val evaluator = evaluatorPool.getEvaluator(syntax)
    return evaluator.evaluate(
         expression = Expression(syntax, expression),
         context = executionContext,
         resultType = typeOf<T>()
     )
}
