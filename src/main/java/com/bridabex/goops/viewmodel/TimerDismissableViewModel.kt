/*
 * Drives an alarm screen for timers the repository reports as dismissable. On construction it
 * clears the mute flag, picks the current timer and starts a looping alarm sound. The UI sends
 * Event values to handleEvent: Restart and Acknowledge hand the current timer to the repository
 * and reload, Mute pauses the player, and Refresh resumes playback if it has stopped. The player
 * is created in init, so it exists before any event arrives, and it is stopped and released in
 * onCleared.
 */
package com.bridabex.goops.viewmodel

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.SyncedUserDefaults

import java.io.File

class TimerDismissableViewModel(private val repository: TimerRepository): ViewModel() {
    /**
     * Assigned by startPlaying during init; handleEvent and onCleared use it after that.
     */
    private lateinit var player: MediaPlayer
    sealed class Event {
        object Restart : Event()
        object Acknowledge : Event()
        object Mute : Event()
        object Refresh : Event()
    }
    private val localCurrentInfo: MutableLiveData<TimerInfo> = MutableLiveData()

    private val localcurrentOnHoldCount: MutableLiveData<Int> = MutableLiveData()
    private val localIsMuted: MutableLiveData<Boolean> = MutableLiveData()

    val currentInfo: LiveData<TimerInfo> = localCurrentInfo
    val currentOnHoldCount: LiveData<Int> = localcurrentOnHoldCount
    val isMuted: LiveData<Boolean> = localIsMuted

    init {
        localIsMuted.value = false
        // Passing true picks the newest timer here rather than relying on localCurrentInfo still
        // being null.
        loadData(true)
        startPlaying()
    }

    override fun onCleared() {
        super.onCleared()

        player.stop()
        player.release()
    }

    private fun startPlaying() {
        // directory holding the custom alarm sound files
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS).absolutePath)
        dir.mkdir()
        Log.d("timer","Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED  = ${Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED}")
        val soundFileName = SyncedUserDefaults.getString("USER_DEFAULTS_ALARM_SOUND")
        var soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) // fallback

        // The stored file is used only when a name is set and that file exists in the alarms
        // directory; otherwise the system default alarm URI stays in place.
        if (!soundFileName.isNullOrEmpty()) {
            val file = File(dir, soundFileName)

            if (file.exists()) {
                soundUri = Uri.parse(file.absolutePath)
            }
        }

        Log.d("timer","soundUri  = $soundUri")

        val context = SubWayApplication.getAppContext()

        player = MediaPlayer.create(context, soundUri)
        // Looping keeps the sound going until a Mute event pauses it or onCleared stops it.
        player.isLooping = true
        player.start()
    }

    /**
     * The on-hold count is always updated. The current timer is replaced only when none is set yet
     * or assignCurrent is true. With end dates of 10:00, 12:00 and null, the descending sort puts
     * 12:00 first and null last, so the 12:00 timer becomes current. An empty list sets the
     * current timer to null.
     */
    private fun loadData(assignCurrent: Boolean = false) {
        var consolidatedDismissableTimerInfo = repository.getDismissableTimers()

        localcurrentOnHoldCount.value = consolidatedDismissableTimerInfo.size

        if (localCurrentInfo.value == null || assignCurrent) {
            consolidatedDismissableTimerInfo = consolidatedDismissableTimerInfo.sortedByDescending { it.timer?.endDate }

            localCurrentInfo.value = if (consolidatedDismissableTimerInfo.count() > 0) {
                consolidatedDismissableTimerInfo[0]
            } else {
                null
            }
        }
    }

    fun handleEvent(event: Event) {
        when (event) {
            is Event.Restart -> {
                // With no current timer, nothing reaches the repository, but the reload still runs
                // and updates the count.
                currentInfo.value
                    ?.let {
                        repository.restartTimer(it, true)
                    }
                loadData(true)
            }
            is Event.Acknowledge -> {
                currentInfo.value
                    ?.let {
                        repository.finishTimerInfo(it)
                    }
                loadData(true)
            }
            is Event.Mute -> {
                localIsMuted.value = true
                player.pause()
            }
            is Event.Refresh -> {
                // The player only stops playing after Mute, so this resumes sound and clears the
                // flag once a refresh follows a mute.
                if (!player.isPlaying) {
                    localIsMuted.value = false
                    player.start()
                }
                // The default false keeps the timer already on screen and refreshes only the
                // count, unless no timer is set yet.
                loadData()
            }
        }
    }
}
