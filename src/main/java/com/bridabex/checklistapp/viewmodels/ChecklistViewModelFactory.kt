/*
 * A view model factory that ignores the requested class and always builds a ChecklistViewModel on
 * the given repository. It relies on an unchecked cast to T.
 */
package com.bridabex.checklistapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklistapp.database.SingleRepository

class ChecklistViewModelFactory(private val singleRepository: SingleRepository) :
        ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            ChecklistViewModel(singleRepository) as T
}
