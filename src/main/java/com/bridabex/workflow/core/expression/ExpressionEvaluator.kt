package com.bridabex.workflow.core.expression

import kotlin.reflect.KType

/**
 * Evaluates an [Expression] of one syntax against a context and returns the result as the requested type.
 */
interface ExpressionEvaluator {
    suspend fun <T> evaluate(expression: Expression<Any>, context: Map<String, Any?>, resultType: KType): T
}
