package com.bridabex.goops.pricing.viewmodel;

/**
 * Whether Hilt's view-model key map holds PrintersListDialogViewModel (DaggerAppComponent); like FlagChecks, always on.
 */
public abstract class PrintersListFlag {
    public static boolean isEnabled() {
        return true;
    }
}
