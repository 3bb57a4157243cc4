// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The objects a query found. The list is live as Realm's is: when the realm changes, the query is
 * evaluated again on the next read. An iterator walks the objects as they were when it began, so
 * deleting them while iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final InMemoryStore store;
    /** The instance the query was made on; null for a query on a list. */
    private final Realm realm;
    private final Class<E> clazz;
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long evaluatedAt = -1;

    RealmResults(InMemoryStore store, Realm realm, Class<E> clazz, Supplier<List<E>> query) {
        this.store = store;
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private List<E> rows() {
        long version = store.version;
        if (rows == null || evaluatedAt != version) {
            rows = query.get();
            evaluatedAt = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, realm, clazz, this::rows);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1, fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public E first() {
        if (rows().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows().get(0);
    }

    /** Deletes every object found; false if there was none. */
    public boolean deleteAllFromRealm() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<E> found = new ArrayList<>(rows());
        for (E row : found) {
            store.remove((RealmModel) row);
        }
        return !found.isEmpty();
    }

    public Number max(String fieldName) {
        return where().max(fieldName);
    }

}
