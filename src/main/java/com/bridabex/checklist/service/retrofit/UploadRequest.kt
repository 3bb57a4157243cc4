/*
 * Holds an optional OkHttp request body named image.
 */
package com.bridabex.checklist.service.retrofit

import okhttp3.RequestBody

data class UploadRequest(
        var image: RequestBody? = null
)
