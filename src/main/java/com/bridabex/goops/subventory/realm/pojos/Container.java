/*
 * Realm record with an integer primary key plus key and name strings; equality and hashing both
 * use only the id, and deletion is handed to a DeleteRulesVisitor, which receives this object as a
 * Container.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Container extends RealmObject implements DeleteRules {
    @PrimaryKey
    private int id;
    private String key;
    private String name;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void delete(DeleteRulesVisitor v) {
        v.delete(this);
    }

    /**
     * Two Containers with the same id are equal even if key or name differ; anything that is not a
     * Container falls back to the inherited RealmObject equality.
     */
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof Container) {
            return ((Container) obj).getId() == this.getId();
        } else {
            return super.equals(obj);
        }
    }

    public int hashCode() {
        return (this.getId());
    }
}
