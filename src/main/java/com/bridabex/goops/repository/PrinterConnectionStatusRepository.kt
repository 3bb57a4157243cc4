/*
 * Tracks whether a usable printer is connected, publishes the result as LiveData, and connects and
 * configures the printer devices stored in the app database. In the status flow,
 * subscribePrinterListener either computes the status once from the database or starts an RxJava
 * timer. The timer calls refreshDevices, which passes device lists to determineStatus. In the
 * BohaOps flavor, determineStatus asks SubWayApplication.helper for tray statuses, and that
 * callback reaches applyTrayStates, which updates trays and posts the final state. A
 * semaphore-guarded subscriber count pairs subscribe and unsubscribe calls, so the timer is
 * disposed only when the last subscriber leaves. Other methods connect devices by their type
 * string, persist trigger and feed-button modes, and create the USB workstation device.
 */
package com.bridabex.goops.repository

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import barcode.FeedButtonMode
import barcode.LookSound
import barcode.TriggerMode
import app.bus.MainBus
import events.PrinterListChanged
import app.label7.LabelSettings
import app.label7.PrinterConfig
import com.bridabex.goops.printer.PrinterStatusHolder
import app.label7.TagFilter
import app.logging4.PrintLogger
import app.mode.FeedAction
import app.mode.ScanAction
import app.printer2.PrinterModelChecks

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.toPrinterConfig
import com.bridabex.goops.printer.abstract
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.GpsLocationChecker
import com.bridabex.goops.utilities.GpsStatusListener
import com.bridabex.goops.utilities.Utilities

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import service.callbacks.PrinterListeners

