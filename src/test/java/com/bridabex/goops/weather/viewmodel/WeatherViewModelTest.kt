/*
 * Checks that the weather view model serves saved weather without asking the server, and fetches,
 * shows and saves weather when nothing is stored. The first test fills the repository's store
 * through a repository whose services proxy throws on any call, so any network use fails the test.
 * The second test runs a local HTTP server behind the configured environment and records each
 * request it gets. It then drives the model until data or an error arrives, and opens a second
 * model to show that the saved result answers without a second request.
 */
package com.bridabex.goops.weather.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.weather.WeatherApiClient
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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

    /**
     * Builds a weather entry whose time is in epoch seconds and whose temperature is optional; the
     * forecast entries leave the temperature null.
     */
    private fun at(epochSeconds: Long, temp: Double? = null) = WeatherResponse().apply {
        dt = epochSeconds
        main = Main().apply { this.temp = temp }
    }

    @Test
    fun freshSavedWeatherIsShownWithItsForecastGroupedByDay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Every call on this services proxy throws an AssertionError naming the method, so the
        // test fails if the repository goes to the network.
        val noRequests = WeatherRepository(Proxy.newProxyInstance(WeatherServices::class.java.classLoader,
            arrayOf(WeatherServices::class.java), InvocationHandler { _, method, _ -> throw AssertionError("requested ${method.name}") }) as WeatherServices)
        val day = 86_400L
        // 1_700_006_400 is a multiple of 86,400, and adding 12 hours gives 1_700_049_600, noon of
        // that UTC day; the second forecast comes exactly one day later.
        val firstForecast = 1_700_006_400L + 12 * 3600
        noRequests.saveWeather(app, WeatherData().apply {
            // Saved ten minutes ago, which is inside the half-hour freshness window, so the saved
            // copy counts as current.
            time = System.currentTimeMillis() - 10 * 60 * 1000
            // The language and the unit must match what the model reads when loading, or the saved
            // copy does not count as the same weather.
            lang = Locale.getDefault().language
            unit = AppSettings.userUnitMeasure
            // The current entry's time of 0 does not survive into the forecast list: the model
            // places it three hours before the first forecast.
            weatherResponse = at(0, temp = 21.5)
            weatherForecastResponse = WeatherForecastResponse(days = mutableListOf(at(firstForecast), at(firstForecast + day)))
        })

        val model = WeatherViewModel(app, noRequests)
        // This is a synchronous path: both LiveData values are read right after the call, with no
        // looper idling.
        model.loadWeather(52.5, 13.4)

        assertEquals(21.5, model.weatherLiveData.value!!.weatherResponse!!.main!!.temp!!, 0.0)
        // Each day opens with a header; the current weather sits three hours before the first forecast.
        assertEquals(listOf(true, false, false, true, false), model.forecastLiveData.value!!.map { it.isHeader })
        // (1_700_049_600 − 10_800) × 1000 = 1_700_038_800_000, so the current entry comes out in
        // milliseconds, three hours before the first forecast.
        assertEquals((firstForecast - 3 * 3600) * 1000, model.forecastLiveData.value!![1].dt)
    }

    @Test
    fun withoutSavedWeatherTheStoresWeatherIsFetchedShownAndSavedSoTheNextOpeningAsksNoServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val requests = mutableListOf<String>()
        val storeWeather = """{"status":"ok","results":{"service":"openWeather","weather":{
            "current":{"time":1700000000,"temperature":21.5,"minTemperature":18,"maxTemperature":24,"rain":0,"mainCondition":"Clear","detailCondition":"clear sky"},
            "list":[{"time":1700010800,"temperature":20,"minTemperature":17,"maxTemperature":23,"rain":0,"mainCondition":"Clouds","detailCondition":"few clouds"}],
            "city":{"name":"Paris, France","latitude":48.85,"longitude":2.35}}}}""".toByteArray()
        // Port 0 lets the system choose a free port; the chosen port is read back from
        // server.address when building the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request is recorded as its path plus query, and each one gets the same canned store
        // weather JSON with a 200 status.
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path + "?" + exchange.requestURI.query)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, storeWeather.size.toLong())
            exchange.responseBody.use { it.write(storeWeather) }
        }
        server.start()
        try {
            // Points the app's environment at the local server while keeping the development base
            // URL for the other service.
            ServerEnvironments.saveEnvironment(Environment.custom("http://127.0.0.1:${server.address.port}/", Environment.development().nomeBaseUrl))
            SubWayApplication.setCurrentStoreNumbers("1234", "1234")
            // The weather repository as the app's start makes it.
            val repository = WeatherRepository(WeatherApiClient.getOrCreateRetrofit()!!.create(WeatherServices::class.java))
            // Clears any saved weather first, so this model has to fetch.
            repository.clearWeather(app)

            val model = WeatherViewModel(app, repository)
            model.getWeatherWithDefaults(latitude = 48.85, longitude = 2.35, city = "Paris", country = "France", isLightMode = true)
            val shown = CountDownLatch(1)
            var waits = 0
            // The latch is never counted down, so await only pauses 20 ms per pass; the loop idles
            // the main looper until either weather or an error is posted.
            while (model.weatherLiveData.value == null && model.errors.value == null && !shown.await(20, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle()
                // After 500 passes, roughly ten seconds, the loop stops with "no weather" instead
                // of spinning forever.
                check(++waits < 500) { "no weather" }
            }

            assertNull(model.errors.value)
            assertEquals("Paris", model.weatherLiveData.value!!.weatherResponse!!.city)
            assertEquals(listOf("/common/stores/1234/weather"), requests.map { it.substringBefore("?") })
            assertTrue(requests.single(), requests.single().contains("city=Paris") && requests.single().contains("country=France"))

            // A new model on the same repository reads the weather saved by the first fetch, and
            // it does so synchronously, with no looper idling.
            val again = WeatherViewModel(app, repository)
            again.getWeatherWithDefaults(latitude = 48.85, longitude = 2.35, city = "Paris", country = "France", isLightMode = true)
            assertEquals("Paris", again.weatherLiveData.value!!.weatherResponse!!.city)
            // The request count is still 1, which proves that the second opening did not reach the
            // server.
            assertEquals(1, requests.size)
        } finally {
            // Runs even when an assertion fails, so the server is stopped and the store numbers
            // are reset to null for later tests.
            server.stop(0)
            SubWayApplication.setCurrentStoreNumbers(null, null)
        }
    }
}
