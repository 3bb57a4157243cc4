/*
 * Represents the NULL kind of a RealmAny value: it carries no payload, creates a fresh
 * NativeRealmAny when asked, returns null for any requested class and prints as "null".
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class C_2
extends RealmAnyOperator
{
    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny();
    }

    @Override
    public boolean equals(Object object) {
        return object != null && C_2.class.equals(object.getClass());
    }

    @Override
    public Object g(Class cls) {
        return null;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "null";
    }

    C_2() {
        super(RealmAny.Type.NULL);
    }

    C_2(NativeRealmAny nativeRealmAny) {
        super(RealmAny.Type.NULL, nativeRealmAny);
    }
}
