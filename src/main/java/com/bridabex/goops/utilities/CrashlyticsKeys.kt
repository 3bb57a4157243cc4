/*
 * Records app state as Crashlytics custom keys: each public setter in the companion writes one
 * fixed key through a shared setCustomKey helper, and booleans are sent as the strings "true" or
 * "false".
 */
package com.bridabex.goops.utilities

import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class CrashlyticsKeys {
    companion object {
        /**
         * These are the key names shown in crash reports; renaming one starts a new key instead of
         * updating the old one.
         */
        private const val VISIBLE_ACTIVITY_TAG = "activityName"
        private const val VISIBLE_FRAGMENT_TAG = "visibleFragment"
        private const val VISIBLE_DISPLAYED_SETTINGS_TAG = "displayedSettings"
        private const val IS_TABLET_TAG = "isTablet"
        private const val IS_SUPPORT_TAG = "isLoggedInAsSupport"
        private const val NORMAL_SYNC_RUNNING_TAG = "wasNormalSyncRunning"
        private const val SYNC_SHOULD_RESTART = "syncShouldRestart"
        /**
         * Read once when the companion is initialized; setCustomKey fetches it again if it is
         * null.
         */
        private var firebaseInstance: FirebaseCrashlytics? = FirebaseCrashlytics.getInstance()


        fun setTablet(value: Boolean) {
            setCustomKey(IS_TABLET_TAG, value.toString())
        }

        fun setLoggedInAsSupport(value: Boolean) {
            setCustomKey(IS_SUPPORT_TAG, value.toString())
        }

        fun setNormalSyncRunning(value: Boolean) {
            setCustomKey(NORMAL_SYNC_RUNNING_TAG, value.toString())
        }

        fun setSyncShouldRestart(value: Boolean) {
            setCustomKey(SYNC_SHOULD_RESTART, value.toString())
        }

        fun setActivityName(value: String) {
            setCustomKey(VISIBLE_ACTIVITY_TAG, value)
        }

        fun setVisibleFragment(value: String) {
            setCustomKey(VISIBLE_FRAGMENT_TAG, value)
        }

        fun setDisplayedSettings(value: String) {
            setCustomKey(VISIBLE_DISPLAYED_SETTINGS_TAG, value)
        }

        /**
         * All setters pass through here, so the null check happens in one place; the safe call
         * drops the key if the instance is still null.
         */
        private fun setCustomKey(key: String, value: String) {
            if (firebaseInstance == null) {
                firebaseInstance = FirebaseCrashlytics.getInstance()
            }
            firebaseInstance?.setCustomKey(key, value)
        }
    }

}
