package io.realm;

import app.model.MeasureUnit;

/**
 * Getters only. realmGet$key keeps its prefixed name while the rest use short names.
 */
public interface Q1_2 {
    public double Y0();
    public int a();
    public MeasureUnit a0();
    public double a5();
    public String c();
    public int f();
    public boolean f3();
    public String j3();
    public String m3();
    public String realmGet$key();
}
