/*
 * Backs one Realm model with a native table row: the getters read typed columns through
 * ProxyState, the static insert and copy helpers write plain model objects into rows, and toString
 * renders the row. A BarcodeProductMeasureColumnInfo maps each of the five properties to its
 * column key in the "BarcodeProductMeasure" table, and every read and write goes through those
 * keys. Proxies are never built directly: newProxyInstance and copyOrUpdate first fill the
 * thread-local BaseRealm.objectContext with realm, row and column info, then construct, and
 * realm$injectObjectContext copies that context into proxyState. The insert helpers share a Map
 * from source object to row key, which lets list inserts skip objects already written.
 */
package io.realm;

import app.model.Identified;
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

@SuppressWarnings("all")
public class z0_2 extends Identified implements RealmObjectProxy, IdentifiedRealmProxyInterface {

    @Override
    public boolean getIsCustom(){
        // Checks the owning Realm before touching the row, so reads fail fast once that Realm is
        // no longer valid; every getter below does the same.
        this.proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCustomIndex);
    }
    @Override
    public int getProductMeasureId(){
        this.proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // comes back as 1; the same holds for barcodeId and id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.productMeasureIdIndex);
    }
    @Override
    public String getCode(){
        this.proxyState.getRealm$realm().checkIfValid();
        // The code column is the only nullable property in the expected schema, so this may return
        // null.
        return proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }
    @Override
    public int getBarcodeId(){
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.barcodeIdIndex);
    }
    @Override
    public int getId(){
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs and are then not reassigned.
     */
    private BarcodeProductMeasureColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * Holds the column key for each property, resolved by internal name against the table schema,
     * so accessors need no name lookups per call.
     */
    static final class BarcodeProductMeasureColumnInfo extends ColumnInfo {
        long idIndex;
        long productMeasureIdIndex;
        long barcodeIdIndex;
        long isCustomIndex;
        long codeIndex;
        BarcodeProductMeasureColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the five persisted properties added below.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BarcodeProductMeasure");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.productMeasureIdIndex = this.addColumnDetails("productMeasureId", "productMeasureId", objectSchemaInfo);
            this.barcodeIdIndex = this.addColumnDetails("barcodeId", "barcodeId", objectSchemaInfo);
            this.isCustomIndex = this.addColumnDetails("isCustom", "isCustom", objectSchemaInfo);
            this.codeIndex = this.addColumnDetails("code", "code", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src; both must be
         * BarcodeProductMeasureColumnInfo or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final BarcodeProductMeasureColumnInfo src2 = (BarcodeProductMeasureColumnInfo) src;
            final BarcodeProductMeasureColumnInfo dst2 = (BarcodeProductMeasureColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.productMeasureIdIndex = src2.productMeasureIdIndex;
            dst2.barcodeIdIndex = src2.barcodeIdIndex;
            dst2.isCustomIndex = src2.isCustomIndex;
            dst2.codeIndex = src2.codeIndex;
        }
    }

    /**
     * Dereferences proxyState, so the object context must already hold realm, row and column info
     * when an instance is created, as newProxyInstance and copyOrUpdate arrange.
     */
    z0_2() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once per instance, so a second call cannot swap the row or
        // Realm under an existing proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local state set by the caller just before construction; reading it
        // at any other time yields whatever was last set on this thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BarcodeProductMeasureColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }



    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one unmanaged object as a new row and returns its row key, recording object to key in
     * map.
     */
    public static long insert(Realm realm, Identified object, Map map) {
        // A live proxy already stored in a Realm at the same path is not written again; its
        // existing row key is returned. Frozen proxies take the write path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy aObject = (RealmObjectProxy) object;
            if (aObject.realmGet$proxyState().getRealm$realm() != null && aObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return aObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Identified.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Identified.class);
        long idIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        // Looks up the id among existing rows; -1 means no row has it, so a new row keyed by id is
        // created, and any match makes the insert fail with a duplicate primary key exception.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.getId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the columns are set so the returned key and the map agree for the
        // caller.
        map.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.getProductMeasureId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.getBarcodeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.getIsCustom(), false);
        String realmGet$code = object.getCode();
        // A null code is skipped, leaving the freshly created row's column at its default value.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        return rowIndex;
    }

    /**
     * Inserts each object the iterator yields, with the same per-object rules as insert, but
     * returns nothing; keys are reported only through map.
     */
    public static void insertList(Realm realm, Iterator object, Map map) {
        Table table = realm.getTable(Identified.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Identified.class);
        long idIndex = columnInfo.idIndex;
        Identified object1 = null;
        while (object.hasNext()) {
            object1 = (Identified) object.next();
            // Objects already present in map are skipped, so one instance appearing twice in the
            // iterator is written once and does not trip the duplicate-key check.
            if (!map.containsKey(object1)) {
                if (object1 instanceof RealmObjectProxy && !RealmObject.isFrozen(object1)) {
                    RealmObjectProxy aObject = (RealmObjectProxy) object1;
                    if (aObject.realmGet$proxyState().getRealm$realm() != null && aObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy that already lives in this Realm is mapped to its own row key
                        // and the loop moves on without writing.
                        map.put(object1, aObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Integer primaryKeyValue = object1.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object1.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object1.getId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                map.put(object1, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object1.getProductMeasureId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object1.getBarcodeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object1.getIsCustom(), false);
                String realmGet$code = object1.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is overwritten instead of raising an
     * error, so calling it twice with id 5 leaves one row for id 5 holding the second object's
     * values.
     */
    public static long insertOrUpdate(Realm realm, Identified object, Map map) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy aObject = (RealmObjectProxy) object;
            if (aObject.realmGet$proxyState().getRealm$realm() != null && aObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return aObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Identified.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Identified.class);
        long idIndex = columnInfo.idIndex;
        // the primary key is read once before the lookup
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.getId());
        // With no match a row is created; with a match that row's key is reused and every column
        // below is rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.getId());
        }
        map.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object.getProductMeasureId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object.getBarcodeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object.getIsCustom(), false);
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            // An existing row may hold an old code, so a null code must be written explicitly,
            // unlike insert where the row is new.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate; objects already present in map are skipped, and the rest are
     * created or overwritten by id.
     */
    public static void insertOrUpdateList(Realm realm, Iterator object, Map map) {
        Table table = realm.getTable(Identified.class);
        long tableNativePtr = table.getNativePtr();
        BarcodeProductMeasureColumnInfo columnInfo = (BarcodeProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Identified.class);
        long idIndex = columnInfo.idIndex;
        Identified object1 = null;
        while (object.hasNext()) {
            object1 = (Identified) object.next();
            if (!map.containsKey(object1)) {
                if (object1 instanceof RealmObjectProxy && !RealmObject.isFrozen(object1)) {
                    RealmObjectProxy aObject = (RealmObjectProxy) object1;
                    if (aObject.realmGet$proxyState().getRealm$realm() != null && aObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        map.put(object1, aObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // the primary key is read once before the lookup
                object1.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, object1.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object1.getId());
                }
                map.put(object1, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.productMeasureIdIndex, rowIndex, object1.getProductMeasureId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.barcodeIdIndex, rowIndex, object1.getBarcodeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCustomIndex, rowIndex, object1.getIsCustom(), false);
                String realmGet$code = object1.getCode();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context, constructing, and
     * clearing it so the next construction on this thread starts clean.
     */
    static z0_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Looked up from the Realm's schema rather than taken as an argument, so the proxy uses
        // the column keys current for that Realm.
        ColumnInfo columnInfo = realm.getSchema().getColumnInfo(Identified.class);
        context.set(realm, row, columnInfo, false, Collections.emptyList());
        z0_2 obj = new z0_2();
        context.clear();
        return obj;
    }

    /**
     * Rewrites every column of the row that realmObject wraps with newObject's values, including
     * id, via the builder; flags passes straight through to OsObjectBuilder. The returned object
     * is realmObject itself, not a new proxy.
     */
    static Identified updateRow(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, Identified realmObject, Identified newObject, Map cache, Set flags) {
        Table table = realm.getTable(Identified.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, newObject.getId());
        builder.addInteger(columnInfo.productMeasureIdIndex, newObject.getProductMeasureId());
        builder.addInteger(columnInfo.barcodeIdIndex, newObject.getBarcodeId());
        builder.addBoolean(columnInfo.isCustomIndex, newObject.getIsCustom());
        builder.addString(columnInfo.codeIndex, newObject.getCode());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static Identified copy(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, Identified newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Identified) cachedRealmObject;
        }
        Table table = realm.getTable(Identified.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, newObject.getId());
        builder.addInteger(columnInfo.productMeasureIdIndex, newObject.getProductMeasureId());
        builder.addInteger(columnInfo.barcodeIdIndex, newObject.getBarcodeId());
        builder.addBoolean(columnInfo.isCustomIndex, newObject.getIsCustom());
        builder.addString(columnInfo.codeIndex, newObject.getCode());
        z0_2 realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching the result means a later copy of the same source object within this operation
        // returns this proxy instead of creating a second row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Returns a managed equivalent of newObject: the object itself if it already belongs to a
     * Realm at this path, a cached proxy if one exists, an updated existing row when update is
     * true and the id is found, or else a fresh copy.
     */
    public static Identified copyOrUpdate(Realm realm, BarcodeProductMeasureColumnInfo columnInfo, Identified newObject, boolean update, Map cache, Set flags) {
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            RealmObjectProxy aObject = (RealmObjectProxy) newObject;
            if (aObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = aObject.realmGet$proxyState().getRealm$realm();
                // A live proxy from a Realm on another thread is rejected even when both Realms
                // share a path, because this check runs before the path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Identified) cachedRealmObject;
        }
        z0_2 realmObject = null;
        // Starts as the caller's request and drops to false when no row has this id, so update on
        // a missing key falls back to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Identified.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, newObject.getId());
            if (rowIndex == -1 ) {
                canUpdate = false;
            } else {
                // The try/finally clears the thread-local context even if construction throws, so
                // a later proxy on this thread cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList()
);
                    realmObject = new z0_2();
                    // Cached before updateRow writes, so a repeat of the same source object during
                    // this operation resolves to this proxy.
                    cache.put(newObject, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? updateRow(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    public static BarcodeProductMeasureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BarcodeProductMeasureColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the "BarcodeProductMeasure" class with five persisted properties and no
        // computed ones.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "BarcodeProductMeasure", false, 5, 0);
        // The flags read as primary key, indexed, required: id is the primary key, and code is the
        // only property that is not required, matching the null handling in the writers.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "productMeasureId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "barcodeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isCustom", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }



    @Override
    public String toString() {
        // Reports invalid objects without calling the getters, so the string never reads a row
        // that cannot be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 7, productMeasureId 3, barcodeId 12, isCustom false and no code this yields
        // BarcodeProductMeasure =
        // proxy[{id:7},{productMeasureId:3},{barcodeId:12},{isCustom:false},{code:null}].
        StringBuilder stringBuilder = new StringBuilder("BarcodeProductMeasure = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productMeasureId:");
        stringBuilder.append(getProductMeasureId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcodeId:");
        stringBuilder.append(getBarcodeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustom:");
        stringBuilder.append(getIsCustom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        // Calls getCode twice, so each call repeats the validity check and the column read.
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }


}
