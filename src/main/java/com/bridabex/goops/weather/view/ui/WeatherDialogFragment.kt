/*
 * Shows a weather forecast in a transparent dialog pinned near the top-right of the screen.
 * onCreate builds a WeatherViewModel through WeatherViewModelFactory from the application and the
 * repository held by SubWayApplication. onViewCreated requests the weather for the current store's
 * coordinates and observes the result. onResume sizes and places the window each time the dialog
 * resumes.
 */
package com.bridabex.goops.weather.view.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mcxiaoke.koi.ext.getApp
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.weather.view.WeatherView
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModelFactory

/**
 * A simple dialog fragment used to show the weather forecast
 */
class WeatherDialogFragment: DialogFragment() {

    /**
     * Raw pixel offsets added straight to pixel sizes in onResume: rightMargin keeps the dialog
     * off the right edge, and topMargin moves it down and shortens its height by the same amount.
     */
    private val rightMargin = 20
    private val topMargin = 48

    var weatherViewModel: WeatherViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = getApp()
        val repository = SubWayApplication.getWeatherRepository()

        weatherViewModel = ViewModelProviders.of(
            this, WeatherViewModelFactory(
                app, repository)).get(WeatherViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        val metrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val x = metrics.heightPixels
        val y = metrics.widthPixels

        // Example: with widthPixels 1080, a width dimension of 600 and rightMargin 20, x is 1080 -
        // 600 - 20 = 460, so with TOP|START gravity the right edge sits 20 px from the screen
        // edge; height is the screen height minus 48.
        var width = resources.getDimensionPixelSize(R.dimen.weather_dialog_width)
        val height = x - topMargin

        val params = dialog?.window?.attributes
        params?.gravity = Gravity.TOP or Gravity.START
        params?.x = y - width - rightMargin
        params?.y = topMargin

        dialog?.window?.attributes = params

        dialog?.window?.setLayout(width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {

        val view = inflater.inflate(R.layout.weather_dialog_fragment, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val latitude = StoreManager.currentStore(context).latitude
        val longitude = StoreManager.currentStore(context).longitude

        weatherViewModel?.getWeather(latitude,longitude)
        // Only non-null weather values are rendered, together with the view model's data
        // weatherResponse; the observer is bound to viewLifecycleOwner, so it stops when the view
        // is destroyed.
        if(activity != null) {
            weatherViewModel?.weather?.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    requireView().findViewById<WeatherView?>(R.id.weatherView)?.renderView(
                        weatherViewModel?.data?.value?.weatherResponse, it)
                }
            })
        }
    }
}
