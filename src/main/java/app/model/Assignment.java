/*
 * Holds one assignment record as a Realm object with quantity, priority, sequence, position, cost,
 * an optional rebate, paid, urgent and done flags, a memo, and links to a Category3 and a Product.
 * Callers write through the assign* methods, which forward to the set* methods, and read through
 * the fetch* wrappers or the short a1_2 accessors. The quantity returned by a() is the identity
 * for equals and hashCode.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.a1_2;

public class Assignment extends RealmObject implements StoreVisitable, a1_2
{
    /**
     * Boxed Boolean, so done can be null as well as true or false, and B1 returns it without a
     * default.
     */
    private Boolean done;
    private int quantity;
    private short flag;
    private int priority;
    private int sequence;
    private boolean paid, urgent;

    private Category3 category;

    private double cost;
    /**
     * Unlike cost, rebate is a boxed Double and may be null, and fetchRebate passes that null
     * through.
     */
    private Double rebate;

    private String memo;
    private int position;

    private Product product;

    public Assignment()
    {
    }

    /**
     * Looks up the Product whose "id" equals this assignment's priority (d()). The product field
     * returned by d1 is not read here.
     */
    public Product fetchOwner()
    {
        // The lookup goes through the shared RealmService instance on each call, and nothing is
        // cached on this object, so calling assignPriority changes what the next call asks for.
        return RealmService.getInstance().findFirstByIntField("id", d(), Product.class);
    }

    public Double fetchRebate()
    {
        return N0();
    }

    public int fetchQuantity()
    {
        return a();
    }

    public double fetchCost()
    {
        return e();
    }

    public Category3 fetchCategory()
    {
        return j();
    }

    public boolean checkUrgent()
    {
        return Z3();
    }

    public void assignPosition(int position)
    {
        setPosition(position);
    }

    public void assignRebate(Double rebate)
    {
        setRebate(rebate);
    }

    public void assignUrgent(boolean urgent)
    {
        setUrgent(urgent);
    }

    public void assignQuantity(int quantity)
    {
        setQuantity(quantity);
    }

    public void assignPaid(boolean paid)
    {
        setPaid(paid);
    }

    // Keeps the sequence in step with the category's count.
    public void assignCategory(Category3 category)
    {
        // The category is stored even when it is null, so passing null clears the link.
        setCategory(category);;

        // A null category leaves the previous sequence as it was, because fetchCount cannot be
        // called on it.
        if (category != null)
        {
            // Copies the count at assignment time. A category whose count is 7 gives sequence 7,
            // and later changes to that count are not picked up until assignCategory runs again.
            setSequence(category.fetchCount());
        }
    }

    public void assignCost(double cost)
    {
        setCost(cost);
    }

    public void assignFlag(short flag)
    {
        setFlag(flag);
    }

    public void assignPriority(int priority)
    {
        setPriority(priority);
    }

    public void assignDone(Boolean done)
    {
        setDone(done);
    }

    public void assignMemo(String memo)
    {
        setMemo(memo);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitAssignment(this);
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Assignment))
        {
            Assignment other = (Assignment) o;
            // Identity is the quantity from a(), so two assignments with quantity 3 are equal and
            // share hash 3 whatever their other fields hold. Changing quantity while the object is
            // in a hash set or map breaks lookups.
            return other.a() == this.a();
        }

        // Reached only for null or a non-Assignment argument, where RealmObject's own equality
        // decides.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        // Must agree with equals, which compares the same quantity value.
        return a();
    }

    @Override
    public Double N0()
    {
        return rebate;
    }

    public void setRebate(Double rebate)
    {
        this.rebate = rebate;
    }

    @Override
    public int a()
    {
        return quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    @Override
    public int d()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    @Override
    public double e()
    {
        return cost;
    }

    public void setCost(double cost)
    {
        this.cost = cost;
    }

    @Override
    public Product d1()
    {
        return product;
    }

    @Override
    public short x1()
    {
        return flag;
    }

    public void setFlag(short flag)
    {
        this.flag = flag;
    }

    @Override
    public Category3 j()
    {
        return category;
    }

    public void setCategory(Category3 category)
    {
        this.category = category;
    }

    @Override
    public int M3()
    {
        return sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    @Override
    public String t2()
    {
        return memo;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    @Override
    public int L3()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public boolean M()
    {
        return paid;
    }

    public void setPaid(boolean paid)
    {
        this.paid = paid;
    }

    @Override
    public boolean Z3()
    {
        return urgent;
    }

    public void setUrgent(boolean urgent)
    {
        this.urgent = urgent;
    }

    @Override
    public Boolean B1()
    {
        return done;
    }

    public void setDone(Boolean done)
    {
        this.done = done;
    }
}
