package com.bridabex.goops.subventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * Collection filtering for the subventory helpers: a new list of the items that match, in
 * iteration order; the items are left unchanged.
 */
public final class FilterUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> filterList(Collection<?> items, Predicate<Object> predicate) {
        List<T> output = new ArrayList<>();
        for (Object item : items) {
            if (predicate.test(item)) {
                output.add((T) item);
            }
        }
        return output;
    }
}
