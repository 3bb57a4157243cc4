/*
 * Holds a dated record linked to a Store2, with start, end, due, created and updated dates,
 * several Double amounts, text codes and a few flags. equals and hashCode rest on the primary key
 * id. accept passes the object to visitTimedRecord. Some setters take primitives while their
 * fields are boxed, so boxing and unboxing happen inside the store methods.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.K1_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Public accessors forward to the stored and store methods, which keep the fields. The getters below supply
 * defaults where the stored value may be null.
 */
public class TimedRecord extends RealmObject
        implements StoreVisitable, K1_2
{
    @PrimaryKey
    private int id;
    private String note;
    private Date startDate;
    /**
     * Boxed; getAmount returns it as is, null included.
     */
    private Double amount;
    private Date endDate;
    /**
     * Boxed; setRate takes a primitive and so never stores null, but a record whose rate was never
     * set reports 2.0 from getRate.
     */
    private Double rate;
    /**
     * getTotal reads this field directly rather than through a stored method.
     */
    private Double total;
    private String label;
    private String serial;
    private boolean archived;
    private Date createdDate;
    private Date updatedDate;
    private String code;
    /**
     * Boxed, but storeActive takes a primitive, so it is null only until first set; isActive
     * reports null as true.
     */
    private Boolean active;
    /**
     * Written by setOwner through storeOwner; no method in this class reads it.
     */
    private Store2 store;
    private boolean locked;
    private Date dueDate;
    /**
     * Null means unset, which getEnabled reports as true; setEnabled and storeEnabled can store
     * null.
     */
    private Boolean enabled;

    public Date getStartDate() {
        return storedStartDate();
    }

    public void setStartDate(Date startDate) {
        storeStartDate(startDate);
    }

    public void setAmount(Double amount) {
        storeAmount(amount);
    }

    public Double getAmount() {
        return storedAmount();
    }

    public void setNote(String note) {
        storeNote(note);
    }

    public void setCode(String code) {
        storeCode(code);
    }

    /**
     * The primitive is boxed into storeRate's Double parameter.
     */
    public void setRate(double rate) {
        storeRate(rate);
    }

    public Date getEndDate() {
        return storedEndDate();
    }

    public void setActive(boolean active) {
        storeActive(active);
    }

    public String getLabel() {
        return storedLabel();
    }

    public String getSerial() {
        return storedSerial();
    }

    public void setUpdatedDate(Date updatedDate) {
        storeUpdatedDate(updatedDate);
    }

    public String getCode() {
        return storedCode();
    }

    public void setSerial(String serial) {
        storeSerial(serial);
    }

    public void setEndDate(Date endDate) {
        storeEndDate(endDate);
    }

    public void setDueDate(Date dueDate) {
        storeDueDate(dueDate);
    }

    public void setLabel(String label) {
        storeLabel(label);
    }

    public String getNote() {
        return storedNote();
    }

    public void setTotal(Double total) {
        storeTotal(total);
    }

    public Double getTotal() {
        return total;
    }

    public void setCreatedDate(Date createdDate) {
        storeCreatedDate(createdDate);
    }

    public boolean isActive() {
        // Calls storedActive twice and maps null to true, e.g. a record whose active field was
        // never set reads as active.
        return storedActive() != null ? storedActive() : true;
    }

    /**
     * Declared to return Boolean but never returns null, since null maps to true.
     */
    public Boolean getEnabled() {
        return storedEnabled() != null ? storedEnabled() : true;
    }

    public boolean isArchived() {
        return storedArchived();
    }

    public void setOwner(Store2 store) {
        storeOwner(store);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitTimedRecord(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares primary keys only; any argument that is not a TimedRecord, null included, falls
        // to RealmObject's equals.
        if ((other != null) && (other instanceof TimedRecord)) {
            final TimedRecord otherEntry = (TimedRecord)other;
            return otherEntry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public void setLocked(boolean locked) {
        storeLocked(locked);
    }

    public boolean isLocked() {
        return storedLocked();
    }

    public Double getRate() {
        // The literal 2 widens to 2.0 for a null rate; a stored 0.0 stays 0.0, since only null is
        // replaced.
        return storedRate() != null ? storedRate() : 2;
    }

    public Date getCreatedDate() {
        return storedCreatedDate();
    }

    public Date getUpdatedDate() {
        return storedUpdatedDate();
    }

    public void setArchived(boolean archived) {
        storeArchived(archived);
    }

    public Date getDueDate() {
        return storedDueDate();
    }

    public void setEnabled(Boolean enabled) {
        storeEnabled(enabled);
    }

    @Override
    public int getId() {
        return id;
    }
    @Override
    public String storedNote() {
        return note;
    }
    @Override
    public Date storedStartDate() {
        return startDate;
    }
    @Override
    public Double storedAmount() {
        return amount;
    }
    @Override
    public Date storedEndDate() {
        return endDate;
    }
    public void storeEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public void storeRate(Double rate) {
        this.rate = rate;
    }
    public void storeTotal(Double total) {
        this.total = total;
    }
    public void storeLabel(String label) {
        this.label = label;
    }
    public void storeSerial(String serial) {
        this.serial = serial;
    }
    @Override
    public boolean storedArchived() {
        return archived;
    }
    public void storeCreatedDate(Date date) {
        this.createdDate = date;
    }
    @Override
    public Date storedCreatedDate() {
        return createdDate;
    }
    public void storeUpdatedDate(Date date) {
        this.updatedDate = date;
    }
    @Override
    public Date storedUpdatedDate() {
        return updatedDate;
    }
    public void storeCode(String code) {
        this.code = code;
    }
    @Override
    public String storedCode() {
        return code;
    }
    /**
     * The primitive is boxed into the Boolean field.
     */
    public void storeActive(boolean active) {
        this.active = active;
    }
    @Override
    public Boolean storedActive() {
        return active;
    }
    public void storeOwner(Store2 store) {
        this.store = store;
    }
    public void storeLocked(boolean locked) {
        this.locked = locked;
    }
    @Override
    public boolean storedLocked() {
        return locked;
    }
    @Override
    public String storedLabel() {
        return label;
    }
    @Override
    public String storedSerial() {
        return serial;
    }
    @Override
    public Double storedRate() {
        return rate;
    }
    public void storeDueDate(Date date) {
        this.dueDate = date;
    }
    @Override
    public Date storedDueDate() {
        return dueDate;
    }
    public void storeNote(String note) {
        this.note = note;
    }
    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void storeArchived(Boolean archived) {
        this.archived = archived;
    }
    public void storeAmount(Double amount) {
        this.amount = amount;
    }
    public void storeStartDate(Date date) {
        this.startDate = date;
    }
    @Override
    public Boolean storedEnabled() {
        return enabled;
    }
    public void storeEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
