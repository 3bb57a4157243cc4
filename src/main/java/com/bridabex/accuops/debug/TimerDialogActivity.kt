/*
 * Shows a blocking alarm dialog for timers that have fired: it plays the default alarm ringtone
 * and lets the user acknowledge the timers one at a time. Timer ids come from intent extras in
 * onCreate, either one id or an array, and more can arrive later through onNewIntent. Each id is
 * loaded through the DAO and appended to the firedTimers queue, and the head of the queue is the
 * timer on screen. Acknowledging a timer marks its head as finished, saves it, then shows the next
 * timer or closes the dialog.
 */
package com.bridabex.accuops.debug

import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.util.Log
import com.bridabex.accuops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.TimerWithTemplate
import com.bridabex.goops.database.interfaces.TimerDao
import com.bridabex.goops.utilities.formatToTimeDefault
import kotlinx.android.synthetic.main.activity_timer_dialog.*
import java.util.LinkedList

class TimerDialogActivity : AppCompatActivity() {

    val timerDao: TimerDao = AppDatabase.getAppDatabase(this).timerDao()
    /**
     * The queue is first in, first out. The head stays in the queue while it is shown and is
     * removed only on acknowledge, so the size also counts the visible timer.
     */
    val firedTimers = LinkedList<TimerWithTemplate>()

    /**
     * The ringtone is created on first access, which is the playAlarmSound call in onCreate.
     */
    val ringtone by lazy {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        RingtoneManager.getRingtone(this@TimerDialogActivity, notification)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer_dialog)
        setFinishOnTouchOutside(false)
        playAlarmSound()

        val id = intent.getStringExtra("timerId")
        val ids = intent.getStringArrayExtra("timerIds")
        if (id != null) {
            val timer = timerDao.getInfo(id)
            if (timer != null) {
                firedTimers.offer(timer)
                show(timer)
            }
        } else if (ids != null) {
            val timers = timerDao.getInfos(ids.toList())
            if (timers.isNotEmpty()) {
                timers.forEach {
                    firedTimers.offer(it)
                }
                val headTimer = firedTimers.peek()
                show(headTimer)
            }
        }
        updatePendingAlarms()

        acknowledgeButton.setOnClickListener {
            // If nothing was queued, because the extras were missing or no rows matched, the first
            // tap just closes the dialog.
            val timer = firedTimers.poll()
            if (timer == null) {
                finish()
                return@setOnClickListener
            }
            // Status 2: finished and acknowledged
            timer.timer.runningStatus = 2

            Log.d("timer", "Acknowledge $timer")

            timerDao.update(timer.timer)

            // For example, with two timers queued, the first tap saves the head and the count
            // drops to one. The second timer is then shown, and a further tap saves it and
            // finishes.
            if (firedTimers.isEmpty()) {
                finish()
            } else {
                updatePendingAlarms()
                val headTimer = firedTimers.peek()
                show(headTimer)
            }
        }
        muteButton.setOnClickListener { stopPlaySound() }
    }

    fun show(info: TimerWithTemplate) {
        title = info.timerTemplate.templateName
        templateTitleTextView.text = info.timerTemplate.templateName
        timerExpiredTextView.text = getString(R.string.timer_expired_at_, info.timer.endDate.formatToTimeDefault())
        timerPostActionTextView.text = info.getEndActionMessage()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A pushed timer joins the tail, and the timer on screen stays shown. Only the pending
        // count changes, the sound restarts and the mute button is enabled again.
        val id = intent?.getStringExtra("timerId") ?: return
        val timer = timerDao.getInfo(id)

        Log.d("timer", "Pushing $timer")
        if (timer != null) {
            firedTimers.offer(timer)
            updatePendingAlarms()
            playAlarmSound()
        }
    }

    private fun updatePendingAlarms() {
        val count = firedTimers.size
        // The text is cleared when nothing is pending, so no zero count is shown.
        pendingAlarmCount.text = if (count > 0)  resources.getQuantityString(R.plurals.pending_alarms, count, count) else ""
    }

    /**
     * Back is ignored, and touches outside are also disabled in onCreate, so only acknowledging
     * the last timer closes the dialog.
     */
    override fun onBackPressed() {
        // Do nothing.
    }

    private fun stopPlaySound() {
        if (ringtone.isPlaying) {
            ringtone.stop()
        }
        muteButton.isEnabled = false
        muteButton.text = getString(R.string.muted)
        muteButton.background = getDrawable(R.drawable.rounded_gray_background)
    }

    private fun playAlarmSound() {
        ringtone.play()
        muteButton.background = getDrawable(R.drawable.rounded_dark_grey_bg)
        muteButton.isEnabled = true
        muteButton.text = getString(R.string.mute)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here keeps the alarm from playing on after the dialog is gone.
        stopPlaySound()
        Log.d("timer-dialog", "on destroy")
    }
}
