/*
 * Lets a ViewModelProvider build PrintFlowViewModel with the app context and print request passed
 * to this factory, which a default factory cannot supply.
 */
package app.printflow.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.print.model.PrintRequest
import com.bridabex.goops.printflow.viewmodel.PrintFlowViewModel

/**
 * Builds PrintFlowViewModel on the print request and the app context.
 */
class AppContextPrintRequestFactory(
    private val appContext: Context,
    private val printRequest: PrintRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for PrintFlowViewModel or any supertype of it, so the cast below always holds; any
        // unrelated class is refused with IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrintFlowViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PrintFlowViewModel(appContext, printRequest) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
