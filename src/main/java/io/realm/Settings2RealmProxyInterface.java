package io.realm;

import app.model.Category3;
import app.model.Record;

/**
 * The generated proxy interface that app.model.Settings2 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface Settings2RealmProxyInterface {
    int a();

    boolean d2();

    boolean d0();

    boolean B4();

    Record y();

    boolean R4();

    Category3 j();
}
