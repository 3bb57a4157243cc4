/*
 * Builds BriroBexPrintBlockingViewModel from the report repository and session provider held by
 * the given InventoryModule, and rejects every other requested class.
 */
package app.inventory.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel

class BriroBexPrintBlockingViewModelFactory(
    private val inventoryModule: InventoryModule) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check runs from the requested side, so asking for the ViewModel base class also
        // passes and returns this type, which keeps the cast sound.
        if (modelClass.isAssignableFrom(BriroBexPrintBlockingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BriroBexPrintBlockingViewModel(
                inventoryModule.briroBexReportRepository,
                sessionProvider = inventoryModule.sessionProvider
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
