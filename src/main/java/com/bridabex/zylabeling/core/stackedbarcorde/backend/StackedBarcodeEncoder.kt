package com.bridabex.zylabeling.core.stackedbarcorde.backend

import uk.org.okapibarcode.backend.DataBarExpanded
import uk.org.okapibarcode.backend.Symbol

/**
 * Encodes GS1 data as a GS1 DataBar Expanded Stacked symbol, through Okapi Barcode's encoder;
 * encode throws when the data can't be encoded. The data holds GS1 element strings, each AI in
 * parentheses, "(01)00012345678905(10)ABC", or run together, "0100012345678905" + "10ABC".
 */
class StackedBarcodeEncoder {

    private var symbol: DataBarExpanded? = null

    fun prepare() {
        symbol = DataBarExpanded().apply {
            isStacked = true
            dataType = Symbol.DataType.GS1
        }
    }

    fun encode(data: String) {
        val symbol = symbol ?: throw IllegalStateException("prepare() was not called")
        symbol.content = if (data.startsWith("(")) data.replace('(', '[').replace(')', ']') else bracketed(data)
    }

    // Run-together element strings: AIs with a predefined length are followed by the next AI; any other AI takes the rest
    private fun bracketed(data: String): String {
        val result = StringBuilder()
        var index = 0
        while (index + 2 <= data.length) {
            val prefix = data.substring(index, index + 2)
            val aiEnd = minOf(index + (aiLengths[prefix] ?: 2), data.length)
            val ai = data.substring(index, aiEnd)
            val end = predefinedLengths[prefix]?.let { minOf(aiEnd + it, data.length) } ?: data.length
            result.append('[').append(ai).append(']').append(data, aiEnd, end)
            index = end
        }
        return result.append(data.substring(index)).toString()
    }

    private companion object {
        val aiLengths = mapOf(
            "23" to 3, "24" to 3, "25" to 3,
            "31" to 4, "32" to 4, "33" to 4, "34" to 4, "35" to 4, "36" to 4, "39" to 4,
            "40" to 3, "41" to 3, "42" to 3, "43" to 4,
            "70" to 4, "71" to 3, "72" to 4,
            "80" to 4, "81" to 4, "82" to 4
        )
        val predefinedLengths = mapOf(
            "00" to 18, "01" to 14, "02" to 14, "03" to 14, "04" to 16,
            "11" to 6, "12" to 6, "13" to 6, "14" to 6, "15" to 6, "16" to 6, "17" to 6, "18" to 6, "19" to 6,
            "20" to 2,
            "31" to 6, "32" to 6, "33" to 6, "34" to 6, "35" to 6, "36" to 6,
            "41" to 13
        )
    }
}
