package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that creates view models from the given [Initializer] instances.
 */
class InitializerViewModelFactory(
    vararg initializers: Initializer<*>
) : ViewModelProvider.Factory {
    /**
     * The vararg arrives as an array; it is stored as given and spread again in create.
     */
    private val initializers: Array<out Initializer<*>> = initializers

    /**
     * Creates the view model from the initializers provided during the construction.
     *
     * @param modelClass requested ViewModel class
     * @param extras an extension of [CreationExtras] with additional information for the factory
     * @return ViewModel created by initializers, a set of [Initializer] instances
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The first initializer registered for the requested class creates the view model.
        val initializer = initializers.firstOrNull { it.clazz == modelClass.kotlin }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return initializer.initializer(extras) as T
    }

}
