/*
 * Wraps an optional OkHttp RequestBody, held as image, for an upload.
 */
package com.bridabex.checklistapp.server

import okhttp3.RequestBody
import retrofit2.http.Body

data class UploadRequest(@Body var image: RequestBody? = null)
