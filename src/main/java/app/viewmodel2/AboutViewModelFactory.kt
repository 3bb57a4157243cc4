/*
 * Builds AboutViewModel for a ViewModelProvider and throws IllegalArgumentException for any other
 * requested class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.views.fragments.aboutfragment.AboutViewModel

class AboutViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes for supertypes such as ViewModel itself, and the result is still
        // an AboutViewModel.
        if (modelClass.isAssignableFrom(AboutViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AboutViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
