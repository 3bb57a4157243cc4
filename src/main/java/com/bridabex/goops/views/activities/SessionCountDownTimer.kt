/*
 * Counts down a session and calls the activity's onSessionTimeout when it ends. Each tick formats
 * the remaining time and sends it to the activity's log, the session view model, the labels
 * fragment reload and the summary text.
 */
package com.bridabex.goops.views.activities

import android.content.res.ColorStateList
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import com.bridabex.goops.ColorResourceIds
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Locale
import java.util.concurrent.TimeUnit

class SessionCountDownTimer(
    countDownInterval: Long,
    private val activity: SubOpsMainActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.onSessionTimeout()
    }
    override fun onTick(millisUntilFinished: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // The same "%02d:%02d" pattern holds minutes:seconds only under an hour with leftover
        // seconds. Otherwise it holds hours:minutes, with minutes rounded up when zero. For
        // example, 125000 ms gives 0 h, 2 min and 125 % 60 = 5, so "02:05". 3630000 ms gives 1 h,
        // 0 min and 30 s, so "01:01". 60000 ms has 0 leftover seconds, so "00:01" means one
        // minute.
        val finalTime =
            if (hours == 0L && minutes == 0L && seconds % 60 > 0) {
                Pair(minutes,seconds % 60)
            } else {
                Pair(hours, if (minutes == 0L && seconds % 60 > 0) minutes + 1 else minutes)
            }
        val sessionTime = String.format(Locale.US,"%02d:%02d", finalTime.first, finalTime.second)
        // Updating session time UI
        activity.logSessionTime(sessionTime,millisUntilFinished)

        activity.getSessionViewModel().select(
            AppSharedPreferences.get(activity).getOperatorName(),
            sessionTime,
            millisUntilFinished
        )

        //custom fragment dialog ui change on duration change
        activity.customLabelsFragment?.reloadLabels()

        // Under five minutes the icon tint and text colour switch to the low-time colours; this
        // class never switches them back.
        if (millisUntilFinished < 300000) {
            activity.menuUserSessionView?.setUserImageTint(ColorStateList.valueOf(ContextCompat.getColor(activity, ColorResourceIds.toolbar_session_time_low_icon_tint)))
            activity.menuUserSessionView?.setUserTextColor(ContextCompat.getColor(activity, ColorResourceIds.toolbar_session_time_low))
        }
        activity.summaryTextView?.text = sessionTime
    }
}
