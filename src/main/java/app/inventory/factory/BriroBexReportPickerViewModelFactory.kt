/*
 * Creates BriroBexReportPickerViewModel with only the report repository from the given
 * InventoryModule; any class that is neither this type nor one of its supertypes ends in
 * IllegalArgumentException.
 */
package app.inventory.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel

class BriroBexReportPickerViewModelFactory(
    private val inventoryModule: InventoryModule
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BriroBexReportPickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BriroBexReportPickerViewModel(
                inventoryModule.briroBexReportRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
