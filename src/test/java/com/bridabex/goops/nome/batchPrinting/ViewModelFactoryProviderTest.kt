/*
 * Checks that invoking a provider built with a null inventory module throws a
 * NullPointerException.
 */
package com.bridabex.goops.nome.batchPrinting

import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryProviderTest {

    @Test
    fun withoutAnInventoryModuleNoFactoryIsBuilt() {
        assertThrows(NullPointerException::class.java) { ViewModelFactoryProvider(null)() }
    }
}
