package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Category implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface CategoryRealmProxyInterface {
    int realmGet$id();

    String realmGet$imageName();

    boolean realmGet$isVirtual();

    String realmGet$key();

    String realmGet$name();

    String realmGet$posDesc();

    int realmGet$posKey();

    long realmGet$position();

    String realmGet$wisr_cat();

    void realmSet$id(int i);

    void realmSet$imageName(String s);

    void realmSet$isVirtual(boolean b);

    void realmSet$key(String s);

    void realmSet$name(String s);

    void realmSet$posDesc(String s);

    void realmSet$posKey(int i);

    void realmSet$position(long l);

    void realmSet$wisr_cat(String s);
}
