/*
 * Supplies a TimerHistoryViewModel bound to the given repository, creating a new instance on each
 * create call.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerHistoryViewModel

class ProductViewModelFactory(private val repository: TimerRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches TimerHistoryViewModel or any supertype of it; any unrelated class falls through
        // to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(TimerHistoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimerHistoryViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
