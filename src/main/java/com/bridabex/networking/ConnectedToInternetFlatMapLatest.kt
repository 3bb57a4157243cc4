package com.bridabex.networking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/** Emits the internet connectivity while connected to a network, otherwise `false`. */
internal suspend fun FlowCollector<Boolean>.emitConnectedToInternet(
  value: Boolean,
  reachability: Reachability,
  refresh: Boolean,
) = emitAll(
  if (value) @Suppress("UNCHECKED_CAST") (reachability.connectionCache.cachedFlow(refresh) as Flow<Boolean>)
  else flowOf(false)
)
