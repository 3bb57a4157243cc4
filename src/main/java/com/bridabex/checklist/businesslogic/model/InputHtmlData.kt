/*
 * Pairs an employee name with a map from string keys to nullable values.
 */
package com.bridabex.checklist.businesslogic.model

data class InputHtmlData(
    var employeeName: String?,
    var inputMap: MutableMap<String, String?>?
)
