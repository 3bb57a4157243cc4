/*
 * Forwards a sign-in outcome to the callback: success marks the biometric setting as SET and
 * passes (true, null), while failure passes (false, cancel flag).
 */
package com.bridabex.goops.views.fragments

import android.widget.Toast
import com.bridabex.goops.R
import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.utilities.TerminalPreferences

internal class SignInResultHandler(
  private val fragment: SISignInFragment,
  private val callback: (Boolean, Boolean?) -> Unit,
) : (Boolean, Boolean?, SignInInfo?) -> Unit {
  override fun invoke(success: Boolean, signInUtilsCanceled: Boolean?, signInInfo: SignInInfo?) {
    if (success) {
      fragment.sessionHelper?.putString2(TerminalPreferences.BIOMETRIC_AUTHENTICATION_USER_SETTING, "SET")
      callback.invoke(true, null)
    } else {
      callback.invoke(false, signInUtilsCanceled)
    }
    // Runs after the callback on either branch, so a canceled authentication also shows a long
    // toast.
    if (signInUtilsCanceled == true) {
      Toast.makeText(
        fragment.context,
        fragment.context?.getString(R.string.authentication_cancelled),
        Toast.LENGTH_LONG,
      ).show()
    }
  }
}
