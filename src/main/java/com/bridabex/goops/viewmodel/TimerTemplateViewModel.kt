/*
 * Backs a form for creating or editing a timer template. mTimerTemplate holds either the template
 * passed to the constructor or a new one with an empty name and a duration of 3600. Each setter
 * changes that same object in place rather than posting a new LiveData value. save validates the
 * object, updates or inserts it depending on whether a template was passed in, and always emits
 * the resulting issue set through onSave.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.utilities.Event

class TimerTemplateViewModel(private val repository: TimerRepository, editedTimerTemplate: TimerTemplate? = null): ViewModel() {
    /**
     * Decides whether save calls updateTemplate or insertTemplate.
     */
    private val editing: Boolean = (editedTimerTemplate != null)
    private val mTimerTemplate =
        editedTimerTemplate ?:
        TimerTemplate(templateName = "", duration = 3600, enableReset = false, locked = false, printLabelByDefault = true)

    /**
     * Set once in init. Later setter changes alter the object it holds but do not notify
     * observers.
     */
    private val mCurrentTimerTemplate: MutableLiveData<TimerTemplate> = MutableLiveData()

    private val _onSave = MutableLiveData<Event<Set<TemplateValidationIssue>>>()
    val onSave: LiveData<Event<Set<TemplateValidationIssue>>> = _onSave

    init {
        mCurrentTimerTemplate.value = mTimerTemplate
    }

    fun getCurrentTimerTemplate(): LiveData<TimerTemplate> = mCurrentTimerTemplate

    fun setEndActionMessage(value: String) {
        mTimerTemplate.endActionMessage = value
    }

    fun setTemplateName(name: String) {
        mTimerTemplate.templateName = name
    }

    fun setTime(minutes: Int) {
        // Stored unchanged; a value of 0 fails validation.
        mTimerTemplate.duration = minutes
    }

    fun setLocked(value: Boolean) {
        mTimerTemplate.locked = value
    }

    fun setAllowDurationIncrease(value: Boolean) {
        // true maps to TimeIncreaseAndDecrease and false to TimeDecrease.
        mTimerTemplate.lockingActionAllowed = if (value) { LockingActionAllowed.TimeIncreaseAndDecrease } else { LockingActionAllowed.TimeDecrease }
    }

    fun setPrintLabel(value: Boolean) {
        mTimerTemplate.printLabelByDefault = value
    }

    fun setNotifyOnAllDevices(value: Boolean) {
        mTimerTemplate.notifyOnAllDevices = value
    }

    private fun validate(): Set<TemplateValidationIssue> {
        val issues = mutableSetOf<TemplateValidationIssue>()

        if (mTimerTemplate.templateName.isBlank()) {
            issues.add(TemplateValidationIssue.NameEmpty)
        }

        // Null and blank messages are both flagged. For null, null != false is true; for "  ",
        // true != false is true; for "Done", false != false is false, so no issue is added.
        if (mTimerTemplate.endActionMessage?.isBlank() != false) {
            issues.add(TemplateValidationIssue.EndMessageEmpty)
        }

        // Only a duration of exactly 0 is flagged.
        if (mTimerTemplate.duration == 0) {
            issues.add(TemplateValidationIssue.TimeIssue1Template)
        }

        return issues.toSet()
    }
    fun save() {
        val issues = validate()
        // Any issue at all blocks the write.
        if (issues.count() == 0) {
            if (editing) {
                repository.updateTemplate(mTimerTemplate)
            } else {
                repository.insertTemplate(mTimerTemplate)
            }
        }

        // Emitted even on success, with an empty set, so observers learn of both outcomes through
        // onSave.
        _onSave.value = Event(issues)
    }
}
