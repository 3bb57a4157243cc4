/*
 * Collects view states from a flow and passes the state of each ScreenStateHolder to the barcode
 * handler. Other values and null states are ignored.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.viewmodel.ComposeStableBase
import com.bridabex.goops.viewmodel.ScreenStateHolder
import kotlinx.coroutines.flow.FlowCollector

private class ViewStateCollector(
    private val fragment: SISignInFragment,
) : FlowCollector<ComposeStableBase> {

    override suspend fun emit(value: ComposeStableBase) {
        if (value is ScreenStateHolder) {
            value.state?.let { state ->
                fragment.handleBarcodeResult(state)
            }
        }
    }
}
