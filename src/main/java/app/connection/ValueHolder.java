package app.connection;

/**
 * Immutable wrapper. The value may be null and is returned exactly as stored.
 */
public class ValueHolder {

    private final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
