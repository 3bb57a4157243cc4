package com.bridabex.goops.views.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TimerView 
{
    void showTimer(boolean firstTimeRequestLocation, Function0<Unit> callback);
    boolean isRunning();
    void reset();
    void stop();

    public abstract class TimerViewDefaults
    {
     // Applies the default value of the first argument when bit 0 of the mask is set.
     public static void showTimer(TimerView view, boolean firstTimeRequestLocation, Function0<Unit> callback, int mask, Object marker)
     {
        // A non-null marker always throws before any default is applied.
        if (marker!=null)
        {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTimer");
        }

        // Only bit 0 is read: mask 1 or 3 forces firstTimeRequestLocation to false, while mask 0
        // or 2 keeps the caller's value.
        if ((mask&1)!=0)
        {
            firstTimeRequestLocation=false;
        }
        view.showTimer(firstTimeRequestLocation,callback);
    }




  }
}
