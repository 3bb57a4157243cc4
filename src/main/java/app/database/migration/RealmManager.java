/*
 * Hands out one Realm per thread id. openRealm picks the realm from the app's current store: the
 * default realm when the store number is empty, otherwise a configuration built once per config
 * key and then reused. getOpenRealm only looks up the entry. closeRealm closes the realm and then
 * always drops its entry.
 */
package app.database.migration;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Locale;

/////////////////////////////////////////////////////////////////////////////
///  READ THIS BEFORE DOING ANYTHING!!
///  This class is a singleton that manages the realm instances opened per thread,
///  keyed by thread id, and caches the realm configurations per store.
///
/// VERY IMPORTANT: EVERY THREAD WITH A REALM INSTANCE **MUST CLOSE THAT REALM INSTANCE IN A FINALLY BLOCK**
////////////////////////////////////////////////////////////////////////////////

public class RealmManager {

    private ConcurrentHashMap realmsByThread = new ConcurrentHashMap();
    /**
     * ArrayMap is not thread-safe, so openRealm and clearConfigCache hold its monitor around every
     * read and write.
     */
    private ArrayMap configCache = new ArrayMap();

    private static RealmManager realmManagerInstance;

    private RealmManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RealmManager getInstance() {

        if (realmManagerInstance == null) {
            realmManagerInstance = new RealmManager();
        }

        return realmManagerInstance;
    }

    private RealmConfiguration getCachedConfig(String configKey) {
        return (RealmConfiguration) configCache.get(configKey);
    }

    public Realm openRealm(long threadId) {

        StoreManager2.StoreKey store = SubWayApplication.getCurrentStore(SubWayApplication.getAppContext());
        // The key is tenantKey_number, or the number alone when there is no tenant key; for
        // example, tenant "t1" with number "42" gives "t1_42".
        String configKey = RealmService.getConfigKey(store);

        Realm realm;

        // A null or empty number means no store, so the default realm is used and the cache is not
        // touched.
        if (TextUtils.isEmpty(store.number)) {
            realm = Realm.getDefaultInstance();
        } else {
            RealmConfiguration config;
            // Lookup and insert share one lock, so two threads opening the same store put one
            // configuration in the cache.
            synchronized (configCache) {
                config = getCachedConfig(configKey);
                if (config == null) {
                    config = RealmService.buildConfiguration(SubWayApplication.getAppContext(), store);
                    configCache.put(configKey, config);
                }
            }
            realm = Realm.getInstance(config);
        }

        // One entry per thread id: a later openRealm on the same thread replaces this one.
        realmsByThread.put(threadId, realm);

        return realm;
    }

    public Realm getOpenRealm(long threadId) {

        Realm realm;

        // Null when nothing was opened or closeRealm already removed the entry. A closed realm can
        // still be returned, so getThreadRealm checks isClosed.
        realm = (Realm) realmsByThread.get(threadId);

        return realm;
    }

    public void closeRealm(long threadId) {

        Realm realm = (Realm) realmsByThread.get(threadId);

        int i = 0;

        // Calls close until the realm reports closed, at most five times. i counts the calls and
        // stays 0 when there was no entry or it was already closed.
        while ((realm != null && !realm.isClosed()) && i < 5) {
            try {
                realm.close();
            } finally {
                i = i + 1;
            }
        }

        Log.d("RealmManager", String.format(Locale.getDefault(), "Realm instance for this thread %d has been closed after %d attempt(s)", threadId, i));

        // Removed however the loop ended, so the thread's next getThreadRealm opens a new realm.
        realmsByThread.remove(threadId);
    }

    /**
     * Makes openRealm build each store's configuration again on its next open.
     */
    void clearConfigCache() {
        synchronized (configCache) {
            configCache.clear();
        }
    }

    /***********************
     * Main thread Stuff  *
     ***********************/

    public void closeMainThreadRealm() {
        long mainId = Looper.getMainLooper().getThread().getId();
        Realm mainRealm = (Realm) realmsByThread.get(mainId);
        // Unlike closeRealm, this calls close at most once before dropping the main thread's
        // entry.
        if (mainRealm != null && !mainRealm.isClosed()) {
            mainRealm.close();
        }
        realmsByThread.remove(mainId);
    }
}
