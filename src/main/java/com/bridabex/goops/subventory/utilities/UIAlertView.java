/*
 * Builds and shows alert dialogs for an Activity, either through static one-shot helpers or
 * through an instance set up with initWithTitle and then shown with show. The shorter
 * showAlertWithTitle overloads fill in default labels and null callbacks and pass everything to
 * the seven-argument version, which uses the platform AlertDialog. The ten-argument version uses
 * the AndroidX dialog with a Material style and an optional neutral button. Two helpers inflate
 * custom layouts instead of using the stock title, message and buttons. Every path skips showing
 * when the Activity is finishing, and Handler.Callback callbacks are always called with a null
 * Message, so they must not read it.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridabex.goops.R;

public class UIAlertView {
    /**
     * Both fields are set only by initWithTitle, and show depends on them, so show must come after
     * initWithTitle.
     */
    private AlertDialog alertDialog;
    private Activity activity;

    /**
     * Gives a single button on the positive slot, labeled with the accept string, which only
     * dismisses the dialog because no callback is passed.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, String message) {
        showAlertWithTitle(alertActivity, title, message, alertActivity.getString(R.string.accept), null, null);
    }

    /**
     * The given label goes on the positive slot and only dismisses the dialog; no callback is
     * attached.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, String message, String cancelButtonTitle) {
        showAlertWithTitle(alertActivity, title, message, cancelButtonTitle, null, null);
    }

    /**
     * Trace: the cancel label is null and the ok string becomes otherButtonTitle, so the only
     * button is the negative one labeled ok. After the argument shift in the next overload,
     * pressing it dismisses the dialog and then calls this callback.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, String message, Handler.Callback cancelCallback) {
        showAlertWithTitle(alertActivity, title, message, null, alertActivity.getString(R.string.ok), cancelCallback);
    }

    /**
     * Watch the argument shift: the null fills the cancelCallback slot of the seven-argument
     * overload, and this method's cancelCallback is passed as its acceptButtonCallback. It
     * therefore fires from the negative (other) button, not the positive one.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, Handler.Callback cancelCallback) {
        showAlertWithTitle(alertActivity, title, message, cancelButtonTitle, otherButtonTitle, null, cancelCallback);
    }

    public static AlertDialog showAlertWithIconTitle(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, int iconId, Handler.Callback cancelCallback, Handler.Callback acceptButtonCallback) {
        return showAlertWithIcon(alertActivity, title, message, cancelButtonTitle, otherButtonTitle, iconId);
    }

    /**
     * Shares its name with the overload above but routes to the three-row custom layout; the three
     * listeners attach in order to the first, second and third rows.
     */
    public static AlertDialog showAlertWithIconTitle(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, String neutralButtonTitle, View.OnClickListener cancelCallback, View.OnClickListener acceptButtonCallback, View.OnClickListener neutralButtonCallback) {
        return showAlertWithThreeVerticalButton(alertActivity, title, message, cancelButtonTitle, otherButtonTitle, neutralButtonTitle, cancelCallback, acceptButtonCallback, neutralButtonCallback);
    }

    /**
     * Inflates the icon layout and fills in the icon, title and message. It returns the created
     * dialog even when it was not shown, so a caller can keep it and dismiss it later.
     */
    public static AlertDialog showAlertWithIcon(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, int iconId) {


        AlertDialog.Builder dialog = new AlertDialog.Builder(alertActivity);
        LayoutInflater inflater = alertActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fingerprint_alert_dialog, null);
        dialog.setView(dialogView);
        ImageView imgDialogIcon = dialogView.findViewById(R.id.dialogIcon);
        imgDialogIcon.setImageResource(iconId);
        TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        txtDialogTitle.setText(title);
        TextView txtDialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);
        txtDialogMessage.setText(message);

        final AlertDialog dialogBuilder = dialog.create();

        // This blocks only outside touches; setCancelable stays at the builder default of true, so
        // the back key can still close the dialog.
        dialogBuilder.setCanceledOnTouchOutside(false);

        if (!alertActivity.isFinishing()) {
            dialogBuilder.show();
            // The cancel button gets its listener only after show, and only when the dialog was
            // actually shown; the listener just dismisses.
            Button btnCancelDialog = (Button) dialogView.findViewById(R.id.btnCancelDialog);
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    dialogBuilder.dismiss();
                }
            });
        }


        return dialogBuilder;
    }


    /**
     * The three rows are plain TextViews used as buttons inside the inflated layout, and the title
     * and message are set the same way as in the icon variant.
     */
    public static AlertDialog showAlertWithThreeVerticalButton(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, String neutralButtonTitle, View.OnClickListener cancelCallback, View.OnClickListener acceptButtonCallback, View.OnClickListener neutralButtonCallback) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(alertActivity);
        LayoutInflater inflater = alertActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.enable_finger_print_alert_dialog, null);
        dialog.setView(dialogView);
        TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);

        txtDialogTitle.setText(title);

        TextView txtDialogMessage = (TextView) dialogView.findViewById(R.id.dialogMessage);

        txtDialogMessage.setText(message);
        TextView txtFirstRow = (TextView) dialogView.findViewById(R.id.txtFirstRow);
        txtFirstRow.setText(cancelButtonTitle);
        TextView txtSecondRow = (TextView) dialogView.findViewById(R.id.txtSecondRow);
        txtSecondRow.setText(otherButtonTitle);
        TextView txtThirdRow = (TextView) dialogView.findViewById(R.id.txtThirdRow);
        txtThirdRow.setText(neutralButtonTitle);

        // Listeners attach exactly as given, and no row closes the dialog by itself, so a caller's
        // listener must dismiss the returned dialog if tapping should close it.
        txtFirstRow.setOnClickListener(cancelCallback);
        txtSecondRow.setOnClickListener(acceptButtonCallback);
        txtThirdRow.setOnClickListener(neutralButtonCallback);


        final AlertDialog dialogBuilder = dialog.create();
        dialogBuilder.setCanceledOnTouchOutside(false);
        if (!alertActivity.isFinishing()) {
            dialogBuilder.show();


        }
        return dialogBuilder;
    }

    /**
     * Labels map crosswise to slots: cancelButtonTitle goes on BUTTON_POSITIVE with
     * cancelCallback, and otherButtonTitle goes on BUTTON_NEGATIVE with acceptButtonCallback. A
     * null label leaves that slot empty. Each button dismisses the dialog first and then calls its
     * callback, if any.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, String message, String cancelButtonTitle, String otherButtonTitle, final Handler.Callback cancelCallback, final Handler.Callback acceptButtonCallback) {

        final AlertDialog dialog = new AlertDialog.Builder(alertActivity).create();

        dialog.setTitle(title);
        dialog.setMessage(message);

        // Back presses and outside touches cannot close the dialog; only a button can.
        dialog.setCancelable(false);

        if (otherButtonTitle != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, otherButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (acceptButtonCallback != null) {
                        acceptButtonCallback.handleMessage(null);
                    }
                }
            });
        }

        if (cancelButtonTitle != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, cancelButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.handleMessage(null);
                    }
                }
            });
        }

        if (!alertActivity.isFinishing()) {
            dialog.show();


            // getButton returns a view only after show, so focus is requested afterward, and only
            // when the positive slot was filled.
            if (cancelButtonTitle != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
            }
        }
    }

    /**
     * AndroidX variant with the same crosswise button mapping as the seven-argument overload, plus
     * an optional neutral button; the message is a CharSequence, so styled text is kept.
     */
    public static void showAlertWithTitle(Activity alertActivity, String title, CharSequence message, String cancelButtonTitle, String otherButtonTitle, @Nullable String neutralButtonTitle, final Handler.Callback cancelCallback, final Handler.Callback acceptButtonCallback, @Nullable final Handler.Callback neutralButtonCallback, boolean showCenterMessage) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(alertActivity, R.style.MaterialAlertDialogStyle).create();
        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setCancelable(false);

        if (otherButtonTitle != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, otherButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (acceptButtonCallback != null) {
                        acceptButtonCallback.handleMessage(null);
                    }
                }
            });
        }

        if (cancelButtonTitle != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, cancelButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (cancelCallback != null) {
                        cancelCallback.handleMessage(null);
                    }
                }
            });
        }

        // Checks for empty rather than just null, so an empty neutral title also leaves the
        // neutral button out.
        if (!TextUtils.isEmpty(neutralButtonTitle)) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (neutralButtonCallback != null) {
                        neutralButtonCallback.handleMessage(null);
                    }
                }
            });
        }

        boolean shouldShow = false;
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check only
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!alertActivity.isFinishing() && !alertActivity.isDestroyed()) {
                shouldShow = true;
            }
        } else {
            shouldShow = !alertActivity.isFinishing();
        }

        if (shouldShow) {
            dialog.show();
            // The stock message TextView exists only after show, so centering is done here;
            // findViewById can return null, which the check below guards against.
            if (showCenterMessage) {
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
            }

            if (cancelButtonTitle != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
            }
        }
    }

    /**
     * Prepares the instance dialog for a later show call. The cancel title takes the positive slot
     * and only dismisses; extra items fill the negative, neutral and then positive slots in order.
     */
    public UIAlertView initWithTitle(Activity alertActivity, String title, String message, String cancelButtonTitle, UIAlertButtonItem... otherButtonItems) {
        activity = alertActivity;
        alertDialog = new AlertDialog.Builder(alertActivity).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setCancelable(false);

        int count = 0;

        if (cancelButtonTitle != null) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, cancelButtonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });

            count = 1;
        }

        // Example: a cancel title plus two items gives 1 + 2 = 3 and passes, while a cancel title
        // plus three items gives 4 and throws before any item is set. Without a cancel title up to
        // three items are allowed, and the third one takes the positive slot.
        if (count + (otherButtonItems != null ? otherButtonItems.length : 0) > 3) {
            throw new AssertionError("Can't use more than three buttons (in total) for this alert.");
        }

        if (otherButtonItems != null && otherButtonItems.length > 0) {
            setButtonItem(otherButtonItems[0], DialogInterface.BUTTON_NEGATIVE);

            if (otherButtonItems.length > 1) {
                setButtonItem(otherButtonItems[1], DialogInterface.BUTTON_NEUTRAL);
            }

            if (otherButtonItems.length > 2) {
                setButtonItem(otherButtonItems[2], DialogInterface.BUTTON_POSITIVE);
            }
        }

        return this;
    }

    /**
     * Each item's button dismisses the dialog held in the field, then calls the item's callback
     * with a null Message if one was given.
     */
    private void setButtonItem(final UIAlertButtonItem item, int whichButton) {
        alertDialog.setButton(whichButton, item.buttonTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                if (item.buttonCallback != null) {
                    item.buttonCallback.handleMessage(null);
                }
            }
        });
    }

    public void show() {


        // Fails on null fields if initWithTitle was never called on this instance.
        if (!activity.isFinishing()) {
            alertDialog.show();

        }
    }

    /**
     * Pairs a button label with an optional callback for initWithTitle; setButtonItem reads the
     * private fields directly through the enclosing class.
     */
    public static class UIAlertButtonItem {
        private String buttonTitle;
        private Handler.Callback buttonCallback;

        public UIAlertButtonItem(String title, Handler.Callback callback) {
            buttonTitle = title;
            buttonCallback = callback;
        }
    }
}
