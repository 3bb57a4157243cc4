package io.realm;

import app.model.Conversion;
import app.model.Sample;

/**
 * The generated proxy interface that app.model.Contact implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface q1_2 {
    int a();

    long e();

    int d();

    double M4();

    String c();

    String H();

    Boolean F();

    boolean V0();

    boolean N1();

    int f5();

    Conversion T4();

    Sample m2();

    Sample u2();

    Conversion s4();

    String D();

    String realmGet$name();
}
