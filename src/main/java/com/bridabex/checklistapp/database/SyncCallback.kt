package com.bridabex.checklistapp.database

import android.util.Log
import com.bridabex.checklistapp.server.QueryResponse
import com.bridabex.checklistapp.utillities.runOnIoThread
import com.bridabex.checklistapp.viewmodels.Resource
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//when firedUponTaskCompletion is true the daily list is not updated by this sync
class SyncCallback(
    private val repository: SingleRepository,
    private val firedUponTaskCompletion: Boolean,
    //if the callback is null, it won't be fired
    private val callback: ((Resource<Unit>) -> Unit)?,
    private val passedStoreId: String
): Callback<QueryResponse> {

    /**
     * Network failure. Unless this sync came from a task completion, it shows the current tasks
     * together with the error.
     */
    override fun onFailure(call: Call<QueryResponse>, t: Throwable) {
        Log.i("test", "Checklist sync ended with error")
        if(!firedUponTaskCompletion)
            //displays the current checklist and indicate that the update returned with an error
            repository.dailyList.value =
                Resource.error("", repository.getToDisplayTasks())
        //if the callback is null, it won't be fired
        callback?.invoke(Resource.error("", null))
    }

    override fun onResponse(
        call: Call<QueryResponse>,
        response: Response<QueryResponse>
    ) {
        Log.i("SyncFix", "Checklist sync response")
        // 304 (not modified) and 200 both count as success. Every other code goes to the error
        // branch.
        if(response.code() == 304 || response.code() == 200) {
            //stores the time of this refresh
            repository.sharedPreferences.edit()
                .putString(
                    "checklist_refresh_date",
                    LocalDateTime.now(ZoneOffset.UTC).toString()
                ).apply()

            //only a 200 response carries server data to save
            if(response.code() == 200) {
                // A null body or null result skips the save.
                val result = response.body()?.result

                runOnIoThread {
                    result?.let { repository.saveServerData(passedStoreId, firedUponTaskCompletion, result) }
                }
            }

            // Not-synced entities become syncing before the upload, so the upload callback marks
            // exactly this set as synced.
            runOnIoThread {
                //Marks the entities that are not synced as syncing
                repository.changeAllEntitiesSyncState(SyncEntity.notSynced(repository.context),
                    SyncEntity.syncing(repository.context))

                // Passes true only when the etag header is "0" or "3600". A missing header gives
                // false.
                repository.submitSyncingData(response.headers().get("etag").let {
                    it == "0" || it == "3600" }
                ) {resource ->
                    if(!firedUponTaskCompletion) {
                        // The daily list refreshes only once the upload has reported back,
                        // whatever its outcome.
                        repository.dailyList.value = Resource.success(repository.getToDisplayTasks())
                    }
                    Log.i("SyncFix", "Checklist sync finished before callback")
                    //if the callback is null, it won't be fired
                    callback?.invoke(resource)

                }
            }
        } else {
            Log.i("test", "Checklist sync ended with error")
            if(!firedUponTaskCompletion)
                //displays the current checklist and indicate that the update returned with an error
                repository.dailyList.value =
                    Resource.error("", repository.getToDisplayTasks())
            //if the callback is null, it won't be fired
            callback?.invoke(Resource.error("", null))
        }
    }
}
