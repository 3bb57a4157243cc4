/*
 * Passes timer template entities unchanged to the given DatabaseSyncer's storeTimerTemplates,
 * suspending until it returns.
 */
package com.bridabex.goops.sync

import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.DatabaseSyncer

suspend fun syncTimerTemplateArray(syncDataManager: DatabaseSyncer, items: ArrayList<TimerTemplate>){
    syncDataManager.storeTimerTemplates(items)
}
