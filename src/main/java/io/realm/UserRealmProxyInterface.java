/*
 * Declares getters for the six User fields that UserRealmProxy stores as table columns.
 */
package io.realm;

import java.util.Date;

public interface UserRealmProxyInterface {
    public String realmGet$key();
    public String realmGet$name();
    public int realmGet$syncStatus();
    public String realmGet$updateDate();
    public long realmGet$sessionStartDate();
    public Date realmGet$createdDate();
}
