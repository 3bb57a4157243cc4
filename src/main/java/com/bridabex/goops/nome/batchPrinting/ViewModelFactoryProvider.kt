package com.bridabex.goops.nome.batchPrinting

import androidx.lifecycle.ViewModelProvider
import app.inventory.factory.BriroBexPrintBlockingViewModelFactory
import com.bridabex.inventory.InventoryModule

internal class ViewModelFactoryProvider(private val module: InventoryModule?) : () -> ViewModelProvider.Factory {
    /**
     * Builds a new factory on every call; a null module fails here, as the factory needs one.
     */
    override fun invoke(): ViewModelProvider.Factory = BriroBexPrintBlockingViewModelFactory(module!!)
}
