/*
 * Shows a small context help bubble as a dialog at the bottom of the screen, closing it after a
 * configured number of seconds or when it is tapped. callDialog is the entry point. It decides
 * whether help should appear for the current screen, raises the stored display count inside a
 * Realm transaction, and caches a copy of the record and its id in SubWayApplication. It then
 * shows the fragment registered under the "context_help_dialog" tag, passing the key as an
 * argument. onCreate starts the dismiss timer, onCreateView fills the image and text for that key
 * and sizes the bubble once the text is measured, and onStart anchors the window at the bottom.
 */
package com.bridabex.goops.subventory.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.localization.LocalizeHelper;
import com.bridabex.goops.subventory.manager.ContextHelpManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.utilities.ContextHelpUtility;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

/*
 * Class that responsible to manage context help UI
 * */
public class ContextHelpDialogSupport extends DialogFragment {

    private Context context;
    private TextView text;
    private ImageView image;

    /*
     * Reference to this dialog, used by the auto-dismiss timer
     * */
    private DialogFragment dialog;
    /**
     * Set in onCreate and cleared in onDismiss; callDialog reads it so a reused fragment is not
     * shown twice.
     */
    public boolean isShowing = false;

    /**
     * Reuses the fragment already added under the dialog tag, or creates a new one that is not yet
     * added.
     */
    public static ContextHelpDialogSupport getInstance(FragmentManager fragmentManager) {
        Fragment f = fragmentManager.findFragmentByTag("context_help_dialog");
        if (f == null) {
            f = new ContextHelpDialogSupport();
        }
        return (ContextHelpDialogSupport) f;
    }

    @Override
    /*
     * Purpose of the method is for initializing the
     * class object.
     * */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps its fields across configuration changes, so onCreate and its
        // timer run once per instance rather than on every rotation.
        setRetainInstance(true);

        isShowing = true;
        dialog = this;

        //  How long the context help will be displayed in seconds
        int interval = UserDefaultsHelper.getInstance(context).contextHelpDisplaySeconds();

