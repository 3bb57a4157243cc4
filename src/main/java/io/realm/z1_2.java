/*
 * Backs Category2 objects with rows of the "StoreConfiguration" table, which holds an integer id
 * and two object links, store and configuration. Instance getters and setters read and write the
 * row that O3 binds from the thread-local object context. The static helpers build the expected
 * schema and column keys, then copy or insert plain objects. The copy path (copyOrUpdate, copy,
 * updateEntity) stores source-to-proxy entries in a shared cache map. The insert path stores
 * source-to-row-key entries in its cache. Linked Store2 and Report objects are handed on to H1_2
 * and F0_2 with the same cache.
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

import app.model.Category2;
import app.model.Report;
import app.model.Store2;

public class z1_2 extends Category2
    implements RealmObjectProxy, Category2RealmProxyInterface {

    /**
     * Column keys for id, store and configuration, each looked up by name in the
     * "StoreConfiguration" schema. Every getter, setter and insert helper below reaches the row's
     * cells through these keys, not through fixed positions.
     */
    static final class StoreConfigurationColumnInfo extends ColumnInfo {
        long idIndex;
        long storeIndex;
        long configurationIndex;

        StoreConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the three columns whose keys are resolved just below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("StoreConfiguration");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.storeIndex = this.a("store", "store", objectSchemaInfo);
            this.configurationIndex = this.a("configuration", "configuration", objectSchemaInfo);
        }

        /**
         * Copies all three keys across. Both arguments are cast to this class, so passing any
         * other ColumnInfo subclass throws ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final StoreConfigurationColumnInfo srcInfo = (StoreConfigurationColumnInfo) src;
            final StoreConfigurationColumnInfo dstInfo = (StoreConfigurationColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.storeIndex = srcInfo.storeIndex;
            dstInfo.configurationIndex = srcInfo.configurationIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until O3 runs. The getters and setters dereference columnInfo and proxyState
     * without a null check, so O3 must have run before any of them is used.
     */
    private StoreConfigurationColumnInfo columnInfo;
    private ProxyState proxyState;

    z1_2() {
        proxyState.n();
    }

    /**
     * Fills columnInfo and proxyState from whatever the thread-local object context holds at call
     * time. The early return means a second call keeps the first binding instead of replacing it.
     */
    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (StoreConfigurationColumnInfo)context.c();
        this.proxyState = new ProxyState(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Reads the id column as a long and narrows it to int. A stored value outside the int range
     * loses its high bits in the cast.
     */
    @Override
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    @Override
    public Store2 getStore() {
        proxyState.e().C();
        // A null link gives null. Otherwise the value read from the store column is passed to the
        // realm, and the result is cast to Store2.
        if (proxyState.f().Q(columnInfo.storeIndex)) {
            return null;
        }
        return (Store2) proxyState.e().m0(Store2.class, proxyState.f().t(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    @Override
    public Report getConfiguration() {
        proxyState.e().C();
        // Same pattern as getStore, but it reads the configuration column and casts the result to
        // Report.
        if (proxyState.f().Q(columnInfo.configurationIndex)) {
            return null;
        }
        return (Report) proxyState.e().m0(Report.class, proxyState.f().t(columnInfo.configurationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Returns the shared proxy state, or null if O3 has not run yet. Every static helper reaches a
     * proxy's realm and row through this method.
     */
    @Override
    public ProxyState e2() {
        return proxyState;
    }

    @Override
    public void realmSet$configuration(Report value) {
        Realm realm = (Realm) proxyState.e();
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.configurationIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().f(columnInfo.configurationIndex, ((RealmObjectProxy) value).e2().f().W());
        } else if (proxyState.c() && !proxyState.d().contains("configuration")) {
            Report rx_ConfigurationEntity = value;
            if (value != null && !RealmObject.isManaged(value)) {
                rx_ConfigurationEntity = (Report) realm.z1(value);
            }

            Row row = proxyState.f();
            if (rx_ConfigurationEntity == null) {
                row.M(columnInfo.configurationIndex);
            } else {
                proxyState.b(rx_ConfigurationEntity);
                // Writes the link through this row's table, using this row's key and the target
                // row's key.
                row.d().M(columnInfo.configurationIndex, row.W(), ((RealmObjectProxy) rx_ConfigurationEntity).e2().f().W(), true);
            }
        }
    }

    @Override
    public void realmSet$store(Store2 value) {
        Realm realm = (Realm) proxyState.e();
        if (!proxyState.h()) {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.storeIndex);
                return;
            }
            proxyState.b(value);
            proxyState.f().f(columnInfo.storeIndex, ((RealmObjectProxy) value).e2().f().W());
        } else if (proxyState.c() && !proxyState.d().contains("store")) {
            Store2 rx_Store = value;
            if (value != null && !RealmObject.isManaged(value)) {
                rx_Store = (Store2) realm.z1(value);
            }

            Row row = proxyState.f();
            if (rx_Store == null) {
                row.M(columnInfo.storeIndex);
            } else {
                proxyState.b(rx_Store);
                row.d().M(columnInfo.storeIndex, row.W(), ((RealmObjectProxy) rx_Store).e2().f().W(), true);
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info on every call, resolving the three columns by name in the given
     * schema.
     */
    public static StoreConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreConfigurationColumnInfo(schemaInfo);
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreConfiguration = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("store:");
        stringBuilder.append((getStore() != null) ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("configuration:");
        stringBuilder.append((getConfiguration() != null) ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is created for the three properties added below. These are an INTEGER id and
        // two OBJECT links whose targets are named "Store" and "ConfigurationEntity".
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS,"StoreConfiguration", false, 3, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.a(NO_ALIAS, "store", RealmFieldType.OBJECT, "Store");
        builder.a(NO_ALIAS, "configuration", RealmFieldType.OBJECT, "ConfigurationEntity");
        return builder.c();
    }

    @SuppressWarnings("all")
    public static Category2 copyOrUpdate(Realm realm, StoreConfigurationColumnInfo columnInfo, Category2 object, boolean update, Map cache, Set imports) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.e2().e() != null) {
                final BaseRealm otherRealm = realmObjectProxy.e2().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Category2) cachedRealmObject;
        }

        Category2 realmObject = null;
        boolean canUpdate = update;
        // With update set, the id is looked up as a primary key. Example: for id 5, if no row
        // matches, h returns -1, canUpdate becomes false, and copy creates a new row. If a row
        // matches, a proxy is bound to it and then overwritten by updateEntity.
        if (canUpdate) {
            Table table = realm.s2(Category2.class);
            long pkColumnInfoKey = columnInfo.idIndex;
            long rowIndex = table.h(pkColumnInfoKey, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is constructed while the object context carries this realm, row
                    // and column info. The finally block calls a() even if construction throws.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new z1_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? updateEntity(realm, columnInfo, realmObject, object, cache, imports) : copy(realm, columnInfo, object, update, cache, imports);
    }

    @SuppressWarnings("cast")
    public static Category2 copy(Realm realm, StoreConfigurationColumnInfo columnInfo, Category2 newObject, boolean update, Map cache, Set imports) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Category2) realmObjectProxy;
        }

        Table table = realm.s2(Category2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, imports);
        builder.r(columnInfo.idIndex, newObject.getId());

        z1_2 realmObjectCopy = newProxyInstance(realm, builder.X());
        // The new proxy is cached before any link is followed. A chain of links that leads back to
        // newObject therefore reuses this proxy instead of copying it again without end.
        cache.put(newObject, realmObjectCopy);

        // A null link is set to null. A cached target is reused. Any other target is copied by
        // H1_2.D8 with the same update flag, cache and imports.
        Store2 storeObj = newObject.getStore();
        if (storeObj == null) {
            realmObjectCopy.realmSet$store(null);
        } else {
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                H1_2.a_2 storeColumnInfo2 = (H1_2.a_2) realm.O0().g(Store2.class);
                realmObjectCopy.realmSet$store(H1_2.D8(realm, storeColumnInfo2, storeObj, update, cache, imports));
            }
        }

        // Same three cases as store: a null link, a cached Report, or a copy made by F0_2.M5.
        Report configurationEntityObj = newObject.getConfiguration();
        if (configurationEntityObj == null) {
            realmObjectCopy.realmSet$configuration(null);
        } else {
            Report cacheconfiguration = (Report) cache.get(configurationEntityObj);
            if (cacheconfiguration != null) {
                realmObjectCopy.realmSet$configuration(cacheconfiguration);
            } else {
                F0_2.a_2 configurationEntityColumnInfo2 = (F0_2.a_2) realm.O0().g(Report.class);
                realmObjectCopy.realmSet$configuration(F0_2.M5(realm, configurationEntityColumnInfo2, configurationEntityObj, update, cache, imports));
            }
        }
        return realmObjectCopy;
    }

    public static long insert(Realm realm, Category2 object, Map cache) {
        // Writes straight to the native table and returns the row key, not a proxy. An object
        // already managed at this realm's path just returns its existing row key, and nothing is
        // written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Category2.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.O0().g(Category2.class);
        long pkColumnKey = columnInfo.idIndex;
        Object primaryKeyValue = (Object)object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        // nativeFindFirstInt returns -1 when no row has this id, and in that case a row is created
        // with it. When a row is found, Table.R is called with the boxed id.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // In this path the cache maps each object to a Long row key, unlike copy, which stores
        // proxies. Casting one kind of entry to the other throws ClassCastException. The entry is
        // made before the links are followed, so a link back to this object reuses the key.
        cache.put(object, rowIndex);
        // A null link is skipped here, so nativeSetLink is not called for it. insertOrUpdate
        // instead clears a null link.
        Store2 storeObj = object.getStore();
        if (storeObj != null) {
            // A linked object not yet in the cache is inserted by H1_2.H8, which returns the key
            // the link is set to.
            Long cachestore = (Long) cache.get(storeObj);
            if (cachestore == null) {
                cachestore = H1_2.H8(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        }
        // Same steps as store, with F0_2.Q5 inserting a Report that is not yet cached.
        Report configurationObj = object.getConfiguration();
        if (configurationObj != null) {
            Long cacheconfiguration = (Long) cache.get(configurationObj);
            if (cacheconfiguration == null) {
                cacheconfiguration = F0_2.Q5(realm, configurationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
        }
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator objects, Map cache) {
        // Looks up the table and column keys once for the whole iterator. An empty iterator writes
        // nothing.
        Table table = realm.s2(Category2.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.O0().g(Category2.class);
        long pkColumnKey = columnInfo.idIndex;
        Category2 object = null;
        while (objects.hasNext()) {
            object = (Category2) objects.next();
            // Any object already in the cache is skipped. An object that appears twice in the
            // iterator, or was already reached through a link, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An object already managed at this path only records its row key, so links from
                // later objects can find it.
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            Object primaryKeyValue = (Object)object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Store2 storeObj = object.getStore();
            if (storeObj != null) {
                Long cachestore = (Long) cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = H1_2.H8(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
            }
            Report configurationObj = object.getConfiguration();
            if (configurationObj != null) {
                Long cacheconfiguration = (Long) cache.get(configurationObj);
                if (cacheconfiguration == null) {
                    cacheconfiguration = F0_2.Q5(realm, configurationObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Category2 object, Map cache) {
        // Follows insert, but reuses an existing row with the same id instead of passing the key
        // to Table.R. Each link column always ends up matching the object, because a non-null link
        // is set and a null link is cleared.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Category2.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.O0().g(Category2.class);
        long pkColumnKey = columnInfo.idIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
        }
        cache.put(object, rowIndex);
        Store2 storeObj = object.getStore();
        if (storeObj != null) {
            Long cachestore = (Long) cache.get(storeObj);
            if (cachestore == null) {
                // Unlike insert, nested Store2 objects go through H1_2.J8 rather than H1_2.H8.
                cachestore = H1_2.J8(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
        } else {
            long colIndex = columnInfo.storeIndex;
            long keyIndex = rowIndex;
            Table.nativeNullifyLink(tableNativePtr, colIndex, keyIndex);
        }
        Report configurationObj = object.getConfiguration();
        if (configurationObj != null) {
            Long cacheconfiguration = (Long) cache.get(configurationObj);
            if (cacheconfiguration == null) {
                // Nested Report objects go through F0_2.S5 rather than insert's F0_2.Q5.
                cacheconfiguration = F0_2.S5(realm, configurationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
        } else {
            long colIndex = columnInfo.configurationIndex;
            long keyIndex = rowIndex;
            Table.nativeNullifyLink(tableNativePtr, colIndex, keyIndex);
        }
        return rowIndex;
    }

    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        // The list form of insertOrUpdate. It skips cached and same-path objects as insertList
        // does, and it sets or clears both links for each object.
        Table table = realm.s2(Category2.class);
        long tableNativePtr = table.getNativePtr();
        StoreConfigurationColumnInfo columnInfo = (StoreConfigurationColumnInfo) realm.O0().g(Category2.class);
        long pkColumnKey = columnInfo.idIndex;
        Category2 object = null;
        while (objects.hasNext()) {
            object = (Category2) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getId());
            }
            cache.put(object, rowIndex);
            Store2 storeObj = object.getStore();
            if (storeObj != null) {
                Long cachestore = (Long) cache.get(storeObj);
                if (cachestore == null) {
                    cachestore = H1_2.J8(realm, storeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cachestore, false);
            } else {
                long colIndex = columnInfo.storeIndex;
                long keyIndex = rowIndex;
                Table.nativeNullifyLink(tableNativePtr, colIndex, keyIndex);
            }
            Report configurationObj = object.getConfiguration();
            if (configurationObj != null) {
                Long cacheconfiguration = (Long) cache.get(configurationObj);
                if (cacheconfiguration == null) {
                    cacheconfiguration = F0_2.S5(realm, configurationObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.configurationIndex, rowIndex, cacheconfiguration, false);
            } else {
                long colIndex = columnInfo.configurationIndex;
                long keyIndex = rowIndex;
                Table.nativeNullifyLink(tableNativePtr, colIndex, keyIndex);
            }
        }
    }

    static z1_2 newProxyInstance(BaseRealm realm, Row row) {
        // The proxy is constructed between objectContext.g and objectContext.a. Its O3 reads the
        // column info that realm.O0() returns for Category2.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Category2.class), false, Collections.<String> emptyList());
        z1_2 obj = new z1_2();
        objectContext.a();
        return obj;
    }

    @SuppressWarnings("cast")
    public static Category2 updateEntity(Realm realm, StoreConfigurationColumnInfo columnInfo, Category2 realmObject, Category2 newObject, Map cache, Set imports) {
        Table table = realm.s2(Category2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, imports);
        builder.r(columnInfo.idIndex, newObject.getId());
        Store2 storeObj = newObject.getStore();
        if (storeObj == null) {
            builder.H(columnInfo.storeIndex);
        } else {
            // A cached target is staged as it is. Otherwise H1_2.D8 produces the value that is
            // staged.
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                builder.K(columnInfo.storeIndex, cachestore);
            } else {
                H1_2.a_2 storeColumnInfo3 = (H1_2.a_2) realm.O0().g(Store2.class);
                builder.K(columnInfo.storeIndex, H1_2.D8(realm, storeColumnInfo3, storeObj, true, cache, imports));
            }
        }
        Report configurationEntityObj = newObject.getConfiguration();
        if (configurationEntityObj == null) {
            builder.H(columnInfo.configurationIndex);
        } else {
            // Same choice for configuration: a cached Report is staged as it is, otherwise F0_2.M5
            // produces it.
            Report cacheconfiguration = (Report) cache.get(configurationEntityObj);
            if (cacheconfiguration != null) {
                builder.K(columnInfo.configurationIndex, cacheconfiguration);
            } else {
                F0_2.a_2 configurationColumnInfo3 = (F0_2.a_2) realm.O0().g(Report.class);
                builder.K(columnInfo.configurationIndex, F0_2.M5(realm, configurationColumnInfo3, configurationEntityObj, true, cache, imports));
            }
        }
        // Runs once, after all three columns are staged. The method then returns realmObject, the
        // proxy that copyOrUpdate bound to the matching row, and not a new object.
        builder.f0();
        return realmObject;
    }
}
