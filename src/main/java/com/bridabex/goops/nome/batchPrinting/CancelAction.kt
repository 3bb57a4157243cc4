/*
 * Wraps the dialog as a no-argument function that runs its cancelPrinting, cancelling printing and
 * dismissing.
 */
package com.bridabex.goops.nome.batchPrinting

internal class CancelAction(private val dialog: BatchPrintingCallbacks) : () -> Unit {
    /**
     * Invokes the action.
     *
     * @see BatchPrintingCallbacks.cancelPrinting
     */
    override fun invoke() {
        dialog.cancelPrinting()
    }
}
