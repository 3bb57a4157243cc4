package com.bridabex.goops.labelling

import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel

/**
 * Registers a callback with [BriroBexPrintBlockingViewModel.awaitShouldBlockPrinting].
 */
internal class BlockingCallbackRegistrar(
    private val model: BriroBexPrintBlockingViewModel
) : Function1<(Boolean) -> Unit, Unit> {

    fun registerCallback(callback: (Boolean) -> Unit) {
        model.awaitShouldBlockPrinting(callback)
    }

    /**
     * Forwards to registerCallback. The callback receives the Boolean from
     * awaitShouldBlockPrinting.
     */
    override fun invoke(p1: (Boolean) -> Unit) {
        registerCallback(p1)
    }
}
