/*
 * Builds a ScanViewModel for ViewModelProvider. It wires logging, scanning-printing and repository
 * dependencies from the hub and hands every instance the one workflow view model given at
 * construction.
 */
package app.pricing3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lanvetia.LanveTiaHub
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.ScanViewModel

class PricingViewModelFactory(
    private val pricingModule: LanveTiaHub,
    private val sharedPricingViewModel: PricingWorkflowViewModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of ScanViewModel, such as ViewModel itself.
        // Any other class falls through to the exception.
        if (modelClass.isAssignableFrom(ScanViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ScanViewModel(
                loggingProvider          = pricingModule.loggingProvider,
                scanningPrintingProvider = pricingModule.requireScanningPrintingProvider(),
                pricingProductRepository = pricingModule.scanJobRepository,
                sharedPricingViewModel   = sharedPricingViewModel
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
