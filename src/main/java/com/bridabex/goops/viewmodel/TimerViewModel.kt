/*
 * Backs a screen that creates or edits a countdown timer, keeping the chosen duration in seconds
 * and publishing it, the name, the template and the adjustment-control state as LiveData. The
 * constructor loads the edited timer or builds a new one, seeds the duration from the saved
 * remaining time or the template duration, and starts a one-second tick that re-caps the duration
 * and recomputes control state on the main thread. User changes go through setTime, which applies
 * the template's locking flags and a 60-second floor, and in edit mode moves a local end date.
 * save validates, turns the duration into an end date counted from now, inserts or updates through
 * the repository, schedules an alarm from the stored timer info and publishes the issues. The tick
 * keeps running until onCleared cancels it.
 */
package com.bridabex.goops.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.helpers.AlarmManagerHelper
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Event
import java.util.Calendar
import java.util.Date
import java.util.TimerTask
import java.util.UUID

/**
 * editing is true only when the edited timer is found; when the lookup below returns nothing
 * a new timer is built.
 */
class TimerViewModel(private val repository: TimerRepository, templateId: String? = null, editedTimerId: String? = null) : ViewModel() {

    private val editing: Boolean
    /**
     * Floor in seconds: setTime raises a reduced duration at or below it up to it, and
     * validateDuration turns the decrease flags off once the duration is no longer above it.
     */
    private val MIN_REMAINING_TIME_IN_SECONDS = 60
    private val sessionManager: SessionManager

    private val mTimer: Timer
    private val mTimerName =  MutableLiveData<String>()
    private val mAssociatedTimerTemplate = MutableLiveData<TimerTemplate>()
    private val mDurationSeconds = MutableLiveData<Int>()
    /**
     * Starts with every flag false and only changes when validateDuration runs with an unlocked
     * template.
     */
    private val mRemainingTimerAllowed = MutableLiveData<RemainingTimeChangeState>()
    /**
     * Ticks run on this Timer's own thread and hand their work to the main thread, so they read
     * and set the values there.
     */
    private val timer = java.util.Timer()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mOnSave: MutableLiveData<Event<Set<TimerValidationIssue>>> = MutableLiveData()
    /**
     * In edit mode, the end time the user's chosen duration points at; setTime moves it and
     * localDuration counts down to it, while mTimer.endDate keeps the saved end until save.
     */
    private var localEndDate: Date = Date()

    private val ONE_SECOND_IN_MILLIS: Long = 1000
    private val ONE_MINUTE_IN_SECONDS: Int = 60
    private val ONE_HOUR_IN_SECONDS: Int = 3600

    init {

        sessionManager = SessionManager(SubWayApplication.getAppContext())

        // Falls back to a new timer when no id is given or the edited timer can't be found
        val existingTimer = editedTimerId?.let { repository.getTimer(it) }
        editing = existingTimer != null
        // A new timer gets a fresh random id and both timestamps set to now; the store number
        // falls back to an empty string when none is returned.
        mTimer = existingTimer ?: Timer().apply {
            id = UUID.randomUUID().toString()
            createdDateLong = Date().time
            updatedDateLong = Date().time
            storeNumber = StoreManagerGoOps.currentStoreNumber(SubWayApplication.getAppContext()) ?: ""
        }

        mTimerName.value = mTimer.displayName

        mRemainingTimerAllowed.value = RemainingTimeChangeState(false, false, false, false)

        // A passed template id overrides the timer's stored one before the template is looked up.
        if(templateId != null){
            mTimer.templateId = templateId
        }
        val associatedTimerTemplate = repository.getTemplate(mTimer.templateId)
        // Without a template, the duration is not seeded here and save does nothing.
        if(associatedTimerTemplate != null){
            mAssociatedTimerTemplate.value = associatedTimerTemplate
            // Editing starts from the seconds left on the saved timer, e.g. an end 90 s away gives
            // 90.
            mDurationSeconds.value = if (editing) originalDuration else associatedTimerTemplate.duration
        }
        if(editing){
            localEndDate = mTimer.endDate
        }

        // With zero delay, the first tick is posted at once; posting to mainHandler keeps the
        // LiveData writes on the main thread.
        timer.scheduleAtFixedRate(object : TimerTask(){
            override fun run(){
                mainHandler.post { adjustRemainingTime() }
            }
        }, 0, ONE_SECOND_IN_MILLIS)
    }

    fun getTimerName(): LiveData<String> {
        return mTimerName
    }

