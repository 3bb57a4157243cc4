/*
 * Turns connectivity-change broadcasts into channel values: each broadcast re-checks availability
 * through Reachability.Companion and sends the result, and the receiver stays registered until the
 * producer's channel closes.
 */
package com.bridabex.networking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking

/** Registers for network connectivity changes and emits the connected status. */
internal suspend fun ProducerScope<Boolean>.emitLegacyNetworkChanges(
  context: Context,
  companion: Reachability.Companion,
) {
  val receiver = object : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      // Send failures are ignored.
      this@emitLegacyNetworkChanges.trySendBlocking(companion.isNetworkAvailable(context))
        .onFailure { }
    }
  }
  context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
  // awaitClose suspends until collection stops or the channel closes; unregistering there ties the
  // receiver's lifetime to the flow's collection.
  awaitClose { context.unregisterReceiver(receiver) }
}
