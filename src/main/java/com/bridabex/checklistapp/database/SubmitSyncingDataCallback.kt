/*
 * Handles the server's reply to an upload of syncing data and reports the outcome to the given
 * callback as a Resource. Only a successful HTTP response whose body has status "success" counts
 * as success. In that case it moves entities from syncing to synced on an IO thread, saves the
 * response etag and clears the modifications flag before reporting.
 */
package com.bridabex.checklistapp.database

import android.util.Log
import com.bridabex.checklistapp.utillities.runOnIoThread
import com.bridabex.checklistapp.viewmodels.Resource
import com.bridabex.checklistapp.server.UpdateResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitSyncingDataCallback(
    private val repository: SingleRepository,
    private val callback: (Resource<Unit>) -> Unit
 ): Callback<UpdateResponse> {

    /**
     * Network or conversion failures report the throwable's text as the error message.
     */
    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
        callback(Resource.error(t.toString(), null))
    }

    override fun onResponse(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
        if(response.isSuccessful) {
            response.body()?.let {
                if(it.status == "success") {
                    runOnIoThread {
                        //Marks the entities that were being synced as synced
                        repository.changeAllEntitiesSyncState(SyncEntity.syncing(repository.context), SyncEntity.synced())
                    }

                    //stores the etag of the response, 0 when the header is missing
                    val eTag: Long = (response.headers().get("etag")?.toLong()) ?: 0L
                    // The saved etag replaces any earlier value kept under checklist_etag.
                    repository.sharedPreferences.edit().putLong("checklist_etag", eTag).apply()

                    Log.i("test", "Checklist sync ended with success")
                    repository.setHasModifications(false)
                    //calls callback to indicate the data has been uploaded
                    callback(Resource.success(null))
                } else {
                    // Uses the first server error as the message, or a fixed text when the server
                    // gives none.
                    val err = it.result?.errors?.firstOrNull()?.toString() ?: "Error returned for call to update data"
                    Log.i("test", "Checklist sync ended with error")
                    callback(Resource.error(err, null))
                }
            } ?: callback(Resource.error("Error returned for call to update data", null))
        } else {
            // Non-2xx HTTP codes end here and report an empty error message.
            Log.i("test", "Checklist sync ended with error")

            //calls callback to indicate an error occurred
            callback(Resource.error("", null))
        }
    }
}
