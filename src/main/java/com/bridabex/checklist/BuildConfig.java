package com.bridabex.checklist;

/**
 * The build constants the checklist module reads (Gradle generates this class in an Android build).
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
