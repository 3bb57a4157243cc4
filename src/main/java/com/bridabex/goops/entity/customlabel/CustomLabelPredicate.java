/*
 * Wraps a function as a java.util.function.Predicate. test hands the stored function and the
 * candidate to LabelCustomData.matchesPredicate, and and, or and negate pass straight to the
 * interface defaults.
 */
package com.bridabex.goops.entity.customlabel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class CustomLabelPredicate implements Predicate {
    /**
     * Set once by the constructor and passed to matchesPredicate on every test call.
     */
    public final Function1 labelSource;

    public CustomLabelPredicate(Function1 resultCallback) {
        this.labelSource = resultCallback;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return LabelCustomData.matchesPredicate(this.labelSource, obj);
    }
}
