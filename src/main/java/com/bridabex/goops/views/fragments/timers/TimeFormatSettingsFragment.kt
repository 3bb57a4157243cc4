package com.bridabex.goops.views.fragments.timers

class TimeFormatSettingsFragment : Offer() {
    /**
     * This subclass differs from Offer only in the option it returns.
     */
    override fun settingOption(): TimerSettingsOption {
        return TimerSettingsOption.TIME_FORMAT_SETTINGS
    }
}
