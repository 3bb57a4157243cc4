package com.bridabex.goops.views.fragments

import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow

/**
 * Handles the outcome of the diagnostics tool flow: a completed run only
 * triggers [callback], a repaired one refreshes the sign-in state first.
 */
internal class DiagnosticFlowCallback(
  private val callback: (() -> Unit)?,
  private val fragment: SISignInFragment,
) : (DiagnosticToolFlow.DiagnosticOutput) -> Unit {
  override fun invoke(it: DiagnosticToolFlow.DiagnosticOutput) {
    // Any other output is ignored and callback is not called.
    if (it == DiagnosticToolFlow.DiagnosticOutput.DiagnosticCompleted) {
      callback?.invoke()
    } else if (it == DiagnosticToolFlow.DiagnosticOutput.DiagnosticRepaired) {
      // The refresh runs before callback, so the caller continues after the repair is applied.
      fragment.refreshSignInState2()
      callback?.invoke()
    }
  }
}
