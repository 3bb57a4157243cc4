/*
 * Shows a modal dialog with a title, one stacked button per supplied title and an optional cancel
 * button, built from a layout resource. Every click goes through dismissWithClickedButtonIndex
 * with the button's zero-based position, or -1 for cancel; the base version only closes the
 * dialog, and subclasses override it to learn which button was chosen.
 */
package com.bridabex.goops.subventory.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.goops.R;

public class TSAlertView {
   public enum TSAlertViewStyle {
        TSAlertViewStyleNormal,
        TSAlertViewStyleInput
    }

    public enum TSAlertViewButtonLayout {
        TSAlertViewButtonLayoutNormal,
        TSAlertViewButtonLayoutStacked
    }

    protected String title;
    protected String message;

    protected TSAlertViewStyle style = TSAlertViewStyle.TSAlertViewStyleNormal;
    protected TSAlertViewButtonLayout buttonLayout = TSAlertViewButtonLayout.TSAlertViewButtonLayoutStacked;

    protected int cancelButtonIndex = -1;
    protected int numberOfButtons = 0;
    protected int firstOtherButtonIndex = -1;

    /**
     * The animated flag is ignored; dismissal is immediate.
     */
    protected void dismissWithClickedButtonIndex(int buttonIndex, boolean animated) {
        releaseWindow(buttonIndex);
    }

    private Dialog window;

    /**
     * buttonIndex is not consulted here, and the isShowing check makes a second dismissal, such as
     * hide() after a click, do nothing.
     */
    private void releaseWindow(int buttonIndex) {
        if (window != null && window.isShowing())
            window.dismiss();
    }

    public void hide() {
        releaseWindow(-1);
    }

    protected void show(Activity context, final String[] buttonTitles, String cancel) {

        // An activity embedded in a parent activity hosts the dialog through that parent.
        if (context.getParent() != null) {
            context = context.getParent();
        }

        // Each call replaces the stored dialog, so hide() reaches only the most recently shown
        // one.
        window = new Dialog(context, R.style.ActivityAlertStyle);
        // Back presses leave the dialog open, so it closes only through a button or hide().
        window.setCancelable(false);
        window.requestWindowFeature(Window.FEATURE_NO_TITLE);

        window.setContentView(R.layout.tsalert_view);
        window.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final LinearLayout ll = (LinearLayout)window.findViewById(R.id.tsalert_container);
        TextView tv_title = (TextView)window.findViewById(R.id.tsalert_title);

        if (title == null || title.length() == 0) {
            tv_title.setVisibility(View.GONE);
        }
        else {
            tv_title.setText(title);
        }

        for (int i = 0; i < buttonTitles.length; i++) {
            String buttonTitle = buttonTitles[i];
            // Copied into a final local so each listener reports its own position in buttonTitles.
            final int buttonIndex = i;

            Button bt = new Button(context);
            bt.setText(buttonTitle);
            bt.setTag(buttonTitle);
            bt.setTextSize(16);
            bt.setTextColor(Color.BLACK);
            bt.setTextColor(context.getResources().getColor(R.color.locationBlue));
            // Resource 0 removes the default button background.
            bt.setBackgroundResource(0);

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithClickedButtonIndex(buttonIndex, false);
                }
            });

            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            bt.setLayoutParams(params);
            ll.addView(bt);
        }

        Button button_cancel = (Button)window.findViewById(R.id.tsalert_cancel);
        // With a null cancel title the cancel button is hidden, leaving only the titled buttons to
        // close the dialog; an empty buttonTitles array as well would leave no way to close it
        // except hide().
        if (cancel != null) {
            button_cancel.setText(cancel);
            button_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismissWithClickedButtonIndex(-1, false);
                }
            });
        }
        else {
            button_cancel.setVisibility(View.GONE);
        }

        window.show();
    }
}
