/*
 * Declares the nine accessors of this proxy interface: six strings, a long, an int and a Date.
 */
package io.realm;

import java.util.Date;

public interface ReportRealmProxyInterface {
    public java.lang.String E();
    public long Z2();
    public int a();
    public java.lang.String b4();
    public java.lang.String c();
    public Date c0();
    public java.lang.String q3();
    public java.lang.String realmGet$key();
    public java.lang.String realmGet$name();
}
