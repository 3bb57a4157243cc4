// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A realm kept in memory. Instances are counted per thread and configuration as Realm does:
 * getInstance on the same thread returns the same instance until it has been closed as often as
 * it was opened. All instances of one file name share one {@link InMemoryStore}. Writes happen
 * inside a transaction; cancelling it restores what the store held when it began. An asynchronous
 * transaction runs at once on the calling thread, and its callbacks follow it.
 */
public class Realm implements Closeable {
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final InMemoryStore store;
    private int references;
    private Object transactionSnapshot;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = InMemoryStore.of(configuration);
    }

    // region instances

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getRealmFileName(), realm);
        }
        realm.open();
        return realm;
    }

    private void open() {
        synchronized (InMemoryStore.class) {
            references++;
            store.openInstances++;
        }
    }

    /** The number of open instances of the configuration's file, over all threads. */
    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return InMemoryStore.openInstances(configuration);
    }

    /** Drops every object of the file; no instance of it may be open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return InMemoryStore.delete(configuration);
    }

    /** Nothing to compact in memory; refused like Realm while an instance is open. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        if (getGlobalInstanceCount(configuration) > 0) {
            throw new IllegalStateException("Cannot compact an open Realm");
        }
        return true;
    }

    /** The model classes met so far, with their fields, by simple class name. */
    public RealmSchema getSchema() {
        checkOpen();
        RealmSchema schema = new RealmSchema();
        // This lists every model class that any store in the process has met, not only the classes
        // of this realm's schema. A fresh RealmSchema is built on each call.
        for (InMemoryStore.ModelInfo info : store.knownModels()) {
            if (schema.get(info.clazz.getSimpleName()) == null) {
                RealmObjectSchema objectSchema = schema.create(info.clazz.getSimpleName());
                for (java.lang.reflect.Field field : info.fields) {
                    objectSchema.addField(field.getName(), field.getType());
                }
            }
        }
        return schema;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return references == 0;
    }

    @Override
    public void close() {
        if (references == 0) {
            return;
        }
        if (references == 1 && isInTransaction()) {
            cancelTransaction();
        }
        synchronized (InMemoryStore.class) {
            references--;
            store.openInstances--;
        }
        if (references == 0) {
            THREAD_INSTANCES.get().remove(configuration.getRealmFileName(), this);
        }
    }

    /** A store in memory is always at its latest version, so there is nothing to catch up on. */
    public void refresh() {
        checkOpen();
    }

    public boolean isEmpty() {
        checkOpen();
        return store.isEmpty();
    }

    /** Writes the realm's objects to the file as text, one object a line. */
    public void writeCopyTo(File destination) {
        checkOpen();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        // The output is plain text that cannot be opened again. Realm's writeCopyTo differs: it
        // writes a compacted realm file that can be opened as a realm.
        try (Writer writer = new FileWriter(destination)) {
            for (Object row : store.table(RealmModel.class)) {
                InMemoryStore.ModelInfo info = InMemoryStore.model(row.getClass());
                writer.write(row.getClass().getSimpleName());
                for (java.lang.reflect.Field field : info.fields) {
                    Object value = info.get(row, field);
                    writer.write(" " + field.getName() + "=" + (value instanceof RealmModel ? value.getClass().getSimpleName() : value));
                }
                writer.write("\n");
            }
        } catch (IOException e) {
            throw new RealmException("Could not write " + destination, e);
        }
    }

    /**
     * No thread is checked here or in close. Realm throws IllegalStateException when an instance
     * is used or closed on a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // endregion

    // region transactions

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public boolean isInTransaction() {
        return transactionSnapshot != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction for " + configuration.getRealmFileName());
        }
        store.writeLock.lock();
        transactionSnapshot = store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.commit();
        } finally {
            transactionSnapshot = null;
            store.writeLock.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        try {
            store.rollback(transactionSnapshot);
        } finally {
            transactionSnapshot = null;
            store.writeLock.unlock();
        }
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                commitTransaction();
            }
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * The transaction runs on its own instance, as Realm's background one would, but on this
     * thread and at once; then onSuccess, or onError with what it threw (thrown on if no onError).
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Realm background = new Realm(configuration);
        background.open();
        Throwable failure = null;
        try {
            background.executeTransaction(transaction);
        } catch (RuntimeException | Error e) {
            failure = e;
        } finally {
            background.close();
        }
        if (failure == null && onSuccess != null) {
            onSuccess.onSuccess();
        } else if (failure != null) {
            if (onError == null) {
                throw new RealmException("Async transaction failed", failure);
            }
            onError.onError(failure);
        }
        // Cancel only sets the flag. By the time the task is returned, the transaction and its
        // callbacks have already run. Realm differs: cancelling can stop a pending transaction and
        // its callbacks.
        return new RealmAsyncTask() {
            private boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    // endregion

    // region objects

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, this, clazz, () -> store.table(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return store.create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        if (objects != null) {
            for (E object : new ArrayList<>(asCollection(objects))) {
                managed.add(store.copy(object, update, new IdentityHashMap<>()));
            }
        }
        return managed;
    }

    public void insert(RealmModel object) {
        checkInTransaction();
        store.copy(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        copyAll(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyAll(objects, true);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    /** An unmanaged copy, links followed to the given depth (links beyond it are null). */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkOpen();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (!RealmObject.isManaged(object) || !RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return unmanagedCopy(object, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        return copyFromRealm(objects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        List<E> copies = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(copyFromRealm(object, maxDepth));
            }
        }
        return copies;
    }

    private <E> E unmanagedCopy(E object, int depth, Map<Object, Object> done) {
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        InMemoryStore.ModelInfo info = InMemoryStore.model(object.getClass());
        E copy = info.newInstance();
        done.put(object, copy);
        for (java.lang.reflect.Field field : info.fields) {
            Object value = info.get(object, field);
            if (value instanceof RealmModel) {
                value = depth > 0 ? unmanagedCopy(value, depth - 1, done) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth > 0) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? unmanagedCopy(element, depth - 1, done) : element);
                    }
                }
                value = list;
            }
            info.set(copy, field, value);
        }
        return copy;
    }

    public void deleteAll() {
        checkInTransaction();
        store.removeAll(RealmModel.class);
    }

    private static <E> Collection<E> asCollection(Iterable<E> objects) {
        if (objects instanceof Collection) {
            return (Collection<E>) objects;
        }
        List<E> list = new ArrayList<>();
        objects.forEach(list::add);
        return list;
    }

    // endregion
}
