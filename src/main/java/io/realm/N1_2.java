/*
 * Maps MeasureUnit objects onto rows of the "UOMConversion" table, whose six columns are an
 * integer id used as the primary key, a double factor and four nullable strings. The static
 * methods move objects into a Realm. copyOrUpdate returns an object already managed by the same
 * Realm, rewrites the row found by id through update, or builds a new row through copy. The insert
 * and insertOrUpdate methods write through native table calls and record each object's row key in
 * a cache the caller supplies. The column keys resolved by a_2 are shared by all these paths and
 * by the instance getters and setters, which read and write the bound row. A proxy is built only
 * after the thread's object context has been filled, because the constructor reads the proxyState
 * that realm$injectObjectContext sets from that context.
 */
package io.realm;

import app.model.MeasureUnit;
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

// Managed Realm proxy for MeasureUnit, stored in the "UOMConversion" table.
public class N1_2 extends MeasureUnit
    implements RealmObjectProxy, MeasureUnitRealmProxyInterface {

    /**
     * Holds the column key of each of the six fields, looked up by name once in the
     * "UOMConversion" object schema. Every accessor and insert path reads keys from here instead
     * of resolving names on each call.
     */
    static final class a_2 extends ColumnInfo {
        long idColKey;
        long aliasColKey;
        long factorColKey;
        long keyColKey;
        long typeColKey;
        long nameColKey;

        a_2(OsSchemaInfo schemaInfo) {
            // The capacity of 6 matches the six addColumnDetails calls below. A new column needs a
            // seventh call, a larger count, a field, and a line in copy.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UOMConversion");
            // Each call takes the Java field name and the stored column name, which are the same
            // for every column here, and returns that column's key in the schema.
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.aliasColKey = this.addColumnDetails("alias", "alias", objectSchemaInfo);
            this.factorColKey = this.addColumnDetails("factor", "factor", objectSchemaInfo);
            this.keyColKey = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.typeColKey = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
        }

        /**
         * Copies all six keys from src into dst. Both arguments are cast to a_2, so any other
         * ColumnInfo subtype throws ClassCastException. A field left out here would keep a stale
         * key in dst.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            a_2 srcInfo = (a_2) src;
            a_2 dstInfo = (a_2) dst;
            dstInfo.idColKey = srcInfo.idColKey;
            dstInfo.aliasColKey = srcInfo.aliasColKey;
            dstInfo.factorColKey = srcInfo.factorColKey;
            dstInfo.keyColKey = srcInfo.keyColKey;
            dstInfo.typeColKey = srcInfo.typeColKey;
            dstInfo.nameColKey = srcInfo.nameColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final io.realm.internal.OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Until then it is null and every getter and setter
     * would throw NullPointerException.
     */
    private a_2 columnInfo;
    /**
     * Holds the Realm, the bound row, the construction flag and the default-value flag, and is
     * shared by all the accessors below.
     */
    private ProxyState<MeasureUnit> proxyState;

    /**
     * proxyState must already be non-null here, filled from the object context that
     * newProxyInstance or copyOrUpdate sets before the constructor runs. After construction is
     * marked finished, the setters write straight to the row instead of taking the default-value
     * branch.
     */
    N1_2() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * On a cache hit the proxy made earlier for the same source object is returned, so an object
     * reached twice in one copy produces one row. Otherwise all six field values are handed to an
     * OsObjectBuilder with the import flags, and createNewObject makes the row in one step.
     */
    public static MeasureUnit copy(Realm realm, a_2 columnInfo, MeasureUnit newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeasureUnit) cachedRealmObject;
        }
        Table table = realm.getTable(MeasureUnit.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.aliasColKey, newObject.realmGet$alias());
        builder.addDouble(columnInfo.factorColKey, newObject.realmGet$factor());
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        // Wraps the newly created row in a proxy. The mapping is recorded in the cache so that
        // later references to newObject reuse this proxy.
        N1_2 realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Picks one of three outcomes. An object already managed by this Realm is returned unchanged.
     * When update is true and a row with the same id exists, that row is rewritten. In every other
     * case a new row is copied.
     */
    public static MeasureUnit copyOrUpdate(Realm realm, a_2 columnInfo, MeasureUnit object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and fall through to the lookup or copy below, like
        // unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;

            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();

                // A managed object from a Realm opened on another thread cannot be read here, so
                // the call fails instead of copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other " +
                            "threads cannot be copied into this Realm instance.");
                }

                // Same file path means the object already lives in this Realm, so nothing is
                // written and the same instance comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The thread-local context is filled just before constructing a proxy and read by
        // realm$injectObjectContext during construction.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasureUnit) cachedRealmObject;
        }

        N1_2 realmObject = null;
        boolean canUpdate = update;
        // When updating, look for a row with the same id. findFirstLong returns -1 for no match,
        // which turns the call into a plain copy. Example: if id 7 is stored at row key 42, the
        // proxy is bound to row 42 and update then overwrites that row's fields.
        if (canUpdate) {
            Table table = realm.getTable(MeasureUnit.class);
            long primaryKeyValue = table.findFirstLong(columnInfo.idColKey, object.realmGet$id());
            if (primaryKeyValue != -1) {
                // The finally block clears the context even if construction throws, so a later
                // proxy on this thread cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(primaryKeyValue), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new N1_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Describes the table this class expects. id is passed as primary key and required, factor as
     * required, and the four strings as nullable. This matches the write paths below, which set
     * null only on the string columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments 6 and 0 give the counts of persisted and computed properties, and must
        // agree with the addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UOMConversion", false, 6, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "factor", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Adds one object as a new row and returns its row key. An object already managed by this
     * Realm returns its existing key without any write. Null strings are skipped, so the new row
     * keeps the column default for them.
     */
    public static long insert(Realm realm, MeasureUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MeasureUnit.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureUnit.class);
        long idIndex = columnInfo.idColKey;
        // The boxed id is passed to the duplicate-key error so the message can show the value.
        Integer primaryKeyValue = object.realmGet$id();
        // The row is looked up by id before it is created. A match goes to the
        // duplicate-primary-key error, so insert never overwrites an existing row.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id());
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records source object to row key before the fields are written, and callers
        // use it to find the row made for each object.
        cache.put(object, rowIndex);
        String realmGetter$alias = object.realmGet$alias();
        if (realmGetter$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGetter$alias, false);
        }
        // factor is a primitive and a required column, so it is written on every call with no null
        // check.
        Table.nativeSetDouble(tableNativePtr, columnInfo.factorColKey, rowIndex, object.realmGet$factor(), false);
        String realmGetter$key = object.realmGet$key();
        if (realmGetter$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGetter$key, false);
        }
        String realmGetter$type = object.realmGet$type();
        if (realmGetter$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
        }
        String realmGetter$name = object.realmGet$name();
        if (realmGetter$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGetter$name, false);
        }
        return rowIndex;
    }

    /**
     * Does the same as insert for each element, but resolves the table, native pointer and column
     * info once for the whole batch. Objects already in the cache are skipped, so an object seen
     * twice, or inserted by an earlier call sharing the cache, is written once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MeasureUnit.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureUnit.class);
        long idIndex = columnInfo.idColKey;
        MeasureUnit object = null;
        while (objects.hasNext()) {
            object = (MeasureUnit) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // A managed object from this Realm is recorded with its existing row key and not
                // rewritten.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Integer primaryKeyValue2 = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id());
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue2);
            }
            cache.put(object, rowIndex);
            String realmGetter$alias = object.realmGet$alias();
            if (realmGetter$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGetter$alias, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.factorColKey, rowIndex, object.realmGet$factor(), false);
            String realmGetter$key = object.realmGet$key();
            if (realmGetter$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGetter$key, false);
            }
            String realmGetter$type = object.realmGet$type();
            if (realmGetter$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
            }
            String realmGetter$name = object.realmGet$name();
            if (realmGetter$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGetter$name, false);
            }
        }
    }

    /**
     * Unlike insert, a row whose id already exists is reused instead of rejected. Each null string
     * clears its column with setNull, so the row ends up matching the object field for field.
     * Example: an object with id 3 and alias null, written over a stored row whose alias is "x",
     * leaves that row's alias null.
     */
    public static long insertOrUpdate(Realm realm, MeasureUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MeasureUnit.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureUnit.class);
        long idIndex = columnInfo.idColKey;
        Integer primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id());
        // A new row is created only when no row has this id. Otherwise rowIndex is the found row,
        // and the writes below overwrite it.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGetter$alias = object.realmGet$alias();
        if (realmGetter$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGetter$alias, false);
        } else {
            // Clears the stored value. insert leaves it alone, which would keep an old value here.
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.factorColKey, rowIndex, object.realmGet$factor(), false);
        String realmGetter$key = object.realmGet$key();
        if (realmGetter$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGetter$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
        }
        String realmGetter$type = object.realmGet$type();
        if (realmGetter$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String realmGetter$name = object.realmGet$name();
        if (realmGetter$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGetter$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does the same as insertOrUpdate for each element, with the table and column info resolved
     * once. It shares the cache rules of insertList: elements already cached are skipped, and
     * managed objects from this Realm only record their existing key.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MeasureUnit.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureUnit.class);
        long idIndex = columnInfo.idColKey;
        MeasureUnit object = null;
        while (objects.hasNext()) {
            object = (MeasureUnit) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Boxed for parity with insertList. Here a found id is not an error, because the loop
            // updates that row.
            Integer primaryKeyValue2 = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id());
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGetter$alias = object.realmGet$alias();
            if (realmGetter$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGetter$alias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.factorColKey, rowIndex, object.realmGet$factor(), false);
            String realmGetter$key = object.realmGet$key();
            if (realmGetter$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGetter$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
            }
            String realmGetter$type = object.realmGet$type();
            if (realmGetter$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGetter$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }
            String realmGetter$name = object.realmGet$name();
            if (realmGetter$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGetter$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
        }
    }

    /**
     * Fills the thread's object context with the row, the column info from this Realm's schema, no
     * default values and no excluded fields. It then builds the proxy, which reads that context
     * while it is constructed, and clears the context for the next proxy.
     */
    static N1_2 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MeasureUnit.class), false, Collections.<String> emptyList());
        N1_2 obj = new N1_2();
        objectContext.clear();
        return obj;
    }

    /**
     * Rewrites all six columns of the existing row with newObject's values through
     * updateExistingTopLevelObject. id is written too, but the row was found by this id, so its
     * value does not change. realmObject is the proxy that copyOrUpdate bound to that row, and it
     * is returned as is.
     */
    static MeasureUnit update(Realm realm, a_2 columnInfo, MeasureUnit realmObject, MeasureUnit newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MeasureUnit.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.aliasColKey, newObject.realmGet$alias());
        builder.addDouble(columnInfo.factorColKey, newObject.realmGet$factor());
        builder.addString(columnInfo.keyColKey, newObject.realmGet$key());
        builder.addString(columnInfo.typeColKey, newObject.realmGet$type());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Each getter calls checkIfValid first, so reading from a closed Realm or from the wrong
     * thread throws instead of reading the row. The value comes straight from the bound row, never
     * from a Java field.
     */
    @Override
    public String realmGet$alias() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.aliasColKey);
    }

    /**
     * The column stores a long. The cast back to int is exact here because every path in this
     * class writes id from an int.
     */
    @Override
    public int realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.idColKey);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Reads the required double column, so there is no null case.
     */
    @Override
    public double realmGet$factor() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getDouble(this.columnInfo.factorColKey);
    }

    @Override
    public String realmGet$key() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.keyColKey);
    }

    @Override
    public String realmGet$type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.typeColKey);
    }

    @Override
    public String realmGet$name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameColKey);
    }

    /**
     * While the proxy is under construction, a value is stored only if the context accepted
     * default values. The contexts set in this class pass false, so assignments made during
     * construction are dropped and cannot overwrite the row. The trailing true on the table
     * setters stores the value as a default. After construction, a null argument clears the
     * column.
     */
    @Override
    public void realmSet$key(String key) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Store as a default value while the object is still being constructed
            Row row = this.proxyState.getRow$realm();
            if (key == null) {
                row.getTable().setNull(this.columnInfo.keyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.keyColKey, row.getObjectKey(), key, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (key == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.keyColKey);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.keyColKey, key);
        }
    }

    /**
     * Follows the same construction and null rules as realmSet$key, applied to the name column.
     */
    @Override
    public void realmSet$name(String name) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Store as a default value while the object is still being constructed
            Row row = this.proxyState.getRow$realm();
            if (name == null) {
                row.getTable().setNull(this.columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.nameColKey, row.getObjectKey(), name, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (name == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.nameColKey);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.nameColKey, name);
        }
    }

    /**
     * Acts only while proxyState is null, so a second call keeps the first binding. It copies the
     * Realm, row, column info, default-value flag and excluded fields from the thread's context,
     * which must have been set before the constructor ran.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            this.columnInfo = (a_2) objectContext.getColumnInfo();
            this.proxyState = new ProxyState<MeasureUnit>(this);
            this.proxyState.setRealm$realm(objectContext.getRealm());
            this.proxyState.setRow$realm(objectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
        }
    }

    /**
     * A deleted object or a closed Realm yields "Invalid object". Otherwise every column is listed
     * in order, for example UOMConversion =
     * proxy[{id:1},{alias:null},{factor:2.5},{key:null},{type:null},{name:null}]. Each non-null
     * string getter is read twice: once for the null test and once to append.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UOMConversion = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{factor:");
        stringBuilder.append(realmGet$factor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Follows the same construction and null rules as realmSet$key, applied to the alias column.
     */
    @Override
    public void realmSet$alias(String alias) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Store as a default value while the object is still being constructed
            Row row = this.proxyState.getRow$realm();
            if (alias == null) {
                row.getTable().setNull(this.columnInfo.aliasColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.aliasColKey, row.getObjectKey(), alias, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (alias == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.aliasColKey);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.aliasColKey, alias);
        }
    }

    /**
     * The primary key is fixed once the row exists. Outside construction the validity check runs
     * and then the call always throws. During construction the call changes nothing, because the
     * id comes from the row the proxy is bound to.
     */
    @Override
    public void realmSet$id(int id) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Has no null branch because factor is a primitive double. Otherwise it follows the same
     * construction rules as the string setters.
     */
    @Override
    public void realmSet$factor(double factor) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Store as a default value while the object is still being constructed
            Row row = this.proxyState.getRow$realm();
            row.getTable().setDouble(this.columnInfo.factorColKey, row.getObjectKey(), factor, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setDouble(this.columnInfo.factorColKey, factor);
    }

    /**
     * Follows the same construction and null rules as realmSet$key, applied to the type column.
     */
    @Override
    public void realmSet$type(String type) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Store as a default value while the object is still being constructed
            Row row = this.proxyState.getRow$realm();
            if (type == null) {
                row.getTable().setNull(this.columnInfo.typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(this.columnInfo.typeColKey, row.getObjectKey(), type, true);
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (type == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.typeColKey);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.typeColKey, type);
        }
    }
}
