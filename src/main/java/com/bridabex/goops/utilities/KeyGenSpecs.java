/*
 * Wraps the Android keystore builder constructor, so callers get a KeyGenParameterSpec.Builder for
 * a given alias and purpose flags.
 */
package com.bridabex.goops.utilities;

import android.security.keystore.KeyGenParameterSpec;

public abstract class KeyGenSpecs {
    public static KeyGenParameterSpec.Builder newBuilder(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }
}
