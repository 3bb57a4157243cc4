package com.bridabex.goops.subventory.signinviews

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.LoginManager
import app.camera.PermissionManager
import app.database.migration.ConfigSwitchTask
import app.database.migration.RealmService
import app.database.migration.SignOutTask
import app.database.migration.StoreCleaner
import app.model.Store2
import com.airbnb.lottie.LottieAnimationView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.views.activities.OpsBaseActivity
import io.realm.Realm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Implements OnTouchListener so that, in wait-for-touch mode, a tap on the parent view starts the
 * launch.
 */
open class LaunchViewActivity : OpsBaseActivity(), View.OnTouchListener {
    /**
     * A first-aid task to run when the database has an issue.
     */
    private var firstAidTask: SignOutTask? = null

    /**
     * The collection of all [Disposable][Disposable] instances that are created.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Use `context` instead of `this`
     */
    private lateinit var context: Context

    /**
     * Written to preferences through saveDataPath at the end of every proceedAfterSetup run,
     * whichever branch was taken.
     */
    private var dataPath: String? = null

    /**
     * The progress dialog that displays a dialog that shows the database upgrading progress and first aid
     * progress.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The task that upgrades the database.
     */
    private var upgradeTask: ConfigSwitchTask? = null

    /**
     * Created in onCreate and set to null in onDestroy; the companion functions reach it through
     * the activity with ?., so a request after destroy does nothing.
     */
    private var permissionHelper: PermissionManager? = null

    /**
     * Created with the activity, so it posts to the main thread; scheduleMainLaunch and onStop
     * clear it, so at most one launch is pending.
     */
    private val launchHandler = Handler()


    /**
     * This interface is responsible for callback when a long-running procedure finishes to move on to the next procedure.
     */
    interface LaunchCallback {
        /**
         * A method for callback from a long-running procedure.
         */
        fun onFinished()
    }

    /**
     * Sets both isMigration and isFirstAidStatus, so later launches take neither the upgrade
     * branch nor the first-aid branch, then schedules the launch with the flavor delay.
     */
    class UpgradeDoneCallback (
        private val settings: AppPreferences,
        private val activity: LaunchViewActivity)
        : LaunchCallback {
        override fun onFinished() {
            settings.isMigration = true
            settings.isFirstAidStatus = true
            activity.scheduleMainLaunch(delay)
        }
    }

    /**
     * Marks only first aid as done; this callback is built only when isMigration is already true.
     */
    class FirstAidDoneCallback(
        private val settings: AppPreferences,
        private val activity: LaunchViewActivity)
        : LaunchCallback {
        override fun onFinished() {
            settings.isFirstAidStatus = true
            activity.scheduleMainLaunch(delay)
        }
    }

    private fun initRealm(context: Context) {
        Realm.init(this)
    }

    /**
     * Proceed after all necessary data have been initialized.
     */
    private fun proceedAfterSetup() {
        // Display settings are applied only for the BohaOps flavor.
        if (AppFlavor.isBohaOps()) {
            SubWayApplication.applyDisplaySettings()
        }

        initRealm(this)

        val prefs = AppPreferences.getInstance(this)

        // In wait-for-touch mode no upgrade or first-aid check runs; onTouch later launches with
        // no delay.
        if (prefs.isWaitForTouch) {
            val parentView: LinearLayout = findViewById(ResourceIds.parentView)
            parentView.setOnTouchListener(this)
        } else {
            // Branch order matters: no stores wins over every flag, then a pending upgrade, then
            // pending first aid, else a plain launch.
            val storeList: List<Store2> = RealmService.getInstance().findAll(Store2::class.java)

            val requiresUpgrade = !prefs.isMigration
            val firstAidDone = prefs.isFirstAidStatus


            // For example, a fresh install with no stores marks both steps done and opens
            // MainActivity after 5000 ms, or 1000 ms on BohaOps.
            if (storeList.isEmpty()) {
                prefs.isMigration = true
                prefs.isFirstAidStatus = true
                scheduleMainLaunch(delay)
            } else if (requiresUpgrade) {
                // The upgrade dialog uses the horizontal progress style and can't be cancelled;
                // the dialog and UpgradeDoneCallback go to ConfigSwitchTask.
                progressDialog = ProgressDialog(context)
                progressDialog?.setMessage(context.resources.getString(StringResources2.upgrading_app))
                progressDialog?.setTitle(context.resources.getString(StringResources2.wait))
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressDialog?.setCancelable(false)
                upgradeTask = ConfigSwitchTask(this@LaunchViewActivity, progressDialog, UpgradeDoneCallback(prefs, this))
                upgradeTask?.execute()
            } else if (!firstAidDone) {
                // When clearUnusedStores returns true, first aid runs as a task with a dialog;
                // when it returns false, first aid is marked done at once.
                if (StoreCleaner.clearUnusedStores(context)) {
                    progressDialog = ProgressDialog(context)
                    progressDialog?.setMessage(context.resources.getString(StringResources2.database_first_aid))
                    progressDialog?.setTitle(context.resources.getString(StringResources2.wait))
                    progressDialog?.setCancelable(false)
                    firstAidTask = SignOutTask(this@LaunchViewActivity, progressDialog, FirstAidDoneCallback(prefs, this))
                    firstAidTask?.execute()
                } else {
                    prefs.isFirstAidStatus = true
                    scheduleMainLaunch(delay)
                }
            } else {
                scheduleMainLaunch(delay)
            }
        }

        // Runs on every path right after the branches, which by then have only scheduled work or
        // started a task.
        prefs.saveDataPath(context, dataPath)
    }

