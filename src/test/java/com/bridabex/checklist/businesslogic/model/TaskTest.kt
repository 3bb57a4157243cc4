/*
 * Checks the checklist Task model and CheckList. Tasks in a list order by start time, or else by
 * their order number. timeLimits names turn into a shown time range. The time validator is strict.
 * start and end notify a registered task listener.
 */
package com.bridabex.checklist.businesslogic.model

import com.bridabex.checklist.businesslogic.interfaces.ITaskCallback
import com.bridabex.checklist.businesslogic.interfaces.IUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskTest {

    private fun task(name: String, startTime: String? = null, order: Int = 0, timeLimits: String? = null) = Task().apply {
        this.name = name
        this.startTime = startTime
        this.order = order
        this.timeLimits = timeLimits
    }

    @Test
    fun aCheckListReadsItsTasksByStartTimeOrElseByOrder() {
        val timed = CheckList().apply { taskList = arrayListOf(task("noon", "12:00"), task("dawn", "04:30"), task("late", "23:59")) }
        // Reading taskList back gives the tasks sorted by their HH:mm start strings: 04:30, then
        // 12:00, then 23:59.
        assertEquals(listOf("dawn", "noon", "late"), timed.taskList.map { it.name })

        val untimed = CheckList().apply { taskList = arrayListOf(task("c", order = 3), task("a", order = 1), task("b", order = 2)) }
        assertEquals(listOf("a", "b", "c"), untimed.taskList.map { it.name })

        // A timed task sorts before an untimed one, even when the untimed one's order is negative.
        assertTrue(task("late", "23:59") < task("untimed", order = -5))
    }

    @Test
    fun theTimeLimitNamesGiveTheirRangesAndAnythingElseTheStartTime() {
        assertEquals("12:00 - 22:00", task("t", "08:15", timeLimits = "afternoon").taskTime)
        assertEquals("04:00 - 12:00", task("t", "08:15", timeLimits = "morning").taskTime)
        assertEquals("04:00 - 22:00", task("t", "08:15", timeLimits = "AllDay").taskTime)
        // The names match case-sensitively, so "Morning" is not "morning" and the start time is
        // shown instead of a range.
        assertEquals("08:15", task("t", "08:15", timeLimits = "Morning").taskTime)
        // With neither a start time nor a limit name, the text is empty rather than null.
        assertEquals("", task("t").taskTime)
    }

    @Test
    fun theDateValidatorIsStrictAndRefusesNull() {
        val validator = Task.DateValidator()
        assertTrue(validator.isThisDateValid("10:30", Task.TIME_FORMAT))
        // Minute 75 is refused, so the parse does not roll the extra minutes into the hour.
        assertFalse(validator.isThisDateValid("10:75", Task.TIME_FORMAT))
        assertFalse(validator.isThisDateValid(null, Task.TIME_FORMAT))
    }

    @Test
    fun startingAndEndingATaskTellItsListener() {
        val events = mutableListOf<String>()
        val task = task("clean")
        task.setTaskListener(object : ITaskCallback {
            override fun onTaskStarted(task: Task) { events += "started ${task.name}" }
            override fun onTaskEnded(task: Task) { events += "ended ${task.name}" }
            override fun onTaskAssigned(task: Task, assignee: IUser) {}
        })
        task.start()
        task.end()
        assertEquals(listOf("started clean", "ended clean"), events)
    }
}
