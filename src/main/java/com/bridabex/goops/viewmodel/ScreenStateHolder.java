package com.bridabex.goops.viewmodel;

import barcodescanner.Barcode;

/**
 * Wraps one Barcode passed to the constructor and returns that same reference from getState;
 * $stable here is 8.
 */
public final class ScreenStateHolder extends ComposeStableBase {
    public static final int $stable = 8;

    private final Barcode state;

    public ScreenStateHolder(Barcode state) {
        this.state = state;
    }

    public final Barcode getState() {
        return state;
    }
}
