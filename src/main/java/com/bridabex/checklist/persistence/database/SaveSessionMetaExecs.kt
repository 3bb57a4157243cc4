/*
 * Saves session meta exec rows from a sync payload after checking each sessionKey against the keys
 * already in the session table, so rows for sessions missing locally never reach the insert.
 * Received and kept counts are logged, then the kept rows pass through updateServerData and the
 * optional DAO. Errors are printed, logged and turned into the shared exception value.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveSessionMetaExecs(checklistDaoBundle: ChecklistDaoBundle, syncWrapper: SyncWrapper, storeId: String) {
    try {
        // A null sessionDao yields an empty key list, which makes every received entry fail the
        // check.
        val sessionKeys = checklistDaoBundle.sessionDao?.getAllKeys() ?: arrayListOf()
        // Keep only entries whose session is already stored locally
        val sessionMetaExecArray = ArrayList<SessionMetaExec>()
        syncWrapper.sessionMetaExecArray.forEach {
            // contains scans the key list once per entry.
            if (sessionKeys.contains(it.sessionKey)) {
                sessionMetaExecArray.add(it)
            }
        }
        logForChecklist("Saving session meta exec list" +
                " [sessionMetaExecArray][received ${syncWrapper.sessionMetaExecArray.size} items]" +
                " - it contains ${sessionMetaExecArray.size} items", "", true,
        )
        val entities = updateServerData(storeId, ArrayList(sessionMetaExecArray))
        checklistDaoBundle.sessionMetaExecDao?.insertAll(entities.map { entity -> entity as SessionMetaExec })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [taskRecurrenceMetaExecArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
    }
}
