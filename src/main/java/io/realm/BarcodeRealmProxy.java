/*
 * Links Message2 objects to the Barcode schema entry and supplies the managed proxy whose getters
 * and setters act on one row. The static copy and insert methods look a row up by the integer id,
 * leave objects already managed by a Realm at the same path in place, and record each object in a
 * caller's cache so that repeated references map to one row. Column keys come from
 * BarcodeColumnInfo. Before building a proxy, copy and copyOrUpdate pass the realm, row and column
 * info to objectContext.g, and O3 reads the context into proxyState.
 */
package io.realm;

import app.model.Message2;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BarcodeRealmProxy extends Message2
        implements RealmObjectProxy, BarcodeInterface {

    /**
     * Built once when the class initialises and returned unchanged by getExpectedObjectSchemaInfo,
     * so every caller shares one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Creates a row for an unmanaged object and returns a proxy on it. A cache hit returns the
     * earlier copy, so an object referenced twice is written once. All six values go to the
     * builder, nulls included. The Row from builder.X is wrapped by copy, and the new proxy is
     * cached under the source object.
     */
    public static Message2 copyToNewRow(Realm realm, BarcodeColumnInfo columnInfo, Message2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Message2) cachedRealmObject;
        }
        Table table = realm.s2(Message2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values go to columns by schema name: getDescription into code, getCode into type,
        // isEnabled into isCustom and getCreatedAt into modifiedDate. The update method writes the
        // same mapping.
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.U(columnInfo.codeIndex, newObject.getDescription());
        builder.U(columnInfo.typeIndex, newObject.getCode());
        builder.c(columnInfo.isCustomIndex, newObject.isEnabled());
        builder.e(columnInfo.modifiedDateIndex, newObject.getCreatedAt());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        BarcodeRealmProxy managedCopy = copy(realm, builder.X());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Returns a managed object for the input. That is the input itself when it already belongs to
     * a Realm with the same path, a cached proxy when one exists, and otherwise either an updated
     * existing row or a new row.
     */
    public static Message2 copyOrUpdate(Realm realm, BarcodeColumnInfo columnInfo, Message2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and fall through to copying, even when they are managed.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                BaseRealm otherRealm = proxy.e2().e();
                // The realms' b fields are compared before the paths, so a mismatch throws before
                // the path test is reached.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Message2) cachedRealmObject;
        }
        BarcodeRealmProxy realmObjectCopy = null;
        boolean canUpdate;
        // An existing row is looked up by id only when update is set. Example: with update true,
        // finding id 7 gives a proxy on that row, and update then overwrites its fields. If id 7
        // is absent the lookup gives -1, canUpdate is false, and a new row is copied instead.
        if (update) {
            Table table = realm.s2(Message2.class);
            long rowIndex = table.h(columnInfo.idIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is constructed while the context holds this realm, row and column
                // info. objectContext.a runs in finally, so it runs even if construction throws.
                // The proxy is cached before update runs.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObjectCopy = new BarcodeRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        // copyToNewRow receives the same cache, so later references to this object resolve to the
        // copy it makes.
        return canUpdate ? update(realm, columnInfo, realmObjectCopy, object, cache, flags)
                : copyToNewRow(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the object straight into the table and returns its row index. An object already
     * managed by a Realm at the same path is not written again, and its current row index is
     * returned.
     */
    public static long insert(Realm realm, Message2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).e2().e() != null
                && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(Message2.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeRealmProxy.BarcodeColumnInfo columnInfo = (BarcodeRealmProxy.BarcodeColumnInfo) realm.O0().g(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        // Looks up the row by the int primary key. A result of -1 means no row exists, so one is
        // created with that key; when a row exists, Table.R is called with the boxed key before
        // the fields are written.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // The row is cached under the source object before the fields are written, so insertList
        // skips the object if it appears again.
        cache.put(object, rowIndex);
        // Null fields are skipped here rather than written as null, unlike in insertOrUpdate.
        // isEnabled returns a primitive and is always written. Example: a null name on a new row
        // leaves that column as the new row holds it.
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$code, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.isEnabled(), false);
        Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Each element is cast to Message2, so any other model type fails with
     * ClassCastException. The table, its pointer and the column info are fetched once for the
     * whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> object_objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Message2.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeRealmProxy.BarcodeColumnInfo columnInfo = (BarcodeRealmProxy.BarcodeColumnInfo) realm.O0().g(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (object_objects.hasNext()) {
            Message2 object = (Message2) object_objects.next();
            // An object already in the cache, for example one seen earlier in the same iterator,
            // is skipped entirely. A managed object from a Realm at the same path only has its
            // current row index recorded.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).e2().e() != null
                        && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                Integer primaryKeyValue = object.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                } else {
                    Table.R(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$code, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.isEnabled(), false);
                Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$createdAt.getTime(), false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and every field is overwritten,
     * with nulls written explicitly. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, Message2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).e2().e() != null
                && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(Message2.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeRealmProxy.BarcodeColumnInfo columnInfo = (BarcodeRealmProxy.BarcodeColumnInfo) realm.O0().g(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = object.getId();
        // getId returns an int, so the boxed key is never null and the lookup always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        cache.put(object, rowIndex);
        // Null values clear the column with nativeSetNull. Example: an object with a null name
        // whose id matches a row that had a name leaves that row's name null.
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.isEnabled(), false);
        Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same steps per object. Cache hits are skipped, so an
     * object that appears twice in the iterator is written once.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> object_objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Message2.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeRealmProxy.BarcodeColumnInfo columnInfo = (BarcodeRealmProxy.BarcodeColumnInfo) realm.O0().g(Message2.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (object_objects.hasNext()) {
            Message2 object = (Message2) object_objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).e2().e() != null
                        && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.getId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                }
                cache.put(object, rowIndex);
                String realmGet$description = object.getDescription();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$code = object.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.isEnabled(), false);
                Date realmGet$createdAt = object.getCreatedAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, realmGet$createdAt.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateIndex, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Constructs a proxy on the given row. The realm, the row and the column info found for
     * Message2 are passed to objectContext.g before construction, and objectContext.a is called
     * afterwards.
     */
    static BarcodeRealmProxy copy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Message2.class), false, Collections.emptyList());
        BarcodeRealmProxy proxy = new BarcodeRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Writes all six values from newObject through a builder finished by f0, then returns
     * realmObject, the proxy built in copyOrUpdate, rather than a new object. The id written is
     * the same one the row was found by.
     */
    static Message2 update(Realm realm, BarcodeColumnInfo columnInfo, Message2 realmObject, Message2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(Message2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.U(columnInfo.codeIndex, newObject.getDescription());
        builder.U(columnInfo.typeIndex, newObject.getCode());
        builder.c(columnInfo.isCustomIndex, newObject.isEnabled());
        builder.e(columnInfo.modifiedDateIndex, newObject.getCreatedAt());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.f0();
        return realmObject;
    }

    public static io.realm.BarcodeRealmProxy.BarcodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new io.realm.BarcodeRealmProxy.BarcodeColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares six properties in the same order in which BarcodeColumnInfo reads them. The 6
     * passed to the builder equals the number of b calls, and these schema names are the labels
     * toString prints.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Barcode", false, 6, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "code", RealmFieldType.STRING, false, false, false);
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "isCustom", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "modifiedDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    private static final String NO_ALIAS = "";

    /**
     * Holds the column key for each of the six fields, resolved by name from the Barcode schema
     * entry. The getters, setters and static insert paths reach columns only through these keys.
     */
    static final class BarcodeColumnInfo extends ColumnInfo {

        long idIndex;
        long codeIndex;
        long typeIndex;
        long isCustomIndex;
        long modifiedDateIndex;
        long nameIndex;

        BarcodeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six columns assigned below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Barcode");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.codeIndex = this.a("code", "code", objectSchemaInfo);
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.isCustomIndex = this.a("isCustom", "isCustom", objectSchemaInfo);
            this.modifiedDateIndex = this.a("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final io.realm.BarcodeRealmProxy.BarcodeColumnInfo src2 = (io.realm.BarcodeRealmProxy.BarcodeColumnInfo) src;
            final io.realm.BarcodeRealmProxy.BarcodeColumnInfo dst2 = (io.realm.BarcodeRealmProxy.BarcodeColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.codeIndex = src2.codeIndex;
            dst2.typeIndex = src2.typeIndex;
            dst2.isCustomIndex = src2.isCustomIndex;
            dst2.modifiedDateIndex = src2.modifiedDateIndex;
            dst2.nameIndex = src2.nameIndex;
        }

    }

    /**
     * Both fields are assigned only in O3 and are read by every accessor.
     */
    private BarcodeColumnInfo columnInfo;

    private ProxyState proxyState;

    @Override
    @SuppressWarnings("cast,rawtypes")
    public String realmGet$name() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.nameIndex);
    }

    /**
     * Null and non-null values go to separate calls on both branches, so passing null stores null
     * rather than leaving the old name. In the h() branch nothing is written when c() is false;
     * the other branch calls e().C() first, as the getters do.
     */
    @Override
    @SuppressWarnings("cast,rawtypes")
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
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
    @SuppressWarnings("cast,rawtypes")
    public int getId() {
        proxyState.e().C();
        // The column is read as a long and narrowed to int. Ids written through this class come
        // from getId as ints, so they fit.
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * The primary key never changes here: the call either returns without effect or throws
     * RealmException.
     */
    @Override
    @SuppressWarnings("cast,rawtypes")
    public void setId(int value) {
        if (proxyState.h()) {
            return;
        }
        proxyState.e().C();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Writes the code column, the one getDescription reads, so setSummary and getDescription refer
     * to the same stored value.
     */
    @Override
    @SuppressWarnings("cast,rawtypes")
    public void setSummary(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.codeIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.codeIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.codeIndex);
            } else {
                proxyState.f().a(columnInfo.codeIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast,rawtypes")
    public void setDone(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().J(columnInfo.isCustomIndex, row.W(), value, true);
        }
        else {
            proxyState.e().C();
            proxyState.f().A(columnInfo.isCustomIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast,rawtypes")
    public boolean isEnabled() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.isCustomIndex);
    }

    @Override
    @SuppressWarnings("cast,rawtypes")
    public Date getCreatedAt() {
        proxyState.e().C();
        // The null check comes first, so a null timestamp returns null instead of being read as a
        // Date.
        if (proxyState.f().h(columnInfo.modifiedDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().I(columnInfo.modifiedDateIndex);
    }

    @Override
    @SuppressWarnings("cast,rawtypes")
    public String getDescription() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.codeIndex);
    }

    @Override
    @SuppressWarnings("cast,rawtypes")
    public String getCode() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.typeIndex);
    }

    BarcodeRealmProxy() {
        proxyState.n();
    }

    /**
     * The body runs only while proxyState is null, so a second call keeps the first state. Column
     * info, realm, row and two further values are read from the current thread's object context,
     * which copy and copyOrUpdate pass to objectContext.g before constructing a proxy.
     */
    @Override
    public void O3() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        columnInfo = (BarcodeRealmProxy.BarcodeColumnInfo) objectContext.c();
        proxyState = new ProxyState(this);
        proxyState.p(objectContext.e());
        proxyState.q(objectContext.f());
        proxyState.m(objectContext.b());
        proxyState.o(objectContext.d());
    }

    @Override
    public ProxyState e2() {
        return proxyState;
    }

    @Override
    public String toString() {
        // Checked first, so an invalid object returns the fixed text without calling any getter.
        // Example output: Barcode =
        // proxy[{id:5},{code:null},{type:QR},{isCustom:false},{modifiedDate:null},{name:null}],
        // where each null field prints as the word null.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Barcode = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustom:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedDate:");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
