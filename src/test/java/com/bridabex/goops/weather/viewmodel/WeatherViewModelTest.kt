package com.bridabex.goops.weather.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.weather.model.Main
import com.bridabex.goops.weather.model.WeatherData
import com.bridabex.goops.weather.model.WeatherForecastResponse
import com.bridabex.goops.weather.model.WeatherResponse
import com.bridabex.goops.weather.repository.WeatherRepository
import com.bridabex.goops.weather.repository.WeatherServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Locale

/** Weather: the dialog's model shows the weather saved less than half an hour ago, in the same language and unit, with no request. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class WeatherViewModelTest {
    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() = com.bridabex.goops.start.StartHost.endAppStart()

    private fun at(epochSeconds: Long, temp: Double? = null) = WeatherResponse().apply {
        dt = epochSeconds
        main = Main().apply { this.temp = temp }
    }

    @Test
    fun freshSavedWeatherIsShownWithItsForecastGroupedByDay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val noRequests = WeatherRepository(Proxy.newProxyInstance(WeatherServices::class.java.classLoader,
            arrayOf(WeatherServices::class.java), InvocationHandler { _, method, _ -> throw AssertionError("requested ${method.name}") }) as WeatherServices)
        val day = 86_400L
        val firstForecast = 1_700_006_400L + 12 * 3600
        noRequests.saveWeather(app, WeatherData().apply {
            time = System.currentTimeMillis() - 10 * 60 * 1000
            lang = Locale.getDefault().language
            unit = AppSettings2.userUnitMeasure
            weatherResponse = at(0, temp = 21.5)
            weatherForecastResponse = WeatherForecastResponse(days = mutableListOf(at(firstForecast), at(firstForecast + day)))
        })

        val model = WeatherViewModel(app, noRequests)
        model.loadWeather(52.5, 13.4)

        assertEquals(21.5, model.weatherLiveData.value!!.weatherResponse!!.main!!.temp!!, 0.0)
        // Each day opens with a header; the current weather sits three hours before the first forecast.
        assertEquals(listOf(true, false, false, true, false), model.forecastLiveData.value!!.map { it.isHeader })
        assertEquals((firstForecast - 3 * 3600) * 1000, model.forecastLiveData.value!![1].dt)
    }
}
