/*
 * Upload reply holding a status string and an optional result with the URL.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose

data class ImageUploadResponse(
        @Expose
        val status: String,
        @Expose
        val result: ImageUpdateWrapper?
)
