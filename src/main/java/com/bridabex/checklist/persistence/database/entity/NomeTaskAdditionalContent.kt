/*
 * Extra titled content attached to a task by taskKey. The HTML body is read from and written to
 * the JSON name content.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NomeTaskAdditionalContent(
    @Expose val key: String,
    @Expose val taskKey: String?,
    @Expose var title: String?,
    @Expose var subTitle: String?,
    @Expose @SerializedName("content") var htmlDescription: String?
) : NomeSyncEntity()
