/*
 * Decides whether a store's configuration needs an update by comparing stored hashes with cloud
 * files and with the server's POS configuration, and records a positive result on the store in a
 * Realm transaction. checkStoreNeedsUpdateWithActivity builds one checker per call, optionally
 * moves the login step forward on the UI thread, and hands off to checkConfigurationCurrent. That
 * method short-circuits for a missing POS configuration or a store error, and otherwise dispatches
 * by store type. POS stores run the master file check, then the distribution-centre files, then
 * the server POS configuration; other stores run the master file check, then the SubShop and UOM
 * files. Each stage answers through ReasonCallback, and notifyConfigResult marks the store and
 * forwards the outcome to ConfigCheckCallback.
 */
package app.configcheck;

import app.analytics.LoginManager;
import app.analytics.LoginManager.LoginStep;
import app.database.migration.RealmService;
import app.model.ItemLink;
import app.model.Report;
import app.model.Store2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.SubventoryService;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import com.bridabex.goops.subventory.parallelism.ExecutorServiceFactory;
import com.bridabex.goops.subventory.parallelism.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * An instance lives for one check and carries the log writer and the error list that the
 * asynchronous callbacks write to. The package-level static run and load helpers below take that
 * instance explicitly and forward to its private methods.
 */
public class StoreConfigUpdateChecker {

    /**
     * Receives the final outcome of one check. A thrown or reported failure arrives as false with
     * a non-null exception, and a needed update arrives as true with a null exception.
     */
    public interface ConfigCheckCallback {
        void onComplete(boolean needsUpdate, ServiceException exception);
    }

    private final String simplifiedMasterChangeReason = "NeedsUpdateReason_SimplifiedMasterConfigChange";
    private final String posChangedReason = "NeedsUpdateReason_POSConfigChanged";
    private final String posMissingReason = "NeedsUpdateReason_POSConfigMissing";

    /**
     * Per-check log file named configNeedsUpdateForStore.txt; cloud-file load failures and POS
     * configuration failures are written here.
     */
    private LogWriter configFile;
    /**
     * Raw list of ServiceException objects; only the POS configuration failure handler adds to it,
     * and getErrors exposes the same list.
     */
    private List errors;

    /**
     * Private, so checkStoreNeedsUpdateWithActivity is the only place in this class that creates
     * checkers; each call gets a fresh error list.
     */
    private StoreConfigUpdateChecker(LogWriter configFile) {
        this.configFile = configFile;
        this.errors = new ArrayList<ServiceException>();
    }

    /**
     * This method checks a ConfigurationCheck against a simplified master file
     *
     * @param context the context of the application
     * @param store   The Store we're checking
     */
    static void checkStoreNeedsUpdate(final Context context, Store2 store, final ConfigCheckCallback callback) {
        // A null activity skips the login-step update and otherwise runs the same check.
        checkStoreNeedsUpdateWithActivity(context, null, store, callback);
    }

