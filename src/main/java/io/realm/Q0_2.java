/*
 * Accessor contract of four getters, one of them returning a Location2.
 */
package io.realm;

import app.model.Location2;

public interface Q0_2 {
    public int a();
    public String i();
    public Location2 n();
    public String w();
}
