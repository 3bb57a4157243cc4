/*
 * Lets a ViewModelProvider build PrintConfirmViewModel around the print request given to this
 * factory.
 */
package app.printflow.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.print.model.PrintRequest
import com.bridabex.goops.printflow.viewmodel.PrintConfirmViewModel

/**
 * Builds PrintConfirmViewModel on the print request.
 */
class PrintRequestOnlyViewModelFactory(
    private val printRequest: PrintRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts PrintConfirmViewModel or a supertype of it, so the cast holds; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrintConfirmViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrintConfirmViewModel(printRequest) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
