/*
 * Accessor contract for a wide record: a string key, an int from a(), a Date and many strings,
 * ints, primitive doubles and boxed Double values.
 */
package io.realm;

import java.util.Date;

public interface S0_2 {
    public String A();
    /**
     * Boxed Double getters such as this one can return null, unlike primitive double getters such
     * as L0.
     */
    public Double A0();
    public Double C2();
    public String D2();
    public String D3();
    public Double E4();
    public String G();
    public String H3();
    public String K();
    public double L0();
    public int L2();
    public String O();
    public double Q();
    public Double U4();
    public String W1();
    public Double X();
    public int a();
    public String a2();
    public Date b2();
    public String d();
    public String g();
    public Double i2();
    public int j5();
    public int k();
    public double k0();
    public double o();
    public String r5();
    public String realmGet$key();
    public String s0();
    public boolean s2();
    public double t3();
    public String v3();
    public String v4();
    public String w2();
    public int x4();
    public String z2();
}
