/*
 * Shows modal alert dialogs on an Activity, each with an optional accept button and an optional
 * cancel button. Each button dismisses the dialog and then calls its own optional Handler.Callback
 * with an empty Message. showMessage fills in defaults through showConfirmDialog$default's bit
 * mask and reaches showConfirmDialog. That method passes only a decline callback on to showDialog,
 * so a confirm dialog never runs an accept callback. The dialog is shown only when the activity is
 * non-null and not finishing.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.bridabex.goops.StringResources2;

public final class AlertDialogHelper {
    public static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    private AlertDialogHelper() {
    }

    public final void showMessage(Activity ac, String title, String message) {
        // Mask 56 is 8 + 16 + 32. The accept title becomes the activity's accept string, and there
        // is no cancel button and no callback, so the result is a single-button message with
        // nothing run on close.
        showConfirmDialog$default(this, ac, title, message, (String) null, (String) null, (Handler.Callback) null, 56, (Object) null);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public static void showConfirmDialog$default(AlertDialogHelper alertDialogHelper, Activity activity, String title, String message, String acceptTitle, String cancelTitle, Handler.Callback callback, int mask, Object handler) {
        // With a null activity the accept title stays null, so showDialog adds no accept button.
        if ((mask & 8) != 0) {
            acceptTitle = activity != null ? activity.getString(StringResources2.accept) : null;
        }
        if ((mask & 16) != 0) {
            cancelTitle = null;
        }
        if ((mask & 32) != 0) {
            callback = null;
        }
        alertDialogHelper.showConfirmDialog(activity, title, message, acceptTitle, cancelTitle, callback);
    }

    public final void showConfirmDialog(Activity ac, String title, String message, String acceptTitle, String cancelTitle, Handler.Callback declined) {
        // The accept callback is always null here, so the positive button only dismisses the
        // dialog.
        showDialog(ac, title, message, acceptTitle, cancelTitle, (Handler.Callback) null, declined);
    }

    private static final void showDialog$handlePositiveClick(AlertDialog dialog, Handler.Callback accepted, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (accepted != null) {
            accepted.handleMessage(new Message());
        }
    }

    private static final void showDialog$handleNegativeClick(AlertDialog dialog, Handler.Callback declined, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        if (declined != null) {
            declined.handleMessage(new Message());
        }
    }

    public final void showDialog(Activity ac, String title, String message, String acceptTitle, String cancelTitle, Handler.Callback accepted, Handler.Callback declined) {
        AlertDialog alertDialog = new AlertDialog.Builder(ac).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Back presses and outside touches do not close the dialog, so only a button press does.
        alertDialog.setCancelable(false);
        if (cancelTitle != null) {
            // -2 is DialogInterface.BUTTON_NEGATIVE; the button is added only when a title is
            // given.
            alertDialog.setButton(-2, cancelTitle, (dialogInterface, which) -> showDialog$handleNegativeClick(alertDialog, declined, dialogInterface, which));
        }
        if (acceptTitle != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE.
            alertDialog.setButton(-1, acceptTitle, (dialogInterface, which) -> showDialog$handlePositiveClick(alertDialog, accepted, dialogInterface, which));
        }
        if (ac != null && !ac.isFinishing()) {
            alertDialog.show();
            if (acceptTitle != null) {
                // Dialog buttons exist only once show has run, so focus is requested after it.
                alertDialog.getButton(-1).requestFocus();
            }
        }
    }
}
