/*
 * Supplies a TimerOptionsViewModel over the given repository and rejects any other requested class
 * with IllegalArgumentException.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerOptionsViewModel

class RepositoryViewModelFactory(private val repository: TimerRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check runs on the requested class, so asking for a supertype such as ViewModel also
        // returns a TimerOptionsViewModel.
        if (modelClass.isAssignableFrom(TimerOptionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimerOptionsViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
