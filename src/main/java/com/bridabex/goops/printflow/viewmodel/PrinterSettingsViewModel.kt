package com.bridabex.goops.printflow.viewmodel

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.label7.LabelSettings
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shares the printer connection state of the connection status repository with the screens,
 * and carries the print flow's request and handler through the printer dialog.
 */
class PrinterSettingsViewModel(
    private val appContext: Context,
    private val connectionStatusRepository: PrinterConnectionStatusRepository,
) : ViewModel(), PrinterListenerSubscriber, PrinterDialogParentFragment.PrinterDialogParentFragmentListener {

    var mode = PrinterDialogParentFragment.Mode.PRINT
    var isContinueAfterConnect = false
    var listener: MelreDorHandler? = null
    private var currentRequest: PrintRequest? = null
    private var usbReceiver: BroadcastReceiver? = null

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = loading
    val loadingState: StateFlow<Boolean> get() = loading

    fun setCurrentRequest(request: PrintRequest) {
        currentRequest = request
    }

    fun getCurrentRequest(): PrintRequest? = currentRequest

    override fun subscribePrinterListener(printerDevice: OpsPrinterDevice?) {
        connectionStatusRepository.subscribePrinterListener(printerDevice)
    }

    fun subscribePrinterListener() = subscribePrinterListener(null)

    fun subscribeWithDefaults() = subscribePrinterListener(null)

    override fun unsubscribePrinterListener() {
        connectionStatusRepository.unsubscribePrinterListener()
    }

    fun getConnectionStatus(): LiveData<PrinterConnectionStatusRepository.ConnectionState> =
        connectionStatusRepository.statusData

    suspend fun setScanModeAndBarcodeTypesForAllDevices() {
        connectionStatusRepository.setScanModeAndBarcodeTypesForAllDevices()
    }

    /**
     * Connects the auto-connect printers that are not connected. Only a printer that connects calls
     * back (none when all are connected), so the loading state is not held for it.
     */
    fun requestPrinterConnection(
        activity: Activity,
        onConnected: ((LabelSettings?, OpsPrinterDevice) -> Unit)?,
    ) {
        connectionStatusRepository.checkGpsAndConnect(activity, true, onConnected)
    }

    fun requestPrinterConnectionWithPrompt(activity: Activity) = requestPrinterConnection(activity, null)

    /** Reconnects the connected printers and calls onSuccess for each that connects. */
    fun connectWithPrompt(activity: Activity, onSuccess: () -> Unit) {
        connectionStatusRepository.checkGpsAndConnect(activity, false) { _, _ -> onSuccess() }
    }

    /** On a USB terminal, a printer plugged in is looked up as the USB workstation. */
    fun registerUsbReceiverIfNeeded() {
        if (usbReceiver != null || !DeviceIdHelper.isBohaUsbTerminal(appContext)) return
        usbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                connectionStatusRepository.checkForUsbWorkstation {}
            }
        }
        appContext.registerReceiver(usbReceiver, IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED))
    }

    fun cleanupUsbReceiver() {
        usbReceiver?.let { appContext.unregisterReceiver(it) }
        usbReceiver = null
    }

    override fun onPrintDialogCancelClicked() {
        listener?.onCancel()
    }

    override fun onContinue() {
        listener?.onContinue()
    }

    /** In print mode the flow goes on with the connected device. */
    override fun onDeviceConnected(device: OpsPrinterDevice) {
        if (isContinueAfterConnect) {
            currentRequest?.originalBox?.printerDevice = device
            listener?.onContinue()
        }
    }
}
