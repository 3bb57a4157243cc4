package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreConfiguration;

import io.realm.Realm;

import java.util.Set;
import java.util.UUID;

public class StoreConfigurationManager {

    /**
     * Each key is written in its own transaction, so a failure partway keeps the earlier keys. The
     * store's existing StoreConfiguration for a key is reused; a new one is created only when none
     * exists.
     */
    public static void createOrUpdate(Store store, Set<String> configKeys) {

        for (String key : configKeys) {
            create(store, key);
        }
    }

    private static void create(final Store store, final String key) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                StoreConfiguration storeConfiguration = realm.where(StoreConfiguration.class).equalTo("store.id", store.getId()).equalTo("configuration.key", key).findFirst();
                if (storeConfiguration == null) {
                    // The id is the hash of a random UUID string, so it is a random int, not a
                    // sequential one.
                    int id = UUID.randomUUID().toString().hashCode();
                    storeConfiguration = RealmService.getInstance().createObject(StoreConfiguration.class, id);
                }
                storeConfiguration.setStore(store);
                storeConfiguration.setConfiguration(RealmService.getInstance().find("key", key, ConfigurationEntity.class));
            }
        });
    }
}
