/*
 * Gson response model that pairs a status string and status code with a release-notes wrapper.
 */
package com.bridabex.appupdate.model

import com.google.gson.annotations.Expose

data class ApiGenericMainResponse(

    @Expose
    val status: String,

    @Expose
    val results: AppReleaseNotesWrapper,

    @Expose
    val statusCode: Int
)
