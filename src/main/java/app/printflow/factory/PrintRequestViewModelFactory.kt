/*
 * Lets a ViewModelProvider build FillUserInputViewModel around the print request held by this
 * factory.
 */
package app.printflow.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.print.model.PrintRequest
import com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel

/**
 * Builds FillUserInputViewModel on the print request.
 */
class PrintRequestViewModelFactory(
    private val printRequest: PrintRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts FillUserInputViewModel or a supertype of it, keeping the cast sound; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FillUserInputViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FillUserInputViewModel(printRequest) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
