/*
 * Inserts the settings row through the repository's settings DAO when invoked; a null DAO skips
 * it.
 */
package com.bridabex.checklistapp.database

internal class SettingsInsert(
    private val settings: Settings,
    private val repository: SingleRepository,
    private val storeId: String
 ) : () -> Unit {
    override fun invoke() {
        repository.settingsDao?.insert(settings)
    }
}
