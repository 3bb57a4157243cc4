/*
 * Collects sign-in state from a flow and passes each BarcodeScanState's scanned code to the
 * fragment's processScannedString; any other state type is ignored, since the when has no other
 * branch.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.viewmodel.BarcodeScanState
import com.bridabex.goops.viewmodel.ComposeStableBaseTwo
import kotlinx.coroutines.flow.FlowCollector

class SignInStateCollector(
    private val fragment: SISignInFragment
) : FlowCollector<ComposeStableBaseTwo> {

    override suspend fun emit(value: ComposeStableBaseTwo) {
        handleState(value)
    }

    suspend fun handleState(state: ComposeStableBaseTwo) {
        when (state) {
            is BarcodeScanState -> {
                fragment.processScannedString(state.barcodeData.code)
            }
        }
    }
}
