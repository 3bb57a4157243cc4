package com.bridabex.goops.utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FloatSumUtils {
    /**
     * Sums the widths of the actions. Widths 40 and 60 give 100, and an empty list gives 0.
     */
    public static final float sumFloats(List<SwipeActionsCallback.SwipeAction> list) {
        return reduceFloats(list);
    }

    private static final float reduceFloats(List<SwipeActionsCallback.SwipeAction> list) {
        // This early return keeps the reduce below from throwing on an empty list.
        if (list.isEmpty()) {
            return 0.0f;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(Float.valueOf(((SwipeActionsCallback.SwipeAction) it.next()).getWidth()));
        }
        Iterator it2 = arrayList.iterator();
        if (!it2.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object next = it2.next();
        while (it2.hasNext()) {
            next = Float.valueOf(((Number) next).floatValue() + ((Number) it2.next()).floatValue());
        }
        return ((Number) next).floatValue();
    }
}
