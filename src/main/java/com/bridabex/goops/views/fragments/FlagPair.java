/*
 * Immutable pair of booleans, set in the constructor and read through getFirst and getSecond. It
 * has no equals or hashCode, so instances compare by identity.
 */
package com.bridabex.goops.views.fragments;

public final class FlagPair {
    public static final int $stable = 0;

    private final boolean first;
    private final boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public final boolean getFirst() {
        return first;
    }

    public final boolean getSecond() {
        return second;
    }
}
