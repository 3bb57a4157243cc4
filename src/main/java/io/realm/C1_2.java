/*
 * Read-only accessor contract for a key, name, strings, int, boolean, Store2 and Customer.
 */
package io.realm;

import app.model.Customer;
import app.model.Store2;

public interface C1_2 {
    String realmGet$key();

    String realmGet$name();

    int a();

    String L4();

    String n0();

    Store2 b();

    String P();

    String J();

    Customer J1();

    boolean x0();
}
