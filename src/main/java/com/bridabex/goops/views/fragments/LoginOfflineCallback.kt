/*
 * Continues sign-in once it is known whether the login went offline. It logs the flag, then either
 * sets up the main activity's startup scene in offline mode or goes on to the terminal check.
 * Offline does nothing when the fragment has no main activity.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger

internal class LoginOfflineCallback(
    private val fragment: SISignInFragment,
) : (Boolean) -> Unit {
    override fun invoke(isOffline: Boolean) {
        AppLogger.logScreenEvent(
            "attemptNomeSignInWithStore - handleOnlineOfflineFlowCallback - login offline $isOffline",
            "Sign in",
            ""
        )
        if (isOffline) {
            val mainActivity: MainActivity? = fragment.mainActivity
            mainActivity?.setupStartupScene(
                tryToGoOffLine = false,
                isOffline = true
            )
        } else {
            fragment.checkTerminal()
        }
    }
}
