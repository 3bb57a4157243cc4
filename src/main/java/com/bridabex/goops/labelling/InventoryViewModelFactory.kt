package com.bridabex.goops.labelling

import androidx.lifecycle.ViewModelProvider
import com.bridabex.inventory.InventoryModule
import app.inventory.factory.BriroBexPrintBlockingViewModelFactory

/**
 * Supplies the factory for the inventory module's print blocking view model.
 */
internal class InventoryViewModelFactory(private val module: InventoryModule) : Function0<ViewModelProvider.Factory> {
    /**
     * Builds a new factory on every call, each bound to the module given at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return BriroBexPrintBlockingViewModelFactory(module)
    }
}
