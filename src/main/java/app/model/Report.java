package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.G0_2;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Abstract: a subclass supplies a(), the setters and the realm accessors. This class adds apply*
 * wrappers that only delegate to those setters.
 */
public abstract class Report extends RealmObject implements StoreVisitable,G0_2 {
    @Override
    public abstract int a();

    public abstract void setTimestamp(long value);

    public abstract void setCreatedAt(Date value);


    public abstract void setLabel(String value);

    public abstract void setTitle(String value);

    @Override
    public abstract String q3();

    public abstract void setNote(String value);

    @Override
    public abstract  String E();

    public abstract void setCode(String value);


    @Override
    public abstract String realmGet$key();

    public abstract void realmSet$key(String key);

    public abstract void realmSet$name(String name);



    public void applyTitle(String value){
        setTitle(value);
    }


    public void applyTimestamp(long value){
        setTimestamp(value);
    }

    public void applyCreatedAt(Date value){
        setCreatedAt(value);
    }

    public void applyNote(String value){
        setNote(value);
    }

    public void applyCode(String value){
        setCode(value);
    }


    public void applyLabel(String value){
        setLabel(value);
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitReport(this);
    }

    public int getIdCopy() {
        return a();
    }

    /**
     * Equality compares only a(), so two Report instances with the same id are equal regardless of
     * their other fields.
     */
    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Report){
                Report report = (Report) obj;
                return report.a() == this.a();
            }
        }
        return super.equals(obj);
    }

    public String getTitleCopy() {
        return q3();
    }

    /**
     * Returns a(), so every Report equal under equals has the same hash.
     */
    @Override
    public int hashCode(){
        return a();
    }

    /**
     * Key and name are accessed only through realmGet$key, realmSet$key and realmSet$name, which
     * the subclass implements.
     */
    public String getKey(){
        return realmGet$key();
    }


    public void setKey(String value) {
        realmSet$key(value);
    }


    public String getLabelCopy() {
        return E();
    }

    public void setName(String value) {
        realmSet$name(value);
    }
}
