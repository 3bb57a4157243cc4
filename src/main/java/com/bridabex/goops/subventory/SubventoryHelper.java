package com.bridabex.goops.subventory;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.TokenStore;

/**
 * Records a finished sign-in in the app's preferences: the sign-in type, also kept as the last
 * type, and the session token.
 */
public class SubventoryHelper {

    private static final SubventoryHelper sharedInstance = new SubventoryHelper();

    public static SubventoryHelper getSharedInstance() {
        return sharedInstance;
    }

    public static SubventoryHelper getInstance() {
        return sharedInstance;
    }

    public void applyPreferences(Context context, AppPreferences.SignInType signInType, String token) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setUserSignInType(context, signInType);
        preferences.setLastUserSignInType(context, signInType);
        TokenStore.loadSubventoryToken(context).saveSubventoryToken(context, token);
    }
}
