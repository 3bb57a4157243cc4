/*
 * Binds the Item4 model to the native "POSDistributor" table, so that managed instances read and
 * write their fields straight from a database row. Accessors go through a ProxyState that holds
 * the Realm and the row, and through the column keys kept in POSDistributorColumnInfo. Both are
 * filled from the thread-local BaseRealm.objectContext, which newProxyInstance and copyOrUpdate
 * set before constructing a proxy and clear afterwards. copyOrUpdate, copy and update turn an
 * unmanaged Item4 into a managed proxy through OsObjectBuilder, while insert, insertOrUpdate and
 * their list forms write rows through native Table calls and return only row keys. Both families
 * use a cache keyed by source object, so each source is written once and the posInfo link to
 * Account2 is resolved through POSInfoRealmProxy.
 */
package io.realm;

import app.model.Account2;
import app.model.Item4;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class POSDistributorRealmProxy extends Item4
    implements RealmObjectProxy, POSDistributorRealmInterface {

    /**
     * Holds the native column key of each of the five persisted properties, looked up by name in
     * the "POSDistributor" object schema; every accessor reads or writes its column through one of
     * these keys.
     */
    static final class POSDistributorColumnInfo extends ColumnInfo {
        long idIndex;
        long distIdIndex;
        long nameIndex;
        long typeIdIndex;
        long posInfoIndex;

        /**
         * The count 5 passed to super matches the five addColumnDetails calls below and the five
         * properties declared in createExpectedObjectSchemaInfo; a property added to the class
         * must be added in all three places.
         */
        POSDistributorColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("POSDistributor");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.distIdIndex = this.addColumnDetails("distId", "distId", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.typeIdIndex = this.addColumnDetails("typeId", "typeId", objectSchemaInfo);
            this.posInfoIndex = this.addColumnDetails("posInfo", "posInfo", objectSchemaInfo);
        }

        /**
         * Copies each of the five column keys from src to dst; a column left out here would keep
         * its old key in dst after the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            POSDistributorColumnInfo src = (POSDistributorColumnInfo) rawSrc;
            POSDistributorColumnInfo dst = (POSDistributorColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.distIdIndex = src.distIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeIdIndex = src.typeIdIndex;
            dst.posInfoIndex = src.posInfoIndex;
        }
    }

    private static final String NO_ALIAS = "";

    private POSDistributorColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * proxyState is not created here, so the thread-local object context must already hold the
     * realm, row and column info when this runs, as newProxyInstance and copyOrUpdate arrange
     * before calling it.
     */
    POSDistributorRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Each scalar getter first checks that the Realm is still valid and then reads the live row;
     * getSerial reads the "id" column and narrows the stored long to int.
     */
    @Override
    public int getSerial() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.idIndex);
    }

    @Override
    public int getQuantity() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.distIdIndex);
    }

    /**
     * A null link yields null; otherwise Realm.get builds an Account2 proxy for the linked row,
     * with default values not accepted and no excluded fields.
     */
    @Override
    public Account2 getOwner() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().isNullLink(this.columnInfo.posInfoIndex) ? null : (Account2)this.proxyState.getRealm$realm().get(Account2.class, this.proxyState.getRow$realm().getLink(this.columnInfo.posInfoIndex), false, Collections.<String>emptyList());
    }

    @Override
    public int getWeight() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.typeIdIndex);
    }

    @Override
    public String realmGet$name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameIndex);
    }

    /**
     * While the proxy is being built, a write is applied only when the context accepts default
     * values; the final true argument marks it as a default, and otherwise the write is dropped so
     * the row's stored value stays.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
        } else {
            // After construction every write needs a valid Realm; a null value is stored as a null
            // string rather than being skipped.
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.nameIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.nameIndex, value);
            }
        }
    }

    /**
     * Writes to the primary key are silently ignored during construction, so default-value
     * initialisers cannot change "id"; any later call always throws a RealmException after the
     * validity check.
     */
    @Override
    public void setSerial(int value) {
        // The primary key may only be set while the object is being constructed
        if (this.proxyState.isUnderConstruction()) {
            return;
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void setQuantity(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.distIdIndex, row.getObjectKey(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.distIdIndex, (long)value);
        }
    }

    /**
     * Sets or clears the posInfo link. The construction branch honours both the default-value flag
     * and the excluded-field list, which only this setter consults.
     */
    @Override
    public void setOwner(Account2 value) {
        Realm realm = (Realm)this.proxyState.getRealm$realm();
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("posInfo")) {
                return;
            }

            // A link must point at a row in this Realm, so an unmanaged Account2 is copied in
            // first and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.columnInfo.posInfoIndex);
                return;
            }
            // The value must pass checkValidObject before the object key of its row is read and
            // written as the link target.
            this.proxyState.checkValidObject(value);
            row.getTable().setLink(this.columnInfo.posInfoIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.posInfoIndex);
                return;
            }
            this.proxyState.checkValidObject(value);
            this.proxyState.getRow$realm().setLink(this.columnInfo.posInfoIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public void setWeight(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(this.columnInfo.typeIdIndex, row.getObjectKey(), (long)value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.typeIdIndex, (long)value);
        }
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Runs only once per proxy, because a second call finds proxyState already set and returns. It
     * must run while BaseRealm.objectContext is populated, because it takes the realm, row, column
     * info, default-value flag and excluded fields from there.
     */
    @Override
    public void realm$injectObjectContext() {
        if(this.proxyState != null) {
            return;
        } else {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
            this.columnInfo = (POSDistributorColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
            return;
        }
    }

    /**
     * Builds a new row from an unmanaged source and returns a proxy for it. A source already in
     * the cache returns its earlier copy instead, so an object reached twice through links is
     * copied only once.
     */
    public static Item4 copy(Realm realm, POSDistributorColumnInfo columnInfo,
                                    Item4 realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                    Set<ImportFlag> imports) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)(cache.get(realmObject));
        if(cachedRealmObject != null) {
            return (Item4)cachedRealmObject;
        } else {
            Item4 source = realmObject;
            Table table = realm.getTable(Item4.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, imports);
            // The primary key and scalar columns go into the builder, and createNewObject inserts
            // them as one row; the link is set afterwards through the new proxy.
            builder.addInteger(columnInfo.idIndex, source.getSerial());
            builder.addInteger(columnInfo.distIdIndex, source.getQuantity());
            builder.addString(columnInfo.nameIndex, source.realmGet$name());
            builder.addInteger(columnInfo.typeIdIndex, source.getWeight());
            POSDistributorRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // The copy is cached before the link is followed, so a cycle that leads back to this
            // source resolves to the copy instead of recursing again.
            cache.put(realmObject, realmObjectCopy);
            // The linked Account2 becomes null, an already copied object from the cache, or the
            // result of POSInfoRealmProxy.copyOrUpdate, which receives the same update flag and
            // cache.
            Account2 posInfoObj = realmObject.getOwner();
            if(posInfoObj == null) {
                realmObjectCopy.setOwner(null);
            } else {
                Account2 cacheposInfo = (Account2)cache.get(posInfoObj);
                if(cacheposInfo != null) {
                    realmObjectCopy.setOwner(cacheposInfo);
                } else {
                    realmObjectCopy.setOwner(POSInfoRealmProxy.copyOrUpdate(realm, (POSInfoRealmProxy.POSInfoColumnInfo)realm.getSchema().getColumnInfo(Account2.class), posInfoObj, update, cache, imports));
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns the input unchanged when it is already a managed, non-frozen object of this Realm;
     * otherwise it copies the object, or updates the row with the same primary key when update is
     * true.
     */
    public static Item4 copyOrUpdate(Realm realm, POSDistributorColumnInfo columnInfo,
                                    Item4 realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                    Set<ImportFlag> imports) {
        if(realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy)realmObject;
            if(proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live proxy from a Realm on another thread throws here; frozen objects skip the
                // whole check and are copied like unmanaged ones.
                if(otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if(otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }

        // Taken before the cache lookup because the update branch uses it to construct a proxy for
        // the existing row.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)(cache.get(realmObject));
        if(cachedRealmObject != null) {
            return (Item4)cachedRealmObject;
        }

        POSDistributorRealmProxy existingObject = null;
        boolean canUpdate;
        if(update) {
            Table table = realm.getTable(Item4.class);
            long objectKey = table.findFirstLong(columnInfo.idIndex, realmObject.getSerial());
            // With update true but no row holding this "id" (findFirstLong gives -1), canUpdate
            // stays false and the object is copied as new, with update still passed on to linked
            // objects.
            if(objectKey == -1L) {
                canUpdate = false;
            } else {
                // The context is cleared in finally, so a failure while constructing the proxy
                // does not leave this thread's object context set for the next construction.
                try {
                    objectContext.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.<String>emptyList());
                    existingObject = new POSDistributorRealmProxy();
                    cache.put(realmObject, existingObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Example: update true and getSerial() 7 matching an existing row, so update() overwrites
        // that row's columns; with update false or no row for 7, copy() creates a new row.
        return canUpdate ? update(realm, columnInfo, existingObject, realmObject, cache, imports) : copy(realm, columnInfo, realmObject, update, cache, imports);
    }


    /**
     * Sets the thread-local context so the constructor's injection sees this row and the Item4
     * column info, then clears it; default values are not accepted, so field initialisers cannot
     * overwrite the row.
     */
    static POSDistributorRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(Item4.class), false, Collections.<String>emptyList());
        POSDistributorRealmProxy obj = new POSDistributorRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes one object through native Table calls without building proxies, and returns its row
     * key. A managed, non-frozen object of this Realm is not written again; its existing key is
     * returned.
     */
    public static long insert(Realm realm, Item4 object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        } else {
            Table table = realm.getTable(Item4.class);
            long tableNativePtr = table.getNativePtr();
            POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(Item4.class);
            long pkColumnIndex = columnInfo.idIndex;
            Object primaryKeyValue = object.getSerial();
            // A primary key already present is an error here: throwDuplicatePrimaryKeyException is
            // called instead of reusing that row.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Item4)object).getSerial());
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((Item4)object).getSerial());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }

            // The row key is cached before the link is written, so a cycle back to this object
            // reuses the key instead of inserting again.
            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.distIdIndex, rowIndex, ((Item4)object).getQuantity(), false);
            String nameStr = ((Item4)object).realmGet$name();
            // A null name is not written, so the new row keeps the column's initial value.
            if(nameStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameStr, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((Item4)object).getWeight(), false);
            // A linked Account2 that is not yet cached is inserted through
            // POSInfoRealmProxy.insert with the same cache; a null link is left unset.
            Account2 posInfoObj = ((Item4)object).getOwner();
            if(posInfoObj != null) {
                Long cacheposInfo = (Long)cache.get(posInfoObj);
                if(cacheposInfo == null) {
                    cacheposInfo = Long.valueOf(POSInfoRealmProxy.insert(realm, posInfoObj, cache));
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex, cacheposInfo.longValue(), false);
            }

            return rowIndex;
        }
    }

    /**
     * Same row writing as insert, applied to each element; the column info and table pointer are
     * looked up once for the whole list.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Item4.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(Item4.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            Item4 next = (Item4)objects.next();
            // Elements already in the cache, including repeats within this iterator, are skipped,
            // so each is written at most once.
            if(!cache.containsKey(next)) {
                // Managed objects of this Realm are recorded under their existing row key and not
                // written again.
                if(next instanceof RealmObjectProxy && !RealmObject.isFrozen(next) && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(next, Long.valueOf(((RealmObjectProxy)next).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    Object primaryKeyValue = next.getSerial();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, next.getSerial());
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, next.getSerial());
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }

                    cache.put(next, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.distIdIndex, rowIndex, next.getQuantity(), false);
                    String nameStr = next.realmGet$name();
                    if(nameStr != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameStr, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, next.getWeight(), false);
                    Account2 posInfoObj = next.getOwner();
                    if(posInfoObj != null) {
                        Long cacheposInfo = (Long)cache.get(posInfoObj);
                        if(cacheposInfo == null) {
                            cacheposInfo = Long.valueOf(POSInfoRealmProxy.insert(realm, posInfoObj, cache));
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex, cacheposInfo.longValue(), false);
                    }
                }
            }
        }

    }

    /**
     * Like insert, but a row that already holds this "id" is reused and every column is
     * overwritten instead of an error being raised.
     */
    public static long insertOrUpdate(Realm realm, Item4 object, Map<RealmModel, Long> cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        } else {
            Table table = realm.getTable(Item4.class);
            long tableNativePtr = table.getNativePtr();
            POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(Item4.class);
            long pkColumnIndex = columnInfo.idIndex;
            Object primaryKeyValue = ((Item4)object).getSerial();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Item4)object).getSerial());
            // Only a missing key creates a row; an existing key keeps its row key, so the writes
            // below replace its old values.
            if(rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,  ((Item4)object).getSerial());
            }

            cache.put(object, Long.valueOf(rowIndex));
            Table.nativeSetLong(tableNativePtr, columnInfo.distIdIndex, rowIndex, ((Item4)object).getQuantity(), false);
            String nameStr = ((Item4)object).realmGet$name();
            // A null name is written as null, and further down a null link is cleared, because a
            // reused row could still hold old values that must not survive.
            if(nameStr != null) {
               Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameStr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, ((Item4)object).getWeight(), false);
            Account2 posInfoObj = ((Item4)object).getOwner();
            // A linked Account2 goes through POSInfoRealmProxy.insertOrUpdate, so the linked row
            // is updated in the same way instead of raising a duplicate-key error.
            if(posInfoObj != null) {
                Long cacheposInfo = (Long)cache.get(posInfoObj);
                if(cacheposInfo == null) {
                    cacheposInfo = Long.valueOf(POSInfoRealmProxy.insertOrUpdate(realm, posInfoObj, cache));
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex, cacheposInfo.longValue(), false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex);
            }

            return rowIndex;
        }
    }

    /**
     * Same upsert as insertOrUpdate for each element, with the table and column info looked up
     * once.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Item4.class);
        long tableNativePtr = table.getNativePtr();
        POSDistributorColumnInfo columnInfo = (POSDistributorColumnInfo) realm.getSchema().getColumnInfo(Item4.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            Item4 next = (Item4) objects.next();
            // Cached elements, including repeats in the iterator, are skipped; managed objects of
            // this Realm only record their key.
            if(!cache.containsKey(next)) {
                if(next instanceof RealmObjectProxy && !RealmObject.isFrozen(next) && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(next, Long.valueOf(((RealmObjectProxy)next).realmGet$proxyState().getRow$realm().getObjectKey()));
                } else {
                    Object primaryKeyValue = next.getSerial();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, next.getSerial());
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, next.getSerial());
                    }

                    cache.put(next, Long.valueOf(rowIndex));
                    Table.nativeSetLong(tableNativePtr, columnInfo.distIdIndex, rowIndex, next.getQuantity(), false);
                    String nameStr = next.realmGet$name();
                    if(nameStr != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameStr, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.typeIdIndex, rowIndex, next.getWeight(), false);
                    Account2 posInfoObj = next.getOwner();
                    if(posInfoObj != null) {
                        Long cacheposInfo = (Long)cache.get(posInfoObj);
                        if(cacheposInfo == null) {
                            cacheposInfo = Long.valueOf(POSInfoRealmProxy.insertOrUpdate(realm, posInfoObj, cache));
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex, cacheposInfo.longValue(), false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.posInfoIndex, rowIndex);
                    }
                }
            }
        }

    }
    /**
     * Overwrites the existing row that matches newObject's primary key with all of newObject's
     * values and returns the existing proxy realmObject, not newObject.
     */
    static Item4 update(Realm realm, POSDistributorColumnInfo columnInfo, Item4 realmObject, Item4 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> imports) {
        Item4 source = newObject;
        Table table = realm.getTable(Item4.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, imports);
        // The primary key must be in the builder so that updateExistingObject can find the row;
        // the link is added too, so a null owner clears it.
        builder.addInteger(columnInfo.idIndex, source.getSerial());
        builder.addInteger(columnInfo.distIdIndex, source.getQuantity());
        builder.addString(columnInfo.nameIndex, source.realmGet$name());
        builder.addInteger(columnInfo.typeIdIndex, source.getWeight());
        Account2 posInfoObj = source.getOwner();
        if(posInfoObj == null) {
            builder.addNull(columnInfo.posInfoIndex);
        } else {
            Account2 cacheposInfo = (Account2)cache.get(posInfoObj);
            if(cacheposInfo != null) {
                builder.addObject(columnInfo.posInfoIndex, cacheposInfo);
            } else {
                // An Account2 not yet seen is passed to copyOrUpdate with update true, so a linked
                // row with the same key is updated as well.
                builder.addObject(columnInfo.posInfoIndex, POSInfoRealmProxy.copyOrUpdate(realm, (POSInfoRealmProxy.POSInfoColumnInfo)realm.getSchema().getColumnInfo(Account2.class), posInfoObj, true, cache, imports));
            }
        }

        // Applies every value added to the builder to the matching row in one call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Example output: POSDistributor =
     * proxy[{id:5},{distId:2},{name:null},{typeId:1},{posInfo:POSInfo}]. A deleted or closed
     * object gives "Invalid object".
     */
    @Override
    public String toString() {
        if(!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("POSDistributor = proxy[");
            stringBuilder.append("{");
            stringBuilder.append("id:");
            stringBuilder.append(getSerial());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("distId:");
            stringBuilder.append(getQuantity());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("name:");
            stringBuilder.append(realmGet$name() != null?realmGet$name():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("typeId:");
            stringBuilder.append(getWeight());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{");
            stringBuilder.append("posInfo:");
            // The link is shown only as the text "POSInfo" or "null", so the linked object's own
            // fields are never read here.
            stringBuilder.append(getOwner() != null?"POSInfo":"null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static POSDistributorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new POSDistributorColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 5 matches the five persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "POSDistributor", false, 5, 0);
        // "id" is declared as the primary key and required; distId and typeId are required
        // integers, while name is the only nullable column.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "distId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "typeId", RealmFieldType.INTEGER, false, false, true);
        // posInfo is an object link to the "POSInfo" class, the column that getOwner and setOwner
        // read and write.
        builder.addPersistedLinkProperty("", "posInfo", RealmFieldType.OBJECT, "POSInfo");
        return builder.build();
    }
}
