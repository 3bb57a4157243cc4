/*
 * Connects the Location model to Realm's storage: each instance reads and writes one database row
 * through the column indexes held in LocationColumnInfo, instead of through Java fields. A proxy
 * is built by setting the thread-local object context, calling the no-argument constructor, and
 * clearing the context; realm$injectObjectContext then copies the Realm, row and column info into
 * the proxy's ProxyState. Static methods handle the other paths into the table: building the
 * expected schema, creating or updating rows from JSONObject or a JsonReader stream, copying
 * unmanaged objects in by primary key, bulk insert and insert-or-update, and detached copies back
 * out. Links to Store, Category and a parent Location call the matching static method of the
 * linked proxy, and identity caches keep each object to one row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the Location model so that Realm can return it wherever a Location is expected, while
 * each realmGet$ and realmSet$ override goes to the database row. The instance state is only
 * columnInfo and proxyState, both set by realm$injectObjectContext. Every accessor depends on both
 * being set, and a managed getter or setter also calls checkIfValid on the Realm first.
 */
@SuppressWarnings("all")
public class LocationRealmProxy extends com.bridabex.goops.subventory.realm.pojos.Location
    implements RealmObjectProxy, LocationRealmProxyInterface {

    /**
     * Maps each of the 17 Location properties to its column index in the open Realm's table. The
     * indexes are found by name when the schema is read, so the code uses these fields and never a
     * fixed column number. The same order of properties appears in FIELD_NAMES and in
     * createExpectedObjectSchemaInfo.
     */
    static final class LocationColumnInfo extends ColumnInfo {
        /**
         * Each Index field holds the column position of the property of the same name. Accessors
         * pass it to Row and Table calls, and the insert methods pass it to the static native
         * setters.
         */
        long idIndex;
        long imageNameIndex;
        long keyIndex;
        long nameIndex;
        long searchPositionIndex;
        long positionIndex;
        long flagsIndex;
        long posKeyIndex;
        long exportPOSKeyIndex;
        long posDescIndex;
        long storeIndex;
        long virtualCategoryIndex;
        long parentLocationIndex;
        long caseCategoryKeysIndex;
        long innerCategoryKeysIndex;
        long looseCategoryKeysIndex;
        long otherCategoryKeysIndex;

        /**
         * Builds the column map from the schema of an opened Realm, looking up the object schema
         * by the class name "Location". A missing property makes the lookup fail here and not
         * later on first access.
         */
        LocationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 passed to the base class matches the number of addColumnDetails calls below.
            // If a property is added to the model, this count, the calls below, FIELD_NAMES and
            // the schema builder must all change together.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Location");
            // addColumnDetails looks the property up in the object schema by name and returns its
            // column index. The base class also records the details for the name.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.imageNameIndex = addColumnDetails("imageName", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.searchPositionIndex = addColumnDetails("searchPosition", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", objectSchemaInfo);
            this.flagsIndex = addColumnDetails("flags", objectSchemaInfo);
            this.posKeyIndex = addColumnDetails("posKey", objectSchemaInfo);
            this.exportPOSKeyIndex = addColumnDetails("exportPOSKey", objectSchemaInfo);
            this.posDescIndex = addColumnDetails("posDesc", objectSchemaInfo);
            this.storeIndex = addColumnDetails("store", objectSchemaInfo);
            this.virtualCategoryIndex = addColumnDetails("virtualCategory", objectSchemaInfo);
            this.parentLocationIndex = addColumnDetails("parentLocation", objectSchemaInfo);
            this.caseCategoryKeysIndex = addColumnDetails("caseCategoryKeys", objectSchemaInfo);
            this.innerCategoryKeysIndex = addColumnDetails("innerCategoryKeys", objectSchemaInfo);
            this.looseCategoryKeysIndex = addColumnDetails("looseCategoryKeys", objectSchemaInfo);
            this.otherCategoryKeysIndex = addColumnDetails("otherCategoryKeys", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the mutable flag, and
         * copy(src, this) then takes every index from src so that both maps refer to the same
         * columns.
         */
        LocationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new LocationColumnInfo with the same indexes. The mutable flag is passed to
         * the base class, which decides what may change in the copy later.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocationColumnInfo(this, mutable);
        }

        /**
         * Copies all 17 index fields from one map to another. Both arguments are cast to
         * LocationColumnInfo, so a ColumnInfo of any other class causes a ClassCastException. A
         * field added to the class but not copied here would stay zero in the copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocationColumnInfo src = (LocationColumnInfo) rawSrc;
            final LocationColumnInfo dst = (LocationColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.imageNameIndex = src.imageNameIndex;
            dst.keyIndex = src.keyIndex;
            dst.nameIndex = src.nameIndex;
            dst.searchPositionIndex = src.searchPositionIndex;
            dst.positionIndex = src.positionIndex;
            dst.flagsIndex = src.flagsIndex;
            dst.posKeyIndex = src.posKeyIndex;
            dst.exportPOSKeyIndex = src.exportPOSKeyIndex;
            dst.posDescIndex = src.posDescIndex;
            dst.storeIndex = src.storeIndex;
            dst.virtualCategoryIndex = src.virtualCategoryIndex;
            dst.parentLocationIndex = src.parentLocationIndex;
            dst.caseCategoryKeysIndex = src.caseCategoryKeysIndex;
            dst.innerCategoryKeysIndex = src.innerCategoryKeysIndex;
            dst.looseCategoryKeysIndex = src.looseCategoryKeysIndex;
            dst.otherCategoryKeysIndex = src.otherCategoryKeysIndex;
        }
    }

    /**
     * Built once at class initialization. The field initializer runs before the static block
     * below, which is fine because createExpectedObjectSchemaInfo does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order as the columns in LocationColumnInfo and the schema
     * builder. It is wrapped as unmodifiable, so callers of getFieldNames cannot change the shared
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Sized for exactly 17 names, one per persisted property, so the list never has to grow.
        List<String> fieldNames = new ArrayList<String>(17);
        fieldNames.add("id");
        fieldNames.add("imageName");
        fieldNames.add("key");
        fieldNames.add("name");
        fieldNames.add("searchPosition");
        fieldNames.add("position");
        fieldNames.add("flags");
        fieldNames.add("posKey");
        fieldNames.add("exportPOSKey");
        fieldNames.add("posDesc");
        fieldNames.add("store");
        fieldNames.add("virtualCategory");
        fieldNames.add("parentLocation");
        fieldNames.add("caseCategoryKeys");
        fieldNames.add("innerCategoryKeys");
        fieldNames.add("looseCategoryKeys");
        fieldNames.add("otherCategoryKeys");
        // Only the unmodifiable wrapper is published. The original list stays local to the block,
        // so nothing else can reach it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes taken from the thread-local object context when the proxy is created. Every
     * accessor reads columns through this map.
     */
    private LocationColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the construction flag, the accept-default-value flag and the
     * excluded field names. Other proxies call realmGet$proxyState on this object to find its row
     * index when they store a link to it.
     */
    private ProxyState<com.bridabex.goops.subventory.realm.pojos.Location> proxyState;

    /**
     * proxyState is dereferenced here with no null check, so it must already be set by
     * realm$injectObjectContext when this body runs. Each caller in this file sets
     * BaseRealm.objectContext just before `new LocationRealmProxy()`. Marking construction
     * finished makes later setter calls write to the row as normal updates, not as default values.
     */
    LocationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local context and stores them on this proxy. The early return when proxyState is
     * already set keeps a second call from replacing a proxy that is already bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is thread-local. Callers fill it with objectContext.set just before
        // construction and clear it in a finally block, so this read sees only the values meant
        // for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (LocationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.bridabex.goops.subventory.realm.pojos.Location>(this);
        // Order matters: ProxyState is created with this proxy before the realm and row are
        // attached. The construction flag then stays true until the constructor body calls
        // setConstructionFinished.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values affect only setters called during construction. They decide whether
        // model defaults are written to the row and which link fields are skipped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The id is stored as a 64-bit integer column. The cast to int keeps the low 32 bits, which is
     * exact for values that came in as int through the setters or insert methods.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so a closed Realm or a call from the wrong thread fails before
        // the row is touched.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. createObjectInternal and
     * OsObject.createRowWithPrimaryKey supply it when the row is created, so this setter never
     * writes the id column.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key.
        proxyState.getRealm$realm().checkIfValid();
        // Throws even when the value equals the stored id, so code that copies all fields into a
        // managed Location must skip realmSet$id, as copy and update do.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String columns return null for a stored null, so nullable text properties need no separate
     * isNull check.
     */
    @Override
    public String realmGet$imageName() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads through the row bound at construction. The value is read from the row each time
        // and is not kept in any Java field.
        return proxyState.getRow$realm().getString(columnInfo.imageNameIndex);
    }

    /**
     * Under construction, a value comes from the model's field initializers, and it is written
     * only when the context accepts default values. copy passes false, so its explicit copies
     * overwrite the columns anyway. After construction, the call is a normal write to the bound
     * row.
     */
    @Override
    public void realmSet$imageName(String value) {
        // Construction writes go through the Table with the row index. The trailing true marks
        // each such write as a default value and not as a user change.
        if (proxyState.isUnderConstruction()) {
            // Returning early leaves the column as the row was created, for example when copy
            // builds the object from an unmanaged Location and sets every field explicitly
            // afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null and non-null take separate calls because the column is nullable and a String
            // setter cannot store null.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The managed path checks the Realm before each write, so a write on a closed Realm or
        // from another thread fails at once.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageNameIndex, value);
        }
    }

    /**
     * Nullable string column, read the same way as imageName.
     */
    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Same construction and managed write rules as realmSet$imageName, applied to the key column.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
        }
    }

    /**
     * Returns the stored text or null. No default is put in its place.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Follows the realmSet$imageName pattern: defaults go through the Table during construction,
     * and updates go through the Row afterwards.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Non-nullable integer, so no isNull check is needed before getLong. The int cast is exact for
     * values written by the setter.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$searchPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.searchPositionIndex);
    }

    /**
     * The column is required, so this setter takes a primitive int and has no null branch, unlike
     * realmSet$posKey.
     */
    @Override
    public void realmSet$searchPosition(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int widens to long for the integer column, and the trailing true marks it as a
            // default from construction.
            row.getTable().setLong(columnInfo.searchPositionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.searchPositionIndex, value);
    }

    /**
     * Required integer read like searchPosition. A stored value fits in int because only int
     * values reach this column from this code.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    /**
     * Same default-then-update rule as realmSet$searchPosition, applied to the position column.
     */
    @Override
    public void realmSet$position(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionIndex, value);
    }

    /**
     * Nullable string column, read directly, with null passed through as null.
     */
    @Override
    public String realmGet$flags() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.flagsIndex);
    }

    /**
     * During construction the write happens only when defaults are accepted. Afterwards it is a
     * checked write, or setNull for a null value.
     */
    @Override
    public void realmSet$flags(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flagsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.flagsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.flagsIndex, value);
        }
    }

    /**
     * Checks isNull before getLong so that a stored null comes back as a null Integer and not as a
     * number.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$posKey() {
        proxyState.getRealm$realm().checkIfValid();
        // Example: a null written by realmSet$posKey(null) returns null here, and a stored 42
        // returns Integer 42.
        if (proxyState.getRow$realm().isNull(columnInfo.posKeyIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.posKeyIndex);
    }

    /**
     * Takes Integer so that null can be stored. A non-null value is unboxed and widened to long
     * for the integer column.
     */
    @Override
    public void realmSet$posKey(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.posKeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posKeyIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.posKeyIndex, value);
        }
    }

    /**
     * Same null handling as realmGet$posKey, applied to the exportPOSKey column.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$exportPOSKey() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.exportPOSKeyIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.exportPOSKeyIndex);
    }

    /**
     * Mirrors realmSet$posKey: null clears the column and any other value is stored as a long.
     */
    @Override
    public void realmSet$exportPOSKey(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exportPOSKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.exportPOSKeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exportPOSKeyIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.exportPOSKeyIndex, value);
        }
    }

    /**
     * Nullable string read through the bound row.
     */
    @Override
    public String realmGet$posDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posDescIndex);
    }

    /**
     * Same write rules as the other nullable string setters, applied to the posDesc column.
     */
    @Override
    public void realmSet$posDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posDescIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.posDescIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posDescIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.posDescIndex, value);
        }
    }

    /**
     * Returns null when the link column holds no target. Otherwise it asks the Realm for a Store
     * proxy bound to the linked row index, with no excluded fields.
     */
    @Override
    public com.bridabex.goops.subventory.realm.pojos.Store realmGet$store() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink must be checked first, because getLink on an empty link has no row index to
        // return.
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeIndex)) {
            return null;
        }
        // realm.get builds a new proxy for the target row on each call, so two calls can return
        // different Java objects for the same Store.
        return proxyState.getRealm$realm().get(com.bridabex.goops.subventory.realm.pojos.Store.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * A link must point at a row in this Realm. An unmanaged Store is first copied into the Realm
     * during construction, and checkValidObject then confirms the value is a valid managed object
     * before its row index is stored.
     */
    @Override
    public void realmSet$store(com.bridabex.goops.subventory.realm.pojos.Store value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field listed in the excluded fields gets its value later from the caller, for
            // example JSON input. Skipping it here means no Store is copied in only to be
            // replaced.
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            // Copying an unmanaged default Store creates a new Store row as a side effect of
            // building this Location. copy prevents this by passing acceptDefaultValue false.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeIndex);
            } else {
                // checkValidObject runs before the row index is read from the value's proxyState,
                // so an object that is unmanaged or from another Realm fails before that cast.
                proxyState.checkValidObject(value);
                // The link stores only the target's row index, taken from the value's own
                // ProxyState. The trailing true marks the link as a default from construction.
                row.getTable().setLink(columnInfo.storeIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        // After construction, an unmanaged Store is not copied in. checkValidObject rejects it, so
        // callers must pass a managed object or null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex);
        } else {
            // Example: setting a managed Store whose row index is 3 stores 3 in the store link
            // column. Setting null clears the link with nullifyLink.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lookup as realmGet$store, for a Category link: empty link gives null, otherwise a fresh
     * Category proxy for the linked row.
     */
    @Override
    public com.bridabex.goops.subventory.realm.pojos.Category realmGet$virtualCategory() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.virtualCategoryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.bridabex.goops.subventory.realm.pojos.Category.class, proxyState.getRow$realm().getLink(columnInfo.virtualCategoryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the realmSet$store rules: excluded-field skip and copy-in of unmanaged values during
     * construction, a managed and valid value required afterwards.
     */
    @Override
    public void realmSet$virtualCategory(com.bridabex.goops.subventory.realm.pojos.Category value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("virtualCategory")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.virtualCategoryIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.virtualCategoryIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.virtualCategoryIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.virtualCategoryIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The link target is another Location, so this returns a new LocationRealmProxy for the parent
     * row. A chain of parents is read one level per call.
     */
    @Override
    public com.bridabex.goops.subventory.realm.pojos.Location realmGet$parentLocation() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentLocationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.bridabex.goops.subventory.realm.pojos.Location.class, proxyState.getRow$realm().getLink(columnInfo.parentLocationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links a Location to another Location row. A Location may be linked as its own parent, since
     * nothing here prevents a row from pointing to itself.
     */
    @Override
    public void realmSet$parentLocation(com.bridabex.goops.subventory.realm.pojos.Location value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("parentLocation")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.parentLocationIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.parentLocationIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.parentLocationIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.parentLocationIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Nullable string column, read directly.
     */
    @Override
    public String realmGet$caseCategoryKeys() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.caseCategoryKeysIndex);
    }

    /**
     * Same pattern as realmSet$imageName, for caseCategoryKeys.
     */
    @Override
    public void realmSet$caseCategoryKeys(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.caseCategoryKeysIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.caseCategoryKeysIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.caseCategoryKeysIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.caseCategoryKeysIndex, value);
        }
    }

    /**
     * Nullable string column, read directly.
     */
    @Override
    public String realmGet$innerCategoryKeys() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.innerCategoryKeysIndex);
    }

    /**
     * Same pattern as realmSet$imageName, for innerCategoryKeys.
     */
    @Override
    public void realmSet$innerCategoryKeys(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.innerCategoryKeysIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.innerCategoryKeysIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.innerCategoryKeysIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.innerCategoryKeysIndex, value);
        }
    }

    /**
     * Nullable string column, read directly.
     */
    @Override
    public String realmGet$looseCategoryKeys() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.looseCategoryKeysIndex);
    }

    /**
     * Same pattern as realmSet$imageName, for looseCategoryKeys.
     */
    @Override
    public void realmSet$looseCategoryKeys(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.looseCategoryKeysIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.looseCategoryKeysIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.looseCategoryKeysIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.looseCategoryKeysIndex, value);
        }
    }

    /**
     * Nullable string column, read directly.
     */
    @Override
    public String realmGet$otherCategoryKeys() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otherCategoryKeysIndex);
    }

    /**
     * Same pattern as realmSet$imageName, for otherCategoryKeys; it is the last column in the
     * order used throughout this class.
     */
    @Override
    public void realmSet$otherCategoryKeys(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherCategoryKeysIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.otherCategoryKeysIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherCategoryKeysIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otherCategoryKeysIndex, value);
        }
    }

    /**
     * Describes the schema this class expects, so Realm can create or check the Location table.
     * The property order here matches FIELD_NAMES and LocationColumnInfo.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 17 matches the number of addPersisted calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Location", 17, 0);
        // arguments: name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Not primary, not indexed and not required, so the string column accepts null, which
        // matches the null branches in its setter.
        builder.addPersistedProperty("imageName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        // Required integer: JSON input that sets it to null is rejected, and the setters take a
        // primitive int.
        builder.addPersistedProperty("searchPosition", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("flags", RealmFieldType.STRING, false, false, false);
        // Not required, so the integer column can hold null, which is why posKey is exposed as
        // Integer.
        builder.addPersistedProperty("posKey", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("exportPOSKey", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("posDesc", RealmFieldType.STRING, false, false, false);
        // Link properties name the target class. Store, Category and Location must each have a
        // schema in the same Realm.
        builder.addPersistedLinkProperty("store", RealmFieldType.OBJECT, "Store");
        builder.addPersistedLinkProperty("virtualCategory", RealmFieldType.OBJECT, "Category");
        // A self-link to the Location class, which makes cycles possible; the copy and insert
        // methods handle them by recording objects in their caches before following links.
        builder.addPersistedLinkProperty("parentLocation", RealmFieldType.OBJECT, "Location");
        builder.addPersistedProperty("caseCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("innerCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("looseCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otherCategoryKeys", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialization, so repeated calls return the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the column map for an opened Realm's schema; the indexes come from that schema and
     * not from this class.
     */
    public static LocationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocationColumnInfo(schemaInfo);
    }

    /**
     * The name under which the Location table is registered, the same one used by the schema
     * builder and by LocationColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Location";
    }

    /**
     * Returns the shared unmodifiable list, so adding to it throws UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes one Location from a JSONObject and returns the managed object. With update true and a
     * matching id row, that row is changed in place; otherwise a new row is created, and a missing
     * id key throws. Only the keys present in the JSON are written. Example: {"id":5,"name":"A"}
     * with update true and a row with id 5 changes only name, leaving the other columns as they
     * were.
     */
    @SuppressWarnings("cast")
    public static com.bridabex.goops.subventory.realm.pojos.Location createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds the names of link fields present in the JSON. Capacity 3 covers the three link
        // fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.bridabex.goops.subventory.realm.pojos.Location obj = null;
        // Only update mode looks for an existing row. With update false, a new row is always
        // created, so an id that is already stored makes createObjectInternal fail.
        if (update) {
            Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
            final LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so rowIndex stays NO_MATCH and the code goes on to
            // the create branch below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // On a match, a proxy is bound to the existing row through the thread-local context,
            // the same way Realm builds any managed proxy.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so the Location field initializers that run
                    // during construction do not overwrite the existing row's columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class), false, Collections.<String> emptyList());
                    obj = new io.realm.LocationRealmProxy();
                } finally {
                    // Clearing in finally keeps a later construction on this thread from picking
                    // up this row, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The excluded fields are collected before
        // creation so that default links are not made for fields the JSON will set.
        if (obj == null) {
            // Example: JSON with a "store" key puts "store" in excludeFields, so the Location's
            // default Store, if the model has one, is not copied in during construction.
            if (json.has("store")) {
                excludeFields.add("store");
            }
            if (json.has("virtualCategory")) {
                excludeFields.add("virtualCategory");
            }
            if (json.has("parentLocation")) {
                excludeFields.add("parentLocation");
            }
            // The id has to be known at creation because it cannot be set afterwards. A null id is
            // passed on to createObjectInternal as a null primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.LocationRealmProxy) realm.createObjectInternal(com.bridabex.goops.subventory.realm.pojos.Location.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.LocationRealmProxy) realm.createObjectInternal(com.bridabex.goops.subventory.realm.pojos.Location.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an id key, no row can be created or matched, so the whole call fails
                // before any column is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Both the new and the existing case now have a managed proxy, and the remaining keys are
        // written through its setters as normal managed writes.
        final LocationRealmProxyInterface objProxy = (LocationRealmProxyInterface) obj;
        // Each key follows the same rule: absent leaves the column alone, an explicit null stores
        // null, and any other value is stored. getString turns a non-string JSON value into its
        // string form.
        if (json.has("imageName")) {
            if (json.isNull("imageName")) {
                objProxy.realmSet$imageName(null);
            } else {
                objProxy.realmSet$imageName((String) json.getString("imageName"));
            }
        }
        if (json.has("key")) {
            if (json.isNull("key")) {
                objProxy.realmSet$key(null);
            } else {
                objProxy.realmSet$key((String) json.getString("key"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // A JSON null for a required integer throws and does not store 0. The row created earlier
        // in this call is not removed here.
        if (json.has("searchPosition")) {
            if (json.isNull("searchPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'searchPosition' to null.");
            } else {
                objProxy.realmSet$searchPosition((int) json.getInt("searchPosition"));
            }
        }
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
            } else {
                objProxy.realmSet$position((int) json.getInt("position"));
            }
        }
        if (json.has("flags")) {
            if (json.isNull("flags")) {
                objProxy.realmSet$flags(null);
            } else {
                objProxy.realmSet$flags((String) json.getString("flags"));
            }
        }
        // getInt accepts numbers and numeric strings. A value outside int range is narrowed by
        // org.json first and then widened to long for the column.
        if (json.has("posKey")) {
            if (json.isNull("posKey")) {
                objProxy.realmSet$posKey(null);
            } else {
                objProxy.realmSet$posKey((int) json.getInt("posKey"));
            }
        }
        if (json.has("exportPOSKey")) {
            if (json.isNull("exportPOSKey")) {
                objProxy.realmSet$exportPOSKey(null);
            } else {
                objProxy.realmSet$exportPOSKey((int) json.getInt("exportPOSKey"));
            }
        }
        if (json.has("posDesc")) {
            if (json.isNull("posDesc")) {
                objProxy.realmSet$posDesc(null);
            } else {
                objProxy.realmSet$posDesc((String) json.getString("posDesc"));
            }
        }
        // A nested JSON object is passed to StoreRealmProxy's method of the same name with the
        // same update flag, so the linked Store is itself created or updated by its own
        // primary-key rules.
        if (json.has("store")) {
            if (json.isNull("store")) {
                objProxy.realmSet$store(null);
            } else {
                // getJSONObject throws JSONException if the value is not an object, so a store
                // given as a plain number is rejected.
                com.bridabex.goops.subventory.realm.pojos.Store storeObj = io.realm.StoreRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("store"), update);
                objProxy.realmSet$store(storeObj);
            }
        }
        if (json.has("virtualCategory")) {
            if (json.isNull("virtualCategory")) {
                objProxy.realmSet$virtualCategory(null);
            } else {
                com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = io.realm.CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("virtualCategory"), update);
                objProxy.realmSet$virtualCategory(virtualCategoryObj);
            }
        }
        if (json.has("parentLocation")) {
            if (json.isNull("parentLocation")) {
                objProxy.realmSet$parentLocation(null);
            } else {
                // Recurses into this method for the parent Location. Each level needs its own id,
                // and deep nesting uses one stack frame per level.
                com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = io.realm.LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("parentLocation"), update);
                objProxy.realmSet$parentLocation(parentLocationObj);
            }
        }
        if (json.has("caseCategoryKeys")) {
            if (json.isNull("caseCategoryKeys")) {
                objProxy.realmSet$caseCategoryKeys(null);
            } else {
                objProxy.realmSet$caseCategoryKeys((String) json.getString("caseCategoryKeys"));
            }
        }
        if (json.has("innerCategoryKeys")) {
            if (json.isNull("innerCategoryKeys")) {
                objProxy.realmSet$innerCategoryKeys(null);
            } else {
                objProxy.realmSet$innerCategoryKeys((String) json.getString("innerCategoryKeys"));
            }
        }
        if (json.has("looseCategoryKeys")) {
            if (json.isNull("looseCategoryKeys")) {
                objProxy.realmSet$looseCategoryKeys(null);
            } else {
                objProxy.realmSet$looseCategoryKeys((String) json.getString("looseCategoryKeys"));
            }
        }
        if (json.has("otherCategoryKeys")) {
            if (json.isNull("otherCategoryKeys")) {
                objProxy.realmSet$otherCategoryKeys(null);
            } else {
                objProxy.realmSet$otherCategoryKeys((String) json.getString("otherCategoryKeys"));
            }
        }
        // Returns the managed proxy. It is a new object for each call, even when an existing row
        // was updated.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Location, requires an id to appear,
     * and then copies the whole object into the Realm with copyToRealm. The stream must be
     * positioned at the start of an object; it is left just after that object's end.
     */
    @TargetApi(11)
    public static com.bridabex.goops.subventory.realm.pojos.Location createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only after a non-null id is read. It is checked after the loop, so the id may appear
        // anywhere among the keys.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy: its setters store into Java fields, so no row
        // exists until copyToRealm runs at the end.
        final com.bridabex.goops.subventory.realm.pojos.Location obj = new com.bridabex.goops.subventory.realm.pojos.Location();
        final LocationRealmProxyInterface objProxy = (LocationRealmProxyInterface) obj;
        // beginObject fails if the next token is not an object start, for example when the stream
        // holds an array.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id throws after the null token is consumed, so the reader is not left on
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("imageName")) {
                // peek looks at the next token without consuming it. For a null, skipValue
                // consumes it before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imageName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$imageName(null);
                }
            } else if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("searchPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'searchPosition' to null.");
                } else {
                    objProxy.realmSet$searchPosition((int) reader.nextInt());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
                } else {
                    objProxy.realmSet$position((int) reader.nextInt());
                }
            } else if (name.equals("flags")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$flags((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$flags(null);
                }
            } else if (name.equals("posKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posKey((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posKey(null);
                }
            } else if (name.equals("exportPOSKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exportPOSKey((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exportPOSKey(null);
                }
            } else if (name.equals("posDesc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$posDesc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$posDesc(null);
                }
            } else if (name.equals("store")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$store(null);
                } else {
                    // The nested Store is read from the same reader and returned already managed.
                    // When the outer object is later copied in, copyOrUpdate returns a managed
                    // object in this Realm as it is, so the Store is not copied twice.
                    com.bridabex.goops.subventory.realm.pojos.Store storeObj = io.realm.StoreRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$store(storeObj);
                }
            } else if (name.equals("virtualCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$virtualCategory(null);
                } else {
                    com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = io.realm.CategoryRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$virtualCategory(virtualCategoryObj);
                }
            } else if (name.equals("parentLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$parentLocation(null);
                } else {
                    // The nested parent Location is read recursively and copied into the Realm
                    // before this Location is.
                    com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = io.realm.LocationRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$parentLocation(parentLocationObj);
                }
            } else if (name.equals("caseCategoryKeys")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$caseCategoryKeys((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$caseCategoryKeys(null);
                }
            } else if (name.equals("innerCategoryKeys")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$innerCategoryKeys((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$innerCategoryKeys(null);
                }
            } else if (name.equals("looseCategoryKeys")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$looseCategoryKeys((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$looseCategoryKeys(null);
                }
            } else if (name.equals("otherCategoryKeys")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otherCategoryKeys((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otherCategoryKeys(null);
                }
            } else {
                // Unknown keys are skipped together with any nested value, so extra JSON
                // properties are ignored and not rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a stream without an id is fully read past this object before
        // the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm performs the real insert, including the duplicate-key check on id.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Location for the given object. A managed object in this Realm is returned
     * as it is; otherwise, with update true and a row holding the same id, that row is
     * overwritten; in every other case a new row is created by copy. The cache maps source objects
     * to their managed copies within one copy operation.
     */
    public static com.bridabex.goops.subventory.realm.pojos.Location copyOrUpdate(Realm realm, com.bridabex.goops.subventory.realm.pojos.Location object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A non-null Realm on the proxyState means the object is already managed. An unmanaged
            // model object either is not a proxy or has no Realm here.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm opened on another thread is rejected before
                // anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the same Realm, so the object is already stored and is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache lookup because the update branch below binds a proxy through
        // this thread-local context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so an object reached twice, for example as the
        // parent of two Locations, gets a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bridabex.goops.subventory.realm.pojos.Location) cachedRealmObject;
        }

        com.bridabex.goops.subventory.realm.pojos.Location realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row matches the id, so
        // the final choice of update or copy depends on both.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
            final LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks the row up by the unmanaged object's id, widened to long.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
            // No existing row: with update true, a new row is still created, and the update flag
            // is passed on to copy so that linked objects are also matched by key.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps the field initializers that run during
                    // construction from writing over the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.LocationRealmProxy();
                    // Cached before update runs so that a link cycle leading back to this object
                    // resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update rewrites every non-key column of the matched row; copy creates a new row keyed by
        // the object's id.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new Location row with newObject's id and copies every property into it. Links are
     * resolved through the cache or by copyOrUpdate on the linked proxy with the same update flag.
     * A row with that id already in the table makes createObjectInternal fail.
     */
    public static com.bridabex.goops.subventory.realm.pojos.Location copy(Realm realm, com.bridabex.goops.subventory.realm.pojos.Location newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bridabex.goops.subventory.realm.pojos.Location) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields
        com.bridabex.goops.subventory.realm.pojos.Location realmObject = realm.createObjectInternal(com.bridabex.goops.subventory.realm.pojos.Location.class, ((LocationRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // The cache entry is added before any link is followed. Example: A's parent is B and B's
        // parent is A; copying A caches A to A', copies B, and B's parent lookup finds A' instead
        // of recursing forever.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        LocationRealmProxyInterface realmObjectSource = (LocationRealmProxyInterface) newObject;
        LocationRealmProxyInterface realmObjectCopy = (LocationRealmProxyInterface) realmObject;

        // Setters on the new managed proxy perform managed writes, since construction has
        // finished. realmSet$id is skipped because the id is already in place.
        realmObjectCopy.realmSet$imageName(realmObjectSource.realmGet$imageName());
        realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        // A primitive int is copied directly, so no null case exists.
        realmObjectCopy.realmSet$searchPosition(realmObjectSource.realmGet$searchPosition());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());
        realmObjectCopy.realmSet$flags(realmObjectSource.realmGet$flags());
        realmObjectCopy.realmSet$posKey(realmObjectSource.realmGet$posKey());
        realmObjectCopy.realmSet$exportPOSKey(realmObjectSource.realmGet$exportPOSKey());
        realmObjectCopy.realmSet$posDesc(realmObjectSource.realmGet$posDesc());

        // A null link is written as null explicitly. Copying into a new row does not depend on
        // what the row's link columns start with.
        com.bridabex.goops.subventory.realm.pojos.Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            realmObjectCopy.realmSet$store(null);
        } else {
            // A cache hit means the Store was already copied earlier in this operation, so the
            // link reuses that row.
            com.bridabex.goops.subventory.realm.pojos.Store cachestore = (com.bridabex.goops.subventory.realm.pojos.Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.realmSet$store(cachestore);
            } else {
                // Otherwise StoreRealmProxy decides whether to return, update or copy the Store,
                // sharing this cache.
                realmObjectCopy.realmSet$store(io.realm.StoreRealmProxy.copyOrUpdate(realm, storeObj, update, cache));
            }
        }

        com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = realmObjectSource.realmGet$virtualCategory();
        if (virtualCategoryObj == null) {
            realmObjectCopy.realmSet$virtualCategory(null);
        } else {
            com.bridabex.goops.subventory.realm.pojos.Category cachevirtualCategory = (com.bridabex.goops.subventory.realm.pojos.Category) cache.get(virtualCategoryObj);
            if (cachevirtualCategory != null) {
                realmObjectCopy.realmSet$virtualCategory(cachevirtualCategory);
            } else {
                realmObjectCopy.realmSet$virtualCategory(io.realm.CategoryRealmProxy.copyOrUpdate(realm, virtualCategoryObj, update, cache));
            }
        }

        // The parent goes through this class's own copyOrUpdate, so an already-managed parent in
        // this Realm is linked as it is.
        com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = realmObjectSource.realmGet$parentLocation();
        if (parentLocationObj == null) {
            realmObjectCopy.realmSet$parentLocation(null);
        } else {
            com.bridabex.goops.subventory.realm.pojos.Location cacheparentLocation = (com.bridabex.goops.subventory.realm.pojos.Location) cache.get(parentLocationObj);
            if (cacheparentLocation != null) {
                realmObjectCopy.realmSet$parentLocation(cacheparentLocation);
            } else {
                // Recursion depth grows with the length of the parent chain that is not yet in the
                // cache.
                realmObjectCopy.realmSet$parentLocation(io.realm.LocationRealmProxy.copyOrUpdate(realm, parentLocationObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$caseCategoryKeys(realmObjectSource.realmGet$caseCategoryKeys());
        realmObjectCopy.realmSet$innerCategoryKeys(realmObjectSource.realmGet$innerCategoryKeys());
        realmObjectCopy.realmSet$looseCategoryKeys(realmObjectSource.realmGet$looseCategoryKeys());
        realmObjectCopy.realmSet$otherCategoryKeys(realmObjectSource.realmGet$otherCategoryKeys());
        // Returns the new managed proxy, which is also the value stored in the cache for
        // newObject.
        return realmObject;
    }

    /**
     * Writes one object straight to the table and returns its row index, without building a
     * managed proxy. A managed object in this Realm returns its own row index. A row with the same
     * id already present raises the duplicate primary key exception. Null fields are skipped, and
     * links are resolved through the cache of row indexes or by recursive inserts.
     */
    public static long insert(Realm realm, com.bridabex.goops.subventory.realm.pojos.Location object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Only the path is compared here; no thread check is made before returning the
                // existing row index.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
        // The raw table pointer lets the static native setters below write by column and row
        // without a Row object.
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // id is an int, so boxing gives a non-null Integer and the lookup below always runs.
        Object primaryKeyValue = ((LocationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created already carrying its primary key, since the id column cannot be
        // written afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
        } else {
            // A matching row means the id is already taken, and insert must not overwrite it, so
            // this throws instead of returning.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a cycle back to this object finds its row index
        // and stops.
        cache.put(object, rowIndex);
        // Nulls are skipped because the new row starts empty. insertOrUpdate, which may reuse a
        // row, writes nulls instead.
        String realmGet$imageName = ((LocationRealmProxyInterface)object).realmGet$imageName();
        if (realmGet$imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, rowIndex, realmGet$imageName, false);
        }
        String realmGet$key = ((LocationRealmProxyInterface)object).realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$name = ((LocationRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // Required integers are always written, since a primitive int has no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.searchPositionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$searchPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$position(), false);
        String realmGet$flags = ((LocationRealmProxyInterface)object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        }
        // Unboxed only after the null check, so a null posKey leaves the column empty instead of
        // throwing.
        Integer realmGet$posKey = ((LocationRealmProxyInterface)object).realmGet$posKey();
        if (realmGet$posKey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, realmGet$posKey, false);
        }
        Integer realmGet$exportPOSKey = ((LocationRealmProxyInterface)object).realmGet$exportPOSKey();
        if (realmGet$exportPOSKey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, realmGet$exportPOSKey, false);
        }
        String realmGet$posDesc = ((LocationRealmProxyInterface)object).realmGet$posDesc();
        if (realmGet$posDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, rowIndex, realmGet$posDesc, false);
        }

        // Links store the row index of the target. A null link is skipped, leaving the new row's
        // link empty.
        com.bridabex.goops.subventory.realm.pojos.Store storeObj = ((LocationRealmProxyInterface)object).realmGet$store();
        if (storeObj != null) {
            // A cached index means the Store was already inserted, or is already managed, in this
            // operation.
            Long cacheStore = cache.get(storeObj);
            if (cacheStore == null) {
                // StoreRealmProxy.insert returns the Store's row index and adds it to the shared
                // cache.
                cacheStore = io.realm.StoreRealmProxy.insert(realm, storeObj, cache);
            }
            // The final false marks this as a normal write, not a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStore, false);
        }

        com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = ((LocationRealmProxyInterface)object).realmGet$virtualCategory();
        if (virtualCategoryObj != null) {
            Long cacheVirtualCategory = cache.get(virtualCategoryObj);
            if (cacheVirtualCategory == null) {
                cacheVirtualCategory = io.realm.CategoryRealmProxy.insert(realm, virtualCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.virtualCategoryIndex, rowIndex, cacheVirtualCategory, false);
        }

        // The parent Location is inserted recursively through this same method. A parent with an
        // id already in the table raises the duplicate primary key exception from that inner call.
        com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = ((LocationRealmProxyInterface)object).realmGet$parentLocation();
        if (parentLocationObj != null) {
            Long cacheParentLocation = cache.get(parentLocationObj);
            if (cacheParentLocation == null) {
                cacheParentLocation = io.realm.LocationRealmProxy.insert(realm, parentLocationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentLocationIndex, rowIndex, cacheParentLocation, false);
        }
        String realmGet$caseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$caseCategoryKeys();
        if (realmGet$caseCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, realmGet$caseCategoryKeys, false);
        }
        String realmGet$innerCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$innerCategoryKeys();
        if (realmGet$innerCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, realmGet$innerCategoryKeys, false);
        }
        String realmGet$looseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$looseCategoryKeys();
        if (realmGet$looseCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, realmGet$looseCategoryKeys, false);
        }
        String realmGet$otherCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$otherCategoryKeys();
        if (realmGet$otherCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, realmGet$otherCategoryKeys, false);
        }
        // The row index is returned so that a caller writing a link to this Location can store it.
        return rowIndex;
    }

    /**
     * Bulk form of insert, with the same per-object rules. The table pointer and column map are
     * fetched once for the whole iterator, and the cache lets objects already inserted as links of
     * earlier items be skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.bridabex.goops.subventory.realm.pojos.Location object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.goops.subventory.realm.pojos.Location) objects.next();
            // Objects already in the cache were written during this call, often through another
            // object's link, so writing them again would hit the duplicate check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            // Managed objects in this Realm are not rewritten, but their row index
                            // is cached so later links to them resolve without a lookup.
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                // From here each object follows the same steps as the single insert: find by id,
                // create or throw, cache, then write the columns.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((LocationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
                } else {
                    // The exception ends the whole loop; objects earlier in the iterator remain
                    // inserted.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links, the same guard against cycles as in the single insert.
                cache.put(object, rowIndex);
                String realmGet$imageName = ((LocationRealmProxyInterface)object).realmGet$imageName();
                if (realmGet$imageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, rowIndex, realmGet$imageName, false);
                }
                String realmGet$key = ((LocationRealmProxyInterface)object).realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                }
                String realmGet$name = ((LocationRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.searchPositionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$searchPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$position(), false);
                String realmGet$flags = ((LocationRealmProxyInterface)object).realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
                }
                Integer realmGet$posKey = ((LocationRealmProxyInterface)object).realmGet$posKey();
                if (realmGet$posKey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, realmGet$posKey, false);
                }
                Integer realmGet$exportPOSKey = ((LocationRealmProxyInterface)object).realmGet$exportPOSKey();
                if (realmGet$exportPOSKey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, realmGet$exportPOSKey, false);
                }
                String realmGet$posDesc = ((LocationRealmProxyInterface)object).realmGet$posDesc();
                if (realmGet$posDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, rowIndex, realmGet$posDesc, false);
                }

                com.bridabex.goops.subventory.realm.pojos.Store storeObj = ((LocationRealmProxyInterface)object).realmGet$store();
                if (storeObj != null) {
                    Long cacheStore = cache.get(storeObj);
                    if (cacheStore == null) {
                        cacheStore = io.realm.StoreRealmProxy.insert(realm, storeObj, cache);
                    }
                    // Links are set through table.setLink here, whereas the single-object insert
                    // calls Table.nativeSetLink; both receive the cached or newly inserted target
                    // row index.
                    table.setLink(columnInfo.storeIndex, rowIndex, cacheStore, false);
                }

                com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = ((LocationRealmProxyInterface)object).realmGet$virtualCategory();
                if (virtualCategoryObj != null) {
                    Long cacheVirtualCategory = cache.get(virtualCategoryObj);
                    if (cacheVirtualCategory == null) {
                        cacheVirtualCategory = io.realm.CategoryRealmProxy.insert(realm, virtualCategoryObj, cache);
                    }
                    table.setLink(columnInfo.virtualCategoryIndex, rowIndex, cacheVirtualCategory, false);
                }

                com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = ((LocationRealmProxyInterface)object).realmGet$parentLocation();
                if (parentLocationObj != null) {
                    Long cacheParentLocation = cache.get(parentLocationObj);
                    if (cacheParentLocation == null) {
                        cacheParentLocation = io.realm.LocationRealmProxy.insert(realm, parentLocationObj, cache);
                    }
                    table.setLink(columnInfo.parentLocationIndex, rowIndex, cacheParentLocation, false);
                }
                String realmGet$caseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$caseCategoryKeys();
                if (realmGet$caseCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, realmGet$caseCategoryKeys, false);
                }
                String realmGet$innerCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$innerCategoryKeys();
                if (realmGet$innerCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, realmGet$innerCategoryKeys, false);
                }
                String realmGet$looseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$looseCategoryKeys();
                if (realmGet$looseCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, realmGet$looseCategoryKeys, false);
                }
                String realmGet$otherCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$otherCategoryKeys();
                if (realmGet$otherCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, realmGet$otherCategoryKeys, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused instead of raising an error. Every
     * column is then written, including explicit nulls and cleared links, so the row matches the
     * object completely. Linked objects also go through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.bridabex.goops.subventory.realm.pojos.Location object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((LocationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
        }
        // Unlike insert, a found row is simply reused, so an existing Location with this id is
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links so that a self-referencing chain of parents ends at this row.
        cache.put(object, rowIndex);
        String realmGet$imageName = ((LocationRealmProxyInterface)object).realmGet$imageName();
        if (realmGet$imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, rowIndex, realmGet$imageName, false);
        } else {
            // Nulls are written explicitly because the reused row may hold an older value.
            // Example: a row with name "Old" and an object with a null name ends with a null name.
            Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, rowIndex, false);
        }
        String realmGet$key = ((LocationRealmProxyInterface)object).realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$name = ((LocationRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        // Required integers are written unconditionally, exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.searchPositionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$searchPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$position(), false);
        String realmGet$flags = ((LocationRealmProxyInterface)object).realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, rowIndex, false);
        }
        Integer realmGet$posKey = ((LocationRealmProxyInterface)object).realmGet$posKey();
        if (realmGet$posKey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, realmGet$posKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posKeyIndex, rowIndex, false);
        }
        Integer realmGet$exportPOSKey = ((LocationRealmProxyInterface)object).realmGet$exportPOSKey();
        if (realmGet$exportPOSKey != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, realmGet$exportPOSKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, false);
        }
        String realmGet$posDesc = ((LocationRealmProxyInterface)object).realmGet$posDesc();
        if (realmGet$posDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, rowIndex, realmGet$posDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posDescIndex, rowIndex, false);
        }

        // Links to Store rows go through StoreRealmProxy.insertOrUpdate, so a Store with an
        // existing key is updated instead of rejected.
        com.bridabex.goops.subventory.realm.pojos.Store storeObj = ((LocationRealmProxyInterface)object).realmGet$store();
        if (storeObj != null) {
            Long cacheStore = cache.get(storeObj);
            if (cacheStore == null) {
                cacheStore = io.realm.StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStore, false);
        } else {
            // A null link is cleared explicitly, so an old link on the reused row does not
            // survive.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }

        com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = ((LocationRealmProxyInterface)object).realmGet$virtualCategory();
        if (virtualCategoryObj != null) {
            Long cacheVirtualCategory = cache.get(virtualCategoryObj);
            if (cacheVirtualCategory == null) {
                cacheVirtualCategory = io.realm.CategoryRealmProxy.insertOrUpdate(realm, virtualCategoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.virtualCategoryIndex, rowIndex, cacheVirtualCategory, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.virtualCategoryIndex, rowIndex);
        }

        com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = ((LocationRealmProxyInterface)object).realmGet$parentLocation();
        if (parentLocationObj != null) {
            Long cacheParentLocation = cache.get(parentLocationObj);
            if (cacheParentLocation == null) {
                cacheParentLocation = io.realm.LocationRealmProxy.insertOrUpdate(realm, parentLocationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentLocationIndex, rowIndex, cacheParentLocation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentLocationIndex, rowIndex);
        }
        String realmGet$caseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$caseCategoryKeys();
        if (realmGet$caseCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, realmGet$caseCategoryKeys, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, false);
        }
        String realmGet$innerCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$innerCategoryKeys();
        if (realmGet$innerCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, realmGet$innerCategoryKeys, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, false);
        }
        String realmGet$looseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$looseCategoryKeys();
        if (realmGet$looseCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, realmGet$looseCategoryKeys, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, false);
        }
        String realmGet$otherCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$otherCategoryKeys();
        if (realmGet$otherCategoryKeys != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, realmGet$otherCategoryKeys, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Table data is fetched once, objects already in the cache are
     * skipped, and each remaining object overwrites or creates its row by id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long tableNativePtr = table.getNativePtr();
        LocationColumnInfo columnInfo = (LocationColumnInfo) realm.getSchema().getColumnInfo(com.bridabex.goops.subventory.realm.pojos.Location.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.bridabex.goops.subventory.realm.pojos.Location object = null;
        while (objects.hasNext()) {
            object = (com.bridabex.goops.subventory.realm.pojos.Location) objects.next();
            // Skipping cached objects keeps an object reached both from the iterator and through a
            // link from being written twice in one call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                        if (otherRealm.getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((LocationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((LocationRealmProxyInterface) object).realmGet$id());
                }
                // Cached before its links are followed, the same cycle guard as the single form.
                cache.put(object, rowIndex);
                String realmGet$imageName = ((LocationRealmProxyInterface)object).realmGet$imageName();
                if (realmGet$imageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, rowIndex, realmGet$imageName, false);
                } else {
                    // Explicit null write so that a reused row loses its older text.
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, rowIndex, false);
                }
                String realmGet$key = ((LocationRealmProxyInterface)object).realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                }
                String realmGet$name = ((LocationRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.searchPositionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$searchPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((LocationRealmProxyInterface)object).realmGet$position(), false);
                String realmGet$flags = ((LocationRealmProxyInterface)object).realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, rowIndex, false);
                }
                Integer realmGet$posKey = ((LocationRealmProxyInterface)object).realmGet$posKey();
                if (realmGet$posKey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, realmGet$posKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posKeyIndex, rowIndex, false);
                }
                Integer realmGet$exportPOSKey = ((LocationRealmProxyInterface)object).realmGet$exportPOSKey();
                if (realmGet$exportPOSKey != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, realmGet$exportPOSKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exportPOSKeyIndex, rowIndex, false);
                }
                String realmGet$posDesc = ((LocationRealmProxyInterface)object).realmGet$posDesc();
                if (realmGet$posDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posDescIndex, rowIndex, realmGet$posDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posDescIndex, rowIndex, false);
                }

                com.bridabex.goops.subventory.realm.pojos.Store storeObj = ((LocationRealmProxyInterface)object).realmGet$store();
                if (storeObj != null) {
                    Long cacheStore = cache.get(storeObj);
                    if (cacheStore == null) {
                        cacheStore = io.realm.StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStore, false);
                } else {
                    // A null link clears the stored link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
                }

                com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = ((LocationRealmProxyInterface)object).realmGet$virtualCategory();
                if (virtualCategoryObj != null) {
                    Long cacheVirtualCategory = cache.get(virtualCategoryObj);
                    if (cacheVirtualCategory == null) {
                        cacheVirtualCategory = io.realm.CategoryRealmProxy.insertOrUpdate(realm, virtualCategoryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.virtualCategoryIndex, rowIndex, cacheVirtualCategory, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.virtualCategoryIndex, rowIndex);
                }

                com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = ((LocationRealmProxyInterface)object).realmGet$parentLocation();
                if (parentLocationObj != null) {
                    Long cacheParentLocation = cache.get(parentLocationObj);
                    if (cacheParentLocation == null) {
                        cacheParentLocation = io.realm.LocationRealmProxy.insertOrUpdate(realm, parentLocationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.parentLocationIndex, rowIndex, cacheParentLocation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.parentLocationIndex, rowIndex);
                }
                String realmGet$caseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$caseCategoryKeys();
                if (realmGet$caseCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, realmGet$caseCategoryKeys, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.caseCategoryKeysIndex, rowIndex, false);
                }
                String realmGet$innerCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$innerCategoryKeys();
                if (realmGet$innerCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, realmGet$innerCategoryKeys, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.innerCategoryKeysIndex, rowIndex, false);
                }
                String realmGet$looseCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$looseCategoryKeys();
                if (realmGet$looseCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, realmGet$looseCategoryKeys, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.looseCategoryKeysIndex, rowIndex, false);
                }
                String realmGet$otherCategoryKeys = ((LocationRealmProxyInterface)object).realmGet$otherCategoryKeys();
                if (realmGet$otherCategoryKeys != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, realmGet$otherCategoryKeys, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherCategoryKeysIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Location, following links until currentDepth passes
     * maxDepth. Example with maxDepth 1: the root at depth 0 copies its fields, its linked Store,
     * Category and parent at depth 1 are copied too, and their own links at depth 2 come back
     * null. The cache shares one copy per source object.
     */
    public static com.bridabex.goops.subventory.realm.pojos.Location createDetachedCopy(com.bridabex.goops.subventory.realm.pojos.Location realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input or exceeding the depth limit returns null, so a link cut off by depth appears
        // as null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // CacheData keeps the copy together with the smallest depth at which it was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bridabex.goops.subventory.realm.pojos.Location standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.bridabex.goops.subventory.realm.pojos.Location();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // An object already filled at the same or a shallower depth has at least as many
            // levels of links copied, so it is reused as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bridabex.goops.subventory.realm.pojos.Location) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same copy is refilled so its links can
            // go deeper. Example: first reached at depth 2 with maxDepth 2, then again at depth 1;
            // the refill copies its links at depth 2 instead of leaving them null.
            standaloneObject = (com.bridabex.goops.subventory.realm.pojos.Location) cachedObject.object;
            // minDepth is lowered before the links are followed, so a cycle back to this object
            // sees the new depth and stops.
            cachedObject.minDepth = currentDepth;
        }
        LocationRealmProxyInterface standaloneObjectProxy = (LocationRealmProxyInterface) standaloneObject;
        LocationRealmProxyInterface realmObjectProxy = (LocationRealmProxyInterface) realmObject;
        // The id is copied as well, because the target is a plain model object whose setter writes
        // a Java field.
        standaloneObjectProxy.realmSet$id(realmObjectProxy.realmGet$id());
        standaloneObjectProxy.realmSet$imageName(realmObjectProxy.realmGet$imageName());
        standaloneObjectProxy.realmSet$key(realmObjectProxy.realmGet$key());
        standaloneObjectProxy.realmSet$name(realmObjectProxy.realmGet$name());
        standaloneObjectProxy.realmSet$searchPosition(realmObjectProxy.realmGet$searchPosition());
        standaloneObjectProxy.realmSet$position(realmObjectProxy.realmGet$position());
        standaloneObjectProxy.realmSet$flags(realmObjectProxy.realmGet$flags());
        standaloneObjectProxy.realmSet$posKey(realmObjectProxy.realmGet$posKey());
        standaloneObjectProxy.realmSet$exportPOSKey(realmObjectProxy.realmGet$exportPOSKey());
        standaloneObjectProxy.realmSet$posDesc(realmObjectProxy.realmGet$posDesc());

        // Deep copy of store
        standaloneObjectProxy.realmSet$store(io.realm.StoreRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$store(), currentDepth + 1, maxDepth, cache));

        // Deep copy of virtualCategory
        standaloneObjectProxy.realmSet$virtualCategory(io.realm.CategoryRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$virtualCategory(), currentDepth + 1, maxDepth, cache));

        // Deep copy of parentLocation
        standaloneObjectProxy.realmSet$parentLocation(io.realm.LocationRealmProxy.createDetachedCopy(realmObjectProxy.realmGet$parentLocation(), currentDepth + 1, maxDepth, cache));
        // Each remaining string is copied as read from the row, with null staying null.
        standaloneObjectProxy.realmSet$caseCategoryKeys(realmObjectProxy.realmGet$caseCategoryKeys());
        standaloneObjectProxy.realmSet$innerCategoryKeys(realmObjectProxy.realmGet$innerCategoryKeys());
        standaloneObjectProxy.realmSet$looseCategoryKeys(realmObjectProxy.realmGet$looseCategoryKeys());
        standaloneObjectProxy.realmSet$otherCategoryKeys(realmObjectProxy.realmGet$otherCategoryKeys());

        // The cached copy is returned; other references to the same source within this call point
        // to this same instance.
        return standaloneObject;
    }

    /**
     * Overwrites every column of an existing managed Location, except the fixed id, with values
     * from newObject. Links come from the cache or from copyOrUpdate with update true, so linked
     * objects are also matched by key and updated.
     */
    static com.bridabex.goops.subventory.realm.pojos.Location update(Realm realm, com.bridabex.goops.subventory.realm.pojos.Location realmObject, com.bridabex.goops.subventory.realm.pojos.Location newObject, Map<RealmModel, RealmObjectProxy> cache) {
        LocationRealmProxyInterface realmObjectTarget = (LocationRealmProxyInterface) realmObject;
        LocationRealmProxyInterface realmObjectSource = (LocationRealmProxyInterface) newObject;
        // Writes go through the managed proxy's setters, each checking the Realm before writing.
        realmObjectTarget.realmSet$imageName(realmObjectSource.realmGet$imageName());
        realmObjectTarget.realmSet$key(realmObjectSource.realmGet$key());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$searchPosition(realmObjectSource.realmGet$searchPosition());
        realmObjectTarget.realmSet$position(realmObjectSource.realmGet$position());
        realmObjectTarget.realmSet$flags(realmObjectSource.realmGet$flags());
        realmObjectTarget.realmSet$posKey(realmObjectSource.realmGet$posKey());
        realmObjectTarget.realmSet$exportPOSKey(realmObjectSource.realmGet$exportPOSKey());
        realmObjectTarget.realmSet$posDesc(realmObjectSource.realmGet$posDesc());

        // A null link on the source clears the target's link, so the update is complete rather
        // than partial.
        com.bridabex.goops.subventory.realm.pojos.Store storeObj = realmObjectSource.realmGet$store();
        if (storeObj == null) {
            realmObjectTarget.realmSet$store(null);
        } else {
            com.bridabex.goops.subventory.realm.pojos.Store cachestore = (com.bridabex.goops.subventory.realm.pojos.Store) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectTarget.realmSet$store(cachestore);
            } else {
                // update is true here whatever the caller of copyOrUpdate passed, so a Store with
                // a matching key is overwritten instead of duplicated.
                realmObjectTarget.realmSet$store(io.realm.StoreRealmProxy.copyOrUpdate(realm, storeObj, true, cache));
            }
        }

        com.bridabex.goops.subventory.realm.pojos.Category virtualCategoryObj = realmObjectSource.realmGet$virtualCategory();
        if (virtualCategoryObj == null) {
            realmObjectTarget.realmSet$virtualCategory(null);
        } else {
            com.bridabex.goops.subventory.realm.pojos.Category cachevirtualCategory = (com.bridabex.goops.subventory.realm.pojos.Category) cache.get(virtualCategoryObj);
            if (cachevirtualCategory != null) {
                realmObjectTarget.realmSet$virtualCategory(cachevirtualCategory);
            } else {
                realmObjectTarget.realmSet$virtualCategory(io.realm.CategoryRealmProxy.copyOrUpdate(realm, virtualCategoryObj, true, cache));
            }
        }

        com.bridabex.goops.subventory.realm.pojos.Location parentLocationObj = realmObjectSource.realmGet$parentLocation();
        if (parentLocationObj == null) {
            realmObjectTarget.realmSet$parentLocation(null);
        } else {
            com.bridabex.goops.subventory.realm.pojos.Location cacheparentLocation = (com.bridabex.goops.subventory.realm.pojos.Location) cache.get(parentLocationObj);
            if (cacheparentLocation != null) {
                realmObjectTarget.realmSet$parentLocation(cacheparentLocation);
            } else {
                // The parent goes through this class's copyOrUpdate with update true, and a cycle
                // ends once the parent is found in the cache.
                realmObjectTarget.realmSet$parentLocation(io.realm.LocationRealmProxy.copyOrUpdate(realm, parentLocationObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$caseCategoryKeys(realmObjectSource.realmGet$caseCategoryKeys());
        realmObjectTarget.realmSet$innerCategoryKeys(realmObjectSource.realmGet$innerCategoryKeys());
        realmObjectTarget.realmSet$looseCategoryKeys(realmObjectSource.realmGet$looseCategoryKeys());
        realmObjectTarget.realmSet$otherCategoryKeys(realmObjectSource.realmGet$otherCategoryKeys());
        // Returns the same proxy it was given, now holding the new values.
        return realmObject;
    }

    /**
     * Builds a one-line text form of the stored values. An invalid object, such as one whose row
     * was deleted, gives "Invalid object" without reading the row.
     */
    @Override
    public String toString() {
        // Checked first because every getter below would fail on a row that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Location = proxy[");
        stringBuilder.append("{id:");
        // An int is appended directly; it cannot be null.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageName:");
        // The getter is called twice, once for the null test and once for the value, so each
        // nullable field is read from the row twice.
        stringBuilder.append(realmGet$imageName() != null ? realmGet$imageName() : "null");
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
        stringBuilder.append("{searchPosition:");
        stringBuilder.append(realmGet$searchPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posKey:");
        stringBuilder.append(realmGet$posKey() != null ? realmGet$posKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exportPOSKey:");
        stringBuilder.append(realmGet$exportPOSKey() != null ? realmGet$exportPOSKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posDesc:");
        stringBuilder.append(realmGet$posDesc() != null ? realmGet$posDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Links are shown only as the target type name or null, so a cycle of parents cannot make
        // the text recurse.
        stringBuilder.append(realmGet$store() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{virtualCategory:");
        stringBuilder.append(realmGet$virtualCategory() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentLocation:");
        // Shows "Location" and not the parent's contents, for the same reason.
        stringBuilder.append(realmGet$parentLocation() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseCategoryKeys:");
        stringBuilder.append(realmGet$caseCategoryKeys() != null ? realmGet$caseCategoryKeys() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{innerCategoryKeys:");
        stringBuilder.append(realmGet$innerCategoryKeys() != null ? realmGet$innerCategoryKeys() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{looseCategoryKeys:");
        stringBuilder.append(realmGet$looseCategoryKeys() != null ? realmGet$looseCategoryKeys() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherCategoryKeys:");
        stringBuilder.append(realmGet$otherCategoryKeys() != null ? realmGet$otherCategoryKeys() : "null");
        stringBuilder.append("}");
        // Example output: Location = proxy[{id:1},{imageName:null},...,{otherCategoryKeys:null}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState so that the static methods here and other proxies can check the
     * owning Realm and read this object's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the same ProxyState instance set by realm$injectObjectContext. It is null only
        // if that injection has not run.
        return proxyState;
    }

}
