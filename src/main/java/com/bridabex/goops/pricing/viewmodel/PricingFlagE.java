/*
 * Feature switch whose isEnabled returns true on every call, unconditionally.
 */
package com.bridabex.goops.pricing.viewmodel;

public abstract class PricingFlagE {
    public static boolean isEnabled() {
        return true;
    }
}
