package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.u0_2;

public abstract class AccountLink extends RealmObject
        implements StoreVisitable, u0_2
{
    /**
     * This type is dispatched to visitDistCenter.
     */
    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitDistCenter(this);
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    public int getLinkId()
    {
        return getId();
    }

    public abstract void realmSet$key(String key);
    @Override
    public abstract int getId();
    public abstract void storeAccount(Account account);

    /**
     * Equality and hashCode use the id only, so links that share an id are interchangeable in
     * hashed collections.
     */
    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof AccountLink))
        {
            AccountLink entry = (AccountLink)other;
            return entry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        return getId();
    }

    /**
     * Forwards to storeAccount, the abstract method implementers provide.
     */
    public void setAccount(Account account)
    {
        storeAccount(account);
    }
}
