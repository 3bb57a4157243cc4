/*
 * Saves the checklist filter string as a settings row keyed by repository.settingsKey and storeId,
 * inside a transaction. It inserts a new row when none exists and the filters are non-null, and
 * otherwise updates the existing row. After the transaction returns, non-null filters are copied
 * into repository.checklistFilterSetting.
 */
package com.bridabex.goops.checklist.database

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SingleRepositoryPersistSettings(private val repository: SingleRepository,
                                      private val filters: String?,
                                      private val completionBlock: () -> Unit) : () -> Unit {

    override fun invoke() {
        repository.moduleDb.runInTransaction {

            var setting =
                    repository.settingsDao?.getSettings(repository.settingsKey, repository.storeId)
            // With no stored row and null filters, setting stays null and nothing is written.
            if (setting == null) {
                if (filters != null) {
                    setting = Settings(repository.settingsKey,
                            "CHECKLIST_FILTERS",
                            filters).apply {
                        locationId = repository.storeId
                        syncState = SyncEntity.notSynced(repository.context)
                        updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                    }
                }

                setting?.let {
                    repository.settingsDao?.insert(it)
                }
            } else {
                // For an existing row, null filters keep the stored value.
                setting.value = filters ?: setting.value
                setting.syncState = SyncEntity.notSynced(repository.context)
                setting.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                repository.settingsDao?.update(setting)
            }

            // completionBlock runs inside the transaction, before checklistFilterSetting is
            // assigned below.
            completionBlock()
        }
        filters?.let {
            repository.checklistFilterSetting = it
        }
    }

}
