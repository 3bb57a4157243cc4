/*
 * Persists a Realm record keyed by an int id that holds a JSON string and a file string. It is
 * removed by handing itself to a DeleteRulesVisitor, and equality and hashing both rest only on
 * the id.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SVNotifSync extends RealmObject implements DeleteRules {

    @PrimaryKey
    private int id;
    private String json;
    private String file;

    public int getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-SVNotifSync argument falls through to RealmObject's own equals; any two
        // SVNotifSync objects with the same id are equal, whatever their json and file.
        if (o == null || !(o instanceof SVNotifSync)) {
            return super.equals(o);
        }
        SVNotifSync realmObject = (SVNotifSync) o;
        return (realmObject.getId() == this.id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }
}
