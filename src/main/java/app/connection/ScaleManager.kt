/*
 * Drives Star scales through the starmgsio SDK and reports everything through LiveData. Discovery
 * runs through the searcher and posts each found device. connect() builds settings, gets a
 * Connection, records its address and connects with one shared listener. That listener turns SDK
 * result codes into ConnectionState events, tells scalesProvider whether the device is connected,
 * and turns weight readings into WeightResult values. A single instance is created through the
 * companion's init and read back through getInstance.
 */
package app.connection

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.scale.entities.Scale
import com.starmicronics.starmgsio.Connection
import com.starmicronics.starmgsio.ConnectionListener
import com.starmicronics.starmgsio.ConnectionSettings
import com.starmicronics.starmgsio.DeviceCallback
import com.starmicronics.starmgsio.DeviceSearcher
import com.starmicronics.starmgsio.OutputMode
import com.starmicronics.starmgsio.SettingKey
import com.starmicronics.starmgsio.WeightReading

class ScaleManager(
    private val appContext: Context,
    private val scalesProvider: ResultCallback
) {
    /**
     * Maps each live Connection to its device address so the shared listener can tell which device
     * a callback is about. Entries are added in connect. They are removed in postConnectionEvent
     * for any non-success event and cleared in disconnectAll.
     */
    private var scaleAddresses = HashMap<Connection, String>()

    /**
     * The same searcher, covering all interface types, serves both discovery and the lookup of a
     * Connection in connect.
     */
    private val starScale: DeviceSearcher = DeviceSearcher(appContext, DeviceSearcher.InterfaceType.All)

    //Observable
    val weightResults = MutableLiveData<ValueHolder<WeightResult>>()
    /**
     * Each event carries the deviceAddress set in postConnectionEvent. That address is null if the
     * connection was no longer mapped.
     */
    val connectionEvents = MutableLiveData<ConnectionState>()
    /**
     * Each found device is posted on its own. With postValue, several finds posted before
     * observers run may reach them only as the last one.
     */
    val discoveredDevices = MutableLiveData<ScaleDevice>()

    companion object {
        // Applied only to USB connections.
        private const val BAUD_RATE = 1200
        private var mInstance: ScaleManager? = null

        // Synchronized, so concurrent first calls create one instance. Later calls keep the first
        // instance and ignore their arguments.
        @Synchronized
        fun init(appContext: Context, scalesProvider: ResultCallback) {
            if (!isInitialized()) mInstance = ScaleManager(appContext, scalesProvider)
        }

        // Null until init has been called.
        fun getInstance() = mInstance

        fun isInitialized() = mInstance != null
    }

    /**
     * Only address, product name, interface type and baud rate come from the SDK; the other fields
     * stay null. postValue is used, so this may run off the main thread.
     */
    private val discoveryListener: DeviceCallback = object : DeviceCallback() {
        override fun onDeviceFound(connectionInfo: ConnectionSettings) {
            val deviceAddress = connectionInfo.getAddress()
            val deviceName = connectionInfo.getProductName()
            val connectionType = connectionInfo.getInterfaceType().name
            val baudRate = connectionInfo.getBaudRate()
            val scaleDevice = ScaleDevice(
                deviceAddress = deviceAddress,
                deviceName = deviceName,
                friendlyName = null,
                connectionStatus = null,
                scaleTypeId = null,
                connectionType = connectionType,
                baudRate = baudRate,
                uomId = null,
                isDefault = null,
            )
            discoveredDevices.postValue(scaleDevice)
        }
    }

    fun connect(scaleDevice: ScaleDevice) {
        // Only "USB" uses the fixed baud rate. "BLE", any other type and null all build Bluetooth
        // settings.
        val connectionSettings = when (scaleDevice.connectionType) {
            "USB" -> ConnectionSettings.ConnectionSettingsBuilder().withUsb(scaleDevice.deviceAddress)
                .withBaudRate(BAUD_RATE)
                .build()

            "BLE" -> ConnectionSettings.ConnectionSettingsBuilder().withBluetooth(scaleDevice.deviceAddress)
                .build()

            else -> ConnectionSettings.ConnectionSettingsBuilder().withBluetooth(scaleDevice.deviceAddress)
                .build()
        }

        // If no Connection is returned, nothing is recorded and no event is posted, so the caller
        // gets no feedback.
        val scale = starScale.getStatusOf(connectionSettings)
        if (scale != null) {
            // Recorded before connecting so that onConnectResult can find the address.
            scaleAddresses[scale] = scaleDevice.deviceAddress
            scale.connect(scaleListener)
        }
    }

    fun disconnectAll() {
        // The map is cleared right after disconnect is requested. Disconnect callbacks that arrive
        // later therefore post events with a null deviceAddress and pass a null key to
        // scalesProvider.
        val scales = scaleAddresses.keys
        scales.forEach {
            it.disconnect()
        }
        scaleAddresses.clear()
    }

    fun disconnect(deviceAddress: String) {
        val scales = ArrayList<Connection>()
        // Every connection mapped to this address is disconnected, so duplicates are handled too.
        scaleAddresses.keys.forEach {
            if (deviceAddress == scaleAddresses[it]) {
                it.disconnect()
            }
        }
        // Map entries are dropped in postConnectionEvent once the disconnect is reported
        scales.forEach {
            scaleAddresses.remove(it)
        }
    }

    /**
     * The stored scale marked as default, or null when none is.
     */
    fun getDefaultScale(): Scale? =
        AppDatabase.getAppDatabase(appContext).scaleDao().getAllScales()?.firstOrNull { it.isDefault == true }

    /**
     * Each found device arrives through discoveryListener until stopDiscovery is called.
     */
    fun startDiscovery() {
        starScale.startSearch(discoveryListener)
    }

    fun stopDiscovery() {
        starScale.stopSearch()
    }

    /**
     * One listener is shared by all connections. The Connection passed to each callback is the key
     * into scaleAddresses.
     */
    private val scaleListener: ConnectionListener = object : ConnectionListener() {
        override fun onConnectResult(mScale: Connection, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onConnect $code")
            // Only 0 counts as success. Each listed code picks its own message, and unlisted codes
            // fall to the generic failure message.
            val event = when (code) {
                0 -> {
                    ConnectionState.ConnectionSuccess(
                        appContext.getString(ConnectionMessages.connect_success)
                    )
                }

                100 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_not_available)
                    )
                }

                101 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_already_connected)
                    )
                }

                105 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_timeout)
                    )
                }

                106 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_not_supported)
                    )
                }

                107 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_not_granted_permission)
                    )
                }

                109 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_read_write_error)
                    )
                }

                200 -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_unexpected_error)
                    )
                }

                else -> {
                    ConnectionState.ConnectionFail(
                        appContext.getString(ConnectionMessages.connect_failed)
                    )
                }
            }

            postConnectionEvent(mScale, event)
        }

        override fun onDisconnectResult(mScale: Connection, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onDisconnect $code")
            // 104 and any unlisted code share the unexpected-disconnection message.
            val event = when (code) {
                0 -> {
                    ConnectionState.DisconnectSuccess(
                        appContext.getString(ConnectionMessages.disconnect_success)
                    )
                }

                102 -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_not_connected)
                    )
                }

                104 -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_unexpected_disconnection)
                    )
                }

                105 -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_time_out)
                    )
                }

                109 -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_read_write)
                    )
                }

                200 -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_unexpected_error)
                    )
                }

                else -> {
                    ConnectionState.DisconnectFail(
                        appContext.getString(ConnectionMessages.disconnect_unexpected_disconnection)
                    )
                }
            }

            postConnectionEvent(mScale, event)
        }

        override fun onWeightReading(scale: Connection, scaleData: WeightReading) {
            // STABLE gives a rounded Success. ERROR gives Invalid when the range is INVALID or
            // OVER, and Unstable otherwise. Any other status gives Unstable.
            val weightResult = when (scaleData.getStatus()) {
                WeightReading.WeightStatus.STABLE -> {
                    val decimalsCount = scaleData.getDecimals()
                    val weightPlusFixedDecimals = scaleData.getValue()
                    // The SDK value is rounded to the decimals the scale reports. For example,
                    // 1.2349 with 3 decimals uses pattern "#.###" and gives 1.235.
                    val weight = roundToDecimalPlaces(weightPlusFixedDecimals, decimalsCount)
                    val scaleWeight = ScaleWeight(
                        weight = weight,
                        unit = scaleData.getUnit().toString(),
                        numberOfDecimalPlaces = decimalsCount
                    )
                    WeightResult.Success(scaleWeight)
                }

                WeightReading.WeightStatus.ERROR -> {
                    when(scaleData.getRange()) {
                        WeightReading.WeightRange.INVALID, WeightReading.WeightRange.OVER -> WeightResult.Invalid()
                        else -> WeightResult.Unstable()
                    }
                }

                else -> {
                    WeightResult.Unstable()
                }
            }
            // Every reading is posted, stable or not, so observers see each status change.
            weightResults.postValue(ValueHolder(weightResult))
        }

        // Output mode results are only logged.
        override fun onOutputModeResult(scale: Connection, scaleOutputConditionSetting: OutputMode, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onUpdateOutputConditionSetting $code")
        }

        // Setting results are only logged.
        override fun onSettingResult(scale: Connection, scaleSetting: SettingKey, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onUpdateSetting $code")
        }

    }

    /**
     * Resolves the address, notifies scalesProvider, then posts the event. A success keeps the map
     * entry. Every other state, including a successful disconnect, drops it, so later callbacks
     * for that Connection carry a null address.
     */
    fun postConnectionEvent(scale: Connection, event: ConnectionState) {
        val key = scaleAddresses[scale]
        event.deviceAddress = key

        if (event is ConnectionState.ConnectionSuccess) {
            scalesProvider.onResult(key, true)
        } else {
            if (scaleAddresses.containsKey(scale)) scaleAddresses.remove(scale)
            scalesProvider.onResult(key, false)
        }

        connectionEvents.postValue(event)
    }
}
