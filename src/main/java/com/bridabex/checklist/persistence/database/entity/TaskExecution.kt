/*
 * Defines the Room row for one task's execution within a checklist execution. It links by
 * checklistMetaExecKey to a ChecklistMetaExec row, and deleting that row cascades to this one.
 * Lookups by key, taskMetaExecKey and checklistMetaExecKey are indexed. Every column carries
 * @Expose, so a Gson instance limited to exposed fields serializes all of them.
 */
package com.bridabex.checklist.persistence.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Deleting a ChecklistMetaExec deletes its task executions; checklistMetaExecKey is indexed so
 * that cascade needs no full table scan.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = ChecklistMetaExec::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("checklistMetaExecKey"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        (Index(value = ["key"])),
        (Index(value = ["taskMetaExecKey"])),
        (Index(value = ["checklistMetaExecKey"]))
    ]
)
/**
 * A new row starts with status "InComplete", zero running seconds, and null dates, people and
 * in-store flags. As a data class, its equals, hashCode and copy cover only these constructor
 * properties, so state inherited from SyncEntity is ignored when two executions are compared.
 */
data class TaskExecution(
        @PrimaryKey @Expose var key: String = "",
        @Expose var taskMetaExecKey: String = "",
        @Expose var checklistMetaExecKey: String = "",
        @Expose var status: String = "InComplete",
        @Expose var startDate: LocalDateTime? = null,
        @Expose var completedSteps: String? = null,
        @Expose var endDate: LocalDateTime? = null,
        @Expose var runningTimeInSeconds: Long  = 0,
        @Expose var employee: String? = null,
        @Expose var updatedBy: String? = null,
        @Expose var reviewer: String? = null,
        @Expose var wasStartedInStore: Boolean? = null,
        @Expose var wasCompletedInStore: Boolean? = null,
        @Expose var employeeKey: String? = null,
        @Expose var employeeKeyDash: String? = null,
        @Expose var scheduledCreatedDate: LocalDate? = null
): SyncEntity()
