/*
 * Maps the Location2 model onto a stored table described as "DistCenter" with ten columns: an
 * integer id, seven string columns, an updatedOn date and a storeDistCenter link to a
 * StoreDistCenter object, which is exposed through getOwner and setOwner. DistCenterColumnInfo
 * resolves each column index once from the schema, and every accessor and static writer reads
 * those indexes. Unmanaged objects enter the store in one of two ways. copy and createOrUpdate
 * build a row and then wrap it in a proxy. The insert family writes columns by native table
 * pointer and records row keys in a cache map. Both ways look up rows by id and cache an object
 * before following its owner link, so a cycle stops at the cached entry.
 */
package io.realm;

import app.model.ItemLink;
import app.model.Location2;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of Location2 whose getters and setters read and write a stored row instead of the
 * inherited fields. It works only once columnInfo and proxyState have been injected from the
 * object context.
 */
public class DistCenterRealmProxy extends Location2
        implements RealmObjectProxy, LocalLogsAdapter {

    /**
     * Built once when the class loads, and getExpectedObjectSchemaInfo returns this same instance
     * each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
     
    /**
     * Both fields are null until realm$injectObjectContext runs, and every accessor below
     * dereferences both, so a proxy must be bound before any getter or setter is used.
     */
    private DistCenterColumnInfo columnInfo;
    private ProxyState<Location2> proxyState;

    /**
     * Holds the resolved index of each DistCenter column; the static writers pass it around so
     * they do not resolve columns by name again for each object.
     */
    static final class DistCenterColumnInfo extends ColumnInfo {
        long idIndex;
        long keyIndex;
        long nameIndex;
        long updateTokenIndex;
        long exportNameIndex;
        long emailsIndex;
        long phoneNumbersIndex;
        long timeZoneIndex;
        long updatedOnIndex;
        long storeDistCenterIndex;

        DistCenterColumnInfo(OsSchemaInfo osSchemaInfo) {
            // The 10 here matches the ten index fields assigned below; adding a column means
            // changing this count, the constructor and copy together.
            super(10);

            // Every index is looked up in this single "DistCenter" schema entry, with the same
            // string used for both name arguments of each column.
            final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("DistCenter");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.updateTokenIndex = addColumnDetails("updateToken", "updateToken", objectSchemaInfo);
            this.exportNameIndex = addColumnDetails("exportName","exportName", objectSchemaInfo);
            this.emailsIndex = addColumnDetails("emails", "emails", objectSchemaInfo);
            this.phoneNumbersIndex = addColumnDetails("phoneNumbers", "phoneNumbers", objectSchemaInfo);
            this.timeZoneIndex = addColumnDetails("timeZone", "timeZone", objectSchemaInfo);
            this.updatedOnIndex = addColumnDetails("updatedOn", "updatedOn", objectSchemaInfo);
            this.storeDistCenterIndex = addColumnDetails("storeDistCenter", "storeDistCenter", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst){
            // Both casts throw ClassCastException if either argument is a different ColumnInfo
            // subclass, so this copy only pairs DistCenter infos.
            final DistCenterColumnInfo sourceInfo = (DistCenterColumnInfo) src;
            final DistCenterColumnInfo dstInfo = (DistCenterColumnInfo) dst;

            // Every index field is copied, so afterwards dst resolves every column exactly as src
            // does.
            dstInfo.idIndex = sourceInfo.idIndex;
            dstInfo.keyIndex = sourceInfo.keyIndex;
            dstInfo.nameIndex = sourceInfo.nameIndex;
            dstInfo.updateTokenIndex = sourceInfo.updateTokenIndex;
            dstInfo.exportNameIndex = sourceInfo.exportNameIndex;
            dstInfo.emailsIndex = sourceInfo.emailsIndex;
            dstInfo.phoneNumbersIndex = sourceInfo.phoneNumbersIndex;
            dstInfo.timeZoneIndex = sourceInfo.timeZoneIndex;
            dstInfo.updatedOnIndex = sourceInfo.updatedOnIndex;
            dstInfo.storeDistCenterIndex = sourceInfo.storeDistCenterIndex;
        }
    }

    private static final String NO_ALIAS = "";

    DistCenterRealmProxy(){
        proxyState.n();
    }

    /**
     * Binds this proxy to the realm, row and column info of the current object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps its first binding, so a repeated call cannot rebind
        // it to another row.
        if (proxyState != null) {
            return;
        }

        // The context read here is the one that createProxyFromRow or createOrUpdate set just
        // before calling the constructor; without that set call the column info and row would not
        // belong to the intended object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (DistCenterColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Location2>(this);
        // Realm, row, default-value flag and excluded fields are all taken from the same context,
        // so the proxy sees exactly what the caller prepared.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Creates a new row from an unmanaged Location2 and returns a proxy over it. Scalars go in
     * first, then the row is made, then the owner link is resolved through the shared cache, which
     * may recurse into StoreDistCenterRealmProxy.copy.
     */
    public static Location2 copy(Realm realm, DistCenterColumnInfo columnInfo,
                                                 Location2 newObject, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache,
                                                 Set<ImportFlag> flags) {
        // A cache hit means this object was already written during the same operation, so the
        // earlier proxy is returned and no second row is made.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            // Have already been copied
            return (Location2) cachedRealmObject;
        }

        final Table table = realm.getTable(Location2.class);
        // The flags passed by the caller go to the builder unchanged, and the same flags are
        // forwarded to any recursive owner copy below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, newObject.getId());
        // The builder collects all eight scalar columns before a row exists, so the id and these
        // values are set together when the row is created.
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.U(columnInfo.updateTokenIndex, newObject.getUpdateToken());
        builder.U(columnInfo.exportNameIndex, newObject.getExportName());
        builder.U(columnInfo.emailsIndex, newObject.getEmails());
        builder.U(columnInfo.phoneNumbersIndex, newObject.getPhoneNumbers());
        builder.U(columnInfo.timeZoneIndex, newObject.getTimeZone());
        builder.e(columnInfo.updatedOnIndex, newObject.getUpdatedOn());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.X();
        // createProxyFromRow sets and clears the object context around construction, so the
        // returned proxy is already bound to the new row.
        DistCenterRealmProxy realmObjectCopy = createProxyFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        ItemLink storeDistCenterObj = newObject.getOwner();
        // A missing owner leaves the new row's link explicitly cleared through the proxy's own
        // setter.
        if (storeDistCenterObj == null) {
            realmObjectCopy.setOwner(null);
        } else {
            // An owner that is already in the cache, for example a StoreDistCenter that is copying
            // this object as part of its own graph, is linked directly instead of being copied
            // twice.
            ItemLink cachestoreDistCenter = (ItemLink) cache.get(storeDistCenterObj);
            if (cachestoreDistCenter != null) {
                realmObjectCopy.setOwner(cachestoreDistCenter);
            } else {
                // Otherwise the owner is copied recursively with the same cache, update flag and
                // flags. Its column info is fetched for ItemLink and cast to the StoreDistCenter
                // info type.
                realmObjectCopy.setOwner(
                        StoreDistCenterRealmProxy.copy(realm, (StoreDistCenterRealmProxy.StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(ItemLink.class), storeDistCenterObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Chooses between returning the object as is, reusing a cached proxy, updating an existing
     * row, or copying. For example, with update true and a stored row already holding id 7, an
     * object with id 7 goes to updateNonManaged; if no row holds 7, it goes to copy.
     */
    public static Location2 createOrUpdate(Realm realm, DistCenterColumnInfo columnInfo,
                                                           Location2 newObject, boolean update,
                                                           Map<RealmModel, RealmObjectProxy> cache,
                                                           Set<ImportFlag> flags) {
        // Frozen objects and plain unmanaged objects skip this block. Only live proxies are
        // checked for thread and path.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) newObject;
            final BaseRealm realm1 = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (realm1 != null) {
                // A proxy from the same file but owned by another thread is rejected with
                // IllegalArgumentException, not copied.
                if (realm1.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already stored here, so it is
                // returned without any write.
                if (realm1.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        Location2 result = null;
        // canUpdate starts as the caller's update flag but is turned off below when no row has
        // this id, which sends the object down the copy path instead.
        boolean canUpdate = update;
        if (cachedRealmObject != null) {
            return (Location2) cachedRealmObject;
        } else {
            if (canUpdate) {
                Table table = realm.getTable(Location2.class);
                long pkColumnIndex = columnInfo.idIndex;
                // Only a result equal to Table.NO_MATCH for this id disables updating; any other
                // result is treated as the row to bind.
                long rowIndex = table.h(pkColumnIndex, newObject.getId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is prepared with the found row so that the proxy built next
                        // binds to it. The finally block clears the context even if construction
                        // throws, so a stale row cannot leak into the next proxy.
                        objectContext.set(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        result = new DistCenterRealmProxy();
                        // The new proxy is cached before updateNonManaged runs, so owner recursion
                        // that returns to this object reuses it.
                        cache.put(newObject, (RealmObjectProxy) result);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
        }
        if (canUpdate) {
            // Overwrites every column of the found row with the unmanaged values and returns the
            // proxy bound above.
            return DistCenterRealmProxy.updateNonManaged(realm, columnInfo, result, newObject, cache, flags);
        }
        else {
            return copy(realm, columnInfo, newObject, update, cache, flags);
        }
    }

    /**
     * Creates the column info of the DistCenter table.
     */
    public static DistCenterColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new DistCenterColumnInfo(osSchemaInfo);
    }

    /**
     * Create expected OsObjectSchemaInfo. These schema information are only used internal.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the ten properties in the same order as DistCenterColumnInfo, with
        // storeDistCenter as an OBJECT link that targets "StoreDistCenter".
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DistCenter", false, 10, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "updateToken", RealmFieldType.STRING, false, false, false);
        builder.b("", "exportName", RealmFieldType.STRING, false, false, false);
        builder.b("", "emails", RealmFieldType.STRING, false, false, false);
        builder.b("", "phoneNumbers", RealmFieldType.STRING, false, false, false);
        builder.b("", "timeZone", RealmFieldType.STRING, false, false, false);
        builder.b("", "updatedOn", RealmFieldType.DATE, false, false, false);
        builder.a("", "storeDistCenter", RealmFieldType.OBJECT, "StoreDistCenter");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Inserts an object into the Realm.
     *
     * @param realm The realm to insert into.
     * @param object The object to insert.
     * @param cache A map of all objects and their respective primary keys that have previously been
     *   inserted as part of this method call.
     * @return The primary key of the inserted object.
     */
    public static long insert(Realm realm,
                              Location2 object,
                              Map<RealmModel,Long> cache){
        // A live proxy already stored at this realm path is not written again. Its existing object
        // key is returned as the row index.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }

        final Table table = realm.getTable(Location2.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterColumnInfo columnInfo = (DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class);
        // The id column serves as the primary key: rows are found by id and new rows are created
        // carrying it.
        long pkColumnIndex = columnInfo.idIndex;
        Integer _id = object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no row has this id. An existing id takes the else branch
            // instead of reusing the row the way insertOrUpdate does.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(_id);
        }
        // The object is cached before its fields are written, so an owner graph that points back
        // here gets this row index rather than a new row.
        cache.put(object, rowIndex);

        // Null fields are skipped, not written as null, so a new row keeps its default for that
        // column. insertOrUpdate writes explicit nulls instead.
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        String realmGet$updateToken = object.getUpdateToken();
        if (realmGet$updateToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, realmGet$updateToken, false);
        }

        String realmGet$exportName = object.getExportName();
        if (realmGet$exportName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, rowIndex, realmGet$exportName, false);
        }


        String realmGet$emails = object.getEmails();
        if (realmGet$emails != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailsIndex, rowIndex, realmGet$emails, false);
        }

        String realmGet$phoneNumbers = object.getPhoneNumbers();
        if (realmGet$phoneNumbers != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, realmGet$phoneNumbers, false);
        }

        String realmGet$timeZone = object.getTimeZone();
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        }


        Date realmGet$updatedOn = object.getUpdatedOn();
        if (realmGet$updatedOn != null) {
            // Dates are stored as epoch milliseconds from getTime; a Date of 1970-01-01T00:00:00Z
            // is written as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, realmGet$updatedOn.getTime(), false);
        }

        // The owner's row index comes from the cache when present, otherwise from a recursive
        // StoreDistCenterRealmProxy.insert that shares the same cache. A null owner leaves the
        // link column untouched.
        ItemLink storeDistCenterObj = object.getOwner();
        if (storeDistCenterObj != null) {
            Long cachestoreDistCenter = cache.get(storeDistCenterObj);
            if (cachestoreDistCenter == null) {
                cachestoreDistCenter = StoreDistCenterRealmProxy.insert(realm, storeDistCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cachestoreDistCenter, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table pointer and column info once for the whole
     * iterator instead of once per object.
     */
    public static void insertList(Realm realm, 
                                    Iterator<? extends RealmModel> objects,
                                    Map<RealmModel,Long> cache){
        final Table table = realm.getTable(Location2.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterColumnInfo columnInfo = (DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class);
        long pkColumnIndex = columnInfo.idIndex;
        Location2 object = null;
        while (objects.hasNext()) {
            object = (Location2) objects.next();
            // An object met twice in the iterator, or already written through another object's
            // owner link, is skipped after its first write.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
                // A live proxy from this realm path is recorded under its object key and skipped,
                // so later owner links can still resolve to it through the cache.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Integer _id = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                // As in insert, a new row is made only for an unseen id, and the object is cached
                // right after so owner recursion can find it.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                Table.R(_id);
            }
            cache.put(object, rowIndex);

            // Null values are skipped here just as in insert, leaving the column's current value.
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }

            String realmGet$updateToken = object.getUpdateToken();
            if (realmGet$updateToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, realmGet$updateToken, false);
            }

            String realmGet$exportName = object.getExportName();
            if (realmGet$exportName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, rowIndex, realmGet$exportName, false);
            }


            String realmGet$emails = object.getEmails();
            if (realmGet$emails != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailsIndex, rowIndex, realmGet$emails, false);
            }

            String realmGet$phoneNumbers = object.getPhoneNumbers();
            if (realmGet$phoneNumbers != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, realmGet$phoneNumbers, false);
            }

            String realmGet$timeZone = object.getTimeZone();
            if (realmGet$timeZone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
            }


            Date realmGet$updatedOn = object.getUpdatedOn();
            if (realmGet$updatedOn != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, realmGet$updatedOn.getTime(), false);
            }

            ItemLink storeDistCenterObj = object.getOwner();
            // Owner links are resolved through the same cache that the loop fills, so many
            // locations sharing one owner insert that owner only once.
            if (storeDistCenterObj != null) {
                Long cachestoreDistCenter = cache.get(storeDistCenterObj);
                if (cachestoreDistCenter == null) {
                    cachestoreDistCenter = StoreDistCenterRealmProxy.insert(realm, storeDistCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cachestoreDistCenter, false);
            }

        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused and overwritten. Null fields are
     * written as null and a null owner clears the link, so the row ends up matching the object in
     * every column.
     */
    public static long insertOrUpdate(Realm realm,
                                      Location2 object,
                                      Map<RealmModel,Long> cache){
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        final Table table = realm.getTable(Location2.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterColumnInfo columnInfo = (DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == Table.NO_MATCH) {
            // The int id is boxed to Integer for the call that creates a new row with that primary
            // key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.getId()));
        }
        // The object is cached before its columns are written so that recursion through the owner
        // link stops here.
        cache.put(object, rowIndex);

        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // Writing null instead of skipping the column is what lets an update erase a value
            // that is stored but missing from the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        String realmGet$updateToken = object.getUpdateToken();
        if (realmGet$updateToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, realmGet$updateToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, false);
        }

        String realmGet$exportName = object.getExportName();
        if (realmGet$exportName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, rowIndex, realmGet$exportName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exportNameIndex, rowIndex, false);
        }


        String realmGet$emails = object.getEmails();
        if (realmGet$emails != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailsIndex, rowIndex, realmGet$emails, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailsIndex, rowIndex, false);
        }

        String realmGet$phoneNumbers = object.getPhoneNumbers();
        if (realmGet$phoneNumbers != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, realmGet$phoneNumbers, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, false);
        }

        String realmGet$timeZone = object.getTimeZone();
        if (realmGet$timeZone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
        }


        Date realmGet$updatedOn = object.getUpdatedOn();
        if (realmGet$updatedOn != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, realmGet$updatedOn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, false);
        }

        ItemLink storeDistCenterObj = object.getOwner();
        if (storeDistCenterObj != null) {
            Long cachestoreDistCenter = cache.get(storeDistCenterObj);
            if (cachestoreDistCenter == null) {
                // The recursive call is insertOrUpdate rather than insert, so an owner that is
                // already stored is updated in place too.
                cachestoreDistCenter = StoreDistCenterRealmProxy.insertOrUpdate(realm, storeDistCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cachestoreDistCenter, false);
        } else {
            // A null owner removes any existing link, keeping the row in step with the object.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex);
        }
        return rowIndex;
    }
    
    /**
     * Bulk form of insertOrUpdate that reuses one table pointer and one column info for every
     * object from the iterator.
     */
    public static void insertOrUpdateList(Realm realm, 
                                            Iterator<? extends RealmModel> objects,
                                            Map<RealmModel,Long> cache){
        Table table = realm.getTable(Location2.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterColumnInfo columnInfo = (DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class);
        long pkColumnIndex = columnInfo.idIndex;
        Location2 object = null;
        while (objects.hasNext()) {
            object = (Location2) objects.next();
            // Duplicates, and objects already written through an owner link, are skipped so each
            // one is written at most once per call.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())){
                // Live proxies from this realm path are recorded with their object keys and
                // skipped, so no column of theirs is rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                // A missing id gets a new row; an existing id reuses its row, which every column
                // below then overwrites.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(object, rowIndex);

            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            } else {
                // Nulls are written explicitly in bulk mode as well, so the stored row matches
                // each object exactly.
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            String realmGet$updateToken = object.getUpdateToken();
            if (realmGet$updateToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, realmGet$updateToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updateTokenIndex, rowIndex, false);
            }

            String realmGet$exportName = object.getExportName();
            if (realmGet$exportName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, rowIndex, realmGet$exportName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exportNameIndex, rowIndex, false);
            }


            String realmGet$emails = object.getEmails();
            if (realmGet$emails != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailsIndex, rowIndex, realmGet$emails, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailsIndex, rowIndex, false);
            }

            String realmGet$phoneNumbers = object.getPhoneNumbers();
            if (realmGet$phoneNumbers != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, realmGet$phoneNumbers, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumbersIndex, rowIndex, false);
            }

            String realmGet$timeZone = object.getTimeZone();
            if (realmGet$timeZone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
            }


            Date realmGet$updatedOn = object.getUpdatedOn();
            if (realmGet$updatedOn != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, realmGet$updatedOn.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedOnIndex, rowIndex, false);
            }

            ItemLink storeDistCenterObj = object.getOwner();
            if (storeDistCenterObj != null) {
                Long cachestoreDistCenter = cache.get(storeDistCenterObj);
                if (cachestoreDistCenter == null) {
                    // Owners are inserted or updated through the shared cache, so one owner
                    // referenced by many locations is processed once.
                    cachestoreDistCenter = StoreDistCenterRealmProxy.insertOrUpdate(realm, storeDistCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cachestoreDistCenter, false);
            } else {
                // Objects without an owner have any old link cleared.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex);
            }
        }
    }

    /**
     * Writes every column of the unmanaged object into the row behind getManagedLocation2 through
     * one builder, then returns that same managed instance rather than a new proxy.
     */
    static Location2 updateNonManaged(Realm realm, DistCenterColumnInfo columnInfo, Location2 getManagedLocation2, Location2 getUnmanagedLocation2, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.getTable(Location2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, getUnmanagedLocation2.getId());
        builder.U(columnInfo.keyIndex, getUnmanagedLocation2.realmGet$key());
        builder.U(columnInfo.nameIndex, getUnmanagedLocation2.realmGet$name());
        builder.U(columnInfo.updateTokenIndex, getUnmanagedLocation2.getUpdateToken());
        builder.U(columnInfo.exportNameIndex, getUnmanagedLocation2.getExportName());
        builder.U(columnInfo.emailsIndex, getUnmanagedLocation2.getEmails());
        builder.U(columnInfo.phoneNumbersIndex, getUnmanagedLocation2.getPhoneNumbers());
        builder.U(columnInfo.timeZoneIndex, getUnmanagedLocation2.getTimeZone());
        builder.e(columnInfo.updatedOnIndex, getUnmanagedLocation2.getUpdatedOn());

        // Finally add all fields that reference other Realm Objects
        ItemLink storeDistCenterObj = getUnmanagedLocation2.getOwner();
        // With no owner, only the link column index is handed to the builder and no target object.
        if (storeDistCenterObj == null) {
            builder.H(columnInfo.storeDistCenterIndex);
        } else {
            // An owner already in the cache is linked directly, which stops recursion when the
            // owner's graph leads back here.
            ItemLink cachestoreDistCenter = (ItemLink) cache.get(storeDistCenterObj);
            if (cachestoreDistCenter != null) {
                builder.K(columnInfo.storeDistCenterIndex, cachestoreDistCenter);

            } else {
                // An owner that is not in the cache is copied recursively with update forced to
                // true, whatever the caller passed, using the same cache and flags.
                builder.K(columnInfo.storeDistCenterIndex, StoreDistCenterRealmProxy.copy(realm, (StoreDistCenterRealmProxy.StoreDistCenterColumnInfo) realm.getSchema().getColumnInfo(ItemLink.class), storeDistCenterObj, true, cache, flags));

            }
        }

        builder.f0();

        // The argument is returned unchanged; the caller gets the proxy it created in
        // createOrUpdate.
        return getManagedLocation2;
    }
    
    /**
     * Sets the shared object context to the given realm and row, constructs a proxy that binds
     * itself from that context, then clears the context so that later constructions start clean.
     */
    static DistCenterRealmProxy createProxyFromRow(BaseRealm realmm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();

        context.set(realmm, row, realmm.getSchema().getColumnInfo(Location2.class), false, Collections.<String>emptyList());
        DistCenterRealmProxy object = new DistCenterRealmProxy();

        context.clear();
        return object;
    }

    /**
     * The stored integer is narrowed to int. Values written through this class come from getId and
     * are already ints, so they read back unchanged.
     */
    @Override
    public int getId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().G(columnInfo.idIndex);
    }

    /**
     * Each getter first calls checkIfValid on the owning realm and then reads the column at its
     * cached index from the bound row.
     */
    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.keyIndex);
    }

    /**
     * Has two write paths, chosen by proxyState.h(). The first writes through the row's table
     * using the row's object key and may return without writing when proxyState.c() is false. The
     * second calls checkIfValid and writes through the row itself. In both paths a null value
     * takes its own call, so the column is cleared rather than given a string.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.keyIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.keyIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.keyIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.nameIndex);
    }

    /**
     * Follows the same two-path pattern as realmSet$key, applied to the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.nameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.nameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.nameIndex, value);
    }

    @Override
    public String getUpdateToken() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.updateTokenIndex);
    }

    /**
     * Follows the same two-path pattern as realmSet$key, applied to the updateToken column.
     */
    @Override
    public void setUpdateToken(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.updateTokenIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.updateTokenIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.updateTokenIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.updateTokenIndex, value);
    }

    /**
     * Returns null before the date read when the check on the updatedOn column passes; otherwise
     * it returns the stored Date.
     */
    @Override
    public Date getUpdatedOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().h(columnInfo.updatedOnIndex)) {
            return null;
        }
        return proxyState.getRow$realm().I(columnInfo.updatedOnIndex);
    }

    /**
     * Uses the same two paths as the string setters, but non-null values go through the
     * date-specific calls instead of the string ones.
     */
    @Override
    public void setUpdatedOn(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.updatedOnIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().K(columnInfo.updatedOnIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.updatedOnIndex);
            return;
        }
        proxyState.getRow$realm().w(columnInfo.updatedOnIndex, value);
    }

    @Override
    public String getExportName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.exportNameIndex);
    }

    /**
     * Same two-path write as realmSet$key, applied to exportName.
     */
    @Override
    public void setExportName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.exportNameIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.exportNameIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.exportNameIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.exportNameIndex, value);
    }

    @Override
    public String getEmails() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.emailsIndex);
    }

    /**
     * Same two-path write as realmSet$key, applied to emails.
     */
    @Override
    public void setEmails(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.emailsIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.emailsIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.emailsIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.emailsIndex, value);
    }

    @Override
    public String getPhoneNumbers() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.phoneNumbersIndex);
    }

    /**
     * Same two-path write as realmSet$key, applied to phoneNumbers.
     */
    @Override
    public void setPhoneNumbers(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.phoneNumbersIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.phoneNumbersIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.phoneNumbersIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.phoneNumbersIndex, value);
    }

    @Override
    public String getTimeZone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().R(columnInfo.timeZoneIndex);
    }

    /**
     * Same two-path write as realmSet$key, applied to timeZone.
     */
    @Override
    public void setTimeZone(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().O(columnInfo.timeZoneIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().P(columnInfo.timeZoneIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().o(columnInfo.timeZoneIndex);
            return;
        }
        proxyState.getRow$realm().a(columnInfo.timeZoneIndex, value);
    }

    /**
     * Returns null before any fetch when the check on the link column passes. Otherwise it fetches
     * the linked ItemLink from the realm by the key read from the row, with no excluded fields.
     */
    @Override
    public ItemLink getOwner() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().Q(columnInfo.storeDistCenterIndex)) {
            return null;
        }
        return (ItemLink) proxyState.getRealm$realm().get(ItemLink.class, proxyState.getRow$realm().t(columnInfo.storeDistCenterIndex), false,  Collections.<String> emptyList());
    }

    @Override
    public void setOwner(ItemLink value) {
        // The cast assumes the proxy belongs to a Realm; the realm is needed to copy an unmanaged
        // owner in the first branch.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // In the first path the write is skipped when "storeDistCenter" is among the proxy's
            // excluded field names.
            if (proxyState.d().contains("storeDistCenter")) {
                return;
            }
            // An unmanaged owner is first stored with copyToRealm so that the link can point at a
            // row key, since only a managed object has one.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.M(columnInfo.storeDistCenterIndex);
                return;
            } else {
                // checkValidObject runs before the target's object key is read, so the link is
                // only set to an object that passes that check.
                proxyState.checkValidObject(value);
                row.getTable().M(columnInfo.storeDistCenterIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        // In the second path a null value clears the link; otherwise the target is checked and
        // linked by its row's object key.
        if (value == null) {
            proxyState.getRow$realm().M(columnInfo.storeDistCenterIndex);
            return;
        }

        proxyState.checkValidObject(value);
        proxyState.getRow$realm().f(columnInfo.storeDistCenterIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Produces text such as DistCenter =
     * proxy[{id:3},{key:null},{name:A},...,{storeDistCenter:null}]. A linked owner appears only as
     * the text "StoreDistCenter", not as its fields.
     */
    @Override
    public String toString() {
        // An invalid object returns "Invalid object" early, because the getters below would fail
        // their checkIfValid calls.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DistCenter");
        stringBuilder.append(" = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:").append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updateToken:");
        stringBuilder.append(getUpdateToken() != null ? getUpdateToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("exportName:");
        stringBuilder.append(getExportName()!= null ? getExportName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("emails:");
        stringBuilder.append(getEmails()!= null ? getEmails() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneNumbers:");
        stringBuilder.append(getPhoneNumbers()!= null ? getPhoneNumbers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeZone:");
        stringBuilder.append(getTimeZone()!= null ? getTimeZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updatedOn:");
        // The Date is appended through its own toString, so its text depends on the default time
        // zone of the JVM.
        stringBuilder.append(getUpdatedOn() != null ? getUpdatedOn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("storeDistCenter:");
        stringBuilder.append(getOwner() != null ? "StoreDistCenter" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
