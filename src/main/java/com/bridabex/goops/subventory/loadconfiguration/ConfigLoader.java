/*
 * Decides whether a store's saved configuration is out of date by comparing the update tokens
 * stored locally with cloud configuration files, plus a POS configuration date from a service for
 * POS-configured stores, and records the outcome as a needs-update flag, time and reason on the
 * Store through Realm transactions. configNeedsUpdateWithActivity is the entry point: it builds a
 * loader with its own log, optionally shows a progress dialog, and runs
 * isConfigurationCurrentForStore. That method picks a chain of checks. A SubShop store checks the
 * master file, then its product sheet, then its UOM sheet. A POS store checks the master file,
 * then every distribution-center sheet, then the POS date. Each step runs inside the previous
 * step's callback, and the chain stops at the first error or out-of-date result. Callbacks look
 * the Store up again by its saved id rather than reusing the object they were given.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.parallelism.ExecutorServiceFactory;
import com.bridabex.goops.subventory.parallelism.Task;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SubventoryServiceClient;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Reason codes written to the Store when the POS date check finds the local POS token
     * differing from the service date, or absent, and when any cloud file is out of date.
     */
    private final static String POS_CONFIG_CHANGED = "NeedsUpdateReason_POSConfigChanged";
    private final static String POS_CONFIG_MISSING = "NeedsUpdateReason_POSConfigMissing";
    private final static String SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON = "NeedsUpdateReason_SimplifiedMasterConfigChange";

    /**
     * Internal result that also carries a reason code; every path here passes a null reason
     * whenever needsUpdate is false, including error results.
     */
    interface ConfigurationNeedsUpdateForStoreWithReasonCallback {
        void callback(boolean needsUpdate, String needsUpdateReason, com.bridabex.goops.subventory.utilities.Error error);
    }

    /**
     * Public result; every error path in this class reports needsUpdate as false alongside the
     * error.
     */
    public interface ConfigurationNeedsUpdateForStoreCallback {
        void callback(boolean needsUpdate, com.bridabex.goops.subventory.utilities.Error error);
    }

    /**
     * loadFileFromCloudWithKey always passes null for currentLoadToken, so callers here ignore it.
     */
    interface LoadFileFromCloudCallback {
        void callback(com.bridabex.goops.subventory.utilities.Error error, boolean fileIsCurrent, String currentLoadToken);
    }

    /**
     * Per-loader log file, written when a cloud file or the POS configuration fails to load;
     * errors only collects POS load failures and is never read here.
     */
    private Log log;
    private List<com.bridabex.goops.subventory.utilities.Error> errors;

    /**
     * Private, so loaders are only created inside configNeedsUpdateWithActivity, one per check.
     */
    private ConfigLoader(Log log) {
        this.log = log;
        this.errors = new ArrayList<>();
    }

    //--------------------------
    // Public methods
    //--------------------------

    public static boolean needsUpdateForStore(final Store store) {
        // Reads the persisted flag only; no cloud or service call is made.
        return store.isNeedsUpdate();
    }

    /**
     * The write is skipped when the store is already flagged, so the first reason and timestamp
     * are kept and later reasons are dropped.
     */
    public static void setNeedsUpdateForStore(final Store store, final String reason) {
        if (!needsUpdateForStore(store)) {
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    store.setNeedsUpdate(true);
                    store.setNeedsUpdateOn(new Date());
                    store.setNeedsUpdateReason(reason);
                }
            });
        }
    }

    /**
     * Clears the flag unconditionally; the reason becomes an empty string rather than null, while
     * the date becomes null.
     */
    public static void resetNeedsUpdateForStore(final Store store) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                store.setNeedsUpdate(false);
                store.setNeedsUpdateOn(null);
                store.setNeedsUpdateReason("");
            }
        });

        SubwayLog.e("Store %s RESET Needs Update!", store.getNumber());
    }

    /**
     * Passes a null activity, so no progress dialog is shown or hidden.
     */
    static void configNeedsUpdateForStore(Context context, Store store, ConfigurationNeedsUpdateForStoreCallback callback) {
        configNeedsUpdateWithActivity(context, null, store, callback);
    }

    public static void configNeedsUpdateWithActivity(Context context, final FragmentActivity activity, final Store store,
                                                     final ConfigurationNeedsUpdateForStoreCallback completion) {

        SubwayLog.i("configNeedsUpdateWithActivity");

        // Each check gets a fresh log bound to this file name, used for the loader's error
        // entries.
        final Log log = Log.newWithPath(context, "configNeedsUpdateForStore.txt");

        ConfigLoader loader = new ConfigLoader(log);

        // The dialog is posted to the UI thread so the call is valid even when this method runs on
        // another thread.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           ProgressDialogManager.getInstance().show(activity.getSupportFragmentManager(), "", activity.getString(R.string.loading_));
                                       }
                                   }
            );
        }

        loader.isConfigurationCurrentForStore(context, store, new ConfigurationNeedsUpdateForStoreCallback() {

            @Override
            public void callback(boolean needsUpdate, com.bridabex.goops.subventory.utilities.Error error) {
                // Hide only when show was requested above, then hand the result to the caller
                // unchanged.
                if (activity != null) {
                    ProgressDialogManager.getInstance().hide();
                }
                completion.callback(needsUpdate, error);
            }
        });
    }

    //--------------------------
    // Logic
    //--------------------------

    private void isConfigurationCurrentForStore(Context context, Store store, final ConfigurationNeedsUpdateForStoreCallback completion) {

        SubwayLog.i("isConfigurationCurrentForStore");

        // Saved so the asynchronous callback can reload the store by id instead of holding on to
        // this instance.
        final int storeId = store.getId();

        // A store with no configuration date is flagged with a localized reason and reported stale
        // without contacting the cloud.
        if (store.getConfigDate() == null) {

            setNeedsUpdateForStore(store, context.getString(R.string.store_has_never_been_configured_));

            completion.callback(true, null);

            return;
        }

        // Stores using an alternate configuration are always reported as needing an update, but
        // the persistent flag is not set on this path.
        if (StoreManager.altConfigUsedForStore(store)) {
            completion.callback(true, null);
        } else {

            configNeedsUpdateForStore(context, store, new ConfigurationNeedsUpdateForStoreWithReasonCallback() {

                @Override
                public void callback(boolean needsUpdate, final String reason, com.bridabex.goops.subventory.utilities.Error error) {

                    // On error the flag is left untouched and false is reported with the error.
                    if (error != null) {
                        completion.callback(false, error);
                    } else {
                        if (needsUpdate) {
                            // Flags the reloaded store with the reason from the chain; this is a
                            // no-op if the store was already flagged.
                            setNeedsUpdateForStore(StoreManager.storeById(storeId), reason);
                        }

                        completion.callback(needsUpdate, null);
                    }
                }
            });
        }
    }

    private void configNeedsUpdateForStore(Context context, Store store, final ConfigurationNeedsUpdateForStoreWithReasonCallback callback) {

        SubwayLog.i("configNeedsUpdateForStore");
        // POS-configured stores add distribution-center and POS date checks; other stores follow
        // the SubShop chain.
        if (store.isPOSConfigured()) {
            configNeedsUpdateForPOSConfiguredStore(context, store, callback);
        } else {
            configNeedsUpdateForSubShopStore(context, store, callback);
        }
    }

    private void configNeedsUpdateForSubShopStore(final Context ctx,
                                                  final Store store,
                                                  final ConfigurationNeedsUpdateForStoreWithReasonCallback completion) {

        final int storeId = store.getId();

        // The master token stored on the Store is compared with the cloud file; an empty token is
        // reported as not current, so the store is marked stale.
        String key = ConfigCommon.configKeyForSubShopMaster();
        String updateToken = store.getMasterConfigToken();
        loadFileFromCloudWithKey(ctx, key, updateToken, new LoadFileFromCloudCallback() {

            @Override
            public void callback(com.bridabex.goops.subventory.utilities.Error error,
                                 boolean fileIsCurrent,
                                 String currentLoadToken) {

                if (error != null) {
                    completion.callback(false, null, error);
                } else {
                    // Only a current master file leads on to the product checks, using the store
                    // reloaded by id.
                    if (fileIsCurrent) {
                        //load product configuration file
                        final Store store = StoreManager.storeById(storeId);
                        ConfigLoader.this.productConfigNeedsUpdateForSubShopStore(ctx, store, completion);
                    } else {
                        completion.callback(true, SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON, null);
                    }
                }
            }
        });
    }

    private void productConfigNeedsUpdateForSubShopStore(final Context ctx, final Store copyStore, final ConfigurationNeedsUpdateForStoreWithReasonCallback completion) {

        // The product sheet key is derived from the store's distribution-center code under the
        // SubShop sheet family.
        final String key = ConfigCommon.configKeyForSheetCode("SubShop", copyStore.getDistCenterCode());

        String updateToken = copyStore.getProductConfigToken();
        loadFileFromCloudWithKey(ctx, key, updateToken, new LoadFileFromCloudCallback() {

            @Override
            public void callback(com.bridabex.goops.subventory.utilities.Error error,
                                 boolean fileIsCurrent,
                                 String currentLoadToken) {

                if (error != null) {
                    completion.callback(false, null, error);
                } else {
                    if (fileIsCurrent) {

                        // The UOM sheet is checked only after the product sheet is current.
                        // Example: product current and UOM stale reports true with the simplified
                        // reason; both current reports false with no reason.
                        String key = ConfigCommon.configKeyForSheetCode("SubShop", ConfigCommon.uomSheetNameForStore(copyStore));
                        String updateToken = copyStore.getUomConfigToken();
                        loadFileFromCloudWithKey(ctx, key, updateToken, new LoadFileFromCloudCallback() {

                            @Override
                            public void callback(com.bridabex.goops.subventory.utilities.Error error,
                                                 boolean fileIsCurrent,
                                                 String currentLoadToken) {
                                if (error != null) {
                                    completion.callback(false, null, error);
                                } else {
                                    if (fileIsCurrent) {
                                        completion.callback(false, null, null);
                                    } else {
                                        completion.callback(true, SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON, null);
                                    }
                                }
                            }
                        });

                    } else {
                        // A stale product sheet ends the chain without checking the UOM sheet.
                        completion.callback(true, SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON, null);
                    }
                }
            }
        });
    }

    private void configNeedsUpdateForPOSConfiguredStore(final Context ctx,
                                                        final Store store,
                                                        final ConfigurationNeedsUpdateForStoreWithReasonCallback completion) {

        SubwayLog.i("configNeedsUpdateForPOSConfiguredStore");

        final int storeId = store.getId();

        // Same master-token comparison as the SubShop path, but against the POS master key.
        String key = ConfigCommon.configKeyForSubwayPOSMaster();
        String updateToken = store.getMasterConfigToken();

        loadFileFromCloudWithKey(ctx, key, updateToken, new LoadFileFromCloudCallback() {

            @Override
            public void callback(com.bridabex.goops.subventory.utilities.Error error,
                                 boolean fileIsCurrent,
                                 String currentLoadToken) {

                if (error != null) {
                    completion.callback(false, null, error);
                } else {
                    if (fileIsCurrent) {

                        // The store is reloaded so the distribution-center and POS checks see the
                        // latest persisted tokens.
                        final Store copyStore = StoreManager.storeById(storeId);
                        ConfigLoader.this.productConfigNeedsUpdateForPOSConfiguredStore(ctx, copyStore, new ConfigurationNeedsUpdateForStoreWithReasonCallback() {

                            @Override
                            public void callback(boolean needsUpdate, String needsUpdateReason, com.bridabex.goops.subventory.utilities.Error error) {
                                // An error from productConfigNeedsUpdateForPOSConfiguredStore is
                                // passed on; otherwise a false result moves on to the POS
                                // configuration date check.
                                if (error != null) {
                                    completion.callback(false, null, error);
                                } else if (!needsUpdate) {
                                    // The POS date check runs only once the master file and every
                                    // distribution-center sheet are current.
                                    ConfigLoader.this.isCurrentPOSConfigurationForStore(ctx, copyStore, completion);
                                } else {
                                    // This literal matches SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON.
                                    completion.callback(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                                }
                            }
                        });

                    } else {
                        completion.callback(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                    }
                }
            }
        });
    }

    /**
     * Turns the boolean distribution-center result into the reason form: stale maps to the
     * simplified master reason, current to false with no reason.
     */
    private void productConfigNeedsUpdateForPOSConfiguredStore(final Context context, final Store store, final ConfigurationNeedsUpdateForStoreWithReasonCallback completion) {

        distCentersConfigurationNeedsUpdate(context, store, new ConfigurationNeedsUpdateForStoreCallback() {

            @Override
            public void callback(boolean needsUpdate, com.bridabex.goops.subventory.utilities.Error error) {
                if (error != null) {
                    completion.callback(false, null, error);
                } else if (needsUpdate) {
                    completion.callback(true, SIMPLIFIED_MASTER_CONFIG_CHANGE_REASON, null);
                } else {
                    completion.callback(false, null, null);
                }
            }
        });
    }

    private void distCentersConfigurationNeedsUpdate(final Context ctx, Store store, final ConfigurationNeedsUpdateForStoreCallback callback) {

        // A store with no distribution centers is treated as current.
        if (store.getDistCenters().isEmpty()) {
            callback.callback(false, null);
            return;
        }

        // A one-element array lets the anonymous callbacks update a shared result that a captured
        // local could not change.
        final boolean[] needsUpdate = {false};

        ExecutorServiceFactory factory = new ExecutorServiceFactory(true);

        for (final StoreDistCenter storeDistCenter : store.getDistCenters()) {
            // Each distribution center's DCX key is looked up in local configuration; when there
            // is no local entry the token is null, and the loader treats that as not current.
            final String configKey = ConfigCommon.configKeyForSheetCode("DCX", storeDistCenter.getDistCenter().getKey());
            ConfigurationEntity configuration = ConfigCommon.configurationWithKey(configKey);
            final String token = (configuration != null ? configuration.getUpdateToken() : null);

            factory.executeTask(new Task("distCentersConfigurationNeedsUpdate") {
                @Override
                public void runnableBlock() {
                    ConfigLoader.this.loadFileFromCloudWithKey(ctx, configKey, token, new LoadFileFromCloudCallback() {

                        @Override
                        public void callback(com.bridabex.goops.subventory.utilities.Error error, boolean fileIsCurrent, String currentLoadToken) {
                            // The && binds tighter than ||, so a file flips the result to true
                            // only when it loaded without error and is not current, and a true
                            // result is never reset. Example: three centers, one stale, one
                            // failing, one current gives true. A failed load alone never sets it.
                            needsUpdate[0] = ((error == null) && (!fileIsCurrent) || needsUpdate[0]);
                        }
                    });
                }
            });
        }

        // The result is passed on only when shutDownAndAwaitTermination returns true, and only
        // after every task has been given the chance to record its result. Otherwise an error is
        // reported.
        if (factory.shutDownAndAwaitTermination()) {
            callback.callback(needsUpdate[0], null);
        } else {
            // A failed shutdown is reported as a generic error with code 0, and the collected
            // result is discarded.
            callback.callback(false, new com.bridabex.goops.subventory.utilities.Error(0, ctx.getString(R.string.unknown_error)));
        }
    }

    //-----------------------
    //Config Loading (Private)
    //-----------------------

    private void loadFileFromCloudWithKey(final Context context, final String key, String updateToken, final LoadFileFromCloudCallback completion) {

        SubwayLog.i("loadFileFromCloudWithKey");

        //a blank update token is reported as not current
        if (TextUtils.isEmpty(updateToken)) {
            completion.callback(null, false, null);
            return;
        }

        // A new service instance is created for every file request.
        SVCloudConfigService configService = new SVCloudConfigService(context);

        configService.loadFileWithKey(context, key, updateToken, new RestServiceClient.CompletionHandlerDynamicParams() {

            @Override
            public void callback(Object... resultsList) {

                SubwayLog.i("completed: loadFileFromCloudWithKey");

                // Results arrive positionally: index 0 is the current flag, index 1 the file and
                // index 2 the error.
                boolean isCurrent = (Boolean) resultsList[0];
                SVCloudConfigFile configFile = (SVCloudConfigFile) resultsList[1];
                com.bridabex.goops.subventory.utilities.Error error = (com.bridabex.goops.subventory.utilities.Error) resultsList[2];

                // Success depends on whether a file came back, not on the error slot. When no file
                // is returned, the error is forwarded as is; if it is null, the caller sees a
                // plain not-current result and treats the store as stale.
                if (configFile != null) {
                    completion.callback(null, isCurrent, null);
                } else {
                    ConfigLoader.this.log.logError("Unable to load cloud file for key: %s", key);
                    completion.callback(error, false, null);
                }
            }
        });
    }

    //-----------------------
    //POS
    //-----------------------

    private void isCurrentPOSConfigurationForStore(final Context ctx, Store store, final ConfigurationNeedsUpdateForStoreWithReasonCallback completion) {

        // Precondition: only POS-configured stores reach this check, via the POS chain.
        Utilities.check(store.isPOSConfigured(), "Store is not a SubwayPOS Store!");

        final int storeId = store.getId();

        SubventoryServiceClient posService = SubventoryServiceClient.newWithContext(ctx, CommonHeaderIdentifier.HeaderType.COMMON);
        posService.posConfigurationForStore(ctx, store.getNumber(), true, null, new SubventoryServiceClient.POSConfigurationForStoreCallback() {

            @Override
            public void callback(String dateString, JSONObject json) {

                // The store is reloaded inside the callback, and may be null if it no longer
                // exists.
                Store copyStore = StoreManager.storeById(storeId);

                String localDateTokenString = null;

                // The local token is used only when the store, its POS config and a non-empty
                // token all exist; otherwise it stays null.
                if (copyStore != null) {
                    if (copyStore.getPosConfig() != null) {
                        if (copyStore.getPosConfig().getUpdateToken() != null) {
                            if (!TextUtils.isEmpty(copyStore.getPosConfig().getUpdateToken())) {
                                localDateTokenString = copyStore.getPosConfig().getUpdateToken();
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(localDateTokenString)) {

                    // Case-insensitive comparison with the service's date string; a null
                    // dateString never matches, so it reports the POS configuration as changed.
                    if (localDateTokenString.equalsIgnoreCase(dateString)) {

                        completion.callback(false, null, null);

                    } else {

                        completion.callback(true, POS_CONFIG_CHANGED, null);
                    }

                } else {

                    // A store without a local POS token is treated as never having loaded its POS
                    // configuration.
                    completion.callback(true, POS_CONFIG_MISSING, null);
                }
            }

        }, new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {

                        com.bridabex.goops.subventory.utilities.Error error = null;

                        // msg.obj decides the error: an Error is used as is, a String is wrapped
                        // with code 0, and anything else falls through to the generic localized
                        // error.
                        if (msg != null) {
                            if (msg.obj != null) {
                                if (msg.obj instanceof com.bridabex.goops.subventory.utilities.Error) {
                                    error = (com.bridabex.goops.subventory.utilities.Error) msg.obj;
                                } else if (msg.obj instanceof String){
                                    error = new com.bridabex.goops.subventory.utilities.Error(0, (String) msg.obj);
                                }
                            }
                        }

                        if (error == null) {
                            error = new com.bridabex.goops.subventory.utilities.Error(0, ctx.getString(R.string.unknown_error));
                        }

                        // The error is kept in this loader's list and also passed to the caller
                        // below.
                        errors.add(error);

                        Store copyStore = StoreManager.storeById(storeId);
                        // Logs the store number when the store still exists, otherwise the raw id.
                        ConfigLoader.this.log.logError("Failed to load SubwayPOS ConfigurationModel for store: %s", copyStore != null ? copyStore.getNumber() : storeId);

                        completion.callback(false, null, error);

                        return false;
                    }
                }
        );
    }
}
