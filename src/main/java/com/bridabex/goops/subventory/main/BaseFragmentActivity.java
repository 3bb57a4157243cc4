package com.bridabex.goops.subventory.main;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.subventory.utils.ScreenState;

/**
 * Base of the subventory activities that host fragments without the main frame of BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Records the title of the fragment shown as the current screen, as BaseActivity.setScreenName
     * does; an empty title leaves it as it was.
     */
    public void saveFragment(String name) {
        if (!TextUtils.isEmpty(name)) {
            ScreenState.currentScreen = name;
        }
    }
}
