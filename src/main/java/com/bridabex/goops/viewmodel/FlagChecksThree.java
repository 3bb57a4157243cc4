/*
 * Its only member, the static isEnabled, returns true on every call.
 */
package com.bridabex.goops.viewmodel;

public abstract class FlagChecksThree {

    public static boolean isEnabled() {
        return true; }
}
