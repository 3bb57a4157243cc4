/*
 * Base of the typed holders behind RealmAny. The factory b picks a concrete subclass from the
 * native value's type. Each instance keeps its RealmAny.Type and a native value, which is either
 * given to the constructor or built once through the subclass's a() on first use.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.core.NativeRealmAny;

public abstract class S_2 {

    private RealmAny.Type b;
    private NativeRealmAny a_5;

    protected S_2(RealmAny.Type type) {
        this.b = type;
    }

    static S_2 b(BaseRealm realm, NativeRealmAny nativeRealmAny) {
        RealmAny.Type type = nativeRealmAny.getType();
        switch (type) {
            case INTEGER:
                return new x_2(nativeRealmAny);
            case BOOLEAN:
                return new e_2(nativeRealmAny);
            case STRING:
                return new m0_2(nativeRealmAny);
            case BINARY:
                return new c_2(nativeRealmAny);
            case DATE:
                return new i_2(nativeRealmAny);
            case FLOAT:
                return new t_2(nativeRealmAny);
            case DOUBLE:
                return new n_2(nativeRealmAny);
            case DECIMAL128:
                return new k_2(nativeRealmAny);
            case OBJECT_ID:
                return new F_2(nativeRealmAny);
            case UUID:
                return new o0_2(nativeRealmAny);
            // Only a Realm instance gets the class-aware holder d_2. Any other BaseRealm, or a
            // model-class lookup that throws RealmException, gets p_2.
            case OBJECT: {
                if (realm instanceof Realm) {
                    try {
                        Class clazz = nativeRealmAny.getModelClass(
                                realm.e,
                                realm.c.o());
                        return new d0_2(realm, nativeRealmAny, clazz);
                    } catch (RealmException ignore) {
                        // falls back to the operator created below
                    }
                }
                return new p_2(realm, nativeRealmAny);
            }
            case NULL:
                return new C_2(nativeRealmAny);
            // Any type not listed here throws ClassCastException naming that type.
            default:
                throw new ClassCastException("Couldn't cast to " + type);
        }
    }

    // the native value is created lazily on first use
    private synchronized NativeRealmAny d() {
        // The method is synchronized, so concurrent first calls run a() only once; later calls
        // return the cached value.
        if (a_5 == null) {
            a_5 = a();
        }
        return a_5;
    }

    /**
     * Reading the pointer forces the lazy build, so c() may call into a().
     */
    long c() {
        return d().getNativePtr();
    }

    RealmAny.Type e() {
        return b;
    }

    abstract Object g(Class clazz);

    /**
     * The Java class comes from the stored type, not from the native value.
     */
    Class f() {
        return b.b();
    }

    protected abstract NativeRealmAny a();

    /**
     * Pre-fills the native value, so a() is not called later unless null was passed.
     */
    protected S_2(RealmAny.Type type, NativeRealmAny nativeRealmAny) {
        this.b = type;
        this.a_5 = nativeRealmAny;
    }
}
