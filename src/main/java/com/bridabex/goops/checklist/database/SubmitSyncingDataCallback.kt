/*
 * Turns each outcome of the checklist update call into one f_2 value for callback. A 2xx response
 * whose body has status "success" does several things before callback gets f_2.b(null). It hands
 * b_2.a a block that moves entities from syncing to synced. It saves the etag header and clears
 * the modifications flag. Every other outcome gets f_2.a with an error message.
 */
package com.bridabex.goops.checklist.database

import android.util.Log

import com.bridabex.goops.checklist.server.UpdateResponse

import d.q.b.e.r.b_2
import d.q.b.e.s.f_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitSyncingDataCallback(
    private val repository: SingleRepository,
    private val callback: (f_2<Void?>) -> Unit,
) : Callback<UpdateResponse?> {

    override fun onFailure(call: Call<UpdateResponse?>, t: Throwable) {
        repository.logForChecklist("Checklist Sync update ended with error", "")
        // The throwable's toString becomes the error message.
        callback(f_2.a(t.toString(), null))
    }

    override fun onResponse(
        call: Call<UpdateResponse?>,
        response: Response<UpdateResponse?>,
    ) {
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                if (responseBody.status == "success") {
                    repository.logForChecklist("Checklist update - Response from server", "")
                    // The state change is placed in a block given to b_2.a rather than run
                    // directly here.
                    b_2.a {
                        repository.logForChecklist(
                            "Changing state of all entities",
                            "[From SYNCINC to SYNCED]"
                        )
                        repository.changeAllEntitiesSyncState(
                            SyncEntity.syncing(repository.context),
                            SyncEntity.synced()
                        )
                    }

                    repository.sharedPreferences.edit()
                        .putLong("checklist_etag", response.headers()["etag"]?.toLong() ?: 0L)
                        .apply()
                    Log.i("test", "Checklist sync ended with success")
                    // This runs only after a "success" status, so error paths leave the
                    // modifications flag unchanged.
                    repository.setHasModifications(false)

                    callback(f_2.b(null))
                } else {
                    // Uses the first server error if there is one, otherwise a fixed message.
                    val errorMessage = responseBody.result?.errors?.firstOrNull()?.toString()
                        ?: "Error returned for call to update data"

                    Log.i("test", "Checklist sync ended with error")

                    callback(f_2.a(errorMessage, null))
                }
            } else {
                // A 2xx response with no body is reported with the same fixed message.
                callback(f_2.a("Error returned for call to update data", null))
            }
        } else {
            repository.logForChecklist("Checklist Sync update ended with error", "")
            Log.i("test", "Checklist sync ended with error")
            // Non-2xx responses report an empty message.
            callback(f_2.a("", null))
        }
    }
}
