/*
 * Single-method callback, invoked through onDismissed with no arguments or result.
 */
package com.bridabex.goops.switchingUsers;

public interface SwitchUsersDismissListener {
    void onDismissed();
}
