/*
 * Describes, for each EPC scheme, how its identifier fields map to GS1 element strings: component
 * count, Application Identifiers, extension-digit handling, check digit, pre-serial length and
 * serial format. The companion object holds one ready-made rule per scheme. Binary variants of the
 * same scheme are made with copy, which keeps every field of the base rule and swaps only
 * serialFormat. Defaults on extensionMode, addedComponentChars, secondAppId and hasSeparateSerial
 * let a preset leave out the fields it doesn't need.
 */
package app.epc

import gs1.AppId

/**
 * Rules for converting identifier fields to/from GS1 element strings.
 */
data class ElementStringRule(
    /** Number of components in the EPC body. */
    val componentCount: Int,
    /** Primary component's GS1 Application Identifier. */
    val firstAppId: AppId,
    /** Which extension-digit convention applies to the first component. */
    val extensionMode: ExtensionMode = ExtensionMode.NO_EXTENSION,
    /**
     * Whether the body has a check-digit component. SGTIN/SSCC/GRAI do; GIAI doesn't.
     */
    val hasCheckDigit: Boolean,
    /** Optional character counts of added components; null if there are none. */
    val addedComponentChars: List<Int>? = null,
    /** Number of pre-serial characters in the pre-serial component. */
    val preSerialLength: Int,
    /** Optional AI for the second component. */
    val secondAppId: AppId? = null,
    /** Whether serial is in a separate AI. */
    val hasSeparateSerial: Boolean = false,
    /** Serial format for decoding. */
    val serialFormat: SerialFormat,
) {
    /** Signals which GS1 extension-digit convention applies to a scheme. */
    enum class ExtensionMode {
        /** No extension-digit convention. */
        NO_EXTENSION,
        /** First component carries an extension digit. */
        EXTENSION,
        /** First component is zero-padded. */
        ZERO_PAD,
    }

    /**
     * A closed set of serial shapes, so a when over it can be exhaustive without an else branch.
     * The variants without parameters are objects. Those with a bound are plain classes, not data
     * classes, so two instances with the same bound are not equal under ==.
     */
    sealed interface SerialFormat {
        /**
         * The variant with no bound. Only sscc96 and giai96 choose it.
         */
        object NoSerial : SerialFormat
        /** Numeric serial up to [maxValue]. */
        class NumericRangeSerial(val maxValue: ULong) : SerialFormat
        /** Serial of a fixed length. */
        class FixedLengthSerial(val length: Int) : SerialFormat
        /**
         * Carries no length or value limit. gsrn96, gsrnp96 and giai202 choose it.
         */
        object AlphanumericSerial : SerialFormat
        /**
         * Holds an upper limit on character count, where FixedLengthSerial holds an exact count.
         * The presets here use 20 or 17.
         */
        class MaxLengthSerial(val maxLength: Int) : SerialFormat
    }

    /**
     * Each preset is one shared instance. A numeric cap written as (1UL shl n) - 1UL is the
     * largest n-bit value; for example, n = 38 gives 274877906943.
     */
    companion object {
        // ===== SGTIN =====
        val sgtin96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.sgtin(),
                extensionMode = ExtensionMode.EXTENSION,
                hasCheckDigit = true,
                preSerialLength = 14,
                secondAppId = AppId.secondTag(),
                hasSeparateSerial = true,
                // 38-bit cap.
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 38) - 1UL),
            )

        /**
         * Keeps sgtin96's AI, extension mode, 14 pre-serial characters and second AI. Only the
         * serial changes, from the numeric cap 274877906943 to at most 20 characters.
         */
        val sgtin198 =
            sgtin96.copy(
                serialFormat = SerialFormat.MaxLengthSerial(20),
            )

        // ===== SSCC =====
        val sscc96 =
            ElementStringRule(
                componentCount = 2,
                firstAppId = AppId.sscc(),
                extensionMode = ExtensionMode.EXTENSION,
                hasCheckDigit = true,
                preSerialLength = 18,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.NoSerial,
            )

        // ===== SGLN =====
        val sgln96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.sgln(),
                hasCheckDigit = true,
                preSerialLength = 13,
                secondAppId = AppId.secondSgln(),
                hasSeparateSerial = true,
                // 41 bits
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 41) - 1UL),
            )

        /**
         * Keeps sgln96's 13 pre-serial characters and second AI, and replaces the 41-bit cap
         * 2199023255551 with a 20-character limit.
         */
        val sgln195 =
            sgln96.copy(
                serialFormat = SerialFormat.MaxLengthSerial(20),
            )

        // ===== GRAI =====
        val grai96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.grai(),
                extensionMode = ExtensionMode.ZERO_PAD,
                hasCheckDigit = true,
                preSerialLength = 14,
                hasSeparateSerial = false,
                // 38-bit cap.
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 38) - 1UL),
            )

        /**
         * Inherits ZERO_PAD and the absence of a second AI from grai96. The 38-bit numeric cap
         * becomes a 20-character limit.
         */
        val grai170 =
            grai96.copy(
                serialFormat = SerialFormat.MaxLengthSerial(20),
            )

        // ===== GIAI =====
        val giai96 =
            ElementStringRule(
                componentCount = 2,
                firstAppId = AppId.giai(),
                hasCheckDigit = false,
                preSerialLength = 0,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.NoSerial,
            )

        /**
         * Keeps hasCheckDigit = false and preSerialLength = 0 from giai96. Only NoSerial is
         * swapped for AlphanumericSerial.
         */
        val giai202 =
            giai96.copy(
                serialFormat = SerialFormat.AlphanumericSerial,
            )

        // ===== GSRN =====
        val gsrn96 =
            ElementStringRule(
                componentCount = 2,
                firstAppId = AppId.gsrn(),
                hasCheckDigit = true,
                preSerialLength = 18,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.AlphanumericSerial,
            )

        // ===== GSRNP =====
        val gsrnp96 =
            ElementStringRule(
                componentCount = 2,
                firstAppId = AppId.gsrnp(),
                hasCheckDigit = true,
                preSerialLength = 18,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.AlphanumericSerial,
            )

        // ===== GDTI =====
        val gdti96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.gdti(),
                hasCheckDigit = true,
                preSerialLength = 13,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 41) - 1UL),
            )

        /**
         * Keeps gdti96's 13 pre-serial characters, and the 41-bit cap becomes a 17-character
         * limit.
         */
        val gdti113 =
            gdti96.copy(
                serialFormat = SerialFormat.MaxLengthSerial(17),
            )

        /**
         * Has the same field values as gdti113. Each holds its own MaxLengthSerial instance, and
         * that class uses identity equality, so gdti174 == gdti113 is false.
         */
        val gdti174 =
            gdti96.copy(
                serialFormat = SerialFormat.MaxLengthSerial(17),
            )

        // ===== CPI =====
        val cpi96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.cpi(),
                hasCheckDigit = false,
                preSerialLength = 0,
                secondAppId = AppId.secondCpi(),
                hasSeparateSerial = true,
                // 31 bits
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 31) - 1UL),
            )

        /**
         * Written out in full rather than copied from cpi96, but every field matches cpi96 except
         * the serial. It takes exactly 12 characters in place of the 31-bit cap 2147483647.
         */
        val cpiVar =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.cpi(),
                hasCheckDigit = false,
                preSerialLength = 0,
                secondAppId = AppId.secondCpi(),
                hasSeparateSerial = true,
                serialFormat = SerialFormat.FixedLengthSerial(12),
            )

        // ===== SGCN =====
        val sgcn96 =
            ElementStringRule(
                componentCount = 3,
                firstAppId = AppId.sgcn(),
                hasCheckDigit = true,
                preSerialLength = 13,
                hasSeparateSerial = false,
                serialFormat = SerialFormat.FixedLengthSerial(12),
            )

        // ===== ITIP =====
        val itip110 =
            ElementStringRule(
                componentCount = 4,
                firstAppId = AppId.itip(),
                extensionMode = ExtensionMode.EXTENSION,
                hasCheckDigit = true,
                addedComponentChars = listOf(2, 2),
                preSerialLength = 14,
                secondAppId = AppId.secondTag(),
                hasSeparateSerial = true,
                // 38-bit cap.
                serialFormat = SerialFormat.NumericRangeSerial((1UL shl 38) - 1UL),
            )

        /**
         * Keeps itip110's four components and its added components of 2 and 2 characters. Only the
         * 38-bit cap becomes a 20-character limit.
         */
        val itip212 = itip110.copy(serialFormat = SerialFormat.MaxLengthSerial(20))
    }
}
