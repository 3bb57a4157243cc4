/*
 * Deletes per-store Realm databases in two steps that share one static key set. clearUnusedStores
 * reads store keys from the default realm and opens each store's realm. For each non-empty one it
 * adds the keys of the stores inside to the set, and it reports whether any of those realms holds
 * repeated keys. runPendingCleanup passes the set to cleanDatabase, which deletes each listed
 * realm file, empties the default realm, resets the saved store keys and the config cache,
 * replaces the set and calls SubWayApplication.signOutOrReset(true). Without an earlier
 * clearUnusedStores call no store file is deleted, but the rest still happens.
 */
package app.database.migration;

import android.content.Context;

import app.model.Store2;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.manager.StoreManager2.StoreKey;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class StoreCleaner {

  /**
   * Keys build up across calls to clearUnusedStores, and the set drops repeats. cleanDatabase
   * replaces it with an empty set when it finishes.
   */
  private static HashSet<StoreKey> storesToDelete = new HashSet<>();

  // Queues the stores of every non-empty store database for deletion and
  // reports whether any of those databases holds duplicate stores.
  public static boolean clearUnusedStores(Context context) {

    Realm tablet = Realm.getDefaultInstance();
    List<StoreKey> storeKeys = collectStoreKeys(tablet);

    boolean anyDuplicates = false;

    for (StoreKey key : storeKeys) {

      Realm realm = Realm.getInstance(RealmService.buildConfiguration(context, key));
      if (!isStoreEmpty(realm)) {

        // Once true it stays true, and the short-circuit skips hasDuplicateStores for the realms
        // after that.
        if (anyDuplicates || hasDuplicateStores(realm)) {
          anyDuplicates = true;
        }

        RealmResults<Store2> stores = StoreManager2.queryAllStores(realm);
        storesToDelete.addAll(toStoreKeySet(stores));
      }
      realm.close();
    }

    tablet.close();

    return anyDuplicates;
  }

  private static boolean hasDuplicateStores(Realm realm) {

    RealmResults<Store2> stores = StoreManager2.queryAllStores(realm);
    // The HashSet drops keys equal under StoreKey.equals; for example 3 stores giving 2 distinct
    // code/tenant keys yield 2 < 3, so true.
    return toStoreKeySet(stores).size() < stores.size();
  }

  private static void cleanDatabase(HashSet<StoreKey> storeKeys) {

    AppLogger.logMessage("Cleaning Database");

    for (StoreKey storeKey: storeKeys) {
      Context appContext = SubWayApplication.getAppContext();
      RealmConfiguration config = RealmService.buildConfiguration(appContext, storeKey);
      Realm.deleteRealm(config);
    }

    Realm tablet = Realm.getDefaultInstance();
    tablet.executeTransaction(new Realm.Transaction() {

      @Override
      public void execute(Realm realm) {
        realm.deleteAll();
      }
    });
    tablet.close();

    // Forget the last and default stores
    AppPreferences.getInstance(SubWayApplication.getAppContext()).setLastStoreKey(new StoreKey(null, null));
    AppPreferences.getInstance(SubWayApplication.getAppContext()).setStoreKey(new StoreKey(null, null));
    RealmManager.getInstance().clearConfigCache();

    // A new empty set replaces the static one; the loop above has already finished with the old
    // one.
    storesToDelete = new HashSet<>();

    SubWayApplication.signOutOrReset(true);
  }

  public static List collectStoreKeys(Realm realm) {
    List list = new ArrayList();

    RealmResults<Store2> stores = StoreManager2.queryAllStores(realm);

    for (int i=0; i<stores.size(); i++) {
      Store2 store = stores.get(i);
      if (store != null) {
        // A store with no tenant gets a null second key part, and null entries in the results are
        // skipped.
        list.add(new StoreKey(store.fetchCode(), store.fetchTenant() != null ? store.fetchTenant().getKey() : null));
      }
    }
    return list;
  }

  private static HashSet toStoreKeySet(RealmResults<Store2> stores) {

    HashSet set = new HashSet<>();

    for (Store2 store: stores) {
      set.add(new StoreKey(store.fetchCode(), store.fetchTenant() != null ? store.fetchTenant().getKey() : null));
    }
    return set;
  }

  public static boolean isStoreEmpty(Realm realm) {

    return realm.isEmpty();
  }

  public static void runPendingCleanup() {

    cleanDatabase(storesToDelete);
  }
}
