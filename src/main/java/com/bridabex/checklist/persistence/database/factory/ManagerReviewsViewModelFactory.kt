/*
 * Creates a ManagerReviewsViewModel around the stored repository when ViewModelProvider asks for
 * that type, and throws for any other type.
 */
package com.bridabex.checklist.persistence.database.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklist.persistence.database.repository.ManagerReviewsRepository
import com.bridabex.checklist.persistence.database.viewmodels.ManagerReviewsViewModel

class ManagerReviewsViewModelFactory(
    private val repository: ManagerReviewsRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for ManagerReviewsViewModel and its supertypes, which keeps the unchecked
        // cast below sound.
        if (modelClass.isAssignableFrom(ManagerReviewsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ManagerReviewsViewModel(repository) as T
        } else {
            // Unsupported classes end here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
