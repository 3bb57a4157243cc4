/*
 * Holds one account's values keyed by an int primary key, and serves them through this class's own
 * setters and through the getters it overrides from w0_2, some of which turn a null field into a
 * default. Two list getters query the database through the RealmService singleton for Store2 and
 * AccountLink rows whose account.id equals this id. accept hands the object to a StoreVisitor
 * through its visitAccount overload.
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.w0_2;

import java.util.Date;

/**
 * Public setters forward to the store methods, which keep each value in its field. Equality and
 * hashCode use getId only.
 */
public class Account extends RealmObject
        implements StoreVisitable,
        w0_2
{
    /**
     * Primary key read by getId; equals, hashCode, getAccountId and both list queries all go
     * through getId, so two instances with the same id count as equal whatever their other fields
     * hold.
     */
    @PrimaryKey
    private int id;
    private boolean synced;
    private boolean verified;
    private long timestamp;
    private boolean deleted;
    private String email;
    /**
     * Boxed, so it is null until set; setAdmin takes a primitive and boxes it on the way to
     * storeAdmin, so that setter never writes null.
     */
    private Boolean admin;
    private boolean locked;
    private boolean trial;
    private boolean premium;
    private boolean suspended;
    private boolean muted;
    private String nickname;
    private boolean notified;
    private boolean optedOut;
    private boolean offline;
    /**
     * Boxed and may be null: setLevel passes null through unchanged, and getLevel reports null as
     * 0.
     */
    private Integer level;
    private boolean archived;
    private String token;
    private int count;
    private Date expiresAt;
    private String region;
    private boolean pinned;
    /**
     * Primitive int, so getRank boxes it and never returns null even though its return type is
     * Integer.
     */
    private int rank;
    private int limit;
    private boolean blocked;
    private Double balance;
    private boolean flagged;
    private boolean hidden;
    private String key;
    /**
     * Null means unset, which isEnabled2, and isEnabled through it, report as true; no method in
     * this class assigns this field.
     */
    private Boolean enabled;
    /**
     * Read both by isActive and by storedActive, which isActive2 calls, so both report the same
     * value.
     */
    private boolean active;
    /**
     * Returned by getCreatedDate through storedCreatedDate and by getCreatedAt directly, so both
     * report the same date.
     */
    private Date createdDate;
    /** The account's settings values; sign-out clears them when asked to reset account settings. */
    private String accountValues;
    /**
     * No method in this class assigns title through weight; the interface getters below return
     * whatever these fields already hold, or the Java default for primitives.
     */
    private String title;
    private String code;
    private String label;
    private String owner;
    private String alias;
    private String note;
    private String host;
    private String url;
    private String description;
    private boolean favorite;
    private boolean isNew;
    private boolean dirty;
    private boolean removed;
    private boolean visible;
    private boolean isPublic;
    private boolean selected;
    private boolean checked;
    private boolean open;
    private boolean empty;
    private boolean ready;
    private Boolean flag;
    private Double score;
    private int priority;
    private Integer size;
    private Integer index;
    private Integer weight;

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

    /**
     * Reads through realmGet$key, the counterpart of the realmSet$key call that setKey makes.
     */
    public String getKey() { return realmGet$key(); }

    public void setAdmin(boolean admin)
    {
        storeAdmin(admin);
    }

    /**
     * Calls storedEnabled twice and maps null to true, e.g. an account whose enabled field was
     * never set reports enabled, while an explicit false stays false.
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

    /**
     * Double dispatch: the visitor's visitAccount overload receives this object typed as Account.
     */
    @Override
    public void accept(StoreVisitor visitor)
    {
        visitor.visitAccount(this);
    }

    @Override
    public boolean equals(Object other)
    {
        // Any argument that is not an Account, null included, falls through to RealmObject's
        // equals.
        if ((other != null) && (other instanceof Account))
        {
            final Account otherEntry = (Account)other;
            // Example: two loaded copies of account 7 are equal even when their email fields
            // differ.
            return otherEntry.getId() == getId();
        }
        return super.equals(other);
    }

    @Override
    public int hashCode()
    {
        // Using the id itself as the hash keeps equal accounts in the same bucket, e.g. account 7
        // hashes to 7.
        return getId();
    }

    /**
     * Passes the path "account.id" and this id to RealmService.findAllCopyByIntField over Store2;
     * the raw RealmList return type leaves the element type unchecked for callers.
     */
    public RealmList getUsers()
    {
        return RealmService.getInstance().findAllCopyByIntField(
                "account.id", getId(), Store2.class);
    }

    /**
     * Same query shape as getUsers but over AccountLink, whose account reference (set through
     * storeAccount) is matched on its id.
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
     * Same value as isActive, reached through storedActive.
     */
    public boolean isActive2()
    {
        return storedActive();
    }

    public int getAccountId() { return getId(); }

    /**
     * Writes the field directly, not through a store method as the other setters do.
     */
    public void setAccountValues(String accountValues) {
        this.accountValues = accountValues;
    }

    @Override
    public int getId() {
        return id;
    }
    @Override
    public Boolean storedEnabled() {
        return enabled;
    }
    @Override
    public boolean storedActive() {
        return active;
    }
    @Override
    public Date storedCreatedDate() {
        return createdDate;
    }
    @Override
    public String realmGet$key() {
        return key;
    }
    public void realmSet$key(final String key) {
        this.key = key;
    }

    public void storeSynced(boolean synced) {
        this.synced = synced;
    }
    public void storeVerified(boolean verified) {
        this.verified = verified;
    }
    public void storeTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void storeDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public void storeEmail(String email) {
        this.email = email;
    }
    /**
     * Takes a Boolean, so a direct caller can store null here, unlike through setAdmin.
     */
    public void storeAdmin(final Boolean admin) {
        this.admin = admin;
    }
    public void storeLocked(boolean locked) {
        this.locked = locked;
    }
    public void storeTrial(boolean trial) {
        this.trial = trial;
    }
    public void storePremium(boolean premium) {
        this.premium = premium;
    }
    public void storeSuspended(boolean suspended) {
        this.suspended = suspended;
    }
    public void storeMuted(boolean muted) {
        this.muted = muted;
    }
    public void storeNickname(String nickname) {
        this.nickname = nickname;
    }
    public void storeNotified(boolean notified) {
        this.notified = notified;
    }
    public void storeOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }
    public void storeOffline(boolean offline) {
        this.offline = offline;
    }
    public void storeLevel(final Integer level) {
        this.level = level;
    }
    public void storeArchived(boolean archived) {
        this.archived = archived;
    }
    public void storeToken(String token) {
        this.token = token;
    }
    public void storeCount(final int count) {
        this.count = count;
    }
    public void storeExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }
    public void storeRegion(String region) {
        this.region = region;
    }
    public void storePinned(boolean pinned) {
        this.pinned = pinned;
    }
    public void storeRank(int rank) {
        this.rank = rank;
    }
    public void storeLimit(int limit) {
        this.limit = limit;
    }
    public void storeBlocked(boolean blocked) {
        this.blocked = blocked;
    }
    public void storeBalance(Double balance) {
        this.balance = balance;
    }
    public void storeFlagged(boolean flagged) {
        this.flagged = flagged;
    }
    public void storeHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Delegates to isEnabled2 so interface callers also get the null-as-true default.
     */
    @Override
    public boolean isEnabled() {
        return isEnabled2();
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean isArchived() {
        return archived;
    }

    @Override
    public boolean isPublic() {
        return isPublic;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isSynced() {
        return synced;
    }

    @Override
    public Boolean getFlag() {
        return flag;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public Double getScore() {
        return score;
    }

    /**
     * Unboxes with a 0 fallback: a null level gives 0, a level of 3 gives 3.
     */
    @Override
    public int getLevel() {
        return level != null ? level : 0;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Integer getSize() {
        return size;
    }

    @Override
    public Integer getIndex() {
        return index;
    }

    @Override
    public Integer getRank() {
        return rank;
    }

    @Override
    public Integer getWeight() {
        return weight;
    }

    /**
     * Reads the same createdDate field that getCreatedDate returns.
     */
    @Override
    public Date getCreatedAt() {
        return createdDate;
    }

    /** The showInventoryAlternateWarnings setting, which loadPreferencesIntoAccount stores through setPremium. */
    public boolean isShowInventoryAlternateWarnings() {
        return premium;
    }

    /** The showInventoryLocationWarnings setting, which loadPreferencesIntoAccount stores through setSuspended. */
    public boolean isShowInventoryLocationWarnings() {
        return suspended;
    }

    /** When the account settings were last modified on the server, as AccountSettingsSaver stores it through setExpiresAt. */
    public Date getUpdatedDate() {
        return expiresAt;
    }
}
