/*
 * Holds a nullable media URL, marked @Expose for Gson's annotation-based filtering.
 */
package com.bridabex.checklist.service.retrofit

import com.google.gson.annotations.Expose

data class ImageUpdateWrapper(
    @Expose var mediaUrl: String?
)
