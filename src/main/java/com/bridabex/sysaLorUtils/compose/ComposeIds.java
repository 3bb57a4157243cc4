/*
 * Copies the R.id of composeView from the app's R into a static field.
 */
package com.bridabex.sysaLorUtils.compose;

import com.bridabex.goops.R;

public abstract class ComposeIds {
    public static int composeView = R.id.composeView;
}
