package com.bridabex.goops.subventory.realm.pojos;

import io.realm.RealmObject;

/**
 * A tenant (brand) the store can sign in under: its key and its name.
 */
public class Tenant extends RealmObject
{
    private String key;
    private String name;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
