/*
 * Callback that receives the AlarmSoundViewModel.TimerSound when timer settings change.
 */
package com.bridabex.goops.views.fragments.timers;

import com.bridabex.goops.viewmodel.AlarmSoundViewModel;

public interface TimerSettingsListener
{
    void onTimerSettingsChanged(AlarmSoundViewModel.TimerSound sound);
}
