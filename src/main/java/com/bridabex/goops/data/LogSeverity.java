package com.bridabex.goops.data;

public enum LogSeverity {
    /**
     * Only two levels, declared in order: Warning first, then Error.
     */
    Warning,
    Error;
    private static final mb.a_2 ENTRIES = mb.b_2.a(values());
}
