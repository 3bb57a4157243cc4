// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one realm file, kept in memory for the life of the process: one list of managed
 * objects per model class. A managed object is the stored instance itself; its fields are read by
 * reflection for queries, copies and primary keys.
 */
final class InMemoryStore {
    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new HashMap<>();

    static synchronized InMemoryStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getRealmFileName(), InMemoryStore::new);
    }

    /** Drops the objects of the file; refused while an instance of it is open, as Realm does. */
    static synchronized boolean delete(RealmConfiguration configuration) {
        InMemoryStore store = STORES.get(configuration.getRealmFileName());
        if (store != null && store.openInstances > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getRealmFileName());
        }
        return STORES.remove(configuration.getRealmFileName()) != null || store == null;
    }

    static synchronized int openInstances(RealmConfiguration configuration) {
        InMemoryStore store = STORES.get(configuration.getRealmFileName());
        return store == null ? 0 : store.openInstances;
    }

    final String name;
    final ReentrantLock writeLock = new ReentrantLock();
    int openInstances;
    /** Raised on every change, so that live results know to evaluate their query again. */
    volatile long version;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final Set<RealmModel> members = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<RealmModel> deletedInTransaction = Collections.newSetFromMap(new IdentityHashMap<>());

    private InMemoryStore(String name) {
        this.name = name;
    }

    // region objects

    synchronized boolean contains(Object object) {
        return object instanceof RealmModel && members.contains(object);
    }

    /** The objects of a class and of its subclasses, in insertion order. */
    synchronized <E> List<E> table(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            if (clazz.isAssignableFrom(entry.getKey())) {
                for (RealmModel row : entry.getValue()) {
                    rows.add(clazz.cast(row));
                }
            }
        }
        return rows;
    }

    synchronized boolean isEmpty() {
        return members.isEmpty();
    }

    synchronized <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue) {
        ModelInfo info = model(clazz);
        if (info.primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key, use 'createObject(Class<E>)' instead.");
        }
        E object = info.newInstance();
        Object key = ModelInfo.coerce(primaryKeyValue, info.primaryKey.getType());
        if (findByKey(info, key) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
        }
        info.set(object, info.primaryKey, key);
        add(info, object);
        return object;
    }

    /**
     * Copies an unmanaged object (or one of another realm) into this store, with the objects it
     * links to. With update, an object whose primary key is stored already is overwritten in
     * place; without it, that is a primary key violation.
     */
    synchronized <E extends RealmModel> E copy(E source, boolean update, Map<Object, Object> done) {
        if (source == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (members.contains(source)) {
            return source;
        }
        Object copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        ModelInfo info = model(source.getClass());
        E target = null;
        if (info.primaryKey != null) {
            Object key = info.get(source, info.primaryKey);
            target = (E) findByKey(info, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = info.newInstance();
        }
        done.put(source, target);
        for (Field field : info.fields) {
            info.set(target, field, manage(info.get(source, field), field, update, done));
        }
        if (fresh) {
            add(info, target);
        }
        return target;
    }

    private Object manage(Object value, Field field, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.manage(this, ModelInfo.elementType(field));
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? copy((RealmModel) element, update, done) : element);
            }
            return list;
        }
        return value;
    }

    private void add(ModelInfo info, RealmModel object) {
        for (Field field : info.fields) {
            if (RealmList.class.isAssignableFrom(field.getType()) && info.get(object, field) == null) {
                RealmList<Object> list = new RealmList<>();
                list.manage(this, ModelInfo.elementType(field));
                info.set(object, field, list);
            } else if (info.get(object, field) instanceof RealmList) {
                ((RealmList<?>) info.get(object, field)).manage(this, ModelInfo.elementType(field));
            }
        }
        tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        members.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = this;
            ((RealmObject) object).deleted = false;
        }
        version++;
    }

    private RealmModel findByKey(ModelInfo info, Object key) {
        List<RealmModel> rows = tables.get(info.clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                if (Objects.equals(info.get(row, info.primaryKey), key)) {
                    return row;
                }
            }
        }
        return null;
    }

    synchronized void remove(RealmModel object) {
        if (!members.remove(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<RealmModel> rows = tables.get(object.getClass());
        rows.removeIf(row -> row == object);
        deletedInTransaction.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleted = true;
        }
        version++;
    }

    synchronized void removeAll(Class<?> clazz) {
        for (Object row : table(clazz)) {
            remove((RealmModel) row);
        }
    }

    // endregion

    // region transactions

    /** What a transaction may have to restore: the rows of each class and every stored value. */
    synchronized Object snapshot() {
        Map<Class<?>, List<RealmModel>> rows = new LinkedHashMap<>();
        IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            rows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            ModelInfo info = model(entry.getKey());
            for (RealmModel row : entry.getValue()) {
                Object[] fieldValues = new Object[info.fields.size()];
                for (int i = 0; i < fieldValues.length; i++) {
                    Object value = info.get(row, info.fields.get(i));
                    if (value instanceof RealmList) {
                        values.put(value, ((RealmList<?>) value).toArray());
                    }
                    fieldValues[i] = value;
                }
                values.put(row, fieldValues);
            }
        }
        deletedInTransaction.clear();
        return new Object[] {rows, values};
    }

    synchronized void rollback(Object snapshot) {
        Map<Class<?>, List<RealmModel>> rows = (Map<Class<?>, List<RealmModel>>) ((Object[]) snapshot)[0];
        IdentityHashMap<Object, Object[]> values = (IdentityHashMap<Object, Object[]>) ((Object[]) snapshot)[1];
        for (RealmModel member : members) {
            if (member instanceof RealmObject) {
                ((RealmObject) member).deleted = true;
            }
        }
        tables.clear();
        members.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : rows.entrySet()) {
            tables.put(entry.getKey(), entry.getValue());
            ModelInfo info = model(entry.getKey());
            for (RealmModel row : entry.getValue()) {
                Object[] fieldValues = values.get(row);
                for (int i = 0; i < fieldValues.length; i++) {
                    info.set(row, info.fields.get(i), fieldValues[i]);
                    if (fieldValues[i] instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) fieldValues[i];
                        list.clear();
                        Collections.addAll(list, values.get(list));
                    }
                }
                members.add(row);
                if (row instanceof RealmObject) {
                    ((RealmObject) row).deleted = false;
                }
            }
        }
        deletedInTransaction.clear();
        version++;
    }

    /**
     * Ends a write: links to deleted objects are cleared, and unmanaged objects that managed ones
     * were given (a link set, or an element added to a managed list) are copied in, as Realm does
     * when they are set.
     */
    synchronized void commit() {
        // Until this runs, a link to an object deleted in the transaction still reads that object,
        // and an unmanaged object set on a managed link stays unmanaged. Realm differs: it nulls
        // such links at once and copies the object in when the setter is called.
        for (RealmModel row : new ArrayList<>(members)) {
            ModelInfo info = model(row.getClass());
            for (Field field : info.fields) {
                Object value = info.get(row, field);
                if (value instanceof RealmModel) {
                    if (deletedInTransaction.contains(value)) {
                        info.set(row, field, null);
                    } else if (!members.contains(value)) {
                        info.set(row, field, copy((RealmModel) value, true, new IdentityHashMap<>()));
                    }
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    list.manage(this, ModelInfo.elementType(field));
                    list.removeIf(deletedInTransaction::contains);
                    for (int i = 0; i < list.size(); i++) {
                        Object element = list.get(i);
                        if (element instanceof RealmModel && !members.contains(element)) {
                            list.set(i, copy((RealmModel) element, true, new IdentityHashMap<>()));
                        }
                    }
                }
            }
        }
        deletedInTransaction.clear();
        version++;
    }

    // endregion

    /** The model classes met so far, those this store holds objects of first. */
    synchronized List<ModelInfo> knownModels() {
        List<ModelInfo> known = new ArrayList<>();
        for (Class<?> clazz : tables.keySet()) {
            known.add(model(clazz));
        }
        synchronized (MODELS) {
            known.addAll(MODELS.values());
        }
        return known;
    }

    static ModelInfo model(Class<?> clazz) {
        synchronized (MODELS) {
            return MODELS.computeIfAbsent(clazz, ModelInfo::new);
        }
    }

    /** The stored fields of a model class, read and written by reflection. */
    static final class ModelInfo {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        ModelInfo(Class<?> clazz) {
            this.clazz = clazz;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are stored, copied and
                    // snapshotted like any other here, unlike Realm, which leaves such fields out
                    // of the schema.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
            }
            return field;
        }

        <E> E newInstance() {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (E) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + clazz.getName(), e);
            }
        }

        Object get(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException(field.toString(), e);
            }
        }

        void set(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException(field.toString(), e);
            }
        }

        /** The class a field links to: its own type, or the element type of a RealmList. */
        static Class<?> elementType(Field field) {
            Type type = field.getGenericType();
            if (RealmList.class.isAssignableFrom(field.getType()) && type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                return argument instanceof Class ? (Class<?>) argument : Object.class;
            }
            return field.getType();
        }

        /** A key given as another number type (createObject(cls, 42) for a long key) is converted. */
        static Object coerce(Object value, Class<?> type) {
            if (value instanceof Number) {
                Number number = (Number) value;
                if (type == int.class || type == Integer.class) {
                    return number.intValue();
                }
                if (type == long.class || type == Long.class) {
                    return number.longValue();
                }
                if (type == short.class || type == Short.class) {
                    return number.shortValue();
                }
                if (type == byte.class || type == Byte.class) {
                    return number.byteValue();
                }
            }
            return value;
        }
    }
}
