/*
 * Runs store configuration updates. A single shared ConfigManager serves as a busy marker, so only
 * one update runs at a time. A background thread stops background operations, can clear cached
 * configs, brings the local configuration up to date through the loader, refreshes localizable
 * strings, and then hands off to the updater. The loader and updater report progress back through
 * storeConfigProgressWithCode, which updates the progress dialog. Results go to success or failure
 * callbacks, with an alert first when the loader recorded a fatal error or warning.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.Globals;
import com.bridabex.goops.subventory.loadconfiguration.updater.ConfigUpdater;
import com.bridabex.goops.subventory.localization.LocalizeHelper;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;
import com.bridabex.goops.subventory.realm.NotifyThread;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.settings.AppSettings;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.io.File;

/**
 * Each instance owns one log, one queue, one loader and one updater, and registers itself as the
 * progress delegate of both the loader and the updater.
 */
public class ConfigManager implements SIConfigLoader.ProgressDelegate {
    /**
     * A non-null value means a configuration update is in progress. It is set only by
     * sharedConfigManagerWithInUseAlert or setSharedConfigManager and cleared by
     * releaseConfigManager, so a caller that never releases it keeps later updates blocked.
     */
    private static ConfigManager sharedConfigManager;

    public static int updateCheckThreshold = 300;
    private ConfigUpdater updater;
    private SIConfigLoader loader;
    /**
     * Set when the loader reports the initial-load code and never reset in this class. Together
     * with option bit 2, it decides whether progress messages reach the dialog.
     */
    private boolean initialLoadCompleted;
    /**
     * Bit flags copied from the last updateConfigurationWithActivity call: 1 clears cached configs
     * first, 2 hides progress until the initial load, 4 skips the update when the store already
     * has a config date, 8 loads nothing. A new instance starts at 0.
     */
    private int options;
    private Log log;
    private DispatchQueue queue;

    /**
     * Builds a log file at loadLogPath and a new DispatchQueue, because both optional arguments
     * are passed as null.
     */
    public ConfigManager(Context activity) {
        initWithLog(activity, null, null);
    }

    //============================= [ Super Inventory Config Manager ] ===============================
    public static String loadLogPath(Context activity) {
        return new File(activity.getExternalCacheDir(), "loadLog.txt").getAbsolutePath();
    }

