/*
 * Saves session-day meta exec rows from a sync payload after matching each sessionDayKey against
 * the keys already in the session day table, so rows for session days not held locally are dropped
 * before insert. Received and kept counts are logged, then the kept rows go through
 * updateServerData and into the optional DAO. Errors are printed, logged and recorded in the
 * shared exception value.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveSessionDayMetaExecs(checklistDaoBundle: ChecklistDaoBundle, syncWrapper: SyncWrapper, storeId: String) {
    try {
        // With a null sessionDayDao the key list is empty, so every entry is filtered out and an
        // empty list is saved.
        val sessionKeys = checklistDaoBundle.sessionDayDao?.getAllKeys() ?: arrayListOf()
        // Keep only entries whose session day is already stored locally
        val sessionMetaExecArray = ArrayList<SessionDayMetaExec>()
        syncWrapper.sessionDayMetaExecArray.forEach {
            if (sessionKeys.contains(it.sessionDayKey)) {
                sessionMetaExecArray.add(it)
            }
        }
        // For 5 received rows of which 3 match a stored key, this logs "received 5 items - it
        // contains 3 items".
        logForChecklist("Saving session day meta exec list" +
                " [sessionDayMetaExecArray][received ${syncWrapper.sessionDayMetaExecArray.size} items]" +
                " - it contains ${sessionMetaExecArray.size} items", "", true,
        )
        val entities = updateServerData(storeId, ArrayList(sessionMetaExecArray))
        checklistDaoBundle.sessionDayMetaExecDao?.insertAll(entities.map { entity -> entity as SessionDayMetaExec })
    } catch (e: Exception) {
        e.printStackTrace()
        logForeignKeyException(storeId, "Checklist Exception - [sessionDayMetaExecArray]", "[${e.message}]")
        exception = isForeignKeyIssue(e.message)
    }
}
