package com.bridabex.goops.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.AlarmManagerHelper
import com.bridabex.goops.manager.PermissionsManager
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Event
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TimerDashboardViewModel(private val repository: TimerRepository) : ViewModel() {

    private val ONE_SECOND = 1000L
    private val ONE_MINUTE = 60000L

    private val timer = Timer()
    private val viewRemainings = ConcurrentHashMap<String, Boolean>()

    private val mEditTimer = MutableLiveData<Event<TimerInfo>>()

    /**
     * Pinned templates
     */
    private val pinnedTemplates = repository.getPinnedTemplates()

    /**
     * Timers that have not yet ended
     */
    private val runningTimers = MutableLiveData<List<TimerInfo>>()

    /**
     * Pinned templates and running timers grouped together
     */
    private val groupedTimers = MediatorLiveData<List<TimerInfo>>()

    private val mPromptForClear = MutableLiveData<Event<TimerEvent>>()
    private val mPromptForUnpin = MutableLiveData<Event<TimerEvent>>()

    private val sessionManager: SessionManager

    val editTimer: LiveData<Event<TimerInfo>>
        get() = mEditTimer

    val timers: LiveData<List<TimerInfo>>
        get() = groupedTimers

    val promptForClear: LiveData<Event<TimerEvent>>
        get() = mPromptForClear

    val promptForUnpin: LiveData<Event<TimerEvent>>
        get() = mPromptForUnpin

    init {

        val context = SubWayApplication.getAppContext()
        sessionManager = SessionManager(context)

        groupedTimers.apply {
            addSource(pinnedTemplates) {
                groupTimers(pinnedTemplates = it)
            }
            addSource(runningTimers) {
                groupTimers()
            }
        }

        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateRunningTimers()
            }
        }, 0, ONE_SECOND)
    }

    private fun updateRunningTimers() {

        val runningTimers = repository.getRunningTimers()
        runningTimers.forEach {
            if (it.timer != null) {
                val currentTime = System.currentTimeMillis()
                var msLeft = it.timer.endDate.time - currentTime
                if (msLeft <= 0) msLeft = 0

                it.millisLeft = msLeft
                it.timer.showingRemaining = viewRemainings[it.timer.id] ?: true

            }
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.runningTimers.value = runningTimers
        } else {
            this.runningTimers.postValue(runningTimers)
        }
    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        timer.purge()
    }

    private fun groupTimers(pinnedTemplates: List<TemplateWithFiles>? = null) {

        // repository.getLastTimer is called once for each pinned timer template (TimerInfo.lastTimer).
        // Pinned templates are sorted by name.

        val pinnedTemplates = (pinnedTemplates ?: this.pinnedTemplates.value)?.toMutableList()

        val finalList = mutableListOf<TimerInfo>()

        val runningTimerInfos = repository.getRunningTimers()
        runningTimerInfos.forEach {
            if (it.timer != null) {

                val currentTime = System.currentTimeMillis()
                var msLeft = it.timer.endDate.time - currentTime
                if (msLeft <= 0L) msLeft = 0

                it.millisLeft = msLeft
                it.timer.showingRemaining = viewRemainings[it.timer.id] ?: true
            }
        }
        // Show pinned templates first
        runningTimerInfos.forEach {

            if (it.isPinned()) {
                // Remove the pinned template from the pinned list, we're about to add it
                val remove =
                        pinnedTemplates?.firstOrNull { x -> x.timerTemplate.id == it.timerTemplate.id }
                pinnedTemplates?.remove(remove)

                // Pinned timers go first
                finalList.add(0, it)
            } else {
                // Other non-pinned timers will follow
                finalList.add(it)
            }
        }

        // Add remaining pinned timers
        pinnedTemplates?.map {
            TimerInfo(timerTemplate = it.timerTemplate).apply {
                lastTimer = repository.getLastTimer(it.timerTemplate.id)
                imageFile = it.imageFile
                soundFile = it.soundFile
            }
        }?.also {
            finalList.addAll(0, it)
        }

        finalList.sortWith(compareBy<TimerInfo>({
            !(it.timerTemplate.isPinned == true) // Pinned true to top
        }, {
            // Not pinned by time left, pinned by name
            if (!(it.timerTemplate.isPinned == true)) it.millisLeft
            else it.timerTemplate.templateName + it.timerTemplate.id
        }))

        if (Looper.myLooper() == Looper.getMainLooper()) {
            groupedTimers.value = finalList
        } else {
            groupedTimers.postValue(finalList)
        }
    }

    fun handleEvent(event: TimerEvent) {
        when (event) {

            is TimerEvent.EditTimer -> {
                if (event.timerInfo.timer == null &&
                    !PermissionsManager.canChangeStoreSettings(false)
                ) {
                    // Do not edit template
                } else {
                    mEditTimer.value = Event(event.timerInfo)
                }
            }
            is TimerEvent.FlipPinRequest -> {
                if (PermissionsManager.canChangeStoreSettings(false)) {

                    val timerInfo = event.timerInfo

                    val isPinned: Boolean? = timerInfo.timerTemplate.isPinned

                    if (isPinned == null) {
                        createPinnedTemplate(timerInfo)
                    } else {
                        if (isPinned) {
                            mPromptForUnpin.value =
                                Event(TimerEvent.SetPin(timerInfo, false))
                        } else {
                            setPinnedFor(timerInfo.timerTemplate, true)
                        }
                    }
                }
            }
            is TimerEvent.SetPin -> {
                setPinnedFor(event.timerInfo.timerTemplate, event.value)
            }
            is TimerEvent.Cancel -> {

                if (!event.approved || !(NomeUtils.isNome(SubWayApplication.getAppContext()) ||
                            !UserDefaultManager.timersRequireEmployeeName || !sessionManager.isExpiredSession())
                ) {
                    mPromptForClear.value = Event(event)
                } else {

                    // Cancel the timer and its alarm
                    repository.getTimerInfo(event.timerId)?.also {
                        repository.cancelTimerInfo(it)
                        AlarmManagerHelper.`import`(it)
                    }
                    updateRunningTimers()
                }
            }
            is TimerEvent.FlipRemaining -> {
                val current = viewRemainings[event.timerId] ?: true
                viewRemainings[event.timerId] = !current
                updateRunningTimers()
            }

            is TimerEvent.RestartPinned -> {
                // Occurs when we restart a pinned template.
                repository.startTimer(event.timerInfo)
                updateRunningTimers()
            }
        }
    }

    private fun createPinnedTemplate(fromInfo: TimerInfo) {
        // Create a pinned timer
        if (fromInfo.timer != null) {

            val id = UUID.randomUUID().toString()
            val dateCreated = Date()
            val dateUpdated = Date()

            val newTemplate = fromInfo.timerTemplate.copy(
                id,
                fromInfo.name ?: "",
                endActionMessage = fromInfo.getEndActionMessage(),
                duration = fromInfo.getDuration(),
                isTemp = false,
                isPinned = true,
                printLabelByDefault = fromInfo.printLabelByDefault,
                notifyOnAllDevices = fromInfo.notifyOnAllDevices
            ).apply {
                createdDate = dateCreated
                updatedDate = dateUpdated
            }

            repository.insertTemplate(newTemplate)
            fromInfo.timer.templateId = newTemplate.id
            repository.updateTimer(fromInfo.timer)
            updateRunningTimers()
        }
    }

    private fun setPinnedFor(originalTemplate: TimerTemplate, pinningValue: Boolean) {
        repository.updateTemplate(
            originalTemplate.copy(
                isPinned = pinningValue
            )
        )
    }

    sealed class TimerEvent {
        data class FlipRemaining(val timerId: String) : TimerEvent()
        data class Cancel(val timerId: String, val approved: Boolean = false) : TimerEvent()
        data class EditTimer(val timerInfo: TimerInfo) : TimerEvent()
        data class FlipPinRequest(val timerInfo: TimerInfo) :
            TimerEvent() // Request to change the pin status of a timer
        // After a prompt was shown, when approved: Calls the repository to set a timer's pinned status
        data class SetPin(val timerInfo: TimerInfo, val value: Boolean) : TimerEvent()

        // Restarts a pinned template
        data class RestartPinned(val timerInfo: TimerInfo) : TimerEvent()
    }
}
