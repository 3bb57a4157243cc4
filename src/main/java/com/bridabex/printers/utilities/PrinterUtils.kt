/*
 * Checks whether a host accepts a TCP connection within a timeout and reports the result through a
 * callback. Each step is logged through the module's logging provider, if one is registered. The
 * check runs on a coroutine scope the caller supplies. The socket work runs on the IO dispatcher,
 * and the callback fires afterwards on the main dispatcher.
 */
package com.bridabex.printers.utilities

import app.barcode3.PrinterModule
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PrinterUtils {

    fun log(message: String) {
        logMessage(message)
    }

    fun isHostAvailable(
        coroutineScope: CoroutineScope,
        host: String?,
        port: Int,
        timeout: Int,
        callback: (Boolean) -> Unit
    ) {
        logMessage("isHostAvailable host: $host, port: $port, timeout: $timeout")

        // The function returns at once; the callback runs later on the main dispatcher, after the
        // IO block finishes.
        coroutineScope.launch(Dispatchers.Main) {
            var connected = false
            withContext(Dispatchers.IO) {
                try {
                    Socket().use { socket ->
                        var ipWithoutPort = ""
                        if (host != null) {
                            // Any port embedded in host is discarded, so only the port argument
                            // decides where to connect.
                            ipWithoutPort = IpAddressUtils.stripPort(host)
                        }
                        val inetAddress = InetAddress.getByName(ipWithoutPort)
                        val socketAddress = InetSocketAddress(inetAddress, port)
                        // Blocks for up to timeout milliseconds. A refused connection,
                        // unresolvable name or timeout throws IOException, which leaves connected
                        // false.
                        socket.connect(socketAddress, timeout)
                        connected = true

                        log("ipWithoutPort $ipWithoutPort, inetAddress: $inetAddress, inetSocketAddress $socketAddress")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    val reason = e.message ?: ""
                    log("Exception occurred: $reason")

                    connected = false
                }
            }
            callback.invoke(connected)
        }
    }

    private fun logMessage(message: String) {
        val loggingProvider = PrinterModule.getLoggingProvider()
        // Nothing is logged when no provider is available.
        loggingProvider?.logLine(message, "PrinterUtils", "")
    }
}
