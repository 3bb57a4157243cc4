/*
 * Builds a RetardersViewModel around the given repository, which may be null, for
 * ViewModelProvider, and rejects any class that RetardersViewModel cannot be assigned to.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.RetardersRepository
import com.bridabex.goops.viewmodel.RetardersViewModel

class RetardersViewModelFactory(private val retardersRepository: RetardersRepository?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(RetardersViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // The unchecked cast holds because the check above lets through only RetardersViewModel or
        // one of its supertypes.
        return RetardersViewModel(retardersRepository) as T
    }
}
