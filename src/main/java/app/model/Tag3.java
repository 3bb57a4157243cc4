/*
 * Stores a tag record as a Realm object with a key, a position and a label. The position returned
 * by a() is the identity for equals and hashCode. The key passes through the realmGet$key and
 * realmSet$key accessors, and accept hands the tag to visitTag3.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;

import io.realm.RealmObject;
import io.realm.Tag3RealmProxyInterface;

public class Tag3 extends RealmObject implements StoreVisitable, Tag3RealmProxyInterface
{
    private String key;
    private int position;

    private String label;

    public Tag3()
    {
    }

    public void assignPosition(int position)
    {
        setPosition(position);
    }

    public void assignLabel(String label)
    {
        setLabel(label);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitTag3(this);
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

    @Override
    public int a()
    {
        return position;
    }

    @Override
    public String l4()
    {
        return label;
    }

    @Override
    public boolean equals(Object o)
    {
        if ((o != null) && (o instanceof Tag3))
        {
            Tag3 other = (Tag3) o;
            // Tags at the same position are equal and hash alike, for example two tags at position
            // 2 with different labels.
            return other.a() == this.a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return a();
    }

    public void setKey(String key)
    {
        // Writes via realmSet$key, matching the path getKey reads through.
        realmSet$key(key);
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getKey()
    {
        return realmGet$key();
    }

    public String fetchLabel()
    {
        return l4();
    }
}
