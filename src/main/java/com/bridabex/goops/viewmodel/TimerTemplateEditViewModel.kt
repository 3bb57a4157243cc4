/*
 * Edits one TimerTemplate in memory: every setter mutates the same template object, and save
 * validates it before writing. Whether save updates or inserts depends only on whether a template
 * was supplied at construction; otherwise a new one starts with an empty name and a duration of
 * 60. After each save attempt the set of validation issues is published through errors.
 * templateData wraps that same object, so the locking setters see earlier changes through it.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.OnceValue

class TimerTemplateEditViewModel(
    private val repository: TimerRepository,
    templateData: TimerTemplate?
) : ViewModel() {
    /**
     * Fixed at construction; save uses it to choose between updateTemplate and insertTemplate.
     */
    private val existing: Boolean = templateData != null
    var pendingName: String? = null
    private val template = templateData ?: TimerTemplate(templateName = "", duration = 60)

    private val _errors = MutableLiveData<OnceValue<Set<TemplateValidationIssue>>>()
    val errors: LiveData<OnceValue<Set<TemplateValidationIssue>>>
        get() = _errors

    /**
     * Holds the same object as template, and the setters never re-post it, so observers get only
     * this initial emission while field reads still show current values.
     */
    private val _templateData = MutableLiveData(template)
    val templateData: LiveData<TimerTemplate>
        get() = _templateData
    private val _labelData = MutableLiveData<NomeLabelTemplate?>(null)
    val labelData: LiveData<NomeLabelTemplate?>
        get() = _labelData
    fun getLabelTemplates() = repository.getAssignedLabels()
    /**
     * Collects every failing check instead of stopping at the first, so a blank name with duration
     * 0 yields both NameEmpty and TimeIssue1Template.
     */
    private fun validate(): Set<TemplateValidationIssue> {
        val errors = mutableSetOf<TemplateValidationIssue>()
        if(template.templateName.isBlank()) {
            errors.add(TemplateValidationIssue.NameEmpty)
        }
        // A null message counts as empty, the same as a whitespace-only one.
        if(template.endActionMessage.isNullOrBlank()) {
            errors.add(TemplateValidationIssue.EndMessageEmpty)
        }
        // Only exactly 0 is flagged here.
        if(template.duration == 0) {
            errors.add(TemplateValidationIssue.TimeIssue1Template)
        }
        // Logging
        errors.forEach {
            AppLogger.logScreenEvent(it.logMessage, TimerTemplateEditViewModel::class.java.simpleName, "")
        }
        return errors.toSet()
    }
    /**
     * True only when the template has a brand id and the repository returns a non-null association
     * for it.
     */
    fun hasBrandTemplate(): Boolean {
        val brandTemplateId = template.brandTemplateId
        return brandTemplateId != null && repository.getTimerItemAssoc(brandTemplateId) != null
    }
    fun save() {
        val errors = validate()
        if(errors.isEmpty()) {
            if(existing) {
                repository.updateTemplate(template)
            } else {
                repository.insertTemplate(template)
            }
            // Logging
            AppLogger.logScreenEvent("Name: ${template.templateName}", TimerTemplateEditViewModel::class.java.simpleName, "")
            // Logging
            AppLogger.logScreenEvent("End message: ${template.endActionMessage}", TimerTemplateEditViewModel::class.java.simpleName, "")
        }
        // Posted on every call, so an empty set tells observers the write went through and a
        // non-empty set tells them nothing was saved.
        _errors.value = OnceValue(errors)
    }
    /**
     * Keeps the decrease part of the current setting and toggles only the increase part. For
     * example, TimeDecrease with allowed = true becomes TimeIncreaseAndDecrease, and a null
     * current value falls to None.
     */
    fun setIncreaseAllowed(allowed: Boolean) {
        template.lockingActionAllowed = when(templateData.value?.lockingActionAllowed) {
            LockingActionAllowed.TimeIncreaseAndDecrease,
            LockingActionAllowed.TimeDecrease -> if(allowed) LockingActionAllowed.TimeIncreaseAndDecrease else LockingActionAllowed.TimeDecrease
            LockingActionAllowed.TimeIncrease,
            LockingActionAllowed.None -> if(allowed) LockingActionAllowed.TimeIncrease else LockingActionAllowed.None
            else -> LockingActionAllowed.None
        }
    }
    /**
     * Mirrors setIncreaseAllowed with the roles swapped: TimeIncreaseAndDecrease with allowed =
     * false becomes TimeIncrease, keeping the increase part.
     */
    fun setDecreaseAllowed(allowed: Boolean) {
        template.lockingActionAllowed = when(templateData.value?.lockingActionAllowed) {
            LockingActionAllowed.TimeIncreaseAndDecrease,
            LockingActionAllowed.TimeIncrease -> if(allowed) LockingActionAllowed.TimeIncreaseAndDecrease else LockingActionAllowed.TimeIncrease
            LockingActionAllowed.TimeDecrease,
            LockingActionAllowed.None -> if(allowed) LockingActionAllowed.TimeDecrease else LockingActionAllowed.None
            else -> LockingActionAllowed.None
        }
    }
    fun setEndMessage(endMessage: String) {
        template.endActionMessage = endMessage
    }
    /**
     * Updates both the observable label and the stored id, so the UI and the saved template stay
     * in step.
     */
    fun setLabelTemplate(labelTemplate: NomeLabelTemplate) {
        _labelData.value = labelTemplate
        template.labelTemplateId = labelTemplate.id
    }
    fun setNotifyOnAllDevices(notifyOnAllDevices: Boolean) {
        template.notifyOnAllDevices = notifyOnAllDevices
    }
    fun setPrintLabelByDefault(printLabelByDefault: Boolean) {
        template.printLabelByDefault = printLabelByDefault
        // Turning default printing off also drops the label id, but labelData keeps its last
        // value.
        if(!printLabelByDefault) {
            template.labelTemplateId = null
        }
    }
    fun setPrintingBehavior(printingBehavior: PrintingBehavior) {
        template.printingBehavior = printingBehavior
    }
    fun setTemplateName(name: String) {
        template.templateName = name
    }
    /**
     * Not checked here; a value of 0 is only reported when save runs validate.
     */
    fun setDuration(duration: Int) {
        template.duration = duration
    }
}
