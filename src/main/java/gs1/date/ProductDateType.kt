/*
 * Enumerates kinds of product date by numeric code, mapping each to an AppId constant used as its
 * label. decodePrioritizedDate reads a 4-bit code, but only codes 0 to 6 exist here; fromCode
 * returns null for the rest.
 */
package gs1.date

import gs1.AppId

internal enum class ProductDateType(internal val code: UByte) {
    PRODUCTION(0u),
    PACKING(1u),
    BEST_BEFORE(2u),
    SELL_BY(3u),
    EXPIRATION(4u),
    FIRST_FREEZE(5u),
    HARVEST(6u),
    ;

    fun getLabel() = when (this) {
        PRODUCTION -> AppId.PRODUCTION_DATE
        PACKING -> AppId.PACKING_DATE
        BEST_BEFORE -> AppId.BEST_BEFORE_DATE
        SELL_BY -> AppId.SELL_BY_DATE
        EXPIRATION -> AppId.EXPIRATION_DATE
        FIRST_FREEZE -> AppId.FIRST_FREEZE_DATE
        HARVEST -> AppId.HARVEST_DATE
    }

    companion object {

        internal fun fromCode(code: UByte) = values().find { it.code == code }
    }
}
