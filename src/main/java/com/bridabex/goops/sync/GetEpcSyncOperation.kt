/*
 * Looks up the oldest unprocessed EPC record and, when one exists, fetches EPC data for its date
 * and copies the result into the sync state. An EpcDataManager is built over the app database and
 * first queried for that record. With no record, the operation returns early and leaves state
 * unchanged. Otherwise the etag, response, flag and error fields of the EPCResult are copied one
 * by one. The interruptFlowOnError argument is forwarded to SyncOperation.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.manager.EpcDataManager
import com.bridabex.goops.nome.models.EPCResult
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetEpcSyncOperation(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    interruptFlowOnError: Boolean
) : SyncOperation(
    context,
    fullResponse,
    coroutineScope,
    interruptFlowOnError
) {

    override suspend fun executeOperation() {
        val dbInstance = AppDatabase.getAppDatabase(context)
        val epcDataManager: EpcDataManager = EpcDataManager(context, dbInstance)

        val oldestEPCDatingWeek: EPC? = epcDataManager.fetchOldestUnprocessedEpc()
        AppLogger.logScreenEvent("oldest EPC Dating 1 week: ${oldestEPCDatingWeek?.date}",
            GetEpcSyncOperation::class.java.getSimpleName(),"")

        if (oldestEPCDatingWeek == null) return

        // The record's date is integer-divided by 1000 before the call, so 5000 becomes 5. A null
        // date passes null through ?.div.
        val epcResponse: EPCResult = epcDataManager.getEpc(oldestEPCDatingWeek.date?.div(1000))
        state.lastEpc = epcResponse.etag
        state.epcResponse = epcResponse.epcResponse
        state.successful = epcResponse.failed
        state.errorMessage = epcResponse.errorMessage
        state.errorCode = epcResponse.errorCode
    }
}
