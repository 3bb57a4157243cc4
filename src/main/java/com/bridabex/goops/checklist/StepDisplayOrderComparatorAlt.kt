/*
 * Orders TaskStepMetaExec items by displayOrder, and any other argument type throws
 * ClassCastException at the cast.
 */
package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec

class StepDisplayOrderComparatorAlt : Comparator<Any?>
{
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as TaskStepMetaExec).displayOrder, (o2 as TaskStepMetaExec).displayOrder)
    }
}
