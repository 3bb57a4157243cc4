package io.realm;

/**
 * The generated proxy interface that app.model.Variant implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface m1_2 {
    double o3();

    double Q();

    String C3();

    double W2();

    int a();

    String s5();

    String A();

    String Q2();

    double o();

    int k();

    int d();

    String realmGet$name();
}
