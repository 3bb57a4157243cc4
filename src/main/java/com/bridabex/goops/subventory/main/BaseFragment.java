/*
 * Base class for the app's fragments that ties each one to its host activity and action bar.
 * onCreate listens for message read/unread broadcasts when hosted by MainActivity. onResume
 * records the fragment as the current screen, loads the current store's account, and either sends
 * an auto sign-out broadcast or restarts the idle timer. When the action bar menu button is
 * visible, onResume also starts listening for settings changes and refreshes the badge and menu
 * tint. initActionBar must run before onResume for the menu work to happen, since each step there
 * checks actionBar first.
 */
package com.bridabex.goops.subventory.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.widget.ActionBar;
import com.bridabex.goops.views.activities.SettingsNestedActivity;

import io.realm.Realm;

import java.util.Date;

public class BaseFragment extends Fragment {

    /**
     * When true, onResume does not tell the host activity to record this fragment.
     */
    private boolean bypassSave = false;
    /**
     * Reloaded on every onResume from the current store; it is null when there is no store, which
     * skips the idle check.
     */
    private Account account;
    /**
     * Stays null until initActionBar runs, and the menu-related steps in onResume are skipped
     * while it is null.
     */
    public ActionBar actionBar = null;
    private OnSettingsChangedReceiver onSettingsChangedReceiver;
    protected boolean loading = false;

    /** Marks this fragment as still loading its content, or done. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only MainActivity hosts get badge refreshes from message read/unread broadcasts;
        // onDestroy removes the receiver.
        if(getActivity() instanceof MainActivity){
            IntentFilter filter = new IntentFilter(MessageReadReceiver.PROCESS_RESPONSE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            messageReadReceiver = new MessageReadReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReadReceiver, filter);
        }

        // Sets the whole host window to resize when the soft keyboard opens, so its content is not
        // hidden behind the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onPause() {
        super.onPause();

        // The settings receiver is registered in onResume only when the menu button is visible, so
        // it may never have been created.
        if(onSettingsChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onSettingsChangedReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(messageReadReceiver != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReadReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!bypassSave) {
            forceSaveFragmentWithName(null);
        }

        // The idle check below reads account right after this call, so it relies on the
        // transaction body having run before update returns.
        RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        Store store = StoreManager.currentStore(getActivity());
                        account = store != null ? AccountManager.accountWithStore(store) : null;
                    }
                }
        );

        // The deadline is the last active time plus the account's idle period, in milliseconds.
        // For example, a last activity at 10:00 with a 900000 ms period gives 10:15; at 10:20 the
        // sign-out broadcast is sent, and at 10:10 the idle timer is restarted instead. With no
        // recorded activity, the value stays -1 and the timer simply starts.
        if( AppDelegate.idleUserService != null && account!=null) {
            Date lastActiveDate = null;
            lastActiveDate = UserDefaultsHelper.getInstance(getActivity()).lastActiveTime();
            long autoSignoutTime = -1;
            if (lastActiveDate != null) {
                 autoSignoutTime = (lastActiveDate.getTime() + account.getAutoSignOutIdlePeriod());
            }

            long currentDate = new Date().getTime();
            if(autoSignoutTime != -1 && autoSignoutTime < currentDate){
                 LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.bridabex.inventoryapp.AUTO_SIGNOUT_ACTION"));
            }else{
                AppDelegate.idleUserService.startIdleTimer(getActivity());
            }
        }

        // A new receiver is registered on each resume, matching the unregister in onPause.
        if( actionBar != null && actionBar.getMenuButton() != null && actionBar.getMenuButton().getVisibility() == View.VISIBLE) {
            IntentFilter filter = new IntentFilter("SettingsStateChangedNotification");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            onSettingsChangedReceiver = new OnSettingsChangedReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(onSettingsChangedReceiver, filter);

            updateBadgeCount();
            tintMenuButton();
        }

    }

    /**
     * Puts the action bar first in container. The logo returns to the home page inside
     * MainActivity and goes back inside SettingsNestedActivity. In any other activity it starts
     * MainActivity with CLEAR_TOP and finishes the current activity.
     */
    public void initActionBar(final Context ctx, LinearLayout container) {
        actionBar = new ActionBar(ctx);
        actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goTohomePage(ctx, false);
                } else if ( getActivity() instanceof SettingsNestedActivity){
                    getActivity().onBackPressed();
                } else {
                    Intent intent = new Intent(ctx, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1010);
                    getActivity().finish();
                }
            }
        });

        container.addView(actionBar, 0);
    }

    /**
     * Only hides the badge when there is no current store; with a store, the badge is left as it
     * is.
     */
    public void updateBadgeCount()     {
        if (actionBar == null ) return;

        if (StoreManager.currentStore(getActivity()) == null) {
            actionBar.hideMessagesBadge();
        }
    }

    public void setBypassSave(boolean bypassSave) {
        this.bypassSave = bypassSave;
    }

    /**
     * BaseActivity is checked before BaseFragmentActivity; any other host ignores the call.
     */
    public void forceSaveFragmentWithName(String overridingFragmentTitle) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setScreenName(overridingFragmentTitle);
        } else if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity)getActivity()).saveFragment(overridingFragmentTitle);
        }
    }

    /**
     * Turns the menu icon red while settings have unsaved changes, and white otherwise. It needs
     * actionBar to be set, which holds on both paths that call it.
     */
    private void tintMenuButton() {
        boolean hasChanges = SettingsManager.settingsNeedsSavingWithCurrentStoreInContext(getContext());
        String menuId = hasChanges ?  "#ff0000" : "#ffffff";
        actionBar.getMenuImage().setColorFilter(Color.parseColor(menuId));

    }

    private MessageReadReceiver messageReadReceiver;
    public class MessageReadReceiver extends BroadcastReceiver {

        /**
         * Must match the action string used by the sender of read/unread broadcasts.
         */
        public static final String PROCESS_RESPONSE = "com.bridabex.subops.mainactivity.action.READ_UNREAD_MESSAGE";

        @Override
        public void onReceive(Context context, Intent intent) {

            updateBadgeCount();
        }
    }
    /**
     * Lives from onResume to onPause and retints the menu on each
     * "SettingsStateChangedNotification" broadcast.
     */
    class OnSettingsChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            tintMenuButton();
        }
    }

    /** Implemented by the host activity that takes colour changes from its fragments. */
    public interface ColorChangeListener {
    }
}
