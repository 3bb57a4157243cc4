/*
 * Wraps a print-service proxy in a single shared helper that connects to the service, prints
 * bitmaps, lists printers and their trays, and reads tray status. Connection goes through
 * connectToService, whose connected callback sets contrast, requests firmware, collects device
 * identifiers or builds a network printer, and then prints any parcel that printBitmap stored
 * while disconnected. Status replies arrive through proxy callbacks, and jobEnded hands each reply
 * to code that turns mech statuses into tray objects or rows and writes each tray's raw status
 * into the shared PrinterStatusHolder.statuses map. Most public calls do nothing while the proxy
 * is null, so connectToService or initAndConnect has to run first.
 */
package app.printer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import app.barcode3.PrinterModule
import app.label7.PrintTask
import app.label7.PrinterConfig
import com.bridabex.goops.printer.PrinterStatusHolder
import app.label7.StatusResult
import app.label7.TagFilter
import app.printer2.PrinterConfig as PrinterActivity
import app.printer2.PrinterConfig.LabelType
import app.printer2.PrinterConfig.PrinterModel2
import com.galvator.boha.usbprinterlib.client.PrinterProxy
import com.galvator.boha.usbprinterlib.common.PRNCommands
import com.galvator.boha.usbprinterlib.common.PrintJobParcel
import com.galvator.boha.usbprinterlib.common.PrinterResponse
import com.galvator.boha.usbprinterlib.common.WirelessConfig
import com.galvator.boha.usbprinterlib.interfaces.IPrintProxy
import com.galvator.boha.usbprinterlib.interfaces.IWirelessConfig
import com.galvator.boha.usbprinterlib.printerInfo.DeviceInfo
import com.galvator.boha.usbprinterlib.printerInfo.TextFileContent
import com.galvator.boha.usbprinterlib.status.PrinterMechStatus
import com.galvator.boha.usbprinterlib.status.PrinterStatusResponse
import com.bridabex.printers.utilities.PrinterUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import service.callbacks.ConnectionCallback
import service.callbacks.PrinterListListener
import service.callbacks.PrinterListeners.EsnListener
import service.callbacks.PrinterListeners.PrinterListInterface
import service.callbacks.PrinterListeners.StatusListener
import java.util.Date

/**
 * Holds the proxy, the last firmware string and one pending print parcel. All state lives on the
 * single instance returned by getOrCreate, so every caller shares the same connection.
 */
@Suppress("unused")
class PrinterHelper private constructor(private var context: Context?) {
    /**
     * Created lazily by connectToService or replaced by initAndConnect. It is never set back to
     * null here, so after a disconnect the next connect reuses the same proxy.
     */
    var printerProxy: IPrintProxy? = null
        private set
    /**
     * Receives every job id reported by printJob's jobScheduled callback; 20 is only the initial
     * capacity, and the list grows past it.
     */
    private val jobIds = ArrayList<Int>(20)

    /**
     * Set from the firmware reply after each service connection and cleared by cleanupDisconnect.
     */
    private var firmwareVersion: String? = null
    /**
     * Holds at most one job that arrived while disconnected; a second printBitmap before the
     * connection comes up replaces the first.
     */
    private var pendingParcel: PrintJobParcel? = null


    companion object {
        /**
         * Prefixes every message with "TBPrinter Helper" and appends the message with no
         * separator; nothing is logged when no logging provider is set.
         */
        private fun log(message: String) {
            PrinterModule.getLoggingProvider()?.log("TBPrinter Helper$message")
        }

        @SuppressLint("StaticFieldLeak")
        private var instance: PrinterHelper? = null

        /**
         * Synchronized so two threads cannot both see a null instance and build two helpers.
         */
        @Synchronized
        fun getOrCreate(context: Context): PrinterHelper {
            // An existing instance is given the newest context before it is returned, so later
            // connects and file writes use the latest caller's context. On the first call this
            // line does nothing and the constructor stores the context.
            instance?.context = context
            if (instance == null) {
                instance = PrinterHelper(context)
            }

            return instance!!
        }
    }

    /**
     * Turns a text-file reply into an ESN callback: any error text means failure; otherwise the
     * text is passed on, with a null text becoming an empty string.
     */
    private fun deliverEsnNumber(
        esnNumberListener: EsnListener,
        fileContent: TextFileContent
    ) {
        if (fileContent.errorText != null) {
            esnNumberListener.onFailure()
        } else {
            esnNumberListener.onSuccess(fileContent.text ?: "")
        }
    }

