/*
 * Read accessors that V0_2 implements: two strings, two ints and two doubles.
 */
package io.realm;

public interface SampleRealmProxyInterface {

    public String B0();

    public int a();

    public int C();

    public double g1();

    public double K0();

    public String Y2();
}
