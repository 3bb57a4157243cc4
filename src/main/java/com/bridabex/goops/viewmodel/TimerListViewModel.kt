/*
 * Keeps a sorted list of timers that is refreshed once a second, and turns user actions on that
 * list into repository changes or one-shot UI prompts. The MediatorLiveData timerList is rebuilt
 * when the pinned-template LiveData changes or when the poll timer pushes a value into
 * refreshEvents. Each rebuild loads running timers in the background, merges them with the pinned
 * templates and sorts the result by the user's chosen order. handleEvent either acts at once or,
 * for cancels and unpinning, emits a OnceValue on a separate LiveData so the UI can confirm first.
 * The poll timer starts in init and runs until onCleared cancels it.
 */
package com.bridabex.goops.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.OnceValue
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.manager.SessionManager
import java.util.Date
import java.util.Locale
import java.util.UUID

class TimerListViewModel (private val repository: TimerRepository) : ViewModel(), SessionManager.SessionListener {
    /**
     * Actions passed to handleEvent. A Cancel or CancelAndRestart with approved false is only
     * re-emitted to the UI, and it changes the repository only when it arrives with approved true.
     */
    sealed class TimerEvent {
        data class FlipRemaining(val timerInfo: TimerInfo) : TimerEvent()
        data class Cancel(val timerId: String, val approved: Boolean = false) : TimerEvent()
        data class CancelAndRestart(val timerId: String, val approved: Boolean = false) : TimerEvent()
        data class RestartPinned(val timerInfo: TimerInfo) : TimerEvent()
        data class SetPin(val timerInfo: TimerInfo, val value: Boolean) : TimerEvent()
        data class FlipPinRequest(val timerInfo: TimerInfo) : TimerEvent()
        data class EditTimer(val timerInfo: TimerInfo): TimerEvent()
    }

    /**
     * Period of the poll task scheduled in init, so publishTimers runs once per second and keeps
     * each millisLeft current.
     */
    private val refreshIntervalMillis: Long = 1000L
    private val pollIntervalMillis = 60000L
    private val pollTimer = java.util.Timer()
    private val editEvents = MutableLiveData<OnceValue<TimerInfo>>()
    /**
     * Pinned templates from the repository. refreshTimers also reads its latest value directly
     * when a rebuild is triggered through refreshEvents.
     */
    private val timersSource: LiveData<List<TemplateWithFiles>> = repository.getPinnedTemplates()
    private val cancelEvents = MutableLiveData<OnceValue<TimerEvent>>()
    /**
     * Written by publishTimers. timerList uses it only as a trigger, since refreshTimers queries
     * running timers again instead of reading the emitted list.
     */
    private val refreshEvents = MutableLiveData<List<TimerInfo>>()
    private val timerList = MediatorLiveData<List<TimerInfo>>()
    private val cancelRestartEvents = MutableLiveData<OnceValue<TimerEvent>>()
    private val setPinEvents = MutableLiveData<OnceValue<TimerEvent>>()

    fun getEditEvents(): LiveData<OnceValue<TimerInfo>> = editEvents

    fun getCancelEvents(): LiveData<OnceValue<TimerEvent>> = cancelEvents
    fun getCancelRestartEvents(): LiveData<OnceValue<TimerEvent>> = cancelRestartEvents
    fun getSetPinEvents(): LiveData<OnceValue<TimerEvent>> = setPinEvents

    /**
     * The SessionManager gets this view model as its SessionListener, which is how getTimerLimit
     * is requested.
     */
    private val timerNotifier = SessionManager(SubWayApplication.getAppContext(), this)

    init {
        timerList.addSource(timersSource) { templates ->
            refreshTimers(templates)
        }
        timerList.addSource(refreshEvents) {
            refreshTimers()
        }
        // A delay of 0 requests the first refresh during construction. The task runs on the
        // Timer's own thread, which is why publishTimers checks the Looper before writing.
        pollTimer.scheduleAtFixedRate(object : java.util.TimerTask() {
            override fun run() {
                publishTimers()
            }
        }, 0L, refreshIntervalMillis)
    }

