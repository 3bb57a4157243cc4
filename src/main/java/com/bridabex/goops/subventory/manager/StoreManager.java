package com.bridabex.goops.subventory.manager;

import android.content.Context;

import app.database.migration.RealmService;
import app.model.Report;
import app.model.Tenant2;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.utilities.AppPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class StoreManager {

    /**
     * Copies every stored Report into a new RealmList built with the plain constructor, which is
     * not managed by a Realm.
     */
    public static RealmList createStoreList() {
        RealmList<Report> realmList = new RealmList<Report>();
        List<Report> list = RealmService.getInstance().findAll(Report.class);
        realmList.addAll(list);
        return realmList;
    }

    public static Report findStore(String fieldName, String value) {
        return RealmService.getInstance().findFirstByStringField(fieldName, value, Report.class);
    }

    public static Store findStore(String number) {
        return com.bridabex.goops.subventory.realm.RealmService.getInstance().find("number", number, Store.class);
    }

    public static Store storeById(int id) {
        return com.bridabex.goops.subventory.realm.RealmService.getInstance().find("id", id, Store.class);
    }

    /**
     * The store whose id is cached as the current one; null when none is.
     */
    public static Store currentStore(Context context) {
        return storeById(AppPreferences.getInstance(context).getCachedCurrentStoreId());
    }

    /**
     * True when the config loader stored an alternate DC or SubShop code for the store; false
     * for a null store.
     */
    public static boolean altConfigUsedForStore(Store store) {
        return store != null && (store.getAltDCCode() != null || store.getAltSubShopCode() != null);
    }

    /**
     * The store's number as shown to the user: the demo label for the demo store, the number for a
     * signed-on user, and empty otherwise (as currentStoreNumberForDisplay does for the current store).
     */
    public static String storeNumberForDisplay(Context context, Store store) {
        if (store == null) {
            return "";
        } else if ("99999".equalsIgnoreCase(store.getNumber())) {
            return context.getString(com.bridabex.goops.R.string.demo_mode);
        } else if (com.bridabex.goops.subventory.utilities.UserDefaultsHelper.getInstance(context).isSignedOn()) {
            return store.getNumber() != null ? store.getNumber() : "";
        }
        return "";
    }

    /** The demo store is the one numbered StoreManager2.DemoModeStoreNumber. */
    public static boolean isDemoStore(Store store) {
        return StoreManager2.DemoModeStoreNumber.equalsIgnoreCase(store.getNumber());
    }

    public static RealmResults<Store> allStoresWithRealm(Realm realm) {
        return realm.where(Store.class).findAll();
    }

    /**
     * The store's settings; a store without any first gets new ones with their default values.
     */
    public static StoreSettings assignDefaultStoreSettingsToStore(final Store store) {
        if (store.getStoreSettings() == null) {
            com.bridabex.goops.subventory.realm.RealmService.getInstance().update(new com.bridabex.goops.subventory.realm.RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    StoreSettings settings = com.bridabex.goops.subventory.realm.RealmService.getInstance().createObject(StoreSettings.class, UUID.randomUUID().toString().hashCode());
                    settings.setStore(store);
                    store.setStoreSettings(settings);
                }
            });
        }
        return store.getStoreSettings();
    }
    /**
     * The store with the given number in the tenant; with no tenant, among the stores that have
     * none (as StoreManager2.queryStoreByNumber does for its stores).
     */
    public static Store findStoreWithTenant(Tenant2 tenant, String number) {
        return storesInTenant(tenant).equalTo("number", number).findFirst();
    }

    public static List<Store> allStoresForTenant(Tenant2 tenant) {
        return storesInTenant(tenant).findAll();
    }

    private static RealmQuery<Store> storesInTenant(Tenant2 tenant) {
        RealmQuery<Store> query = com.bridabex.goops.subventory.realm.RealmService.getmRealm().where(Store.class);
        return tenant != null ? query.equalTo("tenant.id", tenant.getId()) : query.isNull("tenant");
    }

    /**
     * A new store with the number in the tenant, read again by id after its transaction (as
     * StoreManager2.createStore does).
     */
    public static Store createStore(final Tenant2 tenant, final String number) {
        final int id = UUID.randomUUID().toString().hashCode();
        com.bridabex.goops.subventory.realm.RealmService.getInstance().update(new com.bridabex.goops.subventory.realm.RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                Store store = com.bridabex.goops.subventory.realm.RealmService.getInstance().createObject(Store.class, id);
                store.setTenant(tenant);
                store.setNumber(number);
            }
        });
        return storeById(id);
    }

    /**
     * The generic base unit name of each SubShop UOM type for the store's UOM system, as
     * StoreManager2.getUomMap gives it: gram, milliliter and each for "Metric" in any case,
     * otherwise ounce, fluid ounce and each.
     */
    public static Map<String, String> subShopGenericUOMNameLookupForStore(Store store) {
        Map<String, String> map = new HashMap<>();
        boolean metric = ProductManager.uomSystemForStore(store).equalsIgnoreCase("Metric");
        map.put(StoreManager2.SubShopUOMTypeWeight, metric ? StoreManager2.GenericUOMBaseMetricWeight : StoreManager2.GenericUOMBaseUSWeight);
        map.put(StoreManager2.SubShopUOMTypeVolume, metric ? StoreManager2.GenericUOMBaseMetricVolume : StoreManager2.GenericUOMBaseUSVolume);
        map.put(StoreManager2.SubShopUOMTypeUnit, StoreManager2.GenericUOMBaseUnit);
        return map;
    }
}
