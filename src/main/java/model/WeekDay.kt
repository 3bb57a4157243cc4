/*
 * Converts between week days and their numbers from 1 (Sunday) to 7 (Saturday), comma-separated
 * strings and bitmasks. parseDays and toCsv turn a set to and from text such as "2,4", while
 * toBitmask packs a set into an integer.
 */
package model

import android.text.TextUtils

enum class WeekDay(val dayNumber: Int) {
    Sunday(1),
    Monday(2),
    Tuesday(3),
    Wednesday(4),
    Thursday(5),
    Friday(6),
    Saturday(7),
    Unknown(8);

    companion object {
        fun allDays(): HashSet<WeekDay> {
            return hashSetOf(Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday)
        }

        fun parseDays(fromString: String): HashSet<WeekDay> {
            // An empty string or "0" means no days are selected.
            if (TextUtils.isEmpty(fromString) || fromString.equals("0", ignoreCase = true)) {
                return HashSet()
            }
            val numbers = fromString.split(",")
            val days = HashSet<WeekDay>()
            for (number in numbers) {
                // Non-numeric parts, including ones with spaces, make toInt throw
                // NumberFormatException, and numbers outside 1 to 7 add Unknown.
                days.add(fromNumber(number.toInt()))
            }
            return days
        }

        fun fromNumber(num: Int): WeekDay {
            return when (num) {
                1 -> Sunday
                2 -> Monday
                3 -> Tuesday
                4 -> Wednesday
                5 -> Thursday
                6 -> Friday
                7 -> Saturday
                else -> Unknown
            }
        }

        fun toBitmask(dayOfWeekSet: Set<WeekDay>): Int {
            var bitmask = 0
            for (dayOfWeek in dayOfWeekSet) {
                // Each day sets bit dayNumber, so bit 0 stays clear: Monday and Wednesday give (1
                // shl 2) or (1 shl 4) = 20.
                bitmask = bitmask or (1 shl dayOfWeek.dayNumber)
            }
            return bitmask
        }

        fun toCsv(days: Set<WeekDay>?): String {
            val daysList = ArrayList(days!!)

            // Sorting follows declaration order, which matches dayNumber, so {Friday, Monday}
            // becomes "2,6".
            daysList.sort()

            val stringDaysList = ArrayList<String>()
            for (day in daysList) {
                stringDaysList.add(day.dayNumber.toString())
            }
            return TextUtils.join(",", stringDaysList)
        }
    }
}
