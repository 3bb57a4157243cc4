package com.bridabex.goops.subventory.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.subventory.utils.ScreenState;
import com.bridabex.goops.subventory.widget.ActionBar;

/**
 * Base of the subventory activities that host fragments without the main frame of BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {

    private ActionBar logoView;

    /**
     * Records the title of the fragment shown as the current screen, as BaseActivity.setScreenName
     * does; an empty title leaves it as it was.
     */
    public void saveFragment(String name) {
        if (!TextUtils.isEmpty(name)) {
            ScreenState.currentScreen = name;
        }
    }

    /**
     * Puts the action bar with the logo at the top of the activity's parent layout, as
     * BaseFragment.initActionBar does for fragments.
     */
    public void addLogo(Context context, RelativeLayout parentView) {
        logoView = new ActionBar(context);
        parentView.addView(logoView, 0);
    }

    /** The action bar addLogo put in; null before addLogo. */
    public ActionBar getLogoView() {
        return logoView;
    }
}
