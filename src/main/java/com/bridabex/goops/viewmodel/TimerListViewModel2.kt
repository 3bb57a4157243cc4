/*
 * Exposes two template lists from the repository and routes list actions by kind. Update and
 * Delete write through the repository, while Edit and Select are wrapped in a new OnceValue and
 * published on their own LiveData for the screen to observe.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.OnceValue

class TimerListViewModel2(
    private val repository: TimerRepository
) : ViewModel() {
    val labelTemplates = repository.getStartableTemplates()
    val templates = repository.getNonPinnedTemplates()

    /**
     * True as soon as any one of the three checks holds; because of short-circuiting, the
     * repository is queried only when the first two checks are both false.
     */
    fun isEmptyState() = !AppFlavor.hasStoredSubwayValue() || !AppSettings.isSettingEnabled || repository.getAssignedLabels().isNotEmpty()

    private val _editEvents = MutableLiveData<OnceValue<TimerTemplate>>()
    val editEvents : LiveData<OnceValue<TimerTemplate>>
        get() = _editEvents

    private val _selectEvents = MutableLiveData<OnceValue<TimerTemplate>>()
    val selectEvents : LiveData<OnceValue<TimerTemplate>>
        get() = _selectEvents

    /**
     * Setting LiveData.value must happen on the main thread, so Edit and Select events have to be
     * dispatched from there.
     */
    fun handleEvent(event: Event) {
        when(event) {
            is Event.Edit -> _editEvents.value = OnceValue(event.timerTemplate)
            is Event.Update -> repository.setTemplateEnabled(event.timerTemplate, event.isEnabled)
            is Event.Delete -> repository.markTemplateArchived(event.timerTemplate)
            is Event.Select -> _selectEvents.value = OnceValue(event.timerTemplate)
        }
    }

    sealed class Event {
        data class Edit(val timerTemplate: TimerTemplate): Event()
        /**
         * The nullable flag is passed to setTemplateEnabled unchanged, null included.
         */
        data class Update(val timerTemplate: TimerTemplate, var isEnabled: Boolean?): Event()
        data class Delete(val timerTemplate: TimerTemplate): Event()
        data class Select(val timerTemplate: TimerTemplate): Event()
    }
}
