/*
 * Reads one store's settings value as text through the settings DAO.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.ChecklistDaoBundle

suspend fun readSettingsValue(checklistDaoBundle: ChecklistDaoBundle, storeId: String): String {
    val settingsDao = checklistDaoBundle.settingsDao

    // A missing DAO, row or value yields the string "null".
    return settingsDao?.getSettings(getSettingsKey(storeId), storeId)?.value.toString()
}
