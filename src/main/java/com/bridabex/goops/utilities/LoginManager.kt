package com.bridabex.goops.utilities

import app.account.DeviceIdentity
import app.account.DeviceRegistrar
import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.SubventoryHelper
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.model.Store2

object LoginManager {

    /**
     * Read once, when the object is first used. If it is null, every setter does nothing and every
     * getter returns "".
     */
    private var prefs: TerminalPreferences? = TerminalPreferences.getValue(SubWayApplication.getAppContext())

    private const val LAST_LOGIN_ACCOUNT_NAME = "LOGIN_ACCOUNT_NAME"

    private const val LAST_LOGIN_INFO_HASH = "LAST_LOGIN_INFO_HASH"

    private const val LAST_LOGIN_INFO_OBJECT = "LAST_LOGIN_INFO_OBJECT"

    fun getToken(): String {
        return prefs?.getLastSignedInBrandAccountData() ?: ""
    }

    fun setToken(token: String) {
        prefs?.setLastSignedInBrandAccountData(token)
    }

    fun getLastAccountName(): String {
        return prefs?.getString(LAST_LOGIN_ACCOUNT_NAME, "") ?: ""
    }

    fun setLastAccountName(acctName: String) {
        prefs?.putString(LAST_LOGIN_ACCOUNT_NAME, acctName)
    }

    /**
     * Returns "" unless a token and a current store both exist, so a stored hash alone never
     * counts as a match.
     */
    fun getLastLoginHash(): String {
        return if (hasLastToken()) {
            prefs?.getString(LAST_LOGIN_INFO_HASH, "") ?: ""
        } else ""
    }

    fun setLastLoginHash(loginHash: String) {
        prefs?.putString(LAST_LOGIN_INFO_HASH, loginHash)
    }

    /**
     * Returns null when nothing was stored, because Gson gives null for empty or null input.
     */
    fun getLastLoginInfo(): SignInInfo? {
        val loginInfo = prefs?.getString(LAST_LOGIN_INFO_OBJECT, "")
        return Gson().fromJson(loginInfo, SignInInfo::class.java)
    }

    fun setLastLoginInfo(loginInfo: SignInInfo?) {
        val info = Gson().toJson(loginInfo)
        prefs?.putString(LAST_LOGIN_INFO_OBJECT, info)
    }

    /**
     * With reset, caches are cleared when the hash differs, and the new hash is always stored.
     * Without reset, nothing is stored or cleared; the callback gets true on a match, else false.
     */
    fun signIn(reset: Boolean, info: SignInInfo?, signInType: AppPreferences.SignInType?, signOut: Boolean, resultCallback: ((Boolean) -> Unit)?) {
        val context = SubWayApplication.getAppContext()
        getLastLoginHash()
        // Non-Boha terminals with info compare the lowercased, normalized info. Otherwise the
        // serial hash is compared unchanged (isClear = false).
        val isNewHashSameAsOldHash: Boolean = if (info != null && !DeviceIdHelper.isBohaTerminal(context)) {
            info?.let { matchesLastHash(it.toString()) } ?: false
        } else {
            val serialNumber = DeviceIdentity.resolveSerialNumber(context) ?: ""
            matchesLastHash(DeviceRegistrar.computeSerialHash(serialNumber), false)
        }
        if (reset) {
            if (!isNewHashSameAsOldHash) {
                // New login - clear the caches
                // This probably should be in a background thread
                Utilities.clearAppData(context, clearAll = true)
                val storeSignInService = StoreSignInService()
                storeSignInService?.clearCachedData(context)
                PricingGate.initialize()
                AppSharedPreferences.get(context).setDateMediaUpdated(0)
                AppSharedPreferences.get(context).setDateFontsDownloadUpdated(0)
                AppSharedPreferences.get(context).setDateLabelsDownloadUpdated(0)
                AppSharedPreferences.get(context).setDateProductsCompleteDownloadUpdated(0)
            }
            // With reset, a match and signOut false, the callback is never invoked here.
            if (isNewHashSameAsOldHash && signOut) {
                // We are returning from sign-out and the hashes match
                // Continue with the same initialization as on a hash match login
                completeLogin(resultCallback, context, signInType)
            }
            // Stores the hash in the same form the comparison above expects: the raw serial hash
            // here, the lowercased and normalized info below.
            if (DeviceIdHelper.isBohaTerminal(context)) {
                val serialNumber = DeviceIdentity.resolveSerialNumber(context) ?: ""
                setLastLoginHash(DeviceRegistrar.computeSerialHash(serialNumber))
            } else {
                val hash: String = info.toString().lowercase()
                val strippedHash = hash.normalizeText()
                setLastLoginHash(strippedHash)
                setLastLoginInfo(info)
            }
        } else {
            //Hashes match, skip loading caches etc..
            if (isNewHashSameAsOldHash) {
                completeLogin(resultCallback, context, signInType)
            } else {
                // return not ok on callback
                if (resultCallback != null) {
                    resultCallback.invoke(false)
                }
            }
        }
    }

    /**
     *
     * checks if there is a last token before comparing with the last login hash - There must be a token.
     * if there's no token, the hash check is pretty much irrelevant
     *
     * @param tokenPayload - token payload on login
     */
    fun matchesLastHash(tokenPayload: String, isClear: Boolean = true): Boolean {
        // The payload is normalized the same way the stored hash was, and the match ignores case.
        val payload = if (isClear) tokenPayload.lowercase().normalizeText() else tokenPayload
        return if (hasLastToken() && getLastLoginHash().length > 0) {
            // Determine if the new token payload matches the last login hash
            getLastLoginHash().equals(payload, ignoreCase = true)
        } else false
    }

    /**
     * Complete all the final details with the login info.
     */
    private fun completeLogin(callback: ((Boolean) -> Unit)?, context: Context, signInType: AppPreferences.SignInType?) {
        // The callback fires before the preferences are applied.
        if (callback != null) {
            callback.invoke(true)
        }
        SubventoryHelper.getInstance()?.applyPreferences(context, signInType, TokenStore.loadSubventoryToken(context).getTokenValue())
    }

    /**
     * Do we have a token and store data from the last sign in?
     *
     * @return true if there is a last token and last store data
     */
    private fun hasLastToken(): Boolean {
        // Each missing piece is logged on its own, so one call can report both.
        val lastStoreInfo: Store2? = StoreManager2.getCurrentStore(SubWayApplication.getAppContext())
        val lastToken = TokenStore.loadSubventoryToken(SubWayApplication.getAppContext()).getTokenValue() ?: ""
        val isTokenOk = lastToken.isNotEmpty()
        if (!isTokenOk) {
            // Report this
            AppLogger.logScreenEvent("isNewHashSameAsOldHash - last token empty or null", "offline login", "")
        }

        // Important to have previous sign-in store data. If not, report it
        if (lastStoreInfo == null) {
            AppLogger.logScreenEvent("isNewHashSameAsOldHash - last store null", "offline login", "")
        }
        // good to proceed if previous token and store meta-data exists
        return isTokenOk && lastStoreInfo != null
    }
}
