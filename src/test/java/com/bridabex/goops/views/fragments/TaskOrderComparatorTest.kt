/*
 * Checks TaskOrderComparator. Orders -1, 2, 2 and 9 come out ascending, and the two order-2 tasks
 * keep their input order because sortedWith is a stable sort. Comparing an Int with a Task throws
 * ClassCastException.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TaskOrderComparatorTest {
    private fun task(name: String, order: Int) = Task().apply { this.name = name; this.order = order }

    @Test
    fun tasksSortByAscendingOrderTiesKeepTheirPlaceAndNonTasksThrow() {
        assertEquals(listOf("first", "second", "also second", "last"),
            listOf(task("last", 9), task("second", 2), task("first", -1), task("also second", 2))
                .sortedWith(TaskOrderComparator()).map { it.name })
        assertThrows(ClassCastException::class.java) { TaskOrderComparator<Any>().compare(1, task("t", 1)) }
    }
}
