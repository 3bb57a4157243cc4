/*
 * Groups the workflow templates and versions of a sync payload; both lists are nullable with no
 * default, so callers must handle null.
 */
package com.bridabex.goops.database.entity.sync.workflows

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.PortalDataInterface

data class WorkflowData(
    @SerializedName("workflowTemplatesArray")
    val workflowTemplates: List<WorkflowTemplate>?,
    @SerializedName("workflowVersionsArray")
    val workflowVersions: List<WorkflowVersion>?
): PortalDataInterface
