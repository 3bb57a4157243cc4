/*
 * Reads a checklist and pages through its task executions for the current store. Page size and
 * offset are worked out here, and the store id is taken from the global session.
 */
package com.bridabex.checklist.persistence.database.repository

import androidx.lifecycle.MutableLiveData

import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.TaskExecution

class EmployeeHealthRepository(
    var moduleDatabase: ChecklistDatabase
) {
    val tempTaskOccurrencesListLiveData: MutableLiveData<List<TaskExecution>> = MutableLiveData<List<TaskExecution>>()

    /**
     * Fixed page size. Pages start at zero, so page 2 covers rows 28 through 41.
     */
    private val limitPerRequest: Int = 14

    fun getChecklist(checklistKey: String, storeId: String): Checklist = moduleDatabase.checklistDao().get(checklistKey, storeId)

    fun getReportByChecklist(checklistKey: String, page: Int): List<TaskExecution> {
        // Offset equals page times 14, so page 0 starts at 0 and page 3 starts at 42.
        val offset = page * limitPerRequest
        // Uses an empty string when ChecklistModule.instance or its sessionProvider is null, so
        // the call does not throw. The store id is not a parameter, unlike in getChecklist.
        val storeId = ChecklistModule.instance?.sessionProvider?.storeId ?: ""

        return moduleDatabase.executionDao().getExecutionsForChecklist(
            locationId = storeId,
            checklistKey = checklistKey,
            limit = limitPerRequest,
            offset = offset
        )
    }
}
