package com.bridabex.goops.pricing.viewmodel;

/**
 * Whether Hilt's view-model key map holds PricingLabelTemplatesViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class PricingLabelTemplatesFlag {
    public static boolean isEnabled() {
        return true;
    }
}
