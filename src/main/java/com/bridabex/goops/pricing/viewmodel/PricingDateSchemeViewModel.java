/*
 * Holds the chosen PricingMode, starting at null, in Compose snapshot state, so composables that
 * read getState recompose when it changes.
 */
package com.bridabex.goops.pricing.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.pricing2.PricingMode;

import javax.inject.Inject;

/**
 * state holds a PricingMode or null.
 */
public final class PricingDateSchemeViewModel extends ViewModel {
    public static final int $stable = 0;
    /**
     * With structural equality, setting a value equal to the current one records no change and
     * triggers no recomposition.
     */
    private final MutableState<PricingMode> state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Inject
    public PricingDateSchemeViewModel() {
    }

    public final PricingMode getState() {
        return this.state.getValue();
    }

    public final void setState(PricingMode pricingMode) {
        this.state.setValue(pricingMode);
    }

    /**
     * Only forwards to setState.
     */
    public final void applyState(PricingMode pricingMode) {
        setState(pricingMode);
    }
}
