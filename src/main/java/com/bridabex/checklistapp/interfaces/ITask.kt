/*
 * A task with a name, a tag, mutable lists of steps and input strings, and an assigned user.
 */
package com.bridabex.checklistapp.interfaces

import com.bridabex.checklistapp.base.Step
import com.bridabex.checklistapp.base.User

import java.util.ArrayList

interface ITask {

    val name: String
    val tag: String
    val steps: ArrayList<Step>
    val inputs: ArrayList<String>
    val assignee: User
}
