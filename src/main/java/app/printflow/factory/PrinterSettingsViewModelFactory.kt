/*
 * Lets a ViewModelProvider build PrinterSettingsViewModel with the app context and the printer
 * connection status repository passed in, which a default factory cannot supply.
 */
package app.printflow.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.repository.PrinterConnectionStatusRepository

/**
 * Builds PrinterSettingsViewModel on the app's printer connection status repository.
 */
class PrinterSettingsViewModelFactory(
    private val appContext: Context,
    private val connectionStatusRepository: PrinterConnectionStatusRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts PrinterSettingsViewModel or any supertype of it, so the cast holds; each
        // instance built here gets the same repository object, and any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrinterSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrinterSettingsViewModel(appContext, connectionStatusRepository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
