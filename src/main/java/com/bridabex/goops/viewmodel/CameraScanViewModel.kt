/*
 * Turns scanner and prepping-count actions into events on a shared EventChannel, each sent from
 * its own viewModelScope coroutine, and exposes that channel's event stream.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcodescanner.Barcode
import kotlinx.coroutines.launch
import app.portal.events.EventChannel

class CameraScanViewModel(
    private val cameraScanRepository: EventChannel
) : ViewModel() {
    val scanFlow = cameraScanRepository.events

    /**
     * Returns the launched Job; the emit is cancelled if the ViewModel is cleared first.
     */
    fun onBarcodeDetected(barcodeData: Barcode) = viewModelScope.launch {
        cameraScanRepository.emitState(barcodeData)
    }

    fun onBarcodeScannerDismissed() = viewModelScope.launch {
        cameraScanRepository.emitReset()
    }

    /**
     * A null count is passed through unchanged with the key.
     */
    fun applyPreppingCount(inventoryItemKey: String, count: Int?) = viewModelScope.launch {
        cameraScanRepository.emitSearch(inventoryItemKey, count)
    }

    fun cancelPreppingCount() = viewModelScope.launch {
        cameraScanRepository.emitClear()
    }
}
