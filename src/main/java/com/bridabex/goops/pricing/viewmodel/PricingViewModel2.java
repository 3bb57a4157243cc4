package com.bridabex.goops.pricing.viewmodel;

import androidx.compose.runtime.w0_2;
import androidx.compose.runtime.z1_2;
import androidx.lifecycle.c0_2;

import app.pricing2.PricingMode;

import javax.inject.Inject;

/**
 * getState casts whatever state holds, so only PricingMode values or null may be stored there.
 */
public final class PricingViewModel2 extends c0_2 { // ViewModel
    public static final int $stable = 0;
    private final w0_2 state = z1_2.j(null, null, 2, null);

    @Inject
    public PricingViewModel2() {
    }

    public final PricingMode getState() {
        return (PricingMode) this.state.getValue_2();
    }

    public final void setState(PricingMode pricingMode) {
        this.state.setValue(pricingMode);
    }

    /**
     * Has no step beyond setState.
     */
    public final void applyState(PricingMode pricingMode) {
        setState(pricingMode);
    }
}
