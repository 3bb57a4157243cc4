/*
 * Tracks printer choice and connection for the UI through StateFlows for the selected device, its
 * name, scanning and connecting. connectDevice looks the address up in OpsPrinterDevice.getDevices
 * and records the device through setConnectedDevice, which also loads that address's saved
 * settings and raises connecting. It then tries to prepare an SDK interface and lowers connecting.
 * Each prepare method acts only when a device is selected, turning it into a config with
 * abstract() before asking PrinterSDKFactory for the matching interface.
 */
package zenralia

import androidx.lifecycle.ViewModel
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import adconfig.PrinterConnection
import adconfig.PrinterSdk
import adconfig.PrinterStatus2

class ZenraLia : ViewModel() {
    /**
     * Null until setConnectedDevice runs; every prepare method reads it and returns null while it
     * is unset.
     */
    private val _selectedDevice = MutableStateFlow<OpsPrinterDevice?>(null)
    val selectedDeviceFlow: StateFlow<OpsPrinterDevice?> = _selectedDevice

    private val _deviceName = MutableStateFlow("")
    val deviceNameFlow: StateFlow<String> = _deviceName

    private val _scanning = MutableStateFlow(false)
    val scanningFlow: StateFlow<Boolean> = _scanning

    private val _connecting = MutableStateFlow(false)
    val connectingFlow: StateFlow<Boolean> = _connecting

    fun getDeviceByAddress(opsPrinterDeviceAddress: String): OpsPrinterDevice? = findDevice(
        opsPrinterDeviceAddress
    )
    /**
     * Null when the device list is null or no entry has this address; with duplicate addresses the
     * first match wins.
     */
    private fun findDevice(address: String): OpsPrinterDevice? = OpsPrinterDevice.getDevices          ()
        ?.firstOrNull { it.deviceAddress == address }

    fun prepareSdkSession(): PrinterStatus2? =
        @Suppress("UNREACHABLE_CODE")
        _selectedDevice.value?.let { device ->
            device.abstract().let { config ->
                // getADPrinterSDK() never returns normally
                @Suppress("UNREACHABLE_CODE")
                PrinterSDKFactory().getADPrinterSDK().getPrinter(config).getScannerConfigInterface()
            }
        }

    fun prepareSdkBinding(): PrinterConnection? =
        _selectedDevice.value?.let { device ->
            device.abstract().let { config ->
                // getADPrinterSDK() never returns normally
                @Suppress("UNREACHABLE_CODE")
                PrinterSDKFactory().getADPrinterSDK().getPrinter(config).getPrinterConfigInterface()
            }
        }

    fun connectDevice(opsPrinterDeviceAddress: String): PrinterSdk? {
        val device = findDevice(opsPrinterDeviceAddress)
        if (device != null) {
            setConnectedDevice(device)
            setDeviceName(device.deviceName ?: "")
            // Any failure here is swallowed, so the connecting reset below still runs.
            runCatching { prepareSdk() }
        }
        // Cleared whether or not a device matched the address.
        _connecting.value = false
        return null
    }


    fun setConnectedDevice(connectedOpsPrinterDevice: OpsPrinterDevice) {
        _selectedDevice.value = connectedOpsPrinterDevice
        // Read back from the device just stored, falling back to an empty string when it has no
        // name.
        _deviceName.value = _selectedDevice.value?.deviceName ?: ""
        _connecting.value = true
        PathfinderSettingsManager.loadDeviceSetting(connectedOpsPrinterDevice.deviceAddress)
    }
    private fun prepareSdk(): PrinterSdk? {
        return _selectedDevice.value?.let { device ->
            device.abstract().let { config ->
                @Suppress("UNREACHABLE_CODE")
                PrinterSDKFactory().getADPrinterSDK().getPrinter(config).getSystemConfigInterface()
            }
        }
    }
    fun setScanning(isScanning: Boolean) {
        _scanning.value = isScanning
    }

    fun setDeviceName(title: String) {
        _deviceName.value = title
    }
}
