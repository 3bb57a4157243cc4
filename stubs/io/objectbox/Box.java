// Stand-in for ObjectBox's Box (see BoxStore): one entity's objects kept in memory by id, in id order. A put goes through
// the entity's generated Cursor, which asks for a new id when the object has none and writes it back to the object.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final long cursorHandle;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.cursorHandle = Cursor.register();
    }

    public long put(T entity) {
        long id;
        synchronized (store) {
            id = putOne(entity);
        }
        store.changed();
        return id;
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) putOne(entity);
        }
        store.changed();
    }

    private long putOne(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), cursorHandle, store);
        long id = cursor.put(entity);
        // The box keeps the object itself, so get and getAll hand back the same instance, and
        // changes made after the put show without another put. ObjectBox instead reads a new
        // object from its database on each get.
        objects.put(id, entity);
        return id;
    }

    public T get(long id) {
        synchronized (store) {
            return objects.get(id);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            return new ArrayList<>(objects.values());
        }
    }

    public long count() {
        synchronized (store) {
            return objects.size();
        }
    }

    public boolean remove(long id) {
        boolean removed;
        synchronized (store) {
            removed = objects.remove(id) != null;
        }
        if (removed) store.changed();
        return removed;
    }

    public void remove(T entity) {
        remove(entityInfo.getIdGetter().getId(entity));
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
        store.changed();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }
}
