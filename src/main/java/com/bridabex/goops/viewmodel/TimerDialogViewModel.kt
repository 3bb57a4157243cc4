/*
 * Holds the state of a dialog that either creates a timer or edits a stored one, and turns hour
 * and minute adjustments into a saved timer with an armed alarm. The init block loads the stored
 * timer or builds a new one. It then looks up the effective template and its brand associations,
 * seeds remainingSeconds, and starts a one-second ticker. Every tick and every user adjustment
 * ends in publishUiState, which works out from the locking flags which increment and decrement
 * controls are enabled. saveTimer validates the input, sets the end date to now plus
 * remainingSeconds, writes through the repository and arms the alarm; onCleared stops the ticker.
 */
package com.bridabex.goops.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.database.entity.LockingActionAllowed
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.dao.BrandTimerMenuItemAssocDao
import com.bridabex.goops.database.kiosk.dao.TimerAssignedItemAssocDao
import com.bridabex.goops.database.kiosk.hasEmployeeField
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.OnceValue
import com.bridabex.goops.utilities.isWithinMinutes
import java.util.Calendar
import java.util.Date
import java.util.TimerTask
import java.util.UUID
import java.util.Timer as JTimer

// State holder for the timer create/edit dialog.
class TimerDialogViewModel(
    private val repository: TimerRepository,
    private val brandTimerMenuItemAssocDao: BrandTimerMenuItemAssocDao,
    private val timerAssignedItemAssocDao: TimerAssignedItemAssocDao,
    templateId: String? = null,
    timerId: String? = null,
) : ViewModel() {

    /**
     * Assigned only in init, from the template that matches the timer's effective templateId. When
     * no template is found it stays null, so saveTimer returns null and the lock logic falls back
     * to TimeDecrease.
     */
    private var _template: MutableLiveData<TimerTemplate?>
    val template: LiveData<TimerTemplate?> get() = _template

    private val _uiState = MutableLiveData<RemainingTimeChangeState?>()
    val uiState: LiveData<RemainingTimeChangeState?> get() = _uiState

    /**
     * Supplies the employee name that saveTimer stamps on the timer, for both create and edit.
     */
    private val employeeSource: SessionManager
    /**
     * A snapshot taken at construction; setDisplayName changes the timer but never updates this
     * LiveData.
     */
    val displayName: LiveData<String?>
    /**
     * Seconds the timer will run from now. It stays null until a template is found, and the first
     * tick turns a null into 0. While it is null, the four increment and decrement methods do
     * nothing.
     */
    private val remainingSeconds: MutableLiveData<Int?>
    private val _selectedLabelTemplate = MutableLiveData<NomeLabelTemplate?>()
    val selectedLabelTemplate: LiveData<NomeLabelTemplate?> get() = _selectedLabelTemplate
    /**
     * Wrapped in OnceValue so that each save's result is handled once. It is published after every
     * saveTimer call that gets past the template check, with an empty set on success.
     */
    private val _validationErrors = MutableLiveData<OnceValue<Set<TimerValidationIssue>>>()
    val validationErrors: LiveData<OnceValue<Set<TimerValidationIssue>>> get() = _validationErrors

    /**
     * True only when timerId resolved to a stored timer; a null or unknown id puts the dialog in
     * create mode.
     */
    private val isEditingExistingTimer: Boolean
    private val timer: Timer

    /**
     * Wall-clock end read by secondsUntilEnd. New timers keep the construction time. Edits start
     * from timer.endDate, and setRemainingSeconds moves it after each adjustment.
     */
    private var endTime: Date
    /**
     * Background ticker that drives updateRemaining once per second until onCleared cancels it.
     */
    private val countdownTimer: JTimer

    var title: String? = null //used for both edit and create cases

    /**
     * Collects every failing check rather than stopping at the first. For example, a custom
     * template with a blank name and a null end message yields both NameEmpty and EndMessageEmpty.
     * An empty result lets saveTimer proceed.
     */
    private fun validateInputs(): Set<TimerValidationIssue> {
        val errors = mutableSetOf<TimerValidationIssue>()

        // 1. Check the timer's name
        if (timer.displayName.isNullOrBlank()) {
            errors.add(TimerValidationIssue.NameEmpty)
        }

        // 2. If this is a custom timer, check its "end message"
        if (_template.value?.isCustomTimerTemplate == true && timer.endActionMessage.isNullOrBlank()) {
            errors.add(TimerValidationIssue.EndMessageEmpty)
        }

        return errors.toSet()
    }

    init {
        _selectedLabelTemplate.value = null

        val existingTimer = timerId?.let { repository.getTimer(it) }
        isEditingExistingTimer = existingTimer != null

        employeeSource = SessionManager(SubWayApplication.getAppContext())

        // A new timer gets a random UUID, creation and update timestamps of now, and the demo-mode
        // store number.
        timer =
            existingTimer ?: Timer().apply {
                id = UUID.randomUUID().toString()
                createdDateLong = Date().time
                updatedDateLong = Date().time
                storeNumber = DemoModeManager.getStoreNumber(
                    SubWayApplication.getAppContext()
                ) ?: ""
            }

        // one-time snapshot
        displayName = MutableLiveData<String?>().apply { value = timer.displayName }

        //==============================================================
        // observable state for the UI
        //==============================================================
        // LiveData handles the change-listening and threading for us.
        _template = MutableLiveData<TimerTemplate?>()
        endTime = Date()
        remainingSeconds = MutableLiveData()
        // start with everything disabled
        _uiState.value = RemainingTimeChangeState(
            /* incrementHourAllowed */ false,
            /* decrementHourAllowed */ false,
            /* incrementMinuteAllowed */ false,
            /* decrementMinuteAllowed */ false
        )

        countdownTimer = JTimer()

        // Override the template ID when one is given.
        if (templateId != null) {
            // Runs before the template lookup, so a given templateId also switches the template of
            // an existing timer being edited.
            timer.templateId = templateId
        }

        // Everything below reads this effective template: menuItemId, the item keys and the
        // starting remainingSeconds.
        val tmpl = repository.getTemplate(timer.templateId)
        if (tmpl != null) {
            // Publish the fetched template to our reactive LiveData
            _template.value = tmpl
            // Overwritten on every construction, edits included. It is null when the template has
            // no brandTemplateId or no brand timer matches it.
            timer.menuItemId =
                tmpl.brandTemplateId?.let {
                    brandTimerMenuItemAssocDao.getBrandTimer(it)?.variantParentId
                }

            tmpl.brandTemplateId?.let { brandTemplateId ->
                // Look up the timer→item mapping once
                timerAssignedItemAssocDao.getTimerItemAssocByTimer(brandTemplateId)?.let { assoc ->
                    // Copy exactly the three fields we need
                    timer.itemKey = assoc.itemKey
                    timer.sizeKey = assoc.sizeKey
                    timer.itemVariantParentKey = assoc.variantParentId
                }
            }

            // If we are EDITING, initialize from the remaining time.
            // For a NEW timer, initialize from the template's full duration.
            remainingSeconds.value =
                if (isEditingExistingTimer) {
                    secondsUntilTimerEnd()
                } else {
                    tmpl.duration
                }
        }

        // capture the wall‑clock moment we expect the timer to finish.
        // We only do this when editing an existing timer.
        if (isEditingExistingTimer) {
            // Only edits take the stored end time; updateRemaining reads endTime only when
            // editing.
            endTime = timer.endDate
        }

        // tick once per second, starting immediately
        countdownTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { updateRemaining() }
            }
        }, 0L, ONE_SECOND_IN_MILLIS)
    }

    // This function determines the time to display on screen.
    private fun updateRemaining() {
        // For new timers the value is left as it is and the tick only republishes the UI state.
        // For edits it is clamped to the time really left, which produces the countdown: 600 now
        // becomes 599 one second later.
        var liveRemain = remainingSeconds.value ?: 0

        if (isEditingExistingTimer) {
            // cap by LockingActionAllowed (already seconds)
            val lockInfo: LockingActionAllowed = _template.value?.lockingActionAllowed
                ?: LockingActionAllowed.TimeDecrease

            // Tests the TimeIncrease bit of the template's flag, defaulting to TimeDecrease when
            // there is no template. If increase is permitted, the cap is endTime, which
            // setRemainingSeconds pushes later, so an increase survives the next tick. Otherwise
            // the cap is the stored end date, so the value never exceeds the original end.
            val capSecs: Int = if (lockInfo.flag and LockingActionAllowed.TimeIncrease.flag != 0) {
                secondsUntilEnd()               // end-time awareness
            } else {
                secondsUntilTimerEnd()          // never go over the stored end time of the timer
            }

            if (liveRemain > capSecs) liveRemain = capSecs
        }

        // Handed to the main thread, so a change the user made since is read, not overwritten.
        remainingSeconds.value = liveRemain
        publishUiState()
    }

    // returns the number of seconds left until the end time of
    // this timer
    // only meant to be used when editing an existing timer. Does not account for locking action allowed
    private fun secondsUntilEnd(): Int {
        val now = Date().time
        val msLeft = endTime.time - now
        // Integer division truncates: 1,500 ms left gives 1 second, and a past end time gives 0.
        return if (msLeft > 0) (msLeft / 1_000).toInt() else 0
    }

    private fun secondsUntilTimerEnd(): Int {
        // Measured against the stored end date, which saveTimer rewrites only when the timer is
        // saved.
        val secsLeft = (timer.endDate.time - Date().time) / ONE_SECOND_IN_MILLIS
        return if (secsLeft > 0) secsLeft.toInt() else 0
    }

    private fun isFeatureEnabled(): Boolean {
        // Both the flavor check and the setting must hold for the employee list to matter in
        // canAssignEmployee.
        return AppFlavor.hasStoredSubwayValue() && AppSettings.isEmployeeAssignmentEnabled()
    }

    val printingBehavior: PrintingBehavior
        get() {
            // Custom templates use the timer's own choice from setPrintingBehavior. Built-in
            // templates use the template's behavior, falling back to AtStart when the template or
            // its behavior is null.
            val is_custom_timer = template.value?.isCustomTimerTemplate ?: false
            if (is_custom_timer) {
                return timer.printingBehaviorEnum
            } else {
                val builtInTimer = template.value
                val builtInBehavior = builtInTimer?.printingBehavior
                if (builtInBehavior != null) {
                    return builtInBehavior
                } else { //this should never happen, but I'm putting this here just in case
                    return PrintingBehavior.AtStart
                }
            }
        }

    fun decrementHours() {
        remainingSeconds.value?.let {
            // Subtracts 3600 seconds and leaves clamping to setRemainingSeconds. The log shows
            // whole hours, so 5400 − 3600 = 1800 is logged as 0.
            val newValue = it - (ONE_MINUTE_IN_SECONDS * ONE_MINUTE_IN_SECONDS)
            AppLogger.logScreenEvent("Decreasing number of hours to ${(newValue / ONE_MINUTE_IN_SECONDS / ONE_MINUTE_IN_SECONDS)}...", "Timer Dialog", "")
            setRemainingSeconds(newValue)
        }
    }

    fun decrementMinutes() {
        remainingSeconds.value?.let {
            val newValue = it - ONE_MINUTE_IN_SECONDS
            // Logs the minutes within the hour: 3,900 seconds is 65 minutes, logged as 5.
            AppLogger.logScreenEvent("Decreasing number of minutes to ${(newValue / ONE_MINUTE_IN_SECONDS) % ONE_MINUTE_IN_SECONDS}...", "Timer Dialog", "")
            setRemainingSeconds(newValue)
        }
    }

    fun getRemainingSeconds() : LiveData<Int?> {
        return remainingSeconds
    }

    fun getEmployeeList() : List<NomeLabelTemplate> {
        return repository.getAssignedLabels()
    }

    private fun publishUiState() {
        // only unlocked or custom templates get adjustable controls
        if (_template.value?.locked != false &&
            _template.value?.isCustomTimerTemplate != true
        ) return    // locked built-ins keep their increase/decrease controls

        val rem = remainingSeconds.value

        val state = if (rem != null) {
            // Determine effective lock info (custom timer overrides, else the template's)
            val lockInfo = if (_template.value?.isCustomTimerTemplate == true &&
                timer.actionsAllowed != null) {
                timer.tempLockingActionAllowed
            } else {
                _template.value?.lockingActionAllowed
                    ?: LockingActionAllowed.TimeDecrease
            }

            // The baseline that the controls are compared against: time to the stored end when
            // editing, the template's full duration when creating.
            val origSecs =
                if (isEditingExistingTimer)
                    secondsUntilTimerEnd()
                else
                    template.value?.duration ?: 0

            if (timer.isTemp) {                // pure preview → never enable anything
                RemainingTimeChangeState(
                    /* incrementHourAllowed */ false,
                    /* decrementHourAllowed */ false,
                    /* incrementMinuteAllowed */ false,
                    /* decrementMinuteAllowed */ false
                )
            } else {
                // For example, with a 900-second template, 600 remaining and a TimeDecrease lock,
                // increase is enabled because 600 < 900 even though the lock forbids increasing.
                val upOK = rem < origSecs || lockInfo.allowTimeIncrease

                // ➜ allow decrease if we're above the 60-second floor
                //    and the lock allows it
                val downOK = rem > 60 && lockInfo.allowTimeDecrease

                RemainingTimeChangeState(
                    /* incrementHourAllowed */   upOK,
                    /* decrementHourAllowed */   downOK                           || !isWithinMinutes(rem, origSecs),
                    /* incrementMinuteAllowed */ upOK,
                    /* decrementMinuteAllowed */ downOK || !isWithinMinutes(rem, origSecs)
                )
            }
        } else {
            null
        }

        // ── Set directly on the main thread, otherwise post ─────────────
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _uiState.value = state   // main thread
        } else {
            _uiState.postValue(state)          // background thread
        }
    }

    fun incrementHours() {
        remainingSeconds.value?.let {
            // Adds 3600 seconds before clamping. For example, a new timer from a 900-second
            // template with a TimeDecrease lock goes from 900 to 4500, and setRemainingSeconds
            // pulls it back to 900.
            val newValue = it + (ONE_MINUTE_IN_SECONDS * ONE_MINUTE_IN_SECONDS)
            AppLogger.logScreenEvent("Increasing number of hours to ${(newValue / ONE_MINUTE_IN_SECONDS / ONE_MINUTE_IN_SECONDS)}...", "Timer Dialog", "")
            setRemainingSeconds(newValue)
        }
    }

    fun incrementMinutes() {
        remainingSeconds.value?.let {
            val newValue = it + ONE_MINUTE_IN_SECONDS
            AppLogger.logScreenEvent("Increasing number of minutes to ${(newValue / ONE_MINUTE_IN_SECONDS) % ONE_MINUTE_IN_SECONDS}...", "Timer Dialog", "")
            setRemainingSeconds(newValue)
        }
    }

    fun shouldPrintLabel() : Boolean {
        // A null value is not equal to false, so it falls through to the template checks.
        val printLabel = timer.printLabelByDefault
        if (printLabel == false) {
            return false
        }
        val tmpl = template.value ?: return false

        // If no label template id -> nothing to print
        val labelId = tmpl.labelTemplateId ?: return true

        // Fetch container entity (getLabelTemplate)
        val containerEntity = repository.getLabelTemplate(labelId) ?: return true
        return containerEntity.hasEmployeeField()
    }

    // Determines whether the app settings have been activated and the employee list is not-empty.
    // If this app setting is turned off, the result is just forcingEmployee.
    fun canAssignEmployee(forcingEmployee: Boolean?): Boolean {
        // A null argument counts as not forcing. For example, with the feature on, forcing true
        // and an empty employee list, the result is false.
        val is_forcingEmployee = forcingEmployee ?: false
        return if (isFeatureEnabled()) {
            is_forcingEmployee && getEmployeeList().isNotEmpty()
        } else {
            is_forcingEmployee
        }
    }

    /**
     * Returns null when there is no template, when validation fails, or when the saved timer can't
     * be read back. For example, 900 remaining seconds at save time gives an end date of now plus
     * 900 seconds.
     */
    fun saveTimer(startMsFromNow: Boolean = true): TimerInfo? {
        var insertedTimer: TimerInfo ?= null
        val tmpl = _template.value ?: return null
        // Run the check
        val errors = validateInputs()

        if (errors.isEmpty()) {
            // All inputs are valid, proceed with saving
            val employeeName = employeeSource.employeeName

            if (isEditingExistingTimer) {
                val rightNow = Calendar.getInstance().also { it.time = Date() }
                // If remainingSeconds is null, the stored end date is left unchanged; the start
                // date is never touched when editing.
                remainingSeconds.value?.let { secs ->
                    rightNow.add(Calendar.SECOND, secs)
                    timer.endDate = rightNow.time
                }

                timer.employeeName = employeeName
                repository.updateTimer(timer)
                AppLogger.logScreenEvent("Updating timer ${timer.displayName}", "Custom Timer Dialog", "Timer ID is ${timer.id}")
            } else {
                // --- CREATE LOGIC ---
                val rightNow = Calendar.getInstance().also { it.time = Date() }
                timer.startDate = rightNow.time
                remainingSeconds.value?.let { secs ->
                    rightNow.add(Calendar.SECOND, secs)
                    timer.endDate = rightNow.time
                }

                timer.employeeName = employeeName
                // startTimerFromTemplate is called before the new timer row is inserted.
                repository.startTimerFromTemplate(tmpl)
                repository.insertTimer(timer)
                AppLogger.logScreenEvent("Timer name: ${timer.displayName}", "Custom Timer Dialog", "")
                if (timer.endActionMessage != null) {
                    AppLogger.logScreenEvent("Timer completion message: ${timer.endActionMessage}", "Custom Timer Dialog", "")
                }
            }

            // The alarm is armed from the TimerInfo that was read back, and only if one was found;
            // startMsFromNow is passed through unchanged.
            insertedTimer = repository.getTimerInfo(timer.id)
            insertedTimer?.let {
                TimerAlarmScheduler.armTimer(it, startMsFromNow)
            }
        } else {
            // Validation failed, log each specific reason
            for (error in errors) {
                AppLogger.logScreenEvent(error.message, "Custom Timer Dialog", "")
            }
        }
        // Published on success too, as an empty set, so observers learn the outcome of each save;
        // the early null return above skips this.
        _validationErrors.value = OnceValue(errors)

        return insertedTimer

    }

    fun setIncreaseAllowed(allowed: Boolean) {
        template.value?.let {
            val lockInfo = template.value?.lockingActionAllowed
            val newLockInfo = when (lockInfo) {
                LockingActionAllowed.TimeIncreaseAndDecrease, LockingActionAllowed.TimeIncrease -> {
                    if (allowed) LockingActionAllowed.TimeIncreaseAndDecrease
                    else LockingActionAllowed.TimeIncrease
                }
                LockingActionAllowed.TimeDecrease, LockingActionAllowed.None -> {
                    if (allowed) LockingActionAllowed.TimeDecrease
                    else LockingActionAllowed.None
                }

                else -> LockingActionAllowed.None
            }
            // Mutates the template object held in _template without re-setting the LiveData. The
            // next tick's publishUiState picks up the new lock within a second.
            it.lockingActionAllowed = newLockInfo
        }
    }

    fun setDecreaseAllowed(allowed: Boolean) {
        template.value?.let {
            val lockInfo = template.value?.lockingActionAllowed
            val newLockInfo = when (lockInfo) {
                LockingActionAllowed.TimeIncreaseAndDecrease, LockingActionAllowed.TimeDecrease -> {
                    if (allowed) LockingActionAllowed.TimeIncreaseAndDecrease
                    else LockingActionAllowed.TimeDecrease
                }
                LockingActionAllowed.TimeIncrease, LockingActionAllowed.None -> {
                    if (allowed) LockingActionAllowed.TimeIncrease
                    else LockingActionAllowed.None
                }

                else -> LockingActionAllowed.None
            }
            it.lockingActionAllowed = newLockInfo
        }
    }

    fun setDisplayName(displayName: String?) {
        timer.displayName = displayName
    }

    fun setEndActionMessage(endMessage: String?) {
        timer.endActionMessage = endMessage
    }

    fun setLabelTemplate(value: NomeLabelTemplate) {
        _selectedLabelTemplate.value = value
        timer.labelTemplateId = value.id
        // Written to both the timer and the loaded template, because shouldPrintLabel reads
        // labelTemplateId from the template.
        template.value?.labelTemplateId = value.id
    }

    fun setNotifyOnAllDevices(notify: Boolean) {
        timer.notifyOnAllDevices = notify
    }

    fun setPrintingBehavior(printingBehaviorSelected: PrintingBehavior) {
        // Stores AtStart as 0 and AtEnd as 1; any other value leaves the timer's stored behavior
        // unchanged.
        when (printingBehaviorSelected) {
            PrintingBehavior.AtStart -> {
                timer.printingBehavior = 0
            }
            PrintingBehavior.AtEnd -> {
                timer.printingBehavior = 1
            }
            else -> { //this shouldn't happen
            }
        }
    }

    fun setPrintLabelByDefault(printByDefault: Boolean) {
        timer.printLabelByDefault = printByDefault
    }

    // The entry point for all user adjustments.
    fun setRemainingSeconds(newSecs: Int) {
        // Clamps the requested value by the template's lock. TimeIncreaseAndDecrease enforces a
        // 60-second floor, and TimeIncrease raises anything at or below origSecs to origSecs.
        // TimeDecrease caps at origSecs and floors at 60, so with origSecs 900 a request of 1200
        // gives 900 and a request of 30 gives 60. When the current value is null, the request is
        // stored unclamped.
        var adjusted = newSecs
        val current = remainingSeconds.value

        if (current != null) {
            val lockInfo = _template.value?.lockingActionAllowed
                ?: LockingActionAllowed.TimeDecrease

            val origSecs = if (isEditingExistingTimer) {
                secondsUntilTimerEnd()
            } else {
                template.value?.duration ?: 0
            }

            when (lockInfo) {
                LockingActionAllowed.TimeIncreaseAndDecrease -> {
                    if (adjusted <= 1 * ONE_MINUTE_IN_SECONDS) adjusted = 1 * ONE_MINUTE_IN_SECONDS
                }
                LockingActionAllowed.TimeIncrease  -> {
                    if (adjusted <= origSecs) adjusted = origSecs
                }
                LockingActionAllowed.TimeDecrease  -> {
                    if (adjusted >= origSecs) adjusted = origSecs
                    else if (adjusted <= 1 * ONE_MINUTE_IN_SECONDS) adjusted = 1 * ONE_MINUTE_IN_SECONDS
                }
                else -> Unit   // None leaves adjusted untouched
            }

            // ── update end-time when editing an existing timer ──
            if (isEditingExistingTimer) {
                // Keeps endTime equal to now plus the new value, so the next tick's cap, when
                // increase is permitted, doesn't pull the adjustment back.
                endTime = Calendar.getInstance().apply {
                    add(Calendar.SECOND, adjusted)
                }.time
            }
        }

        // Save the calculated and possibly corrected value
        remainingSeconds.value = adjusted

        // tell the observers (Compose/Fragment) what is allowed now
        publishUiState()
    }

    override fun onCleared() {
        super.onCleared()
        // Stop the per-second ticker
        countdownTimer.cancel()
        countdownTimer.purge()
    }

    companion object {
        private const val ONE_MINUTE_IN_SECONDS: Int = 60
        private const val ONE_HOUR_IN_SECONDS: Int = ONE_MINUTE_IN_SECONDS * ONE_MINUTE_IN_SECONDS
        private const val ONE_SECOND_IN_MILLIS: Long = 1000L
        private const val MIN_REMAINING_TIME_IN_SECONDS: Int = ONE_MINUTE_IN_SECONDS
    }
}
