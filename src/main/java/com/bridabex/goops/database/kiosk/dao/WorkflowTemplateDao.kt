/*
 * Room reads of workflow_template. The three version_key queries share one filter and return the
 * full list, a batch capped at five rows, and a count of the same rows. COUNT(workflow_key) skips
 * rows whose workflow_key is null.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.sync.workflows.WorkflowTemplate

@Dao
abstract class WorkflowTemplateDao : BaseDao<WorkflowTemplate> {
    @Query("SELECT * FROM workflow_template")
    abstract fun findAll(): List<WorkflowTemplate>

    /**
     * A null workflowKey compares as SQL NULL and matches nothing, so it returns null, as an
     * unknown key does.
     */
    @Query("SELECT workflow_category FROM workflow_template WHERE workflow_key = :workflowKey")
    abstract fun getWorkflowCategory(workflowKey: String?): String?

    @Query("SELECT * FROM workflow_template WHERE version_key = ''")
    abstract fun getAllWorkflowsNotDownloaded(): List<WorkflowTemplate>

    @Query("SELECT * FROM workflow_template WHERE version_key = '' LIMIT 5")
    abstract fun getAllWorkflowsNotDownloadedFiveTimes(): List<WorkflowTemplate>

    @Query("SELECT COUNT(workflow_key) FROM workflow_template WHERE version_key = ''")
    abstract fun getNumberOfWorkflowsNotDownloaded(): Int
}
