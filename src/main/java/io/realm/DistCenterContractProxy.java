/*
 * Maps the "DistCenterContract" schema onto the Customer model, with a column-info class that
 * resolves three column keys by name (id, identifier, storeDistCenter). Instance getters and
 * setters read and write those columns on the backing row. Static methods put Customer objects
 * into a Realm in two ways. copyOrUpdate either updates an existing row found by id or copies the
 * object. The insert family writes rows directly through native table calls. Both hand the linked
 * Item to StoreDCEntityProxy. A caller-supplied cache is shared across the nested calls, so each
 * source object is written once and cyclic links terminate. realm$injectObjectContext must run
 * before any accessor, because it alone sets columnInfo and proxyState.
 */
package io.realm;

import app.model.Customer;
import app.model.Item;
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
 * Realm proxy for "DistCenterContract" objects, reading and writing the fields through the backing row.
 */
@SuppressWarnings("all")
public class DistCenterContractProxy extends Customer
    implements RealmObjectProxy, DistCenterContractRealmProxyInterface {

    /**
     * Holds the three column keys that every accessor and static writer uses, each looked up by
     * name in the "DistCenterContract" object schema.
     */
    static final class DistCenterContractColumnInfo extends ColumnInfo {
        long idIndex;
        long identifierIndex;
        long storeDistCenterIndex;

        DistCenterContractColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three addColumnDetails calls below, so adding a field means
            // changing both.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DistCenterContract");
            // Each field passes the same string as both name arguments, and the returned key is
            // kept in the matching field.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.identifierIndex = addColumnDetails("identifier", "identifier", objectSchemaInfo);
            this.storeDistCenterIndex = addColumnDetails("storeDistCenter", "storeDistCenter", objectSchemaInfo);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is another ColumnInfo
            // subclass; all three keys are overwritten on dst.
            final DistCenterContractColumnInfo srcInfo = (DistCenterContractColumnInfo) src;
            final DistCenterContractColumnInfo dstInfo = (DistCenterContractColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.identifierIndex = srcInfo.identifierIndex;
            dstInfo.storeDistCenterIndex = srcInfo.storeDistCenterIndex;
        }
    }

    /**
     * Passed as the alias argument to every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    private DistCenterContractColumnInfo columnInfo;
    private ProxyState proxyState;

    DistCenterContractProxy() {
        proxyState.n();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection happen once per proxy, so a later call cannot replace
        // the context taken at the first one.
        if (this.proxyState != null) {
            return;
        }
        // Reads the shared context object that newProxyFromRow and copyOrUpdate fill with
        // objectContext.g(...) just before they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with a DistCenterContractColumnInfo, as both
        // callers here do.
        this.columnInfo = (DistCenterContractColumnInfo) context.c();
        this.proxyState = new ProxyState<Customer>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // Every getter calls C() on proxyState.e() before reading the row; new getters should keep
        // that order.
        proxyState.e().C();
        // The (int) cast narrows whatever the id column read returns.
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.e().C();
        // getName reads the "identifier" column, and setName writes that same column.
        return (java.lang.String) proxyState.f().R(columnInfo.identifierIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Item getContract() {
        proxyState.e().C();
        // When Q(...) is true for the link column, the getter returns null without building an
        // Item.
        if (proxyState.f().Q(columnInfo.storeDistCenterIndex)) {
            return null;
        }
        // Otherwise t(...) takes the linked row's key from the link column, and m0 builds the Item
        // from it.
        return (Item) proxyState.e().m0(Item.class, proxyState.f().t(columnInfo.storeDistCenterIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setName(java.lang.String value) {
        // There are two write paths: when h() is true the write goes through the row's table d(),
        // keyed by W(); otherwise C() runs first and the row setters are called directly.
        if (proxyState.h()) {
            // When c() is false, the value is dropped without any write or exception.
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.identifierIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.identifierIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.identifierIndex);
            } else {
                proxyState.f().a(columnInfo.identifierIndex, value);
            }
        }
    }

    @Override
    public void setContract(Item value) {
        // The cast throws ClassCastException if the proxy's realm is a BaseRealm subclass other
        // than Realm.
        Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) return;

            // A proxy whose d() set lists "storeDistCenter" leaves the link column unchanged.
            if (this.proxyState.d().contains("storeDistCenter")) {
                return;
            }

            // An unmanaged Item is first swapped for the result of realm.z1, because the link
            // write below casts the value to RealmObjectProxy to read its row key.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = (Item) realm.z1(value);
            }

            final Row row = this.proxyState.f();

            if (value == null) {
                row.M(columnInfo.storeDistCenterIndex);
            } else {
                // b(value) is called with the target before the link is written, in both branches.
                this.proxyState.b(value);
                row.d().M(columnInfo.storeDistCenterIndex, row.W(), ((RealmObjectProxy) value).realmGet$proxyState().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.storeDistCenterIndex);
                return;
            }
            this.proxyState.b(value);
            // No conversion happens on this path, so value must already be a RealmObjectProxy or
            // the cast throws ClassCastException; the link stores the target row's W() key.
            proxyState.f().f(columnInfo.storeDistCenterIndex, ((RealmObjectProxy) value).realmGet$proxyState().f().W());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns a Customer backed by this realm, chosen in this order: the object itself if it is
     * already managed here, then a proxy cached during this operation, then the existing row with
     * the same id updated (only when update is true), and otherwise a fresh copy.
     */
    @SuppressWarnings("unchecked")
    public static Customer copyOrUpdate(Realm realm, DistCenterContractColumnInfo columnInfo, Customer object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and go through the cache and id lookup like unmanaged
        // ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            ProxyState<?> proxyState = objectProxy.realmGet$proxyState();
            if (proxyState.e() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().e();
                // If the b fields of the two realms differ, copyOrUpdate throws
                // IllegalArgumentException before any write.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With the same path the object is returned as is; with a different path it falls
                // through and is copied into this realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so a hit returns the proxy made earlier in this
        // operation, which ends recursion on cyclic links.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        DistCenterContractProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Customer.class);
            long pkColumnKey = columnInfo.idIndex;
            // Looks up the row by id in the primary-key column. For example, with update true and
            // no row whose id is 7, the result is NO_MATCH, canUpdate turns false and copy creates
            // a new row.
            long rowIndex = table.h(pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the constructor runs and cleared in finally, so
                    // an exception from the constructor still leaves it cleared for the next
                    // proxy.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new DistCenterContractProxy();
                    // The proxy is cached before update runs, so nested references back to this
                    // object resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static Customer copy(Realm realm, DistCenterContractColumnInfo columnInfo, Customer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so it repeats the cache check; a direct call still returns an
        // already-made copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Customer) cachedRealmObject;
        }

        Table table = realm.s2(Customer.class);
        // The builder gathers the values for one new row of Customer's table, together with the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        {
            // The id is the primary-key column and goes into the builder with the other plain
            // values before the row is created.
            builder.r(columnInfo.idIndex, newObject.getId());
        }
        {
            builder.U(columnInfo.identifierIndex, newObject.getName());
        }

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.X();
        DistCenterContractProxy realmObjectCopy = newProxyFromRow(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add the field that references another Realm object
        Item storeDistCenterObj = newObject.getContract();
        if (storeDistCenterObj == null) {
            realmObjectCopy.setContract(null);
        } else {
            // A cache hit means the Item was already copied in this pass, perhaps because it links
            // back to this object.
            Item cachestoreDistCenter = (Item) cache.get(storeDistCenterObj);
            if (cachestoreDistCenter != null) {
                realmObjectCopy.setContract(cachestoreDistCenter);
            } else {
                // Otherwise StoreDCEntityProxy.copyOrUpdate is called with the same update flag,
                // cache and flags; the column info fetched for Item.class is cast to
                // StoreDCEntityColumnInfo.
                realmObjectCopy.setContract(StoreDCEntityProxy.copyOrUpdate(realm, (StoreDCEntityProxy.StoreDCEntityColumnInfo) realm.O0().g(Item.class), storeDistCenterObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object with native table calls and returns its row key. A managed object with the
     * same path returns its own W() without any write. A new id creates a row. An existing id
     * passes the key to Table.R instead. A null name and a null contract are left unwritten.
     */
    public static long insert(Realm realm, Customer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e() != null && objectProxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().f().W();
            }
        }
        Table table = realm.s2(Customer.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterContractColumnInfo columnInfo = (DistCenterContractColumnInfo) realm.O0().g(Customer.class);
        long pkColumnKey = columnInfo.idIndex;
        // The boxed value is used only by the Table.R call.
        Integer primaryKeyValue = object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // The row key is cached before the link is resolved, so a recursive
        // StoreDCEntityProxy.insert that reaches this object reuses the row.
        cache.put(object, rowIndex);
        java.lang.String realmGet$name = object.getName();
        // Unlike insertOrUpdate, a null name writes nothing here rather than writing null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$name, false);
        }

        Item storestoreDistCenter = object.getContract();
        if (storestoreDistCenter != null) {
            // A cached key means the linked Item already has a row; otherwise it is inserted first
            // so its key can be linked.
            Long cacheStoreDistCenter = cache.get(storestoreDistCenter);
            if (cacheStoreDistCenter == null) {
                cacheStoreDistCenter = StoreDCEntityProxy.insert(realm, storestoreDistCenter, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cacheStoreDistCenter, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, native pointer and primary-key column once for the whole loop, then
     * applies the insert logic to each object.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Customer.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterContractColumnInfo columnInfo = (DistCenterContractColumnInfo) realm.O0().g(Customer.class);
        long pkColumnKey = columnInfo.idIndex;
        Customer object;
        while (objects.hasNext()) {
            object = (Customer) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().e() != null && objectProxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    // A managed object with the same path only records its existing row key, and
                    // nothing is written.
                    cache.put(object, objectProxy.realmGet$proxyState().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            java.lang.String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$name, false);
            }

            Item storestoreDistCenter = object.getContract();
            if (storestoreDistCenter != null) {
                Long cacheStoreDistCenter = cache.get(storestoreDistCenter);
                if (cacheStoreDistCenter == null) {
                    cacheStoreDistCenter = StoreDCEntityProxy.insert(realm, storestoreDistCenter, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cacheStoreDistCenter, false);
            }
        }
    }

    /**
     * Unlike insert, an existing row with the same id is reused and overwritten, and absent values
     * are written as well. For example, if row 4 holds identifier "A" and a link, an object with
     * id 4, a null name and a null contract ends with the identifier set to null and the link
     * nullified. The linked Item goes through StoreDCEntityProxy.insertOrUpdate rather than
     * insert.
     */
    public static long insertOrUpdate(Realm realm, Customer object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e() != null && objectProxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().f().W();
            }
        }
        Table table = realm.s2(Customer.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterContractColumnInfo columnInfo = (DistCenterContractColumnInfo) realm.O0().g(Customer.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, Integer.valueOf(object.getId()));
        }
        // The row key is cached before the nested insertOrUpdate, so a cycle back to this object
        // finds the row.
        cache.put(object, rowIndex);
        java.lang.String realmGet$name = object.getName();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
        }

        Item storestoreDistCenter = object.getContract();
        if (storestoreDistCenter != null) {
            Long cacheStoreDistCenter = cache.get(storestoreDistCenter);
            if (cacheStoreDistCenter == null) {
                cacheStoreDistCenter = StoreDCEntityProxy.insertOrUpdate(realm, storestoreDistCenter, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cacheStoreDistCenter, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each object is written the same way, with nulls cleared and
     * existing ids overwritten. Cached objects and same-path managed objects are skipped.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Customer.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterContractColumnInfo columnInfo = (DistCenterContractColumnInfo) realm.O0().g(Customer.class);
        long pkColumnKey = columnInfo.idIndex;
        Customer object;
        while (objects.hasNext()) {
            object = (Customer) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().e() != null && objectProxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().f().W());
                    continue;
                }
            }
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            }
            cache.put(object, rowIndex);
            java.lang.String realmGet$name = object.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
            }

            Item storestoreDistCenter = object.getContract();
            if (storestoreDistCenter != null) {
                Long cacheStoreDistCenter = cache.get(storestoreDistCenter);
                if (cacheStoreDistCenter == null) {
                    cacheStoreDistCenter = StoreDCEntityProxy.insertOrUpdate(realm, storestoreDistCenter, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex, cacheStoreDistCenter, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeDistCenterIndex, rowIndex);
            }
        }
    }

    /**
     * Resolves a fresh set of column keys from the given schema on every call.
     */
    public static DistCenterContractColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DistCenterContractColumnInfo(schemaInfo);
    }

    /**
     * The 3 matches the three properties added below; storeDistCenter is declared as an OBJECT
     * link to the "StoreDCEntity" class, which StoreDCEntityProxy handles for Item.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DistCenterContract", false, 3, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "identifier", RealmFieldType.STRING, false, false, false);
        builder.a(NO_ALIAS, "storeDistCenter", RealmFieldType.OBJECT, "StoreDCEntity");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Takes column info from realm.O0().g(Customer.class), then fills the context with g,
     * constructs the proxy and calls a(), in that order, so the constructor's injection sees this
     * row.
     */
    static DistCenterContractProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Customer.class), false, Collections.<String>emptyList());
        DistCenterContractProxy obj = new DistCenterContractProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites every field of the existing row with newObject's values through one builder and
     * returns the realmObject proxy passed in, not newObject.
     */
    public static Customer update(Realm realm, DistCenterContractColumnInfo columnInfo, Customer realmObject, Customer newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(Customer.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.U(columnInfo.identifierIndex, newObject.getName());

        Item storeDistCenterObj = newObject.getContract();
        if (storeDistCenterObj == null) {
            // A null contract goes through builder.H for the link column, so the existing link
            // does not survive the update.
            builder.H(columnInfo.storeDistCenterIndex);
        } else {
            Item cachestoreDistCenter = (Item) cache.get(storeDistCenterObj);
            if (cachestoreDistCenter != null) {
                builder.K(columnInfo.storeDistCenterIndex, cachestoreDistCenter);
            } else {
                // Nested objects here are always passed update true, whatever flag the outer
                // copyOrUpdate call received.
                builder.K(columnInfo.storeDistCenterIndex, StoreDCEntityProxy.copyOrUpdate(realm, (StoreDCEntityProxy.StoreDCEntityColumnInfo) realm.O0().g(Item.class), storeDistCenterObj, true, cache, flags));
            }
        }

        // f0 is called last, once every column, including the link, has been handed to the
        // builder.
        builder.f0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checks validity before any accessor is called, so a proxy whose RealmObject.isValid
        // check fails prints "Invalid object" instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 3, identifier "North" and a set link, this yields "DistCenterContract =
        // proxy[{id:3},{identifier:North},{storeDistCenter:StoreDCEntity}]"; the link is shown
        // only by its class name.
        StringBuilder stringBuilder = new StringBuilder("DistCenterContract = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifier:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeDistCenter:");
        stringBuilder.append(getContract() != null ? "StoreDCEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact same class can be equal, so a plain Customer never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DistCenterContractProxy aDistCenterContract = (DistCenterContractProxy)o;

        BaseRealm realm = proxyState.e();
        BaseRealm otherRealm = aDistCenterContract.proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // The paths are compared null-safely, then a1() and the version IDs, then table names and
        // row keys. Two proxies for one row read at different versions are not equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.a1() != otherRealm.a1()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.f().d().t();
        String otherTableName = aDistCenterContract.proxyState.f().d().t();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.f().W() != aDistCenterContract.proxyState.f().W()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same path, table name and row key that equals compares, so equal proxies hash
        // alike; a1() and the version are not included.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().d().t();
        long rowIndex = proxyState.f().W();

        // With a null path and null table name and a row key of 5, the result runs 17, then 527,
        // then 16337, then 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the unsigned shift folds the high 32 bits of the row key into the low ones, so
        // a row key of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
