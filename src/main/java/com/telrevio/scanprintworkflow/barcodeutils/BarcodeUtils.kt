package com.telrevio.scanprintworkflow.barcodeutils

import korlibs.template.dynamic.DynamicType
import kotlinx.serialization.Serializable

@Serializable
class BarcodeUtils : DynamicType<BarcodeUtils> by DynamicType({
    /**
     * The first argument must be a non-null String; the second is a Boolean, and a missing one
     * means the full code is returned.
     */
    register("calcEANCheckDigit") {  args -> val utils: BarcodeUtils = this
        if (args.isEmpty()) throw IllegalArgumentException("calcEANCheckDigit requires at least one argument")
        val barcodeValue = args[0] as String? ?: throw IllegalArgumentException("calcEANCheckDigit requires a code argument")
        // The second argument is optional
        utils.calcEANCheckDigit(barcodeValue, args.getOrNull(1) as Boolean? ?: false)
    }
    register("extractEAN13FromEAN128") {   args -> val utils: BarcodeUtils = this
        val ean128 = args[0] as String? ?: throw IllegalArgumentException("extractEAN13FromEAN128 requires an ean128 argument")
        utils.extractEAN13FromEAN128(ean128)
    }
}) {

    // Weights run from the left, so 12 digits give the EAN-13 check digit: 400638133393 sums to
    // 89, giving 1.
    fun calcEANCheckDigit(
        code: String,
        sendOnlyCheckDigit: Boolean = false,
    ): String {
        // Digits at odd indexes are weighted by 3, the others by 1
        val digits = code.mapIndexed { index, char ->
            val number = char.digitToInt()
            if (index % 2 == 0) number else number * 3

        }

        // The outer % 10 turns 10 into 0 when the sum already ends in 0.
        val checkDigit = ((10 - digits.sum() % 10) % 10)

        return if (sendOnlyCheckDigit) {
            "$checkDigit"
        } else {
            "$code$checkDigit"
        }
    }

    fun extractEAN13FromEAN128(ean128: String): String {
        // Reads the 14 characters following the "(01)" marker
        val gs1Index = ean128.indexOf("(01)")
        // A missing marker, or fewer than 14 characters after it, yields an empty string instead
        // of an exception.
        if (gs1Index == -1) return ""

        val gtinStart = gs1Index + 4
        val gtinEnd = gtinStart + 14
        if (ean128.length < gtinEnd) return ""

        val gtin = ean128.substring(gtinStart, gtinEnd)
        // A leading 0 is dropped and the next 13 characters are returned as read; otherwise the
        // first and last are dropped and a new check digit is appended.
        if (gtin.startsWith("0")) {
            return gtin.substring(1)
        } else {
            return calcEANCheckDigit(gtin.substring(1, 13))
        }
    }

}
