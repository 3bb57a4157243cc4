/*
 * Converts a ZYWeatherResult into the app's WeatherResponse and WeatherForecastResponse models.
 * toForecastResponse maps each list entry through toWeatherResponse and adds a city built from the
 * result's city, while toCurrentResponse builds one response from current, with one Weather per
 * list entry whose icon code comes from its conditions and the hour of its timestamp. Each public
 * method throws NullPointerException with a message when a field it needs is missing. City names
 * with exactly two parts around ", " are split into a name and a country.
 */
package app.weather

import com.bridabex.goops.weather.model.Main
import com.bridabex.goops.weather.model.Rain
import com.bridabex.goops.weather.model.Weather
import com.bridabex.goops.weather.model.WeatherCity
import com.bridabex.goops.weather.model.WeatherCoordinates
import com.bridabex.goops.weather.model.WeatherForecastResponse
import com.bridabex.goops.weather.model.WeatherResponse
import com.bridabex.goops.weather.model.WeatherSys
import com.bridabex.goops.weather.model.ZYWeatherCity
import com.bridabex.goops.weather.model.ZYWeatherCurrent
import com.bridabex.goops.weather.model.ZYWeatherResult
import java.util.Calendar

abstract class WeatherMapper {
    companion object {
        fun toForecastResponse(result: ZYWeatherResult): WeatherForecastResponse {
            val city = result.weather?.city
                ?: throw NullPointerException("City from the response is null")
            val list = result.weather?.list
                ?: throw NullPointerException("list of currents from the response is null")

            val service =
                result.service ?: throw NullPointerException("service from the response is null")

            val weatherForecastResponse = WeatherForecastResponse()
            // Days keep list order, and every day gets the same city and service.
            weatherForecastResponse.days = list.map { toWeatherResponse(it, city, service) }.toMutableList()

            // A name of the form "City, Country" is split into its two parts.
            val name: String = if (!city.name.isNullOrEmpty() && city.name!!.contains(", ")) {
                val cityComponents = city.name?.split(", ")
                // A name with more than one ", " splits into three or more parts and is kept
                // whole; "A, B, C" stays as is and yields no country.
                if (cityComponents?.size == 2) {
                    cityComponents[0]
                } else {
                    city.name ?: ""
                }
            } else {
                city.name ?: ""
            }

            // Gives the second part only for exactly two parts; "Lyon, FR" yields name "Lyon" and
            // country "FR".
            val country: String? = if (!city.name.isNullOrEmpty() && city.name!!.contains(", ")) {
                val cityComponents = city.name?.split(", ")
                if (cityComponents?.size == 2) {
                    cityComponents[1]
                } else {
                    null
                }
            } else {
                null
            }

            weatherForecastResponse.city = WeatherCity(
                name = name,
                coordinates = WeatherCoordinates(city.latitude, city.longitude),
                country = country
            )
            return weatherForecastResponse
        }

        fun toWeatherResponse(
            current: ZYWeatherCurrent,
            zyCity: ZYWeatherCity,
            service: String
        ): WeatherResponse {
            val weatherResponse = WeatherResponse()
            // Unknown service keys fall back to the default URL in WeatherServiceInfo.
            weatherResponse.webUrl = WeatherServiceInfo.serviceUrl(service)

            val main = Main()
            main.temp = current.temperature
            main.tempMin = current.minTemperature
            main.tempMax = current.maxTemperature
            weatherResponse.main = main

            val rain = Rain()
            rain.precipitation = current.rain
            weatherResponse.rain = rain

            // Same two-part rule as in toForecastResponse, so a three-part name yields a null
            // country.
            val country: String? = if (!zyCity.name.isNullOrEmpty() && zyCity.name!!.contains(", ")) {
                val cityComponents = zyCity.name?.split(", ")
                if (cityComponents?.size == 2) {
                    cityComponents[1]
                } else {
                    null
                }
            } else {
                null
            }
            var locationName = ""

            // In every branch locationName ends up as the full name, and it stays empty only when
            // the name is null.
            if (zyCity.name != null) {
                if (zyCity.name!!.contains(", ")) {
                    val cityComponents = zyCity.name!!.split(", ")
                    if (cityComponents.size == 2) {
                        locationName = cityComponents[0] + ", " + cityComponents[1]
                    } else {
                        locationName = zyCity.name!!
                    }
                } else {
                    locationName = zyCity.name!!
                }
            }

            weatherResponse.city = locationName

            // Only country is filled; message, sunrise and sunset are null.
            val weatherSys = WeatherSys()
            weatherSys.message = null
            weatherSys.country = country
            weatherSys.sunrise = null
            weatherSys.sunset = null
            weatherResponse.weatherSys = weatherSys

            // A missing time becomes 0, and both timestamp fields always hold the same value.
            weatherResponse.dt = current.time ?: 0
            weatherResponse.dayTimeStamp = current.time ?: 0

            return weatherResponse
        }


        /**
         * Requires city, current, list and service; the temperatures come from current, while list
         * only feeds the weather entries.
         */
        fun toCurrentResponse(result: ZYWeatherResult): WeatherResponse {
            val city = result.weather?.city
                ?: throw NullPointerException("City from the response is null")
            val current = result.weather?.current
                ?: throw NullPointerException("current from the response is null")

            val list = result.weather?.list
                ?: throw NullPointerException("list of currents from the response is null")

            val service =
                result.service ?: throw NullPointerException("service from the response is null")

            val weatherResponse = WeatherResponse()
            weatherResponse.webUrl = WeatherServiceInfo.serviceUrl(service)

            val weathers = arrayListOf<Weather>()
            list.forEach {
                val weather = Weather()
                weather.main = it.detailCondition
                weather.description = it.mainCondition
                // Each entry gets its own Calendar in the default time zone; when time is null it
                // keeps the current moment, so the day check then uses the present hour.
                val calendar = Calendar.getInstance()
                // time is in seconds and is scaled to milliseconds; 3600 becomes 3,600,000.
                it.time?.toLong()?.let { epochSeconds ->
                    calendar.timeInMillis = epochSeconds * 1000L
                }

                // Day icons are used from 05:00 until 17:59.
                val timeOfDay = calendar.get(Calendar.HOUR_OF_DAY)
                // For example, hour 17 counts as day, while hours 18 and 4 count as night.
                val currentWeatherIsDay = if (timeOfDay in 5 until 18) {
                    true
                } else {
                    false
                }

                // The icon stays null for any condition not listed below and for cloudy entries
                // with another detail value.
                weather.icon = null
                when (it.mainCondition) {
                    "thunderstorm" -> weather.icon = if (currentWeatherIsDay) {
                        "11d"
                    } else "11n"

                    "cloudy" -> {
                        // Only cloudy entries are split further by their detail condition.
                        when (it.detailCondition) {
                            "scattered" -> {
                                weather.icon = if (currentWeatherIsDay) {
                                    "03d"
                                } else "03n"
                            }

                            "broken", "overcast" -> {
                                weather.icon = if (currentWeatherIsDay) {
                                    "04d"
                                } else "04n"
                            }

                            "few" -> {
                                weather.icon = if (currentWeatherIsDay) {
                                    "02d"
                                } else "02n"
                            }
                        }
                    }

                    "atmosphere" -> weather.icon = if (currentWeatherIsDay) {
                        "50d"
                    } else "50n"

                    "rain" -> weather.icon = if (currentWeatherIsDay) {
                        "10d"
                    } else "10n"

                    "snow" -> weather.icon = if (currentWeatherIsDay) {
                        "13d"
                    } else "13n"

                    "clear" -> weather.icon = if (currentWeatherIsDay) {
                        "01d"
                    } else "01n"

                    "drizzle" -> weather.icon = if (currentWeatherIsDay) {
                        "09d"
                    } else "09n"
                }
                weathers.add(weather)
            }

            weatherResponse.weather = weathers.toMutableList()

            val main = Main()
            // Temperatures come from current rather than from any list entry; the other Main
            // fields are null.
            main.temp = current.temperature
            main.pressure = null
            main.humidity = null
            main.tempMin = current.minTemperature
            main.tempMax = current.maxTemperature
            main.seaLevel = null
            main.groundLevel = null
            weatherResponse.main = main

            val rain = Rain()
            rain.precipitation = current.rain
            weatherResponse.rain = rain

            // Same split of city.name as in the other methods.
            val country: String? = if (!city.name.isNullOrEmpty() && city.name!!.contains(", ")) {
                val cityComponents = city.name?.split(", ")
                if (cityComponents?.size == 2) {
                    cityComponents[1]
                } else {
                    null
                }
            } else {
                null
            }
            val locationName: String = if (!city.name.isNullOrEmpty() && city.name!!.contains(", ")) {
                val cityComponents = city.name?.split(", ")
                if (cityComponents?.size == 2) {
                    cityComponents[0]
                } else {
                    city.name ?: ""
                }
            } else {
                city.name ?: ""
            }

            weatherResponse.city = locationName
            // name repeats the location name.
            weatherResponse.name = weatherResponse.city

            val weatherSys = WeatherSys()
            weatherSys.message = null
            weatherSys.country = country
            weatherSys.sunrise = null
            weatherSys.sunset = null
            weatherResponse.weatherSys = weatherSys

            // A missing time becomes 0 in both timestamp fields.
            weatherResponse.dt = current.time ?: 0
            weatherResponse.dayTimeStamp = current.time ?: 0


            return weatherResponse
        }
    }
}
