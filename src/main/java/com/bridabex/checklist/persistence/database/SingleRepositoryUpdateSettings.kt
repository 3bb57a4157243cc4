/*
 * Passes the given non-null settings to the settings DAO's update when invoked, where the save
 * variant calls insert instead.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Settings

internal class SingleRepositoryUpdateSettings(
        private val repository: SingleRepository,
        private val settings: Settings) : () -> Unit {

    override fun invoke() {
        repository.settingsDao.update(settings)
    }
    
}
