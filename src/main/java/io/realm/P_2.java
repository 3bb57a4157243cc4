/*
 * Adapts a native OsList to elements of type RealmAny. Each write passes the value, with the base
 * class's field a, through g_2.d and gives the native pointer from RealmAny.b() to b. Each read
 * wraps the stored native value back into a RealmAny through S_2.b.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.core.NativeRealmAny;

import java.util.Locale;

final class P_2 extends z_2 {

    P_2(BaseRealm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object value) {
        RealmAny realmAny = g_2.d(a, (RealmAny) value);
        b.l(realmAny.b());
    }

    // Only RealmAny values or null are accepted.
    @Override
    protected void e(Object value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof RealmAny)) {
            // The message names the accepted type and the runtime class of the rejected value.
            String message = String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.RealmAny", value.getClass().getName());
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public void k(int index, Object value) {
        d(index);

        RealmAny realmAny = g_2.d(a, (RealmAny) value);
        b.G(index, realmAny.b());
    }

    @Override
    protected void r(int index, Object value) {

        RealmAny realmAny = g_2.d(a, (RealmAny) value);

        b.Z(index, realmAny.b());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RealmAny g(int location) {
        NativeRealmAny nativeRealmAny = (NativeRealmAny) b.w(location);

        // An empty slot is read as a fresh empty NativeRealmAny, so the caller still gets a
        // RealmAny object instead of null.
        if (nativeRealmAny == null) {
            nativeRealmAny = new NativeRealmAny();
        }
        return new RealmAny(S_2.b(a, nativeRealmAny));
    }

}