        /*
         * Calling timer to close the dialog if user
         * has not clicked it yet
         * */
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Fires interval * 1000 milliseconds after onCreate, e.g. 5 seconds gives 5000 ms,
                // and any exception raised while dismissing is swallowed.
                try {


                    if (dialog != null) {


                        dialog.dismissAllowingStateLoss();

                    }
                } catch (Exception ignored) {

                }
            }
        }, interval * 1000);
    }

    @Override
    /*
     * Method is responsible to manage the state of the dialog
     * */
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is destroyed during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The title feature is requested before the dialog content is set from the returned view,
        // and the zero-color drawable makes the window background transparent so only the bubble
        // shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view;
        view = inflater.inflate(R.layout.context_help_dialog, container, false);
        final LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
        // The image view id comes from the com.daasuu.bl library's resources rather than from the
        // app's own.
        image = (ImageView) view.findViewById(com.daasuu.bl.R.id.image);
        text = (TextView) view.findViewById(R.id.text);
        // Needs the "key" argument that callDialog sets before show.
        final String key = this.getArguments().getString("key");
        fillContextHelperDialog(context, key);
        // Posted so it runs after layout, once the text has a measured width. The bubble is the
        // text width plus 70dp wide, or full width once that reaches the screen width: on a 1080px
        // screen at density 2, a 900px text gives 900 + 140 = 1040px. Height is fixed at 60dp,
        // with a 15dp bottom margin.
        text.post(new Runnable() {
            public void run() {
                int width = ContextHelpUtility.getInstance().getScreenDimentions(context)[0];
                int w = text.getMeasuredWidth() + (int) Utilities.getInstance().dpToPx(70, context);
                int wrap = (w >= width) ? FrameLayout.LayoutParams.MATCH_PARENT : w;
                int height = (int) Utilities.getInstance().dpToPx(60, context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wrap, height);
                int left = (int) Utilities.getInstance().dpToPx(0, context);
                int right = (int) Utilities.getInstance().dpToPx(0, context);
                int bottom = (int) Utilities.getInstance().dpToPx(15, context);
                params.setMargins(left, 0, right, bottom);
                parent.setLayoutParams(params);
            }
        });

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the action configured for this key, then closes the bubble.
                ContextHelpUtility.getInstance().dialogAction(context, key);
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to adjust.
        if (getDialog() == null)
            return;

        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero with the dim flag set leaves the content behind fully visible.
        params.dimAmount = 0.0F;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        window.setAttributes(params);
    }


    private void setImage(int imageId) {
        // Both setters ignore calls while their view is unset.
        if (image != null)
            image.setImageResource(imageId);
    }

    private void setText(String message) {
        if (text != null)
            text.setText(message);
    }

    private void setImageAndText(int imageId, String message) {
        setImage(imageId);
        setText(message);
    }

    /**
     * Prefers the record found for key and falls back to the copy cached by callDialog. The image
     * is resolved with the id that callDialog cached. The text is looked up under "ContextHelp_"
     * plus the key, with the stored prompt passed along.
     */
    private void fillContextHelperDialog(final Context context, String key)
    {
        ContextHelp contextHelp = ContextHelpManager.contextHelpWithKey(key);

        if (contextHelp == null) {
            contextHelp = SubWayApplication.contextHelp;
        }

        int id = SubWayApplication.contextHelpId;

        int imageId = ContextHelpUtility.getInstance().mediaImageFromContextHelp(contextHelp, id);

        int leftImageId = imageId;

        String textStr = LocalizeHelper.getInstance(context).localizedStringFromConfig("ContextHelp_" + key, contextHelp.getPrompt());

        setImageAndText(leftImageId, textStr);
    }

    /*
     * This method initialize the context help dialog
     * */
    public static ContextHelpDialogSupport callDialog(Context context, final FragmentManager fragmentManager, final String key) {

        // Returns null when nothing is shown: same fragment class as last time, no help for key,
        // shouldShowDialog false, state already saved, or already showing. The display count is
        // raised before the showing check.
        FragmentManager manager = fragmentManager;
        // The class of the fragment in main_frame identifies the current screen, and an empty
        // string stands for no fragment.
        final Fragment fragment = manager.findFragmentById(R.id.main_frame);
        String fragmentStr = "";
        if (fragment != null)
            fragmentStr = fragment.getClass().toString();

        // A case-insensitive match with the screen that last showed help suppresses a repeat on
        // the same screen.
        if (ContextHelpUtility.fragmentStr != null && ContextHelpUtility.fragmentStr.equalsIgnoreCase(fragmentStr)) {
            return null;
        }

        final ContextHelp contextHelp = ContextHelpManager.contextHelpWithKey(key);

        if (contextHelp == null) {
            return null;
        }

        boolean shouldShow = ContextHelpManager.shouldShowDialog(context, contextHelp);

        if (!shouldShow)
            return null;

        if (fragmentManager.isStateSaved())
            return null;

        // The count changes inside a Realm transaction, and the cached copy lets
        // fillContextHelperDialog read the record when the key lookup returns null.
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm pRealm) {
                contextHelp.setDisplayCount(contextHelp.getDisplayCount() + 1);
                SubWayApplication.contextHelp = RealmService.getInstance().copy(contextHelp);
                SubWayApplication.contextHelpId = contextHelp.getId();
            }
        });


        // Reuses the tagged fragment if one exists, so isShowing reflects a bubble that is already
        // on screen.
        ContextHelpDialogSupport dialogFragment = ContextHelpDialogSupport.getInstance(fragmentManager);

        if (dialogFragment.isShowing) {
            return null;
        }
        // Arguments are set before show because onCreateView reads "key" from them.
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        dialogFragment.setArguments(bundle);

        try {
            // A show that throws IllegalStateException records nothing and returns null.
            dialogFragment.show(fragmentManager, "context_help_dialog");
        } catch (IllegalStateException ignored) {
            return null;
        }
        ContextHelpUtility.fragmentStr = fragmentStr;

        return dialogFragment;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on each dismissal, whether by timer or by tap, so callDialog can show this
        // fragment again.
        isShowing = false;
    }
}
