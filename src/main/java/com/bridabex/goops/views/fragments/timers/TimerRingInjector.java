/*
 * Contract through which a component injects members into ColorSettingsFragment.
 */
package com.bridabex.goops.views.fragments.timers;

public interface TimerRingInjector {
  void inject(ColorSettingsFragment fragment);
}
