/*
 * Reads and saves settings entities by key through MainDao; with no DAO, reads return null and
 * saves do nothing.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.interfaces.MainDao

class SettingsRepository(private val mainDao: MainDao?) {

    fun getSettingByKey(key: String) : SettingsEntity? {
        return mainDao?.fetchSettingByKey(key)
    }

    fun saveSetting(setting: SettingsEntity) {
        mainDao?.saveSetting(setting)
    }
}
