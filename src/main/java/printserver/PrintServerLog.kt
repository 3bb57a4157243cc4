/*
 * Turns stored remote-printing log records into display text and writes new records. Each record
 * carries a numeric type code, which fromCode maps back to a PrintServerEventType. describeEvent
 * turns that type into a status or error sentence, and isError classifies it. logEvent echoes the
 * event to standard output and then adds a record to the application's remote-printing log
 * repository, stamped with a random UUID and the current time; logJobEvent is a shorthand for
 * job-level events.
 */
package printserver

import com.bridabex.goops.database.kiosk.dao.RemotePrintingLog
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Date
import java.util.UUID

object PrintServerLog {
    /**
     * Builds "ip message". The ip and a trailing space are added only when the ip is non-null and
     * non-empty, and a null message adds nothing, so a record with neither gives an empty string.
     */
    fun formatLogLine(remotePrintingLog: RemotePrintingLog): String {
        var logLine = ""
        if (!remotePrintingLog.ip.isNullOrEmpty())
            logLine += remotePrintingLog.ip + " "

        if (remotePrintingLog.message != null)
            logLine += remotePrintingLog.message

        return logLine
    }

    /**
     * The sentence depends only on the record's type, with param filled in for the types whose
     * text names a port, request ID or maximum quantity. For example, type 1 with param "9100"
     * gives "Status code 1: Print Server started on port 9100". ERROR_UNKNOWN has no branch, so it
     * leaves the empty string.
     */
    fun describeEvent(remotePrintingLog: RemotePrintingLog): String {
        var message: String = ""

        // fromCode returns null for unmatched codes, so the else branch must cover null as well as
        // unlisted entries; both give an empty message.
        when(PrintServerEventType.fromCode(remotePrintingLog.type)) {
            PrintServerEventType.SERVER_STARTED -> {
                message =
                    "Status code ${PrintServerEventType.SERVER_STARTED.code}: Print Server started on port ${remotePrintingLog.param}"
            }
            PrintServerEventType.SERVER_STOPPED -> {
                message =
                    "Status code ${PrintServerEventType.SERVER_STOPPED.code}: Print Server stopped"
            }
            PrintServerEventType.PRINT_JOB_PROCESSED -> {
                message =
                    "Status code ${PrintServerEventType.PRINT_JOB_PROCESSED.code}: Print job processed " +
                        "(Request ID: ${remotePrintingLog.param})"
            }
            PrintServerEventType.ERROR_TO_MANY_REQUESTS -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_TO_MANY_REQUESTS.code}: Print job failed. " +
                        "Too many requests (Max quantity: ${remotePrintingLog.param})"
            }
            PrintServerEventType.ERROR_REQUEST_DURATION_IS_TOO_LONG -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_REQUEST_DURATION_IS_TOO_LONG.code}: " +
                        "Print job failed. Request duration is too long"
            }
            PrintServerEventType.ERROR_REQUEST_IS_EMPTY -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_REQUEST_IS_EMPTY.code}: " +
                        "Print job failed. Request is empty"
            }
            PrintServerEventType.ERROR_REQUEST_IS_TOO_LARGE -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_REQUEST_IS_TOO_LARGE.code}: " +
                        "Print job failed. Request is too large"
            }
            PrintServerEventType.ERROR_REQUEST_IS_NOT_VALID -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_REQUEST_IS_NOT_VALID.code}: " +
                        "Print job failed. Request is not valid. Expected ‘{\' and \'}’"
            }
            PrintServerEventType.ERROR_INPUT_IS_NOT_RECOGNIZED -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_INPUT_IS_NOT_RECOGNIZED.code}: " +
                        "Print job failed. Input not recognized. At least 4 input parameters expected"
            }
            PrintServerEventType.ERROR_FORMAT_IS_MISSING -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_FORMAT_IS_MISSING.code}: " +
                        "Print job failed. Label name is not valid"
            }
            PrintServerEventType.ERROR_QUANTITY_IS_NOT_VALID -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_QUANTITY_IS_NOT_VALID.code}: " +
                        "Print job failed. Quantity is not valid"
            }
            PrintServerEventType.ERROR_QUANTITY_IS_ZERO -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_QUANTITY_IS_ZERO.code}: " +
                        "Print job failed. Print quantity is zero or missing"
            }
            PrintServerEventType.ERROR_QUANTITY_IS_TOO_BIG -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_QUANTITY_IS_TOO_BIG.code}: " +
                        "Print job failed. Print quantity is more than ${remotePrintingLog.param}"
            }
            PrintServerEventType.ERROR_SERVER_IS_NOT_STARTED -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_SERVER_IS_NOT_STARTED.code}: Print Server " +
                        "failed to start on port ${remotePrintingLog.param}"
            }
            PrintServerEventType.ERROR_SERVER_IS_NOT_STOPPED -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_SERVER_IS_NOT_STOPPED.code}: " +
                        "Print Server failed to stop"
            }
            PrintServerEventType.PRINT_JOB_SENT_TO_PRINT -> {
                message =
                    "Status code ${PrintServerEventType.PRINT_JOB_SENT_TO_PRINT.code}: " +
                        "Print job sent to print"
            }
            PrintServerEventType.ERROR_FORMAT_IS_NOT_SUPPORTED -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_FORMAT_IS_NOT_SUPPORTED.code}: " +
                        "Print job failed. Label is not available for remote printing"
            }
            PrintServerEventType.ERROR_QUANTITY_VALUES_NOT_VALID -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_QUANTITY_VALUES_NOT_VALID.code}: " +
                        "Print job failed. The input parameters don’t match the required fields by the label"
            }
            PrintServerEventType.ERROR_ORDER_VALUES_NOT_VALID -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_ORDER_VALUES_NOT_VALID.code}: " +
                        "Print job failed. The label is incorrectly configured for remote printing"
            }
            PrintServerEventType.ERROR_PRINTER_IS_NOT_CONFIGURED -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_PRINTER_IS_NOT_CONFIGURED.code}: " +
                        "Print job failed. Printer is not configured"
            }
            PrintServerEventType.ERROR_LABEL_HEIGHT_IS_TOO_LARGE -> {
                message =
                    "Error code ${PrintServerEventType.ERROR_LABEL_HEIGHT_IS_TOO_LARGE.code}: " +
                        "The label height is larger than the maximum printable label height. Label will be truncated to the maximum height"
            }
            else -> {}
        }

        return message
    }

    /**
     * Returns true for every type except the four status types. ERROR_LABEL_HEIGHT_IS_TOO_LARGE,
     * ERROR_UNKNOWN and codes that fromCode can't match (null) therefore all count as errors.
     */
    fun isError(remotePrintingLog: RemotePrintingLog): Boolean {
        val eventType = PrintServerEventType.fromCode(remotePrintingLog.type)

        return eventType != PrintServerEventType.SERVER_STARTED
                && eventType != PrintServerEventType.SERVER_STOPPED
                && eventType != PrintServerEventType.PRINT_JOB_PROCESSED
                && eventType != PrintServerEventType.PRINT_JOB_SENT_TO_PRINT
    }

    /**
     * Parameters default to empty strings, so callers pass only what the event has, usually as
     * named arguments, as logJobEvent does. The record stores type.code rather than the enum, and
     * describeEvent and isError later decode that code.
     */
    fun logEvent(type: PrintServerEventType, param: String = "", request: String = "", clientIpAddress: String = "") {
        System.out.println("PrintServer | PSLog type: $type, param: $param, message: $request, ip: $clientIpAddress;")

        // Each record gets a fresh random UUID as its id and Date().time, milliseconds since the
        // epoch, as its timestamp.
        val log = RemotePrintingLog(UUID.randomUUID().toString(), Date().time, type.code, param, request, clientIpAddress)
        SubWayApplication.getRemotePrintingLogRepository().addEntity(log)
    }

    /**
     * Leaves param and the client IP empty and folds both IDs into the request text. For example,
     * job "7" and request "42" give "Job ID: 7 (Request ID: 42)".
     */
    fun logJobEvent(type: PrintServerEventType, jobID: String, requestID: String) {
        logEvent(type, request = "Job ID: $jobID (Request ID: $requestID)")
    }

    /**
     * Codes fall in three ranges: 1–3 are status events and 1000–1011 are errors. The 2000 range
     * starts with the status PRINT_JOB_SENT_TO_PRINT, followed by errors. Codes are persisted in
     * log records, so changing an existing code changes how stored records are read back.
     */
    enum class PrintServerEventType(val code: Int) {
        SERVER_STARTED(1),
        SERVER_STOPPED(2),
        PRINT_JOB_PROCESSED(3),

        ERROR_TO_MANY_REQUESTS(1000),
        ERROR_REQUEST_DURATION_IS_TOO_LONG(1001),
        ERROR_REQUEST_IS_EMPTY(1002),
        ERROR_REQUEST_IS_TOO_LARGE(1003),
        ERROR_REQUEST_IS_NOT_VALID(1004),
        ERROR_INPUT_IS_NOT_RECOGNIZED(1005),
        ERROR_FORMAT_IS_MISSING(1006),
        ERROR_QUANTITY_IS_NOT_VALID(1007),
        ERROR_QUANTITY_IS_ZERO(1008),
        ERROR_QUANTITY_IS_TOO_BIG(1009),
        ERROR_SERVER_IS_NOT_STARTED(1010),
        ERROR_SERVER_IS_NOT_STOPPED(1011),

        PRINT_JOB_SENT_TO_PRINT(2000),
        ERROR_FORMAT_IS_NOT_SUPPORTED(2001),
        ERROR_QUANTITY_VALUES_NOT_VALID(2002),
        ERROR_ORDER_VALUES_NOT_VALID(2003),
        ERROR_PRINTER_IS_NOT_CONFIGURED(2004),
        ERROR_UNKNOWN(2005),
        ERROR_LABEL_HEIGHT_IS_TOO_LARGE(2006);

        companion object {
            /**
             * Scans values(), which returns a new array on each call, and yields null when no
             * entry has the code. The codes are distinct, so at most one entry matches.
             */
            fun fromCode(code: Int) = PrintServerEventType.values()
                .firstOrNull { it.code == code }
        }
    }
}
