package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the requested ViewModel through its one-argument constructor, handing it the given
 * dependency (a repository or the application).
 */
class BasicViewModelFactory(private val dependency: Any?) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && (dependency == null || it.parameterTypes[0].isInstance(dependency))
        } ?: throw IllegalArgumentException("Unknown ViewModel class")
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(dependency) as T
    }
}
