/*
 * Reports TimerSettingsOption.COLOR_SETTINGS from getSettingsOption, the only behavior it adds to
 * HiltTimerRingFragment.
 */
package com.bridabex.goops.views.fragments.timers

class ColorSettingsFragment : HiltTimerRingFragment() {
    private val settingsPage: TimerSettingsOption =
        TimerSettingsOption.COLOR_SETTINGS

    override fun getSettingsOption(): TimerSettingsOption {
        return settingsPage
    }
}
