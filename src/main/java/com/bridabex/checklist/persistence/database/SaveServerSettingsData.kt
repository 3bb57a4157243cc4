/*
 * Hands the sync wrapper's settings array, when present, to updateServerDataForSettings along with
 * the settings dao.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper

suspend fun saveServerSettingsData(
    syncWrapper: SyncWrapper,
    context: Context?,
    storeId: String,
    checklistDaoBundle: ChecklistDaoBundle
): Unit? {
    // A null array skips the update and returns null; otherwise the result is Unit.
    return syncWrapper.checklistSettingArray?.let {
        updateServerDataForSettings(
            context,
            storeId,
            it,
            checklistDaoBundle.settingsDao
        )
        Unit
    }
}
