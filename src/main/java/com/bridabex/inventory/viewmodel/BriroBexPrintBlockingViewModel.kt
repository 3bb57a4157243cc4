/*
 * Decides whether printing is blocked. A coroutine asks the repository for a blocking store report
 * and caches the yes/no answer in a nullable flag. The flag is refreshed at creation and after
 * each print. Callers read it through a callback that waits while the flag is still unset.
 */
package com.bridabex.inventory.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.print.PrintResult
import app.repository.ListState
import com.bridabex.inventory.repository.BriroBexReportRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BriroBexPrintBlockingViewModel(
    private val briroBexReportRepository: BriroBexReportRepository,
    private val sessionProvider: ListState,
) : ViewModel() {

    var blockingKey: StoreConfig? = null
        private set

    var blockingReport: BriroBexReport? = null
        private set

    /**
     * Null until the first refresh finishes; after that it holds the last result, including while
     * a later refresh is running.
     */
    private var shouldBlockPrinting: Boolean? = null

    init {
        refreshShouldBlockPrinting()
    }

    private fun refreshShouldBlockPrinting() {
        viewModelScope.launch {
            val res = briroBexReportRepository.getBlockingStoreReport()
            // Blocking needs both a report pair and a loaded session. Otherwise the flag becomes
            // false, and blockingKey and blockingReport keep their earlier values.
            if (res != null && sessionProvider.isLoaded()) {
                blockingKey = res.first
                blockingReport = res.second
                shouldBlockPrinting = true
            } else {
                shouldBlockPrinting = false
            }
        }
    }

    // Each completed print may change the blocking report, so the block is checked again.
    fun onPrintCompleted(result: PrintResult) = refreshShouldBlockPrinting()

    fun getShouldBlockPrinting(callback: (Boolean) -> Unit) {
        val blocked = shouldBlockPrinting
        if (blocked != null) {
            callback(blocked)
        } else {
            // Polls every 500 ms, up to ten times (about five seconds). If the flag is still null
            // after that, the callback is never invoked.
            viewModelScope.launch {
                // Wait for the refresh to finish, giving up after ten attempts
                repeat(10) {
                    delay(500L)
                    shouldBlockPrinting?.let {
                        callback(it)
                        return@launch
                    }
                }
            }
        }
    }
}
