/*
 * Realm object for a message with an id, summary, note, done flag, creation date and name. Reads
 * go through short-named overrides, with isDoneCopy and getSummary wrapping two of them. Writes go
 * through setters and apply* wrappers, and name passes through realmSet$name. Equality and hashing
 * key on a(), and accept dispatches to visitMessage.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.C0_2;
import io.realm.RealmObject;

import java.util.Date;

public class Message2 extends RealmObject implements StoreVisitable, C0_2 {
    private int id;

    private String summary;
    private String note;
    private boolean done;
    private Date createdAt;

    private String name;

    @Override
    public boolean B() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDoneCopy() {
        return B();
    }

    @Override
    public Date E0() {
        return createdAt;
    }

    /**
     * Reads summary through I() rather than the field, matching the other accessor wrappers.
     */
    public String getSummary(){
        return I();
    }

    @Override
    public String c() {
        return note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void applySummary(String value) {
        setSummary(value);
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitMessage(this);
    }

    @Override
    public int a() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    @Override
    public String I() {
        return summary;
    }

    public void applyId(int value) {
        setId(value);
    }

    public void applyDone(boolean value) {
        setDone(value);
    }

    public void setName(String name) {
        // Routes through realmSet$name, which writes the name field; realmGet$name reads it back.
        realmSet$name(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Message2) {
                Message2 message = (Message2) obj;
                return message.a() == this.a();
            }
        }
        // Null and non-Message2 arguments fall to the inherited equals; two Message2 objects with
        // the same id compare equal and share that id as their hash.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return a();
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }


}
