/*
 * Orders steps by ascending order value; each argument is cast to Step, so any other type throws.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Step

import kotlin.comparisons.compareValues

class StepOrderComparator<T>: java.util.Comparator<T> {
    override fun compare(step1: T, step2: T): Int  {
        return compareValues((step1 as Step).order, (step2 as Step).order)
    }
}
