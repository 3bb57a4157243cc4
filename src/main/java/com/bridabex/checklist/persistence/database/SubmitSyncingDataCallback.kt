/*
 * Handles the server's reply to a checklist update submit and turns it into a Resource for the
 * caller. Retrofit calls onFailure for transport errors and onResponse otherwise. Only a 2xx reply
 * whose body status is "success" marks data synced in the background, stores the returned etag,
 * clears the repository's modification flag and reports success. Every other outcome reports an
 * error with the most specific message on hand.
 */
package com.bridabex.checklist.persistence.database

import android.util.Log
import callbacks.ResultCallback
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.service.retrofit.UpdateResponse
import com.bridabex.checklist.utilities.ChecklistUtilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitSyncingDataCallback internal constructor(
    private val callback: ResultCallback<Resource<Unit>>,
    private val repository: SingleRepository
) : Callback<UpdateResponse> {

    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
        logForChecklist("Checklist Sync update ended with error", "")
        callback.invoke(Resource.error(t.toString(), null))
    }

    override fun onResponse(
        call: Call<UpdateResponse>,
        response: Response<UpdateResponse>
    ) {
        // isSuccessful covers any 2xx code; a null body inside it falls through to the default
        // error message.
        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.status == "success") {
                    logForChecklist("Checklist update - Response from server", "")
                    ChecklistUtilities.doInBackground(SingleRepositoryMarkSynced(repository))

                    ChecklistModule.instance?.preferences?.apply {
                        // The etag header is stored as a Long, or 0 when it is absent; if the
                        // module or its preferences are null, nothing is stored.
                        checklistEtag = response.headers()["etag"]?.toLong() ?: 0
                    }
                    Log.i("test", "Checklist sync ended with success")

                    // Cleared before the callback fires, so code reacting to success already sees
                    // no pending modifications.
                    repository.hasModifications = false
                    callback.invoke(Resource.success(null))
                } else {
                    // The first reported error becomes the message; a null or empty error list
                    // sends the fixed default text instead.
                    body.result?.errors?.firstOrNull()?.toString().let { message ->
                        callback.invoke(
                            Resource.error(
                                message
                                    ?: "Error returned for call to update data", null
                            )
                        )
                    }
                }
            } ?: callback.invoke(Resource.error("Error returned for call to update data", null))
        }
        else {
            logForChecklist("Checklist Sync update ended with error", "")
            callback.invoke(Resource.error("", null))
        }
    }

}
