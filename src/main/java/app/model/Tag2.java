/*
 * Realm object for a tag with an id, key and name. The key and name fields are touched only by the
 * realmGet$/realmSet$ accessors, which getName, setKey and setName call. The id has setId and
 * applyId. Equality and hashing use a(), and accept dispatches to visitTag2.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.I0_2;
import io.realm.RealmObject;

public class Tag2 extends RealmObject implements StoreVisitable, I0_2 {
    private int id;
    private String key;
    private String name;

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitTag2(this);
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void applyId(int value) {
        setId(value);
    }


    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Tag2){
                Tag2 tag = (Tag2) obj;
                return tag.a() == this.a();
            }
        }
        // Only another Tag2 is compared by id, so two tags with id 2 are equal and hash to 2; null
        // or other types fall to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        return a();
    }

    public String getName() {
        return realmGet$name();
    }


    public void setKey(String value) {
        realmSet$key(value);
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public void setId(int value) {
        this.id = value;
    }
}
