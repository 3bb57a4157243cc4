// Stand-in for ObjectBox's Query (see io.objectbox.BoxStore): the box's objects that match the condition, in id order or
// in the builder's property order (nulls first).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final List<Property<T>> order;

    Query(Box<T> box, QueryCondition<T> condition, List<Property<T>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition == null || condition.matches(object)) found.add(object);
        }
        for (int i = order.size() - 1; i >= 0; i--) {
            Property<T> property = order.get(i);
            found.sort(Comparator.comparing(o -> (Comparable) property.valueOf(o), Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return found;
    }

    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = limit == 0 ? found.size() : (int) Math.min(offset + limit, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    /** Removes the matching objects from the box; returns how many. */
    public long remove() {
        List<T> found = find();
        for (T object : found) box.remove(box.getEntityInfo().getIdGetter().getId(object));
        return found.size();
    }

    public Box<T> getBox() {
        return box;
    }

    /**
     * Does nothing in this stub and the query stays usable, unlike ObjectBox, where close frees
     * the query's native resources.
     */
    public void close() {
    }
}
