/*
 * Lets a ViewModelProvider build LabelSizeViewModel with the app context and print request held
 * here, arguments a default factory has no way to pass.
 */
package app.printflow.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.print.model.PrintRequest
import com.bridabex.goops.printflow.viewmodel.LabelSizeViewModel

/**
 * Builds LabelSizeViewModel on the print request and the app context.
 */
class AppContextPrintRequestViewModelFactory(
    private val appContext: Context,
    private val printRequest: PrintRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Succeeds for LabelSizeViewModel or a supertype of it, such as ViewModel, which keeps the
        // unchecked cast sound; every other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(LabelSizeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LabelSizeViewModel(appContext, printRequest) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
