/*
 * Supplies BriroBexReportsViewModel built from the module's context, report repository and session
 * provider together with the store configuration given to the factory.
 */
package app.inventory.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.inventory.model.StoreConfig
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel

class BriroBexReportsViewModelFactory(
    private val inventoryModule: InventoryModule,
    private val storeConfig: StoreConfig) : ViewModelProvider.Factory {
    /**
     * Overrides the create variant that takes CreationExtras, but extras is never read; the else
     * branch throws, so viewModel can only hold the newly built instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val viewModel = 
            if (modelClass.isAssignableFrom(BriroBexReportsViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    BriroBexReportsViewModel(
                        appContext = inventoryModule.context,
                        briroBexReportRepository = inventoryModule.briroBexReportRepository,
                        sessionProvider = inventoryModule.sessionProvider,
                        storeConfig = storeConfig
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
        return viewModel
    }
}
