/*
 * Checks the expression evaluators through EvaluatorRegistry: the registry picks an evaluator by
 * syntax name, and that evaluator renders an Expression against a context map and converts the
 * result to a requested KType. The evaluate helper does that lookup and call inside runBlocking,
 * and liquid fixes the syntax to Liquid and the type to String. Koin is started with only a Logger
 * around each test.
 */
package com.bridabex.workflow.core.expression

import app.logging.Logger
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds

class ExpressionEvaluatorTest {

    @Before
    fun startLogging() {
        startKoin { modules(module { single<Logger> { object : Logger { override val level = LogLevel.Info } } }) }
    }

    @After
    fun stopLogging() {
        stopKoin()
    }

    private fun <T> evaluate(syntax: String, text: String, type: KType, context: Map<String, Any?> = emptyMap()): T =
        runBlocking { EvaluatorRegistry.default.getEvaluator(syntax).evaluate(Expression(syntax, text), context, type) }

    private fun liquid(text: String, context: Map<String, Any?> = emptyMap()): String =
        evaluate("Liquid", text, typeOf<String>(), context)

    @Test
    fun theDefaultRegistryEvaluatesLiquidAgainstTheContextAndLiteralsAsWritten() {
        assertEquals(true, evaluate<Boolean>("Liquid", "{{ flag == \"on\" }}", typeOf<Boolean>(), mapOf("flag" to "on")))
        assertEquals(5, evaluate<Int>(LiteralEvaluator.syntax, "5", typeOf<Int>(), mapOf("ignored" to 9)))
    }

    @Test
    fun liquidFiltersWorkOnTheContextValues() {
        assertEquals("2", liquid("{{ a | size }}", mapOf("a" to listOf(1, 2))))
        // substring takes a start and an optional end, with the end excluded: abc from 1 gives bc,
        // and from 1 to 2 gives b.
        assertEquals("bc", liquid("{{ name | substring(1) }}", mapOf("name" to "abc")))
        assertEquals("b", liquid("{{ name | substring(1, 2) }}", mapOf("name" to "abc")))
        // A start past the end gives an empty string rather than an error.
        assertEquals("", liquid("{{ name | substring(5) }}", mapOf("name" to "abc")))
        assertEquals("true", liquid("{{ code | isDigitsOnly }}", mapOf("code" to "0123")))
        // The value 12 does not match the single-digit pattern, so matches tests the whole value.
        assertEquals("false", liquid("{{ code | matches(\"[0-9]\") }}", mapOf("code" to "12")))
        assertEquals("2", liquid("{{ csv | split(\",\") | size }}", mapOf("csv" to "x,y")))
    }

    @Test
    fun liquidFunctionsAggregateTheirArguments() {
        assertEquals(6.0, evaluate<Double>("Liquid", "{{ sum(1,2,3) }}", typeOf<Double>()), 0.0)
        // median sorts 7, 1, 5, 3 into 1, 3, 5, 7 and averages the middle pair: (3 + 5) / 2 = 4.
        assertEquals(4.0, evaluate<Double>("Liquid", "{{ median(7,1,5,3) }}", typeOf<Double>()), 0.0)
        assertEquals(2, evaluate<Int>("Liquid", "{{ countTrue(true,false,true) }}", typeOf<Int>()))
    }

    @Test
    fun liquidResultsAreTrimmedThenConvertedToTheRequestedType() {
        assertEquals(42, evaluate<Int>("Liquid", " {{ x }} ", typeOf<Int>(), mapOf("x" to 42)))
        // The rendered text 30:1 converts to a Duration of 90 seconds.
        assertEquals(90.seconds, evaluate("Liquid", "{{ s }}:1", typeOf<kotlin.time.Duration>(), mapOf("s" to 30)))
        // Nullable target types are refused with IllegalStateException, both here for Liquid and
        // below for literals.
        assertThrows(IllegalStateException::class.java) { evaluate<String?>("Liquid", "{{ x }}", typeOf<String?>()) }
    }

    @Test
    fun literalsConvertOnlyToTheirExactTypes() {
        // Literal text is trimmed, and Yes reads as true.
        assertTrue(evaluate<Boolean>(LiteralEvaluator.syntax, " Yes ", typeOf<Boolean>()))
        // 3.0 is not an Int literal, so conversion fails with NumberFormatException rather than
        // truncating.
        assertThrows(NumberFormatException::class.java) { evaluate<Int>(LiteralEvaluator.syntax, "3.0", typeOf<Int>()) }
        assertThrows(IllegalStateException::class.java) { evaluate<Int?>(LiteralEvaluator.syntax, "3", typeOf<Int?>()) }
    }

    @Test
    fun anUnknownSyntaxIsRefusedAndALaterRegistrationReplacesTheEarlier() {
        // Lookup is case-sensitive, so liquid in lower case is not registered.
        assertThrows(IllegalStateException::class.java) { EvaluatorRegistry.default.getEvaluator("liquid") }
        val registry = EvaluatorRegistry()
        registry.register("Script", LiteralEvaluator())
        val liquid = LiquidExpressionEvaluator()
        // Registering under a name already in use replaces the earlier evaluator.
        registry.register("Script", liquid)
        assertTrue(registry.getEvaluator("Script") === liquid)
    }
}
