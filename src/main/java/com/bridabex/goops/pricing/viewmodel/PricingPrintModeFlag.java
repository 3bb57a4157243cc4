package com.bridabex.goops.pricing.viewmodel;

/**
 * Whether Hilt's view-model key map holds PricingPrintModeViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class PricingPrintModeFlag {
    public static boolean isEnabled() {
        return true;
    }
}
