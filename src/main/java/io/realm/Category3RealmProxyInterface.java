package io.realm;

import app.model.Category3;
import app.model.Record;
import app.model.Store2;

/**
 * The generated proxy interface that app.model.Category3 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface Category3RealmProxyInterface {
    Store2 b();

    String z0();

    String h();

    int a();

    int v5();

    int e();

    String p2();

    String q();

    String S3();

    String k4();

    String g();

    Category3 T2();

    Integer f();

    Integer k2();

    Record J2();

    String realmGet$key();

    String realmGet$name();
}
