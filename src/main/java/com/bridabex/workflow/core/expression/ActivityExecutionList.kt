package com.bridabex.workflow.core.expression

import com.bridabex.workflow.core.runtime.models.Node

/**
 * This is a wrapper used to apply operations on [Node]s through liquid expressions.
 * @param list An instance of [Node]s
 */
class ActivityExecutionList constructor(list: List<Node>) : DynamicList<Node>(list) {

    /**
     * The same list is passed to the parent, so iteration and listItems see the same nodes.
     */
    override val listItems = list

    /**
     * Filters the [Node]s which have been executed from [listItems]
     * @return A new instance of [ActivityExecutionList] containing only executed
     */
    fun filterExecuted(): ActivityExecutionList {
        // Each filter returns a new wrapper, so results can be chained in liquid, e.g.
        // executed.last.
        return ActivityExecutionList(
            listItems
                .filter { it.executionStatus == Node.ExecutionStatus.Executed }
        )
    }

    /**
     * Filters the [Node]s which have been blocked from [listItems]
     * @return A new instance of [ActivityExecutionList] containing only blocked
     */
    fun filterBlocked(): ActivityExecutionList {
        return ActivityExecutionList(
            listItems
                .filter { it.executionStatus == Node.ExecutionStatus.Blocked }
        )
    }

    /**
     * Filters the [Node]s which have been cancelled from [listItems]
     * @return A new instance of [ActivityExecutionList] containing only cancelled
     */
    fun filterCancelled(): ActivityExecutionList {
        return ActivityExecutionList(
            listItems
                .filter { it.executionStatus == Node.ExecutionStatus.Cancelled }
        )
    }

    /**
     * Returns false for an empty list; exposed to templates under the hasExecuted key.
     */
    fun hasExecuted(): Boolean =
        listItems.any { (it as Node).executionStatus == Node.ExecutionStatus.Executed }

    fun hasBlocked(): Boolean =
        listItems.any { (it as Node).executionStatus == Node.ExecutionStatus.Blocked }

    /**
     * Names not listed here fall back to first, last or numeric indexing in DynamicList.
     */
    override suspend fun dynamic2Get(index: Any?): Any? {
        return when (index) {
            "hasExecuted" -> hasExecuted()
            "hasBlocked" -> hasBlocked()
            "executed" -> filterExecuted()
            "blocked" -> filterBlocked()
            "cancelled" -> filterCancelled()
            else -> super.dynamic2Get(index)
        }
    }
}