    /**
     * Resolves one tray's readiness. It sets the task's source (and in one case its enabled flag),
     * records the raw status in PrinterStatusHolder, and reports a list of tray id strings. The
     * listener is called from jobEnded, so this method returns before any result arrives.
     */
    private fun fetchPrinterStatus(
        printTask: PrintTask?,
        printerContrast: Int,
        listener: StatusListener,
        noCheckPrinterIsReady: Boolean?
    ) {
        // Without a live service this starts connecting with no callback and reports an empty list
        // at once; the caller must ask again once the connection is up.
        if (!isConnected) {
            connectToService(null, printerContrast)
            listener.onSuccess(arrayListOf())
            return
        }
        val currentTask = printTask
        if (currentTask?.taskId != null) {
            // The task id must hold a Double here or the cast throws; for example 3.0 becomes tray
            // id 3.
            val currentTaskID = (currentTask.taskId as Double).toInt()
            PrinterModule.getLoggingProvider()?.log("BOHA_PRINTER: getting printer status for: $currentTaskID")
            printerProxy?.requestPrinterStatus(
                currentTaskID,
                object : IPrintProxy.Callback<PrinterStatusResponse?>() {
                    fun onStarted(statusResponse: PrinterStatusResponse?) {}

                    // Keeps only the mech entries whose PRID matches the requested tray, then
                    // derives the task's state from the first match.
                    fun handleMechStatuses(printerStatusResponse: PrinterStatusResponse?) {
                        val trayList = ArrayList<PrinterMechStatus>()
                        printerStatusResponse?.let {
                            it.mechStatuses?.let { mechStatuses ->
                                for (mechStatus in mechStatuses) {
                                    if (mechStatus.PRID == currentTaskID) {
                                        trayList.add(mechStatus)
                                    }
                                }
                            }
                        }
                        // No matching entry marks the task not installed and disabled, and stores
                        // 160 for it, the same value the branch below treats as disconnected.
                        if (trayList.isEmpty()) {
                            currentTask.source = PrinterActivity.PrinterStatus2.NOT_INSTALLED
                            currentTask.enabled = false
                            // The map key is the task id as a Double, or null when the id has some
                            // other type.
                            PrinterStatusHolder.statuses[currentTask.taskId as? Double] = 160
                        } else {
                            val tray = trayList[0]
                            val status = tray.status
                            // Status 24 maps to READY; status 160, or an error code equal to the
                            // profile's mechErrorCode, maps to NOT_INSTALLED; any other status
                            // maps to NOT_READY. The disconnected and error checks win over the
                            // ready check, and in this branch enabled is left unchanged.
                            val isTrayReady = status == 24
                            val isTrayDisconnected = status == 160
                            val isTrayMechErr =
                                tray.errorCode == UsbPrinterProfile.getInstance()
                                    ?.mechErrorCode()

                            if (isTrayDisconnected || isTrayMechErr) {
                                currentTask.source =
                                    PrinterActivity.PrinterStatus2.NOT_INSTALLED
                            } else if (isTrayReady) {
                                currentTask.source = PrinterActivity.PrinterStatus2.READY
                            } else {
                                currentTask.source = PrinterActivity.PrinterStatus2.NOT_READY
                            }
                            PrinterStatusHolder.statuses[currentTask.taskId as? Double] =
                                tray.status
                        }

                        // The extra list is filled only when this tray came out NOT_READY and the
                        // caller passed noCheckPrinterIsReady as true; a null flag counts as
                        // false.
                        val notReadyTrays = ArrayList<String>()
                        if (currentTask.source == PrinterActivity.PrinterStatus2.NOT_READY && noCheckPrinterIsReady == true) {
                            val prStatuses = printerStatusResponse?.mechStatuses ?: ArrayList()
                            if (prStatuses.isNotEmpty()) {
                                for (status in prStatuses) {
                                    val trayStatus = status.status

                                    // Collects every mech in the whole reply with status 24, not
                                    // just the requested one, as a Double-formatted string; PRID 5
                                    // becomes "5.0".
                                    if (trayStatus == 24) {
                                        notReadyTrays.add(status.PRID.toDouble().toString())
                                    }
                                }

                            }
                        }
                        // The listener always gets a list, which stays empty unless the condition
                        // above matched.
                        listener.onSuccess(notReadyTrays)
                    }

                    override fun jobScheduled(prId: Int, jobId: Int) {
                        log("requestPrinterStatus.jobScheduled: #$prId, jid:$jobId")
                    }

                    // jobStarted only forwards to the empty onStarted, so all work happens when
                    // jobEnded delivers the final response.
                    override fun jobStarted(o: PrinterStatusResponse?) {
                        onStarted(o)
                    }

                    override fun jobEnded(o: PrinterStatusResponse?) {
                        handleMechStatuses(o)
                    }

                }
            )
        } else {
            // A null task or task id skips the status request and reports an empty list.
            listener.onSuccess(arrayListOf())
        }
    }

