package com.bridabex.goops.printflow.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository

/**
 * Exposes the printer connection status held by the connection status repository.
 */
class ConnectionStatusViewModel(
    private val appContext: Context,
    private val connectionStatusRepository: PrinterConnectionStatusRepository,
) : ViewModel() {
    /**
     * LiveData that emits the current connection status.
     */
    val connectionStatusLiveData: LiveData<PrinterConnectionStatusRepository.ConnectionState>
        get() = connectionStatusRepository.statusData

    /**
     * Whether the printer is currently usable.
     */
    val isConnected: Boolean
        get() = connectionStatusRepository.statusData.value?.isFailure == false
}
