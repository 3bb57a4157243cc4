/*
 * Forwards platform network events for networks with internet capability to a Boolean callback:
 * true when one becomes available, false when one is lost. register starts the events and
 * unregister stops them, and both act on the same networkCallback instance.
 */
package com.bridabex.goops.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.subventory.utilities.AppLogger

class ConnectivityMonitor(context: Context, private val callback: (Boolean) -> Unit) {

    private val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            callback.invoke(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Events are per network, so with two networks up, losing one still calls false while
            // the other remains.
            callback.invoke(false)
        }
    }

    fun register()
    {
        try {
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            AppLogger.logMessage(e.toString())
        }
    }

    fun unregister()
    {
        try {
            // Throws IllegalArgumentException when the callback is not registered, for example
            // unregister before register or called twice; that case is only printed.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
