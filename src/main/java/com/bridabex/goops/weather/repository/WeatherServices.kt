/*
 * Declares the Retrofit endpoints for weather lookups, where each suspend method becomes a GET
 * request whose arguments fill query parameters or, for the store call, a path segment. The paths
 * start with a slash, so they resolve against the host root of whatever base URL the Retrofit
 * instance uses.
 */
package com.bridabex.goops.weather.repository

import com.bridabex.goops.weather.model.WeatherForecastResponse
import com.bridabex.goops.weather.model.WeatherResponse
import com.bridabex.goops.weather.model.ZYWeatherResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherServices {
    @GET("/data/2.5/weather")
    suspend fun getCurrentWeatherByLatLong(@Query("units") unit: String,@Query("lang") lang: String, @Query("lat") lat: Double, @Query("lon") lon: Double, @Query("appid") apiKey: String): WeatherResponse

    /**
     * Takes the same parameters as the current-weather call; only the path and response type
     * differ.
     */
    @GET("/data/2.5/forecast")
    suspend fun getWeatherForecastByLatLong(@Query("units") unit: String, @Query("lang") lang: String, @Query("lat") lat: Double, @Query("lon") lon: Double, @Query("appid") apiKey: String): WeatherForecastResponse

    // The store's weather from the common API, current reading and forecast in one result.
    @GET("/common/stores/{storeNumber}/weather")
    suspend fun getStoreWeather(@Path("storeNumber") storeNumber: String, @Query("lang") lang: String, @Query("lat") lat: Double, @Query("lon") lon: Double, @Query("city") city: String, @Query("country") country: String): ZYWeatherResponse
}
