/*
 * Holds the selected user session as a StateFlow that starts as null; select replaces it with a
 * new UserSession, and clear resets it to null.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectionViewModel @Inject constructor() : ViewModel() {
  private val mutableState = MutableStateFlow<UserSession?>(null)

  val state: StateFlow<UserSession?> = mutableState

  fun select(
    name: String,
    time: String,
    milliseconds: Long
  ) {
    mutableState.value = UserSession(name, time, milliseconds)
  }

  fun clear() { mutableState.value = null }
}