    /**
     * Start the ops-specific splash animation.
     */
    private fun startSplashAnimation() {
        // Only non-BohaOps flavors animate, and they also use the 5000 ms delay, so the logo
        // starts 500 ms in and plays for the remaining 4500 ms before MainActivity opens.
        if (AppFlavor.isNotBohaOps()) {
            disposables.add(Observable.timer(preAnimationDelay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findViewById<LottieAnimationView>(ResourceIds.splashADLogo)?.playAnimation()
                }
            )
        }
    }

    /**
     * An entry point to proceed to the [MainActivity][MainActivity]. An animated splash logo will show up before the screen shows up.
     *
     * @param timeInterval the delay time in milliseconds
     */
    private fun scheduleMainLaunch(timeInterval: Int) {
        startSplashAnimation()
        // Dropping earlier posts means repeated calls, such as a touch during the delay, replace
        // the pending launch.
        launchHandler.removeCallbacksAndMessages(null)
        launchHandler.postDelayed({
            openMainScreen(this)
        }, timeInterval.toLong())
    }


    private fun handleStartup() {
        // The flag is read, then reset to false right away, so it affects only one launch.
        val getRestartPending =  AppPreferences.getInstance(context).troubleshootAtLaunch
        AppPreferences.getInstance(context).troubleshootAtLaunch = false
        // A pending troubleshooting restart closes the screen only in debug mode; otherwise
        // startup continues.
        if (getRestartPending!! && SubWayApplication.isDebugMode) {
            finish()
        } else {
            checkEnvironment()
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.Idle)

        if (AppFlavor.isNotBohaOps()) {
            setContentView(LayoutIds.activity_ad_launch_view)
        } else {
            setContentView(LayoutIds.activity_launch_view)
        }

        context = this

        // The last argument tells PermissionManager whether the device is a Boha terminal.
        permissionHelper = PermissionManager(context, null,  this, DeviceIdHelper.isBohaTerminal(this))

        // show version number and copyright on the launch screen
        val versionInfoLabel = findViewById<TextView>(ResourceIds.versionInfoLabel)
        val versionNumber = Utilities.getInstance().getVersionName(this)
        val buildNumber = Utilities.getInstance().getVersionCode(this)
        // With an empty middle argument, version 1.2 and build 34 give "v1.2 (Build 34)".
        var buildText = "v%s (%sBuild %s)"
        buildText = String.format(buildText, versionNumber, "", buildNumber)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        buildText = buildText + " " + getResources().getString(StringResources2.copyright_message, currentYear)
        // Replaces any literal %1$d still left in the text with the current year.
        buildText = buildText.replace("%1\$d", currentYear.toString(), false)
        versionInfoLabel.text = buildText

        // Realm is set up here in onCreate, before onStart can begin the startup chain that reads
        // stores.
        RealmService.initializeRealm()

        val Year = Calendar.getInstance().get(Calendar.YEAR)

        if (AppFlavor.isSubOps() || AppFlavor.isGoOps()) {
            var buildText = getString(StringResources2.v_s_build_s)
            buildText = String.format(buildText, versionNumber, buildNumber)
            buildText += getString(StringResources2.copyright_message, Year)
            versionInfoLabel.text = buildText
        } else {
            val copyrightMessage = getString(StringResources2.copyright_message, Year)
            versionInfoLabel.text = copyrightMessage
        }
    }

    /**
     * Together with onStart calling handleStartup again, this means coming back to the screen
     * restarts the whole startup chain.
     */
    override fun onStop() {
        super.onStop()
        launchHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        permissionHelper = null
    }

