/*
 * Orders TaskReport items by their input metadata's displayOrder, and a non-TaskReport argument
 * throws ClassCastException at the cast.
 */
package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.viewmodels.TaskReport

class TaskReportOrderComparator : Comparator<Any?>
{
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as TaskReport).taskInputMetaExec.displayOrder, (o2 as TaskReport).taskInputMetaExec.displayOrder)
    }
}
