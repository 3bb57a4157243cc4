/*
 * Inserts the given settings through the repository's settings DAO when invoked; a null settings
 * value makes the call do nothing.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.Settings

internal class SingleRepositorySaveSettings(
        private val settings: Settings?,
        private val repository: SingleRepository) : () -> Unit {

    override fun invoke() {
        settings?.also {
            repository.settingsDao.insert(it)
        }
    }

}
