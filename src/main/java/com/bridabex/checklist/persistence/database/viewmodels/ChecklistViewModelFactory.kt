/*
 * Builds a ChecklistViewModel on the single repository passed to the factory, whatever view model
 * type the provider asks for.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.checklist.persistence.database.SingleRepository

/**
 * Factory for creating [ChecklistViewModel] instances.
 */
class ChecklistViewModelFactory(
    private val singleRepository: SingleRepository
) : ViewModelProvider.NewInstanceFactory() {
    
    /**
     * modelClass is never read, so the unchecked cast returns a ChecklistViewModel for any
     * requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ChecklistViewModel(singleRepository) as T
    }
}
