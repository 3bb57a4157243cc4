/*
 * Creates TimerDashboardViewModel for ViewModelProvider, each time with the same TimerRepository
 * that was given to the factory.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerDashboardViewModel

class TimerDashboardViewModelFactory(private val repository: TimerRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class that TimerDashboardViewModel can't be assigned to throws here rather than
        // failing at the cast below.
        if (!modelClass.isAssignableFrom(TimerDashboardViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return TimerDashboardViewModel(repository) as T
    }
}
