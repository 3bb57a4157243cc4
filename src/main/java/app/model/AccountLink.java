/*
 * Links one row to an Account by reference, keyed by an int primary key; Account.getTransactions
 * finds these rows by matching account.id against the account's id. setKey and setAccount forward
 * to realmSet$key and storeAccount, which write the fields. equals and hashCode compare only the
 * id.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.AccountLinkRealmProxyInterface;

public class AccountLink extends RealmObject
        implements StoreVisitable, AccountLinkRealmProxyInterface
{
    @PrimaryKey
    private int id;
    private String key;
    private Account account;

    @Override
    public void accept(StoreVisitor visitor)
    {
        // Dispatches to visitDistCenter rather than an overload named after this class, so a
        // visitor handles links in that method.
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

    public void realmSet$key(String key) {
        this.key = key;
    }
    @Override
    public String realmGet$key() {
        return key;
    }
    @Override
    public Account getAccount() {
        return account;
    }
    @Override
    public int getId() {
        return id;
    }
    public void storeAccount(Account account) {
        this.account = account;
    }

    @Override
    public boolean equals(Object other)
    {
        // Any argument that is not an AccountLink, null included, falls to RealmObject's equals;
        // two links with the same id are equal even when they point at different accounts.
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
     * Forwards to storeAccount, which keeps the account.
     */
    public void setAccount(Account account)
    {
        storeAccount(account);
    }
}
