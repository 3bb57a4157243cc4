package com.bridabex.goops.utilities;

/**
 * The first call to this function returns the value, later calls return null.
 */

public class OnceValue<T> {

    private final T value;
    private boolean consumed;

    public OnceValue(T value) {
        this.value = value;
    }

    /**
     * A stored null looks the same as an already consumed value.
     */
    public final T take(){
        if (consumed) return null;
        consumed = true;
        return value;
    }
}
