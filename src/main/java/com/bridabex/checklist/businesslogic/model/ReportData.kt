/*
 * Holds a task name, employee, label and input, each a nullable string.
 */
package com.bridabex.checklist.businesslogic.model

data class ReportData(var taskName: String?, var employee: String?, var label: String?, var input: String?)
