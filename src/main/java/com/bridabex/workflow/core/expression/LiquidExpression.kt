package com.bridabex.workflow.core.expression

/**
 * Shorthand helper function to create [Expression] of the `Liquid` syntax
 * @param expression The liquid expression
 * @return An instance of [Expression] with `Liquid` as the [Expression.syntax]
 */
fun <T> Expression.Companion.toLiquidExpression(expression: String): Expression<T> =
    Expression(
        "Liquid",
        expression
    )
