/*
 * Handles the reply to the advanced checklist sync query and reports through nomeSyncCallback
 * whether the sync can go on. A usable reply has its results converted and saved, and
 * SyncNomeResponseCallback finishes the etag and sync-state work. A 5001 reply only refreshes the
 * stored etag and reports true. Any other reply, or a transport failure, reports false; the
 * other-reply path also submits pending changes and regenerates tasks in the background.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ResultCallback
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.service.retrofit.NomeQueryResponse
import com.bridabex.checklist.service.retrofit.SyncWrapper
import com.bridabex.checklist.utilities.ChecklistUtilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncNomeCallback internal constructor(
    private val nomeSyncCallback: ResultCallback<Boolean>,
    private val repository: SingleRepository,
    private val etag: Long?,
    private val syncCompleteCallback: ResultCallback<Resource<Unit>>?
) : Callback<NomeQueryResponse> {

    override fun onFailure(call: Call<NomeQueryResponse>, t: Throwable) {
        logForChecklist("Nome Checklist Sync ended with error", "[ERROR: ${t.message}]")
        nomeSyncCallback.invoke(false)
    }

    override fun onResponse(
        call: Call<NomeQueryResponse>,
        response: Response<NomeQueryResponse>
    ) {
        logForChecklist("Checklist Sync - Response received from server", "[code = ${response.code()}]")

        // Read once here and used by whichever branch records the etag.
        val etagResponse: String? = response.headers()["etag"]

        // equals on a nullable String returns false for null, so a 200 reply with no body still
        // counts as usable and saves an empty SyncWrapper.
        if (response.code() == 200 && !response.body()?.status.equals("failed")) {
            saveNomeServerData(
                repository.context,
                true,
                repository.storeId,
                repository.checklistDaoBundle,
                response.body()?.results?.let { results ->
                    results.convertToZYObjects()
                } ?: SyncWrapper(),
                SyncNomeResponseCallback(etagResponse, repository, nomeSyncCallback)
            )
        } else if (response.body()?.results?.code == "5001") {
            // 5001: server data not modified since the given etag
            logForChecklist(
                "Checklist Sync - Response received from server [code 5001 - not modified]",
                ""
            )

            etagResponse?.let { etagValue ->
                ChecklistModule.instance?.preferences?.nomeChecklistEtag = etagValue.toLong()
            }

            nomeSyncCallback.invoke(true)
        } else {
            // The etag logged here is the one this query was sent with, not the one in the reply.
            logForChecklist("Checklist Sync Response - [eTag: $etag | response code: " +
                    "${response.code()} | message: ${response.body()?.results?.message}] | " +
                    "result code: ${response.body()?.results?.code}", "")

            // Submits with the checklistEtag stored in preferences and the completion flag set to
            // false.
            repository.checkSyncStateAndSubmit(
                ChecklistModule.instance?.preferences?.checklistEtag.toString(),
                false,
                syncCompleteCallback
            )
            ChecklistUtilities.doInBackground(SyncNomeGenerateTasks(repository))

            nomeSyncCallback.invoke(false)
        }
    }
}
