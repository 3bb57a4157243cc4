/*
 * Maps a stored "DistCenterCutoff" object onto the Shipment model. The object has an integer
 * primary key id, two nullable strings dayOfWeek and hhMM, and a distCenter link, and all reads
 * and writes go to its row through a ProxyState. A nested ColumnInfo resolves each property's
 * column key by name from the schema. Getters read the bound Row, and setters write it, taking a
 * table-level path while the object is still under construction. Static helpers bring outside
 * objects in: copyOrUpdate chooses between updating the row that already has the same id and
 * copying into a new row, while insert and insertOrUpdate (and their list forms) write columns
 * directly through native table calls. Every path threads an identity cache, so an object met
 * twice resolves to the same managed proxy or row key.
 */
package io.realm;

import app.model.Location2;
import app.model.Shipment;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DistCenterCutoffRealmProxy extends Shipment
        implements RealmObjectProxy, DistCenterCutoffRealmProxyInterface {

    /**
     * Holds the column keys of the four persisted properties, looked up by name in the
     * "DistCenterCutoff" object schema; every getter, setter and static writer addresses row cells
     * through these keys rather than fixed positions.
     */
    static final class DistCenterCutoffColumnInfo extends ColumnInfo {
        long idIndex;
        long dayOfWeekIndex;
        long hhMMIndex;
        long distCenterIndex;

        DistCenterCutoffColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 4 matches the four addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DistCenterCutoff");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dayOfWeekIndex = addColumnDetails("dayOfWeek", "dayOfWeek", objectSchemaInfo);
            this.hhMMIndex = addColumnDetails("hhMM", "hhMM", objectSchemaInfo);
            this.distCenterIndex = addColumnDetails("distCenter", "distCenter", objectSchemaInfo);
        }

        /**
         * Copies all four keys from one info to another; both arguments must be
         * DistCenterCutoffColumnInfo instances or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final DistCenterCutoffColumnInfo srcInfo = (DistCenterCutoffColumnInfo) src;
            final DistCenterCutoffColumnInfo dstInfo = (DistCenterCutoffColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.dayOfWeekIndex = srcInfo.dayOfWeekIndex;
            dstInfo.hhMMIndex = srcInfo.hhMMIndex;
            dstInfo.distCenterIndex = srcInfo.distCenterIndex;
        }
    }

    /**
     * Passed as the alias argument for the class and for every property built in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext; until then it is null and every accessor would
     * fail on it.
     */
    private DistCenterCutoffColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this proxy; setters
     * consult its under-construction state to choose their write path.
     */
    private ProxyState<Shipment> proxyState;

    DistCenterCutoffRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the calling
     * thread's object context into this proxy. It returns at once if state already exists, so a
     * second call never rebinds the proxy to another row. It reads only what a caller such as
     * createFromRow or copyOrUpdate placed in the context beforehand.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DistCenterCutoffColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Shipment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the realm is still valid, then reads the id cell as a long; the int cast keeps only
     * its low 32 bits.
     */
    @Override
    public int getId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns null when the cell is null, which the schema allows because dayOfWeek is not
     * required.
     */
    @Override
    public String getDayOfWeek() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dayOfWeekIndex);
    }

    /**
     * An empty link yields null. Otherwise the linked object key is resolved through the realm
     * into a Location2 proxy, with default values off and no excluded fields.
     */
    @Override
    public Location2 getDistCenter() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.distCenterIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Location2.class,
                proxyState.getRow$realm().getLink(columnInfo.distCenterIndex),
                false, Collections.<String>emptyList());
    }

    /**
     * A deleted object or closed realm prints "Invalid object" instead of letting the getters
     * throw. The link is shown only as a fixed word, so linked objects are never expanded. For id
     * 7, dayOfWeek "MON", no hhMM and a set link, the result is DistCenterCutoff =
     * proxy[{id:7},{dayOfWeek:MON},{hhMM:null},{distCenter:DistCenter}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DistCenterCutoff = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfWeek:");
        stringBuilder.append(getDayOfWeek() != null ? getDayOfWeek() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hhMM:");
        stringBuilder.append(getHhMM() != null ? getHhMM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenter:");
        stringBuilder.append(getDistCenter() != null ? "DistCenter" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Same read path as getDayOfWeek, but against the hhMM column; a null cell gives null.
     */
    @Override
    public String getHhMM() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hhMMIndex);
    }

    /**
     * Writes the dayOfWeek column, not a column named label. While the object is under
     * construction, the value is dropped unless default values are accepted. If they are, it is
     * written through the Table by object key with the default flag set. After construction the
     * realm is validated and the value is written through the row.
     */
    @Override
    public void setLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a real null cell, which the non-required dayOfWeek column
                // permits.
                row$realm.getTable().setNull(columnInfo.dayOfWeekIndex, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.dayOfWeekIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        // Outside construction, a write to an invalid realm or a deleted object is stopped here
        // before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayOfWeekIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dayOfWeekIndex, value);
    }

    /**
     * Writes the distCenter link from a Location2 value. Under construction, the write is skipped
     * when default values are refused or when "distCenter" is among the excluded fields. Only that
     * branch copies an unmanaged target into the realm. After construction a null clears the link,
     * and any other value must already carry a proxy state, because its row key is read from it.
     */
    @Override
    public void setLocation(Location2 value) {
        // The cast to Realm is done before branching because copyToRealm below needs the Realm
        // type.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("distCenter")) {
                return;
            }
            // Unmanaged link targets are copied into the Realm first
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            // From here the value is either null or managed, so a row key can be taken from it.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.distCenterIndex);
                return;
            }
            // The target is checked by checkValidObject before its object key is stored in the
            // link.
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.distCenterIndex, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.distCenterIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.distCenterIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Writes the hhMM column, not a column named title, following the same two paths as setLabel.
     * Under construction the write obeys the default-value flag; afterwards the realm is validated
     * first.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.hhMMIndex, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.hhMMIndex, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hhMMIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hhMMIndex, value);
        }
    }

    /**
     * Returns the object itself when it is already a non-frozen proxy of a realm at the same path.
     * It throws when the object's realm lives on another thread. Next it returns any cached proxy.
     * With update set, it looks for a row whose id matches: a hit binds a fresh proxy to that row
     * and hands it to update, and a miss or update false falls through to copy.
     */
    @SuppressWarnings("cast")
    public static Shipment copyOrUpdate(Realm realm, DistCenterCutoffColumnInfo columnInfo, Shipment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen proxy skips this block and is copied like an unmanaged object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The thread's shared context carries the target row into the proxy constructor below, so
        // it must be cleared in the finally block even if construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Shipment) cachedRealmObject;
        }

        Shipment realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Look up an existing row by primary key to update in place
            Table table = realm.getTable(Shipment.class);
            // Holds the position of the first row whose id equals the object's id, or
            // Table.NO_MATCH when there is none.
            long pkColumnIndex = table.findFirstLong(columnInfo.idIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.DistCenterCutoffRealmProxy();
                    // The proxy is cached before update runs, so a link that leads back to this
                    // object resolves to the same proxy instead of looking up the row again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from id, dayOfWeek and hhMM through an OsObjectBuilder, then binds a proxy
     * to it with createFromRow. The proxy is cached before the link is handled, so a linked graph
     * that refers back here reuses it. The link is then set through setLocation: null clears it, a
     * cached target is reused, and otherwise the target goes through
     * DistCenterRealmProxy.createOrUpdate with the caller's update flag.
     */
    public static Shipment copy(Realm realm, DistCenterCutoffColumnInfo columnInfo, Shipment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Shipment) cachedRealmObject;
        }

        Table table = realm.getTable(Shipment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getId());
        builder.addString(columnInfo.dayOfWeekIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getDayOfWeek());
        builder.addString(columnInfo.hhMMIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getHhMM());

        // The proxy is built only after all scalar values are in the builder, because
        // createNewObject writes the row in one step.
        io.realm.DistCenterCutoffRealmProxy realmObject = createFromRow(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) newObject).getDistCenter();
        if (distCenterObj == null) {
            realmObject.setLocation(null);
        } else {
            Location2 cachedobj = (Location2) cache.get(distCenterObj);
            if (cachedobj != null) {
                realmObject.setLocation(cachedobj);
            } else {
                realmObject.setLocation(io.realm.DistCenterRealmProxy.createOrUpdate(realm, (io.realm.DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class), distCenterObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Inserts one object straight through native table calls and returns its row key. A non-frozen
     * proxy of the same realm path returns its existing key with no writes. An id already in the
     * table raises a duplicate primary key exception, so insert never overwrites. Null strings are
     * left unwritten on the fresh row. A linked target is inserted through
     * DistCenterRealmProxy.insert unless the cache already maps it to a row key.
     */
    public static long insert(Realm realm, Shipment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Shipment.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterCutoffColumnInfo columnInfo = (DistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(Shipment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((DistCenterCutoffRealmProxyInterface) object).getId();
        // The id column is searched first because the primary key must be fixed when the row is
        // created, not set afterwards.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the new row key before the link is followed lets a target that points back to
        // this object find its key instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = ((DistCenterCutoffRealmProxyInterface) object).getDayOfWeek();
        if (realmGet$dayOfWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
        }
        String realmGet$hhMM = ((DistCenterCutoffRealmProxyInterface) object).getHhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
        }

        Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) object).getDistCenter();
        // With no target, the link is simply left empty on the new row.
        if (distCenterObj != null) {
            Long cacheDistCenter = cache.get(distCenterObj);
            if (cacheDistCenter == null) {
                cacheDistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cacheDistCenter, false);
        }
        return rowIndex;
    }

    /**
     * Runs the insert logic for each element of the iterator. Elements already in the cache are
     * skipped. A same-realm proxy only records its existing key. The table, its native pointer and
     * the column info are fetched once for the whole loop. A duplicate id throws in the middle of
     * the loop, after earlier elements have already been written.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Shipment.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterCutoffColumnInfo columnInfo = (DistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(Shipment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Shipment object = null;
        while (objects.hasNext()) {
            object = (Shipment) objects.next();
            // Skipping cached objects makes a repeated element, or one already written while
            // following another element's link, a no-op.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((DistCenterCutoffRealmProxyInterface) object).getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$dayOfWeek = ((DistCenterCutoffRealmProxyInterface) object).getDayOfWeek();
            if (realmGet$dayOfWeek != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
            }
            String realmGet$hhMM = ((DistCenterCutoffRealmProxyInterface) object).getHhMM();
            if (realmGet$hhMM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
            }

            Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) object).getDistCenter();
            if (distCenterObj != null) {
                Long cacheDistCenter = cache.get(distCenterObj);
                if (cacheDistCenter == null) {
                    cacheDistCenter = DistCenterRealmProxy.insert(realm, distCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cacheDistCenter, false);
            }
        }
    }

    /**
     * Works like insert, except that a row with the same id is reused instead of raising a
     * duplicate error. Because that row may hold older values, null strings and a missing link are
     * written out as null explicitly. For example, an existing row with id 5 and hhMM "0930",
     * given an object with id 5 and a null hhMM, ends with a null hhMM cell.
     */
    public static long insertOrUpdate(Realm realm, Shipment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Shipment.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterCutoffColumnInfo columnInfo = (DistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(Shipment.class);
        long pkColumnIndex = columnInfo.idIndex;
        // The id is computed here, but only the primitive value passed to the find and create
        // calls is used further on.
        Object primaryKeyValue = ((DistCenterCutoffRealmProxyInterface) object).getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
        }
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = ((DistCenterCutoffRealmProxyInterface) object).getDayOfWeek();
        if (realmGet$dayOfWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, false);
        }
        String realmGet$hhMM = ((DistCenterCutoffRealmProxyInterface) object).getHhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hhMMIndex, rowIndex, false);
        }

        Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) object).getDistCenter();
        if (distCenterObj != null) {
            Long cacheDistCenter = cache.get(distCenterObj);
            if (cacheDistCenter == null) {
                // Linked targets are also upserted, so an existing distCenter row with the same
                // key is updated rather than rejected.
                cacheDistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cacheDistCenter, false);
        } else {
            // Clears any link the reused row had before, so the row reflects the object exactly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Runs the insertOrUpdate logic for each element, with one table and column-info lookup shared
     * across the loop. Cached and same-realm elements are skipped in the same way as in
     * insertList. Existing ids are updated, and no element throws for a repeated id.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Shipment.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterCutoffColumnInfo columnInfo = (DistCenterCutoffColumnInfo) realm.getSchema().getColumnInfo(Shipment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Shipment object = null;
        while (objects.hasNext()) {
            object = (Shipment) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((DistCenterCutoffRealmProxyInterface) object).getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DistCenterCutoffRealmProxyInterface) object).getId());
            }
            cache.put(object, rowIndex);
            String realmGet$dayOfWeek = ((DistCenterCutoffRealmProxyInterface) object).getDayOfWeek();
            if (realmGet$dayOfWeek != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, realmGet$dayOfWeek, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekIndex, rowIndex, false);
            }
            String realmGet$hhMM = ((DistCenterCutoffRealmProxyInterface) object).getHhMM();
            if (realmGet$hhMM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hhMMIndex, rowIndex, realmGet$hhMM, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hhMMIndex, rowIndex, false);
            }

            Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) object).getDistCenter();
            if (distCenterObj != null) {
                Long cacheDistCenter = cache.get(distCenterObj);
                if (cacheDistCenter == null) {
                    cacheDistCenter = DistCenterRealmProxy.insertOrUpdate(realm, distCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex, cacheDistCenter, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterIndex, rowIndex);
            }
        }
    }

    /**
     * Binds a fresh proxy to the given row by placing the realm, the row and the Shipment column
     * info in the thread's object context around the constructor. The context is cleared
     * afterwards so later constructions on this thread do not pick up this row.
     */
    static DistCenterCutoffRealmProxy createFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Shipment.class), false, Collections.<String>emptyList());
        DistCenterCutoffRealmProxy obj = new DistCenterCutoffRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Rewrites every column of the row matched by newObject's id, including a null link when there
     * is no target. It collects all four values in a builder and applies them in one
     * updateExistingTopLevelObject call. Linked targets not in the cache always go through
     * createOrUpdate with update set to true. It returns the proxy already bound to the row, not
     * newObject.
     */
    static Shipment update(Realm realm, DistCenterCutoffColumnInfo columnInfo, Shipment realmObject, Shipment newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Shipment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getId());
        builder.addString(columnInfo.dayOfWeekIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getDayOfWeek());
        builder.addString(columnInfo.hhMMIndex, ((DistCenterCutoffRealmProxyInterface) newObject).getHhMM());

        Location2 distCenterObj = ((DistCenterCutoffRealmProxyInterface) newObject).getDistCenter();
        if (distCenterObj == null) {
            builder.addNull(columnInfo.distCenterIndex);
        } else {
            Location2 cachedobj = (Location2) cache.get(distCenterObj);
            if (cachedobj != null) {
                builder.addObject(columnInfo.distCenterIndex, cachedobj);
            } else {
                builder.addObject(columnInfo.distCenterIndex, io.realm.DistCenterRealmProxy.createOrUpdate(realm, (io.realm.DistCenterRealmProxy.DistCenterColumnInfo) realm.getSchema().getColumnInfo(Location2.class), distCenterObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Builds a fresh ColumnInfo whose keys are looked up in the given schema.
     */
    public static DistCenterCutoffColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DistCenterCutoffColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the class "DistCenterCutoff" as not embedded, with four persisted properties and no
     * computed ones. Only id is the primary key and required; neither string is indexed, and both
     * accept null. The distCenter property is an object link whose target class is "DistCenter".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS,
                "DistCenterCutoff",
                false, 4, 0);

        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "dayOfWeek", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "hhMM", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty(NO_ALIAS, "distCenter", RealmFieldType.OBJECT, "DistCenter");
        return builder.build();
    }
}
