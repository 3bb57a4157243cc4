/*
 * Declares the error reporting the app calls: plain messages, caught exceptions, and two report
 * senders that need a Context and reply through callbacks instead of return values.
 */
package com.bridabex.checklist.integration

import android.content.Context
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.service.retrofit.SyncWrapper
import callbacks.ActionCallback
import callbacks.ResultCallback

interface ErrorReportingProvider {

    fun log(message: String)

    fun logException(exception: Exception)

    fun sendForeignKeyErrorEmail(
        context: Context,
        isNomeChecklist: Boolean,
        eTagResponse: String,
        eTagSaved: String,
        syncWrapper: SyncWrapper,
        onSuccess: ActionCallback,
        onException: ResultCallback<Exception>
    )

    /**
     * callback defaults to null, so callers may leave it out.
     */
    fun sendSyncError(
        context: Context,
        resource: Resource<Unit>,
        callback: ResultCallback<String>? = null
    )

}
