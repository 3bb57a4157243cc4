/*
 * Orders tasks by ascending order value; each argument is cast to Task, so any other type throws.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Task

import kotlin.comparisons.compareValues

class TaskOrderComparator<T>: java.util.Comparator<T> {
    override fun compare(task1: T, task2: T): Int  {
        return compareValues((task1 as Task).order, (task2 as Task).order)
    }
}
