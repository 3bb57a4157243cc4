/*
 * Loads current weather and a multi-day forecast for a location and publishes them through
 * LiveData. It reuses a cached JSON copy while that copy is under 30 minutes old and matches the
 * device language and unit setting. loadWeather is the entry point; on a cache miss fetchFromApi
 * launches a coroutine that queries either the store-based common API or the repository's own
 * weather calls, then stamps, saves and posts the result. Uncaught failures reach
 * WeatherErrorHandler, which calls handleWeatherError: a common-API failure retries once through
 * the repository, and a second failure posts an error and clears the cache. buildForecastList
 * flattens the data into day header rows, each followed by that day's time slots.
 */
package com.bridabex.goops.weather.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.weather.WeatherMapper
import com.bridabex.goops.weather.repository.WeatherRepository
import com.bridabex.goops.weather.repository.WeatherServices as WeatherApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.toStartOfDayTimestamp
import com.bridabex.goops.utilities.toStartOfHourTimestamp
import com.bridabex.goops.weather.model.WeatherData
import com.bridabex.goops.weather.model.WeatherResponse
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherViewModel(
    app: Application,
    val weatherRepository: WeatherRepository
) : AndroidViewModel(app) {

    companion object {
        // Weather is not shown on Lollipop (API 21) and older
        private val shouldShowWeather = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * 30 minutes, or 1_800_000 ms; a cached copy younger than this is reused unless a refresh is
     * forced.
     */
    private val cacheTimeoutMillis = 30 * 60 * 1000

    // Current weather is placed this many seconds before the first forecast entry
    private val timeOffsetSeconds = 3 * 60 * 60

    /**
     * SupervisorJob, so one failed fetch does not cancel the scope and later loads can still
     * launch; onCleared cancels it to stop any fetch in flight.
     */
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + job)

    val weatherLiveData = MutableLiveData<WeatherData>()
    val forecastLiveData = MutableLiveData<List<WeatherResponse>>()
    private val errorsLiveData = MutableLiveData<String>()

    val errors: MutableLiveData<String>
        get() = errorsLiveData

    // The forecast rows (day headers and time slots) shown for the coming days.
    val weather5DayForecastLiveData: MutableLiveData<List<WeatherResponse>>
        get() = forecastLiveData

    /**
     * Built once with the view model; when null, the common-API branch gets no store weather and
     * caches and posts a WeatherData with no responses, without falling back.
     */
    val commonWeatherApi: WeatherApi? = ApiUtils(SubWayApplication.getAppContext(), RequestType.DEFAULT).createTertiaryApi()

    /**
     * Returns null when current weather or the forecast days are null, and callers turn that into
     * an empty list. groupBy keeps keys in first-seen order, so the time-sorted input yields days
     * in ascending order; each day's list gets a header at index 0, and flattening gives header,
     * slots, next header, and so on.
     */
    private fun buildForecastList(data: WeatherData): List<WeatherResponse>? {
        val weatherResponses = prepareWeatherResponses(data)
        val weatherMap = weatherResponses?.groupBy {
            it.dayTimeStamp
        } as? MutableMap<Long, MutableList<WeatherResponse>>

        weatherMap?.keys?.toList()?.forEach { key ->
            val header = WeatherResponse().apply { dayTimeStamp = key; isHeader = true }
            weatherMap?.get(key)?.add(0, header)
        }

        return weatherMap?.values?.flatten()?.toList()
    }

    /**
     * With callCommonApi set, this retries through loadWeather with callCommonApi left false, so
     * the cache or the repository may answer; a failure there arrives with callCommonApi false,
     * posts the message or a default text, and clears the cached weather.
     */
    private fun handleWeatherError(message: String?, lat: Double, lon: Double, forceRefresh: Boolean, callCommonApi: Boolean) {
        if (callCommonApi) {
            AppLogger.logMessage("An Exception occurred when getting weather data from the API - trying again with fallback to openweather")
            loadWeather(lat, lon, forceRefresh)
        } else {
            AppLogger.logMessage("Error getting weather data")
            errorsLiveData.postValue(message ?: "Error getting weather data")
            weatherRepository.clearWeather(getApplication())
        }
    }

    /**
     * Mutates data's forecast days list in place: current weather is inserted at its front, every
     * entry is rounded to the hour and given a day stamp, and the list is sorted by dt. Example: a
     * first forecast dt of 1_700_010_800 gives the current entry 1_700_000_000, three hours
     * earlier.
     */
    private fun prepareWeatherResponses(data: WeatherData): MutableList<WeatherResponse>? {
        val weatherResponses = data.weatherResponse?.let { currentWeather ->
            data.weatherForecastResponse?.days.also { forecast ->
                if (!forecast.isNullOrEmpty()) {
                    forecast[0].dt?.let { firstForecastTimestamp ->
                        currentWeather.dt = firstForecastTimestamp - timeOffsetSeconds
                    }
                }

                forecast?.add(0, currentWeather)

                forecast?.forEach { weatherResponse ->
                    weatherResponse.dt?.let {
                        weatherResponse.dt = it.toStartOfHourTimestamp()
                        weatherResponse.dayTimeStamp = it.toStartOfDayTimestamp()
                    }
                }

                if (forecast != null && forecast.size > 1) {
                    forecast.sortWith(WeatherTimeComparator())
                }
            }
        }
        return weatherResponses
    }

    private class WeatherTimeComparator : Comparator<WeatherResponse> {
        /**
         * compareValues puts null before any value, so entries without dt sort first.
         */
        override fun compare(a: WeatherResponse, b: WeatherResponse): Int = compareValues(a.dt, b.dt)
    }

    /**
     * Loads the weather through the store's common API first, falling back to OpenWeather, using
     * the cache while it is fresh. isLightMode and ignoreUpdating concern how the caller shows the
     * result; the request is the same.
     */
    fun getWeatherWithDefaults(
        latitude: Double,
        longitude: Double,
        city: String = "",
        country: String = "",
        isLightMode: Boolean = false,
        ignoreUpdating: Boolean = false
    ) {
        // Always asks for the common API first; isLightMode and ignoreUpdating are not passed on,
        // and forceRefresh stays false.
        loadWeather(latitude, longitude, city = city, country = country, callCommonApi = true)
    }

/**
 * Cache hits set LiveData with setValue, which requires the main thread, so a call the cache can
 * answer must come from it.
 */
fun loadWeather(
        cityLatitude: Double,
        cityLongitude: Double,
        forceRefresh: Boolean = false,
        city: String? = "",
        country: String? = "",
        callCommonApi:Boolean = false
) {
    AppLogger.logMessage("getWeather called")

    val savedWeather = weatherRepository.getCachedWeather(getApplication())

    if (savedWeather.isNotEmpty()) {
        // A malformed cached string makes Gson throw here rather than fall through to the API.
        val weatherModel = Gson().fromJson<WeatherData>(savedWeather, object : TypeToken<WeatherData>() {}.type)

        val updateTime = weatherModel.time
        // Despite the name, this is true when the cache is fresh: a copy saved 10 minutes ago
        // gives 600_000 < 1_800_000 and may be reused; forceRefresh always makes it false.
        val isOutDated = !forceRefresh && (System.currentTimeMillis() - updateTime < cacheTimeoutMillis)
        val cachedLang = weatherModel.lang
        val lang = Locale.getDefault().language
        val cachedUnit = weatherModel.unit
        val unit = AppSettings.userUnitMeasure

        // A change of device language or unit setting also invalidates a fresh copy.
        if (isOutDated && cachedLang == lang && cachedUnit == unit) {
            AppLogger.logMessage("Cached weather data found")
            weatherLiveData.value = weatherModel
            forecastLiveData.value = buildForecastList(weatherModel) ?: mutableListOf()
            return
        }
    }

    fetchFromApi(cityLatitude, cityLongitude, forceRefresh, city ?: "", country ?: "", callCommonApi)
}

    private fun fetchFromApi(
            cityLatitude: Double,
            cityLongitude: Double,
            forceRefresh: Boolean,
            city: String,
            country: String,
            callCommonApi: Boolean
    ) {
        AppLogger.logMessage("Getting weather data from the API, calling common API is " + callCommonApi)

        // On Lollipop and older no request is made: with callCommonApi set, the error path retries
        // through loadWeather, which arrives here again and then posts the error.
        if (!shouldShowWeather) {
            AppLogger.logMessage("Weather error Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP")
            println("Weather error Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP")
            handleWeatherError(null, cityLatitude, cityLongitude, forceRefresh, callCommonApi)
            return
        }
        // Runs on the IO dispatcher; WeatherErrorHandler receives any exception rethrown below,
        // carrying the arguments needed to retry or report.
        scope.launch(WeatherErrorHandler(this, cityLatitude, cityLongitude, forceRefresh, callCommonApi)) {

            try {
                val weatherData = WeatherData()

                val storeId = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
                val lang = Locale.getDefault().language

                // Without a store number the common API is skipped even when callCommonApi is set.
                if (callCommonApi && storeId != null && storeId.isNotEmpty()) {
                    AppLogger.logMessage("Calling common weather API")
                    val weatherRepo2 = commonWeatherApi?.let { WeatherRepository(it) }
                    val storeWeather = withContext(Dispatchers.Default) {
                        weatherRepo2?.fetchStoreWeather(storeId, lang, cityLatitude, cityLongitude, city, country)
                    }

                    weatherData.result = storeWeather?.results

                    val weatherService = weatherData.result?.service

                    AppLogger.logMessage("Returned weather service is $weatherService")

                    // The service name from the common API is stored only when non-empty; the
                    // other branch stores openWeather.
                    if (weatherService != null && weatherService.isNotEmpty()) {
                        AppSharedPreferences.get(SubWayApplication.getAppContext()).setWeatherServiceName(weatherService)
                    }

                    // Both stay null when the common API returned no results, which leaves the
                    // forecast list empty.
                    weatherData.weatherResponse = weatherData.result?.let { WeatherMapper.toCurrentResponse(it) }
                    weatherData.weatherForecastResponse = weatherData.result?.let { WeatherMapper.toForecastResponse(it) }
                } else {
                    val weatherResponse = withContext(Dispatchers.Default) {
                        weatherRepository.getWeather(lang, cityLatitude, cityLongitude)
                    }
                    weatherData.weatherResponse = weatherResponse

                    val forecastResponse = withContext(Dispatchers.Default) {
                        weatherRepository.getWeatherForecast(lang, cityLatitude, cityLongitude)
                    }
                    weatherData.weatherForecastResponse = forecastResponse

                    AppSharedPreferences.get(SubWayApplication.getAppContext()).setWeatherServiceName("openWeather")
                }

                // These three values are what loadWeather compares on the next call to decide
                // whether this copy can be reused.
                weatherData.time = System.currentTimeMillis()
                weatherData.lang = lang
                weatherData.unit = AppSettings.userUnitMeasure

                // Cache the data
                weatherRepository.saveWeather(getApplication(), weatherData)
                // buildForecastList inserts the current weather into weatherData's days list, so
                // the weatherData posted next carries that changed list.
                val forecastList = buildForecastList(weatherData) ?: mutableListOf()
                weatherLiveData.postValue(weatherData)
                forecastLiveData.postValue(forecastList)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logMessage("An Exception occurred when getting weather data from the API")
                // Rethrowing hands the failure to WeatherErrorHandler.
                throw e
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so putting it in launch's context makes
     * it the handler for that root coroutine's uncaught failures.
     */
    private class WeatherErrorHandler(
            private val model: WeatherViewModel,
            private val lat: Double,
            private val lon: Double,
            private val forceRefresh: Boolean,
            private val callCommonApi: Boolean
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.run {
                val suppressed = exception.suppressed.contentToString()
                println("Caught $exception with suppressed $suppressed}")

                AppLogger.logMessage("There was an error in getting weather from API - Exception: $suppressed")

                // Inside run, toString() is the exception's, so the message is its class name and
                // message.
                model.handleWeatherError(toString(), lat, lon, forceRefresh, callCommonApi)
            }
        }
    }
}
