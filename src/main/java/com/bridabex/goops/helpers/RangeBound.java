package com.bridabex.goops.helpers;

/**
 * Declaration order fixes the ordinals, so Start always precedes End.
 */
public enum RangeBound {
    Start,
    End;

    private static final mb.a_2 $ENTRIES = mb.b_2.a(values());
}
