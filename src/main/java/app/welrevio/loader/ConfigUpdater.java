/*
 * Rebuilds a store's configuration data from its assigned JSON configuration dictionaries.
 * updateStore reloads the store by id inside an async batch and takes the SubShop or POS path,
 * each of which loads the dictionaries it needs into a SyncContext and calls updateAndNotify only
 * when the required ones are present. updateConfigurationModel backs up the store's own data, then
 * deletes and reloads every entity through the ordered loader list sharing one SyncCache. It then
 * copies the config labels onto the store, restores the backup and reports through the success or
 * error callback. configure must run first so the log writer is set.
 */
package app.welrevio.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.configcheck.ConfigHelper;
import app.configcheck.EntryProvider;
import app.configcheck.PosConfigLoader;
import app.configcheck.StoreConfigSerializer;
import app.configcheck.StoreConfigUpdateChecker;
import app.database.migration.RealmService;
import app.model.Category2;
import app.model.Report;
import app.model.Store2;
import store.groups.StoreGroup;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.entity.StoreGoOps;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.PluralsManager;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.utilities.JsonHelper;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.RealmUtils;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.utilities.Utilities;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdater {
    private EntryProvider configSource;
    private LogWriter store;
    public PosConfigLoader.ProgressListener updateListener;

    /**
     * Builds a JSON string that maps each assigned report's key to its label copy, with "" for a
     * null label, for example {"k1":"v1","k2":""}; a JSONException is logged and that entry is
     * left out.
     */
    private String tokenStringWithConfigSet(Object[] assignedConfigSet) {
        JSONObject tokenConfig = new JSONObject();
        String jsonKey;
        for (Object obj : assignedConfigSet) {
            Report tokenKey = ((Category2) obj).fetchReport();
            jsonKey = tokenKey.getLabelCopy();
            try {
                if (jsonKey != null) {
                    tokenConfig.put(tokenKey.getKey(), tokenKey.getLabelCopy());
                } else {
                    tokenConfig.put(tokenKey.getKey(), "");
                }
            } catch (JSONException e) {
                Logger2.error("ConfigUpdater.tokenStringWithConfigSet Unable to put data into JSONObject");
            }
        }
        return tokenConfig.toString();
    }

    /**
     * Merges the dictionaries of every assigned report, in list order, into one object through
     * JsonHelper.copyEntries; a report whose dictionary does not load is skipped.
     */
    private JSONObject tokenConfigWithConfigSet(Object[] assignedConfigSet) {
        JSONObject json = new JSONObject();
        for (Object rType : assignedConfigSet) {
            JSONObject tokenJson = ConfigHelper.loadConfigDictionary(((Category2) rType).fetchReport(), this.store);
            if (tokenJson != null) {
                JsonHelper.copyEntries(tokenJson, json);
            }
        }
        return json;
    }

    /**
     * Each loader runs once, in creation order, and all of them share the one new SyncCache made
     * for this run.
     */
    private void runLoaders(Context context, SyncContext params, LogWriter store) {
        ArrayList loaders = createLoaders(store, new SyncCache());
        while (!loaders.isEmpty()) {
            ((BaseLoader) loaders.remove(0)).load(context, params);
        }
    }

    /**
     * The order matters because loaders share the SyncCache: BarcodeLoader puts its
     * key-to-barcodes map there, so only loaders added after it can read that map.
     */
    private ArrayList createLoaders(LogWriter store, SyncCache loadParams) {
        ArrayList loaders = new ArrayList();
        loaders.add(new PosSync(store, loadParams));
        loaders.add(new UomSync(store, loadParams));
        loaders.add(new BarcodeLoader(store, loadParams));
        loaders.add(new PluralSync(store, loadParams));
        loaders.add(new VendorSync(store, loadParams));
        loaders.add(new ContainerLoader(store, loadParams));
        loaders.add(new CategoryLoader(store, loadParams));
        loaders.add(new LocationSync(store, loadParams));
        loaders.add(new ZTypesLoader(store, loadParams));
        loaders.add(new WelreVioLoader(store, loadParams));
        loaders.add(new ContextHelpLoader(store, loadParams));
        return loaders;
    }

    /**
     * The store's own data is serialized before deleteAllEntities wipes and reloads the entities,
     * and restored with the storeGroup afterwards, all inside one transaction batch; building the
     * backup after the delete would lose that data.
     */
    private void updateConfigurationModel(final Context context, final SyncContext params, final StoreGroup storeGroup, final Handler.Callback successCallback, final Handler.Callback errorCallback) {
        store.logVerbose(context, "=== Store %s: Update configurationModel ===", params.storeData.getNumber());
        store.logVerbose(context, "serializing store data...");
        // One-element holder, read after the batch, for an error from the transaction.
        final ServiceException[] transactionError = new ServiceException[]{null};
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {

            @Override
            public void onTransaction(Realm realm) {
                StoreConfigSerializer serializer = new StoreConfigSerializer(store);
                JSONObject json = serializer.buildStoreBackup(context, params.storeData);
                store.logVerbose(context, "saving context before entity update...");
                ConfigUpdater.this.deleteAllEntities(context, params);
                store.logVerbose(context, "restoring serialized store data...");
                serializer.restoreStoreConfig(context, params.storeData, storeGroup, json);
            }
        });
        Message msg;
        if (transactionError[0] != null) {
            store.logVerbose(context, "error: rolling back. " + transactionError[0].description);
            msg = new Message();
            msg.obj = transactionError[0].description;
            errorCallback.handleMessage(msg);
            return;
        }
        store.logVerbose(context, context.getString(StringResources2.update_configuration_success_));
        boolean location = false;
        // location is true only when the store has meta data and that meta is enabled.
        if (!(params.storeData.fetchMeta() == null || !params.storeData.fetchMeta().isEnabled())) {
            location = true;
        }

        // Runs only when no transaction error was recorded: exclude settings are applied, plurals
        // cleared and the settings change broadcast before the success callback fires.
        ProductStockHelper.applyExcludeSettings(params.storeData, location);
        PluralsManager.clearPlurals();
        SettingsHelper.postSettingsChangedBroadcast(context);
        msg = new Message();
        msg.obj = context.getString(StringResources2.update_configuration_success_);
        successCallback.handleMessage(msg);
    }

    /**
     * Clears the store's data and refills it by running every loader. It then copies the label of
     * each assigned config, and the token string of its report set, onto the store, stamps the
     * update time and resets the needs-update flag, all in one transaction batch.
     */
    private void deleteAllEntities(final Context context, final SyncContext params) {
        store.info("Deleting all entities for store: " + params.storeData.getNumber());
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // Must come before runLoaders so that the loaders write into an emptied data set.
                RealmUtils.clearAllData(params.storeData);
                runLoaders(context, params, store);

                if (params.storeData.getMasterConfig() != null) {
                    params.storeData.setKind(params.storeData.getMasterConfig().getLabelCopy());
                }
                if (params.storeData.getProductConfig() != null) {
                    params.storeData.setLabel(params.storeData.getProductConfig().getLabelCopy());
                }
                if (params.storeData.getPosConfig() != null) {
                    params.storeData.setTag(params.storeData.getPosConfig().getLabelCopy());
                }
                if (params.storeData.fetchCategory2List() != null) {
                    // model holds the key-to-label JSON string built from the assigned report set.
                    params.storeData.setModel(tokenStringWithConfigSet(params.storeData.fetchCategory2List().toArray()));
                }

                if (params.storeData.getUomConfig() != null) {
                    params.storeData.setUomConfigLabel(params.storeData.getUomConfig().getLabelCopy());
                }
                params.storeData.setUpdatedAt(new Date());
                StoreConfigUpdateChecker.resetNeedsUpdate(params.storeData);
            }
        });
    }

    /**
     * The SubShop path needs the master, product and UOM dictionaries. Each missing config or
     * unloadable dictionary is logged, and after all three are checked the failure is reported
     * once through errorCallback. The settings and POS dictionaries are optional here.
     */
    private void updateSubShop(Context context, Store2 store, StoreGroup storeGroup, Handler.Callback successCallback, Handler.Callback errorCallback) {
        boolean hasAllJsonFiles = true;
        // The third argument is the store's isSubwayPos flag, which becomes params.fullSync.
        SyncContext params = new SyncContext(context, store, store.isSubwayPos());
        if (store.getMasterConfig() != null) {
            params.locationsJson = ConfigHelper.loadConfigDictionary(store.getMasterConfig(), this.store);
            if (params.locationsJson == null) {
                hasAllJsonFiles = false;
            }
        } else {
            this.store.error("SubShop Master configurationModel missing for store: " + store.getNumber());
            hasAllJsonFiles = false;
        }
        if (store.getProductConfig() != null) {
            params.sharedJson = ConfigHelper.loadConfigDictionary(store.getProductConfig(), this.store);
            if (params.sharedJson == null) {
                hasAllJsonFiles = false;
            }
        } else {
            this.store.error("SubShop Product configurationModel missing for store/DC: " + store.getNumber() + "/" + store.getDistCenterKey());
            hasAllJsonFiles = false;
        }
        if (store.getUomConfig() != null) {
            params.extraJson = ConfigHelper.loadConfigDictionary(store.getUomConfig(), this.store);
            if (params.extraJson == null) {
                hasAllJsonFiles = false;
            }
        } else {
            this.store.error("SubShop UOM configurationModel missing for store: " + store.getNumber() + ", name: " + ConfigHelper.getSubShopUomKey(store));
            hasAllJsonFiles = false;
        }
        // The checks above do not stop early, so every missing part is logged before this single
        // decision.
        if (hasAllJsonFiles) {
            if (store.fetchCategory2List() != null) {
                params.settingsJson = tokenConfigWithConfigSet(store.fetchCategory2List().toArray());
            }
            if (store.getPosConfig() != null) {
                params.posConfigJson = ConfigHelper.loadConfigDictionary(store.getPosConfig(), this.store);
            }
            updateAndNotify(context, params, storeGroup, successCallback, errorCallback);
            return;
        }
        Message msg = new Message();
        msg.obj = context.getString(StringResources2.unable_to_update_subshop_location);
        errorCallback.handleMessage(msg);
    }

    /**
     * The POS path requires fullSync, a master dictionary that loads and whose key equals the
     * SubwayPOS master key ignoring case, and a POS dictionary that loads. Each failure logs its
     * own reason and falls through to the single error callback at the end.
     */
    private void updatePos(Context context, Store2 store, StoreGroup storeGroup, Handler.Callback successCallback, Handler.Callback errorCallback) {
        SyncContext params = new SyncContext(context, store, store.isSubwayPos());
        if (!params.fullSync) {
            this.store.error("Store " + StoreManager2.getStoreDisplayName(context, store) + " is not a SubwayPOS Store");
        } else if ((params.locationsJson = ConfigHelper.loadConfigDictionary(store.getMasterConfig(), this.store)) == null) {
            this.store.error("This store is not assigned to a valid SubwayPOS master configurationModel");
        } else if (store.getMasterConfig().getKey().equalsIgnoreCase(ConfigHelper.getSubwayPosMasterKey())) {
            if (store.fetchCategory2List() != null) {
                params.settingsJson = tokenConfigWithConfigSet(store.fetchCategory2List().toArray());
            }
            params.posConfigJson = ConfigHelper.loadConfigDictionary(store.getPosConfig(), this.store);
            if (params.posConfigJson == null) {
                this.store.error("This store is not assigned to a valid store POS configurationModel");
            } else {
                updateAndNotify(context, params, storeGroup, successCallback, errorCallback);
                return;
            }
        } else {
            this.store.error("Invalid SubwayPOS master configurationModel as this has the key: " + store.getMasterConfig().getKey());
        }
        Message msg = new Message();
        msg.obj = context.getString(StringResources2.unable_to_update_pos_location);
        errorCallback.handleMessage(msg);
    }

    /**
     * Wraps both callbacks so the outcome is logged before the caller's callback runs; the
     * wrappers return false.
     */
    private void updateAndNotify(Context context, final SyncContext params, final StoreGroup storeGroup, final Handler.Callback successCallback, final Handler.Callback errorCallback) {
        updateConfigurationModel(context, params, storeGroup, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                store.info("Update configurationModel completed.");
                successCallback.handleMessage(msg);
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                store.error(msg.toString());
                store.info("Error updating configurationModel.");
                errorCallback.handleMessage(msg);
                return false;
            }
        });
    }

    /**
     * A null source is replaced with a new EntryProvider. Returns this so calls can be chained.
     */
    public ConfigUpdater configure(LogWriter store, EntryProvider configSource) {
        this.store = store;
        if (configSource == null) {
            configSource = new EntryProvider();
        }
        this.configSource = configSource;
        return this;
    }

    /**
     * The store is looked up again by id inside the async batch instead of using the passed
     * instance. A missing store reports the SubShop error; a non-POS store takes the SubShop path.
     */
    public void updateStore(final Context context, Store2 store, final StoreGroup storeGroup, final Handler.Callback successCallback, final Handler.Callback errorCallback) {
        final int storeId = store.getId();
        RealmService.getInstance().runTransactionBatchAsync(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Store2 freshStore = StoreManager2.findStoreById(storeId);
                if (freshStore == null) {
                    Message msg = new Message();
                    msg.obj = context.getString(StringResources2.unable_to_update_subshop_location);
                    errorCallback.handleMessage(msg);
                } else if (!freshStore.isSubwayPos()) {
                    updateSubShop(context, freshStore, storeGroup, successCallback, errorCallback);
                } else {
                    updatePos(context, freshStore, storeGroup, successCallback, errorCallback);
                }
            }
        });
        // This does not wait on the update's outcome: the current-store preference and store
        // numbers are set from the passed store whether the update succeeds or fails.
        StoreGoOps newStore = new StoreGoOps(store);
        AppSharedPreferences.Companion.getInstance(context).setCurrentStore(Utilities.Companion.serializeStore(newStore));
        SubWayApplication.setCurrentStoreNumbers(newStore.getNumber(), newStore.getNumberStripped());
    }
}
