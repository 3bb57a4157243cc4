/*
 * Declares the accessors the cutoff proxy implements to read its stored values.
 */
package io.realm;

import app.model.AccountLink;

public interface Item3RealmProxyInterface {
    int getId();

    String getDayOfWeek();

    AccountLink getDistCenter();

    String getHhMM();

    int a();
}
