/*
 * Reports the media module as enabled; isEnabled always returns true.
 */
package com.bridabex.goops.nomeMediaModule;

public abstract class MediaModuleFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
