/*
 * Maps app.model.Item objects onto rows of the "StoreDCEntity" table, whose twelve columns are
 * declared by createExpectedObjectSchemaInfo and resolved to indices by StoreDCEntityColumnInfo.
 * The static methods move plain objects into a Realm along two routes: copy, copyOrUpdate and
 * update fill an OsObjectBuilder and hand back proxies, while insert, insertOrUpdate and their
 * list forms write columns through native Table calls and hand back row values. Each route threads
 * one cache map through the whole call, and the two link columns recurse into StoreRealmProxy and
 * DistCenterContractProxy with that same map, so an object met twice lands on one row. Instances
 * are proxies whose overridden getters and setters read and write a Row by column index. In this
 * file they are built by newProxyFromRow and copyOrUpdate while the thread's object context is
 * filled, because O3 takes its state from that context.
 */
package io.realm;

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
 * Subclasses app.model.Item so code typed against the model receives a proxy whose overridden
 * accessors go to a database row instead of Java fields. Accessor names do not match the columns
 * they touch: getTitle reads customerId, getDescription reads customerName, getCategoryName reads
 * serverCustomerId, getSku reads serverCustomerName, isActive reads
 * directOrderSubmissionSupported, isFavorite reads isPrimary, and getCategory follows the
 * discountsContract link. The static writers read through the same getters, so a value lands in
 * the same column it is later read from.
 */
public class StoreDCEntityRealmProxy extends app.model.Item implements RealmObjectProxy, ProductFields {

