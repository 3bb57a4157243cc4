/*
 * Handles the outcome of saving server data by setting SubWayApplication.isSyncing: true on
 * Success, false on Error and Failure, and unchanged for any other result type. On Error it also
 * builds a subject line, passes it to t.a with the app name and the response body, and hands
 * etagResponse to the database object from a_2.
 */
package com.bridabex.goops.checklist.database

import com.bridabex.accuops.R
import com.bridabex.goops.checklist.server.SyncWrapper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.t
import com.bridabex.goops.utilities.Callback
import com.bridabex.goops.utilities.j0

import d.q.b.m.b_2
import d.q.d.c.a_2

import kotlin.jvm.internal.Ref

class SaveServerDataResultHandler(
    private val response: Ref.ObjectRef<String?>,
    private val etagResponse: String?,
    private val repository: SingleRepository,
    private val syncWrapper: SyncWrapper,
) : (Callback<String>) -> Unit {

    override fun invoke(result: Callback<String>) {
        if (result is Callback.Success) {
            SubWayApplication.isSyncing = true
        } else if (result is Callback.Error) {
            SubWayApplication.isSyncing = false
            // A null from b_2.b.a leaves the subject as the resource text alone.
            val subject: String = StringBuilder().append(repository.context.getString(R.string.fetch_logs_serial_number)).append(b_2.b.a(repository.context) ?: "").toString()
            // response is a Ref, so its element is read when invoke runs, not when the handler is
            // built; a null body is sent as an empty string.
            t.a(repository.context).a(
                repository.context.getString(R.string.app_name)
                        + " Checklist Sync Foreign key issue",
                "",
                "",
                repository.context.getString(R.string.fetch_logs_subject_field),
                subject,
                j0.b.a(
                    repository.context,
                    j0.b.h() + etagResponse,
                    response.element ?: ""
                ),
                true,
            )
            a_2.getDatabaseInstance(repository.context).z(etagResponse)
        } else if (result is Callback.Failure) {
            SubWayApplication.isSyncing = false
        }
    }
}
