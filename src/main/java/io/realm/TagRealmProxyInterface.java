/*
 * Declares one int method and two String methods; the Tag proxy class implements this interface.
 */
package io.realm;

public interface TagRealmProxyInterface {
    int a();

    String u0();

    String f0();
}
