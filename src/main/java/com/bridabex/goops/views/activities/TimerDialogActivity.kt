/*
 * Shows a full-screen alarm dialog over the lock screen when a timer ends. It fills its views from
 * TimerAlarmViewModel LiveData: the timer's name, its end time, its end-action message and how
 * many other alarms are waiting. Throttled Rx button clicks go through handleAction. That method
 * either passes the event straight to the view model or, for timers that print a label by default,
 * launches PrintActivity before or after the event depending on PrintingBehavior. onCreate must
 * assign the view model before observeViewModel runs, and onDestroy disposes the click
 * subscriptions and clears the window flags.
 */
package com.bridabex.goops.views.activities

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import helpers.DateFormats
import com.bridabex.goops.viewmodel.TimerAlarmViewModel

import app.error.AppError

import io.reactivex.disposables.CompositeDisposable

import app.print.PrintCallback
import app.print.PrintResult

import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest

import com.bridabex.goops.manager.SessionManager

import theme2.ZYTheme

import rx.view.ViewClicks

import java.util.concurrent.TimeUnit

class TimerDialogActivity: OpsBaseActivity() {

    private lateinit var timerDismissibleViewModel: TimerAlarmViewModel
    private val disposables = CompositeDisposable()

    private var pendingAlarmCountView: TextView? = null
    private var muteButton: Button? = null
    private var restartButton: Button? = null
    private var acknowledgeButton: Button? = null
    private var templateTitleView: TextView? = null
    private var timerExpiredView: TextView? = null
    private var timerPostActionView: TextView? = null


    /**
     * throttleFirst lets the first click through and drops any more clicks within 300 ms, so a
     * double tap cannot start two events or two print jobs.
     */
    private val throttleMillis = 300L

    /**
     * Used only below Android 8.1, where window flags wake the screen and show the dialog over the
     * keyguard; newer versions use the activity methods in onCreate instead.
     */
    private fun addKeepScreenFlags() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * Runs on every version from onDestroy; clearing flags that were never set leaves the window
     * unchanged.
     */
    private fun clearKeepScreenFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * Each print callback ends here, so the dismiss requested before printing is cancelled on the
     * view model before the activity closes.
     */
    private fun dismissAndFinish() {
        timerDismissibleViewModel.cancelDismiss()
        finish()
    }

    /**
     * Picks one of three paths. Example: printLabelByDefault true, AtEnd, and acknowledge (Delete)
     * prints the current timer first and applies Delete after printing ends. AtStart prints only
     * for Dismiss (restart) and applies the event first. AtStart with Delete, every Mute or
     * Refresh, and any timer that does not print by default take the plain branch.
     */
    private fun handleAction(event: TimerAlarmViewModel.Event) {
        val info = timerDismissibleViewModel.timers.value
        // A missing timer counts as not printing, so null info always falls to the plain branch.
        val printByDefault = info?.printLabelByDefault ?: false
        val behavior = timerDismissibleViewModel.timers.value?.printingBehavior
        if (printByDefault && behavior == PrintingBehavior.AtEnd &&
            (event is TimerAlarmViewModel.Event.Delete || event is TimerAlarmViewModel.Event.Dismiss)
        ) {
            // Print the label first, then handle the event once printing ends
            timerDismissibleViewModel.persistTimer()
            // The label is built from the timer as it is before the event changes it.
            val box = SubWayApplication.printManager.getPrintableBox(timerDismissibleViewModel.timers.value, false)
            // Paired with cancelDismiss in dismissAndFinish, which every print outcome below
            // reaches.
            timerDismissibleViewModel.requestDismiss()
            PrintActivity.launch(this, PrintRequest(
                PrintAction(),
                box,
                PrintRequest.RequestOrigin.Timers,
                PrintAction2.Print
            ), object : PrintCallback {

                // Error, result and cancel all apply the event, so an acknowledge or restart still
                // takes effect when printing fails or is cancelled.
                override fun onError(error: AppError?) {
                    timerDismissibleViewModel.handleEvent(event)
                    dismissAndFinish()
                }

                override fun onResult(printResult: PrintResult) {
                    super.onResult(printResult)
                    timerDismissibleViewModel.handleEvent(event)
                    dismissAndFinish()
                }

                override fun onCancel() {
                    timerDismissibleViewModel.handleEvent(event)
                    dismissAndFinish()
                }

            })
        } else if (printByDefault && behavior == PrintingBehavior.AtStart &&
            event is TimerAlarmViewModel.Event.Dismiss
        ) {
            // Handle the event first, then print the label for the resulting timer
            timerDismissibleViewModel.handleEvent(event) { info2 ->
                if (info2 != null) {
                    // info2 is the timer after the event, so the label reflects the restarted
                    // timer; when it is null nothing prints and the dialog stays open.
                    timerDismissibleViewModel.persistTimer()
                    val box = SubWayApplication.printManager.getPrintableBox(info2, false)
                    timerDismissibleViewModel.requestDismiss()
                    PrintActivity.launch(
                        this, PrintRequest(
                            PrintAction(),
                            box,
                            PrintRequest.RequestOrigin.Timers,
                            PrintAction2.Print
                        ), object : PrintCallback {

                            // The event was already applied before printing, so these callbacks
                            // only close the dialog.
                            override fun onError(error: AppError?) {
                                dismissAndFinish()
                            }

                            override fun onResult(printResult: PrintResult) {
                                super.onResult(printResult)
                                dismissAndFinish()
                            }

                            override fun onCancel() {
                                dismissAndFinish()
                            }

                        })
                }
            }
        } else {
            timerDismissibleViewModel.handleEvent(event)
        }
    }

