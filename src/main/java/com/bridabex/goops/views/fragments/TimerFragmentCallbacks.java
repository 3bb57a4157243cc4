package com.bridabex.goops.views.fragments;

import tb.a_2;

/**
 * Implementers must supply all five timer controls.
 */
public interface TimerFragmentCallbacks {
 void setKeepScreenOn(boolean keepScreenOn);

 void setTimerEnabled(boolean enabled);

 void showTimer(a_2 callback);

 void refresh();

 void dismissTimer();
}
