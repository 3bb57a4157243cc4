package com.bridabex.goops;

/**
 * The build constants the app reads (Gradle generates this class in an Android build). The flavor
 * is the one AppFlavor compares against.
 */
public final class BuildConfig {
  public static final String FLAVOR = "accuops";
}
