/*
 * Calls the repository's changeAllEntitiesSyncState with the syncing state as the source and
 * synced as the target, after logging the transition; only syncing needs the repository context.
 */
package com.bridabex.checklist.persistence.database

import com.bridabex.checklist.persistence.database.entity.SyncEntity

internal class SingleRepositoryMarkSynced(
        private val repository: SingleRepository) : () -> Unit {

    override fun invoke() {
        logForChecklist("Changing state of all entities", "[From SYNCINC to SYNCED]")
        repository.changeAllEntitiesSyncState(SyncEntity.syncing(repository.context), SyncEntity.synced())
    }

}
