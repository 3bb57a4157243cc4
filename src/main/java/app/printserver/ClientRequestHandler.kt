/*
 * Serves one client connection: it reads a single brace-framed, pipe-separated request from the
 * socket, validates it and, if it passes, turns it into a PrintJob for the listener. run drives
 * everything. It calls readRequest, which reads through the Scanner built on the socket's stream,
 * then splits the body into barcode, label name, printer header, quantity and extra fields. Each
 * rejection is logged through PrintServerLog with its own event type and followed by closing the
 * socket, as is the accepted job.
 */
package app.printserver

import app.print2.PrintJob
import com.bridabex.goops.printserver.worker.PrintJobListener
import printserver.PrintServerLog
import printserver.PrintServerLog.PrintServerEventType
import java.io.IOException
import java.net.Socket
import java.util.NoSuchElementException
import java.util.Scanner
import java.util.UUID

class ClientRequestHandler(private val clientSocket: Socket, private val printQueue: PrintJobListener): Runnable {
    private val scanner: Scanner = Scanner(clientSocket.getInputStream())
    /**
     * Used twice: as the socket read timeout set in run and as the elapsed-time threshold that
     * tells a slow client from an empty one.
     */
    private val timeoutMillis = 60000 // 60 sec
    private val maxRequestLength = 16000
    private val maxQuantity = 200

    /**
     * Runs after the split on '|', so an encoded pipe or brace stays inside its field and only
     * becomes a literal character afterwards.
     */
    private fun decodeEntities(s: String): String {
        return s
            .replace("&#124;", "|") // |  Pipe
            .replace("&#123;", "{") // {  Left Curly Brace
            .replace("&#125;", "}") // }  Right Curly Brace
    }


    /**
     * Lines are joined with no separator, since nextLine drops line terminators. The first line
     * must begin with '{', and reading stops at the first line that adds a '}'. Example: lines
     * "{A|B" and "|C|1}" give "{A|B|C|1}". If the text reaches maxRequestLength without any '}',
     * the empty string is returned and run reports an empty request.
     */
    @Throws(IOException::class)
    private fun readRequest(): String {
        var request = ""
        while (request.length < maxRequestLength) {
            request += scanner.nextLine()

            if (!request.startsWith("{")) {
                throw IOException("ERROR_INPUT_NOT_RECOGNIZED")
            }

            if (request.contains("}")) {
                println("PrintServer ${Thread.currentThread()} | receiveRequest() | Request: $request")

                return request
            }
        }

        return ""
    }

    @Throws(IOException::class)
    private fun closeConnection() {
        clientSocket.close()
        println("PrintServer ${Thread.currentThread()} | shutdown() | ${clientSocket.inetAddress.hostAddress} closed the connection")
    }

    override fun run() {
        // Applies to each blocking read separately, not to the request as a whole.
        clientSocket.soTimeout = timeoutMillis

        val clientIpAddress = clientSocket.inetAddress.hostAddress ?: ""
        val startTime = System.currentTimeMillis()
        val receivedRequest: String

        try {
            receivedRequest = readRequest()
        } catch (e: NoSuchElementException) {
            // Input ended before a complete request arrived (read timeout or closed stream)
            if (System.currentTimeMillis() - startTime > timeoutMillis) {
                // More than 60 seconds since start is reported as too long; a shorter wait is
                // reported as an empty request.
                PrintServerLog.logEvent(
                    PrintServerEventType.ERROR_REQUEST_DURATION_IS_TOO_LONG,
                    clientIpAddress = clientIpAddress
                )
            } else {
                PrintServerLog.logEvent(
                    PrintServerEventType.ERROR_REQUEST_IS_EMPTY,
                    clientIpAddress = clientIpAddress
                )
            }

            return closeConnection()
        } catch (e: Exception) {
            // Catches the IOException from readRequest when the first line does not start with
            // '{', including a blank first line.
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_REQUEST_IS_NOT_VALID,
                clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        // Example: "{123|LBL|HDR|2}" becomes "123|LBL|HDR|2"; text after the last '}' is dropped.
        val request = receivedRequest.substringAfter("{").substringBeforeLast("}")

        if (request.isEmpty()) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_REQUEST_IS_EMPTY,
                clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        // Reached when one line longer than the limit contains '}', since readRequest returns such
        // a line whole.
        if (request.length > maxRequestLength) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_REQUEST_IS_TOO_LARGE,
                clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        val params = request.split('|')

        // Empty fields still count, so "{|L||3}" splits into four fields and passes with an empty
        // barcode and header.
        if (params.size < 4) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_INPUT_IS_NOT_RECOGNIZED,
                request = receivedRequest, clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        val barcode = params[0].let { decodeEntities(it) }
        val labelName = params[1].let { decodeEntities(it) }
        val printerHeader = params[2].let { decodeEntities(it) }

        val quantity = try {

            // An empty quantity is reported as zero; anything toInt rejects, such as " 2" or
            // "2.0", is reported as not valid.
            if (params[3].isEmpty()) {
                PrintServerLog.logEvent(
                    PrintServerEventType.ERROR_QUANTITY_IS_ZERO,
                    request = receivedRequest, clientIpAddress = clientIpAddress
                )
                return closeConnection()
            }

            params[3].toInt()
        } catch (e: Exception) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_QUANTITY_IS_NOT_VALID,
                request = receivedRequest, clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        val extraParams = mutableListOf<String>()
        for (i in 4..<params.size) {
            extraParams.add(params[i].let { decodeEntities(it) })
        }

        // Checked only after the quantity parses, so a request failing both reports the quantity
        // error.
        if (labelName.isEmpty()) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_FORMAT_IS_MISSING,
                request = receivedRequest, clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        // Together these checks accept quantities 1 to maxQuantity: -1 is not valid, 0 is zero,
        // and 201 is too big, with "200" logged as the limit.
        if (quantity < 0) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_QUANTITY_IS_NOT_VALID,
                request = receivedRequest, clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        if (quantity == 0) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_QUANTITY_IS_ZERO,
                request = receivedRequest, clientIpAddress = clientIpAddress
            )
            return closeConnection()
        }

        // Stop user from printing more then maxQuantity labels at one time.
        if (quantity > maxQuantity) {
            PrintServerLog.logEvent(
                PrintServerEventType.ERROR_QUANTITY_IS_TOO_BIG,
                maxQuantity.toString(), receivedRequest, clientIpAddress
            )
            return closeConnection()
        }

        // new request
        val printRequest = PrintJob(barcode, quantity)
        printRequest.let {
            it.setLabelName(labelName)
            it.setPrinterHeader(printerHeader)
            it.setParams(extraParams.toList())
            it.setRequestId(UUID.randomUUID().toString())
        }

        // Add request to the queue
        printQueue.handlePrintJob(printRequest)

        PrintServerLog.logEvent(PrintServerEventType.PRINT_JOB_PROCESSED, printRequest.getRequestId(), receivedRequest, clientIpAddress)

        // close connection
        return closeConnection()
    }
}
