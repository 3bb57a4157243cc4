/*
 * Holds one row of a Room query that joins a task with per-run details; each extra property is
 * filled from the result column named in its ColumnInfo, so the query must select those names.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.bridabex.checklistapp.database.Task
import com.bridabex.checklistapp.database.TaskMetaExec
import org.threeten.bp.LocalTime

class FlattenedTask {
    @Embedded
    lateinit var task : Task

    @ColumnInfo(name = "severity")
    var severity : String? = null

    @ColumnInfo(name = "complexity")
    var complexity : String? = null

    @ColumnInfo(name = "timelimit")
    var timeLimit: String? = null

    @ColumnInfo(name = "actualStartTime")
    var startTime: LocalTime? = null

    @ColumnInfo(name = "actualEndTime")
    var endTime: LocalTime? = null

    @ColumnInfo(name = "category")
    var category: String? = null

    @ColumnInfo(name = "location")
    var location: String? = null


    /**
     * Equal only to a TaskMetaExec whose six listed fields match; location and the embedded task
     * are not compared, and any other type, including FlattenedTask, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TaskMetaExec) {
             val tme = other as TaskMetaExec
             return (tme.severity == this.severity &&
                     tme.complexity == this.complexity &&
                     tme.timeLimit == this.timeLimit &&
                     tme.startTime == this.startTime &&
                     tme.endTime == this.endTime &&
                     tme.category == this.category)
         }
        return false

    }
}
