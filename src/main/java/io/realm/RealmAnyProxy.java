/*
 * Wraps a model object that a native mixed value points to. The helper passes the table name (via
 * Table.m) and row key to realm.o0 and hands the result to the d0_2 constructor; f reports
 * q_2.class.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

final class RealmAnyProxy extends d0_2 {

    RealmAnyProxy(BaseRealm realm, NativeRealmAny nativeRealmAny) {
        super(fromRealmAny(realm, nativeRealmAny));
    }

    private static b0_2 fromRealmAny(BaseRealm realm, NativeRealmAny nativeRealmAny) {
        return realm.o0(q_2.class, Table.m(
                nativeRealmAny.getRealmModelTableName(realm.T0())), nativeRealmAny.getRealmModelRowKey());
    }

    @Override
    Class f() {
        return q_2.class;
    }
}