    fun getAssociatedTimerTemplate(): LiveData<TimerTemplate> {
        return mAssociatedTimerTemplate
    }

    fun getDurationSeconds(): LiveData<Int> {
        return mDurationSeconds
    }

    fun getRemainingTimerAllowed(): LiveData<RemainingTimeChangeState> {
        return mRemainingTimerAllowed
    }

    fun getOnSave(): LiveData<Event<Set<TimerValidationIssue>>> {
        return mOnSave
    }

    private val localDuration: Int
        get() {
            // Integer division truncates, e.g. 90.9 s left gives 90; an end already passed gives
            // 0.
            val secondsRemaining = (localEndDate.time - Date().time) / 1000
            return if (secondsRemaining > 0) secondsRemaining.toInt() else 0
        }

    private val originalDuration: Int
        get() {
            val secondsRemaining = (mTimer.endDate.time - Date().time) / 1000
            return if (secondsRemaining > 0) secondsRemaining.toInt() else 0
        }

    /**
     * In edit mode each tick caps the duration at the time left to the target end, localDuration
     * when increases are allowed and originalDuration otherwise, so the shown value counts down.
     * E.g. duration 300 with the saved end 250 s away and no increase allowed becomes 250. A new
     * timer only has its value rewritten (null becomes 0) and its control state refreshed.
     */
    private fun adjustRemainingTime(){
        var currentRemainingTimerSeconds = mDurationSeconds.value?:0

        if(editing){
            // With no template the behavior defaults to TimeDecrease; increases are allowed only
            // when the TimeIncrease bit is set in the flag.
            val lockingBehavior = mAssociatedTimerTemplate.value?.lockingActionAllowed?: LockingActionAllowed.TimeDecrease
            val timeIncreaseAllowed = (lockingBehavior.flag and LockingActionAllowed.TimeIncrease.flag) != 0

            val maxSeconds = if(timeIncreaseAllowed) localDuration else originalDuration

            if(currentRemainingTimerSeconds > maxSeconds){
                currentRemainingTimerSeconds = maxSeconds
            }
        }
        mDurationSeconds.value = currentRemainingTimerSeconds
        validateDuration()
    }

