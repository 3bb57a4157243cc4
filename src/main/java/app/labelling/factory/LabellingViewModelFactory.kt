/*
 * Builds LabellingViewModel from the application, two repositories over the app database and a
 * timer-details repository taken from SubWayApplication. All dependencies are made inside the
 * matching branch, so an unknown class throws before any database lookup, and every call creates
 * new repository objects.
 */
package app.labelling.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.subventory.SubWayApplication

// Factory for creating LabellingViewModel with application dependency
class LabellingViewModelFactory(
    private var application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LabellingViewModel::class.java)) {
                // AppDatabase.getAppDatabase is called once per repository with the same
                // application, so each repository gets whatever that method returns for it.
                val kioskRepository =
                    KioskRepository(AppDatabase.getAppDatabase(application))
                
                val mediaCategoryRepository =
                    MediaCategoryRepository(AppDatabase.getAppDatabase(application))
                
                // This repository comes from a static accessor on SubWayApplication instead of
                // being built here.
                val favoriteRepository: NomeItemTimerDetailsRepository =
                    SubWayApplication.getNomeItemTimerDetailsRepository()
                @Suppress("UNCHECKED_CAST")
                LabellingViewModel(
                    application,
                    kioskRepository,
                    mediaCategoryRepository,
                    favoriteRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
