/*
 * Contract used to inject members into a TimerFragment instance.
 */
package com.bridabex.goops.views.fragments.timers;

public interface TimerFragmentInjector {
  void inject(TimerFragment fragment);
}
