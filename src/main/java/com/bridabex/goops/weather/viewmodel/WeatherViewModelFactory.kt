/*
 * Builds WeatherViewModel with the application and a WeatherRepository, which the default provider
 * cannot pass as constructor arguments; any other requested class throws IllegalArgumentException.
 */
package com.bridabex.goops.weather.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.weather.repository.WeatherRepository

class WeatherViewModelFactory(var app: Application, private val repository: WeatherRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts supertypes of WeatherViewModel, so the unchecked cast holds.
        if(modelClass.isAssignableFrom(WeatherViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WeatherViewModel(this.app, this.repository) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
