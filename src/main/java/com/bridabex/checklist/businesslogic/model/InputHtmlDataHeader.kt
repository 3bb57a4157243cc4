/*
 * Groups a task's name, optional description, nullable input keys and input rows with two
 * percentage values and a column span.
 */
package com.bridabex.checklist.businesslogic.model

data class InputHtmlDataHeader(
    var taskName: String,
    var taskDescription: String? = null,
    var inputkeys: List<String>?,
    var inputData: List<InputHtmlData>,
    var questionPercentage: Float,
    var answerPercentage: Float,
    var colSpan: Int
)
