/*
 * Pairs three date restriction rules with numeric codes and parses a code's text back into a rule.
 */
package com.telrevio.scanprintworkflow.enums

enum class PricingSchemeRule(val value: Int) {
    NO_RESTRICTION(1),
    START_DATE_RESTRICTION(2),
    START_AND_END_DATE_RESTRICTION(3);

    companion object {
        fun fromString(value: String?): PricingSchemeRule {
            // Only an exact text match counts: "3" gives START_AND_END_DATE_RESTRICTION, while
            // null, "1" or "02" fall through to NO_RESTRICTION.
            return when (value) {
                START_DATE_RESTRICTION.value.toString() -> START_DATE_RESTRICTION
                START_AND_END_DATE_RESTRICTION.value.toString() -> START_AND_END_DATE_RESTRICTION
                else -> NO_RESTRICTION
            }
        }
    }
}
