/*
 * Checks InitializerBuilder and ViewModelProviderImpl together. InitializerBuilder maps ViewModel
 * classes to creation blocks and builds a factory from them. ViewModelProviderImpl gets view
 * models from a ViewModelStore through that factory. The factory hands the creation extras to each
 * block. The provider stores each instance under a key, which by default is built from the class's
 * qualified name.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class InitializerViewModelsTest {
    /**
     * Keeps the key it was created with, so the tests can see which VIEW_MODEL_KEY the extras
     * carried.
     */
    class Keyed(val key: String?) : ViewModel()
    class Other : ViewModel()

    private fun factory() = InitializerBuilder().apply {
        addInitializer(Keyed::class) { Keyed(it[ViewModelProvider.VIEW_MODEL_KEY]) }
        addInitializer(Other::class) { Other() }
    }.build()

    @Test
    fun theBuiltFactoryCreatesRegisteredClassesAndRefusesOthers() {
        val factory = InitializerBuilder().apply { addInitializer(Keyed::class) { Keyed(it[ViewModelProvider.VIEW_MODEL_KEY]) } }.build()
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.VIEW_MODEL_KEY, "k") }

        assertEquals("k", factory.create(Keyed::class.java, extras).key)
        // Other was never registered with this factory, so create refuses it with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(Other::class.java, extras) }
    }

    @Test
    fun aClassAddedTwiceThrowsAndKeepsTheFirstInitializer() {
        val builder = InitializerBuilder()
        builder.addInitializer(Keyed::class) { Keyed("first") }

        assertThrows(IllegalArgumentException::class.java) { builder.addInitializer(Keyed::class) { Keyed("second") } }
        assertEquals("first", builder.build().create(Keyed::class.java, CreationExtras.Empty).key)
    }

    @Test
    fun theProviderReusesTheStoredInstanceAndReplacesOneOfAnotherType() {
        val store = ViewModelStore()
        val provider = ViewModelProviderImpl(store, factory(), CreationExtras.Empty)

        val first = provider.getViewModel(Keyed::class)
        assertSame(first, provider.getViewModel(Keyed::class))
        assertEquals("androidx.lifecycle.ViewModelProvider.DefaultKey:${Keyed::class.qualifiedName}", first.key)

        // Other enters the store under "shared" first. Asking for Keyed under the same key must
        // then build a new Keyed that takes that slot in the store.
        val other = provider.getViewModel(Other::class, "shared")
        val keyed = provider.getViewModel(Keyed::class, "shared")
        assertNotSame(other, keyed)
        assertEquals("shared", keyed.key)
        assertSame(keyed, store["shared"])
    }
}
