/*
 * Exposes the chosen scan mode as Compose state. syncFromSharedPricingViewModel copies the shared
 * view model's current print mode once, so the selection stays null until that call and is not
 * updated by later changes.
 */
package com.bridabex.goops.pricing.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import javax.inject.Inject
import app.pricing2.ScanMode

class PricingSelectionViewModel @Inject constructor() : ViewModel() {

    var selection: ScanMode? by mutableStateOf(null)

    fun syncFromSharedPricingViewModel(sharedPricingViewModel: PricingWorkflowViewModel) {
        selection = sharedPricingViewModel.selectedPrintModeFlow.value
    }
}
