/*
 * Maps the BaseEntity2 model onto a Realm table named "ScheduledEvent", pairing its getters with
 * differently named columns, e.g. getVersion with alarmMinutes and getParent with the store link.
 * The nested a_2 holds the column keys that every read and write path here uses. The static
 * insert, insertTable, insertOrUpdate and insertOrUpdateTable write unmanaged objects straight
 * into native rows keyed by id, while copyOrUpdate, copy and update go through OsObjectBuilder and
 * return managed proxies. Instances of v1_2 are those proxies: each getter reads its column from
 * the backing row, and setStore writes the single link column. Links to Store2 objects are handed
 * to H1_2, passing the same cache map along.
 */
package io.realm;

import app.model.BaseEntity2;
import app.model.Store2;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stands for one stored row; the overridden getters take values from that row rather
 * than from fields, and e2() exposes the ProxyState that the static helpers inspect to decide
 * whether an object already lives in a Realm.
 */
public class v1_2 extends BaseEntity2
    implements RealmObjectProxy, BaseEntity2RealmProxyInterface {

    /**
     * Native column keys of the "ScheduledEvent" table, one long per persisted property, looked up
     * by name in the live schema so the rest of the class never hard-codes a column position.
     * Field names follow the schema names, not the getters that feed them; hourColumnIndex, for
     * example, is written from getTotal and read back by getTotal.
     */
    static final class a_2 extends ColumnInfo {
        long idColumnIndex;
        long alarmMinutesColumnIndex;
        long calendarEventIdentifierColumnIndex;
        long dateCreatedColumnIndex;
        long dateModifiedColumnIndex;
        long dayOfWeekColumnIndex;
        long durationMinutesColumnIndex;
        long hourColumnIndex;
        long isEndTimeColumnIndex;
        long keyColumnIndex;
        long locationColumnIndex;
        long minuteColumnIndex;
        long notesColumnIndex;
        long timeZoneColumnIndex;
        long titleColumnIndex;
        long typeColumnIndex;
        long typeIdentifierColumnIndex;
        long urlColumnIndex;
        /**
         * Key of the only link column; the insert paths write it with nativeSetLink, getParent
         * reads it and setStore writes it.
         */
        long storeColumnIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 19 passed to super matches the 19 key fields above and the 19 entries given to
            // the schema builder, so adding or removing a property means changing all three
            // together.
            super(19);
            // All 19 keys are resolved against the schema entry named "ScheduledEvent", and each
            // call passes the same property name twice.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ScheduledEvent");
            this.idColumnIndex = a("id", "id", objectSchemaInfo);
            this.alarmMinutesColumnIndex = a("alarmMinutes", "alarmMinutes", objectSchemaInfo);
            this.calendarEventIdentifierColumnIndex = a("calendarEventIdentifier", "calendarEventIdentifier", objectSchemaInfo);
            this.dateCreatedColumnIndex = a("dateCreated", "dateCreated", objectSchemaInfo);
            this.dateModifiedColumnIndex = a("dateModified", "dateModified", objectSchemaInfo);
            this.dayOfWeekColumnIndex = a("dayOfWeek", "dayOfWeek", objectSchemaInfo);
            this.durationMinutesColumnIndex = a("durationMinutes", "durationMinutes", objectSchemaInfo);
            this.hourColumnIndex = a("hour", "hour", objectSchemaInfo);
            this.isEndTimeColumnIndex = a("isEndTime", "isEndTime", objectSchemaInfo);
            this.keyColumnIndex = a("key", "key", objectSchemaInfo);
            this.locationColumnIndex = a("location", "location", objectSchemaInfo);
            this.minuteColumnIndex = a("minute", "minute", objectSchemaInfo);
            this.notesColumnIndex = a("notes", "notes", objectSchemaInfo);
            this.timeZoneColumnIndex = a("timeZone", "timeZone", objectSchemaInfo);
            this.titleColumnIndex = a("title", "title", objectSchemaInfo);
            this.typeColumnIndex = a("type", "type", objectSchemaInfo);
            this.typeIdentifierColumnIndex = a("typeIdentifier", "typeIdentifier", objectSchemaInfo);
            this.urlColumnIndex = a("url", "url", objectSchemaInfo);
            this.storeColumnIndex = a("store", "store", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.idColumnIndex = src1.idColumnIndex;
            dst1.alarmMinutesColumnIndex = src1.alarmMinutesColumnIndex;
            dst1.calendarEventIdentifierColumnIndex = src1.calendarEventIdentifierColumnIndex;
            dst1.dateCreatedColumnIndex = src1.dateCreatedColumnIndex;
            dst1.dateModifiedColumnIndex = src1.dateModifiedColumnIndex;
            dst1.dayOfWeekColumnIndex = src1.dayOfWeekColumnIndex;
            dst1.durationMinutesColumnIndex = src1.durationMinutesColumnIndex;
            dst1.hourColumnIndex = src1.hourColumnIndex;
            dst1.isEndTimeColumnIndex = src1.isEndTimeColumnIndex;
            dst1.keyColumnIndex = src1.keyColumnIndex;
            dst1.locationColumnIndex = src1.locationColumnIndex;
            dst1.minuteColumnIndex = src1.minuteColumnIndex;
            dst1.notesColumnIndex = src1.notesColumnIndex;
            dst1.timeZoneColumnIndex = src1.timeZoneColumnIndex;
            dst1.titleColumnIndex = src1.titleColumnIndex;
            dst1.typeColumnIndex = src1.typeColumnIndex;
            dst1.typeIdentifierColumnIndex = src1.typeIdentifierColumnIndex;
            dst1.urlColumnIndex = src1.urlColumnIndex;
            dst1.storeColumnIndex = src1.storeColumnIndex;
        }
    }

    /**
     * Set only by O3 from the object context; every getter and setStore reads keys from it, so it
     * has to be filled before any property is accessed.
     */
    private a_2 columnInfo;
    /**
     * Null until O3 runs; O3 treats that null as "not yet initialized", so a second call leaves
     * the existing state in place.
     */
    private ProxyState<BaseEntity2> proxyState;

    /**
     * Within this file the constructor is called only from newProxyInstance and copyOrUpdate, each
     * time after objectContext.g has put the realm, row and column info on the shared object
     * context.
     */
    v1_2() {
        proxyState.n();
    }

    @Override
    public void O3() {
        if (this.proxyState != null) return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context carries column info of another class.
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<BaseEntity2>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo, so the builder below runs once per class load.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        // The 19 matches the number of entries added below, and "ScheduledEvent" must equal the
        // name that a_2 looks up, or the column keys would be resolved against another schema
        // entry.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ScheduledEvent", false, 19, 0);
        // Only the id entry passes true as its fourth argument, and id is the column that the
        // insert paths search with nativeFindFirstInt and create rows by with
        // createRowWithPrimaryKey. The last argument is true for every INTEGER and BOOLEAN entry
        // and false for every STRING and DATE entry, which matches the write paths: only strings
        // and dates are ever null-checked or set to null.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "alarmMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "calendarEventIdentifier", RealmFieldType.STRING, false, false, false);
        builder.b("", "dateCreated", RealmFieldType.DATE, false, false, false);
        builder.b("", "dateModified", RealmFieldType.DATE, false, false, false);
        builder.b("", "dayOfWeek", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "durationMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "hour", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isEndTime", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "location", RealmFieldType.STRING, false, false, false);
        builder.b("", "minute", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "notes", RealmFieldType.STRING, false, false, false);
        builder.b("", "timeZone", RealmFieldType.STRING, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "typeIdentifier", RealmFieldType.STRING, false, false, false);
        builder.b("", "url", RealmFieldType.STRING, false, false, false);
        // store goes through a separate call as an OBJECT column naming the "Store" class; this is
        // the link that H1_2 results fill in the write paths.
        builder.a("", "store", RealmFieldType.OBJECT, "Store");
        return builder.c();
    }

    /**
     * Returns the single instance built by createExpectedObjectSchema; every caller gets that same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new a_2 and so resolves all 19 column keys against the given schema
     * again.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Writes one object straight into the table without creating a proxy and returns its row key,
     * recording object → Long row key in cache. The insert paths store Long values in cache, while
     * copy and copyOrUpdate store proxies, so one map should not be shared between the two
     * families.
     */
    public static long insert(Realm realm, BaseEntity2 object, Map cache) {
        // An object that is already a proxy, not frozen, attached to a realm, and whose realm has
        // this realm's file path is not written again; its existing row key is returned. A frozen
        // proxy, or one from a realm at another path, falls through and is written as new data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        // Table, native pointer and column keys are fetched on every call; insertTable fetches
        // them once for its whole batch.
        Table table = realm.s2(BaseEntity2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(BaseEntity2.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Integer primaryKeyValue = object.getId();
        // Looks for a row whose id column equals the object's id, where -1 means none. With rows
        // for ids 3 and 5, an object with id 4 gets -1 and a new row is created with id 4, while
        // id 5 finds the existing row and takes the else branch.
        long rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            io.realm.internal.Table.R(primaryKeyValue);
        }
        // The row key is recorded before any column is written and before the store link is
        // followed, so the mapping is already in cache when that map is passed to H1_2.insert
        // below.
        cache.put(object, rowIndex);
        // Primitive columns are written unconditionally, each from a getter whose name differs
        // from the column, e.g. getVersion fills alarmMinutes.
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.alarmMinutesColumnIndex, rowIndex, object.getVersion(), false);
        String realmGet$subtitle = object.getSubtitle();
        // Null strings and dates are skipped rather than written, so the column keeps whatever
        // value the row already holds; insertOrUpdate writes an explicit null instead.
        if (realmGet$subtitle != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, realmGet$subtitle, false);
        }
        java.util.Date realmGet$dueDate = object.getDueDate();
        if (realmGet$dueDate != null) {
            // Dates are stored as their getTime() millisecond count, so a Date with getTime() 1500
            // is written as 1500.
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, realmGet$dueDate.getTime(), false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        }
        // dayOfWeek, durationMinutes and hour take getMinutes, getRevision and getTotal in that
        // order; swapping these arguments would store values in the wrong columns without any
        // error.
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, object.getMinutes(), false);
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesColumnIndex, rowIndex, object.getRevision(), false);
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.hourColumnIndex, rowIndex, object.getTotal(), false);
        io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndTimeColumnIndex, rowIndex, object.isPinned(), false);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        }
        // location, notes, timeZone, title, type, typeIdentifier and url are filled from getCity,
        // getAvatar, getCountry, getSummary, getColor, getSource and getPhone, each skipped when
        // null; minute, in between, takes getOrder.
        String realmGet$location = object.getCity();
        if (realmGet$location != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, realmGet$location, false);
        }
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.minuteColumnIndex, rowIndex, object.getOrder(), false);
        String realmGet$notes = object.getAvatar();
        if (realmGet$notes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, realmGet$notes, false);
        }
        String realmGet$timeZone = object.getCountry();
        if (realmGet$timeZone != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$timeZone, false);
        }
        String realmGet$title = object.getSummary();
        if (realmGet$title != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$type = object.getColor();
        if (realmGet$type != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$typeIdentifier = object.getSource();
        if (realmGet$typeIdentifier != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, realmGet$typeIdentifier, false);
        }
        String realmGet$url = object.getPhone();
        if (realmGet$url != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, realmGet$url, false);
        }

        // The cache is checked first, so a Store2 already written in this pass is linked by its
        // stored row key instead of being inserted again; only a Store2 missing from cache goes to
        // H1_2.insert with the same cache. A null parent leaves the link column untouched.
        Store2 realmGet$store = object.getParent();
        if (realmGet$store != null) {
            // The cached value is cast to Long, so the entry for the store must be a row key, not
            // a proxy.
            Long cachestore = (Long) cache.get(realmGet$store);
            if (cachestore == null) {
                cachestore = H1_2.insert(realm, realmGet$store, cache);
            }
            io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert with table, pointer and column keys looked up once. Each element is
     * cast to BaseEntity2, so any other type throws ClassCastException; an empty iterator writes
     * nothing. Nothing is returned, and the row keys end up in cache.
     */
    public static void insertTable(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(BaseEntity2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(BaseEntity2.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        BaseEntity2 object = null;
        while (objects.hasNext()) {
            object = (BaseEntity2) objects.next();
            // An object already mapped in cache, whether by an earlier iteration or by a nested
            // H1_2 call, is not written again, so an iterator listing the same instance twice
            // writes it once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Same-realm proxies are not rewritten, but their row key is still cached so later
            // store lookups and skips see them.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).e2().f().W());
                continue;
            }
            // From here each object goes through the same steps as insert: find or create the row
            // by id, cache the key, write the columns while skipping nulls, then resolve the store
            // link.
            Integer primaryKeyValue = object.getId();
            long rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                io.realm.internal.Table.R(primaryKeyValue);
            }
            // Cached before the columns so the store lookup later in this iteration, and any
            // nested H1_2.insert given the same cache, already see this entity's key.
            cache.put(object, rowIndex);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.alarmMinutesColumnIndex, rowIndex, object.getVersion(), false);
            String realmGet$subtitle = object.getSubtitle();
            if (realmGet$subtitle != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, realmGet$subtitle, false);
            }
            java.util.Date realmGet$dueDate = object.getDueDate();
            if (realmGet$dueDate != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, realmGet$dueDate.getTime(), false);
            }
            java.util.Date realmGet$updatedAt = object.getUpdatedAt();
            if (realmGet$updatedAt != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
            }
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, object.getMinutes(), false);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesColumnIndex, rowIndex, object.getRevision(), false);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.hourColumnIndex, rowIndex, object.getTotal(), false);
            io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndTimeColumnIndex, rowIndex, object.isPinned(), false);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            }
            String realmGet$location = object.getCity();
            if (realmGet$location != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, realmGet$location, false);
            }
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.minuteColumnIndex, rowIndex, object.getOrder(), false);
            String realmGet$notes = object.getAvatar();
            if (realmGet$notes != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, realmGet$notes, false);
            }
            String realmGet$timeZone = object.getCountry();
            if (realmGet$timeZone != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$timeZone, false);
            }
            String realmGet$title = object.getSummary();
            if (realmGet$title != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$type = object.getColor();
            if (realmGet$type != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
            }
            String realmGet$typeIdentifier = object.getSource();
            if (realmGet$typeIdentifier != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, realmGet$typeIdentifier, false);
            }
            String realmGet$url = object.getPhone();
            if (realmGet$url != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, realmGet$url, false);
            }

            // The whole loop shares one cache, so two entities pointing at the same Store2
            // instance insert it once and both link to the same row.
            Store2 realmGet$store = object.getParent();
            if (realmGet$store != null) {
                Long cachestore = (Long) cache.get(realmGet$store);
                if (cachestore == null) {
                    cachestore = H1_2.insert(realm, realmGet$store, cache);
                }
                io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
            }
        }
    }

    /**
     * Upsert form of insert: finds or creates the row by id, then overwrites every column, writing
     * nulls as nulls, and returns the row key. An existing row takes no separate branch; it is
     * simply reused.
     */
    public static long insertOrUpdate(Realm realm, BaseEntity2 object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        Table table = realm.s2(BaseEntity2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(BaseEntity2.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        object.getId();
        // If a row with id 9 exists and the object has id 9 and a null getSummary, that row's
        // title column is set to null below, where insert would have left the old title.
        long rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        cache.put(object, rowIndex);
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.alarmMinutesColumnIndex, rowIndex, object.getVersion(), false);
        String realmGet$subtitle = object.getSubtitle();
        if (realmGet$subtitle != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, realmGet$subtitle, false);
        } else {
            // The explicit null write clears a value left by an earlier write instead of keeping
            // it.
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$dueDate = object.getDueDate();
        if (realmGet$dueDate != null) {
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, realmGet$dueDate.getTime(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, false);
        }
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, object.getMinutes(), false);
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesColumnIndex, rowIndex, object.getRevision(), false);
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.hourColumnIndex, rowIndex, object.getTotal(), false);
        io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndTimeColumnIndex, rowIndex, object.isPinned(), false);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, false);
        }
        String realmGet$location = object.getCity();
        if (realmGet$location != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, realmGet$location, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, false);
        }
        io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.minuteColumnIndex, rowIndex, object.getOrder(), false);
        String realmGet$notes = object.getAvatar();
        if (realmGet$notes != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, realmGet$notes, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, false);
        }
        String realmGet$timeZone = object.getCountry();
        if (realmGet$timeZone != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$timeZone, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, false);
        }
        String realmGet$title = object.getSummary();
        if (realmGet$title != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, false);
        }
        String realmGet$type = object.getColor();
        if (realmGet$type != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, false);
        }
        String realmGet$typeIdentifier = object.getSource();
        if (realmGet$typeIdentifier != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, realmGet$typeIdentifier, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, false);
        }
        String realmGet$url = object.getPhone();
        if (realmGet$url != null) {
            io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, realmGet$url, false);
        } else {
            io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, false);
        }

        // The link is always rewritten: a non-null parent is resolved through cache or
        // H1_2.insertOrUpdate, not H1_2.insert, and a null parent clears the link with
        // nativeNullifyLink.
        Store2 realmGet$store = object.getParent();
        if (realmGet$store != null) {
            Long cachestore = (Long) cache.get(realmGet$store);
            if (cachestore == null) {
                cachestore = H1_2.insertOrUpdate(realm, realmGet$store, cache);
            }
            io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
        } else {
            io.realm.internal.Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch upsert: the same cache skip and same-realm shortcut as insertTable, then for each
     * remaining object the same full overwrite as insertOrUpdate, with table and column keys
     * fetched once.
     */
    public static void insertOrUpdateTable(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(BaseEntity2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(BaseEntity2.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        BaseEntity2 object = null;
        while (objects.hasNext()) {
            object = (BaseEntity2) objects.next();
            // An object already mapped in cache, by this loop or by a nested H1_2 call, is not
            // written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).e2().f().W());
                continue;
            }
            object.getId();
            long rowIndex = io.realm.internal.Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(object, rowIndex);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.alarmMinutesColumnIndex, rowIndex, object.getVersion(), false);
            String realmGet$subtitle = object.getSubtitle();
            if (realmGet$subtitle != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, realmGet$subtitle, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.calendarEventIdentifierColumnIndex, rowIndex, false);
            }
            java.util.Date realmGet$dueDate = object.getDueDate();
            if (realmGet$dueDate != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, realmGet$dueDate.getTime(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.dateCreatedColumnIndex, rowIndex, false);
            }
            java.util.Date realmGet$updatedAt = object.getUpdatedAt();
            if (realmGet$updatedAt != null) {
                io.realm.internal.Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.dateModifiedColumnIndex, rowIndex, false);
            }
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, object.getMinutes(), false);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.durationMinutesColumnIndex, rowIndex, object.getRevision(), false);
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.hourColumnIndex, rowIndex, object.getTotal(), false);
            io.realm.internal.Table.nativeSetBoolean(tableNativePtr, columnInfo.isEndTimeColumnIndex, rowIndex, object.isPinned(), false);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.keyColumnIndex, rowIndex, false);
            }
            String realmGet$location = object.getCity();
            if (realmGet$location != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, realmGet$location, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.locationColumnIndex, rowIndex, false);
            }
            io.realm.internal.Table.nativeSetLong(tableNativePtr, columnInfo.minuteColumnIndex, rowIndex, object.getOrder(), false);
            String realmGet$notes = object.getAvatar();
            if (realmGet$notes != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, realmGet$notes, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.notesColumnIndex, rowIndex, false);
            }
            String realmGet$timeZone = object.getCountry();
            if (realmGet$timeZone != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$timeZone, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, false);
            }
            String realmGet$title = object.getSummary();
            if (realmGet$title != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, false);
            }
            String realmGet$type = object.getColor();
            if (realmGet$type != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, false);
            }
            String realmGet$typeIdentifier = object.getSource();
            if (realmGet$typeIdentifier != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, realmGet$typeIdentifier, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.typeIdentifierColumnIndex, rowIndex, false);
            }
            String realmGet$url = object.getPhone();
            if (realmGet$url != null) {
                io.realm.internal.Table.nativeSetString(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, realmGet$url, false);
            } else {
                io.realm.internal.Table.nativeSetNull(tableNativePtr, columnInfo.urlColumnIndex, rowIndex, false);
            }

            // A null parent clears the link for that entity; a shared Store2 is upserted once and
            // then reused from cache for every later entity that points to it.
            Store2 realmGet$store = object.getParent();
            if (realmGet$store != null) {
                Long cachestore = (Long) cache.get(realmGet$store);
                if (cachestore == null) {
                    cachestore = H1_2.insertOrUpdate(realm, realmGet$store, cache);
                }
                io.realm.internal.Table.nativeSetLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex, cachestore, false);
            } else {
                io.realm.internal.Table.nativeNullifyLink(tableNativePtr, columnInfo.storeColumnIndex, rowIndex);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy: the realm, the row and the column info registered for
     * BaseEntity2 are put on the shared object context by objectContext.g, the proxy is
     * constructed while they are there, and objectContext.a() follows.
     */
    static v1_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag and the empty list are the same values copyOrUpdate passes when it wraps
        // a row found by id.
        objectContext.g(realm, row, realm.O0().g(BaseEntity2.class), false, Collections.<String> emptyList());
        v1_2 obj = new v1_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed BaseEntity2 for object: the object itself if it already belongs to a realm
     * at this path, an earlier result from cache, the existing row updated through update when
     * update is true and a row with the same id exists, or a new row from copy otherwise. Here
     * cache maps source objects to proxies.
     */
    public static BaseEntity2 copyOrUpdate(Realm realm, a_2 columnInfo, BaseEntity2 object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).e2().e();
            // When the two realms' b fields differ the copy is refused with
            // IllegalArgumentException, before the path is compared; a proxy from a realm at
            // another path that passes this check falls through to the cache, update and copy
            // steps below.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked after the proxy tests, so a same-realm proxy is returned even when
        // it is absent from cache.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (BaseEntity2) cachedRealmObject;
        }

        BaseEntity2 realmObject = null;
        // canUpdate starts as update and is turned off when no row has this id, which makes the
        // last line choose copy. With update true and id 12 absent, copy runs with update still
        // true, so its nested Store2 call also gets true.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(BaseEntity2.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            long rowIndex = table.h(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
              canUpdate = false;
            } else {
                // The proxy is built and cached while the context holds the found row;
                // objectContext.a() sits in finally so it runs even when the constructor or
                // cache.put throws.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new v1_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding newObject's values and returns a proxy for it. An earlier result
     * for the same newObject in cache is returned unchanged, so calling copy twice within one
     * operation yields one row.
     */
    public static BaseEntity2 copy(Realm realm, a_2 columnInfo, BaseEntity2 newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BaseEntity2) cachedRealmObject;
        }

        Table table = realm.s2(BaseEntity2.class);
        // flags go straight to the builder; this class does not read them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The 18 non-link columns, id included, are handed to the builder; the store link is not,
        // and is set on the returned proxy afterwards through setStore.
        builder.r(columnInfo.idColumnIndex, newObject.getId());
        builder.r(columnInfo.alarmMinutesColumnIndex, newObject.getVersion());
        builder.U(columnInfo.calendarEventIdentifierColumnIndex, newObject.getSubtitle());
        builder.e(columnInfo.dateCreatedColumnIndex, newObject.getDueDate());
        builder.e(columnInfo.dateModifiedColumnIndex, newObject.getUpdatedAt());
        builder.r(columnInfo.dayOfWeekColumnIndex, newObject.getMinutes());
        builder.r(columnInfo.durationMinutesColumnIndex, newObject.getRevision());
        builder.r(columnInfo.hourColumnIndex, newObject.getTotal());
        builder.c(columnInfo.isEndTimeColumnIndex, newObject.isPinned());
        builder.U(columnInfo.keyColumnIndex, newObject.realmGet$key());
        builder.U(columnInfo.locationColumnIndex, newObject.getCity());
        builder.r(columnInfo.minuteColumnIndex, newObject.getOrder());
        builder.U(columnInfo.notesColumnIndex, newObject.getAvatar());
        builder.U(columnInfo.timeZoneColumnIndex, newObject.getCountry());
        builder.U(columnInfo.titleColumnIndex, newObject.getSummary());
        builder.U(columnInfo.typeColumnIndex, newObject.getColor());
        builder.U(columnInfo.typeIdentifierColumnIndex, newObject.getSource());
        builder.U(columnInfo.urlColumnIndex, newObject.getPhone());

        // The proxy is cached before the store link is resolved, so a nested H1_2.copyOrUpdate
        // receiving the same cache can already find this copy under newObject.
        v1_2 realmObjectCopy = newProxyInstance(realm, builder.X());
        cache.put(newObject, realmObjectCopy);

        // A null parent sets the link to null; a Store2 found in cache is linked directly;
        // otherwise H1_2.copyOrUpdate supplies the managed Store2, receiving this call's update
        // flag and cache. The cached value is cast to Store2, so the cache must hold proxies here,
        // not row keys.
        Store2 realmGet$store = newObject.getParent();
        if (realmGet$store == null) {
            realmObjectCopy.setStore(null);
        } else {
            Store2 cachestore = (Store2) cache.get(realmGet$store);
            if (cachestore != null) {
                realmObjectCopy.setStore(cachestore);
            } else {
                realmObjectCopy.setStore(H1_2.copyOrUpdate(realm, (H1_2.a_2) realm.O0().g(Store2.class), realmGet$store, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Hands every value of newObject, id and store link included, to a builder for this table and
     * applies them with builder.f0(); realmObject is not read here and is returned as it came in.
     */
    static BaseEntity2 update(Realm realm, a_2 columnInfo, BaseEntity2 realmObject, BaseEntity2 newObject, Map cache, Set flags) {
        Table table = realm.s2(BaseEntity2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idColumnIndex, newObject.getId());
        builder.r(columnInfo.alarmMinutesColumnIndex, newObject.getVersion());
        builder.U(columnInfo.calendarEventIdentifierColumnIndex, newObject.getSubtitle());
        builder.e(columnInfo.dateCreatedColumnIndex, newObject.getDueDate());
        builder.e(columnInfo.dateModifiedColumnIndex, newObject.getUpdatedAt());
        builder.r(columnInfo.dayOfWeekColumnIndex, newObject.getMinutes());
        builder.r(columnInfo.durationMinutesColumnIndex, newObject.getRevision());
        builder.r(columnInfo.hourColumnIndex, newObject.getTotal());
        builder.c(columnInfo.isEndTimeColumnIndex, newObject.isPinned());
        builder.U(columnInfo.keyColumnIndex, newObject.realmGet$key());
        builder.U(columnInfo.locationColumnIndex, newObject.getCity());
        builder.r(columnInfo.minuteColumnIndex, newObject.getOrder());
        builder.U(columnInfo.notesColumnIndex, newObject.getAvatar());
        builder.U(columnInfo.timeZoneColumnIndex, newObject.getCountry());
        builder.U(columnInfo.titleColumnIndex, newObject.getSummary());
        builder.U(columnInfo.typeColumnIndex, newObject.getColor());
        builder.U(columnInfo.typeIdentifierColumnIndex, newObject.getSource());
        builder.U(columnInfo.urlColumnIndex, newObject.getPhone());

        // Unlike copy, the link is staged on the builder: H for a null parent, K with a cached or
        // freshly resolved Store2 otherwise. The nested copyOrUpdate always receives true for
        // update.
        Store2 realmGet$store = newObject.getParent();
        if (realmGet$store == null) {
            builder.H(columnInfo.storeColumnIndex);
        } else {
            Store2 cachestore = (Store2) cache.get(realmGet$store);
            if (cachestore != null) {
                builder.K(columnInfo.storeColumnIndex, cachestore);
            } else {
                builder.K(columnInfo.storeColumnIndex, H1_2.copyOrUpdate(realm, (H1_2.a_2) realm.O0().g(Store2.class), realmGet$store, true, cache, flags));
            }
        }

        // f0 is the only builder call after staging, so every value, the link included, has to be
        // staged before it.
        builder.f0();
        return realmObject;
    }

    /**
     * Reads the alarmMinutes column. Like every getter here it first calls proxyState.e().C() and
     * then reads through proxyState.f(); the long result is narrowed to int by the cast, keeping
     * the low 32 bits.
     */
    @Override
    public int getVersion() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.alarmMinutesColumnIndex);
    }

    @Override
    public java.util.Date getUpdatedAt() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.dateModifiedColumnIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.dateModifiedColumnIndex);
    }

    /**
     * Reads calendarEventIdentifier and returns whatever R gives, with no separate null test.
     */
    @Override
    public String getSubtitle() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.calendarEventIdentifierColumnIndex);
    }

    /**
     * Reads the hour column, which the write paths fill from getTotal.
     */
    @Override
    public int getTotal() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.hourColumnIndex);
    }

    /**
     * Reads id, the column every insert path searches by and every copy path passes to the builder
     * first.
     */
    @Override
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idColumnIndex);
    }

    /**
     * Reads dateCreated, with the same null test as getUpdatedAt.
     */
    @Override
    public java.util.Date getDueDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.dateCreatedColumnIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.dateCreatedColumnIndex);
    }

    /**
     * Reads the title column.
     */
    @Override
    public String getSummary() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.titleColumnIndex);
    }

    /**
     * Reads the dayOfWeek column.
     */
    @Override
    public int getMinutes() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.dayOfWeekColumnIndex);
    }

    /**
     * Reads the timeZone column.
     */
    @Override
    public String getCountry() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.timeZoneColumnIndex);
    }

    /**
     * Reads the store link: returns null when Q reports the link column empty, otherwise passes
     * the linked row key from t to the realm's m0 together with Store2.class and returns the
     * result as a Store2.
     */
    @Override
    public Store2 getParent() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.storeColumnIndex)) {
            return null;
        }
        return (Store2) proxyState.e().m0(Store2.class, proxyState.f().t(columnInfo.storeColumnIndex), false, java.util.Collections.<String> emptyList());
    }

    /**
     * Reads the location column.
     */
    @Override
    public String getCity() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.locationColumnIndex);
    }

    /**
     * Two branches chosen by proxyState.h(). In the first, nothing is written when c() is false or
     * when the list from d() contains "store", and an unmanaged value is first passed through
     * realm.z1. In the second, e().C() runs first. In both, null clears the link with M on the
     * store column, and a non-null value goes to proxyState.b before its row key is linked.
     */
    public void setStore(Store2 value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) return;
            if (proxyState.d().contains("store")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Store2) realm.z1(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.storeColumnIndex);
            } else {
                proxyState.b(value);
                // The link is set through row.d().M with this row's key, the target's row key
                // taken from its own proxy state, and true.
                row.d().M(columnInfo.storeColumnIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.storeColumnIndex);
            } else {
                proxyState.b(value);
                // In this branch value is cast to RealmObjectProxy without the z1 step, so it has
                // to be a proxy already.
                proxyState.f().f(columnInfo.storeColumnIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Reads the minute column.
     */
    @Override
    public int getOrder() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.minuteColumnIndex);
    }

    /**
     * Reads the notes column.
     */
    @Override
    public String getAvatar() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.notesColumnIndex);
    }

    /**
     * Reads the isEndTime boolean column through F.
     */
    @Override
    public boolean isPinned() {
        proxyState.e().C();
        return proxyState.f().F(columnInfo.isEndTimeColumnIndex);
    }

    /**
     * Reads the type column.
     */
    @Override
    public String getColor() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.typeColumnIndex);
    }

    /**
     * Reads the typeIdentifier column.
     */
    @Override
    public String getSource() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.typeIdentifierColumnIndex);
    }

    /**
     * Reads the url column.
     */
    @Override
    public String getPhone() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.urlColumnIndex);
    }

    /**
     * Reads the durationMinutes column.
     */
    @Override
    public int getRevision() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.durationMinutesColumnIndex);
    }

    /**
     * Reads the key column; the only accessor named after its column.
     */
    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyColumnIndex);
    }

    /**
     * Returns the proxyState field itself; the static helpers test e2().e() against null and
     * compare its path to decide whether to reuse an object's row. It is null until O3 has run.
     */
    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, before any column is read.
     * Otherwise builds "ScheduledEvent = proxy[" plus "{name:value}" pairs joined by commas and a
     * closing "]", labelled with column names but filled from the mapped getters, e.g. "{hour:" is
     * followed by getTotal(). Null strings and dates print "null", and each nullable getter is
     * called twice, once for the test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // An object with id 7 and alarmMinutes 15 starts as "ScheduledEvent =
        // proxy[{id:7},{alarmMinutes:15},".
        StringBuilder stringBuilder = new StringBuilder("ScheduledEvent = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarmMinutes:");
        stringBuilder.append(getVersion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calendarEventIdentifier:");
        stringBuilder.append(getSubtitle() != null ? getSubtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(getDueDate() != null ? getDueDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateModified:");
        stringBuilder.append(getUpdatedAt() != null ? getUpdatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfWeek:");
        stringBuilder.append(getMinutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationMinutes:");
        stringBuilder.append(getRevision());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hour:");
        stringBuilder.append(getTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEndTime:");
        stringBuilder.append(isPinned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minute:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(getAvatar() != null ? getAvatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZone:");
        stringBuilder.append(getCountry() != null ? getCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeIdentifier:");
        stringBuilder.append(getSource() != null ? getSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // The entry prints the literal "Store" whenever a link exists, never the linked object's
        // contents, so any set link shows as {store:Store}.
        stringBuilder.append(getParent() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
