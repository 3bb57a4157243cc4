/*
 * Maps a locale's country code, compared case-insensitively, to the imperial system for US, LR or
 * MM, and to metric for every other country.
 */
package com.bridabex.goops.utilities

import java.util.Locale

object UnitLocale {

    const val Metric = "metric"
    const val Imperial = "imperial"
    const val CountryUS = "US"
    const val CountryLiberia = "LR"
    const val CountryMyanmar = "MM"
    const val FahrenheitSymbol = "℉"
    const val CelsiusSymbol = "℃"
    const val InchesSymbol = "in"
    const val MillimetersSymbol = "mm"

    /**
     * For example, a locale with country "us" yields Imperial, while "DE" yields Metric.
     */
    fun getFrom(locale: Locale) =
        when (locale.country.uppercase()) {
            CountryUS, CountryLiberia, CountryMyanmar -> Imperial
            else -> Metric
        }
}
