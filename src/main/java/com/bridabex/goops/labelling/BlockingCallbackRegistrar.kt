package com.bridabex.goops.labelling

import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel

/**
 * Registers a callback with [BriroBexPrintBlockingViewModel.getShouldBlockPrinting].
 */
internal class BlockingCallbackRegistrar(
    private val model: BriroBexPrintBlockingViewModel
) : Function1<(Boolean) -> Unit, Unit> {

    fun registerCallback(callback: (Boolean) -> Unit) {
        model.getShouldBlockPrinting(callback)
    }

    /**
     * Forwards to registerCallback. The callback receives the Boolean from
     * getShouldBlockPrinting.
     */
    override fun invoke(p1: (Boolean) -> Unit) {
        registerCallback(p1)
    }
}
