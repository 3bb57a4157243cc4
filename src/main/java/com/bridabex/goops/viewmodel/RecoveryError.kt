/*
 * Names a fixed set of recovery failures as singletons, each paired with a message key. The two
 * unexpected-response cases share one key and differ only by type and toString.
 */
package com.bridabex.goops.viewmodel

/**
 * message is private, so outside code tells cases apart by type or toString.
 */
sealed class RecoveryError (private val message: String) {

  data object EmailConfigurationError : RecoveryError(NoRecoveryEmailConfigured) {
    override fun toString() = "EmailConfigurationError"
  }

  data object InvalidLocationNumberError : RecoveryError(InvalidLocationNumber) {
    override fun toString() = "InvalidLocationNumberError"
  }

  data object UnexpectedRecoveryEmailError : RecoveryError(UnexpectedServerResponseMessage) {
    override fun toString() = "UnexpectedResponseRecoveryEmail"
  }

  data object UnexpectedForgotLocationCodeError : RecoveryError(UnexpectedServerResponseMessage) {
    override fun toString() = "UnexpectedResponseForgotLocationCode"
  }

  companion object {
    const val NoRecoveryEmailConfigured = "noRecoveryEmailConfigured"
    const val InvalidLocationNumber = "invalidLocationNumber"
    const val UnexpectedServerResponseMessage = "unexpectedServerResponseMessage"
  }
}
