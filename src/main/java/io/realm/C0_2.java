/*
 * Read-only accessor contract returning a name, boolean, Date, strings and int.
 */
package io.realm;

import java.util.Date;

public interface C0_2 {
    String realmGet$name();

    boolean B();

    Date E0();

    String c();

    int a();

    String I();
}
