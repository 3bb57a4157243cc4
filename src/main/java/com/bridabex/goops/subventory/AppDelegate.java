package com.bridabex.goops.subventory;

import android.content.Context;

import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.services.IdleUserService;
import com.bridabex.goops.subventory.settings.AppSettings;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

/**
 * The app's shared session state: the app settings the configuration loader last delivered, and
 * the idle-user timer of the signed-on account. BaseActivity and BaseFragment restart the timer on
 * each resume while it is set; AlarmReceiver signs out when it runs out.
 */
public class AppDelegate {

    /**
     * Set while the signed-on account signs out when idle, else null.
     */
    public static IdleUserService idleUserService;

    private static final AppDelegate sharedDelegate = new AppDelegate();

    public AppSettings appSettings;

    public static AppDelegate sharedDelegate() {
        return sharedDelegate;
    }

    /**
     * Records the sign-in: its type, also kept as the last type, and the session token.
     */
    public void userSignedInWithType(Context context, UserDefaultsHelper.SIUserSignInType signInType, String sessionID) {
        UserDefaultsHelper defaults = UserDefaultsHelper.getInstance(context);
        defaults.setUserSignInType(context, signInType);
        defaults.setLastUserSignInType(context, signInType);
        TokenCredentials.tokenCredentials(context).setToken(context, sessionID);
    }

    /**
     * Sets up the idle timer with the account's idle period when the account signs out when idle,
     * else stops and drops it. The timer starts on the next resume, after the expiry check.
     */
    public void setupAutoSignOutWithAccount(Context context, Account account) {
        if (account != null && account.isAutoSignOutWhenIdle()) {
            if (idleUserService == null) {
                idleUserService = new IdleUserService(context, account.getAutoSignOutIdlePeriod());
            } else {
                idleUserService.setMaxIdlePeriod(account.getAutoSignOutIdlePeriod());
            }
        } else if (idleUserService != null) {
            idleUserService.stopIdleTimer(context);
            idleUserService = null;
        }
    }
}
