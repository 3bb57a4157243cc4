/*
 * Exposes one R.id value from the app's R, copied when the class initializes.
 */
package com.bridabex.sysaLorUtils;

import com.bridabex.goops.R;

public abstract class IdResources {
    public static int edit_text_watchers = R.id.edit_text_watchers;
}
