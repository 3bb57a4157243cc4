/*
 * Runs a TCP listener on the port from the settings JSON and hands each accepted connection to a
 * ClientRequestHandler on a fixed pool of five threads. start opens the ServerSocket, then spawns
 * an accept thread that loops until accept throws. stop closes the socket, which ends that loop.
 * Connections arriving while all pool threads are busy are logged and closed rather than queued.
 */
package app.printserver

import com.bridabex.goops.printserver.worker.PrintJobListener
import com.bridabex.goops.subventory.utilities.AppLogger
import printserver.PrintServerLog
import printserver.PrintServerLog.PrintServerEventType
import printserver.PrintServerStatus
import printserver.ProtocolType
import printserver.SettingsConnectedPrinterUiKt
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import kotlin.concurrent.thread

internal class SocketPrintServer(settingsArg: SettingsConnectedPrinterUiKt, printQueueArg: PrintJobListener): PrintServer {
    private var transport: ProtocolType = ProtocolType.TCP_IP
    override var settings: SettingsConnectedPrinterUiKt = settingsArg
    val printQueue: PrintJobListener = printQueueArg
    override var status: PrintServerStatus = PrintServerStatus.STOPPED
    private var serverSocket: ServerSocket? = null
    private var acceptThread: Thread? = null
    private val maxClients: Int = 5
    /**
     * maxClients both sizes the pool and is the busy limit checked on accept.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(maxClients)


    override fun start(): Boolean {
        status = PrintServerStatus.STARTING
        // optInt yields 0 when the port key is absent, and a ServerSocket on port 0 binds any free
        // port.
        val port = settings.toJson().optInt("port")

        try {
            serverSocket = ServerSocket(port)
            status = PrintServerStatus.STARTED

            PrintServerLog.logEvent(PrintServerEventType.SERVER_STARTED, port.toString())
        } catch (e: Exception) {
            status = PrintServerStatus.ERROR
            PrintServerLog.logEvent(PrintServerEventType.ERROR_SERVER_IS_NOT_STARTED, port.toString())
            e.printStackTrace()

            AppLogger.logMessage("Error while trying to start Remote Printing server. Exception: $e")

            return false
        }

        // Captured locally so the loop keeps using this socket after stop sets the field to null.
        val acceptSocket = serverSocket
        acceptThread = thread {
            try {
                while (true) { // Keep accepting clients until the server socket is closed
                    // accept blocks; once stop closes the socket it throws, which leaves the loop
                    // through the catch below.
                    var clientSocket: Socket? = acceptSocket?.accept() ?: break
                    println("PrintServer ${Thread.currentThread()} | Client connected: ${clientSocket!!.inetAddress.hostAddress}")

                    // Checking is there enough threads in the queue to accept next request
                    if (executor is ThreadPoolExecutor && executor.activeCount < maxClients) {
                        // Handle each client in a separate thread
                        executor.execute(ClientRequestHandler(clientSocket, printQueue))
                    } else {
                        val clientIpAddress = clientSocket.inetAddress.hostAddress ?: ""

                        // Example: with five handlers running, a sixth client is logged with the
                        // limit 5 and disconnected.
                        PrintServerLog.logEvent(PrintServerEventType.ERROR_TO_MANY_REQUESTS, maxClients.toString(), clientIpAddress = clientIpAddress)

                        clientSocket.close()
                    }
                }
            } catch (e: Exception) {
                // isClosed being false means accept failed without stop being called, so only then
                // is the status set to ERROR and the socket closed.
                if (acceptSocket?.isClosed == false) {
                    status = PrintServerStatus.ERROR
                    acceptSocket?.close()
                    AppLogger.logMessage("Remote Printing server stopped accepting clients. Exception: $e")
                }
                println("PrintServer ${Thread.currentThread()} | Server was STOPPED")
            }
        }

        // true means only that the port was bound; accepting continues on its own thread.
        return true
    }

    override fun stop(): Boolean {
        try {
            // The executor is left running, so handlers already in progress finish and a later
            // start reuses the pool.
            serverSocket?.close()
            serverSocket = null
            status = PrintServerStatus.STOPPED
            PrintServerLog.logEvent(PrintServerEventType.SERVER_STOPPED)

            return true
        } catch (e: Exception) {
            PrintServerLog.logEvent(PrintServerEventType.ERROR_SERVER_IS_NOT_STOPPED)
            e.printStackTrace()

            AppLogger.logMessage("Error while trying to stop Remote Printing server. Exception: $e")

            return false
        }
    }
}
