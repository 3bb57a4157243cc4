/*
 * Holds the R.layout id named compose, ready for inflation or setContentView.
 */
package com.bridabex.sysaLorUtils.compose;

import com.bridabex.goops.R;

public abstract class ComposeLayouts {
    public static int compose = R.layout.compose;
}