    /**
     * Flattens a status response into TagFilter rows: one per left, right or single mech present
     * in each status entry, in that order. It also records each mech's status in
     * PrinterStatusHolder, keyed by its PRID as a Double. A null response gives an empty list.
     */
    private fun convertStatuses(printerStatusResponse: PrinterStatusResponse?): List<TagFilter> {
        val printerStatusList = ArrayList<TagFilter>()
        printerStatusResponse?.let {
            // A non-null but empty status list with error code -44 yields one row whose position
            // is -44 instead of tray rows; an empty list with any other code yields no rows.
            if (it.statuses != null && it.statuses.isEmpty() && it.errorCode == -44) {
                val pStatus = TagFilter()
                pStatus.position = -44
                printerStatusList.add(pStatus)
            } else {
                val printerStatuses = it.statuses
                if (printerStatuses != null) {

                    for (printStatus in printerStatuses) {
                        var mechStatus = printStatus.leftMechStatus
                        if (mechStatus != null) {
                            val trayInfo = TagFilter()
                            // firstValue, secondValue and thirdValue carry the mech's PRID, status
                            // and error code; the right and single blocks below repeat this and
                            // differ only in which tray flag they set.
                            trayInfo.firstValue = mechStatus.PRID
                            trayInfo.secondValue = mechStatus.status
                            // Error code -52 on the whole response replaces each mech's own error
                            // code in thirdValue; a mech with error 0 in a response with code -52
                            // is reported with -52.
                            if (it.errorCode == -52) {
                                trayInfo.thirdValue = -52
                            } else {
                                trayInfo.thirdValue = mechStatus.errorCode
                            }
                            trayInfo.isLeftTray = true
                            printerStatusList.add(trayInfo)
                            PrinterStatusHolder.statuses[trayInfo.firstValue?.toDouble()] =
                                trayInfo.secondValue

                        }
                        // A status entry can have both a left and a right mech, and each one
                        // becomes its own row.
                        mechStatus = printStatus.rightMechStatus
                        if (mechStatus != null) {
                            val trayInfo = TagFilter()
                            trayInfo.firstValue = mechStatus.PRID
                            trayInfo.secondValue = mechStatus.status
                            if (it.errorCode == -52) {
                                trayInfo.thirdValue = -52
                            } else {
                                trayInfo.thirdValue = mechStatus.errorCode
                            }
                            trayInfo.isRightTray = true
                            printerStatusList.add(trayInfo)
                            PrinterStatusHolder.statuses[trayInfo.firstValue?.toDouble()] =
                                trayInfo.secondValue

                        }
                        // A single mech is checked independently, so an entry that also has left
                        // or right mechs adds a further row.
                        mechStatus = printStatus.singleMechStatus
                        if (mechStatus != null) {
                            val trayInfo = TagFilter()
                            trayInfo.firstValue = mechStatus.PRID
                            trayInfo.secondValue = mechStatus.status
                            if (it.errorCode == -52) {
                                trayInfo.thirdValue = -52
                            } else {
                                trayInfo.thirdValue = mechStatus.errorCode
                            }
                            trayInfo.isSingleTray = true
                            printerStatusList.add(trayInfo)
                            PrinterStatusHolder.statuses[trayInfo.firstValue?.toDouble()] =
                                trayInfo.secondValue
                        }
                    }
                }
            }
        }
        return printerStatusList
    }

    /**
     * True only when a proxy exists and reports a service connection; a proxy that is created but
     * not yet bound counts as disconnected.
     */
    private val isConnected: Boolean get() = printerProxy != null && printerProxy!!.isConnectedToService

