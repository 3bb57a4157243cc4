package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.manager.ContextHelpManager;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;

/**
 * Context-help settings that ContextHelpManager and UserDefaultsHelper share.
 */
public class ContextHelpUtility {

    /**
     * How often a context-help dialog is shown; the preferences store its value (ContextHelpManager
     * lists them in this order).
     */
    public enum ContextHelpFrequency {
        Always(0), Once(1), Several(2), Never(3);

        private final int value;

        ContextHelpFrequency(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * The class of the fragment in the main frame when a context-help dialog was last shown;
     * ContextHelpDialogSupport.callDialog shows one dialog per fragment in a row.
     */
    public static String fragmentStr;

    private static ContextHelpUtility instance;

    public static ContextHelpUtility getInstance() {
        if (instance == null) {
            instance = new ContextHelpUtility();
        }
        return instance;
    }

    /** Width and height of the screen, in pixels. */
    public int[] getScreenDimentions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** A tap on the context help of key opens its link, when it has one. */
    public void dialogAction(Context context, String key) {
        ContextHelp contextHelp = ContextHelpManager.contextHelpWithKey(key);
        if (contextHelp != null && !TextUtils.isEmpty(contextHelp.getLink())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contextHelp.getLink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The image beside the prompt of the context help with id: a video help shows the video icon, others the help icon. */
    public int mediaImageFromContextHelp(ContextHelp contextHelp, int id) {
        return "video".equalsIgnoreCase(contextHelp.getType()) ? R.drawable.ic_video : R.drawable.ic_help;
    }
}
