/*
 * Offers a static initialize entry point whose body does nothing.
 */
package com.bridabex.goops.locale;

public abstract class LocaleUtils {

    public static void initialize() {
    }
}
