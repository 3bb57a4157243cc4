/*
 * Calls a ViewModelProvider.Factory through the richest create overload it implements. When a
 * factory's class lacks an implementation of an overload, the call throws AbstractMethodError. The
 * code then falls back from KClass with extras, to Class with extras, to Class alone.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * ViewModel creator helper
 */
internal object ViewModelCreator {

    /**
     * Create a new ViewModel with [modelClass] and [extras]
     */
    fun <VM : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: CreationExtras
    ): VM {
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass = modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // Extras are dropped here, so a factory reached this way never sees VIEW_MODEL_KEY
                // or any other extra.
                factory.create(modelClass.java)
            }
        }
    }
}
