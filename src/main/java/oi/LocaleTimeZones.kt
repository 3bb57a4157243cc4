package oi

import java.util.Locale
import java.util.TimeZone

/**
 * The time zone that label times are read in for a locale: the device's zone when the locale's
 * country uses it, else the country's first zone, else the device's zone.
 */
object LocaleTimeZones {

    fun getTimeZone(locale: Locale): TimeZone {
        val device = TimeZone.getDefault()
        if (locale.country.isEmpty()) return device
        val zones = android.icu.util.TimeZone.getAvailableIDs(locale.country)
        if (zones.isEmpty() || device.id in zones) return device
        return TimeZone.getTimeZone(zones[0])
    }
}
