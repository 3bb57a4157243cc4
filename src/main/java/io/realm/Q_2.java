/*
 * Turns RealmAny query arguments into native pointers and hands them, with the field name and
 * key-path mapping, to TableQuery.t.
 */
package io.realm;

import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

public class Q_2 implements io.realm.internal.n_2 {

    public void a(TableQuery tableQuery, OsKeyPathMapping mapping, String fieldName, RealmAny ... arguments) {
        // the query takes the native pointers of the arguments
        long[] natives = new long[arguments.length];
        // An IllegalStateException from any argument is rethrown as IllegalArgumentException,
        // keeping the cause, and t is then never called.
        try {
            for (int i = 0; i < arguments.length; i++) {
                natives[i] = arguments[i].b();
            }
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
        }

        tableQuery.t(mapping, fieldName, natives);
    }
}
