/*
 * A single-type factory: the requested class is tested against TimerAlarmViewModel, and every
 * other class ends in IllegalArgumentException.
 */
package app.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerAlarmViewModel

/** Builds the timer alarm dialog's TimerAlarmViewModel on the given context and repository. */
class ContextRepositoryViewModelFactory(private val context: Context, private val repository: TimerRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts TimerAlarmViewModel or any supertype of it, such as ViewModel, but refuses
        // a subclass of it.
        if (modelClass.isAssignableFrom(TimerAlarmViewModel::class.java)) {
            // The cast cannot fail, because the check above ensures the class fits.
            @Suppress("UNCHECKED_CAST")
            return TimerAlarmViewModel(context, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
