/*
 * Binds the ScannedBarcode model to a Realm table. It declares the table's expected shape of
 * sixteen columns and resolves their native indices at runtime. Its accessors read and write the
 * backing Row through a ProxyState. The static helpers move data into the table from unmanaged
 * objects (copy, copyOrUpdate, update, insert, insertOrUpdate), from a JSONObject and from a
 * streaming JsonReader, and back out again as detached copies. The primary key id decides whether
 * an existing row is reused or a new one is made. The store link is handed to StoreRealmProxy
 * together with the same cache, so a Store reached twice in one call is written once. The
 * accessors depend on state that realm$injectObjectContext copies from the thread-local
 * BaseRealm.objectContext, which the callers here fill just before building a proxy and clear
 * right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.bridabex.goops.subventory.realm.pojos.ScannedBarcode;
import com.bridabex.goops.subventory.realm.pojos.Store;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one ScannedBarcode row. Because it extends the model, callers can use it
 * wherever a ScannedBarcode is expected, while its overrides read and write the row instead of
 * Java fields.
 */
public class ScannedBarcodeRealmProxy extends ScannedBarcode implements RealmObjectProxy, ScannedBarcodeRealmProxyInterface {

    /**
     * Caches the native column index of each persisted field, so accessors address cells by number
     * rather than looking names up on every call. The 16 passed to super matches the number of
     * addColumnDetails calls below; adding a column means changing both places and the copy
     * method.
     */
    static final class ScannedBarcodeColumnInfo extends ColumnInfo {
        /**
         * One index per persisted field. storeIndex addresses a link column that holds a row index
         * in the Store table; the rest address value columns.
         */
        long idIndex, codeIndex, dateIndex, inventoryTypeIndex, locationKeyIndex;
        long productKeyIndex, purposeIndex, referenceIdIndex, totalCaseQuantityIndex;
        long typeIndex, storeIndex, warningsIndex, dcCodeIndex, dcProductIdIndex;
        long productDescriptionIndex, errorReasonIndex;

        /**
         * Each index is resolved by name from the live object schema, so the order of the calls
         * here does not have to follow the order of the columns in the file.
         */
        ScannedBarcodeColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScannedBarcode");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", objectSchemaInfo);
            this.inventoryTypeIndex = addColumnDetails("inventoryType", objectSchemaInfo);
            this.locationKeyIndex = addColumnDetails("locationKey", objectSchemaInfo);
            this.productKeyIndex = addColumnDetails("productKey", objectSchemaInfo);
            this.purposeIndex = addColumnDetails("purpose", objectSchemaInfo);
            this.referenceIdIndex = addColumnDetails("referenceId", objectSchemaInfo);
            this.totalCaseQuantityIndex = addColumnDetails("totalCaseQuantity", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", objectSchemaInfo);
            this.warningsIndex = addColumnDetails("warnings", objectSchemaInfo);
            this.dcCodeIndex = addColumnDetails("dcCode", objectSchemaInfo);
            this.dcProductIdIndex = addColumnDetails("dcProductId", objectSchemaInfo);
            this.productDescriptionIndex = addColumnDetails("productDescription", objectSchemaInfo);
            this.errorReasonIndex = addColumnDetails("errorReason", objectSchemaInfo);
        }

        /**
         * Copy constructor. super copies the base state with the requested mutability, then
         * copy(src, this) transfers the sixteen field indices that the base class does not know
         * about.
         */
        ScannedBarcodeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScannedBarcodeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScannedBarcodeColumnInfo src = (ScannedBarcodeColumnInfo) rawSrc;
            final ScannedBarcodeColumnInfo dst = (ScannedBarcodeColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.codeIndex = src.codeIndex;
            dst.dateIndex = src.dateIndex;
            dst.inventoryTypeIndex = src.inventoryTypeIndex;
            dst.locationKeyIndex = src.locationKeyIndex;
            dst.productKeyIndex = src.productKeyIndex;
            dst.purposeIndex = src.purposeIndex;
            dst.referenceIdIndex = src.referenceIdIndex;
            dst.totalCaseQuantityIndex = src.totalCaseQuantityIndex;
            dst.typeIndex = src.typeIndex;
            dst.storeIndex = src.storeIndex;
            dst.warningsIndex = src.warningsIndex;
            dst.dcCodeIndex = src.dcCodeIndex;
            dst.dcProductIdIndex = src.dcProductIdIndex;
            dst.productDescriptionIndex = src.productDescriptionIndex;
            dst.errorReasonIndex = src.errorReasonIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Matches the literal used for the schema lookup and for the schema builder; the three must
     * agree for the table to be found.
     */
    public static String getSimpleClassName() {
        return "ScannedBarcode";
    }

    /**
     * Sixteen persisted properties and no computed ones. In Realm's builder the three booleans are
     * primary key, indexed and required. Only id sets them, so id is a required, indexed integer
     * key and every other value column accepts null, which is why their getters return boxed or
     * nullable types.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScannedBarcode", 16, 0);
        builder.addPersistedProperty("id",                  RealmFieldType.INTEGER, true,  true,  true);
        builder.addPersistedProperty("code",                RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("date",                RealmFieldType.DATE,    false, false, false);
        builder.addPersistedProperty("inventoryType",       RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("locationKey",         RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("productKey",          RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("purpose",             RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("referenceId",         RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("totalCaseQuantity",   RealmFieldType.DOUBLE,  false, false, false);
        builder.addPersistedProperty("type",                RealmFieldType.STRING,  false, false, false);
        // store is a link into the Store table rather than a value column; an empty link is how a
        // missing Store is kept, and realmGet$store tests it with isNullLink.
        builder.addPersistedLinkProperty("store",           RealmFieldType.OBJECT,  "Store");
        builder.addPersistedProperty("warnings",            RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("dcCode",              RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("dcProductId",         RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("productDescription",  RealmFieldType.STRING,  false, false, false);
        builder.addPersistedProperty("errorReason",         RealmFieldType.STRING,  false, false, false);
        return builder.build();
    }

    /**
     * Shared instance built at class load; no new schema info is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return expectedObjectSchemaInfo; }

    /**
     * Builds fresh column info for a concrete schema, resolving indices against that schema's
     * actual layout.
     */
    public static ScannedBarcodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) { return new ScannedBarcodeColumnInfo(schemaInfo); }

