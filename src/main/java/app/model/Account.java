package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.w0_2;

import java.util.Date;

/**
 * Public setters forward to abstract store methods, and implementers decide how each value is
 * held. Equality and hashCode use getId only.
 */
public abstract class Account extends RealmObject
        implements StoreVisitable,
        w0_2
{
    public void setSynced(boolean synced)
    {
        storeSynced(synced);
    }

    public void setVerified(boolean verified)
    {
        storeVerified(verified);
    }

    public void setTimestamp(long timestamp)
    {
        storeTimestamp(timestamp);
    }

    public void setDeleted(boolean deleted)
    {
        storeDeleted(deleted);
    }

    public void setEmail(String email)
    {
        storeEmail(email);
    }

    public String getKey() { return realmGet$key(); }

    public void setAdmin(boolean admin)
    {
        storeAdmin(admin);
    }

    /**
     * A null stored value reads as enabled.
     */
    public boolean isEnabled2()
    {
        return storedEnabled() != null ? storedEnabled() : true;
    }

    public void setLocked(boolean locked)
    {
        storeLocked(locked);
    }

    public void setTrial(boolean trial)
    {
        storeTrial(trial);
    }

    public void setPremium(boolean premium)
    {
        storePremium(premium);
    }

    public void setSuspended(boolean suspended)
    {
        storeSuspended(suspended);
    }

    public void setMuted(boolean muted)
    {
        storeMuted(muted);
    }

    public void setNickname(String nickname)
    {
        storeNickname(nickname);
    }

    public void setNotified(boolean notified)
    {
        storeNotified(notified);
    }

    public void setOptedOut(boolean optedOut)
    {
        storeOptedOut(optedOut);
    }

    public void setOffline(boolean offline)
    {
        storeOffline(offline);
    }

    /**
     * level is boxed and passed on as given, so null reaches storeLevel.
     */
    public void setLevel(Integer level)
    {
        storeLevel(level);
    }

    public void setArchived(boolean archived)
    {
        storeArchived(archived);
    }

    public void setToken(String token)
    {
        storeToken(token);
    }

    public void setCount(int count)
    {
        storeCount(count);
    }

    public void setExpiresAt(Date expiresAt)
    {
        storeExpiresAt(expiresAt);
    }

    public void setRegion(String region)
    {
        storeRegion(region);
    }

    public void setPinned(boolean pinned)
    {
        storePinned(pinned);
    }

    public void setRank(int rank)
    {
        storeRank(rank);
    }

    public void setLimit(int limit)
    {
        storeLimit(limit);
    }

    public void setBlocked(boolean blocked)
    {
        storeBlocked(blocked);
    }

    /**
     * balance is passed on as given and may be null.
     */
    public void setBalance(Double balance)
    {
        storeBalance(balance);
    }

    public void setFlagged(boolean flagged)
    {
        storeFlagged(flagged);
    }

    public void setHidden(boolean hidden)
    {
        storeHidden(hidden);
    }

    public void setKey(String key)
    {
        realmSet$key(key);
    }

    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitAccount(this);
    }

    @Override
    public boolean equals(Object other)
    {
        if ((other != null) && (other instanceof Account))
        {
            final Account otherEntry = (Account)other;
            return otherEntry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        return getId();
    }

    /**
     * Looks up Store2 rows whose "account.id" equals this id. The path is a string, so renaming
     * that field breaks the lookup without a compile error. Nothing is kept on this object, so
     * each call asks the service again.
     */
    public RealmList getUsers()
    {
        return RealmService.getInstance().findAllCopyByIntField(
                "account.id", getId(), Store2.class);
    }

    /**
     * Same lookup as getUsers, but over AccountLink rows.
     */
    public RealmList<AccountLink> getTransactions()
    {
        return RealmService.getInstance().findAllCopyByIntField(
                "account.id", getId(), AccountLink.class);
    }

    public Date getCreatedDate()
    {
        return storedCreatedDate();
    }

    /**
     * Returns the stored primitive, with no default applied, unlike isEnabled2.
     */
    public boolean isActive2()
    {
        return storedActive();
    }

    public int getAccountId() { return getId(); }

    @Override
    public abstract int getId();
    @Override
    public abstract Boolean storedEnabled();
    @Override
    public abstract boolean storedActive();
    @Override
    public abstract Date storedCreatedDate();
    @Override
    public abstract String realmGet$key();
    public abstract void realmSet$key(final String key);

    public abstract void storeSynced(boolean synced);
    public abstract void storeVerified(boolean verified);
    public abstract void storeTimestamp(long timestamp);
    public abstract void storeDeleted(boolean deleted);
    public abstract void storeEmail(String email);
    /**
     * Takes a Boolean, but setAdmin passes a primitive, so null never arrives through setAdmin.
     */
    public abstract void storeAdmin(final Boolean admin);
    public abstract void storeLocked(boolean locked);
    public abstract void storeTrial(boolean trial);
    public abstract void storePremium(boolean premium);
    public abstract void storeSuspended(boolean suspended);
    public abstract void storeMuted(boolean muted);
    public abstract void storeNickname(String nickname);
    public abstract void storeNotified(boolean notified);
    public abstract void storeOptedOut(boolean optedOut);
    public abstract void storeOffline(boolean offline);
    public abstract void storeLevel(final Integer level);
    public abstract void storeArchived(boolean archived);
    public abstract void storeToken(String token);
    public abstract void storeCount(final int count);
    public abstract void storeExpiresAt(Date expiresAt);
    public abstract void storeRegion(String region);
    public abstract void storePinned(boolean pinned);
    public abstract void storeRank(int rank);
    public abstract void storeLimit(int limit);
    public abstract void storeBlocked(boolean blocked);
    public abstract void storeBalance(Double balance);
    public abstract void storeFlagged(boolean flagged);
    public abstract void storeHidden(boolean hidden);
}
