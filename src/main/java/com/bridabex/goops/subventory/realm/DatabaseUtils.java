/*
 * Detects and repairs a local database made of a default (central) Realm plus one Realm per store.
 * checkDatabaseHealth reads store keys from the default Realm and opens each store's Realm. It
 * reports whether any holds duplicate stores and adds the keys found in non-empty store Realms to
 * the static storesToDelete set. runFirstAid then deletes those store Realm files, empties the
 * default Realm, resets the saved store ids, clears the set and requests sign out, so the health
 * check must run first for any store file to be removed.
 */
package com.bridabex.goops.subventory.realm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.AccountDistCenter;
import com.bridabex.goops.subventory.realm.pojos.AccountDistCenterCutoff;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.POSDistributor;
import com.bridabex.goops.subventory.realm.pojos.POSInfo;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductAltInfo;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;
import com.bridabex.goops.subventory.realm.pojos.ScheduledEvent;
import com.bridabex.goops.subventory.realm.pojos.Settings;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.realm.pojos.Vendor;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DatabaseUtils {

    /**
     * Shared between checkDatabaseHealth, which only adds to it, and cleanDatabase, which deletes
     * the listed files and then replaces it. Keys are deduplicated through StoreKey's equals and
     * hashCode.
     */
    private static HashSet<StoreManager2.StoreKey> storesToDelete = new HashSet<>();

    /**
     * Delete the store DBs collected by the health check and the central DB
     */
    public static void runFirstAid() {
        // delete all Realms
        cleanDatabase(storesToDelete);
    }

    /**
     * Method to check if default Realm and all created stores Realms contain duplicates
     */
    public static boolean checkDatabaseHealth(Context applicationContext) {
        // Once one store Realm has shown duplicates, the short-circuit skips the duplicate check
        // for later ones, but their store keys are still collected. For example, with store Realm
        // A holding a duplicate and B not, result turns true at A, and both A's and B's keys are
        // added.
        boolean result = false;
        Realm superCareRealm = Realm.getDefaultInstance();
        List<StoreManager2.StoreKey> storeIdList = getStoreIdsFromRealm(superCareRealm);
        for (StoreManager2.StoreKey storeId : storeIdList) {
            // Each store Realm is closed after its check, empty or not, because Realm.deleteRealm
            // in cleanDatabase refuses to delete a Realm that still has open instances.
            Realm storeRealm = Realm.getInstance(RealmService.initConfigurationPerStore(applicationContext, storeId));
            if (!DatabaseUtils.isDatabaseEmpty(storeRealm)) {
                if (result || DatabaseUtils.checkIfDatabaseHasDuplicates(storeRealm)) {
                    result = true;
                }
                RealmResults<Store> storeRealmResults = StoreManager.allStoresWithRealm(storeRealm);
                // Collects the keys of the stores held inside this store Realm, not the key used
                // to open it.
                storesToDelete.addAll(DatabaseUtils.getUniqueStoreNumbers(storeRealmResults));
            }
            storeRealm.close();
        }
        superCareRealm.close();
        return result;
    }

    /**
     * Remove all object related to single store number.
     */
    private void removeStoreData(Realm uiThreadRealm, Store store) {
        // Deletes the listed classes' objects whose store.id matches, then sweeps objects whose
        // parent link is null. Realm nulls links to deleted objects, so each orphan query follows
        // the deletion that empties its link, such as POSDistributor after POSInfo. The sweeps
        // remove any orphan of those classes, not only this store's. The method must run inside a
        // write transaction, and store.getAccount() must be non-null.
        uiThreadRealm.where(Product.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(Vendor.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(Location.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();

        uiThreadRealm.where(ScannedBarcode.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(ScheduledEvent.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(Settings.class).equalTo("currentStore.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(StoreConfiguration.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(StoreDCEntity.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(StoreDistCenter.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(StoreSettings.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(POSInfo.class).equalTo("store.id", store.getId()).findAll().deleteAllFromRealm();

        uiThreadRealm.where(POSDistributor.class).isNull("posInfo").findAll().deleteAllFromRealm();
        uiThreadRealm.where(ProductAltInfo.class).isNull("product").findAll().deleteAllFromRealm();
        uiThreadRealm.where(DistCenter.class).isNull("storeDistCenter").findAll().deleteAllFromRealm();
        uiThreadRealm.where(DistCenterItem.class).isNull("distCenter").findAll().deleteAllFromRealm();
        uiThreadRealm.where(DistCenterCutoff.class).isNull("distCenter").findAll().deleteAllFromRealm();
        // The store's account is read here, while the store object is still valid.
        uiThreadRealm.where(Account.class).equalTo("id", store.getAccount().getId()).findAll().deleteAllFromRealm();
        uiThreadRealm.where(AccountDistCenter.class).isNull("account").findAll().deleteAllFromRealm();
        uiThreadRealm.where(AccountDistCenterCutoff.class).isNull("distCenter").findAll().deleteAllFromRealm();


        // ProductMeasures left without a Product by the deletion above are orphans. Their
        // DynamicMeasureInfo rows point at them by a productMeasureId value rather than a link, so
        // those rows are deleted by id first.
        RealmResults<ProductMeasure> productMeasures = uiThreadRealm.where(ProductMeasure.class).findAll();
        List<ProductMeasure> orphanProductMeasures = new ArrayList<>();
        for (ProductMeasure productMeasure : productMeasures)
            if (productMeasure.getProduct() == null) {
                uiThreadRealm.where(DynamicMeasureInfo.class).equalTo("productMeasureId", productMeasure.getId()).findAll().deleteAllFromRealm();
                orphanProductMeasures.add(productMeasure);
            }
        // Deletion happens in a second pass over a plain list rather than while iterating the
        // RealmResults. The store is deleted last because every query above reads from it.
        for (int i = 0; i < orphanProductMeasures.size(); i++)
            orphanProductMeasures.get(i).deleteFromRealm();

        //finally delete Store
        store.deleteFromRealm();
    }


    /**
     * Method to check if the given Realm contains stores with duplicate store ids
     */
    private static boolean checkIfDatabaseHasDuplicates(Realm realm) {
        boolean result = false;
        RealmResults<Store> storeRealmResults = StoreManager.allStoresWithRealm(realm);
        // Duplicates are stores sharing both number and tenant key. For example, keys (12, none),
        // (12, none) and (15, t) give 2 unique keys for 3 stores, so the result is true; the same
        // number under different tenants is not a duplicate.
        if (getUniqueStoreNumbers(storeRealmResults).size() < storeRealmResults.size())
            result = true;
        return result;
    }

    /**
     * Return non duplicating store ids in a hash set
     */
    private static HashSet<StoreManager2.StoreKey> getUniqueStoreNumbers(RealmResults<Store> storeRealmResults) {
        // A store without a tenant gets a key whose tenant part is null.
        HashSet<StoreManager2.StoreKey> unique_store_numbers = new HashSet<>();
        for (Store store : storeRealmResults)
            unique_store_numbers.add(new StoreManager2.StoreKey(store.getNumber(), store.getTenant() != null ? store.getTenant().getKey() : null));
        return unique_store_numbers;
    }


    /**
     * Method to check if database is empty
     * possible to check default Realm by setting default realm instance or provide any custom created Realm
     */
    public static boolean isDatabaseEmpty(Realm realm) {
        // True when the Realm holds no objects of any class.
        return realm.isEmpty();
    }

    /**
     * Return the ids of all stores in the given Realm
     */
    public static List<StoreManager2.StoreKey> getStoreIdsFromRealm(Realm superCareRealm) {
        // Unlike getUniqueStoreNumbers, this keeps duplicates, so a repeated key makes
        // checkDatabaseHealth open and check the same store Realm again. Null entries are skipped.
        List<StoreManager2.StoreKey> storeIds = new ArrayList<>();
        RealmResults<Store> storeRealmResults = StoreManager.allStoresWithRealm(superCareRealm);
        for (int i = 0; i < storeRealmResults.size(); i++) {
            Store store = storeRealmResults.get(i);
            if (store != null)
                storeIds.add(new StoreManager2.StoreKey(store.getNumber(), store.getTenant() != null ? store.getTenant().getKey() : null));
        }
        return storeIds;
    }


    /**
     * Will clean user database .
     * Default values will be reset of all values contains store ID
     */
    private static void cleanDatabase(HashSet<StoreManager2.StoreKey> storeIds) {
        //delete all Realms
        for (StoreManager2.StoreKey storeId : storeIds)
            Realm.deleteRealm(RealmService.initConfigurationPerStore(SubWayApplication.getAppContext(), storeId));

        //delete central DB
        Realm uiThreadRealm = Realm.getDefaultInstance();
        // deleteAll must run in a write transaction. It empties every class in the default Realm
        // but keeps the file, unlike the deleteRealm calls used for the store Realms.
        uiThreadRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.deleteAll();
            }
        });
        uiThreadRealm.close();

        //reset all stored default values
        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).setCurrentStoreIdForDatabase(new StoreManager2.StoreKey(null, null));
        // The current and previous store ids are both set to a key whose number and tenant are
        // null.
        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).setPreviousStoreIdForDB(new StoreManager2.StoreKey(null, null));
        RealmManager.currentInstance().resetRealConfigurationsCache();

        // A new empty set makes the next health check start from nothing.
        storesToDelete = new HashSet<>();

        //request sign out
        SubWayApplication.signOutOrReset(true);
    }
}
