/*
 * Loads a store's configuration records from cloud files and from the POS configuration service,
 * stores them as Realm objects and links them to the store. loadStoreConfig picks one of two
 * chains of nested callbacks by whether the store is a SubwayPOS store. Both chains fetch a master
 * file, then the file of each non-empty distribution center code through worker threads counted by
 * a ReferenceCounter, and then either the POS configuration or a uom file, before posting one
 * Message whose obj is true when any step saw a changed file. Each step reloads the store by id
 * from StoreManager2 and writes to it only inside RealmService transaction batches.
 * ServiceExceptions collected in the errors list are written out by logErrors, and configUpdated
 * carries the change flag across one distribution center run.
 */
package app.configcheck;

import app.model.Category2;
import app.model.Report;
import app.model.Store2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.SubventoryConfig;
import com.bridabex.goops.subventory.manager.SettingEntries;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.ResponseCallback;
import com.bridabex.goops.subventory.services.SubventoryService;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.utilities.AppFlavor;

import app.database.migration.RealmService;
import app.database.migration.RealmWorkerThread;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Loads the POS configuration, the sub-shop configurations and the distribution center
 * configurations of a store.
 */
public class PosConfigLoader {
    
    /**
     * Writer for this loader's info and warning lines; set once by init and reached by the nested
     * handlers through getLogger.
     */
    private LogWriter logger;
    /**
     * Created on first use by getConfigService and then reused for every service call of this
     * loader.
     */
    private SubventoryService configService;
    /**
     * ServiceException entries from failed POS loads and saves; nothing here removes them, so
     * logErrors writes out everything collected since init.
     */
    private ArrayList errors;
    /**
     * Receives progress events from notifyProgress; may stay null, in which case progress is not
     * reported.
     */
    ProgressListener listener;
    boolean hasChanges;
    public int retryCount;
    /**
     * Set only on a POS configuration failure that the fallback in loadPosConfiguration does not
     * handle; holds the formatted error code and description.
     */
    String posErrorMessage;
    /**
     * Cleared when the NoPOSConfiguration flag is first added to a store.
     */
    String lastError;
    
    /**
     * Two-step construction: the constructor leaves the fields unset and init fills the logger and
     * an empty error list, so a loader must come from create before any load method runs.
     */
    static PosConfigLoader create(LogWriter logger, EntryProvider provider) {
        PosConfigLoader loader = new PosConfigLoader();
        return loader.init(logger, provider);
    }

    private PosConfigLoader init(LogWriter logger, EntryProvider provider) {
        this.logger = logger;
        this.errors = new ArrayList();
        return this;
    }

    /**
     * Looks up a fixed repository spec and runs the single-file load for it; see loadSubShopConfig
     * for the order of callbacks.
     */
    public void loadLocalizedStrings(Context context, Handler.Callback successCallback, final MultiResultCallback callback) {
        RepoSpec spec = getLocalizableStringsKey();
        loadSubShopConfig(context, spec, successCallback, callback);
    }

    /**
     * Answers twice: first synchronously with the locally stored config for the key, then
     * asynchronously with the fetch result.
     */
    private void loadSubShopConfig(Context context, RepoSpec spec, Handler.Callback successCallback, final MultiResultCallback callback) {
        final String key = ConfigHelper.getPairKey(spec);
        Report config = ConfigHelper.findConfigModelByKey(key);

        // The cached config, or null when none is stored yet, goes to successCallback before any
        // network work, so a caller can use it at once.
        Message result = new Message();
        result.obj = config;
        if (successCallback != null) {
            successCallback.handleMessage(result);
        }

        // The cached label is passed as the file name to check; with no cached config,
        // fetchConfigFile checks with an empty name.
        String name = config == null ? null : config.getLabelCopy();
        final MultiResultCallback finalCallback = callback;
        
        fetchConfigFile(context, key, name, new ResultCallback() {
            @Override
            public void onResults(Object... objects) {
                // objects[0] is the change flag from fetchConfigFile: true when the file was
                // downloaded and saved, false when the stored token matched. It reaches the
                // callback in the second position.
                Boolean success = (Boolean) objects[0];
                Report config = (Report) objects[1];
                finalCallback.onResults(config, success, null);
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // On any fetch failure the callback gets a null config, false and a
                // ServiceException with code -1 whose message names the spec path; the error text
                // from the bundle is not passed on.
                String errorMessage = String.format(context.getString(StringResources2.can_t_load_config_for_s), spec.path);
                ServiceException error = new ServiceException(-1, errorMessage);
                finalCallback.onResults(null, false, error);
                
                return false;
            }
        });
    }

    private RepoSpec getLocalizableStringsKey() {
        return RepoSpec.create("ZY", "ZY_LocalizableStrings", new String[]{"*"}, null);
    }
    
    /**
     * Starts the non-SubwayPOS chain: the master sub-shop file is fetched under the store's kind,
     * and SubShopConfigHandler continues from there. Only the store id is kept, and each later
     * step reloads the store by that id.
     */
    private void loadSubShopConfigs(Context context, Store2 store, Handler.Callback successCallback, Handler.Callback errorCallback) {
        int storeId = store.getId();
        fetchConfigFile(context, ConfigHelper.getSubShopMasterKey(), store.fetchKind(), new SubShopConfigHandler(this, storeId, context, successCallback, errorCallback), errorCallback);
    }
    
