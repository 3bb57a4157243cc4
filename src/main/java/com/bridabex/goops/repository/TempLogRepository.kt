/*
 * Loads a page of temp logs from the store API and caches them in the local database as they pass
 * through. getTempLogs hands back the API stream. requestTempLogs saves each response's templogs
 * in the background through insertInBackground, then emits the plain list.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.entity.ApiTempLogResponseWrapper
import com.bridabex.goops.server.StoreApi
import com.bridabex.goops.subventory.utilities.AppLogger
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ConcurrentModificationException

class TempLogRepository(
    private val tempLogApi: StoreApi?,
    private val mainDao: MainDao?
) {

    /**
     * Returns null when tempLogApi is null; otherwise each response is first handed off for
     * saving, then mapped to its templogs list.
     */
    private fun requestTempLogs(
        id: Int,
        token: String,
        appInstanceId: String,
        storeNumber: String,
        fromDate: String,
        toDate: String,
        lastModifiedDate: String,
        pageIndex: String,
        pageSize: String
    ): Observable<List<TempLogFileModel>>? {
        AppLogger.logScreenEvent(
            "Retrieving temp logs list from API...", TempLogRepository::class.java.simpleName, ""
        )

        return tempLogApi?.getTempLogs(
            id,
            token,
            appInstanceId,
            storeNumber,
            fromDate,
            toDate,
            lastModifiedDate,
            pageIndex,
            pageSize
        )?.doOnNext(Consumer<ApiTempLogResponseWrapper> {
            // Saving is only started here and does not delay the emission; an exception while
            // starting it is printed and the list is still emitted.
            try {
                insertInBackground(it.result.templogs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })?.map { it.result.templogs }
    }

    /**
     * Nothing is returned, so callers cannot tell when or whether the insert finished; the work
     * and its empty subscriber run on the io scheduler.
     */
    private fun insertInBackground(tempLogs: List<TempLogFileModel>) {
        // The list is copied into a new ArrayList before the insert; a
        // ConcurrentModificationException during copy or insert is printed and swallowed.
        Observable.fromCallable {
            try {
                mainDao?.insertTempLogs(ArrayList(tempLogs))
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { }
    }

    fun getTempLogs(
        id: Int,
        token: String,
        appInstanceId: String,
        storeNumber: String,
        fromDate: String,
        toDate: String,
        lastModifiedDate: String,
        pageIndex: String,
        pageSize: String
    ): Observable<List<TempLogFileModel>> {
        AppLogger.logScreenEvent("Retrieving temp logs...", TempLogRepository::class.java.simpleName, "")
        // concatArray wraps the single request stream, so results arrive as requestTempLogs emits
        // them.
        return Observable.concatArray(
            requestTempLogs(
                id, token, appInstanceId, storeNumber, fromDate, toDate, lastModifiedDate, pageIndex, pageSize
            )
        )
    }
}
