/*
 * Keeps one shared helper around a print-service proxy from the usbprinterlib library and uses it
 * to connect to the print service, send label print jobs, read tray status and build printer and
 * tray lists for the app. Callers get the single instance through getTransactPrinterHelper, which
 * always swaps in the latest Context. doConnectService creates the proxy if needed. Once the
 * service reports connected, it fetches the firmware version, applies contrast, sets up a serial
 * number or wireless config, and sends any job queued while offline. Status requests run through
 * requestPrinterStatus callbacks that update PrintableBox trays, OpsPrinterDevice trays and the
 * shared PrinterStatusHolder.statuses map, keyed by tray id as a Double. Several public methods
 * check isConnectedToService first; some of them start a connection and report an empty or success
 * result at once.
 */
package com.bridabex.goops.printer.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import config.FeatureFlags

import com.galvator.boha.usbprinterlib.client.PrinterProxy
import com.galvator.boha.usbprinterlib.common.PRNCommands
import com.galvator.boha.usbprinterlib.common.PrintJobParcel
import com.galvator.boha.usbprinterlib.common.PrinterResponse
import com.galvator.boha.usbprinterlib.common.WirelessConfig
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus
import com.galvator.boha.usbprinterlib.status.PrinterStatus
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.entity.printer.PrinterTrayStatus
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.OnServiceConnectionListener
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.OpsPrinterDevice.PrintableModule
import com.bridabex.goops.printer.OpsPrinterDevice.Tray
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printer.PrinterListInterface
import com.bridabex.goops.printer.PrinterStatusHolder
import com.bridabex.goops.printer.TBDeviceInfo
import com.bridabex.goops.printer.TBPrinterSDKInterface

import app.printer2.PrinterConfig as PrinterEnums

import java.util.stream.Collectors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import logging.AppLog

import utils.DeviceCapability
import utils.PreferenceStore
import utils.SocketConnector

import settings.PrinterSettings

/**
 * The constructor is private, so instances come only from the companion's
 * getTransactPrinterHelper. The context is a var because each lookup replaces it with the caller's
 * Context.
 */
