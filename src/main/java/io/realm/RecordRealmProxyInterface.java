package io.realm;

/**
 * The generated proxy interface that app.model.Record implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface RecordRealmProxyInterface {
    int a();

    long e();

    boolean y4();

    int f();

    String h();

    String z();

    String q();

    String realmGet$key();

    String realmGet$name();
}
