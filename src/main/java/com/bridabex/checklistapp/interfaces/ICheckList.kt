/*
 * Describes a named checklist in a category, with its list of tasks.
 */
package com.bridabex.checklistapp.interfaces

import com.bridabex.checklistapp.base.Task

interface ICheckList {
    val category: String
    val name: String
    val taskList: List<Task>
}
