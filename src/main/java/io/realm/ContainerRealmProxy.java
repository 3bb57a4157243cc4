/*
 * Binds Tag2 objects to the Container table of a Realm: a proxy instance reads and writes the id,
 * key and name columns of one row, and static helpers insert, copy or update unmanaged Tag2
 * objects. ContainerColumnInfo resolves the three column keys once from the schema, and both
 * proxies and helpers address columns through it. Proxies are built in createFromRow and
 * copyOrUpdate right after a realm, row and column info are loaded into BaseRealm.objectContext,
 * and O3 reads them from there. The id column is the primary key, so the insert helpers look up or
 * create a row by id before writing the two strings.
 */
package io.realm;

import app.model.Tag2;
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

public class ContainerRealmProxy extends Tag2
        implements RealmObjectProxy, ContainerModel {

    /**
     * Column keys of the three Container properties, resolved once per schema so accessors and
     * insert helpers address columns by key instead of by name.
     */
    static final class ContainerColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long keyColumnIndex;
        long nameColumnIndex;

        ContainerColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of three matches the three columns registered below.
            super(3);
            // Each addColumnDetails call registers one property name and returns the column key
            // kept in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Container");
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyColumnIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameColumnIndex = addColumnDetails("name", "name", objectSchemaInfo);
        }

        /**
         * Copies all three column keys from src to dst; both arguments must be ContainerColumnInfo
         * or the casts throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo rawSrcColumnInfo, ColumnInfo rawDstColumnInfo) {
            final ContainerColumnInfo src = (ContainerColumnInfo) rawSrcColumnInfo;
            final ContainerColumnInfo dst = (ContainerColumnInfo) rawDstColumnInfo;
            dst.idColumnIndex = src.idColumnIndex;
            dst.keyColumnIndex = src.keyColumnIndex;
            dst.nameColumnIndex = src.nameColumnIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by O3 from the object context; getters and setters reach the row and realm through
     * proxyState and the column keys through columnInfo.
     */
    private ContainerColumnInfo columnInfo;
    private ProxyState<Tag2> proxyState;

    ContainerRealmProxy() {
        proxyState.n();
    }

    /**
     * The null check on proxyState makes every call after the first a no-op. The first call casts
     * the context's column info to ContainerColumnInfo and copies four further context values into
     * a new ProxyState, so it takes whatever BaseRealm.objectContext holds at that moment.
     */
    @Override
    public void O3() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ContainerColumnInfo) context.c();
        proxyState = new ProxyState<Tag2>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    public ProxyState e2() {
        return proxyState;
    }

    @Override
    public int getId() {
        proxyState.e().C();
        // The schema declares id as INTEGER; the stored value is narrowed with an int cast.
        return (int) proxyState.f().G(columnInfo.idColumnIndex);
    }

    /**
     * This method never writes the id: when h() is false it throws RealmException, otherwise it
     * returns without effect.
     */
    @Override
    public void setId(int value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyColumnIndex);
    }

    @Override
    public void realmSet$key(String value) {
        // Two write paths: when h() is true, the write goes only if c() is also true, through the
        // row's table d() at index W(); otherwise C() is called and the row is written directly.
        // On both paths a null value takes a separate call (O or o) instead of the string setter.
        final boolean visible = proxyState.h();
        if (visible) {
            if (!proxyState.c()) return;
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.keyColumnIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.keyColumnIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.keyColumnIndex);
            return;
        }
        proxyState.f().a(columnInfo.keyColumnIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.nameColumnIndex);
    }

    /**
     * Same two-path write as realmSet$key, aimed at the name column.
     */
    @Override
    public void realmSet$name(String value) {
        final boolean visible = proxyState.h();
        if (visible) {
            if (!proxyState.c()) return;
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.nameColumnIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.nameColumnIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.nameColumnIndex);
            return;
        }
        proxyState.f().a(columnInfo.nameColumnIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ContainerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContainerColumnInfo(schemaInfo);
    }

    /**
     * Describes Container with three properties; id is the only one whose flag arguments differ,
     * and it is the column this class uses as the primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Container", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    /**
     * Writes one object and returns its row index, recording object to row in map. A non-frozen
     * object already managed by a Realm with the same path is not written; its current row index
     * is returned. Null key or name values are skipped, so those columns keep what the row already
     * holds.
     */
    public static long insert(Realm realm, Tag2 object, Map map) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxyObj = (RealmObjectProxy) object;
            if (proxyObj.e2().e() != null && proxyObj.e2().e().getPath().equals(realm.getPath())) {
                return proxyObj.e2().f().W();
            }
        }
        final Table realmTable = realm.s2(Tag2.class);
        long realmObjectNativePtr = realmTable.getNativePtr();
        ContainerColumnInfo columnInfo = (ContainerColumnInfo) realm.O0().g(Tag2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        Integer primaryKeyValue = object.getId();
        // A result of -1 means no row has this id, so one is created with it; otherwise the id is
        // passed to Table.R. Example: id 5 on an empty table gives -1, and createRowWithPrimaryKey
        // makes the row for 5.
        long rowIndex = Table.nativeFindFirstInt(realmObjectNativePtr, primaryKeyColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(realmTable, primaryKeyColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        map.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(realmObjectNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(realmObjectNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that resolves the table and column keys once and returns nothing, so
     * row indices reach the caller only through map. Objects already in map are skipped, so an
     * object repeated in the iterator is written once.
     */
    public static void insertList(Realm realm, Iterator<? extends Tag2> objects, Map map) {
        final Table realmTable = realm.s2(Tag2.class);
        long objectKey = realmTable.getNativePtr();
        ContainerColumnInfo columnInfo = (ContainerColumnInfo) realm.O0().g(Tag2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            Tag2 item = (Tag2) objects.next();
            if (map.containsKey(item)) {
                continue;
            }
            // A non-frozen object managed by a Realm with the same path only has its existing row
            // index recorded and is not rewritten.
            if (item instanceof RealmObjectProxy && !RealmObject.isFrozen(item)) {
                RealmObjectProxy proxyObj = (RealmObjectProxy) item;
                if (proxyObj.e2().e() != null && proxyObj.e2().e().getPath().equals(realm.getPath())) {
                    map.put(item, proxyObj.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = item.getId();
            long rowIndex = Table.nativeFindFirstInt(objectKey, primaryKeyColumnIndex, item.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(realmTable, primaryKeyColumnIndex, item.getId());
            } else {
                Table.R(primaryKeyValue);
            }
            map.put(item, rowIndex);
            String realmGet$key = item.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(objectKey, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            }
            String realmGet$name = item.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(objectKey, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
            }
        }
    }

    /**
     * Like insert, except that a row already holding the id is reused without calling Table.R, and
     * null key or name values are written as nulls. Example: id 5 stored with key "a"; passing id
     * 5 with key null leaves one row for 5, now with a null key.
     */
    public static long insertOrUpdate(Realm realm, Tag2 object, Map map) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxyObj = (RealmObjectProxy) object;
            if (proxyObj.e2().e() != null && proxyObj.e2().e().getPath().equals(realm.getPath())) {
                return proxyObj.e2().f().W();
            }
        }
        Table realmTable = realm.s2(Tag2.class);
        long realmObjectNativePtr = realmTable.getNativePtr();
        ContainerColumnInfo columnInfo = (ContainerColumnInfo) realm.O0().g(Tag2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(realmObjectNativePtr, primaryKeyColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(realmTable, primaryKeyColumnIndex, object.getId());
        }
        map.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(realmObjectNativePtr, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(realmObjectNativePtr, columnInfo.keyColumnIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(realmObjectNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(realmObjectNativePtr, columnInfo.nameColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: objects already in map are skipped, and a non-frozen object
     * managed by a Realm with the same path only gets its current row index recorded.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends Tag2> objects, Map map) {
        final Table realmTable = realm.s2(Tag2.class);
        long objectKey = realmTable.getNativePtr();
        ContainerColumnInfo columnInfo = (ContainerColumnInfo) realm.O0().g(Tag2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        while (objects.hasNext()) {
            Tag2 item = (Tag2) objects.next();
            if (map.containsKey(item)) {
                continue;
            }
            if (item instanceof RealmObjectProxy && !RealmObject.isFrozen(item)) {
                RealmObjectProxy proxyObj = (RealmObjectProxy) item;
                if (proxyObj.e2().e() != null && proxyObj.e2().e().getPath().equals(realm.getPath())) {
                    map.put(item, proxyObj.e2().f().W());
                    continue;
                }
            }
            item.getId();
            long rowIndex = Table.nativeFindFirstInt(objectKey, primaryKeyColumnIndex, item.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(realmTable, primaryKeyColumnIndex, item.getId());
            }
            map.put(item, rowIndex);
            String realmGet$key = item.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(objectKey, columnInfo.keyColumnIndex, rowIndex, realmGet$key, false);
            } else {
                Table.nativeSetNull(objectKey, columnInfo.keyColumnIndex, rowIndex, false);
            }
            String realmGet$name = item.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(objectKey, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(objectKey, columnInfo.nameColumnIndex, rowIndex, false);
            }
        }
    }

    /**
     * Wraps a row in a new proxy: realm, row and Tag2 column info are loaded into the object
     * context just before construction, and context.a() is called right after, so the context
     * holds these values while the proxy is created.
     */
    static ContainerRealmProxy createFromRow(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.g(baseRealm, row, baseRealm.O0().g(Tag2.class), false,
                 Collections.<String>emptyList());
        ContainerRealmProxy canonicalObj = new ContainerRealmProxy();
        context.a();
        return canonicalObj;
    }

    /**
     * Writes id, key and name from newObject through an OsObjectBuilder that honours
     * excludeFields, then returns the realmObject passed in rather than a new proxy.
     */
    static Tag2 update(Realm realm,
                              ContainerColumnInfo columnInfo,
                              Tag2 realmObject,
                              Tag2 newObject,
                              Map cache,
                              Set excludeFields) {
        Table table = realm.s2(Tag2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
        builder.r(columnInfo.idColumnIndex, newObject.getId());

        builder.U(columnInfo.keyColumnIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameColumnIndex, newObject.realmGet$name());

        builder.f0();
        return realmObject;
    }

    /**
     * An invalid object prints as "Invalid object"; null strings print as null. Example: id 5, key
     * null, name "box" gives Container = proxy[{id:5},{key:null},{name:box}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Container = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the proxy already in cache for newObject if there is one. Otherwise it builds a new
     * row with X() from id, key and name, wraps it with createFromRow and caches it, so a later
     * call with the same cache and object returns the same proxy.
     */
    public static Tag2 copy(Realm realm,
                               ContainerColumnInfo columnInfo,
                               Tag2 newObject,
                               boolean update,
                               Map cache,
                               Set excludeFields) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Tag2) cachedRealmObject;
        }

        Table table = realm.s2(Tag2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
        builder.r(columnInfo.idColumnIndex, newObject.getId());
        builder.U(columnInfo.keyColumnIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameColumnIndex, newObject.realmGet$name());
        ContainerRealmProxy realmObject = createFromRow(realm, builder.X());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    public static Tag2 copyOrUpdate(
            Realm realm,
            ContainerColumnInfo columnInfo,
            Tag2 object,
            boolean update,
            Map cache,
            Set excludeFields) {
        // A non-frozen object already managed by a Realm is checked first: if its b differs from
        // this realm's b, IllegalArgumentException is thrown, and if both have the same path the
        // object is returned as is.
        if (object instanceof RealmObjectProxy &&
                !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                BaseRealm otherRealm = proxy.e2().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A cache hit returns the proxy made earlier for this object.
        RealmObjectProxy p = (RealmObjectProxy) cache.get(object);
        if (p != null) {
            return (Tag2) p;
        }
        Tag2 realmObject = null;
        // With update set, a row already holding the id is wrapped in a proxy and cached before
        // update writes into it; if the lookup gives -1 the flag is dropped and the object is
        // copied as new. Example: update true and id 7 absent means copy creates the row for 7.
        if (update) {
            Table table = realm.s2(Tag2.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            long rowIndex = table.h(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                try {
                    // The finally block makes context.a() run even if building the proxy throws.
                    context.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ContainerRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    context.a();
                }
            }
            else {
                update = false;
            }
        }

        // update() writes into the wrapped existing row; copy() creates a new one.
        if (update) {
            return update(realm, columnInfo, realmObject, object, cache, excludeFields);
        } else {
            return copy(realm, columnInfo, object, update, cache, excludeFields);
        }
    }
}
