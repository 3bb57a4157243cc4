/*
 * Holds one error entry made of a numeric code and its message.
 */
package com.bridabex.checklistapp.server

data class ErrorUpdate(
    val code: Int,
    val message: String
)
