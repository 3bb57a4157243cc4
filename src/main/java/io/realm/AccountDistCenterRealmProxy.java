/*
 * Maps the "AccountDistCenter" table onto the AccountLink model: an int primary key "id", a
 * nullable string "key" and a link "account" to an Account row. The static methods write unmanaged
 * objects into a Realm, either as proxies (copyOrUpdate, copy, updateExisting) or as raw rows
 * (insert, insertOrUpdate and their list forms). Each of them fills a caller-supplied cache so
 * that an object reached twice maps to one row. Instances are live views over one row. Column keys
 * come from AccountDistCenterColumnInfo, and row and realm come from the thread's object context,
 * which callers set just before constructing and clear right after.
 */
package io.realm;

import app.model.Account;
import app.model.AccountLink;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AccountDistCenterRealmProxy extends AccountLink implements RealmObjectProxy, AccountLinkRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled by realm$injectObjectContext from the thread's object context; each accessor reads
     * its column keys from here.
     */
    private AccountDistCenterColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * Holds the native column keys for the three persisted fields, resolved by name against the
     * live schema so that accessors and writers need no string lookups.
     */
    static final class AccountDistCenterColumnInfo extends ColumnInfo {
        long idIndex;
        long keyIndex;
        long accountIndex;
        AccountDistCenterColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccountDistCenter");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.accountIndex = addColumnDetails("account", "account", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies the three column keys from one instance into another of the same class; the
            // casts fail with ClassCastException if either argument is a different ColumnInfo
            // type.
            final AccountDistCenterColumnInfo src = (AccountDistCenterColumnInfo) rawSrc;
            final AccountDistCenterColumnInfo dst = (AccountDistCenterColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.keyIndex = src.keyIndex;
            dst.accountIndex = src.accountIndex;
        }
    }

    /**
     * The thread's object context must hold realm, row and column info before this runs, as
     * newInstance and copyOrUpdate arrange; proxyState comes from that context and must be set by
     * the time this line dereferences it.
     */
    AccountDistCenterRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public static AccountLink copyOrUpdate(Realm realm, AccountDistCenterColumnInfo columnInfo, AccountLink object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects and unmanaged proxies skip the thread and path checks and fall
            // through to the copy logic.
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same file path is returned
                // unchanged, with no write.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountLink) cachedRealmObject;
        } else {
            AccountDistCenterRealmProxy realmObject = null;
            // Only an existing row can be updated; copy() still receives the caller's flag.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(AccountLink.class);
                // Looks up the existing row by primary key; for example id 7 finds the row whose
                // "id" column holds 7, or NO_MATCH.
                long rowIndex = table.findFirstLong(columnInfo.idIndex, object.getId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context must be set for the proxy constructor to bind to this row,
                        // and the finally clears it so a later construction on this thread cannot
                        // pick up a stale row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new AccountDistCenterRealmProxy();
                        // Caching before updateExisting runs lets nested references back to this
                        // object resolve to the same proxy.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            return (canUpdate) ? updateExisting(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static AccountDistCenterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountDistCenterColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 3 and 0 are the counts of persisted and computed properties; the empty first
        // argument is passed as is.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AccountDistCenter", false, 3, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link column "account" targets the "Account" table; links are nullable, so nothing here
        // marks it required.
        builder.addPersistedLinkProperty("", "account", RealmFieldType.OBJECT, "Account");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes the object as a new row without building proxies and returns its row key. The id must
     * not exist yet: a match goes to throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, AccountLink object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // An unfrozen proxy already managed by a Realm at this path is not copied; its own row
            // key is returned.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AccountLink.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterColumnInfo columnInfo = (AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountLink.class);
        long pkColumnKey = columnInfo.idIndex;
        Object primaryKeyValue = object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set at creation, so no separate id write
            // follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is followed, so a nested insert that reaches this object again
        // reuses this row key.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        // A null key is skipped and the new row keeps whatever the column holds by default.
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }

        Account realmGet$account = object.getAccount();
        if (realmGet$account != null) {
            // The linked Account is inserted only if the cache has no row key for it; either way
            // the link then points at that key.
            Long cacheaccount = cache.get(realmGet$account);
            if (cacheaccount == null) {
                cacheaccount = AccountRealmProxy.insert(realm, realmGet$account, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountIndex, rowIndex, cacheaccount, false);
        }
        return rowIndex;
    }

    /**
     * List form of insert: one table and column-info lookup serves every element, and each element
     * follows the same steps as insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AccountLink.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterColumnInfo columnInfo = (AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountLink.class);
        long pkColumnKey = columnInfo.idIndex;
        AccountLink object = null;
        while (objects.hasNext()) {
            object = (AccountLink) objects.next();
            // Objects already in the cache, including ones written as links of earlier elements,
            // are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects on this path are only recorded in the cache under their
                    // existing row key.
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            } else {
                // A repeated id among elements not already cached hits this duplicate check, so
                // the write fails at that element.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }

            Account realmGet$account = object.getAccount();
            if (realmGet$account != null) {
                Long cacheaccount = cache.get(realmGet$account);
                if (cacheaccount == null) {
                    cacheaccount = AccountRealmProxy.insert(realm, realmGet$account, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountIndex, rowIndex, cacheaccount, false);
            }

        }
    }

    /**
     * Like insert, but a row with the same id is reused and overwritten rather than rejected.
     */
    public static long insertOrUpdate(Realm realm, AccountLink object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AccountLink.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterColumnInfo columnInfo = (AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountLink.class);
        long pkColumnKey = columnInfo.idIndex;
        Object primaryKeyValue = object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        // Only a missing id creates a row; an existing row keeps its key and is rewritten field by
        // field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
        }
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // Unlike insert, a null key is written as null so that an old value on a reused row
            // does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }

        Account realmGet$account = object.getAccount();
        if (realmGet$account != null) {
            Long cacheaccount = cache.get(realmGet$account);
            if (cacheaccount == null) {
                // Nested accounts go through AccountRealmProxy.insertOrUpdate, so an existing
                // Account with the same key is updated rather than duplicated.
                cacheaccount = AccountRealmProxy.insertOrUpdate(realm, realmGet$account, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountIndex, rowIndex, cacheaccount, false);
        } else {
            // A null account clears any link the reused row held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.accountIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate: each element that is neither cached nor managed on this path is
     * created or overwritten by id exactly as in the single-object form.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AccountLink.class);
        long tableNativePtr = table.getNativePtr();
        AccountDistCenterColumnInfo columnInfo = (AccountDistCenterColumnInfo) realm.getSchema().getColumnInfo(AccountLink.class);
        long pkColumnKey = columnInfo.idIndex;
        AccountLink object = null;
        while (objects.hasNext()) {
            object = (AccountLink) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            }
            cache.put(object, rowIndex);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }

            Account realmGet$account = object.getAccount();
            if (realmGet$account != null) {
                Long cacheaccount = cache.get(realmGet$account);
                if (cacheaccount == null) {
                    cacheaccount = AccountRealmProxy.insertOrUpdate(realm, realmGet$account, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountIndex, rowIndex, cacheaccount, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.accountIndex, rowIndex);
            }

        }
    }

    /**
     * Builds a proxy bound to the given row by setting the thread's object context around the
     * constructor call; default values are not accepted and no fields are excluded.
     */
    static AccountDistCenterRealmProxy newInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AccountLink.class), false, Collections.<String> emptyList());
        AccountDistCenterRealmProxy obj = new AccountDistCenterRealmProxy();
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    static AccountLink updateExisting(
            Realm realm,
            AccountDistCenterColumnInfo columnInfo,
            AccountLink realmObject,
            AccountLink newObject,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags)
    {
        Table table = realm.getTable(AccountLink.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, newObject.getId());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());

        Account realmObjectaccount = newObject.getAccount();
        if (realmObjectaccount == null) {
            builder.addNull(columnInfo.accountIndex);
        } else {
            // A cached Account is reused as the link target; otherwise it is copied or updated
            // with update forced true, so a nested Account with an existing key is overwritten.
            Account cacheaccount = (Account) cache.get(realmObjectaccount);
            if (cacheaccount != null) {
                builder.addObject(columnInfo.accountIndex, cacheaccount);
            } else {
                builder.addObject(columnInfo.accountIndex, AccountRealmProxy.copyOrUpdate(realm, (AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), realmObjectaccount, true, cache, flags));
            }
        }

        // Applies the collected values to the row found by the id written first.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static AccountLink copy(Realm realm, AccountDistCenterColumnInfo columnInfo, AccountLink newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountLink) cachedRealmObject;
        } else {
            Table table = realm.getTable(AccountLink.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.idIndex, newObject.getId());
            builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
            // The row is created with id and key only; the link needs the new row to exist first
            // and is written afterwards.
            AccountDistCenterRealmProxy realmObject = newInstance(realm, builder.createNewObject());
            // Caching before handling the account means that if the Account graph leads back to
            // this object, the copy finds this proxy instead of creating a second row.
            cache.put(newObject, realmObject);
            Account realmObjectaccount = newObject.getAccount();
            if (realmObjectaccount == null) {
                realmObject.storeAccount(null);
            } else {
                Account cacheaccount = (Account) cache.get(realmObjectaccount);
                if (cacheaccount != null) {
                    realmObject.storeAccount(cacheaccount);
                } else {
                    // Uncached accounts go through AccountRealmProxy.copyOrUpdate with the
                    // caller's update flag, so the nested copy follows the same create-or-update
                    // rule as the top level.
                    realmObject.storeAccount(AccountRealmProxy.copyOrUpdate(realm, (AccountRealmProxy.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), realmObjectaccount, update, cache, flags));
                }
            }
            return realmObject;
        }
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance; later calls keep the first binding.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info in the context must be an AccountDistCenterColumnInfo or this cast
        // throws.
        this.columnInfo = (AccountDistCenterColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<AccountLink>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int getId() {
        // Fails if the owning Realm is closed or used from the wrong thread, before reading the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the model uses an int, so values outside int range are
        // truncated by the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.keyIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
        }
    }

    @Override
    public String toString() {
        // An invalid object, for example one whose row was deleted, prints a fixed marker instead
        // of reading columns that would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccountDistCenter = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        // Only whether an account is linked is shown, as the word "Account" or "null", not the
        // Account's own fields.
        stringBuilder.append(getAccount() != null ? "Account" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @SuppressWarnings("cast")
    @Override
    public Account getAccount() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link yields null without creating an Account proxy.
        if (proxyState.getRow$realm().isNullLink(columnInfo.accountIndex)) {
            return null;
        }
        // Fetches the linked Account by its row key from the same Realm, as a proxy bound to that
        // row.
        return proxyState.getRealm$realm().get(Account.class, proxyState.getRow$realm().getLink(columnInfo.accountIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void storeAccount(Account value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, "account" in the exclude list leaves the link untouched.
            if (proxyState.getExcludeFields$realm().contains("account")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // During construction an unmanaged Account is first copied into this Realm so that
                // it has a row key to link to.
                value = (Account) realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.accountIndex);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks this link as a default value written during
                // construction.
                row.getTable().setLink(columnInfo.accountIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.accountIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.accountIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
}