class TBPrinterHelper private constructor(
    internal var context: Context
) {
    /**
     * Collects the id that jobScheduled hands back for each scheduled print job. The capacity of
     * 20 only sizes the initial array and is not a limit.
     */
    private val printJobIds = ArrayList<Int>(20)
    /**
     * Holds at most one job that was queued while the service was not connected. Each offline
     * printCurrentLabel call overwrites it, and the connected callback sends it and then clears
     * it.
     */
    private var pendingPrintJob: PrintJobParcel? = null
    /**
     * Created lazily in doConnectService from the stored context, or replaced outright by
     * connectToPrinter. Every proxy call goes through a safe call, so a null proxy turns those
     * calls into no-ops.
     */
    var printerProxy: IPrintProxy? = null

    /**
     * Filled asynchronously by the firmware request made after connecting, and reset to null on
     * disconnect.
     */
    private var firmwareVersion: String? = null

    /**
     * Clears the cached firmware first, then asks the proxy to disconnect only if it reports a
     * live connection. The proxy reference is kept, so a later doConnectService reuses the same
     * object.
     */
    private fun cleanupOnDisconnect() {
        firmwareVersion = null
        if (isConnectedToService) printerProxy?.disconnect()
    }

    /**
     * Sends the job without checking the connection itself. Its two callers, printCurrentLabel and
     * the connected callback, only reach it while the service is up. The outcome is only logged
     * and is not reported to any caller.
     */
    private fun doPrintJob(pj: PrintJobParcel) {
        AppLog.d(
            "Starting the print job [doPrintJob function]",
            TBPrinterHelper::class.java.simpleName,
            ""
        )
        printerProxy?.print(pj, object : IPrintProxy.GenericCallback<PrinterResponse> {
            override fun jobScheduled(prId: Int, id: Int) {
                log("jobScheduled #$id; PRID# $prId")
                AppLog.d("Print job scheduled", TBPrinterHelper::class.java.simpleName, "")
                // Records the job id the service assigned when it queued the job.
                printJobIds.add(id)

            }

            override fun jobEnded(result: PrinterResponse) {
                AppLog.d("Print job completed", TBPrinterHelper::class.java.simpleName, "")
                // The if/else extends to the end of the expression, so a failure appends the error
                // code and its text. For example, PRID 3 with success gives "Print on 3 printer:
                // Success", otherwise "Print on 3 printer: Err (code) " followed by the
                // StatusToString text.
                log(
                    String.format(
                        "Print on %s printer: ", result.PRID
                    ) + if (result.success) "Success" else "Err (" + result.errorCode + ") " +
                            PRNCommands.StatusToString(result.errorCode)
                )
            }

            override fun jobChanged(result: PrinterResponse) {}

            override fun jobStarted(result: PrinterResponse) {}
        })
    }

    /**
     * Needs an existing connection and returns quietly without one. It is called from the
     * connected callback, and the version arrives later through jobEnded.
     */
    private fun doRequestFirmwareVersion() {
        if (!this.isConnectedToService) {
            log("not connected (?)")
            return
        }
        printerProxy?.let {
            it.requestFirmwareVersion(
                1,
                object : IPrintProxy.GenericCallback<String?> {
                    override fun jobScheduled(prId: Int, id: Int) {
                        log("start-fw-$id")
                    }

                    override fun jobEnded(ver: String?) {
                        // Stores the reported version, which may be null, until the next
                        // disconnect clears it.
                        firmwareVersion = ver
                        log("FW:$firmwareVersion")
                    }

                    override fun jobChanged(results: String?) {}

                    override fun jobStarted(results: String?) {}
                })
        }
    }

    /**
     * Updates the box's tray status and then calls onSuccess. When the service is not connected,
     * it starts a connection with no listener and reports onSuccess at once, leaving the tray
     * untouched. Otherwise the result arrives asynchronously in jobEnded.
     */
    private fun getPrinterStatus(
        printableBox: PrintableBox?,
        printerStatusInterface: TBPrinterSDKInterface.PrinterStatusInterface
    ) {
        if (!this.isConnectedToService) {
            doConnectService(null)
            printerStatusInterface.onSuccess()
            return
        }
        // Only a box whose tray has an id queries the proxy. The id is held as a Double and cast
        // to Int, so 2.0 becomes PRID 2.
        if (printableBox?.tray?.id != null) {
            val prid = (printableBox.tray?.id as Double).toInt()
            printerProxy?.requestPrinterStatus(prid,
                object : IPrintProxy.Callback<PrinterStatusResponse>() {
                    override fun jobScheduled(prId: Int, jobId: Int) {
                        log("requestPrinterStatus.jobScheduled: #$prId, jid:$jobId")
                    }

                    override fun jobEnded(result: PrinterStatusResponse?) {
                        // Keeps only the mech statuses whose PRID equals the tray's id. A null
                        // response or a null list yields an empty list instead of an error.
                        val statuses: List<PrinterMechStatus> = result?.mechStatuses?.stream()
                            ?.filter { it.PRID == prid }
                            ?.collect(Collectors.toList<PrinterMechStatus>())
                            ?: ArrayList()
                        // When no mech matches, the tray is marked NOT_INSTALLED and inactive, and
                        // the shared holder records 160 for its id.
                        if (statuses.isEmpty()) {
                            printableBox?.tray?.status = PrinterEnums.PrinterStatus2.NOT_INSTALLED
                            printableBox?.tray?.isActive = false
                            printableBox?.tray?.id?.let { id ->
                                PrinterStatusHolder.statuses[id as? Double] = 160
                            }
                        } else {
                            // SDK commands are only built when the device reports SDK support;
                            // otherwise sdkInterface stays null.
                            val sdkInterface = if (DeviceCapability.isTBPrinterSdkAvailable()) {
                                PrinterSDKFactory().tbPrinterCommands
                            } else null
                            // Only the first matching status is looked at, for both the ready
                            // check and the error-code check.
                            val isReady = statuses[0]?.status == 24
                            val isNotInstalled =
                                statuses[0]?.status == 160
                            // no SDK commands available counts as unresolved
                            val isNotResolved =
                                sdkInterface?.getStatusCannotResolveDevice()?.let {
                                    statuses[0]?.errorCode == it
                                }
                            // The not-installed conditions are checked before readiness. Status
                            // 160, or an errorCode equal to the SDK's cannot-resolve value, gives
                            // NOT_INSTALLED even if status is 24. Otherwise status 24 gives READY
                            // and any other status gives NOT_READY.
                            if (isNotInstalled || isNotResolved != false) {
                                printableBox?.tray?.status =
                                    PrinterEnums.PrinterStatus2.NOT_INSTALLED

                            } else {
                                if (isReady) {
                                    printableBox?.tray?.status =
                                        PrinterEnums.PrinterStatus2.READY
                                } else {
                                    printableBox?.tray?.status =
                                        PrinterEnums.PrinterStatus2.NOT_READY
                                }
                            }
                            // The holder stores the raw status code of the first match under the
                            // tray's Double id.
                            printableBox?.tray?.id?.let { id ->
                                PrinterStatusHolder.statuses[id as? Double] =
                                    statuses[0].status
                            }
                        }

                        // The fallback only runs for a NOT_READY tray in the Labeling module, or
                        // in the Timers module when timers printing is enabled. It collects every
                        // mech in the same response whose status is 24 and passes their PRIDs to
                        // OpsPrinterDevice.getReadyPrinterTray.
                        if (printableBox?.tray?.status == PrinterEnums.PrinterStatus2.NOT_READY && (printableBox.printableModule == PrintableModule.Labeling || (printableBox.printableModule == PrintableModule.Timers && PrinterSettings.isTimersPrintingEnabled()))) {
                            val readyTrays: List<PrinterMechStatus> = result?.mechStatuses?.stream()
                                ?.filter { it.status == 24 }
                                ?.collect(Collectors.toList<PrinterMechStatus>())
                                ?: ArrayList()
                            if (readyTrays.isNotEmpty()) {
                                // Converts the PRIDs to strings, for example [3, 5] becomes ["3",
                                // "5"].
                                val prinerTrays = readyTrays.stream()
                                    .map { status -> status.PRID.toString() }
                                    .collect(Collectors.toList<String>())
                                OpsPrinterDevice.getReadyPrinterTray(
                                    context, printableBox, prinerTrays
                                )
                            }
                        }

                        // Reached after every response, including one with no matching mech.
                        // onPrinterNotConnected is not called from this method.
                        printerStatusInterface.onSuccess()
                    }

                    override fun jobStarted(r: PrinterStatusResponse?) {}
                })

        } else {
            // A box without a tray id keeps its current tray status, or gets READY if the status
            // is null.
            if (printableBox != null) {
                printableBox.tray?.status = printableBox.tray?.status
                    ?: PrinterEnums.PrinterStatus2.READY
            }
            printerStatusInterface.onSuccess()

        }

    }

    /**
     * Reads false when no proxy exists yet, which sends callers down their connect-or-return
     * paths.
     */
    private val isConnectedToService: Boolean
        get() = printerProxy?.isConnectedToService ?: false

    /**
     * Does nothing when not connected and, unlike printCurrentLabel, does not try to connect.
     */
    fun clickCancelAll() {
        log("cancel print")
        if (!this.isConnectedToService) {
            log("not connected (?)")
            return
        }
        printerProxy?.cancelAllPrintJobs { log("All cancelled") }
    }

    /**
     * The old proxy is disconnected, then replaced before reconnecting. No listener or IP is
     * passed, so the IP setup path is skipped.
     */
    fun connectToPrinter(mainActivity: Context?) {
        doDisconnectService()
        // The new proxy is built from the Context passed in here, not from the stored context.
        printerProxy = PrinterProxy.newInstance(mainActivity)
        reConnectService(null, null, null)
    }

    /**
     * If already connected, it only notifies the listener and returns. Otherwise it connects
     * asynchronously: the listener hears onServiceConnect from connected() or onServiceFailure
     * from onServiceError. The disconnected callback does not notify the listener.
     */
    fun doConnectService(
        serviceConnectionListener: OnServiceConnectionListener?,
        printerType: PrinterType? = null,
        ipAddress: String? = null
    ) {
        if (isConnectedToService) {
            log("already connected")
            serviceConnectionListener?.onServiceConnect()
            return
        }
        // Reuses the existing proxy and only creates one from the stored context when none exists.
        if (printerProxy == null) printerProxy = PrinterProxy.newInstance(context)
        printerProxy?.connectToService(object : IPrintProxy.ServiceConnectionCallback {
            override fun connected() {
                log("svc connected")
                // The firmware request is made here because doRequestFirmwareVersion returns early
                // unless the service is connected.
                doRequestFirmwareVersion()

                // Inverts the percentage setting, so 30 gives 1 - 0.3 = 0.7, 100 gives 0 and 0
                // gives 1.
                val contrast = 1 - (PrinterSettings.getPrintContrast() / 100f)
                printerProxy?.setContrast(contrast) { v ->
                    log("changed contrast to$v")
                }

                // Exactly one branch runs. A USB workstation saves the reported serial number to
                // preferences. A normal device sets up the IP or auto wireless config. Any other
                // device skips both.
                if (FeatureFlags.isUsbWorkstation()) {
                    printerProxy?.getSystemInfoEx { response ->
                        response?.serialNumber?.let {
                            PreferenceStore.store(context)
                                .save("T2_USB_WORKSTATION_SERIAL_NUMBER", it)
                        }
                    }
                } else if (DeviceIdHelper.isNormalDevice()) {
                    // The IP path needs a non-empty address and a non-null listener. With an
                    // address but no listener, neither the predefined nor the auto wireless config
                    // is set.
                    if (!ipAddress.isNullOrEmpty()) {
                        serviceConnectionListener?.let {
                            // Probes the host on port 9100 with a 2000 timeout on the IO
                            // dispatcher before touching the proxy. An unreachable host ends in
                            // onServiceFailedToConnectWithIP.
                            SocketConnector.connect(
                                scope = CoroutineScope(Dispatchers.IO),
                                host = ipAddress,
                                port = 9100,
                                timeOut = 2000
                            ) { isConnected ->
                                if (isConnected) {
                                    // Specify IP and port to connect to Transact SPRO
                                    val wc = WirelessConfig(
                                        ipAddress,
                                        9100,
                                        IWirelessConfig.Mode.Predefined,
                                        -1
                                    )
                                    // The predefined config points the proxy at the probed host
                                    // before subscribing to its status.
                                    printerProxy?.setWirelessConfig(wc) { }
                                    // Caps how many trays go on the device. It falls back to 2
                                    // when the printer type or its sides value is missing.
                                    val numSides = printerType?.printerSides ?: 2
                                    // Subscribes with -1 and builds the device from a response.
                                    // Status updates are stopped as soon as a response is handled.
                                    printerProxy?.subscribeToPrinterStatusUpdate(
                                        -1
                                    ) { statusResponse ->
                                        val prID =
                                            statusResponse.statuses?.firstOrNull()?.PRID
                                        val deviceInfo = OpsPrinterDevice(
                                            TBDeviceInfo(
                                                "BOHA_STATION",
                                                ipAddress, "", prID
                                            )
                                        )
                                        deviceInfo.connectedWithIpAddress = true
                                        printerProxy?.stopStatusUpdate()
                                        if (statusResponse.statuses != null) {
                                            for (status in statusResponse.statuses) {
                                                // An entry with neither side reported sends a
                                                // failure callback. Because this runs per entry, one
                                                // response can produce both failure and success
                                                // callbacks.
                                                if (status == null || (status.rightMechStatus == null && status.leftMechStatus == null)) {
                                                    it.onServiceFailedToConnectWithIP()
                                                } else {
                                                    // Only a side whose status is 160 counts as
                                                    // disabled. A missing left status is not disabled,
                                                    // but its null PRID produces no tray.
                                                    val isLeftDisabled =
                                                        status.leftMechStatus != null && status.leftMechStatus.status == 160

                                                    if (!isLeftDisabled) {
                                                        val leftTray = status.leftMechStatus?.PRID?.let { prId ->
                                                            Tray(
                                                                prId,
                                                                true, PrinterEnums.LabelType.DIECUT,
                                                                null, null, false, false, false,
                                                                printerModel = "BOHA_STATION"
                                                            )
                                                        }
                                                        leftTray?.let {
                                                            // The left tray is added before the right, so with
                                                            // numSides 1 the left tray is kept and the right one
                                                            // is dropped.
                                                            if (deviceInfo.trays.size < numSides) {
                                                                deviceInfo.trays.add(
                                                                    it
                                                                )
                                                            }
                                                        }
                                                    }
                                                    val isRightDisabled =
                                                        status.rightMechStatus != null && status.rightMechStatus.status == 160

                                                    if (!isRightDisabled) {
                                                        val rightTray = status.rightMechStatus?.PRID?.let { prId ->
                                                            Tray(
                                                                prId,
                                                                true, PrinterEnums.LabelType.DIECUT,
                                                                null, null, false, false, false,
                                                                printerModel = "BOHA_STATION"
                                                            )
                                                        }
                                                        rightTray?.let {
                                                            if (deviceInfo.trays.size < numSides) {
                                                                deviceInfo.trays.add(
                                                                    it
                                                                )
                                                            }
                                                        }
                                                    }
                                                    // Runs once for each usable entry with the same
                                                    // shared deviceInfo, so later entries add trays to
                                                    // the device already reported.
                                                    it.onServiceConnectWithIP(deviceInfo)

                                                }
                                            }
                                        } else {
                                            it.onServiceFailedToConnectWithIP()
                                        }
                                    }
                                } else {
                                    it.onServiceFailedToConnectWithIP()
                                }

                            }

                        }
                    } else {
                        // Without an IP, auto mode is set with an empty host and port -1.
                        val wc = WirelessConfig("", -1, IWirelessConfig.Mode.Auto, -1)
                        printerProxy?.setWirelessConfig(wc) { }
                    }
                }
                // still have a pending print job to do?
                pendingPrintJob?.let {
                    // The queued job is sent only after the config steps above and is then
                    // cleared, so a later reconnect does not print it again.
                    doPrintJob(it)
                    pendingPrintJob = null
                }
                // This fires before the asynchronous socket probe finishes, so
                // onServiceConnectWithIP or its failure callback can arrive after
                // onServiceConnect.
                serviceConnectionListener?.onServiceConnect()
            }

            override fun disconnected() {
                log("svc disconnected")
                // Clears the firmware version. The proxy's disconnect is called only if it still
                // reports being connected.
                cleanupOnDisconnect()
            }

            override fun onServiceError() {
                // Forwards service errors only when a listener was given.
                serviceConnectionListener?.onServiceFailure()
            }
        })
    }

    /**
     * Public entry point for the same cleanup used by the disconnect callback.
     */
    fun doDisconnectService() {
        cleanupOnDisconnect()
    }

    /**
     * Returns a new PrinterStatus at once. Only when the printer check is disabled are all three
     * sides set to status 24 with error code 0. Otherwise the object is returned as created, and
     * the result shows up later in the box's tray through getPrinterStatus.
     */
    fun getAllPrinterStatuses(
        printableBox: PrintableBox?,
        printerStatusInterface: TBPrinterSDKInterface.PrinterStatusInterface
    ): com.bridabex.goops.entity.printer.PrinterStatus {
        val printerStatus = com.bridabex.goops.entity.printer.PrinterStatus()
        if (PrinterSettings.isPrinterCheckDisabled()) {
            printerStatus.leftPrinterStatus = 24
            printerStatus.leftPrinterErrorCode = 0
            printerStatus.rightPrinterStatus = 24
            printerStatus.rightPrinterErrorCode = 0
            printerStatus.externalPrinterStatus = 24
            printerStatus.externalPrinterErrorCode = 0
            printerStatusInterface.onSuccess()

        } else {
            // Forwards both callbacks of the inner status request unchanged to the caller's
            // interface.
            getPrinterStatus(printableBox, object : TBPrinterSDKInterface.PrinterStatusInterface {
                override fun onPrinterNotConnected() {
                    printerStatusInterface.onPrinterNotConnected()
                }

                override fun onSuccess() {
                    printerStatusInterface.onSuccess()
                }

            })

        }
        return printerStatus
    }

    /**
     * When not connected, it starts a connection and reports an empty list at once; callers must
     * ask again to get real results.
     */
    fun listAllPrinters(printerType: PrinterType, pli: PrinterListInterface?) {
        if (!this.isConnectedToService) {
            log("not connected (?)")
            doConnectService(null)
            pli?.onListPrintersResults(listOf())
            return
        }
        printerProxy?.listAllPrinters { printers ->
            pli?.let {
                val printerList = ArrayList<OpsPrinterDevice>()
                for (printer in printers) {
                    // Single-sided types sort mechs by mechPosition. With positions [2, 1] the
                    // order becomes [1, 2], the position-1 tray fills the only slot, and position
                    // 2 is dropped.
                    if (printerType.printerSides == 1 && printer.allMechInfo.size > 1) {
                        printer.allMechInfo.sortBy { it.mechPosition }
                    }
                    val deviceInfo = OpsPrinterDevice(
                        TBDeviceInfo(
                            printer.name ?: "",
                            printer.host ?: "",
                            printer.location ?: "",
                            printer.prid
                        )
                    )
                    for (mechInfo in printer.allMechInfo) {
                        val tray = mechInfo.let {
                            Tray(
                                it.PRID,
                                true, PrinterEnums.LabelType.DIECUT,
                                null, null, false, false, false,
                                printerModel = "BOHA_STATION"
                            )
                        }
                        // A null printerSides counts as 0, which adds no trays. Each new tray is
                        // inserted at index 0, so with two sides mechs A, B end up as [B, A].
                        // Trays equal to one already present are skipped.
                        if (deviceInfo.trays.size < (printerType.printerSides
                                ?: 0) && !deviceInfo.trays.contains(tray)
                        ) {
                            deviceInfo.trays.add(0, tray)
                        }
                    }
                    // Each printer is listed even when none of its mechs became a tray.
                    printerList.add(deviceInfo)
                }
                // Results reach the interface once per proxy response. With a null interface,
                // nothing is built at all.
                it.onListPrintersResults(printerList)
            }
        }

    }

    /**
     * Wraps the bitmap in a job and uses 1 copy when labelNumber is null. Offline, the job is
     * queued and a connection is started, and the job prints from the connected callback.
     */
    fun printCurrentLabel(id: Int, label: Bitmap?, labelNumber: Int?, dateTime: String) {
        val pj = PrintJobParcel(id, label, false)
        // The tag carries the caller's dateTime text on the job.
        pj.sTag = "click-print-button-time: $dateTime"
        pj.copyNumber = labelNumber ?: 1
        if (this.isConnectedToService) doPrintJob(pj) else {
            pendingPrintJob = pj
            doConnectService(null)
        }
    }

    /**
     * Disconnects first, then connects again with the given listener, printer type and IP, reusing
     * the existing proxy object.
     */
    fun reConnectService(
        serviceConnectionListener: OnServiceConnectionListener?,
        printerType: PrinterType? = null,
        ipAddress: String?
    ) {
        doDisconnectService()
        doConnectService(serviceConnectionListener, printerType = printerType, ipAddress)
    }

    /**
     * Does nothing, including not calling onAllowed, when no proxy exists. A null device PRID is
     * sent as 0.
     */
    fun setTrayStatuses(
        printerType: PrinterType?,
        opsPrinterDevice: OpsPrinterDevice,
        onAllowed: () -> Unit
    ) {
        printerProxy?.let { proxy ->
            proxy.requestPrinterStatus(opsPrinterDevice.PRID ?: 0, object :
                IPrintProxy.GenericCallback<PrinterStatusResponse?> {
                override fun jobScheduled(prId: Int, jobId: Int) {}

                override fun jobChanged(response: PrinterStatusResponse?) {}

                override fun jobStarted(response: PrinterStatusResponse?) {}

                override fun jobEnded(response: PrinterStatusResponse?) {
                    response?.mechStatuses?.run {
                        for (status in this) {
                            status?.run {
                                // A tray counts as active when its status is not 160. Only the
                                // tray whose id equals the PRID changes, and any non-null status
                                // marks the device "CONNECTED".
                                val isConnected =
                                    status.status != 160
                                opsPrinterDevice.trays.firstOrNull { it.id == status.PRID }?.isActive =
                                    isConnected
                                opsPrinterDevice.connectionStatus = "CONNECTED"
                            }
                        }
                    }

                    // Replace inactive trays with available mechs until all sides are filled
                    var connectedTrays = opsPrinterDevice.trays.count { it.isActive }
                    // Example: with two sides, trays [A active, B inactive] and mechs [B:160,
                    // C:24], B is removed and a tray for C is inserted at the front. C's status is
                    // then taken out of the response, the count reaches 2 and the loop stops.
                    while (connectedTrays < (printerType?.printerSides ?: 0)) {
                        // Stops once no inactive tray is left to replace.
                        val oldTray = opsPrinterDevice.trays.firstOrNull { !it.isActive } ?: break
                        opsPrinterDevice.trays.remove(oldTray)
                        // The inactive tray has already been removed when this break runs, so the
                        // device can end with fewer trays than before.
                        val status = response?.mechStatuses?.firstOrNull {
                            it.status != 160
                        } ?: break
                        val newTray = status?.let {
                            Tray(
                                it.PRID, true, PrinterEnums.LabelType.DIECUT,
                                null, null, false, false, false,
                                printerModel = "BOHA_STATION"
                            )
                        }
                        newTray?.let {
                            opsPrinterDevice.trays.add(0, it)
                            // Removes the used status from the response list so the next pass
                            // picks a different mech.
                            response.mechStatuses.remove(status)
                            connectedTrays += 1
                        }
                    }

                    // Runs after every response, including a null one, once the trays are settled.
                    onAllowed.invoke()
                }

            })
        }
    }


    fun stopStatusUpdate() {
        printerProxy?.stopStatusUpdate()
    }

    interface PrinterStatusInterface {
        fun onSuccess(printerStatus: com.bridabex.goops.entity.printer.PrinterStatus)
    }

    interface StatusInterface {
        fun onSuccess(printerStatuses: List<PrinterStatus>)
    }

    /**
     * Each update is parsed by handlePrinterStatuses and passed on. Updates keep coming until
     * stopStatusUpdate is called.
     */
    fun subscribeToPrinterStatusUpdate(
        prId: Int,
        printerListInterface: TBPrinterSDKInterface.StatusInterface
    ) {
        printerProxy?.subscribeToPrinterStatusUpdate(prId) { printerStatusList ->
            printerListInterface.onSuccess(handlePrinterStatuses(printerStatusList))
        }
    }

    /**
     * Handle printer statuses response
     *
     * @param printerStatusResponse response list
     * @return parsed list of printer statuses
     */
    @Suppress("SameParameterValue")
    private fun handlePrinterStatuses(printerStatusResponse: PrinterStatusResponse?): List<PrinterTrayStatus> {
        // A null response gives an empty list.
        val result: MutableList<PrinterTrayStatus> = ArrayList()
        if (printerStatusResponse != null) {
            // Only an empty status list with error -44 produces this single entry, which has just
            // printerErrorCode set. Non-empty lists with -44 are parsed as usual.
            if (printerStatusResponse.statuses != null && printerStatusResponse.statuses
                    .isEmpty() && printerStatusResponse.errorCode == -44
            ) {
                val printerStatus = PrinterTrayStatus()
                printerStatus.printerErrorCode = -44
                result.add(printerStatus)
            } else {
                // Each status entry adds up to three items, in the order left, right, single, each
                // flagged with its side.
                printerStatusResponse.statuses?.forEach {
                    if (it.leftMechStatus != null) {
                        val printerStatus = PrinterTrayStatus()
                        printerStatus.prId = it.leftMechStatus.PRID
                        printerStatus.printerStatusCode = it.leftMechStatus.status
                        // A response-level -52 replaces every mech's own error code, whichever
                        // side it belongs to.
                        if (printerStatusResponse.errorCode == -52) {
                            printerStatus.printerStatusErrorCode = -52
                        } else {
                            printerStatus.printerStatusErrorCode = it.leftMechStatus.errorCode
                        }
                        printerStatus.isLeftTray = true
                        result.add(printerStatus)
                        // The holder key is the PRID as a Double, so 3 becomes 3.0, matching the
                        // Double tray ids read in getPrinterStatus.
                        PrinterStatusHolder.statuses[printerStatus.prId?.toDouble()] =
                            printerStatus.printerStatusCode
                    }
                    if (it.rightMechStatus != null) {
                        val printerStatus = PrinterTrayStatus()
                        printerStatus.prId = it.rightMechStatus.PRID
                        printerStatus.printerStatusCode = it.rightMechStatus.status
                        if (printerStatusResponse.errorCode == -52) {
                            printerStatus.printerStatusErrorCode = -52
                        } else {
                            printerStatus.printerStatusErrorCode = it.rightMechStatus.errorCode
                        }
                        printerStatus.isRightTray = true
                        result.add(printerStatus)
                        PrinterStatusHolder.statuses[printerStatus.prId?.toDouble()] =
                            printerStatus.printerStatusCode
                    }
                    if (it.singleMechStatus != null) {
                        val printerStatus = PrinterTrayStatus()
                        printerStatus.prId = it.singleMechStatus.PRID
                        printerStatus.printerStatusCode = it.singleMechStatus.status
                        if (printerStatusResponse.errorCode == -52) {
                            printerStatus.printerStatusErrorCode = -52
                        } else {
                            printerStatus.printerStatusErrorCode = it.singleMechStatus.errorCode
                        }
                        printerStatus.isExternalTray = true
                        result.add(printerStatus)
                        PrinterStatusHolder.statuses[printerStatus.prId?.toDouble()] =
                            printerStatus.printerStatusCode
                    }
                }
            }
        }
        return result
    }

    /**
     * One-shot request parsed the same way as subscription updates. It does not check the
     * connection, and with no proxy the interface is never called.
     */
    fun getAllPrinterStatuses(
        prID: Int, printerListInterface: TBPrinterSDKInterface.StatusInterface
    ) {
        printerProxy?.requestPrinterStatus(prID,
            object : IPrintProxy.Callback<PrinterStatusResponse?>() {
                override fun jobScheduled(prId: Int, jobId: Int) {}
                override fun jobStarted(r: PrinterStatusResponse?) {}
                override fun jobEnded(result: PrinterStatusResponse?) {
                    printerListInterface.onSuccess(handlePrinterStatuses(result))
                }
            })
    }

    companion object {

        /**
         * Synchronized so that concurrent first calls create only one instance. Each call
         * overwrites the stored context, so later proxy creation and preference writes use the
         * newest one.
         */
        @Synchronized
        fun getTransactPrinterHelper(context: Context): TBPrinterHelper {
            if (instance != null)
                instance!!.context = context
            else
                instance = TBPrinterHelper(context)

            return instance as TBPrinterHelper
        }

        @Suppress("SameParameterValue")
        fun log(s: String) {
            // Every message goes to logcat under the fixed tag "MainActivity".
            Log.d("MainActivity", s)
        }

        /**
         * The single instance keeps a Context in a static field, and the lint warning for that is
         * suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: TBPrinterHelper? = null
    }
}
