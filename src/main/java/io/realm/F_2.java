/*
 * Wraps an ObjectId held by a NativeRealmAny as a RealmAny of type OBJECT_ID, and rebuilds native
 * values from it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.ObjectId;

final class F_2 extends J_2 {

    F_2(NativeRealmAny nativeObj) {
        super(nativeObj.asObjectId(), RealmAny.Type.OBJECT_ID, nativeObj);
    }

    /**
     * Returns a new NativeRealmAny built from the stored ObjectId.
     */
    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny((ObjectId) g(ObjectId.class));
    }
}
