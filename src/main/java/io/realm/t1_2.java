/*
 * Binds the Tag model to a Realm table named SVNotifSync, which has an integer id used as primary
 * key and two nullable string columns, json and file. The nested column-info class looks up the
 * three column keys in the live schema, and a static builder describes the schema the table is
 * expected to have. A proxy instance reads its row through proxyState. The static copyOrUpdate,
 * copy, insert and insertOrUpdate methods write plain Tag objects into a Realm, match rows by id,
 * and record each handled object in a caller-supplied cache map. Proxies are only constructed
 * between objectContext.g(...) and objectContext.a().
 */
package io.realm;

import app.model.Tag;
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

public class t1_2 extends Tag
    implements RealmObjectProxy, TagRealmProxyInterface {

    /**
     * Holds the table's column keys, looked up by name so that reads and writes use this schema's
     * actual columns; the 3 passed to super matches the three columns registered below.
     */
    static final class a_2 extends ColumnInfo {
        long idIndex;
        long jsonIndex;
        long fileIndex;

        a_2(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("SVNotifSync");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.jsonIndex = addColumnDetails("json", "json", objectSchemaInfo);
            this.fileIndex = addColumnDetails("file", "file", objectSchemaInfo);
        }

        /**
         * Both arguments must be a_2 or the casts throw ClassCastException; all three keys are
         * copied so dst mirrors src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.jsonIndex = src.jsonIndex;
            dst.fileIndex = src.fileIndex;
        }
    }

    /**
     * Both fields stay null until O3 fills them from the per-thread object context, and the
     * getters and e2 depend on them.
     */
    private a_2 columnInfo;
    private ProxyState proxyState;
    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    t1_2() {
        proxyState.n();
    }

    /**
     * Returns at once when already set up, so repeat calls do nothing. Otherwise it takes the
     * column info and four further values from BaseRealm.objectContext, which is per-thread, so it
     * only binds the intended row while a context filled by g(...) is in place.
     */
    @Override
    public void O3() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Calls C() on the owning realm, then reads the id column as a long and narrows it to int,
     * keeping only the low 32 bits: a stored 4294967297 reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * Same pattern as getId, but reads a string; json is nullable, so this can return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getJson() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.jsonIndex);
    }

    /**
     * Reads the nullable file column; it is null when nothing was stored or insertOrUpdate cleared
     * it.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFile() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.fileIndex);
    }

    /**
     * Describes three properties, matching the 3 given to the builder; id gets a different flag
     * set than json and file, and the rest of this class treats id as primary key and stores null
     * in both string columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SVNotifSync", false, 3, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "json", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "file", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns a managed Tag for newObject. A proxy already attached to a Realm is rejected when
     * that realm's b differs from this one's, and is returned untouched when both realms share a
     * path. After that, a cached result wins. With update true, the id is looked up: if id 7 is
     * found, a proxy is bound to that row, cached and filled by update; if id 7 is absent, or
     * update is false, copy creates a new row.
     */
    public static Tag copyOrUpdate(Realm realm, a_2 columnInfo, Tag newObject, boolean update, Map cache, Set flags) {
        // Frozen objects skip these checks and are handled like unmanaged ones.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final RealmObjectProxy cachedRealmObject = ((RealmObjectProxy) newObject);
            if (cachedRealmObject.e2().e() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) newObject).e2().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Tag) cachedRealmObject;
        } else {
            Tag realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s2(Tag.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = table.h(pkColumnIndex, newObject.getId());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    // The context is cleared in finally so that a failing constructor cannot leave
                    // this thread's context pointing at the row.
                    try {
                        objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new t1_2();
                        cache.put(newObject, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
        }
    }

    /**
     * Writes newObject's id, json and file into a new row through the builder and returns a proxy
     * bound to that row. The cache is checked first and filled last, so an object met twice maps
     * to one row.
     */
    public static Tag copy(Realm realm, a_2 columnInfo, Tag newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Tag) cachedRealmObject;
        }

        Table table = realm.s2(Tag.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.U(columnInfo.jsonIndex, ((TagRealmProxyInterface) newObject).getJson());
        builder.U(columnInfo.fileIndex, ((TagRealmProxyInterface) newObject).getFile());

        // Create the underlying object and cache it
        Row row = builder.X();
        t1_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Binds a proxy to row using the column info that otherRealm's schema holds for Tag; the
     * context is set just before construction and cleared right after.
     */
    static t1_2 newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(otherRealm, row, otherRealm.O0().g(Tag.class), false, Collections.<String> emptyList());
        t1_2 proxy = new t1_2();
        objectContext.a();
        return proxy;
    }

    /**
     * Writes object without making a proxy and returns its row index. An unfrozen proxy in a realm
     * with this path just returns its own row index. Otherwise the id is searched: no match
     * creates a row keyed by that id, and a match is passed to Table.R instead. Only non-null json
     * and file are written, so a null leaves that column unwritten.
     */
    public static long insert(Realm realm, Tag object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).e2().f().W();
            }
        }
        Table table = realm.s2(Tag.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tag.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object referencedValue = ((TagRealmProxyInterface) object).getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
        } else {
            Table.R(referencedValue);
        }
        // Here the cache maps objects to row indexes, not to proxies as copy does; the batch form
        // uses it to skip objects already handled.
        cache.put(object, rowIndex);
        String realmGet$json = ((TagRealmProxyInterface) object).getJson();
        if (realmGet$json != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
        }
        String realmGet$file = ((TagRealmProxyInterface) object).getFile();
        if (realmGet$file != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, realmGet$file, false);
        }
        return rowIndex;
    }

    /**
     * Follows the single insert for each object, but looks up the table, its pointer and the
     * column keys once. It skips objects already in the cache, and caches managed objects from
     * this realm path with their existing row index.
     */
    public static void insert(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Tag.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tag.class);
        long pkColumnIndex = columnInfo.idIndex;
        Tag object = null;
        while (objects.hasNext()) {
            object = (Tag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                        continue;
                    }
                }
                Object referencedValue = ((TagRealmProxyInterface) object).getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
                } else {
                    Table.R(referencedValue);
                }
                cache.put(object, rowIndex);String realmGet$json = ((TagRealmProxyInterface) object).getJson();
                if (realmGet$json != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
                }
                String realmGet$file = ((TagRealmProxyInterface) object).getFile();
                if (realmGet$file != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, realmGet$file, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten, and a null json
     * or file is written as null: a row with id 5 and json "a", given id 5 and json null, ends
     * with json null.
     */
    public static long insertOrUpdate(Realm realm, Tag object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy) object).e2().f().W();
            }
        }
        Table table = realm.s2(Tag.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tag.class);
        long pkColumnIndex = columnInfo.idIndex;
        ((TagRealmProxyInterface) object).getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
        }
        cache.put(object, rowIndex);
        String realmGet$json = ((TagRealmProxyInterface) object).getJson();
        if (realmGet$json != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jsonIndex, rowIndex, false);
        }
        String realmGet$file = ((TagRealmProxyInterface) object).getFile();
        if (realmGet$file != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, realmGet$file, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-path shortcut as the
     * batch insert; both string columns are overwritten, null included.
     */
    public static void insertOrUpdate(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Tag.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tag.class);
        long pkColumnIndex = columnInfo.idIndex;
        Tag object = null;
        while (objects.hasNext()) {
            object = (Tag) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                        continue;
                    }
                }
                ((TagRealmProxyInterface) object).getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((TagRealmProxyInterface) object).getId());
                }
                cache.put(object, rowIndex);
                String realmGet$json = ((TagRealmProxyInterface) object).getJson();
                if (realmGet$json != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsonIndex, rowIndex, realmGet$json, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jsonIndex, rowIndex, false);
                }
                String realmGet$file = ((TagRealmProxyInterface) object).getFile();
                if (realmGet$file != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fileIndex, rowIndex, realmGet$file, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Hands newObject's id, json and file to a builder on the Tag table, then calls f0();
     * realmObject is not read here and is returned as is, so callers get the proxy that
     * copyOrUpdate bound to the matching row.
     */
    static Tag update(Realm realm, a_2 columnInfo, Tag realmObject, Tag newObject, Map cache, Set flags) {
        Table table = realm.s2(Tag.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, ((TagRealmProxyInterface) newObject).getId());
        builder.U(columnInfo.jsonIndex, ((TagRealmProxyInterface) newObject).getJson());
        builder.U(columnInfo.fileIndex, ((TagRealmProxyInterface) newObject).getFile());
        builder.f0();
        return realmObject;
    }

    /**
     * Gives "Invalid object" when RealmObject.isValid is false. Otherwise id 3, json null and file
     * "a.txt" give SVNotifSync = proxy[{id:3},{json:null},{file:a.txt}], so a stored null and the
     * text "null" print alike.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SVNotifSync = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{json:");
        stringBuilder.append(getJson() != null ? getJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file:");
        stringBuilder.append(getFile() != null ? getFile() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * copyOrUpdate and the insert methods call e() and f().W() on this state to find a managed
     * object's realm path and row index; it is null until O3 has run.
     */
    @Override
    public ProxyState e2() {
        return proxyState;
    }
}
