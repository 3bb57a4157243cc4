/*
 * Callback that receives one r_2 value on each onTimerAction call.
 */
package com.bridabex.goops.views.fragments;

import tb.r_2;

public interface TimerActionListener
{
 void onTimerAction(r_2 action);
}
