// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * A query over a realm's objects of one class, or over a results list or a managed RealmList. The
 * conditions are evaluated on the objects' fields, read by reflection; a field name may be a path
 * through links ("store.number"), and through a list a condition holds if any element meets it.
 * Conditions in a row must all hold; or() starts another alternative (and binds tighter than or).
 */
public class RealmQuery<E> {
    private final InMemoryStore store;
    private final Realm realm;
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    /** The sorts, applied in the order they were called. */
    private final List<UnaryOperator<List<E>>> descriptors = new ArrayList<>();

    RealmQuery(InMemoryStore store, Realm realm, Class<E> clazz, Supplier<List<E>> source) {
        this.store = store;
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    // region conditions

    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Predicate<Object> condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        Predicate<Object> predicate() {
            List<List<Predicate<Object>>> terms = new ArrayList<>(alternatives);
            return object -> terms.stream().anyMatch(all -> all.stream().allMatch(condition -> condition.test(object)));
        }
    }

    /** A condition on the values that the field path reaches. */
    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        checkPath(fieldName);
        groups.peek().add(object -> values(object, fieldName).stream().anyMatch(test));
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("Missing beginGroup()");
        }
        Predicate<Object> predicate = groups.pop().predicate();
        groups.peek().add(predicate);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, value -> value == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, value -> value != null);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, stored -> !same(stored, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, stored -> !same(stored, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, stored -> stored instanceof String && ((String) stored).contains(value));
    }

    // endregion

    // region sorting

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    /** Null sorts before any value; a later field orders what the earlier ones leave equal. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<E> comparator = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            checkPath(fieldName);
            Comparator<E> byField = (a, b) -> compareNullFirst(first(a, fieldName), first(b, fieldName));
            comparator = comparator.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        Comparator<E> ordering = comparator;
        descriptors.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(ordering);
            return sorted;
        });
        return this;
    }

    // endregion

    // region results

    /** The query as it stands now, evaluated again each time the returned supplier is asked. */
    private Supplier<List<E>> frozen() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> predicate = groups.peek().predicate();
        List<UnaryOperator<List<E>>> steps = new ArrayList<>(descriptors);
        return () -> {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (predicate.test(row)) {
                    rows.add(row);
                }
            }
            for (UnaryOperator<List<E>> step : steps) {
                rows = step.apply(rows);
            }
            return rows;
        };
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, realm, clazz, frozen());
    }

    public E findFirst() {
        List<E> rows = frozen().get();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return frozen().get().size();
    }

    public Number max(String fieldName) {
        List<Object> numbers = numbers(fieldName);
        return numbers.isEmpty() ? null : typed(numbers.stream().max(RealmQuery::compareNullFirst).get(), numbers);
    }

    /** The non-null numeric values of the field over the objects found. */
    private List<Object> numbers(String fieldName) {
        checkPath(fieldName);
        List<Object> numbers = new ArrayList<>();
        for (E row : frozen().get()) {
            for (Object value : values(row, fieldName)) {
                if (value instanceof Number) {
                    numbers.add(value);
                } else if (value != null) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
                }
            }
        }
        return numbers;
    }

    /** Integer fields give a Long, floating ones a Double, as Realm returns them. */
    private static Number typed(Object value, List<Object> numbers) {
        return numbers.stream().allMatch(RealmQuery::integral) ? (Number) Long.valueOf(((Number) value).longValue()) : (Number) Double.valueOf(((Number) value).doubleValue());
    }

    // endregion

    // region field access

    /**
     * Fails like Realm on a name that is no field of the class (or of a class linked on the way).
     * An abstract model's fields stand in the subclass that is stored, so its path is read per row.
     */
    private void checkPath(String fieldName) {
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            if (type != null && java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                return;
            }
            if (type == null || !RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' does not link to a class at '" + name + "'.");
            }
            type = InMemoryStore.ModelInfo.elementType(InMemoryStore.model(type).field(name));
        }
    }

    /** The values that the path reaches from the object, through links and lists. */
    static List<Object> values(Object object, String path) {
        String[] names = path.split("\\.");
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object holder : current) {
                Object value = null;
                if (holder != null) {
                    InMemoryStore.ModelInfo info = InMemoryStore.model(holder.getClass());
                    value = info.get(holder, info.field(names[i]));
                }
                if (value instanceof Collection && i < names.length - 1) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(Object object, String path) {
        List<Object> values = values(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean integral(Object number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
    }

    private static boolean same(Object stored, Object value) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            return compareNullFirst(stored, value) == 0;
        }
        return stored.equals(value);
    }

    private static int compareNullFirst(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        throw new IllegalArgumentException("Cannot compare " + a.getClass().getSimpleName() + " with " + b.getClass().getSimpleName());
    }

    // endregion
}
