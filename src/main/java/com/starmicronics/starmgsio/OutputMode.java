/*
 * Weight output modes, from stopped output through continuous, stable-only and key-triggered
 * one-time output.
 */
package com.starmicronics.starmgsio;

public enum OutputMode {
    StopOutput,
    ContinuousOutputAtAllTimes,
    ContinuousOutputAtStableTimes,
    PushDownKeyForOneTimeInstantOutput,
    AutoOutput,
    OneTimeOutputAtStableTimes,
    OneTimeOutputAtStableTimesAndContinuousOutputAtUnstableTimes,
    PushDownKeyForOneTimeOutputAtStableTimes,
}
