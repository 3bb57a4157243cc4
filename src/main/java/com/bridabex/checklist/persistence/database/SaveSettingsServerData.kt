/*
 * Copies settings from a sync response into local storage: when the wrapper holds a settings
 * array, it is passed with the context, store id and settings DAO to updateServerDataForSettings.
 */
package com.bridabex.checklist.persistence.database

import android.content.Context
import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.service.retrofit.SyncWrapper
import kotlinx.coroutines.CoroutineScope

internal class SaveSettingsServerData(
    private val syncWrapper: SyncWrapper,
    private val context: Context?,
    private val storeId: String,
    private val checklistDaoBundle: ChecklistDaoBundle
) {
    /**
     * Returns null, with nothing written, when the wrapper's settings array is null; otherwise it
     * returns the result of updateServerDataForSettings.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit? =
        syncWrapper.checklistSettingArray?.let { checklistSettings ->
            updateServerDataForSettings(
                context,
                storeId,
                checklistSettings,
                checklistDaoBundle.settingsDao
            )
        }
}
