/*
 * Enumerates pricing restrictions by numeric code, parses them from string codes and maps each to
 * the matching PricingSchemeRule.
 */
package app.pricing2

import com.telrevio.scanprintworkflow.enums.PricingSchemeRule

enum class PricingRestriction(val code: Int) {
    NO_RESTRICTION(1),
    START_DATE_RESTRICTION(2),
    START_AND_END_DATE_RESTRICTION(3);

    companion object {
        /**
         * Matches exact decimal text: "3" gives START_AND_END_DATE_RESTRICTION, while null, "03"
         * or any unknown code falls back to NO_RESTRICTION.
         */
        fun fromString(code: String?): PricingRestriction {
            return when {
                code == START_DATE_RESTRICTION.code.toString() -> START_DATE_RESTRICTION
                code == START_AND_END_DATE_RESTRICTION.code.toString() -> START_AND_END_DATE_RESTRICTION
                else -> NO_RESTRICTION
            }
        }
    }

    /**
     * Maps by identical name; the exhaustive when stops compiling if a new constant is left
     * unmapped.
     */
    fun toRule(): PricingSchemeRule {
        return when (this) {
            NO_RESTRICTION -> PricingSchemeRule.NO_RESTRICTION
            START_DATE_RESTRICTION -> PricingSchemeRule.START_DATE_RESTRICTION
            START_AND_END_DATE_RESTRICTION -> PricingSchemeRule.START_AND_END_DATE_RESTRICTION
        }
    }
}