    /**
     * Returns true and shows the busy alert when a shared manager exists. Otherwise it returns
     * false and shows nothing.
     */
    public static boolean isSharedConfigManagerInUseWithAlert(Activity activity) {
        boolean inUse = isSharedConfigManagerInUse();

        if (inUse) {
            UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.update_configuration), activity.getString(R.string.a_product_configuration_update_is_currently_being_performed_try_again_later_));
        }

        return inUse;
    }

    /**
     * If no shared manager exists, this creates one for the activity, stores it and passes it
     * synchronously to completion as params[0]. If one exists and showAlert is true, the busy
     * alert is posted to the UI thread and neither completion nor failure runs. If showAlert is
     * false, failure gets a null message.
     */
    static void sharedConfigManagerWithInUseAlert(Activity activity, boolean showAlert, RestServiceClient.CompletionHandlerDynamicParams completion, Handler.Callback failure) {
        if (sharedConfigManager == null) {
            sharedConfigManager = new ConfigManager(activity);
            completion.callback(sharedConfigManager);
            return;
        }

        if (showAlert) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConfigManagerInUseAlertWithCompletion(activity);
                }
            });
        } else {
            failure.handleMessage(null);
        }
    }

    private static void showConfigManagerInUseAlertWithCompletion(Activity activity) {
        UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.update_configuration), activity.getString(R.string.a_product_configuration_update_is_currently_being_performed_try_again_later_));
    }

    private static boolean isSharedConfigManagerInUse() {
        return sharedConfigManager != null;
    }

    public static void setSharedConfigManager(ConfigManager manager) {
        sharedConfigManager = manager;
    }

    /**
     * Only the store id is carried into the worker thread, and the store is fetched again there.
     * If that id no longer resolves, the current store is checked instead.
     */
    static void checkConfigurationUpdateForStoreAsync(final Context ctx, Store store, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        final int storeId = store.getId();
        new NotifyThread("checkConfigurationUpdateForStoreAsync") {
            @Override
            public void doRun() {
                Store store1 = StoreManager.storeById(storeId);
                if (store1 == null) {
                    store1 = StoreManager.currentStore(ctx);
                }
                checkConfigurationUpdateForStore(ctx, store1, completion);
            }
        }.start();
    }

    private static void checkConfigurationUpdateForStore(Context ctx, Store store, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        ConfigLoader.configNeedsUpdateForStore(ctx, store, new ConfigLoader.ConfigurationNeedsUpdateForStoreCallback() {
            @Override
            public void callback(boolean needsUpdated, com.bridabex.goops.subventory.utilities.Error error) {
                if (completion != null) {
                    completion.callback(needsUpdated, error);
                }
            }
        });
    }

    private static void releaseConfigManager() {
        sharedConfigManager = null;
    }

    /**
     * This path does not acquire the shared manager. It only keeps the global updating flag true
     * for the duration and clears it on either outcome. The log is closed before completion, which
     * receives obj true on success and false on failure, whatever message the inner callback got.
     */
    static void updateStoreConfigurationWithConfigManager(final Context ctx, final ConfigManager configManager, Store store, SettingsGroup selectedGroup, final Handler.Callback completion) {
        Globals.SIUpdatingConfiguration = true;
        configManager.makeCurrentAndUpdateConfigurationWithView(ctx, store, selectedGroup, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Globals.SIUpdatingConfiguration = false;

                configManager.log.close(ctx);
                Message m = new Message();
                m.obj = true;
                completion.handleMessage(m);
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Globals.SIUpdatingConfiguration = false;
                configManager.log.close(ctx);
                Message m = new Message();
                m.obj = false;
                completion.handleMessage(m);
                return false;
            }
        });

    }

    /**
     * A null log or queue is replaced with a default. The loader and updater share the same log
     * and queue, so everything written during an update lands in one load log file.
     */
    private ConfigManager initWithLog(Context ctx, Log log, DispatchQueue queue) {
        this.log = log != null ? log : Log.newWithPath(ctx, ConfigManager.loadLogPath(ctx));
        this.queue = queue != null ? queue : new DispatchQueue();
        this.loader = SIConfigLoader.newWithLog(this.log, this.queue);
        this.loader.progressDelegate = this;
        this.updater = new ConfigUpdater().initWithLog(this.log, this.queue);
        this.updater.progressDelegate = this;

        return this;
    }

    //Fragment activity
    public void updateConfigurationWithView(final FragmentActivity ctx, final Store store, final SettingsGroup selectedGroup, final int options, final Handler.Callback success, final Handler.Callback failure) {
        // Both callbacks are required. With bit 4 and an existing config date, success runs before
        // any attempt to take the shared manager. Otherwise the manager is acquired (or the busy
        // alert shown), the progress dialog is opened, and the manager is released after either
        // outcome.
        Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

        // For example, options 5 (bits 1 and 4) gives 5 & 4 = 4 > 0, so a store that already has a
        // config date returns at once.
        boolean partialUpdate = (options & 4) > 0;

        if (partialUpdate && store.getConfigDate() != null) {
            success.handleMessage(null);
            return;
        }

        ConfigManager.sharedConfigManagerWithInUseAlert(ctx,true, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... params) {
                ConfigManager configManager = (ConfigManager) params[0];
                String title = "";
                String text = ctx.getString(R.string.updating_configuration_);
                ProgressDialogManager.getInstance().show(ctx.getSupportFragmentManager(), title, text);

                configManager.updateConfigurationWithActivity(ctx, store, selectedGroup, options, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        success.handleMessage(null);
                        // Release happens after the caller's callback. While that callback runs,
                        // the manager still counts as in use and
                        // isSharedConfigManagerInUseWithAlert would still report busy.
                        ConfigManager.releaseConfigManager();
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        failure.handleMessage(null);
                        ConfigManager.releaseConfigManager();
                        return false;
                    }
                });

            }
        }, failure);
    }


    /**
     * Runs an update on this instance without touching the shared manager. Bit 4 with an existing
     * config date short-circuits to success. Both outcomes hide the progress dialog and close the
     * log.
     */
    public void updateConfigurationWithActivity(Activity ctx, Store store, SettingsGroup selectedGroup, int options, final Handler.Callback success, final Handler.Callback failure) {
        Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

        boolean partialFromLocal = (options & 4) > 0;
        boolean loadAll = (options & 1) > 0;
        // For example, options 9 (bits 1 and 8) sets both loadAll and relinkOnly, but relinkOnly
        // is checked first, so nothing is cleared or loaded.
        boolean relinkOnly = (options & 8) > 0;

        if (partialFromLocal && store.getConfigDate() != null) {
            success.handleMessage(null);
            return;
        }

        // The flags are stored on both objects: the loader reads its own copy, and
        // storeConfigProgressWithCode reads this one for bit 2.
        this.options = options;
        this.loader.options = options;

        // With bit 8 set, nothing is loaded, the progress dialog is hidden and failure is called.
        if (relinkOnly) {
            SubwayLog.i("relinkOnly is admin option only.");
            ProgressDialogManager.getInstance().hide();
            failure.handleMessage(null);
        } else {
            makeCurrentAndUpdateWithStoreAsync(ctx, store, selectedGroup, loadAll, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    ProgressDialogManager.getInstance().hide();
                    log.close(ctx);
                    ConfigManager.this.handleUpdateConfigurationSuccess(ctx, success, null);
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    ProgressDialogManager.getInstance().hide();
                    Message message1 = new Message();
                    message1.obj = ctx.getString(R.string.error_loading_configuration_see_error_log_for_details_);
                    // Failure also passes through handleUpdateConfigurationSuccess. If the loader
                    // recorded a fatal error or warning, failure runs only after the alert is
                    // dismissed, and obj then holds that alert's text instead of the generic
                    // message.
                    ConfigManager.this.handleUpdateConfigurationSuccess(ctx, failure, message1);
                    log.close(ctx);
                    return false;
                }
            });
        }
    }

    /**
     * Used for both outcomes. The completion runs immediately, with obj unchanged, only when the
     * loader has neither a fatal error nor a warning. Otherwise the error alert is shown, and the
     * completion runs when its OK button is pressed.
     */
    private void handleUpdateConfigurationSuccess(Activity ctx, Handler.Callback completion, @Nullable Message obj) {
        if (loader.fatalErrorMessage == null) {
            if (loader.warningMessage == null) {
                completion.handleMessage(obj);
            } else {
                showLoadErrorAlertWithCompletion(ctx, completion);
            }
        } else {
            showLoadErrorAlertWithCompletion(ctx, completion);
        }
    }

    /**
     * The store is fetched again by id on a NotifyThread. All background operations are stopped
     * before any cached config is cleared or loaded, and clearing happens only when loadAll is
     * true.
     */
    private void makeCurrentAndUpdateWithStoreAsync(final Context ctx, Store store, final SettingsGroup selectedGroup, final Boolean loadAll, final Handler.Callback success, final Handler.Callback failure) {
        final int storeId = store.getId();

        new NotifyThread("makeCurrentAndUpdateWithStoreAsync") {
            @Override
            public void doRun() {
                Store localStore = StoreManager.storeById(storeId);

                BackgroundOperationManager.getInstance().stopAllTasks();

                // Remove all cached config items
                if (loadAll) {
                    ConfigCommon.resetConfigsForStore(localStore);
                }

                makeCurrentAndUpdateWithStore(ctx, localStore, selectedGroup, success, failure);
            }
        }.start();
    }

    /**
     * There are two phases. First the local configuration is made current. Then, unless the loader
     * detected an interruption, localizable strings are refreshed and the updater runs. The
     * updater gets the same success and failure callbacks, so it decides the final outcome.
     */
    private void makeCurrentAndUpdateWithStore(final Context ctx, final Store store, final SettingsGroup selectedGroup, final Handler.Callback success, final Handler.Callback failure) {
        Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

        final int storeId = store.getId();
        // Ensure we have a current local configurationModel first.
        loader.makeCurrentLocalConfigForStore(ctx, store, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (loader.resignActiveDetected) {
                    log.log("Update configurationModel was interrupted (_resignActiveDetected).");
                    // Failure receives the loader's message unchanged, and the localizable strings
                    // and updater steps are skipped.
                    failure.handleMessage(message);
                } else {
                    final Context activity = ctx;
                    // The strings callback ignores its params, so the updater runs whatever the
                    // strings refresh reports. The store is fetched again by id at that point
                    // instead of reusing the captured object.
                    LocalizeHelper.getInstance(ctx).updateLocalizableStringsConfigIfNeededWithCompletion(ctx, new RestServiceClient.CompletionHandlerDynamicParams() {
                        @Override
                        public void callback(Object... params) {
                            Store localStore = StoreManager.storeById(storeId);
                            updater.updateStore(activity, localStore, selectedGroup, success, failure);
                        }
                    });
                }
                return false;
            }
        }, failure);
    }

    /**
     * The loader's errors are written out before the alert is built. The fatal message takes
     * priority over the warning, and only a warning switches the title. With neither, the generic
     * error text is used. The alert is posted to the UI thread because callers may be running on a
     * NotifyThread.
     */
    private void showLoadErrorAlertWithCompletion(Activity ctx, final Handler.Callback completion) {
        if (loader != null) {
            loader.logErrors(ctx);
        }

        String message = ctx.getString(R.string.error_loading_configuration_see_error_log_for_details_);
        String title = ctx.getString(R.string.update_configuration_error);

        if (loader.fatalErrorMessage != null) {
            message = loader.fatalErrorMessage;
        } else if (loader.warningMessage != null) {
            message = loader.warningMessage;
            title = ctx.getString(R.string.update_configuration_warning);
        }

        final String finalTitle = title;
        final String finalMessage = message;
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIAlertView.showAlertWithTitle(ctx, finalTitle, finalMessage, null, ctx.getString(R.string.ok), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        Message message1 = new Message();
                        message1.obj = finalMessage;
                        // The completion receives the exact text that was shown, so callers can
                        // reuse it.
                        completion.handleMessage(message1);
                        return false;
                    }
                });
            }
        });
    }

    //============================= [ Super Inventory Config Loader Progress Delegate ] ========================
    @Override
    public void storeConfigProgressWithCode(Context ctx, SIConfigLoader.SIConfigProgressCode code, double progress, String msg, Object data) {
        if (code == SIConfigLoader.SIConfigProgressCode.SIConfigProgressCodeInitialLoadCompleted) {
            // This code only sets the flag and never updates the dialog text.
            initialLoadCompleted = true;
            return;
        }

        // With option 2 set, no progress is shown until the initial load has completed
        if (!initialLoadCompleted && (options & 2) > 0) {
            return;
        }

        // Only the loading and loaded codes wrap msg in a format string. Other codes show msg as
        // given. The progress value and data are ignored here.
        if (code == SIConfigLoader.SIConfigProgressCode.SIConfigProgressCodeLoading) {
            msg = String.format(ctx.getString(R.string.loading_s_), msg);
        } else if (code == SIConfigLoader.SIConfigProgressCode.SIConfigProgressCodeLoaded) {
            msg = String.format(ctx.getString(R.string._s_loaded), msg);
        }

        ProgressDialogManager.getInstance().updateMessage(msg);
    }

    /**
     * Used by updateStoreConfigurationWithConfigManager. loadAll is false, so cached configs are
     * kept. The dialog and the error alerts need a FragmentActivity. For any other Context, the
     * callbacks are called directly, with no alert.
     */
    private void makeCurrentAndUpdateConfigurationWithView(final Context ctx, Store store, SettingsGroup selectedGroup, final Handler.Callback success, final Handler.Callback failure) {
        if (ctx instanceof FragmentActivity) {
            String title = "";
            String text = ctx.getString(R.string.updating_configuration_);
            ProgressDialogManager.getInstance().show(((FragmentActivity) ctx).getSupportFragmentManager(), title, text);
        }

        boolean loadAll = false;
        makeCurrentAndUpdateWithStoreAsync(ctx, store, selectedGroup, loadAll, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Message obj = new Message();
                obj.obj = true;

                if (ctx instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) ctx;
                    ProgressDialogManager.getInstance().hide();

                    handleUpdateConfigurationSuccess(activity, success, obj);
                } else {
                    success.handleMessage(obj);
                }
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                Message obj = new Message();
                // The failure path also sets obj to true. Its only caller in this class ignores
                // the value and sends false to its own completion.
                obj.obj = true;
                if (ctx instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) ctx;
                    ProgressDialogManager.getInstance().hide();
                    handleUpdateConfigurationSuccess(activity, failure, obj);
                } else {
                    failure.handleMessage(obj);
                }
                return false;
            }
        });
    }

    /**
     * On success, appSettings is replaced on the AppDelegate and a local broadcast announces the
     * change, then success gets the data. When no delegate exists, the broadcast is skipped but
     * success still runs. anError is not forwarded, and failure goes straight to the loader.
     */
    public void loadAppSettingsWithSuccess(final Context ctx, final RestServiceClient.CompletionHandler success, Handler.Callback failure) {
        loader.loadAppSettingsWithSuccess(ctx, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object aData, Object anError) {
                // Configuration has updated
                AppDelegate appDelegate = AppDelegate.sharedDelegate();
                if (appDelegate != null) {
                    appDelegate.appSettings = (AppSettings) aData;
                    LocalBroadcastManager.getInstance(ctx)
                            .sendBroadcast(new Intent("com.bridabex.inventoryapp.APP_SETTINGS_UPDATED_ACTION"));
                }

                if (success != null) {
                    success.callback(aData, null);
                }
            }
        }, failure);
    }

    public void loadHelpConfigFromLocal(Context ctx, Handler.Callback success, RestServiceClient.CompletionHandlerDynamicParams failure) {
        loader.loadHelpConfigFromLocal(ctx, success, failure);
    }

    public void loadContextHelpConfigWithCompletion(Context ctx, RestServiceClient.CompletionHandlerDynamicParams callback) {
        loader.loadContextHelpConfigWithCompletion(ctx, null, callback);
    }

    public void loadLocalizableStringsConfigWithCompletion(Context ctx, RestServiceClient.CompletionHandlerDynamicParams completion) {
        loader.loadLocalizableStringsConfigWithCompletion(ctx, null, completion);
    }

    public static abstract class LoadReleaseNotesConfigCallback {
        public abstract void callback(ConfigurationEntity primaryEntity, boolean loaded, com.bridabex.goops.subventory.utilities.Error error);
    }


    public static void postStoreConfigUpdateTasksWithStore(final Context ctx, final Store store) {
    }
}
