/*
 * Maps the Conversion model onto a Realm table whose schema name is "UnitOfMeasure". The table has
 * ten columns: an int id used as the primary key, doubles convFactor and baseConvFactor, strings
 * desc, key, shortDesc and type, boolean isDynamic, int posKey, and a link uomConversion to a
 * MeasureUnit declared as "UOMConversion". UnitOfMeasureColumnInfo resolves each column's index
 * from the schema, and the static writers and instance accessors reach cells through those
 * indices. copy, copyOrUpdate and updateRow build rows with an OsObjectBuilder and hand back
 * proxies, while insert, insertOrUpdate and their list forms write cells through native Table
 * calls and record row indices. Every writer shares the caller's cache map, so an object reached
 * twice is written once, and a nested MeasureUnit not yet in the map goes to
 * UomConversionRealmProxy with that same map.
 */
package io.realm;

import app.model.Conversion;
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

/**
 * Instances are proxies whose accessors read and write the row held in proxyState rather than any
 * state inherited from Conversion.
 */
public class UnitOfMeasureRealmProxy extends Conversion implements RealmObjectProxy, UnitOfMeasureRealmInterface {

    /**
     * Holds the column index of each of the ten persisted properties, looked up by name in the
     * "UnitOfMeasure" schema. Adding a property means adding a field here, a lookup in the
     * constructor and a line in copy.
     */
    static final class UnitOfMeasureColumnInfo extends ColumnInfo {
        /**
         * The static writers also use this as the primary-key column when they search for or
         * create a row.
         */
        long idIndex;
        long convFactorIndex;
        long descIndex;
        long keyIndex;
        long shortDescIndex;
        long typeIndex;
        long isDynamicIndex;
        long posKeyIndex;
        long baseConvFactorIndex;
        /**
         * The link column is written only through link calls (nativeSetLink, K, f, M), never
         * through the value setters used for the other columns.
         */
        long uomConversionIndex;

        UnitOfMeasureColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 here equals the number of a(...) lookups below and the property count given
            // to the schema builder; keep all three in step.
            super(10);
            // The schema is fetched by the name "UnitOfMeasure", the same name
            // createExpectedObjectSchemaInfo declares, not by the Java class name Conversion.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UnitOfMeasure");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.convFactorIndex = this.a("convFactor", "convFactor", objectSchemaInfo);
            this.descIndex = this.a("desc", "desc", objectSchemaInfo);
            this.keyIndex = this.a("key", "key", objectSchemaInfo);
            this.shortDescIndex = this.a("shortDesc", "shortDesc", objectSchemaInfo);
            this.typeIndex = this.a("type", "type", objectSchemaInfo);
            this.isDynamicIndex = this.a("isDynamic", "isDynamic", objectSchemaInfo);
            this.posKeyIndex = this.a("posKey", "posKey", objectSchemaInfo);
            this.baseConvFactorIndex = this.a("baseConvFactor", "baseConvFactor", objectSchemaInfo);
            this.uomConversionIndex = this.a("uomConversion", "uomConversion", objectSchemaInfo);
        }

