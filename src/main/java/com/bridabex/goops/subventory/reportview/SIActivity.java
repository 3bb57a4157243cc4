/*
 * Defines a share action that can check and prepare item paths, report its title and launch from a
 * host Activity.
 */
package com.bridabex.goops.subventory.reportview;

import android.app.Activity;

public abstract class SIActivity {
    public abstract boolean canPerformWithActivityItems(String[] activityItems);

    public abstract String activityTitle();

    public abstract void prepareWithActivityItems(String[] activityItems);

    public abstract void start(Activity activity);
}
