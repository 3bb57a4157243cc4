package com.bridabex.goops.subventory;

import java.util.Date;

/**
 * App-wide state of the configuration updates: whether one is running, and when the stores were
 * last checked for one.
 */
public class Globals {
    public static boolean SIUpdatingConfiguration;
    public static Date SILastUpdateCheckTime;
}
