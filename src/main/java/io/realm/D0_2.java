/*
 * Maps the Record model onto a nine-column table named Category and backs Record's accessors with
 * a stored row. Static helpers move Record objects into a Realm: copyOrUpdate and insert go
 * through OsObjectBuilder and return a proxy, while insertRow, insertList, insertOrUpdateRow and
 * insertOrUpdateList write columns through Table's native setters and record row keys. Each takes
 * the caller's cache map keyed by the source object; copyOrUpdate, insert and both list helpers
 * consult it so an object already handled is not written again. Instance accessors read and write
 * the row held in proxyState, using column keys from a_2, both set by O3 from the thread-local
 * object context.
 */
package io.realm;

import app.model.Record;
import io.realm.exceptions.RealmException;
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
 * Several accessors use names that differ from their columns: getCode uses imageName, getTimestamp
 * position, getDescription wisr_cat, getRank posKey, isActive isVirtual and getNotes posDesc; only
 * id, key and name match.
 */
public class D0_2 extends Record
        implements RealmObjectProxy, RecordRealmProxyInterface {

    /**
     * Built once at class load; getExpectedObjectSchemaInfo hands out this same instance on every
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";
    /**
     * Null until O3 runs; every accessor dereferences it, so O3 has to run before any getter or
     * setter.
     */
    private ProxyState proxyState;
    /**
     * Column keys for the Category table, taken from the object context in O3.
     */
    private a_2 columnInfo;

    D0_2() {
        proxyState.n();
    }

    /**
     * Creates a new row from every field of record and returns a proxy for it. The cache is
     * checked first so an object already copied in this call chain yields its existing proxy
     * instead of a second row.
     */
    public static Record insert(Realm realm, a_2 columnInfo, Record record, boolean canUpdate, Map cache, Set flags) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(record);
        if (realmObjectProxy != null) {
            return (Record) realmObjectProxy;
        }

        Table table = realm.s2(Record.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.r(columnInfo.idIndex, record.getId());
        // Null strings are handed to the builder as they are, unlike insertRow, which skips them.
        builder.U(columnInfo.imageNameIndex, record.getCode());
        builder.U(columnInfo.keyIndex, record.realmGet$key());
        builder.U(columnInfo.nameIndex, record.realmGet$name());
        builder.C(columnInfo.positionIndex, record.getTimestamp());
        builder.U(columnInfo.wisrCatIndex, record.getDescription());
        builder.r(columnInfo.posKeyIndex, record.getRank());
        builder.c(columnInfo.isVirtualIndex, record.isActive());
        builder.U(columnInfo.posDescIndex, record.getNotes());

        // builder.X() produces the row the new proxy wraps; caching the proxy under record lets
        // later references to the same source object resolve to it.
        D0_2 realmObject = newProxyInstance(realm, builder.X());
        cache.put(record, realmObject);

        return realmObject;
    }

    /**
     * Returns a managed Record for record by one of three paths: record itself when it is already
     * a live proxy of a Realm with the same path, the found row updated in place when canUpdate is
     * set and a row with the same id exists, or a freshly inserted row otherwise. Example:
     * canUpdate true and no row with id 7 gives index -1, so canUpdate2 becomes false and insert
     * runs.
     */
    public static Record copyOrUpdate(Realm realm, a_2 columnInfo, Record record, boolean canUpdate, Map cache, Set flags) {
        if (record instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) record;
            // Frozen proxies and proxies without a Realm skip these checks and are copied like
            // unmanaged objects.
            if (!RealmObject.isFrozen(record) && proxy.e2().e() != null) {
                BaseRealm realm1 = proxy.e2().e();
                // A proxy from a Realm whose b field differs from the target's is rejected before
                // any copying.
                if (realm1.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means record already lives in this Realm, so no copy is made.
                if (realm1.getPath().equals(realm.getPath())) {
                    return record;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Checked only after the managed shortcut, so a cached copy wins over inserting the same
        // object twice.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(record);
        if (realmObjectProxy != null) {
            return (Record) realmObjectProxy;
        }

        D0_2 realmObjectProxy2 = null;
        boolean canUpdate2 = canUpdate;
        if (canUpdate2) {
            Table table = realm.s2(Record.class);
            // Looks up the row by its id column; -1 means no row holds this id.
            long index = table.h(columnInfo.idIndex, record.getId());
            if (index != -1) {
                try {
                    // The object context is filled around new D0_2() and cleared in finally even
                    // if construction throws, so no realm, row or column info lingers on this
                    // thread.
                    objectContext.g(realm, table.w(index), columnInfo, false, Collections.<String>emptyList());
                    realmObjectProxy2 = new D0_2();
                    cache.put(record, realmObjectProxy2);
                    canUpdate2 = canUpdate;
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate2 = false;
            }
        }

        // updateUnmanaged overwrites the found row's columns with record's values; insert creates
        // a new row.
        return (canUpdate2) ? updateUnmanaged(realm, columnInfo, realmObjectProxy2, record, cache, flags) : insert(realm, columnInfo, record, canUpdate, cache, flags);
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves each column key by name against the live schema through a_2's constructor.
        return new a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 9 matches the number of properties added below and the count passed to super in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Category", false, 9, 0);
        // id alone sets the first flag; the integer and boolean columns set the last flag, while
        // every string column sets none.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "imageName", RealmFieldType.STRING, false, false, false);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "position", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "wisr_cat", RealmFieldType.STRING, false, false, false);
        builder.b("", "posKey", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isVirtual", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "posDesc", RealmFieldType.STRING, false, false, false);
        // builder.c() yields the finished schema kept in expectedObjectSchemaInfo.
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes record into the table without creating a proxy and returns its row key. A live proxy
     * already stored in a Realm with the same path just returns its own row key. Otherwise the row
     * is found or created by id, its key is cached under record, and each column is written.
     */
    public static long insertRow(Realm realm, Record record, Map cache) {
        if (record instanceof RealmObjectProxy && !RealmObject.isFrozen(record)) {
            RealmObjectProxy proxy = (RealmObjectProxy) record;
            // Frozen proxies skip this shortcut and are written as new data even when they belong
            // to this Realm.
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Record.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Record.class);
        long pkColumnKey = columnInfo.idIndex;
        Integer id = record.getId();
        // Searches the id column for this id; -1 means absent, so a row is created carrying the id
        // as its primary key.
        long findFirstNull = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) record.getId());
        if (findFirstNull == -1) {
            findFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnKey, record.getId());
        } else {
            // An id already present is passed to Table.R rather than reused; the OrUpdate variants
            // reuse that row instead.
            Table.R(id);
        }
        // Here the cache maps the source object to a row key, whereas copyOrUpdate and insert
        // store proxies in it.
        cache.put(record, findFirstNull);
        String imageName = record.getCode();
        // Null strings are skipped, so the column is left untouched rather than set to null;
        // insertOrUpdateRow writes the null instead.
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, imageName, false);
        }
        String realmGet$key = record.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, findFirstNull, realmGet$key, false);
        }
        String realmGet$name = record.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, findFirstNull, realmGet$name, false);
        }
        // Primitive columns are always written; the int rank is widened to long, so any int value
        // fits.
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, findFirstNull, record.getTimestamp(), false);
        String description = record.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, findFirstNull, (long) record.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, findFirstNull, record.isActive(), false);
        String notes = record.getNotes();
        if (notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, findFirstNull, notes, false);
        }
        return findFirstNull;
    }

    /**
     * Runs insertRow's per-object steps over an iterator, fetching the table, native pointer and
     * column info once for the whole batch. Objects already in the cache are skipped, so a
     * duplicate in the iterator is written once, and live proxies of the same Realm only record
     * their row key.
     */
    public static void insertList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Record.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Record.class);
        long pkColumnKey = columnInfo.idIndex;
        while (objects.hasNext()) {
            Record object = (Record) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                Integer id = object.getId();
                // Searched per object, so when two unmanaged objects share an id the second finds
                // the row the first created and goes to Table.R.
                long findFirstNull = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
                if (findFirstNull == -1) {
                    findFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
                } else {
                    Table.R(id);
                }
                cache.put(object, findFirstNull);
                String imageName = object.getCode();
                if (imageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, imageName, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, findFirstNull, realmGet$key, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, findFirstNull, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, findFirstNull, object.getTimestamp(), false);
                String description = object.getDescription();
                if (description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, description, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, findFirstNull, (long) object.getRank(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, findFirstNull, object.isActive(), false);
                String notes = object.getNotes();
                if (notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, findFirstNull, notes, false);
                }
            }
        }
    }

    /**
     * Like insertRow, but an existing row with the same id is reused and overwritten, and every
     * string column is written, null included. Example: a stored row with name "A" and a record
     * whose name is null ends with a null name.
     */
    public static long insertOrUpdateRow(Realm realm, Record record, Map cache) {
        if (record instanceof RealmObjectProxy && !RealmObject.isFrozen(record)) {
            RealmObjectProxy proxy = (RealmObjectProxy) record;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Record.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Record.class);
        long pkColumnKey = columnInfo.idIndex;
        record.getId();
        long findFirstNull = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long) record.getId());
        if (findFirstNull == -1) {
            findFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnKey, record.getId());
        }
        cache.put(record, findFirstNull);
        String imageName = record.getCode();
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, imageName, false);
        } else {
            // Writing null explicitly clears a value left from earlier contents of this row.
            Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, false);
        }
        String realmGet$key = record.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, findFirstNull, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, findFirstNull, false);
        }
        String realmGet$name = record.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, findFirstNull, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, findFirstNull, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, findFirstNull, record.getTimestamp(), false);
        String description = record.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, findFirstNull, (long) record.getRank(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, findFirstNull, record.isActive(), false);
        String notes = record.getNotes();
        if (notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, findFirstNull, notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posDescIndex, findFirstNull, false);
        }
        return findFirstNull;
    }

    /**
     * Batch form of insertOrUpdateRow: table and column info are fetched once, cached or
     * same-Realm objects are skipped, and each other object creates or overwrites the row for its
     * id with all columns written, nulls included.
     */
    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Record.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Record.class);
        long pkColumnKey = columnInfo.idIndex;
        while (objects.hasNext()) {
            Record object = (Record) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                object.getId();
                // If two objects in the batch share an id, the later one overwrites the columns
                // the earlier one wrote.
                long findFirstNull = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
                if (findFirstNull == -1) {
                    findFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
                }
                cache.put(object, findFirstNull);
                String imageName = object.getCode();
                if (imageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, imageName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, findFirstNull, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, findFirstNull, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, findFirstNull, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, findFirstNull, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, findFirstNull, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, findFirstNull, object.getTimestamp(), false);
                String description = object.getDescription();
                if (description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wisrCatIndex, findFirstNull, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, findFirstNull, (long) object.getRank(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isVirtualIndex, findFirstNull, object.isActive(), false);
                String notes = object.getNotes();
                if (notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, findFirstNull, notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posDescIndex, findFirstNull, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local object context with realm,
     * row and Record's column info from the schema, constructing the proxy, then clearing the
     * context with a().
     */
    static D0_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Record.class), false, Collections.<String>emptyList());
        D0_2 realmObjectProxy = new D0_2();
        objectContext.a();
        return realmObjectProxy;
    }

    /**
     * Writes every column of newObject, nulls included, into a builder for Record's table and then
     * calls f0 on it. Returns realmObject unchanged, which in copyOrUpdate is the proxy built for
     * the found row.
     */
    static Record updateUnmanaged(Realm realm, a_2 columnInfo, Record realmObject, Record newObject, Map cache, Set flags) {
        Table table = realm.s2(Record.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.U(columnInfo.imageNameIndex, newObject.getCode());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.C(columnInfo.positionIndex, newObject.getTimestamp());
        builder.U(columnInfo.wisrCatIndex, newObject.getDescription());
        builder.r(columnInfo.posKeyIndex, newObject.getRank());
        builder.c(columnInfo.isVirtualIndex, newObject.isActive());
        builder.U(columnInfo.posDescIndex, newObject.getNotes());
        builder.f0();
        return realmObject;
    }

    /**
     * Reads the isVirtual column; each getter first calls C() on the owning Realm, then reads
     * through the row.
     */
    @Override
    public boolean isActive() {
        proxyState.e().C();
        return proxyState.f().F(columnInfo.isVirtualIndex);
    }

    /**
     * When proxyState.h() is true, the value goes straight to the row's table with a trailing true
     * flag, and only if proxyState.c() also holds; otherwise it is dropped. When h() is false, C()
     * is called on the Realm and the row is written directly. The other setters follow these same
     * two branches.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                row.d().J(columnInfo.isVirtualIndex, row.W(), value, true);
                return;
            }
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.isVirtualIndex, value);
    }

    @Override
    public int getRank() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.posKeyIndex);
    }

    @Override
    public void setRank(int value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row r = proxyState.f();
                r.d().N(columnInfo.posKeyIndex, r.W(), (long) value, true);
                return;
            }
            return;
        }

        proxyState.e().C();
        proxyState.f().g(columnInfo.posKeyIndex, (long) value);
    }

    /**
     * Reads the position column as a long with no conversion.
     */
    @Override
    public long getTimestamp() {
        proxyState.e().C();
        return proxyState.f().G(columnInfo.positionIndex);
    }

    @Override
    public void setTimestamp(long value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row r = proxyState.f();
                r.d().N(columnInfo.positionIndex, r.W(), value, true);
                return;
            }
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.positionIndex, value);
        }
    }

    /**
     * Reads the id column, narrowed to int as in getRank.
     */
    @Override
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    @Override
    public void setId(int value) {
        if (proxyState.h()) {
            // Primary keys are not allowed to be changed
        } else {
            proxyState.e().C();
            throw new RealmException("Primary key field \'id\' cannot be changed after object was created.");
        }
    }

    @Override
    public String getCode() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.imageNameIndex);
    }

    @Override
    public void setCode(String value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.imageNameIndex, row.W(), true);
                } else {
                    row.d().P(columnInfo.imageNameIndex, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.imageNameIndex);
            }
            else {
                this.proxyState.f().a(columnInfo.imageNameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.keyIndex, row.W(), true);
                } else {
                    row.d().P(columnInfo.keyIndex, row.W(), value, true);
                }
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.keyIndex);
            } else {
                proxyState.f().a(columnInfo.keyIndex, value);
            }
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.nameIndex, row.W(), true);
                } else {
                    row.d().P(columnInfo.nameIndex, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.nameIndex);
            }
            else {
                this.proxyState.f().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String getDescription() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.wisrCatIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.h()) {
            if (proxyState.c()) {
                Row row = proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.wisrCatIndex, row.W(), true);
                } else {
                    row.d().P(columnInfo.wisrCatIndex, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.wisrCatIndex);
            }
            else {
                this.proxyState.f().a(columnInfo.wisrCatIndex, value);
            }
        }
    }

    @Override
    public String getNotes() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.posDescIndex);
    }

    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState(this);
        this.proxyState.p(context.e());
        this.proxyState.q(context.f());
        this.proxyState.m(context.b());
        this.proxyState.o(context.d());
    }

    @Override
    public ProxyState e2() {
        return proxyState;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints fixed text instead, so no accessor touches a
        // missing row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "Category = proxy[" +
                "{id:" +
                getId() +
                "}" +
                "," +
                "{imageName:" +
                (getCode() != null ? getCode() : "null") +
                "}" +
                "," +
                "{key:" +
                (realmGet$key() != null? realmGet$key() : "null") +
                "}" +
                "," +
                "{name:" +
                (realmGet$name() != null? realmGet$name() : "null") +
                "}" +
                "," +
                "{position:" +
                getTimestamp() +
                "}" +
                "," +
                "{wisr_cat:" +
                (getDescription() != null ? getDescription() : "null") +
                "}" +
                "," +
                "{posKey:" +
                getRank() +
                "}" +
                "," +
                "{isVirtual:" +
                isActive() +
                "}" +
                "," +
                "{posDesc:" +
                (getNotes() != null ? getNotes() : "null") +
                "}" +
                "]";
    }

    /**
     * Holds one column key per Category column, resolved by name from the schema when built;
     * proxies and static helpers read these fields instead of resolving names on every access.
     */
    static final class a_2 extends ColumnInfo {
        long idIndex;
        long imageNameIndex;
        long keyIndex;
        long nameIndex;
        long positionIndex;
        long wisrCatIndex;
        long posKeyIndex;
        long isVirtualIndex;
        long posDescIndex;

        @SuppressWarnings("ConstantConditions")
        a_2(OsSchemaInfo schemaInfo) {
            // Nine matches the number of keys assigned below and the property count in
            // createExpectedObjectSchemaInfo.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Category");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.imageNameIndex = a("imageName", "imageName", objectSchemaInfo);
            this.keyIndex = a("key", "key", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.positionIndex = a("position", "position", objectSchemaInfo);
            this.wisrCatIndex = a("wisr_cat", "wisr_cat", objectSchemaInfo);
            this.posKeyIndex = a("posKey", "posKey", objectSchemaInfo);
            this.isVirtualIndex = a("isVirtual", "isVirtual", objectSchemaInfo);
            this.posDescIndex = a("posDesc", "posDesc", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.idIndex = src1.idIndex;
            dst1.imageNameIndex = src1.imageNameIndex;
            dst1.keyIndex = src1.keyIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.positionIndex = src1.positionIndex;
            dst1.wisrCatIndex = src1.wisrCatIndex;
            dst1.posKeyIndex = src1.posKeyIndex;
            dst1.isVirtualIndex = src1.isVirtualIndex;
            dst1.posDescIndex = src1.posDescIndex;
        }
    }
}
