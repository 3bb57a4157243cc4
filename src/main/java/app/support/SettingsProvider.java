/*
 * Builds a new settings object from the application context held by ContextHolder on every call.
 */
package app.support;

import com.bridabex.users.ContextHolder;

public abstract class SettingsProvider {
    public static final com.russhwolf.settings.a_2.b_2 createSettings() {
        return new com.russhwolf.settings.b_2.a_2(ContextHolder.INSTANCE.getContext());
    }
}