    /**
     * Starts the SubwayPOS chain. The store's title is cleared in its own transaction before the
     * master file is fetched; DistCenterConfigHandler continues on success and errorCallback gets
     * a fetch failure.
     */
    private void loadServiceShopConfigs(Context context, final Store2 store, Handler.Callback successCallback, Handler.Callback errorCallback) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                store.setTitle(null);
            }
        });
        int storeId = store.getId();
        fetchConfigFile(context, ConfigHelper.getSubwayPosMasterKey(), store.fetchKind(), new DistCenterConfigHandler(this, storeId, context, successCallback, errorCallback), errorCallback);
    }

    /**
     * Resolves one cloud config file to a stored Report. checkFile answers with four values: [0]
     * whether the stored token matches, [1] the file info, [2] the downloaded content and [3] an
     * error. On success callback gets (changed, config), where changed is true only when new
     * content was saved; each failure goes to errorCallback with a Message whose Bundle holds an
     * "error" string.
     */
    private void fetchConfigFile(Context context, final String key, String name, final ResultCallback callback, final Handler.Callback errorCallback) {
        CloudFileService cloudFileService = new CloudFileService(context);
        // checkFile is never given null; an absent name becomes the empty string.
        String pathname = name == null ? "" : name;
        cloudFileService.checkFile(context, key, pathname, new MultiResultCallback() {
            @Override
            public void onResults(Object... objects) {
                Object error = objects[3];
                boolean tokenMatch = (Boolean) objects[0];
                FileInfo fileInfo = (FileInfo) objects[1];
                String content = (String) objects[2];
                Message msg = new Message();
                Bundle data = new Bundle();
                Report configData;

                // The master configurations are never affected by the simulated failure
                if (AppPreferences.getInstance(context).isForceDCFailure()) {
                    // With the forced-failure preference on, every key other than the two master
                    // keys, such as distribution center, sub-shop and uom files, is given a fixed
                    // error string and takes the failure path.
                    if (!key.equals(ConfigHelper.getSubwayPosMasterKey())) {
                        if (!key.equals(ConfigHelper.getSubShopMasterKey())) {
                            error = "simulated dc failure.";
                        }
                    }
                }

                // A reported error wins even when file info or content also arrived.
                if (error != null) {
                    data.putString("error", error.toString());
                    msg.setData(data);
                    errorCallback.handleMessage(msg);
                } else if (fileInfo != null) {
                    String errorDetail = null;
                    // A matching token means the local copy is current, so the result counts as
                    // unchanged and no content is parsed.
                    boolean changed = !tokenMatch;
                    if (tokenMatch) {
                        errorDetail = "tokenMatch ";
                        // A token match reuses the Report already stored under this key; if none
                        // is found, configData is null and the call fails below with "tokenMatch
                        // config is null".
                        configData = ConfigHelper.findConfigModelByKey(key);
                    } else if (content != null) {
                        errorDetail = "configData is not null ";
                        long start = System.currentTimeMillis();
                        // New content is saved locally with its name, type, source "Cloud" and
                        // token, so the next check can compare tokens.
                        configData = ConfigHelper.saveLocalConfigModel(context, key, fileInfo.getName(), fileInfo.getType(), "Cloud", content, fileInfo.getToken(), null);
                        long end = System.currentTimeMillis();
                        // Writes only the save duration in milliseconds to the debug log.
                        Log.d("configgg22", (end - start) + "");
                    } else {
                        // File info without content and without a token match leaves no config;
                        // errorDetail is still null here, so the concatenation below yields
                        // "nullconfig is null".
                        configData = null;
                    }

                    if (configData != null) {
                        callback.onResults(changed, configData);
                        return;
                    } else {
                        data.putString("error", errorDetail + "config is null");
                        msg.setData(data);
                        errorCallback.handleMessage(msg);
                        return;
                    }
                } else {
                    // No file info and no error: the file is treated as absent.
                    data.putString("error", "configFile is null");
                    msg.setData(data);
                    errorCallback.handleMessage(msg);
                    return;
                }

            }
        });
    }
    
    /**
     * Fetches a config. On success the callback gets three values: this fetch's change flag, the
     * fetched config, and the same change flag again. On
     * failure the problem is reported to the service, and errorCallback, if given, receives an
     * empty Message.
     */
    private void reportMissingConfig(final Context context, Store2 store, String configKey, final String configName, final String configType, String configFileName, final ResultCallback callback, final Handler.Callback errorCallback) {
        // Only the id crosses into the callbacks; the store is reloaded by id when an error
        // arrives.
        final int storeId = store.getId();
        fetchConfigFile(context, configKey, configFileName, new ResultCallback() {
            @Override
            public void onResults(Object... objects) {
                Report config = (Report) objects[1];
                // SubShopFetchHandler and DistCenterUpdateHandler read the third slot as their own
                // change flag.
                callback.onResults(objects[0], config, objects[0]);
            }
        }, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Runs only after a fetch failure: it logs, sends the problem to the service, then
                // signals errorCallback.
                Store2 s = StoreManager2.findStoreById(storeId);
                AppLogger.logMessage("Reporting problem with config: store: " + s.getNumber() + ", configType: " + configType + ", configKey: " + configKey);
                // Example: configType "DC" with a bundle error "simulated dc failure." gives "DC |
                // simulated dc failure."; without a bundle error only the type is sent.
                String errorDetails = configType;
                if (msg != null) {
                    Bundle bundle = msg.getData();
                    if (!(bundle == null || bundle.getString("error") == null)) {
                        errorDetails = errorDetails + " | " + bundle.getString("error");
                    }
                }
                SubventoryService service = getServiceFor(PosConfigLoader.this, context);
                // The report does not hold up the chain: its response only produces a log line,
                // and errorCallback below is called without waiting for it.
                service.reportMissingConfig(context, s.getNumber(), errorDetails, configKey, "As of this version, comment is not needed", new ResponseCallback() {
                    @Override
                    public void onResult(Object result, Object error) {
                        if (error == null) {
                            JSONObject responseData = JsonHelper.parseObject((String) result);
                            getLogger(PosConfigLoader.this).info("Missing config reported: responseMessage=%s", responseData.optString("responseMessage"));
                            return;
                        }
                        getLogger(PosConfigLoader.this).logWarning("Unable to report missing config to server. error: %s", String.valueOf(error));
                    }
                });
                
                if (configName == null && errorCallback != null) {
                    Message m = new Message();
                    errorCallback.handleMessage(m);
                } else if (errorCallback != null) {
                    Message m = new Message();
                    errorCallback.handleMessage(m);
                }
                
                return false;
            }
        });
    }
    
    /**
     * Reports a step with progress 0 and no data; without a listener the call does nothing.
     */
    private void notifyProgress(Context context, ProgressCode progressCode, String description) {
        if (listener != null) {
            listener.onProgress(context, progressCode, 0, description, null);
        }
    }
    
    /**
     * Only for SubwayPOS stores; any other store fails the Utilities.check call. onComplete gets
     * (didLoad, posConfig). When the service answers without JSON nothing is saved, and the
     * existing POS config is passed with FALSE.
     */
    private void loadPosConfiguration(Context context, final Store2 store, ResultCallback onComplete, Handler.Callback onFailure) {
        logger.info("Loading POS ConfigurationModel for store: %s", store.getNumber());
        
        final int storeId = store.getId();
        Utilities.check(store.isSubwayPos(), "Store is not a SubwayPOS Store!");
        
        SubventoryService service = getConfigService(context);
        // The label of the existing POS config is sent as the stored config path; a missing config
        // or an empty label sends null.
        String storeConfigPath = !(store.getPosConfig() == null || TextUtils.isEmpty(store.getPosConfig().getLabelCopy())) ? store.getPosConfig().getLabelCopy() : null;
        String posString = context.getString(StringResources2.pos);
        notifyProgress(context, ProgressCode.SIConfigProgressCodeLoading, posString);
        service.getPosConfiguration(context, store.getNumber(), false, storeConfigPath, new SubventoryService.ConfigCallback() {
            @Override
            public void onConfigReceived(String configData, JSONObject config) {
                Message errorMsg;
                Store2 s = StoreManager2.findStoreById(storeId);
                // A successful answer clears any config flags left from an earlier failure, such
                // as NoPOSConfiguration, before the result is handled.
                if (s.getConfigFlags().flags != StoreManager2.ConfigFlags.None.flags) {
                    final Store2 finalS = s;
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            finalS.applyConfigFlags(StoreManager2.ConfigFlags.None);
                        }
                    });
                }
                final boolean didLoad = config != null;
                if (didLoad) {
                    // One-element array used as an out-parameter: saveStoreConfig leaves a save
                    // failure in errorRef[0].
                    ServiceException[] errorRef = new ServiceException[]{null};
                    saveStoreConfigFor(PosConfigLoader.this, context, s, configData, "Service", config, errorRef);
                    // A save failure records the error and ends the call with onFailure only;
                    // onComplete is not called, and with no onFailure nothing is signalled.
                    if (errorRef[0] != null) {
                        getErrors(PosConfigLoader.this).add(errorRef[0]);
                        getLogger(PosConfigLoader.this).info("Failed to save SubwayPOS ConfigurationModel for store: %s", s.getNumber());
                        if (onFailure != null) {
                            errorMsg = new Message();
                            onFailure.handleMessage(errorMsg);
                            return;
                        }
                        return;
                    }
                }
                if (onComplete != null) {
                    onComplete.onResults(Boolean.valueOf(didLoad), s.getPosConfig());
                }
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Failure path: msg.obj may carry a ServiceException, a String or anything else;
                // the last two become code 0 exceptions, the last one with the localized
                // unknown-error text.
                Store2 s = StoreManager2.findStoreById(storeId);
                ServiceException e;
                if (msg.obj instanceof ServiceException) {
                    e = (ServiceException) msg.obj;
                } else if (msg.obj instanceof String) {
                    e = new ServiceException(0, (String) msg.obj);
                } else {
                    e = new ServiceException(0, context.getString(StringResources2.unknown_error));
                }
                getErrors(PosConfigLoader.this).add(e);
                getLogger(PosConfigLoader.this).info("Failed to load SubwayPOS ConfigurationModel for store: %s", s.getNumber());
                final Store2 finalStore = StoreManager2.findStoreById(storeId);
                // Unless the code is -1015 or AppFlavor.hasStoredSubwayValue() is true, the
                // failure is final: posErrorMessage gets the formatted code and description and
                // onFailure is signalled. Otherwise the call goes on to an empty placeholder
                // config below.
                if (e.code != -1015 && !AppFlavor.hasStoredSubwayValue()) {
                    posErrorMessage = String.format(Locale.US, context.getString(StringResources2.there_was_a_problem_attempting_to_get_POS_configuration), Integer.valueOf(e.code), e.description);
                    if (onFailure != null) {
                        Message m = new Message();
                        onFailure.handleMessage(m);
                    }
                    return false;
                }
                final StoreManager2.ConfigFlags flags = finalStore.getConfigFlags();
                // The flag is added and the info message logged only once per store; a store
                // already flagged goes straight to the placeholder save.
                if (!flags.hasFlag(StoreManager2.ConfigFlags.NoPOSConfiguration.flags)) {
                    flags.addFlag(StoreManager2.ConfigFlags.NoPOSConfiguration.flags);
                    // The flag is changed on the in-memory object first and persisted inside the
                    // transaction by applyConfigFlags.
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            finalStore.applyConfigFlags(flags);
                        }
                    });
                    String name = SubventoryConfig.getInstance().settings.getAppName(context);
                    AppLogger.logInfo(String.format(Locale.US, context.getString(StringResources2.it_does_not_appear_that_the_s_agent_has_been_installed_on_your_POS), new Object[]{name, name, SubventoryConfig.getInstance().settings.agentInstallerUrl, Integer.valueOf(e.code), e.description}));
                    lastError = null;
                }
                // Fallback: an empty JSON object is saved with empty data and type "Code", so the
                // store gets a POS config record even though the service call failed.
                JSONObject config = new JSONObject();
                ServiceException[] errorRef = new ServiceException[]{null};
                saveStoreConfigFor(PosConfigLoader.this, context, finalStore, "", "Code", config, errorRef);
                if (errorRef[0] != null) {
                    getErrors(PosConfigLoader.this).add(errorRef[0]);
                    getLogger(PosConfigLoader.this).info("Failed to save SubwayPOS ConfigurationModel for store: %s", finalStore.getNumber());
                    if (onFailure != null) {
                        Message m = new Message();
                        onFailure.handleMessage(m);
                    }
                } else {
                    ResultCallback completion = onComplete;
                    Report posConfig = finalStore.getPosConfig();
                    // Reports TRUE, the placeholder config and a null third value.
                    completion.onResults(Boolean.TRUE, posConfig, null);
                }
                return false;
            }
        });
    }
    
    /**
     * Writes each collected ServiceException to both this loader's logger and the app log; the
     * list is left as is, so a second call writes the same entries again.
     */
    void logErrors(Context context) {
        Iterator it = errors.iterator();
        while (it.hasNext()) {
            ServiceException e = (ServiceException) it.next();
            logger.logError("%s", e);
            AppLogger.logError("Error: %s", e);
        }
    }
    
    /**
     * Entry point of the store load. Both chains finish by passing successCallback one Message
     * whose obj is a Boolean change flag, or by calling errorCallback.
     */
    void loadStoreConfig(Context context, Store2 store, Handler.Callback successCallback, Handler.Callback errorCallback) {
        if (store.isSubwayPos()) {
            loadServiceShopConfigs(context, store, successCallback, errorCallback);
        } else {
            loadSubShopConfigs(context, store, successCallback, errorCallback);
        }
    }
    
    /**
     * Fetches each distribution center file of the store in its own worker and calls back once all
     * have answered. callback gets (configUpdated, null) when a Report came back for every key;
     * otherwise errorCallback gets an empty Message.
     */
    private void loadDistCenterConfigs(Context context, final Store2 store, final ResultCallback callback, final Handler.Callback errorCallback) {
        final int storeId = store.getId();
        final Set storeKeys = collectStoreKeys(store);
        // A store with no distribution center keys finishes at once with FALSE; nothing is deleted
        // and no worker starts.
        if (storeKeys.size() == 0) {
            callback.onResults(Boolean.FALSE, null);
            return;
        }
        
        // dcKey is built from the store's own key so each worker can spot that entry; dcKeyPrefix,
        // built from the app's default DC code, may be null.
        String dcKey = ConfigHelper.joinKeys("DCX", store.getDistCenterKey());
        final String dcKeyPrefix = buildDcKey();
        // configUpdated is a loader field that the workers OR their change flags into; it is reset
        // at the start of each run, so runs on one loader must not overlap.
        configUpdated = false;
        // Collects the keys of the Reports the workers got back, for the comparison in onIdle.
        final Set currentKeys = new HashSet();
        
        // Category2 rows linked to this store are removed before any file is fetched.
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                RealmService.getInstance().deleteWhere("store.id", store.getId(), Category2.class);
            }
        });
        
        // Finishes once every distribution center update has signalled back
        ReferenceCounter counter = new ReferenceCounter() {
            @Override
            public void onIdle() {
                // Example: codes {"A", "B"} expect joinKeys("DCX", "A") and joinKeys("DCX", "B");
                // if the fetch for "B" failed, its key is missing from currentKeys and the run
                // ends on errorCallback. The two containsAll checks together test set equality.
                Set set = mapKeysFor(PosConfigLoader.this, "DCX", storeKeys);
                if (set.containsAll(currentKeys) && currentKeys.containsAll(set)) {
                    // Only a complete key set is handed to SettingEntries, for the store reloaded
                    // by id.
                    SettingEntries.addSettingEntries(StoreManager2.findStoreById(storeId), currentKeys);
                    callback.onResults(configUpdated, null);
                    return;
                }
                errorCallback.handleMessage(new Message());
            }
        };
        
        Iterator it = storeKeys.iterator();
        while (it.hasNext()) {
            String code = (String) it.next();
            // Null or empty codes are skipped and get no worker.
            if (code != null && code.length() > 0) {
                String key = ConfigHelper.joinKeys("DCX", code);
                // The label of the config already stored for this code, if any, is the file name
                // the worker checks.
                Report distCenterConfig = ConfigHelper.findConfigModelByKey(key);
                String configLabel = distCenterConfig != null ? distCenterConfig.getLabelCopy() : null;
                // The count is raised before the worker starts, so that worker's decrement cannot
                // come first.
                counter.increment();
                new DistCenterConfigUpdater(this,"makeCurrentLocalDistCenterConfigsForStore", storeId, dcKey, key, context, dcKeyPrefix, configLabel, currentKeys, counter, code).start();
            }
        }
    }

    // Accessors used by the nested handler classes
    static ArrayList getErrors(PosConfigLoader instance) {
        return instance.errors;
    }
    
    static LogWriter getLogger(PosConfigLoader instance) {
        return instance.logger;
    }
    
    static String getSubShopKey(PosConfigLoader instance) {
        return instance.buildSubShopKey();
    }
    
    static SubventoryService getServiceFor(PosConfigLoader instance, Context context) {
        return instance.getConfigService(context);
    }
    
    static Set mapKeysFor(PosConfigLoader instance, String prefix, Set keys) {
        return instance.mapKeys(prefix, keys);
    }
    
    static String getStoreId(PosConfigLoader instance) {
        return instance.getStoreId();
    }
    
    /**
     * The last parameter reaches loadPosConfiguration as onFailure.
     */
    static void loadPosConfigFor(PosConfigLoader instance, Context context, Store2 store, ResultCallback callback, Handler.Callback successCallback) {
        instance.loadPosConfiguration(context, store, callback, successCallback);
    }
    
    static void reportMissingConfigFor(PosConfigLoader instance, Context context, Store2 store, String configKey, String configName, String configType, String configFileName, ResultCallback callback, Handler.Callback errorCallback) {
        instance.reportMissingConfig(context, store, configKey, configName, configType, configFileName, callback, errorCallback);
    }
    
    static void fetchConfigFileFor(PosConfigLoader instance, Context context, String configKey, String configName, ResultCallback callback, Handler.Callback errorCallback) {
        instance.fetchConfigFile(context, configKey, configName, callback, errorCallback);
    }
    
    static void loadDistCenterConfigsFor(PosConfigLoader instance, Context context, Store2 store, ResultCallback callback, Handler.Callback errorCallback) {
        instance.loadDistCenterConfigs(context, store, callback, errorCallback);
    }
    
    static Report saveStoreConfigFor(PosConfigLoader instance, Context context, Store2 store, String configData, String errorType, JSONObject response, ServiceException[] errorRef) {
        return instance.saveStoreConfig(context, store, configData, errorType, response, errorRef);
    }

    /**
     * Saves the service JSON as the store's POS config and links it to the store. The key comes
     * from getSubwayPosKey and the record type is "store"; errorType, "Service" or "Code" in this
     * file, is passed through as given.
     */
    private Report saveStoreConfig(Context context, Store2 store, String configData, String errorType, JSONObject response, ServiceException[] errorRef) {
        String storeId = ConfigHelper.getSubwayPosKey(store);
        String storeNumber = store.getNumber();
        Report config = ConfigHelper.saveLocalConfigModelFromJson(context, storeId, storeNumber, "store", errorType, response, configData, errorRef);
        
        // An unmanaged result is swapped for the Report with the same id from this thread's Realm,
        // so the link below points at the stored object.
        if (!config.isManaged()) {
            config = RealmService.getThreadRealm().where(Report.class).equalTo("id", config.getIdCopy()).findFirst();
        }
        final Report managed = config;
        
        final Store2 s = store;
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                s.setParent(managed);
            }
        });
        
        return config;
    }
    
    /**
     * Both this key and the one from buildDcKey depend on the app settings' default primary DC
     * code and are null while getStoreId returns null.
     */
    private String buildSubShopKey() {
        String storeId = getStoreId();
        return storeId != null ? ConfigHelper.joinKeys("SubShop", storeId) : null;
    }
    
    private String buildDcKey() {
        String storeId = getStoreId();
        return storeId != null ? ConfigHelper.joinKeys("DCX", storeId) : null;
    }
    
    /**
     * Lazily made with the COMMON request type; later calls return the same service.
     */
    private SubventoryService getConfigService(Context context) {
        if (configService == null) {
            configService = SubventoryService.createDefault(context, RequestType.COMMON);
        }
        return configService;
    }
    
    /**
     * Builds a new set; equal joined keys collapse and an empty input gives an empty set.
     */
    private Set mapKeys(String prefix, Set keys) {
        Set result = new HashSet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            result.add(ConfigHelper.joinKeys(prefix, key));
        }
        return result;
    }
    
    // The default primary DC code of the app settings the configuration loader delivered; null
    // until some were delivered.
    private String getStoreId() {
        AppDelegate delegate = AppDelegate.sharedDelegate();
        return delegate != null && delegate.appSettings != null ? delegate.appSettings.defaultPrimaryDCCode : null;
    }
    
    /**
     * Written with |= from the workers' callbacks and read when the counter goes idle.
     */
    protected boolean configUpdated;
    
    /**
     * Example: key "A" with other keys "B\nC\nA" gives {"A", "B", "C"}; duplicates collapse. A null
     * key or null other keys add nothing.
     */
    private Set collectStoreKeys(Store2 s) {
        Set keys = new HashSet();    
        if (s.getDistCenterKey() != null) {
            keys.add(s.getDistCenterKey());
        }
        if (s.getDistCenterKeys() != null) {
            // String.split drops trailing empty strings, but a blank line between codes yields an
            // empty entry, which loadDistCenterConfigs skips.
            String[] parts = s.getDistCenterKeys().split("\n");
            
            for (int i = 0; i < parts.length; i++) {
                keys.add(parts[i]);
            }
        }

        return keys;
    }
    
    /**
     * First step of the non-SubwayPOS chain after the master file arrives. The nested classes run
     * in a fixed order: link the master config, fetch the store's sub-shop file through
     * reportMissingConfig, link it, load the distribution centers, fetch the uom file, link it,
     * then post the combined change flag. Each step reaches earlier state through its outer field.
     */
    private static class SubShopConfigHandler extends ResultCallback {
        
        final PosConfigLoader outer;
        final Context context;
        final int storeId;
        final Handler.Callback callback;
        final Handler.Callback errorCallback;
        
        SubShopConfigHandler(PosConfigLoader ensureConfigsLoaded, int s, Context c, Handler.Callback callback1, Handler.Callback callback2) {
            super();
            this.outer = ensureConfigsLoaded;
            this.storeId = s;
            this.context = c;
            this.callback = callback1;
            this.errorCallback = callback2;
        }

        @Override
        public void onResults(Object... objects) {
            // fetchConfigFile calls this only with a non-null config, since it routes a null one
            // to errorCallback.
            Report config = (Report) objects[1];
            Report finalConfig = config;
            // An unmanaged copy is replaced by the stored Report with the same id from this
            // thread's Realm before it is linked.
            if (!config.isManaged()) {
                finalConfig = RealmService.getThreadRealm().where(Report.class).equalTo("id", Integer.valueOf(config.getIdCopy())).findFirst();
            }

            final Report sharedConfig = finalConfig;
            Store2 s = StoreManager2.findStoreById(storeId);
            RealmService.getInstance().runTransactionBatch(new StoreSaveTask(this, s, sharedConfig));
            // The sub-shop key uses the store's distribution center key; lastKey, from the default
            // DC code, is passed as the config name, and s.o0() as the file name to check.
            String key = ConfigHelper.joinKeys("SubShop", s.getDistCenterKey());
            String lastKey = PosConfigLoader.getSubShopKey(outer);
            // The title is cleared before the fetch; SubShopFetchHandler sets it again only when
            // the file changed.
            RealmService.getInstance().runTransactionBatch(new StoreClearTask(this, s));
            reportMissingConfigFor(outer, context, s, key, lastKey, "SubShop", s.o0(), new SubShopFetchHandler(this), errorCallback);
        }
        
        /**
         * Links the master config with setNext; an exception from that call is caught and dropped,
         * so the chain continues either way.
         */
        static class StoreSaveTask implements RealmService.TransactionBatch {
            final SubShopConfigHandler outer;
            final Report sharedConfig;
            final Store2 s;
            
            StoreSaveTask(SubShopConfigHandler this$0, Store2 s, Report sharedConfig) {
                this.outer = this$0;
                this.s = s;
                this.sharedConfig = sharedConfig;
            }
            
            @Override
            public void onTransaction(Realm realm) {
                try {
                    s.setNext(sharedConfig);
                } catch(Exception e) {
                }
            }
        }
        
        static class StoreClearTask implements RealmService.TransactionBatch {
            final SubShopConfigHandler outer;
            final Store2 s;
            
            StoreClearTask(SubShopConfigHandler this$0, Store2 s) {
                this.outer = this$0;
                this.s = s;
            }
            
            @Override
            public void onTransaction(Realm realm) {
                s.setTitle(null);
            }
        }
        
        /**
         * Handles the sub-shop file: reads (changed, config, changed) from reportMissingConfig and
         * moves on to the distribution center load.
         */
        static class SubShopFetchHandler extends ResultCallback {
            final SubShopConfigHandler outer;
            
            SubShopFetchHandler(SubShopConfigHandler this$0) {
                super();
                this.outer = this$0;
            }
            
            @Override
            public void onResults(Object... objects) {
                Boolean configChanged = (Boolean) objects[0];
                Report uomConfig = (Report) objects[1];
                Report finalUomConfig = uomConfig;
                // A null config stays null and is left unlinked; only a non-null unmanaged one is
                // re-read.
                if (!(uomConfig == null || uomConfig.isManaged())) {
                    finalUomConfig = RealmService.getThreadRealm().where(Report.class).equalTo("id", Integer.valueOf(uomConfig.getIdCopy())).findFirst();
                }
                
                Boolean uomChanged = (Boolean) objects[2];
                Store2 s = StoreManager2.findStoreById(outer.storeId);
                // In the transaction the title becomes the default DC code when the file changed,
                // and the config is linked with setLinkedItem when present.
                RealmService.getInstance().runTransactionBatch(new StoreUpdateTask(this, uomChanged, s, finalUomConfig));
                // The sub-shop change flag travels on in SubShopLocalConfigHandler, whose field
                // holds it under the name uomChanged.
                loadDistCenterConfigsFor(outer.outer, this.outer.context, s, new SubShopLocalConfigHandler(this, configChanged), outer.errorCallback);
            }
            
            static class StoreUpdateTask implements RealmService.TransactionBatch {
                final SubShopFetchHandler outer;
                final boolean configChanged;
                final Report uomConfig;
                final Store2 s;
                
                StoreUpdateTask(SubShopFetchHandler this$0, boolean configChanged, Store2 s, Report uomConfig) {
                    this.outer = this$0;
                    this.configChanged = configChanged;
                    this.s = s;
                    this.uomConfig = uomConfig;
                }
                
                @Override
                public void onTransaction(Realm realm) {
                    if (this.configChanged) {
                        this.s.setTitle(getStoreId(outer.outer.outer));
                    }
                    if (this.uomConfig != null) {
                        this.s.setLinkedItem(this.uomConfig);
                    }
                }
            }
            
            /**
             * Runs after the distribution center run succeeded and fetches the store's uom file.
             */
            static class SubShopLocalConfigHandler extends ResultCallback {
                final SubShopFetchHandler outer;
                final boolean uomChanged;
                
                SubShopLocalConfigHandler(SubShopFetchHandler this$0, boolean uomChanged) {
                    super();
                    this.outer = this$0;
                    this.uomChanged = uomChanged;
                }
                
                @Override
                public void onResults(Object... objects) {
                    Store2 s = StoreManager2.findStoreById(outer.outer.storeId);
                    Boolean configChanged = (Boolean) objects[0];
                    // changed is true when the distribution center run updated anything or the
                    // sub-shop file changed. Example: a run result of FALSE with a sub-shop flag
                    // of TRUE gives true.
                    boolean changed = ((Boolean) objects[0]).booleanValue() || this.uomChanged || configChanged.booleanValue();
                    // The uom file is checked under the label stored on the store.
                    String uomKey = ConfigHelper.joinKeys("SubShop", ConfigHelper.getSubShopUomKey(s));
                    fetchConfigFileFor(outer.outer.outer, outer.outer.context, uomKey, s.getUomConfigLabel(), new SubShopSaveResultHandler(this, changed), outer.outer.errorCallback);
                }

                /**
                 * Last step of the sub-shop chain: links the uom config and posts the combined
                 * flag.
                 */
                static class SubShopSaveResultHandler extends ResultCallback {
                    final SubShopLocalConfigHandler outer;
                    final boolean changed;
                    
                    SubShopSaveResultHandler(SubShopLocalConfigHandler this$0, boolean changed) {
                        super();
                        this.outer = this$0;
                        this.changed = changed;
                    }
                    
                    @Override
                    public void onResults(Object... objects) {
                        Store2 shopStore = StoreManager2.findStoreById(outer.outer.outer.storeId);
                        Boolean uomConfigChanged = (Boolean) objects[0];
                        Report uomConfig = (Report) objects[1];
                        
                        // fetchConfigFile never delivers a null config on success, so only the
                        // managed check is needed.
                        final Report finalUomConfig = !uomConfig.isManaged()
                                ? RealmService.getThreadRealm().where(Report.class).equalTo("id", Integer.valueOf(uomConfig.getIdCopy())).findFirst()
                                : uomConfig;
                        
                        RealmService.getInstance().runTransactionBatch(new SubShopStoreUpdateTask(this, shopStore, finalUomConfig));
                        Message msg = new Message();
                        // msg.obj is the Boolean OR of every change seen in the chain;
                        // successCallback receives it.
                        msg.obj = changed || uomConfigChanged.booleanValue();
                        this.outer.outer.outer.callback.handleMessage(msg);
                    }

                    /**
                     * Links the uom config to the store with setPrevious.
                     */
                    static class SubShopStoreUpdateTask implements RealmService.TransactionBatch {
                        final SubShopSaveResultHandler outer;
                        final Report uomConfig;
                        final Store2 s;
                        
                        SubShopStoreUpdateTask(SubShopSaveResultHandler this$0, Store2 shopStore, Report uomConfig) {
                            this.outer = this$0;
                            this.s = shopStore;
                            this.uomConfig = uomConfig;
                        }
                        
                        @Override
                        public void onTransaction(Realm realm) {
                            this.s.setPrevious(this.uomConfig);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * First step of the SubwayPOS chain after the master file arrives: link it, load the
     * distribution center files, load the POS configuration, link that, then post the combined
     * change flag.
     */
    private static class DistCenterConfigHandler extends ResultCallback {
        
        final PosConfigLoader outer;
        final Context context;
        final int storeId;
        final Handler.Callback callback;
        final Handler.Callback errorCallback;
        
        DistCenterConfigHandler(PosConfigLoader lf2, int s, Context c, Handler.Callback callback1, Handler.Callback callback2) {
            super();
            this.outer = lf2;
            this.storeId = s;
            this.context = c;
            this.callback = callback1;
            this.errorCallback = callback2;
        }

        @Override
        public void onResults(Object... objects) {
            final Store2 s = StoreManager2.findStoreById(storeId);
            boolean sharedConfigChanged = ((Boolean) objects[0]).booleanValue();
            Report config = (Report) objects[1];
            // The config is re-read by id from this thread's Realm, managed or not, before it is
            // linked with setNext.
            final Report faultySharedConfig = RealmService.getThreadRealm().where(Report.class).equalTo("id", config.getIdCopy()).findFirst();
            RealmService.getInstance().runTransactionBatch(new DistCenterSaveTask(this, s, faultySharedConfig));
            // A distribution center failure ends the chain on errorCallback; the master change
            // flag goes on in DistCenterFetchHandler.
            loadDistCenterConfigsFor(outer, context, s, new DistCenterFetchHandler(this, sharedConfigChanged), errorCallback);
        }
        
        static class DistCenterSaveTask implements RealmService.TransactionBatch {
            final DistCenterConfigHandler outer;
            final Report faultySharedConfig;
            final Store2 s;
            
            DistCenterSaveTask(DistCenterConfigHandler this$0, Store2 s, Report faultySharedConfig) {
                this.outer = this$0;
                this.s = s;
                this.faultySharedConfig = faultySharedConfig;
            }
            
            @Override
            public void onTransaction(Realm realm) {
                this.s.setNext(this.faultySharedConfig);
            }
        }
        
        static class DistCenterFetchHandler extends ResultCallback {
            final DistCenterConfigHandler outer;
            final boolean sharedConfigChanged;
            
            DistCenterFetchHandler(DistCenterConfigHandler this$0, boolean sharedConfigChanged) {
                super();
                this.outer = this$0;
                this.sharedConfigChanged = sharedConfigChanged;
            }
            
            @Override
            public void onResults(Object... objects) {
                // objects[0] is the run's configUpdated value, true when any distribution center
                // file changed.
                boolean distCentersChanged = ((Boolean) objects[0]).booleanValue();
                Store2 shopStore = StoreManager2.findStoreById(outer.storeId);
                // A POS configuration failure reaches the same errorCallback, as onFailure.
                loadPosConfigFor(outer.outer, this.outer.context, shopStore, new DistCenterResultHandler(this, distCentersChanged), outer.errorCallback);
            }

            static class DistCenterResultHandler extends ResultCallback {
                final DistCenterFetchHandler outer;
                final boolean distCentersChanged;
                
                DistCenterResultHandler(DistCenterFetchHandler this$0, boolean distCentersChanged) {
                    super();
                    this.outer = this$0;
                    this.distCentersChanged = distCentersChanged;
                }
                
                @Override
                public void onResults(Object... objects) {
                    // configChanged is loadPosConfiguration's didLoad flag, true when the service
                    // returned a config or the placeholder was saved.
                    boolean configChanged = ((Boolean) objects[0]).booleanValue();
                    Store2 store = StoreManager2.findStoreById(outer.outer.storeId);
                    Report report = (Report) objects[1];
                    final Store2 finalStore = store;
                    RealmService.getInstance().runTransactionBatch(new DistCenterStoreTask(this, finalStore, report));
                    Message msg = new Message();
                    // Example: master unchanged, one distribution center changed and no POS config
                    // returned gives true; all three false gives false.
                    msg.obj = outer.sharedConfigChanged || this.distCentersChanged || configChanged;
                    this.outer.outer.callback.handleMessage(msg);
                }

                static class DistCenterStoreTask implements RealmService.TransactionBatch {
                    final DistCenterResultHandler outer;
                    final Report report;
                    final Store2 s;
                    
                    DistCenterStoreTask(DistCenterResultHandler this$0, Store2 s, Report report) {
                        this.outer = this$0;
                        this.s = s;
                        this.report = report;
                    }
                    
                    @Override
                    public void onTransaction(Realm realm) {
                        // Links the POS config to the store with setParent, as saveStoreConfig
                        // also does.
                        this.s.setParent(this.report);
                    }
                }
            }
        }
    }
    
    /**
     * Of these codes only SIConfigProgressCodeLoading is sent in this file, by
     * loadPosConfiguration.
     */
    enum ProgressCode {
        SIConfigProgressCodeSimple,
        SIConfigProgressCodeLoading,
        SIConfigProgressCodeLoaded,
        SIConfigProgressCodeStoreUpdated,
        SIConfigProgressCodeFailure,
        SIConfigProgressCodeInitialLoadCompleted
    }
    
    /**
     * notifyProgress passes 0 as progress and null as data.
     */
    public interface ProgressListener {
        void onProgress(Context context, ProgressCode progressCode, double progress, String message, Object data);
    }

    /**
     * One worker thread per distribution center code. From the caller in loadDistCenterConfigs:
     * distCenterKey holds the key built from the store's own code, dcKey the key for this code,
     * subShopKey the key from the default DC code, and key the bare code used in log lines.
     */
    static class DistCenterConfigUpdater extends RealmWorkerThread {
        final PosConfigLoader outer;
        final String key;
        final ReferenceCounter counter;
        final Set currentKeys;
        final String configLabel;
        final String distCenterKey;
        final String subShopKey;
        final String dcKey;
        final int storeId;
        final Context context;

        DistCenterConfigUpdater(PosConfigLoader loader, String name, int storeId, String distCenterKey, String dcKey, Context context, String subShopKey, String configLabel, Set currentKeys, ReferenceCounter counter, String key) {
            super(name);
            this.outer = loader;
            this.storeId = storeId;
            this.distCenterKey = distCenterKey;
            this.dcKey = dcKey;
            this.context = context;
            this.subShopKey = subShopKey;
            this.configLabel = configLabel;
            this.currentKeys = currentKeys;
            this.counter = counter;
            this.key = key;
        }

        @Override
        public void performWork() {
            // The store is reloaded by id on the worker thread.
            Store2 s = StoreManager2.findStoreById(storeId);
            if (s != null) {
                // distCenterKey is joined from the store's own key and dcKey from this code. They
                // match only for the entry that came from the store's own key, not from the
                // distribution center codes. Only that entry clears the store's alternate dist-center
                // key and goes through the missing-config report; every other code is a plain fetch.
                if (distCenterKey.equals(dcKey)) {
                    final Store2 finalS = s;
                    RealmService.getInstance().runTransactionBatch(new DistCenterClearTask(this, finalS));
                    // That entry goes through reportMissingConfig, so a failure is also sent to
                    // the service; either way one of its two handlers decrements the counter.
                    reportMissingConfigFor(outer,this.context, s, this.dcKey, this.subShopKey, "DC", this.configLabel, new DistCenterUpdateHandler(this, s), new DistCenterErrorHandler(this));
                    return;
                }
                // A failure here is logged but not sent to the service.
                fetchConfigFileFor(outer,this.context, this.dcKey, this.configLabel, new DistCenterSuccessHandler(this), new DistCenterFailureHandler(this));
            }
        }
        
        /**
         * Clears the store's version before the fetch; DistCenterUpdateHandler sets it again only
         * when the file changed, so an unchanged file leaves it null.
         */
        static class DistCenterClearTask implements RealmService.TransactionBatch {
            final DistCenterConfigUpdater outer;
            final Store2 store;
            
            DistCenterClearTask(DistCenterConfigUpdater this$0, Store2 store) {
                this.outer = this$0;
                this.store = store;
            }
            
            @Override
            public void onTransaction(Realm realm) {
                this.store.setVersion(null);
            }
        }
        
        static class DistCenterUpdateHandler extends ResultCallback {
            final DistCenterConfigUpdater outer;
            final Store2 store;
            
            DistCenterUpdateHandler(DistCenterConfigUpdater this$0, Store2 store) {
                super();
                this.outer = this$0;
                this.store = store;
            }
            
            @Override
            public void onResults(Object... objects) {
                // objects[2] repeats the change flag of objects[0].
                boolean result = ((Boolean) objects[0]).booleanValue();
                Report report = (Report) objects[1];
                if (((Boolean) objects[2]).booleanValue()) {
                    RealmService.getInstance().runTransactionBatch(new DistCenterValidityTask(this));
                }
                
                // Adding the Report's key marks this code as done for the set check in onIdle.
                if (report != null) {
                    this.outer.currentKeys.add(report.getKey());
                }

                // OR-ing means one changed file is enough to make the whole run report a change.
                this.outer.outer.configUpdated |= result;
                this.outer.counter.decrement();
            }
            
            static class DistCenterValidityTask implements RealmService.TransactionBatch {
                final DistCenterUpdateHandler outer;
                
                DistCenterValidityTask(DistCenterUpdateHandler this$0) {
                    this.outer = this$0;
                }
                
                @Override
                public void onTransaction(Realm realm) {
                    Store2 shopStore;
                    // Sets the version to the default DC code, which is null while no app settings
                    // are delivered.
                    if (this.outer.store.isValid()) {
                        shopStore = this.outer.store;
                        shopStore.setVersion(getStoreId(this.outer.outer.outer));
                        return;
                    }
                    // The captured store object is no longer valid, so look it up again
                    Store2 store = StoreManager2.findStoreById(this.outer.outer.storeId);
                    store.setVersion(getStoreId(this.outer.outer.outer));
                }
            }
        }
        
        static class DistCenterErrorHandler implements Handler.Callback {
            final DistCenterConfigUpdater outer;
            
            DistCenterErrorHandler(DistCenterConfigUpdater this$0) {
                this.outer = this$0;
            }

            @Override
            public boolean handleMessage(Message msg) {
                // A failed entry is logged and counted down without adding a key, so the run ends
                // on errorCallback once the counter is idle.
                getLogger(this.outer.outer).logWarning("Unable to access/update dist. center configurationModel: %s", this.outer.key);
                AppLogger.logMessage("Unable to access/update dist. center configurationModel: " + this.outer.key);
                this.outer.counter.decrement();
                return false;
            }
        }
        
        static class DistCenterSuccessHandler extends ResultCallback {
            final DistCenterConfigUpdater outer;
            
            DistCenterSuccessHandler(DistCenterConfigUpdater this$0) {
                super();
                this.outer = this$0;
            }

            @Override
            public void onResults(Object... objects) {
                boolean configChanged = ((Boolean) objects[0]).booleanValue();
                Report report = (Report) objects[1];
                // The key of the returned Report is recorded, not the requested key; the onIdle
                // check passes only when the two are the same.
                this.outer.currentKeys.add(report.getKey());
                outer.outer.configUpdated |= configChanged;
                outer.counter.decrement();
            }
        }
        
        static class DistCenterFailureHandler implements Handler.Callback {
            final DistCenterConfigUpdater outer;
            
            DistCenterFailureHandler(DistCenterConfigUpdater this$0) {
                this.outer = this$0;
            }

            @Override
            public boolean handleMessage(Message msg) {
                // Same handling as DistCenterErrorHandler: the missing key makes the run fail once
                // every worker has answered.
                getLogger(this.outer.outer).logWarning("Unable to access/update dist. center configurationModel: %s", this.outer.key);
                AppLogger.logMessage("Unable to access/update dist. center configurationModel: " + this.outer.key);
                this.outer.counter.decrement();
                return false;
            }
        }
    }
    
    /**
     * Positional result carrier: each producer fixes the order, for example (changed, config) from
     * fetchConfigFile, (changed, config, changed) from reportMissingConfig, (didLoad, posConfig)
     * from loadPosConfiguration and (configUpdated or FALSE, null) from loadDistCenterConfigs;
     * handlers cast by position.
     */
    abstract static class ResultCallback {
        public abstract void onResults(Object... objects);
    }
}
