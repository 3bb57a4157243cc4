/*
 * Returns a new PrintingLogViewModel for that class or its supertypes, and throws
 * IllegalArgumentException for anything else.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.goops.repository.RemotePrintingLogRepository
import com.bridabex.goops.viewmodel.PrintingLogViewModel

/**
 * The repository may be null and is passed to PrintingLogViewModel as it is, with no check here.
 */
class PrintingLogViewModelFactory(private val repository: RemotePrintingLogRepository?) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A subclass of PrintingLogViewModel fails this test and reaches the throw.
        if (modelClass.isAssignableFrom(PrintingLogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrintingLogViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
