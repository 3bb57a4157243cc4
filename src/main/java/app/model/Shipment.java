/*
 * Realm object pairing a day of week and a time with a Location2, keyed by an integer id. Writes
 * go through setters and apply* wrappers, and reads go through i, w and n. Equality and hashing
 * use a(), and accept dispatches to visitShipment.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Q0_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * a() is the id; the apply* wrappers only delegate to the setters.
 */
public class Shipment extends RealmObject implements StoreVisitable,Q0_2 {
    @PrimaryKey
    private int id;
    /** applyLabel is handed the day of week, applyTitle the time (DistCenterManager). */
    private String dayOfWeek;
    private String time;
    private Location2 distCenter;

    @Override
    public int a() {
        return id;
    }

    public void setLocation(Location2 location) {
        this.distCenter = location;
    }
    public void setTitle(String value) {
        // setTitle writes time and setLabel writes dayOfWeek, the reverse of Item3, where setTitle
        // fills the day of week.
        this.time = value;
    }
    public void setLabel(String value) {
        this.dayOfWeek = value;
    }


    public void applyLocation(Location2 value){
        setLocation(value);
    }

    public void applyTitle(String value){
        setTitle(value);
    }
    public void applyLabel(String value){
        setLabel(value);
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitShipment(this);
    }
    @Override
    public int hashCode(){
        return a();
    }
    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Shipment){
                Shipment shipment = (Shipment) obj;
                return shipment.a() == this.a();
            }
        }
        // Null and non-Shipment arguments fall to the inherited equals; a Shipment with id 9
        // hashes to 9.
        return super.equals(obj);
    }

    @Override
    public String i() {
        return dayOfWeek;
    }

    @Override
    public Location2 n() {
        return distCenter;
    }

    @Override
    public String w() {
        return time;
    }
}
