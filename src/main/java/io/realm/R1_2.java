/*
 * Proxy that binds Item2 objects to rows of a table named "Vendor", with columns id, key, name,
 * distributorID and store. Instance getters and setters read and write the current row through a
 * ProxyState that O3 builds from the thread's object context. The static methods build the schema
 * (F5), resolve column keys (E5), wrap rows (L5), copy objects in (D5, C5, M5) and write rows
 * through native table calls (H5, I5, J5, K5). Store links go through the Store2 proxy H1_2, and a
 * shared cache maps each source object to one result.
 */
package io.realm;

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

import app.model.Item2;
import app.model.Store2;

public class R1_2 extends Item2
    implements RealmObjectProxy, Item2RealmProxyInterface {

    /**
     * Holds the column key of each Vendor column, used by every getter, setter and insert method;
     * super(5) matches the five lookups below.
     */
    static final class a_2 extends ColumnInfo {
        // column keys of id, key, name, distributorID and store
        long e;
        long f;
        long g;
        long h;
        long i;

        a_2(OsSchemaInfo schemaInfo) {
            super(5);
            // Each key is looked up by property name in the "Vendor" object schema, so these names
            // must match the ones registered in F5.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Vendor");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("key", "key", objectSchemaInfo);
            this.g = a("name", "name", objectSchemaInfo);
            this.h = a("distributorID", "distributorID", objectSchemaInfo);
            this.i = a("store", "store", objectSchemaInfo);
        }

        /**
         * Copies all five keys field by field; both arguments must be a_2 instances or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Column keys used by this proxy, taken from the object context by O3.
     */
    private a_2 f;

    /**
     * Per-object state: g.e() is the owning realm and g.f() the current row. It stays null until
     * O3 runs, which O3 uses as its already-initialised check.
     */
    private ProxyState g;

    private static final String NO_ALIAS = "";

    /**
     * Built once at class load by F5 and handed out by G5.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = F5();

    R1_2() {
        g.n();
    }

    /**
     * Returns at once when g is already set. Otherwise it copies the column info and four more
     * values from the thread-local object context into a new ProxyState. L5 and D5 load that
     * context right before new R1_2() and clear it with a() afterwards, so the values are only
     * there during that window.
     */
    @Override
    public void O3() {
        if (this.g != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.f = (a_2) context.c();
        this.g = new ProxyState(this);
        g.p(context.e());
        g.q(context.f());
        g.m(context.b());
        g.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int a() {
        // Every getter first calls C() on the owning realm, then reads the current row by column
        // key; here the stored value is cast to int.
        g.e().C();
        return (int) g.f().G(f.e);
    }

    @Override
    public Store2 b() {
        g.e().C();
        // An empty link returns null. Otherwise the linked row key from t(...) is turned into a
        // Store2 through the realm's m0.
        if (g.f().Q(f.i)) {
            return null;
        }
        return (Store2) g.e().m0(Store2.class, g.f().t(f.i), false, Collections.emptyList());
    }

    @Override
    public ProxyState e2() {
        return g;
    }

    @Override
    @SuppressWarnings("cast")
    public String q5() {
        g.e().C();
        return (java.lang.String) g.f().R(f.h);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        g.e().C();
        return (java.lang.String) g.f().R(f.f);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        g.e().C();
        return (java.lang.String) g.f().R(f.g);
    }

    @Override
    public void realmSet$key(String value) {
        // Two write paths: while g.h() is true the value goes into the table for this row's key;
        // otherwise the realm is checked with C() and the row's own setters are used.
        if (g.h()) {
            // the object is still under construction
            if (!g.c()) {
                // When g.c() is false, the value is dropped without any write.
                return;
            }
            Row row = g.f();
            if (value == null) {
                // Null is written as an explicit null via O and other values via P, both addressed
                // by the row key from W().
                row.d().O(f.f, row.W(), true);
            } else {
                row.d().P(f.f, row.W(), value, true);
            }
            return;
        }

        g.e().C();
        if (value == null) {
            // Outside construction, null clears the column with o(...), and any other value is
            // written with a(...).
            g.f().o(f.f);
        } else {
            g.f().a(f.f, value);
        }
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path write as realmSet$key, for the name column.
        if (g.h()) {
            // the object is still under construction
            if (!g.c()) {
                return;
            }
            Row row = g.f();
            if (value == null) {
                row.d().O(f.g, row.W(), true);
            } else {
                row.d().P(f.g, row.W(), value, true);
            }
            return;
        }

        g.e().C();
        if (value == null) {
            g.f().o(f.g);
        } else {
            g.f().a(f.g, value);
        }
    }

    /**
     * Same two-path write again, for the distributorID column.
     */
    @Override
    public void w5(String value) {
        if (g.h()) {
            // the object is still under construction
            if (!g.c()) {
                return;
            }
            Row row = g.f();
            if (value == null) {
                row.d().O(f.h, row.W(), true);
            } else {
                row.d().P(f.h, row.W(), value, true);
            }
            return;
        }

        g.e().C();
        if (value == null) {
            g.f().o(f.h);
        } else {
            g.f().a(f.h, value);
        }
    }

    /**
     * Writes nothing in either case. During construction the call is a no-op, since C5 and M5 put
     * the id into the builder with r(...). Afterwards it calls C() and always throws
     * RealmException.
     */
    @Override
    public void x5(int value) {
        // the primary key can only be set while the object is under construction
        if (!g.h()) {
            g.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * During construction the link is skipped when g.c() is false or when g.d() contains "store".
     * Null clears the link with M; otherwise g.b(value) runs on the target and the link is set to
     * its row key. After construction the same null and non-null split applies, after a C() check.
     */
    @Override
    public void y5(Store2 value) {
        Realm realm = (Realm) g.e();
        if (g.h()) {
            // the object is still under construction
            if (!g.c()) {
                return;
            }
            if (g.d().contains("store")) {
                return;
            }
            // An unmanaged Store2 is first copied into the realm with z1, because a link needs the
            // target's row key from its ProxyState.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Store2) realm.z1(value);
            }
            Row row = g.f();
            if (value == null) {
                row.M(f.i);
                return;
            }
            g.b(value);
            row.d().M(f.i, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            return;
        }

        // Outside construction the value is linked as given, with no copy step, once g.b(value)
        // has run on it.
        g.e().C();
        if (value == null) {
            g.f().M(f.i);
            return;
        }
        g.b(value);
        g.f().f(f.i, ((RealmObjectProxy) value).e2().f().W());
    }

    /**
     * An object that fails RealmObject.isValid prints "Invalid object" without reading the row.
     * Each string getter runs twice when its value is non-null (once for the check, once to
     * print), and store prints only "Store" or "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("Vendor = proxy[").append("{id:").append(a()).append("}").append(",").append("{key:")
                .append(realmGet$key() != null ? realmGet$key() : "null").append("}").append(",").append("{name:")
                .append(realmGet$name() != null ? realmGet$name() : "null").append("}").append(",")
                .append("{distributorID:").append(q5() != null ? q5() : "null").append("}").append(",")
                .append("{store:").append(b() != null ? "Store" : "null").append("}").append("]").toString();
    }

    /**
     * Describes the expected "Vendor" schema: id as INTEGER; key, name and distributorID as
     * STRING; and store as an OBJECT link to the "Store" class.
     */
    private static OsObjectSchemaInfo F5() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Vendor", false, 5, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "key", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "distributorID", RealmFieldType.STRING, false, false, false);
        builder.a(NO_ALIAS, "store", RealmFieldType.OBJECT, "Store");
        return builder.c();
    }

    /**
     * Returns the instance built at class load, not a new one.
     */
    public static OsObjectSchemaInfo G5() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; each call allocates a new a_2.
     */
    public static a_2 E5(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Wraps an existing row. The thread-local context is loaded with the realm, the row and
     * Item2's column info, the constructor picks them up, and objectContext.a() clears the context
     * afterwards.
     */
    static R1_2 L5(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Item2.class), false, Collections.emptyList());
        R1_2 obj = new R1_2();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed Item2 for object. A non-frozen proxy whose realm has a different b is
     * rejected with IllegalArgumentException, and one from the same realm path is returned
     * unchanged. Otherwise an earlier copy in cache wins. When update is true and a row with the
     * same id exists, that row is wrapped, cached and overwritten by M5. In every other case C5
     * creates a new row.
     */
    public static Item2 D5(Realm realm, a_2 columnInfo, Item2 object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                final BaseRealm otherRealm = proxy.e2().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm file, so the object is already managed here and no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source already copied in this pass returns its earlier copy, so shared or cyclic
        // references end on one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Item2) cachedRealmObject;
        }

        R1_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Item2.class);
            // table.h looks up the id; -1 means there is no such row, which falls back to the
            // create path.
            long rowIndex = table.h(columnInfo.e, object.a());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally clears the context even if construction throws, so a stale row is
                // not left in it for the next proxy.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new R1_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            return M5(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return C5(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject. Scalar columns are staged in an OsObjectBuilder, the row
     * is created and wrapped, and the proxy is cached before the store link is resolved. A cached
     * source returns its earlier copy without writing anything.
     */
    public static Item2 C5(Realm realm, a_2 columnInfo, Item2 newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Item2) cachedRealmObject;
        }

        Table table = realm.s2(Item2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.realmGet$key());
        builder.U(columnInfo.g, newObject.realmGet$name());
        builder.U(columnInfo.h, newObject.q5());

        // Create the underlying object and cache it before setting any object references
        // This is needed for cyclic references.
        R1_2 realmObjectCopy = L5(realm, builder.X());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        Store2 storeObj = newObject.b();
        if (storeObj == null) {
            // A null store explicitly clears the link on the new row through y5.
            realmObjectCopy.y5(null);
        } else {
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.y5(cachestore);
            } else {
                // Example: item A links store S. A's copy is already cached, S is not, so H1_2.D8
                // copies S with the same cache and update flag. If S links back to A, it finds A's
                // copy in the cache instead of recursing.
                realmObjectCopy.y5(H1_2.D8(realm, (H1_2.a_2) realm.O0().g(Store2.class), storeObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object to a row without building proxies and returns the row key. A non-frozen proxy
     * from the same realm path returns its own row key. Otherwise the id is searched: a missing
     * row is created, and for an existing row Table.R is called with the id. Null strings are
     * skipped, leaving the column untouched, and a null store leaves the link unset.
     */
    public static long H5(Realm realm, Item2 object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(Item2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Item2.class);
        long pkColumnIndex = columnInfo.e;
        Object primaryKeyValue = object.a();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
        } else {
            Table.R(primaryKeyValue);
        }
        // The cache maps the source object to its row key as a Long; the store lookups below read
        // values back with that type.
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        }
        String realmGet$distributorId = object.q5();
        if (realmGet$distributorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$distributorId, false);
        }

        Store2 storeObj = object.b();
        if (storeObj != null) {
            // In this method's cache the store maps to a Long row key, while C5 and M5 keep Store2
            // proxies there, so one cache must not be shared between the two families. An uncached
            // store is written first through H1_2.H8.
            Long cachestore = (Long) cache.get(storeObj);
            if (cachestore == null) {
                cachestore = H1_2.H8(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachestore, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of H5 over an iterator. Any object already in the cache is skipped entirely, so a
     * repeated object is written only once. Same-path proxies only record their existing row key.
     */
    public static void I5(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Item2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Item2.class);
        long pkColumnIndex = columnInfo.e;
        Item2 object = null;
        while (objects.hasNext()) {
            object = (Item2) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                Object primaryKeyValue = object.a();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
                } else {
                    Table.R(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                }
                String realmGet$distributorId = object.q5();
                if (realmGet$distributorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$distributorId, false);
                }

                Store2 storeObj = object.b();
                if (storeObj != null) {
                    Long cachestore = (Long) cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = H1_2.H8(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachestore, false);
                }
            }
        }
    }

    /**
     * Upsert form of H5: an existing row with the same id is reused without the Table.R call, and
     * every column is written. Null strings become explicit nulls, and a null store removes the
     * link. Stores not yet in the cache are written through H1_2.J8.
     */
    public static long J5(Realm realm, Item2 object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(Item2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Item2.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        Object primaryKeyValue = object.a();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
        }
        cache.put(object, rowIndex);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
        } else {
            // Example: an existing row with id 7 and name "x", given an object with id 7 and a
            // null name, ends with a null name.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$distributorId = object.q5();
        if (realmGet$distributorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$distributorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        Store2 storeObj = object.b();
        if (storeObj != null) {
            Long cachestore = (Long) cache.get(storeObj);
            if (cachestore == null) {
                cachestore = H1_2.J8(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachestore, false);
        } else {
            // Clears any link left on a reused row when the new store is null.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of J5, with the same cache skip and same-path handling as I5.
     */
    public static void K5(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Item2.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Item2.class);
        long pkColumnIndex = columnInfo.e;
        Item2 object = null;
        while (objects.hasNext()) {
            object = (Item2) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.a();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
                }
                cache.put(object, rowIndex);
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$distributorId = object.q5();
                if (realmGet$distributorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$distributorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }

                Store2 storeObj = object.b();
                if (storeObj != null) {
                    Long cachestore = (Long) cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = H1_2.J8(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachestore, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }
            }
        }
    }

    /**
     * Overwrites the row behind realmObject with newObject's values. Scalars and the store link
     * are staged in one builder; a null store stages a cleared link with H. An uncached store is
     * copied through H1_2.D8 with update forced to true. Returns the proxy passed in, which D5 has
     * already cached.
     */
    static Item2 M5(Realm realm, a_2 columnInfo, Item2 realmObject, Item2 newObject, Map cache, Set flags) {
        Table table = realm.s2(Item2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.realmGet$key());
        builder.U(columnInfo.g, newObject.realmGet$name());
        builder.U(columnInfo.h, newObject.q5());

        // Add all fields that reference other Realm Objects
        Store2 storeObj = newObject.b();
        if (storeObj == null) {
            builder.H(columnInfo.i);
        } else {
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                builder.K(columnInfo.i, cachestore);
            } else {
                builder.K(columnInfo.i, H1_2.D8(realm, (H1_2.a_2) realm.O0().g(Store2.class), storeObj, true, cache, flags));
            }
        }

        // f0() applies the staged values to the existing row; nothing is written before this call.
        builder.f0();
        return realmObject;
    }

}