    /**
     * Filled by realm$injectObjectContext; every accessor indexes the row through it, so it must
     * be set before any getter or setter runs.
     */
    private ScannedBarcodeColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the accept-default-values flag and the
     * excluded-field list that every accessor consults.
     */
    private ProxyState<ScannedBarcode> proxyState;
    /**
     * Field names in the same order as the schema builder, wrapped unmodifiable so the shared list
     * returned by getFieldNames cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> names = new ArrayList<>(16);
        names.add("id"); names.add("code"); names.add("date"); names.add("inventoryType");
        names.add("locationKey"); names.add("productKey"); names.add("purpose");
        names.add("referenceId"); names.add("totalCaseQuantity"); names.add("type");
        names.add("store"); names.add("warnings"); names.add("dcCode");
        names.add("dcProductId"); names.add("productDescription"); names.add("errorReason");
        FIELD_NAMES = Collections.unmodifiableList(names);
    }

    public static List<String> getFieldNames() { return FIELD_NAMES; }

    /**
     * Package-private, so proxies are built inside io.realm, as createOrUpdateUsingJsonObject and
     * copyOrUpdate do after filling the object context. Marking construction finished switches the
     * setters from their construction branch to the checked write branch.
     */
    ScannedBarcodeRealmProxy() { proxyState.setConstructionFinished(); }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;
        BaseRealm.RealmObjectContext ctx = BaseRealm.objectContext.get();
        columnInfo = (ScannedBarcodeColumnInfo) ctx.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(ctx.getRealm());
        proxyState.setRow$realm(ctx.getRow());
        proxyState.setAcceptDefaultValue$realm(ctx.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(ctx.getExcludeFields());
    }