    /**
     * Exposes the shared ProxyState; copyOrUpdate, insert and the list writers call this on other
     * proxies to reach their realm and row.
     */
    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    /**
     * Every getter here first calls C() on the realm held by proxyState and then reads the row.
     * The id column is read as a long and narrowed to int, so a stored value outside the int range
     * would come back with its high bits dropped; the writers in this file store values taken from
     * getId(), which are ints.
     */
    @Override
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context. The constructor calls
     * proxyState.n() and so depends on this having run first. The context it reads is the one
     * objectContext.g(...) fills in newProxyFromRow and copyOrUpdate just before they construct a
     * proxy, so construction must fall between that g(...) call and the matching a() call.
     */
    @Override
    public void O3() {
        // The early return makes a second call a no-op, so state set by the first call is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because both g(...) calls in this file pass the column info registered
        // for app.model.Item, which is a StoreDCEntityColumnInfo; any other ColumnInfo type here
        // would throw ClassCastException.
        this.columnInfo = (StoreDCEntityColumnInfo) context.c();
        this.proxyState = new ProxyState<app.model.Item>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Holds one long column index per persisted column, resolved by name against the live schema,
     * so accessors and writers address columns by index instead of by name. Adding a column means
     * adding a field, an addColumnDetails call and a line in b, and keeping the count passed to
     * super equal to the number of columns.
     */
    static final class StoreDCEntityColumnInfo extends ColumnInfo {
        /**
         * Field names follow the schema columns, not the Item accessors; customerIdIndex, for
         * example, is the column behind getTitle and setCustomerId.
         */
        long idIndex;
        long directOrderSubmissionSupportedIndex;
        long isPrimaryIndex;
        long customerIdIndex;
        long customerNameIndex;
        long serverCustomerIdIndex;
        long serverCustomerNameIndex;
        long keyIndex;
        long nameIndex;
        long storeIndex;
        long contractNumberIndex;
        long discountsContractIndex;

        StoreDCEntityColumnInfo(OsSchemaInfo osSchemaInfo) {
            // 12 equals the number of addColumnDetails calls below.
            super(12);
            final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("StoreDCEntity");
            // Each call passes the same string as both name arguments, so the two names coincide
            // for all twelve columns; the result kept in the field is the index every accessor
            // uses.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.directOrderSubmissionSupportedIndex = addColumnDetails("directOrderSubmissionSupported", "directOrderSubmissionSupported", objectSchemaInfo);
            this.isPrimaryIndex = addColumnDetails("isPrimary", "isPrimary", objectSchemaInfo);
            this.customerIdIndex = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.customerNameIndex = addColumnDetails("customerName", "customerName", objectSchemaInfo);
            this.serverCustomerIdIndex = addColumnDetails("serverCustomerId", "serverCustomerId", objectSchemaInfo);
            this.serverCustomerNameIndex = addColumnDetails("serverCustomerName", "serverCustomerName", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.contractNumberIndex = addColumnDetails("contractNumber", "contractNumber", objectSchemaInfo);
            this.discountsContractIndex = addColumnDetails("discountsContract", "discountsContract", objectSchemaInfo);
        }

        /**
         * Copies all twelve indices from src to dst. Both casts throw ClassCastException unless
         * both objects are StoreDCEntityColumnInfo, and a field left out of this list would keep
         * its old index in dst.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final StoreDCEntityColumnInfo srcInfo = (StoreDCEntityColumnInfo) src;
            final StoreDCEntityColumnInfo dstInfo = (StoreDCEntityColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.directOrderSubmissionSupportedIndex = srcInfo.directOrderSubmissionSupportedIndex;
            dstInfo.isPrimaryIndex = srcInfo.isPrimaryIndex;
            dstInfo.customerIdIndex = srcInfo.customerIdIndex;
            dstInfo.customerNameIndex = srcInfo.customerNameIndex;
            dstInfo.serverCustomerIdIndex = srcInfo.serverCustomerIdIndex;
            dstInfo.serverCustomerNameIndex = srcInfo.serverCustomerNameIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.storeIndex = srcInfo.storeIndex;
            dstInfo.contractNumberIndex = srcInfo.contractNumberIndex;
            dstInfo.discountsContractIndex = srcInfo.discountsContractIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo on
     * every call, so all callers share one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until O3 runs; every accessor dereferences them without a check.
     */
    private StoreDCEntityColumnInfo columnInfo;
    private ProxyState<app.model.Item> proxyState;

    /**
     * Package-private; in this file it is called at two points, both after objectContext.g(...)
     * has filled the context for the target row.
     */
    StoreDCEntityRealmProxy() {
        // proxyState is set up by O3(), called while the model class is constructed
        proxyState.n();
    }

    /**
     * Creates a new row from realmObject's values and returns a proxy over it. Scalars and strings
     * go into the builder first, the row is built and wrapped by newProxyFromRow, and the proxy is
     * cached before either link is resolved. That order matters: if a linked Store2 or Customer
     * leads back to realmObject, the recursive copy finds the cached proxy instead of building a
     * second row, which would in turn recurse again.
     */
    public static app.model.Item copy(Realm realm, StoreDCEntityColumnInfo columnInfo, app.model.Item realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this object was already copied earlier in the same operation, so that
        // earlier copy is returned unchanged.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (app.model.Item) cachedRealmObject;
        }

        Table table = realm.s2(app.model.Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Each value comes from realmObject's getter for that column, e.g. getTitle() fills
        // customerId and getSku() fills serverCustomerName; the two links are left to the steps
        // after the proxy exists.
        builder.r(columnInfo.idIndex, realmObject.getId());
        builder.c(columnInfo.directOrderSubmissionSupportedIndex, realmObject.isActive());
        builder.c(columnInfo.isPrimaryIndex, realmObject.isFavorite());
        builder.U(columnInfo.customerIdIndex, realmObject.getTitle());
        builder.U(columnInfo.customerNameIndex, realmObject.getDescription());
        builder.U(columnInfo.serverCustomerIdIndex, realmObject.getCategoryName());
        builder.U(columnInfo.serverCustomerNameIndex, realmObject.getSku());
        builder.U(columnInfo.keyIndex, realmObject.realmGet$key());
        builder.U(columnInfo.nameIndex, realmObject.realmGet$name());
        builder.U(columnInfo.contractNumberIndex, realmObject.getContractNumber());

        // newProxyFromRow wraps the Row returned by builder.X(), and the proxy is cached at once
        // so the link steps below can find it.
        StoreDCEntityRealmProxy realmObjectCopy = newProxyFromRow(realm, builder.X());
        cache.put(realmObject, realmObjectCopy);

        // A null link is written as null; a Store2 already handled in this operation is reused
        // from the cache; otherwise StoreRealmProxy.copyOrUpdate handles it with the same update
        // flag, cache and flags, so nested objects follow the same rule as the top-level one.
        app.model.Store2 storeObj = realmObject.getStore();
        if (storeObj == null) {
            realmObjectCopy.setStore(null);
        } else {
            app.model.Store2 cachestore = (app.model.Store2) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.setStore(cachestore);
            } else {
                realmObjectCopy.setStore(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.O0().g(app.model.Store2.class), storeObj, update, cache, flags));
            }
        }
        // The discountsContract link follows the same three cases, with getCategory() as its
        // source and DistCenterContractProxy doing the nested copy.
        app.model.Customer customerObj = realmObject.getCategory();
        if (customerObj == null) {
            realmObjectCopy.setDiscountsContract(null);
        } else {
            app.model.Customer cachediscountsContract = (app.model.Customer) cache.get(customerObj);
            if (cachediscountsContract != null) {
                realmObjectCopy.setDiscountsContract(cachediscountsContract);
            } else {
                realmObjectCopy.setDiscountsContract(DistCenterContractProxy.copyOrUpdate(realm, (DistCenterContractProxy.DistCenterContractColumnInfo) realm.O0().g(app.model.Customer.class), customerObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Returns a managed object for realmObject in this realm. A live proxy whose realm has the
     * same path is returned as it is, and one whose realm has a different b is rejected;
     * everything else is looked up in the cache, then by primary key when update is true. Example
     * with update true and id 7: if the table has a row for 7, a proxy is built on it and update
     * overwrites that row; if not, canUpdate turns false and copy adds a new row.
     */
    static public app.model.Item copyOrUpdate(Realm realm, StoreDCEntityColumnInfo columnInfo, app.model.Item realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and go on to the cache and copy steps, even when they
        // come from this same realm.
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.e2().e() != null) {
                final BaseRealm otherRealm = proxy.e2().e();
                // The b fields are compared before the paths, so a proxy from a realm with a
                // different b throws IllegalArgumentException even when both paths match.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm, so returning it
                // avoids writing its row onto itself; a proxy from another path falls through and
                // is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        // The context is fetched up front so the update branch can fill it, build the proxy and
        // release it.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (app.model.Item) cachedRealmObject;
        } else {
            app.model.Item realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate) {
                // Look up an existing row by primary key; -1 means there is none
                Table table = realm.s2(app.model.Item.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = table.h(pkColumnIndex, realmObject.getId());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        // Built inside the g(...)/a() window so O3 picks up this row and column
                        // info; cached before update runs so links that lead back here reuse this
                        // proxy.
                        realmObjectCopy = new StoreDCEntityRealmProxy();
                        cache.put(realmObject, (RealmObjectProxy) realmObjectCopy);
                    } finally {
                        // The finally makes the a() call run even when construction throws, so the
                        // g(...) call is always paired with it.
                        objectContext.a();
                    }
                }
            }

            // canUpdate is true only when update was requested and a row with this id exists.
            if (canUpdate) {
                return update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags);
            } else {
                return copy(realm, columnInfo, realmObject, update, cache, flags);
            }
        }
    }

    /**
     * Each call builds a fresh StoreDCEntityColumnInfo; b can later copy its indices into another
     * instance.
     */
    public static StoreDCEntityColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new StoreDCEntityColumnInfo(osSchemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the class "StoreDCEntity" with twelve properties: ten through b and the two links
     * through a. The id column is INTEGER, the two flags are BOOLEAN, the other scalars are
     * STRING, and the links target "Store" and "DistCenterContract", the same names toString
     * prints for those links. The 12 passed to the builder equals that property count, and the
     * names must match those StoreDCEntityColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreDCEntity", false, 12, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "directOrderSubmissionSupported", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isPrimary", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "customerId", RealmFieldType.STRING, false, false, false);
        builder.b("", "customerName", RealmFieldType.STRING, false, false, false);
        builder.b("", "serverCustomerId", RealmFieldType.STRING, false, false, false);
        builder.b("", "serverCustomerName", RealmFieldType.STRING, false, false, false);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.a("", "store", RealmFieldType.OBJECT, "Store");
        builder.b("", "contractNumber", RealmFieldType.STRING, false, false, false);
        builder.a("", "discountsContract", RealmFieldType.OBJECT, "DistCenterContract");
        return builder.c();
    }

    /**
     * Writes object into this realm through native Table calls and returns the value identifying
     * its row, without building a proxy. A live proxy from the same realm path is not written at
     * all; its row's W() is returned. Otherwise the row is found by id or created with it, cached,
     * and filled; unlike insertOrUpdate, a null string or link is skipped, so the column keeps
     * what the row already held.
     */
    public static long insert(Realm realm, app.model.Item object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(app.model.Item.class);
        // The native pointer and column info are fetched once and reused for every write below.
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.O0().g(app.model.Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        // A result of -1 leads to createRowWithPrimaryKey; any other result is an existing row,
        // and Table.R is called with the boxed id before any column is touched.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // Cached before the links are followed, so a Store2 or Customer that leads back to this
        // object gets this row instead of a second insert.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedIndex, rowIndex, object.isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryIndex, rowIndex, object.isFavorite(), false);
        // Null strings are skipped here and below, so on a new row the column keeps the value it
        // was created with.
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$categoryName = object.getCategoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, realmGet$categoryName, false);
        }
        String realmGet$sku = object.getSku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, realmGet$sku, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        // The same cache is passed to StoreRealmProxy.insert, so a Store2 shared by several items
        // is inserted once. Example: items A and B share store S; A's insert puts S's row in the
        // cache, and B's insert finds it there and only sets the link.
        app.model.Store2 storeObj = object.getStore();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        }
        String realmGet$contractNumber = object.getContractNumber();
        if (realmGet$contractNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, realmGet$contractNumber, false);
        }

        // Handled like store, with DistCenterContractProxy.insert sharing the cache; a null link
        // leaves the column untouched.
        app.model.Customer customerObj = object.getCategory();
        if (customerObj != null) {
            Long cachediscountsContract = cache.get(customerObj);
            if (cachediscountsContract == null) {
                cachediscountsContract = DistCenterContractProxy.insert(realm, customerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex, cachediscountsContract, false);
        }
        return rowIndex;
    }

    /**
     * Same per-object steps as insert, with the table, native pointer and column info fetched once
     * for the whole iterator. Objects already in the cache are skipped, so duplicates are written
     * once: for [a, b, a] the second a finds itself cached and nothing runs. Every element must be
     * an app.model.Item, or the cast throws ClassCastException.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(app.model.Item.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.O0().g(app.model.Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        app.model.Item object = null;
        while (objects.hasNext()) {
            object = (app.model.Item) objects.next();
            if (!cache.containsKey(object)) {
                // A live proxy from this realm path is recorded under its own row's W() and not
                // rewritten; continue moves on to the next element.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                Integer primaryKeyValue = object.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                } else {
                    Table.R(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedIndex, rowIndex, object.isActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryIndex, rowIndex, object.isFavorite(), false);
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$categoryName = object.getCategoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, realmGet$categoryName, false);
                }
                String realmGet$sku = object.getSku();
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, realmGet$sku, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                app.model.Store2 storeObj = object.getStore();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
                }
                String realmGet$contractNumber = object.getContractNumber();
                if (realmGet$contractNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, realmGet$contractNumber, false);
                }

                app.model.Customer customerObj = object.getCategory();
                if (customerObj != null) {
                    Long cachediscountsContract = cache.get(customerObj);
                    if (cachediscountsContract == null) {
                        cachediscountsContract = DistCenterContractProxy.insert(realm, customerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex, cachediscountsContract, false);
                }
            }
        }
    }

    /**
     * Like insert, but it makes the row mirror the object completely: an existing row with the
     * same id is reused without the Table.R call, a null string is written as null, and a null
     * link is nullified. Example: a row with id 5 holds name "x" and the object's name is null;
     * insert would leave "x", while this method stores null.
     */
    public static long insertOrUpdate(Realm realm, app.model.Item object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(app.model.Item.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.O0().g(app.model.Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.getId()));
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedIndex, rowIndex, object.isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryIndex, rowIndex, object.isFavorite(), false);
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerNameIndex, rowIndex, false);
        }
        String realmGet$categoryName = object.getCategoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, realmGet$categoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, false);
        }
        String realmGet$sku = object.getSku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, realmGet$sku, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        app.model.Store2 storeObj = object.getStore();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        } else {
            // Clearing the link here is what makes a missing store on the object remove the link
            // from the row; insert leaves the old link in place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }
        String realmGet$contractNumber = object.getContractNumber();
        if (realmGet$contractNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, realmGet$contractNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, false);
        }

        app.model.Customer customerObj = object.getCategory();
        if (customerObj != null) {
            Long cachediscountsContract = cache.get(customerObj);
            if (cachediscountsContract == null) {
                cachediscountsContract = DistCenterContractProxy.insertOrUpdate(realm, customerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex, cachediscountsContract, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with its null-writing rules, combined with insertList's
     * skipping of cached objects and live proxies from this realm path.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(app.model.Item.class);
        long tableNativePtr = table.getNativePtr();
        StoreDCEntityColumnInfo columnInfo = (StoreDCEntityColumnInfo) realm.O0().g(app.model.Item.class);
        long pkColumnIndex = columnInfo.idIndex;
        app.model.Item object = null;
        while (objects.hasNext()) {
            object = (app.model.Item) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                object.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.directOrderSubmissionSupportedIndex, rowIndex, object.isActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPrimaryIndex, rowIndex, object.isFavorite(), false);
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerIdIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerIdIndex, rowIndex, false);
                }
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNameIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerNameIndex, rowIndex, false);
                }
                String realmGet$categoryName = object.getCategoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, realmGet$categoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerIdIndex, rowIndex, false);
                }
                String realmGet$sku = object.getSku();
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, realmGet$sku, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverCustomerNameIndex, rowIndex, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                app.model.Store2 storeObj = object.getStore();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        cachestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
                }
                String realmGet$contractNumber = object.getContractNumber();
                if (realmGet$contractNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, realmGet$contractNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contractNumberIndex, rowIndex, false);
                }

                app.model.Customer customerObj = object.getCategory();
                if (customerObj != null) {
                    Long cachediscountsContract = cache.get(customerObj);
                    if (cachediscountsContract == null) {
                        cachediscountsContract = DistCenterContractProxy.insertOrUpdate(realm, customerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex, cachediscountsContract, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.discountsContractIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a proxy over row: the context is filled with the realm, the row and the column info
     * registered for app.model.Item, the constructor's O3 call copies that into the new proxy, and
     * a() is called once construction returns.
     */
    static StoreDCEntityRealmProxy newProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(app.model.Item.class), false, Collections.<String>emptyList());
        StoreDCEntityRealmProxy obj = new StoreDCEntityRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with newObject's values and returns realmObject, the
     * proxy on that row, not newObject. Every column, id included, is added to one builder; the id
     * added is the one copyOrUpdate used to find the row, so it is unchanged. The nested
     * copyOrUpdate calls get update as true whatever the top-level caller asked for.
     */
    static app.model.Item update(Realm realm, StoreDCEntityColumnInfo columnInfo, app.model.Item realmObject, app.model.Item newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(app.model.Item.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.c(columnInfo.directOrderSubmissionSupportedIndex, newObject.isActive());
        builder.c(columnInfo.isPrimaryIndex, newObject.isFavorite());
        builder.U(columnInfo.customerIdIndex, newObject.getTitle());
        builder.U(columnInfo.customerNameIndex, newObject.getDescription());
        builder.U(columnInfo.serverCustomerIdIndex, newObject.getCategoryName());
        builder.U(columnInfo.serverCustomerNameIndex, newObject.getSku());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());

        app.model.Store2 storeObj = newObject.getStore();
        if (storeObj == null) {
            // Unlike the string columns, each link has separate builder calls for the null case
            // (H) and the linked case (K).
            builder.H(columnInfo.storeIndex);
        } else {
            app.model.Store2 cachestore = (app.model.Store2) cache.get(storeObj);
            if (cachestore != null) {
                builder.K(columnInfo.storeIndex, cachestore);
            } else {
                builder.K(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.O0().g(app.model.Store2.class), storeObj, true, cache, flags));
            }
        }
        builder.U(columnInfo.contractNumberIndex, newObject.getContractNumber());

        app.model.Customer customerObj = newObject.getCategory();
        if (customerObj == null) {
            builder.H(columnInfo.discountsContractIndex);
        } else {
            app.model.Customer cachediscountsContract = (app.model.Customer) cache.get(customerObj);
            if (cachediscountsContract != null) {
                builder.K(columnInfo.discountsContractIndex, cachediscountsContract);
            } else {
                builder.K(columnInfo.discountsContractIndex, DistCenterContractProxy.copyOrUpdate(realm, (DistCenterContractProxy.DistCenterContractColumnInfo) realm.O0().g(app.model.Customer.class), customerObj, true, cache, flags));
            }
        }

        // f0() is called once, after every column including both links has been given to the
        // builder.
        builder.f0();
        return realmObject;
    }

    /**
     * Reads the isPrimary column, the one setPrimary writes.
     */
    @Override
    public boolean isFavorite() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.isPrimaryIndex);
    }

    /**
     * Setter pattern shared by every setter here: when proxyState.h() is false the value is
     * written straight to the row after C(); when h() is true, the write happens only if c() is
     * also true, and then goes through the row's table with the row's W() and a final true. When
     * h() is true and c() is false the call does nothing.
     */
    @Override
    public void setPrimary(boolean value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            proxyState.f().A(columnInfo.isPrimaryIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            row.d().J(columnInfo.isPrimaryIndex, row.W(), value, true);
        }
    }

    /**
     * Reads serverCustomerId, the column setServerCustomerId writes and the writers fill from
     * getCategoryName().
     */
    @Override
    public String getCategoryName() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.serverCustomerIdIndex);
    }

    /**
     * A null value takes a separate call, o on the row or O on its table, instead of the string
     * writers a and P.
     */
    @Override
    public void setServerCustomerId(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.serverCustomerIdIndex);
            } else {
                proxyState.f().a(columnInfo.serverCustomerIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.serverCustomerIdIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.serverCustomerIdIndex, row.W(), value, true);
            }
        }
    }

    /**
     * Reads directOrderSubmissionSupported, the column setDirectOrderSubmissionSupported writes.
     */
    @Override
    public boolean isActive() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.directOrderSubmissionSupportedIndex);
    }

    @Override
    public void setDirectOrderSubmissionSupported(boolean value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            proxyState.f().A(columnInfo.directOrderSubmissionSupportedIndex, value);
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            row.d().J(columnInfo.directOrderSubmissionSupportedIndex, row.W(), value, true);
        }
    }

    /**
     * The realm is cast to Realm before any branch, so this setter needs the proxy's realm to be a
     * Realm even when value is null. In the direct branch the value must already be a
     * RealmObjectProxy, since its row's W() is read through a cast after proxyState.b(value). In
     * the other branch, "store" listed in proxyState.d() makes the call return at once, and an
     * unmanaged value is passed through realm.z1 and the result linked instead.
     */
    @Override
    public void setStore(app.model.Store2 value) {
        Realm realm = (Realm) proxyState.e();
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.storeIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().f(columnInfo.storeIndex, ((RealmObjectProxy) value).e2().f().W());
        } else if (proxyState.c()) {
            if (proxyState.d().contains("store")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (app.model.Store2) realm.z1(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.storeIndex);
            } else {
                proxyState.b(value);
                row.d().M(columnInfo.storeIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        }
    }

    /**
     * Writes customerId, the column getTitle reads.
     */
    @Override
    public void setCustomerId(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.customerIdIndex);
            } else {
                proxyState.f().a(columnInfo.customerIdIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.customerIdIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.customerIdIndex, row.W(), value, true);
            }
        }
    }

    /**
     * Reads contractNumber; no setter for this column appears among this class's overrides.
     */
    @Override
    public String getContractNumber() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.contractNumberIndex);
    }

    /**
     * Writes serverCustomerName, the column getSku reads.
     */
    @Override
    public void setServerCustomerName(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.serverCustomerNameIndex);
            } else {
                proxyState.f().a(columnInfo.serverCustomerNameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.serverCustomerNameIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.serverCustomerNameIndex, row.W(), value, true);
            }
        }
    }

    /**
     * Reads customerId, filled by copy and insert from getTitle() and written by setCustomerId.
     */
    @Override
    public String getTitle() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.customerIdIndex);
    }

    /**
     * Reads serverCustomerName, written by setServerCustomerName.
     */
    @Override
    public String getSku() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.serverCustomerNameIndex);
    }

    /**
     * Reads customerName, written by setCustomerName.
     */
    @Override
    public String getDescription() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.customerNameIndex);
    }

    /**
     * Returns null when Q reports true for the link column; otherwise the realm's m0 is asked for
     * an app.model.Store2 at the value t returns for that column.
     */
    @Override
    public app.model.Store2 getStore() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.storeIndex)) {
            return null;
        }
        return (app.model.Store2) proxyState.e().m0(app.model.Store2.class, proxyState.f().t(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Reads name, the column realmSet$name writes.
     */
    @Override
    public String realmGet$name() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.nameIndex);
    }

    /**
     * Writes key, the column realmGet$key reads.
     */
    @Override
    public void realmSet$key(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.keyIndex);
            } else {
                proxyState.f().a(columnInfo.keyIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.keyIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.keyIndex, row.W(), value, true);
            }
        }
    }

    @Override
    public void realmSet$name(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.nameIndex);
            } else {
                proxyState.f().a(columnInfo.nameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.nameIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.nameIndex, row.W(), value, true);
            }
        }
    }

    /**
     * Writes customerName, the column getDescription reads.
     */
    @Override
    public void setCustomerName(java.lang.String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.customerNameIndex);
            } else {
                proxyState.f().a(columnInfo.customerNameIndex, value);
            }
        } else if (proxyState.c()) {
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.customerNameIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.customerNameIndex, row.W(), value, true);
            }
        }
    }

    /**
     * Follows the discountsContract link the same way getStore follows store, producing an
     * app.model.Customer or null.
     */
    @Override
    public app.model.Customer getCategory() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.discountsContractIndex)) {
            return null;
        }
        return (app.model.Customer) proxyState.e().m0(app.model.Customer.class, proxyState.f().t(columnInfo.discountsContractIndex), false, Collections.<String>emptyList());
    }

    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.keyIndex);
    }

    /**
     * Same branches and casts as setStore, for the discountsContract column and the
     * "discountsContract" entry in proxyState.d().
     */
    @Override
    public void setDiscountsContract(app.model.Customer value) {
        Realm realm = (Realm) proxyState.e();
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.discountsContractIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().f(columnInfo.discountsContractIndex, ((RealmObjectProxy) value).e2().f().W());
        } else if (proxyState.c()) {
            if (proxyState.d().contains("discountsContract")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (app.model.Customer) realm.z1(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.discountsContractIndex);
            } else {
                proxyState.b(value);
                row.d().M(columnInfo.discountsContractIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        }
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, before any getter runs. Otherwise
     * each column prints as {name:value} in schema order, using the schema column names rather
     * than the accessor names; null strings print as null, and the two links print only the target
     * class name or null, so the output never walks into linked objects. Example start:
     * StoreDCEntity = proxy[{id:7},{directOrderSubmissionSupported:true},... Non-null strings are
     * read twice, once for the check and once to append.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreDCEntity = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{directOrderSubmissionSupported:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrimary:");
        stringBuilder.append(isFavorite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerName:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverCustomerId:");
        stringBuilder.append(getCategoryName() != null ? getCategoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverCustomerName:");
        stringBuilder.append(getSku() != null ? getSku() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        stringBuilder.append(getStore() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contractNumber:");
        stringBuilder.append(getContractNumber() != null ? getContractNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountsContract:");
        stringBuilder.append(getCategory() != null ? "DistCenterContract" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
