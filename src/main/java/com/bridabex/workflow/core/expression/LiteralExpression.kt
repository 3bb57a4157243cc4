package com.bridabex.workflow.core.expression

/**
 * Helper function to easily create a literal expression
 * @param expression The literal expression
 */
fun <T> Expression.Companion.toLiteralExpression(expression: String): Expression<T> {
    // Uses LiteralEvaluator.syntax, the same key the default registry stores the literal evaluator
    // under.
    return Expression(
        LiteralEvaluator.syntax,
        expression
    )
}
