/*
 * Proxy that maps a ContractLine model onto rows of the DiscountLevel table, with the nested a_2
 * holding the key of each of its eight columns. Each getter and setter finds its column through
 * proxyColumnInfo and works on the row held by proxyState; O3 sets both fields from the
 * thread-local BaseRealm.objectContext. The static methods turn plain objects into rows.
 * copyOrUpdate and copy go through OsObjectBuilder and return proxies made by newProxyInstance,
 * while insert, insertList, insertOrUpdate and insertOrUpdateList write columns through Table
 * native calls and return or record row keys. All of them pass along a cache map from source
 * objects to results, and they check it before handing the linked owner to N0_2.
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

import app.model.ContractLine;
import app.model.Customer;

public class L0_2 extends ContractLine implements RealmObjectProxy, ContractLineRealmProxyInterface {

    // Column keys of the DiscountLevel table.
    static final class a_2 extends ColumnInfo {
        /**
         * Each index field holds the key that addColumnDetails returned for the column of the same
         * name. Accessors and static writers reach columns only through these fields, so they must
         * line up with the properties declared in createExpectedObjectSchemaInfo.
         */
        long idIndex;
        long isMaximumIndex;
        long minimumCaseCountIndex;
        long maximumCaseCountIndex;
        long priorityIndex;
        long orderingFrequencyIndex;
        long discountPerCaseIndex;
        long contractIndex;

        /**
         * Passes 8 to super, matching the eight columns looked up below. It fetches
         * DiscountLevel's schema through schemaInfo.b before asking addColumnDetails for each key,
         * giving the same column name as both of the first two arguments.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DiscountLevel");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.isMaximumIndex = addColumnDetails("isMaximum", "isMaximum", objectSchemaInfo);
            this.minimumCaseCountIndex = addColumnDetails("minimumCaseCount", "minimumCaseCount", objectSchemaInfo);
            this.maximumCaseCountIndex = addColumnDetails("maximumCaseCount", "maximumCaseCount", objectSchemaInfo);
            this.priorityIndex = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.orderingFrequencyIndex = addColumnDetails("orderingFrequency", "orderingFrequency", objectSchemaInfo);
            this.discountPerCaseIndex = addColumnDetails("discountPerCase", "discountPerCase", objectSchemaInfo);
            this.contractIndex = addColumnDetails("contract", "contract", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast to a_2, so a ColumnInfo of any other type fails with
            // ClassCastException before any key is copied; afterwards dst holds all eight of src's
            // keys.
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.idIndex = src2.idIndex;
            dst2.isMaximumIndex = src2.isMaximumIndex;
            dst2.minimumCaseCountIndex = src2.minimumCaseCountIndex;
            dst2.maximumCaseCountIndex = src2.maximumCaseCountIndex;
            dst2.priorityIndex = src2.priorityIndex;
            dst2.orderingFrequencyIndex = src2.orderingFrequencyIndex;
            dst2.discountPerCaseIndex = src2.discountPerCaseIndex;
            dst2.contractIndex = src2.contractIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until O3 runs. Every accessor, hashCode and equals dereferences
     * proxyState, so all of them need O3 to have run first.
     */
    private a_2 proxyColumnInfo;
    private ProxyState<ContractLine> proxyState;

    L0_2() {
        proxyState.n();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void O3() {
        // The early return keeps a proxy bound once, so a second call does not rebind it to
        // whatever context is current at that moment.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's c() value is cast to a_2, so the context must carry this class's column
        // info. newProxyInstance and copyOrUpdate hand g(...) such column info before constructing
        // a proxy.
        this.proxyColumnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<ContractLine>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // Like every getter here, e().C() runs before the read; the G result for idIndex is then
        // cast to int.
        proxyState.e().C();
        return (int) proxyState.f().G(proxyColumnInfo.idIndex);
    }

    @Override
    public void setActive(boolean value) {
        // Setters share one shape. When proxyState.h() holds, the write is skipped if c() is
        // false, and otherwise it goes through the row's d() with the row key W() and a trailing
        // true. When h() does not hold, e().C() runs first and the value is written on the row
        // directly. setActive stores into the isMaximum column.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().J(proxyColumnInfo.isMaximumIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().A(proxyColumnInfo.isMaximumIndex, value);
    }

    @Override
    public boolean isValid() {
        // Reads the isMaximum column, the same column setActive writes; toString prints this value
        // under the isMaximum label.
        proxyState.e().C();
        return (boolean) proxyState.f().F(proxyColumnInfo.isMaximumIndex);
    }

    @Override
    public void setRate(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().L(proxyColumnInfo.minimumCaseCountIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().U(proxyColumnInfo.minimumCaseCountIndex, value);
    }

    @Override
    public double getRating() {
        proxyState.e().C();
        return (double) proxyState.f().q(proxyColumnInfo.minimumCaseCountIndex);
    }

    @Override
    public void setValue(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().L(proxyColumnInfo.maximumCaseCountIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().U(proxyColumnInfo.maximumCaseCountIndex, value);
    }

    @Override
    public double getScore() {
        proxyState.e().C();
        return (double) proxyState.f().q(proxyColumnInfo.maximumCaseCountIndex);
    }

    @Override
    public void setCount(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().N(proxyColumnInfo.priorityIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().g(proxyColumnInfo.priorityIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.e().C();
        return (int) proxyState.f().G(proxyColumnInfo.priorityIndex);
    }

    @Override
    public void setScale(Double value) {
        // orderingFrequency is the only nullable column, so on each branch null takes its own
        // call: O or o is used instead of the numeric write.
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(proxyColumnInfo.orderingFrequencyIndex, row.W(), true);
            } else {
                row.d().L(proxyColumnInfo.orderingFrequencyIndex, row.W(), value, true);
            }
            return;
        }
        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(proxyColumnInfo.orderingFrequencyIndex);
        } else {
            proxyState.f().U(proxyColumnInfo.orderingFrequencyIndex, value);
        }
    }

    @Override
    public Double getPrice() {
        proxyState.e().C();
        // Returns null when h reports on the orderingFrequency cell; only otherwise is the double
        // read through q and boxed.
        if (proxyState.f().h(proxyColumnInfo.orderingFrequencyIndex)) {
            return null;
        }
        return (double) proxyState.f().q(proxyColumnInfo.orderingFrequencyIndex);
    }

    @Override
    public void setWeight(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().L(proxyColumnInfo.discountPerCaseIndex, row.W(), value, true);
            return;
        }
        proxyState.e().C();
        proxyState.f().U(proxyColumnInfo.discountPerCaseIndex, value);
    }

    @Override
    public double getWeight() {
        proxyState.e().C();
        return (double) proxyState.f().q(proxyColumnInfo.discountPerCaseIndex);
    }

    @Override
    public Customer getOwner() {
        proxyState.e().C();
        // When Q reports on the contract link, null is returned without building an object.
        // Otherwise m0 is asked for a Customer at the row key from t, with false and an empty list
        // as its last arguments.
        if (proxyState.f().Q(proxyColumnInfo.contractIndex)) {
            return null;
        }
         return (Customer) proxyState.e().m0(Customer.class, proxyState.f().t(proxyColumnInfo.contractIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setContract(Customer value) {
        // The cast to Realm runs before any branch, so a proxy whose realm is another BaseRealm
        // subtype fails with ClassCastException even when value is null.
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // On the h() branch the link is left untouched when d() lists "contract". An unmanaged
            // Customer is passed through realm.z1 first, because the link write below casts value
            // to RealmObjectProxy.
            if (proxyState.d().contains("contract")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Customer) realm.z1(value);
            }

            Row row = proxyState.f();
            if (value == null) {
                // Null clears the link with M on the row itself rather than through d().
                row.M(proxyColumnInfo.contractIndex);
            } else {
                // b(value) runs before the link write on both branches, and the key written is the
                // target proxy's own row W().
                proxyState.b(value);
                row.d().M(proxyColumnInfo.contractIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
            return;
        }
        // The direct branch does no conversion, so value must already be a RealmObjectProxy; a
        // plain Customer fails the cast on the last line.
        proxyState.e().C();
        if (value == null) {
            proxyState.f().M(proxyColumnInfo.contractIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().f(proxyColumnInfo.contractIndex, ((RealmObjectProxy) value).e2().f().W());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 matches the eight properties added below. id is the only property whose first flag
        // is true, and it is the column the insert methods search with nativeFindFirstInt and pass
        // to createRowWithPrimaryKey. orderingFrequency is the only one whose last flag is false,
        // in line with its Double getter and setter.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DiscountLevel", false, 8, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "isMaximum", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "minimumCaseCount", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "maximumCaseCount", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "priority", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "orderingFrequency", RealmFieldType.DOUBLE, false, false, false);
        builder.b(NO_ALIAS, "discountPerCase", RealmFieldType.DOUBLE, false, false, true);
        // contract is declared through a rather than b, with DistCenterContract named as its
        // target.
        builder.a(NO_ALIAS, "contract", RealmFieldType.OBJECT, "DistCenterContract");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    public static ContractLine copyOrUpdate(Realm realm, a_2 columnInfo, ContractLine object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy whose realm has the same path is returned as is, with no copy. A proxy
        // whose realm's b differs from this realm's b raises IllegalArgumentException. Frozen
        // objects and proxies with no realm skip this check and go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState otherState = proxy.e2();
            if ((otherState).e() != null) {
                final BaseRealm otherRealm = otherState.e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this pass returns its earlier result, so an object
        // reached twice through links maps to one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContractLine) cachedRealmObject;
        }

        L0_2 realmObjectCopy = null;
        boolean canUpdate = update;
        // With update on, the id decides. When no row holds object.getId(), canUpdate turns false
        // and the object goes to copy, so an update request for a new id inserts a row.
        if (canUpdate) {
            final Table table = realm.s2(ContractLine.class);
            final long rowIndex = table.h(columnInfo.idIndex, object.getId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the matched row is built while the context carries that row
                    // and columnInfo. The finally block runs a() even when construction throws, so
                    // every g call is paired with an a call.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new L0_2();
                    // Cached before update runs, so a later lookup of object in the same cache
                    // during this pass returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (canUpdate) {
            // update rewrites every column of the found row from object and returns
            // realmObjectCopy itself.
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static ContractLine copy(Realm realm, a_2 columnInfo, ContractLine newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContractLine) cachedRealmObject;
        }

        // All seven scalar columns, id included, go into one OsObjectBuilder. The link is set
        // afterwards through setContract on the new proxy, because the row must exist first.
        final Table table = realm.s2(ContractLine.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.c(columnInfo.isMaximumIndex, newObject.isValid());
        builder.q(columnInfo.minimumCaseCountIndex, newObject.getRating());
        builder.q(columnInfo.maximumCaseCountIndex, newObject.getScore());
        builder.r(columnInfo.priorityIndex, newObject.getCount());
        builder.q(columnInfo.orderingFrequencyIndex, newObject.getPrice());
        builder.q(columnInfo.discountPerCaseIndex, newObject.getWeight());

        L0_2 realmObjectCopy = newProxyInstance(realm, builder.X());
        // The proxy enters the cache before the owner is handled. A lookup of newObject while the
        // owner is copied therefore returns this proxy instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        Customer owner = newObject.getOwner();
        // A cached owner is linked directly. Otherwise N0_2.copyOrUpdate receives the same update
        // flag, cache and flags, with Customer's column info cast to N0_2.a_2.
        if (owner == null) {
            realmObjectCopy.setContract(null);
        } else {
            Customer cacheowner = (Customer) cache.get(owner);
            if (cacheowner != null) {
                realmObjectCopy.setContract(cacheowner);
            } else {
                realmObjectCopy.setContract(N0_2.copyOrUpdate(realm, (N0_2.a_2) realm.O0().g(Customer.class), owner, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ContractLine object, Map<RealmModel,Long> cache) {
        // For a live proxy of a realm with the same path, its existing row key is returned with no
        // write and no cache entry.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState otherState = proxy.e2();
            if ((otherState).e() != null && otherState.e().getPath().equals(realm.getPath())) {
                 return otherState.f().W();
            }
        }

        final Table table = realm.s2(ContractLine.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.O0().g(ContractLine.class);
        final long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = null;
        // Boxing an int always yields an Integer, so primaryKeyValue is never null and the search
        // always runs. For example, id 42 becomes Integer 42 and is searched with
        // nativeFindFirstInt.
        Object primaryKey = ((int) object.getId());
        if (primaryKey instanceof Integer) {
            primaryKeyValue = (Integer) primaryKey;
        }
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((int) object.getId()));
        }
        // No match creates a row keyed by the id; a match passes the id to Table.R instead of
        // writing into the found row through this branch.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // The row key is cached before the owner is resolved, so any later lookup of object in the
        // same cache during the owner insert finds this key.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMaximumIndex, rowIndex, object.isValid(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minimumCaseCountIndex, rowIndex, object.getRating(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.maximumCaseCountIndex, rowIndex, object.getScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, object.getCount(), false);
        // A null orderingFrequency is not written at all, whereas insertOrUpdate writes null
        // explicitly.
        Double orderingFrequency =  object.getPrice();
        if (orderingFrequency != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex, orderingFrequency, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.discountPerCaseIndex, rowIndex, object.getWeight(), false);

        Customer ownerObj = object.getOwner();
        // The owner's row key comes from the cache when present and from N0_2.insert otherwise; a
        // null owner leaves the link unwritten.
        if (ownerObj != null) {
            Long cacheowner = cache.get(ownerObj);
            if (cacheowner == null) {
                cacheowner = N0_2.insert(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contractIndex, rowIndex, cacheowner, false);
        }
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, native pointer and column info are fetched once for the whole iterator, and each
        // element then goes through insert's steps. An element already in the cache is skipped, so
        // a duplicate in the iterator is written once. A live proxy of a same-path realm only
        // records its existing row key.
        Table table = realm.s2(ContractLine.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.O0().g(ContractLine.class);
        final long pkColumnIndex = columnInfo.idIndex;
        ContractLine object = null;
        RealmModel selfManaged;
        while (objects.hasNext()) {
            selfManaged = objects.next();
            if (cache.containsKey(selfManaged)) {
                continue;
            }
            if (selfManaged instanceof RealmObjectProxy && !RealmObject.isFrozen(selfManaged)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) selfManaged;
                final ProxyState otherState = proxy.e2();
                if ((otherState).e() != null && otherState.e().getPath().equals(realm.getPath())) {
                    cache.put(selfManaged, otherState.f().W());
                    continue;
                }
            }
            // The cast requires every remaining element to be a ContractLine; any other RealmModel
            // fails with ClassCastException here.
            object = ((ContractLine) selfManaged);
            Integer primaryKeyValue = null;
            Object primaryKey = ((int) object.getId());
            if (primaryKey instanceof Integer) {
                primaryKeyValue = (Integer) primaryKey;
            }
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((int) object.getId()));
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(selfManaged, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMaximumIndex, rowIndex, object.isValid(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimumCaseCountIndex, rowIndex, object.getRating(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.maximumCaseCountIndex, rowIndex, object.getScore(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex, object.getCount(), false);
            Double orderingFrequency =  object.getPrice();
            if (orderingFrequency != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex, orderingFrequency, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.discountPerCaseIndex, rowIndex, object.getWeight(), false);

            Customer ownerObj = object.getOwner();
            if (ownerObj != null) {
                Long cacheowner = cache.get(ownerObj);
                if (cacheowner == null) {
                    cacheowner = N0_2.insert(realm, ownerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.contractIndex, rowIndex, cacheowner, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, ContractLine object, Map<RealmModel,Long> cache) {
        // Unlike insert, a matching id here reuses the found row and overwrites its columns.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState otherState = proxy.e2();
            if ((otherState).e() != null && otherState.e().getPath().equals(realm.getPath())) {
                return otherState.f().W();
            }
        }
        final Table table = realm.s2(ContractLine.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.O0().g(ContractLine.class);
        final long pkColumnIndex = columnInfo.idIndex;
        // Example: id 7, with a row already holding id 7, keeps that row's key and rewrites its
        // columns; id 8, with no such row, gets a new row from createRowWithPrimaryKey.
        final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((int) object.getId()));
        long rowIndex2 = rowIndex;
        if (rowIndex == Table.NO_MATCH) {
            rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        cache.put(object, rowIndex2);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMaximumIndex, rowIndex2, object.isValid(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.minimumCaseCountIndex, rowIndex2, object.getRating(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.maximumCaseCountIndex, rowIndex2, object.getScore(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex2, object.getCount(), false);
        // A null orderingFrequency is written with nativeSetNull, and further down a null owner
        // with nativeNullifyLink. As a result, an existing row's earlier values in these two
        // columns do not survive a null in object.
        Double orderingFrequency =  object.getPrice();
        if (orderingFrequency != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex2, orderingFrequency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex2, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.discountPerCaseIndex, rowIndex2, object.getWeight(), false);

        Customer ownerObj = object.getOwner();
        if (ownerObj != null) {
            Long cacheowner = cache.get(ownerObj);
            if (cacheowner == null) {
                // Owners go through N0_2.insertOrUpdate here, not N0_2.insert.
                cacheowner = N0_2.insertOrUpdate(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contractIndex, rowIndex2, cacheowner, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contractIndex, rowIndex2);
        }
        return rowIndex2;
    }

    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Applies insertOrUpdate's steps to each element, with the same cache skip and same-path
        // shortcut as insertList; table handles are fetched once before the loop.
        Table table = realm.s2(ContractLine.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.O0().g(ContractLine.class);
        final long pkColumnIndex = columnInfo.idIndex;
        ContractLine object = null;
        RealmModel selfManaged;
        while (objects.hasNext()) {
            selfManaged = objects.next();
            if (cache.containsKey(selfManaged)) {
                continue;
            }
            if (selfManaged instanceof RealmObjectProxy && !RealmObject.isFrozen(selfManaged)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) selfManaged;
                final ProxyState otherState = proxy.e2();
                if ((otherState).e() != null && otherState.e().getPath().equals(realm.getPath())) {
                    cache.put(selfManaged, otherState.f().W());
                    continue;
                }
            }
            object = ((ContractLine) selfManaged);
            final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((int) object.getId()));
            long rowIndex2 = rowIndex;
            if (rowIndex == Table.NO_MATCH) {
                rowIndex2 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(selfManaged, rowIndex2);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMaximumIndex, rowIndex2, object.isValid(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.minimumCaseCountIndex, rowIndex2, object.getRating(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.maximumCaseCountIndex, rowIndex2, object.getScore(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityIndex, rowIndex2, object.getCount(), false);
            Double orderingFrequency =  object.getPrice();
            if (orderingFrequency != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex2, orderingFrequency, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderingFrequencyIndex, rowIndex2, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.discountPerCaseIndex, rowIndex2, object.getWeight(), false);

            Customer ownerObj = object.getOwner();
            if (ownerObj != null) {
                Long cacheowner = cache.get(ownerObj);
                if (cacheowner == null) {
                    cacheowner = N0_2.insertOrUpdate(realm, ownerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.contractIndex, rowIndex2, cacheowner, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.contractIndex, rowIndex2);
            }
        }
    }

    static L0_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // g receives the realm, the row and ContractLine's column info before the constructor
        // runs, and a() is called once the proxy exists.
        objectContext.g(realm, row, realm.O0().g(ContractLine.class), false, Collections.<String>emptyList());
        L0_2 proxy = new L0_2();
        objectContext.a();
        return proxy;
    }

    static ContractLine update(Realm realm, a_2 columnInfo, ContractLine realmObject, ContractLine newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes all seven scalar columns and the link from newObject through one builder. The
        // table comes from realm, and realmObject is returned unchanged as the result.
        final Table table = realm.s2(ContractLine.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.c(columnInfo.isMaximumIndex, newObject.isValid());
        builder.q(columnInfo.minimumCaseCountIndex, newObject.getRating());
        builder.q(columnInfo.maximumCaseCountIndex, newObject.getScore());
        builder.r(columnInfo.priorityIndex, newObject.getCount());
        builder.q(columnInfo.orderingFrequencyIndex, newObject.getPrice());
        builder.q(columnInfo.discountPerCaseIndex, newObject.getWeight());

        Customer owner = newObject.getOwner();
        if (owner == null) {
            // A null owner is passed to H for the contract column, and a cached owner is linked as
            // found. Otherwise N0_2.copyOrUpdate is called with update forced to true, whatever
            // the caller passed.
            builder.H(columnInfo.contractIndex);
        } else {
            Customer cacheowner = (Customer) cache.get(owner);
            if (cacheowner != null) {
                builder.K(columnInfo.contractIndex, cacheowner);
            } else {
                builder.K(columnInfo.contractIndex, N0_2.copyOrUpdate(realm, (N0_2.a_2) realm.O0().g(Customer.class), owner, true, cache, flags));
            }
        }

        builder.f0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns the fixed text before any getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DiscountLevel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMaximum:");
        stringBuilder.append(isValid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minimumCaseCount:");
        stringBuilder.append(getRating());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maximumCaseCount:");
        stringBuilder.append(getScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderingFrequency:");
        // getPrice is called twice, once for the null test and once for the value.
        stringBuilder.append(getPrice() != null ? getPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountPerCase:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contract:");
        // The contract entry prints the fixed text DistCenterContract when an owner exists, never
        // the owner's contents.
        stringBuilder.append(getOwner() != null ? "DistCenterContract" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name from d().t() and row key W(), starting from 17 with
        // multiplier 31. The row key's two 32-bit halves are XORed before the int cast: a key of 5
        // contributes 5, while 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().d().t();
        long rowIndex = proxyState.f().W();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a proxy never equals a plain ContractLine or a proxy
        // of another class.
        if (o == null || getClass() != o.getClass()) return false;

        L0_2 aDiscountLevel = (L0_2)o;

        BaseRealm otherRealm = aDiscountLevel.proxyState.e();

        BaseRealm realm = proxyState.e();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Two null paths count as equal. a1() and the versionID of each realm's e must also agree,
        // so the same row seen through realms at different version IDs is unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.a1() != otherRealm.a1()) {
            return false;
        }
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.f().d().t();
        String otherTableName = aDiscountLevel.proxyState.f().d().t();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality requires equal path, table name and row key, the three inputs of hashCode, so
        // equal proxies always hash alike.
        if (proxyState.f().W() != aDiscountLevel.proxyState.f().W()) return false;

        return true;
    }
}
