/*
 * Stores one run of a task within a checklist run as a Room row in taskExecutions, with status,
 * times, elapsed seconds and the people involved.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import org.threeten.bp.LocalDateTime

/**
 * Both parent links cascade on delete, so removing a TaskMetaExec or ChecklistMetaExec row also
 * removes the executions that point to it.
 */
@Entity(
        foreignKeys = [
            ForeignKey(entity = TaskMetaExec::class, parentColumns = arrayOf("key"), childColumns = arrayOf("taskMetaExecKey"), onDelete = ForeignKey.CASCADE),
            ForeignKey(entity = ChecklistMetaExec::class, parentColumns = arrayOf("key"), childColumns = arrayOf("checklistMetaExecKey"), onDelete = ForeignKey.CASCADE)],
        tableName = "taskExecutions")
data class TaskExecution(

        @PrimaryKey @Expose var key: String = "",
        @Ignore @Expose var generatedKey: String = "",
        @Expose var taskMetaExecKey: String = "",
        @Expose var checklistMetaExecKey: String = "",
        @Expose var status: String = "InComplete",
        @Expose var startDate: LocalDateTime? = null,
        @Expose var completedSteps: String? = null,
        @Expose var endDate: LocalDateTime? = null,
        @Expose var runningTimeInSeconds: Long = 0,
        @Expose var employee: String? = null,
        @Expose var updatedBy: String? = null,
        @Expose var reviewer: String? = null) : SyncEntity()
