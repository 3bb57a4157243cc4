/*
 * Builds a ChecklistRequiredEmployeesViewModel for ViewModelProvider and hands each one the
 * repository this factory was constructed with.
 */
package com.bridabex.checklist.persistence.database.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklist.persistence.database.repository.ChecklistRequiredEmployeesRepository
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel

class ChecklistRequiredEmployeesViewModelFactory(
    private val repository: ChecklistRequiredEmployeesRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so the unchecked
        // cast below holds for every class that passes.
        if (modelClass.isAssignableFrom(ChecklistRequiredEmployeesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChecklistRequiredEmployeesViewModel(repository) as T
        }
        // Any other requested class fails here because this factory builds only one view model
        // type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
