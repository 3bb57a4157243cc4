/*
 * Saves the EPC response from the shared sync state, together with the state's last EPC, through
 * EpcDataManager. It then sets the state's successful and finished flags to false. With no
 * response, nothing is saved and both flags keep their values.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.EpcDataManager
import kotlinx.coroutines.CoroutineScope

class SaveEPCSyncOperation(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, false) {
    protected override suspend fun executeOperation() {
        val dataManager = EpcDataManager(context, AppDatabase.getAppDatabase(context))
        val epcResponse = state.epcResponse
        if (epcResponse != null) {
            dataManager.saveEpcResponse(epcResponse, state.lastEpc)
            state.successful = false
            state.finished = false
        }
    }
}
