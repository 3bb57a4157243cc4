/*
 * Carries the uploaded media URL, which is nullable and exposed to Gson.
 */
package com.bridabex.checklistapp.server

import com.google.gson.annotations.Expose

data class ImageUpdateWrapper(
        @Expose
        var mediaUrl: String?
)
