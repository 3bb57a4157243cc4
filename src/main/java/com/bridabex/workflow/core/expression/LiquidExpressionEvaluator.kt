/*
 * Renders Liquid-style template expressions against a context map and turns the trimmed text into
 * a requested Kotlin type. The companion builds a default TemplateConfig that registers extra
 * filters and list functions: number parsing, date and time formatting, string splitting,
 * substring and regex tests, and list aggregates. The public constructor applies caller
 * customisation on top of those defaults. evaluate renders on the shared evaluationDispatcher,
 * logs the result at Info level, and then converts it with the adapter keyed by the requested
 * KType.
 */
package com.bridabex.workflow.core.expression

import com.bridabex.utils.LogConfig
import app.format.InstantFormatter
import app.format.InstantFormatter.FormatStyle
import korlibs.template.Filter
import korlibs.template.TeFunction
import korlibs.template.Template
import korlibs.template.TemplateConfig
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import kotlin.time.Duration

/**
 * Only the secondary constructor reaches this, so the config always includes the default
 * registrations.
 */
class LiquidExpressionEvaluator private constructor(private val templateConfig:TemplateConfig) : ExpressionEvaluator {
    // Converters from the rendered text to the requested result type
    private val literalAdapters = mapOf<Any, ValueConverter<*>>(
        typeOf<String>() to ValueConverter.identity,
        typeOf<Boolean>() to BooleanConverter(),
        typeOf<Int>() to IntegerConverter(),
        typeOf<Long>() to LongConverter(),
        typeOf<Float>() to FloatConverter(),
        typeOf<Double>() to DoubleConverter(),
        typeOf<Duration>() to DurationConverter(),
    )
    companion object {
        const val syntax = "Liquid"
        // Shared by every instance and read on each evaluate call, so reassigning it affects all
        // later evaluations.
        var evaluationDispatcher: CoroutineDispatcher = Dispatchers.Default
        private fun buildDefaultTemplateConfig():TemplateConfig {
            return TemplateConfig().apply {
                register(
                    Filter("floatValue") { subject.toString().toFloat() },
                )
                register(
                    Filter("size") { subject.toDynamicList().size },
                )
                register(
                    Filter("formatDate") {
                        // The style name must match a FormatStyle constant, or valueOf throws. The
                        // subject must be an ISO-8601 instant string that Instant.parse accepts.
                        val style = if(args.isNotEmpty()) args[0].toString() else "Short"
                        InstantFormatter
                            .create(
                                FormatStyle.valueOf(style),
                                FormatStyle.None
                            )
                            .format(kotlinx.datetime.Instant.parse(subject.toString()))

                    },
                )
                register(
                    Filter("formatTime") {
                        // Mirrors formatDate, but passes None for the date part so only the time
                        // is formatted.
                        val style = if(args.isNotEmpty()) args[0].toString() else "Short"
                        InstantFormatter
                            .create(
                                FormatStyle.None,
                                FormatStyle.valueOf(style)
                            )
                            .format(kotlinx.datetime.Instant.parse(subject.toString()))
                    },
                )
                register(
                    Filter("formatDateTime") {
                        val dateStyle = if(args.isNotEmpty()) args[0].toString() else "Short"
                        // A missing second argument reuses the date style, so
                        // formatDateTime('Long') formats both parts as Long.
                        val timeStyle = if(args.isNotEmpty() && args.size > 1) args[1].toString() else dateStyle
                        InstantFormatter
                            .create(
                                FormatStyle.valueOf(dateStyle),
                                FormatStyle.valueOf(timeStyle)
                            )
                            .format(kotlinx.datetime.Instant.parse(subject.toString()))
                    },
                )
                register(
                    Filter("split") {
                        // With no separator, or more than one argument, the whole string comes
                        // back as a one-element list instead of being split.
                        if (args.size != 1)
                            listOf(subject.toDynamicString())
                        else
                            subject.toDynamicString().split(args[0].toDynamicString())
                    },
                    Filter("substring") {
                        // Any failure, such as an index outside the string, prints the stack trace
                        // and yields an empty string rather than failing the render.
                        try {
                            when (args.size) {
                                // With no arguments there is nothing to cut, so the result is an
                                // empty string.
                                0 -> ""
                                1 -> subject.toDynamicString().substring(args[0].toDynamicInt())
                                else -> subject.toDynamicString()
                                    .substring(args[0].toDynamicInt(),
                                        args[1].toDynamicInt()
                                    )
                            }
                        } catch (ex:Throwable){
                            ex.printStackTrace()
                            ""
                        }
                    },
                    Filter("isDigitsOnly") {
                        // matches tests the whole string, so "12a" and the empty string both give
                        // false.
                        Regex("[0-9]+").matches(subject.toDynamicString())
                    },
                    Filter("matches") {
                        // This is a whole-string match, not a search: "abc" matches "a.c" but not
                        // "b". Any other argument count gives false.
                        if (args.size == 1)
                            Regex(
                                args[0].toDynamicString()
                            ).matches(subject.toDynamicString())
                        else
                            false
                    },
                )
                // These functions take their arguments as a list. On an empty list, min and max
                // return Int 0, sum returns 0.0 and average returns NaN.
                register(
                    TeFunction("average") { list ->
                        list.map { it.toDynamicDouble() }.average()
                    },
                    TeFunction("sum") { list ->
                        list.sumOf { it.toDynamicDouble() }
                    },
                    TeFunction("min") { list ->
                        list.minOfOrNull { it.toDynamicDouble() } ?: 0
                    },
                    TeFunction("max") { list ->
                        list.maxOfOrNull { it.toDynamicDouble() } ?: 0
                    },
                    TeFunction("countTrue") { list ->
                        list.count { it == true }
                    },
                    TeFunction("countFalse") { list ->
                        list.count { it == false }
                    },
                    TeFunction("median") { list ->
                        val values = list.map { it.toDynamicDouble() }.sorted()
                        // mid holds the element count. For [1,3,5,7] it is 4, giving (3+5)/2 =
                        // 4.0. For [9,2,4], sorted to [2,4,9], it takes values[1] = 4.0.
                        val mid = values.size
                        when {
                            values.isEmpty() -> 0
                            mid % 2 == 0 -> (values[mid / 2 - 1] + values[mid / 2]) / 2
                            else -> values[mid / 2]
                        }
                    },
                )
            }
        }

    }

    /**
     * customConfig runs after the defaults are registered, so callers can add their own filters
     * and functions alongside them.
     */
    constructor(customConfig: TemplateConfig.()->Unit = {}):this(buildDefaultTemplateConfig().apply { customConfig(this) })
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> evaluate(
        expression: Expression<Any>,
        context: Map<String, Any?>,
        type: KType
    ): T = withContext(evaluationDispatcher) {
        // Trimming keeps template whitespace out of the converters, so " true " reaches
        // BooleanConverter as "true".
        val ret = Template(expression.expression, templateConfig)(context).trim()
        if (LogLevel.Info <= LogConfig.logLevel)
            LogConfig.defaultLogger.info("[WE] Executing liquid expression: ${expression.expression} with a result of $ret")
        // The lookup uses KType equality, so a type absent from literalAdapters (a nullable
        // String? included) throws here after rendering.
        val adapter = literalAdapters[type] ?: throw IllegalStateException("Literal Adapter not found for type $type")
        // This cast is unchecked. The caller's T must agree with type, or the error only appears
        // where the value is used.
        adapter.convert(ret) as T
    }

}
