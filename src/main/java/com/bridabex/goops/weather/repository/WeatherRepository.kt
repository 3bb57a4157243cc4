/*
 * Fetches current weather, forecast and store weather through a WeatherServices instance, and
 * caches one WeatherData as JSON in app preferences. The two OpenWeather calls read the user's
 * unit preference and pass it as the units parameter, while the store call forwards its arguments
 * unchanged. saveWeather and getCachedWeather share one preferences entry, and clearWeather
 * overwrites that entry with an empty string.
 */
package com.bridabex.goops.weather.repository

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.weather.model.WeatherData
import com.bridabex.goops.weather.model.WeatherForecastResponse
import com.bridabex.goops.weather.model.WeatherResponse
import com.bridabex.goops.weather.model.ZYWeatherResponse

class WeatherRepository(var weatherServices: WeatherServices) {

    suspend fun getWeather(lang: String, lat: Double, long: Double) : WeatherResponse{
        // The preference is read on each call, so a changed unit applies to the next request
        // without rebuilding the repository.
        val unit = UserDefaultManager.userUnitMeasure
        return weatherServices.getCurrentWeatherByLatLong(unit = unit, lang, lat = lat, lon = long, apiKey = "YOUR_OPENWEATHER_API_KEY")
    }

    suspend fun getWeatherForecast(lang: String, lat: Double, long: Double) : WeatherForecastResponse {
        val unit = UserDefaultManager.userUnitMeasure
        return weatherServices.getWeatherForecastByLatLong(unit = unit, lang, lat, lon = long, apiKey = "YOUR_OPENWEATHER_API_KEY")
    }

    suspend fun fetchStoreWeather(storeNumber: String, lang: String, lat: Double, long: Double, city: String, country: String): ZYWeatherResponse {
        return weatherServices.getStoreWeather(storeNumber, lang, lat, long, city, country)
    }

    fun getCachedWeather(context: Context): String {
        return AppSharedPreferences.getInstance(context).getWeatherResponse()
    }

    fun saveWeather(context: Context,  weatherData: WeatherData) {
        AppSharedPreferences.getInstance(context).saveWeatherResponse(Gson().toJson(weatherData))
    }

    fun clearWeather(context: Context) {
        AppSharedPreferences.getInstance(context).saveWeatherResponse("")
    }
}
