/*
 * Shows the user-session settings from an XML preference resource and copies the stored operator
 * session length into that preference's default value and summary. The copy happens on creation
 * and again whenever the length key changes while the fragment is started.
 */
package com.bridabex.goops.views.fragments.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceManager

import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class UserSessionsSettingsFragment :
    PreferenceFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.pref_user_sessions)
        PreferenceManager.setDefaultValues(activity as Context, R.xml.pref_user_sessions, false)
        setUserSessions()
    }

    override fun onStart() {
        super.onStart()
        PreferenceManager.getDefaultSharedPreferences(activity as Context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        PreferenceManager.getDefaultSharedPreferences(activity as Context).unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun setUserSessions() {
        val pref = findPreference(getString(R.string.prefs_operator_session_length))
        val operatorSession = AppSharedPreferences.getInstance(activity as Context).getOperatorSessionLength()
        // The stored length becomes the default value and, through toString, the summary, so a
        // length of 15 appears as "15".
        pref.setDefaultValue(operatorSession)
        pref.summary = operatorSession.toString()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            // Only the session-length key triggers a refresh, and all other keys, including null,
            // are ignored.
            getString(R.string.prefs_operator_session_length) -> setUserSessions()
        }
    }

}
