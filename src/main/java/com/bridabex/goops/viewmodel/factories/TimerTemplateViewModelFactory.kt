/*
 * Creates TimerTemplateViewModel for ViewModelProvider with a TimerRepository and an optional
 * TimerTemplate, both fixed when the factory is built.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerTemplateViewModel

/**
 * timerTemplate defaults to null, and that null is handed to the view model unchanged.
 */
class TimerTemplateViewModelFactory(private val repository: TimerRepository, private val timerTemplate: TimerTemplate? = null) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes other than the view model or its supertypes throw.
        if (!modelClass.isAssignableFrom(TimerTemplateViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return TimerTemplateViewModel(repository, timerTemplate) as T
    }
}
