/*
 * Room data-access object for task_user_assignment_changes rows. Most of its queries apply no
 * location or status filter. It counts every row, lists rows per task or in created order, and
 * deletes all of them at once. Two queries by creation window return TaskUserAssignmentAssoc, and
 * one of them reads the assoc table itself.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentChanges
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

@Dao
abstract class TaskUserAssignmentChangesDao : BaseDao<TaskUserAssignmentChanges> {

    @Query("SELECT count(*) FROM task_user_assignment_changes")
    abstract fun getNumberOfUnsavedChanges(): Int

    @Query("SELECT * FROM task_user_assignment_changes WHERE task_key= :taskKey")
    abstract fun getUnsavedChangesForTask(taskKey: String): List<TaskUserAssignmentChanges>

    /**
     * Overload that runs the same query as the one-argument version.
     */
    @Query("SELECT * FROM task_user_assignment_changes WHERE task_key= :taskKey")
    abstract fun getUnsavedChangesForTask(
        taskKey: String,
        startTime: LocalTime?=null
    ): List<TaskUserAssignmentChanges>

    @Query("SELECT * FROM task_user_assignment_changes ORDER BY created_dt ASC")
    abstract fun getUnsavedChanges(): List<TaskUserAssignmentChanges>

    /**
     * Removes every row in the table, with no filter.
     */
    @Query("DELETE FROM task_user_assignment_changes")
    abstract fun deleteUnsavedChanges()

    @Query("SELECT * FROM task_user_assignment_assoc WHERE task_key IN (:taskKeyList) AND location_id = :locationId AND sync_status !=3 AND created_dt BETWEEN :startOfMonth AND :endOfMonth ORDER BY created_dt ASC")
    abstract fun getTaskAssignmentByTaskID(
        taskKeyList: List<String>,
        locationId: String,
        startOfMonth: LocalDateTime,
        endOfMonth: LocalDateTime
    ): List<TaskUserAssignmentAssoc>

    /**
     * Reads the changes table with both range ends included, and Room maps its columns by name
     * onto TaskUserAssignmentAssoc.
     */
    @Query("SELECT * FROM task_user_assignment_changes WHERE created_dt BETWEEN :createdDate AND :endOfCreatedDate AND location_id=:locationId AND sync_status !=3")
    abstract fun getTaskAssignmentChangesByCreatedDate(
        locationId: String,
        createdDate: LocalDateTime,
        endOfCreatedDate: LocalDateTime
    ): List<TaskUserAssignmentAssoc>
}
