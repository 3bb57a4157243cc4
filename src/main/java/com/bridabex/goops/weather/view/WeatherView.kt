/*
 * A vertical LinearLayout that inflates its own children and looks them up once in init, then
 * changes only through bindWeather. Each call to bindWeather rewrites every text field and
 * replaces the list adapter.
 */
package com.bridabex.goops.weather.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.WeatherServiceInfo
import app.weather.adapter.WeatherAdapter
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.weather.model.WeatherForecastResponse
import com.bridabex.goops.weather.model.WeatherResponse
import format.RoundingUtils

/**
 * The weather panel of the weather dialog: the current reading on top and the forecast rows
 * (day headers and time slots) below.
 */
class WeatherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Nullable because findViewById returns null when the layout lacks an id; every later use is
     * null-safe, so that part is simply skipped.
     */
    private val addressView: TextView?
    private val temperatureView: TextView?
    private val descriptionView: TextView?
    private val iconView: ImageView?
    private val listView: RecyclerView?

    init {
        orientation = VERTICAL
        // With attachToRoot true the children sit directly under this view, so the lookups below
        // search them.
        LayoutInflater.from(context).inflate(LayoutIds.weather_view, this, true)
        addressView = findViewById(ResourceIds.weatherAddress)
        temperatureView = findViewById(ResourceIds.weatherTemperature)
        descriptionView = findViewById(ResourceIds.weatherDescription)
        iconView = findViewById(ResourceIds.weatherIcon)
        listView = findViewById(ResourceIds.weatherList)
        // Set once here; bindWeather only swaps adapters.
        listView?.layoutManager = LinearLayoutManager(context)
    }

    // The rows are the view model's forecast list; entries that are not weather rows are skipped.
    fun bindWeather(current: WeatherResponse?, forecast: WeatherForecastResponse?, rows: List<*>?) {
        // "Oslo" with country "NO" gives "Oslo, NO"; a null country gives "Oslo"; no city gives an
        // empty string.
        addressView?.text = listOfNotNull(forecast?.city?.name, forecast?.city?.country).joinToString(", ")
        // A missing reading clears the text instead of leaving the previous value.
        temperatureView?.text = current?.main?.temp?.let { RoundingUtils.round(it).toString() } ?: ""
        val weather = current?.weather?.firstOrNull()
        descriptionView?.text = weather?.description ?: ""
        // Without an icon code the image keeps whatever it showed before.
        weather?.icon?.let { WeatherServiceInfo.iconResource(it) }?.let { iconView?.setImageResource(it) }
        // Null rows give an empty adapter, which clears the list.
        listView?.adapter = WeatherAdapter(rows?.filterIsInstance<WeatherResponse>() ?: emptyList())
    }
}
