package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.s0_2;

/**
 * Abstract model: a subclass supplies a() and the setters. The apply* methods here only delegate
 * to them.
 */
public abstract class Item3 extends RealmObject implements StoreVisitable, s0_2 {
    @Override
    public abstract int a();


    public abstract void setLabel(String value);


    public abstract void setTitle(String value);


    public abstract void setDetail(AccountLink value);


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


    /**
     * Two Item3 objects are equal when their a() values match. Any other non-null object falls
     * back to the superclass check. hashCode returns the same a(), so equal items share a hash.
     */
    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Item3){
                Item3 item = (Item3) obj;
                return item.a() == this.a();
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        return a();
    }
}
