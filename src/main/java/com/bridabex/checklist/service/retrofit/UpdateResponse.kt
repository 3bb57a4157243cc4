package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

/**
 * Gson may leave either field null when its key is absent.
 */
data class UpdateResponse(
    @Expose val status: String,
    @Expose val result: ErrorUpdateWrapper?
)
