/*
 * StoreManager2 keeps static helpers that create, look up and select stores stored in Realm,
 * scoped by the tenant id saved in AppPreferences; with no saved tenant id, the lookups cover only
 * stores that have no tenant. Selecting a store writes it onto the one settings record keyed
 * DEFAULT and copies its id, number and serialized form into preferences, and getCurrentStore
 * reads the store back through that cached id. becomeCurrentStoreWithView runs the login chain
 * through MultiResultCallback steps: data migration, then a settings load on a worker thread, then
 * an optional settings download, then a configuration check, a licensing check, a store error
 * dialog and finally applyCurrentStore. Across these thread and callback hops, the code passes the
 * store's int id and fetches the store again with findStoreById. The file also holds the POS type
 * and option helpers and simple bit flag holders.
 */
package com.bridabex.goops.subventory.manager;

import app.analytics.LoginManager;
import app.configcheck.ConfigurationManager2;
import app.configcheck.StoreConfigUpdateChecker;
import app.database.migration.RealmService;
import app.database.migration.RealmWorkerThread;
import app.model.KeyedEntity;
import app.model.Store2;
import app.model.Tenant2;
import app.model.TimedRecord;
import store.groups.StoreGroup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bridabex.goops.StringResources2;
import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.entity.StoreGoOps;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.utilities.AlertDialogHelper;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.Logger2;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.utilities.Utilities;
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public abstract class StoreManager2 {
    /**
     * Key of the single KeyedEntity that getOrCreateSettings finds or creates; setCurrentStore and
     * removeCurrentStore keep the current store on that record.
     */
    static final String DefaultSettingsKey = "DEFAULT";

    /**
     * The number assigned to the demo store.
    */
    public static final String DemoModeStoreNumber = "99999";

    //Generic UOM unit/measurements
    static final String SubShopUOMTypeWeight = "w";
    static final String SubShopUOMTypeVolume = "l";
    static final String SubShopUOMTypeUnit = "c";

    /**
     * getUomMap maps the type codes w, l and c to these base unit names: the metric set when the
     * country code is "Metric", the US set otherwise, and "each" for c in both.
     */
    static final String GenericUOMBaseMetricWeight = "gram";
    static final String GenericUOMBaseMetricVolume = "milliliter";
    static final String GenericUOMBaseUnit = "each";
    static final String GenericUOMBaseUSWeight = "ounce";
    static final String GenericUOMBaseUSVolume ="fluid ounce";

    /**
     * Equality compares the int masks when both sides are ConfigFlags; for any other object it
     * falls back to the inherited Object identity check.
     */
    public static class ConfigFlags extends BitFlags {

        public ConfigFlags(int value) {
            flags = value;
        }

        /**
         * Two separate instances with the same mask are equal here, e.g. new
         * ConfigFlags(1).equals(NoPOSConfiguration) is true.
         */
        public boolean equals(Object compare) {
            if(compare instanceof ConfigFlags) {
                return flags == ((ConfigFlags)compare).flags;
            }
            return super.equals(compare);
        }

        //Constants
        public final static ConfigFlags None = new ConfigFlags(0);
        /**
         * None holds no bits, so hasFlag on it returns false for every argument.
         */
        public final static ConfigFlags NoPOSConfiguration = new ConfigFlags(1);

    }

    /**
     * Holds a public int bit mask that starts at zero, with checks and additions done by bitwise
     * AND and OR.
     */
    public abstract static class BitFlags {
        public int flags = 0;

        /**
         * True when any bit of the argument is set in flags, e.g. flags 5 (binary 101) gives
         * hasFlag(4) true and hasFlag(2) false; hasFlag(0) is always false.
         */
        public boolean hasFlag(int flag) {
            return (flag & flags) != 0;
        }

        /**
         * ORs the bits in, so adding a flag that is already set leaves flags unchanged.
         */
        public void addFlag(int flag) {
            flags = flag | flags;
        }
    }

    /**
     * Identifies a store by its number plus tenant key, where either part may be null.
     */
    public static class StoreKey {
        public String number;
        public String tenantKey;

        public StoreKey() {

        }

        public StoreKey(String number,String tenantKey) {
            this.number = number;
            this.tenantKey = tenantKey;
        }

        /**
         * tenantKey stays null for a store with no tenant, which matches the tenantless stores
         * used by the lookups below.
         */
        public StoreKey(Store2 store) {
            this.number = store.fetchCode();
            this.tenantKey = (store.fetchTenant() != null) ? store.fetchTenant().getKey() : null;
        }

        /**
         * Each part matches case-insensitively, and a null part matches only null, so ("12a",
         * null) equals ("12A", null) but not ("12A", "t").
         */
        public boolean equals(Object obj) {
            if(obj instanceof StoreKey) {
                boolean numberSame = (number == null) ? ((StoreKey)obj).number == null : number.equalsIgnoreCase(((StoreKey)obj).number);
                boolean tenantKeySame = (tenantKey == null) ? ((StoreKey)obj).tenantKey == null : tenantKey.equalsIgnoreCase(((StoreKey)obj).tenantKey);
                return numberSame && tenantKeySame;
            }
            return false;
        }

        public int hashCode() {
            int result = 17;
            // Case is folded through upper and then lower case in Locale.ROOT, so keys that differ
            // only in letter case, such as "ab12" and "AB12", both hash from "ab12" and stay
            // consistent with equals.
            result = 37*result + (number != null ? number.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() : 0);
            result = 37*result + (tenantKey != null ? tenantKey.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode() : 0);
            return result;
        }

        public String toString() {
            return "number: " + ((number != null) ? number : "null") + " tenant: " + ((tenantKey != null) ? tenantKey : "null");
        }
    }

    //Public Methods
    public static Store2 createStore(final Tenant2 tenant,final String number,final String name) {
        // The new store's int id is the hashCode of a random UUID string.
        final int id = UUID.randomUUID().toString().hashCode();
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Store2 store = RealmService.getInstance().createObjectWithRetry(Store2.class,id);
                store.setTenant(tenant);
                store.setCode(number);
                store.setBody(name);
            }
        });
        // The store is read again by id after the transaction, and getOrCreateConfig then attaches
        // a TimedRecord before the store is returned.
        Store2 store = findStoreById(id);
        getOrCreateConfig(store);
        return store;
    }

    public static Store2 findStoreByNumber(String number) {
        // Uses the saved tenant id; a null id means only stores without a tenant are searched.
        Integer tenantId = AppPreferences.getInstance(SubWayApplication.getAppContext()).getTenantId();
        return findStoreInTenant(number, tenantId);
    }

    public static Store2 findStoreInTenant(String storeNumber, Integer tenantId) {
        Store2 store = null;
        // When a tenant id is given but no tenant has it, the result is null; the search does not
        // fall back to tenantless stores.
        if(tenantId == null) {
            store = StoreManager2.queryStoreByNumber(null,storeNumber);
        } else {
            Tenant2 tenant = TenantManager.Companion.findTenant(tenantId);
            if(tenant != null) {
                store = StoreManager2.queryStoreByNumber(tenant,storeNumber);
            }
        }
        return store;
    }

    public static RealmResults<Store2> queryStoresByConfigDate(Realm realm) {
        return realm.where(Store2.class)
                .isNotNull("configDate")
                .findAll();
    }

    /**
     * Authorized stores among the current tenant's members, or authorized tenantless stores.
     * getCurrentTenant also returns null when a saved tenant id matches no tenant, so that case
     * lands in the tenantless branch too.
     */
    public static RealmResults queryAuthorizedStores() {
        Tenant2 tenant = getCurrentTenant();
        if(tenant != null) {
            return tenant.getMembers()
                    .where()
                    .equalTo("authorized",true)
                    .findAll();
        } else {
            // The query runs on the calling thread's Realm, so its results belong to that thread.
            Realm factory = RealmService.getThreadRealm();
            return factory.where(Store2.class)
                    .equalTo("authorized", true)
                    .isNull("tenant")
                    .findAll();
        }
    }

    public static List<Store2> getSortedAuthorizedStores() {
        RealmResults stores = queryAuthorizedStores();
        // Copies the results into a plain list before sorting. StoreNameComparator orders by store
        // code, comparing digit runs by length and then digit by digit, and other runs
        // case-insensitively, so "9" sorts before "10" and "A2" before "a10".
        List list = new ArrayList(stores);
        Collections.sort(list,new StoreNameComparator());
        return list;
    }

    /**
     * Unlike queryAuthorizedStores, this list is not filtered on "authorized"; a null tenant gives
     * every tenantless store.
     */
    public static List getStoresForTenant(Tenant2 tenant) {
        if(tenant != null) {
            return tenant.getMembers();
        } else {
            Realm factory = RealmService.getThreadRealm();
            return factory.where(Store2.class)
                    .isNull("tenant")
                    .findAll();
        }
    }

    public static RealmResults<Store2> queryAllStores(Realm realm) {
        return realm.where(Store2.class)
                   .findAll();
    }

    /**
     * Clears the store on the settings record inside a transaction, then clears the stored number
     * in both preference stores, resets the current tenant and clears the application's current
     * store numbers.
     */
    public static void removeCurrentStore(Context context) {
        AppLogger.logMessage("Removing current store");
        // The settings record is fetched, and created if absent, before this batch starts, and
        // captured as final for the anonymous transaction.
        final KeyedEntity settings = getOrCreateSettings();
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                settings.setStore(null);
            }
        });
        AppPreferences.getInstance(context).setStoreNumber(null);
        AppSharedPreferences.Companion.getInstance(context).setCurrentStore(null);
        TenantManager.Companion.resetCurrentTenant(context);
        SubWayApplication.setCurrentStoreNumbers(null,null);
    }

    /**
     * store must be non-null because its code and id are read below. The settings record is
     * updated first, and the preference copies are written after it.
     */
    public static void setCurrentStore(Context context,final Store2 store) {
        final KeyedEntity settings = getOrCreateSettings();
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                settings.setStore(store);
            }
        });

        // The Crashlytics user id is set to the store number only outside debug mode.
        if(!SubWayApplication.isDebugMode) {
            //Add userid to Crashlytics
            FirebaseCrashlytics.getInstance().setUserId(store.fetchCode());
        }

        //Setup Preferences
        AppPreferences.getInstance(context).setDemoMode(isDemoStore(store));
        // getCurrentStore reads this cached id back, so it must be written for the selection to be
        // found again.
        AppPreferences.getInstance(context).setCachedCurrentStoreId(context, store.fetchId());
        AppPreferences.getInstance(context).setStoreNumber(store.fetchCode());
        AppSharedPreferences.Companion.getInstance(context).setCurrentStore(Utilities.Companion.serializeStore(new StoreGoOps(store)));
    }

    public static Store2 getCurrentStore(Context context) {
        // getCachedCurrentStoreId returns -1 when no id is saved, and findStoreById(-1) finds no
        // store.
        Integer currentStoreId = AppPreferences.getInstance(context).getCachedCurrentStoreId();
        return StoreManager2.findStoreById(currentStoreId);
    }

    /**
     * Returns the first Store2 whose int field "id" equals the argument. The callbacks in this
     * file use it to fetch the store again after every hop.
     */
    public static Store2 findStoreById(int id) {
        return RealmService.getInstance().findFirstByIntField("id",id,Store2.class);
    }

    /**
     * Returns "" for a null store, the localized demo_mode text for the demo store, the store
     * number when a user is signed in, and "" otherwise.
     */
    public static String getStoreDisplayName(Context context,Store2 store) {
        String value = "";
        if(store != null) {
            if(isDemoStore(store)) {
                value = context.getString(StringResources2.demo_mode);
            } else if(AppPreferences.getInstance(context).isUserSignedIn()) {
                value = store.fetchCode();
            }
        }
        return value;
    }

    public static String getCurrentStoreName(Context context) {
        Store2 store = getCurrentStore(context);
        return getStoreDisplayName(context,store);
    }

    /**
     * Matches the "number" field exactly through Realm's equalTo, which compares case-sensitively
     * by default, unlike StoreKey; the search covers the tenant's members, or only tenantless
     * stores when tenant is null.
     */
    public static Store2 queryStoreByNumber(Tenant2 tenant,String number) {
        Store2 store = null;
        if(tenant != null) {
            store = (Store2) tenant.getMembers()
                    .where()
                    .equalTo("number", number)
                    .findFirst();
        } else {
            Realm factory = RealmService.getThreadRealm();
            store = factory.where(Store2.class)
                    .equalTo("number", number)
                    .isNull("tenant")
                    .findFirst();
        }
        return store;
    }

    /**
     * The country code is compared case-insensitively with "Metric".
     */
    public static Map getUomMap(Store2 store) {
        String countryLabel = ProductStockHelper.getCountryCode(store);
        Map<String,String> map = new HashMap<>();
        // For example, "metric" gives w→gram, l→milliliter and c→each, and any other code gives
        // w→ounce, l→fluid ounce and c→each.
        if(countryLabel.equalsIgnoreCase("Metric")) {
            map.put(SubShopUOMTypeWeight, GenericUOMBaseMetricWeight);
            map.put(SubShopUOMTypeVolume, GenericUOMBaseMetricVolume);
            map.put(SubShopUOMTypeUnit, GenericUOMBaseUnit);
        } else {
            map.put(SubShopUOMTypeWeight, GenericUOMBaseUSWeight);
            map.put(SubShopUOMTypeVolume, GenericUOMBaseUSVolume);
            map.put(SubShopUOMTypeUnit, GenericUOMBaseUnit);
        }
        return map;
    }

    /**
     * Compares the store code case-insensitively with "99999"; store and its code must be
     * non-null.
     */
    public static Boolean isDemoStore(Store2 store) {
        return store.fetchCode().equalsIgnoreCase(DemoModeStoreNumber);
    }

    /**
     * Creates a TimedRecord with an empty code only when the store has none, links it both ways,
     * and leaves an existing record untouched, so repeated calls are harmless.
     */
    public static TimedRecord getOrCreateConfig(final Store2 store) {
        if(store.fetchTimedRecord() == null) {
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    int id = UUID.randomUUID().toString().hashCode();
                    TimedRecord config = RealmService.getInstance().createObjectWithRetry(TimedRecord.class,id);
                    config.setCode("");
                    // The owner link is set to a managed object: if the passed store is unmanaged,
                    // the managed copy with the same id is looked up instead.
                    config.setOwner((store.isManaged()) ? store : findStoreById(store.fetchId()));
                    store.setTimedRecord(config);
                }
            });
        }
        // Read after the batch, so a record created just above is returned.
        return store.fetchTimedRecord();
    }

    public static boolean hasStoreError(Store2 store) {
        if(store != null) {
            // A store on an alternate dist center or SubShop config counts as an error, as
            // StoreManager.altConfigUsedForStore judges a store-layer store. A null store never has
            // one.
            return (((store.getAltDCCode() != null) || (store.getAltSubShopCode() != null)));
        }
        return false;
    }

    //Non-public Methods
    static void setCurrentStoreQuietly(Context context,Store2 store) {
        // Runs applyCurrentStore, which stores the selection and then calls
        // PluralsManager.clearPlurals.
        applyCurrentStore(context,store);
    }

    /**
     * The callback gets one null argument, either at once or after the error dialog's OK button.
     */
    static void reportStoreError(FragmentActivity context,Store2 store,MultiResultCallback callback) {
        showStoreError(context, store, callback);
    }

    static void loadStoreSettings(Context context,Store2 store,MultiResultCallback callback) {
        loadStoreSettingsAsync(context, store, callback);
    }

    /**
     * Reports (changed, error) to callback. A store the checker already flags as needing an update
     * goes straight to confirmStoreChange; otherwise the asynchronous check decides, reporting
     * (false, error) on error and (false, null) when nothing is needed.
     */
    private static void prepareStore(FragmentActivity activity,Store2 store,MultiResultCallback callback) {
        if(StoreConfigUpdateChecker.isNeedsUpdate(store) == true) {
            confirmStoreChange(activity, store, callback);
        } else {
            final int storeId = store.fetchId();
            StoreConfigUpdateChecker.checkStoreNeedsUpdateWithActivity(activity, activity, store, new StoreConfigUpdateChecker.ConfigCheckCallback() {
                @Override
                public void onComplete(boolean needsUpdate,ServiceException error) {
                    if(error != null) {
                        callback.onResults(false,error);
                    } else if(needsUpdate) {
                        // The store is fetched again by its captured id inside the callback rather
                        // than reusing the object passed in.
                        Store2 store = StoreManager2.findStoreById(storeId);
                        confirmStoreChangeWithView(activity,store,callback);
                    } else {
                        callback.onResults(false,null);
                    }
                }
            });
        }
    }

    static void ensureLicensedWithView(final FragmentActivity activity,final Store2 store,final MultiResultCallback callback) {
        ensureLicensed(activity,store,callback);
    }

    static void confirmStoreChangeWithView(final FragmentActivity activity,final Store2 store,final MultiResultCallback callback) {
        confirmStoreChange(activity, store, callback);
    }

    //Private Methods
    private static Tenant2 getCurrentTenant() {
        // Null when no tenant id is saved or no tenant matches it.
        Integer tenantId = AppPreferences.getInstance(SubWayApplication.getAppContext()).getTenantId();
        return (tenantId != null) ? TenantManager.Companion.findTenant(tenantId) : null;
    }

    /**
     * A null store or one with no alternate code skips the dialog and calls back at once on the
     * calling thread. Otherwise the dialog is built on the UI thread, and the callback waits for
     * OK.
     */
    private static void showStoreError(FragmentActivity context, final Store2 store, MultiResultCallback callback) {
        if(hasStoreError(store) == true) {
            final FragmentActivity activity = context;
            final int storeId = store.fetchId();
            context.runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          Store2 store = findStoreById(storeId);
                                          // dc_error is filled with the store code, store.o0() and
                                          // the store code again, in that order.
                                          String errorMessage = String.format(activity.getString(StringResources2.dc_error),store.fetchCode(),store.o0(),store.fetchCode());
                                          AlertDialogHelper.INSTANCE.showConfirmDialog(activity,
                                                                               activity.getString(StringResources2.str_error),
                                                                               errorMessage,
                                                                               null,
                                                                               activity.getString(StringResources2.ok),
                                                                               new Handler.Callback() {
                                                                                   @Override
                                                                                   public boolean handleMessage(Message msg) {
                                                                                       // The callback gets a single null; returning false
                                                                                       // leaves the message unhandled by this callback.
                                                                                       callback.onResults(null);
                                                                                       return false;
                                                                                   }
                                                                               });
                                      }
                                  });
        } else {
            callback.onResults(null);
        }
    }

    /**
     * setCurrentStore runs before clearPlurals.
     */
    private static void applyCurrentStore(Context context,Store2 store) {
        setCurrentStore(context,store);
        PluralsManager.clearPlurals();
    }

    /**
     * Saves updatedAt before calling ConfigurationManager2.updateConfiguration. The first handler
     * reports (changed, null) from a comparison with the value read afterwards, and the second
     * handler reports (false, null). For example, the same non-null date before and after gives
     * false, and a null date before gives true.
     */
    private static void confirmStoreChange(final FragmentActivity context,final Store2 store,final MultiResultCallback callback) {
        final Date  configDate = store.fetchUpdatedAt();
        ConfigurationManager2 configurationManager = new ConfigurationManager2(context);
        final int storeId = store.fetchId();
        // Every store group is passed, together with the literal 0.
        configurationManager.updateConfiguration(context,store, new StoreGroup(StoreGroup.all), 0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Store2 updatedStore = findStoreById(storeId);
                // changed is true when either date is null or the two dates are not equal.
                boolean changed = ((configDate == null) || (updatedStore.fetchUpdatedAt() == null) || (!configDate.equals(updatedStore.fetchUpdatedAt())));
                callback.onResults(changed,null);
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                callback.onResults(false,null);
                return false;
            }
        });
    }

    /**
     * Reports (localSettingsMissing, productsMissing, error) to callback from a worker thread.
     * getOrCreateConfig may create the store's TimedRecord as a side effect.
     */
    private static void loadStoreSettingsAsync(final Context context,Store2 store,final MultiResultCallback callback) {
        // Both dates and the id are read on the calling thread; only these plain values cross into
        // the worker, which fetches the store again.
        final Date configDate = AccountManager.getOrCreateAccount(store).getUpdatedDate();
        Date dueDate = getOrCreateConfig(store).getDueDate();
        final int storeId = store.fetchId();
        new RealmWorkerThread("loadSettingsForStore") {
            @Override
            public void performWork() {
                //Load settings on background thread
                Store2 store = findStoreById(storeId);
                SettingsHelper.loadSettingsForDates(context,
                                                    store,
                                                    configDate,
                                                    dueDate,
                                                    new StoreGroup(StoreGroup.all),
                                                    new MultiResultCallback() {
                    @Override
                    public void onResults(Object... p) {
                        Object error = p[2];
                        int localSettingsStatus = (Integer)p[0];
                        int productsStatus = (Integer)p[1];

                        AppPreferences appPrefs = AppPreferences.getInstance(context);
                        // A part counts as missing only when its status is
                        // LOAD_SETTINGS_STATUS_NOT_AVAILABLE and the matching preference also says
                        // it is missing; that status with the preference false gives false.
                        boolean localSettingsMissing = ((localSettingsStatus == SettingsHelper.LOAD_SETTINGS_STATUS_NOT_AVAILABLE) && appPrefs.isLocalSettingsMissing());
                        boolean productsMissing = ((productsStatus == SettingsHelper.LOAD_SETTINGS_STATUS_NOT_AVAILABLE) && appPrefs.isRemoteSettingsMissing());
                        callback.onResults(localSettingsMissing,productsMissing,error);
                    }
                });
            }
        }.start();
    }

    /**
     * Finds the record keyed DEFAULT, or creates one with a new UUID-hash id inside a transaction.
     */
    private static KeyedEntity getOrCreateSettings() {
        KeyedEntity settings = SettingsHelper.findSettingsByKey(DefaultSettingsKey);
        final int id = (settings == null) ? UUID.randomUUID().toString().hashCode() : settings.fetchId();
        if(settings == null) {
            Logger2.verbose("Creating Settings...");
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    KeyedEntity settings = RealmService.getInstance().createObjectWithRetry(KeyedEntity.class, id);
                    settings.setKey(DefaultSettingsKey);
                }
            });
        }
        // Both branches return the record found by id, so a newly created one comes back the same
        // way as an existing one.
        return RealmService.getInstance().findFirstByIntField("id",id,KeyedEntity.class);
    }

    /**
     * Runs prepareStore first. If the store still has no updatedAt and the LicensingInfo check is
     * true, it reports (false, error) without selecting the store. Otherwise it shows any store
     * error, applies the store and reports (true, error), where error is p[1] from prepareStore.
     */
    private static void ensureLicensed(final FragmentActivity activity, final Store2 store, final MultiResultCallback callback) {
        final int storeId = store.fetchId();
        prepareStore(activity, store, new MultiResultCallback() {
            @Override
            public void onResults(Object... p) {
                final Store2 updatedStore = findStoreById(storeId);
                final Object obj = p[1];
                if(updatedStore.fetchUpdatedAt() == null && LicensingInfo.Companion.hasBridaBexModels()){
                    callback.onResults(false,obj);
                    return;
                }
                // The store is applied only after the error dialog, when one is shown, has been
                // dismissed.
                reportStoreError(activity, updatedStore, new MultiResultCallback() {
                    @Override
                    public void onResults(Object... p) {
                        Store2 reloadedStore = findStoreById(storeId);
                        setCurrentStoreQuietly(activity, reloadedStore);
                        callback.onResults(true,obj);
                    }
                });
            }
        });
    }

    /**
     * store must be non-null. The login step moves to SavingStoreConfiguration before migration
     * and to VerifyingSettings after it.
     */
    public static void becomeCurrentStoreWithView(final FragmentActivity activity, Store2 store, final MultiResultCallback callback) {
        AppLogger.logMessage("becomeCurrentStoreWithView: store: " + store.fetchCode());
        final int storeId = store.fetchId();
        LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.SavingStoreConfiguration);
        RealmService.migrateData(activity, new RealmService.CompletionCallback() {
            @Override
            public void onComplete() {
                LoginManager.getSharedInstance().setCurrentStep(LoginManager.LoginStep.VerifyingSettings);
                // Sets the verifying-settings preference to false before the settings load starts.
                AppPreferences.getInstance(activity).setVerifyingSettings(false);
                Store2 store = findStoreById(storeId);
                loadStoreSettings(activity, store, new MultiResultCallback() {
                    @Override
                    public void onResults(Object... p) {
                        final boolean localSettingsMissing = (Boolean)p[0];
                        final boolean productsMissing = (Boolean)p[1];
                        // If either part is missing, the settings are queried and saved on a new
                        // worker thread before the licensing check; otherwise the licensing check
                        // runs directly.
                        if(localSettingsMissing || productsMissing) {
                            new RealmWorkerThread("becomeCurrentStoreWithView") {
                                @Override
                                public void performWork() {
                                    Store2 store = StoreManager2.findStoreById(storeId);
                                    SettingsHelper.queryAndSaveSettingsWithStore(activity,store,localSettingsMissing,productsMissing,new StoreGroup(StoreGroup.all),true,false,false,new MultiResultCallback() {
                                        @Override
                                        public void onResults(Object... p) {
                                            final Store2 updatedStore = findStoreById(storeId);
                                            StoreManager2.ensureLicensedWithView(activity, updatedStore, new MultiResultCallback() {
                                                @Override
                                                public void onResults(Object... p) {
                                                    Store2 currentStore = findStoreById(storeId);
                                                    // On both paths the final callback receives (true,
                                                    // null), whatever ensureLicensedWithView reported.
                                                    callback.onResults(true,null);
                                                }
                                            });
                                        }
                                    });
                                }
                            }.start();
                        } else {
                            StoreManager2.ensureLicensedWithView(activity, findStoreById(storeId), new MultiResultCallback() {
                                @Override
                                public void onResults(Object... p) {
                                    callback.onResults(true,null);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Each constant carries an int code that getLabel switches on: 0 through 3 in declaration
     * order.
     */
    public enum PosType {
        SubwayPOS(0),
        SubShop2000(1),
        XpientPOS(2),
        Other(3);

        public final static String SubwayPOSString = "SubwayPOS";
        public final static String SubShop2000String = "Subshop2000";
        public final static String SubShop2000AltString = "SubShop/2000";
        public final static String XPIENT_POS_STRING = "XPIENT";
        private int code = 0;

        PosType(int code) {
            this.code = code;
        }

        /**
         * context is used only for Other's localized text. The first two labels carry the
         * registered and trademark signs, and XPIENT is returned as is.
         */
        String getLabel(Context context) {
            switch(code) {
                case 0:
                    return SubwayPOSString + "\u00ae";
                case 1:
                    return "SubShop/2000\u2122";
                case 2:
                    return StoreManager2.PosType.XPIENT_POS_STRING;
                default:
                    return context.getString(StringResources2.other);
            }
        }

        public boolean isNotSubShop2000() {
            return this != SubShop2000;
        }

        /**
         * Matches exactly and case-sensitively, and both SubShop2000 spellings give SubShop2000.
         * Any unknown text gives Other, and a null label throws NullPointerException from the
         * String switch.
         */
        public static PosType fromString(String label) {
            switch(label)
            {
                case SubwayPOSString:
                    return PosType.SubwayPOS;
                case SubShop2000String:
                case SubShop2000AltString:
                    return PosType.SubShop2000;
                case XPIENT_POS_STRING:
                    return PosType.XpientPOS;
                default:
                    return PosType.Other;
            }
        }
    }

    /**
     * Pairs a stored name, one of the PosType strings, with its display label.
     */
    public static class PosOption {
        public String name;
        public String label;

        public static PosOption createPosOption(String name,String label) {
            PosOption option = new PosOption();
            option.name = name;
            option.label = label;
            return option;
        }

        /**
         * Linear search that returns the first option whose name equals the argument exactly, or
         * null; every option in the list must have a non-null name.
         */
        public static PosOption findPosOptionByName(List<PosOption> options,String name) {
            for(PosOption current : options) {
                if(current.name.equals(name)) {
                    return current;
                }
            }
            return null;
        }

    }

    /**
     * Three options in the order SubShop2000, SubwayPOS, XPIENT, with Other never offered. Each
     * name is a PosType string, so fromString maps a chosen name back, e.g. "Subshop2000" to
     * SubShop2000.
     */
    static public PosOption[] getPosOptions(Context context) {
        PosOption[] options = new PosOption[]{PosOption.createPosOption(PosType.SubShop2000String, PosType.SubShop2000.getLabel(context)),
                PosOption.createPosOption(PosType.SubwayPOSString, PosType.SubwayPOS.getLabel(context)),
                PosOption.createPosOption(PosType.XPIENT_POS_STRING, PosType.XpientPOS.getLabel(context))};
        return options;
    }
}
