/*
 * Wraps a per-thread Realm database behind one service: writes, deletes, lookups, detached copies
 * and store-specific database files. Nearly every call first obtains the current thread's Realm
 * through getmRealm, which takes it from RealmManager by thread id and replaces it if it was
 * closed. Write methods check isInTransaction: inside an open transaction they write directly so
 * the work joins the caller's transaction, otherwise they open their own, because Realm rejects a
 * nested beginTransaction. The static half builds one database file per store from a store key,
 * copies shared tables between store files, exports files for sharing and compacts the database
 * from the main thread.
 */
package com.bridabex.goops.subventory.realm;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff;
import com.bridabex.goops.subventory.realm.pojos.Settings;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unused")
public class RealmService {
    private static final String TAG = "RealmService";
    private static RealmService realmService;
    /**
     * Written into every per-store configuration; any schema change to the model classes needs
     * this raised together with a matching step in Migration, or opening an older file fails.
     */
    public final static long REALM_SCHEMA_VERSION = 45;
    public final static String REALM_NAME = "SubVentory.realm";

    /**
     * Number of random-key retries createObject makes after the requested key fails; it is public
     * and mutable, so changing it alters every later call.
     */
    public static int PRIMARY_KEY_ATTEMPTS = 10;

    /**
     * Created lazily on first call with no locking; the service holds no per-instance state, since
     * all Realm access goes through static helpers.
     */
    public static RealmService getInstance() {
        if (realmService == null) {
            realmService = new RealmService();
        }

        return realmService;
    }

    /**
     * Single point through which instance methods obtain the current thread's Realm; it simply
     * delegates to getmRealm.
     */
    private static Realm switchRealm() {
        return getmRealm();
    }

    public RealmService() {
        Log.i(TAG, "Static instance is being instantiated!");
    }

    /**
     * Callback whose body runs with a Realm already inside a write transaction, either the
     * caller's own or one opened by update or updateAsync.
     */
    public interface OnTransaction {
        void onTransactionBody(Realm realm);
    }

    /**
     * Async variant that also receives the outcome; the success and error callbacks are delivered
     * by Realm after the background transaction ends.
     */
    public interface OnTransactionBatch {
        void onTransactionBody(Realm realm);

        void onTransactionError(Throwable error);

        void onTransactionSuccess();
    }

    public interface SyncingRealms {
        void onSyncingSuccess();
    }

