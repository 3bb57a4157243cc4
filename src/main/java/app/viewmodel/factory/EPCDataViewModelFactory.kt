/*
 * Each create call builds a new EPCDataViewModel from the database and repository held since
 * construction. Any other requested class is refused with IllegalArgumentException.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.repository.EpcDisplayRepository
import com.bridabex.goops.viewmodel.EPCDataViewModel

/** Builds the EPC history screen's EPCDataViewModel on the given database and repository. */
class EPCDataViewModelFactory(private val appDatabase: AppDatabase, private val epcRepository: EpcDisplayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for EPCDataViewModel itself or a supertype such as ViewModel, and false for
        // a subclass of it.
        if (modelClass.isAssignableFrom(EPCDataViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EPCDataViewModel(appDatabase, epcRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
