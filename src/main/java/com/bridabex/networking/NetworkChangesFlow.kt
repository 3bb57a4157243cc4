/*
 * Turns default-network callbacks into channel values: a capability change re-checks availability
 * through Reachability.Companion, a lost network sends false, and the callback stays registered
 * until the channel closes.
 */
package com.bridabex.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

/** Registers for changes in network availability and emits the connected status. */
internal suspend fun ProducerScope<Boolean>.emitNetworkChanges(
  connectivityManager: ConnectivityManager,
  companion: Reachability.Companion,
  context: Context,
) {
  val callback = object : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
      trySendBlocking(companion.isNetworkAvailable(context))
    }

    override fun onLost(network: Network) {
      // A lost default network is reported as false without re-checking availability.
      trySendBlocking(false)
    }
  }
  connectivityManager.registerDefaultNetworkCallback(callback)
  // Unregistering on close keeps the callback from outliving collection.
  awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
}
