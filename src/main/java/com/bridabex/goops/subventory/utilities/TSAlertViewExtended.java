package com.bridabex.goops.subventory.utilities;

import android.app.Activity;

public class TSAlertViewExtended extends TSAlertView {

    public static TSAlertView alertViewWithTitle(Activity context,
                                                 String title,
                                                 String message,
                                                 String cancelButtonTitle,
                                                 String[] buttonTitles,
                                                 DismissButtonBlock block) {
        // Each alert keeps its own block, so a click reaches the handler of the alert that was
        // clicked.
        final TSAlertViewExtended instance = new TSAlertViewExtended();
        instance.dismissBlock = block;
        instance.title = title;
        instance.message = message;
        instance.style = TSAlertViewStyle.TSAlertViewStyleNormal;
        instance.buttonLayout = TSAlertViewButtonLayout.TSAlertViewButtonLayoutStacked;
        instance.show(context, buttonTitles, cancelButtonTitle);
        return instance;
    }
    private TSAlertViewExtended.DismissButtonBlock dismissBlock;

    public abstract static class DismissButtonBlock {
        // buttonIndex is the zero-based index of the clicked button, or -1 for the cancel button.
        public abstract void callback(int buttonIndex);
    }

    @Override
    protected void dismissWithClickedButtonIndex(int buttonIndex, boolean animated) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // alert.
        super.dismissWithClickedButtonIndex(buttonIndex, animated);
        dismissBlock.callback(buttonIndex);
    }
}
