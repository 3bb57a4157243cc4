/*
 * The four values captured at construction go unchanged into every SideMenuViewModel that create
 * builds. Each call makes a new instance, and the ViewModelProvider using this factory decides
 * whether one is reused.
 */
package app.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.repository.SupportRepository
import com.bridabex.goops.viewmodel.SideMenuViewModel

/**
 * Builds the side menu's view model from the loaded configuration.
 */
class ConfigurationViewModelFactory(
    private val appContext: Context,
    private val partnerMode: Boolean,
    private val configuration: ConfigurationModel?,
    private val portalSettingsRepository: SupportRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of SideMenuViewModel, so asking for
        // ViewModel::class.java still yields a SideMenuViewModel.
        if (modelClass.isAssignableFrom(SideMenuViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SideMenuViewModel(appContext, partnerMode, configuration, portalSettingsRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
