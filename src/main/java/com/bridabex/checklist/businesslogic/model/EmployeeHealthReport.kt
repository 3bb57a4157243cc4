/*
 * Employee health report for a checklist whose identity is its id alone. equals and hashCode
 * ignore count, date, names, occurrences and isSelected, so hashed collections treat reports that
 * share an id as one entry.
 */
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
     * id is a var, so changing it while the report is in a HashSet or used as a HashMap key leaves
     * the entry under its old hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmployeeHealthReport && this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
