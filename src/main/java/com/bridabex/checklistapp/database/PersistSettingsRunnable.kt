/*
 * Inserts or updates the checklist filter setting stored under settingsKey for the current store,
 * then calls the block's completion callback. That callback runs inside run, so it fires before
 * the surrounding runInTransaction returns.
 */
package com.bridabex.checklistapp.database

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class PersistSettingsRunnable(
    val block: PersistSettingsBlock,
) : Runnable {
    override fun run() {
        val existingSetting =
            block.repository.settingsDao?.getSettings(
                block.repository.settingsKey,
                block.repository.storeId
            )

        if (existingSetting == null) {
            // When no setting is stored and filters are null, nothing is inserted.
            val newSetting =
                block.filters?.let {
                    // A new row is typed CHECKLIST_FILTERS and stamped with the store, a
                    // not-synced state and the current UTC time.
                    Settings(
                        key = block.repository.settingsKey,
                        settingType = "CHECKLIST_FILTERS",
                        value = it
                    )
                }?.apply {
                    locationId = block.repository.storeId
                    syncState = SyncEntity.notSynced(block.repository.context)
                    updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
            newSetting?.let {
                block.repository.settingsDao?.insert(it)
            }
        } else {
            // An existing setting is overwritten (null filters keep its value), marked not synced
            // and given a new UTC update time.
            existingSetting.apply {
                value = block.filters ?: value
                syncState = SyncEntity.notSynced(block.repository.context)
                updatedDate = LocalDateTime.now(ZoneOffset.UTC)
            }
            block.repository.settingsDao?.update(existingSetting)
        }

        // This runs even when nothing was inserted.
        block.completionBlock.invoke()
    }
}
