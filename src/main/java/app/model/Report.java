/*
 * Abstract Realm base for stored configuration records, whose concrete fields live in the nested
 * Stored class. The base declares abstract setters and accessors, and its apply*, copy and
 * key/name methods call them, so each call resolves to Stored's field access at run time. Equality
 * and hashing use a(), and accept dispatches to visitReport.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.ReportRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public abstract class Report extends RealmObject implements StoreVisitable,ReportRealmProxyInterface {
    @Override
    public abstract int a();

    /**
     * Abstract setters let the apply* wrappers below be written once here; any concrete subclass
     * has to implement every one of them.
     */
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

    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Report){
                Report report = (Report) obj;
                return report.a() == this.a();
            }
        }
        // Any two Report objects, whatever their subclass, are equal when their a() values match;
        // null and non-Report arguments fall to the inherited equals.
        return super.equals(obj);
    }

    public String getTitleCopy() {
        return q3();
    }

    @Override
    public int hashCode(){
        return a();
    }

    public String getKey(){
        return realmGet$key();
    }


    public void setKey(String value) {
        // setKey and setName forward to the abstract realmSet$ accessors, which Stored implements
        // by writing its key and name fields.
        realmSet$key(value);
    }


    public String getLabelCopy() {
        return E();
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    /**
     * The stored configuration model that Report leaves abstract: the fields behind its accessors.
     * ConfigHelper saves each loaded configuration file as one, under its key.
     */
    public static class Stored extends Report {
        @PrimaryKey
        private int id;
        private String key;
        private String name;
        private String label;
        private String title;
        private String note;
        private String code;
        private long timestamp;
        private Date createdAt;

        @Override
        public int a() {
            return id;
        }

        @Override
        public void setTimestamp(long value) {
            this.timestamp = value;
        }

        /**
         * Stored pairs each abstract setter with a short-named reader: Z2 reads timestamp, c0
         * createdAt, E label, q3 title, b4 note and c code.
         */
        @Override
        public long Z2() {
            return timestamp;
        }

        @Override
        public void setCreatedAt(Date value) {
            this.createdAt = value;
        }

        @Override
        public Date c0() {
            return createdAt;
        }

        @Override
        public void setLabel(String value) {
            this.label = value;
        }

        @Override
        public String E() {
            return label;
        }

        @Override
        public void setTitle(String value) {
            this.title = value;
        }

        @Override
        public String q3() {
            // q3 also backs getTitleCopy in the base class, and E backs getLabelCopy.
            return title;
        }

        @Override
        public void setNote(String value) {
            this.note = value;
        }

        @Override
        public String b4() {
            return note;
        }

        @Override
        public void setCode(String value) {
            this.code = value;
        }

        @Override
        public String c() {
            return code;
        }

        /**
         * Plain field access for key and name; getKey, setKey and setName in the base class arrive
         * here.
         */
        @Override
        public String realmGet$key() {
            return key;
        }

        @Override
        public void realmSet$key(String key) {
            this.key = key;
        }

        @Override
        public String realmGet$name() {
            return name;
        }

        @Override
        public void realmSet$name(String name) {
            this.name = name;
        }
    }
}
