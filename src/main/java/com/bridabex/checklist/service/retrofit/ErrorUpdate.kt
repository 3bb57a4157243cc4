/*
 * Holds one error entry: a numeric code and its message text.
 */
package com.bridabex.checklist.service.retrofit

data class ErrorUpdate(val code: Int, val message: String)
