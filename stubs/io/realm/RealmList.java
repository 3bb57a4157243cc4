// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a model. Unmanaged it is a plain list; once its object is in a realm it is
 * managed: it can be queried, and its elements deleted from the realm.
 */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> elements = new ArrayList<>();
    private InMemoryStore store;
    private Class<?> elementClass;

    public RealmList() {
    }

    void manage(InMemoryStore store, Class<?> elementClass) {
        this.store = store;
        this.elementClass = elementClass;
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int location, E object) {
        return elements.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        if (object == null && store != null && RealmModel.class.isAssignableFrom(elementClass)) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        elements.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return elements.remove(location);
    }

    /** Queries the elements; only a managed list can be queried. */
    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(store, null, (Class<E>) elementClass, () -> new ArrayList<>(elements));
    }

    /** Deletes the elements from the realm and empties the list. */
    public boolean deleteAllFromRealm() {
        checkManaged();
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<E> found = new ArrayList<>(elements);
        for (E element : found) {
            store.remove((RealmModel) element);
        }
        elements.clear();
        return !found.isEmpty();
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }
}
