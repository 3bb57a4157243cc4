/*
 * When invoked, writes changed settings through the repository's settings DAO, skipping a null
 * DAO.
 */
package com.bridabex.checklistapp.database

internal class SettingsUpdate2(
    private val settings: Settings,
    private val repository: SingleRepository,
    private val storeId: String
 ) : () -> Unit {
    override fun invoke() {
        repository.settingsDao?.update(settings)
    }
}
