package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.ProductAltInfo implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface ProductAltInfoRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    String realmGet$name();

    void realmSet$name(String name);

    double realmGet$packPerCase();

    void realmSet$packPerCase(double packPerCase);

    double realmGet$packSize();

    void realmSet$packSize(double packSize);

    String realmGet$packUOM();

    void realmSet$packUOM(String packUOM);

    int realmGet$productId();

    void realmSet$productId(int productId);

    double realmGet$standardConvFactor();

    void realmSet$standardConvFactor(double standardConvFactor);

    String realmGet$standardOverrideUOM();

    void realmSet$standardOverrideUOM(String standardOverrideUOM);

    int realmGet$subExInventoryItemId();

    void realmSet$subExInventoryItemId(int subExInventoryItemId);

    String realmGet$subShopIngredient();

    void realmSet$subShopIngredient(String subShopIngredient);

    double realmGet$uomConvFactor();

    void realmSet$uomConvFactor(double uomConvFactor);

    String realmGet$wisr();

    void realmSet$wisr(String wisr);
}
