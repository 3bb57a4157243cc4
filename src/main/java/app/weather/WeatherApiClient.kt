/*
 * Keeps one lazily created Retrofit instance in a companion property, built with a fixed base URL
 * and a Gson converter; setRetrofit can replace or clear it, and getOrCreateRetrofit builds a new
 * one whenever the stored value is null.
 */
package app.weather

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class WeatherApiClient {
    companion object {
        private const val baseURL = "https://api.openweathermap.org"
        private var retrofit: Retrofit? = null
        fun getRetrofit(): Retrofit? {
            return retrofit
        }

        fun setRetrofit(retrofit: Retrofit?) {
            this.retrofit = retrofit
        }

        fun getOrCreateRetrofit(): Retrofit? {
            if (getRetrofit() == null) {
                setRetrofit(
                    Retrofit.Builder().baseUrl(baseURL)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                )
            }
            return getRetrofit()
        }
    }
}
