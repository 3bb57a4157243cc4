/*
 * Realm object for a record with an id, timestamp, rank, code, description, notes, active flag,
 * key and name. Reads go through short-named overrides and a few copy/check wrappers, and writes
 * go through setters and apply* wrappers. Key and name pass through realmGet$/realmSet$ accessors.
 * Equality and hashing use a(), and accept dispatches to visitCategory.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RecordRealmProxyInterface;
import io.realm.RealmObject;

public class Record extends RealmObject implements StoreVisitable, RecordRealmProxyInterface {

    private int id;
    private long timestamp;
    private int rank;
    private String code;
    private String description;


    @Override
    public int a() {
        return id;
    }

    @Override
    public long e() {
        return timestamp;
    }

    @Override
    public boolean y4() {
        // Reads active, which is declared further down; Java lets methods use fields declared
        // anywhere in the class, so the order of declarations here has no effect.
        return active;
    }

    @Override
    public int f() {
        return rank;
    }

    @Override
    public String h() {
        return code;
    }


    @Override
    public String z() {
        return description;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }


    @Override
    public String q() {
        // Returns notes; like active, key and name, it is declared after the methods that read it.
        return notes;
    }

    private String notes;

    private boolean active;


    public void setActive(boolean value) {
        this.active = value;
    }

    public void setRank(int value) {
        this.rank = value;
    }


    public void applyActive(boolean value) {
        setActive(value);
    }

    public void applyRank(int value) {
        setRank(value);
    }




    public void applyTimestamp(long value) {
        setTimestamp(value);
    }


    @Override
    public void accept(StoreVisitor visitor) {
        // Visitors see this class through visitCategory, not through a method named after Record.
        visitor.visitCategory(this);
    }

    public void applyDescription(String value) {
        setDescription(value);
    }

    public int getIdCopy() {
        return a();
    }

    public boolean isActiveCheck() {
        return y4();
    }


    public void applyId(int value) {
        setId(value);
    }

    public void applyCode(String value) {
        setCode(value);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Record) {
                Record rec = (Record) obj;
                return rec.a() == this.a();
            }
        }
        // Only another Record is compared by id, so id 3 equals id 3 and hashes to 3; null or
        // other types fall to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return a();
    }


    private String key;


    /**
     * Goes through realmGet$name, the accessor declared by RecordRealmProxyInterface, not the field directly.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String value) {
        realmSet$name(value);
    }


    private String name;


    public String getKey() {
        // getKey and setKey route through realmGet$key and realmSet$key, which touch the key field
        // directly.
        return realmGet$key();
    }

    public void setKey(String value) {
        realmSet$key(value);
    }


    @Override
    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }





}
