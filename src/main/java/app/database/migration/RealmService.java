package app.database.migration;

import app.model.Account;
import app.model.Item;
import app.model.ItemLink;
import app.model.KeyedEntity;
import app.model.Location2;
import app.model.Report;
import app.model.Shipment;
import app.model.Store2;
import app.model.Task2;
import app.model.TimedRecord;
import app.model.Tenant2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

///////////////////// Simple Realm Database Abstraction ///////////////////

public class RealmService {

    //region Constants

    public static int PRIMARY_KEY_ATTEMPTS = 10;  //how many times object creation is retried with a random primary key

    /**
     * Every per-store configuration uses this version with SchemaMigration. Realm refuses to open
     * a file whose stored schema version is higher than the configured one.
     */
    public static final long REALM_SCHEMA_VERSION = 57;
    public static final String REALM_NAME = "SubVentory.realm";

    private static final String TAG = "RealmService";

    //endregion

    //region Global Thread Realm Getter

    public static void initializeRealm() {
        // Only the main thread runs this.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            RealmConfiguration currentConfig = RealmService.getThreadRealm().getConfiguration();

            // The instance is closed before deleteRealm, which fails while instances of that file
            // are open.
            RealmManager.getInstance().closeRealm(Thread.currentThread().getId());

            if (Realm.getGlobalInstanceCount(currentConfig) == 0){
                Realm.deleteRealm(currentConfig);
            }
        }
    }

    //region Object Methods
    public interface TransactionBatch {
        void onTransaction(Realm realm);
    }

    //endregion

    //region Migration and Export

    public interface  CompletionCallback {
        void onComplete();
    }

    /**
     * Moves data from the realm of the store saved in preferences (the calling thread's realm when
     * it has no number) into the realm of the current store. The callback is called at once when the
     * saved store equals the current store.
     */
    public static void migrateData(final Context context, final CompletionCallback callback) {
        //get both the previous store and the current store
        final StoreManager2.StoreKey currentStore = SubWayApplication.getStoreFromPreferences(context);
        final StoreManager2.StoreKey migrateStore = SubWayApplication.getCurrentStore(context);

        //if the current store and the previous store are equal we don't need to migrate anything
        if (currentStore.equals(migrateStore)) {
            callback.onComplete();
            return;
        }

        // Without a previous store the data stands in the realm this thread works in: the sign-in
        // wrote its stores there.
        final RealmConfiguration sourceConfig = TextUtils.isEmpty(currentStore.number) ? getThreadRealm().getConfiguration()
                : RealmService.buildConfiguration(context, currentStore);

        //get a Realm to the current store
        final Realm currentRealm = Realm.getInstance(RealmService.buildConfiguration(context, migrateStore));

        //copy all the data associated to the previous store into the current store's Realm
        currentRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // This runs on Realm's background thread, so the source realm is opened and closed
                // here rather than on the caller's thread.
                Realm migrateRealm = Realm.getInstance(sourceConfig);

                //get all the tasks
                final RealmResults<Task2> tasks = migrateRealm.where(Task2.class).findAll();

                //get all the reports
                final RealmResults<Report> reports = migrateRealm.where(Report.class).findAll();

                //get all the accounts
                final RealmResults<Account> accounts = migrateRealm.where(Account.class).findAll();

                //get all the stores
                final RealmResults<Store2> stores = StoreManager2.queryAllStores(migrateRealm);

                //get all the key values
                final RealmResults<KeyedEntity> keys = migrateRealm.where(KeyedEntity.class).findAll();

                //get all the timed records
                final RealmResults<TimedRecord> timedRecords = migrateRealm.where(TimedRecord.class).findAll();

                //get all the locations
                final RealmResults<Location2> locations = migrateRealm.where(Location2.class).findAll();

                //get all the links
                final RealmResults<ItemLink> links = migrateRealm.where(ItemLink.class).findAll();

                //get all the items
                final RealmResults<Item> items = migrateRealm.where(Item.class).findAll();

                //get all the shipments
                final RealmResults<Shipment> shipments = migrateRealm.where(Shipment.class).findAll();

                //check to see if the database was migrating has a store number that matches the current one
                Store2 found = stores.where().equalTo("number", currentStore.number).findFirst();

                if (found != null) {
                    migrateRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                        }
                    });
                }

                // Objects whose primary key already exists in the target are overwritten, not
                // duplicated.
                realm.insertOrUpdate(accounts);
                realm.insertOrUpdate(timedRecords);
                realm.insertOrUpdate(stores);
                realm.insertOrUpdate(keys);
                realm.insertOrUpdate(locations);
                realm.insertOrUpdate(links);
                realm.insertOrUpdate(items);
                realm.insertOrUpdate(shipments);
                realm.insertOrUpdate(tasks);
                realm.insertOrUpdate(reports);

                migrateRealm.close();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Runs on the caller's thread once the copy has committed. The target realm and
                // the main thread's recorded realm are released before the callback.
                currentRealm.close();
                RealmManager.getInstance().closeRealm(Looper.getMainLooper().getThread().getId());
                callback.onComplete();
            }
        });
    }

    /**
     * Writes the given realm to "<prefix>_<number>.realm" in the app files dir. The name has no
     * tenant part.
     */
    static void writeRealmCopy (Context context, Realm realm, String number) {
        String configName = Utilities.getInstance().getAppName(context) +
                "_" +
                number +
                ".realm";

        File filePath = new File(context.getFilesDir(), configName);

        // writeCopyTo fails when the target file already exists, so an earlier copy is removed
        // first.
        if (filePath.exists()) {
            filePath.delete();
        }

        realm.writeCopyTo(filePath);
    }

    /**
     * Copies tasks, reports and tenants from the default realm into the current store's realm.
     */
    public static void copyPreservedData(final Context context){
        Realm defaultRealm = Realm.getDefaultInstance();
        Realm sourceRealm = Realm.getInstance(buildConfiguration(context, SubWayApplication.getCurrentStore(context)));


        final RealmResults<Task2> tasks = defaultRealm
                .where(Task2.class)
                .findAll();

        final RealmResults<Report> reports = defaultRealm
                .where(Report.class)
                .findAll();

        final RealmResults<Tenant2> tenants = defaultRealm.where(Tenant2.class).findAll();

        sourceRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(tasks);
                realm.insertOrUpdate(reports);
                realm.insertOrUpdate(tenants);
            }
        });

        // Closed only after the transaction, since the results read from it are live and need
        // their realm open.
        defaultRealm.close();

        sourceRealm.close();
    }

    /**
     * Writes each store's realm to "export_<config key>.realm" in the external cache dir and
     * returns the files. On any exception the loop stops and only the files written so far are
     * returned.
     */
    public static ArrayList<File> exportAllRealms(Context context) {
        Realm realm = getThreadRealm();
        ArrayList<File> files = new ArrayList<>();

        Realm migrateRealm = null;

        try {

            for (Store2 store : StoreManager2.queryStoresByConfigDate(realm)) {
                File file = new File(context.getExternalCacheDir(), "export_" + getConfigKey(new StoreManager2.StoreKey(store)) + ".realm");
                // Removed first because writeCopyTo fails on an existing file.
                file.delete();
                migrateRealm = Realm.getInstance(buildConfiguration(context, new StoreManager2.StoreKey(store)));
                migrateRealm.writeCopyTo(file);
                migrateRealm.close();
                files.add(file);
            }
        }
        catch (Exception ex){
            if (migrateRealm != null && !migrateRealm.isClosed()) {
                migrateRealm.close();
            }
        }
        return files;
    }

    //endregion

    //region Instance Variables and Constructor

    private static RealmService realmService;

    //endregion

    //region Core Methods

    public RealmService() {
        Log.i(TAG, "Static instance is being instantiated!");
    }

    //endregion


    /**
     * Gets the RealmService instance which allows developers to perform
     * realm database operations on the realm database
     *
     * @return RealmService instance
     */
    public static RealmService getInstance() {
        if (realmService == null) {
            realmService = new RealmService();
        }

        return realmService;
    }

    /**
     * Returns this thread's recorded realm. It opens one for the current store when none is
     * recorded or the recorded one is closed, dropping the stale entry first.
     */
    public static Realm getThreadRealm() {
        long tid = Thread.currentThread().getId();
        Realm realm = RealmManager.getInstance().getOpenRealm(tid);
        if (realm == null) {
            return RealmManager.getInstance().openRealm(tid);
        } else {
            if (realm.isClosed()) {
                RealmManager.getInstance().closeRealm(tid);
                return RealmManager.getInstance().openRealm(tid);
            } else {
                return realm;
            }
        }
    }

    /**
     * The file name is "<prefix>_<config key>.realm", e.g. "<prefix>_t1_42.realm".
     */
    public static RealmConfiguration buildConfiguration(Context context, StoreManager2.StoreKey store) {
        String config = Utilities.getInstance().getAppName(context) +
                "_" +
                getConfigKey(store) +
                ".realm";

        return new RealmConfiguration.Builder()
                .name(config)
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new SchemaMigration())
                .build();
    }

    /**
     * Retrieves the configuration key for the given store,
     * this key is used to determine the realm file name
     *
     * @return String the realm file key
     */
    public static String getConfigKey(StoreManager2.StoreKey store) {

        // Tenant "t1" and number "42" give "t1_42"; with no tenant the result is just "42".
        String configKey = (store.tenantKey != null ? store.tenantKey + "_" : "");

        return configKey + store.number;
    }

    /**
     * returns the realm instance
     * of the current thread
     *
     * @return Realm instance
     */
    private static Realm currentRealm() {
        return getThreadRealm();
    }

    /**
     * runs transaction batch synchronously on the realm of the current thread
     *
     * @param transaction
     */
    public void runTransactionBatch(final TransactionBatch transaction) {

        if (transaction == null)
            throw new IllegalArgumentException("Transaction batch instance should not be null");

        Realm realm = currentRealm();

        // executeTransaction cannot be nested, so inside an open transaction the batch joins it
        // and commits with it.
        if (realm.isInTransaction()) {
            transaction.onTransaction(realm);
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    transaction.onTransaction(inTransactionRealm);
                }
            });
        }
    }

    public void runTransactionBatchAsync(final TransactionBatch transaction) {

        if (transaction == null)
            throw new IllegalArgumentException("Transaction batch instance should not be null");

        Realm realm = currentRealm();
        // The batch runs on a background thread with its own instance. It must use the realm
        // passed in, not objects from the calling thread.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm inTransactionRealm) {
                transaction.onTransaction(inTransactionRealm);
            }
        });
    }

    /**
     * Creates a realm object but also makes sure that in the case that the primary key violation
     * exception occurred, re-trying multiple creations to the same "high-risk" table is resolved
     *
     * @param clazz      RealmObject subclass instances
     * @param primaryKey int primary key of the new object
     * @return RealmObject instance
     */

    public <T extends RealmObject> T createObjectWithRetry(Class<T> clazz, int primaryKey) {

        if (clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }

        RealmObject objectHelper = null;

        //Check whether object creation succeeded, and if it did return the object
        //otherwise return null in case of an object creation failure;
        try {

            objectHelper = createObject(clazz, primaryKey);

        } catch (Exception ex) {
            //for some reason this object creation failed probably because of a
            //Realm Primary Key Exception.
            //Retry object creation for multiple attempts(Not an endless seeking operation)
            //Note: if possible and time is on your side, use a GUID if your primary key is a
            //string to minimize chances of hitting a primary key violation exception;

            Boolean success = false;
            // Any exception triggers these retries, not only a primary key clash. Each retry uses
            // the hash of a random UUID, which can be any int, including negative. After
            // PRIMARY_KEY_ATTEMPTS failures, null is returned.
            int attempts = 0;

            while (success != true && attempts < PRIMARY_KEY_ATTEMPTS) {
                //keep re-trying for a given number of times
                try {

                    //create a temporary identifier from a random UUID
                    int tempId = UUID.randomUUID().toString().hashCode();

                    objectHelper = createObject(clazz, tempId);
                    success = true;
                } catch (Exception innerException) {
                    success = false;
                    attempts++;
                }
            }
        }  //end of catch
        return (T) objectHelper;
    }

    //endregion

    //region Create, Update and Batch Insert/Update and Delete

    private RealmObject createObject(Class clazz, int primaryKey) {
        //if the class is null, don't create the object

        if (clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }

        Realm realm = currentRealm();
        RealmObject helper;

        //create the object and return the object as a RealmObject, the caller
        //of this method is the one to downcast it to the correct type.
        if (realm.isInTransaction())
            helper = (RealmObject) realm.createObject(clazz, primaryKey);
        else {
            // Outside a transaction the object gets its own transaction, committed at once.
            realm.beginTransaction();
            try {
                helper = (RealmObject) realm.createObject(clazz, primaryKey);
            } catch (RuntimeException ex) {
                realm.cancelTransaction();
                throw ex;
            }
            realm.commitTransaction();
        }

        return helper;
    }

    public void createAndPopulate(final StoreVisitable response) {

        if (response == null) {
            throw new IllegalArgumentException("Object instance should not be null");
        }

        Realm realm = currentRealm();

        // Populates inside the caller's transaction when there is one, otherwise in a new one.
        if (realm.isInTransaction())
            response.accept(new StoreVisitorImpl());
        else {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    response.accept(new StoreVisitorImpl());
                }
            });
        }
    }

    //endregion

    //region Object Deletion Methods

    public void deleteCollection(final Collection items) {

        if (items == null) {
            throw new IllegalArgumentException("Provided list should not be null");
        }

        // An empty collection returns before any realm is touched.
        if (items.size() == 0) {
            return;
        }

        Realm realm = currentRealm();

        if (realm.isInTransaction()) {

            if (items instanceof RealmList) {
                RealmList list = (RealmList) items;

                list.deleteAllFromRealm();
            } else {
                // The index loop walks a snapshot, so deletions do not shift a live collection
                // mid-iteration. Null elements are skipped.
                ArrayList list = new ArrayList(items);

                for (int index = 0; index < list.size(); index++) {
                    RealmObject object = (RealmObject) list.get(index);
                    if (object != null) {
                        object.deleteFromRealm();
                    }
                }
            }
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    if (items instanceof RealmList) {
                        RealmList list = (RealmList) items;

                        list.deleteAllFromRealm();
                    } else {
                        ArrayList list = new ArrayList(items);

                        for (int index = 0; index < list.size(); index++) {
                            RealmObject object = (RealmObject) list.get(index);
                            if (object != null) {
                                object.deleteFromRealm();
                            }
                        }
                    }
                }
            });
        }
    }

    public void deleteWhere(String predicateKey, Integer predicate, Class clazz) {

        if (clazz == null || predicateKey == null || predicate == null) {
            throw new IllegalArgumentException("Clazz instance, predicate or predicate value should not be null");
        }

        // The query runs before the transaction, on the same thread realm that is written below.
        final RealmResults<RealmObject> results = findAllByIntField(predicateKey, predicate, clazz);

        Realm realm = currentRealm();

        if (realm.isInTransaction())
            results.deleteAllFromRealm();
        else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    public void deleteObject(final RealmObject helper) {

        if (helper == null) {
            throw new IllegalArgumentException("Object instance should not be null");
        }
        Realm realm = currentRealm();

        if (realm.isInTransaction())
            helper.deleteFromRealm();
        else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    helper.deleteFromRealm();
                }
            });
        }
    }

    //endregion

    //region Query Methods

    public <E extends RealmModel> E findFirstByIntField(String key, Integer value, Class<E> clazz) {
        if (key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate key, predicate or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            return realm.where(clazz).equalTo(key, value).findFirst();
        }
    }

    public <E extends RealmModel> E findFirstByStringField(String key, String value, Class<E> clazz) {
        if (key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate, predicate value or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            return realm.where(clazz).equalTo(key, value).findFirst();
        }
    }

    public <E extends RealmModel> RealmResults<E> findAll(Class<E> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("clazz instance should not be null");
        } else {
            Realm realm = currentRealm();
            return realm.where(clazz).findAll();
        }
    }

    public <E extends RealmModel> RealmResults<E> findAllByIntField(String key, Integer value, Class<E> clazz) {
        if (key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            return realm.where(clazz).equalTo(key, value).findAll();
        }
    }

    public <E extends RealmModel> RealmResults<E> findAllByStringField(String key, String value, Class<E> clazz) {
        if (key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            return realm.where(clazz).equalTo(key, value).findAll();
        }
    }

    public RealmList findAllCopy(Class clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            RealmResults results = realm.where(clazz).findAll();
            // The returned list is unmanaged but holds managed objects, so they stay tied to this
            // thread's realm.
            RealmList copy = new RealmList();
            if (results == null) {
                return copy;
            }
            copy.addAll(results);
            return copy;
        }
    }

    public RealmList findAllCopyByIntField(String key, Integer value, Class clazz) {
        if (key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        } else {
            Realm realm = currentRealm();
            RealmResults results = realm.where(clazz).equalTo(key, value).findAll();
            RealmList copy = new RealmList();
            if (results == null) {
                return copy;
            }
            copy.addAll(results);
            return copy;
        }
    }

    //region New Table Primary Key Identifier Auto Incrementing Methods

    /**
     * Gets the next primary key for a table that requires the implementation of
     * a unique auto incrementing unique primary key.
     * Note: Call this method immediately before performing the desired insert, update
     * operation so that there is no mismatch in uniqueness
     *
     * @param clazz RealmObject instance
     * @return int next primary key
     */
    public int nextPrimaryKey(Class clazz) {

        Realm realm = currentRealm();
        int nextPrimaryKey = 1;

        try { //if the query fails the first key is returned
            // A max id of 41 gives 42, and an empty table gives null and so 1. A class without an
            // "id" field throws, which also gives 1. intValue truncates ids beyond int range.
            Number currentMax = realm.where(clazz).max("id");
            if (currentMax != null) {
                nextPrimaryKey = nextPrimaryKey + currentMax.intValue();
            }
        } catch (Exception ex) {
            nextPrimaryKey = 1;
        }

        return nextPrimaryKey;
    }

    //endregion

    /**
     * Inserts or updates the supplied realm object in the Realm Database Engine
     *
     * @param helper RealmObject
     */


    public void insertObject(final RealmObject helper) {

        if (helper == null)
            throw new IllegalArgumentException("list instance should not be null");

        Realm realm = currentRealm();

        if (realm.isInTransaction())
            realm.insertOrUpdate(helper);
        else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    inTransactionRealm.insertOrUpdate(helper);
                }
            });
        }
    }

    public void insertCollection(final Collection items) {

        if (items == null)
            throw new IllegalArgumentException("list instance should not be null");

        // An empty collection returns before any realm is touched.
        if (items.size() == 0)
            return;

        Realm realm = currentRealm();

        if (realm.isInTransaction()) {

            // insert does not update, so an object whose primary key already exists makes the
            // write fail.
            realm.insert(items);
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    inTransactionRealm.insert(items);
                }
            });
        }
    }

    public void insertOrUpdateCollection(final Collection items) {

        if (items == null)
            throw new IllegalArgumentException("list instance should not be null");

        if (items.size() == 0)
            return;

        Realm realm = currentRealm();

        // insertOrUpdate replaces existing objects with the same primary key.
        if (realm.isInTransaction())
            realm.insertOrUpdate(items);
        else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm inTransactionRealm) {
                    inTransactionRealm.insertOrUpdate(items);
                }
            });
        }
    }

    //endregion

}
