/*
 * Handles the location-configuration result during sign-in: a null second value counts as success
 * and starts a sync, anything else counts as failure.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import android.content.Context
import android.widget.Toast
import com.bridabex.goops.R
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.subventory.main.MainActivity

internal class LocationConfigCallback(
  private val context: Context,
  private val fragment: SISignInFragment,
  private val activity: MainActivity,
) : (Pair<Any?, String?>) -> Unit {
  override fun invoke(it: Pair<Any?, String?>) {
    // Only the second element decides the outcome; the first is never read.
    if (it.second == null) {
      LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.Syncing)
      // fullSync = false requests a non-full sync, and SyncResultCallback finishes login
      // afterwards.
      OfflineDataManager.startSync(
        context,
        fullSync = false,
        callback = SyncResultCallback(activity),
      )
    } else {
      LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
      Toast.makeText(
        context,
        fragment.getString(R.string.error_loading_location_configuration),
        Toast.LENGTH_SHORT,
      ).show()
      // Returns the fragment to its reset state after the failure toast.
      fragment.invokeResetState()
    }
  }
}
