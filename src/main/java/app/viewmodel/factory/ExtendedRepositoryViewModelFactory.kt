/*
 * create tests the requested class against TimerListViewModel and builds a new one on the held
 * repository each time. Any class that does not fit throws IllegalArgumentException.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerListViewModel

/** Builds the timers dashboard's TimerListViewModel on the given repository. */
class ExtendedRepositoryViewModelFactory(private val repository: TimerRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts TimerListViewModel or any supertype, so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(TimerListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimerListViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
