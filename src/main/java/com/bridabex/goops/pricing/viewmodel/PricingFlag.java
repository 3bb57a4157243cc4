package com.bridabex.goops.pricing.viewmodel;

/**
 * Whether Hilt's view-model key map holds PricingViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class PricingFlag {
    public static boolean isEnabled() {
        return true;
    }
}
