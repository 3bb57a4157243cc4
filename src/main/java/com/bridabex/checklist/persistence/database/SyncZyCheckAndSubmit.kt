/*
 * Result callback that runs the repository's sync check and submit with the etag, completion flag
 * and completion callback it was built with, whatever Boolean it receives; SyncZyResponseAction
 * hands it to saveNomeServerData.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ResultCallback
import com.bridabex.checklist.persistence.database.viewmodels.Resource

internal class SyncZyCheckAndSubmit(
    private val repository: SingleRepository,
    private val etagResponse: String?,
    private val firedUponTaskCompletion: Boolean,
    private val syncCompleteCallback: ResultCallback<Resource<Unit>>?
) : ResultCallback<Boolean> {

    override fun invoke(value: Boolean) {
        repository.checkSyncStateAndSubmit(
            etagResponse,
            firedUponTaskCompletion,
            syncCompleteCallback
        )
    }
}
