/*
 * Holds a sample record as a Realm object with an index, a total, weight and ratio values, a label
 * and a description. Values come in through the assign* and set* methods and go out through the
 * fetch* wrappers or the SampleRealmProxyInterface accessors. The index returned by a() serves as
 * the identity for equals and hashCode.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.SampleRealmProxyInterface;

public class Sample extends RealmObject implements StoreVisitable, SampleRealmProxyInterface
{
    private int index;
    /**
     * Written by assignTotal and read back only by C().
     */
    private int total;

    private double weight;
    private double ratio;

    private String label;
    private String description;

    public Sample()
    {

    }

    public void assignIndex(int index)
    {
        setIndex(index);
    }

    public void assignTotal(int total)
    {
        setTotal(total);
    }

    public void assignWeight(double weight)
    {
        setWeight(weight);
    }

    public void assignLabel(String label)
    {
        setLabel(label);
    }

    public void assignRatio(double ratio)
    {
        setRatio(ratio);
    }

    public void assignDescription(String description)
    {
        setDescription(description);
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Sample))
        {
            Sample other = (Sample) o;
            // Samples with the same index are equal whatever their weight, ratio or label, and two
            // samples with index 4 both hash to 4.
            return other.a() == this.a();
        }

        // Reached for null or non-Sample arguments, where RealmObject's own equality applies.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    public int fetchIndex()
    {
        // Returns the identity value. Changing it with assignIndex while the sample is hashed
        // moves it to a different hash.
        return a();
    }

    public double fetchWeight()
    {
        return g1();
    }

    public String fetchLabel()
    {
        return B0();
    }

    @Override
    public double K0()
    {
        return ratio;
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitSample(this);
    }

    public double fetchRatio()
    {
        return K0();
    }

    @Override
    public String Y2()
    {
        return description;
    }

    public String fetchDescription()
    {
        return Y2();
    }

    @Override
    public int a()
    {
        return index;
    }

    @Override
    public double g1()
    {
        return weight;
    }

    @Override
    public int C()
    {
        return total;
    }

    @Override
    public String B0()
    {
        return label;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
