package com.bridabex.checklist.service.retrofit

import okhttp3.C_2

/**
 * Upload request body; image stays null unless assigned.
 */
data class UploadRequest(
        var image: C_2? = null
)
