/*
 * Gson model holding an optional release-note template string, which stays null when the JSON
 * omits it.
 */
package com.bridabex.appupdate.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppReleaseNotesWrapper(

    @SerializedName("releaseNoteTemplate")
    @Expose
    var releaseNoteTemplate: String? = null
)
