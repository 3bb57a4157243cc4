/*
 * Last step after advanced sync data is saved: stores the reply etag, updates the sync state of
 * all entities and reports true.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ResultCallback
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.SyncEntity

internal class SyncNomeResponseCallback(
    private val etagResponse: String?,
    private val repository: SingleRepository,
    private val nomeSyncCallback: ResultCallback<Boolean>
) : ResultCallback<Boolean> {

    override fun invoke(value: Boolean) {
        // A reply without an etag header stores 0.
        ChecklistModule.instance?.preferences?.nomeChecklistEtag = etagResponse?.toLong() ?: 0
        
        repository.changeAllEntitiesSyncState(
            SyncEntity.notSynced(repository.context),
            SyncEntity.syncing(
                repository.context
            )
        )

        // Reports true in every case once both updates have been issued.
        nomeSyncCallback.invoke(true)
    }
}
