/*
 * Looks up one store's setting under the key getSettingsKey builds from storeId; a missing dao,
 * row or value yields the text "null".
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle
import com.bridabex.checklist.persistence.database.entity.Settings

suspend fun getNomeSettingsValue(checklistDaoBundle: ChecklistDaoBundle, storeId: String): String {
    val settings: Settings? = checklistDaoBundle.settingsDao?.getSettings(getSettingsKey(storeId), storeId)
    return settings?.value.toString()
}
