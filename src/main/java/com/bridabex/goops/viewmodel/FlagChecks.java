/*
 * Offers one static check, isEnabled, which always returns true regardless of input.
 */
package com.bridabex.goops.viewmodel;

public abstract class FlagChecks {
    public static boolean isEnabled() {
        return true;
    }
}
