/*
 * Turns the repository's configuration stream into Configuration values. An item is emitted only
 * after 500 ms pass with no newer one. Any error becomes a Configuration holding that throwable,
 * so the stream completes instead of failing.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel

import com.bridabex.goops.repository.ConfigurationRepository
import com.bridabex.goops.viewmodel.data.Configuration

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class ConfigurationViewModel(private val configurationRepository: ConfigurationRepository?) : ViewModel(){

    fun getConfiguration(appBuild: Int, token: String, appInstanceId: String, tenantId: String?): Observable<Configuration>? = configurationRepository?.getConfiguration(appBuild, token, appInstanceId, tenantId)?.debounce(500, TimeUnit.MILLISECONDS)?.map { Configuration(it) }?.onErrorReturn { Configuration(null, it) }

}
