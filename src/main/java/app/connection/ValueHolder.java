/*
 * Stores a single value, possibly null, and returns it unchanged.
 */
package app.connection;

public class ValueHolder<T> {

    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return value;
    }
}
