/*
 * Gives every operations screen a shared base for the operator session, connectivity checks,
 * device setup and permission-gated dialogs. SessionManager reports session changes back through
 * the listener methods, and onSessionTimeout then restarts a Countdown whose ticks post the
 * remaining time on MainBus. When the Countdown finishes or the session has no time left,
 * clearSessionData ends the session, blanks the stored operator name and may reopen
 * SwitchUsersDialog. onCreate builds the permission manager and session before super.onCreate, and
 * onResume/onPause register and unregister the connectivity monitor. Printer and scale screens
 * open only after the Bluetooth, location or Bluetooth permission chain for the device and API
 * level succeeds.
 */
package com.bridabex.goops.views.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.core.app.ActivityOptionsCompat
import com.bridabex.appupdate.receivers.AppUpdateBroadcastReceiver
import com.bridabex.goops.R
import com.bridabex.goops.connectivity.ConnectionManager
import com.bridabex.goops.connectivity.ConnectivityMonitor
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.scale.ScaleActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.signinviews.LaunchViewActivity
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.CrashlyticsKeys
import com.bridabex.goops.utilities.LockTaskUtils
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.limitNameLength
import com.bridabex.goops.viewmodel.SelectionViewModel
import com.bridabex.goops.views.fragments.BarcodeScanDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.bus.MainBus
import app.callbacks.SessionDialogListener
import app.camera.PermissionManager
import com.bridabex.goops.manager.SessionManager
import app.trackinfo.SessionClearedEvent
import app.trackinfo.SessionStartedEvent
import app.trackinfo.TrackInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

