/*
 * Orders tasks by ascending taskTime with compareValues, so a null time sorts before any value;
 * arguments must be Tasks.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Task

import kotlin.comparisons.compareValues

class TaskTimeComparator<T>: java.util.Comparator<T> {
    override fun compare(task1: T, task2: T): Int  {
        val taskTime1 = (task1 as Task).taskTime
        val taskTime2 = (task2 as Task).taskTime
        return compareValues(taskTime1, taskTime2)
    }
}
