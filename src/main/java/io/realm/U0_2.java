/*
 * Accessor contract: an int from a(), a key and a name, a Date, an ItemLink and several other
 * strings.
 */
package io.realm;

import app.model.ItemLink;

import java.util.Date;

public interface U0_2 {
    public String E();

    public String H();

    public String V3();

    public int a();

    public String j0();

    public Date j1();

    public String l();

    public ItemLink m();

    public String realmGet$key();

    public String realmGet$name();
}
