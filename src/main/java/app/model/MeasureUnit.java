/*
 * Holds one unit of measure: code, description, numeric factor, name, key and an int unit id.
 * Public setters forward to store and realmSet methods that write each field, and public getters
 * read back through the stored and realmGet$ methods. equals and hashCode use unitId only.
 * UpdateRule.findMeasure compares this unit's description with a measure's conversion notes.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.MeasureUnitRealmProxyInterface;
import io.realm.RealmObject;

public class MeasureUnit extends RealmObject
        implements StoreVisitable, MeasureUnitRealmProxyInterface
{
    private String code;
    /**
     * Must be non-null when UpdateRule.findMeasure reaches this unit, since it calls
     * equalsIgnoreCase on the value returned by getDescription.
     */
    private String description;
    private double factor;

    private int unitId;
    private String key;

    private String name;

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public void setCode(String code)
    {
        storeCode(code);
    }

    public void setUnitId(int unitId)
    {
        storeUnitId(unitId);
    }

    public void setFactor(double factor)
    {
        storeFactor(factor);
    }

    public void setDescription(String description)
    {
        storeDescription(description);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitMeasureUnit(this);
    }

    @Override
    public String storedCode()
    {
        return code;
    }

    @Override
    public int getUnitId()
    {
        return unitId;
    }

    @Override
    public double storedFactor()
    {
        return factor;
    }

    @Override
    public String storedDescription()
    {
        return description;
    }

    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof MeasureUnit))
        {
            final MeasureUnit otherEntry = (MeasureUnit)other;
            // Units with unitId 5 are equal whatever their codes, names or factors.
            return otherEntry.getUnitId() == getUnitId();
        }
        return super.equals(other);
    }

    @Override public int hashCode()
    {
        // Uses unitId as the hash, consistent with equals.
        return getUnitId();
    }

    public String getKey()
    {
        return realmGet$key();
    }

    public String getName()
    {
        return realmGet$name();
    }

    public String getCode()
    {
        return storedCode();
    }

    public double getFactor()
    {
        return storedFactor();
    }

    public String getDescription()
    {
        return storedDescription();
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    public void realmSet$key(String key)
    {
        this.key = key;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public void storeFactor(double factor)
    {
        this.factor = factor;
    }

    public void storeUnitId(int unitId)
    {
        this.unitId = unitId;
    }

    public void storeDescription(String description)
    {
        this.description = description;
    }

    public void storeCode(String code)
    {
        this.code = code;
    }
}
