/*
 * Wraps a list of ErrorUpdate entries under the "errors" field.
 */
package com.bridabex.checklistapp.server

data class ErrorUpdateWrapper(
        val errors: List<ErrorUpdate>
)
