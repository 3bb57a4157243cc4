/*
 * Realm object for a task with an id, title, details, memo, priority and key. Fields are read
 * through short-named overrides and written through setters, apply* wrappers and realmSet$key.
 * setIdSafely wraps setId and retries when a primary-key clash is thrown. Equality and hashing use
 * a(), and accept dispatches to visitTask.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Task2RealmProxyInterface;
import io.realm.RealmObject;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.UUID;

public class Task2 extends RealmObject implements StoreVisitable, Task2RealmProxyInterface {
    private int id;
    private String title;
    private String details;
    private String memo;
    private int priority;


    private String key;




    @Override
    public int a() {
        return id;
    }

    @Override
    public String c1() {
        return title;
    }

    @Override
    public String t5() {
        return details;
    }

    @Override
    public String c() {
        return memo;
    }

    @Override
    public int y1() {
        return priority;
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitTask(this);
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setDetails(String value) {
        this.details = value;
    }

    public void setMemo(String value) {
        this.memo = value;
    }


    public void applyTitle(String value) {
        setTitle(value);
    }

    public void applyDetails(String value) {
        setDetails(value);
    }

    public void applyMemo(String value) {
        setMemo(value);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Task2) {
                Task2 task = (Task2) obj;
                return task.a() == this.a();
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return a();
    }

    // On a primary key clash, retries a limited number of times with random ids
    public void setIdSafely(int i) {
        try {
            setId(i);
        } catch (RealmPrimaryKeyConstraintException e) {
            // correct ends the loop on the first id that setId accepts, and attemps counts
            // failures, so with PRIMARY_KEY_ATTEMPTS at 3 there would be at most three random
            // tries.
            Boolean correct = false;
            int attemps = 0;
            while (!correct && attemps < RealmService.PRIMARY_KEY_ATTEMPTS) {
                try {
                    // The id is the hashCode of a random UUID string, so it can be any int,
                    // negative included, and a fresh one is drawn on each try.
                    setId(UUID.randomUUID().toString().hashCode());
                    correct = true;
                } catch (RealmPrimaryKeyConstraintException e2) {
                    correct = false;
                    // When every retry fails, the loop ends and the method returns without
                    // throwing; any exception from setId other than
                    // RealmPrimaryKeyConstraintException still propagates.
                    attemps++;
                }
            }
        }
    }


    public void setKey(String key) {
        // Writes through realmSet$key, which sets the key field that realmGet$key reads back.
        realmSet$key(key);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }


}
