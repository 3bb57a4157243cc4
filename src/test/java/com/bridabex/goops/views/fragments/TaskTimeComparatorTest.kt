/*
 * Checks how TaskTimeComparator orders Task objects by their timeLimits window or startTime,
 * relying on sortedWith being stable so that tasks comparing equal keep their input order.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TaskTimeComparatorTest {

    private fun task(name: String, startTime: String? = null, timeLimits: String? = null) =
        Task().apply { this.name = name; this.startTime = startTime; this.timeLimits = timeLimits }

    private fun sortedNames(vararg tasks: Task) = tasks.sortedWith(TaskTimeComparator()).map { it.name }

    @Test
    fun tasksSortByTimeWindowOrStartTimeAndTiesKeepTheirOrder() {
        // In the expected order, the morning and allday windows come before the 09:30 start times,
        // the afternoon window falls between 09:30 and 13:15, and the two 09:30 tasks stay in
        // input order.
        assertEquals(
            listOf("morning", "allday", "early", "also early", "afternoon", "late"),
            sortedNames(
                task("late", "13:15"), task("afternoon", timeLimits = "afternoon"), task("early", "09:30"),
                task("morning", timeLimits = "morning"), task("also early", "09:30"), task("allday", timeLimits = "allday"),
            )
        )
    }

    @Test
    fun onlyAlldayIgnoresCaseATaskWithoutTimesComesFirstAndNonTasksThrow() {
        // AllDay at 23:30 sorts ahead of afternoon at 01:00, while Morning, capitalised, ends up
        // last; the task with neither value leads.
        assertEquals(
            listOf("no time", "AllDay", "afternoon", "Morning"),
            sortedNames(
                task("Morning", "23:00", "Morning"), task("AllDay", "23:30", "AllDay"),
                task("afternoon", "01:00", "afternoon"), task("no time"),
            )
        )
        // A String argument throws ClassCastException instead of being compared.
        assertThrows(ClassCastException::class.java) { TaskTimeComparator<Any>().compare("09:00", task("t", "10:00")) }
    }
}
