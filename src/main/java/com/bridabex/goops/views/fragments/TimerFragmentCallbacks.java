/*
 * Callbacks for keeping the screen on, enabling the timer, showing it with a Function0 callback,
 * refreshing and dismissing it.
 */
package com.bridabex.goops.views.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TimerFragmentCallbacks {
 void setKeepScreenOn(boolean keepScreenOn);

 void setTimerEnabled(boolean enabled);

 void showTimer(Function0<Unit> callback);

 void refresh();

 void dismissTimer();
}