    /**
     * Every getter checks that the realm is still valid and then reads the cell by its cached
     * column index. id is stored as a long and narrowed to int here.
     */
    @Override public int     realmGet$id()                { proxyState.getRealm$realm().checkIfValid(); return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex); }
    /**
     * The primary key cannot change once the row exists: outside construction this always throws,
     * after the validity check. During construction it writes nothing, because the key is supplied
     * to createObjectInternal when the row is made.
     */
    @Override public void    realmSet$id(int v)           { if (!proxyState.isUnderConstruction()) { proxyState.getRealm$realm().checkIfValid(); throw new RealmException("Primary key field 'id' cannot be changed after object was created."); } }
    /**
     * Strings are nullable in this table, so getString's result is returned as is, null included.
     */
    @Override public String  realmGet$code()              { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.codeIndex); }
    /**
     * Two write paths, used by all the scalar setters. During construction the write is skipped
     * entirely when default values are not accepted; otherwise it goes through the Table with a
     * trailing true, which marks the value as a default. After construction the realm is checked
     * and the Row is written directly. In both paths null becomes setNull.
     */
    @Override public void    realmSet$code(String v)      { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.codeIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.codeIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.codeIndex); } else { proxyState.getRow$realm().setString(columnInfo.codeIndex, v); } } }
    /**
     * isNull is checked first, so an empty cell comes back as null rather than being read as a
     * date.
     */
    @Override public Date    realmGet$date()              { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().isNull(columnInfo.dateIndex) ? null : proxyState.getRow$realm().getDate(columnInfo.dateIndex); }
    @Override public void    realmSet$date(Date v)        { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.dateIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setDate(columnInfo.dateIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.dateIndex); } else { proxyState.getRow$realm().setDate(columnInfo.dateIndex, v); } } }
    /**
     * Boxed Integer. An empty cell gives null; otherwise the stored long is narrowed, so a stored
     * 3 returns Integer 3.
     */
    @Override public Integer realmGet$inventoryType()      { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().isNull(columnInfo.inventoryTypeIndex) ? null : (int) proxyState.getRow$realm().getLong(columnInfo.inventoryTypeIndex); }
    /**
     * The non-null Integer auto-unboxes into setLong's long parameter. A null goes to setNull
     * instead of being unboxed.
     */
    @Override public void    realmSet$inventoryType(Integer v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.inventoryTypeIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setLong(columnInfo.inventoryTypeIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.inventoryTypeIndex); } else { proxyState.getRow$realm().setLong(columnInfo.inventoryTypeIndex, v); } } }
    @Override public String  realmGet$locationKey()       { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.locationKeyIndex); }
    @Override public void    realmSet$locationKey(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.locationKeyIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.locationKeyIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.locationKeyIndex); } else { proxyState.getRow$realm().setString(columnInfo.locationKeyIndex, v); } } }
    @Override public String  realmGet$productKey()        { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.productKeyIndex); }
    @Override public void    realmSet$productKey(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.productKeyIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.productKeyIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.productKeyIndex); } else { proxyState.getRow$realm().setString(columnInfo.productKeyIndex, v); } } }
    @Override public String  realmGet$purpose()           { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.purposeIndex); }
    @Override public void    realmSet$purpose(String v)   { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.purposeIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.purposeIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.purposeIndex); } else { proxyState.getRow$realm().setString(columnInfo.purposeIndex, v); } } }
    @Override public String  realmGet$referenceId()       { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.referenceIdIndex); }
    @Override public void    realmSet$referenceId(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.referenceIdIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.referenceIdIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.referenceIdIndex); } else { proxyState.getRow$realm().setString(columnInfo.referenceIdIndex, v); } } }
    /**
     * Nullable double, guarded by isNull in the same way as date and inventoryType.
     */
    @Override public Double  realmGet$totalCaseQuantity() { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().isNull(columnInfo.totalCaseQuantityIndex) ? null : proxyState.getRow$realm().getDouble(columnInfo.totalCaseQuantityIndex); }
    @Override public void    realmSet$totalCaseQuantity(Double v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.totalCaseQuantityIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setDouble(columnInfo.totalCaseQuantityIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.totalCaseQuantityIndex); } else { proxyState.getRow$realm().setDouble(columnInfo.totalCaseQuantityIndex, v); } } }
    @Override public String  realmGet$type()             { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.typeIndex); }
    @Override public void    realmSet$type(String v)     { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.typeIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.typeIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.typeIndex); } else { proxyState.getRow$realm().setString(columnInfo.typeIndex, v); } } }
    /**
     * Follows the link. An empty link gives null; otherwise the target row index is turned into a
     * Store proxy by the realm, with no excluded fields.
     */
    @Override public Store   realmGet$store()            { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().isNullLink(columnInfo.storeIndex) ? null : proxyState.getRealm$realm().get(Store.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList()); }
    /**
     * During construction the link is skipped when default values are not accepted or when store
     * is in excludeFields. An unmanaged Store is first copied into this realm so that there is a
     * row index to link to. Outside construction no copy is made, so the Store given must already
     * be managed for its row index to be read. checkValidObject runs on the target before its
     * index is written in both branches.
     */
    @Override public void    realmSet$store(Store v)     { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; if (proxyState.getExcludeFields$realm().contains("store")) return; if (v != null && !io.realm.RealmObject.isManaged(v)) v = (Store) ((Realm) proxyState.getRealm$realm()).copyToRealm(v); Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.nullifyLink(columnInfo.storeIndex); } else { proxyState.checkValidObject(v); row$realm.getTable().setLink(columnInfo.storeIndex, row$realm.getIndex(), ((RealmObjectProxy) v).realmGet$proxyState().getRow$realm().getIndex(), true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex); } else { proxyState.checkValidObject(v); proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy) v).realmGet$proxyState().getRow$realm().getIndex()); } } }
    @Override public String  realmGet$warnings()          { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.warningsIndex); }
    @Override public void    realmSet$warnings(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.warningsIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.warningsIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.warningsIndex); } else { proxyState.getRow$realm().setString(columnInfo.warningsIndex, v); } } }
    @Override public String  realmGet$dcCode()           { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.dcCodeIndex); }
    @Override public void    realmSet$dcCode(String v)   { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.dcCodeIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.dcCodeIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.dcCodeIndex); } else { proxyState.getRow$realm().setString(columnInfo.dcCodeIndex, v); } } }
    @Override public String  realmGet$dcProductId()      { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.dcProductIdIndex); }
    @Override public void    realmSet$dcProductId(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.dcProductIdIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.dcProductIdIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.dcProductIdIndex); } else { proxyState.getRow$realm().setString(columnInfo.dcProductIdIndex, v); } } }
    @Override public String  realmGet$productDescription()  { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.productDescriptionIndex); }
    @Override public void    realmSet$productDescription(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.productDescriptionIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.productDescriptionIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.productDescriptionIndex); } else { proxyState.getRow$realm().setString(columnInfo.productDescriptionIndex, v); } } }
    @Override public String  realmGet$errorReason()      { proxyState.getRealm$realm().checkIfValid(); return proxyState.getRow$realm().getString(columnInfo.errorReasonIndex); }
    @Override public void    realmSet$errorReason(String v) { if (proxyState.isUnderConstruction()) { if (!proxyState.getAcceptDefaultValue$realm()) return; Row row$realm = proxyState.getRow$realm(); if (v == null) { row$realm.getTable().setNull(columnInfo.errorReasonIndex, row$realm.getIndex(), true); } else { row$realm.getTable().setString(columnInfo.errorReasonIndex, row$realm.getIndex(), v, true); } } else { proxyState.getRealm$realm().checkIfValid(); if (v == null) { proxyState.getRow$realm().setNull(columnInfo.errorReasonIndex); } else { proxyState.getRow$realm().setString(columnInfo.errorReasonIndex, v); } } }

    /**
     * Writes one object straight into the native table without building a proxy and returns its
     * row index. An object that is already managed by a realm at the same path is returned
     * unchanged. Otherwise the row with the same id is found or created, and then every column is
     * overwritten, nulls included, so an update also clears fields that the object leaves null.
     */
    public static long insertOrUpdate(Realm realm, ScannedBarcode object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScannedBarcode.class);
        long tableNativePtr = table.getNativePtr();
        ScannedBarcodeColumnInfo columnInfo = (ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class);
        long pkColumnIndex = columnInfo.idIndex;
        ScannedBarcodeRealmProxyInterface object$realmProxy = (ScannedBarcodeRealmProxyInterface) object;

        // -1 means no row yet. A row found by its id is reused, which is what makes this an update
        // rather than an insert.
        long rowIndex = -1;
        if (Integer.valueOf(object$realmProxy.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object$realmProxy.realmGet$id());
        }
        if (rowIndex == -1) {
            // No row has this id, so one is created with the key already in place; the key is
            // never written after this.
            rowIndex = io.realm.internal.OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object$realmProxy.realmGet$id());
        }
        // Recorded before the store link is followed, so any later lookup of this object in the
        // same cache finds the row instead of writing it again.
        cache.put(object, rowIndex);

        String realmGet$code = object$realmProxy.realmGet$code();
        // The trailing false marks these as explicit values, not defaults. A null field is written
        // as setNull, so an existing value is cleared.
        if (realmGet$code != null) { Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false); }

        java.util.Date realmGet$date = object$realmProxy.realmGet$date();
        // Dates are stored as milliseconds since the epoch taken from getTime; for example new
        // Date(1000) stores 1000.
        if (realmGet$date != null) { Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false); }

        Number realmGet$inventoryType = object$realmProxy.realmGet$inventoryType();
        // Read as Number so that longValue widens the Integer for nativeSetLong.
        if (realmGet$inventoryType != null) { Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, realmGet$inventoryType.longValue(), false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, false); }

        String realmGet$locationKey = object$realmProxy.realmGet$locationKey();
        if (realmGet$locationKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, realmGet$locationKey, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, false); }

        String realmGet$productKey = object$realmProxy.realmGet$productKey();
        if (realmGet$productKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.productKeyIndex, rowIndex, realmGet$productKey, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.productKeyIndex, rowIndex, false); }

        String realmGet$purpose = object$realmProxy.realmGet$purpose();
        if (realmGet$purpose != null) { Table.nativeSetString(tableNativePtr, columnInfo.purposeIndex, rowIndex, realmGet$purpose, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.purposeIndex, rowIndex, false); }

        String realmGet$referenceId = object$realmProxy.realmGet$referenceId();
        if (realmGet$referenceId != null) { Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, false); }

        Double realmGet$totalCaseQuantity = object$realmProxy.realmGet$totalCaseQuantity();
        // The Double auto-unboxes for nativeSetDouble only after the null check, so a null
        // quantity never reaches the unboxing.
        if (realmGet$totalCaseQuantity != null) { Table.nativeSetDouble(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, realmGet$totalCaseQuantity, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, false); }

        String realmGet$type = object$realmProxy.realmGet$type();
        if (realmGet$type != null) { Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false); }

        // A Store already in the cache reuses its row index. Otherwise
        // StoreRealmProxy.insertOrUpdate writes it with the same cache and returns its index. A
        // null store clears the link.
        Store store = object$realmProxy.realmGet$store();
        if (store != null) {
            Long cacheitem_store = cache.get(store);
            if (cacheitem_store == null) { cacheitem_store = StoreRealmProxy.insertOrUpdate(realm, store, cache); }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheitem_store, false);
        } else { Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex); }

        String realmGet$warnings = object$realmProxy.realmGet$warnings();
        if (realmGet$warnings != null) { Table.nativeSetString(tableNativePtr, columnInfo.warningsIndex, rowIndex, realmGet$warnings, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.warningsIndex, rowIndex, false); }

        String realmGet$dcCode = object$realmProxy.realmGet$dcCode();
        if (realmGet$dcCode != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, realmGet$dcCode, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, false); }

        String realmGet$dcProductId = object$realmProxy.realmGet$dcProductId();
        if (realmGet$dcProductId != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, realmGet$dcProductId, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, false); }

        String realmGet$productDescription = object$realmProxy.realmGet$productDescription();
        if (realmGet$productDescription != null) { Table.nativeSetString(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, realmGet$productDescription, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, false); }

        String realmGet$errorReason = object$realmProxy.realmGet$errorReason();
        if (realmGet$errorReason != null) { Table.nativeSetString(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, realmGet$errorReason, false); }
        else { Table.nativeSetNull(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, false); }

        // The index of the row that was found or created, which callers can put in their own
        // caches.
        return rowIndex;
    }

    /**
     * Bulk form of the single-object insertOrUpdate. The table, native pointer and column info are
     * fetched once for the whole iterator. Every element must be a ScannedBarcode, or the cast
     * inside the loop throws.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ScannedBarcode.class);
        long tableNativePtr = table.getNativePtr();
        ScannedBarcodeColumnInfo columnInfo = (ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            ScannedBarcode object = (ScannedBarcode) objects.next();
            // Skips objects already handled in this pass, including ones reached earlier as links,
            // so an object that appears twice is written once.
            if (cache.containsKey(object)) continue;
            // A managed object from the same realm path is only recorded with its existing row
            // index; none of its columns are written.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()); continue;
            }
            ScannedBarcodeRealmProxyInterface object$realmProxy = (ScannedBarcodeRealmProxyInterface) object;
            long rowIndex = -1;
            if (Integer.valueOf(object$realmProxy.realmGet$id()) != null) { rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object$realmProxy.realmGet$id()); }
            if (rowIndex == -1) { rowIndex = io.realm.internal.OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object$realmProxy.realmGet$id()); }
            // Cached before the columns are written, for the same reason as in the single-object
            // form.
            cache.put(object, rowIndex);

            String realmGet$code = object$realmProxy.realmGet$code();
            if (realmGet$code != null) { Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false); }
            java.util.Date realmGet$date = object$realmProxy.realmGet$date();
            if (realmGet$date != null) { Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false); }
            Number realmGet$inventoryType = object$realmProxy.realmGet$inventoryType();
            if (realmGet$inventoryType != null) { Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, realmGet$inventoryType.longValue(), false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, false); }
            String realmGet$locationKey = object$realmProxy.realmGet$locationKey();
            if (realmGet$locationKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, realmGet$locationKey, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, false); }
            String realmGet$productKey = object$realmProxy.realmGet$productKey();
            if (realmGet$productKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.productKeyIndex, rowIndex, realmGet$productKey, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.productKeyIndex, rowIndex, false); }
            String realmGet$purpose = object$realmProxy.realmGet$purpose();
            if (realmGet$purpose != null) { Table.nativeSetString(tableNativePtr, columnInfo.purposeIndex, rowIndex, realmGet$purpose, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.purposeIndex, rowIndex, false); }
            String realmGet$referenceId = object$realmProxy.realmGet$referenceId();
            if (realmGet$referenceId != null) { Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, false); }
            Double realmGet$totalCaseQuantity = object$realmProxy.realmGet$totalCaseQuantity();
            if (realmGet$totalCaseQuantity != null) { Table.nativeSetDouble(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, realmGet$totalCaseQuantity, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, false); }
            String realmGet$type = object$realmProxy.realmGet$type();
            if (realmGet$type != null) { Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false); }
            // Same cache reuse and null clearing of the link as in the single-object form.
            Store store = object$realmProxy.realmGet$store();
            if (store != null) {
                Long cacheitem_store = cache.get(store);
                if (cacheitem_store == null) { cacheitem_store = StoreRealmProxy.insertOrUpdate(realm, store, cache); }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheitem_store, false);
            } else { Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex); }
            String realmGet$warnings = object$realmProxy.realmGet$warnings();
            if (realmGet$warnings != null) { Table.nativeSetString(tableNativePtr, columnInfo.warningsIndex, rowIndex, realmGet$warnings, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.warningsIndex, rowIndex, false); }
            String realmGet$dcCode = object$realmProxy.realmGet$dcCode();
            if (realmGet$dcCode != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, realmGet$dcCode, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, false); }
            String realmGet$dcProductId = object$realmProxy.realmGet$dcProductId();
            if (realmGet$dcProductId != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, realmGet$dcProductId, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, false); }
            String realmGet$productDescription = object$realmProxy.realmGet$productDescription();
            if (realmGet$productDescription != null) { Table.nativeSetString(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, realmGet$productDescription, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, false); }
            String realmGet$errorReason = object$realmProxy.realmGet$errorReason();
            if (realmGet$errorReason != null) { Table.nativeSetString(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, realmGet$errorReason, false); }
            else { Table.nativeSetNull(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, false); }
        }
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true and a non-null id
     * that matches a row, that row is wrapped in a proxy; otherwise a new row is made with the
     * JSON id. Only keys present in the JSON are written, so absent keys keep their existing
     * values on update, while an explicit JSON null clears the field.
     */
    public static ScannedBarcode createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Sized for its single possible entry, store.
        List<String> excludeFields = new ArrayList<>(1);
        ScannedBarcodeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ScannedBarcode.class);
            long pkColumnIndex = ((ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class)).idIndex;
            long rowIndex = -1;
            // A missing id and a JSON null id both skip the lookup, because isNull is true for
            // either, and rowIndex stays -1.
            if (!json.isNull("id")) { rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id")); }
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is filled only for the proxy constructor to read and is cleared in
                // finally, so a failed construction does not leave this row in the thread-local
                // context. The false disables default values, so field initializers cannot
                // overwrite the stored row.
                try { objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ScannedBarcode.class), false, Collections.<String>emptyList()); obj = new ScannedBarcodeRealmProxy(); } finally { objectContext.clear(); }
            }
        }
        // Reached when update is false, when id is null or missing, or when no row matched the id.
        if (obj == null) {
            // When the JSON supplies its own store, store is excluded from the construction
            // defaults, so a default Store is not built and then replaced by the JSON value.
            if (json.has("store")) { excludeFields.add("store"); }
            // A JSON null id passes null as the key to createObjectInternal, and a missing id
            // throws IllegalArgumentException. The true accepts default values on creation, unlike
            // the update path above.
            if (json.has("id")) { if (json.isNull("id")) { obj = (ScannedBarcodeRealmProxy) realm.createObjectInternal(ScannedBarcode.class, null, true, excludeFields); } else { obj = (ScannedBarcodeRealmProxy) realm.createObjectInternal(ScannedBarcode.class, json.getInt("id"), true, excludeFields); } }
            else { throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'."); }
        }
        // Construction has finished by now, so every setter below takes its checked write branch.
        ScannedBarcodeRealmProxyInterface objProxy = (ScannedBarcodeRealmProxyInterface) obj;
        // getString coerces non-string JSON values to text; for example a number 42 is stored as
        // "42".
        if (json.has("code")) { if (json.isNull("code")) { objProxy.realmSet$code(null); } else { objProxy.realmSet$code((String) json.getString("code")); } }
        // A string date is parsed by JsonUtils.stringToDate; any other value is read as
        // milliseconds, so 86400000 becomes one day after the epoch.
        if (json.has("date")) {
            if (json.isNull("date")) { objProxy.realmSet$date(null); }
            else { Object timestamp = json.get("date"); if (timestamp instanceof String) { objProxy.realmSet$date(JsonUtils.stringToDate((String) timestamp)); } else { objProxy.realmSet$date(new java.util.Date(json.getLong("date"))); } }
        }
        // getInt coerces numeric strings and doubles, and throws JSONException for values it
        // cannot convert.
        if (json.has("inventoryType")) { if (json.isNull("inventoryType")) { objProxy.realmSet$inventoryType(null); } else { objProxy.realmSet$inventoryType((int) json.getInt("inventoryType")); } }
        if (json.has("locationKey")) { if (json.isNull("locationKey")) { objProxy.realmSet$locationKey(null); } else { objProxy.realmSet$locationKey((String) json.getString("locationKey")); } }
        if (json.has("productKey")) { if (json.isNull("productKey")) { objProxy.realmSet$productKey(null); } else { objProxy.realmSet$productKey((String) json.getString("productKey")); } }
        if (json.has("purpose")) { if (json.isNull("purpose")) { objProxy.realmSet$purpose(null); } else { objProxy.realmSet$purpose((String) json.getString("purpose")); } }
        if (json.has("referenceId")) { if (json.isNull("referenceId")) { objProxy.realmSet$referenceId(null); } else { objProxy.realmSet$referenceId((String) json.getString("referenceId")); } }
        // getDouble accepts integers and numeric strings too; for example 5 is stored as 5.0.
        if (json.has("totalCaseQuantity")) { if (json.isNull("totalCaseQuantity")) { objProxy.realmSet$totalCaseQuantity(null); } else { objProxy.realmSet$totalCaseQuantity((double) json.getDouble("totalCaseQuantity")); } }
        if (json.has("type")) { if (json.isNull("type")) { objProxy.realmSet$type(null); } else { objProxy.realmSet$type((String) json.getString("type")); } }
        // The nested store is created or updated first, with the same update flag, and then
        // linked. Since construction has finished, realmSet$store takes its non-construction
        // branch, which needs the managed Store returned here.
        if (json.has("store")) { if (json.isNull("store")) { objProxy.realmSet$store(null); } else { Store storeObj = StoreRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("store"), update); objProxy.realmSet$store(storeObj); } }
        if (json.has("warnings")) { if (json.isNull("warnings")) { objProxy.realmSet$warnings(null); } else { objProxy.realmSet$warnings((String) json.getString("warnings")); } }
        if (json.has("dcCode")) { if (json.isNull("dcCode")) { objProxy.realmSet$dcCode(null); } else { objProxy.realmSet$dcCode((String) json.getString("dcCode")); } }
        if (json.has("dcProductId")) { if (json.isNull("dcProductId")) { objProxy.realmSet$dcProductId(null); } else { objProxy.realmSet$dcProductId((String) json.getString("dcProductId")); } }
        if (json.has("productDescription")) { if (json.isNull("productDescription")) { objProxy.realmSet$productDescription(null); } else { objProxy.realmSet$productDescription((String) json.getString("productDescription")); } }
        if (json.has("errorReason")) { if (json.isNull("errorReason")) { objProxy.realmSet$errorReason(null); } else { objProxy.realmSet$errorReason((String) json.getString("errorReason")); } }
        // The proxy for the new or updated row; later changes through it go straight to the table.
        return obj;
    }

    @TargetApi(11)
    public static ScannedBarcode createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unmanaged; its setters only hold the values until copyToRealm at the end.
        ScannedBarcode obj = new ScannedBarcode();
        ScannedBarcodeRealmProxyInterface objProxy = (ScannedBarcodeRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed and then rejected, because id is the non-nullable primary
                // key.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null."); }
                else { objProxy.realmSet$id((int) reader.nextInt()); }
                // Recorded so the check after the loop can reject an object that never named id.
                jsonHasPrimaryKey = true;
            } else if (name.equals("code")) {
                // Every nullable field consumes the NULL token with skipValue before storing null,
                // which keeps the reader positioned on the next name.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$code(null); }
                else { objProxy.realmSet$code((String) reader.nextString()); }
            } else if (name.equals("date")) {
                // A numeric date is milliseconds. A negative number, for example -5, is consumed
                // but leaves date unset. A string is parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$date(null); }
                else if (reader.peek() == JsonToken.NUMBER) { long timestamp = reader.nextLong(); if (timestamp > -1) { objProxy.realmSet$date(new java.util.Date(timestamp)); } }
                else { objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString())); }
            } else if (name.equals("inventoryType")) {
                // nextInt throws if the token is not an integer that fits in an int, for example
                // 2.5.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$inventoryType(null); }
                else { objProxy.realmSet$inventoryType((int) reader.nextInt()); }
            } else if (name.equals("locationKey")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$locationKey(null); }
                else { objProxy.realmSet$locationKey((String) reader.nextString()); }
            } else if (name.equals("productKey")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$productKey(null); }
                else { objProxy.realmSet$productKey((String) reader.nextString()); }
            } else if (name.equals("purpose")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$purpose(null); }
                else { objProxy.realmSet$purpose((String) reader.nextString()); }
            } else if (name.equals("referenceId")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$referenceId(null); }
                else { objProxy.realmSet$referenceId((String) reader.nextString()); }
            } else if (name.equals("totalCaseQuantity")) {
                // nextDouble also accepts integer tokens, so 3 is stored as 3.0.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$totalCaseQuantity(null); }
                else { objProxy.realmSet$totalCaseQuantity((double) reader.nextDouble()); }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$type(null); }
                else { objProxy.realmSet$type((String) reader.nextString()); }
            } else if (name.equals("store")) {
                // A nested store object is read from the same reader by
                // StoreRealmProxy.createUsingJsonStream, and the returned Store is set as the
                // link.
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$store(null); }
                else { Store storeObj = StoreRealmProxy.createUsingJsonStream(realm, reader); objProxy.realmSet$store(storeObj); }
            } else if (name.equals("warnings")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$warnings(null); }
                else { objProxy.realmSet$warnings((String) reader.nextString()); }
            } else if (name.equals("dcCode")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$dcCode(null); }
                else { objProxy.realmSet$dcCode((String) reader.nextString()); }
            } else if (name.equals("dcProductId")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$dcProductId(null); }
                else { objProxy.realmSet$dcProductId((String) reader.nextString()); }
            } else if (name.equals("productDescription")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$productDescription(null); }
                else { objProxy.realmSet$productDescription((String) reader.nextString()); }
            } else if (name.equals("errorReason")) {
                if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$errorReason(null); }
                else { objProxy.realmSet$errorReason((String) reader.nextString()); }
            } else { reader.skipValue(); }
        }
        // Closes the object only after every name has been handled or skipped.
        reader.endObject();
        // Checked after the loop, so the id may appear at any position among the keys.
        if (!jsonHasPrimaryKey) { throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'."); }
        // Writes the buffered object and returns the managed copy; the unmanaged obj itself stays
        // unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into this realm. A managed object on another thread is
     * rejected, a managed object already in this realm is returned unchanged, and an object seen
     * earlier in this call returns its cached result. With update true and a row matching id, that
     * row is updated in place; otherwise a new row is made by copy.
     */
    public static ScannedBarcode copyOrUpdate(Realm realm, ScannedBarcode newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) newObject).realmGet$proxyState().getRealm$realm();
            // Realm instances are bound to their thread, so a managed object from another thread's
            // instance cannot be read here.
            if (otherRealm.threadId != realm.threadId) { throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance."); }
            // The same path means the object already lives in this realm file, so no copy is
            // needed. A managed object from a different file on the same thread goes on to be
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) { return newObject; }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel realmObject = cache.get(newObject);
        // A hit means this object was already copied or matched earlier in the same call, perhaps
        // as a link from another object.
        if (realmObject != null) { return (ScannedBarcode) realmObject; }
        ScannedBarcode realmObject2 = null;
        // Falls back to a plain copy when no row with this primary key exists yet
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ScannedBarcode.class);
            long pkColumnIndex = ((ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class)).idIndex;
            // id is a primitive int, so every object has a key to search for and no null check is
            // needed.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ScannedBarcodeRealmProxyInterface) newObject).realmGet$id());
            if (rowIndex != -1) {
                // Same context fill and clear as the JSON path. The proxy is cached before update
                // runs, so a repeat reference to newObject during the Store update resolves to
                // this row.
                try { objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ScannedBarcode.class), false, Collections.<String>emptyList()); realmObject2 = new ScannedBarcodeRealmProxy(); cache.put(newObject, (RealmObjectProxy) realmObject2); } finally { objectContext.clear(); }
            } else { canUpdate = false; }
        }
        // update overwrites the matched row. copy creates a row and still receives the caller's
        // update flag, which it passes on for the nested Store.
        if (canUpdate) { return update(realm, realmObject2, newObject, cache); }
        else { return copy(realm, newObject, update, cache); }
    }

    /**
     * Creates a new row keyed by id and copies every other field from newObject. The false rejects
     * default values, so the new proxy's field initializers do not write to the row. The proxy is
     * cached before the fields are copied, so a repeat reference to newObject during the Store
     * copy resolves to this row.
     */
    public static ScannedBarcode copy(Realm realm, ScannedBarcode newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) { return (ScannedBarcode) cachedRealmObject; }
        // The id is supplied as the primary key at creation, since realmSet$id refuses changes
        // once the row exists.
        ScannedBarcode realmObject = realm.createObjectInternal(ScannedBarcode.class, ((ScannedBarcodeRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ScannedBarcodeRealmProxyInterface realmObjectSource = (ScannedBarcodeRealmProxyInterface) newObject;
        ScannedBarcodeRealmProxyInterface realmObjectCopy = (ScannedBarcodeRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$inventoryType(realmObjectSource.realmGet$inventoryType());
        realmObjectCopy.realmSet$locationKey(realmObjectSource.realmGet$locationKey());
        realmObjectCopy.realmSet$productKey(realmObjectSource.realmGet$productKey());
        realmObjectCopy.realmSet$purpose(realmObjectSource.realmGet$purpose());
        realmObjectCopy.realmSet$referenceId(realmObjectSource.realmGet$referenceId());
        realmObjectCopy.realmSet$totalCaseQuantity(realmObjectSource.realmGet$totalCaseQuantity());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) { realmObjectCopy.realmSet$store(null); }
        else {
            // A Store already copied in this call is linked directly. Otherwise
            // StoreRealmProxy.copyOrUpdate copies or updates it with the same update flag and
            // cache.
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) { realmObjectCopy.realmSet$store(cachestore); }
            else { realmObjectCopy.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, storeObj, update, cache)); }
        }
        realmObjectCopy.realmSet$warnings(realmObjectSource.realmGet$warnings());
        realmObjectCopy.realmSet$dcCode(realmObjectSource.realmGet$dcCode());
        realmObjectCopy.realmSet$dcProductId(realmObjectSource.realmGet$dcProductId());
        realmObjectCopy.realmSet$productDescription(realmObjectSource.realmGet$productDescription());
        realmObjectCopy.realmSet$errorReason(realmObjectSource.realmGet$errorReason());
        // The managed proxy, not newObject, which stays unmanaged.
        return realmObject;
    }

    /**
     * Like insertOrUpdate, but only for new rows. An existing row with the same id triggers
     * Table.throwDuplicatePrimaryKeyException. Null fields are not written at all, leaving those
     * columns at the new row's initial values.
     */
    public static long insert(Realm realm, ScannedBarcode object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A managed object in the same realm file is not inserted again; its current row index
            // is returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScannedBarcode.class);
        long tableNativePtr = table.getNativePtr();
        ScannedBarcodeColumnInfo columnInfo = (ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class);
        long pkColumnIndex = columnInfo.idIndex;
        ScannedBarcodeRealmProxyInterface object$realmProxy = (ScannedBarcodeRealmProxyInterface) object;
        long rowIndex = -1;
        if (Integer.valueOf(object$realmProxy.realmGet$id()) != null) { rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object$realmProxy.realmGet$id()); }
        // Finding a row with this id means the key is already taken, so no row is created or
        // changed.
        if (rowIndex == -1) { rowIndex = io.realm.internal.OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object$realmProxy.realmGet$id()); }
        else { Table.throwDuplicatePrimaryKeyException(object$realmProxy.realmGet$id()); }
        cache.put(object, rowIndex);

        // Each value is written only when present; a fresh row has nothing to clear.
        String realmGet$code = object$realmProxy.realmGet$code();
        if (realmGet$code != null) { Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false); }
        java.util.Date realmGet$date = object$realmProxy.realmGet$date();
        if (realmGet$date != null) { Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false); }
        Number realmGet$inventoryType = object$realmProxy.realmGet$inventoryType();
        if (realmGet$inventoryType != null) { Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, realmGet$inventoryType.longValue(), false); }
        String realmGet$locationKey = object$realmProxy.realmGet$locationKey();
        if (realmGet$locationKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, realmGet$locationKey, false); }
        String realmGet$productKey = object$realmProxy.realmGet$productKey();
        if (realmGet$productKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.productKeyIndex, rowIndex, realmGet$productKey, false); }
        String realmGet$purpose = object$realmProxy.realmGet$purpose();
        if (realmGet$purpose != null) { Table.nativeSetString(tableNativePtr, columnInfo.purposeIndex, rowIndex, realmGet$purpose, false); }
        String realmGet$referenceId = object$realmProxy.realmGet$referenceId();
        if (realmGet$referenceId != null) { Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false); }
        Double realmGet$totalCaseQuantity = object$realmProxy.realmGet$totalCaseQuantity();
        if (realmGet$totalCaseQuantity != null) { Table.nativeSetDouble(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, realmGet$totalCaseQuantity, false); }
        String realmGet$type = object$realmProxy.realmGet$type();
        if (realmGet$type != null) { Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false); }
        // Uses the same cache reuse as insertOrUpdate, but a nested Store goes through
        // StoreRealmProxy.insert, so it is inserted rather than updated. A null store leaves the
        // link empty.
        Store store = object$realmProxy.realmGet$store();
        if (store != null) {
            Long cacheitem_store = cache.get(store);
            if (cacheitem_store == null) { cacheitem_store = StoreRealmProxy.insert(realm, store, cache); }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheitem_store, false);
        }
        String realmGet$warnings = object$realmProxy.realmGet$warnings();
        if (realmGet$warnings != null) { Table.nativeSetString(tableNativePtr, columnInfo.warningsIndex, rowIndex, realmGet$warnings, false); }
        String realmGet$dcCode = object$realmProxy.realmGet$dcCode();
        if (realmGet$dcCode != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, realmGet$dcCode, false); }
        String realmGet$dcProductId = object$realmProxy.realmGet$dcProductId();
        if (realmGet$dcProductId != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, realmGet$dcProductId, false); }
        String realmGet$productDescription = object$realmProxy.realmGet$productDescription();
        if (realmGet$productDescription != null) { Table.nativeSetString(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, realmGet$productDescription, false); }
        String realmGet$errorReason = object$realmProxy.realmGet$errorReason();
        if (realmGet$errorReason != null) { Table.nativeSetString(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, realmGet$errorReason, false); }
        // Row index of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert, with the table and column info fetched once. Cached or same-realm
     * objects are skipped as in the bulk insertOrUpdate, and a duplicate id in any element throws
     * from the duplicate-key check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ScannedBarcode.class);
        long tableNativePtr = table.getNativePtr();
        ScannedBarcodeColumnInfo columnInfo = (ScannedBarcodeColumnInfo) realm.getSchema().getColumnInfo(ScannedBarcode.class);
        long pkColumnIndex = columnInfo.idIndex;
        ScannedBarcode object;
        while (objects.hasNext()) {
            object = (ScannedBarcode) objects.next();
            // An object already in the cache, for example reached earlier as a link, is not
            // inserted twice; skipping it here also avoids the duplicate-key error for an object
            // listed twice.
            if (cache.containsKey(object)) continue;
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex()); continue;
            }
            ScannedBarcodeRealmProxyInterface object$realmProxy = (ScannedBarcodeRealmProxyInterface) object;
            long rowIndex = -1;
            if (Integer.valueOf(object$realmProxy.realmGet$id()) != null) { rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object$realmProxy.realmGet$id()); }
            // Any existing row with this id is a duplicate key and throws.
            if (rowIndex == -1) { rowIndex = io.realm.internal.OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object$realmProxy.realmGet$id()); }
            else { Table.throwDuplicatePrimaryKeyException(object$realmProxy.realmGet$id()); }
            cache.put(object, rowIndex);

            String realmGet$code = object$realmProxy.realmGet$code();
            if (realmGet$code != null) { Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false); }
            java.util.Date realmGet$date = object$realmProxy.realmGet$date();
            if (realmGet$date != null) { Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false); }
            Number realmGet$inventoryType = object$realmProxy.realmGet$inventoryType();
            if (realmGet$inventoryType != null) { Table.nativeSetLong(tableNativePtr, columnInfo.inventoryTypeIndex, rowIndex, realmGet$inventoryType.longValue(), false); }
            String realmGet$locationKey = object$realmProxy.realmGet$locationKey();
            if (realmGet$locationKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.locationKeyIndex, rowIndex, realmGet$locationKey, false); }
            String realmGet$productKey = object$realmProxy.realmGet$productKey();
            if (realmGet$productKey != null) { Table.nativeSetString(tableNativePtr, columnInfo.productKeyIndex, rowIndex, realmGet$productKey, false); }
            String realmGet$purpose = object$realmProxy.realmGet$purpose();
            if (realmGet$purpose != null) { Table.nativeSetString(tableNativePtr, columnInfo.purposeIndex, rowIndex, realmGet$purpose, false); }
            String realmGet$referenceId = object$realmProxy.realmGet$referenceId();
            if (realmGet$referenceId != null) { Table.nativeSetString(tableNativePtr, columnInfo.referenceIdIndex, rowIndex, realmGet$referenceId, false); }
            Double realmGet$totalCaseQuantity = object$realmProxy.realmGet$totalCaseQuantity();
            if (realmGet$totalCaseQuantity != null) { Table.nativeSetDouble(tableNativePtr, columnInfo.totalCaseQuantityIndex, rowIndex, realmGet$totalCaseQuantity, false); }
            String realmGet$type = object$realmProxy.realmGet$type();
            if (realmGet$type != null) { Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false); }
            // A nested Store is inserted with the shared cache, and its returned row index is
            // written as the link.
            Store store = object$realmProxy.realmGet$store();
            if (store != null) {
                Long cacheitem_store = cache.get(store);
                if (cacheitem_store == null) { cacheitem_store = StoreRealmProxy.insert(realm, store, cache); }
                table.setLink(columnInfo.storeIndex, rowIndex, cacheitem_store, false);
            }
            String realmGet$warnings = object$realmProxy.realmGet$warnings();
            if (realmGet$warnings != null) { Table.nativeSetString(tableNativePtr, columnInfo.warningsIndex, rowIndex, realmGet$warnings, false); }
            String realmGet$dcCode = object$realmProxy.realmGet$dcCode();
            if (realmGet$dcCode != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcCodeIndex, rowIndex, realmGet$dcCode, false); }
            String realmGet$dcProductId = object$realmProxy.realmGet$dcProductId();
            if (realmGet$dcProductId != null) { Table.nativeSetString(tableNativePtr, columnInfo.dcProductIdIndex, rowIndex, realmGet$dcProductId, false); }
            String realmGet$productDescription = object$realmProxy.realmGet$productDescription();
            if (realmGet$productDescription != null) { Table.nativeSetString(tableNativePtr, columnInfo.productDescriptionIndex, rowIndex, realmGet$productDescription, false); }
            String realmGet$errorReason = object$realmProxy.realmGet$errorReason();
            if (realmGet$errorReason != null) { Table.nativeSetString(tableNativePtr, columnInfo.errorReasonIndex, rowIndex, realmGet$errorReason, false); }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object, following the store link down to maxDepth.
     * Past maxDepth, or for null input, it returns null, so a copy made with maxDepth 0 has a null
     * store. The cache maps each source object to its copy and to the shallowest depth at which it
     * was filled.
     */
    public static ScannedBarcode createDetachedCopy(ScannedBarcode realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) { return null; }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScannedBarcode unmanagedObject;
        // On the first visit a copy is created and cached. On a revisit, a copy filled at the same
        // or a shallower depth is returned as is. If it is reached now at a shallower depth, it is
        // filled again so that links cut off before can be followed further. Example: first
        // reached at depth 2 with maxDepth 2, its store is null; reached again at depth 0,
        // minDepth drops to 0 and the store is copied.
        if (cachedObject == null) { unmanagedObject = new ScannedBarcode(); cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject)); }
        else { if (currentDepth >= cachedObject.minDepth) { return (ScannedBarcode) cachedObject.object; } unmanagedObject = (ScannedBarcode) cachedObject.object; cachedObject.minDepth = currentDepth; }
        ScannedBarcodeRealmProxyInterface unmanagedCopy = (ScannedBarcodeRealmProxyInterface) unmanagedObject;
        ScannedBarcodeRealmProxyInterface realmSource = (ScannedBarcodeRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$inventoryType(realmSource.realmGet$inventoryType());
        unmanagedCopy.realmSet$locationKey(realmSource.realmGet$locationKey());
        unmanagedCopy.realmSet$productKey(realmSource.realmGet$productKey());
        unmanagedCopy.realmSet$purpose(realmSource.realmGet$purpose());
        unmanagedCopy.realmSet$referenceId(realmSource.realmGet$referenceId());
        unmanagedCopy.realmSet$totalCaseQuantity(realmSource.realmGet$totalCaseQuantity());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        // currentDepth + 1 and the shared cache are passed on, so the depth limit and the revisit
        // rule carry through the link.
        unmanagedCopy.realmSet$store(StoreRealmProxy.createDetachedCopy(realmSource.realmGet$store(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$warnings(realmSource.realmGet$warnings());
        unmanagedCopy.realmSet$dcCode(realmSource.realmGet$dcCode());
        unmanagedCopy.realmSet$dcProductId(realmSource.realmGet$dcProductId());
        unmanagedCopy.realmSet$productDescription(realmSource.realmGet$productDescription());
        unmanagedCopy.realmSet$errorReason(realmSource.realmGet$errorReason());
        // The same unmanaged instance that is held in the cache, so other references to this
        // source share it.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed row except id with newObject's values, nulls included.
     * A Store not yet in the cache is always passed to copyOrUpdate with update true, whatever the
     * caller's flag was.
     */
    static ScannedBarcode update(Realm realm, ScannedBarcode realmObject, ScannedBarcode newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // realmObject is the managed proxy for the row that was matched by id; newObject only
        // supplies the values.
        ScannedBarcodeRealmProxyInterface realmObjectTarget = (ScannedBarcodeRealmProxyInterface) realmObject;
        ScannedBarcodeRealmProxyInterface realmObjectSource = (ScannedBarcodeRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$inventoryType(realmObjectSource.realmGet$inventoryType());
        realmObjectTarget.realmSet$locationKey(realmObjectSource.realmGet$locationKey());
        realmObjectTarget.realmSet$productKey(realmObjectSource.realmGet$productKey());
        realmObjectTarget.realmSet$purpose(realmObjectSource.realmGet$purpose());
        realmObjectTarget.realmSet$referenceId(realmObjectSource.realmGet$referenceId());
        realmObjectTarget.realmSet$totalCaseQuantity(realmObjectSource.realmGet$totalCaseQuantity());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        Store storeObj = realmObjectSource.realmGet$store();
        // A null store on the source clears the link on the row; there is no keeping of the old
        // value.
        if (storeObj == null) { realmObjectTarget.realmSet$store(null); }
        else {
            Store cachestore = (Store) cache.get(storeObj);
            if (cachestore != null) { realmObjectTarget.realmSet$store(cachestore); }
            else { realmObjectTarget.realmSet$store(StoreRealmProxy.copyOrUpdate(realm, storeObj, true, cache)); }
        }
        realmObjectTarget.realmSet$warnings(realmObjectSource.realmGet$warnings());
        realmObjectTarget.realmSet$dcCode(realmObjectSource.realmGet$dcCode());
        realmObjectTarget.realmSet$dcProductId(realmObjectSource.realmGet$dcProductId());
        realmObjectTarget.realmSet$productDescription(realmObjectSource.realmGet$productDescription());
        realmObjectTarget.realmSet$errorReason(realmObjectSource.realmGet$errorReason());
        // Returns the proxy that was updated in place; no new row is created.
        return realmObject;
    }

    /**
     * An object that is no longer valid prints "Invalid object" instead of letting the getters
     * throw. The store is shown only as Store or null, without its own fields, so printing never
     * walks into linked objects.
     */
    @Override public String toString() {
        if (!RealmObject.isValid(this)) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("ScannedBarcode = proxy[");
        stringBuilder.append("{id:").append(realmGet$id()).append("}");
        stringBuilder.append(",").append("{code:").append(realmGet$code() != null ? realmGet$code() : "null").append("}");
        stringBuilder.append(",").append("{date:").append(realmGet$date() != null ? realmGet$date() : "null").append("}");
        stringBuilder.append(",").append("{inventoryType:").append(realmGet$inventoryType() != null ? realmGet$inventoryType() : "null").append("}");
        stringBuilder.append(",").append("{locationKey:").append(realmGet$locationKey() != null ? realmGet$locationKey() : "null").append("}");
        stringBuilder.append(",").append("{productKey:").append(realmGet$productKey() != null ? realmGet$productKey() : "null").append("}");
        stringBuilder.append(",").append("{purpose:").append(realmGet$purpose() != null ? realmGet$purpose() : "null").append("}");
        stringBuilder.append(",").append("{referenceId:").append(realmGet$referenceId() != null ? realmGet$referenceId() : "null").append("}");
        // Each nullable field prints the literal text null when empty, so the output always lists
        // all sixteen fields in schema order.
        stringBuilder.append(",").append("{totalCaseQuantity:").append(realmGet$totalCaseQuantity() != null ? realmGet$totalCaseQuantity() : "null").append("}");
        stringBuilder.append(",").append("{type:").append(realmGet$type() != null ? realmGet$type() : "null").append("}");
        stringBuilder.append(",").append("{store:").append(realmGet$store() != null ? "Store" : "null").append("}");
        stringBuilder.append(",").append("{warnings:").append(realmGet$warnings() != null ? realmGet$warnings() : "null").append("}");
        stringBuilder.append(",").append("{dcCode:").append(realmGet$dcCode() != null ? realmGet$dcCode() : "null").append("}");
        stringBuilder.append(",").append("{dcProductId:").append(realmGet$dcProductId() != null ? realmGet$dcProductId() : "null").append("}");
        stringBuilder.append(",").append("{productDescription:").append(realmGet$productDescription() != null ? realmGet$productDescription() : "null").append("}");
        stringBuilder.append(",").append("{errorReason:").append(realmGet$errorReason() != null ? realmGet$errorReason() : "null").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state, so the static helpers and other proxies can reach this object's realm and
     * row, as the same-path checks above do.
     */
    @Override public ProxyState<?> realmGet$proxyState() { return proxyState; }
}
