/*
 * Finishes login once the post-sign-in sync reports back, whatever its success flag or message: it
 * logs the event, schedules the sync alarm, marks login successful and navigates to the main
 * screen.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger

// Runs once the offline data sync started after sign-in has finished.
internal class SyncResultCallback(private val activity: MainActivity) :
  (Boolean?, String?) -> Unit {
  override fun invoke(success: Boolean?, message: String?) {
    // Logs the event under the sign-in fragment's simple class name.
    val className = SISignInFragment::class.java.simpleName
    AppLogger.logScreenEvent("Sync callback", className, "")
    SyncAlarmScheduler.scheduleSyncAlarm(false)
    LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginSuccess)
    activity.navigateToMain(false)
  }
}
