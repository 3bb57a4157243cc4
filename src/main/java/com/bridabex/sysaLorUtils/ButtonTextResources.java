/*
 * Re-exports two R.string ids from com.bridabex.goops.R for callers in this package.
 */
package com.bridabex.sysaLorUtils;

import com.bridabex.goops.R;

public abstract class ButtonTextResources {
    public static int cancel = R.string.cancel;
    public static int done = R.string.done;
}
