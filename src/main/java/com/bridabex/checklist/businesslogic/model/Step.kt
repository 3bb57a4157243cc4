/*
 * One step of a task, with an optional duration in milliseconds and a description, sorted by its
 * order.
 */
package com.bridabex.checklist.businesslogic.model

class Step() : Comparable<Step> {
    /**
     * 3600 * 1000 = 3,600,000 ms, which is one hour.
     */
    val DEFAULT_TIME = (3600 * 1000).toLong()

    // in millisecond
    var timeInMilliseconds: Long? = null

    var description: String? = null

    var order: Int = 0

    constructor(timeInMilliseconds: Long, description: String, order: Int) : this() {
        this.description = description
        this.timeInMilliseconds = timeInMilliseconds
        this.order = order
    }

    override fun toString(): String {
        return "description: $description\ntimeInMilliseconds: $timeInMilliseconds" + "order: $order\n"
    }

    /**
     * Sorts ascending by order, so order 2 against order 5 gives -3.
     */
    override fun compareTo(other: Step): Int {
        return order - other.order
    }


}
