/*
 * A response model whose status and nullable result fields are both marked with Gson's @Expose.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

data class UploadResponse(
        @Expose
        val status: String,
        @Expose
        val result: ErrorUpdateWrapper?
)
