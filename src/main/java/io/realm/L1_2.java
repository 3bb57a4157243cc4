/*
 * Maps Tenant2 objects onto the four-column "Tenant" table of a Realm, both as a managed proxy
 * over one row and as static helpers that write unmanaged objects into rows. D5 and E5 insert and
 * set only non-null strings, while F5 and G5 also write nulls so an existing row is fully
 * overwritten. The batch helpers E5 and G5 skip objects already in the shared cache map. z5
 * chooses between updating an existing row (I5) and creating a new one (y5), and wraps rows with
 * H5, which fills the thread-local object context that O3 reads to set e and f. Getters and
 * setters then reach the row through f using the column keys in a_2.
 */
package io.realm;

import app.model.Tenant2;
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

public class L1_2 extends Tenant2 implements RealmObjectProxy, Tenant2RealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized, then handed out by C5 on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = B5();
    /**
     * Column keys for this proxy's table, copied from the object context in O3.
     */
    private a_2 e;
    /**
     * Null until O3 runs; every accessor reaches the realm and row through it.
     */
    private ProxyState f;

    L1_2() {
        // Needs f to be set already, and O3 is the only method here that assigns it from the
        // object context that H5 and z5 fill before calling this constructor.
        f.n();
    }

    /**
     * Resolves the "Tenant" column keys from the live schema, as done in a_2's constructor.
     */
    public static a_2 A5(OsSchemaInfo schemaInfoInfo) {
        return new a_2(schemaInfoInfo);
    }

    private static OsObjectSchemaInfo B5() {
        // The expected schema lists four columns: id is an integer and the primary key used by the
        // insert helpers, and key, imageName and name are strings.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Tenant", false, 4, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "key", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "imageName", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo C5() {
        return expectedObjectSchemaInfo;
    }

    public static long D5(Realm realm, Tenant2 object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmProxy = (RealmObjectProxy)object;
            // The short-cut applies only when the proxy belongs to a Realm with the same file
            // path; a proxy from another Realm file is written by value like an unmanaged object.
            if ((realmProxy.e2().e() != null) && realmProxy.e2().e().getPath().equals(realm.getPath())) {
                return realmProxy.e2().f().W();
            }
        }
        // Table, native pointer and column info are looked up once per call and reused for every
        // column write below.
        Table table = realm.s2(Tenant2.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tenant2.class);
        long idIndex = columnInfo.e;
        Integer id = object.a();
        // A result of -1 means no row has this id, so a new row is created with it as primary key.
        long rowKey = Table.nativeFindFirstInt(nativePtr, idIndex, object.a());
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, idIndex, object.a());
        } else {
            // a row with this primary key already exists
            Table.R(id);
        }
        // Recorded before the column writes, mapping the source object to its row key for later
        // lookups.
        cache.put(object, rowKey);
        String realmGet$key = object.realmGet$key();
        // Null strings are skipped, so on a fresh row those columns keep whatever the new row
        // starts with.
        if (realmGet$key != null) {
            Table.nativeSetString(nativePtr, columnInfo.f, rowKey, realmGet$key, false);
        }
        String realmGet$imageName = object.h();
        if (realmGet$imageName != null) {
            Table.nativeSetString(nativePtr, columnInfo.g, rowKey, realmGet$imageName, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, columnInfo.h, rowKey, realmGet$name, false);
        }
        return rowKey;
    }

    public static void E5(Realm realm, Iterator iterator, Map cache) {
        Table table = realm.s2(Tenant2.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tenant2.class);
        long idIndex = columnInfo.e;
        while (iterator.hasNext()) {
            Tenant2 object = (Tenant2)iterator.next();
            // Objects seen earlier in this batch, or in the same cache from an earlier call, are
            // written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmProxy = (RealmObjectProxy)object;
                if ((realmProxy.e2().e() != null) && realmProxy.e2().e().getPath().equals(realm.getPath())) {
                    // A managed proxy of this same Realm is cached with its existing row key and
                    // not written again.
                    cache.put(object, realmProxy.e2().f().W());
                    continue;
                }
            }
            Integer id = object.a();
            long rowKey = Table.nativeFindFirstInt(nativePtr, idIndex, object.a());
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, idIndex, object.a());
            } else {
                // a row with this primary key already exists
                Table.R(id);
            }
            cache.put(object, rowKey);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, rowKey, realmGet$key, false);
            }
            String realmGet$imageName = object.h();
            if (realmGet$imageName != null) {
                Table.nativeSetString(nativePtr, columnInfo.g, rowKey, realmGet$imageName, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(nativePtr, columnInfo.h, rowKey, realmGet$name, false);
            }
        }
    }

    public static long F5(Realm realm, Tenant2 object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmProxy = (RealmObjectProxy)object;
            if ((realmProxy.e2().e() != null) && realmProxy.e2().e().getPath().equals(realm.getPath())) {
                return realmProxy.e2().f().W();
            }
        }
        Table table = realm.s2(Tenant2.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tenant2.class);
        long idIndex = columnInfo.e;
        // The returned id is discarded; the lookup on the next line reads it again.
        object.a();
        long rowKey;
        rowKey = Table.nativeFindFirstInt(nativePtr, idIndex, object.a());
        // Unlike D5, an existing row is reused without any other step, so this path updates rather
        // than only inserts.
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, idIndex, object.a());
        }
        cache.put(object, rowKey);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(nativePtr, columnInfo.f, rowKey, realmGet$key, false);
        } else {
            // Writing null here, not skipping, makes the update clear a value the old row had; for
            // example a stored key "a" becomes null when the object's key is null.
            Table.nativeSetNull(nativePtr, columnInfo.f, rowKey, false);
        }
        String realmGet$imageName = object.h();
        if (realmGet$imageName != null) {
            Table.nativeSetString(nativePtr, columnInfo.g, rowKey, realmGet$imageName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.g, rowKey, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, columnInfo.h, rowKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.h, rowKey, false);
        }
        return rowKey;
    }

    public static void G5(Realm realm, Iterator iterator, Map cache) {
        Table table = realm.s2(Tenant2.class);
        long nativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Tenant2.class);
        long idIndex = columnInfo.e;
        while (iterator.hasNext()) {
            Tenant2 object = (Tenant2)iterator.next();
            // Batch form of F5 with the same cache and same-Realm short-cuts as E5.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmProxy = (RealmObjectProxy)object;
                if ((realmProxy.e2().e() != null) && realmProxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, realmProxy.e2().f().W());
                    continue;
                }
            }
            object.a();
            long rowKey;
            rowKey = Table.nativeFindFirstInt(nativePtr, idIndex, object.a());
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, idIndex, object.a());
            }
            cache.put(object, rowKey);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(nativePtr, columnInfo.f, rowKey, realmGet$key, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.f, rowKey, false);
            }
            String realmGet$imageName = object.h();
            if (realmGet$imageName != null) {
                Table.nativeSetString(nativePtr, columnInfo.g, rowKey, realmGet$imageName, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.g, rowKey, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(nativePtr, columnInfo.h, rowKey, realmGet$name, false);
                // Skips the null write below, so each object gets either its name string or a
                // null, never both.
                continue;
            }
            Table.nativeSetNull(nativePtr, columnInfo.h, rowKey, false);
        }
    }

    static L1_2 H5(BaseRealm realm, Row row) {
        BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
        // The context must hold the realm, row and column info before the constructor runs,
        // because O3 pulls the proxy's state from this same thread-local context.
        realmContext.g(realm, row, realm.O0().g(Tenant2.class), false, Collections.emptyList());
        L1_2 object = new L1_2();
        realmContext.a();
        return object;
    }

    static Tenant2 I5(Realm realm, a_2 columnInfo, Tenant2 realmObject, Tenant2 newObject, Map cache, Set flags) {
        Table table = realm.s2(Tenant2.class);
        // Update path: the builder holds all four values of newObject, and f0 applies them to the
        // row whose id matches.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.realmGet$key());
        builder.U(columnInfo.g, newObject.h());
        builder.U(columnInfo.h, newObject.realmGet$name());
        builder.f0();
        // Returns the proxy z5 already made for the existing row, not a new object.
        return realmObject;
    }

    public static Tenant2 y5(Realm realm, a_2 columnInfo, Tenant2 newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        // A source object already copied during this operation maps to the same managed copy, so
        // shared references are not duplicated.
        if (cachedRealmObject != null) {
            return (Tenant2)cachedRealmObject;
        }
        Table table = realm.s2(Tenant2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.realmGet$key());
        builder.U(columnInfo.g, newObject.h());
        builder.U(columnInfo.h, newObject.realmGet$name());
        // X() produces the new row, which H5 then wraps in a proxy.
        L1_2 realmObjectCopy = L1_2.H5(realm, builder.X());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    public static Tenant2 z5(Realm realm, a_2 columnInfo, Tenant2 object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmProxy = (RealmObjectProxy)object;
            if (realmProxy.e2().e() != null) {
                BaseRealm otherRealm = realmProxy.e2().e();
                // Objects owned by a Realm on another thread are refused before anything is
                // written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    // An object already managed by a Realm with this path is returned as is,
                    // without copying.
                    return object;
                }
            }
        }
        BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (Tenant2)cachedRealmObject;
        }
        L1_2 realmObject = null;
        // For example, with update true and no row whose id is 7, rowKey is -1, update becomes
        // false and y5 creates a new row; if the row exists, it is wrapped and I5 overwrites it.
        if (update) {
            Table table = realm.s2(Tenant2.class);
            long rowKey = table.h(columnInfo.e, object.a());
            if (rowKey == -1L) {
                update = false;
            } else {
                try {
                    // The context is filled only for the constructor and released in finally, so
                    // it is also released if construction throws.
                    realmContext.g(realm, table.w(rowKey), columnInfo, false, Collections.emptyList());
                    realmObject = new L1_2();
                    cache.put(object, realmObject);
                } finally {
                    realmContext.a();
                }
            }
        }
        return update ? I5(realm, columnInfo, realmObject, object, cache, flags) : y5(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    public void O3() {
        // Returns at once when f is set, so repeated calls keep the first state.
        if (this.f != null) {
            return;
        }
        BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
        this.e = (a_2) realmContext.c();
        this.f = new ProxyState(this);
        this.f.p(realmContext.e());
        this.f.q(realmContext.f());
        this.f.m(realmContext.b());
        this.f.o(realmContext.d());
    }

    @Override
    public int a() {
        // C() runs on the realm before every column read here and in the other getters.
        this.f.e().C();
        // The stored value is read as a long and narrowed to int.
        return (int)this.f.f().G(this.e.e);
    }

    @Override
    public ProxyState e2() {
        return this.f;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject != null && this.getClass() == otherObject.getClass()) {
            L1_2 realmObjectToCompare = (L1_2)otherObject;
            BaseRealm myRealm = this.f.e();
            BaseRealm otherRealm = realmObjectToCompare.f.e();
            String myRealmPath = myRealm.getPath();
            String otherRealmPath = otherRealm.getPath();
            // Two proxies are equal only when realm path, a1() value, version ID, table name and
            // row key all match.
            if (myRealmPath != null ? !myRealmPath.equals(otherRealmPath) : otherRealmPath != null) {
                return false;
            }
            if (myRealm.a1() != otherRealm.a1()) {
                return false;
            }
            if (!myRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                return false;
            }
            String myTableName = this.f.f().d().t();
            String otherTableName = realmObjectToCompare.f.f().d().t();
            if (myTableName != null ? !myTableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            if (this.f.f().W() != realmObjectToCompare.f.f().W()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String h() {
        this.f.e().C();
        return this.f.f().R(this.e.g);
    }

    @Override
    public int hashCode() {
        // Built from path, table name and row key, all of which equals also compares, so equal
        // proxies give equal hashes.
        String realmName = this.f.e().getPath();
        String tableName = this.f.f().d().t();
        long rowIndex = this.f.f().W();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into 32 bits by XOR of its halves; for row key 5 this adds
        // 5.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public String realmGet$key() {
        this.f.e().C();
        return this.f.f().R(this.e.f);
    }

    @Override
    public String realmGet$name() {
        this.f.e().C();
        return this.f.f().R(this.e.h);
    }

    @Override
    public void realmSet$key(String value) {
        // When h() is true the value is written through the row's table with the final flag true,
        // and dropped entirely if c() is false.
        if (this.f.h()) {
            if (!this.f.c()) {
                return;
            }
            Row row = this.f.f();
            if (value == null) {
                row.d().O(this.e.f, row.W(), true);
            } else {
                row.d().P(this.e.f, row.W(), value, true);
            }
            return;
        }
        this.f.e().C();
        // Outside that case a null value clears the column with o() rather than storing a string.
        if (value == null) {
            this.f.f().o(this.e.f);
            return;
        }
        this.f.f().a(this.e.f, (String)value);
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path logic as realmSet$key, applied to the name column.
        if (this.f.h()) {
            if (!this.f.c()) {
                return;
            }
            Row row = this.f.f();
            if (value == null) {
                row.d().O(this.e.h, row.W(), true);
            } else {
                row.d().P(this.e.h, row.W(), value, true);
            }
            return;
        }
        this.f.e().C();
        if (value == null) {
            this.f.f().o(this.e.h);
            return;
        }
        this.f.f().a(this.e.h, (String)value);
    }

    @Override
    public String toString() {
        // For example, a valid proxy with id 3, key null, imageName "a.png" and name "Bo" prints
        // Tenant = proxy[{id:3},{key:null},{imageName:a.png},{name:Bo}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Tenant = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(this.a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(this.realmGet$key() != null ? this.realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageName:");
        stringBuilder.append(this.h() != null ? this.h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(this.realmGet$name() != null ? this.realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Column keys of the "Tenant" table: e = id, f = key, g = imageName, h = name.
    static final class a_2
            extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;

        a_2(OsSchemaInfo schemaInfo) {
            // Sized for the four column keys resolved below.
            super(4);
            // Each a(...) call looks up a column key by name in the "Tenant" schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Tenant");
            this.e = this.a("id", "id", objectSchemaInfo);
            this.f = this.a("key", "key", objectSchemaInfo);
            this.g = this.a("imageName", "imageName", objectSchemaInfo);
            this.h = this.a("name", "name", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be a_2 instances or the casts throw ClassCastException; all four
            // keys are copied from src to dst.
            a_2 src = (a_2) rawSrc;
            a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

}
