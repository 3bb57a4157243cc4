package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Pairs a view model class with the function that creates it.
 *
 * @param clazz of [ViewModel] for which initializer function will be used
 * @param initializer to create an instance of [ViewModel]
 */
class Initializer<T : ViewModel>
/**
 * Both properties stay public; the suppressions silence the warning that they could be private.
 */
constructor(
    @Suppress("MemberVisibilityCanBePrivate")
    val clazz: KClass<T>,
    @Suppress("MemberVisibilityCanBePrivate")
    val initializer: (CreationExtras) -> T
)
