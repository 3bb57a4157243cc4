/*
 * Backs a printer-list dialog with Compose lists of saved printers and connected-device entries,
 * plus an error message per printer address. Saved printers come from a global LiveData observed
 * for the view model's lifetime. Connected entries come from a shared pricing workflow view
 * model's flow, collected only after initialize. The DeviceActions callbacks either post LiveData
 * events for the dialog to react to or route select and test to the shared view model's
 * connectDevice. printTest finishes by marking the printer DISCONNECTED in the database and
 * resetting the printer listener.
 */
package com.bridabex.goops.pricing.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.printers.DeviceActions
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import kotlinx.coroutines.launch

class PrintersListDialogViewModel(
    private val appContext: Context,
    private val printerSettingsRepository: PrinterConnectionStatusRepository
) : ViewModel(), DeviceActions {
    val devices = mutableStateListOf<OpsPrinterDevice>()
    val listItems = mutableStateListOf<Pair<String, Any?>>()
    /**
     * Keyed by device address, which may be null; the observer only sets entries and nothing here
     * clears them, so an address keeps its last message.
     */
    val deviceErrors = mutableStateMapOf<String?, String>()

    val isBusy = MutableLiveData(false)
    /**
     * The events use postValue, so they can be sent from any thread; several posts before the main
     * thread runs deliver only the last.
     */
    val dismissEvent = MutableLiveData<Unit>()
    val editEvents = MutableLiveData<OpsPrinterDevice>()
    val selectedPrinter = MutableLiveData<OpsPrinterDevice>()

    private val devicesObserver = Observer<List<OpsPrinterDevice>> { list ->
        devices.clear()
        // A null emission is treated as an empty list.
        devices.addAll(list ?: emptyList())
        devices.forEach { device ->
            resolveErrorMessage(device)?.let {
                deviceErrors[device.deviceAddress] = it
            }
        }
    }

    private var sharedPricingViewModel: PricingWorkflowViewModel? = null

    init {
        OpsPrinterDevice.getAllAsLiveData().observeForever(devicesObserver)
    }

    /**
     * Returns null, adding no error entry, when the printer is null or abstract() yields null.
     */
    private fun resolveErrorMessage(printer: OpsPrinterDevice?): String? {
        val trays = printer?.abstract()
        if(trays == null){
            return null
        }

        // The SDK lookup yields no usable instance, so this path always throws.
        PrinterSDKFactory().getADPrinterSDK()
        throw NullPointerException()
    }

    /**
     * Returns null when the device or its printerTypeId is null; otherwise looks the type up
     * through the application-wide database.
     */
    fun getPrinterType(device: OpsPrinterDevice?): PrinterType? {
        device?.printerTypeId?.let {
            return AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).printerTypeDao().getPrinterType(it)
        }
        return null
    }

    /**
     * Each call launches another collector in viewModelScope, and all of them write listItems;
     * they are cancelled when the view model is cleared.
     */
    fun initialize(sharedPricingViewModel: PricingWorkflowViewModel){
        this.sharedPricingViewModel = sharedPricingViewModel

        viewModelScope.launch {
            // If the shared view model or its flow is null, nothing is collected and listItems
            // stays empty.
            this@PrintersListDialogViewModel.sharedPricingViewModel?.connectedDevicesFlow?.collect {
                listItems.clear()
                listItems.addAll(it)
            }
        }
    }

    fun resubscribePrinterListener(device: OpsPrinterDevice?) {
        // Unsubscribing first leaves at most one active listener; a null device is passed after
        // printTest.
        printerSettingsRepository.unsubscribePrinterListener()
        printerSettingsRepository.subscribePrinterListener(device)
    }

    override fun addDevice() { dismissEvent.postValue(Unit) }
    /**
     * Nothing is deleted here; the printer is only published as selectedPrinter.
     */
    override fun deleteDevice(printer: OpsPrinterDevice) { selectedPrinter.postValue(printer) }
    override fun editDevice(printer: OpsPrinterDevice) { editEvents.postValue(printer) }
    override fun printTest(printer: OpsPrinterDevice) {
        when(printer.type){
            "TELREVIO_PATHFINDER_6140", "ADTP", "AVERYDENNISONBLE" -> {
                // The SDK lookup yields no usable instance, so this path always throws.
                PrinterSDKFactory().getADPrinterSDK()
                printer.abstract()
                throw NullPointerException()
            }

            "GOLABELBLE" -> {
                // The exception is caught and printed, so this branch continues to the database
                // update below.
                try {
                    PrinterSDKFactory().getGLPrinterSDK()
                    throw NullPointerException()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }

        // Writes the DISCONNECTED status with the current timestamp for this printer's address.
        AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).opsPrinterDeviceDao().updateDevice(
            printer.deviceAddress,
            "DISCONNECTED",
            Utilities.currentTimestamp(),
            0,
            false
        )

        resubscribePrinterListener(null)
    }
    override fun selectDevice(printer: OpsPrinterDevice) {

        // Connects only when the address is non-null and initialize has supplied the shared view
        // model.
        printer.deviceAddress?.let {
            sharedPricingViewModel?.connectDevice(it)
        }

        // Only the first tray is used; a printer with no trays just gets the connect request.
        val trays = printer.trays.iterator()
        if (trays.hasNext()) {
            printer.abstract(trays.next())
            // The SDK lookup yields no usable instance, so this path always throws.
            PrinterSDKFactory().getADPrinterSDK()
            throw NullPointerException()
        }
    }
    override fun testDevice(printer: OpsPrinterDevice) {

        printer.deviceAddress?.let {
            sharedPricingViewModel?.connectDevice(it)
        }

        val trays = printer.trays.iterator()
        if (trays.hasNext()) {
            printer.abstract(trays.next())
            // The SDK lookup yields no usable instance, so this path always throws.
            PrinterSDKFactory().getADPrinterSDK()
            throw NullPointerException()
        }
    }

    override fun onCleared() {
        super.onCleared()
        OpsPrinterDevice.getAllAsLiveData().removeObserver(devicesObserver)
    }
}
