/*
 * Runs the store configuration check in stages, each starting from the callback of the one before.
 * It refreshes the stores, loads settings, then either downloads the configuration at once when
 * the store is flagged as needing it, or first asks ConfigManager whether an update is needed.
 * With a delegate set, each path hides the progress HUD and calls finishedWithStoreConfigUpdate
 * with a success flag and an optional error. Globals.SILastUpdateCheckTime is shared state: a
 * successful stores refresh stamps it, skipUpdateCheck throttles on it, and a disallowed download
 * moves it back.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.Globals;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.AuthorizationService;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import java.util.Date;

public class CombinedUpdateManager {
    /**
     * When false, storeConfigUpdateWithStore skips the download and reports false instead of
     * calling performStoreConfigUpdateWithStore.
     */
    public Boolean allowStoreConfigUpdate = true;

    /**
     * May be null; every call on it is guarded. With no delegate the stores refresh still runs,
     * but nothing is reported.
     */
    private CombinedUpdateDelegate delegate;

    public CombinedUpdateManager(CombinedUpdateDelegate combinedUpdateDelegate) {
        super();
        delegate = combinedUpdateDelegate;
    }

    /**
     * Returns true when the last successful check was under 300 seconds ago. With no recorded
     * time, updateDiff keeps its 300 default, which is not below 300, so the check runs. For
     * example, a check 120 s ago gives -120000 ms, then -120 after integer division, negated to
     * 120, and 120 < 300 skips.
     */
    public static boolean skipUpdateCheck() {

        long updateDiff = 60L*5L;

        if (Globals.SILastUpdateCheckTime != null) {

            Date now = new Date();
            long sinceLastUpdate = Globals.SILastUpdateCheckTime.getTime() - now.getTime(); // getTime is in milliseconds. We need seconds `/1000`
            updateDiff = -(sinceLastUpdate / 1000L);    // "-" or it will be "-17" because it is negative
        }

        // A recorded time in the future gives a negative difference and also skips.
        if (updateDiff < 60*5) {
            return true;
        }

        return false;
    }

    public void checkAndStartUpdatesWithStore(Context ctx, Store store) {
        UserDefaultsHelper userDefaultsHelper = UserDefaultsHelper.getInstance(ctx);
        // The store is marked even when the throttle then skips this run.
        if ( userDefaultsHelper.forceAutoConfigAlert()) {
            ConfigLoader.setNeedsUpdateForStore(store, "Forced ConfigurationModel Alert was set in DEV Settings.");
        }

        if ( skipUpdateCheck() ) {
            // A skipped check reports failure with no error and makes no network call.
            if (delegate != null) {
               delegate.finishedWithStoreConfigUpdate(false,null);
            }
        } else {
            startUpdatesWithStore(ctx, store);
        }
    }

    /**
     * Needs a non-null targetStore, whose id is read at once. Every later stage looks the store up
     * again by that id rather than reusing the passed object.
     */
    public void startUpdatesWithStore(Context ctx, Store targetStore) {
        if (delegate != null){
            delegate.showProgressHUD(ctx.getString(R.string.checking_for_updates_));
        }

        final Context ctx2 = ctx;
        final Store targetStore2 =targetStore;
        final int id = targetStore2.getId();

        AuthorizationService authorizationService = new AuthorizationService();
        authorizationService.updateStores(ctx, new RestServiceClient.CompletionHandler(){

            @Override
            public void callback(Object result, Object error) {

                // Errors arrive either as an SVError, passed on as is, or as a String. A String
                // containing "errorCode: 401" becomes SVError code 401; any other text becomes
                // InvalidServiceResponse.
                if (error != null) {
                   if (delegate != null){
                       delegate.hideProgressHUD();
                       if (error instanceof SVError){
                           delegate.finishedWithStoreConfigUpdate(false,(SVError)error);
                       }else {
                           String errStr = (String)error;
                           if (errStr.contains("errorCode: 401")) {
                               delegate.finishedWithStoreConfigUpdate(false, new SVError(401, errStr));
                           } else {
                               delegate.finishedWithStoreConfigUpdate(false, new SVError(Error.InvalidServiceResponse, errStr));
                           }

                       }
                   }
                } else {
                    // Stamped only on success, so a failed refresh does not open the five-minute
                    // skip window.
                    Globals.SILastUpdateCheckTime = new Date();
                    final Store targetStore = StoreManager.storeById(id);
                    if (delegate != null) {
                        SettingsManager.loadBothSettingsIfNeededWithStore(ctx2, targetStore, new SettingsGroup(5), new RestServiceClient.CompletionHandlerDynamicParams() {
                            @Override
                            public void callback(Object... params) {
                                final Store targetStore = StoreManager.storeById(id);

                                // params[2] of the settings callback carries the selective sync
                                // error, if any.
                                final SVError errSelectiveSyncing = (SVError)params[2];
                                // A settings error ends the run here, with no configuration check
                                // or download.
                                if (errSelectiveSyncing != null){
                                    postStoreConfigUpdateWithStore(ctx2, targetStore);
                                    if (delegate != null ) {
                                        delegate.finishedWithStoreConfigUpdate(false, errSelectiveSyncing);
                                    }
                                } else {
                                    // A store already flagged as needing an update downloads
                                    // without asking the server again; otherwise ConfigManager is
                                    // asked first.
                                    if (targetStore.isNeedsUpdate()) {
                                        storeConfigUpdateWithStore(targetStore, new RestServiceClient.CompletionHandlerDynamicParams() {
                                            @Override
                                            public void callback(Object... params) {
                                                final Store targetStore = StoreManager.storeById(id);
                                                Boolean success = (Boolean)params[0];

                                                postStoreConfigUpdateWithStore(ctx2, targetStore);
                                                if (delegate != null) {
                                                    // The error reported is the settings error captured
                                                    // above, which is null on this path because only the
                                                    // other branch handles a non-null one.
                                                    delegate.finishedWithStoreConfigUpdate(success, errSelectiveSyncing);
                                                }
                                            }
                                        });
                                    } else {
                                        ConfigManager.checkConfigurationUpdateForStoreAsync(ctx2, targetStore, new RestServiceClient.CompletionHandlerDynamicParams() {
                                            @Override
                                            public void callback(Object... params) {
                                                // params[0] is the needs-update flag and params[1] a
                                                // utilities Error, converted to SVError so the
                                                // delegate sees one error type.
                                                Boolean needsUpdate = (Boolean)params[0];
                                                final com.bridabex.goops.subventory.utilities.Error err = (com.bridabex.goops.subventory.utilities.Error)params[1];
                                                SVError vError = null;
                                                if (err != null ) {
                                                    vError = new SVError(err.code, err.description);
                                                }
                                                final Store targetStore = StoreManager.storeById(id);

                                                if (needsUpdate) {
                                                    // Copied to a final local so the inner callback can
                                                    // report the check's error alongside the download
                                                    // result.
                                                    final SVError errorFromChecking = vError;
                                                    storeConfigUpdateWithStore(targetStore, new RestServiceClient.CompletionHandlerDynamicParams() {
                                                        @Override
                                                        public void callback(Object... params) {
                                                            final Store targetStore = StoreManager.storeById(id);
                                                            Boolean success = (Boolean)params[0];

                                                            postStoreConfigUpdateWithStore(ctx2, targetStore);
                                                            if (delegate != null ) {
                                                                delegate.finishedWithStoreConfigUpdate(success, errorFromChecking);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // When no update is needed, the result is false,
                                                    // with the check error if one came back.
                                                    postStoreConfigUpdateWithStore(ctx2, targetStore);
                                                    if (delegate != null ) {
                                                        delegate.finishedWithStoreConfigUpdate(false, vError);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }


                }
            }
        });
    }

    /**
     * Takes ctx and store but only hides the HUD.
     */
    private void postStoreConfigUpdateWithStore(Context ctx, Store store) {
        if (delegate != null ) {
            delegate.hideProgressHUD();
        }
    }

    /**
     * When allowed, the HUD is hidden before the delegate's download starts, and the delegate is
     * relied on to call completion with the success Boolean as params[0]. With no delegate,
     * completion is not called.
     */
    private void storeConfigUpdateWithStore(Store store, RestServiceClient.CompletionHandlerDynamicParams completion) {
        // Download config
        if (allowStoreConfigUpdate) {
            if (delegate != null) {
                delegate.hideProgressHUD();
                delegate.performStoreConfigUpdateWithStore(store, completion);
            }
        }
        else
        {
            // Allow it to check next time if it doesn't need it now
            if (Globals.SILastUpdateCheckTime == null) {
                Globals.SILastUpdateCheckTime = new Date();
            }
            // Moving the time back by ConfigManager.updateCheckThreshold seconds shortens the
            // remaining skip window. A null time is first set to now, so there is a date to shift.
            Globals.SILastUpdateCheckTime = DateHelper.dateByAddingTimeIntervalSeconds(-ConfigManager.updateCheckThreshold, Globals.SILastUpdateCheckTime);

            // Reports the download as not done; callers read params[0] as the success Boolean.
            completion.callback(false);
        }
    }

    /**
     * Acts on StoreManager.currentStore(ctx), not on a store passed by a caller. The completed
     * flag is cleared before the update and set again in its callback, and both outcomes clear the
     * shared ConfigManager after calling completion.
     */
    private void performStoreConfigUpdateWithViewController(final Context ctx, final FragmentActivity activity, final SettingsGroup settingsGroup, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        ConfigManager.sharedConfigManagerWithInUseAlert(activity, true, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... params) {
                final Store store = StoreManager.currentStore(ctx);
                UserDefaultsHelper.getInstance(ctx).setUpdateConfigurationCompleted(false);

                ConfigManager configManager = (ConfigManager) params[0];
                ConfigManager.updateStoreConfigurationWithConfigManager(ctx, configManager, store, settingsGroup, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        UserDefaultsHelper.getInstance(ctx).setUpdateConfigurationCompleted(true);
                        // completion receives the update's result (msg.obj).
                        completion.callback(Boolean.TRUE.equals(msg.obj));
                        ConfigManager.setSharedConfigManager( null);
                        return false;
                    }
                });

            }
        },new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // This second callback is the failure path for getting the shared ConfigManager,
                // and it reports false without updating.
                completion.callback(false);
                ConfigManager.setSharedConfigManager(null);
                return false;
            }
        });
    }

    /**
     * The store is used only for the alert message, its needs-update reason. With the alert
     * setting on, the first callback reports false and leaves the configuration as is, while the
     * second runs the update. With the setting off, the update runs with no prompt.
     */
    public void alertAndPerformStoreConfigUpdateWithViewController(final Context ctx, final FragmentActivity activity, Store store, final SettingsGroup settingsGroup, final RestServiceClient.CompletionHandlerDynamicParams completion) {

        UserDefaultsHelper userDefaultsHelper = UserDefaultsHelper.getInstance(ctx);
        if (userDefaultsHelper.showStoreConfigUpdateAlert()) {
            final String message = store.getNeedsUpdateReason();

            // The alert is posted to the UI thread, so this works when called from a background
            // callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.configuration_needs_updating), message, activity.getString(R.string.ask_later), activity.getString(R.string.update_now),new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            completion.callback(false);
                            return false;
                        }
                    },new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            performStoreConfigUpdateWithViewController(ctx, activity, settingsGroup, completion);
                            return false;
                        }
                    });
                }
            });


        } else {
            performStoreConfigUpdateWithViewController(ctx, activity, settingsGroup, completion);
        }
    }
}
