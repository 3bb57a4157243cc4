/*
 * Holds the state of a dialog that creates or edits a timer, and turns UI events into database
 * writes. handleEvent drives it: CreateTimer and EditTimer set the editing flag and a working
 * Timer, SelectTemplate sets the template, remaining minutes and lock, and CreateTimerCommit
 * inserts or updates the timer and passes it to AlarmManagerHelper. A java.util.Timer ticks every
 * minute on its own thread and recomputes remaining minutes and the four increase/decrease flags,
 * which is why those writes check the looper. Once a template sets the locked flag, the flags stay
 * frozen and, when editing, so does the end date.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.TimerWithTemplate
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.entity.TemplateWithFiles
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.AlarmManagerHelper
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.utilities.Event
import java.util.Calendar
import java.util.Date
import java.util.TimerTask
import java.util.UUID

const val MinimumRemainingTime: Int = 5

class TimerSelectionViewModel(private val repository: TimerRepository) : ViewModel() {

    /**
     * Assigned in init. It is read only on commit, to check session expiry and get the operator
     * name.
     */
    private val sessionManager: SessionManager

    /**
     * Starts false, so the first ticks treat the dialog as creating a timer; EditTimer flips it to
     * true.
     */
    private val mutableEditing = MutableLiveData<Boolean>().apply { value = false }
    val editing: LiveData<Boolean> get() = mutableEditing

    private val mutableSelectedTimerTemplate: MutableLiveData<TimerTemplate> = MutableLiveData()
    val selectedTimerTemplate: LiveData<TimerTemplate> get() = mutableSelectedTimerTemplate

    /**
     * The working copy that the commit writes. In edit mode its endDate sets the upper bound for
     * remaining minutes.
     */
    private val mutableCurrentTimer: MutableLiveData<Timer> = MutableLiveData()
    val currentTimer: LiveData<Timer> get() = mutableCurrentTimer

    private val mutableSelectedTimerName: MutableLiveData<String> = MutableLiveData()
    val selectedTimerName: LiveData<String> get() = mutableSelectedTimerName

    /**
     * Remaining time in whole minutes. ChangeRemainingTime keeps it at 5 or more.
     */
    private val mutableSelectedTimerRemainingTime: MutableLiveData<Int> = MutableLiveData()
    val selectedTimerRemainingTime: LiveData<Int> get() = mutableSelectedTimerRemainingTime

    // The state is built but not assigned, so no initial value is set
    private val mutableRemainingTimerAllowed: MutableLiveData<RemainingTimeChangeState> =
        MutableLiveData<RemainingTimeChangeState>().apply {
            RemainingTimeChangeState(true, true, true, true)
        }
    val remainingTimerAllowed: LiveData<RemainingTimeChangeState> get() = mutableRemainingTimerAllowed

    private val _printLabel: MutableLiveData<Boolean> = MutableLiveData()
    val printLabel: LiveData<Boolean> get() = _printLabel

    val timerTemplates: LiveData<List<TemplateWithFiles>> = repository.getStartableTemplates()

    /**
     * Plain field mirrored by liveLocked. validateRemainingTimerAllowed reads it, including from
     * the tick thread, and the commit reads it to decide whether to keep the end date.
     */
    private var locked: Boolean = false

    private val mutableLiveLocked: MutableLiveData<Boolean> = MutableLiveData()
    val liveLocked: LiveData<Boolean> get() = mutableLiveLocked

    /**
     * Milliseconds per minute. It is the tick period and also converts millisecond spans into
     * minutes.
     */
    private val ONE_MINUTE: Long = 60000

    /**
     * Fires when a commit is tried with an expired session. It carries the commit event itself,
     * and nothing is saved.
     */
    private val mutablePromptForCommit: MutableLiveData<Event<TimerSelectionEvent>> = MutableLiveData()
    val promptForCommit: LiveData<Event<TimerSelectionEvent>> get() = mutablePromptForCommit

    private val mutableDismissTimerDialog: MutableLiveData<Event<String>> = MutableLiveData()
    val dismissTimerDialog: LiveData<Event<String>> get() = mutableDismissTimerDialog

    private val mutableDismissTimerTemplateDialog: MutableLiveData<Event<String>> = MutableLiveData()
    val dismissTimerTemplateDialog: LiveData<Event<String>> get() = mutableDismissTimerTemplateDialog

    /**
     * Runs its task on a background thread, so LiveData updates from it must go through postValue
     * or the main handler.
     */
    private val timer: java.util.Timer = java.util.Timer()

    init {
        // The first run fires at once (delay 0), then every ONE_MINUTE until onCleared cancels it.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                adjustRemainingTime()
            }
        }, 0, ONE_MINUTE)
        sessionManager = SessionManager(SubWayApplication.getAppContext())

    }

    /**
     * Refreshes remaining minutes on each tick. When creating, it re-emits the stored value
     * unchanged. When editing, it derives minutes from the end date: an end 10 min 30 s away gives
     * 630000 / 60000 = 10 (truncated), and a past end gives zero or less.
     */
    private fun adjustRemainingTime() {
        if (mutableEditing.value == false) {
            val timerTemplate: TimerTemplate? = selectedTimerTemplate.value
            var remainingTime: Int? = mutableSelectedTimerRemainingTime.value
            if (timerTemplate != null && remainingTime != null) {
                // setValue is allowed only on the main thread, so calls from the tick thread take
                // the postValue branch.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mutableSelectedTimerRemainingTime.value = remainingTime
                } else {
                    mutableSelectedTimerRemainingTime.postValue(remainingTime)
                }
            }
        } else if (mutableEditing.value == true) {
            val timer: Timer? = mutableCurrentTimer.value
            if (timer != null) {
                val remainingTimeLeftMills = timer.endDate.time - Date().time
                val remainingTimeLeft: Long = remainingTimeLeftMills / ONE_MINUTE
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mutableSelectedTimerRemainingTime.value = remainingTimeLeft.toInt()
                } else {
                    mutableSelectedTimerRemainingTime.postValue(remainingTimeLeft.toInt())
                }
            }
        }
        // Runs in both modes, even when nothing above changed, so the allowed flags follow the
        // passing clock.
        validateRemainingTimerAllowed()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the ticks so no task touches this ViewModel after it is cleared.
        timer.cancel()
        timer.purge()
    }

    private val _promptForTemplate = MutableLiveData<Event<String>>()
    val promptForTemplate: LiveData<Event<String>> get() = _promptForTemplate

    private val _promptForTimer = MutableLiveData<Event<TimerTemplate>>()
    val promptForTimer: LiveData<Event<TimerTemplate>> get() = _promptForTimer

    /**
     * Every user action the dialog sends to handleEvent; each case below handles one.
     */
    sealed class TimerSelectionEvent {
        object CreateTimer : TimerSelectionEvent()
        data class EditTimer(val timerInfo: TimerInfo) : TimerSelectionEvent()
        object CreateTimerCommit : TimerSelectionEvent()
        object CreateTimerCancel : TimerSelectionEvent()
        data class ChangeRemainingTime(val diffMinutes: Int) : TimerSelectionEvent()
        data class EditTimerSetTimerName(val value: String) : TimerSelectionEvent()
        data class EditTimerSetPrintLabel(val value: Boolean) : TimerSelectionEvent()
        data class SelectTemplate(val template: TimerTemplate) : TimerSelectionEvent()
    }

    /**
     * Uses setValue throughout, so it must be called on the main thread.
     */
    fun handleEvent(timerSelectionEvent: TimerSelectionEvent) {
        when (timerSelectionEvent) {
            is TimerSelectionEvent.CreateTimer -> {
                mutableEditing.value = false
                // A fresh timer with a random id and the current store. SelectTemplate and the
                // commit fill in its template, dates and name.
                mutableCurrentTimer.value = Timer().apply {
                    id = UUID.randomUUID().toString()
                    createdDateLong = Date().time
                    updatedDateLong = Date().time
                    storeNumber = StoreManager.currentStore(SubWayApplication.getAppContext()).number
                }

                mutableSelectedTimerName.value = null
                // Asks the UI to show template selection; the payload string is empty.
                _promptForTemplate.value = Event("")
            }
            is TimerSelectionEvent.EditTimer -> {
                mutableEditing.value = true
                mutableSelectedTimerTemplate.value = timerSelectionEvent.timerInfo.timerTemplate
                locked = timerSelectionEvent.timerInfo.timerTemplate.locked ?: false
                mutableLiveLocked.value = timerSelectionEvent.timerInfo.timerTemplate.locked ?: false
                // Disables all changes first. adjustRemainingTime below re-enables them through
                // validateRemainingTimerAllowed unless the template is locked.
                mutableRemainingTimerAllowed.value = RemainingTimeChangeState(false, false, false, false)
                // Builds a separate Timer from the info's timer, field by field, so changes before
                // commit do not alter the TimerInfo's own instance. timer!! throws if the info has
                // no timer.
                mutableCurrentTimer.value = Timer().apply {
                    id = timerSelectionEvent.timerInfo.timer!!.id
                    createdDateLong = timerSelectionEvent.timerInfo.timer!!.createdDateLong
                    updatedDateLong = timerSelectionEvent.timerInfo.timer!!.updatedDateLong
                    storeNumber = timerSelectionEvent.timerInfo.timer!!.storeNumber
                    templateId = timerSelectionEvent.timerInfo.timer!!.templateId
                    startDate = timerSelectionEvent.timerInfo.timer!!.startDate
                    endDate = timerSelectionEvent.timerInfo.timer!!.endDate
                    cancelledDate = timerSelectionEvent.timerInfo.timer!!.cancelledDate
                    isRemoved = timerSelectionEvent.timerInfo.timer!!.isRemoved
                    notificationType = timerSelectionEvent.timerInfo.timer!!.notificationType
                    employeeId = timerSelectionEvent.timerInfo.timer!!.employeeId
                    employeeName = timerSelectionEvent.timerInfo.timer!!.employeeName
                    tenantId = timerSelectionEvent.timerInfo.timer!!.tenantId
                    runningStatus = timerSelectionEvent.timerInfo.timer!!.runningStatus
                    displayName = timerSelectionEvent.timerInfo.timer!!.displayName
                    endActionMessage = timerSelectionEvent.timerInfo.timer!!.endActionMessage
                    printLabelByDefault = timerSelectionEvent.timerInfo.timer!!.printLabelByDefault
                }

                mutableSelectedTimerName.value = timerSelectionEvent.timerInfo.timer!!.displayName
                _printLabel.value = timerSelectionEvent.timerInfo.timer!!.printLabelByDefault
                // Computes remaining minutes from the copied end date before the dialog opens.
                adjustRemainingTime()
                _promptForTimer.value = Event(TimerTemplate(templateName = ""))
            }
            is TimerSelectionEvent.SelectTemplate -> {
                mutableSelectedTimerTemplate.value = timerSelectionEvent.template
                // When editing, the remaining minutes, print flag and lock stay as EditTimer set
                // them; only the template changes.
                if (mutableEditing.value != true) {
                    // Duration is divided by 60 to get minutes, so 1800 gives 30.
                    mutableSelectedTimerRemainingTime.value =
                        (timerSelectionEvent.template.duration / 60)
                    _printLabel.value = timerSelectionEvent.template.printLabelByDefault
                    locked = timerSelectionEvent.template.locked ?: false
                    mutableLiveLocked.value = timerSelectionEvent.template.locked ?: false
                    // A locked template disables every change. validateRemainingTimerAllowed then
                    // returns early, so these all-false flags stay.
                    if (locked) {
                        mutableRemainingTimerAllowed.value = RemainingTimeChangeState(false, false, false, false)
                    }
                    validateRemainingTimerAllowed()
                }
                // Skipped when there is no working timer yet.
                mutableCurrentTimer.value?.templateId = timerSelectionEvent.template.id
                mutableDismissTimerTemplateDialog.value = Event("")
                // Emits the chosen template on promptForTimer, right after the template dialog is
                // told to dismiss.
                _promptForTimer.value = Event(timerSelectionEvent.template)
            }
            is TimerSelectionEvent.CreateTimerCancel -> {

            }
            is TimerSelectionEvent.CreateTimerCommit -> {
                // An expired session saves nothing and sends the event back through
                // promptForCommit.
                if (sessionManager.isExpiredSession()) {
                    mutablePromptForCommit.value = Event(timerSelectionEvent)
                } else {
                    val employeeName: String? = sessionManager.getSessionOperatorName()
                    val editing: Boolean = editing.value ?: false
                    val timerTemplate: TimerTemplate? = mutableSelectedTimerTemplate.value
                    val timer: Timer? = mutableCurrentTimer.value
                    val printLable: Boolean? = printLabel.value
                    val remainingMinutes: Int? = mutableSelectedTimerRemainingTime.value
                    // If the template, timer, print flag or remaining minutes is missing, the
                    // commit does nothing at all, and the dialog stays open.
                    if (timerTemplate != null && timer != null && printLable != null && remainingMinutes != null) {
                        val db: AppDatabase = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                        val dao: TimerDao = db.timerDao()
                        if (editing) {
                            timer.templateId = timerTemplate.id
                            timer.printLabelByDefault = printLable
                            timer.displayName = mutableSelectedTimerName.value
                            // Only the edit path resets syncStatus to 0 before the update.
                            timer.syncStatus = 0
                            timer.employeeName = employeeName
                            // A locked timer keeps its end date. Otherwise the end is rebuilt as
                            // now plus remaining minutes plus one, so 20 remaining minutes give an
                            // end 21 minutes from now.
                            if (!locked) {
                                val calendar = Calendar.getInstance()
                                calendar.time = Date()
                                calendar.add(Calendar.MINUTE, remainingMinutes + 1)
                                timer.endDate = calendar.time
                            }
                            timer.updatedDateLong = Date().time
                            dao.update(timer)
                        } else {
                            timer.templateId = timerTemplate.id
                            timer.printLabelByDefault = printLable
                            timer.displayName = mutableSelectedTimerName.value
                            timer.employeeName = employeeName
                            // New timers start now and end exactly remainingMinutes later, e.g. 30
                            // minutes for a template with duration 1800.
                            timer.startDate = Date()
                            val calendar = Calendar.getInstance()
                            calendar.time = timer.startDate
                            calendar.add(Calendar.MINUTE, remainingMinutes)
                            timer.endDate = calendar.time
                            timer.updatedDateLong = Date().time
                            dao.insert(timer)
                        }
                        // Reads the stored timer back with its template, so AlarmManagerHelper
                        // gets the saved state. Nothing is imported if the lookup returns null.
                        val timerWithTemplate: TimerInfo? = repository.getTimerInfo(timer.id)
                        if (timerWithTemplate != null) {
                            AlarmManagerHelper.import(timerWithTemplate)
                        }
                        mutableDismissTimerDialog.value = Event("")
                    }
                }
            }
            is TimerSelectionEvent.ChangeRemainingTime -> {
                var maxTime: Int
                // If any of these values is missing, the event ends with no change.
                val value: Int = selectedTimerRemainingTime.value ?: return
                val editing: Boolean = editing.value ?: return
                val timer: Timer = mutableCurrentTimer.value ?: return
                if (editing) {
                    // The upper bound is the minutes left before the saved end when editing, and
                    // the template's full duration in minutes otherwise.
                    maxTime = ((timer.endDate.time - Date().time) / ONE_MINUTE).toInt()
                } else {
                    maxTime = (selectedTimerTemplate.value?.duration ?: return) / 60
                }
                // With no time left, the change is ignored entirely, and the flags are not
                // recomputed.
                if (maxTime > 0) {
                    val time: Int = value + timerSelectionEvent.diffMinutes
                    when {
                        // Clamps the result: from 30, a -30 step gives 0, which becomes 5; with
                        // maxTime 45, a +60 step gives 90, which becomes 45.
                        time < 5 -> mutableSelectedTimerRemainingTime.value = 5
                        time > maxTime -> mutableSelectedTimerRemainingTime.value = maxTime
                        else -> mutableSelectedTimerRemainingTime.value = time
                    }
                    validateRemainingTimerAllowed()
                }
            }
            is TimerSelectionEvent.EditTimerSetPrintLabel -> {
                _printLabel.value = timerSelectionEvent.value
            }
            is TimerSelectionEvent.EditTimerSetTimerName -> {
                // Sets the name only when it changes, since LiveData notifies observers on every
                // set, even with an equal value.
                if (selectedTimerName.value != timerSelectionEvent.value) {
                    mutableSelectedTimerName.value = timerSelectionEvent.value
                }
            }
        }
    }

    /**
     * Recomputes the four change flags from remaining minutes, using the same upper bound as
     * ChangeRemainingTime. Returns at once when locked, leaving the all-false state.
     */
    private fun validateRemainingTimerAllowed() {
        if (locked) {
            return
        }
        val value = mutableSelectedTimerRemainingTime.value
        val editing: Boolean? = mutableEditing.value
        val currentTimer: Timer? = mutableCurrentTimer.value
        if (editing != null && value != null && currentTimer != null) {
            val max: Int
            if (editing) {
                max = ((currentTimer.endDate.time - Date().time) / ONE_MINUTE).toInt()
            } else {
                max = (selectedTimerTemplate.value?.duration ?: return) / 60
            }
            // Worked numbers: with value 50 and max 130, the hour increase is allowed, as
            // (110 / 60 = 1) <= (130 / 60 = 2). The hour decrease needs a value of at least 60, the
            // minute decrease at least 6, matching the floor of 5 in ChangeRemainingTime.
            val allowed = RemainingTimeChangeState(
                (value + 60) / 60 <= max / 60,
                value / 60 > 0,
                value + 1 <= max,
                value - 1 >= 5
            )
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mutableRemainingTimerAllowed.value = allowed
            } else {
                // Posted to the main thread. locked is checked again when the post runs, so a lock
                // set in between is not overwritten with enabled flags.
                Handler(Looper.getMainLooper()).post {
                    if (!locked) {
                        mutableRemainingTimerAllowed.value = allowed
                    }
                }
            }
        }
    }
}
