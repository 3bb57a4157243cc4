package app.connection

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.scale.entities.Scale
import com.starmicronics.starmgsio.a_2
import com.starmicronics.starmgsio.b_2
import com.starmicronics.starmgsio.c_2
import com.starmicronics.starmgsio.d_2
import com.starmicronics.starmgsio.e_2
import com.starmicronics.starmgsio.f_2
import com.starmicronics.starmgsio.h_2
import com.starmicronics.starmgsio.i_2

/**
 * Maps each opened scale object to the address it was connected with, and reports connection
 * results through both scalesProvider and connectionEvents.
 */
class ScaleManager(
    private val appContext: Context,
    private val scalesProvider: ResultCallback
) {
    /**
     * Entries are added only when a connection attempt returns a scale object. They are removed on
     * any non-success connection event or by disconnectAll.
     */
    private var scaleAddresses = HashMap<b_2, String>()

    private val starScale: h_2 = h_2(appContext, h_2.a_2.All)

    //Observable
    val weightResults = MutableLiveData<ValueHolder<WeightResult>>()
    val connectionEvents = MutableLiveData<ConnectionState>()
    val discoveredDevices = MutableLiveData<ScaleDevice>()

    companion object {
        private const val BAUD_RATE = 1200
        private var mInstance: ScaleManager? = null

        // Synchronized so that concurrent first calls create only one instance. Later calls are
        // ignored and keep the first context and callback.
        @Synchronized
        fun init(appContext: Context, scalesProvider: ResultCallback) {
            if (!isInitialized()) mInstance = ScaleManager(appContext, scalesProvider)
        }

        // Returns null until init has run.
        fun getInstance() = mInstance

        fun isInitialized() = mInstance != null
    }

    private val discoveryListener: i_2 = object : i_2 {
        override fun a(connectionInfo: a_2) {
            val deviceAddress = connectionInfo.e()
            val deviceName = connectionInfo.b()
            val connectionType = connectionInfo.d().name
            val baudRate = connectionInfo.a()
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
        // USB always uses the fixed BAUD_RATE of 1200, not the discovered baudRate. Every other
        // type, including null, takes the same path as BLE.
        val connectionSettings = when (scaleDevice.connectionType) {
            "USB" -> a_2.a_3().d(scaleDevice.deviceAddress)
                .b(BAUD_RATE)
                .a()

            "BLE" -> a_2.a_3().c(scaleDevice.deviceAddress)
                .a()

            else -> a_2.a_3().c(scaleDevice.deviceAddress)
                .a()
        }

        val scale = starScale.a(connectionSettings)
        // A null result leaves the map unchanged and attaches no listener, so no connection event
        // follows for this attempt.
        if (scale != null) {
            scaleAddresses[scale] = scaleDevice.deviceAddress
            scale.a(scaleListener)
        }
    }

    fun disconnectAll() {
        val scales = scaleAddresses.keys
        scales.forEach {
            it.b()
        }
        scaleAddresses.clear()
    }

    fun disconnect(deviceAddress: String) {
        val scales = ArrayList<b_2>()
        // Several scale objects may share one address; every one that matches is handled.
        scaleAddresses.keys.forEach {
            if (deviceAddress == scaleAddresses[it]) {
                it.b()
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

    fun startDiscovery() {
        starScale.b(discoveryListener)
    }

    fun stopDiscovery() {
        starScale.c()
    }

    private val scaleListener: c_2 = object : c_2 {
        override fun a(mScale: b_2, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onConnect $code")
            // Code 0 is the only success. Every other code, listed or not, posts a ConnectionFail,
            // which drops the map entry.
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

        override fun b(mScale: b_2, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onDisconnect $code")
            // Any code not listed here reuses the unexpected-disconnection message.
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

        override fun c(scale: b_2, scaleData: d_2) {
            // Only STABLE readings yield a weight. ERROR with INVALID or OVER yields Invalid, and
            // any other status yields Unstable.
            val weightResult = when (scaleData.getStatus()) {
                d_2.c_2.STABLE -> {
                    val decimalsCount = scaleData.c()
                    val weightPlusFixedDecimals = scaleData.b()
                    // Rounded to the scale's own decimal count; for example, 12.3456 with 2 places
                    // gives 12.35.
                    val weight = roundToDecimalPlaces(weightPlusFixedDecimals, decimalsCount)
                    val scaleWeight = ScaleWeight(
                        weight = weight,
                        unit = scaleData.a().toString(),
                        numberOfDecimalPlaces = decimalsCount
                    )
                    WeightResult.Success(scaleWeight)
                }

                d_2.c_2.ERROR -> {
                    when(scaleData.d()) {
                        d_2.a_2.INVALID, d_2.a_2.OVER -> WeightResult.Invalid()
                        else -> WeightResult.Unstable()
                    }
                }

                else -> {
                    WeightResult.Unstable()
                }
            }
            weightResults.postValue(ValueHolder(weightResult))
        }

        override fun d(scale: b_2, scaleOutputConditionSetting: e_2, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onUpdateOutputConditionSetting $code")
        }

        override fun e(scale: b_2, scaleSetting: f_2, code: Int) {
            Log.d(ScaleManager::class.simpleName, "onUpdateSetting $code")
        }

    }

    /**
     * The address is read before any removal, so the event still carries it. Only
     * ConnectionSuccess keeps the entry and reports true; every other event, DisconnectSuccess
     * included, removes the entry and reports false.
     */
    fun postConnectionEvent(scale: b_2, event: ConnectionState) {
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
