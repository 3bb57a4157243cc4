package com.bridabex.workflow.core.expression

import com.bridabex.utils.LogConfig
import dateformat.DateFormatter
import dateformat.DateFormatter.FormatStyle
import korlibs.template.TemplateConfig
import korlibs.template.i_2
import korlibs.template.o_2
import korlibs.template.q_2
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import timing.Duration

/**
 * Renders a Liquid expression against the context, trims the text and converts it to the requested
 * KType through literalAdapters.
 */
class LiquidExpressionEvaluator private constructor(private val templateConfig:TemplateConfig) : ExpressionEvaluator {
    // Converters from the rendered text to the requested result type
    private val literalAdapters = mapOf<Any, ValueConverter<*>>(
        typeOf<String>() to ValueConverter.create<String>(),
        typeOf<Boolean>() to BooleanConverter(),
        typeOf<Int>() to IntegerConverter(),
        typeOf<Long>() to LongConverter(),
        typeOf<Float>() to FloatConverter(),
        typeOf<Double>() to DoubleConverter(),
        typeOf<Duration>() to DurationConverter(),
    )
    companion object {
        const val syntax = "Liquid"
        // Read on every evaluate call, so reassigning it affects later evaluations only.
        var evaluationDispatcher: CoroutineDispatcher = Dispatchers.Default
        private fun buildDefaultTemplateConfig():TemplateConfig {
            return TemplateConfig().apply {
                j(
                    i_2("floatValue") { scope -> scope.n().toString().toFloat() },
                )
                j(
                    i_2("size") { scope -> scope.v(scope.n()).size },
                )
                j(
                    i_2("formatDate") { scope ->
                        val style = if(scope.j().isNotEmpty()) scope.j()[0].toString() else "Short"
                        DateFormatter
                            .create(
                                FormatStyle.valueOf(style),
                                FormatStyle.None
                            )
                            .format(kotlinx.datetime.i_2.a(scope.n().toString()))

                    },
                )
                j(
                    i_2("formatTime") { scope ->
                        val style = if(scope.j().isNotEmpty()) scope.j()[0].toString() else "Short"
                        DateFormatter
                            .create(
                                FormatStyle.None,
                                FormatStyle.valueOf(style)
                            )
                            .format(kotlinx.datetime.i_2.a(scope.n().toString()))
                    },
                )
                j(
                    i_2("formatDateTime") { scope ->
                        val dateStyle = if(scope.j().isNotEmpty()) scope.j()[0].toString() else "Short"
                        // With a single argument the time style reuses the date style, so one
                        // "Long" gives Long for both.
                        val timeStyle = if(scope.j().isNotEmpty() && scope.j().size > 1) scope.j()[1].toString() else dateStyle
                        DateFormatter
                            .create(
                                FormatStyle.valueOf(dateStyle),
                                FormatStyle.valueOf(timeStyle)
                            )
                            .format(kotlinx.datetime.i_2.a(scope.n().toString()))
                    },
                )
                j(
                    i_2("split") { scope ->
                        if (scope.j().size != 1)
                            listOf(scope.b(scope.n()))
                        else
                            scope.b(scope.n()).split(scope.b(scope.j()[0]))
                    },
                    i_2("substring") { scope ->
                        try {
                            // No arguments give "". For "abc", 1 gives "bc" and 1, 2 gives "b".
                            when (scope.j().size) {
                                0 -> ""
                                1 -> scope.b(scope.n()).substring(scope.f(scope.j()[0]))
                                else -> scope.b(scope.n())
                                    .substring(scope.f(scope.j()[0]),
                                        scope.f(scope.j()[1])
                                    )
                            }
                        } catch (ex:Throwable){
                            // Out-of-range indexes or other errors render as "" rather than
                            // failing the whole expression.
                            ex.printStackTrace()
                            ""
                        }
                    },
                    i_2("isDigitsOnly") { scope ->
                        Regex("[0-9]+").matches(scope.b(scope.n()))
                    },
                    i_2("matches") { scope ->
                        if (scope.j().size == 1)
                            // The pattern must match the entire input, not a part of it. A wrong
                            // argument count gives false.
                            Regex(
                                scope.b(
                                    scope.j()[0]
                                )
                            ).matches(scope.b(scope.n()))
                        else
                            false
                    },
                )
                // An empty list averages to NaN, while min, max and median give 0.
                k(
                    o_2("average") { scope, list ->
                        list.map { scope.e(it) }.average()
                    },
                    o_2("sum") { scope, list ->
                        list.sumOf { scope.e(it) }
                    },
                    o_2("min") { scope, list ->
                        list.minOfOrNull { scope.e(it) } ?: 0
                    },
                    o_2("max") { scope, list ->
                        list.maxOfOrNull { scope.e(it) } ?: 0
                    },
                    o_2("countTrue") { scope, list ->
                        list.count { it == true }
                    },
                    o_2("countFalse") { scope, list ->
                        list.count { it == false }
                    },
                    o_2("median") { scope, list ->
                        val values = list.map { scope.e(it) }.sorted()
                        // mid is the element count, not an index. For [1,3,5,7] the even count
                        // averages 3 and 5 to give 4.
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
     * customConfig runs after the default registrations are built.
     */
    constructor(customConfig: TemplateConfig.()->Unit = {}):this(buildDefaultTemplateConfig().apply { customConfig(this) })
    override suspend fun evaluate(
        expression: Expression<Any>,
        context: Map<String, Any?>,
        type: KType
    ): Any = withContext(evaluationDispatcher) {
        // Trimming lets surrounding template whitespace such as " true " still convert.
        val ret = q_2.a(expression.expression, templateConfig)(context).trim()
        // The check avoids building the message when Info logging is off.
        if (LogLevel.Info <= LogConfig.logLevel)
            LogConfig.defaultLogger.info("[WE] Executing liquid expression: ${expression.expression} with a result of $ret")
        // The lookup uses the exact KType, so a nullable type such as String? finds no adapter and
        // throws.
        val adapter = literalAdapters[type] ?: throw IllegalStateException("Literal Adapter not found for type $type")
        adapter.convert(ret)
    }

}
