/*
 * Value holder for a task's label, employee names and inputs, where equality and copy cover all
 * four nullable properties.
 */
package com.bridabex.checklist.businesslogic.model

data class EmployeeHtmlData(
    var taskName: String?,
    var label: String?,
    val employeeList: List<String>?,
    var inputList: ArrayList<String>?
)
