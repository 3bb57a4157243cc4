/*
 * Describes one workflow template; Gson reads the file link from either fileLink or link. json,
 * isWorkflowDownloaded and numberOfAttempts have no SerializedName, so they map by their own
 * names.
 */
package com.bridabex.goops.database.entity.sync.workflows

import com.google.gson.annotations.SerializedName

data class WorkflowTemplate(
    @SerializedName("key")
    val key: String,
    @SerializedName(value = "fileLink", alternate = ["link"])
    val fileLink: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("isRemoved")
    val isRemoved: Boolean? = false,
    var json: String? = null,
    var isWorkflowDownloaded: Boolean? = false,
    var numberOfAttempts: Int? = 0
)
