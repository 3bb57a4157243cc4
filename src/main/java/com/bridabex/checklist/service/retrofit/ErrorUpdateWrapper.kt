/*
 * Groups a list of ErrorUpdate entries under the errors field.
 */
package com.bridabex.checklist.service.retrofit

data class ErrorUpdateWrapper(val errors: List<ErrorUpdate>)
