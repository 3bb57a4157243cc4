package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Collects view model initializers and builds a factory from them.
 *
 * To add an Initializer, call [addInitializer] method.
 */
class InitializerBuilder {
    // initializers by view model class
    private val initializers: MutableMap<KClass<*>, Initializer<*>> = mutableMapOf()

    /**
     * Add an [Initializer] to the [InitializerBuilder].
     * A given [clazz] can only have one `initializer` associated with it.
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // Each class may be registered once; a second call throws IllegalArgumentException and
        // leaves the first initializer in place.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }
        // Keyed by class, so the map values hold one initializer per view model class.
        initializers[clazz] = Initializer(clazz, initializer)
    }

    /**
     * Returns a factory built from the added initializers.
     */
    fun build(): ViewModelProvider.Factory =
        InitializerViewModelFactory(*initializers.values.toTypedArray())
}