    /**
     * Logs every device. Then, only when a listener is given, it builds one PrinterConfig per
     * device with its trays and delivers the whole list in one callback.
     */
    private fun reportPrinterList(
        listener: PrinterListListener?,
        maxTrays: Int?,
        printerInfoList: ArrayList<DeviceInfo>
    ) {
        for (info in printerInfoList) {
            val printerDescription =
                "BOHA_PRINTER: onListAllPrinters, printer:${info.prid}, ${info.name}, ${info.host}, trays:[${info.allMechInfo.map { it.PRID }.joinToString(",")}]"
            PrinterModule.getLoggingProvider()
                ?.log("BOHA_PRINTER: returned list $printerDescription")
        }


        listener?.let { currentListener ->
            val printerList = ArrayList<PrinterConfig>()


            for (printer in printerInfoList) {
                // With maxTrays of 1, the device's mech list is sorted in place by mechPosition.
                // Together with the size check below, this keeps the mech with the lowest
                // mechPosition.
                if (maxTrays == 1) {
                    if (printer.allMechInfo.size > 1) {
                        printer.allMechInfo.sortWith { arg1, arg2 ->
                            compareValues(
                                arg1.mechPosition, arg2.mechPosition
                            )
                        }
                    }
                }

                // The device's prid is stored in copies and its location in serialNumber;
                // checkPrinterAllowed later reads copies back as the printer id for its status
                // request. Every config starts as DISCONNECTED.
                val printerConfig = PrinterConfig(
                    name = printer.name,
                    deviceAddress = printer.host ?: "",
                    connectionStatus = "DISCONNECTED",
                    printerName = PrinterModel2.BOHA_STATION.name,
                    serialNumber = printer.location,
                    copies = printer.prid,
                    pageCount = null
                )


                for (mechInfo in printer.allMechInfo) {
                    val abstractTray = PrintTask(
                        taskId = mechInfo.PRID,
                        enabled = true,
                        template = LabelType.DIECUT,
                        name = PrinterModel2.BOHA_STATION.name,
                        source = PrinterActivity.PrinterStatus2.READY
                    )


                    // A tray is added only while fewer than maxTrays are present (null counts as
                    // 0, so no trays are added), and only when no equal PrintTask is already
                    // there, as judged by PrintTask's equals.
                    if (printerConfig.trays.size < (maxTrays ?: 0) && !printerConfig.trays.contains(
                            abstractTray
                        )
                    ) {
                        // Inserting at index 0 reverses the order: mechs A, B and C with maxTrays
                        // 2 give trays [B, A], and C is dropped.
                        printerConfig.trays.add(0, abstractTray)
                    }
                }


                printerList.add(printerConfig)
            }
            currentListener.onListPrintersResults(printerList)
        }
    }

    /**
     * Used for subscribed status pushes; each update is converted with convertStatuses before the
     * listener sees it.
     */
    private fun deliverStatuses(
        listener: PrinterListInterface,
        response: PrinterStatusResponse?
    ) {
        listener.onSuccess(convertStatuses(response))
    }

    /**
     * Runs when cancelAllPrintJobs completes; the status value is not inspected, and only a fixed
     * message is logged.
     */
    private fun onCancelled(status: Boolean?) {
        log("All cancelled")
    }

    /**
     * Forwards to fetchPrinterStatus with a wrapping listener that passes success and failure
     * straight through. The returned StatusResult is the object built here; the tray list reaches
     * the caller only through the listener.
     */
    fun requestPrinterStatus(
        printTask: PrintTask?,
        listener: StatusListener,
        noCheckPrinterIsReady: Boolean?,
        contrast: Int
    ): StatusResult {
        val result = StatusResult()
        fetchPrinterStatus(printTask, contrast, object : StatusListener {
            override fun onSuccess(trays: List<String>) {
                listener.onSuccess(trays)
            }

            override fun onFailure() {
                listener.onFailure()
            }
        }, noCheckPrinterIsReady)
        return result
    }

    /**
     * Requests status for one printer id and delivers the converted rows when the job ends. No
     * connection check is made; with a null proxy nothing happens and the listener is never
     * called.
     */
    fun requestPrinterStatusById(
        prid: Int,
        listener: PrinterListInterface
    ) {
        printerProxy?.requestPrinterStatus(
            prid,
            object : IPrintProxy.Callback<PrinterStatusResponse?>() {
                fun onStarted(statusResponse: PrinterStatusResponse?) {}

                fun deliverConvertedStatuses(printerStatusResponse: PrinterStatusResponse?) {
                    listener.onSuccess(convertStatuses(printerStatusResponse))
                }

                override fun jobScheduled(prId: Int, jobId: Int) {
                }

                override fun jobStarted(o: PrinterStatusResponse?) {
                    onStarted(o)
                }

                override fun jobEnded(o: PrinterStatusResponse?) {
                    deliverConvertedStatuses(o)
                }

            }
        )
    }

    /**
     * Reads the ESN from DeviceInfo/esnNumber.txt under external storage through the proxy; with a
     * null proxy the listener is never called.
     */
    fun fetchEsnNumber(esnNumberListener: EsnListener) {
        printerProxy?.getTextFile(Environment.getExternalStorageDirectory().path + "/DeviceInfo/esnNumber.txt",
            { textFileContent ->
                deliverEsnNumber(esnNumberListener, textFileContent)
            })
    }

