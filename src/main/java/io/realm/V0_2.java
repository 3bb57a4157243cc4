/*
 * Binds the Sample model to rows of the "DynamicMeasureInfo" table. The table's six columns are
 * listed once in a static schema and resolved to column keys held by the nested a_2. Each instance
 * reads and writes through its ProxyState h and those keys, and O3 takes both from the thread's
 * BaseRealm.objectContext. Copying a Sample goes through O5, which either reuses a row found by
 * primary key (X5) or inserts one (N5, then W5). S5, T5, U5 and V5 instead write fields straight
 * into the native table and record row indexes in a cache keyed by the source object.
 */
package io.realm;

import app.model.Sample;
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

@SuppressWarnings("all")
public class V0_2 extends Sample
    implements RealmObjectProxy, SampleRealmProxyInterface {

    /**
     * Holds the six column keys in schema order, e through j: id, sourceMeasureCount,
     * sourceMeasureName, targetMeasureCount, targetMeasureName, productMeasureId.
     */
    static final class a_2 extends io.realm.internal.ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        a_2(OsSchemaInfo schemaInfo) {
            // super(6) matches the six addColumnDetails calls below, so adding a field means
            // changing both.
            super(6);
            // The lookup is by table name, so it must match the name Q5 gives the builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DynamicMeasureInfo");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("sourceMeasureCount", "sourceMeasureCount", objectSchemaInfo);
            this.g = addColumnDetails("sourceMeasureName", "sourceMeasureName", objectSchemaInfo);
            this.h = addColumnDetails("targetMeasureCount", "targetMeasureCount", objectSchemaInfo);
            this.i = addColumnDetails("targetMeasureName", "targetMeasureName", objectSchemaInfo);
            this.j = addColumnDetails("productMeasureId", "productMeasureId", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst. Both must be a_2 instances, or the casts throw
         * ClassCastException, and any column added to a_2 has to be copied here as well.
         */
        @Override
        protected final void b(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.e = src2.e;
            dst2.f = src2.f;
            dst2.g = src2.g;
            dst2.h = src2.h;
            dst2.i = src2.i;
            dst2.j = src2.j;
        }
    }

    /**
     * Passed as the first argument to the Builder constructor and to every builder.b call in Q5.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and R5 hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = Q5();

    /**
     * Column keys for this object's table, set in O3 from the thread's object context.
     */
    private a_2 g;
    /**
     * Per-object proxy state that every getter and setter goes through, so O3 must have set it
     * before any access.
     */
    private ProxyState<Sample> h;

    V0_2() {
        h.n();
    }

    /**
     * Runs at most once per instance: if h is already set, a second call keeps the first state.
     * The column info and the four values passed to p, q, m and o all come from the same
     * BaseRealm.objectContext, so that context has to be filled first, as W5 and O5 do.
     */
    @Override
    public void O3() {
        if (this.h != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.g = (a_2) context.c();
        this.h = new ProxyState<Sample>(this);
        h.p(context.e());
        h.q(context.f());
        h.m(context.b());
        h.o(context.d());
    }

    /**
     * Like every getter here, this calls h.e().C() first and only then reads through the Row from
     * h.f() at the matching key in g. The stored value is narrowed with an (int) cast.
     */
    @Override
    @SuppressWarnings("cast")
    public int a() {
        h.e().C();
        return (int) h.f().G(g.e);
    }

    /**
     * The id can't be reassigned. When h.h() is false, the call runs h.e().C() and then throws
     * RealmException. When h.h() is true, the value is ignored and nothing is written.
     */
    @Override
    public void B5(int value) {
        if (h.h()) {
        }
        else {
            h.e().C();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public double g1() {
        h.e().C();
        return (double) h.f().q(g.f);
    }

    /**
     * Every setter has this shape. When h.h() is true, a false h.c() drops the value silently;
     * otherwise the value goes to the Table from row.d() at row.W(), with a trailing true. When
     * h.h() is false, h.e().C() runs and the value is set on the Row itself.
     */
    @Override
    public void D5(double value) {
        if (h.h()) {
            if (!h.c()) {
                return;
            }
            Row row = h.f();
            row.d().L(g.f, row.W(), value, true);
            return;
        }
        h.e().C();
        h.f().U(g.f, value);
    }

    @Override
    public String B0() {
        h.e().C();
        return (java.lang.String) h.f().R(g.g);
    }

    @Override
    public void E5(String value) {
        if (h.h()) {
            if (!h.c()) {
                return;
            }
            Row row = h.f();
            // Null takes a separate call, O, because P is only ever handed a non-null string.
            if (value == null) {
                row.d().O(g.g, row.W(), true);
                return;
            }
            row.d().P(g.g, row.W(), value, true);
            return;
        }
        h.e().C();
        // The Row side splits on null the same way: o gets only the column key, while a gets the
        // key and the text.
        if (value == null) {
            h.f().o(g.g);
            return;
        }
        h.f().a(g.g, value);
    }

    @Override
    public double K0() {
        h.e().C();
        return (double) h.f().q(g.h);
    }

    @Override
    public void F5(double value) {
        if (h.h()) {
            if (!h.c()) {
                return;
            }
            Row row = h.f();
            row.d().L(g.h, row.W(), value, true);
            return;
        }
        h.e().C();
        h.f().U(g.h, value);
    }

    @Override
    public String Y2() {
        h.e().C();
        return (java.lang.String) h.f().R(g.i);
    }

    @Override
    public void G5(String value) {
        if (h.h()) {
            if (!h.c()) {
                return;
            }
            Row row = h.f();
            if (value == null) {
                row.d().O(g.i, row.W(), true);
                return;
            }
            row.d().P(g.i, row.W(), value, true);
            return;
        }
        h.e().C();
        if (value == null) {
            h.f().o(g.i);
            return;
        }
        h.f().a(g.i, value);
    }

    @Override
    public int C() {
        h.e().C();
        return (int) h.f().G(g.j);
    }

    /**
     * productMeasureId goes through the integer setters N and g, not the double setters L and U
     * used for the counts.
     */
    @Override
    public void C5(int value) {
        if (h.h()) {
            if (!h.c()) {
                return;
            }
            Row row = h.f();
            row.d().N(g.j, row.W(), value, true);
            return;
        }
        h.e().C();
        h.f().g(g.j, value);
    }

    /**
     * Returns the same ProxyState the accessors use. The static methods call this on other proxies
     * to reach their Realm and row.
     */
    @Override
    @SuppressWarnings("ReferenceEquality")
    public ProxyState<?> e2() {
        return h;
    }

    // Schema of the "DynamicMeasureInfo" table: primary key "id" plus five persisted fields
    private static OsObjectSchemaInfo Q5() {
        // Lists the six properties in the same order as a_2, and the 6 here matches its super(6).
        // Only "id" passes true as the first flag, and the two String fields are the only ones
        // passing false as the last flag.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DynamicMeasureInfo", false, 6, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "sourceMeasureCount", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "sourceMeasureName", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "targetMeasureCount", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "targetMeasureName", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "productMeasureId", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    /**
     * Returns the schema built at class load, never a new one.
     */
    public static OsObjectSchemaInfo R5() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against schemaInfo, where a_2's constructor looks up
     * "DynamicMeasureInfo".
     */
    public static a_2 P5(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns a managed Sample for object. A non-frozen proxy whose Realm has a different b is
     * rejected, and one already in a Realm with the same path is returned as is. The cache is
     * checked next, so each source object maps to one proxy. With update set, the id is looked up:
     * a hit binds a new V0_2 to that row and X5 overwrites it. A miss sends the call to N5; for
     * example, id 7 with no matching row is inserted even though update is true.
     */
    public static Sample O5(Realm realm, a_2 columnInfo, Sample object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.e2().e();
            if (otherRealm != null) {
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check because the update branch fills this context for the new
        // V0_2.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Sample) cachedRealmObject;
        }

        Sample realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Sample.class);
            // A result of -1 turns canUpdate off, so the final step inserts through N5 instead of
            // updating.
            long pkColumnIndex = table.h(columnInfo.e, object.a());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled only around new V0_2(), and the finally calls a() even if
                // construction throws.
                try {
                    objectContext.g(realm, table.w(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new V0_2();
                    // Cached before X5 runs, keyed by the source object rather than the proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? X5(realm, columnInfo, realmObject, object, cache, flags) : N5(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("cast")
    public static Sample N5(Realm realm, a_2 columnInfo, Sample newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Sample) cachedRealmObject;
        }

        Table table = realm.s2(Sample.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Values are keyed by column, and null strings from B0 or Y2 are handed to U as they are.
        builder.r(columnInfo.e, newObject.a());
        builder.q(columnInfo.f, newObject.g1());
        builder.U(columnInfo.g, newObject.B0());
        builder.q(columnInfo.h, newObject.K0());
        builder.U(columnInfo.i, newObject.Y2());
        builder.r(columnInfo.j, newObject.C());

        V0_2 realmObject = W5(realm, builder.X());
        // Caching after the insert lets a later copy of the same source object in this run reuse
        // the proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes object into its row and returns the row index. A non-frozen proxy already in a Realm
     * with the same path returns its own row, and no write happens. Otherwise nativeFindFirstInt
     * looks the row up by id and a result of -1 creates it. If a row with that id already exists,
     * the key goes to Table.R before any field is written. Null names are skipped, so an existing
     * row keeps its old strings.
     */
    public static long S5(Realm realm, Sample object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e2().e() != null && objectProxy.e2().e().getPath().equals(realm.getPath())) {
                return objectProxy.e2().f().W();
            }
        }
        Table table = realm.s2(Sample.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Sample.class);
        long pkColumnIndex = columnInfo.e;
        Integer primaryKeyValue = object.a();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
        } else {
            Table.R(primaryKeyValue);
        }
        // The source object is mapped to its row index before the field writes.
        cache.put(object, rowIndex);
        // Each native setter matches the column type declared in Q5, and each gets false as its
        // last argument.
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.g1(), false);
        String realmGet$sourceMeasureName = object.B0();
        if (realmGet$sourceMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$sourceMeasureName, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, object.K0(), false);
        String realmGet$targetMeasureName = object.Y2();
        if (realmGet$targetMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetMeasureName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.C(), false);
        return rowIndex;
    }

    /**
     * Batch form of S5 over an iterator, with the table pointer and column info fetched once
     * outside the loop. Objects already in cache are skipped, so a duplicate in the sequence is
     * written once. A proxy already in this Realm only records its existing row. As in S5, a null
     * name leaves the stored string unchanged.
     */
    public static void T5(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Sample.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Sample.class);
        long pkColumnIndex = columnInfo.e;
        Sample object = null;
        while (objects.hasNext()) {
            object = (Sample) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.e2().e() != null && objectProxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.a();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.g1(), false);
            String realmGet$sourceMeasureName = object.B0();
            if (realmGet$sourceMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$sourceMeasureName, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, object.K0(), false);
            String realmGet$targetMeasureName = object.Y2();
            if (realmGet$targetMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetMeasureName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.C(), false);
        }
    }

    /**
     * Uses the same lookup-or-create as S5, but reuses an existing id without calling Table.R and
     * writes every column, nulls included. Example: an object with id 4 and a null
     * sourceMeasureName, written over a row that holds a name, leaves that column null here, while
     * S5 would keep the old name.
     */
    public static long U5(Realm realm, Sample object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e2().e() != null && objectProxy.e2().e().getPath().equals(realm.getPath())) {
                return objectProxy.e2().f().W();
            }
        }
        Table table = realm.s2(Sample.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Sample.class);
        long pkColumnIndex = columnInfo.e;
        Integer primaryKeyValue = object.a();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
        }
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.g1(), false);
        String realmGet$sourceMeasureName = object.B0();
        if (realmGet$sourceMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$sourceMeasureName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, object.K0(), false);
        String realmGet$targetMeasureName = object.Y2();
        if (realmGet$targetMeasureName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetMeasureName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.C(), false);
        return rowIndex;
    }

    /**
     * Iterator form of U5. It skips objects already cached, records the existing row for proxies
     * already in this Realm, and otherwise upserts by id, writing nulls explicitly.
     */
    public static void V5(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Sample.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Sample.class);
        long pkColumnIndex = columnInfo.e;
        Sample object = null;
        while (objects.hasNext()) {
            object = (Sample) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.e2().e() != null && objectProxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.a();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.a());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.a());
            }
            cache.put(object, rowIndex);
            Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.g1(), false);
            String realmGet$sourceMeasureName = object.B0();
            if (realmGet$sourceMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$sourceMeasureName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, object.K0(), false);
            String realmGet$targetMeasureName = object.Y2();
            if (realmGet$targetMeasureName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$targetMeasureName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.C(), false);
        }
    }

    /**
     * Wraps row in a new V0_2. The row and this realm's column info for Sample go into the
     * thread's object context first, because O3 takes g and the ProxyState values from that
     * context. a() clears the context after construction.
     */
    static V0_2 W5(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Sample.class), false, Collections.<String> emptyList());
        V0_2 obj = new V0_2();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites an existing row with newObject's values, id included, and then f0() applies the
     * builder. Returns realmObject, the proxy O5 already bound to that row, rather than a new
     * object.
     */
    static Sample X5(Realm realm, a_2 columnInfo, Sample realmObject, Sample newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(Sample.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.e, newObject.a());
        builder.q(columnInfo.f, newObject.g1());
        builder.U(columnInfo.g, newObject.B0());
        builder.q(columnInfo.h, newObject.K0());
        builder.U(columnInfo.i, newObject.Y2());
        builder.r(columnInfo.j, newObject.C());
        builder.f0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DynamicMeasureInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceMeasureCount:");
        stringBuilder.append(g1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceMeasureName:");
        // Each name getter runs twice, once for the null test and once for the text.
        stringBuilder.append(B0() != null ? B0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetMeasureCount:");
        stringBuilder.append(K0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetMeasureName:");
        stringBuilder.append(Y2() != null ? Y2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productMeasureId:");
        stringBuilder.append(C());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
