package com.bridabex.goops.subventory.signinviews;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.main.BaseFragmentActivity;
import com.bridabex.goops.subventory.widget.ContextHelpDialogSupport;

/**
 * Hosts the registration web page, SIRegisterFragment, in its main frame, and shows the context
 * help that the page asks for.
 */
public class RegisterActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainFrame = new FrameLayout(this);
        mainFrame.setId(R.id.main_frame);
        setContentView(mainFrame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_frame, new SIRegisterFragment()).commit();
        }
    }

    /**
     * Keeps dialog while it is showing; otherwise shows the context help of key and returns it, or
     * null when none is shown.
     */
    public ContextHelpDialogSupport showContextHelpDialog(ContextHelpDialogSupport dialog, String key) {
        if (dialog != null && dialog.isShowing) {
            return dialog;
        }
        return ContextHelpDialogSupport.callDialog(this, getSupportFragmentManager(), key);
    }
}