    /**
     * Lists devices through the proxy and hands the reply to reportPrinterList along with the tray
     * limit.
     */
    fun listPrinters(
        maxTrays: Int?,
        printerContrast: Int,
        listener: PrinterListListener?
    ) {
        // When disconnected, a connect is started with no callback, and the listener is given an
        // empty list right away.
        if (!isConnected) {
            log("not connected (?)")

            connectToService(null, printerContrast)
            listener?.onListPrintersResults(emptyList())
        }
        printerProxy?.listAllPrinters { printerInfoList ->
            reportPrinterList(listener, maxTrays, printerInfoList)
        }
    }

    /**
     * Builds a print parcel for one printer id, then either prints it now or stores it for the
     * connected callback.
     */
    fun printBitmap(
        printerId: Int,
        checkPrinterAvailability: Boolean,
        contrast: Int,
        bitmap: Bitmap?,
        numCopies: Int?
    ) {
        val parcel = PrintJobParcel(printerId, bitmap, false)
        val date = Date()
        // When availability checking is requested, the parcel is first written to a file using the
        // stored context; a false result drops the job with no print and no callback.
        if (checkPrinterAvailability) {
            val res = parcel.writeToFile(context)
            if (!res) return
        }
        // The tag records when the job was created, in Date's default text form.
        parcel.sTag = "click-print-button-time: $date"
        // A null copy count prints one copy.
        parcel.copyNumber = numCopies ?: 1
        if (isConnected) {
            printJob(parcel)
        } else {
            // The stored parcel is printed by connectToService's connected callback once the
            // service binds; the contrast given here is applied there.
            pendingParcel = parcel
            connectToService(null, contrast)
        }
    }

    /**
     * Tears down any current connection first, so connectToService does not take its
     * already-connected path. printerType is passed in the maxTrays position, so it limits how
     * many trays an IP printer is given.
     */
    fun reconnectAndConnect(
        connectionCallback: ConnectionCallback?,
        contrast: Int,
        printerType: Int?,
        ip: String?
    ) {
        disconnectService()
        connectToService(connectionCallback, contrast, printerType, ip)
    }


    /**
     * Requests status for the printer id stored in copies (0 when null), updates each tray's
     * enabled flag and the connection status, and then tops up enabled trays. onAllowed receives
     * the same, modified config, only when the job ends, and is never called if the proxy is null.
     */
    fun checkPrinterAllowed(maxTrays: Int?, abstractPrinter: PrinterConfig, onAllowed: (PrinterConfig) -> Unit) {
        printerProxy?.requestPrinterStatus(
            abstractPrinter.copies ?: 0,
            object : IPrintProxy.GenericCallback<PrinterStatusResponse?> {
                fun onStarted(statusResponse: PrinterStatusResponse?) {}

                override fun jobScheduled(prId: Int, jobId: Int) {
                }

                fun ignoreStatus(printerStatusResponse: PrinterStatusResponse?) {}

                fun applyMechStatuses(printerStatusResponse: PrinterStatusResponse?) {
                    printerStatusResponse?.let {
                        it.mechStatuses?.let { mechStatuses ->
                            for (mechStatus in mechStatuses) {
                                if (mechStatus != null) {
                                    // A mech with status 160 disables the tray with the same id,
                                    // and any other status enables it; a tray with no matching
                                    // mech keeps its flag.
                                    val isTrayDisconnected = mechStatus.status == 160

                                    abstractPrinter.trays.filterIsInstance<PrintTask>().find { it.taskId == mechStatus.PRID }
                                        ?.let { tray ->
                                            tray.enabled = !isTrayDisconnected
                                        }
                                    // Any non-null mech in the reply marks the printer CONNECTED,
                                    // whatever the mech statuses are.
                                    abstractPrinter.connectionStatus = "CONNECTED"
                                }
                            }
                        }
                    }

                    // Replace disabled trays with installed ones until enough trays are enabled
                    var enabledTrays = abstractPrinter.trays.count { (it as PrintTask).enabled }
                    // Example with maxTrays 2 and trays [T1 enabled, T2 disabled]: T2 is removed,
                    // and the first mech whose status is not 160 and whose PRID is not already a
                    // tray becomes a new enabled tray at the front, giving [new, T1]. The loop
                    // ends at maxTrays, or when no disabled tray or no spare mech remains; in the
                    // last case the disabled tray has already been removed.
                    while (enabledTrays < (maxTrays ?: 0)) {
                        val disabledTray = abstractPrinter.trays.find { !(it as PrintTask).enabled } ?: break
                        abstractPrinter.trays.remove(disabledTray)
                        val installedMech =
                            printerStatusResponse?.mechStatuses?.find { mech ->
                                mech.status != 160 && abstractPrinter.trays.filterIsInstance<PrintTask>().none { it.taskId == mech.PRID }
                            } ?: break
                        val newTray = PrintTask(
                            taskId = installedMech.PRID,
                            enabled = true,
                            template = LabelType.DIECUT,
                            name = PrinterModel2.BOHA_STATION.name,
                            source = PrinterActivity.PrinterStatus2.READY
                        )
                        abstractPrinter.trays.add(0, newTray)
                        // Removing the used mech from the reply keeps the next pass from picking
                        // it again.
                        printerStatusResponse?.mechStatuses?.remove(installedMech)
                        enabledTrays++
                    }
                    onAllowed(abstractPrinter)
                }

                override fun jobStarted(o: PrinterStatusResponse?) {
                    onStarted(o)
                }

                // Intermediate changes are ignored; only jobEnded updates the config.
                override fun jobChanged(o: PrinterStatusResponse?) {
                    ignoreStatus(o)
                }

                override fun jobEnded(o: PrinterStatusResponse?) {
                    applyMechStatuses(o)
                }
            })
    }

