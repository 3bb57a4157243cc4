/*
 * Loads a location's checklists through a suspending DAO call, so it must be called from a
 * coroutine.
 */
package com.bridabex.checklist.persistence.database.repository

import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.Checklist

class ReportRepository(
    var moduleDatabase: ChecklistDatabase
) {
    suspend fun getCheckListPerEmployee(locationId: String): List<Checklist> = moduleDatabase.checklistDao().getChecklistPerEmployee(locationId)
}
