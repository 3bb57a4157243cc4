/*
 * Wraps one repository call as an invokable object that asks the view model's singleRepository for
 * employee-health task occurrences for a checklist.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDateTime

class EmployeeHealthQueryTask(
    private val viewModel: EmployeeHealthViewModel,
    private val checklistKey: String,
    private val currentDate: LocalDateTime
) {
    suspend operator fun invoke(scope: CoroutineScope): List<TaskOccurrence> {
        // The time of day in currentDate is dropped, and only its LocalDate reaches the
        // repository.
        return viewModel.singleRepository.generateTasksForEmployeeHealth(checklistKey, currentDate.toLocalDate())
    }
}
