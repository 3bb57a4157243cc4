/*
 * Untyped helpers that walk a collection once, in its iteration order, testing each item with a
 * Predicate2.
 */
package com.bridabex.goops.subventory.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CollectionUtils {

    static public abstract class Predicate2 {
        public abstract boolean matches(Object item);
    }

    /**
     * Returns a new list; an empty input or no match gives an empty list.
     */
    static public Collection filter(Collection items, Predicate2 predicate2) {
        List output = new ArrayList();
        for (Object item : items) {
            if (predicate2.matches(item)) {
                output.add(item);
            }
        }
        return output;
    }

    /**
     * Null means no match, or that the first matching item was itself null.
     */
    static public Object findFirst(Collection items, Predicate2 predicate2) {
        for (Object item : items) {
            if (predicate2.matches(item)) {
                return item;
            }
        }
        return null;
    }
}
