/*
 * Creates ChecklistViewModel for ViewModelProvider and hands it the equipment repository given at
 * construction, even when that repository is null.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.EquipmentRepository
import com.bridabex.goops.viewmodel.ChecklistViewModel

class ChecklistViewModelFactory(private val equipmentRepository: EquipmentRepository?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ChecklistViewModel or any supertype of it, such as ViewModel, so the
        // unchecked cast below holds; any other class throws.
        if (!modelClass.isAssignableFrom(ChecklistViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        return ChecklistViewModel(equipmentRepository) as T
    }
}
