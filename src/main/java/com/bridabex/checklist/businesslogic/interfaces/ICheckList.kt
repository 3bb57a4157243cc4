/*
 * Describes a named, categorized checklist that exposes a mutable list of persistence-entity Task
 * rows.
 */
package com.bridabex.checklist.businesslogic.interfaces

import com.bridabex.checklist.persistence.database.entity.Task

interface ICheckList {

    val name: String

    val category: String

    val taskList: MutableList<Task>
}