    /**
     * Dismiss the progress dialog and cancel running tasks when pausing the activity.
     */
    override fun onPause() {
        super.onPause()
        // Only a dialog that is showing is dismissed.
        if ((progressDialog != null) && progressDialog?.isShowing!!) {
            progressDialog?.dismiss()
        }
        // A task already cancelled is left alone; the same check follows for the first-aid task.
        upgradeTask?.let { task ->
            if (!task.isCancelled) {
                task.cancel(false)
            }
        }

        firstAidTask?.let { task ->
            if (!task.isCancelled) {
                task.cancel(false)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded first so PermissionManager can run the onPermissionGranted callbacks that
        // continue the startup chain.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Logs crash details passed in the intent, then continues the startup.
     */
    override fun onStart() {
        super.onStart()

        // A crash report passed in the intent is logged as a screen event before startup
        // continues.
        val messageWithDetailsOfCrash = intent.getStringExtra("messageWithDetailsOfCrash")
        messageWithDetailsOfCrash?.run {
            val className = LaunchViewActivity::class.java.simpleName
            AppLogger.logScreenEvent("Crash-Logs", className,"Details: $this")
        }
        handleStartup()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN launches, with no delay; returning true keeps the view receiving the
        // rest of the gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            scheduleMainLaunch(0)
        }
        return true
    }

    private fun onExitClicked(activity: LaunchViewActivity, dialogInterface: DialogInterface, i: Int) {
        activity.finish()
    }

    private fun checkEnvironment() {
        // The first lambda runs when the environment check passes and continues to permissions;
        // the second handles a mismatch between the saved and build environments.
        ServerEnvironments.migrateEnvironmentWithCallbacks(
            {
                checkStoragePermissions(this)
            },

            { savedEnvironment: Environment, buildEnvironment: Environment ->
                AlertDialog.Builder(context).setTitle(StringResources2.environment_management_environment_check_failed)
                    .setMessage(String.format(getString(StringResources2.environment_management_environment_check_failed_message), buildEnvironment.id, savedEnvironment.id, savedEnvironment.id))
                    .setNegativeButton(StringResources2.exit) { dialogInterface, i -> onExitClicked(this, dialogInterface, i) }
                    .setCancelable(false)
                    .create()
                    .show()
            }
        )
    }

    companion object {

        /**
         * Milliseconds between scheduling and opening MainActivity; non-BohaOps flavors wait
         * longer so the splash animation can play.
         */
        private val delay: Int = if (AppFlavor.isNotBohaOps()) 5000 else 1000
        private const val preAnimationDelay: Long = 500
        private const val TOTAL_REQUIRED_MEMORY: Double = 1.0
        private const val AVERAGE_REQUIRED_MEMORY: Double = 1.5

        // MARK:- Private Functions

        private fun checkStoragePermissions(activity: LaunchViewActivity) {
            // Storage permission is requested only for GoOps on the two named device types; SubOps
            // on any other device skips both permission steps.
            if (AppFlavor.isGoOps() && (DeviceIdHelper.is9418() || DeviceIdHelper.is6059())) {

                activity.permissionHelper?.requestPermission(PermissionType.READ_WRITE_EXTERNAL_STORAGE_GENERIC.permission, object : PermissionManager.SimplePermissionCallback() {
                    override fun onPermissionGranted() {
                        checkPhoneStatePermissions(activity)

                    }
                })
            } else {
                if(AppFlavor.isSubOps()){
                    activity.proceedAfterSetup()
                } else {
                    checkPhoneStatePermissions(activity)
                }

           }
        }

        private fun checkPhoneStatePermissions(activity: LaunchViewActivity) {
            // only requested on API levels 26 to 28
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The chain continues only from onPermissionGranted.
                activity.permissionHelper?.requestPermission(PermissionType.READ_PHONE_STATE_GENERIC.permission, object : PermissionManager.SimplePermissionCallback() {
                    override fun onPermissionGranted() {
                        activity.proceedAfterSetup()
                    }
                })

            } else {
                activity.proceedAfterSetup()
            }
        }

        /**
         * Starts the MainActivity.
         */
        private fun openMainScreen(activity: LaunchViewActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            // Forwards the launch intent's SHOW_LICENSE_MESSAGE flag, false when it is absent.
            intent.putExtra("SHOW_LICENSE_MESSAGE", activity.intent.getBooleanExtra("SHOW_LICENSE_MESSAGE", false))
            activity.startActivity(intent)
            // Finishing removes the launch screen, so going back from MainActivity doesn't return
            // to it.
            activity.finish()
        }
    }
}
