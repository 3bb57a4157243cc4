package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * Looks up view models in a store and creates missing ones.
 *
 * It requires the following components:
 * @param store a [ViewModelStore] to hold created ViewModels.
 * @param factory a [ViewModelProvider.Factory] to construct ViewModels.
 * @param extras an extension of [CreationExtras] with additional information for the factory
 */
internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {

    /**
     * Returns an existing ViewModel stored under [key] or, if none, creates a new one, stores it
     * under [key] and returns it.
     *
     * @param modelClass The class of the ViewModel to create.
     * @param key The key to use to identify the ViewModel.
     * @return A ViewModel that is an instance of the given type KClass.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:${modelClass.qualifiedName}",
    ): T {
        val viewModel = store[key]

        // isInstance is false for null, so a missing or differently typed entry leads to creating
        // a new one.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // The !! cannot fail because isInstance already excluded null; an OnRequeryFactory
                // is told about each reused instance.
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }

        val mutableExtras = MutableCreationExtras(extras)
        // The store key reaches the factory through a copy of the extras, leaving the shared
        // extras unchanged.
        mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
        return ViewModelCreator.createViewModel(factory, modelClass, mutableExtras).also {
            // Storing under the same key replaces any entry of another type.
            store.put(key, it)
        }
    }
}
