package com.bridabex.goops.subventory.services;

import android.app.Activity;
import android.content.Context;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import java.util.Date;

/**
 * Helper class to check whether user should be signed out after being idle for too long.
 */
public class AutoSignOutService {
    /**
     * Replaced with a new random UUID string on each alarm received while signed on.
     */
    public static String autoSignOutActivityCode;

    public static boolean checkAutoSignOutWithDefaultActivity(Activity activity) {
        return AutoSignOutService.checkAutoSignOutWithContext(activity);
    }

    /**
     * Checks whether a signed on user should be auto signed out according to the configuration of
     * the account and the last active time. Signs the user out when the account is missing or the
     * status is expired or unknown. Otherwise the last active time is updated to the current time.
     *
     * @param activity activity used for the check and for signing out
     * @return whether user was auto signed out after checking
     */
    private static boolean checkAutoSignOutWithContext(Activity activity) {
        Context context = activity;

        UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);

        if (uh.isSignedOn()) {
            Store store = StoreManager.currentStore(context);
            Account account = store != null ? store.getAccount() : null;
            if (account != null) {
                AutoSignOutStatus status = checkAutoSignOutStatusWithAccount(context, account);

                // Only Expired and Unknown sign the user out. Disabled and OK fall through and
                // refresh the last active time.
                switch (status) {
                    case Expired:
                    case Unknown:
                        signOutUser(activity);
                        return true;
                }
            } else {
                signOutUser(activity);
                return true;
            }
        }

        // Every check that does not sign out resets the idle clock, so idleness is
        // measured from the last check.
        updateLastActiveTime(context);

        return false;
    }

    /**
     * Sign out user and switch to sign in view controller.
     *
     * @param activity activity used for signing out
     */
    private static void signOutUser(Activity activity) {
        // Skips the sign-out when the user is already signed off.
        if (UserDefaultsHelper.getInstance(activity).isSignedOn()) {
            signOutUserAndSwitchToSignInViewController(activity);
        }
    }

    /**
     * A helper method to sign out user using the AuthorizationService. The logout process requires
     * activity, so the method requires activity in parameter.
     *
     * @param activity activity used for signing out
     */
    private static void signOutUserAndSwitchToSignInViewController(Activity activity) {
        AuthorizationService authorizationService = new AuthorizationService();
        authorizationService.signOut(activity);
    }

    /**
     * A helper method to set the last active time to the current time.
     *
     * @param context context for getting default user settings
     */
    private static void updateLastActiveTime(Context context) {
        UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);
        uh.setLastActiveTime(context, new Date());
    }

    /**
     * A helper method to check whether last active time is expired. Returns
     * AutoSignOutStatus.Disabled when auto sign out is disabled on the account,
     * AutoSignOutStatus.Expired when there is no last active time or the user is idle for too long,
     * else AutoSignOutStatus.OK.
     *
     * @param context context for getting default user settings such as the last active time
     * @param account account which idle period is used for checking expiration state
     * @return account's auto sign out status
     */
    private static AutoSignOutStatus checkAutoSignOutStatusWithAccount(Context context, Account account) {
        if (account.isAutoSignOutWhenIdle()) {
            UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);
            Date lastActiveTime = uh.lastActiveTime();

            if (lastActiveTime != null) {
                long idlePeriodInMs = autoSignOutIdlePeriodWithAccount(context, account);
                // Elapsed time in ms. For example, 8 days gives 691,200,000, which is over
                // 604,800,000 and so Expired. Exactly equal still counts as OK.
                long periodFromLastActive = (new Date()).getTime() - lastActiveTime.getTime();
                return periodFromLastActive > idlePeriodInMs ? AutoSignOutStatus.Expired : AutoSignOutStatus.OK;

            } else {
                // No recorded last active time counts as expired.
                return AutoSignOutStatus.Expired;
            }
        } else {
            return AutoSignOutStatus.Disabled;
        }
    }

    /*
     * In debug mode the account's idle period is used, with a minimum of 60. Otherwise a fixed
     * period of seven days in milliseconds is used.
     */
    private static long autoSignOutIdlePeriodWithAccount(Context context, Account account) {
        // In debug builds the account's own period is used, with a floor of 60. The caller
        // compares the result with milliseconds.
        if (SubWayApplication.isDebugMode) {
            return Math.max(account.getAutoSignOutIdlePeriod(), 60L);
        } else {
            UserDefaultsHelper uh = UserDefaultsHelper.getInstance(context);
            // 7 days × 24 h × 60 min × 60 s × 1000 = 604,800,000 ms.
            return 604800000L;
        }
    }

    /**
     * A enum type used to indicate current auto sign out status: Unknown, Disabled when auto sign
     * out is disabled, Expired when the app was not used for too long and OK when the user is still
     * active.
     */
    public enum AutoSignOutStatus {
        Unknown("unknown"),
        Disabled("disabled"),
        Expired("expired"),
        OK("ok");

        String value;

        AutoSignOutStatus(String value) {
            this.value = value;
        }

        /**
         * Gives the lowercase value, for example Expired becomes "expired".
         */
        @Override
        public String toString() {
            return this.value;
        }
    }
}
