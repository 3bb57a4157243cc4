/*
 * Room entity for one task row in table "tasks", serialized by Gson through its @Expose fields and
 * extending SyncEntity; its six key columns link each task to a checklist, category, complexity,
 * severity, time limit and location.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID
import org.threeten.bp.LocalTime

/**
 * Each child column must match a parent's "key" or be null; with no onDelete set, removing a
 * parent that tasks still reference is rejected.
 */
@Entity(
    tableName = "tasks",
    foreignKeys = [
        ForeignKey(
            entity = TaskSeverity::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("severityKey")
        ),
        ForeignKey(
            entity = Category::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("categoryKey")
        ),
        ForeignKey(
            entity = TaskComplexity::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("complexityKey")
        ),
        ForeignKey(
            entity = TimeLimit::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("timeLimitKey")
        ),
        ForeignKey(
            entity = Checklist::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("checklistKey")
        ),
        ForeignKey(
            entity = TaskLocation::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("taskLocationKey")
        )
    ]
)
/**
 * The key gets a new random UUID per construction unless passed; name, taskLocationKey and
 * htmlDescription have no default, so callers must pass them even when null.
 */
data class Task (
    @PrimaryKey @Expose val key:String = UUID.randomUUID().toString(),
    @Expose val checklistKey: String,
    @Expose val name: String?, // can be null
    @Expose val taskLocationKey: String?, // can be null
    @Expose val assignee: String? = null,
    @Expose val categoryKey: String,
    @Expose val timeLimitKey: String? = null,
    @Expose val startTime: LocalTime? = null,
    @Expose val endTime: LocalTime? = null,
    @Expose val isEnabled: Boolean? = null,
    @Expose val areStepsCheckable: Boolean? = null,
    @Expose val complexityKey: String,
    @Expose val severityKey: String,
    @Expose val htmlDescription: String?, // can be null
    @Expose val score: Int = 0,
    @Expose val displayOrder: Int = 0
): SyncEntity()
