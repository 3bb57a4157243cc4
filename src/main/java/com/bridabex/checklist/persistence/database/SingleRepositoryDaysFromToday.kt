/*
 * Predicate that keeps day numbers at or after todayDay; with todayDay 5, day 5 passes and day 4
 * fails.
 */
package com.bridabex.checklist.persistence.database

internal class SingleRepositoryDaysFromToday(
        private val todayDay: Int) : (Int) -> Boolean {

    override operator fun invoke(day: Int): Boolean {
        return day >= todayDay
    }

}
