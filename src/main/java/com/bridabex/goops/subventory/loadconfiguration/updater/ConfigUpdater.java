/*
 * Rebuilds the configuration data of one store from its stored configuration entities. updateStore
 * reloads the store inside a transaction and takes the SubwayPOS path or the SubShop path; each
 * path parses the configurations it needs into an UpdateContext and sends a localized string to
 * the error callback if one is missing or invalid. On success, updateWithContext wraps the
 * callbacks with logging, and updateConfigurationWithContext serializes the store's own data,
 * removes and rebuilds the configuration entities by running the updaters in a fixed order with
 * one shared UpdateSession, records the configuration tokens, and then restores the serialized
 * data. After that, plurals are reset, a settings-changed notification is posted and the success
 * callback gets a message. initWithLog must be called first, because every path writes to the log.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bridabex.goops.R;
import com.bridabex.goops.entity.StoreGoOps;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.loadconfiguration.ConfigCommon;
import com.bridabex.goops.subventory.loadconfiguration.ConfigLoader;
import com.bridabex.goops.subventory.loadconfiguration.DispatchQueue;
import com.bridabex.goops.subventory.loadconfiguration.EntityJSONSerializer;
import com.bridabex.goops.subventory.loadconfiguration.SIConfigLoader;
import com.bridabex.goops.subventory.manager.PluralManager;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.SIEntityManager;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.utilities.AppSharedPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdater {
    private Log log = null;
    private DispatchQueue queue = null;

    public SIConfigLoader.ProgressDelegate progressDelegate = null;

    /**
     * Returns this so it can be chained after the constructor; a null queue is replaced by a new
     * DispatchQueue.
     */
    public ConfigUpdater initWithLog(Log log, DispatchQueue queue) {
        this.log = log;
        this.queue = queue != null ? queue : new DispatchQueue();
        return this;
    }

    /**
     * Performs full configurationModel update on the specified store. The existing store
     * is analyzed and if it is a subshop store, then a "legacy" configurationModel load process
     * is used. If it is a SubwayPOS store, then a POS configurationModel load process is
     * used instead.
     * @param ctx
     * @param store
     * @param settingsGroup
     * @param successHandler Handler.Callback object to invoke on success.
     * @param errorHandler Handler.Callback object to invoke on failure.
     */
    public void updateStore(final Context ctx, final Store store, final SettingsGroup settingsGroup,
            final Handler.Callback successHandler, final Handler.Callback errorHandler) {
        // Only the id is captured; the store is looked up again by id inside the transaction, and
        // that copy decides the path and is passed on.
        final int storeId = store.getId();
        RealmService.getInstance().updateAsync(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                final Store updatedStore = StoreManager.storeById(storeId);
                if (updatedStore.isPOSConfigured()) {
                    updateSubwayPOSStore(ctx, updatedStore, settingsGroup, successHandler, errorHandler);
                } else {
                    updateSubShopStore(ctx, updatedStore, settingsGroup, successHandler, errorHandler);
                }
            }
        });

        // Add the selected store to the goops store info
        AppSharedPreferences.Companion.getInstance(ctx).saveCurrentStore(new StoreGoOps(store));
    }

    /**
     * All three configurations, master, product and UOM, are required, and each is checked even
     * after one fails, so every missing one is logged before the single error callback.
     */
    private void updateSubShopStore(Context context, Store store, SettingsGroup settingsGroup,
            Handler.Callback successHandler, Handler.Callback errorHandler) {
        UpdateContext updateContext = new UpdateContext(context, store, store.isPOSConfigured());

        boolean success = true;
        ConfigurationEntity masterConfigurationModel = store.getMasterConfig();
        if (masterConfigurationModel != null) {
            updateContext.masterConfig = ConfigCommon.configDictFromConfiguration(store.getMasterConfig(), log);
            if (updateContext.masterConfig == null) {
                success = false;
            }
        } else {
            success = false;
            log.error("SubShop Master configurationModel missing for store: " + store.getNumber());
        }

        ConfigurationEntity productConfigurationModel = store.getProductConfig();
        if (productConfigurationModel != null) {
            updateContext.subShopProductConfig = ConfigCommon.configDictFromConfiguration(store.getProductConfig(), log);
            if (updateContext.subShopProductConfig == null) {
                success = false;
            }
        } else {
            success = false;
            log.error("SubShop Product configurationModel missing for store/DC: " + store.getNumber() + "/" + store.getOtherDistCenterCodes());
        }

        ConfigurationEntity uomConfigurationModel = store.getUomConfig();
        if (uomConfigurationModel != null) {
            updateContext.subShopUOMConfig = ConfigCommon.configDictFromConfiguration(store.getUomConfig(), log);
            if (updateContext.subShopUOMConfig == null) {
                success = false;
            }
        } else {
            success = false;
            String uomSheetName = ConfigCommon.uomSheetNameForStore(store);
            log.error("SubShop UOM configurationModel missing for store: " + store.getNumber() + ", name: " + uomSheetName);
        }

        if (success) {
            // Distribution-center and store POS configurations are optional on this path and are
            // parsed only when present.
            if (store.getDistCenterConfigs() != null) {
                updateContext.distCenterConfigs = makeDistCentersConfigDictWithSet(store.getDistCenterConfigs().toArray());
            }
            if (store.getPosConfig() != null) {
                // store POS configurationModel is optional
                updateContext.storePOSConfig = ConfigCommon.configDictFromConfiguration(store.getPosConfig(), log);
            }

            updateWithContext(context, updateContext, settingsGroup, successHandler, errorHandler);
        } else {
            Message message = new Message();
            message.obj = context.getString(R.string.unable_to_update_subshop_store);

            errorHandler.handleMessage(message);
        }
    }

    /**
     * Here the master configuration must parse and its key must equal the SubwayPOS master key,
     * compared without case, and the store POS configuration is required; any failure leaves
     * success false and sends one error message. On success the update runs from inside the
     * checks, so the final block is skipped.
     */
    private void updateSubwayPOSStore(Context context, Store store, SettingsGroup settingsGroup,
            Handler.Callback successHandler, Handler.Callback errorHandler) {
        UpdateContext updateContext = new UpdateContext(context, store, store.isPOSConfigured());

        boolean success = true;
        // The store is checked again even though updateStore only takes this path for
        // POS-configured stores.
        if (updateContext.isPOSConfiguredStore) {
            updateContext.masterConfig = ConfigCommon.configDictFromConfiguration(store.getMasterConfig(), log);
            if (updateContext.masterConfig != null) {
                ConfigurationEntity config = store.getMasterConfig();
                if (config.getKey().equalsIgnoreCase(ConfigCommon.configKeyForSubwayPOSMaster())) {
                    if (store.getDistCenterConfigs() != null) {
                        updateContext.distCenterConfigs = makeDistCentersConfigDictWithSet(store.getDistCenterConfigs().toArray());
                    }
                    updateContext.storePOSConfig = ConfigCommon.configDictFromConfiguration(store.getPosConfig(), log);
                    if (updateContext.storePOSConfig == null) {
                        success = false;
                        log.error("This store is not assigned to a valid store POS configurationModel");
                    } else {
                        updateWithContext(context, updateContext, settingsGroup, successHandler, errorHandler);
                    }
                } else {
                    success = false;
                    log.error("Invalid SubwayPOS master configurationModel as this has the key: " + store.getMasterConfig().getKey());
                }
            } else {
                success = false;
                log.error("This store is not assigned to a valid SubwayPOS master configurationModel");
            }
        } else {
            success = false;
            log.error("Store " + StoreManager.storeNumberForDisplay(context, store) + " is not a SubwayPOS Store");
        }

        if (!success) {
            Message message = new Message();
            message.obj = context.getString(R.string.unable_to_update_subway_pos_store);

            errorHandler.handleMessage(message);
        }
    }

    /**
     * Parses each StoreConfiguration's configuration and adds its entries into one JSON object;
     * configurations that don't parse are skipped.
     */
    private JSONObject makeDistCentersConfigDictWithSet(Object[] objects) {
        JSONObject obj = new JSONObject();
        for (Object object : objects) {
            JSONObject src;
            src = ConfigCommon.configDictFromConfiguration(((StoreConfiguration)object).getConfiguration(), log);
            if (src != null) {
                JSONHelper.addEntriesFromDictionary(src, obj);
            }
        }
        return obj;
    }

    /**
     * Both wrappers log first and then pass the same Message on to the caller's callback.
     */
    private void updateWithContext(final Context context, final UpdateContext updateContext, SettingsGroup settingsGroup,
            final Handler.Callback successHandler, final Handler.Callback errorHandler) {
        updateConfigurationWithContext(context, updateContext, settingsGroup, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                log.info("Update configurationModel completed.");
                successHandler.handleMessage(message);
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                log.error(message.toString());
                log.info("Error updating configurationModel.");
                errorHandler.handleMessage(message);
                return false;
            }
        });
    }

    private void updateConfigurationWithContext(final Context ctx, final UpdateContext fUpdateContext, final SettingsGroup settingsGroup,
            final Handler.Callback successHandler, final Handler.Callback errorHandler) {
        final UpdateContext updateContext = fUpdateContext;

        log.logBreadcrumb(ctx, "=== Store %s: Update configurationModel ===", updateContext.store.getNumber());

        // A one-element array, so the transaction's anonymous class can hand an error out to the
        // check that follows the transaction.
        final com.bridabex.goops.subventory.utilities.Error[] error = { null };
        log.logBreadcrumb(ctx, "serializing store data...");
        // The order matters: the store data is serialized before updateEntitiesWithContext removes
        // the configuration entities and restored after they are rebuilt, so it survives the
        // reload.
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                EntityJSONSerializer serializer = new EntityJSONSerializer(log);

                JSONObject savedData = serializer.jsonObjectFromStore(ctx, updateContext.store);

                // delete all configurationModel entities and reload with new configurationModel
                log.logBreadcrumb(ctx, "saving context before entity update...");
                updateEntitiesWithContext(ctx, updateContext);

                // restore saved store data
                log.logBreadcrumb(ctx, "restoring serialized store data...");
                serializer.restoreWithStore(ctx, updateContext.store, settingsGroup, savedData);
            }
        });

        // If an error was recorded, only the error callback runs, with the error's description as
        // the message.
        if (error[0] != null) {
            // we had an error, rollback
            log.logBreadcrumb(ctx, "error: rolling back. " + error[0].description);

            Message errorMessage = new Message();
            errorMessage.obj = error[0].description;
            errorHandler.handleMessage(errorMessage);
        } else {
            // we're done! did everything work?
            log.logBreadcrumb(ctx, ctx.getString(R.string.update_configuration_success_));
            // Plurals are reset and the settings notification is posted before the success
            // callback, so the caller sees the new configuration when the callback runs.
            SIEntityManager.logStoresAndInventories();

            // reset app plurals and broadcast notification
            PluralManager.resetPlurals();
            SettingsManager.postSettingsChangedNotification(ctx);

            Message successMessage = new Message();
            successMessage.obj = ctx.getString(R.string.update_configuration_success_);
            successHandler.handleMessage(successMessage);
        }
    }

    /**
     * Runs in its own update transaction inside the outer one opened by
     * updateConfigurationWithContext.
     */
    private void updateEntitiesWithContext(final Context ctx, final UpdateContext updateContext) {
        log.info("Deleting all entities for store: " + updateContext.store.getNumber());
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // Removal comes before the updaters so they fill empty tables, and ids taken from
                // getNextKey begin after whatever is left.
                SIEntityManager.removeConfigurationForStore(updateContext.store);

                // create and execute the entity updaters
                updateAllWithContext(ctx, updateContext, log);

                // set the update tokens
                // note: do this at the end so if there is a problem, everything rolls back
                // including the tokens
                if (updateContext.store.getMasterConfig() != null) {
                    updateContext.store.setMasterConfigToken(updateContext.store.getMasterConfig().getUpdateToken());
                }
                if (updateContext.store.getProductConfig() != null) {
                    updateContext.store.setProductConfigToken(updateContext.store.getProductConfig().getUpdateToken());
                }
                if (updateContext.store.getPosConfig() != null) {
                    updateContext.store.setPosConfigToken(updateContext.store.getPosConfig().getUpdateToken());
                }
                if (updateContext.store.getDistCenterConfigs() != null) {
                    updateContext.store.setDistCenterConfigTokens(tokenStringWithConfigSet(updateContext.store.getDistCenterConfigs().toArray()));
                }
                if (updateContext.store.getUomConfig() != null) {
                    updateContext.store.setUomConfigToken(updateContext.store.getUomConfig().getUpdateToken());
                }
                // The configuration date and the needs-update reset are also done last, in the
                // same transaction as the tokens.
                updateContext.store.setConfigDate(new Date());

                ConfigLoader.resetNeedsUpdateForStore(updateContext.store);
            }
        });
    }

    /**
     * Takes the updaters from the front of the list in order, runs each once, and logs its elapsed
     * milliseconds under a tag made of the app display name and the updater's class name.
     */
    private void updateAllWithContext(Context context, UpdateContext updateContext, Log log) {
        BaseUpdater updater;
        // One UpdateSession is shared by all updaters in the run, so data one updater writes to it
        // can be read by the updaters after it.
        ArrayList<BaseUpdater> updaters = updaterList(log, new UpdateSession());

        while (!updaters.isEmpty()) {
            updater = updaters.remove(0);

            log.info("updating using " + updater.getClass().getSimpleName() + "...");
            long start = System.currentTimeMillis();

            updater.updateWithContext(context, updateContext);

            long delta = System.currentTimeMillis() - start;
            android.util.Log.d(Brand.shared().info.appDisplayName(context) + "." + updater.getClass().getSimpleName() + " ", delta + "");
        }
    }

    /**
     * The order is the order the updaters run in: BarcodeUpdater puts its inventory-key-to-barcode
     * lookup on the session before PluralUpdater, CategoryUpdater, ProductUpdater and the others
     * run.
     */
    private ArrayList<BaseUpdater> updaterList(Log log, UpdateSession session) {
        ArrayList<BaseUpdater> updaters = new ArrayList<>();
        updaters.add(new POSInfoUpdater(log, session));
        updaters.add(new UOMConversionUpdater(log, session));
        updaters.add(new BarcodeUpdater(log, session));
        updaters.add(new PluralUpdater(log, session));
        updaters.add(new VendorUpdater(log, session));
        updaters.add(new ContainerUpdater(log, session));
        updaters.add(new CategoryUpdater(log, session));
        updaters.add(new LocationUpdater(log, session));
        updaters.add(new ProductUpdater(log, session));
        updaters.add(new ContextHelpUpdater(log, session));
        return updaters;
    }

    /**
     * Builds a JSON string that maps each configuration key to its update token, with an empty
     * string for a missing token: configurations "A" with token "t1" and "B" with none give
     * {"A":"t1","B":""}.
     */
    private String tokenStringWithConfigSet(Object[] objects) {
        ConfigurationEntity config;
        String token;
        JSONObject obj = new JSONObject();
        for (Object object : objects) {
            config = ((StoreConfiguration)object).getConfiguration();
            token = config.getUpdateToken();
            try {
                if (token != null) {
                    obj.put(config.getKey(), config.getUpdateToken());
                } else {
                    obj.put(config.getKey(), "");
                }
            } catch (JSONException e) {
                // A failed put is logged and that configuration is left out; the other tokens are
                // still written.
                SubwayLog.e("ConfigUpdater.tokenStringWithConfigSet Unable to put data into JSONObject");
            }
        }
        return obj.toString();
    }
}
