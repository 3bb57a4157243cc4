/*
 * Checks BarcodeUtils both directly and through the Liquid evaluator, where an instance is in
 * scope under the name "utils". Koin only supplies an error-level Logger; it is started before and
 * stopped after each test.
 */
package com.telrevio.scanprintworkflow.barcodeutils

import app.logging.Logger
import com.bridabex.workflow.core.expression.EvaluatorRegistry
import com.bridabex.workflow.core.expression.Expression
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import kotlin.reflect.typeOf

class BarcodeUtilsTest {

    @Before
    fun startLogging() {
        startKoin { modules(module { single<Logger> { object : Logger { override val level = LogLevel.Error } } }) }
    }

    @After
    fun stopLogging() {
        stopKoin()
    }

    /**
     * Takes the registered Liquid evaluator, evaluates the text with only utils in scope and asks
     * for a String result.
     */
    private fun liquid(text: String): String = runBlocking {
        EvaluatorRegistry.default.getEvaluator("Liquid")
            .evaluate(Expression("Liquid", text), mapOf("utils" to BarcodeUtils()), typeOf<String>())
    }

    @Test
    fun workflowExpressionsCallTheBarcodeUtilities() {
        // The 12 digits come back with their check digit appended; passing true returns the check
        // digit alone.
        assertEquals("4006381333931", liquid("{{ utils.calcEANCheckDigit(\"400638133393\") }}"))
        assertEquals("1", liquid("{{ utils.calcEANCheckDigit(\"400638133393\", true) }}"))
        // The first GTIN ends in 0 but the result ends in 1, so the check digit is computed, not
        // copied; both GTINs give the same EAN-13.
        assertEquals("4006381333931", liquid("{{ utils.extractEAN13FromEAN128(\"(01)14006381333930(10)LOT\") }}"))
        assertEquals("4006381333931", liquid("{{ utils.extractEAN13FromEAN128(\"(01)04006381333931(10)LOT\") }}"))
    }

    @Test
    fun aSumEndingInZeroGivesCheckDigitZeroAndAMissingOrShortGtinGivesNothing() {
        val utils = BarcodeUtils()
        // Twelve zeros give a zero sum and so check digit 0.
        assertEquals("0", utils.calcEANCheckDigit("000000000000", sendOnlyCheckDigit = true))
        // A missing (01) prefix, or too few digits after it, gives an empty string rather than
        // null.
        assertEquals("", utils.extractEAN13FromEAN128("(02)14006381333930"))
        assertEquals("", utils.extractEAN13FromEAN128("(01)140063813"))
    }
}
