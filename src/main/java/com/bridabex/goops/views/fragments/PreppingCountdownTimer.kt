/*
 * Drives the home screen's prepping countdown. Each tick advances the fragment's running time,
 * recomputes the time left on an in-progress state and updates the menu entries at position 1.
 * When the countdown finishes, the fragment is reset to idle.
 */
package com.bridabex.goops.views.fragments

import android.os.CountDownTimer
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.PreppingThawingState

internal class PreppingCountdownTimer(millisInFuture : Long, val fragment: HomeFragment, countDownInterval : Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        fragment.setRunningTime(null)
        fragment.configurePreppingTimer()
        AppLogger.logMessage("SMALL_HOME_ICON_BUG - configurePreppingRunningTimer() - on finish")
        fragment.refreshPrepping()
        fragment.setPreppingState(PreppingThawingState.Idle())
    }

    override fun onTick(millisUntilFinished: Long) {
        // Running time grows by the tick interval rather than by millisUntilFinished, so it stays
        // null if no run was started.
        fragment.setRunningTime(fragment.getRunningTime()?.plus(fragment.getTickInterval()))
        val runningTime = fragment.getRunningTime()
        if (runningTime == null) {
            return
        }
        // With 15 prepping minutes, 60000 ms per minute and 120000 ms already run, this gives
        // 900000 − 120000 = 780000 ms left.
        val timeLeft = (((fragment.getPreppingMinutes() ?: 0) * fragment.getMinuteMillis()) - (runningTime))
        val state = fragment.getPreppingState() as? PreppingThawingState.InProgress ?: return
        state.timeLeft = timeLeft
        fragment.getMenuItems()
            ?.filter { it.menuPosition == 1 }
            ?.forEach { it.runningTimeInMilliseconds = fragment.getRunningTime() }
        AppLogger.logMessage("SMALL_HOME_ICON_BUG - configurePreppingRunningTimer() - in progress")
        fragment.refreshPrepping()
    }
}
