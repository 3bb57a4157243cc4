/*
 * Contract through which a component injects members into SettingsNestedActivity instances.
 */
package com.bridabex.goops.views.activities;

public interface SettingsNestedActivityInjector {
  void inject(SettingsNestedActivity activity);
}
