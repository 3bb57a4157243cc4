/*
 * Supplies ViewModelProvider with an EmployeeHealthViewModel built from the two repositories and
 * the Application passed to this factory. Any other requested class makes it throw.
 */
package com.bridabex.checklist.persistence.database.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.repository.EmployeeHealthRepository
import com.bridabex.checklist.persistence.database.viewmodels.EmployeeHealthViewModel

class EmployeeHealthViewModelFactory(
    private val repository: EmployeeHealthRepository,
    private val singleRepository: SingleRepository,
    private val mApplication: Application,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is EmployeeHealthViewModel or one of its supertypes, so the cast
        // to T cannot fail.
        if (modelClass.isAssignableFrom(EmployeeHealthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EmployeeHealthViewModel(repository, singleRepository, mApplication) as T
        } else {
            // Throwing here means a wrong factory is reported as soon as the view model is
            // requested.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