    /**
     * Empty collections return before any Realm is touched; a null collection is treated as a
     * caller error and throws.
     */
    public <T extends RealmObject> void insertOrUpdate(final Collection<T> list) {
        if (list == null) {
            throw new IllegalArgumentException("list instance should not be null");
        }

        if (list.size() == 0) {
            return;
        }

        final Realm realm = switchRealm();
        // Joining an open transaction avoids Realm's exception for nested transactions; the caller
        // then owns the commit or cancel.
        if (realm.isInTransaction()) {
            realm.insertOrUpdate(list);
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(list);
                }
            });
        }
    }

    /**
     * Unlike insertOrUpdate, plain insert leaves an existing primary key as an error, which Realm
     * raises and which aborts the surrounding transaction body.
     */
    public <T extends RealmObject> void insert(final Collection<T> list) {
        if (list == null) {
            throw new IllegalArgumentException("list instance should not be null");
        }

        if (list.size() == 0) {
            return;
        }

        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            realm.insert(list);
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.insert(list);
                }
            });
        }
    }

    /**
     * Single-object form of the collection method above, with the same choice between joining and
     * opening a transaction.
     */
    public <T extends RealmObject> void insertOrUpdate(final T object) {
        if (object == null) {
            throw new IllegalArgumentException("object instance should not be null");
        }

        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            realm.insertOrUpdate(object);
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(object);
                }
            });
        }
    }

    public <T extends RealmObject> void insert(final T object) {
        if (object == null) {
            throw new IllegalArgumentException("list instance should not be null");
        }

        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            realm.insert(object);
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.insert(object);
                }
            });
        }
    }

    /**
     * Runs arbitrary write code synchronously on the calling thread; any exception thrown by the
     * body escapes, and executeTransaction cancels the transaction it opened.
     */
    public void update(final OnTransaction onTransaction) {
        if (onTransaction == null) {
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            onTransaction.onTransactionBody(realm);
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    onTransaction.onTransactionBody(realm);
                }
            });
        }
    }

    /**
     * Get the next key of your select table, ex,
     * current primary key = 10, next key = 11
     */
    public <T extends RealmObject> int getNextKey(Class<T> clazz) {
        // Starts at 1 so an empty table, where max returns null, yields key 1.
        int key = 1;
        Realm realm = switchRealm();
        // Any failure, such as the class having no numeric id field, is swallowed and leaves the
        // key at 1; the key is not reserved, so two callers before an insert can get the same
        // value.
        try {
            Number nextKey = realm.where(clazz).max("id");
            if (nextKey != null) key = nextKey.intValue() + 1;
        }catch (Exception ex) {
        }
        return key;
    }

    /**
     * The body runs on Realm's background thread with its own Realm instance, so objects from the
     * calling thread must not be used inside it; results arrive through the success or error
     * callback on the calling thread, which needs a Looper.
     */
    public RealmAsyncTask updateAsync(final OnTransactionBatch onTransactionBatch) {
        if (onTransactionBatch == null) {
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        return switchRealm().executeTransactionAsync(new Realm.Transaction() {

                                                         @Override
                                                         public void execute(Realm realm) {
                                                             onTransactionBatch.onTransactionBody(realm);
                                                         }
                                                     },
                new Realm.Transaction.OnSuccess() {

                    @Override
                    public void onSuccess() {
                        onTransactionBatch.onTransactionSuccess();
                    }
                },
                new Realm.Transaction.OnError() {

                    @Override
                    public void onError(Throwable error) {
                        onTransactionBatch.onTransactionError(error);
                    }
                });
    }

    /**
     * A null task or one already cancelled is ignored, so this can be called repeatedly from
     * teardown code.
     */
    public void cancelAsyncTransaction(RealmAsyncTask realmTask) {
        if (realmTask != null && !realmTask.isCancelled()) {
            realmTask.cancel();
        }
    }

    /**
     * Fire-and-forget form: the task handle is discarded, so it cannot be cancelled, and no
     * callback reports success or failure.
     */
    public void updateAsync(final OnTransaction onTransaction) {
        if (onTransaction == null) {
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        switchRealm().executeTransactionAsync(new Realm.Transaction() {

            @Override
            public void execute(@NonNull Realm realm) {
                onTransaction.onTransactionBody(realm);
            }
        });
    }

    /**
     * Returns a detached copy, not the managed object, so the result can be kept and read off this
     * thread; a null input returns null rather than throwing.
     */
    public <T extends RealmObject> T createOrUpdate(T object) {
        if (object == null) {
            return null;
        }
        final Realm realm = switchRealm();
        T realmObject;
        if (realm.isInTransaction()) {
            realmObject = realm.copyFromRealm(realm.copyToRealmOrUpdate(object));
        } else {
            // Opened by hand instead of executeTransaction so the copied result can be assigned to
            // a local; on a RuntimeException the transaction is cancelled before rethrowing so the
            // Realm is not left in a write state.
            realm.beginTransaction();
            try {
                realmObject = realm.copyFromRealm(realm.copyToRealmOrUpdate(object));
            } catch (RuntimeException ex) {
                realm.cancelTransaction();
                throw ex;
            }
            realm.commitTransaction();
        }

        return realmObject;
    }

    /**
     * Returns the managed object itself, bound to this thread's Realm, and swallows any failure by
     * cancelling and returning null, unlike createOrUpdate which rethrows.
     */
    public <T extends RealmObject> T createOrUpdateNoCopy(T object) {
        if (object == null) {
            return null;
        }
        final Realm realm = switchRealm();
        T realmObject;
        if (realm.isInTransaction()) {
            realmObject = realm.copyToRealmOrUpdate(object);
        } else {
            try {
                realm.beginTransaction();
                realmObject = realm.copyToRealmOrUpdate(object);
                realm.commitTransaction();
            } catch (Exception ex) {
                realm.cancelTransaction();
                realmObject = null;
            }
        }

        return realmObject;
    }

    /**
     * The managed copies Realm returns are discarded; this only persists the list.
     */
    public <T extends RealmObject> void createOrUpdate(final Collection<T> list) {
        if (list == null) {
            throw new IllegalArgumentException("List instance should not be null");
        }

        final Realm realm = switchRealm();
        if (list.size() == 0) {
            return;
        }

        if (realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(list);
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(list);
                }
            });
        }
    }


    /**
     * Returns the managed object, possibly under a different primary key than requested, so
     * callers must read the key back from the result; null is returned when every attempt fails.
     */
    public <T extends RealmObject> T createObject(Class<T> clazz, int primaryKey) {
        if (clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }


        T result;
        try {
            return  tryToCreate(clazz, primaryKey);
        } catch (Exception ex) {
            result = null;

            // Retry with random primary keys when the given one cannot be used
            Boolean success = false;
            int attempt = 0;
            while(!success && attempt < PRIMARY_KEY_ATTEMPTS) {
                try {
                    primaryKey = UUID.randomUUID().toString().hashCode();
                    result = tryToCreate(clazz, primaryKey);
                    success = true;
                } catch (Exception e) {
                    attempt++;
                    success = false;
                }
            }

            return result;
        }
    }

    /**
     * Creates an empty managed object with the given primary key; Realm throws when the key
     * already exists, which is what drives the retries in createObject.
     */
    private <T extends RealmObject> T tryToCreate(Class<T> clazz, int primaryKey) {
        if (clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }
        final Realm realm = switchRealm();
        T realmObject;
        if (realm.isInTransaction()) {
            realmObject = realm.createObject(clazz, primaryKey);
        } else {
            // Manual begin and commit so the created object can be returned; the cancel on failure
            // keeps the Realm usable for the next retry.
            realm.beginTransaction();
            try {
                realmObject = realm.createObject(clazz, primaryKey);
            } catch (RuntimeException ex) {
                realm.cancelTransaction();
                throw ex;
            }
            realm.commitTransaction();
        }

        return realmObject;
    }

    /**
     * The object must be managed by this thread's Realm; deleteFromRealm rejects detached copies
     * such as those returned by createOrUpdate or copy.
     */
    public <T extends RealmObject> void deleteLocal(final T object) {
        if (object == null) {
            throw new IllegalArgumentException("Object instance should not be null");
        }
        Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            object.deleteFromRealm();
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    object.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Deletion is delegated to the object itself, which receives a fresh DeleteRulesVisitorImpl
     * inside a write transaction.
     */
    public <T extends DeleteRules> void delete(final T realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Object instance should not be null");
        }
        Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            realmObject.delete(new DeleteRulesVisitorImpl());
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realmObject.delete(new DeleteRulesVisitorImpl());
                }
            });
        }
    }

    /**
     * If no object matches, find returns null and deleteLocal then throws
     * IllegalArgumentException, whereas the Integer overload below quietly does nothing.
     */
    public <T extends RealmObject> void delete(String predicateKey, String predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Clazz or predicate value should not be null");
        }
        T object = find(predicateKey, predicateValue, clazz);
        deleteLocal(object);
    }

    public <T extends RealmObject> void delete(String predicateKey, Integer predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Clazz or predicate value should not be null");
        }

        Realm realm = switchRealm();
        T object = realm.where(clazz).equalTo(predicateKey, predicateValue).findFirst();
        if (object != null) {
            deleteLocal(object);
        }
    }

    /**
     * The query is run before the transaction starts; RealmResults stays live, so the delete
     * inside the transaction removes whatever matches at that point.
     */
    public <T extends RealmObject> void deleteAll(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Clazz instance should not be null");
        }
        RealmResults<T> results = findAll(clazz);
        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            // Delete all matches
            results.deleteAllFromRealm();
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm bgRealm) {
                    // Delete all matches
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * Same flow as deleteAll by class, restricted to objects whose String field equals the given
     * value.
     */
    public <T extends RealmObject> void deleteAll(String predicateKey, String predicateValue, Class<T> clazz) {
        if (clazz == null || predicateKey == null || predicateValue == null) {
            throw new IllegalArgumentException("Clazz instance, predicate or predicate value should not be null");
        }
        RealmResults<T> results = findAll(predicateKey, predicateValue, clazz);
        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            results.deleteAllFromRealm();
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm bgRealm) {
                    // Delete all matches
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * Integer-valued counterpart of the String filter above, matching on equality only.
     */
    public <T extends RealmObject> void deleteAll(String predicateKey, Integer predicateValue, Class<T> clazz) {
        if (clazz == null || predicateKey == null || predicateValue == null) {
            throw new IllegalArgumentException("Clazz instance, predicate or predicate value should not be null");
        }
        RealmResults<T> results = findAll(predicateKey, predicateValue, clazz);
        final Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            // Delete all matches
            results.deleteAllFromRealm();
        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm bgRealm) {
                    // Delete all matches
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * A RealmList is cleared in one bulk call; any other collection must hold managed objects,
     * which are deleted one by one.
     */
    public <T extends RealmObject> void delete(final Collection<T> list) {
        if (list == null) {
            throw new IllegalArgumentException("Provided list should not be null");
        }
        if (list.size() == 0) {
            return;
        }

        Realm realm = switchRealm();
        if (realm.isInTransaction()) {
            if (list instanceof RealmList) {
                RealmList<T> realmList = (RealmList<T>) list;
                realmList.deleteAllFromRealm();
            } else {
                // Copies the array of results
                ArrayList<T> results = new ArrayList<T>(list);
                // Loop over all objects and remove them individually
                for (int i = 0; i < results.size(); i++) {
                    T item = results.get(i);
                    // Null entries are skipped rather than failing the whole batch.
                    if (item != null) {
                        item.deleteFromRealm();
                    }
                }
            }

        } else {
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(@NonNull Realm realm) {
                    if (list instanceof RealmList) {
                        RealmList<T> realmList = (RealmList<T>) list;
                        realmList.deleteAllFromRealm();
                    } else {
                        // Copies the array of results
                        ArrayList<T> results = new ArrayList<T>(list);
                        // Loop over all objects and remove them individually
                        for (int i = 0; i < results.size(); i++) {
                            T item = results.get(i);
                            if (item != null) {
                                item.deleteFromRealm();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns live results tied to this thread's Realm, so they must not be handed to another
     * thread and will change as the table changes.
     */
    public <T extends RealmObject> RealmResults<T> findAll(String predicateKey, String predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        RealmResults<T> results = realm.where(clazz).equalTo(predicateKey, predicateValue).findAll();

        return results;
    }

    public <T extends RealmObject> RealmResults<T> findAll(String predicateKey, Integer predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        RealmResults<T> results = realm.where(clazz).equalTo(predicateKey, predicateValue).findAll();

        return results;
    }

    /**
     * Builds an unmanaged RealmList holding managed objects, letting callers use list operations
     * without a live query; the objects themselves stay tied to this thread's Realm.
     */
    public <T extends RealmObject> RealmList<T> findAllAndConvert(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        RealmResults<T> results = realm.where(clazz).findAll();

        RealmList<T> realmList = new RealmList<>();

        if (results == null) {
            return realmList;
        }
        realmList.addAll(results);
        return realmList;
    }

    /**
     * Explicit null checks repeat the NonNull annotations because annotations are not enforced at
     * run time.
     */
    public <T extends RealmObject> RealmList<T> findAllAndConvert(@NonNull String predicateKey, @NonNull Integer predicateValue, @NonNull Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        RealmResults<T> results = realm.where(clazz).equalTo(predicateKey, predicateValue).findAll();

        RealmList<T> realmList = new RealmList<>();

        if (results == null) {
            return realmList;
        }
        realmList.addAll(results);

        return realmList;
    }

    /**
     * Returns the first match or null; which object counts as first among several matches is left
     * to Realm.
     */
    public <T extends RealmObject> T find(String predicateKey, Integer predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate key, predicate or clazz value should not be null");
        }
        Realm realm = switchRealm();
        T realmObject = realm.where(clazz).equalTo(predicateKey, predicateValue).findFirst();

        return realmObject;
    }

    /**
     * Uses the Realm it is given instead of the thread's own, which lets transaction bodies run by
     * updateAsync query their background Realm.
     */
    public <T extends RealmObject> T find(Realm realm, String predicateKey, Integer predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate key, predicate or clazz value should not be null");
        }
        T realmObject = realm.where(clazz).equalTo(predicateKey, predicateValue).findFirst();

        return realmObject;
    }

    public <T extends RealmObject> T find(String predicateKey, String predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        T realmObject = realm.where(clazz).equalTo(predicateKey, predicateValue).findFirst();

        return realmObject;
    }

    public <T extends RealmObject> T find(Realm realm, String predicateKey, String predicateValue, Class<T> clazz) {
        if (predicateKey == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate, predicate value or clazz value should not be null");
        }
        T realmObject = realm.where(clazz).equalTo(predicateKey, predicateValue).findFirst();

        return realmObject;
    }

    /**
     * All entries are ANDed; for example {"number": "42", "id": 7} matches only objects with
     * number "42" and id 7. Values that are neither String nor Integer are silently ignored, and
     * an empty map returns the first object of the class.
     */
    public <T extends RealmObject> T find(HashMap<String, Object> dataMap, Class<T> clazz) {
        if (dataMap == null || clazz == null) {
            throw new IllegalArgumentException("Bundle or clazz should not be null");
        }
        Realm realm = switchRealm();
        RealmQuery<T> query = realm.where(clazz);
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                query.equalTo(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                query.equalTo(entry.getKey(), (Integer) value);
            }
        }

        return query.findFirst();
    }

    public <T extends RealmObject> RealmResults<T> findAll(Class<T> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("clazz instance should not be null");
        }
        Realm realm = switchRealm();
        return realm.where(clazz).findAll();
    }

    /**
     * Detached copies can be used after this thread's Realm closes, but changes to them are not
     * saved until written back.
     */
    public <T extends RealmObject> List<T> copy(Iterable<T> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("realmObjects instance should not be null");
        }
        Realm realm = switchRealm();
        List<T> copiedObjects = realm.copyFromRealm(realmObjects);

        return copiedObjects;
    }

    /**
     * The level limits how deep linked objects are copied, which keeps copies of large object
     * graphs small.
     */
    public <T extends RealmObject> List<T> copy(Iterable<T> realmObjects, int level) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("realmObjects instance should not be null");
        }
        Realm realm = switchRealm();
        List<T> copiedObjects = realm.copyFromRealm(realmObjects, level);

        return copiedObjects;
    }

    public <T extends RealmObject> T copy(T realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("object instance should not be null");
        }
        Realm realm = switchRealm();
        T copiedObject = realm.copyFromRealm(realmObject);

        return copiedObject;
    }

    /**
     * An empty list returns null without building a query; otherwise the query runs only over the
     * list's own elements.
     */
    public <T extends RealmObject> T search(RealmList<T> list, String predicateKey, String predicateValue) {
        if (list == null || predicateKey == null || predicateValue == null) {
            throw new IllegalArgumentException("List, predicate or predicateValue should not be null");
        }

        if (list.size() == 0) {
            return null;
        }

        RealmQuery<T> query = list.where();
        return query.equalTo(predicateKey, predicateValue).findFirst();
    }

    public <T extends RealmObject> T search(RealmList<T> list, String predicateKey, Integer predicateValue) {
        if (list == null || predicateKey == null || predicateValue == null) {
            throw new IllegalArgumentException("List, predicate or predicateValue should not be null");
        }

        if (list.size() == 0) {
            return null;
        }

        RealmQuery<T> query = list.where();
        return query.equalTo(predicateKey, predicateValue).findFirst();
    }

    /**
     * Runs only on the main thread; elsewhere it returns without doing anything.
     */
    public static void compactRealm() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RealmConfiguration config = getmRealm().getConfiguration();
            int instanceCount = 0;
            // The current thread's entry is dropped from RealmManager first, then compaction
            // happens only if Realm reports no open instance of this configuration on any thread,
            // since a file cannot be compacted while open.
            RealmManager.currentInstance().removeInstance(Thread.currentThread().getId());

            instanceCount = Realm.getGlobalInstanceCount(config);

            // compact only performed if we are the only open instance of this Realm
            if (instanceCount == 0) {
                Realm.compactRealm(config);
            }

        }
    }

    /**
     * Each thread keeps its own Realm keyed by thread id, because a Realm instance may only be
     * used on the thread that opened it.
     */
    public static Realm getmRealm() {
        long threadId = Thread.currentThread().getId();
        Realm mRealm = RealmManager.currentInstance().getInstance(threadId);

        //newly created instance
        if (mRealm == null) {
            mRealm = RealmManager.currentInstance().addInstance(threadId);
        } else if (mRealm.isClosed()) {
            RealmManager.currentInstance().removeInstance(threadId);
            mRealm = RealmManager.currentInstance().addInstance(threadId);
        }

        return mRealm;
    }

    /**
     * Exports the default Realm, not a per-store file; the old export is removed first because
     * writeCopyTo fails when the target file already exists, and the returned File is set even
     * when writing failed.
     */
    public static File exportRealmAndGetPath(Context context) {
        Realm realm = Realm.getDefaultInstance();
        File exportRealmFile = null;
        try {
            exportRealmFile = new File(context.getExternalCacheDir(), "export.realm");

            if (exportRealmFile.exists()) {
                exportRealmFile.delete();
            }

            realm.writeCopyTo(exportRealmFile);
        } catch (Exception ex) {
            if (!realm.isClosed()) {
                realm.close();
            }
            ex.printStackTrace();
        }
        realm.close();

        return exportRealmFile;
    }

    /**
     * Writes one file per store known to this thread's Realm, for example export_T1_42.realm for
     * tenant T1 and store 42; an exception stops the loop and the files written so far are still
     * returned.
     */
    public static ArrayList<File> exportAllRealmDatabases(Context context) {
        Realm realm = RealmService.getmRealm();
        ArrayList<File> files = new ArrayList<>();
        Realm tempRealmInstance = null;
        try {
            List<Store> stores = StoreManager.allStoresWithRealm(realm);
            for (Store store : stores) {
                File exportRealmFile = new File(context.getExternalCacheDir(), "export_" + RealmService.storeKeyWithStoreId(new StoreManager2.StoreKey(store.getNumber(), store.getTenant() != null ? store.getTenant().getKey() : null)) + ".realm");
                exportRealmFile.delete();
                // Each store file is opened only long enough to copy it and is closed right away,
                // so handles do not accumulate across the loop.
                tempRealmInstance = Realm.getInstance(RealmService.initConfigurationPerStore(context, new StoreManager2.StoreKey(store.getNumber(), store.getTenant() != null ? store.getTenant().getKey() : null)));
                tempRealmInstance.writeCopyTo(exportRealmFile);
                tempRealmInstance.close();
                files.add(exportRealmFile);
            }
        } catch (Exception ex) {
            if (tempRealmInstance != null && !tempRealmInstance.isClosed()) {
                tempRealmInstance.close();
            }
            ex.printStackTrace();
        }

        return files;
    }

    /**
     * Gives every store its own database file, for example App_T1_42.realm when the app name is
     * App and the key is T1_42, with the shared schema version and migration.
     */
    public static RealmConfiguration initConfigurationPerStore(Context context, StoreManager2.StoreKey storeId) {
        String fileName = Utilities.getInstance().getAppName(context) + "_" + RealmService.storeKeyWithStoreId(storeId) + ".realm";
        return new RealmConfiguration.Builder()
                .name(fileName)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new Migration())
                .build();
    }

    /**
     * The tenant key comes first when present: tenant T1 and number 42 give T1_42, no tenant gives
     * just 42.
     */
    public static String storeKeyWithStoreId(StoreManager2.StoreKey storeId) {
        return (storeId.tenantKey != null ? storeId.tenantKey + "_" : "") + storeId.number;
    }

    /**
     * When the selected store changes, shared tables are copied from the previous store's file
     * into the current one; an empty previous store number or an unchanged store reports success
     * immediately.
     */
    public static void copyCommonStuffTo(final Context context, final SyncingRealms syncingRealmsListener) {
        final StoreManager2.StoreKey previousStoreId = SubWayApplication.getStoreFromPreferences(context);
        final StoreManager2.StoreKey currentStoreId = SubWayApplication.getCurrentStore(context);

        if (TextUtils.isEmpty(previousStoreId.number)) {
            syncingRealmsListener.onSyncingSuccess();
            return;
        }

        if (previousStoreId.equals(currentStoreId)) {
            syncingRealmsListener.onSyncingSuccess();
        } else {
            // Opened on the calling thread so the success callback can close it;
            // executeTransactionAsync needs that thread to have a Looper.
            final Realm newRealm = Realm.getInstance(RealmService.initConfigurationPerStore(context, currentStoreId));
            newRealm.executeTransactionAsync(
                    new Realm.Transaction() {

                        @Override
                        public void execute(@NonNull Realm realm) {
                            // The previous store's file is opened on the background thread,
                            // because Realm instances cannot cross threads, and is closed once the
                            // copy ends.
                            Realm oldRealm = Realm.getInstance(RealmService.initConfigurationPerStore(context, previousStoreId));
                            RealmResults<ContextHelp> contextHelps = oldRealm.where(ContextHelp.class).findAll();
                            RealmResults<ConfigurationEntity> configurationEntities = oldRealm.where(ConfigurationEntity.class).findAll();
                            final RealmResults<Account> accounts = oldRealm.where(Account.class).findAll();

                            final RealmResults<Store> stores = StoreManager.allStoresWithRealm(oldRealm);
                            final RealmResults<Settings> settings = oldRealm.where(Settings.class).findAll();
                            final RealmResults<StoreSettings> storeSettings = oldRealm.where(StoreSettings.class).findAll();

                            final RealmResults<DistCenter> distCenters = oldRealm.where(DistCenter.class).findAll();
                            final RealmResults<StoreDistCenter> storeDistCenters = oldRealm.where(StoreDistCenter.class).findAll();
                            RealmResults<StoreDCEntity> storeDCEntities = oldRealm.where(StoreDCEntity.class).findAll();
                            RealmResults<DistCenterCutoff> distCenterCutoffs = oldRealm.where(DistCenterCutoff.class).findAll();
                            Store mStore = stores.where().equalTo("number", previousStoreId.number).findFirst();
                            if (mStore != null) {
                                oldRealm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {
                                    }
                                });
                            }

                            // Each insertOrUpdate overwrites objects that share a primary key with
                            // existing rows in the new store file and adds the rest.
                            realm.insertOrUpdate(accounts);
                            realm.insertOrUpdate(storeSettings);
                            realm.insertOrUpdate(stores);
                            realm.insertOrUpdate(settings);
                            realm.insertOrUpdate(distCenters);
                            realm.insertOrUpdate(storeDistCenters);
                            realm.insertOrUpdate(storeDCEntities);
                            realm.insertOrUpdate(distCenterCutoffs);

                            realm.insertOrUpdate(contextHelps);
                            realm.insertOrUpdate(configurationEntities);
                            oldRealm.close();
                        }
                    },
                    new Realm.Transaction.OnSuccess() {

                        @Override
                        public void onSuccess() {
                            newRealm.close();
                            // The main thread's RealmManager entry is dropped so the next
                            // getmRealm call there builds a new instance instead of reusing the
                            // previous one.
                            RealmManager.currentInstance().removeInstance(Looper.getMainLooper().getThread().getId());
                            syncingRealmsListener.onSyncingSuccess();
                        }
                    }
            );
        }
    }

    /**
     * Synchronously copies context help and configuration entities from the default Realm into the
     * current store's file, then closes both instances.
     */
    public static void copyFromDefaultTo(Context oldContext) {
        Realm oldRealm = Realm.getDefaultInstance();
        Realm newRealm = Realm.getInstance(RealmService.initConfigurationPerStore(oldContext, SubWayApplication.getCurrentStore(oldContext)));
        final RealmResults<ContextHelp> contextHelps = oldRealm.where(ContextHelp.class).findAll();
        final RealmResults<ConfigurationEntity> configurationEntities = oldRealm.where(ConfigurationEntity.class).findAll();
        newRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.insertOrUpdate(contextHelps);
                realm.insertOrUpdate(configurationEntities);
            }
        });
        oldRealm.close();
        newRealm.close();
    }

    /**
     * Saves a copy of the given Realm under the files directory as appName_nomenclature.realm,
     * removing an earlier copy first because writeCopyTo refuses an existing file.
     */
    static void copyDatabase(Context context, Realm realm, String nomenclature) {
        String fileName = Utilities.getInstance().getAppName(context) + "_" + nomenclature + ".realm";
        File copyFile = new File(context.getFilesDir(), fileName);
        if (copyFile.exists()) {
            copyFile.delete();
        }
        realm.writeCopyTo(copyFile);
    }
}
