/*
 * Wraps a native mixed value holding a float as a boxed Float, and rebuilds a native value from
 * it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class t_2 extends J_2 {
    t_2(final NativeRealmAny wrapped) {
        super(Float.valueOf(wrapped.asFloat()), O_2.a_2.FLOAT, wrapped);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny((Float) g(Float.class));
    }
}
