package com.bridabex.goops.views.fragments.timers

class TimeFormatSettingsFragment : HiltTimerFormatFragment() {
    /**
     * This subclass differs from the color page only in the option it returns.
     */
    override fun getSettingsOption(): TimerSettingsOption {
        return TimerSettingsOption.TIME_FORMAT_SETTINGS
    }
}
