/*
 * A two-argument callback whose arguments are ignored. Each call builds a reporting repository
 * over the app database and asks whether unsynced data exists. The answer goes to
 * ActivityResultCallback, which then warns about data loss or opens the screen.
 */
package com.bridabex.goops.utilities

import android.app.Activity
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.repository.ReportingRepository

class ReportSender(
    private val activity: Activity,
    private val callback: ((LoadState) -> Unit)?,
    private val action: (() -> Unit)?
) : (Boolean?, String?) -> Unit {
    fun sendReport(isReportSent: Boolean?, reportMessage: String?) {
        val repository = ReportingRepository(AppDatabase.getAppDatabase(activity))
        repository.hasUnsyncedData(
            ActivityResultCallback(activity, callback, action)
        )
    }

    override fun invoke(isReportSent: Boolean?, reportMessage: String?) {
        sendReport(isReportSent, reportMessage)
    }
}
