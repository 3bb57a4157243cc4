/*
 * Lists the accessors F1_2 implements for reading and writing a LabeledEntity row, plus three
 * plain getters.
 */
package io.realm;

import app.model.Item;

public interface LabeledEntityRealmProxyInterface {
    public int a();
    public java.lang.String P();
    public java.lang.String J();
    public java.lang.String realmGet$key();
    public Item m();

    int getId();

    String getCustomerId();

    String getCustomerName();
}
