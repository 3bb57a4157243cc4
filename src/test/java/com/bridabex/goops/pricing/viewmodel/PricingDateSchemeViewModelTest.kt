/*
 * Checks that PricingDateSchemeViewModel starts with no state and that each applyState call
 * replaces the state with the mode it is given: Future first, then Current.
 */
package com.bridabex.goops.pricing.viewmodel

import app.pricing2.PricingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PricingDateSchemeViewModelTest {

    @Test
    fun anAppliedModeIsTheStateUntilAnotherReplacesIt() {
        val viewModel = PricingDateSchemeViewModel()
        assertNull(viewModel.state)

        viewModel.applyState(PricingMode.Future)
        assertEquals(PricingMode.Future, viewModel.state)
        viewModel.applyState(PricingMode.Current)
        assertEquals(PricingMode.Current, viewModel.state)
    }
}
