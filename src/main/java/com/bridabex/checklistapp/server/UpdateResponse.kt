/*
 * Pairs a status string with an optional ErrorUpdateWrapper, both defaulting to empty.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose

data class UpdateResponse(
    @Expose
    val status:String = "",
    @Expose
    val result: ErrorUpdateWrapper? = null

)
