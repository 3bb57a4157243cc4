/*
 * Lazily created singleton that hands out one cached Realm per thread id. addInstance opens an
 * instance for the current store and files it under the thread id. It reuses a RealmConfiguration
 * cached per store key, or uses the default Realm when no store number is set. getInstance only
 * reads that cache, while removeInstance and resetUIThreadRealm close and evict entries. Realm
 * instances must be closed on the thread that opened them, so the close methods belong on the
 * thread whose id they handle.
 */
package com.bridabex.goops.subventory.realm;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages {@link Realm} instances cache per current {@link Thread} ID
 */
public class RealmManager {

    private static RealmManager realmManagerInstance;
    private ConcurrentHashMap<Long, Realm> realmCache;
    /**
     * ArrayMap is not thread-safe, so every read and write here happens inside a lock on this map.
     */
    private ArrayMap<String, RealmConfiguration> realmConfigurationsCache;

    public static synchronized RealmManager currentInstance() {
        if (realmManagerInstance == null) {
            realmManagerInstance = new RealmManager();
        }
        return realmManagerInstance;
    }

    private RealmManager() {
        realmCache = new ConcurrentHashMap<>();
        realmConfigurationsCache = new ArrayMap<>();
    }

    public Realm addInstance(long threadId) {
        StoreManager2.StoreKey currentStoreId = SubWayApplication.getCurrentStore(SubWayApplication.getAppContext());
        String storeKey = RealmService.storeKeyWithStoreId(currentStoreId);
        Realm newRealm;
        // An empty or null store number falls back to the default database.
        if (TextUtils.isEmpty(currentStoreId.number)) {
            newRealm = Realm.getDefaultInstance();
        } else {
            RealmConfiguration storeSpecificConfiguration;
            // Lookup and insert run under one lock so two threads cannot each build and store a
            // configuration for the same key.
            synchronized (realmConfigurationsCache) {
                storeSpecificConfiguration = getRealmConfiguration(storeKey);
                if (storeSpecificConfiguration == null) {
                    storeSpecificConfiguration = RealmService
                            .initConfigurationPerStore(SubWayApplication.getAppContext(), currentStoreId);
                    realmConfigurationsCache.put(storeKey, storeSpecificConfiguration);
                }
            }
            newRealm = Realm.getInstance(storeSpecificConfiguration);
        }
        // Replaces any entry already held for this thread id.
        realmCache.put(threadId, newRealm);
        return newRealm;
    }

    /**
     * Returns null when addInstance has not run for this thread or its entry was removed.
     */
    public Realm getInstance(long threadId) {
        return realmCache.get(threadId);
    }

    private RealmConfiguration getRealmConfiguration(String storeKey) {
        return realmConfigurationsCache.get(storeKey);
    }

    void resetRealConfigurationsCache() {
        synchronized (realmConfigurationsCache) {
            realmConfigurationsCache.clear();
        }
    }

    /**
     * Realm counts opens per thread and isClosed turns true only when that count reaches zero, so
     * close is repeated up to five times; e.g. an instance opened twice closes after 2 attempts.
     * The entry is evicted even if it is still open after five calls.
     */
    public void removeInstance(long threadId) {
        int count = 0;
        Realm realmInstance = realmCache.get(threadId);
        while (realmInstance != null && !realmInstance.isClosed() && count < 5) {
            realmInstance.close();
            count++;
        }
        Log.d("RealmManager", String.format(
                Locale.getDefault(),
                "Realm instance for this thread %d has been closed after %d attempt(s)", threadId, count));
        realmCache.remove(threadId);
    }

    /**
     * Closes the UI thread's instance once and evicts it; unlike removeInstance it does not repeat
     * close.
     */
    public void resetUIThreadRealm() {
        long uiThreadId = Looper.getMainLooper().getThread().getId();
        Realm realmInstance = realmCache.get(uiThreadId);
        if (realmInstance != null && !realmInstance.isClosed()) {
            realmInstance.close();
        }
        realmCache.remove(uiThreadId);
    }
}
