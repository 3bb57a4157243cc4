/*
 * Copies four R.style ids from the app's R; pass one as a theme, for example to a Dialog
 * constructor.
 */
package com.bridabex.sysaLorUtils;

import com.bridabex.goops.R;

public abstract class DialogStyles {
    public static int AnimatedPanelDialog = R.style.AnimatedPanelDialog;
    public static int FullScreenDialog = R.style.FullScreenDialog;
    public static int FullScreenDialogAnimation = R.style.FullScreenDialogAnimation;
    public static int PanelDialog = R.style.PanelDialog;
}
