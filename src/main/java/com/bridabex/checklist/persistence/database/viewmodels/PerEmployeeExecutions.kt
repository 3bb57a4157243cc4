/*
 * Pairs one TaskExecution and a UserEntity with that execution's task reports, which may be null.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.persistence.database.entity.TaskExecution

class PerEmployeeExecutions (
        var execution: TaskExecution,
        var taskInputs: List<TaskReport>?,
        var userName: UserEntity
)
