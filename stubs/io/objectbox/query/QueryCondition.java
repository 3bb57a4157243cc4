// Stand-in for ObjectBox's QueryCondition (see io.objectbox.BoxStore): a test of one object, combined with and/or.
package io.objectbox.query;

public interface QueryCondition<T> {
    boolean matches(T object);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return object -> matches(object) && other.matches(object);
    }

    default QueryCondition<T> or(QueryCondition<T> other) {
        return object -> matches(object) || other.matches(object);
    }
}
