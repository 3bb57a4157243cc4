package app.viewmodel

import Z0.g_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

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
        // Passes the requested class as a KClass, together with the extras and every initializer,
        // to g_2.b.
        return g_2.b(
            modelClass.kotlin,
            extras,
            *initializers
        )
    }

}
