/*
 * Shows a list of WeatherResponse rows in a RecyclerView, and each row's isHeader flag picks
 * either a day header layout or a forecast item layout. getItemViewType maps the flag to 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the row to that
 * holder's bind. Item rows show the temperature with a unit symbol chosen once at construction, a
 * three-hour time span, precipitation, and the first condition's icon.
 */
package com.bridabex.goops.weather.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.WeatherServiceInfo
import com.bridabex.goops.R
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.utilities.convertToHHMMALocalized
import com.bridabex.goops.utilities.formatDateForPrepping
import com.bridabex.goops.weather.model.WeatherResponse

class WeatherAdapter(private var weathers: MutableList<WeatherResponse>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder:
     * 0 for header rows and 1 for item rows.
     */
    private var isHeader = 0
    private val isItem = 1
    // Length of one forecast slot, added to the slot start time
    private val threeHours: Int = 3 * 3600000
    private var temperatureUnit: String = ""
    /**
     * Both init branches replace this value, so the initial value is never shown.
     */
    private var precipitationUnit: String = "in"
    /**
     * Units are fixed when the adapter is built. Any preference other than "metric" shows
     * Fahrenheit. Precipitation is always shown in millimetres, as the service reports it.
     */
    init {
        if (UserDefaultManager.userUnitMeasure == "metric") {
            temperatureUnit = "\u2103"
            precipitationUnit = "mm"
        } else {
            temperatureUnit = "\u2109"
            precipitationUnit = "mm"
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            isHeader -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_weather_header_view, parent, false)
                return HeaderViewHolder(view)
            }
            isItem -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_weather_item_view, parent, false)
                return ItemViewHolder(view)
            }
        }
        // Reached only for a viewType other than 0 or 1, which getItemViewType does not return.
        throw RuntimeException("Could not inflate layout")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(holder.itemView, weathers[position])
        } else if (holder is ItemViewHolder){
            holder.bind(holder.itemView, weathers[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (weathers[position].isHeader) this.isHeader else this.isItem
    }

    override fun getItemCount() = weathers.size

    inner class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(view: View, weatherResponse: WeatherResponse){
            // Header rows show only the formatted dayTimeStamp, and nothing is drawn if the layout
            // has no day view.
            view.findViewById<TextView?>(R.id.day)?.apply {
                text = weatherResponse.dayTimeStamp.formatDateForPrepping()
            }
        }
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bind(view: View, weatherResponse: WeatherResponse) {
            view.findViewById<TextView?>(R.id.temperature)?.apply {
                // With a null main or temp, the template prints the word null before the unit.
                text = "${weatherResponse.main?.temp}${temperatureUnit}"
            }
            weatherResponse.dt?.let { start ->
                view.findViewById<TextView?>(R.id.time)?.apply {
                    // The end of the span is start + threeHours, and both ends are formatted by
                    // the same converter.
                    text = "${start.convertToHHMMALocalized()} - ${(start + threeHours).convertToHHMMALocalized()}"
                }
            }
            weatherResponse.rain?.precipitation?.let { precipitationAmount ->
                view.findViewById<TextView?>(R.id.precipitation)?.apply {
                    text = "$precipitationAmount $precipitationUnit"
                }
            }?:run {
                view.findViewById<TextView?>(R.id.precipitation)?.apply {
                    text = "0 $precipitationUnit"
                }
            }
            // Only the first condition's icon is used, and an icon with no mapped resource sets no
            // image.
            if (!weatherResponse.weather.isNullOrEmpty()) {
                weatherResponse.weather?.get(0)?.icon?. let { icon ->
                    WeatherServiceInfo.iconResource(icon)?.let { iconId ->
                        view.findViewById<ImageView>(R.id.icon).setImageResource(iconId)
                    }
                }
            }
        }
    }
}
