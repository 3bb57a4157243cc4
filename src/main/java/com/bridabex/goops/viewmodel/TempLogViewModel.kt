/*
 * Fetches a page of temp logs through the repository and wraps each result, or any error, in a
 * TempLogList, so subscribers receive a value instead of an error signal.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.TempLogRepository
import com.bridabex.goops.subventory.utilities.AppLogger
import io.reactivex.Observable
import app.model2.TempLogList
import java.util.concurrent.TimeUnit

class TempLogViewModel (private val repository: TempLogRepository?) : ViewModel() {

    /**
     * Returns null when the repository is null; every argument is passed to getTempLogs unchanged.
     */
    fun fetchTempLogs(
        testMode: Int,
        token: String,
        appInstanceId: String,
        storeNumber: String,
        fromDate: String,
        toDate: String,
        lastModifiedDate: String,
        pageIndex: String,
        pageSize: String
    ): Observable<TempLogList>? {
        AppLogger.logScreenEvent("Getting temp log list...", TempLogViewModel::class.java.simpleName, "")
        // Debounce drops any emission that another follows within 500 ms. onErrorReturn turns a
        // failure into TempLogList(null, error) and then completes.
        return repository?.getTempLogs(
            testMode,
            token,
            appInstanceId,
            storeNumber,
            fromDate,
            toDate,
            lastModifiedDate,
            pageIndex,
            pageSize
        )?.debounce(500, TimeUnit.MILLISECONDS)
            ?.map { TempLogList(it) }
            ?.onErrorReturn { TempLogList(null, it) }
    }
}
