package io.realm;

/**
 * The generated proxy interface that app.model.Record implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it declares none.
 */
public interface E0_2 {
    int a();

    long e();

    boolean y4();

    int f();

    String h();

    String z();

    String q();
}