    /**
     * Runs only when a timer is present. It copies its template under a fresh UUID as a pinned,
     * non-temporary template and then moves the timer onto it. The template is inserted before the
     * timer is saved, so the saved templateId already refers to a stored template. The label
     * template comes from the timer, or from the old template when the timer has none.
     */
    private fun createTemplateFromTimer(timerInfo: TimerInfo) {
        timerInfo.timer?.let {
            val template = timerInfo.timerTemplate.copy(
                id = UUID.randomUUID().toString(),
                templateName = timerInfo.name ?: "",
                endActionMessage = timerInfo.getEndActionMessage(),
                duration = timerInfo.getDuration(),
                isTemp = false,
                printLabelByDefault = timerInfo.printLabelByDefault,
                isPinned = true,
                notifyOnAllDevices = timerInfo.notifyOnAllDevices,
                lockingActionAllowed = timerInfo.timerTemplate.lockingActionAllowed,
                printingBehavior = it.printingBehaviorEnum
            ).apply {
                createdDate = Date()
                updatedDate = Date()
                labelTemplateId = it.labelTemplateId ?: timerInfo.timerTemplate.labelTemplateId
            }
            repository.insertTemplate(template)

            it.templateId = template.id
            repository.saveTimer(it)

            // Update timerList after saving
            publishTimers()
        }
    }

