/*
 * Read accessors for an integer id and its linked Item and Group.
 */
package io.realm;

import app.model.Group;
import app.model.Item;

public interface ItemGroupRealmProxyInterface {
    int getId();

    Item getItem();

    Group getGroup();
}
