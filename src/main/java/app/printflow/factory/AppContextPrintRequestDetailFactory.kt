/*
 * Lets a ViewModelProvider build PrinterSelectionViewModel with the app context and print request
 * given here, which a default no-argument factory could not pass to it.
 */
package app.printflow.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.print.model.PrintRequest
import com.bridabex.goops.printflow.viewmodel.PrinterSelectionViewModel

/**
 * Builds PrinterSelectionViewModel on the print request and the app context.
 */
class AppContextPrintRequestDetailFactory(
    private val appContext: Context,
    private val printRequest: PrintRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is PrinterSelectionViewModel or any supertype of it, so asking
        // for ViewModel itself also yields one; any other class throws.
        if (modelClass.isAssignableFrom(PrinterSelectionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrinterSelectionViewModel(appContext, printRequest) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