    /**
     * A null argument means the caller is refreshEvents, so the current timersSource value is used
     * instead.
     */
    private fun refreshTimers(pinnedTemplates: List<TemplateWithFiles>? = null) {
        val fixedPinnedTemplates = pinnedTemplates ?: timersSource.value
        val mutablePinnedTemplates = fixedPinnedTemplates?.toMutableList()

        // pinned both running and not updates and unpinned running timers updates
        Utilities.runInBackgroundForResult({
            repository.getRunningTimers()
        }) { timers, _ ->
            timers?.forEach { info ->
                info.timer?.let { timer ->
                    info.millisLeft = (timer.endDate.time - System.currentTimeMillis()).takeIf { it > 0L } ?: 0L
                }
            }
            val updatedTimers = mutablePinnedTemplates
            val newTimerList = mutableListOf<TimerInfo>()
            // A running pinned timer replaces its template entry, matched by template id, so that
            // template is not listed twice. Each running timer removes at most one matching entry.
            timers?.forEach { timerInfo ->
                if (timerInfo.isPinned()) {
                    val existingTemplate = updatedTimers?.firstOrNull { timerInfo.timerTemplate.id == it.timerTemplate.id }
                    if (updatedTimers != null && existingTemplate != null) {
                        updatedTimers.remove(existingTemplate)
                    }
                    // Insertion order only decides ties, because sortWith is a stable sort.
                    newTimerList.add(0, timerInfo)
                } else {
                    newTimerList.add(timerInfo)
                }
            }

            // Templates left over have no running timer. Each becomes an idle TimerInfo that
            // carries its last timer and its image and sound files.
            updatedTimers?.let {
                val templateList = updatedTimers.mapIndexed { _, template ->
                    TimerInfo(timerTemplate = template.timerTemplate).let {
                        it.lastTimer = repository.getLastTimer(template.timerTemplate.id)
                        it.imageFile = template.imageFile
                        it.soundFile = template.soundFile
                        it
                    }
                }
                newTimerList.addAll(0, templateList.toMutableList())
            }

            if (AppSettings.isSortByName()) {
                newTimerList.sortWith(nameThenStateComparator)
            } else {
                newTimerList.sortWith(stateThenNameComparator)
            }
            // LiveData.setValue is allowed only on the main thread, so any other thread must use
            // postValue.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                timerList.value = newTimerList
            } else {
                timerList.postValue(newTimerList)
            }
        }
    }

    /**
     * Pinning and temporariness are set as opposites. true gives pinned and not temporary, and
     * false gives unpinned and temporary.
     */
    private fun setTemplatePinned(timerTemplate: TimerTemplate, isAuto: Boolean) {
        repository.updateTemplate(
            timerTemplate.copy(
                isPinned = isAuto,
                isTemp = !isAuto
            )
        )
    }

    /**
     * Refreshes millisLeft the same way refreshTimers does and then signals refreshEvents, which
     * causes timerList to rebuild.
     */
    private fun publishTimers() {
        // pinned both running and not updates and unpinned running timers updates
        // but only if somebody is listening on a callback
        Utilities.runInBackgroundForResult({
            repository.getRunningTimers()
        }) { timers, _ ->
            timers?.forEach { info ->
                info.timer?.let { timer ->
                    info.millisLeft = (timer.endDate.time - System.currentTimeMillis()).takeIf { it > 0L } ?: 0L
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refreshEvents.value = timers
            } else {
                refreshEvents.postValue(timers)
            }
        }
    }

    /**
     * Orders by display name, using the timer's localized name when it is non-empty and the
     * template name otherwise, lowercased with Locale.ROOT. For equal names, running entries come
     * before stopped ones, then shorter time left comes first. Two entries named "fries" with
     * 30000 and 0 ms left sort as 30000, then 0.
     */
    private val nameThenStateComparator = compareBy<TimerInfo>(
        { info ->
            if ((info.timer?.displayNameLocalized?.isNotEmpty()) == true)
                info.timer?.displayNameLocalized?.lowercase(Locale.ROOT)
            else
                info.timerTemplate.templateName.lowercase(Locale.ROOT)
        },
        { info ->
            if (info.millisLeft > 0L) 0 else 1
        },
        { info ->
            info.millisLeft
        })
    /**
     * Running entries come first, then those with less time left, then names break ties. Entries
     * with 20000, 0 and 5000 ms left sort as 5000, 20000, 0.
     */
    private val stateThenNameComparator = compareBy<TimerInfo>(
        { info ->
            if (info.millisLeft > 0L) 0 else 1
        },
        { info ->
            info.millisLeft
        },
        { info ->
            if ((info.timer?.displayNameLocalized?.isNotEmpty()) == true)
                info.timer?.displayNameLocalized?.lowercase(Locale.ROOT)
            else
                info.timerTemplate.templateName.lowercase(Locale.ROOT)
        })
    fun getTimerListLiveData(): LiveData<List<TimerInfo>> = timerList

    /**
     * Event results reach the UI through timerList or through one of the OnceValue LiveData
     * fields. Those fields are set with value, so this must be called on the main thread.
     */
    fun handleEvent(event: TimerEvent) {
        when (event) {
            is TimerEvent.FlipRemaining -> {
                repository.toggleShowingRemaining(event.timerInfo)
                publishTimers()
            }
            is TimerEvent.Cancel -> {
                if (event.approved) {
                    repository.getTimerInfo(event.timerId)?.let { info ->
                        repository.cancelTimerInfo(info)
                        TimerAlarmScheduler.armTimer(info, false)
                    }
                    // Publishes even when no timer matches the id, so the list still refreshes.
                    publishTimers()
                } else {
                    cancelEvents.value = OnceValue(event)
                }
            }
            is TimerEvent.CancelAndRestart -> {
                if (event.approved) {
                    repository.getTimerInfo(event.timerId)?.let { info ->
                        repository.cancelTimerInfo(info)
                        // A null result from restartTimer leaves the new timer without an armed
                        // alarm.
                        repository.restartTimer(info, false)?.let {
                            TimerAlarmScheduler.armTimer(it)
                        }
                    }
                    publishTimers()
                } else {
                    cancelRestartEvents.value = OnceValue(event)
                }
            }
            is TimerEvent.RestartPinned -> {
                repository.startTimer(event.timerInfo)
                publishTimers()
            }
            is TimerEvent.SetPin -> {
                setTemplatePinned(event.timerInfo.timerTemplate, event.value)
            }
            is TimerEvent.FlipPinRequest -> {
                // Temporary templates are ignored. A null isPinned means the timer has no saved
                // pinned template yet, so one is created from it. Unpinning is only proposed to
                // the UI as SetPin(false), while pinning happens directly.
                if (UserRolesManager.isAccessAllowed(false)) {
                    if (!event.timerInfo.timerTemplate.isTemp) {
                        when (event.timerInfo.timerTemplate.isPinned) {
                            null -> createTemplateFromTimer(event.timerInfo)
                            true -> {
                                setPinEvents.value = OnceValue(TimerEvent.SetPin(event.timerInfo, false))
                            }
                            false -> {
                                setTemplatePinned(event.timerInfo.timerTemplate, true)
                            }
                        }
                    }
                }
            }
            is TimerEvent.EditTimer -> {
                // The edit prompt is emitted when the event carries a timer or when the access
                // check passes.
                if( (event.timerInfo.timer != null) || UserRolesManager.isAccessAllowed(false) || (event.timerInfo.timer != null)) {
                    editEvents.value = OnceValue(event.timerInfo)
                }
            }
        }
    }

    // callback for SessionManager.SessionListener
    override fun getTimerLimit(): Int? =
        if (AppFlavor.hasStoredSubwayValue()) {
            // The AppFlavor check decides whether the limit comes from Utilities or from
            // AppSettings.
            Utilities.timerLimit()
        } else {
            AppSettings.timerLimit()
        }

    /**
     * Re-sorts the current list without any repository query. It copies the list first so that
     * observers receive a new instance.
     */
    fun refreshSortedTimers() {
        val newTimers = ArrayList<TimerInfo>()
        newTimers.addAll(timerList.value ?: ArrayList())
        if (AppSettings.isSortByName()) {
            newTimers.sortWith(nameThenStateComparator)
        } else {
            newTimers.sortWith(stateThenNameComparator)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            timerList.value = newTimers
        } else {
            timerList.postValue(newTimers)
        }
    }

    /**
     * cancel stops any further poll runs, and purge drops the cancelled task from the Timer's
     * queue.
     */
    override fun onCleared() {
        super.onCleared()
        pollTimer.cancel()
        pollTimer.purge()
    }
}
