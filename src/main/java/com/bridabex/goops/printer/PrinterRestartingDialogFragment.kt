/*
 * Shows a dialog whose retry button stays disabled and half transparent while a one-second
 * countdown runs, then becomes enabled when the countdown ends. Tapping retry notifies
 * retryPairingListener and dismisses the dialog. The remaining seconds are saved and restored when
 * the dialog is recreated, so a rebuilt dialog continues from the saved count instead of starting
 * again at 60.
 */
package com.bridabex.goops.printer

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds

class PrinterRestartingDialogFragment : DialogFragment() {

    /**
     * Whole seconds still to wait. It starts at 60 and is rewritten on every tick, so
     * onSaveInstanceState always stores the latest value.
     */
    private var secondsRemaining: Long = 60
    private var countDownTimer: CountDownTimer? = null
    var retryPairingListener: OnRetryPairingListener? = null

    interface OnRetryPairingListener {
        fun onRetryPairingClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.printer_restarting_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.CustomDialogTheme)
        savedInstanceState?.let {
            secondsRemaining = it.getLong("secondsRemaining", 60)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeIcon: ImageView = view.findViewById(ResourceIds.close_icon)
        val timerText: TextView = view.findViewById(ResourceIds.timer_text)
        val retryButton: Button = view.findViewById(ResourceIds.retry_button)

        closeIcon.setOnClickListener {
            dismiss()
        }

        retryButton.setOnClickListener {
            // The listener is optional; when none is set, retry only dismisses the dialog.
            retryPairingListener?.onRetryPairingClicked()
            dismiss()
        }

        // Initially disable the retry button and make it ghost
        retryButton.isEnabled = false
        retryButton.alpha = 0.5f

        startCountdown(timerText, retryButton)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("secondsRemaining", secondsRemaining)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so its callbacks no longer update views from a destroyed layout.
        countDownTimer?.cancel()
    }

    private fun startCountdown(timerTextView: TextView, retryButton: Button) {
        // The total span is secondsRemaining in milliseconds, ticking every 1000 ms; with 60
        // seconds left this is 60000 ms.
        countDownTimer = object : CountDownTimer(secondsRemaining * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59990 ms left gives 59 seconds.
                secondsRemaining = millisUntilFinished / 1000
                timerTextView.text = getString(StringResources2.printer_countdown_timer, secondsRemaining)
            }

            // Runs once the span has elapsed: it hides the timer text and restores the button to
            // enabled at full opacity.
            override fun onFinish() {
                timerTextView.text = ""
                timerTextView.visibility = View.GONE
                retryButton.isEnabled = true
                retryButton.alpha = 1.0f
            }
        }.start()
    }
}
