/*
 * Creates a TimerTemplateEditViewModel from the repository and an optional template, which it
 * forwards as templateData.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.viewmodel.TimerTemplateEditViewModel

class TimerTemplateViewModelFactory(private val repository: TimerRepository,
                                    private val timerTemplate: TimerTemplate? = null) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The template defaults to null and is passed on unchanged, so the view model receives
        // null when the factory was built without one; other requested classes throw.
        if (modelClass.isAssignableFrom(TimerTemplateEditViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimerTemplateEditViewModel(repository, templateData = timerTemplate) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
