package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

/**
 * When a key is absent, Gson leaves the field at its default: status is empty and result is null.
 */
data class UpdateResponse(
    @Expose val status: String = "",
    @Expose val result: ErrorUpdateWrapper? = null
)
