/*
 * Mutable business-model checklist that keeps tasks both in a keyed map and in a separate list.
 * The secondary constructor fills only the map, so taskList stays empty until it is assigned.
 */
package com.bridabex.checklist.businesslogic.model

import java.util.Collections

open class CheckList {

    companion object {
        const val DEFAULT_DATE_FORMAT = "MM-yyyy"
    }

    var name = ""
    var category = ""
    var recurrence = ""
    var timeConstraint = ""
    var tasks: HashMap<String, Task> = hashMapOf()
    var taskList: ArrayList<Task> = arrayListOf()
        get() {
            // Every read sorts the stored list in place using Task's compareTo, so the backing
            // list itself is reordered.
            Collections.sort(field) // sort tasks by their natural order
            return field

        }
    var enabled: Boolean? = null
    var defaultAssignee: User? = null

    constructor()

    constructor(name: String, tasks: HashMap<String, Task>, category: String) {
        this.name = name
        this.tasks = tasks
        this.category = category
    }
}
