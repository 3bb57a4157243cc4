package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.K1_2;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Public accessors forward to the abstract stored and store methods. The getters below supply
 * defaults where the stored value may be null.
 */
public abstract class TimedRecord extends RealmObject
        implements StoreVisitable, K1_2
{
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

    public void setCreatedDate(Date createdDate) {
        storeCreatedDate(createdDate);
    }

    /**
     * A null stored value reads as active. setActive takes a primitive, so null can only come from
     * data already stored.
     */
    public boolean isActive() {
        return storedActive() != null ? storedActive() : true;
    }

    /**
     * Null reads as enabled. setEnabled accepts null, so passing null behaves the same as passing
     * true.
     */
    public Boolean getEnabled() {
        return storedEnabled() != null ? storedEnabled() : true;
    }

    /**
     * Returns the stored primitive directly, with no default applied.
     */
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

    /**
     * Equality and hashCode use getId only, so records that share an id count as the same record.
     */
    @Override
    public boolean equals(Object other) {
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

    /**
     * Falls back to 2 when no rate is stored. setRate always boxes a value, so the fallback shows
     * only for records stored without one.
     */
    public Double getRate() {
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
    public abstract int getId();
    @Override
    public abstract String storedNote();
    @Override
    public abstract Date storedStartDate();
    @Override
    public abstract Double storedAmount();
    @Override
    public abstract Date storedEndDate();
    public abstract void storeEndDate(Date endDate);
    public abstract void storeRate(Double rate);
    public abstract void storeTotal(Double total);
    public abstract void storeLabel(String label);
    public abstract void storeSerial(String serial);
    @Override
    public abstract boolean storedArchived();
    public abstract void storeCreatedDate(Date date);
    @Override
    public abstract Date storedCreatedDate();
    public abstract void storeUpdatedDate(Date date);
    @Override
    public abstract Date storedUpdatedDate();
    public abstract void storeCode(String code);
    @Override
    public abstract String storedCode();
    public abstract void storeActive(boolean active);
    @Override
    public abstract Boolean storedActive();
    public abstract void storeOwner(Store2 store);
    public abstract void storeLocked(boolean locked);
    @Override
    public abstract boolean storedLocked();
    @Override
    public abstract String storedLabel();
    @Override
    public abstract String storedSerial();
    @Override
    public abstract Double storedRate();
    public abstract void storeDueDate(Date date);
    @Override
    public abstract Date storedDueDate();
    public abstract void storeNote(String note);
    public abstract void storeArchived(Boolean archived);
    public abstract void storeAmount(Double amount);
    public abstract void storeStartDate(Date date);
    @Override
    public abstract Boolean storedEnabled();
    public abstract void storeEnabled(Boolean enabled);
}
