/*
 * Handles the server reply to a checklist sync. Transport failures, and statuses other than 200 or
 * 304, are logged and passed to the caller's callback as an error value. On 200 or 304 it records
 * the refresh time and saves the body (200 only). It then moves entities from not-synced to
 * syncing and calls submitSyncingData, whose completion forwards its result. Unless
 * firedUponTaskCompletion is set, each outcome also passes the displayable tasks to dailyList.
 */
package com.bridabex.goops.checklist.database

import android.util.Log
import com.bridabex.goops.checklist.server.QueryResponse
import com.bridabex.goops.checklist.server.SyncWrapper
import d.q.b.e.s.f_2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncCallback constructor(private val repository: SingleRepository,
                               private val firedUponTaskCompletion: Boolean,
                               private val callback: ((f_2<Unit>) -> Unit)?,
                               private val passedStoreId: String): Callback<QueryResponse> {

    /**
     * Retrofit calls this when no response arrives. It ends like the non-success branch below,
     * plus a stack trace.
     */
    override fun onFailure(call: Call<QueryResponse>, t: Throwable) {
        Log.i("test", "Checklist sync ended with error")
        t.printStackTrace()
        repository.logForChecklist("Checklist Sync ended with error", "[ERROR: ${t.message}]")
        if (!firedUponTaskCompletion) repository.dailyList.b(f_2.a("", repository.getToDisplayTasks()))
        callback?.invoke(f_2.a("", null))
    }

    override fun onResponse(call: Call<QueryResponse>, response: Response<QueryResponse>) {
        Log.i("SyncFix", "Checklist sync response")
        repository.logForChecklist("Checklist Sync - Response received from server", "[code = ${response.code()}]")
        // A 304 counts as success just like a 200. Both record the refresh time, but only a 200
        // has a body to save.
        if (response.code() == 304 || response.code() == 200) {
            // The time is written in UTC as a LocalDateTime string, which carries no offset.
            repository.sharedPreferences.edit().putString("checklist_refresh_date", LocalDateTime.now(ZoneOffset.UTC).toString()).apply()
            if (response.code() == 200) {
                val syncWrapper: SyncWrapper? = response.body()?.result
                d.q.b.e.r.b_2.a {
                    // A null body or null result skips saving, but the state change and submission
                    // below still run.
                    if (syncWrapper != null) repository.saveServerData(passedStoreId, firedUponTaskCompletion, syncWrapper)
                }
            }
            d.q.b.e.r.b_2.a {
                repository.logForChecklist("Changing state of all entities", "[From NOT SYNCED to SYNCING]")

                repository.changeAllEntitiesSyncState(SyncEntity.notSynced(repository.context), SyncEntity.syncing(repository.context))

                var serverDidNotUpdate = false

                val eTag = response.headers().get("etag")

                repository.logForChecklist("Checklist Sync Response - [eTag: $eTag]", "")

                // Only these two exact header values set serverDidNotUpdate. A missing etag header
                // yields null and leaves it false.
                if (eTag == "0" || eTag == "3600")
                    serverDidNotUpdate = true

                repository.submitSyncingData(
                    serverDidNotUpdate
                ) {it: f_2<Unit> ->
                    if (!firedUponTaskCompletion) repository.dailyList.b(f_2.b(repository.getToDisplayTasks()))
                    Log.i("SyncFix", "Checklist sync finished before callback")
                    callback?.invoke(it)
                }
            }
        } else {
            repository.logForChecklist("Checklist Sync ended with error", "")

            Log.i("test", "Checklist sync ended with error")
            if (!firedUponTaskCompletion) repository.dailyList.b(f_2.a("", repository.getToDisplayTasks()))
            callback?.invoke(f_2.a("", null))
        }
    }
}
