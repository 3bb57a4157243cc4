/*
 * Maps the icon codes set by WeatherMapper to drawable resources, and weather service keys to a
 * display name and a website address.
 */
package app.weather

import com.bridabex.goops.R

object WeatherServiceInfo {
    fun iconResource(weatherIcon: String): Int? {
        // Covers 18 codes, nine in day and night forms; any other code returns null, so callers
        // must handle a missing icon.
        return when (weatherIcon) {
            "13n" -> R.drawable.w13n
            "02n" -> R.drawable.w02n
            "10n" -> R.drawable.w10n
            "03n" -> R.drawable.w03n
            "09n" -> R.drawable.w09n
            "11n" -> R.drawable.w11n
            "50n" -> R.drawable.w50n
            "04n" -> R.drawable.w04n
            "01n" -> R.drawable.w01n
            "13d" -> R.drawable.w13d
            "02d" -> R.drawable.w02d
            "10d" -> R.drawable.w10d
            "03d" -> R.drawable.w03d
            "09d" -> R.drawable.w09d
            "11d" -> R.drawable.w11d
            "50d" -> R.drawable.w50d
            "04d" -> R.drawable.w04d
            "01d" -> R.drawable.w01d
            else -> null
        }
    }

    fun serviceDisplayName(weatherService: String): String {
        // Any key other than the two listed gets the same name as "openWeather".
        when (weatherService) {
            "openWeather" -> return "OpenWeather ®"
            "accuWeather" -> return "AccuWeather®"
        }
        return "OpenWeather ®"
    }

    fun serviceUrl(weatherService: String): String {
        // Any key other than the two listed gets the same address as "openWeather".
        when (weatherService) {
            "openWeather" -> return "https://openweathermap.org"
            "accuWeather" -> return "https://www.accuweather.com"
        }
        return "https://openweathermap.org"
    }

}
