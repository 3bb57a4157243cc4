// Stand-in for ObjectBox's Property (see BoxStore): a property of an entity and the query conditions on it. A condition
// reads the property's field from each object; a null value matches only notNull's opposite (it fails every other
// condition). String conditions are case-sensitive.
package io.objectbox;

import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

public class Property<T> {
    public final EntityInfo<T> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;
    public final Class<?> converterClass;
    public final Class<?> customType;
    private volatile Field field;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<?> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    /** The property's value in the object: its field of the same name. */
    public Object valueOf(T object) {
        try {
            Field f = field;
            if (f == null) {
                for (Class<?> c = object.getClass(); c != null && f == null; c = c.getSuperclass()) {
                    try {
                        f = c.getDeclaredField(name);
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                if (f == null) throw new IllegalStateException("No field " + name + " in " + object.getClass());
                f.setAccessible(true);
                field = f;
            }
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private QueryCondition<T> when(Predicate<Object> test) {
        return object -> {
            Object value = valueOf(object);
            return value != null && test.test(value);
        };
    }

    private static double number(Object value) {
        // Numbers are compared as doubles, so two longs above 2^53 can compare equal:
        // 9007199254740993 and 9007199254740992 both become 9007199254740992.0. ObjectBox compares
        // integer properties exactly. A boolean counts as 1 or 0 here.
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).doubleValue();
    }

    public QueryCondition<T> notNull() {
        return object -> valueOf(object) != null;
    }

    public QueryCondition<T> isNull() {
        return object -> valueOf(object) == null;
    }

    public QueryCondition<T> equal(String value) {
        return when(v -> v.equals(value));
    }

    public QueryCondition<T> notEqual(String value) {
        return when(v -> !v.equals(value));
    }

    public QueryCondition<T> contains(String value) {
        return when(v -> v.toString().contains(value));
    }

    public QueryCondition<T> startsWith(String value) {
        return when(v -> v.toString().startsWith(value));
    }

    public QueryCondition<T> oneOf(String[] values) {
        return when(v -> Arrays.asList(values).contains(v));
    }

    public QueryCondition<T> equal(boolean value) {
        return when(v -> Objects.equals(v, value));
    }

    public QueryCondition<T> notEqual(boolean value) {
        return when(v -> !Objects.equals(v, value));
    }

    public QueryCondition<T> equal(long value) {
        return when(v -> number(v) == value);
    }

    public QueryCondition<T> notEqual(long value) {
        return when(v -> number(v) != value);
    }

    public QueryCondition<T> greater(long value) {
        return when(v -> number(v) > value);
    }

    public QueryCondition<T> less(long value) {
        return when(v -> number(v) < value);
    }

    public QueryCondition<T> equal(int value) {
        return equal((long) value);
    }

    public QueryCondition<T> notEqual(int value) {
        return notEqual((long) value);
    }

    public QueryCondition<T> greater(int value) {
        return greater((long) value);
    }

    public QueryCondition<T> less(int value) {
        return less((long) value);
    }

    public QueryCondition<T> greater(double value) {
        return when(v -> number(v) > value);
    }

    public QueryCondition<T> less(double value) {
        return when(v -> number(v) < value);
    }
}
