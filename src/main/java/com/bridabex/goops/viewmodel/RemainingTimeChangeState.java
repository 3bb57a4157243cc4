/*
 * Immutable holder of four booleans saying whether the hour and the minute may each be raised or
 * lowered. It has value semantics: equals and hashCode both look at all four flags, so two
 * instances built from the same flags compare equal and hash alike.
 */
package com.bridabex.goops.viewmodel;

/**
 * Flags telling which of the hour and minute +/- changes are allowed.
 */
public final class RemainingTimeChangeState {

    public final static int $stable = 0;

    private final boolean incrementHourAllowed;
    private final boolean decrementHourAllowed;
    private final boolean incrementMinuteAllowed;
    private final boolean decrementMinuteAllowed;
    /**
     * All four parameters are booleans, so swapping two arguments still compiles. Keep the order:
     * increment hour, decrement hour, increment minute, decrement minute.
     */
    public RemainingTimeChangeState(boolean incrementHourAllowed, boolean decrementHourAllowed, boolean incrementMinuteAllowed, boolean decrementMinuteAllowed) {
        this.incrementHourAllowed = incrementHourAllowed;
        this.decrementHourAllowed = decrementHourAllowed;
        this.incrementMinuteAllowed = incrementMinuteAllowed;
        this.decrementMinuteAllowed = decrementMinuteAllowed;
    }

    public final boolean getDecrementHourAllowed() {
        return this.decrementHourAllowed;
    }

    public final boolean getDecrementMinuteAllowed() {
        return this.decrementMinuteAllowed;
    }

    public final boolean getIncrementHourAllowed() {
        return this.incrementHourAllowed;
    }

    public final boolean getIncrementMinuteAllowed() {
        return this.incrementMinuteAllowed;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal without comparing any fields.
        if (this == other) {
            return true;
        } else if (!(other instanceof RemainingTimeChangeState)) {
            return false;
        } else {
            RemainingTimeChangeState that = (RemainingTimeChangeState)other;
            if (this.incrementHourAllowed != that.incrementHourAllowed) {
                return false;
            } else if (this.decrementHourAllowed != that.decrementHourAllowed) {
                return false;
            } else if (this.incrementMinuteAllowed != that.incrementMinuteAllowed) {
                return false;
            } else {
                // Reached only when the first three flags match, so this last comparison decides
                // the result.
                return this.decrementMinuteAllowed == that.decrementMinuteAllowed;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses Boolean.hashCode, which is 1231 for true and 1237 for false. With all flags false
        // the trace is 1237, then 1237*31+1237=39584, then 1228341, then 38079808. Flag order
        // matters, so swapping the two hour flags usually changes the hash.
        int result = Boolean.hashCode(incrementHourAllowed);
        result = result * 31 + Boolean.hashCode(decrementHourAllowed);
        result = result * 31 + Boolean.hashCode(incrementMinuteAllowed);
        result = result * 31 + Boolean.hashCode(decrementMinuteAllowed);
        return result;
    }

    @Override
    public String toString() {
        // Lists the flags in constructor order, not in the order of the getters.
        return "RemainingTimeChangeState(" +
                "incrementHourAllowed=" + incrementHourAllowed +
                ", decrementHourAllowed=" + decrementHourAllowed +
                ", incrementMinuteAllowed=" + incrementMinuteAllowed +
                ", decrementMinuteAllowed=" + decrementMinuteAllowed +
                ")";
    }
}
