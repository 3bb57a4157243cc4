/*
 * Lazily builds a Retrofit instance for the OpenWeather host with a Gson converter and returns it
 * on later reads of retrofitClient.
 */
package com.bridabex.goops.weather

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WeatherNetworkClient {
    companion object {
        /**
         * Public and mutable, so setting it to null makes the next read of retrofitClient build a
         * new instance.
         */
        var retrofit: Retrofit? = null
        private const val baseURL = "https://api.openweathermap.org"
        val retrofitClient: Retrofit?
            get() {
                if (retrofit == null){
                    retrofit = Retrofit.Builder().baseUrl(baseURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
                return retrofit
            }

    }
}
