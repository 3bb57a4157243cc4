/*
 * Weekday enum that pairs a three-letter name with a number from 0 for Monday to 6 for Sunday;
 * fromInt returns null for any number outside that range.
 */
package com.bridabex.goops.utilities

enum class DayOfWeek(val dayName: String, val dayNumber: Int) {
    MONDAY("Mon", 0),
    TUESDAY("Tue", 1),
    WEDNESDAY("Wed", 2),
    THURSDAY("Thu", 3),
    FRIDAY("Fri", 4),
    SATURDAY("Sat", 5),
    SUNDAY("Sun", 6);

    companion object {
        private val map = DayOfWeekChecklist.values().associateBy(DayOfWeekChecklist::dayNumber)
        fun fromInt(dayNumber: Int) = map[dayNumber]
    }
}
