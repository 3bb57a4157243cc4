package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.goops.nome.NomeSessionManager

/**
 * The Nome flow's onboarding switch and the Nome data cleared on logout.
 */
object NomeFlowHelper {

    // Onboarding belongs to the Nome flow.
    fun isOnboardingEnabled(context: Context): Boolean = Utilities.isNomeFlow()

    // Ends the Nome user session that NomeSessionManager keeps.
    fun clearNomeData(context: Context) {
        NomeSessionManager(context).endSession()
    }
}
