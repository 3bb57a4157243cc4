/*
 * Offers two suspend checks that run blocking network I/O on Dispatchers.IO and turn every failure
 * into false: one asks the portal's liveness endpoint, the other opens a raw TCP connection.
 */
package com.bridabex.goops.connectivity

import com.bridabex.goops.manager.ServerEnvironments
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object ConnectionManager {

    // check if Portal is responsive
    suspend fun isPortalReachable(): Boolean {
        val client = OkHttpClient()
        // The path is appended straight to zyBaseUrl, so the base URL must end with a slash for
        // the request to hit the endpoint.
        val request = Request.Builder()
            .url("${ServerEnvironments.currentEnvironment.zyBaseUrl}api/areyoualive")
            .header("Accept", "text/plain")
            .build()

        return withContext(Dispatchers.IO) {
            try {
                val response = client.newCall(request).execute()
                response.use {
                    if (!it.isSuccessful) return@use false

                    val responseBody = it.body?.string() ?: ""
                    // Only a body of exactly YES!, in any letter case, counts; an empty or missing
                    // body yields false.
                    return@use responseBody.equals("YES!", ignoreCase = true)
                }
            } catch (e: Exception) {
                return@withContext false // error occurred
            }
        }
    }

    // check if we have internet access at all
    suspend fun hasInternetAccess(): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val socket = Socket()
            // Success proves only that a TCP connection to port 53 opens within the timeout; no
            // DNS query is sent.
            socket.connect(InetSocketAddress("8.8.8.8", 53), 1500) // 1.5 seconds
            socket.close()
            true // successfully connected to Google's DNS
        } catch (e: Exception) {
            false
        }
    }
}
