package com.bridabex.goops.subventory.utilities

import android.content.Context
import com.bridabex.goops.utilities.LazyValue

/**
 * The store sign-in state: a store counts as signed in while one is selected and the app is not
 * logged out.
 */
class StoreSession(context: Context) {

    private val prefs = context.getSharedPreferences(STORE_SESSION_PREFS, Context.MODE_PRIVATE)

    fun isStoreSignedIn(): Boolean =
        prefs.getBoolean(STORE_SELECTED, false) && !prefs.getBoolean(LOGGED_OUT, false)

    fun setLoggedOut(context: Context, loggedOut: Boolean) {
        prefs.edit().putBoolean(LOGGED_OUT, loggedOut).apply()
    }

    fun setStoreSelected(context: Context, selected: Boolean) {
        prefs.edit().putBoolean(STORE_SELECTED, selected).apply()
    }

    companion object : LazyValue<Context, StoreSession>(::StoreSession) {
        private const val STORE_SESSION_PREFS = "StoreSession"
        private const val STORE_SELECTED = "STORE_SELECTED"
        private const val LOGGED_OUT = "LOGGED_OUT"
    }
}
