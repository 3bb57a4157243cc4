/*
 * Builds a TimerListViewModel2 around the constructor's repository when a ViewModelProvider asks
 * for one.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerListViewModel2

class ListViewModelFactory(private val repository: TimerRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for TimerListViewModel2 and any of its supertypes, so a request for ViewModel
        // itself also yields a TimerListViewModel2; every other class throws below.
        if (modelClass.isAssignableFrom(TimerListViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimerListViewModel2(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