class PrinterConnectionStatusRepository(
    val appContext: Context
) {

    enum class ConnectionState {
        NotSupported,
        Connected,
        NotConnectedNoError,
        NotConnected,
        ServiceNotInstalled,
        NotReady,
        Offline,
        DeviceCreated;

        val isNotSupported: Boolean
            get() = this == NotSupported

        /**
         * Every state other than Connected and NotConnectedNoError counts as a failure, including
         * DeviceCreated and the initial NotSupported.
         */
        val isFailure: Boolean
            get() = !(this == Connected || this == NotConnectedNoError)

        val isDeviceCreated: Boolean
            get() = this == DeviceCreated
    }

    companion object {
        private const val tag = "ConStatusRepo"
        /**
         * Five minutes in milliseconds, which is 300000.
         */
        private const val PRINTER_CONNECTION_REFRESH_INTERVAL = 5 * 60 * 1000L
    }

    /**
     * Holds NotSupported until the first status is posted.
     */
    private val statusLiveData = MutableLiveData(ConnectionState.NotSupported)
    /**
     * Number of subscribePrinterListener calls minus unsubscribePrinterListener calls; it is read
     * and changed only while lock is held.
     */
    private var subscriberCount = 0
    /**
     * A single permit makes this a mutex around subscriberCount.
     */
    private val lock = Semaphore(1)
    /**
     * The periodic refresh timer; each subscribePrinterListener call that reaches the timer branch
     * replaces it.
     */
    private var subscription: Disposable? = null

    fun stringResource(id: Int): String {
        return appContext.getString(id)
    }

    /**
     * Delegates to OpsPrinterDevice, so this repository keeps no device list of its own.
     */
    val devicesLiveData
        get() = OpsPrinterDevice.getDevicesLiveData()

    val statusData: LiveData<ConnectionState>
        get() = statusLiveData

    /**
     * postValue lets background callbacks publish a state; if several values are posted before the
     * main thread runs, observers see only the last one.
     */
    private fun postStatus(state: ConnectionState) {
        statusLiveData.postValue(state)
    }

    /**
     * Outside BohaOps, only list sizes matter: no devices gives NotConnected, devices with none
     * connected gives NotConnectedNoError, and anything else gives Connected. In BohaOps, the
     * method checks the service and helper, resolves a PRID, and then leaves posting to the
     * asynchronous applyTrayStates callback.
     */
    private fun determineStatus(
        devices: List<OpsPrinterDevice>,
        connectedDevices: List<OpsPrinterDevice>
    ) {
        if (!AppFlavor.isBohaOps()) {
            if (devices.isEmpty()) {
                postStatus(ConnectionState.NotConnected)
            } else if (connectedDevices.isEmpty()) {
                postStatus(ConnectionState.NotConnectedNoError)
            } else {
                postStatus(ConnectionState.Connected)
            }
            return
        }

        if (Utilities.getPrinterServicePackageInfo(appContext) == null) {
            postStatus(ConnectionState.ServiceNotInstalled)
            return
        }

        if (SubWayApplication.helper == null) {
            postStatus(ConnectionState.NotConnected)
            return
        }

        val isNormalDevice = DeviceIdHelper.isNormalDevice()
        val prid: Int?

        if (!isNormalDevice) {
            // Non-normal devices use the first tray id of the first connected device, and only
            // when that id is a Double. For example, 12.0 becomes 12, while any other type yields
            // null and the NotConnected branch below.
            prid = (connectedDevices.firstOrNull()?.trays?.firstOrNull()?.id as? Double)?.toInt()
        } else {
            prid = connectedDevices.firstOrNull()?.PRID
        }

        // Null when there is no connected device or no usable id.
        if (prid == null) {
            postStatus(ConnectionState.NotConnected)
            return
        }

        // Only the success callback is implemented, so on any other outcome the previously posted
        // state stays.
        SubWayApplication.helper.requestPrinterStatusById(appContext, prid, object : PrinterListeners.PrinterListInterface {
            override fun onSuccess(statuses: List<TagFilter>) {
                applyTrayStates(connectedDevices, connectedDevices.firstOrNull(), statuses)
            }
        })
    }

    /**
     * Each call should be paired with unsubscribePrinterListener. In BohaOps on a normal device,
     * the status is computed once on the calling thread and no timer is started.
     */
    fun subscribePrinterListener(checkForDevice: OpsPrinterDevice?) {
        lock.acquire()
        subscriberCount++
        PrintLogger.log("$tag.subscribePrinterListener #$subscriberCount")
        lock.release()

        if (AppFlavor.isBohaOps() && DeviceIdHelper.isNormalDevice()) {
            val devices = AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().getAll().orEmpty()
            val connectedDevices = devices.filter { it.connectionStatus == "CONNECTED" }
            determineStatus(devices, connectedDevices)
            return
        }

        // Disposing first keeps a single timer running across repeated calls, even though the
        // count still increases each time.
        subscription?.dispose()
        // An initial delay of 0 triggers the first refresh at once, then every five minutes. The
        // ticks are observed on the main thread, so refreshDevices and its database read run
        // there.
        subscription = Observable.interval(0L, PRINTER_CONNECTION_REFRESH_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshDevices(checkForDevice, it) }
    }

    /**
     * A supplied checkForDevice is treated as the only device and as connected, whatever its
     * stored status. The tick value is not used.
     */
    private fun refreshDevices(checkForDevice: OpsPrinterDevice?, interval: Long?) {
        val allDevices: List<OpsPrinterDevice>
        val connectedDevices: List<OpsPrinterDevice>
        if (checkForDevice != null) {
            allDevices = listOf(checkForDevice)
            connectedDevices = listOf(checkForDevice)
        } else {
            val devices = AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().getAll().orEmpty()
            allDevices = devices
            connectedDevices = devices.filter { it.connectionStatus == "CONNECTED" }
        }
        determineStatus(allDevices, connectedDevices)
    }

    /**
     * The timer is disposed only when the count drops to exactly zero.
     */
    fun unsubscribePrinterListener() {
        lock.acquire()
        PrintLogger.log("$tag.unSubscribePrinterListener #$subscriberCount")
        if (--subscriberCount == 0) {
            subscription?.dispose()
        }
        lock.release()
    }

    /**
     * If the device already exists, callback runs at once on the calling thread. Otherwise it runs
     * only from the success callback, after the device is created and DeviceCreated is posted.
     */
    fun checkForUsbWorkstation(callback: () -> Unit) {
        PrintLogger.log("$tag.checkForUsbWorkstation")
        // 994995 is the id of the USB workstation device
        val usbDeviceExists = AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao()
            .getDeviceById(994995) != null

        if (usbDeviceExists) {
            callback()
            return
        }

        // The same -1 id is passed in subscribeToWorkstation for the USB workstation subscription.
        SubWayApplication.helper.requestPrinterStatusById(appContext, -1, object : PrinterListeners.PrinterListInterface {
            override fun onSuccess(list: List<TagFilter>) {
                OpsPrinterDevice.createUsbWorkstation(appContext, list)
                postStatus(ConnectionState.DeviceCreated)
                callback()
            }
        })
    }

    /**
     * On the BohaOps non-normal path with a target device, this syncs tray flags and statuses,
     * posts a bus event, and returns without posting a ConnectionState. Every other path falls
     * through to the overall status computation below.
     */
    private fun applyTrayStates(
        updatedDevices: List<OpsPrinterDevice>,
        targetDevice: OpsPrinterDevice?,
        stateList: List<TagFilter?>?
    ) {
        if (AppFlavor.isBohaOps()) {
            if (!DeviceIdHelper.isNormalDevice()) {
                if (targetDevice != null) {
                    if (stateList != null) {
                        for (item in stateList) {
                            // Ids are compared as Double strings. For example, a firstValue of 3
                            // becomes "3.0", which matches a tray whose id prints as "3.0".
                            val trayId = item?.firstValue?.toDouble()?.toString()
                            val matchedTray = targetDevice.trays.firstOrNull { it.id.toString() == trayId }

                            if (matchedTray != null) {
                                val isInactive = item != null &&
                                        item.thirdValue == PrinterSDKFactory().getTBPrinterCommands().getTrayInactiveStatus()
                                // The device is written only when a tray's active flag actually
                                // changes.
                                if (matchedTray.isActive != !isInactive) {
                                    matchedTray.isActive = !isInactive
                                    AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().update(targetDevice)
                                }
                            }

                            // Recorded for every item, matched or not, keyed by firstValue as a
                            // Double; a null item or firstValue gives a null key.
                            PrinterStatusHolder.statuses[item?.firstValue?.toDouble()] = item?.secondValue
                        }
                    }

                    MainBus.instance?.post(PrinterListChanged(stateList))
                    return
                }
            } else {
                // Normal-device branch: PrinterListChanged is posted once per device in
                // updatedDevices, even when stateList is null.
                for (device in updatedDevices) {
                    if (stateList != null) {
                        for (item in stateList) {
                            // -52: the printer is offline
                            if (device.PRID == item?.firstValue && item != null && item.thirdValue == -52) {
                                device.connectionStatus = "DISCONNECTED"
                                AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().update(device)
                                for (tray in device.trays) {
                                    PrinterStatusHolder.statuses[tray.id.toString().toDoubleOrNull()] = -52
                                }
                                // Skips the generic write below, so this item's secondValue is not
                                // recorded for an offline printer.
                                continue
                            }

                            PrinterStatusHolder.statuses[item?.firstValue?.toDouble()] = item?.secondValue
                        }
                    }

                    MainBus.instance?.post(PrinterListChanged(stateList))
                }
            }
        }

        // Also reached when the non-normal BohaOps path has no target device.
        val finalList = stateList ?: emptyList()

        // Only tray ids stored as Double count. For example, trays 1.0 and 2.0 give [1, 2].
        val allTrayIdsList = updatedDevices.flatMap { it.trays }.mapNotNull { (it.id as? Double)?.toInt() }
        // For each tray id, this takes the first status whose firstValue equals it; trays without
        // a status are dropped.
        val allMatchingPrinters = allTrayIdsList.mapNotNull { trayId ->
            finalList.firstOrNull { it?.firstValue == trayId }
        }

        when {
            // 24 is the ready status
            allMatchingPrinters.isNotEmpty() &&
                    allMatchingPrinters.any { it.secondValue != 24 } -> {
                // For example, trays 1 and 2 reporting 24 and 7 give NotReady.
                postStatus(ConnectionState.NotReady)
            }

            // Reached when no matched tray reports a non-ready status. With two or more devices,
            // any item whose third value is not -52 means Connected, so an empty status list
            // yields Offline.
            updatedDevices.size > 1 -> {
                val isConnected = finalList.any { it?.thirdValue != -52 }
                postStatus(if (isConnected) ConnectionState.Connected else ConnectionState.Offline)
            }

            else -> {
                // With one device or none, the result is Connected even when the status list is
                // empty.
                postStatus(ConnectionState.Connected)
            }
        }
    }

    /**
     * A priceResult of 2 plays LookFail, and any other value plays LookPass, once, through the AD
     * SDK. Without a printer config, the method only logs.
     */
    fun playLookSound(selectedDevice: OpsPrinterDevice?, priceResult: Int) {
        val config = selectedDevice?.toPrinterConfig()
        if (config != null) {
            val sound = if (priceResult == 2) LookSound.LookFail else LookSound.LookPass
            PrinterSDKFactory().getADPrinterSDK().playSound(config, sound, times = 1)
        } else {
            AppLogger.logMessage("WE No Price Available Error - no printer available to play `LookFail` sound")
        }
    }

    /**
     * The disabled flag takes priority; otherwise status is supported in every non-BohaOps flavor,
     * and in BohaOps only on normal devices.
     */
    fun isPrinterStatusSupported(): Boolean {
        if (AppFlavor.isPrinterStatusDisabled) {
            return false
        }
        return !AppFlavor.isBohaOps() || DeviceIdHelper.isNormalDevice()
    }

    suspend fun setScanModeAndBarcodeTypesForAllDevices() {
        // The DAO calls in this block run on the IO dispatcher instead of the caller's thread.
        withContext(Dispatchers.IO) {
            val dao = AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao()
            val devices = dao.getDevices("CONNECTED")
            devices
                ?.filter { PrinterModelChecks.isPathfinderAny(it.type) }
                ?.firstOrNull()
                ?.let { device ->
                    PathfinderSettingsManager.applyBarcodeTypes(
                        device,
                        PathfinderSettingsManager.getSelectedBarcodeTypes(device.deviceAddress),
                        false
                    )
                    device.triggerMode = "SCAN"
                    device.feedButtonMode = "FEED"
                    PrinterSDKFactory().getADPrinterSDK()
                    device.toPrinterConfig()
                    throw NullPointerException()
                }
            // Nothing is written when the query returned null.
            if (devices != null) {
                dao.insertAll(devices)
            }
        }
    }

    /**
     * Returns at once on Boha or AD terminals. With connectAll it loads auto-connect devices that
     * are DISCONNECTED; otherwise it loads the CONNECTED devices. The list is loaded in the
     * background and the thrown error is ignored, so a null list connects nothing.
     */
    fun checkGpsAndConnect(
        activity: Activity,
        connectAll: Boolean,
        onConnected: ((LabelSettings?, OpsPrinterDevice) -> Unit)?
    ) {
        val skipDevice =
            DeviceIdHelper.isBohaTerminal(activity) || DeviceIdHelper.isAdTerminal(activity)
        if (skipDevice) return

        Utilities.runInBackgroundForResult(
            {
                if (connectAll) OpsPrinterDevice.getAutoConnectDevices("DISCONNECTED").orEmpty()
                else OpsPrinterDevice.getDevices("CONNECTED").orEmpty()
            },
            { allDevices: List<OpsPrinterDevice>?, _: Throwable? ->
                val bluetoothOrGoLabel = allDevices?.any {
                    PrinterModelChecks.isBluetoothOrGoLabel(it.type)
                } == true

                // One GPS check covers the whole batch, and the listener connects the devices
                // whatever the enabled value. Devices in the Zebra Bluetooth list are skipped on
                // both paths.
                if (bluetoothOrGoLabel) {
                    val gpsListener = object : GpsStatusListener {
                        override fun gpsStatus(enabled: Boolean) {
                            allDevices?.forEach { device ->
                                if (!PrinterModelChecks.isZebraBluetoothInList(device.type)) {
                                    connectDevice(device) { label ->
                                        onConnected?.invoke(label, device)
                                    }
                                }
                            }
                        }
                    }
                    GpsLocationChecker().checkGpsStatus(activity, gpsListener)
                } else {
                    allDevices?.forEach { device ->
                        if (!PrinterModelChecks.isZebraBluetoothInList(device.type)) {
                            connectDevice(device) { label ->
                                onConnected?.invoke(label, device)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Types not listed below, and EMULATOR, do nothing, so onConnected is never called for them.
     */
    private fun connectDevice(
        device: OpsPrinterDevice,
        onConnected: ((LabelSettings?) -> Unit)?
    ) {
        when (device.type) {
            "GO_LABEL_WIFI", "GOLABELBLE" -> {
                PrinterSDKFactory().getGLPrinterSDK()
                throw NullPointerException()
            }

            "ZEBRA_BLUETOOTH", "ZEBRA_ZT231", "ZEBRA_ZD411", "ZEBRA_ZD621R" -> {
                // An already CONNECTED Zebra Bluetooth device is left alone.
                if (device.connectionStatus == "CONNECTED") return
                PrinterSDKFactory().getZBPrinterSDK()
                device.toPrinterConfig()
                throw NullPointerException()
            }

            "ZEBRA_WIFI", "ZEBRA_ZT231_WIFI", "ZEBRA_ZD411_WIFI", "ZEBRA_ZD621R_WIFI" -> {
                Utilities.runInBackground {
                    PrinterSDKFactory().getZBPrinterSDK()
                    device.toPrinterConfig()
                    throw NullPointerException()
                }
            }

            "AVERYDENNISONBLE" -> {
                val config = PrinterConfig(
                    device.deviceName,
                    device.deviceAddress,
                    null,
                    "AD",
                    null,
                    null,
                    ArrayList(),
                    null
                )
                Utilities.runInBackgroundForResult({
                    PrinterSDKFactory().getADPrinterSDK()
                    throw NullPointerException()
                }, { labelSettings: LabelSettings?, _: Throwable? ->
                    onConnected?.invoke(labelSettings)
                })
            }

            "TELREVIO_PATHFINDER_6140" -> {
                val tray = device.trays.firstOrNull()?.abstract()
                // Unset modes default to SCAN and FEED.
                val triggerMode = device.triggerMode ?: "SCAN"
                val feedButtonMode = device.feedButtonMode ?: "FEED"

                // Without a first tray, no connection is attempted and onConnected is never
                // called.
                if (tray != null) {
                    val deviceWithSettings = PrinterConfig(
                        device.deviceName,
                        device.deviceAddress,
                        null,
                        "TELREVIO_PATHFINDER_6140",
                        null,
                        null,
                        arrayListOf(tray),
                        null,
                        triggerMode = triggerMode,
                        feedButtonMode = feedButtonMode
                    )

                    Utilities.runInBackgroundForResult({
                        PrinterSDKFactory().getADPrinterSDK()
                        PathfinderSettingsManager.getSelectedBarcodeTypes(deviceWithSettings.deviceAddress)
                        throw NullPointerException()
                    }, { settings: LabelSettings?, _: Throwable? ->
                        updateDeviceConnection(settings, device, onConnected)
                    })
                }
            }

            "EMULATOR" -> {

            }
        }
    }

    /**
     * The status is CONNECTED only when settings.autoCut is true; null settings give DISCONNECTED.
     * The in-memory field changes at once, while the database row, the timestamp and the
     * Pathfinder settings are written in the background.
     */
    private fun updateDeviceConnection(
        settings: LabelSettings?,
        device: OpsPrinterDevice,
        onConnected: ((LabelSettings?) -> Unit)?
    ) {
        val status = if (settings?.autoCut == true) "CONNECTED" else "DISCONNECTED"
        device.connectionStatus = status
        Utilities.runInBackground({
            val db = AppDatabase.getAppDatabase(appContext)
            db.opsPrinterDeviceDao().updateDevice(device.deviceAddress, status, Utilities.getCurrentTimeMillis(), 0, true)
            // Stored Pathfinder settings are pushed only to devices that ended up CONNECTED.
            if (status == "CONNECTED") PathfinderSettingsManager.applySettings(device)
        }, {
            // The second block passed to runInBackground forwards the settings to onConnected.
            onConnected?.invoke(settings)
        })
    }

    /**
     * A null device changes nothing; otherwise the new mode is set on the entity and saved
     * asynchronously through saveDevice.
     */
    fun updateTriggerMode(device: OpsPrinterDevice?, triggerMode: String) {
        device?.triggerMode = triggerMode

        if (device?.toPrinterConfig() != null) {
            PrinterSDKFactory().getADPrinterSDK()
            throw NullPointerException()
        }

        if (device != null) {
            saveDevice(device)
        }
    }

    /**
     * Only SCAN and FORWARD map to trigger modes; other ScanAction values are ignored and not
     * logged.
     */
    fun applyScannerMode(device: OpsPrinterDevice?, scannerMode: ScanAction) {
        when (scannerMode) {
            ScanAction.SCAN -> {
                updateTriggerMode(device, "SCAN")
                AppLogger.logMessage("PricingFragment WE Attempt to set Trigger Mode " + TriggerMode.SCAN)
            }

            ScanAction.FORWARD -> {
                updateTriggerMode(device, "FORWARD")
                AppLogger.logMessage("PricingFragment WE Attempt to set Trigger Mode " + TriggerMode.FORWARD)
            }

            else -> {}
        }
    }

    fun updateFeedButtonMode(device: OpsPrinterDevice?, feedButtonMode: String) {
        device?.feedButtonMode = feedButtonMode

        if (device?.toPrinterConfig() != null) {
            PrinterSDKFactory().getADPrinterSDK()
            throw NullPointerException()
        }

        if (device != null) {
            saveDevice(device)
        }
    }

    /**
     * Loads every device and returns the first whose address equals the argument, so a null
     * address matches a device stored with a null address.
     */
    fun getDeviceByAddress(address: String?): OpsPrinterDevice? {
        return AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().getAll()?.find { it.deviceAddress == address }
    }

    /**
     * The insert happens on a background thread, so the device may not be stored yet when this
     * returns; a null device is a no-op.
     */
    fun saveDevice(device: OpsPrinterDevice?) {
        Utilities.runInBackground {
            device?.let {
                AppDatabase.getAppDatabase(appContext).opsPrinterDeviceDao().insert(it)
            }
        }
    }

    /**
     * Only FEED and FORWARD map to feed-button modes; other FeedAction values are ignored.
     */
    fun applyFeedButtonMode(device: OpsPrinterDevice?, feedButtonMode: FeedAction) {
        when (feedButtonMode) {
            FeedAction.FEED -> {
                updateFeedButtonMode(device, "FEED")
                AppLogger.logMessage("PricingFragment WE Attempt to set Feed Button Mode " + FeedButtonMode.FEED)
            }

            FeedAction.FORWARD -> {
                updateFeedButtonMode(device, "FORWARD")
                AppLogger.logMessage("PricingFragment WE Attempt to set Feed Button Mode " + FeedButtonMode.FORWARD)
            }

            else -> {}
        }
    }

    /**
     * Uses the same service and helper checks as determineStatus, but subscribes to ongoing
     * updates instead of making a one-shot request. Each update goes to applyTrayStates with the
     * single connected device.
     */
    fun subscribeToDevices() {
        PrintLogger.log("$tag.subscribeToWorkstation")

        if (Utilities.getPrinterServicePackageInfo(appContext) == null) {
            postStatus(ConnectionState.ServiceNotInstalled)
            return
        }

        if (SubWayApplication.helper == null) {
            postStatus(ConnectionState.NotConnected)
            return
        }

        val dbDevice = OpsPrinterDevice.getDevices("CONNECTED")

        // Zero or several connected devices return without subscribing or posting; for example,
        // two connected rows leave the state unchanged.
        if (dbDevice != null && dbDevice.size == 1) {
            val device = dbDevice.firstOrNull()
            val prid = device?.PRID
            if (prid == null) {
                postStatus(ConnectionState.NotConnected)
                return
            }

            SubWayApplication.helper.subscribeStatusUpdates(appContext, prid, object : PrinterListeners.PrinterListInterface {
                override fun onSuccess(list: List<TagFilter>) {
                    applyTrayStates(dbDevice, device, list)
                }
            })
        }
    }

    /**
     * Every update received resets the device type and then passes the status list to
     * createUsbWorkstation; no ConnectionState is posted from these updates.
     */
    fun subscribeToWorkstation() {
        PrintLogger.log("$tag.subscribeToWorkstation")

        if (Utilities.getPrinterServicePackageInfo(appContext) == null) {
            postStatus(ConnectionState.ServiceNotInstalled)
            return
        }

        // OPS TERMINAL USB
        SubWayApplication.helper.subscribeStatusUpdates(appContext, -1,
            object : PrinterListeners.PrinterListInterface {
                override fun onSuccess(list: List<TagFilter>) {
                    DeviceIdHelper.resetDeviceType()
                    OpsPrinterDevice.createUsbWorkstation(appContext, list)
                }
            }
        )
    }
}
