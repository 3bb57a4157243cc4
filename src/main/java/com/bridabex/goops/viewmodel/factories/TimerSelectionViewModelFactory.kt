/*
 * Builds TimerSelectionViewModel with the given TimerRepository, because that ViewModel needs a
 * constructor argument. Any other requested class throws IllegalArgumentException.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerSelectionViewModel

class TimerSelectionViewModelFactory(private val repository: TimerRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  if (modelClass.isAssignableFrom(TimerSelectionViewModel::class.java)){
            @Suppress("UNCHECKED_CAST")
            TimerSelectionViewModel(repository) as T
        }
        else{
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
