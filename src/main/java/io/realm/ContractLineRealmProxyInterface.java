/*
 * Declares eight parameterless accessors of boolean, numeric and Customer types.
 */
package io.realm;

import app.model.Customer;

public interface ContractLineRealmProxyInterface {
    boolean B2();

    Double C0();

    Customer E3();

    double G4();

    int a();

    double p4();

    double u5();

    int z3();
}
