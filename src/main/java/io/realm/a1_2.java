package io.realm;

import app.model.Category3;
import app.model.Product;

/**
 * The generated proxy interface that app.model.Assignment implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface a1_2 {
    Double N0();

    int a();

    int d();

    double e();

    Product d1();

    short x1();

    Category3 j();

    int M3();

    String t2();

    int L3();

    boolean M();

    boolean Z3();

    Boolean B1();
}
