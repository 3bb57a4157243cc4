package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.AllowedMeasures implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface AllowedMeasuresRealmProxyInterface {
    boolean realmGet$caseAllowed();

    Category realmGet$category();

    int realmGet$id();

    boolean realmGet$innerAllowed();

    Location realmGet$location();

    boolean realmGet$looseAllowed();

    boolean realmGet$otherAllowed();

    void realmSet$caseAllowed(boolean caseAllowed);

    void realmSet$category(Category category);

    void realmSet$id(int id);

    void realmSet$innerAllowed(boolean innerAllowed);

    void realmSet$location(Location location);

    void realmSet$looseAllowed(boolean looseAllowed);

    void realmSet$otherAllowed(boolean otherAllowed);
}
