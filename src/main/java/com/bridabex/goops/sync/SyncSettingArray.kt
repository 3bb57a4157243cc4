/*
 * Passes settings entities unchanged to the given DatabaseSyncer's storeSettings, suspending until
 * it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncSettingArray(syncDataManager: DatabaseSyncer, items: ArrayList<SettingsEntity>){
    syncDataManager.storeSettings(items)
}
