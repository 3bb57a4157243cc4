/*
 * Assembles BriroBexReportViewModel from nine dependencies read off the InventoryModule plus the
 * store configuration and an optional starting report fixed when the factory is built. Each create
 * call reads the module's properties at that moment and constructs a new view model; any other
 * requested class throws IllegalArgumentException.
 */
package app.inventory.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel

class BriroBexReportViewModelFactory(
    private val inventoryModule: InventoryModule,
    private val storeConfig: StoreConfig,
    private val reportConfig: BriroBexReport?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BriroBexReportViewModel::class.java)) {
            // Module names differ from parameter names here: productionSource feeds
            // briroBexItemRepository and syncedProductionItemRepository feeds
            // syncedBriroBexItemRepository; reportConfig may be null and passes through unchanged
            // as initialReport.
            @Suppress("UNCHECKED_CAST")
            return BriroBexReportViewModel(
                appContext = inventoryModule.context,
                briroBexReportRepository = inventoryModule.briroBexReportRepository,
                briroBexItemRepository = inventoryModule.productionSource,
                inventoryRepository = inventoryModule.inventoryRepository,
                inventoryItemRepository = inventoryModule.itemRepository,
                syncedBriroBexItemRepository = inventoryModule.syncedProductionItemRepository,
                printedItemsProvider = inventoryModule.printedItemsProvider,
                sessionProvider = inventoryModule.sessionProvider,
                loggingProvider = inventoryModule.loggingProvider,
                storeConfig = storeConfig,
                initialReport = reportConfig
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
