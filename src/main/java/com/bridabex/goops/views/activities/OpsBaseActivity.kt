package com.bridabex.goops.views.activities

import android.os.CountDownTimer
import com.bridabex.goops.locale.LocaleManager
import java.util.concurrent.TimeUnit

abstract class OpsBaseActivity {

    protected abstract fun clearSessionData()

    protected abstract fun logSessionTime(formattedTime: String, millisUntilFinished: Long)

    class Countdown(countDownInterval: Long, private val activity: OpsBaseActivity, millisInFuture: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            activity.clearSessionData()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Minutes left over after the whole hours, not seconds; e.g. 5,400,000 ms gives 90 -
            // 60 = 30.
            val secondsLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))

            // Under one minute with seconds remaining shows minutes:seconds, so 45,000 ms reads
            // "00:45".
            val timeDiff: Pair<Long, Long> = if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) == 0L && secondsLeft == 0L && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 > 0) {
                Pair(secondsLeft, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            }
            else {
                // Otherwise hours:minutes; minutes round up only when zero with seconds left, so
                // 3,630,000 ms reads "01:01" but 90,000 ms reads "00:01".
                Pair(TimeUnit.MILLISECONDS.toHours(millisUntilFinished), if (secondsLeft == 0L && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 > 0) secondsLeft + 1 else secondsLeft)
            }

            val timeLeft = String.format(LocaleManager.currentLocale(), "%02d:%02d", timeDiff.first, timeDiff.second)
            activity.logSessionTime(timeLeft, millisUntilFinished)
        }

    }
}
