package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.U0_2;
import io.realm.RealmList;

import java.util.Date;

/**
 * Abstract: a subclass supplies a(), the owner link, the setters and the realm accessors. The
 * apply* methods only delegate.
 */
public abstract class Location2 extends RealmObject implements StoreVisitable, U0_2 {

    @Override
    public abstract int a();

    public abstract void setLabel(String value);
    public abstract void setNote(String value);
    public abstract void setCode(String value);

    public abstract void setOwner(ItemLink owner);


    public abstract void setTitle(String value);


    public abstract void setDescription(String value);

    public abstract void setCreatedAt(Date value);

    @Override
    public abstract String realmGet$key();

    @Override
    public abstract String realmGet$name();

    public abstract void realmSet$key(String value);

    public abstract void realmSet$name(String value);


    public void applyCreatedAt(Date value){
        setCreatedAt(value);
    }
    public void applyOwner(ItemLink value){
        setOwner(value);
    }

    public void applyDescription(String value){
        setDescription(value);
    }

    public void applyTitle(String value){
        setTitle(value);
    }





    public void applyCode(String value){
        setCode(value);
    }

    public  void applyNote(String value){
        setNote(value);
    }


    @Override
    public abstract ItemLink m();

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitDistCenterLink(this);
    }

    /**
     * Reads through realmGet$name, which the subclass implements.
     */
    public String getName() {
        return realmGet$name();
    }

    public int getIdCopy() {
        return a();
    }

    /**
     * Queries Place rows whose distCenterId equals this object's a(). A new lookup runs on every
     * call; nothing is cached here.
     */
    public RealmList getDistCenter() {
        return RealmService.getInstance().findAllCopyByIntField("distCenterId", a(), Place.class);
    }

    public void applyLabel(String value) {
        setLabel(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    /**
     * Equal when a() matches. The local name tag refers to a Location2. Other objects fall back to
     * the superclass check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Location2) {
                Location2 tag = (Location2) obj;
                return tag.a() == this.a();
            }
        }
        return super.equals(obj);
    }

    /**
     * Returns a(), keeping the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        return a();
    }



    public void setKey(String value) {
        realmSet$key(value);
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public ItemLink getOwnerCopy() {
        return m();
    }


}
