package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Q0_2;
import io.realm.RealmObject;

/**
 * Abstract: a subclass supplies a() and the setters. The apply* wrappers only delegate.
 */
public abstract class Shipment extends RealmObject implements StoreVisitable,Q0_2 {
    @Override
    public abstract int a();

    public abstract void setLocation(Location2 location);
    public abstract void setTitle(String value);
    public abstract void setLabel(String value);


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
    /**
     * Hash and equality both depend only on a(). Shipments with the same id are equal and share a
     * hash.
     */
    @Override
    public int hashCode(){
        return a();
    }
    /**
     * A non-Shipment argument falls back to the superclass check.
     */
    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Shipment){
                Shipment shipment = (Shipment) obj;
                return shipment.a() == this.a();
            }
        }
        return super.equals(obj);
    }
}
