/*
 * Numeric codes 0 to 2 select how many time fields follow.
 */
package gs1.date

enum class PrecisionType(val code: Int) {
    YYMMDDHH(0), YYMMDDHHMM(1), YYMMDDHHMMSS(2);

    companion object {
        fun fromCode(code: Int) = values().find { it.code == code }
    }
}
