/*
 * Converts integer codes 0 to 3 into recurrence periods, and any other code, including 4, yields
 * Unknown.
 */
package model

enum class Recurrence(var code: Int) {
    Daily(0),
    Weekly(1),
    Monthly(2),
    Yearly(3),
    Unknown(4);

    companion object {
        fun fromCode(code: Int): Recurrence {
            return when (code) {
                0 -> Daily
                1 -> Weekly
                2 -> Monthly
                3 -> Yearly
                else -> Unknown
            }
        }
    }
}
