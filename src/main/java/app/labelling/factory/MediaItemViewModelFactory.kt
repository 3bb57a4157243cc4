/*
 * Creates MediaItemViewModel with the application, a MediaCategoryRepository over the app database
 * and a MediaCategoryHelper; requests for other classes are rejected with
 * IllegalArgumentException.
 */
package app.labelling.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.MediaCategoryRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.labelling.viewmodels.MediaItemViewModel
import com.bridabex.goops.manager.MediaCategoryHelper

class MediaItemViewModelFactory(
    private var application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(MediaItemViewModel::class.java)) {
                // The database is looked up once per create call and handed to the repository, and
                // a new helper is constructed on every call.
                val database = AppDatabase.getAppDatabase(application)
                val mediaCategoryRepository = MediaCategoryRepository(database)
                @Suppress("UNCHECKED_CAST")
                MediaItemViewModel(
                    application,
                    mediaCategoryRepository,
                    MediaCategoryHelper()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
