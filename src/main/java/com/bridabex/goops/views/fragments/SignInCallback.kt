/*
 * Handles a partner-id sign-in request for SISignInFragment. On success it stores the account code
 * as the offline login token along with the entered account name, runs the terminal check and, on
 * non-Boha devices, reports success to the fragment. On failure it either resumes a saved offline
 * login or shows a blocking alert.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import android.app.AlertDialog
import callbacks.ResultCallback
import com.bridabex.goops.R
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.OfflineLoginStore

/**
 * Result of a partner-id sign-in. On failure it falls back to a saved
 * offline login when one exists, otherwise it shows the error.
 */
class SignInCallback(
  private val accountCodeOrBrand: String,
  private val fragment: SISignInFragment,
  private val locationCode: String,
  private val storeNumber: String,
) : ResultCallback {
  override fun onError(it: String?) {
    val signInInfo =
      SignInInfo(accountCodeOrBrand, locationCode, storeNumber)
    // Offline fallback needs a saved login matching this account, location and store combination,
    // and a device that is not a Boha terminal.
    if (OfflineLoginStore.isSavedLogin(signInInfo.toString()) && !DeviceIdHelper.isBohaTerminal(fragment.context)) {
      LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.CheckingOfflineLogin)
      fragment.handleSignInResult(
        false,
        signInInfo,
        AppPreferences.SignInType.SIUserSignInTypePartnerId,
        true,
      )
    } else {
      LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
      // A null error message falls back to the generic sign-in failure text; the alert cannot be
      // cancelled and its button only dismisses it.
      AlertDialog.Builder(fragment.context, R.style.MaterialAlertDialogStyle).setMessage(
        it ?: fragment.getString(R.string.sign_in_failed),
      ).setCancelable(false).setPositiveButton(fragment.context?.getString(R.string.dismiss), null).create().show()
    }
  }

  override fun onSuccess() {
    SubWayApplication.setNomeFlow(true)
    val loginStore = OfflineLoginStore
    loginStore.token = accountCodeOrBrand
    // A missing message field or text yields an empty account name.
    val signInText = fragment.messageText?.text?.toString()?.trim() ?: ""
    loginStore.lastAccountName = signInText
    fragment.checkTerminal()
    val signInInfo =
      SignInInfo(accountCodeOrBrand, locationCode, storeNumber)
    // On Boha terminals checkTerminal above is the only follow-up, and handleSignInResult is
    // skipped.
    if (!DeviceIdHelper.isBohaTerminal(fragment.context)) {
      fragment.handleSignInResult(
        true,
        signInInfo,
        AppPreferences.SignInType.SIUserSignInTypePartnerId,
      )
    }
  }
}
