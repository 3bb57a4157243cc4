/*
 * Runs a store configuration update and reports its result through Handler callbacks. A single
 * shared instance acts as a busy slot, and flags decide whether the update is skipped, refused or
 * run. A run goes to a RealmWorkerThread, which stops background tasks and clears store data for a
 * new store. The loader then loads the store config, localized strings are refreshed, and the
 * updater gets the store reloaded by id. Results pass through onLoadComplete, which shows an error
 * dialog first when the loader recorded an error. The instance is also the loader's progress
 * listener and turns progress events into progress dialog text.
 */
package app.configcheck;

import app.analytics.LoginManager;
import app.database.migration.RealmWorkerThread;
import app.model.Store2;
import app.welrevio.loader.ConfigUpdater;

import store.groups.StoreGroup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.UpdateState;
import com.bridabex.goops.subventory.localization.LocalizeHelper;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.utilities.AlertDialogHelper;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;

import java.io.File;

public class ConfigurationManager2 implements
    PosConfigLoader.ProgressListener
{
  /**
   * Busy slot for updates: while it is non-null, acquireSharedInstance refuses to start another
   * update. updateConfiguration's wrapped callbacks set it back to null.
   */
  private static ConfigurationManager2 sharedConfigManager;

  private PosConfigLoader loader;
  private ConfigUpdater updater;

  public static int updateCheckThreshold = 300;

  /**
   * Passing nulls makes initialize build the default LogWriter and EntryProvider.
   */
  public ConfigurationManager2(Context context) {
    initialize(context, null, null);
  }

  /**
   * configHelper and loadOptions must be assigned before the loader and updater are built, because
   * both receive them. Both also report back to this instance as listeners.
   */
  private ConfigurationManager2 initialize(Context context, LogWriter logWriter, EntryProvider entryProvider) {
    configHelper = logWriter != null ? logWriter : LogWriter.create(context, getLogFilePath(context));
    this.loadOptions = entryProvider != null ? entryProvider : new EntryProvider();
    loader = PosConfigLoader.create(configHelper, loadOptions);
    loader.listener = this;
    updater = new ConfigUpdater().configure(configHelper, this.loadOptions);
    updater.updateListener = this;
    return this;
  }

  private EntryProvider loadOptions;
  private LogWriter configHelper;
  private boolean initialLoadCompleted;
  /**
   * Flags of the last updateInternal call; onProgress reads bit 2 from them.
   */
  private int updateFlags;

  /**
   * The default LogWriter writes here, and every manager saves to it.
   */
  public static String getLogFilePath(Context context) {
    File logFile = new File(context.getExternalCacheDir(), "loadLog.txt");
    return logFile.getAbsolutePath();
  }

  /**
   * The progress dialog is shown only when the context is a FragmentActivity. The wrappers dismiss
   * it and route through onLoadComplete so loader errors get a dialog; other contexts call the
   * callbacks directly. Both wrappers set obj true, so callers tell success from failure only by
   * which callback fires. newStore is false here, so store data is never cleared on this path.
   */
  private void runUpdateWithProgress(final Context context, Store2 store, StoreGroup storeGroup, final Handler.Callback success, final Handler.Callback failure) {
    if (context instanceof FragmentActivity) {
      ProgressDialogManager.get().show(((FragmentActivity)context).getSupportFragmentManager(), context.getString(R.string.updating_configuration_));
    }

    Handler.Callback onSuccessHandler = new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message message) {
        Message msg = new Message();
        msg.obj = true;
        if (context instanceof FragmentActivity) {
          FragmentActivity activity = (FragmentActivity) context;
          ProgressDialogManager.get().dismiss();
          onLoadComplete(activity, success, msg);
        } else {
          success.handleMessage(msg);
        }
        return false;
      }
    };

    Handler.Callback onFailureHandler = new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message message) {
        Message msg = new Message();
        msg.obj = true;
        if (context instanceof FragmentActivity) {
          FragmentActivity activity = (FragmentActivity) context;
          ProgressDialogManager.get().dismiss();
          onLoadComplete(activity, failure, msg);
        } else {
          failure.handleMessage(msg);
        }
        return false;
      }
    };

    this.makeCurrentAndUpdate(context, store, storeGroup, false, onSuccessHandler, onFailureHandler);
  }

  private void updateWithStore(Context context, Store2 store, StoreGroup storeGroup, final Handler.Callback success, final Handler.Callback failure) {
    Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

    // Only the id is kept, so that once the asynchronous steps finish the store can be fetched
    // fresh instead of reusing this object.
    int idForStoreAfterLoad = store.getId();

    this.loader.loadStoreConfig(context, store, new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message message) {
        // hasChanges counts as an interruption, and the loader's message is passed to failure
        // unchanged.
        if (loader.hasChanges) {
          configHelper.info("Update configurationModel was interrupted (_resignActiveDetected).");
          failure.handleMessage(message);
        } else {
          // The strings refresh ignores its results, so the updater runs whatever its outcome.
          LocalizeHelper.getInstance(context).updateLocalizableStringsConfigIfNeededWithCompletion(context, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... results) {
              // reload the store by id before handing it to the updater
              Store2 prelaodedStore = StoreManager2.findStoreById(idForStoreAfterLoad);
              updater.updateStore(context, prelaodedStore, storeGroup, success, failure);
            }
          });
        }
        return false;
      }
    }, failure);
  }

  /**
   * The passed store only supplies its id, and the store is looked up again on the worker thread.
   * All of the following steps start from that thread.
   */
  private void makeCurrentAndUpdate(final Context context, Store2 store, final StoreGroup storeGroup, final Boolean newStore, final Handler.Callback success, final Handler.Callback failure) {
    int idForStoreAfterLoad = store.getId();
    RealmWorkerThread worker = new RealmWorkerThread("makeCurrentAndUpdateWithStoreAsync") {
      @Override
      public void performWork() {
        Store2 currentStore = StoreManager2.findStoreById(idForStoreAfterLoad);
        // Background tasks are stopped before any data is cleared or loaded for this store.
        BackgroundOperationManager.getInstance().stopAllTasks();

        if (newStore) {
          // Runs only after background tasks are stopped, so none of them touches data while it is
          // being cleared.
          ConfigHelper.clearStoreData(currentStore);
        }

        ConfigurationManager2.this.updateWithStore(context, currentStore, storeGroup, success, failure);
      }
    };
    worker.start();
  }

  /**
   * When the loader holds posErrorMessage or lastError, completionBlock runs only after the user
   * taps OK, and it gets a new message whose obj is the shown text. Otherwise the given message,
   * which may be null, is passed straight through.
   */
  private void onLoadComplete(Activity activity, Handler.Callback completionBlock, Message message) {
    // Show the error dialog if the loader reported an error or warning, otherwise complete directly
    if (loader.posErrorMessage != null || loader.lastError != null) {
      showErrorDialog(activity, completionBlock);
    } else {
      completionBlock.handleMessage(message);
    }
  }

  /**
   * Frees the busy slot so the next updateConfiguration can acquire it.
   */
  private static void clearSharedInstance() {
    sharedConfigManager = null;
    AppLogger.logMessage("RELEASED sharedConfigManager");
  }

  /**
   * Sets or clears the slot directly, without the check in acquireSharedInstance.
   */
  public static void setSharedConfigManager(ConfigurationManager2 sharedConfigManager) {
    ConfigurationManager2.sharedConfigManager = sharedConfigManager;
  }

  /**
   * If the slot is free, a new manager is stored and handed to success synchronously as
   * results[0]. If it is taken and showAlert is true, only an alert appears on the UI thread and
   * neither callback runs. If showAlert is false, failure gets an empty message.
   */
  static void acquireSharedInstance(Activity activity, boolean showAlert, MultiResultCallback success, Handler.Callback failure) {
    if (sharedConfigManager == null) {
      sharedConfigManager = new ConfigurationManager2(activity);
      AppLogger.logMessage("GOT sharedConfigManager");
      success.onResults(sharedConfigManager);
    } else {
      if (showAlert) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ConfigurationManager2.showUpdateInProgressAlert(activity);
          }
        });
      } else {
        failure.handleMessage(new Message());
      }
    }
  }

  private static void showUpdateInProgressAlert(final Activity activity) {
    String title = activity.getString(R.string.update_configuration);
    String message = activity.getString(R.string.a_product_configuration_update_is_currently_being_performed_try_again_later_);

    AlertDialogHelper.INSTANCE.showMessage(
      activity,
      title,
      message
    );
  }

  /**
   * Marks the login step as failed and logs the loader's errors before building the dialog.
   */
  private void showErrorDialog(Activity activity, Handler.Callback completionCallback) {
    LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.LoginFailed);
    if (this.loader != null) {
      this.loader.logErrors(activity);
    }

    String title = activity.getString(R.string.update_configuration_error);
    String defaultMessage = activity.getString(R.string.error_loading_configuration_see_error_log_for_details_);
    // The message is chosen in this order. posErrorMessage comes first, with the error title. If
    // it is null, lastError is used with the warning title, for example lastError "x" gives the
    // warning title and message "x". If both are null, the default text is used with the error
    // title.
    String message = this.loader.posErrorMessage;

    // If posErrorMessage is null, use lastError or defaultMessage
    if (message == null) {
      message = this.loader.lastError;

      // If lastError is also null, use defaultMessage
      if (message == null) {
        message = defaultMessage;
      } else {
        // Change the title to reflect a warning
        title = activity.getString(R.string.update_configuration_warning);
      }
    }

    // Copies are needed because the anonymous Runnable can capture only effectively final locals.
    String finalTitle = title;
    String finalMessage = message;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AlertDialogHelper.INSTANCE.showConfirmDialog(
          activity,
          finalTitle,
          finalMessage,
          null,
          activity.getString(R.string.ok),
          new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
              Message msg = new Message();
              msg.obj = finalMessage;
              completionCallback.handleMessage(msg);
              return false;
            }
          }
        );
      }
    });
  }

  /**
   * The global SIUpdatingConfiguration flag stays true until either outcome runs. Both outcomes
   * clear it and save the log. onCompletion then gets obj true for success or false for failure,
   * whatever message the wrappers sent.
   */
  static void updateConfigurationAndNotify(Context context, ConfigurationManager2 manager, Store2 store, StoreGroup storeGroup, Handler.Callback onCompletion) {
    UpdateState.SIUpdatingConfiguration = true;
    Handler.Callback successCallback = new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
        UpdateState.SIUpdatingConfiguration = false;
        // success
        manager.configHelper.save(context);

        Message msgSuccess = new Message();
        msgSuccess.obj = true;
        onCompletion.handleMessage(msgSuccess);
        return false;
      }
    };

    Handler.Callback failureCallback = new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
        UpdateState.SIUpdatingConfiguration = false;
        // failure
        manager.configHelper.save(context);

        Message msgFailure = new Message();
        msgFailure.obj = false;
        onCompletion.handleMessage(msgFailure);
        return false;
      }
    };

    manager.runUpdateWithProgress(context, store, storeGroup, successCallback, failureCallback);
  }

  /**
   * The InitialLoadCompleted code only sets the flag and changes no text. With flags 0, every
   * other code updates the dialog right away. Loading and Loaded put the item name into a format
   * string, so "Menu" becomes the loading_s_ text with "Menu" filled in. Any other code shows
   * itemName as it is.
   */
  @Override
  public void onProgress(Context context, PosConfigLoader.ProgressCode code, double percentDone, String itemName, Object args) {
    AppLogger.logMessage("Progress: code=" + code.ordinal() + ", percent=" + percentDone + ", itemName=" + itemName);
    if (code == PosConfigLoader.ProgressCode.SIConfigProgressCodeInitialLoadCompleted) {
      initialLoadCompleted = true;
    } else if (initialLoadCompleted || (updateFlags & 2) <= 0) { // flag 2 hides progress until the initial load completes
      if (code == PosConfigLoader.ProgressCode.SIConfigProgressCodeLoading) {
        itemName = String.format(context.getString(R.string.loading_s_), itemName);
      } else if (code == PosConfigLoader.ProgressCode.SIConfigProgressCodeLoaded) {
        itemName = String.format(context.getString(R.string._s_loaded), itemName);
      }
      ProgressDialogManager.get().updateMessage(itemName);
    }
  }

  /**
   * Loads only the localized strings through the loader, with no store.
   */
  public void loadWithListener(Context context, MultiResultCallback callback) {
    this.loader.loadLocalizedStrings(context, null, callback);
  }

  /**
   * Flag bits are 1 for a new store whose data is cleared, 4 for core only and 8 for relink only.
   * Core only is checked first and returns success with an empty message when a PosConfig exists,
   * touching no state. So flags 12 with an existing PosConfig succeed, while flags 8 fail. flags 5
   * without a PosConfig runs a new-store update.
   */
  public void updateInternal(final Activity activity, Store2 store, final StoreGroup storeGroup, final int flags, final Handler.Callback success, final Handler.Callback failure) {
    Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

    boolean coreOnly = (flags & 4) > 0;
    boolean newStore = (flags & 1) > 0;
    boolean relinkOnly = (flags & 8) > 0;

    if (coreOnly && store.getPosConfig() != null) {
      Message message = new Message();
      success.handleMessage(message);
      return;
    }

    this.updateFlags = flags;
    // The whole flags value, not a single bit, becomes the loader's retryCount.
    this.loader.retryCount = flags;

    if (relinkOnly) {
      // relink only logs a message and reports failure
      Logger2.info("relinkOnly is admin option only.");
      failure.handleMessage(new Message());
    } else {
      makeCurrentAndUpdate(
        activity,
        store,
        storeGroup,
        newStore,
        new Handler.Callback() {
          @Override
          public boolean handleMessage(@NonNull Message msg) {
            // The log is saved before onLoadComplete runs, which passes a null message when no
            // error dialog is needed.
            configHelper.save(activity);
            onLoadComplete(activity, success, null);
            return false;
          }
        },
        new Handler.Callback() {
          @Override
          public boolean handleMessage(@NonNull Message msg) {
            LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.LoginFailed);

            // failure
            Message msgFailure = new Message();
            // This default text is what failure gets when no dialog replaces it. The log is saved
            // only after onLoadComplete returns.
            msgFailure.obj = activity.getString(R.string.error_loading_configuration_see_error_log_for_details_);
            onLoadComplete(activity, failure, msgFailure);
            configHelper.save(activity);
            return false;
          }
        }
      );
    }
  }

  /**
   * Public entry point for a configuration update.
   */
  public void updateConfiguration(
      FragmentActivity activity,
      Store2 store,
      StoreGroup storeGroup,
      int flags,
      Handler.Callback success,
      final Handler.Callback failure
  ) {
    // Check if both success and failure callbacks are provided
    Utilities.check(success != null && failure != null, "Both success and failure blocks must be provided!");

    // Check if core only flag is set and configurationModel already exists
    boolean coreOnly = (flags & 4) > 0;
    // Repeats the core-only skip so that it happens before the shared slot is taken and without
    // showing the busy alert.
    if (coreOnly && store.getPosConfig() != null) {
      Message message = new Message();
      success.handleMessage(message);
      return;
    }

    // Acquire shared configurationModel manager instance
    acquireSharedInstance(activity, true, new MultiResultCallback() {
      @Override
      public void onResults(Object... results) {
        ConfigurationManager2 configManager = (ConfigurationManager2) results[0];
        LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.UpdatingConfiguration);
        // The caller's callbacks get an empty Message, so any obj is dropped. The slot is released
        // after the caller's callback returns. An update started from inside that callback
        // therefore finds the slot taken and gets the alert.
        configManager.updateInternal(
            activity,
            store,
            storeGroup,
            flags,
            new Handler.Callback() {
              @Override
              public boolean handleMessage(@NonNull Message msg) {
                Message msgSuccess = new Message();
                success.handleMessage(msgSuccess);
                clearSharedInstance();
                return false;
              }
            },
            new Handler.Callback() {
              @Override
              public boolean handleMessage(@NonNull Message msg) {
                Message msgFailure = new Message();
                failure.handleMessage(msgFailure);
                clearSharedInstance();
                return false;
              }
            }
        );
      }
    }, failure);
  }

  /**
   * The callback receives configUpdateAvailable as results[0] and the exception as results[1]. A
   * null callback makes the check run with its result discarded.
   */
  private static void checkStoreConfigurationModel(Context context, Store2 store, MultiResultCallback callback) {
    AppLogger.logMessage("Checking store configurationModel...");

    StoreConfigUpdateChecker.checkStoreNeedsUpdate(context, store, new StoreConfigUpdateChecker.ConfigCheckCallback() {
      @Override
      public void onComplete(boolean configUpdateAvailable, ServiceException exception) {
        if (callback != null) {
          callback.onResults(configUpdateAvailable, exception);
        }
      }
    });
  }

  // Looks the store up again on a worker thread, falling back to the current store
  static void checkConfigurationUpdateForStore(Context context, Store2 store, MultiResultCallback callback) {
    // The id is read on the calling thread. The lookup itself runs on the worker thread.
    int storeId = store.getId();
    RealmWorkerThread w = new RealmWorkerThread("checkConfigurationUpdateForStoreAsync") {
      @Override
      public void performWork() {
        Store2 store = StoreManager2.findStoreById(storeId);
        if (store == null) { store = StoreManager2.getCurrentStore(context); }

        ConfigurationManager2.checkStoreConfigurationModel(context, store, callback);
      }
    };

    w.start();
  }
}
