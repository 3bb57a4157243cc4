/*
 * Realm object that pairs a day of week and a time string with an AccountLink, keyed by an integer
 * id. Both a() and getId return that id, equality and hash codes follow it, and accept dispatches
 * to the visitor's visitItem3.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.Item3RealmProxyInterface;

/**
 * a() is the id; the apply* methods here only delegate to the setters.
 */
public class Item3 extends RealmObject implements StoreVisitable, Item3RealmProxyInterface {
    @PrimaryKey
    private int id;
    /** applyTitle is handed the day of week, applyLabel the cut-off time (AccountManager). */
    private String dayOfWeek;
    private String hhMM;
    private AccountLink distCenter;

    @Override
    public int a() {
        return id;
    }


    public void setLabel(String value) {
        // setLabel writes hhMM, which getHhMM reads back; the label name does not match the field
        // it fills.
        this.hhMM = value;
    }


    public void setTitle(String value) {
        // setTitle writes dayOfWeek, which getDayOfWeek reads back.
        this.dayOfWeek = value;
    }


    public void setDetail(AccountLink value) {
        this.distCenter = value;
    }


    public void applyDetail(AccountLink value){
        setDetail(value);
    }

    public void applyLabel(String value){
        setLabel(value);
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitItem3(this);
    }

    public void applyTitle(String value){
        setTitle(value);
    }


    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Item3){
                Item3 item = (Item3) obj;
                return item.a() == this.a();
            }
        }
        // Only another Item3 is compared by id; null or any other type falls through to the
        // inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        return a();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getDayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public AccountLink getDistCenter() {
        return distCenter;
    }

    @Override
    public String getHhMM() {
        return hhMM;
    }
}
