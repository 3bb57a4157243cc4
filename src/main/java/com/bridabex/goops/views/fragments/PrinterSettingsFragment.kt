/*
 * Preference screen for printer settings, built from the pref_printers resource. It shows the
 * chosen label location as the summary of the location preference. That summary is set once in
 * onCreate and again whenever that key changes between onStart and onStop, while the fragment is
 * registered on the default shared preferences.
 */
package com.bridabex.goops.views.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceManager

import com.bridabex.goops.R
import com.bridabex.goops.utilities.AppSharedPreferences

class PrinterSettingsFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.pref_printers)
        // Passing false means defaults are applied only if they have not been applied before, so
        // values the user already set are kept.
        PreferenceManager.setDefaultValues(activity, R.xml.pref_printers, false)

        setAccuPrintLabelLocation()
    }

    override fun onStart() {
        super.onStart()
        PreferenceManager.getDefaultSharedPreferences(activity).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so a stopped fragment gets no change callbacks.
        PreferenceManager.getDefaultSharedPreferences(activity).unregisterOnSharedPreferenceChangeListener(this)
    }

    private fun setAccuPrintLabelLocation() {
        val locationPreference = findPreference(getString(R.string.prefs_accu_print_label_location))
        // Only the exact stored value "Left" shows the left text; any other value shows the right
        // text.
        locationPreference.summary = if(AppSharedPreferences.getInstance(activity).getAccuPrintLocation() == "Left") getString(R.string.left) else getString(R.string.right)
    }

    override fun onSharedPreferenceChanged(sharedPrefs: SharedPreferences?, key: String?) {
        if(key != null && key == getString(R.string.prefs_accu_print_label_location)) {
            setAccuPrintLabelLocation()
        }
    }
}
