package appid

import app.barcode2.AppTable
import gs1.AppId
import gs1.date.DecoderOptions

/**
 * One application identifier of the TDS 2.0 table and how its value is laid out in bits: a
 * primary component and, for some identifiers, a secondary one.
 */
class AppRecord(val appId: AppId, val label: String, val primary: Component, val secondary: Component?) {

    class Component(val kind: Kind) {
        var minLength = 0
        var maxLength = 0
        var minCount = 0
        var maxCount = 0
        var length = 0
        var mode: Mode? = null

        /** Bits of a fixed-size value: an integer of `length` digits, a 16-bit date or a 27-bit date and time. */
        val bits: Int
            get() = when (kind) {
                Kind.DATE, Kind.PRIORITIZED_DATE -> 16
                Kind.DATE_TIME -> 27
                else -> DecoderOptions.bitLength(length)
            }

        /** The encoding indicator of a variable alphanumeric value. */
        val encodingBits: Int get() = 3

        /** Bits of the length indicator: enough to hold maxLength. */
        val lengthBits: Int get() = 32 - Integer.numberOfLeadingZeros(maxLength)

        val defaultLength: Int get() = maxLength
        val defaultCount: Int get() = maxLength

        enum class Kind {
            FIXED_LEN_NUM, FIXED_BIT_INT, DATE, DATE_TIME, PRIORITIZED_DATE, DELIM_NUM, VAR_LEN_AL_NUM,
            COUNTRY_CODE, VAR_LENG_INT_NO_ENC, DATE_OR_RANGE, VAR_DATE_TIME, OPTIONAL_MINUS, SINGLE_BIT;

            companion object {
                fun fromCode(code: Int): Kind? = entries.getOrNull(code)
            }
        }

        enum class Mode {
            FIXED, VARIABLE;

            companion object {
                fun fromCode(code: Int): Mode? = entries.getOrNull(code)
            }
        }
    }

    companion object {
        /** Every identifier of the table, read once on first use. */
        val registry: Map<AppId, AppRecord> by lazy { AppTable.loadAll() }
    }
}

/** The first two digits of an identifier, and how many further digits follow them. */
class AppIdPrefix(val extraBits: Int) {
    companion object {
        val registry: Map<String, AppIdPrefix> by lazy {
            AppRecord.registry.keys.associate { it.code.substring(0, 2) to AppIdPrefix(it.code.length - 2) }
        }
    }
}