        /**
         * Copies all ten indices from one column info to another of this type. The casts throw
         * ClassCastException for any other ColumnInfo subclass, and an index field left out here
         * keeps its old value in the target.
         */
        @Override
        protected final void copy(ColumnInfo rawSource, ColumnInfo rawTarget) {
            final UnitOfMeasureColumnInfo src = (UnitOfMeasureColumnInfo) rawSource;
            final UnitOfMeasureColumnInfo dst = (UnitOfMeasureColumnInfo) rawTarget;
            dst.idIndex = src.idIndex;
            dst.convFactorIndex = src.convFactorIndex;
            dst.descIndex = src.descIndex;
            dst.keyIndex = src.keyIndex;
            dst.shortDescIndex = src.shortDescIndex;
            dst.typeIndex = src.typeIndex;
            dst.isDynamicIndex = src.isDynamicIndex;
            dst.posKeyIndex = src.posKeyIndex;
            dst.baseConvFactorIndex = src.baseConvFactorIndex;
            dst.uomConversionIndex = src.uomConversionIndex;
        }
    }

    /**
     * Taken from the object context on injection; getters and setters dereference it without a
     * null check.
     */
    private UnitOfMeasureColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy works on, and is created only in
     * realm$injectObjectContext.
     */
    private ProxyState proxyState;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must have run
     * before this line or the call on proxyState throws NullPointerException.
     */
    UnitOfMeasureRealmProxy() {
        this.proxyState.n();
    }

    /**
     * Creates a new row for an object not yet in cache and returns a proxy over it; an object
     * already in cache returns the cached proxy, so one input object is copied at most once per
     * cache. The update flag does not affect this row's columns and is only passed on to the
     * nested MeasureUnit.
     */
    public static Conversion copy(Realm realm, UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo, Conversion newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if(cachedRealmObject != null) {
            return (Conversion) cachedRealmObject;
        } else {
            Table table = realm.s2(Conversion.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // The nine scalar columns are staged together: r takes the int columns id and posKey,
            // q the doubles, U the four strings, which may be null, and c the boolean.
            builder.r(columnInfo.idIndex, newObject.getId());
            builder.q(columnInfo.convFactorIndex, newObject.getConvFactor());
            builder.U(columnInfo.descIndex, newObject.getDesc());
            builder.U(columnInfo.keyIndex, newObject.realmGet$key());
            builder.U(columnInfo.shortDescIndex, newObject.getShortDesc());
            builder.U(columnInfo.typeIndex, newObject.getType());
            builder.c(columnInfo.isDynamicIndex, newObject.getIsDynamic());
            builder.r(columnInfo.posKeyIndex, newObject.getPosKey());
            builder.q(columnInfo.baseConvFactorIndex, newObject.getBaseConvFactor());
            // The row is created from the staged scalars first, and the link is then set on the
            // managed copy through storeUnit, not through the builder as updateRow does.
            UnitOfMeasureRealmProxy managedCopy = createNewProxyInstance(realm, builder.X());
            // The entry is stored before the nested copy, so a nested copy that leads back to
            // newObject through the same cache gets managedCopy instead of creating a second row.
            cache.put(newObject, managedCopy);
            MeasureUnit uomConversion = newObject.getUomConversion();
            if(uomConversion == null) {
                managedCopy.storeUnit(null);
            } else {
                // A MeasureUnit already copied in this pass is linked as is. Any other is copied
                // or updated through UomConversionRealmProxy with the same update flag, cache and
                // flags, using the column info the realm holds for MeasureUnit.
                MeasureUnit cachedUomConversion = (MeasureUnit) cache.get(uomConversion);
                if(cachedUomConversion != null) {
                    managedCopy.storeUnit(cachedUomConversion);
                } else {
                    managedCopy.storeUnit(UomConversionRealmProxy.copyOrUpdate(realm, (UomConversionRealmProxy.UomConversionColumnInfo)realm.O0().g(MeasureUnit.class), uomConversion, update, cache, flags));
                }
            }

            return managedCopy;
        }
    }

    /**
     * Returns one of four results: the object itself when it is a live proxy of a realm at the
     * same path, a cached result, the existing row updated when update is true and a row with the
     * same id exists, or a fresh copy.
     */
    public static Conversion copyOrUpdate(Realm realm, UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo, Conversion object, boolean update, Map cache, Set flags) {
        // Frozen proxies skip these checks and are handled like unmanaged input, so they get
        // copied.
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if(proxy.realmGet$proxyState().e() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e();
                // A proxy whose realm differs from this one in field b is refused with
                // IllegalArgumentException instead of being copied.
                if(otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // A proxy from a realm with the same path is returned as is, with no write and no
                // cache entry.
                if(otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if(cachedRealmObject != null) {
            return (Conversion)cachedRealmObject;
        } else {
            UnitOfMeasureRealmProxy realmObject = null;
            boolean canUpdate = update;
            if(update) {
                Table table = realm.s2(Conversion.class);
                // -1 means no row has this id. Example: update true and id 7 absent gives -1,
                // canUpdate becomes false, and the call falls through to copy, which creates a row
                // with id 7.
                long rowIndex = table.h(columnInfo.idIndex, object.getId());
                if(rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is filled with the realm, the found row and the column info
                        // before the proxy is constructed, since realm$injectObjectContext reads
                        // these from it; a() in the finally block runs even if construction
                        // throws.
                        objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new UnitOfMeasureRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // copy still receives the original update flag, so a nested MeasureUnit may be updated
            // even when this row is newly created.
            return canUpdate?updateRow(realm, columnInfo, realmObject, object, cache, flags):copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds column indices for this type from the given schema info; each call returns a new
     * object.
     */
    public static UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 10 equals the nine b calls plus the one a call below.
        io.realm.internal.OsObjectSchemaInfo.Builder builder = new io.realm.internal.OsObjectSchemaInfo.Builder("", "UnitOfMeasure", false, 10, 0);
        // id is the only property with true in the first flag position, and the writers treat it
        // as the primary key. The ints, doubles and boolean carry true in the last position while
        // the four strings carry false, and only the strings are ever written as null.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "convFactor", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "desc", RealmFieldType.STRING, false, false, false);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "shortDesc", RealmFieldType.STRING, false, false, false);
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "isDynamic", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "posKey", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "baseConvFactor", RealmFieldType.DOUBLE, false, false, true);
        // The link is declared by target name "UOMConversion", while the accessors type it as
        // MeasureUnit.
        builder.a("", "uomConversion", RealmFieldType.OBJECT, "UOMConversion");
        return builder.c();
    }

    /**
     * Returns the one instance built when the class is initialised; every caller gets that same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object through native calls and returns its row index, recording object to that index
     * in cache. For a live proxy of a realm at the same path, nothing is written and the value of
     * its row's W() is returned.
     */
    public static long insert(Realm realm, Conversion object, Map cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if(proxy.realmGet$proxyState().e() != null && proxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().f().W();
            }
        }

        Table table = realm.s2(Conversion.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the realm's stored column info for Conversion, not from a new
        // createColumnInfo.
        UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo = (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo)realm.O0().g(Conversion.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        // -1 creates a row with this id. When a row exists, the id is passed to Table.R, which
        // insertOrUpdate does not do.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if(rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }

        // The index is cached before the link is written, so a nested insert that reaches object
        // again through cache finds this row as a Long.
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.convFactorIndex, rowIndex, object.getConvFactor(), false);
        String desc = object.getDesc();
        // Null strings are skipped, so the cell keeps what the row already holds; insertOrUpdate
        // writes null instead.
        if(desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, desc, false);
        }

        String key = object.realmGet$key();
        if(key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
        }

        String shortDesc = object.getShortDesc();
        if(shortDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortDescIndex, rowIndex, shortDesc, false);
        }

        String type = object.getType();
        if(type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDynamicIndex, rowIndex, object.getIsDynamic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, object.getPosKey(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.baseConvFactorIndex, rowIndex, object.getBaseConvFactor(), false);
        // A null link leaves the link cell untouched. Otherwise the cache must hold a Long for any
        // MeasureUnit it contains, or the cast throws ClassCastException; an absent one is written
        // by UomConversionRealmProxy.insert, which returns its index.
        MeasureUnit uomConversion = object.getUomConversion();
        if(uomConversion != null) {
            Long cacheUomConversion = (Long)cache.get(uomConversion);
            if(cacheUomConversion == null) {
                cacheUomConversion = UomConversionRealmProxy.insert(realm, uomConversion, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex, cacheUomConversion, false);
        }

        return rowIndex;
    }

    /**
     * Does what insert does for each object, with the table, native pointer and column indices
     * resolved once before the loop.
     */
    public static void insertList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Conversion.class);
        long tableNativePtr = table.getNativePtr();
        UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo = (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo)realm.O0().g(Conversion.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            Conversion object = (Conversion)objects.next();
            // An object already in cache, whether listed twice or reached earlier as a nested
            // link, is skipped. Example: objects A, B, A write A and then B, and the second A
            // finds its key and does nothing.
            if(!cache.containsKey(object)) {
                // Only objects that are not live proxies of a realm at this path are written; a
                // non-frozen proxy whose realm has the same path goes to the else branch.
                if(!(object instanceof RealmObjectProxy) || RealmObject.isFrozen(object) ||
                        ((RealmObjectProxy)object).realmGet$proxyState().e() == null ||
                        !((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    Integer primaryKeyValue = object.getId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                    } else {
                        Table.R(primaryKeyValue);
                    }

                    cache.put(object, rowIndex);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.convFactorIndex, rowIndex, object.getConvFactor(), false);
                    String desc = object.getDesc();
                    if(desc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, desc, false);
                    }

                    String key = object.realmGet$key();
                    if(key != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
                    }

                    String shortDesc = object.getShortDesc();
                    if(shortDesc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.shortDescIndex, rowIndex, shortDesc, false);
                    }

                    String type = object.getType();
                    if(type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDynamicIndex, rowIndex, object.getIsDynamic(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, object.getPosKey(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.baseConvFactorIndex, rowIndex, object.getBaseConvFactor(), false);
                    MeasureUnit uomConversion = object.getUomConversion();
                    if(uomConversion != null) {
                        Long cacheUomConversion = (Long)cache.get(uomConversion);
                        if(cacheUomConversion == null) {
                            cacheUomConversion = UomConversionRealmProxy.insert(realm, uomConversion, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex, cacheUomConversion, false);
                    }
                } else {
                    // Such a proxy is only cached with the value of its row's W(), so later links
                    // to it resolve without writing it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().f().W());
                }
            }
        }

    }

    /**
     * Like insert, but it overwrites a row in full: null strings are stored as null, a null link
     * is cleared, the nested MeasureUnit goes through insertOrUpdate, and an existing id is reused
     * without calling Table.R.
     */
    public static long insertOrUpdate(Realm realm, Conversion object, Map cache) {
        if(object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if(proxy.realmGet$proxyState().e() != null && proxy.realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().f().W();
            }
        }

        Table table = realm.s2(Conversion.class);
        long tableNativePtr = table.getNativePtr();
        UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo = (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo)realm.O0().g(Conversion.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if(rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }

        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.convFactorIndex, rowIndex, object.getConvFactor(), false);
        String desc = object.getDesc();
        if(desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }

        String key = object.realmGet$key();
        if(key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }

        String shortDesc = object.getShortDesc();
        if(shortDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shortDescIndex, rowIndex, shortDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shortDescIndex, rowIndex, false);
        }

        String type = object.getType();
        if(type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDynamicIndex, rowIndex, object.getIsDynamic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, object.getPosKey(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.baseConvFactorIndex, rowIndex, object.getBaseConvFactor(), false);
        MeasureUnit uomConversion = object.getUomConversion();
        if(uomConversion != null) {
            Long cacheUomConversion = (Long)cache.get(uomConversion);
            if(cacheUomConversion == null) {
                cacheUomConversion = UomConversionRealmProxy.insertOrUpdate(realm, uomConversion, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex, cacheUomConversion, false);
        } else {
            // Without this, an object whose link is null would leave the row's earlier link in
            // place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * The insertOrUpdate loop uses the same skip rules as insertList: cached objects are passed
     * over, and live proxies at this realm's path are only recorded in cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Conversion.class);
        long tableNativePtr = table.getNativePtr();
        UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo = (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo)realm.O0().g(Conversion.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(objects.hasNext()) {
            Conversion object = (Conversion)objects.next();
            if(!cache.containsKey(object)) {
                if(!(object instanceof RealmObjectProxy) || RealmObject.isFrozen(object) ||
                        ((RealmObjectProxy)object).realmGet$proxyState().e() == null ||
                        !((RealmObjectProxy)object).realmGet$proxyState().e().getPath().equals(realm.getPath())) {
                    object.getId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                    if(rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                    }

                    cache.put(object, rowIndex);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.convFactorIndex, rowIndex, object.getConvFactor(), false);
                    String desc = object.getDesc();
                    if(desc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, desc, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
                    }

                    String key = object.realmGet$key();
                    if(key != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, key, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
                    }

                    String shortDesc = object.getShortDesc();
                    if(shortDesc != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.shortDescIndex, rowIndex, shortDesc, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.shortDescIndex, rowIndex, false);
                    }

                    String type = object.getType();
                    if(type != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, type, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDynamicIndex, rowIndex, object.getIsDynamic(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, rowIndex, object.getPosKey(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.baseConvFactorIndex, rowIndex, object.getBaseConvFactor(), false);
                    MeasureUnit uomConversion = object.getUomConversion();
                    if(uomConversion != null) {
                        Long cacheUomConversion = (Long)cache.get(uomConversion);
                        if(cacheUomConversion == null) {
                            cacheUomConversion = UomConversionRealmProxy.insertOrUpdate(realm, uomConversion, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex, cacheUomConversion, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.uomConversionIndex, rowIndex);
                    }
                } else {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().f().W());
                }
            }
        }

    }

    /**
     * g fills the object context that the new proxy's injection reads, with the realm's column
     * info for Conversion, and a() is called once the proxy exists.
     */
    static UnitOfMeasureRealmProxy createNewProxyInstance(BaseRealm otherRealm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        objectContext.g(otherRealm, row, otherRealm.O0().g(Conversion.class), false, Collections.<String>emptyList());
        UnitOfMeasureRealmProxy proxy = new UnitOfMeasureRealmProxy();
        objectContext.a();
        return proxy;
    }

    /**
     * Overwrites every column of the existing row from newObject, including id with the value
     * copyOrUpdate found the row by. It returns realmObject, the proxy copyOrUpdate created for
     * that row.
     */
    static Conversion updateRow(Realm realm, UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo columnInfo, Conversion realmObject, Conversion newObject, Map cache, Set flags) {
        Table table = realm.s2(Conversion.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.q(columnInfo.convFactorIndex, newObject.getConvFactor());
        builder.U(columnInfo.descIndex, newObject.getDesc());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.shortDescIndex, newObject.getShortDesc());
        builder.U(columnInfo.typeIndex, newObject.getType());
        builder.c(columnInfo.isDynamicIndex, newObject.getIsDynamic());
        builder.r(columnInfo.posKeyIndex, newObject.getPosKey());
        builder.q(columnInfo.baseConvFactorIndex, newObject.getBaseConvFactor());
        MeasureUnit uomConversion = newObject.getUomConversion();
        // A null link is cleared with H, and a cached MeasureUnit is linked as is. Any other is
        // copied or updated with update forced to true.
        if(uomConversion == null) {
            builder.H(columnInfo.uomConversionIndex);
        } else {
            MeasureUnit cachedUomConversion = (MeasureUnit)cache.get(uomConversion);
            if(cachedUomConversion != null) {
                builder.K(columnInfo.uomConversionIndex, cachedUomConversion);
            } else {
                builder.K(columnInfo.uomConversionIndex, UomConversionRealmProxy.copyOrUpdate(realm, (UomConversionRealmProxy.UomConversionColumnInfo)realm.O0().g(MeasureUnit.class), uomConversion, true, cache, flags));
            }
        }

        builder.f0();
        return realmObject;
    }

    /**
     * Writes baseConvFactor. Like every store setter and realmSet$key, it has two paths. When
     * proxyState.h() is true, the write is skipped if proxyState.c() is false, and otherwise goes
     * through the row's d() with the row's W() and a final true. When h() is false,
     * proxyState.e().C() runs first and the row is written directly.
     */
    @Override
    public void storeRatio(double value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            row.d().L(this.columnInfo.baseConvFactorIndex, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(this.columnInfo.baseConvFactorIndex, value);
        }

    }

    /**
     * Writes convFactor, not baseConvFactor, by the same two paths as storeRatio.
     */
    @Override
    public void storeQuantity(double value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            row.d().L(this.columnInfo.convFactorIndex, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(this.columnInfo.convFactorIndex, value);
        }

    }

    /**
     * Writes desc by the paths of storeRatio; null goes through O on the table or o on the row, so
     * desc accepts null.
     */
    @Override
    public void storeCode(String value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            if(value == null) {
                row.d().O(this.columnInfo.descIndex, row.W(), true);
            } else {
                row.d().P(this.columnInfo.descIndex, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if(value == null) {
                this.proxyState.f().o(this.columnInfo.descIndex);
            } else {
                this.proxyState.f().a(this.columnInfo.descIndex, value);
            }
        }

    }

    /**
     * Guards the primary key. When h() is false, it throws RealmException after e().C(); when h()
     * is true, it returns. Either way, value is never stored.
     */
    @Override
    public void storeRecordId(int value) {
        if(!this.proxyState.h()) {
            this.proxyState.e().C();
            throw new RealmException("Primary key field \'id\' cannot be changed after object was created.");
        }
    }

    /**
     * Writes shortDesc, with the same null handling as storeCode.
     */
    @Override
    public void storeLabel(String value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            if(value == null) {
                row.d().O(this.columnInfo.shortDescIndex, row.W(), true);
            } else {
                row.d().P(this.columnInfo.shortDescIndex, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if(value == null) {
                this.proxyState.f().o(this.columnInfo.shortDescIndex);
            } else {
                this.proxyState.f().a(this.columnInfo.shortDescIndex, value);
            }
        }

    }

    /**
     * Writes the type column, with the same null handling as storeCode.
     */
    @Override
    public void storeNotes(String value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            if(value == null) {
                row.d().O(this.columnInfo.typeIndex, row.W(), true);
            } else {
                row.d().P(this.columnInfo.typeIndex, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if(value == null) {
                this.proxyState.f().o(this.columnInfo.typeIndex);
            } else {
                this.proxyState.f().a(this.columnInfo.typeIndex, value);
            }
        }

    }

    /**
     * Sets or clears the uomConversion link. The realm cast from proxyState.e() is used only in
     * the h() branch.
     */
    @Override
    public void storeUnit(MeasureUnit value) {
        Realm realm = (Realm)this.proxyState.e();
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            // Besides the c() check, this path also does nothing when proxyState.d() contains
            // "uomConversion".
            if(this.proxyState.d().contains("uomConversion")) {
                return;
            }

            // An unmanaged value is first replaced by what realm.z1 returns for it, since the link
            // below reads a row from the value's proxy state.
            if(value != null && !RealmObject.isManaged(value)) {
                value = (MeasureUnit)realm.z1(value);
            }

            Row row = this.proxyState.f();
            if(value == null) {
                row.M(this.columnInfo.uomConversionIndex);
            } else {
                // proxyState.b(value) runs before linking, and the link stores the value of W() on
                // the target's row.
                this.proxyState.b(value);
                row.d().M(this.columnInfo.uomConversionIndex, row.W(), ((RealmObjectProxy)value).realmGet$proxyState().f().W(), true);
            }
        } else {
            // No conversion happens on this path: value must already be a RealmObjectProxy, or the
            // cast below throws ClassCastException unless b(value) throws first.
            this.proxyState.e().C();
            if(value == null) {
                this.proxyState.f().M(this.columnInfo.uomConversionIndex);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().f(this.columnInfo.uomConversionIndex, ((RealmObjectProxy)value).realmGet$proxyState().f().W());
            }
        }

    }

    /**
     * Acts only while proxyState is null: it copies the column info and four values from the
     * current BaseRealm.objectContext into a new ProxyState. Later calls change nothing. It reads
     * whatever the context holds at that moment, which copyOrUpdate and createNewProxyInstance set
     * with g just before constructing a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if(this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
            this.columnInfo = (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo)context.c();
            this.proxyState = new ProxyState(this);
            this.proxyState.p(context.e());
            this.proxyState.q(context.f());
            this.proxyState.m(context.b());
            this.proxyState.o(context.d());
        }

    }

    /**
     * Each column getter calls proxyState.e().C() and then reads its column from the row in
     * proxyState.f().
     */
    @Override
    public double getBaseConvFactor() {
        this.proxyState.e().C();
        return this.proxyState.f().q(this.columnInfo.baseConvFactorIndex);
    }

    @Override
    public int getId() {
        this.proxyState.e().C();
        // The stored long is narrowed to int, so a value outside the int range comes back as its
        // low 32 bits.
        return (int)this.proxyState.f().G(this.columnInfo.idIndex);
    }

    /**
     * Returns null when Q is true for the link column. Otherwise it asks the realm's m0 for a
     * MeasureUnit at the value t gives for that column.
     */
    @Override
    public MeasureUnit getUomConversion() {
        this.proxyState.e().C();
        return this.proxyState.f().Q(this.columnInfo.uomConversionIndex)?null:(MeasureUnit)this.proxyState.e().m0(MeasureUnit.class, this.proxyState.f().t(this.columnInfo.uomConversionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public double getConvFactor() {
        this.proxyState.e().C();
        return this.proxyState.f().q(this.columnInfo.convFactorIndex);
    }

    @Override
    public String getType() {
        this.proxyState.e().C();
        return this.proxyState.f().R(this.columnInfo.typeIndex);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int getPosKey() {
        this.proxyState.e().C();
        // Narrowed to int like getId.
        return (int)this.proxyState.f().G(this.columnInfo.posKeyIndex);
    }

    @Override
    public boolean getIsDynamic() {
        this.proxyState.e().C();
        return this.proxyState.f().F(this.columnInfo.isDynamicIndex);
    }

    @Override
    public String getShortDesc() {
        this.proxyState.e().C();
        return this.proxyState.f().R(this.columnInfo.shortDescIndex);
    }

    @Override
    public String getDesc() {
        this.proxyState.e().C();
        return this.proxyState.f().R(this.columnInfo.descIndex);
    }

    /**
     * key has no store setter; besides the static writers, it is written only through
     * realmSet$key.
     */
    @Override
    public String realmGet$key() {
        this.proxyState.e().C();
        return this.proxyState.f().R(this.columnInfo.keyIndex);
    }

    /**
     * Writes key by the paths of storeRatio, with null handled as in storeCode.
     */
    @Override
    public void realmSet$key(String value) {
        if(this.proxyState.h()) {
            if(!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.f();
            if(value == null) {
                row.d().O(this.columnInfo.keyIndex, row.W(), true);
            } else {
                row.d().P(this.columnInfo.keyIndex, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if(value == null) {
                this.proxyState.f().o(this.columnInfo.keyIndex);
            } else {
                this.proxyState.f().a(this.columnInfo.keyIndex, value);
            }
        }

    }

    /**
     * Lists the fields in schema order; the link shows only the literal "UOMConversion" or "null".
     * Example: id 3, convFactor 1000.0, desc kilogram, key null, shortDesc kg, type MASS,
     * isDynamic false, posKey 2, baseConvFactor 1.0 and a set link give UnitOfMeasure =
     * proxy[{id:3},{convFactor:1000.0},{desc:kilogram},{key:null},{shortDesc:kg},{type:MASS},{isDynamic:false},{posKey:2},{baseConvFactor:1.0},{uomConversion:UOMConversion}].
     */
    @Override
    public String toString() {
        // An invalid object returns fixed text before any getter touches the row.
        if(!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("UnitOfMeasure = proxy[");
            stringBuilder.append("{id:");
            stringBuilder.append(this.getId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{convFactor:");
            stringBuilder.append(this.getConvFactor());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{desc:");
            // Each string getter runs twice here, once for the null test and once for the value.
            stringBuilder.append(this.getDesc() != null?this.getDesc():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{key:");
            stringBuilder.append(this.realmGet$key() != null?this.realmGet$key():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{shortDesc:");
            stringBuilder.append(this.getShortDesc() != null?this.getShortDesc():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{type:");
            stringBuilder.append(this.getType() != null?this.getType():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{isDynamic:");
            stringBuilder.append(this.getIsDynamic());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{posKey:");
            stringBuilder.append(this.getPosKey());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{baseConvFactor:");
            stringBuilder.append(this.getBaseConvFactor());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{uomConversion:");
            stringBuilder.append(this.getUomConversion() != null?"UOMConversion":"null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * Built during class initialisation. createExpectedObjectSchemaInfo reads no static field, so
     * placing this at the end of the class does not affect its value.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final String NO_ALIAS = "";
}
