/*
 * Weekday enum with three-letter names and numbers 0 to 6. fromInt uses a map built once from
 * values(), so a lookup costs no scan, and an unknown number gives null.
 */
package com.bridabex.goops.utilities

enum class DayOfWeekChecklist(val dayName: String, val dayNumber: Int) {
    MONDAY("Mon", 0),
    TUESDAY("Tue", 1),
    WEDNESDAY("Wed", 2),
    THURSDAY("Thu", 3),
    FRIDAY("Fri", 4),
    SATURDAY("Sat", 5),
    SUNDAY("Sun", 6);

    companion object {
        private val map = values().associateBy(DayOfWeekChecklist::dayNumber)
        fun fromInt(dayNumber: Int) = map[dayNumber]
    }
}
