package com.bridabex.goops.nome.batchPrinting

import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel

/**
 * Exposes getShouldBlockPrinting as a function value that takes a callback receiving Any?.
 */
class AwaitShouldBlockPrintingAction(
    private val model: BriroBexPrintBlockingViewModel,
) : ((Any?) -> Unit) -> Unit {

    override fun invoke(callback: (Any?) -> Unit) {
        model.getShouldBlockPrinting(callback)
    }
}
