package com.bridabex.checklist.businesslogic.model

import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import org.threeten.bp.LocalDate

class EmployeeHealthReport(
    var id: String,
    var checklistKey: String,
    var date: LocalDate?,
    var updatedTime: Long?,
    var count: Int,
    var employeeNames: List<UserEntity>,
    var taskOccurrence: List<TaskOccurrence>
) {
    var isSelected: Boolean = false

    /**
     * Reports with the same id are equal even when other fields or isSelected differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmployeeHealthReport && this.id == other.id
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + checklistKey.hashCode()
        // A null date or updatedTime adds 0 to the hash.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (updatedTime?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + employeeNames.map { it?.userName }.hashCode()
        return result
    }
}
