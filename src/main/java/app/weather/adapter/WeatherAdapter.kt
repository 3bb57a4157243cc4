/*
 * Shows a list of WeatherResponse entries in a RecyclerView: entries flagged isHeader become day
 * headers and the rest become forecast rows. getItemViewType picks the type from that flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry to the
 * holder of that kind. The row holders are inner classes, so they read the unit symbols that the
 * init block sets from AppSettings when the adapter is created.
 */
package app.weather.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.WeatherServiceInfo
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.convertToHHMMALocalized
import com.bridabex.goops.utilities.formatDateForPrepping
import com.bridabex.goops.weather.model.WeatherResponse
import format.RoundingUtils
import formatting.NumberFormatter

class WeatherAdapter(private var weathers: List<WeatherResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var precipitationUnit = "in"
    private var temperatureUnit = ""
    private val timeWindowMillis = 3 * 60 * 60 * 1000 // 3 hours in milliseconds
    /**
     * getItemViewType returns both constants and onCreateViewHolder matches on them; any other
     * view type makes onCreateViewHolder throw.
     */
    private val headerViewType = 0
    private val itemViewType = 1

    override fun getItemViewType(position: Int): Int {
        return if (weathers[position].isHeader)
            headerViewType else itemViewType
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_weather_header_view, parent, false)
                HeaderViewHolder(view)
            }
            itemViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_weather_item_view, parent, false)
                ItemViewHolder(view)
            }
            else -> throw RuntimeException("Could not inflate layout")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HeaderViewHolder) {
            holder.bind(weathers[position])
        } else if(holder is ItemViewHolder){
            holder.bind(weathers[position])
        }
    }

    override fun getItemCount(): Int {
        return weathers.size
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null when the layout lacks the ID, so each field is nullable and a
         * missing view is simply skipped.
         */
        private val dayView: TextView? = itemView.findViewById(ResourceIds.day)

        fun bind(weatherResponse: WeatherResponse){
            dayView?.text = weatherResponse.dayTimeStamp.formatDateForPrepping()
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val temperatureView: TextView? = itemView.findViewById(ResourceIds.temperature)
        private val timeView: TextView? = itemView.findViewById(ResourceIds.time)
        private val precipitationView: TextView? = itemView.findViewById(ResourceIds.precipitation)
        private val iconView: ImageView? = itemView.findViewById(ResourceIds.icon)

        fun bind(weatherResponse: WeatherResponse) {
            // The text is the rounded temperature, a space, then the unit symbol set in init.
            temperatureView?.text = StringBuilder("${weatherResponse.main?.temp?.let { RoundingUtils.round(it) }} $temperatureUnit")

            weatherResponse.dt?.let {
                // Shows a range from dt to dt plus timeWindowMillis, both formatted the same way;
                // nothing is set when dt is null.
                timeView?.text = StringBuilder("${it.convertToHHMMALocalized()} - ${(it + timeWindowMillis).convertToHHMMALocalized()}")
            }

            val precipitationAmount = weatherResponse.rain?.precipitation
            // With no rain data, the row still shows a zero amount in the current unit.
            if (precipitationAmount != null) {
                precipitationView?.text = StringBuilder("${NumberFormatter.format(precipitationAmount)} $precipitationUnit")
            } else {
                precipitationView?.text = StringBuilder("0 $precipitationUnit")
            }
            weatherResponse.weather?.let {
                if (it.isNotEmpty()) {
                    // Only the first condition's icon is used, and the first element may itself be
                    // null.
                    val iconInfo: String? = it[0]?.icon
                    iconInfo?.let {
                        // When iconResource gives null, the return leaves bind. This is the last
                        // step, so only the image is left unchanged.
                        iconView?.setImageResource(WeatherServiceInfo.iconResource(it) ?: return)
                    }
                }
            }
        }
    }

    /**
     * This block runs after the property initializers, so it overrides their defaults. The units
     * are fixed when the adapter is built; a later change to userUnitMeasure has no effect on an
     * existing adapter.
     */
    init {
        // Any value other than metric takes the else branch and the Fahrenheit degree sign; metric
        // uses the Celsius degree sign.
        if (AppSettings.userUnitMeasure == "metric") {
            temperatureUnit = "\u2103"
            precipitationUnit = "mm"
        } else {
            temperatureUnit = "\u2109"
            precipitationUnit = "mm"
        }
    }
}
