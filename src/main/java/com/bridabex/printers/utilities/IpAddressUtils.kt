/*
 * Drops a port suffix by keeping only the text before the first colon.
 */
package com.bridabex.printers.utilities

object IpAddressUtils {
    fun stripPort(ipAddress: String): String {
        return ipAddress.split(":")[0]
    }
}
