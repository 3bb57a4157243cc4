/*
 * Base for the app's screens that sets the shared layout, listens for a local auto sign-out
 * broadcast for its whole lifetime, and on each resume reloads the account for the current store.
 * When AppDelegate.idleUserService is set, onResume adds the account's idle period to the last
 * active time and compares the sum with now. It then either fires that broadcast or restarts the
 * idle timer. The receiver registered in onCreate and removed in onDestroy is what reacts to the
 * broadcast, so sender and receiver must use the same action string. setScreenName records the
 * visible screen in ScreenState.
 */
package com.bridabex.goops.subventory.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.accuops.R;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.AuthorizationService;
import com.bridabex.goops.subventory.services.AutoSignOutService;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utils.ScreenState;
import com.bridabex.goops.views.activities.OpsBaseActivity;

import io.realm.Realm;

import java.util.Date;

public abstract class BaseActivity extends OpsBaseActivity {

    /**
     * Account for the current store, refreshed on every onResume; null when StoreManager finds no
     * current store, otherwise whatever AccountManager.accountWithStore returns for it.
     */
    private Account session;

    /**
     * This handles the auto sign-out broadcast. A MainActivity whose activityCode already equals
     * AutoSignOutService.autoSignOutActivityCode, ignoring case, is left alone. Any other
     * MainActivity signs out, starts a new MainActivity carrying the code and finishes. Every other
     * subclass just finishes.
     */
    private BroadcastReceiver autoSignOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BaseActivity.this instanceof MainActivity) {
                String code = ((MainActivity)BaseActivity.this).activityCode;
                // TextUtils.isEmpty is checked before equalsIgnoreCase, so a null or empty
                // activityCode counts as not matching and leads to sign-out.
                if (TextUtils.isEmpty(code) || !code.equalsIgnoreCase(AutoSignOutService.autoSignOutActivityCode)) {
                    new AuthorizationService().signOut(BaseActivity.this);
                    Intent i = new Intent(BaseActivity.this, MainActivity.class);
                    i.putExtra("autoSignOutActivityCode",AutoSignOutService.autoSignOutActivityCode);
                    startActivity(i);
                    finish();
                }
            } else {
                finish();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_ops);

        // This action string must match the one onResume broadcasts on expiry;
        // LocalBroadcastManager keeps delivery inside this app's process.
        IntentFilter intentFilter = new IntentFilter("com.bridabex.inventoryapp.AUTO_SIGNOUT_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(autoSignOutReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering here stops a destroyed activity
        // from still reacting to sign-out broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(autoSignOutReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final BaseActivity activity = this;
        // The store and account lookups run in a RealmService transaction body, and the checks
        // below read session as soon as update returns.
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                Store store = StoreManager.currentStore(activity);
                session = store != null ? AccountManager.accountWithStore(store) : null;
            }
        });
        // Auto sign-out is set up through AppDelegate only when an account was found.
        if (session != null) {
            AppDelegate.sharedDelegate().setupAutoSignOutWithAccount(this, session);
        }
        // The expiry check runs only while the idle timer is set. Without a session, onResume
        // stops here.
        if (AppDelegate.idleUserService != null) {
            if (session == null) {
                return;
            }
            Date refTime = UserDefaultsHelper.getInstance(this).lastActiveTime();
            long exp = -1;
            if (refTime != null) {
                // The expiry time is the reference time's getTime() plus getAutoSignOutIdlePeriod():
                // 1,000,000 plus 600,000 gives 1,600,000. With no reference date, exp stays -1 and
                // never counts as expired.
                exp = refTime.getTime() + session.getAutoSignOutIdlePeriod();
            }
            long current = (new Date()).getTime();
            // An expired session sends the same broadcast the receiver above handles, and
            // the idle timer is not restarted.
            if (exp != -1 && exp < current) {
                // expired
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.bridabex.inventoryapp.AUTO_SIGNOUT_ACTION"));
            } else {
                AppDelegate.idleUserService.startIdleTimer(this);
            }
        }
    }

    /**
     * A non-empty name is stored as given; for null or empty, the fragment in R.id.main_frame
     * supplies the name, and with no fragment there the previous ScreenState.currentScreen is
     * kept.
     */
    public void setScreenName(String name) {
        if (!TextUtils.isEmpty(name)) {
            ScreenState.currentScreen = name;
        } else {
            FragmentManager fm = getSupportFragmentManager();
            Fragment currFrag = fm.findFragmentById(R.id.main_frame);
            if (currFrag != null) {
                // Class.toString() gives the fully qualified name preceded by the word class, and
                // that whole string is stored.
                ScreenState.currentScreen = currFrag.getClass().toString();
            }
        }
    }
}
