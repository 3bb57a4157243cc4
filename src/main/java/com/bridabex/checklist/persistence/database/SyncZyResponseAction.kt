/*
 * Processes a checklist sync query reply held in response. It first stamps the refresh date. A 200
 * reply with data is saved through the advanced or plain save path, chosen by the session, along
 * with follow-up callbacks that run the sync check and submit and regenerate tasks. A 200 reply
 * without data, or any other code, goes straight to the check and submit. A non-200 reply in
 * advanced mode also regenerates tasks in the background.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback
import callbacks.ResultCallback
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.service.retrofit.QueryResponse
import com.bridabex.checklist.utilities.ChecklistUtilities
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime
import retrofit2.Response

internal class SyncZyResponseAction(
    private val response: Response<QueryResponse>,
    private val repository: SingleRepository,
    private val etagResponse: String?,
    private val firedUponTaskCompletion: Boolean,
    private val syncCompleteCallback: ResultCallback<Resource<Unit>>?,
    private val passedStoreId: String
) : ActionCallback {

    override fun invoke() {
        // Stamped on every run, before the code is checked, as ISO-8601 UTC local date-time text,
        // so failed replies also update it.
        ChecklistModule.instance?.preferences?.setChecklistRefreshDate(LocalDateTime
            .now(ZoneOffset.UTC).toString())

        if (response.code() == 200) {
            // A 200 reply with a null result skips the save and task regeneration and goes
            // straight to the submit.
            if (response.body()?.result == null) {
                repository.checkSyncStateAndSubmit(
                    etagResponse,
                    firedUponTaskCompletion,
                    syncCompleteCallback
                )
            }
            // Runs only when result is non-null, so the null-result submit above and the save
            // paths never both run.
            response.body()?.result?.let { syncData ->
                if (repository.sessionProvider.shouldUseAdvancedChecklist) {
                    // Saves under passedStoreId rather than repository.storeId, and passes false
                    // where SyncNomeCallback passes true.
                    saveNomeServerData(
                        repository.context,
                        false,
                        passedStoreId,
                        repository.checklistDaoBundle,
                        syncData,
                        SyncZyCheckAndSubmit(
                            repository,
                            etagResponse,
                            firedUponTaskCompletion,
                            syncCompleteCallback
                        ),
                        SyncZyGenerateTasksA(
                            repository,
                            firedUponTaskCompletion
                        )
                    )
                } else {
                    saveServerData(
                        repository.context,
                        passedStoreId,
                        repository.checklistDaoBundle,
                        syncData,
                        SyncZyCheckAndSubmitAction(
                            repository,
                            etagResponse,
                            firedUponTaskCompletion,
                            syncCompleteCallback
                        ),
                        SyncZyGenerateTasksB(
                            repository,
                            firedUponTaskCompletion
                        )
                    )
                }
            }
        } else {
            logForChecklist("[Code is not 200 -- ${response.code()}]", "", true)

            // The submit is issued before any task regeneration is queued; outside advanced mode,
            // a failed reply regenerates no tasks here.
            repository.checkSyncStateAndSubmit(
                etagResponse,
                firedUponTaskCompletion,
                syncCompleteCallback
            )
            if (repository.sessionProvider.shouldUseAdvancedChecklist) {
                ChecklistUtilities.doInBackground(
                    SyncZyGenerateTasksC(
                        repository,
                        firedUponTaskCompletion
                    )
                )
            }
        }
    }
}