    public static void checkStoreNeedsUpdateWithActivity(final Context context, final FragmentActivity activity, final Store2 store, final ConfigCheckCallback callback) {
        Logger2.info("configNeedsUpdateWithActivity");

        // A new LogWriter is created on every call, so each check writes through its own writer
        // instance.
        LogWriter fileWriter = new LogWriter(context, "configNeedsUpdateForStore.txt");
        StoreConfigUpdateChecker configCheck = new StoreConfigUpdateChecker(fileWriter);

        // Posting through runOnUiThread makes the LoginManager step change run on the main thread
        // whatever thread this method was called from; the check itself starts without waiting for
        // it.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getSharedInstance().setCurrentStep(LoginStep.FinishingConfigurationUpdate);
                }
            });
        }

        // Despite the parameter name isCurrent, the value passed through is the needs-update flag
        // produced by notifyConfigResult or by the short-circuits in checkConfigurationCurrent.
        configCheck.checkConfigurationCurrent(context, store, new ConfigCheckCallback() {
            @Override
            public void onComplete(boolean isCurrent, ServiceException exception) {
                callback.onComplete(isCurrent, exception);
            }
        });
    }

    private void checkConfigurationCurrent(final Context context, Store2 storeAccount, final ConfigCheckCallback callback) {
        Logger2.info("isConfigurationCurrentForStore");

        // Only the id is kept for later, because the callbacks re-read the store with
        // StoreManager2.findStoreById after the asynchronous work instead of using this object.
        final int storeId = storeAccount.getId();

        // A store without a POS configuration is marked as needing an update
        if (storeAccount.getPosConfig() == null && LicensingInfo.Companion.hasBridaBexModels()) {
            // The store is marked with a localized "never configured" reason, and the caller is
            // told true without any network call; this branch runs only while the licensing models
            // flag is true.
            markNeedsUpdate(storeAccount,
                            context.getString(StringResources2.location_has_never_been_configured_));
            callback.onComplete(true, null);
            return;
        }

        // A store with a recorded error reports true at once, but unlike the branch above it is
        // not marked, so its stored needs-update fields stay unchanged.
        if (StoreManager2.hasStoreError(storeAccount)) {
            callback.onComplete(true, null);
            return;
        }

        // The lambda adapts the three-value ReasonCallback result into the two-value
        // ConfigCheckCallback through notifyConfigResult.
        dispatchNeedsUpdateCheck(context, storeAccount, (needsUpdate, reason, error) ->
            notifyConfigResult(callback, storeId, needsUpdate, reason, error)
        );
    }

    private void dispatchNeedsUpdateCheck(final Context context, Store2 storeAccount, final ReasonCallback callback) {
        Logger2.info("configNeedsUpdateForStore");

        // isSubwayPos() chooses between the POS chain and the master-plus-SubShop chain; both end
        // in a single ReasonCallback call on their normal paths.
        if (storeAccount.isSubwayPos()) {
            checkPosConfiguredStore(context, storeAccount, callback);
        } else {
            checkMasterConfigNeedsUpdate(context, storeAccount, callback);
        }
    }

    /**
     * An error takes precedence: the caller gets false plus the exception and the store is left
     * alone. Otherwise a needed update marks the re-fetched store with the stage's reason; for
     * example (true, "NeedsUpdateReason_POSConfigChanged", null) marks the store with that reason
     * and then reports (true, null).
     */
    private static void notifyConfigResult(ConfigCheckCallback callback, int storeId,
                                           boolean needsUpdate, String reason,
                                           ServiceException error) {
        if (error != null) {
            callback.onComplete(false, error);
            return;
        }

        if (needsUpdate) {
            markNeedsUpdate(StoreManager2.findStoreById(storeId), reason);
        }

        callback.onComplete(needsUpdate, null);
    }

    /**
     * Returns the store's isLicensed() value; markNeedsUpdate uses this result as its guard.
     */
    public static boolean isNeedsUpdate(Store2 store) {
        return store.isLicensed();
    }

    /**
     * Clears the flag, the date and the reason in one transaction batch, storing an empty string
     * rather than null as the reason, and then logs the store number at error level.
     */
    public static void resetNeedsUpdate(final Store2 storeAccount) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                storeAccount.setNeedsUpdate(false);
                storeAccount.setNeedsUpdateDate(null);
                storeAccount.setNeedsUpdateReason("");
            }
        });
        Logger2.error("Store %s RESET Needs Update!", storeAccount.getNumber());
    }

    /**
     * Writes only when isNeedsUpdate returns false; the date is the current time and the reason is
     * stored as given, and the message is logged only when the write happens.
     */
    public static void markNeedsUpdate(final Store2 storeAccount, final String reason) {
        if (!isNeedsUpdate(storeAccount)) {
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    storeAccount.setNeedsUpdate(true);
                    storeAccount.setNeedsUpdateDate(new Date());
                    storeAccount.setNeedsUpdateReason(reason);
                }
            });
            AppLogger.logMessage(
                "Store" + storeAccount.getNumber() + "  Needs Update" + reason);
        }
    }

    /**
     * Result of one check stage. A reason is supplied only with needsUpdate true, and every
     * exception path in this class passes needsUpdate false.
     */
    interface ReasonCallback {
        void onReasonResult(boolean needsUpdate, String reason, ServiceException exception);
    }

    /**
     * fileContents is null on every path of loadFileFromCloud, so callers rely on the exception
     * and the match flag only.
     */
    interface CloudFileCallback {
        void onFileLoaded(ServiceException exception, boolean didFileMatch, String fileContents);
    }

    /**
     * Chain for POS stores: the POS master file first, then every distribution-centre file, then
     * the server POS configuration. A later stage runs only when the earlier ones found nothing to
     * update.
     */
    private void checkPosConfiguredStore(final Context context, final Store2 storeAccount,
                                         final ReasonCallback callback) {
        Logger2.info("configNeedsUpdateForPOSConfiguredStore");
        final int id = storeAccount.getId();

        loadFileFromCloud(
                context,
                ConfigHelper.getSubwayPosMasterKey(),
                storeAccount.fetchKind(),
                new CloudFileCallback() {
                    @Override
                    public void onFileLoaded(ServiceException exception,
                                             boolean didFileMatch,
                                             String fileContents) {
                        // A load failure stops the chain and is reported as not needing an update,
                        // with the exception attached.
                        if (exception != null) {
                            callback.onReasonResult(false, null, exception);
                            return;
                        }

                        // Without BridaBex models, a master file mismatch does not count and the
                        // chain goes on to the distribution centers.
                        if (!didFileMatch && LicensingInfo.Companion.hasBridaBexModels()) {
                            callback.onReasonResult(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                            return;
                        }

                        // The store is re-read by id because this runs after the asynchronous file
                        // load.
                        final Store2 supdatedStore = StoreManager2.findStoreById(id);
                        runDistCentersCheck(StoreConfigUpdateChecker.this, context, supdatedStore,
                                             new ReasonCallback() {
                                 @Override
                                 public void onReasonResult(boolean needsUpdate,
                                                            String reason,
                                                            ServiceException exception) {
                                     // The distribution-centre stage never supplies an exception,
                                     // so a false here always moves on to the POS configuration
                                     // check, whose result becomes the final answer.
                                     if (!needsUpdate) {
                                         runPosConfigCheck(
                                                 StoreConfigUpdateChecker.this,
                                                 context,
                                                 supdatedStore,
                                                 callback);
                                     } else {
                                         // Any distribution-centre mismatch is reported with the
                                         // master-change reason, and the POS configuration check
                                         // is skipped.
                                         callback.onReasonResult(
                                                 true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                                     }
                                 }
                             });
                    }
                });
    }

    /**
     * Empty or null hash means no stored checksum, which is answered at once as a mismatch without
     * an exception, so callers count it as needing an update. Results are read by position: index
     * 0 is the match flag, 1 the FileInfo and 2 the exception.
     */
    private void loadFileFromCloud(final Context context, final String productKey, final String hash,
                                   final CloudFileCallback handler) {
        Logger2.info("loadFileFromCloudWithKey");
        if (TextUtils.isEmpty(hash)) {
            handler.onFileLoaded(null, false, null);
            return;
        }

        CloudFileService cloudFileService = new CloudFileService(context);

        cloudFileService.queryFile(context, productKey, hash, new MultiResultCallback() {
            @Override
            public void onResults(Object... results) {
                Logger2.info("completed: loadFileFromCloudWithKey");
                boolean didFileMatch = (Boolean) results[0];
                FileInfo file = (FileInfo) results[1];
                ServiceException exception = (ServiceException) results[2];

                // A returned FileInfo counts as a successful load and only the match flag is
                // forwarded.
                if (file != null) {
                    handler.onFileLoaded(null, didFileMatch, null);
                } else {
                    // Without a FileInfo the failure is logged; if results[2] is also null,
                    // callers see a plain mismatch rather than an error.
                    configFile.logError("Unable to load cloud file for key: %s", productKey);
                    handler.onFileLoaded(exception, false, null);
                }
            }
        });
    }

    /**
     * Compares the POS configuration label stored on the store with the content the server returns
     * for the store number.
     */
    private void checkPosConfig(Context context, Store2 store,
                                final ReasonCallback callback) {
        // Precondition: only stores with isSubwayPos() true may reach this call.
        Utilities.check(store.isSubwayPos(), "Store is not a SubwayPOS Store!");

        final Context appContext = context;
        final int id = store.getId();
        // Each check creates its own default service using the COMMON request type.
        SubventoryService service = SubventoryService.createDefault(appContext, RequestType.COMMON);
        service.getPosConfiguration(appContext,
                                    store.getNumber(),
                                    true,
                                    null,
                                    new SubventoryService.ConfigCallback() {
            @Override
            public void onConfigReceived(String content, JSONObject formattedJson) {
                // The store is re-read by id inside the callback, and posHash stays null when the
                // store, its POS configuration or its label copy is missing.
                Store2 supdatedStore = StoreManager2.findStoreById(id);
                String posHash = null;
                if (supdatedStore != null && supdatedStore.getPosConfig() != null &&
                        !TextUtils.isEmpty(supdatedStore.getPosConfig().getLabelCopy())) {
                    posHash = supdatedStore.getPosConfig().getLabelCopy();
                }

                // The licensing test comes first, so without BridaBex models the result is never
                // "needs update", whatever the hash.
                if (!LicensingInfo.Companion.hasBridaBexModels()) {
                    callback.onReasonResult(false, null, null);
                } else if (TextUtils.isEmpty(posHash)) {
                    callback.onReasonResult(true, "NeedsUpdateReason_POSConfigMissing", null);
                } else if (posHash.equalsIgnoreCase(content)) {
                    callback.onReasonResult(false, null, null);
                } else {
                    callback.onReasonResult(true, "NeedsUpdateReason_POSConfigChanged", null);
                }
            }
        }, new Handler.Callback() {
            // Normalises the failure message into a ServiceException: a ServiceException is used
            // as is, a String is wrapped with code 0, and anything else, including a null message,
            // becomes the localized unknown-error text with code 0.
            @Override
            public boolean handleMessage(Message message) {
                ServiceException exception = null;
                if (message != null && message.obj != null) {
                    if (message.obj instanceof ServiceException) {
                        exception = (ServiceException) message.obj;
                    } else if (message.obj instanceof String) {
                        exception = new ServiceException(0, (String) message.obj);
                    }
                }

                if (exception == null) {
                    exception = new ServiceException(
                            0, appContext.getString(StringResources2.unknown_error));
                }

                // The error is kept on this checker as well as passed to the callback.
                errors.add(exception);
                Store2 supdatedStore = StoreManager2.findStoreById(id);
                // An empty store number is logged when the store can no longer be found by id.
                String storeNumber = supdatedStore != null ? supdatedStore.getNumber() : "";
                configFile.logError(
                        "Failed to load SubwayPOS ConfigurationModel for store: %s", storeNumber);
                callback.onReasonResult(false, null, exception);
                // Returning false tells the Android Handler the message was not fully consumed by
                // this callback.
                return false;
            }
        });
    }

    /**
     * Chain for stores that are not POS stores: the SubShop master file, then the SubShop and UOM
     * files.
     */
    private void checkMasterConfigNeedsUpdate(final Context context, Store2 storeAccount,
                                              final ReasonCallback callback) {
        final int id = storeAccount.getId();

        loadFileFromCloud(context,
                          ConfigHelper.getSubShopMasterKey(),
                          storeAccount.fetchKind(),
                          new CloudFileCallback() {
                              @Override
                              public void onFileLoaded(ServiceException exception,
                                                       boolean didFileMatch,
                                                       String fileContents) {
                                  if (exception != null) {
                                      callback.onReasonResult(false, null, exception);
                                  } else if (didFileMatch) {
                                      final Store2 supdatedStore = StoreManager2.findStoreById(id);
                                      runSubShopCheck(StoreConfigUpdateChecker.this, context, supdatedStore, callback);
                                  } else {
                                      callback.onReasonResult(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                                  }
                              }
                          });
    }

    /**
     * Turns the boolean result of the distribution-centre scan into a ReasonCallback result,
     * attaching the master-change reason when needed; the exception argument is not forwarded.
     */
    private void checkDistCenters(Context context, Store2 store,
                                  final ReasonCallback callback) {
        checkDistCentersNeedUpdate(context, store, new ConfigCheckCallback() {
            @Override
            public void onComplete(boolean needsUpdate, ServiceException exception) {
                if (needsUpdate) {
                    callback.onReasonResult(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                } else {
                    callback.onReasonResult(false, null, null);
                }
            }
        });
    }

    /**
     * Loads two files in sequence, the SubShop file for the store's distribution-centre key and
     * then the SubShop UOM file. Only two successful matches report no update; either mismatch
     * reports the master-change reason.
     */
    private void checkSubShopConfig(final Context context,
                                    final Store2 store,
                                    final ReasonCallback callback) {
        // Keys are built by joining the "SubShop" prefix with a store-specific part through
        // ConfigHelper.joinKeys.
        String key = ConfigHelper.joinKeys("SubShop",
                                           store.getDistCenterKey());

        loadFileFromCloud(context,
                          key,
                          store.o0(),
                          new CloudFileCallback() {
                              @Override
                              public void onFileLoaded(ServiceException exception,
                                                       boolean didFileMatch,
                                                       String fileContents) {
                                  if (exception != null) {
                                      callback.onReasonResult(false, null, exception);
                                  } else if (didFileMatch) {
                                      // The UOM key part comes from ConfigHelper.getSubShopUomKey,
                                      // and the stored UOM label is the checksum compared against
                                      // it.
                                      String uomCode = ConfigHelper.getSubShopUomKey(store);
                                      String uomKey = ConfigHelper.joinKeys(
                                              "SubShop", uomCode);

                                      loadCloudFile(
                                              StoreConfigUpdateChecker.this,
                                              context,
                                              uomKey,
                                              store.getUomConfigLabel(),
                                              new CloudFileCallback() {
                                                  @Override
                                                  public void onFileLoaded(ServiceException exception,
                                                                           boolean didFileMatch,
                                                                           String fileContents) {
                                                      if (exception != null) {
                                                          callback.onReasonResult(false, null, exception);
                                                      } else if (didFileMatch) {
                                                          callback.onReasonResult(false, null, null);
                                                      } else {
                                                          callback.onReasonResult(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                                                      }
                                                  }
                                              });
                                  } else {
                                      callback.onReasonResult(true, "NeedsUpdateReason_SimplifiedMasterConfigChange", null);
                                  }
                              }
                          });
    }

    /**
     * Checks every linked product's "DCX" file in parallel tasks and reports true if any of them
     * did not match.
     */
    private void checkDistCentersNeedUpdate(final Context context, Store2 store,
                                            final ConfigCheckCallback callback) {
        // A store with no item links needs no distribution-centre update and reports at once.
        if (store.fetchItemLinkList().isEmpty()) {
            callback.onComplete(false, null);
            return;
        }

        // A one-element array lets the anonymous task callbacks write the shared result. The flag
        // becomes true only for loads that finished without an exception but did not match; failed
        // loads leave it unchanged.
        final boolean[] anyError = {false};
        ExecutorServiceFactory queue = new ExecutorServiceFactory(true);

        for (Object obj : store.fetchItemLinkList()) {
            ItemLink link = (ItemLink) obj;
            String key = ConfigHelper.joinKeys(
                    "DCX",
                    link.getLinkedProduct().getKey());
            // The stored hash comes from the local Report found for the key; without one the hash
            // is null, and loadFileFromCloud treats that as a mismatch. For example, with three
            // links where one has no local Report, the result is true.
            Report config = ConfigHelper.findConfigModelByKey(key);
            final String hash = config != null ? config.getLabelCopy() : null;
            // The key is copied into a final local so the task can capture it.
            final String keyCopy = key;

            queue.executeTask(new Task("distCentersConfigurationNeedsUpdate") {
                @Override
                public void runnableBlock() {
                    loadCloudFile(StoreConfigUpdateChecker.this,
                                  context,
                                  keyCopy,
                                  hash,
                                  new CloudFileCallback() {
                                      @Override
                                      public void onFileLoaded(ServiceException exception,
                                                               boolean didFileMatch,
                                                               String fileContents) {
                                          // OR-accumulation keeps a true once set, so the order in
                                          // which tasks finish does not change the result.
                                          anyError[0] = (exception == null && !didFileMatch) || anyError[0];
                                      }
                                  });
                }
            });
        }

        // The result is reported only after the queue has shut down and only when
        // shutDownAndAwaitTermination returns true.
        if (queue.shutDownAndAwaitTermination()) {
            callback.onComplete(anyError[0], null);
        }
    }

    /**
     * Package-level static forwarders that let callbacks reach the private instance methods
     * through an explicit checker.
     */
    static void runDistCentersCheck(final StoreConfigUpdateChecker self,
                                    final Context context,
                                    final Store2 store,
                                    final ReasonCallback callback) {
        self.checkDistCenters(context, store, callback);
    }

    static void runPosConfigCheck(final StoreConfigUpdateChecker self,
                                  final Context context,
                                  final Store2 store,
                                  final ReasonCallback callback) {
        self.checkPosConfig(context, store, callback);
    }

    static void runSubShopCheck(final StoreConfigUpdateChecker self,
                                final Context context,
                                final Store2 store,
                                final ReasonCallback callback) {
        self.checkSubShopConfig(context, store, callback);
    }

    static void loadCloudFile(final StoreConfigUpdateChecker self,
                              final Context context,
                              final String productKey,
                              final String checksum,
                              final CloudFileCallback handler) {
        self.loadFileFromCloud(context, productKey, checksum, handler);
    }

    /**
     * Returns the checker's own log writer.
     */
    static LogWriter getConfigFile(final StoreConfigUpdateChecker self) {
        return self.configFile;
    }

    /**
     * Returns the same list this checker appends to, so later failures show up in it.
     */
    static List getErrors(final StoreConfigUpdateChecker self) {
        return self.errors;
    }
}
