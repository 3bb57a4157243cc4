/*
 * Maps the Variant model onto a stored object type named ProductAltInfo with twelve columns,
 * reading and writing each field through a per-object proxy state whose e() yields the BaseRealm
 * and whose f() yields the Row. ProductAltInfoColumnInfo resolves every field name to a column
 * index, and the getters, setters and static writers address columns only through those indices.
 * Proxies are created by newProxyInstance or copyOrUpdate, which fill BaseRealm.objectContext
 * before constructing the object so that O3 can take column info and state from it. Unmanaged
 * objects reach storage either through copy and update, which go through OsObjectBuilder, or
 * through the insert family, which finds the row by the integer id, writes columns with native
 * Table calls and records each object's row index in a caller-supplied cache.
 */
package io.realm;

import app.model.Variant;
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
 * Extends Variant so a proxy can be handed out wherever a Variant is expected; each
 * realmGet$/realmSet$ override replaces the inherited accessor with a read or write against the
 * stored row.
 */
public class ProductAltInfoRealmProxy extends Variant
        implements ProductAltInfoInterface, RealmObjectProxy {

    /**
     * Passed as the alias for the class and for every field in the expected schema. Because it is
     * a compile-time constant, the static schema field further down sees it during class
     * initialization regardless of declaration order.
     */
    private static final String NO_ALIAS = "";

    /**
     * Holds one column index per persisted field, twelve in all. Indices are only meaningful
     * against the schema they were resolved from, so writers fetch the instance through
     * realm.O0().g(Variant.class) or the object context rather than building their own.
     */
    static final class ProductAltInfoColumnInfo extends ColumnInfo {
        long idIndex;
        long subExInventoryItemIdIndex;
        long subShopIngredientIndex;
        long packPerCaseIndex;
        long packSizeIndex;
        long packUOMIndex;
        long nameIndex;
        long standardOverrideUOMIndex;
        long standardConvFactorIndex;
        long wisrIndex;
        long uomConvFactorIndex;
        long productIdIndex;

        /**
         * Each index comes from a(...) with the field name passed as both arguments, resolved
         * against the object schema info that schemaInfo.b returns for "ProductAltInfo"; the 12
         * given to super equals the number of columns resolved here.
         */
        ProductAltInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProductAltInfo");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.subExInventoryItemIdIndex = a("subExInventoryItemId", "subExInventoryItemId", objectSchemaInfo);
            this.subShopIngredientIndex = a("subShopIngredient", "subShopIngredient", objectSchemaInfo);
            this.packPerCaseIndex = a("packPerCase", "packPerCase", objectSchemaInfo);
            this.packSizeIndex = a("packSize", "packSize", objectSchemaInfo);
            this.packUOMIndex = a("packUOM", "packUOM", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.standardOverrideUOMIndex = a("standardOverrideUOM", "standardOverrideUOM", objectSchemaInfo);
            this.standardConvFactorIndex = a("standardConvFactor", "standardConvFactor", objectSchemaInfo);
            this.wisrIndex = a("wisr", "wisr", objectSchemaInfo);
            this.uomConvFactorIndex = a("uomConvFactor", "uomConvFactor", objectSchemaInfo);
            this.productIdIndex = a("productId", "productId", objectSchemaInfo);
        }

        /**
         * Copies all twelve indices from src into dst. Both arguments must be
         * ProductAltInfoColumnInfo or the casts throw ClassCastException, and a field added to the
         * class needs a line here as well or dst keeps its old index for it.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final ProductAltInfoColumnInfo src_ = (ProductAltInfoColumnInfo) src;
            final ProductAltInfoColumnInfo dst_ = (ProductAltInfoColumnInfo) dst;
            dst_.idIndex = src_.idIndex;
            dst_.subExInventoryItemIdIndex = src_.subExInventoryItemIdIndex;
            dst_.subShopIngredientIndex = src_.subShopIngredientIndex;
            dst_.packPerCaseIndex = src_.packPerCaseIndex;
            dst_.packSizeIndex = src_.packSizeIndex;
            dst_.packUOMIndex = src_.packUOMIndex;
            dst_.nameIndex = src_.nameIndex;
            dst_.standardOverrideUOMIndex = src_.standardOverrideUOMIndex;
            dst_.standardConvFactorIndex = src_.standardConvFactorIndex;
            dst_.wisrIndex = src_.wisrIndex;
            dst_.uomConvFactorIndex = src_.uomConvFactorIndex;
            dst_.productIdIndex = src_.productIdIndex;
        }
    }

    /**
     * Filled by O3 from the object context; every accessor dereferences it, so no getter or setter
     * can run before O3 has set it.
     */
    private ProductAltInfoColumnInfo columnInfo;
    /**
     * Non-null only after O3; besides carrying realm and row for the accessors, its presence is
     * the marker that makes O3 run its body once.
     */
    private ProxyState<Variant> proxyState;

    ProductAltInfoRealmProxy() {
        proxyState.n();
    }

    @Override
    public void O3() {
        // A second call returns here, so the state and column info from the first call are kept.
        if (proxyState != null) {
            return;
        }

        // Everything below is read from the shared object context, which is why newProxyInstance
        // and copyOrUpdate call g on it right before constructing a proxy and a right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context was filled with column info of another
        // type.
        this.columnInfo = (ProductAltInfoColumnInfo) context.c();

        this.proxyState = new ProxyState<Variant>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every getter first calls C() on the BaseRealm from e(), then reads through the Row from
        // f() by column index; integer columns use G, doubles q and strings R.
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * id is the primary key and is never changed through this setter: on the h() branch the value
     * is ignored, otherwise the call throws RealmException. The value only reaches storage when a
     * row is created, through copy, update or createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.h()) {
            // Primary Key
            return;
        }

        // C() on the BaseRealm runs before the exception, in the same order as the other setters'
        // second branch.
        proxyState.e().C();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$subExInventoryItemId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.subExInventoryItemIdIndex);
    }

    @Override
    public void realmSet$subExInventoryItemId(int value) {
        // Setters split on proxyState.h(). When true, nothing is written while c() is false;
        // otherwise the value goes through the table from row.d() at row.W() with a trailing true.
        // When false, C() runs on the BaseRealm and the value is set on the Row from f(). All
        // setters below follow this shape.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().N(columnInfo.subExInventoryItemIdIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.subExInventoryItemIdIndex, value);
        }
    }

    @Override
    public String realmGet$subShopIngredient() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.subShopIngredientIndex);
    }

    /**
     * Null never reaches storage as a string: both branches switch to a dedicated null call (O on
     * the table path, o on the row path) instead of P or a, which matches the string columns being
     * declared nullable in the expected schema.
     */
    @Override
    public void realmSet$subShopIngredient(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.subShopIngredientIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.subShopIngredientIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.subShopIngredientIndex);
            } else {
                proxyState.f().a(columnInfo.subShopIngredientIndex, value);
            }
        }
    }

    /**
     * Double columns read with q and write with L on the table path or U on the row path; the same
     * trio serves packSize, standardConvFactor and uomConvFactor.
     */
    @Override
    public double realmGet$packPerCase() {
        proxyState.e().C();
        return (double) proxyState.f().q(columnInfo.packPerCaseIndex);
    }

    @Override
    public void realmSet$packPerCase(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().L(columnInfo.packPerCaseIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().U(columnInfo.packPerCaseIndex, value);
        }
    }

    @Override
    public double realmGet$packSize() {
        proxyState.e().C();
        return (double) proxyState.f().q(columnInfo.packSizeIndex);
    }

    @Override
    public void realmSet$packSize(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().L(columnInfo.packSizeIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().U(columnInfo.packSizeIndex, value);
        }
    }

    /**
     * Same string read pattern as subShopIngredient; a column never set (for example after insert
     * skipped a null) is read back through R like any other.
     */
    @Override
    public String realmGet$packUOM() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.packUOMIndex);
    }

    @Override
    public void realmSet$packUOM(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.packUOMIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.packUOMIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.packUOMIndex);
            } else {
                proxyState.f().a(columnInfo.packUOMIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.nameIndex);
    }

    /**
     * Uses the same null split as the other string setters, so name = null stores a null column,
     * not the text "null".
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.nameIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.nameIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.nameIndex);
            } else {
                proxyState.f().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$standardOverrideUOM() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.standardOverrideUOMIndex);
    }

    @Override
    public void realmSet$standardOverrideUOM(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.standardOverrideUOMIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.standardOverrideUOMIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.standardOverrideUOMIndex);
            } else {
                proxyState.f().a(columnInfo.standardOverrideUOMIndex, value);
            }
        }
    }

    /**
     * No conversion or range handling happens here; the stored double is returned as read.
     */
    @Override
    public double realmGet$standardConvFactor() {
        proxyState.e().C();
        return (double) proxyState.f().q(columnInfo.standardConvFactorIndex);
    }

    @Override
    public void realmSet$standardConvFactor(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().L(columnInfo.standardConvFactorIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().U(columnInfo.standardConvFactorIndex, value);
        }
    }

    @Override
    public String realmGet$wisr() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.wisrIndex);
    }

    /**
     * Same nullable-string handling as the other string setters; only the column index differs.
     */
    @Override
    public void realmSet$wisr(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.wisrIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.wisrIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.wisrIndex);
            } else {
                proxyState.f().a(columnInfo.wisrIndex, value);
            }
        }
    }

    @Override
    public double realmGet$uomConvFactor() {
        proxyState.e().C();
        return (double) proxyState.f().q(columnInfo.uomConvFactorIndex);
    }

    /**
     * Same double write pattern as packPerCase, on the uomConvFactor column.
     */
    @Override
    public void realmSet$uomConvFactor(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().L(columnInfo.uomConvFactorIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().U(columnInfo.uomConvFactorIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$productId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.productIdIndex);
    }

    /**
     * Unlike id, productId is an ordinary integer column, so both branches write the new value.
     */
    @Override
    public void realmSet$productId(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().N(columnInfo.productIdIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.productIdIndex, value);
        }
    }

    /**
     * Renders fields in schema order, e.g. id 5 with only packSize 2.5 set and the rest defaulted
     * gives "ProductAltInfo =
     * proxy[{id:5},{subExInventoryItemId:0},{subShopIngredient:null},{packPerCase:0.0},{packSize:2.5},...]".
     * Strings that are null print as null; an invalid object short-circuits to "Invalid object"
     * before any getter runs.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductAltInfo = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subExInventoryItemId:");
        stringBuilder.append(realmGet$subExInventoryItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subShopIngredient:");
        // The getter is called twice per string field, once for the null test and once for the
        // value, so each string column is read twice.
        stringBuilder.append(realmGet$subShopIngredient() != null ? realmGet$subShopIngredient() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packPerCase:");
        stringBuilder.append(realmGet$packPerCase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packSize:");
        stringBuilder.append(realmGet$packSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packUOM:");
        stringBuilder.append(realmGet$packUOM() != null ? realmGet$packUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{standardOverrideUOM:");
        stringBuilder.append(realmGet$standardOverrideUOM() != null ? realmGet$standardOverrideUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{standardConvFactor:");
        stringBuilder.append(realmGet$standardConvFactor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wisr:");
        stringBuilder.append(realmGet$wisr() != null ? realmGet$wisr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomConvFactor:");
        stringBuilder.append(realmGet$uomConvFactor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state; the static writers use e2().e() to get the owning BaseRealm and
     * e2().f().W() to get the row index of an object already stored.
     */
    @Override
    public ProxyState e2() {
        return proxyState;
    }

    /**
     * Built once during class initialization and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info for the given schema; the indices depend on that schema, not on
     * anything cached in this class.
     */
    public static ProductAltInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductAltInfoColumnInfo(schemaInfo);
    }

    /**
     * Fills the object context with the realm, the row and the column info from
     * otherRealm.O0().g(Variant.class), constructs the proxy and then calls a on the context.
     * Construction has to sit between those two calls so O3 finds the context filled.
     */
    static ProductAltInfoRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(otherRealm, row, otherRealm.O0().g(Variant.class), false, Collections.<String>emptyList());
        ProductAltInfoRealmProxy obj = new ProductAltInfoRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns an object already stored in this realm unchanged, otherwise a managed counterpart.
     * With update true and a row already holding the same id, that row is overwritten through
     * update; in every other case copy creates a new row.
     */
    public static Variant copyOrUpdate(Realm realm, ProductAltInfoColumnInfo columnInfo, Variant object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip the shortcut and are treated like unmanaged objects, so they are
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.e2().e() != null) {
                final BaseRealm otherRealm = objectProxy.e2().e();
                // The b fields of the object's realm and the target realm are compared; a mismatch
                // throws IllegalArgumentException before anything is copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this realm, so it is returned as is,
                // without a copy or a cache entry.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps a source object to its managed copy, so an object met twice in one copy
        // pass yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Variant) cachedRealmObject;
        }

        ProductAltInfoRealmProxy realmObjectCopy = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.s2(Variant.class);
            // Finds the row by primary key; -1 means no row holds this id. Example: id 7 present
            // gives a row index, a proxy on that row and canUpdate true; id 7 absent gives -1,
            // canUpdate false and a fresh row from copy.
            long rowIndex = table.h(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally makes sure a is called on the context even if proxy construction
                // throws, so the context is not left filled.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new ProductAltInfoRealmProxy();
                    // Caching before update runs lets later references to the same source object
                    // resolve to this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        return canUpdate ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Variant copy(Realm realm, ProductAltInfoColumnInfo columnInfo, Variant newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cached result is returned without touching the table, so calling copy twice for one
        // object creates one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Variant) cachedRealmObject;
        }

        Table table = realm.s2(Variant.class);
        // Every field, id included, is staged in the builder; the id supplied here becomes the new
        // row's primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.realmGet$id());
        builder.r(columnInfo.subExInventoryItemIdIndex, newObject.realmGet$subExInventoryItemId());
        builder.U(columnInfo.subShopIngredientIndex, newObject.realmGet$subShopIngredient());
        builder.q(columnInfo.packPerCaseIndex, newObject.realmGet$packPerCase());
        builder.q(columnInfo.packSizeIndex, newObject.realmGet$packSize());
        builder.U(columnInfo.packUOMIndex, newObject.realmGet$packUOM());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.U(columnInfo.standardOverrideUOMIndex, newObject.realmGet$standardOverrideUOM());
        builder.q(columnInfo.standardConvFactorIndex, newObject.realmGet$standardConvFactor());
        builder.U(columnInfo.wisrIndex, newObject.realmGet$wisr());
        builder.q(columnInfo.uomConvFactorIndex, newObject.realmGet$uomConvFactor());
        builder.r(columnInfo.productIdIndex, newObject.realmGet$productId());

        // X() on the builder yields the Row the new proxy is bound to.
        ProductAltInfoRealmProxy managedCopy = newProxyInstance(realm, builder.X());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object by primary key without creating a proxy and returns its row index. An
     * object already stored in this realm returns its own row index and nothing is written.
     */
    public static long insert(Realm realm, Variant object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        Table table = realm.s2(Variant.class);
        long tableNativePtr = table.getNativePtr();
        ProductAltInfoColumnInfo columnInfo = (ProductAltInfoColumnInfo) realm.O0().g(Variant.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.realmGet$id();
        // Looks up the id column; -1 means no row yet, so one is created with the id as primary
        // key, otherwise Table.R is called with the boxed id.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.R(primaryKeyValue);
        }
        // The row index is cached before the columns are written, keyed by the source object.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, rowIndex, object.realmGet$subExInventoryItemId(), false);
        // Null strings are skipped rather than written, so the column keeps whatever value the row
        // already has; insertOrUpdate differs here by writing null explicitly.
        String realmGet$subShopIngredient = object.realmGet$subShopIngredient();
        if (realmGet$subShopIngredient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, realmGet$subShopIngredient, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseIndex, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeIndex, rowIndex, object.realmGet$packSize(), false);
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packUOMIndex, rowIndex, realmGet$packUOM, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$standardOverrideUOM = object.realmGet$standardOverrideUOM();
        if (realmGet$standardOverrideUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, realmGet$standardOverrideUOM, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.standardConvFactorIndex, rowIndex, object.realmGet$standardConvFactor(), false);
        String realmGet$wisr = object.realmGet$wisr();
        if (realmGet$wisr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrIndex, rowIndex, realmGet$wisr, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.uomConvFactorIndex, rowIndex, object.realmGet$uomConvFactor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);
        return rowIndex;
    }

    /**
     * Same per-object logic as insert, with table, pointer and column info looked up once for the
     * whole iterator.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Variant.class);
        long tableNativePtr = table.getNativePtr();
        ProductAltInfoColumnInfo columnInfo = (ProductAltInfoColumnInfo) realm.O0().g(Variant.class);
        long pkColumnIndex = columnInfo.idIndex;
        Variant object = null;
        while (objects.hasNext()) {
            object = (Variant) objects.next();
            // Objects already in the cache are skipped, so an object returned twice by the
            // iterator is written only once; a stored object from this realm just records its row
            // index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                Integer primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    Table.R(primaryKeyValue);
                }
                // Caching here also marks the object as handled for the containsKey check on later
                // iterations.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, rowIndex, object.realmGet$subExInventoryItemId(), false);
                String realmGet$subShopIngredient = object.realmGet$subShopIngredient();
                if (realmGet$subShopIngredient != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, realmGet$subShopIngredient, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseIndex, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeIndex, rowIndex, object.realmGet$packSize(), false);
                String realmGet$packUOM = object.realmGet$packUOM();
                if (realmGet$packUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packUOMIndex, rowIndex, realmGet$packUOM, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$standardOverrideUOM = object.realmGet$standardOverrideUOM();
                if (realmGet$standardOverrideUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, realmGet$standardOverrideUOM, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.standardConvFactorIndex, rowIndex, object.realmGet$standardConvFactor(), false);
                String realmGet$wisr = object.realmGet$wisr();
                if (realmGet$wisr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wisrIndex, rowIndex, realmGet$wisr, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.uomConvFactorIndex, rowIndex, object.realmGet$uomConvFactor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);
            }
        }
    }

    /**
     * Like insert, but a row found by id is reused without the Table.R call, and every column is
     * overwritten from the object.
     */
    public static long insertOrUpdate(Realm realm, Variant object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        Table table = realm.s2(Variant.class);
        long tableNativePtr = table.getNativePtr();
        ProductAltInfoColumnInfo columnInfo = (ProductAltInfoColumnInfo) realm.O0().g(Variant.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row index is cached before the columns are written, keyed by the source object, as
        // in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, rowIndex, object.realmGet$subExInventoryItemId(), false);
        // Null strings are written as null with nativeSetNull, so an existing row's old text is
        // cleared. Example: stored packUOM "kg" and object packUOM null leave packUOM null
        // afterwards, whereas insert would have left "kg".
        String realmGet$subShopIngredient = object.realmGet$subShopIngredient();
        if (realmGet$subShopIngredient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, realmGet$subShopIngredient, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseIndex, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeIndex, rowIndex, object.realmGet$packSize(), false);
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packUOMIndex, rowIndex, realmGet$packUOM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packUOMIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$standardOverrideUOM = object.realmGet$standardOverrideUOM();
        if (realmGet$standardOverrideUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, realmGet$standardOverrideUOM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.standardConvFactorIndex, rowIndex, object.realmGet$standardConvFactor(), false);
        String realmGet$wisr = object.realmGet$wisr();
        if (realmGet$wisr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrIndex, rowIndex, realmGet$wisr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wisrIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.uomConvFactorIndex, rowIndex, object.realmGet$uomConvFactor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate: shared lookups happen once, cached objects are skipped, and
     * each remaining object is found or created by id and has every column overwritten, nulls
     * included.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Variant.class);
        long tableNativePtr = table.getNativePtr();
        ProductAltInfoColumnInfo columnInfo = (ProductAltInfoColumnInfo) realm.O0().g(Variant.class);
        long pkColumnIndex = columnInfo.idIndex;
        Variant object = null;
        while (objects.hasNext()) {
            object = (Variant) objects.next();
            // A cached object is skipped, so duplicates from the iterator are written once and a
            // stored object from this realm only gets its row index recorded.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                object.realmGet$id();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, rowIndex, object.realmGet$subExInventoryItemId(), false);
                String realmGet$subShopIngredient = object.realmGet$subShopIngredient();
                if (realmGet$subShopIngredient != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, realmGet$subShopIngredient, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subShopIngredientIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseIndex, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeIndex, rowIndex, object.realmGet$packSize(), false);
                String realmGet$packUOM = object.realmGet$packUOM();
                if (realmGet$packUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packUOMIndex, rowIndex, realmGet$packUOM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packUOMIndex, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$standardOverrideUOM = object.realmGet$standardOverrideUOM();
                if (realmGet$standardOverrideUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, realmGet$standardOverrideUOM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.standardOverrideUOMIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.standardConvFactorIndex, rowIndex, object.realmGet$standardConvFactor(), false);
                String realmGet$wisr = object.realmGet$wisr();
                if (realmGet$wisr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wisrIndex, rowIndex, realmGet$wisr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wisrIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.uomConvFactorIndex, rowIndex, object.realmGet$uomConvFactor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);
            }
        }
    }

    /**
     * Stages all twelve values from newObject, the id included, and calls f0() on the builder; no
     * row index is passed, so the row is identified only by the id, the same id copyOrUpdate used
     * to find realmObject. The proxy passed in is returned unchanged.
     */
    static Variant update(Realm realm, ProductAltInfoColumnInfo columnInfo, Variant realmObject, Variant newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(Variant.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.realmGet$id());
        builder.r(columnInfo.subExInventoryItemIdIndex, newObject.realmGet$subExInventoryItemId());
        builder.U(columnInfo.subShopIngredientIndex, newObject.realmGet$subShopIngredient());
        builder.q(columnInfo.packPerCaseIndex, newObject.realmGet$packPerCase());
        builder.q(columnInfo.packSizeIndex, newObject.realmGet$packSize());
        builder.U(columnInfo.packUOMIndex, newObject.realmGet$packUOM());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.U(columnInfo.standardOverrideUOMIndex, newObject.realmGet$standardOverrideUOM());
        builder.q(columnInfo.standardConvFactorIndex, newObject.realmGet$standardConvFactor());
        builder.U(columnInfo.wisrIndex, newObject.realmGet$wisr());
        builder.q(columnInfo.uomConvFactorIndex, newObject.realmGet$uomConvFactor());
        builder.r(columnInfo.productIdIndex, newObject.realmGet$productId());
        // f0() is called only after every column value has been staged.
        builder.f0();
        return realmObject;
    }

    /**
     * Declares the twelve columns of ProductAltInfo in the same order as the column info. id is
     * the only field with the first flag set, matching its primary-key handling in the setters and
     * writers; the last flag is set for the integer and double columns and clear for the five
     * string columns, the ones whose setters and writers accept null.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 12 matches the number of fields declared below; NO_ALIAS serves as the class alias.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ProductAltInfo", false, 12, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "subExInventoryItemId", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "subShopIngredient", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "packPerCase", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "packSize", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "packUOM", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "standardOverrideUOM", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "standardConvFactor", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "wisr", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "uomConvFactor", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "productId", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }
}
