/*
 * Adds up the widths of a list of swipe actions as a float and returns 0 for an empty list.
 */
package com.bridabex.goops.utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FloatSumUtils {
    public static final float sumFloats(List<SwipeActionsCallback.SwipeAction> list) {
        return reduceFloats(list);
    }

    private static final float reduceFloats(List<SwipeActionsCallback.SwipeAction> list) {
        // The early return matters because the reduce below throws UnsupportedOperationException
        // on an empty sequence.
        if (list.isEmpty()) {
            return 0.0f;
        }
        Iterable iterable = list;
        // Widths are boxed into a Float list sized to the input, then folded left to right. For
        // widths 10, 20 and 30 the fold computes 10+20=30, then 30+30=60.
        ArrayList widths = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            widths.add(Float.valueOf(((SwipeActionsCallback.SwipeAction) it.next()).getWidth()));
        }
        Iterator widthIterator = widths.iterator();
        if (!widthIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object sum = widthIterator.next();
        while (widthIterator.hasNext()) {
            sum = Float.valueOf(((Number) sum).floatValue() + ((Number) widthIterator.next()).floatValue());
        }
        return ((Number) sum).floatValue();
    }
}
