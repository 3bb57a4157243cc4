package com.bridabex.networking

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the app is connected to a network. */
internal suspend fun FlowCollector<Boolean>.emitNetworkConnected(
  companion: Reachability.Companion,
  context: Context,
) {
  // Emits a single snapshot and completes; later changes aren't tracked.
  emit(companion.isNetworkAvailable(context))
}
