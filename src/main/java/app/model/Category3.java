/*
 * Models a category record as a Realm object with text fields, counters, a nullable rank and
 * priority, and links to a parent Category3, a Record group and a Store2. Writers use the assign*
 * methods, which forward to the set* methods, while key and name pass through the
 * realmGet$/realmSet$ pair. The level returned by a() serves as the identity for equals and
 * hashCode and as the query value for the Settings2 lookup. Assignment.assignCategory copies the
 * count from fetchCount into its sequence.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.Category3RealmProxyInterface;

public class Category3 extends RealmObject implements StoreVisitable, Category3RealmProxyInterface
{
    private String key;

    private String name;

    private String slug;

    private int level;
    private int position;
    private int count;

    private String code;
    /**
     * Boxed Integer, so a category can have no rank at all, and f and fetchRank return that null
     * unchanged.
     */
    private Integer rank;
    private String description;
    private String notes;
    private String color;

    private String icon, url;
    private Integer priority;

    /**
     * Link to another Category3, read through T2 and fetchParent.
     */
    private Category3 parent;
    private Record group;
    private Store2 store;

    public Category3()
    {
    }

    // Custom entries are recognised by their key prefix.
    public boolean isCustom()
    {
        // Needs a non-null key, because startsWith is called on it directly. The match is
        // case-sensitive, so a key beginning "Custom" gives false.
        return realmGet$key().startsWith("custom");
    }

    public String getKey()
    {
        // Reads the key through realmGet$key, the same accessor isCustom uses.
        return realmGet$key();
    }

    public String getName()
    {
        return realmGet$name();
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Category3))
        {
            Category3 other = (Category3) o;
            // Compares the level from a(), so two level-2 categories with different keys are equal
            // and hash to 2.
            return other.a() == this.a();
        }

        // Only for null or non-Category3 arguments, where RealmObject's equality applies.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    public int fetchLevel()
    {
        return a();
    }

    public int fetchCount()
    {
        // Returns count through e(). Assignment.assignCategory reads this value to set an
        // assignment's sequence.
        return e();
    }

    public int fetchPosition()
    {
        return v5();
    }

    public Integer fetchRank()
    {
        return f();
    }

    public Category3 fetchParent()
    {
        return T2();
    }

    public Integer fetchPriority()
    {
        return k2();
    }

    public void assignPriority(Integer priority)
    {
        setPriority(priority);
    }

    public void assignColor(String color)
    {
        setColor(color);
    }

    public void assignLevel(int level)
    {
        setLevel(level);
    }

    public void assignSlug(String slug)
    {
        setSlug(slug);
    }

    public void assignRank(Integer rank)
    {
        setRank(rank);
    }

    public void assignCount(int count)
    {
        setCount(count);
    }

    public void assignKind(Store2 kind)
    {
        setKind(kind);
    }

    public void assignGroup(Record group)
    {
        setGroup(group);
    }

    public RealmList findByLocation()
    {
        // Queries Settings2 rows whose nested location.id equals this category's level from a().
        // With level 5 it asks for location.id 5, and the result is returned as a raw RealmList.
        return RealmService.getInstance().findAllCopyByIntField("location.id", a(), Settings2.class);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitLocation(this);
    }

    @Override
    public Store2 b()
    {
        return store;
    }

    /**
     * Stores the Store2 link that b() reads back. assignKind forwards here.
     */
    public void setKind(Store2 kind)
    {
        this.store = kind;
    }

    @Override
    public String z0()
    {
        return url;
    }

    public void setPriority(Integer priority)
    {
        // Accepts null, which clears the priority that k2 and fetchPriority return.
        this.priority = priority;

    }

    public void setRank(Integer rank)
    {
        this.rank = rank;
    }

    public void setSlug(String slug)
    {
        this.slug = slug;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setGroup(Record group)
    {
        this.group = group;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    @Override
    public String realmGet$key()
    {
        return key;
    }

    /**
     * Plain field write. setKey and getKey reach the field only through this pair.
     */
    public void realmSet$key(String key)
    {
        this.key = key;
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

    @Override
    public String h()
    {
        return slug;
    }

    @Override
    public int a()
    {
        return level;
    }

    @Override
    public int v5()
    {
        return position;
    }

    @Override
    public int e()
    {
        return count;
    }

    @Override
    public String p2()
    {
        return icon;
    }

    @Override
    public String q()
    {
        return code;
    }

    @Override
    public String S3()
    {
        return description;
    }

    @Override
    public String k4()
    {
        return notes;
    }

    @Override
    public String g()
    {
        return color;
    }

    @Override
    public Category3 T2()
    {
        return parent;
    }

    @Override
    public Integer f()
    {
        return rank;
    }

    @Override
    public Integer k2()
    {
        return priority;
    }

    @Override
    public Record J2()
    {
        return group;
    }
}
