/*
 * Stores an item record as a Realm object with a serial, quantity, weight, a name and a link to an
 * owning Account2. The assign* methods forward to the set* methods, and the interface accessors
 * read the fields back. The serial returned by a() is the identity for equals and hashCode.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.g1_2;

public class Item4 extends RealmObject implements StoreVisitable, g1_2
{
    private int serial;
    private int quantity;
    private int weight;
    private String name;

    /**
     * Link to an Account2, written by assignOwner and read back through t().
     */
    private Account2 owner;

    public Item4()
    {
    }

    public void assignSerial(int serial)
    {
        setSerial(serial);
    }

    public void assignQuantity(int quantity)
    {
        setQuantity(quantity);
    }

    public void assignOwner(Account2 owner)
    {
        setOwner(owner);
    }

    public void assignWeight(int weight)
    {
        setWeight(weight);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitItem4(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Item4))
        {
            Item4 other = (Item4) o;
            // Items with the same serial, for example two with serial 12, are equal and hash to 12
            // regardless of quantity, weight or owner.
            return other.a() == this.a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    @Override
    public Account2 t()
    {
        return owner;
    }

    public void setOwner(Account2 owner)
    {
        this.owner = owner;
    }

    @Override
    public int a()
    {
        return serial;
    }

    public void setSerial(int serial)
    {
        this.serial = serial;
    }

    @Override
    public int v1()
    {
        return quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    @Override
    public int I2()
    {
        return weight;
    }

    public void setWeight(int weight)
    {
        this.weight = weight;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    /**
     * Writes through realmSet$name, the counterpart of the realmGet$name reader.
     */
    public void setName(String name)
    {
        realmSet$name(name);
    }
}
