/*
 * Declares one method, a, which returns an int.
 */
package io.realm;

import app.model.Store2;

import java.util.Date;

public interface BaseEntity2RealmProxyInterface {
    int a();
}
