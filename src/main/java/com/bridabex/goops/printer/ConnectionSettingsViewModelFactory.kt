/*
 * Builds ConnectionSettingsViewModel for ViewModelProvider. Each create call opens the app
 * database from the application context and wraps it in a new ConnectionSettingsRepository.
 */
package com.bridabex.goops.printer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.database.AppDatabase

class ConnectionSettingsViewModelFactory(
    private val app: Application
) : ViewModelProvider.Factory {

    // ================================================================================
    // region Functions
    // ================================================================================

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ConnectionSettingsViewModel::class.java)) {
            val appDatabase = AppDatabase.getAppDatabase(app.applicationContext)
            val connectionSettingsRepository = ConnectionSettingsRepository(appDatabase)
            // The cast is unchecked, but it holds because the requested class was just shown to
            // accept ConnectionSettingsViewModel.
            @Suppress("UNCHECKED_CAST")
            return ConnectionSettingsViewModel(
                app,
                connectionSettingsRepository
            ) as T
        } else {
            // Any other view model class is rejected, so this factory serves only this one type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    // endregion Functions

}
