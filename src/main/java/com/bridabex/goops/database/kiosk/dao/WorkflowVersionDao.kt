/*
 * Room reads of workflow_version: the versions of one workflow, all rows as a list or as LiveData,
 * and rows whose datePublished is empty, either in full or capped at five.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.sync.workflows.WorkflowVersion

@Dao
abstract class WorkflowVersionDao : BaseDao<WorkflowVersion> {
    @Query("SELECT * FROM workflow_version WHERE workflow_key = :workflowKey")
    abstract fun getWorkflowVersions(workflowKey: String): List<WorkflowVersion>

    /**
     * Room runs this query off the main thread and emits again whenever workflow_version changes.
     */
    @Query("SELECT * FROM workflow_version")
    abstract fun findAllAsLiveData(): LiveData<List<WorkflowVersion>>

    @Query("SELECT * FROM workflow_version")
    abstract fun findAll(): List<WorkflowVersion>

    /**
     * IS '' is false for a NULL datePublished, so such rows are left out.
     */
    @Query("SELECT * FROM workflow_version WHERE datePublished IS ''")
    abstract fun getAllWorkflowsNotDownloaded(): List<WorkflowVersion>

    @Query("SELECT * FROM workflow_version WHERE datePublished IS '' LIMIT 5")
    abstract fun getAllWorkflowsNotDownloadedFiveTimes(): List<WorkflowVersion>
}
