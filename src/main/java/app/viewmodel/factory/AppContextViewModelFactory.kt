package app.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the requested ViewModel through its two-argument constructor, handing it the application
 * context and the given dependency (a repository), as BasicViewModelFactory does with one.
 */
class AppContextViewModelFactory(private val appContext: Context, private val dependency: Any?) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 2 && it.parameterTypes[0].isInstance(appContext) &&
                (dependency == null || it.parameterTypes[1].isInstance(dependency))
        } ?: throw IllegalArgumentException("Unknown ViewModel class")
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(appContext, dependency) as T
    }
}