    /**
     * Stops status pushes started by subscribeStatusUpdates or by the IP connection path; does
     * nothing without a proxy.
     */
    fun stopStatusUpdate() {
        log("stopStatusUpdate")
        if (printerProxy != null) {
            log("printerProxy= $printerProxy")
            printerProxy?.stopStatusUpdate()
        }
    }

    /**
     * Each status push for the printer id is converted and passed to the listener until
     * stopStatusUpdate is called.
     */
    fun subscribeStatusUpdates(
        prid: Int,
        listener: PrinterListInterface
    ) {
        printerProxy?.subscribeToPrinterStatusUpdate(
            prid
        ) { data ->
            deliverStatuses(listener, data)
        }
    }

    /**
     * Cancels every queued job on the service; without a live connection it only logs and returns.
     */
    fun cancelPrint() {
        log("cancel print")
        if (!isConnected) {
            log("not connected (?)")
            return
        }
        printerProxy?.cancelAllPrintJobs(
        ) { status ->
            onCancelled(status)
        }
    }

    fun initAndConnect(
        context: Context,
        connectionCallback: ConnectionCallback?,
        contrast: Int
    ) {
        // The old proxy is disconnected before it is replaced, so the disconnect in
        // reconnectAndConnect acts on the new instance. The context passed in is used only for
        // this proxy; the singleton's stored context stays as it was.
        disconnectService()
        printerProxy = PrinterProxy.newInstance(context)
        // The new proxy is not yet bound, so the disconnect in reconnectAndConnect only clears
        // firmwareVersion.
        reconnectAndConnect(connectionCallback, contrast, null, null)
    }

