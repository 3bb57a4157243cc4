/*
 * Runs a print-server queue: incoming print job specs become JSON command rows in the database,
 * and a timer polls that table every second and handles the oldest CREATED row. A label command
 * looks up its label template by lowercased name and fills the template's remotely printed
 * elements with the job's parameters. It then resolves a printer and tray from the job's printer
 * header and launches the print activity. The timer thread waits on a latch until the activity
 * reports a result or five minutes pass. The row is then deleted on success or kept with FAILED
 * status. State shared across threads is the database table and the in-memory queue between
 * handlePrintJob and the IO insert.
 */
package com.bridabex.goops.printserver.worker

import android.content.Context
import app.callbacks.PrinterResultCallback
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.dao.PrintQueueCommand
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.LazyValue
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.error.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging4.PrintServerLogger
import org.json.JSONObject
import app.print.PrintCallback
import app.print.PrintResult
import app.print2.PrintJob
import app.print2.PrintJobSpec
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import printserver.PrintCommandStatus
import printserver.PrintCommandType
import printserver.PrintServerLog
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class PrintQueueWorker private constructor(
    val context: Context
) : PrintJobListener {

    /**
     * Hand-off buffer between handlePrintJob and the IO coroutine. Each persistCommand call adds
     * one command and its coroutine removes one, so the row inserted is whichever command is at
     * the head at that moment, not necessarily the one that call added.
     */
    val commandQueue: ConcurrentLinkedQueue<PrintQueueCommand> = ConcurrentLinkedQueue()

    /**
     * Header aliases: "left" and "right" match case-insensitively, "1" and "2" only exactly. Any
     * of them redirects the printer lookup to the label printer named in string resources.
     */
    private val leftName = "left"
    private val leftNumber = "1"
    private val rightName = "right"
    private val rightNumber = "2"

    /**
     * Upper bound the timer thread waits in printLabelCommand for the print activity to report a
     * result.
     */
    private val printResultTimeoutMinutes = 5L
    private val watchdogPeriod = 1000L
    /**
     * Created during construction, so polling starts one watchdogPeriod (1000 ms) after the worker
     * is built and repeats every 1000 ms.
     */
    private val watchdogTimer: Timer = startWatchdog(watchdogPeriod)

    /**
     * The constructor is private, so instances come only through this companion, which is built
     * from it.
     */
    companion object : LazyValue<Context, PrintQueueWorker>(::PrintQueueWorker)

    /**
     * Stores the job as a row keyed by a fresh random UUID, with the spec's own status ordinal and
     * its JSON. Only rows whose status equals CREATED are later picked up by processNextCommand.
     */
    override fun handlePrintJob(printCommand: PrintJobSpec) {
        val uuid: String = UUID.randomUUID().toString()
        val statusId: Int = printCommand.status.ordinal
        val json = printCommand.toJson()
        val queueCommand = PrintQueueCommand(uuid, statusId, json)
        persistCommand(queueCommand)
    }

    private fun persistCommand(command: PrintQueueCommand) {
        commandQueue.add(command)
        // The insert runs off the caller's thread on Dispatchers.IO. A null poll, when the queue
        // was already drained by another coroutine, inserts nothing.
        CoroutineScope(Dispatchers.IO).launch {
            val commandToInsert = commandQueue.poll()
            commandToInsert?.let { commandToSave ->
                AppDatabase
                    .getAppDatabase(context)
                    .printQueueCommandDao()
                    .insert(commandToSave)
            }
        }
    }

    /**
     * Runs on the Timer thread at each tick and handles at most one command: the first row with
     * CREATED status.
     */
    private fun processNextCommand() {
        val printQueueCommandDao = AppDatabase
            .getAppDatabase(context)
            .printQueueCommandDao()
        var printCommand = printQueueCommandDao
            .getFirstCommandWithStatus(PrintCommandStatus.CREATED.ordinal)

        printCommand?.let { command ->
            PrintServerLogger.log("PrintServer ${Thread.currentThread()} | printCommand: $command")
            // Mark the command as in process before handling it
            var statusId: Int = PrintCommandStatus.IN_PROCESS.ordinal
            command.status = statusId
            // Storing IN_PROCESS first takes the row out of the CREATED query before any printing
            // starts.
            printQueueCommandDao.insert(command)

            // Process and Print
            statusId = try {
                // A null json becomes an empty string, which JSONObject rejects with an exception,
                // ending in FAILED through the catch below.
                val jsonCommand = JSONObject(command.json ?: "")
                // optInt returns 0 when the key is missing or not numeric, so such a command is
                // compared as type ordinal 0.
                val typePrintCommand: Int = jsonCommand.optInt("typePrintCommand")
                if (typePrintCommand == PrintCommandType.LABEL_PRINT_COMMAND.ordinal) {
                    PrintServerLogger.log("PrintServer ${Thread.currentThread()} | LabelPrintCommand")
                    printLabelCommand(jsonCommand).ordinal
                } else {
                    PrintServerLogger.log("PrintServer ${Thread.currentThread()} | Wrong Type of printCommand")
                    PrintCommandStatus.FAILED.ordinal
                }
            } catch (e: Exception) {
                PrintServerLogger.log("PrintServer ${Thread.currentThread()} | printCommand processing error: $e")
                PrintCommandStatus.FAILED.ordinal
            }

            // Save status
            command.status = statusId
            // Successful commands are deleted. Failed ones stay stored with FAILED status and are
            // never reselected, since only CREATED rows are queried.
            if (command.status == PrintCommandStatus.SUCCESS.ordinal) {
                printQueueCommandDao.delete(command)
            } else {
                printQueueCommandDao.insert(command)
            }
        }
    }

    /**
     * Returns SUCCESS only after the print activity reports a result. Every validation failure
     * logs a job event and returns FAILED without printing.
     */
    private fun printLabelCommand(jsonCommand: JSONObject): PrintCommandStatus {
        PrintServerLogger.log("PrintServer ${Thread.currentThread()} | printLabelCommand()")
        // Request data
        val printJob = PrintJob(jsonCommand)

        // Check label template
        val nomeLabelTemplateDao = AppDatabase.getAppDatabase(context).nomeLabelTemplateDao()
        val labelName = printJob.getLabelName()
        // Template names are matched in lower case using the device's default locale.
        val lowerName = labelName.lowercase(Locale.getDefault())
        val scannedLabelTemplate = nomeLabelTemplateDao.getLabelTemplateByName(lowerName)
        val json = scannedLabelTemplate?.json
        if (scannedLabelTemplate == null || json == null) {
            PrintServerLogger.log("PrintServer ${Thread.currentThread()} | printLabelCommand() noLabelTemplate")
            PrintServerLog.logJobEvent(PrintServerLog.PrintServerEventType.ERROR_FORMAT_IS_NOT_SUPPORTED, printJob.getJobId(), printJob.getRequestId())
            return PrintCommandStatus.FAILED
        }
        val labelModel = Utilities.getLabelTemplateModel(json)
        // A null model passes this check, because null == false is false, and is rejected further
        // down since it has no elements to fill.
        if (labelModel?.isAvailableForRemotePrinting == false) {
            PrintServerLog.logJobEvent(PrintServerLog.PrintServerEventType.ERROR_FORMAT_IS_NOT_SUPPORTED, printJob.getJobId(), printJob.getRequestId())
            return PrintCommandStatus.FAILED
        }

        // Get Template Items
        val definitions = labelModel?.elements
        if (labelModel != null && definitions != null) {
            // Example: a template with five elements, three of them with requireRemotePrinting
            // true, needs exactly three params; otherwise the job fails with a quantity error.
            var quantity = definitions.count { it.requireRemotePrinting == true }
            if (printJob.getParams().size != quantity) {
                PrintServerLog.logJobEvent(PrintServerLog.PrintServerEventType.ERROR_QUANTITY_VALUES_NOT_VALID, printJob.getJobId(), printJob.getRequestId())
                return PrintCommandStatus.FAILED
            }
            val orderedItemList = definitions.filter { it.requireRemotePrinting == true }
            // Each element's order indexes into the params. With params [A, B, C], an element with
            // order 2 becomes a label with value C, while a null or out-of-range order fails the
            // whole job; duplicate orders are not rejected. filter returns a new list holding the
            // same element objects, so these writes change labelModel itself, which is what gets
            // printed.
            for (item in orderedItemList) {
                val order = item.order
                if (order != null && order >= 0 && order < printJob.getParams().size) {
                    item.type = "label"
                    item.value = printJob.getParams()[order]
                } else {
                    PrintServerLog.logJobEvent(PrintServerLog.PrintServerEventType.ERROR_ORDER_VALUES_NOT_VALID, printJob.getJobId(), printJob.getRequestId())
                    return PrintCommandStatus.FAILED
                }
            }

            // Print
            var commandStatus: PrintCommandStatus = PrintCommandStatus.FAILED
            val printed = CountDownLatch(1)
            // The print activity reports on the main thread later, so this Timer thread waits for
            // it. No report (cancel, error) within printResultTimeoutMinutes leaves FAILED.
            checkPrinterAndPrint(scannedLabelTemplate, labelModel, printJob.getPrinterHeader(), printJob.getQuantity(), object : PrinterResultCallback {
                // Called only from onResult in checkPrinterAndPrint, whatever that result holds,
                // so any reported result counts as SUCCESS.
                override fun onPrinterResult(response: PrinterResult) {
                    commandStatus = PrintCommandStatus.SUCCESS
                    PrintServerLog.logJobEvent(PrintServerLog.PrintServerEventType.PRINT_JOB_SENT_TO_PRINT, printJob.getJobId(), printJob.getRequestId())
                    printed.countDown()
                }
            })
            // Timer runs on a single thread, so while this await blocks, no other queued command
            // is processed. A true return means onPrinterResult ran and set SUCCESS.
            return if (printed.await(printResultTimeoutMinutes, TimeUnit.MINUTES)) commandStatus else PrintCommandStatus.FAILED
        }
        // Reached when the model or its element list is null.
        return PrintCommandStatus.FAILED
    }

    /**
     * Builds a printable box for the template and launches the print activity. Only onResult
     * forwards to the callback; cancel and error just log, leaving printLabelCommand to time out
     * with FAILED.
     */
    private fun checkPrinterAndPrint(
        nomeLabelTemplate: NomeLabelTemplate,
        model: LabelTemplateModel,
        printerHeader: String,
        quantity: Int,
        callback: PrinterResultCallback
    ) {
        var logText = "PrintServer ${Thread.currentThread()} | checkPrinterAndPrint()"
        PrintServerLogger.log(logText)
        // A null device is passed on as is, and the tray then also resolves to null.
        val printerDevice: OpsPrinterDevice? = getPrinterDeviceWithCheck(printerHeader)
        // A fresh UUID for each print, independent of the queue row's UUID.
        val requestId = UUID.randomUUID()
        val box = PrintableBox(
            uuid = requestId,
            entity = null,
            labelCustomData = LabelCustomData(),
            originalCopies = quantity,
            copies = quantity,
            labelTemplateId = nomeLabelTemplate.id,
            labelTemplate = model,
            printerDevice = printerDevice,
            tray = getPrinterTrayWithCheck(printerHeader, printerDevice),
            printableModule = OpsPrinterDevice.PrintableModule.Settings,
            printingTime = Date()
        )

        val printAction = PrintAction()
        val requestOrigin = PrintRequest.RequestOrigin.Labeling
        val printAction2 = PrintAction2.Print
        val printRequest = PrintRequest(printAction, box, requestOrigin, printAction2)
        printRequest.isConnected = true
        PrintActivity.launch(SubWayApplication.getAppContext(), printRequest, object : PrintCallback {
            override fun onResult(printResult: PrintResult) {
                val logText = "PrintServer ${Thread.currentThread()} | checkPrinterAndPrint() onSuccess"
                PrintServerLogger.log(logText)
                callback.onPrinterResult(PrinterResult())
            }
            override fun onCancel() {
                val logText = "PrintServer ${Thread.currentThread()} | checkPrinterAndPrint() onCancel"
                PrintServerLogger.log(logText)
            }
            override fun onError(error: AppError?) {
                val logText = "PrintServer ${Thread.currentThread()} | checkPrinterAndPrint() onError"
                PrintServerLogger.log(logText)
            }
        })
    }

    /**
     * Resolves a printer by friendlyName: first an exact match on the header, then, for the
     * left/right aliases, the label printer named in string resources. Example: header "Right"
     * finds no exact match, lowercases to "right" and is replaced by the resource name for the
     * second lookup. Any other unmatched header is looked up again unchanged and yields null, as
     * does a null list from getAll.
     */
    private fun getPrinterDeviceWithCheck(printerHeader: String): OpsPrinterDevice? {
        var logText = "PrintServer ${Thread.currentThread()} | getPrinterDeviceWithCheck() $printerHeader"
        PrintServerLogger.log(logText)
        val allPrinters = OpsPrinterDevice.getAll()
        val printerDevice: OpsPrinterDevice? = allPrinters?.firstOrNull { it.friendlyName == printerHeader }
        if (printerDevice != null) {
            return printerDevice
        } else {
            val normalizedKey = printerHeader.lowercase(Locale.US)
            var labelPrinterHeader = printerHeader
            if (normalizedKey == leftName || labelPrinterHeader == leftNumber ||
                normalizedKey == rightName || labelPrinterHeader == rightNumber) {
                labelPrinterHeader = context.getString(StringResources2.avery_dennison_printer)
            }
            val defaultDevice: OpsPrinterDevice? = allPrinters?.firstOrNull { it.friendlyName == labelPrinterHeader }
            if (defaultDevice != null) {
                return defaultDevice
            } else {
                logText = "PrintServer ${Thread.currentThread()} | getPrinterDeviceWithCheck() printerNotFound. Print on default"
                PrintServerLogger.log(logText)
                return null
            }
        }
    }

    /**
     * Example: header "2" on the resource-named printer selects the tray with id "1", while "left"
     * or "1" selects id "0". A device whose name equals the header gives its first tray; a null
     * device, or one matching neither name, gives null.
     */
    private fun getPrinterTrayWithCheck(printerHeader: String, printerDevice: OpsPrinterDevice?): OpsPrinterDevice.Tray? {
        var logText = "PrintServer ${Thread.currentThread()} | getPrinterTrayWithCheck() $printerHeader"
        PrintServerLogger.log(logText)
        if (printerDevice != null) {
            if (printerDevice.friendlyName == printerHeader) {
                return printerDevice.trays.firstOrNull()
            } else if (printerDevice.friendlyName == context.getString(StringResources2.avery_dennison_printer)) {
                val normalizedKey = printerHeader.lowercase(Locale.US)
                val labelTrayHeader = if (normalizedKey == rightName || printerHeader == rightNumber) "1" else "0"
                return printerDevice.trays.firstOrNull { it.id == labelTrayHeader }
            }
        }
        return null
    }

    /**
     * java.util.Timer runs its tasks one after another on a single background thread, so a tick
     * that blocks waiting for a print delays all following ticks.
     */
    private fun startWatchdog(period: Long): Timer {
        val logText = "PrintServer ${Thread.currentThread()} | PrintQueueWorker::startWatchdog()"
        PrintServerLogger.log(logText)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                processNextCommand()
            }
        }, period, period)
        return timer
    }

}