    /**
     * Runs only when the template exists and is unlocked; otherwise the last published state stays
     * as it is.
     */
    private fun validateDuration(){
        val locked = mAssociatedTimerTemplate.value?.locked
        if(locked == false) {
            val currentRemainingTimerSeconds = mDurationSeconds.getValue()
            var inputAdjustmentState: RemainingTimeChangeState? = null
            if (currentRemainingTimerSeconds != null) {
                val lockingBehavior = mAssociatedTimerTemplate.value?.lockingActionAllowed?: LockingActionAllowed.TimeDecrease
                val timeIncreaseAllowed = (lockingBehavior.flag and LockingActionAllowed.TimeIncrease.flag) != 0

                // Reference value: the saved timer's remaining time when editing, else the
                // template duration, or 0 without a template.
                val minSeconds =
                        if(editing) originalDuration else mAssociatedTimerTemplate.value?.duration?:0

                // The first and third flags are true below the reference or when increases are
                // allowed; the second and fourth are true above 60 s. E.g. reference 600, no
                // increase, duration 600 gives false, true, false, true.
                inputAdjustmentState = RemainingTimeChangeState(
                        currentRemainingTimerSeconds < minSeconds || timeIncreaseAllowed,
                        currentRemainingTimerSeconds > MIN_REMAINING_TIME_IN_SECONDS,
                        currentRemainingTimerSeconds < minSeconds || timeIncreaseAllowed,
                        currentRemainingTimerSeconds > MIN_REMAINING_TIME_IN_SECONDS
                )
            }
            // setValue may only be called on the main thread, so other threads post instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mRemainingTimerAllowed.value = inputAdjustmentState
            } else {
                mRemainingTimerAllowed.postValue(inputAdjustmentState)
            }
        }
    }

    /**
     * Clamps a requested duration: above the reference it is pulled back to the reference unless
     * increases are allowed; at or below the reference, any value up to 60 becomes 60. E.g. new
     * timer, template 600, no increase: 900 gives 600, 30 gives 60, 300 stays.
     */
    @MainThread
    fun setTime(newDuration: Int){
        var filteredNewTime = newDuration

        // While the duration is unset the request is stored unclamped.
        if(mDurationSeconds.value != null) {

            val lockingBehavior = mAssociatedTimerTemplate.value?.lockingActionAllowed ?: LockingActionAllowed.TimeDecrease
            val timeIncreaseAllowed = (lockingBehavior.flag and LockingActionAllowed.TimeIncrease.flag) != 0

            val minSeconds = if (editing) originalDuration else mAssociatedTimerTemplate.value?.duration ?: 0

            if (filteredNewTime > minSeconds) {
                if(!timeIncreaseAllowed){
                    filteredNewTime = minSeconds
                }
            } else if (filteredNewTime <= MIN_REMAINING_TIME_IN_SECONDS) {
                filteredNewTime = MIN_REMAINING_TIME_IN_SECONDS
            }

            // The clamped duration becomes a new end counted from now, which the tick then counts
            // down through localDuration.
            if (editing) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.SECOND, filteredNewTime)
                localEndDate = calendar.time
            }
        }
        mDurationSeconds.value = filteredNewTime
        validateDuration()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the tick so no further updates are posted after the model is cleared.
        timer.cancel()
        timer.purge()
    }

    fun setName(timerName: String?) {
        mTimer.displayName = timerName
    }

    fun setEndActionMessage(value: String?) {
        mTimer.endActionMessage = value
    }

    fun setPrintingEnabled(value: Boolean) {
        mTimer.printLabelByDefault = value
    }

    fun setNotifyOnAllDevices(value: Boolean) {
        mTimer.notifyOnAllDevices = value
    }

    /**
     * The step helpers all route through setTime so its clamps apply, and do nothing while the
     * duration is unset.
     */
    fun incrementHours() {
        val currentRemainingTimerSecond = mDurationSeconds.value
        if(currentRemainingTimerSecond != null){
            setTime(currentRemainingTimerSecond + ONE_HOUR_IN_SECONDS)
        }
    }

    fun incrementMinutes() {
        val currentRemainingTimerSecond = mDurationSeconds.value
        if(currentRemainingTimerSecond != null){
            setTime(currentRemainingTimerSecond + ONE_MINUTE_IN_SECONDS)
        }
    }

    fun decrementMinutes() {
        val currentRemainingTimerSecond = mDurationSeconds.value
        if(currentRemainingTimerSecond != null){
            setTime(currentRemainingTimerSecond - ONE_MINUTE_IN_SECONDS)
        }
    }

    fun decrementHours() {
        val currentRemainingTimerSecond = mDurationSeconds.value
        if(currentRemainingTimerSecond != null){
            setTime(currentRemainingTimerSecond - ONE_HOUR_IN_SECONDS)
        }
    }

    private fun validate(): Set<TimerValidationIssue> {
        // Insertion order is kept, so NameEmpty comes before EndMessageEmpty.
        val issues: MutableSet<TimerValidationIssue> = LinkedHashSet<TimerValidationIssue>()

        if (mTimer.displayName.isNullOrBlank()) {
            issues.add(TimerValidationIssue.NameEmpty)
        }
        // An end message is required only for custom templates.
        if (mAssociatedTimerTemplate.value?.isCustomTimerTemplate == true) {
            if (mTimer.endActionMessage.isNullOrBlank()) {
                issues.add(TimerValidationIssue.EndMessageEmpty)
            }
        }
        return issues.toSet()
    }

    fun save(){
        if(mAssociatedTimerTemplate.value != null) {
            val issues = validate()
            if(issues.isEmpty()) {
                val employeeName = sessionManager.getSessionOperatorName()
                if (editing == true) {
                    // Editing keeps the original start date and only moves the end to now plus the
                    // current duration.
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTime(Date())
                    val duration = mDurationSeconds.value
                    if(duration != null) {
                        calendar.add(Calendar.SECOND, duration)
                        mTimer.endDate = calendar.time
                    }
                    mTimer.employeeName = employeeName
                    repository.updateTimer(mTimer)
                } else {
                    // A new timer starts now and ends the current duration later.
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTime(Date())
                    mTimer.startDate = calendar.time

                    val duration = mDurationSeconds.value
                    if(duration != null) {
                        calendar.add(Calendar.SECOND, duration)
                        mTimer.endDate = calendar.time
                    }
                    mTimer.employeeName = employeeName
                    repository.insertTimer(mTimer)
                }
                // The stored timer info is read back by id and handed to AlarmManagerHelper.import
                // only when found.
                val timerInfo = repository.getTimerInfo(mTimer.id)
                if (timerInfo != null) {
                    AlarmManagerHelper.import(timerInfo)
                }
            }
            // Published whether or not the save happened; an empty set means it did. Nothing is
            // published without a template.
            mOnSave.value = Event(issues)
        }
    }
}
