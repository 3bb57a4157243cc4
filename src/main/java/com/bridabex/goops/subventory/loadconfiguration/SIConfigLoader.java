/*
 * Brings a store's configurations up to date by fetching each config from the cloud config service
 * by key and update token, saving changed data locally through ConfigCommon and linking the
 * resulting Realm entities to the Store. A store marked as POS-configured loads, in order, the
 * master config, its distribution-center (DC) configs and its POS configuration. Any other store
 * loads, in order, the master config, a product config that can fall back to the app-wide default
 * DC code, its DC configs and a unit-of-measure config. Each step starts from the previous step's
 * callback, and the final success Message carries true in obj when any step changed data. Help,
 * context help, release notes, localizable strings and app settings load through the same cloud
 * path, while failures are gathered in the errors list.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.manager.StoreConfigurationManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.NotifyThread;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SubventoryServiceClient;
import com.bridabex.goops.subventory.settings.AppSettings;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONHelper;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class SIConfigLoader {

    /**
     * Set when loading the POS configuration fails with any error code other than "not available";
     * holds the formatted text that includes the error code and description.
     */
    String fatalErrorMessage;
    /**
     * Set the first time a store is flagged as having no POS configuration; the text includes the
     * app display name, the agent installer URL and the error code and description.
     */
    String warningMessage;

    /**
     * Codes passed to progressDelegate; in this class only SIConfigProgressCodeLoading is sent,
     * just before the POS configuration request.
     */
    enum SIConfigProgressCode {
        SIConfigProgressCodeSimple,
        SIConfigProgressCodeLoading,
        SIConfigProgressCodeLoaded,
        SIConfigProgressCodeStoreUpdated,
        SIConfigProgressCodeFailure,
        SIConfigProgressCodeInitialLoadCompleted,
    }
    /**
     * Optional listener; when it is null, progressNotificationWithCode does nothing.
     */
    ProgressDelegate progressDelegate;
    public int options;

    /**
     * Created lazily by checkSubwayServiceClient and then reused for POS configuration requests
     * and missing-config reports.
     */
    private SubventoryServiceClient subwayServiceClient;
    private Log log;
    /**
     * Collects load and save failures from every chain; logErrors writes them out, and nothing in
     * this class clears the list.
     */
    private ArrayList<Error> errors;
    /**
     * Shared by the DC step: reset to false when makeCurrentLocalDistCenterConfigsForStore starts,
     * ORed with each DC config's changed flag, then read in the dispatch group's notify.
     */
    protected boolean updated;
    boolean resignActiveDetected;

    /**
     * progressNotificationWithCode always passes 0.0 for progress and null for data, so listeners
     * get only the code and the message.
     */
    public interface ProgressDelegate {
        void storeConfigProgressWithCode(Context context, SIConfigProgressCode code, double progress, String message, Object data);
    }

    /**
     * Callback that links the load steps. params[0] is the Boolean changed flag and params[1] the
     * ConfigurationEntity or null; makeCurrentLocalConfigFromCloudForStore adds params[2], which
     * is true when the alternate key supplied the config.
     */
    abstract static class ConfigurationUpdateCallback {
        public abstract void callback(Object... params);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //region init and config updates

    static SIConfigLoader newWithLog(Log log, DispatchQueue dispatchQueue) {
        // log and errors start out null, so initWithLog must run before any method that logs or
        // records an error.
        SIConfigLoader inst = new SIConfigLoader();
        return inst.initWithLog(log, dispatchQueue);
    }

    private SIConfigLoader initWithLog(Log log, DispatchQueue dispatchQueue) {
        this.log = log;
        errors = new ArrayList<Error>();
        return this;
    }

    /**
     * Writes each recorded error with a "%s" format; the list is left as it is afterwards.
     */
    void logErrors(Context context) {
        for(Error e : errors) {
            log.logError("%s", e);
        }
    }

    /**
     * Entry point for refreshing a store. isPOSConfigured picks the POS chain or the SubShop
     * chain. success receives a Message whose obj is the overall Boolean changed flag, and failure
     * is called by whichever step fails.
     */
    void makeCurrentLocalConfigForStore(final Context context, final Store store, final Handler.Callback success, final Handler.Callback failure) {
        if(store.isPOSConfigured()) {
            makeCurrentLocalConfigForSubwayPOSStore(context, store, success, failure);
        }
        else {
            makeCurrentLocalConfigForSubShopStore(context, store, success, failure);
        }
    }

    /**
     * Uses loadSingleConfigWithSheetInfo, so handler first gets the locally stored entity and
     * completion later gets the result of the cloud refresh.
     */
    void loadContextHelpConfigWithCompletion(final Context context, final Handler.Callback handler, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        loadSingleConfigWithSheetInfo(context, contextHelpSheetInfo(), handler, completion);
    }

    //region subshop
    private void makeCurrentLocalConfigForSubShopStore(Context context, Store someStore, Handler.Callback success, Handler.Callback failure)
    {
        // Only the id is captured, and each callback below re-reads the Store through
        // StoreManager.storeById instead of reusing someStore.
        final int store_id = someStore.getId();
        makeCurrentLocalConfigFromCloudWithKey(context
                , ConfigCommon.configKeyForSubShopMaster()
                , someStore.getMasterConfigToken()
                , new ConfigurationUpdateCallback() {
                    @Override
                    public void callback(final Object... params) {
                        boolean isUpdated = (boolean)params[0];
                        final boolean masterUpdated = isUpdated;
                        ConfigurationEntity rawMasterConfig = (ConfigurationEntity)params[1];
                        // A config that was just written can come back unmanaged; in that case the
                        // managed row with the same id is looked up, so the Store links to the
                        // Realm-managed instance.
                        final ConfigurationEntity masterConfig = rawMasterConfig.isManaged() ? rawMasterConfig : RealmService.getmRealm().where(ConfigurationEntity.class).equalTo("id", rawMasterConfig.getId()).findFirst();

                        Store store = StoreManager.storeById(store_id);
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                store.setMasterConfig(masterConfig);
                            }
                        });

                        // reuse the same config key for products as dist. center's code
                        final String productKey = ConfigCommon.configKeyForSheetCode("SubShop", store.getDistCenterCode());
                        // Fallback product key built from the app-wide default primary DC code; it
                        // is null when no default is set, and then a failed product load goes
                        // straight to failure.
                        final String altProductKey = altSubShopProductConfigKey();
                        // The alternate SubShop code is cleared before the product load and is set
                        // again below only when the fallback key supplied the product config.
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                store.setAltSubShopCode(null);
                            }
                        });
                        final String token = store.getProductConfigToken();
                        makeCurrentLocalConfigFromCloudForStore(context, store, productKey, altProductKey, "SubShop", token, new ConfigurationUpdateCallback() {
                            @Override
                            public void callback(final Object... params) {
                                boolean isUpdated = (boolean)params[0];
                                ConfigurationEntity rawProductConfig = (ConfigurationEntity)params[1];
                                // A null product config leaves the store's existing product config
                                // in place, because the transaction below sets it only when
                                // non-null.
                                ConfigurationEntity productConfig = rawProductConfig != null && !rawProductConfig.isManaged() ? RealmService.getmRealm().where(ConfigurationEntity.class).equalTo("id", rawProductConfig.getId()).findFirst() : rawProductConfig;

                                // params[2] is true only when the product config came from the
                                // alternate key; the store then records the default DC code as its
                                // alternate SubShop code.
                                boolean doSubShopAlt = (boolean)params[2];
                                final Store store = StoreManager.storeById(store_id);
                                RealmService.getInstance().update(new RealmService.OnTransaction() {
                                    @Override
                                    public void onTransactionBody(Realm realm) {
                                        if(doSubShopAlt) {
                                            store.setAltSubShopCode(defaultPrimaryDCCode());
                                        }
                                        if(productConfig != null) {
                                            store.setProductConfig(productConfig);
                                        }
                                    }
                                });

                                // make current local dist center configs
                                makeCurrentLocalDistCenterConfigsForStore(context, store, new ConfigurationUpdateCallback() {
                                    @Override
                                    public void callback(final Object... params) {
                                        Store store = StoreManager.storeById(store_id);
                                        // Master, product and DC changes are combined here, and the UOM
                                        // result is added when completion is sent.
                                        boolean subconfigUpdated = ((boolean)params[0]) || isUpdated || masterUpdated;
                                        ConfigurationEntity dateConfig = (ConfigurationEntity)params[1];

                                        // The UOM key uses the "SubShop" sheet type with a sheet
                                        // name that ConfigCommon chooses for this store; a UOM
                                        // failure goes straight to failure, since there is no
                                        // alternate key.
                                        String uomKey = ConfigCommon.configKeyForSheetCode("SubShop", ConfigCommon.uomSheetNameForStore(store));
                                        makeCurrentLocalConfigFromCloudWithKey(context, uomKey, store.getUomConfigToken(), new ConfigurationUpdateCallback() {
                                            @Override
                                            public void callback(Object... params) {
                                                Store store = StoreManager.storeById(store_id);
                                                boolean uomIsUpdated = (boolean)params[0];
                                                ConfigurationEntity rawUomConfig = (ConfigurationEntity)params[1];
                                                final ConfigurationEntity uomConfig = rawUomConfig.isManaged() ? rawUomConfig : RealmService.getmRealm().where(ConfigurationEntity.class).equalTo("id", rawUomConfig.getId()).findFirst();
                                                RealmService.getInstance().update(new RealmService.OnTransaction() {
                                                    @Override
                                                    public void onTransactionBody(Realm realm) {
                                                        store.setUomConfig(uomConfig);
                                                    }
                                                });
                                                // obj holds a Boolean that callers read as the
                                                // combined changed flag for the whole chain.
                                                Message completion = new Message();
                                                completion.obj =subconfigUpdated || uomIsUpdated;
                                                success.handleMessage(completion);
                                            }
                                        }, failure);

                                    }
                                }, failure);
                            }
                        }, failure);
                    }
                }, failure
        );

    }

    /**
     * Returns the "SubShop" sheet key for the default primary DC code, or null when AppDelegate,
     * its settings or the code itself is absent.
     */
    private String altSubShopProductConfigKey() {
        String dcCode = defaultPrimaryDCCode();
        if(dcCode != null)
        {
            return ConfigCommon.configKeyForSheetCode("SubShop", dcCode);
        }
        return null;
    }

    //endregion

    //region SubwayPOS

    private void makeCurrentLocalConfigForSubwayPOSStore(final Context context, final Store someStore, final Handler.Callback success, final Handler.Callback failure) {
        // Only the SubShop chain ever sets the alternate SubShop code, so any earlier value is
        // cleared up front for a POS store.
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                //reset
                someStore.setAltSubShopCode(null);
            }
        });

        final int store_id = someStore.getId();
        // The master, DC and POS steps run in this order, each starting from the previous step's
        // success callback, and any step's failure is passed straight to failure.
        makeCurrentLocalConfigFromCloudWithKey(context, ConfigCommon.configKeyForSubwayPOSMaster(), someStore.getMasterConfigToken(), new ConfigurationUpdateCallback() {
            @Override
            public void callback(final Object... params) {
                Store store = StoreManager.storeById(store_id);
                boolean updated = (boolean)params[0];
                ConfigurationEntity subwayConfig = (ConfigurationEntity)params[1];
                // Unlike the SubShop chain, this always queries the managed copy by id, whether or
                // not the returned entity is already managed.
                final ConfigurationEntity realmSubwayConfig = RealmService.getmRealm().where(ConfigurationEntity.class).equalTo("id", subwayConfig.getId()).findFirst();

                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        store.setMasterConfig(realmSubwayConfig);
                    }
                });

                // make current local dist center configs
                makeCurrentLocalDistCenterConfigsForStore(context, store, new ConfigurationUpdateCallback() {
                    @Override
                    public void callback(final Object... params) {
                        boolean subconfigUpdated = (boolean)params[0];
                        Store store = StoreManager.storeById(store_id);

                        loadPOSConfigurationForStore(context, store, new ConfigurationUpdateCallback() {
                            @Override
                            public void callback(Object... params) {
                                boolean isPOSUpdated = (boolean)params[0];
                                Store store = StoreManager.storeById(store_id);
                                ConfigurationEntity storePOSConfig = (ConfigurationEntity)params[1];
                                RealmService.getInstance().update(new RealmService.OnTransaction() {
                                    @Override
                                    public void onTransactionBody(Realm realm) {
                                        store.setPosConfig(storePOSConfig);
                                    }
                                });
                                Message completion = new Message();
                                // For example, a changed master (true) with unchanged DC (false)
                                // and POS (false) configs still reports true.
                                completion.obj = updated || subconfigUpdated || isPOSUpdated;
                                success.handleMessage(completion);
                            }
                        }, failure);
                    }
                }, failure);
            }
        }, failure);
    }

    /**
     * Requests the POS configuration for the store number through the service client, sending the
     * stored update token when one exists. A returned payload is saved through
     * updateLocalPOSConfigurationForStore. A "not available" error flags the store and saves a
     * blank config so the chain can go on. Any other error sets fatalErrorMessage and calls
     * handler with null.
     */
    private void loadPOSConfigurationForStore(Context context, final Store someStore, final ConfigurationUpdateCallback completion, final Handler.Callback handler) {
        log.log("Loading POS ConfigurationModel for store: %s", someStore.getNumber());

        final int store_id = someStore.getId();

        // Precondition: the store must be POS-configured, and Utilities.check receives the message
        // for the non-POS case.
        Utilities.check(someStore.isPOSConfigured(), "Store is not a SubwayPOS Store!");
        final Context fContext = context;

        checkSubwayServiceClient(context);
        // The token is null when there is no stored POS config or its token is empty, so the
        // service is asked for the full configuration.
        String token = someStore.getPosConfig() != null && !TextUtils.isEmpty(someStore.getPosConfig().getUpdateToken()) ? someStore.getPosConfig().getUpdateToken() : null;
        String configType = context.getString(R.string.pos);
        progressNotificationWithCode(context, SIConfigProgressCode.SIConfigProgressCodeLoading, configType);
        subwayServiceClient.posConfigurationForStore(context, someStore.getNumber(), false, token, new SubventoryServiceClient.POSConfigurationForStoreCallback() {
            @Override
            public void callback(String responseToken, JSONObject config) {
                Store store = StoreManager.storeById(store_id);

                // Any successful reply clears earlier restrictions, including a NoPOSConfiguration
                // flag set by an earlier failure.
                if(store.getRestrictions().flags != StoreManager2.ConfigFlags.None.flags) {
                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {
                            store.setRestrictions(StoreManager2.ConfigFlags.None);
                        }
                    });
                }

                // A null config means no new data: updated stays false, and the store's current
                // POS config is passed on.
                boolean updated = config != null;
                if(updated) {
                    // One-slot array used as an out parameter, so the save call can report an
                    // error alongside its return value.
                    Error[] storeError = {null};
                    ConfigurationEntity ledger = updateLocalPOSConfigurationForStore(fContext, store, responseToken, "Service", config, storeError);
                    if(storeError[0] != null) {
                        errors.add(storeError[0]);
                        log.log("Failed to save SubwayPOS ConfigurationModel for store: %s", store.getNumber());
                        if (handler != null) {
                            handler.handleMessage(null);
                        }
                        return;
                    }
                }

                if(completion != null)
                    completion.callback(updated, store.getPosConfig());
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Store store = StoreManager.storeById(store_id);

                Error error;
                // Normalizes the failure payload: an Error is used as is, a String becomes an
                // Error with code 0, and anything else becomes the localized unknown-error text
                // with code 0.
                if (msg.obj instanceof Error) {
                    error = (Error)msg.obj;
                }
                else if(msg.obj instanceof String) {
                    error = new Error(0, (String) msg.obj);
                }
                else {
                    error = new Error(0, context.getString(R.string.unknown_error));
                }

                errors.add(error);
                log.log("Failed to load SubwayPOS ConfigurationModel for store: %s", store.getNumber());

                // "Not available" is handled as a soft failure: the store is flagged, a blank
                // config is stored, and completion is called instead of handler.
                if(error.code == Error.SIErrorSubwayPOSConfigurationNotAvailable) {
                    StoreManager2.ConfigFlags restrictions = store.getRestrictions();
                    // The flag and the warning text are set only when the flag is absent, so
                    // repeated failures do not rebuild the warning.
                    if(!restrictions.hasFlag(StoreManager2.ConfigFlags.NoPOSConfiguration.flags)) {
                        restrictions.addFlag(StoreManager2.ConfigFlags.NoPOSConfiguration.flags);

                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                store.setRestrictions(restrictions);
                            }
                        });

                        //set warning text
                        String appName = Brand.shared().info.appDisplayName(context);
                        warningMessage = String.format(Locale.US, context.getString(R.string.it_does_not_appear_that_the_s_agent_has_been_installed_on_your_POS), appName, appName, Brand.shared().info.agentInstallerURL, error.code, error.description);
                    }

                    //make an "empty" ledger
                    JSONObject config = new JSONObject(); //blank
                    Error[] storeError = {null};
                    ConfigurationEntity ledger = updateLocalPOSConfigurationForStore(context, store, "", "Code", config, storeError);
                    if(storeError[0] != null) {
                        errors.add(storeError[0]);
                        log.log("Failed to save SubwayPOS ConfigurationModel for store: %s", store.getNumber());
                    } else {
                        completion.callback(true, store.getPosConfig(), null);
                        // Returning here skips the handler call below, so a missing POS
                        // configuration does not fail the store load.
                        return false;
                    }
                } else {
                    // Every other error code is fatal: the message includes the error code and
                    // description, and the handler below is then called.
                    String message = String.format(Locale.US, context.getString(R.string.there_was_aproblem_attempting_to_get_POS_configuration), error.code, error.description);
                    fatalErrorMessage = message;
                }

                if (handler != null) {
                    handler.handleMessage(null);
                }
                return false;
            }
        });
    }

    // update the POS config for a store
    private ConfigurationEntity updateLocalPOSConfigurationForStore(Context context, Store store, String updateToken, String source, JSONObject config, Error[] outError)
    {
        // Saves the POS JSON under the store's POS key, with the store number as the name and
        // "store" as the type. It returns the managed entity now linked to the store, or null when
        // ConfigCommon saved nothing, in which case outError may be set.
        String key = ConfigCommon.configKeyForStorePOS(store);
        ConfigurationEntity ledger = ConfigCommon.updateLocalConfigurationWithKey(context, key, store.getNumber(), "store", source, config, updateToken, outError);
        if(ledger == null) {
            return null;
        }
        // a new config is not yet managed, so look up the managed copy
        final ConfigurationEntity realmLedger = ledger.isManaged() ? ledger : RealmService.getmRealm().where(ConfigurationEntity.class).equalTo("id", ledger.getId()).findFirst();
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
               store.setPosConfig(realmLedger);
            }
        });
        return realmLedger;
    }

    /**
     * The progress value is always 0.0, and no data object is passed.
     */
    private void progressNotificationWithCode(Context context, SIConfigProgressCode code, String message) {
        if(progressDelegate != null) {
            progressDelegate.storeConfigProgressWithCode(context, code, 0.0, message, null);
        }
    }

    //endregion

    //region make current local config...

    private void makeCurrentLocalDistCenterConfigsForStore(final Context context, final Store someStore, final ConfigurationUpdateCallback success, final Handler.Callback failure) {
        // Loads one cloud config per distinct DC code, each on its own NotifyThread, joined by a
        // DispatchGroup. Only the store's primary DC key can fall back to the default DC key, and
        // a DC failure is logged only as a warning. Once every entered task has left, the notify
        // compares the loaded keys with the expected keys: an exact match calls success(updated,
        // null), anything else calls failure(null).
        final int store_id = someStore.getId();
        Set<String> distCenterCodes = distCenterCodesForStore(someStore);

        // A store with no DC codes succeeds at once with false and null, and no Realm rows are
        // touched.
        if(distCenterCodes.size() == 0) {
            success.callback(false, null);
            return;
        }

        final String primaryDCConfigKey = ConfigCommon.configKeyForSheetCode("DCX", someStore.getDistCenterCode());
        final String altPrimaryKey = altPrimaryDCConfigKey();
        // Reset here so the flag reflects only the loads in this run.
        updated = false;
        // Filled from the background callbacks with each loaded config's key, then compared with
        // the expected keys in dispatchNotify.
        final Set<String> dcConfigSetKeys = new HashSet<>();

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // This store's StoreConfiguration rows are deleted up front;
                // StoreConfigurationManager.createOrUpdate rebuilds them only when the key sets
                // match.
                RealmService.getInstance().deleteAll("store.id", someStore.getId(), StoreConfiguration.class);
            }
        });

        // create dispatch group to combine async ops
        DispatchGroup dcDispGroup = new DispatchGroup() {
            @Override
            public void dispatchNotify() {
                // Expected keys come from all of the store's DC codes. For example, with codes
                // {"A","B"}, if only A's load succeeds then dcConfigSetKeys holds just A's key,
                // the sets differ, and failure is called.
                Set<String> currentDistConfigSetKeys = configKeysForSheetCodes("DCX", distCenterCodes);
                if(currentDistConfigSetKeys.containsAll(dcConfigSetKeys) && dcConfigSetKeys.containsAll(currentDistConfigSetKeys)) {
                    StoreConfigurationManager.createOrUpdate(StoreManager.storeById(store_id), dcConfigSetKeys);
                    success.callback(updated, null);
                }
                else {
                    failure.handleMessage(null);
                }
            }
        };

        for(final String dcCode : distCenterCodes) {
            // Null or empty codes are skipped before enter is called.
            if( !(dcCode != null && dcCode.length() > 0) ) {
                continue;
            }
            String configKey = ConfigCommon.configKeyForSheetCode("DCX", dcCode);
            ConfigurationEntity configuration = ConfigCommon.configurationWithKey(configKey);
            // The locally stored token is sent, so the service can reply with a token match
            // instead of the full data.
            final String updateToken = configuration != null ? configuration.getUpdateToken() : null;

            // enter is called before the thread starts, and the success and failure callbacks
            // below each call leave.
            dcDispGroup.enter();
            new NotifyThread("makeCurrentLocalDistCenterConfigsForStore") {
                @Override
                public void doRun() {

                    Store store = StoreManager.storeById(store_id);

                    if(store == null) {
                        return;
                    }


                    // Only the key for the store's own primary DC code uses the alternate-key
                    // path.
                    if(primaryDCConfigKey.equals(configKey)) {
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                store.setAltDCCode(null);
                            }
                        });
                        makeCurrentLocalConfigFromCloudForStore(context, store, configKey, altPrimaryKey, "DC", updateToken, new ConfigurationUpdateCallback() {
                            @Override
                            public void callback(Object... params) {
                                boolean configUpdated = (boolean)params[0];
                                ConfigurationEntity configuration = (ConfigurationEntity)params[1];
                                // params[2] is true when the alternate key supplied the config;
                                // the store then records the default DC code as its alternate DC
                                // code.
                                if((boolean)params[2])
                                {
                                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                                        @Override
                                        public void onTransactionBody(Realm realm) {
                                            // A Realm object is invalid once its row is deleted or
                                            // its Realm closed; in that case the store is fetched
                                            // again by id before it is written.
                                            if(!store.isValid())  {

                                                StoreManager.storeById(store_id).setAltDCCode(defaultPrimaryDCCode());
                                            }
                                            else {
                                                store.setAltDCCode(defaultPrimaryDCCode());
                                            }
                                        }
                                    });
                                }

                                if(configuration != null) {
                                    dcConfigSetKeys.add(configuration.getKey());
                                }
                                updated |= configUpdated;
                                dcDispGroup.leave();
                            }
                        }, new Handler.Callback() {
                            // A failed DC load leaves without recording a key, so the key-set
                            // comparison in dispatchNotify decides whether the whole step fails.
                            @Override
                            public boolean handleMessage(Message msg) {
                                //for dist centers, we don't care if there aren't any

                                log.logWarning("Unable to access/update dist. center configurationModel: %s", dcCode);
                                dcDispGroup.leave();
                                return false;
                            }
                        });
                    }
                    else {
                        makeCurrentLocalConfigFromCloudWithKey(context, configKey, updateToken, new ConfigurationUpdateCallback() {
                            @Override
                            public void callback(Object... params) {
                                boolean configUpdated = (boolean)params[0];
                                ConfigurationEntity configuration = (ConfigurationEntity)params[1];
                                dcConfigSetKeys.add(configuration.getKey());
                                updated |= configUpdated;

                                dcDispGroup.leave();
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                //for dist centers, we don't care if there aren't any

                                log.logWarning("Unable to access/update dist. center configurationModel: %s", dcCode);
                                dcDispGroup.leave();
                                return false;
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Maps each sheet code to its config key; codes that yield the same key collapse into one
     * entry in the set.
     */
    private Set<String> configKeysForSheetCodes(String sheetType, Set<String> sheetCodes) {
        Set<String> keys = new HashSet<String>();
        for (String code : sheetCodes) {
            keys.add(ConfigCommon.configKeyForSheetCode(sheetType, code));
        }
        return keys;
    }

    /**
     * Wraps the cloud load for configs that have an alternate key. On failure it reports the
     * missing primary key to the server, then loads the alternate key when one is given (success
     * with the alternate flag set), else calls failure.
     */
    private void makeCurrentLocalConfigFromCloudForStore(final Context context, Store store, String primaryKey, String alternateKey, String configType, String updateToken, final ConfigurationUpdateCallback success, final Handler.Callback failure) {
        final int store_id = store.getId();
        makeCurrentLocalConfigFromCloudWithKey(context, primaryKey, updateToken, new ConfigurationUpdateCallback() {
            @Override
            public void callback(Object... params) {
                ConfigurationEntity configuration = (ConfigurationEntity)params[1];
                success.callback((boolean)params[0], configuration, false);
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                final Store store = StoreManager.storeById(store_id);
                // The error text reported to the server starts with the config type and appends
                // the failure's "error" bundle string when present, for example "DC | configFile
                // is null".
                String error = configType;
                if(msg != null) {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String str = data.getString("error");
                        if (str != null) {
                            error = configType + " | "+str;
                        }
                    }
                }

                // The report runs without waiting for its result, which is only logged; the
                // alternate load below starts straight away.
                checkSubwayServiceClient(context).reportMissingConfigWithStoreNumber(context, store.getNumber(), error, primaryKey, "As of this version, comment is not needed", new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(final Object response, Object error) {
                        if(error == null) {
                            JSONObject object = JSONHelper.objectFromJSONString((String)response);
                            log.log("Missing config reported: responseMessage=%s", object.optString("responseMessage"));
                        }
                        else {
                            log.logWarning("Unable to report missing config to server. error: %s", String.valueOf(error));
                        }
                    }
                });

                if(alternateKey != null) {
                    // The alternate config's own stored token is used, so an unchanged alternate
                    // config comes back as a token match.
                    ConfigurationEntity altConfiguration = ConfigCommon.configurationWithKey(alternateKey);
                    makeCurrentLocalConfigFromCloudWithKey(context, alternateKey, altConfiguration != null ? altConfiguration.getUpdateToken() : null, new ConfigurationUpdateCallback() {
                        @Override
                        public void callback(Object... params) {
                            success.callback((boolean)params[0], (ConfigurationEntity)params[1], true);
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if(failure != null) {
                                failure.handleMessage(null);
                            }
                            return false;
                        }
                    });

                }
                else {
                    if(failure != null) {
                        failure.handleMessage(null);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns the "DCX" key for the default primary DC code, or null when no default is available.
     */
    private String altPrimaryDCConfigKey() {
        String dcCode = defaultPrimaryDCCode();
        if(dcCode != null)
        {
            return ConfigCommon.configKeyForSheetCode("DCX", dcCode);
        }
        return null;
    }

    /**
     * Reads the code from the shared AppDelegate's settings and returns null when the delegate or
     * its settings are missing.
     */
    private String defaultPrimaryDCCode() {
        AppDelegate delegate = AppDelegate.sharedDelegate();
        if(delegate != null && delegate.appSettings != null) {
            return delegate.appSettings.defaultPrimaryDCCode;
        }
        else {
            return null;
        }
    }

    /**
     * Creates the client on first use with the COMMON header type, then returns the same instance
     * on later calls.
     */
    private SubventoryServiceClient checkSubwayServiceClient(Context context)
    {
        if(subwayServiceClient == null)
        {
            subwayServiceClient = SubventoryServiceClient.newWithContext(context, CommonHeaderIdentifier.HeaderType.COMMON);
        }
        return subwayServiceClient;
    }

    /**
     * Core cloud step. An error calls failure with an "error" string in the Message bundle. A
     * token match reuses the stored entity with changed set to false. New data is saved with
     * source "Cloud" and changed set to true. If no entity results, failure is called.
     */
    private void makeCurrentLocalConfigFromCloudWithKey(final Context context, final String key, String updateToken, final ConfigurationUpdateCallback success, final Handler.Callback failure) {
        SVCloudConfigService cloudConfigService = new SVCloudConfigService(context);
        // A null token is sent as an empty string.
        cloudConfigService.checkFileDataWithKey(context, key, (updateToken == null ? "" : updateToken), new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... params) {
                boolean tokenMatch = (boolean)params[0];
                SVCloudConfigFile configFile = (SVCloudConfigFile)params[1];
                String data = (String)params[2];
                Object error = params[3];
                ConfigurationEntity configuration = null;
                boolean doUpdate = false;
                String err = null;
                Message completion = new Message();
                Bundle bundle = new Bundle();
                // testing setting: simulate a failure for every config except the master configs
                if(UserDefaultsHelper.getInstance(context).forceDCFailure() &&
                        (!key.equals(ConfigCommon.configKeyForSubwayPOSMaster()) && !key.equals(ConfigCommon.configKeyForSubShopMaster()))) {

                    error = "simulated dc failure.";

                }
                // The "error" bundle key is what makeCurrentLocalConfigFromCloudForStore reads to
                // build its report text.
                if(error != null)
                {
                    bundle.putString("error", error.toString());
                    completion.setData(bundle);
                    failure.handleMessage(completion);
                    return;
                }
                else {
                    if(configFile != null) {
                        // On a token match nothing is downloaded, and the local entity is read by
                        // key; if none is stored, the code falls through to failure with
                        // "tokenMatch config is null".
                        if (tokenMatch) {
                            err = "tokenMatch ";
                            doUpdate = false;
                            configuration = ConfigCommon.configurationWithKey(key);
                        } else if(data != null) {

                            //setup config
                            long before = System.currentTimeMillis();
                            // The file's name, type and token from the cloud are saved together
                            // with the data; null is passed for the out-error.
                            configuration = ConfigCommon.updateLocalConfigurationWithKey(context, key, configFile.getName(), configFile.getType(), "Cloud", data, configFile.getToken(), null);
                            doUpdate = true;
                            err = "configData is not null ";

                            android.util.Log.d("configgg22", ""+(System.currentTimeMillis() - before));
                        }

                        if (configuration != null) {
                            success.callback(doUpdate, configuration);
                            return;
                        }
                    }
                    else {
                        bundle.putString("error", "configFile is null");
                        completion.setData(bundle);
                        failure.handleMessage(completion);
                        return;
                    }
                }
                // Reached when configFile exists but no entity was produced; for example, a token
                // match with no stored config gives "tokenMatch config is null".
                bundle.putString("error", err + "config is null");
                completion.setData(bundle);
                failure.handleMessage(completion);
            }
        });
    }

    //endregion

    //region DC stuff
    private Set<String> distCenterCodesForStore(Store someStore) {
        // Combines the primary code with the newline-separated other codes, and the set removes
        // duplicates: primary "A" with others "B\nA" gives {"A","B"}.
        Set<String> distCenterCodes = new HashSet<>();

        if(someStore.getDistCenterCode() != null) {
            distCenterCodes.add(someStore.getDistCenterCode());
        }
        if(someStore.getOtherDistCenterCodes() != null) {
            String[] others = someStore.getOtherDistCenterCodes().split("\n");
            for(int i = 0; i < others.length; i++) {
                distCenterCodes.add(others[i]);
            }
        }
        return distCenterCodes;
    }

    //endregion

    //region Cloud
    public void loadAppSettingsWithSuccess(Context context, final RestServiceClient.CompletionHandler success, final Handler.Callback failure) {
        // Public entry point that passes straight through to the cloud app-settings load.
        loadCloudAppSettingsWithSuccess(context, success, failure);
    }

    /**
     * On error, the error's localized message is wrapped in an Error with code -1, recorded and
     * logged, and failure is called with null. On success, the response is cast to AppSettings and
     * passed on with a null error.
     */
    private void loadCloudAppSettingsWithSuccess(Context context, final RestServiceClient.CompletionHandler success, final Handler.Callback failure) {
        SVCloudConfigService cloudConfigService = new SVCloudConfigService(context);
        cloudConfigService.loadAppSettingsWithCompletion(context, new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object response, Object _error) {
                if(_error != null) {
                    com.bridabex.goops.subventory.utilities.Error error = new com.bridabex.goops.subventory.utilities.Error();

                    error.code = -1;
                    error.description = ((Error) _error).getLocalizedMessage();

                    errors.add(error);
                    log.log("Failed to load AppSettings from cloud: %s", error.description);
                    if (failure != null) {
                        failure.handleMessage(null);
                    }
                }
                else {
                    if (success != null) {
                        success.callback((AppSettings) response, null);
                    }
                }
            }
        });
    }

    //endregion

    private SheetInfo helpSheetInfo() {
        // get all sub-sheets from workbook
        return SheetInfo.sheetInfoWithCode("ZY", "ZY_Help", new String[]{"*"}, null);
    }

    /**
     * Uses the "*" sub-sheet pattern so that all sub-sheets of the context help workbook are
     * requested.
     */
    private SheetInfo contextHelpSheetInfo() {
        // get all sub-sheets from workbook
        return SheetInfo.sheetInfoWithCode("ZY", "ZY_ContextHelp", new String[]{"*"}, null);
    }

    /**
     * Like the context help load: handler first gets the stored entity, then completion gets the
     * cloud result.
     */
    public void loadHelpConfigFromLocal(Context context, final Handler.Callback handler, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        loadSingleConfigWithSheetInfo(context, helpSheetInfo(), handler, completion);
    }

    /**
     * Two-phase load. handler is called at once with the stored entity, possibly null, in
     * message.obj. A cloud refresh then calls completion with (entity, changed, null) on success,
     * or with (null, false, Error -1 naming the sheet) on failure.
     */
    private void loadSingleConfigWithSheetInfo(final Context context, final SheetInfo sheetInfo, final Handler.Callback callback, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        final String key = ConfigCommon.configKeyFromSheetInfo(sheetInfo);
        final ConfigurationEntity configuration = ConfigCommon.configurationWithKey(key);
        Message message = new Message();
        message.obj = configuration;

        if(callback != null) {
            callback.handleMessage(message);
        }

        final Context fContext = context;
        makeCurrentLocalConfigFromCloudWithKey(context, key, configuration != null ? configuration.getUpdateToken() : null, new ConfigurationUpdateCallback() {
            @Override
            public void callback(Object... params) {
                boolean dataChanged = (boolean)params[0];
                ConfigurationEntity configuration = (ConfigurationEntity)params[1];
                completion.callback(configuration, dataChanged, null);
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Error error = new Error(-1, String.format(fContext.getString(R.string.can_t_load_config_for_s), sheetInfo.name));
                completion.callback(null, false, error);

                return false;
            }
        });
    }
    public void loadReleaseNotesConfigWithCompletion(Context context, final ConfigManager.LoadReleaseNotesConfigCallback completion) {
        // This handler ignores the stored entity, so only the cloud result reaches the caller.
        loadSingleConfigWithSheetInfo(context, releaseNotesSheetInfo(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        }, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... params) {
                // Unpacks the (entity, changed, error) triple built by
                // loadSingleConfigWithSheetInfo and passes it to the typed callback.
                ConfigurationEntity configuration = (ConfigurationEntity)params[0];
                boolean dataChanged = (boolean)params[1];
                Error err = (Error)params[2];
                completion.callback(configuration, dataChanged, err);
            }
        });
    }
    /**
     * Release notes sheet; "*" requests all of its sub-sheets.
     */
    private SheetInfo releaseNotesSheetInfo() {
        return SheetInfo.sheetInfoWithCode("ZY", "ZY_ReleaseNotesAndroid", new String[]{"*"}, null);
    }

    private SheetInfo localizableSheetInfo() {
        // get all sub-sheets from workbook
        return SheetInfo.sheetInfoWithCode("ZY", "ZY_LocalizableStrings", new String[]{"*"}, null);
    }

    /**
     * Loads the localizable strings sheet with the same two-phase flow;
     * loadLocalizableStringsConfigWithCompletion below does exactly the same.
     */
    public void loadLocalizableSheetWithCompletion(Context context, final Handler.Callback handler, final RestServiceClient.CompletionHandlerDynamicParams completion) {

        loadSingleConfigWithSheetInfo(context, localizableSheetInfo(), handler, completion);
    }

    /**
     * Same sheet and flow as loadLocalizableSheetWithCompletion.
     */
    public void loadLocalizableStringsConfigWithCompletion(Context context, final Handler.Callback handler, final RestServiceClient.CompletionHandlerDynamicParams completion) {
        loadSingleConfigWithSheetInfo(context, localizableSheetInfo(), handler, completion);
    }
    //endregion

}
