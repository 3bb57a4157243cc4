/*
 * Exposes two repository-supplied lists of non-pinned templates and turns user actions on a single
 * template into outcomes. Edit and Select wrap the template in an Event and post it to their own
 * LiveData for the UI to observe. Delete archives the template through the repository.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.utilities.Event

class TimerTemplateListViewModel(private val repository: TimerRepository): ViewModel() {
    sealed class TemplateEvent {
        data class Edit(val timerTemplate: TimerTemplate): TemplateEvent()
        data class Delete(val timerTemplate: TimerTemplate): TemplateEvent()
        data class Select(val timerTemplate: TimerTemplate): TemplateEvent()
    }

    /**
     * Both lists come straight from the repository, so this class never posts to them.
     */
    val templates: LiveData<List<TemplateWithFiles>> = repository.getNonPinnedTemplates()
    val templatesWithCustom: LiveData<List<TemplateWithFiles>> = repository.getNonPinnedTemplatesWithCustomWithFiles()

    private val _editTimerTemplate = MutableLiveData<Event<TimerTemplate>>()
    val editTimerTemplate: LiveData<Event<TimerTemplate>> = _editTimerTemplate

    private val _selectTimerTemplate = MutableLiveData<Event<TimerTemplate>>()
    val selectTimerTemplate: LiveData<Event<TimerTemplate>> = _selectTimerTemplate

    fun handleEvent(event: TemplateEvent) {
        when (event) {
            is TemplateEvent.Edit -> {
                _editTimerTemplate.value = Event(event.timerTemplate)
            }
            is TemplateEvent.Delete -> {
                // No LiveData in this class is set here; the change reaches the screen only
                // through what the repository lists then report.
                repository.markTemplateArchived(event.timerTemplate)
            }
            is TemplateEvent.Select -> {
                _selectTimerTemplate.value = Event(event.timerTemplate)
            }
        }
    }
}
