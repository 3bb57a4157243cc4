/*
 * Contract through which a component injects members into TimeFormatSettingsFragment.
 */
package com.bridabex.goops.views.fragments.timers;

public interface TimerFormatInjector {
  void inject(TimeFormatSettingsFragment fragment);
}
