/*
 * Holds one checklist's settings, with tasks in a String-keyed map and in a separate list that
 * nothing here keeps in step with the map.
 */
package com.bridabex.checklistapp.base

import java.util.Collections

open class CheckList {
    var category = ""
    var defaultAssignee: User? = null
    var enabled: Boolean? = null
    var name = ""
    var recurrence = ""
    var timeConstraint = ""
    var tasks = HashMap<String, Task>()

    var taskList = ArrayList<Task>()
        get() {
            // Sorts the stored list in place by Task's natural order on every read, so callers
            // always see it ordered.
            Collections.sort(field)
            return field
        }

    companion object {
        const val DEFAULT_DATE_FORMAT = "MM-yyyy"
    }

    constructor() {}
    constructor(name: String, tasks: HashMap<String, Task>, category: String) {
        this.name = name
        this.tasks = tasks
        this.category = category
    }
}
