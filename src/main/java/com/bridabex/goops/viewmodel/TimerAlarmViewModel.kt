/*
 * Drives an alarm screen for finished timers: on creation it shows the dismissable timer with the
 * latest end date and starts the alarm sound chosen in settings. The UI sends Mute, Dismiss,
 * Delete and Refresh events through handleEvent, which stops or replays the sound, updates the
 * timer through the repository and reloads the shown timer. getDismissState combines the shown
 * timer and a pending-dismiss flag into one signal that is true only when no timer remains and no
 * dismiss is pending. The ringtone is stopped when the ViewModel is cleared.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridabex.goops.RawResources
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.subventory.utilities.AppLogger
import java.io.File

class TimerAlarmViewModel constructor(
        private val context: Context,
        private val timerRepository: TimerRepository
) : ViewModel() {
    private val tag = "TimerDismissibleViewModel"
    /**
     * Settings values found here are bundled sounds; any other non-empty setting is treated as a
     * file name in the alarms directory.
     */
    private val alarmSoundResources = mapOf(
            "alarm1" to RawResources.alarm1,
            "alarm2" to RawResources.alarm2,
            "alarm3" to RawResources.alarm3,
            "alarm4" to RawResources.alarm4
    )

    private var ringtone: Ringtone? = null

    private val _timers = MutableLiveData<TimerInfo?>()
    val timers: LiveData<TimerInfo?> get() = _timers

    /**
     * Set by requestDismiss and cleared by cancelDismiss; while true, getDismissState stays false
     * even after the last timer is gone.
     */
    private val alarmPending = MutableLiveData<Boolean>().apply { value = false }

    private val _timerCount = MutableLiveData<Int>()
    val timerCount: LiveData<Int> get() = _timerCount

    private val _muted = MutableLiveData<Boolean>().apply { value = false }
    val muted: LiveData<Boolean> get() = _muted

    // Crashlytics
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Timers load before the ringtone is created and played, so the alarm starts sounding as soon
     * as the ViewModel is constructed.
     */
    init {
        reloadTimers(true)
        initRingtone()
    }

    /**
     * Each call builds a new MediatorLiveData; each source re-checks the same condition against
     * the other's current value, e.g. timers turning null while alarmPending is false emits true,
     * but with alarmPending true it emits false until cancelDismiss.
     */
    fun getDismissState(): MediatorLiveData<Boolean> {
        val mediatedLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
        mediatedLiveData.addSource(timers) {
            mediatedLiveData.value = it == null && alarmPending.value == false
        }
        mediatedLiveData.addSource(alarmPending) {
            mediatedLiveData.value = it == false && timers.value == null
        }
        return mediatedLiveData
    }

    fun cancelDismiss() {
        alarmPending.value = false
    }

    fun requestDismiss() {
        alarmPending.value = true
    }

    /**
     * Both repository calls receive null when no timer is shown; the employee is assigned before
     * the timer is saved.
     */
    fun persistTimer() {
        timerRepository.assignEmployee(timers.value?.timer)
        timerRepository.saveTimer(timers.value?.timer)
    }

    /**
     * Stops playback before dropping the reference so a looping alarm does not keep sounding after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopRingtone()
        ringtone = null
    }

    // Event Handling
    sealed class Event {
        object Mute : Event()
        object Dismiss : Event()
        object Delete : Event()
        object Refresh : Event()
    }

    /**
     * Dismiss passes the repository's restarted TimerInfo to callback; callback is never called
     * for other events or when no timer is shown.
     */
    fun handleEvent(
            event: Event,
            callback: ((TimerInfo?) -> Unit)? = null
    ): Unit? {
        return when (event) {
            is Event.Mute -> {
                // Muted is set before stopping, so observers see the muted state even if stop
                // throws.
                _muted.value = true
                AppLogger.logScreenEvent(
                        "Muting timer",
                        tag, ""
                )
                try {
                    ringtone?.stop()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    logError(
                            "Failed to mute timer",
                            ex
                    )
                }
            }
            is Event.Dismiss -> {
                // Dismiss and Delete force a reload so the next dismissable timer replaces the
                // handled one, or timers becomes null when none remain.
                timers.value?.let {
                    val newTimerInfo = timerRepository.restartTimer(timerInfo = it, finishTimer = true)
                    callback?.invoke(newTimerInfo)
                }
                // Advance to the next
                reloadTimers(true)
            }
            is Event.Delete -> {
                timers.value?.let { timerRepository.finishTimerInfo(it) }
                reloadTimers(true)
            }
            is Event.Refresh -> {
                // Refresh reloads without force, so only the count is updated and the shown timer
                // is kept unless none is shown.
                AppLogger.logScreenEvent("Event Refresh", tag, "")
                // Replays only when not already playing, which also clears muted; with a null
                // ringtone muted is still reset but nothing plays.
                if (ringtone == null || ringtone?.isPlaying != true) {
                    _muted.value = false
                    AppLogger.logScreenEvent(
                            "Playing alarm",
                            tag, ""
                    )
                    try {
                        ringtone?.play()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        logError(
                                "Crash when attempting to play alarm upon Event.Refresh",
                                ex
                        )
                    }
                }

                // Reload
                reloadTimers()
            }
        }
    }

    // Helpers
    private fun reloadTimers(forceReload: Boolean = false) {
        // The count is updated on every call, even when the shown timer is kept.
        val dismissable = timerRepository.getDismissableTimers()
        _timerCount.value = dismissable.size
        if(timers.value == null || forceReload) {
            // Sorts by end date descending: for end dates 10:00 and 10:05, compareValues(o2, o1)
            // puts 10:05 first, and null timers or end dates sort last because compareValues ranks
            // null lowest.
            val sorted = dismissable.sortedWith { o1, o2 ->
                compareValues(
                        o2.timer?.endDate,
                        o1.timer?.endDate
                )
            }
            // An empty list yields null, which getDismissState reads as no timer left.
            _timers.value = sorted.firstOrNull()
        }
    }

    @Suppress("DEPRECATION")
    private fun initRingtone() {
        val appDir: String =
                AppStorage.getAlarmsDirectory(
                        context,
                        true
                )
        AppLogger.logScreenEvent(
                "Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED  = ${
                    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                }",
                tag, ""
        )
        // Stops any ringtone from an earlier call before the reference is replaced.
        stopRingtone()
        // No setting keeps the system default alarm URI; a key of alarmSoundResources uses the
        // bundled raw resource; otherwise a file of that name in the alarms directory is used if
        // it exists, else the default stays.
        val userAlertSound = SettingsStore.getString("USER_DEFAULTS_ALARM_SOUND")
        var soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        if (!(userAlertSound.isNullOrEmpty())) {
            // Default tone or custom.
            if (alarmSoundResources.containsKey(userAlertSound)) {
                alarmSoundResources[userAlertSound]?.let { mSoundFileId ->
                    soundUri = Uri.parse("android.resource://" + SubWayApplication.appContext.packageName + "/" + mSoundFileId)
                }
                crashlytics.log("CustomSoundUriFromFileName = $soundUri")
            } else {
                val soundFile = File(appDir, userAlertSound)
                if (soundFile.exists()) {
                    soundUri = Uri.fromFile(soundFile)
                    crashlytics.log("CustomSoundUri = $soundUri")
                }
            }
        }
        crashlytics.log("soundUri = $soundUri")

        // Create the new instance.
        try {
            // Any exception while building the ringtone leaves ringtone null, so later play, stop
            // and mute calls do nothing.
            val alarmRingtone = RingtoneManager.getRingtone(SubWayApplication.appContext, soundUri)
            alarmRingtone.audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            // setLooping exists only from Android P, so older devices keep the ringtone's default
            // playback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                alarmRingtone.isLooping = true
            }
            ringtone = alarmRingtone
            logError(
                    "Successfully created alarm ringtone instance"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            logError(
                    "Failed to create AlarmRingtone instance",
                    ex
            )
            ringtone = null
        }
        // Playing is guarded separately, so a play failure is logged apart from a creation failure
        // and the ringtone is kept for later Refresh attempts.
        if(ringtone != null) {
            try {
                ringtone?.play()
            } catch (ex: Exception) {
                ex.printStackTrace()
                logError(
                        "Exception when attempting to play the AlarmRingtone",
                        ex
                )
            }
        }
    }

    /**
     * Exceptions from stop are logged and swallowed so onCleared and initRingtone carry on.
     */
    private fun stopRingtone() {
        try {
            // Stop a possibly already running ringtone.
            ringtone?.stop()
        } catch (ex: Exception) {
            logError(
                    "The media player crashed when attempting to stop/release.",
                    ex
            )
        }
    }

    /**
     * Helper to log exceptions.
     */
    private fun logError(
            err: String,
            ex: Exception? = null
    ) {
        // Each call records a new exception tagged with the message, then the original exception
        // when given, and also logs the message as a screen event.
        crashlytics.recordException(Exception("Timer: $err"))
        ex?.let { crashlytics.recordException(it) }
        AppLogger.logScreenEvent(
                err,
                tag, ""
        )
    }
}