abstract class OpsBaseActivity : HiltInjectableActivity(), SessionDialogListener, SwitchUsersAction,
    SessionManager.SessionListener, SwitchUsersDialog.SwitchUserDialogListener, SwitchUsersDismissListener {

    /**
     * The running session countdown; onSessionTimeout cancels it before creating a new one, so
     * only one should tick at a time.
     */
    var sessionTimer: CountDownTimer? = null
    /**
     * Set by onSessionTimeout from getSessionLength, not from the remaining time that the
     * Countdown is started with.
     */
    var remainingTime: Long? = null
    /**
     * Created in onCreate with this activity as its listener, so it stays null before onCreate and
     * every call on it is null-safe.
     */
    var nomeSession: SessionManager? = null
    open val isRotationAllowed: Boolean = true

    private var permissionManager: PermissionManager? = null
    private val appUpdateReceiver = AppUpdateBroadcastReceiver()

    /**
     * Catches failures of the reachability coroutine; after a logged failure onConnectionChanged
     * is not called for that check.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AppLogger.logMessage("checkInternetConnection Crash: ${exception.message}")
    }

    private var connectivityMonitor: ConnectivityMonitor? = null
    /**
     * Minimum gap in milliseconds between two reachability checks; calls inside the gap are
     * dropped.
     */
    private val connectionCheckInterval = 15_000L
    /**
     * Starts at 0, so the first checkInternetConnection call always runs a check.
     */
    private var lastConnectionCheck = 0L

    /**
     * Called on the main dispatcher with the result of each reachability check that is not
     * throttled.
     */
    abstract fun onConnectionChanged(isConnected: Boolean)

    private val sessionViewModel: SelectionViewModel by viewModels()

    // The operator session shown in the side menu header; the same instance as sessionViewModel.
    @JvmName("sessionSelectionViewModel")
    fun getSessionViewModel(): SelectionViewModel = ViewModelProvider(this)[SelectionViewModel::class.java]

    /**
     * Runs callback only when Utilities.requestBluetoothEnable returns true and the
     * location-for-printing permission is then granted; otherwise nothing is called. requestCode
     * defaults to 2, and the scale flow passes 4.
     */
    private fun checkLocationPermission(requestCode: Int = 2, callback: () -> Unit) {
        if (Utilities.requestBluetoothEnable(this, requestCode)){
            permissionManager?.requestPermission(PermissionType.LOCATION_PRINTING.getPermission(),
                object : PermissionManager.SimplePermissionCallback() {
                    override fun onPermissionGranted() {
                        callback()
                    }
                })
        }
    }

    override fun canOpenSession(module: String): Boolean {
        return UserRolesManager.isModuleAvailable(this, module)
    }

    override fun onCurrentUserDeleted() {
        clearSessionData()
    }

    /**
     * Reads a live session as pending; when nomeSession is null, the run block makes the result
     * true.
     */
    override fun hasPendingSession(): Boolean {
        return nomeSession?.isExpiredSession()?.not() ?: run {
            true
        }
    }

    override fun onDeleteFutureAssignments(userID: String) {
    }

    override fun onReassignFutureAssignments(userID: String, newUserIDList: List<String>) {
    }

    /**
     * Starts a session only when the chosen user has an id, then restarts the timer through
     * onClose2 if hasPendingSession reports false afterwards.
     */
    override fun onActionConfirmed(pin: String?, nomeUser: NomeUser?, serialNumber: String?, showManagersOnly: Boolean) {
        nomeUser?.id?.let {
            nomeSession?.startSession(nomeUser.firstName.orEmpty(), nomeUser.lastName.orEmpty(), it, nomeUser.role, nomeUser.employeeId)
            AppLogger.logScreenEvent("Starting nomeSession ${nomeUser.firstName} ${nomeUser.lastName}", SubOpsMainActivity::class.java.simpleName, "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}")
        }

        if (!hasPendingSession()) {
            onClose2()
        }
    }

    override fun showSessionDialog(func: (() -> Unit)?) {
        showSwitchUsersDialog(showManagerOnly = false, func = func)
    }

    override fun onDismissed() {
        //nothing for now
    }

    override fun onActionCancelled() {
        //nothing for now
    }

    override fun showDialog(dialog: SwitchUsersDialog, tag: String) {
    }

    /**
     * A new session and onClose2 both go through onSessionTimeout, which restarts the countdown
     * from the manager's remaining time.
     */
    override fun onSessionStarted() {
        onSessionTimeout()
    }

    override fun onClose2() = onSessionTimeout()

    /**
     * With no SessionManager, remainingTime is null and the Countdown starts at 0 ms, which lets
     * CountDownTimer finish at once and call clearSessionData. A known remaining time of 0 or less
     * clears the session directly and posts no SessionStartedEvent.
     */
    open fun onSessionTimeout() {
        sessionTimer?.cancel()

        val remainingTime = nomeSession?.getSessionRemainingTime()

        // clearSessionData opens the session dialog where a session is required.
        if (remainingTime != null && remainingTime <= 0L) {
            clearSessionData()
            return
        }

        this.remainingTime = nomeSession?.getSessionLength()
        sessionTimer = Countdown(1000, this, remainingTime ?: 0L).also { it.start() }

        MainBus.instance?.post(SessionStartedEvent())
    }

    /**
     * Any SwitchUsersDialog already under the same tag is dismissed first, so a repeat call
     * replaces the dialog instead of stacking a second one.
     */
    fun showSwitchUsersDialog(showManagerOnly: Boolean, func: (() -> Unit)? = null) {
        supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName).also {
            if (it is SwitchUsersDialog) {
                it.dismiss()
            }
        }
        // The dialog reaches this activity as its SwitchUserDialogListener and dismiss listener.
        val dialog = SwitchUsersDialog.create(
            dialogMode = SwitchUsersDialog.DialogMode.NORMAL,
            isManager = showManagerOnly,
            onUserRegistration = func
        )

        dialog.show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    /**
     * Also reached from Countdown.onFinish and onCurrentUserDeleted. It logs "00:00" with 0 ms so
     * listeners of TrackInfo see the timer at zero.
     */
    open fun clearSessionData() {
        nomeSession?.endSession()
        logSessionTime("00:00", 0)

        // Clear shared preferences for name on the screen for non logged out session
        AppSharedPreferences.getInstance(this).setOperatorName("")
        AppSharedPreferences.getInstance(this).setOperatorFirstName("")
        AppSharedPreferences.getInstance(this).setOperatorLastName("")

        if (UserRolesManager.isSessionRequired(this)) {
            showSessionDialog(null)
        }

        MainBus.instance?.post(SessionClearedEvent())
    }

    /**
     * Throttled: with the 15 000 ms interval, a call 10 s after the last accepted check returns
     * without work, and one 16 s after runs. A new main-dispatcher scope is made for each accepted
     * check.
     */
    fun checkInternetConnection() {
        val now = System.currentTimeMillis()

        if (now - lastConnectionCheck >= connectionCheckInterval) {
            lastConnectionCheck = now

            CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
                val isConnected = ConnectionManager.isPortalReachable()
                onConnectionChanged(isConnected)
            }
        }
    }

    /**
     * A stored Subway value picks Utilities.getOrientationValue; otherwise the setting from
     * AppSettings is used.
     */
    override fun getOrientationLock(): Int? {
        if (AppFlavor.hasStoredSubwayValue()) {
            return Utilities.getOrientationValue()
        } else {
            return AppSettings.getLockOrientation()
        }
    }

    /**
     * Orientation, permission manager, session manager and receiver are set before super.onCreate,
     * so subclasses see them during their own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // A phone that allows rotation is held in portrait; a tablet, or any screen with
            // isRotationAllowed false, is held in landscape. A failure here is only logged.
            requestedOrientation = if (!Utilities.isTabletScreen() && isRotationAllowed) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } catch (ex: Exception) {
            AppLogger.logScreenEvent("Something went wrong when setting the device orientation", OpsBaseActivity::class.java.simpleName, "requestedOrientation = $requestedOrientation, isTablet = ${Utilities.isTabletScreen()}")
        }

        permissionManager = PermissionManager(this, null, this, DeviceIdHelper.isBohaTerminal(this))
        nomeSession = SessionManager(this, this)

        // Only register the app update receiver on 9418 devices
        if (DeviceIdHelper.is9418()) {
            val filter = IntentFilter("com.ad.iot.agent.goops.newapk")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(appUpdateReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                registerReceiver(appUpdateReceiver, filter)
            }
        }

        SubWayApplication.isTablet = Utilities.isTabletScreen()
        super.onCreate(savedInstanceState)

        // The result of this call is not kept; the localized context that the activity uses comes
        // from attachBaseContext.
        LocaleManager(this).getLocalizedContext()
        // Each connectivity change reported by the monitor goes through the same 15-second
        // throttle as onResume.
        connectivityMonitor = ConnectivityMonitor(this) {
            checkInternetConnection()
        }
    }

    /**
     * Wraps the base context in the locale from LocaleManager; a null context is passed on
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val context = LocaleManager(it).getLocalizedContext()
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager = null

        // Unregistration uses the same is9418 test as registration. If the receiver is not
        // registered, the IllegalArgumentException is caught and printed.
        if (DeviceIdHelper.is9418()) {
            try {
                unregisterReceiver(appUpdateReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        sessionTimer?.cancel()
    }

    /**
     * Pairs with onResume: the monitor is registered only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        connectivityMonitor?.unregister()
        SubWayApplication.setAppNotVisible()
    }

    /**
     * The permission manager sees the result first, so its granted callbacks run before the
     * framework handling in super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        connectivityMonitor?.register()
        checkInternetConnection()
        CrashlyticsKeys.setActivityName(this.javaClass.simpleName)
        CrashlyticsKeys.setTablet(value = Utilities.isTabletScreen())

        SubWayApplication.setAppVisible()
        val prefs = TerminalPreferences.getInstance(this)

        // A pending logout request sends every screen except LaunchViewActivity back to it in a
        // new task with the back stack cleared. Both flags are reset before startActivity, so the
        // next onResume does not repeat the restart. On LaunchViewActivity itself the flags are
        // only cleared.
        if (prefs.getBoolean(TerminalPreferences.PREFS_TO_LOGOUT_APP, false)) {
            // Do not restart LaunchViewActivity from itself
            var intentToLaunch: Intent? = null
            if (!(this is LaunchViewActivity)) {
                intentToLaunch = Intent(this, LaunchViewActivity::class.java).apply {
                    putExtra("SHOW_LICENSE_MESSAGE", prefs.getBoolean(TerminalPreferences.PREFS_TO_SHOW_LICENSE_MESSAGE_ON_LOGOUT_APP, false))
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            prefs.putBoolean(TerminalPreferences.PREFS_TO_LOGOUT_APP, false)
            prefs.putBoolean(TerminalPreferences.PREFS_TO_SHOW_LICENSE_MESSAGE_ON_LOGOUT_APP, false)
            intentToLaunch?.let { startActivity(it) }
        }

        // These devices are pinned in lock task mode on each resume, and their timezone is synced.
        if (DeviceIdHelper.is9418()) {
            LockTaskUtils.startLockTask(this)
            SubWayApplication.syncDeviceTimezone()
        }
    }

    /**
     * Posts the operator name, shortened by limitNameLength, with the formatted time and raw
     * milliseconds; with no operator name the name is empty.
     */
    open fun logSessionTime(time: String, milliseconds: Long){
        MainBus.instance?.post(TrackInfo(nomeSession?.getSessionOperatorName()?.limitNameLength() ?: "", time, milliseconds))
    }

    /**
     * The barcode dialog opens in price-setting mode only after the camera pricing permission is
     * granted.
     */
    fun showCameraPricingDialog() {
        if (supportFragmentManager == null) return

        permissionManager?.requestPermission(PermissionType.CAMERA_PRICING.getPermission(),
            object : PermissionManager.SimplePermissionCallback() {
                override fun onPermissionGranted() {
                    BarcodeScanDialogFragment.newInstance(setPriceAndNotCreateNewLabels = true)
                        .show(supportFragmentManager, BarcodeScanDialogFragment::class.simpleName)
                }
            })
    }

    /**
     * AD terminals and Boha builds open the printer dialog at once. Below Android 12, the
     * Bluetooth-enable and location check must pass first. On Android 12 and later, only the
     * Bluetooth permission is requested.
     */
    fun showPrinterSettings(printerSettingsMode: PrinterDialogParentFragment.Mode) {
        fun showPrinterDialog() {
            val ft = supportFragmentManager.beginTransaction()
            // Removes a fragment under this tag in the same transaction before the new dialog is
            // shown.
            val prev = supportFragmentManager.findFragmentByTag("bluetoothdialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            PrinterDialogParentFragment.newInstance(printerSettingsMode).show(ft, PrinterDialogParentFragment::class.java.simpleName)
        }

        when {
            DeviceIdHelper.isAdTerminal(this) || AppFlavor.isBohaOps() -> {
                showPrinterDialog()
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                checkLocationPermission(callback = { showPrinterDialog() })
            }
            else -> {
                permissionManager?.requestPermission(
                    PermissionType.BLUETOOTH.getPermission(),
                    object : PermissionManager.SimplePermissionCallback() {
                        override fun onPermissionGranted() {
                            showPrinterDialog()
                        }
                    }
                )
            }
        }
    }

    /**
     * The scale price is passed as the SCALE_EDIT extra and may be null. Other devices need the
     * Bluetooth-enable and location check, and on Android 12 and later the Bluetooth permission as
     * well, before the scale screen starts.
     */
    fun popupConnectToBluetoothScale(scalePrice: String? = null) {
        fun startScaleActivity() {
            val intent = Intent(this, ScaleActivity::class.java)
            intent.putExtra("SCALE_EDIT", scalePrice)
            val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out)
            startActivity(intent, options.toBundle())
        }

        when {
            DeviceIdHelper.isAdTerminal(this) || AppFlavor.isBohaOps() -> {
                startScaleActivity()
            }
            else -> {
                checkLocationPermission(requestCode = 4, callback = {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        startScaleActivity()
                    } else {
                        permissionManager?.requestPermission(
                            PermissionType.BLUETOOTH.getPermission(),
                            object : PermissionManager.SimplePermissionCallback() {
                                override fun onPermissionGranted() {
                                    startScaleActivity()
                                }
                            }
                        )
                    }
                })
            }
        }
    }

    /**
     * Ticks every countDownInterval ms (1000 from onSessionTimeout) and clears the session when
     * time runs out.
     */
    class Countdown(countDownInterval: Long, private val activity: OpsBaseActivity, millisInFuture: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            activity.clearSessionData()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Despite its name, secondsLeft holds the minutes within the current hour: 3 725 000
            // ms gives 62 minutes minus 60, which is 2.
            val secondsLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))

            // In the last minute the display switches to minutes and seconds: 45 000 ms gives
            // hours 0, minutes 0 and 45 s, so the result is 00:45. Otherwise it shows hours and
            // minutes: 3 725 000 ms gives 01:02, and 125 000 ms gives 00:02.
            val timeDiff: Pair<Long, Long> = if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) == 0L && secondsLeft == 0L && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 > 0) {
                Pair(secondsLeft, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            }
            else {
                // With whole hours, no minutes and some leftover seconds, the minute is rounded
                // up: 3 630 000 ms (1 h 0 min 30 s) gives 01:01.
                Pair(TimeUnit.MILLISECONDS.toHours(millisUntilFinished), if (secondsLeft == 0L && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 > 0) secondsLeft + 1 else secondsLeft)
            }

            val timeLeft = String.format(LocaleManager.getCurrentLocale(), "%02d:%02d", timeDiff.first, timeDiff.second)
            activity.logSessionTime(timeLeft, millisUntilFinished)
        }

    }

}
