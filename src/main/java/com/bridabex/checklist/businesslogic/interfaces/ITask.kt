/*
 * Describes a task with a name, a User assignee, a tag, input strings and business-model Steps.
 */
package com.bridabex.checklist.businesslogic.interfaces

import com.bridabex.checklist.businesslogic.model.Step
import com.bridabex.checklist.businesslogic.model.User

interface ITask {

    val name: String

    val assignee: User

    val tag: String

    val inputs: ArrayList<String>

    val steps: ArrayList<Step>
}
