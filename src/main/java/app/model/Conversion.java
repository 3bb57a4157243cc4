/*
 * Holds one conversion record: an int record id, a MeasureUnit reference, a ratio, a quantity and
 * several text fields. Public getters and setters forward to stored and store methods that read
 * and write the fields. getRecordId, getId, equals and hashCode all rest on recordId. getMeasures
 * queries the database through the RealmService singleton for Contact rows that point at this
 * record, and accept passes the object to visitConversion.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Q1_2;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class Conversion extends RealmObject implements
        StoreVisitable,
        Q1_2
{
    private int recordId;
    private String notes;
    private String key;

    private MeasureUnit unit;
    private double ratio;
    private double quantity;
    /**
     * Read by storedActive and storedPosition; no method in this class assigns active or position.
     */
    private boolean active;
    private int position;
    private String label;
    private String code;

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitConversion(this);
    }

    public String getCode()
    {
        return storedCode();
    }

    public double getQuantity()
    {
        return storedQuantity();
    }

    public String getNotes()
    {
        return storedNotes();
    }

    public MeasureUnit getUnit()
    {
        return storedUnit();
    }

    /**
     * Alias of getId, which returns recordId.
     */
    public int getRecordId()
    {
        return getId();
    }

    /**
     * Finds Contact rows whose "unitOfMeasure.recordId" equals this record's id. The path is matched by
     * name only, so renaming that field on Contact silently breaks this lookup.
     */
    public RealmResults getMeasures()
    {
        return RealmService.getInstance().findAllByIntField(
                "unitOfMeasure.recordId", getId(), Contact.class);
    }

    @Override
    public int getId()
    {
        return recordId;
    }

    public String getKey()
    {
        return realmGet$key();
    }

    @Override
    public String storedCode()
    {
        return code;
    }

    @Override
    public boolean storedActive()
    {
        return active;
    }

    @Override
    public String storedLabel()
    {
        return label;
    }
    @Override
    public MeasureUnit storedUnit()
    {
        return unit;
    }

    @Override
    public double storedRatio()
    {
        return ratio;
    }

    @Override
    public int storedPosition()
    {
        return position;
    }

    @Override
    public double storedQuantity()
    {
        return quantity;
    }

    @Override
    public String storedNotes()
    {
        return notes;
    }

    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof Conversion))
        {
            final Conversion otherEntry = (Conversion) other;
            // Two conversions are equal when their recordIds match, e.g. both are 0 when
            // setRecordId was never called on either.
            return otherEntry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        // Uses recordId as the hash, consistent with equals.
        return getId();
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    public void realmSet$key(String key)
    {
        this.key = key;
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public void storeCode(String code)
    {
        this.code = code;
    }

    public void storeQuantity(double quantity)
    {
        this.quantity = quantity;
    }

    public void storeUnit(MeasureUnit unit)
    {
        this.unit = unit;
    }

    public void storeRatio(double ratio)
    {
        this.ratio = ratio;
    }

    public void storeRecordId(int id)
    {
        this.recordId = id;
    }

    public void storeNotes(String notes)
    {
        this.notes = notes;
    }

    public void storeLabel(String label)
    {
        this.label = label;
    }

    public void setRatio(double ratio)
    {
        storeRatio(ratio);
    }

    public void setQuantity(double quantity)
    {
        storeQuantity(quantity);
    }

    public void setCode(String code)
    {
        storeCode(code);
    }

    public void setRecordId(int id)
    {
        storeRecordId(id);
    }

    public void setNotes(String notes)
    {
        storeNotes(notes);
    }

    /**
     * Forwards to storeUnit, which keeps the reference that getUnit returns through storedUnit.
     */
    public void setUnit(MeasureUnit unit)
    {
        storeUnit(unit);
    }

    public void setLabel(String label)
    {
        storeLabel(label);
    }
}
