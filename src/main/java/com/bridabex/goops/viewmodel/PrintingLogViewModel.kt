/*
 * Loads printing log entries for a date one page of 50 at a time. The next page index is kept as
 * view model state. resetAndLoad starts again from page zero, and each later loadPage call moves
 * one page further.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import app.model2.RemotePrintingLogList
import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import com.bridabex.goops.repository.RemotePrintingLogRepository
import io.reactivex.Observable

class PrintingLogViewModel(
    private val repository: RemotePrintingLogRepository?
) : ViewModel() {

    private var pageIndex = 0
    private val pageSize = 50

    fun resetAndLoad(selectedDate: String): Observable<RemotePrintingLogList>? {
        pageIndex = 0
        return loadPage(selectedDate)
    }

    fun loadPage(selectedDate: String): Observable<RemotePrintingLogList>? {
        // The current page is used for the offset, then the index moves to the next page
        val currentPage = pageIndex
        pageIndex++

        val offset = currentPage * pageSize

        // With no repository the method returns null before any stream is built, after the index
        // has already moved on. Only the first emitted list is kept and wrapped as a success
        // result. An error becomes a result that carries the error, so the stream does not fail.
        return Observable.concatArray(
            repository
                ?.getItemsByDateAndOffset(selectedDate, offset, pageSize)
                ?.let { Observable.fromArray(it) } ?: return null
        )
            ?.firstElement()
            ?.toObservable()
            ?.map(PrintingLogViewModelMapSuccess::toSuccess)
            ?.onErrorReturn(PrintingLogViewModelMapError::toError)
    }

    private object PrintingLogViewModelMapSuccess {
        fun toSuccess(printedLog: List<RemotePrintingLog>): RemotePrintingLogList {
            return RemotePrintingLogList(printedLog)
        }
    }

    private object PrintingLogViewModelMapError {
        fun toError(error: Throwable): RemotePrintingLogList {
            return RemotePrintingLogList(null, error)
        }
    }
}
