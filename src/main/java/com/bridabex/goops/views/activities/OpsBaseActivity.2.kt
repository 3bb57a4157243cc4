package com.bridabex.goops.views.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.bridabex.appupdate.receivers.AppUpdateBroadcastReceiver
import com.bridabex.goops.R
import com.bridabex.goops.connectivity.ConnectionManager
import com.bridabex.goops.connectivity.ConnectivityMonitor
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings2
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
import com.bridabex.goops.utilities.truncateWithEllipsis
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

abstract class OpsBaseActivity : HiltInjectableActivity(), SessionDialogListener, SwitchUsersAction,
    SessionManager.SessionListener, SwitchUsersDialog.SwitchUserDialogListener, SwitchUsersDismissListener {

    var sessionTimer: CountDownTimer? = null
    var remainingTime: Long? = null
    var nomeSession: SessionManager? = null
    open val isRotationAllowed: Boolean = true

    private var permissionManager: PermissionManager? = null
    private val appUpdateReceiver = AppUpdateBroadcastReceiver()

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AppLogger.logMessage("checkInternetConnection Crash: ${exception.message}")
    }

    private var connectivityMonitor: ConnectivityMonitor? = null
    private val connectionCheckInterval = 15_000L
    private var lastConnectionCheck = 0L

    abstract fun onConnectionChanged(isConnected: Boolean)

    protected val sessionViewModel: SelectionViewModel by viewModels()

    private fun checkLocationPermission(requestCode: Int = 2, callback: () -> Unit) {
        if (Utilities.isPermissionGranted(this, requestCode)){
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

    override fun onLoginSucceeded() {
        clearSessionData()
    }

    override fun hasPendingSession(): Boolean {
        return nomeSession?.hasActiveSession() ?: run {
            true
        }
    }

    override fun onUserRemoved(userID: String) {
    }

    override fun onAssignmentsChanged(userID: String, newUserIDList: List<String>) {
    }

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

    override fun onClose2() {
        sessionTimer?.cancel()

        val remainingTime = nomeSession?.getRemainingTime()

        if (remainingTime != null && remainingTime <= 0L) {
            clearSessionData()
        }

        if (remainingTime != null && remainingTime <= 0L) {
            if (UserRolesManager.isSessionRequired(this)) {
                showSwitchUsersDialog(showManagerOnly = false)
            }
        }

        this.remainingTime = nomeSession?.getSessionLength()
        sessionTimer = Countdown(1000, this, remainingTime ?: 0L).also { it.start() }

        MainBus.getMainBus()?.post(SessionStartedEvent())
    }

    fun showSwitchUsersDialog(showManagerOnly: Boolean, func: (() -> Unit)? = null) {
        supportFragmentManager.findFragmentByTag(SwitchUsersDialog::class.simpleName).also {
            if (it is SwitchUsersDialog) {
                it.dismiss()
            }
        }
        val dialog = SwitchUsersDialog.newInstance(
            mode = SwitchUsersDialog.DialogMode.NORMAL,
            showManagersOnly = showManagerOnly,
            dismissListener = this,
            positiveFunction = func,
            shouldUpdateSessionRegardlessOfPin = true
        )

        dialog?.show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    open fun clearSessionData() {
        nomeSession?.clear()
        logSessionTime("00:00", 0)

        // Clear shared preferences for name on the screen for non logged out session
        AppSharedPreferences.getInstance(this).setOperatorName("")
        AppSharedPreferences.getInstance(this).setOperatorFirstName("")
        AppSharedPreferences.getInstance(this).setOperatorLastName("")

        if (UserRolesManager.isSessionRequired(this)) {
            showSessionDialog()
        }

        MainBus.getMainBus()?.post(SessionClearedEvent())
    }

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

    override fun getOrientationLock(): Int? {
        if (AppFlavor.hasStoredSubwayValue()) {
            return Utilities.getOrientationValue()
        } else {
            return AppSettings2.getLockOrientation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            requestedOrientation = if (!Utilities.isTablet() && isRotationAllowed) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } catch (ex: Exception) {
            AppLogger.logScreenEvent("Something went wrong when setting the device orientation", OpsBaseActivity::class.java.simpleName, "requestedOrientation = $requestedOrientation, isTablet = ${Utilities.isTablet()}")
        }

        permissionManager = PermissionManager(this, null, this, DeviceIdHelper.isBohaTerminal(this))
        nomeSession = SessionManager(this, this)

        // Only register the app update receiver on 9418 devices
        if (DeviceIdHelper.is9418()) {
            val filter = IntentFilter("com.ad.iot.agent.goops.newapk")

            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(appUpdateReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                registerReceiver(appUpdateReceiver, filter)
            }
        }

        SubWayApplication.isTablet = Utilities.isTablet()
        super.onCreate(savedInstanceState)

        LocaleManager(this).getLocalizedContext()
        connectivityMonitor = ConnectivityMonitor(this) {
            checkInternetConnection()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val context = LocaleManager(it).getLocalizedContext()
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionManager = null

        if (DeviceIdHelper.is9418()) {
            try {
                unregisterReceiver(appUpdateReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        sessionTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        connectivityMonitor?.unregister()
        SubWayApplication.onAppPaused()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        connectivityMonitor?.register()
        checkInternetConnection()
        CrashlyticsKeys.setActivityName(this.javaClass.simpleName)
        CrashlyticsKeys.setTablet(tablet = Utilities.isTablet())

        SubWayApplication.onAppResumed()
        val prefs = TerminalPreferences.getInstance(this)

        if (prefs.getBoolean(TerminalPreferences.getPrefsToLogoutApp(), false)) {
            // Do not restart LaunchViewActivity from itself
            var intentToLaunch: Intent? = null
            if (!(this is LaunchViewActivity)) {
                intentToLaunch = Intent(this, LaunchViewActivity::class.java).apply {
                    putExtra("SHOW_LICENSE_MESSAGE", prefs.getBoolean(TerminalPreferences.getPrefsToShowLicenseMessageOnLogoutApp(), false))
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            prefs.putBoolean(TerminalPreferences.getPrefsToLogoutApp(), false)
            prefs.putBoolean(TerminalPreferences.getPrefsToShowLicenseMessageOnLogoutApp(), false)
            intentToLaunch?.let { startActivity(it) }
        }

        if (DeviceIdHelper.is9418()) {
            LockTaskUtils.applyLockTask(this)
            SubWayApplication.syncDeviceTimezone()
        }
    }

    open fun logSessionTime(time: String, milliseconds: Long){
        MainBus.getMainBus()?.post(TrackInfo(nomeSession?.getUserFullName()?.truncateWithEllipsis() ?: "", time, milliseconds))
    }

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

    fun showPrinterSettings(printerSettingsMode: PrinterDialogParentFragment.Mode) {
        fun showPrinterDialog() {
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("bluetoothdialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            PrinterDialogParentFragment.newInstance(PrinterDialogParentFragment.Mode.PRINT).show(ft, PrinterDialogParentFragment::class.java.simpleName)
        }

        when {
            DeviceIdHelper.isAdTerminal(this) || AppFlavor.isBohaOps() -> {
                showPrinterDialog()
            }
            Build.VERSION.SDK_INT < 31 -> {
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
                    if (Build.VERSION.SDK_INT < 31) {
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

    // Counts down the active session and reports the remaining time as mm:ss
    private class Countdown(interval: Long, private val activity: OpsBaseActivity, millisInFuture: Long) :
        CountDownTimer(millisInFuture, interval) {

        override fun onTick(millisUntilFinished: Long) {
            val totalSeconds = millisUntilFinished / 1000
            activity.logSessionTime("%02d:%02d".format(totalSeconds / 60, totalSeconds % 60), millisUntilFinished)
        }

        override fun onFinish() {
            activity.clearSessionData()
        }
    }

}
