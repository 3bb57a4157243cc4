/*
 * Action form of SyncZyCheckAndSubmit: it takes no result and runs the repository's sync check and
 * submit with its stored etag, completion flag and callback; SyncZyResponseAction hands it to
 * saveServerData.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback
import callbacks.ResultCallback
import com.bridabex.checklist.persistence.database.viewmodels.Resource

internal class SyncZyCheckAndSubmitAction(
    private val repository: SingleRepository,
    private val etagResponse: String?,
    private val firedUponTaskCompletion: Boolean,
    private val syncCompleteCallback: ResultCallback<Resource<Unit>>?
) : ActionCallback {

    override fun invoke() {
        repository.checkSyncStateAndSubmit(
            etagResponse,
            firedUponTaskCompletion,
            syncCompleteCallback
        )
    }
}