    /**
     * Connects the proxy to the print service, creating it on first use with the stored context.
     * When already connected, the callback is told at once with a null id and none of the setup in
     * connected runs again. maxTrays and ipAddress are used only on the network-printer path.
     */
    fun connectToService(
        connectionCallback: ConnectionCallback?,
        printerContrast: Int,
        maxTrays: Int? = 0,
        ipAddress: String? = null
    ) {
        if (isConnected) {
            log("already connected")
            if (connectionCallback != null) {
                connectionCallback.onServiceConnect(null)
            }
        } else {
            if (printerProxy == null) {
                printerProxy = PrinterProxy.newInstance(context)
            }
            // All setup happens in connected, which runs once the binding is up; disconnected
            // clears state, and onServiceError reports failure to the callback.
            printerProxy?.connectToService(object : IPrintProxy.ServiceConnectionCallback {
                override fun connected() {
                    log("svc connected")
                    // The firmware request needs a live connection, which exists from this point.
                    requestFirmwareVersion()

                    // Inverts the contrast into a fraction: 30 becomes 0.7, 100 becomes 0.0 and 0
                    // becomes 1.0.
                    val newPrintContrast = 1 - printerContrast / 100.0f
                    printerProxy?.setContrast(
                        newPrintContrast
                    ) { contrast ->
                        log("changed contrast to$contrast")
                    }
                    var androidId: String? = null
                    // On tablet models the callback gets the device serial and, when it can be
                    // read, the ESN. It gets a null id when there is no context or the service
                    // check returns false.
                    if (UsbPrinterDetector.isTabletModel()) {
                        val isUpToDate = context?.let { PrinterServiceChecker.isServiceUpToDate(it) }
                        if (isUpToDate == null) {
                            connectionCallback?.onServiceConnect(androidId)
                        } else if (isUpToDate) {
                            // The serial is read first and the ESN is fetched inside that
                            // callback, so onServiceConnect runs only after both replies, with the
                            // serial or null.
                            printerProxy?.getSystemInfoEx { systemInfoEx ->
                                systemInfoEx?.serialNumber?.let { serialNumber ->
                                    androidId = serialNumber
                                }
                                fetchEsnNumber(object : EsnListener {
                                    override fun onSuccess(esnNumber: String) {
                                        connectionCallback?.onServiceConnect(androidId, esnNumber)
                                    }

                                    override fun onFailure() {
                                        connectionCallback?.onServiceConnect(androidId)
                                    }
                                })
                            }
                        } else {
                            connectionCallback?.onServiceConnect(androidId)
                        }
                    } else if (UsbPrinterDetector.isNormalDevice(context)) {
                        // A non-empty IP with a callback probes the host before setting a
                        // predefined wireless target; with no IP, the wireless config is reset to
                        // automatic mode.
                        if (!ipAddress.isNullOrEmpty()) {
                            connectionCallback?.let {
                                val coroutineScope =
                                    CoroutineScope(Dispatchers.Main)
                                PrinterUtils.isHostAvailable(
                                    coroutineScope,
                                    ipAddress,
                                    9100,
                                    2000
                                ) { available ->
                                    if (available) {
                                        val wifiConfig = WirelessConfig(
                                            ipAddress,
                                            9100,
                                            IWirelessConfig.Mode.Predefined,
                                            -1
                                        )
                                        printerProxy?.setWirelessConfig(wifiConfig) { }
                                        // An explicit null maxTrays allows 2 trays, while the
                                        // default parameter value 0 allows none, so callers that
                                        // want trays must pass a count.
                                        val maxPrintTrays = maxTrays ?: 2
                                        // Subscribes with id -1, builds the config from the reply
                                        // and stops updates straight away, so only one reply is
                                        // used; copies takes the first status entry's PRID.
                                        printerProxy?.subscribeToPrinterStatusUpdate(-1) { printerStatusResponse ->
                                            val printer = PrinterConfig(
                                                name = PrinterModel2.BOHA_STATION.name,
                                                deviceAddress = ipAddress,
                                                connectionStatus = "DISCONNECTED",
                                                printerName = PrinterModel2.BOHA_STATION.name,
                                                serialNumber = "",
                                                copies = printerStatusResponse.statuses?.firstOrNull()?.PRID,
                                                pageCount = null
                                            )

                                            printer.printable = true
                                            printerProxy?.stopStatusUpdate()
                                            // Each entry that is null or has neither a left nor a
                                            // right mech reports failure. Every other entry adds
                                            // its left and then right mech (when its status is not
                                            // 160) up to the tray limit and reports success with
                                            // the same shared config, so several entries can give
                                            // several callbacks. A null status list reports
                                            // failure once.
                                            printerStatusResponse.statuses?.forEach { statusInfo ->
                                                if (statusInfo == null || statusInfo.rightMechStatus == null && statusInfo.leftMechStatus == null) {
                                                    it.onServiceFailedToConnectWithIP()
                                                    return@forEach
                                                } else {
                                                    val leftMech =
                                                        statusInfo.leftMechStatus
                                                    if (leftMech != null && leftMech.status != 160) {
                                                        val mechId = leftMech.PRID
                                                        val task = PrintTask(
                                                            taskId = mechId,
                                                            enabled = true,
                                                            template = LabelType.DIECUT,
                                                            name = PrinterModel2.BOHA_STATION.name,
                                                            source = null
                                                        )
                                                        if (printer.trays.size < maxPrintTrays) {
                                                            printer.trays.add(task)
                                                        }
                                                    }
                                                    val rightMech =
                                                        statusInfo.rightMechStatus
                                                    if (rightMech != null && rightMech.status != 160) {
                                                        val mechId = rightMech.PRID
                                                        val task = PrintTask(
                                                            taskId = mechId,
                                                            enabled = true,
                                                            template = LabelType.DIECUT,
                                                            name = PrinterModel2.BOHA_STATION.name,
                                                            source = null
                                                        )
                                                        if (printer.trays.size < maxPrintTrays) {
                                                            printer.trays.add(task)
                                                        }
                                                    }
                                                    // An entry whose mechs both have status 160 still
                                                    // reaches this call, with no trays added for it.
                                                    it.onServiceConnectWithIP(printer)
                                                }
                                            } ?: it.onServiceFailedToConnectWithIP()
                                        }
                                    } else {
                                        // An unreachable host reports failure through the
                                        // callback.
                                        it.onServiceFailedToConnectWithIP()
                                    }
                                }
                            }
                        } else {
                            val defaultWifiConfig =
                                WirelessConfig(
                                    "",
                                    -1,
                                    IWirelessConfig.Mode.Auto,
                                    -1
                                )
                            printerProxy?.setWirelessConfig(defaultWifiConfig) { }
                        }
                        // On the normal-device path this runs right after the probe starts, before
                        // its result is known, and androidId is still null here.
                        connectionCallback?.onServiceConnect(androidId)
                    }

                    // The parcel stored by printBitmap is printed after device setup starts, then
                    // cleared so the same parcel is not printed on a later connection.
                    pendingParcel?.let { pendingPrintParcel ->
                        printJob(pendingPrintParcel)
                        pendingParcel = null
                    }
                }

                // A service-side disconnect clears the firmware version; the proxy stays and is
                // reused by the next connect.
                override fun disconnected() {
                    log("svc disconnected")
                    cleanupDisconnect()
                }

                override fun onServiceError() {
                    connectionCallback?.onServiceFailure()
                }
            })
        }
    }

