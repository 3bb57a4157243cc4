/*
 * Handles the result of unregistering the device when no licensed stores exist: an error marks the
 * login failed and logs it, while success logs, shows the sign-in and account fields, clears the
 * selected tenant, selects the first menu item and then marks the login failed.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger

class UnregisterCallback(
    private val fragment: SISignInFragment
) : UnregisterDeviceDialogFragment.UnregisterResultListener {

    override fun onError(message: String) {
        LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
        AppLogger.logMessage("No licensed stores - unregister failed")
    }

    override fun onSuccess() {
        AppLogger.logMessage("No licensed stores - unregister success")
        fragment.setFieldsVisible()
        fragment.setAccountFieldsVisible()
        fragment.setSelectedTenantIndex(null)
        MainActivity.selectMenuItem(0)
        LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
    }
}
