/*
 * Room result row holding a Task's columns plus display fields and a time window, which can be
 * compared against a TaskMetaExec.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Embedded
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import org.threeten.bp.LocalTime

class FlattenedTask {
    @Embedded
    lateinit var task: Task

    var location: String? = null
    var complexity: String? = null
    var category: String? = null
    var timeLimit: String? = null
    var severity: String? = null
    var startTime: LocalTime? = null
    var endTime: LocalTime? = null

    /**
     * Equal only to a TaskMetaExec whose six compared fields match; task and location are not
     * compared, and any other type, even another FlattenedTask, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TaskMetaExec) {
            return (other.severity == severity
                    && other.complexity == complexity
                    && other.timeLimit == timeLimit
                    && other.startTime == startTime
                    && other.endTime == endTime
                    && other.category == category)
        }
        return false
    }
}
