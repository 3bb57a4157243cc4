/*
 * Passes required-employee reads and writes straight through to the ChecklistDatabase DAO. It adds
 * no threading of its own, so callers choose the thread. The date lookup first turns a date into a
 * date-time.
 */
package com.bridabex.checklist.persistence.database.repository

import androidx.lifecycle.LiveData

import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class ChecklistRequiredEmployeesRepository(var moduleDatabase: ChecklistDatabase) {

    /**
     * Stores one row and goes through the same DAO as the batch method below.
     */
    fun addChecklistRequiredEmployee(employee: ChecklistRequiredEmployees) {
        moduleDatabase.checklistRequiredEmployeesDao().insert(employee)
    }

    fun addChecklistRequiredEmployees(employees: List<ChecklistRequiredEmployees>) {
        moduleDatabase.checklistRequiredEmployeesDao().insertAll(employees)
    }

    /**
     * Looks up a single row by its key, with a non-null return type.
     */
    fun get(key: String): ChecklistRequiredEmployees = moduleDatabase.checklistRequiredEmployeesDao().get(key)

    /**
     * Fetches every row whose key appears in the list with one DAO call.
     */
    fun getByKeys(keys: List<String>): List<ChecklistRequiredEmployees> = moduleDatabase.checklistRequiredEmployeesDao().getByKeys(keys)

    // Queries from the start (midnight) of the execution date
    fun getChecklistRequiredEmployees(checklistKey: String, storeNumber: String, executionDate: LocalDate): LiveData<List<ChecklistRequiredEmployees>> {
        // Any date becomes that date at 00:00:00, so the DAO always gets the same instant for a
        // given day, whatever time the caller has in mind.
        val dateTime = LocalDateTime.of(executionDate, LocalTime.of(0, 0, 0))
        return moduleDatabase.checklistRequiredEmployeesDao().getChecklistRequiredEmployees(checklistKey, storeNumber, dateTime)
    }
}
