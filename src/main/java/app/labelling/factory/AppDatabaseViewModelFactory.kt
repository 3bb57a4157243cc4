/*
 * Passes one AppDatabase and a nullable store key, both fixed at construction, into each
 * BatchLabelViewModel it creates; a request for a class that is neither that type nor a supertype
 * throws IllegalArgumentException.
 */
package app.labelling.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.labelling.viewmodels.BatchLabelViewModel

class AppDatabaseViewModelFactory(
    private val appDatabase: AppDatabase,
    private val storeKey: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(BatchLabelViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                BatchLabelViewModel(appDatabase, storeKey) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
