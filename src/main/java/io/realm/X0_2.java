/*
 * Maps TaskRecord objects onto the stored class "GoTempType", whose eight column keys are held in
 * an a_2 and read by the accessors and writers below. Data enters the table in two ways. copy,
 * copyOrUpdate and update fill an OsObjectBuilder and hand back proxies. insert, insertAll,
 * insertOrUpdate and insertOrUpdateAll write columns directly through the table's native pointer
 * and hand back row keys. Each path uses a cache keyed by the source object and passes the one
 * link column, store, on to H1_2 with that same cache. O3 takes a proxy's column info and state
 * from BaseRealm.objectContext, which newProxyInstance and copyOrUpdate fill just before
 * constructing an instance and clear right after.
 */
package io.realm;

import app.model.Store2;
import app.model.TaskRecord;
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

public class X0_2 extends TaskRecord
    implements RealmObjectProxy, Y0_2 {

    /**
     * Holds the column keys of the eight "GoTempType" properties. Several Java accessors use
     * different names: getOrder maps to id, getName to categoryKey, getDescription to group,
     * getSource to intervals, isEnabled to isDefaultInGroup and getOptions to store. Keep this
     * mapping in mind when touching any writer.
     */
    static final class a_2 extends ColumnInfo {
        long idIndex;
        long storeIndex;
        long typeKeyIndex;
        long workflowKeyIndex;
        long categoryKeyIndex;
        long groupIndex;
        long intervalsIndex;
        long isDefaultInGroupIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 8 equals the number of addColumnDetails calls below. Adding a column means a new
            // field, a line here, a line in b and a matching property in
            // createExpectedObjectSchemaInfo.
            super(8);
            // Every key is looked up in the schema named "GoTempType", the same class name the
            // expected schema below is built under.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("GoTempType");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.typeKeyIndex = addColumnDetails("typeKey", "typeKey", objectSchemaInfo);
            this.workflowKeyIndex = addColumnDetails("workflowKey", "workflowKey", objectSchemaInfo);
            this.categoryKeyIndex = addColumnDetails("categoryKey", "categoryKey", objectSchemaInfo);
            this.groupIndex = addColumnDetails("group", "group", objectSchemaInfo);
            this.intervalsIndex = addColumnDetails("intervals", "intervals", objectSchemaInfo);
            this.isDefaultInGroupIndex = addColumnDetails("isDefaultInGroup", "isDefaultInGroup", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.storeIndex = srcInfo.storeIndex;
            dstInfo.typeKeyIndex = srcInfo.typeKeyIndex;
            dstInfo.workflowKeyIndex = srcInfo.workflowKeyIndex;
            dstInfo.categoryKeyIndex = srcInfo.categoryKeyIndex;
            dstInfo.groupIndex = srcInfo.groupIndex;
            dstInfo.intervalsIndex = srcInfo.intervalsIndex;
            dstInfo.isDefaultInGroupIndex = srcInfo.isDefaultInGroupIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every getExpectedObjectSchemaInfo call returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by O3 from the object context; every instance getter and setter reads its column
     * key from here.
     */
    private a_2 columnInfo;
    /**
     * Stays null until O3 runs, and O3 returns early once it is set, so a proxy's state is filled
     * at most once.
     */
    private ProxyState<TaskRecord> proxyState;

    X0_2() {
        proxyState.n();
    }

    @SuppressWarnings("all")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a fresh a_2 resolved against schemaInfo on each call; nothing is cached here.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 equals the number of properties added below, so adding or removing a property
        // means changing this count along with a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "GoTempType", false, 8, 0);

        // id is the required primary key, which is why copyOrUpdate and the insert methods locate
        // existing rows by the value of getOrder().
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, /* Primary Key */ true, /* Indexed */ false, /* Required */ true);
        // store is the only link column and targets the class "Store"; every writer in this class
        // hands it on to H1_2.
        builder.a(NO_ALIAS, "store",
                RealmFieldType.OBJECT, "Store");
        // typeKey and workflowKey are required, matching the setters that reject null for them,
        // while categoryKey, group and intervals are optional and accept null.
        builder.b(NO_ALIAS, "typeKey", RealmFieldType.STRING, /* Primary Key */ false, /* Indexed */ false, /* Required */ true);
        builder.b(NO_ALIAS, "workflowKey", RealmFieldType.STRING, /* Primary Key */ false, /* Indexed */ false, /* Required */ true);
        builder.b(NO_ALIAS, "categoryKey", RealmFieldType.STRING, /* Primary Key */ false, /* Indexed */ false, /* Required */ false);
        builder.b(NO_ALIAS, "group", RealmFieldType.STRING, /* Primary Key */ false, /* Indexed */ false, /* Required */ false);
        builder.b(NO_ALIAS, "intervals", RealmFieldType.STRING, /* Primary Key */ false, /* Indexed */ false, /* Required */ false);
        // A required boolean, so every writer sets it, including insert, which skips null strings.
        builder.b(NO_ALIAS, "isDefaultInGroup", RealmFieldType.BOOLEAN, /* Primary Key */ false, /* Indexed */ false, /* Required */ true);

        return builder.c();
    }

    @SuppressWarnings("all")
    public static TaskRecord copy(Realm realm, a_2 columnInfo, TaskRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TaskRecord) cachedRealmObject;
        }

        Table table = realm.s2(TaskRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, newObject.getOrder());
        // store is not added to this builder; it is set only after the row exists, through
        // setOptions on the new proxy.
        builder.U(columnInfo.typeKeyIndex, newObject.getTypeKey());
        builder.U(columnInfo.workflowKeyIndex, newObject.getWorkflowKey());
        builder.U(columnInfo.categoryKeyIndex, newObject.getName());
        builder.U(columnInfo.groupIndex, newObject.getDescription());
        builder.U(columnInfo.intervalsIndex, newObject.getSource());
        builder.c(columnInfo.isDefaultInGroupIndex, newObject.isEnabled());

        // Create the underlying object and cache it before setting any object references
        Row row = builder.X();
        X0_2 realmObjectCopy = newProxyInstance(realm, row);
        // Caching here means any Store2 reached below that leads back to newObject is given this
        // copy instead of starting a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Store2 optionsObj = newObject.getOptions();
        // A null source link is written as null. Otherwise a Store2 already in the cache is
        // reused, and only an uncached one goes through H1_2.D8 with the same cache and flags.
        if (optionsObj == null) {
            realmObjectCopy.setOptions(null);
        } else {
            Store2 cachedoptions = (Store2) cache.get(optionsObj);
            if (cachedoptions != null) {
                realmObjectCopy.setOptions(cachedoptions);
            } else {
                realmObjectCopy.setOptions(H1_2.D8(realm, (H1_2.a_2) realm.O0().g(Store2.class), optionsObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns object as is when it is a non-frozen proxy whose Realm has this Realm's path. It
     * throws when that Realm's b field differs from this Realm's. In every other case it copies or
     * updates the object.
     */
    public static TaskRecord copyOrUpdate(Realm realm, a_2 columnInfo, TaskRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                final BaseRealm otherRealm = proxy.e2().e();
                // The b check runs before the path check, so a proxy whose Realm has a different b
                // is rejected even when both paths match.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With equal paths no copy is made and the caller gets the very same reference
                // back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        TaskRecord result = null;
        BaseRealm.RealmContext context = BaseRealm.objectContext.get();
        // A cache hit returns the earlier result, so an object met twice in one graph ends up as
        // one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TaskRecord) cachedRealmObject;
        } else {
            boolean canUpdate = update;
            // With update false, the id lookup is skipped and copy always creates a new row.
            if (canUpdate) {
                Table table = realm.s2(TaskRecord.class);
                // A -1L result of this lookup on the id column turns the call into a plain copy.
                // Example: with update true and getOrder() 7, a match binds a proxy to that row
                // and update then overwrites its columns, while no match sends object to copy,
                // which creates the row for 7.
                final long pkColumnIndex = table.h(columnInfo.idIndex, object.getOrder());
                if (pkColumnIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled before new X0_2() and cleared in finally, so a
                        // failing construction does not leave this row's data behind for the next
                        // proxy built from it.
                        context.g(realm, table.w(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                        result = new X0_2();
                        // Cached before update is called, so the cache that update passes on to
                        // H1_2.D8 already maps object to this proxy.
                        cache.put(object, (RealmObjectProxy) result);
                    } finally {
                        context.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, result, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes object directly into the table and returns its row key. A non-frozen proxy from a
     * Realm with the same path simply returns its own key W(), and nothing is written.
     */
    public static long insert(Realm realm, TaskRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(TaskRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(TaskRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getOrder();
        // nativeFindFirstInt searches the id column. -1L means no match, and a row is created with
        // that primary key. A match hands the id to Table.R before the fields below are written to
        // the found row.
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getOrder());
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getOrder());
        } else {
            Table.R(primaryKeyValue);
        }
        // Cached as soon as the key exists, so the link step, which may insert a Store2 through
        // H1_2.H8 with this cache, already sees this object's key.
        cache.put(object, objKey);

        Store2 optionsObj = object.getOptions();
        // A null store leaves the link column unwritten; insertOrUpdate clears it instead.
        if (optionsObj != null) {
            Long cacheoptions = cache.get(optionsObj);
            if (cacheoptions == null) {
                cacheoptions = H1_2.H8(realm, optionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, cacheoptions, false);
        }
        // Null strings are skipped rather than written, so the column keeps whatever value it
        // already holds, while the boolean below is written on every call.
        String typeKeyValue = object.getTypeKey();
        if (typeKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeKeyIndex, objKey, typeKeyValue, false);
        }
        String workflowKeyValue = object.getWorkflowKey();
        if (workflowKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workflowKeyIndex, objKey, workflowKeyValue, false);
        }
        String categoryKeyValue = object.getName();
        if (categoryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
        }
        String groupValue = object.getDescription();
        if (groupValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, groupValue, false);
        }
        String intervalsValue = object.getSource();
        if (intervalsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intervalsIndex, objKey, intervalsValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultInGroupIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * Performs the same writes as insert for each object, but fetches the table, native pointer
     * and column info once for the whole iterator. Objects already in the cache are skipped, so an
     * object appearing twice in the iterator is written once.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(TaskRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(TaskRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            TaskRecord object = (TaskRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // A proxy from a Realm with the same path is only recorded in the cache under its own
            // key, and its row is not written.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.getOrder();
            // As in insert, -1L creates the row with this id, and a match hands the id to Table.R.
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getOrder());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getOrder());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, objKey);

            Store2 optionsObj = object.getOptions();
            if (optionsObj != null) {
                Long cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = H1_2.H8(realm, optionsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, cacheoptions, false);
            }
            String typeKeyValue = object.getTypeKey();
            if (typeKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeKeyIndex, objKey, typeKeyValue, false);
            }
            String workflowKeyValue = object.getWorkflowKey();
            if (workflowKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.workflowKeyIndex, objKey, workflowKeyValue, false);
            }
            String categoryKeyValue = object.getName();
            if (categoryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
            }
            String groupValue = object.getDescription();
            if (groupValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, groupValue, false);
            }
            String intervalsValue = object.getSource();
            if (intervalsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intervalsIndex, objKey, intervalsValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultInGroupIndex, objKey, object.isEnabled(), false);
        }
    }

    /**
     * Unlike insert, every column is written on each call. A null link is cleared with
     * nativeNullifyLink and null strings are set with nativeSetNull, so afterwards the row holds
     * exactly the values of object. Example: if row 7 has group "a" and object returns null from
     * getDescription, group becomes null.
     */
    public static long insertOrUpdate(Realm realm, TaskRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(TaskRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(TaskRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.getOrder();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getOrder());
        // A match on the id reuses that row with no further check, which is what lets this method
        // overwrite an existing object in place.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.getOrder()));
        }
        cache.put(object, objKey);

        Store2 optionsObj = object.getOptions();
        if (optionsObj != null) {
            Long cacheoptions = cache.get(optionsObj);
            if (cacheoptions == null) {
                // Links here go through H1_2.J8, where insert and insertAll use H1_2.H8.
                cacheoptions = H1_2.J8(realm, optionsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, cacheoptions, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, objKey);
        }
        String typeKeyValue = object.getTypeKey();
        if (typeKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeKeyIndex, objKey, typeKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeKeyIndex, objKey, false);
        }
        String workflowKeyValue = object.getWorkflowKey();
        if (workflowKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workflowKeyIndex, objKey, workflowKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workflowKeyIndex, objKey, false);
        }
        String categoryKeyValue = object.getName();
        if (categoryKeyValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryKeyIndex, objKey, false);
        }
        String groupValue = object.getDescription();
        if (groupValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, groupValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, objKey, false);
        }
        String intervalsValue = object.getSource();
        if (intervalsValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.intervalsIndex, objKey, intervalsValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.intervalsIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultInGroupIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. Column info is fetched once, and cached objects are skipped.
     * Proxies from the same path only record their own key. Every column of each remaining object
     * is then written or nulled.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(TaskRecord.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(TaskRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            TaskRecord object = (TaskRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            object.getOrder();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getOrder());
            if (objKey == -1L) {
                // Without a match a row is created with this id; with one, the found row is
                // overwritten below.
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getOrder());
            }
            cache.put(object, objKey);

            Store2 optionsObj = object.getOptions();
            if (optionsObj != null) {
                Long cacheoptions = cache.get(optionsObj);
                if (cacheoptions == null) {
                    cacheoptions = H1_2.J8(realm, optionsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, cacheoptions, false);
            } else {
                // Clearing the link here is what makes a null store replace an old link, unlike
                // insertAll.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, objKey);
            }
            String typeKeyValue = object.getTypeKey();
            if (typeKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeKeyIndex, objKey, typeKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeKeyIndex, objKey, false);
            }
            String workflowKeyValue = object.getWorkflowKey();
            if (workflowKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.workflowKeyIndex, objKey, workflowKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.workflowKeyIndex, objKey, false);
            }
            String categoryKeyValue = object.getName();
            if (categoryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryKeyIndex, objKey, categoryKeyValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryKeyIndex, objKey, false);
            }
            String groupValue = object.getDescription();
            if (groupValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, groupValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, objKey, false);
            }
            String intervalsValue = object.getSource();
            if (intervalsValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.intervalsIndex, objKey, intervalsValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.intervalsIndex, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDefaultInGroupIndex, objKey, object.isEnabled(), false);
        }
    }

    /**
     * Binds a new proxy to row. The context is filled with realm, row and the TaskRecord column
     * info from realm.O0() before construction, then cleared with a() afterwards, so O3 finds
     * these values.
     */
    static X0_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmContext context = BaseRealm.objectContext.get();
        context.g(realm, row, realm.O0().g(TaskRecord.class), false, Collections.<String>emptyList());
        X0_2 obj = new X0_2();
        context.a();
        return obj;
    }

    @SuppressWarnings("all")
    public static TaskRecord update(Realm realm, a_2 columnInfo, TaskRecord realmObject, TaskRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(TaskRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, newObject.getOrder());

        // Add all "object reference" fields
        Store2 optionsObj = newObject.getOptions();
        if (optionsObj == null) {
            // H receives only the column key, clearing the link when newObject has none.
            builder.H(columnInfo.storeIndex);
        } else {
            Store2 cachedoptions = (Store2) cache.get(optionsObj);
            if (cachedoptions != null) {
                builder.K(columnInfo.storeIndex, cachedoptions);
            } else {
                builder.K(columnInfo.storeIndex, H1_2.D8(realm, (H1_2.a_2) realm.O0().g(Store2.class), optionsObj, true, cache, flags));
            }
        }

        builder.U(columnInfo.typeKeyIndex, newObject.getTypeKey());
        builder.U(columnInfo.workflowKeyIndex, newObject.getWorkflowKey());
        builder.U(columnInfo.categoryKeyIndex, newObject.getName());
        builder.U(columnInfo.groupIndex, newObject.getDescription());
        builder.U(columnInfo.intervalsIndex, newObject.getSource());
        builder.c(columnInfo.isDefaultInGroupIndex, newObject.isEnabled());

        // Runs only after all eight columns, including the link, are in the builder; nothing is
        // handed back from it.
        builder.f0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("all")
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmContext context = BaseRealm.objectContext.get();
        // The cast needs the context to hold an a_2. newProxyInstance supplies one from
        // realm.O0().g(TaskRecord.class), and copyOrUpdate supplies its columnInfo argument.
        this.columnInfo = (a_2) context.c();

        this.proxyState = new ProxyState<TaskRecord>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("all")
    public ProxyState<?> e2() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("all")
    public int getOrder() {
        // Each getter calls C() on the proxy's BaseRealm before reading. The id is read with G and
        // cast to int, keeping only the low 32 bits.
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setOrder(int value) {
        // The id never changes through this setter: when h() is false it calls C() and throws, and
        // when h() is true it does nothing.
        if (!proxyState.h()) {
            proxyState.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("all")
    public String getName() {
        proxyState.e().C();
        // Reads the categoryKey column, not a column called name.
        return proxyState.f().R(columnInfo.categoryKeyIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setName(String value) {
        // When h() is true, the write goes through row.d() with the row key W() and is dropped
        // when c() is false. Otherwise C() is called first and the row is written directly. Every
        // setter below follows this two-branch pattern.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // categoryKey is optional, so null is stored with O rather than rejected.
                row.d().O(columnInfo.categoryKeyIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.categoryKeyIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.categoryKeyIndex);
        } else {
            proxyState.f().a(columnInfo.categoryKeyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String getDescription() {
        proxyState.e().C();
        // Reads the group column.
        return proxyState.f().R(columnInfo.groupIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setDescription(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // group is optional, so null is stored in both branches.
            if (value == null) {
                row.d().O(columnInfo.groupIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.groupIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.groupIndex);
        } else {
            proxyState.f().a(columnInfo.groupIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public String getSource() {
        proxyState.e().C();
        // Reads the intervals column.
        return proxyState.f().R(columnInfo.intervalsIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setSource(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            // intervals is optional, so null is stored in both branches.
            if (value == null) {
                row.d().O(columnInfo.intervalsIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.intervalsIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.intervalsIndex);
        } else {
            proxyState.f().a(columnInfo.intervalsIndex, value);
        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean isEnabled() {
        proxyState.e().C();
        // Reads the isDefaultInGroup column.
        return proxyState.f().F(columnInfo.isDefaultInGroupIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setEnabled(boolean value) {
        // The value is a primitive boolean, so neither branch needs a null check.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().J(columnInfo.isDefaultInGroupIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().A(columnInfo.isDefaultInGroupIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public Store2 getOptions() {
        proxyState.e().C();
        // When Q reports the store column as null, the getter returns null. Otherwise m0 returns a
        // Store2 for the key t(storeIndex) from the same BaseRealm.
        if (proxyState.f().Q(columnInfo.storeIndex)) {
            return null;
        }
        return proxyState.e().m0(Store2.class, proxyState.f().t(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("all")
    public void setOptions(Store2 value) {
        // The cast to Realm happens before any branch, so it runs even for a null value or a
        // dropped write.
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // When d() contains "store", the link is left unwritten in this branch.
            if (proxyState.d().contains("store")) {
                return;
            }
            // An unmanaged value is replaced by what realm.z1 returns, so that there is a row key
            // W() to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Store2) realm.z1(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.storeIndex);
                return;
            }
            // b(value) runs before the key of value is read and written, in both branches.
            proxyState.b(value);
            row.d().M(columnInfo.storeIndex, row.W(), ((RealmObjectProxy)value).e2().f().W(), true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            // null clears the link with M. A non-null value is not passed through z1 in this
            // branch, so it must already be a RealmObjectProxy or the cast below throws
            // ClassCastException.
            proxyState.f().M(columnInfo.storeIndex);
        } else {
            proxyState.b(value);
            proxyState.f().f(columnInfo.storeIndex, ((RealmObjectProxy)value).e2().f().W());
        }
    }

    @Override
    @SuppressWarnings("all")
    public String getTypeKey() {
        proxyState.e().C();
        // Reads the typeKey column.
        return proxyState.f().R(columnInfo.typeKeyIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setTypeKey(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // typeKey is required, so null throws IllegalArgumentException. The one exception
                // is h() true with c() false, which returns before the check.
                throw new IllegalArgumentException("Trying to set non-nullable field 'typeKey' to null.");
            }
            row.d().P(columnInfo.typeKeyIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'typeKey' to null.");
        }
        proxyState.f().a(columnInfo.typeKeyIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String getWorkflowKey() {
        proxyState.e().C();
        // Reads the workflowKey column.
        return proxyState.f().R(columnInfo.workflowKeyIndex);
    }

    @Override
    @SuppressWarnings("all")
    public void setWorkflowKey(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // workflowKey is required, so null throws here unless c() false has already
                // returned.
                throw new IllegalArgumentException("Trying to set non-nullable field 'workflowKey' to null.");
            }
            row.d().P(columnInfo.workflowKeyIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'workflowKey' to null.");
        }
        proxyState.f().a(columnInfo.workflowKeyIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        X0_2 aGoTempType = (X0_2)o;

        BaseRealm otherRealm = proxyState.e();
        BaseRealm myRealm = aGoTempType.proxyState.e();
        String path1 = myRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (myRealm.a1() != otherRealm.a1()) {
            return false;
        }
        if (!myRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.f().d().t();
        String otherTableName = aGoTempType.proxyState.f().d().t();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // Row keys are compared last, after the cheaper realm and table checks have all passed.
        if (proxyState.f().W() != aGoTempType.proxyState.f().W()) return false;

        return true;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        // Hashes only the path, table name and row key, all of which equals also compares, so
        // equal proxies always get equal hashes.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().d().t();
        long rowIndex = proxyState.f().W();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 5 contributes 5, and key 4294967296,
        // which is 2 to the power 32, contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("all")
    public String toString() {
        // An invalid proxy prints as "Invalid object" without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GoTempType = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // The link appears only as the text Store or null; the linked object's own fields are not
        // printed.
        stringBuilder.append(getOptions() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeKey:");
        stringBuilder.append(getTypeKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workflowKey:");
        stringBuilder.append(getWorkflowKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryKey:");
        // Optional strings print "null" when absent, while the required typeKey and workflowKey
        // above are appended without that test.
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intervals:");
        stringBuilder.append(getSource() != null ? getSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDefaultInGroup:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