    /**
     * Clears connection state and disconnects the proxy if it is connected; both reconnect paths
     * call it before connecting.
     */
    fun disconnectService() {
        log("disconnectService")
        cleanupDisconnect()
    }

    private fun cleanupDisconnect() {
        firmwareVersion = null

        PrinterModule.getLoggingProvider()?.log("cleanupDisconnect")
        // The proxy is asked to disconnect only when it reports a live connection; otherwise only
        // the firmware version is cleared.
        if (isConnected) {
            log("isConnectedtoService= $isConnected")
            log("printerProxy= $printerProxy")
            printerProxy?.disconnect()
        }
    }

    /**
     * Sends the parcel and logs the outcome when the job ends; with a null proxy the job is not
     * sent and nothing is logged.
     */
    private fun printJob(parcel: PrintJobParcel?) {
        printerProxy?.print(parcel, object : IPrintProxy.GenericCallback<PrinterResponse> {
            fun onStarted(printerResponse: PrinterResponse) {}
            fun onEnded(printerResponse: PrinterResponse) {
                // PRID 3 gives "Print on 3 printer: Success" or, on failure, "Print on 3 printer:
                // Err (" followed by the error code, ") " and the library's text for that code.
                val resultMsg = String.format("Print on %s printer: ", printerResponse.PRID)
                val status = if (printerResponse.success) {
                    StringBuilder().append(resultMsg).append("Success").toString()
                } else {
                    StringBuilder().append(resultMsg).append("Err (")
                        .append(printerResponse.errorCode).append(") ")
                        .append(
                            PRNCommands.StatusToString(
                                printerResponse.errorCode
                            )
                        )
                        .toString()
                }

                log(status)
            }

            fun onChanged(printerResponse: PrinterResponse) {}
            override fun jobScheduled(prId: Int, jobId: Int) {
                log("jobScheduled #$jobId; PRID# $prId")
                // Ids are only appended here; nothing in this class removes them.
                jobIds.add(jobId)
            }

            override fun jobStarted(o: PrinterResponse) {
                onStarted(o)
            }

            override fun jobEnded(o: PrinterResponse) {
                onEnded(o)
            }

            override fun jobChanged(o: PrinterResponse) {
                onChanged(o)
            }
        })
    }

    /**
     * Requests the firmware for id 1 and stores the reply in firmwareVersion when the job ends;
     * skipped when not connected.
     */
    private fun requestFirmwareVersion() {

        if (!isConnected) {
            log("not connected (?)")
            return
        }

        printerProxy?.requestFirmwareVersion(
            1,
            object : IPrintProxy.GenericCallback<String?> {
                fun onStarted(s: String?) {}

                fun onChanged(s: String?) {}
                fun onEnded(s: String?) {
                    firmwareVersion = s
                    log("FW:$firmwareVersion")
                }

                override fun jobScheduled(prId: Int, jobId: Int) {
                    log("start-fw-$jobId")
                }

                override fun jobStarted(o: String?) {
                    onStarted(o)
                }

                override fun jobEnded(o: String?) {
                    onEnded(o)
                }

                override fun jobChanged(o: String?) {
                    onChanged(o)
                }
            })
    }
}