    private fun bindTimerInfo(info: TimerInfo) {
        templateTitleView?.text = info.name
        timerExpiredView?.let {
            it.text = getString(
                StringResources2.timer_completed_at_,
                info.timer?.endDate?.let { DateFormats.formatDateTime(it) }
            )
        }
        timerPostActionView?.text = info.getEndActionMessage()
    }

    private fun observeViewModel() {
        // Any true value closes the dialog, whichever path set it.
        timerDismissibleViewModel.getDismissState().observe(this) {
            if (it) finish()
        }
        timerDismissibleViewModel.timers.observe(this) { info ->
            if (info == null) {
                Log.d("timer", "info == null")
            } else {
                bindTimerInfo(info)
            }
        }
        // The count includes the alarm on screen. With 3, the view shows 2 more pending; with 1 or
        // less it is hidden.
        timerDismissibleViewModel.timerCount.observe(this) { count ->
            if (count != null) {
                if (count > 1) {
                    pendingAlarmCountView?.visibility = View.VISIBLE
                    pendingAlarmCountView?.text =
                        String.format(getString(StringResources2.additional_pending_alarms), count - 1)
                } else {
                    pendingAlarmCountView?.visibility = View.GONE
                }
            }
        }
        // While muted the button is disabled, so Mute cannot be sent twice; it is enabled again
        // when the view model reports unmuted.
        timerDismissibleViewModel.muted.observe(this) { mute ->
            if (mute != null) {
                if (mute) {
                    muteButton?.isEnabled = false
                    muteButton?.text = getString(StringResources2.muted)
                } else {
                    muteButton?.isEnabled = true
                    muteButton?.text = getString(StringResources2.mute)
                }
            }
        }
        acknowledgeButton?.let {
            disposables.add(
                ViewClicks.clicks(it)
                    .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // If UserRolesManager reports module "12" available and the session has
                        // expired, acknowledging waits for the session dialog's callback;
                        // otherwise it runs at once.
                        if (UserRolesManager.isModuleAvailable(this, "12")) {
                            val sessionManager = SessionManager(this)
                            if (sessionManager.isExpiredSession()) {
                                showSessionDialog { acknowledge() }
                            } else {
                                acknowledge()
                            }
                        } else {
                            acknowledge()
                        }
                    }
            )
        }
        // Read once, when the buttons are wired, so restart stays disabled for a temporary timer.
        val timers = timerDismissibleViewModel.timers.value
        val isTemp = timers?.timer?.isTemp ?: false
        restartButton?.let { button ->
            button.isEnabled = !isTemp
            disposables.add(
                ViewClicks.clicks(button)
                    .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Same session gate as acknowledge, applied to restart.
                        if (UserRolesManager.isModuleAvailable(this, "12")) {
                            val sessionManager = SessionManager(this)
                            if (sessionManager.isExpiredSession()) {
                                showSessionDialog { restart() }
                            } else {
                                restart()
                            }
                        } else {
                            restart()
                        }
                    }
            )
        }
        muteButton?.let {
            disposables.add(
                ViewClicks.clicks(it)
                    .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Mute always takes handleAction's plain branch, since only Delete and
                        // Dismiss can trigger printing.
                        handleAction(TimerAlarmViewModel.Event.Mute)
                    }
            )
        }
    }

    private fun acknowledge() {
        handleAction(TimerAlarmViewModel.Event.Delete)
    }

    private fun restart() {
        handleAction(TimerAlarmViewModel.Event.Dismiss)
    }

    /**
     * The views must be looked up and the lateinit view model assigned before observeViewModel,
     * which reads both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_timer_dialog)
        setTheme(StyleIds.Default)
        ZYTheme.initSchemes(this)
        pendingAlarmCountView = findViewById(ResourceIds.pendingAlarmCount) as TextView?
        muteButton = findViewById(ResourceIds.muteButton) as Button?
        restartButton = findViewById(ResourceIds.restartButton) as Button?
        acknowledgeButton = findViewById(ResourceIds.acknowledgeButton) as Button?
        templateTitleView = findViewById(ResourceIds.templateTitleTextView) as TextView?
        timerExpiredView = findViewById(ResourceIds.timerExpiredTextView) as TextView?
        timerPostActionView = findViewById(ResourceIds.timerPostActionTextView) as TextView?
        setFinishOnTouchOutside(false)
        timerDismissibleViewModel = ViewModelProviders.of(this,
            ViewModelFactories.createTemplateFactory(this)
        ).get(
            TimerAlarmViewModel::class.java
        )
        // A transparent background and no layout limits let the dialog layout draw over the whole
        // screen instead of inside a window frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From 8.1 on, these activity methods replace the deprecated window flags.
            // requestDismissKeyguard asks the system to remove the lock screen and passes no
            // callback for the outcome.
            setTurnScreenOn(true)
            setShowWhenLocked(true)
            val keyguardManager =
                application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            addKeepScreenFlags()
        }
        observeViewModel()
    }

    /**
     * Connectivity changes do not affect this dialog.
     */
    override fun onConnectionChanged(isConnected: Boolean) {

    }

    override fun onDestroy() {
        super.onDestroy()
        clearKeepScreenFlags()
        // Disposing the click subscriptions keeps throttled clicks from reaching a destroyed
        // activity.
        disposables.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the running dialog receives a new intent, Refresh asks the view model to reload
        // instead of opening another dialog.
        handleAction(TimerAlarmViewModel.Event.Refresh)
    }

}
