/*
 * Describes one workflow version with a workflowKey, a file link read from fileLink or link, and
 * string version bounds.
 */
package com.bridabex.goops.database.entity.sync.workflows

import com.google.gson.annotations.SerializedName

/**
 * Unlike WorkflowTemplate, link, minVersion and maxVersion have no defaults, so code that builds
 * one must pass each.
 */
data class WorkflowVersion(
    @SerializedName("key")
    val key: String,
    @SerializedName("workflowKey")
    val workflowKey: String,
    @SerializedName(value = "fileLink", alternate = ["link"])
    val link: String?,
    @SerializedName("minVersion")
    val minVersion: String?,
    @SerializedName("maxVersion")
    val maxVersion: String?,
    @SerializedName("isRemoved")
    val isRemoved: Boolean? = false,
    var json: String? = null,
    var isWorkflowDownloaded: Boolean? = false,
    var numberOfAttempts: Int? = 0
)
