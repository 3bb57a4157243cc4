package com.bridabex.workflow.core.expression

import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration

/**
 * This evaluator is capable of transforming the literal expression string into the type specified.
 */
class LiteralEvaluator : ExpressionEvaluator {
    /**
     * Contains the list of converters which the evaluator can make use of for transforming the
     * string value of the expression to requested type.
     */
    private val converters: Map<KType, ValueConverter<Any>> =
        mapOf(
            typeOf<String>() to ValueConverter.identity,
            typeOf<Boolean>() to BooleanConverter(),
            typeOf<Int>() to IntegerConverter(),
            typeOf<Long>() to LongConverter(),
            typeOf<Float>() to FloatConverter(),
            typeOf<Double>() to DoubleConverter(),
            typeOf<Duration>() to DurationConverter()
        )

    /**
     * The context is ignored; only the expression text and result type matter.
     */
    override suspend fun <T> evaluate(
        expression: Expression<Any>,
        context: Map<String, Any?>,
        resultType: KType
    ): T {
        // Lookup is by exact KType, so nullable types such as Int? find no converter and throw.
        @Suppress("UNCHECKED_CAST")
        val converter = converters[resultType] as? ValueConverter<T>
            ?: error("Literal Adapter not found for type $resultType")
        // The raw expression text is converted on every call; conversion errors propagate to the
        // caller.
        return converter.convert(expression.expression)
    }

    companion object {
        /**
         * The name of the syntax that this evaluator is capable of processing
         */
        const val syntax = "Literal"
    }
}
