/*
 * Returns a new PortalSettingsViewModel for that class or its supertypes, and throws
 * IllegalArgumentException for anything else.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.SupportRepository
import com.bridabex.goops.viewmodel.PortalSettingsViewModel

/**
 * Holds the SupportRepository handed to each PortalSettingsViewModel it creates.
 */
class PortalSettingsViewModelFactory(private val repository: SupportRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A subclass of PortalSettingsViewModel fails this test and reaches the throw.
        if (modelClass.isAssignableFrom(PortalSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PortalSettingsViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
