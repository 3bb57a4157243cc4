/*
 * Keeps the support portal settings for the UI. fetchNomeStoreSettings first publishes the stores
 * held by the repository, then asks the server for updates. It stores and publishes a returned
 * stores array, and publishes null when the call fails or the response is not successful. The
 * other methods read flags and strings straight from the repository, and the URL and key getters
 * return empty strings when AppFlavor.isBohaOps() is true.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings
import com.bridabex.goops.repository.SupportRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PortalSettingsViewModel(private val portalSettingsRepository: SupportRepository) : ViewModel() {

    /**
     * Backing value for storesLiveData; null means the latest server fetch failed, not that no
     * stores exist.
     */
    private val stores = MutableLiveData<ArrayList<NomeStoreSettings>?>()
    val storesLiveData: LiveData<ArrayList<NomeStoreSettings>?>
        get() = stores

    fun fetchNomeStoreSettings() {

        viewModelScope.launch {

            // Initially set LiveData with stored value
            stores.value = ArrayList(portalSettingsRepository.getAll())

            // safeApiCall runs the request on the IO dispatcher and reports it as an ApiResult, so
            // a failed call takes the else branch instead of throwing out of the coroutine.
            val result = ApiUtils.safeApiCall(dispatcher = Dispatchers.IO) {
                portalSettingsRepository.fetchSettingsUpdates(context = SubWayApplication.getAppContext())
            }

            // Switching to Main lets the assignments below use the LiveData value setter, which
            // must run on the main thread.
            withContext(context = Dispatchers.Main) {
                when (result) {
                    is ApiUtils.ApiResult.Success -> {
                        val response = result.value
                        if (response != null && response.isSuccessful) {
                            // If the body, results or storesArray is null, nothing is saved and
                            // the stored list published earlier stays visible.
                            response.body()?.results?.storesArray?.let {
                                portalSettingsRepository.saveAll(data = it)
                                stores.value = it
                            }
                        } else {
                            // An error response replaces the stored list shown earlier with null.
                            stores.value = null
                        }
                    }

                    else -> {
                        stores.value = null
                    }
                }
            }
        }
    }

    fun isPortalEnabled() : Boolean {
        return portalSettingsRepository.isSupportChatDisabled()
    }

    fun isPortalActive() : Boolean {
        return portalSettingsRepository.shouldShowSupportChat()
    }

    fun getPortalUrl() : String {

        // For this flavor the URL is always an empty string, whatever the repository holds.
        return if (AppFlavor.isBohaOps()) {
            ""
        } else {
            portalSettingsRepository.getKbUrl()
        }
    }

    fun getPortalKey() : String {

        return if (AppFlavor.isBohaOps()) {
            ""
        } else {
            portalSettingsRepository.getSupportEmail()
        }
    }

    fun getSupportChatMessage() : String {

        return portalSettingsRepository.getSupportChatMessage()
    }
}
