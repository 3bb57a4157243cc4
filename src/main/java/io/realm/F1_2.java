/*
 * Maps LabeledEntity objects onto a Realm table named "StoreDistCenterSettingsEntity", which has
 * an integer id used as the primary key, three nullable strings and a link to "StoreDCEntity".
 * Static writers put unmanaged objects into rows found or created by id. D5 and E5 skip null
 * fields, while F5 and G5 also write nulls and clear the link. z5 copies an object in, sending it
 * to J5 to overwrite an existing row or to y5 to build a new one. Every path takes a shared cache
 * keyed by source object, so each object, including linked Item objects, is written only once per
 * call chain. Instance accessors read and write the bound row through the a and b fields. O3 fills
 * those fields from the thread's object context, so that context must be set first, as H5 does.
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

import app.model.Item;
import app.model.LabeledEntity;

public class F1_2 extends LabeledEntity
    implements RealmObjectProxy, LabeledEntityRealmProxyInterface {

    /**
     * Column keys resolved by name from the schema entry "StoreDistCenterSettingsEntity". Each
     * writer and accessor reads its column keys from here rather than by name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * e holds the key of "id", f "customerId", g "customerName", h "key", i "storeDistCenter".
         */
        long e;
        long f;
        long g;
        long h;
        long i;

        a_2(OsSchemaInfo schemaInfo) {
            // The 5 passed to super matches the five addColumnDetails calls below. Adding a column
            // means changing both.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("StoreDistCenterSettingsEntity");
            this.e = addColumnDetails("id", "id", objectSchemaInfo);
            this.f = addColumnDetails("customerId", "customerId", objectSchemaInfo);
            this.g = addColumnDetails("customerName", "customerName", objectSchemaInfo);
            this.h = addColumnDetails("key", "key", objectSchemaInfo);
            this.i = addColumnDetails("storeDistCenter", "storeDistCenter", objectSchemaInfo);
        }

        /**
         * Copies all five keys field by field. Both arguments must be a_2, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load by B5, and C5 hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = B5();

    /**
     * Column keys for the bound row. Null until O3 runs.
     */
    private a_2 a;
    /**
     * Proxy state for the bound row. O3 uses it being non-null as its signal that setup is done,
     * so a second call changes nothing.
     */
    private ProxyState<LabeledEntity> b;

    F1_2() {
        b.n();
    }

    /**
     * Takes the column info and the row settings from the object context that H5 or z5 set on this
     * thread. It must run before any accessor, because every accessor dereferences a and b.
     */
    @Override
    @SuppressWarnings("cast")
    public void O3() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.a = (a_2) context.c();
        this.b = new ProxyState<LabeledEntity>(this);
        b.p(context.e());
        b.q(context.f());
        b.m(context.b());
        b.o(context.d());
    }

    /**
     * Inserts one object and returns its row index. Null string fields are not written, so an
     * existing row keeps its old values for them.
     */
    public static long D5(Realm realm, LabeledEntity object, Map<RealmModel,Long> cache) {
        // A live proxy whose realm has the same path as the target is already stored. Its own row
        // value is returned, and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        Table table = realm.s2(LabeledEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(LabeledEntity.class);
        long pkColumnKey = columnInfo.e;
        Integer primaryKeyValue = object.a();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a());
        // Finds the row by the integer id. For id 7, an existing row with id 7 is reused;
        // otherwise a new row with id 7 is created.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
        } else {
            Table.R(primaryKeyValue);
        }
        // The object is cached before its link is followed. Any later lookup of it in this cache,
        // including one reached through the link, gets this row instead of writing it again.
        cache.put(object, rowIndex);

        // Example: with customerId null and an existing row holding a value there, D5 leaves that
        // value, while F5 sets it to null.
        String realmGet$customerId = object.P();
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$customerId, false);
        }
        String realmGet$customerName = object.J();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$customerName, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$key, false);
        }

        // The link target's row index comes from the cache when present, and otherwise from
        // B1_2.Z5 with the same cache. It is then stored in the link column. A null link is left
        // untouched.
        Item storeDistCenterObj = object.m();
        if (storeDistCenterObj != null) {
            Long cacheItemIndexstoreDistCenter = cache.get(storeDistCenterObj);
            if (cacheItemIndexstoreDistCenter == null) {
                cacheItemIndexstoreDistCenter = B1_2.Z5(realm, storeDistCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheItemIndexstoreDistCenter, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of D5. Table and column keys are looked up once before the loop. No row index is
     * returned, so results are read from the cache.
     */
    public static void E5(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(LabeledEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(LabeledEntity.class);
        long pkColumnKey = columnInfo.e;
        LabeledEntity object = null;
        while (objects.hasNext()) {
            object = (LabeledEntity) objects.next();
            // Skips objects already cached. An object that appears twice in the iterator, or was
            // reached earlier through a link, is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Same check as in D5, but the existing row value is recorded in the cache instead of
            // being returned.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).e2().f().W());
                continue;
            }
            Integer primaryKeyValue = object.a();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$customerId = object.P();
            if (realmGet$customerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$customerId, false);
            }
            String realmGet$customerName = object.J();
            if (realmGet$customerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$customerName, false);
            }
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$key, false);
            }

            Item storeDistCenterObj = object.m();
            if (storeDistCenterObj != null) {
                Long cacheItemIndexstoreDistCenter = cache.get(storeDistCenterObj);
                if (cacheItemIndexstoreDistCenter == null) {
                    cacheItemIndexstoreDistCenter = B1_2.Z5(realm, storeDistCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheItemIndexstoreDistCenter, false);
            }
        }
    }

    /**
     * Insert-or-update for one object. Unlike D5, a null field is written as null and a null link
     * is cleared, so the row ends up matching the object exactly.
     */
    public static long F5(Realm realm, LabeledEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).e2().f().W();
        }
        Table table = realm.s2(LabeledEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(LabeledEntity.class);
        long pkColumnKey = columnInfo.e;
        object.a();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
        }
        cache.put(object, rowIndex);
        // Each string column is either set or explicitly nulled, so values from an earlier write
        // never survive.
        String realmGet$customerId = object.P();
        if (realmGet$customerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$customerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$customerName = object.J();
        if (realmGet$customerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$customerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        // Linked Item rows not yet cached go through B1_2.b6 rather than B1_2.Z5. A null link
        // nulls the column.
        Item storeDistCenterObj = object.m();
        if (storeDistCenterObj != null) {
            Long cacheItemIndexstoreDistCenter = cache.get(storeDistCenterObj);
            if (cacheItemIndexstoreDistCenter == null) {
                cacheItemIndexstoreDistCenter = B1_2.b6(realm, storeDistCenterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheItemIndexstoreDistCenter, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of F5, with the same skip rules as E5 and the same null handling as F5.
     */
    public static void G5(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(LabeledEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(LabeledEntity.class);
        long pkColumnKey = columnInfo.e;
        LabeledEntity object = null;
        while (objects.hasNext()) {
            object = (LabeledEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e2().e() != null && ((RealmObjectProxy)object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).e2().f().W());
                continue;
            }
            object.a();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.a());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.a());
            }
            cache.put(object, rowIndex);
            String realmGet$customerId = object.P();
            if (realmGet$customerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$customerId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$customerName = object.J();
            if (realmGet$customerName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$customerName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }

            Item storeDistCenterObj = object.m();
            if (storeDistCenterObj != null) {
                Long cacheItemIndexstoreDistCenter = cache.get(storeDistCenterObj);
                if (cacheItemIndexstoreDistCenter == null) {
                    cacheItemIndexstoreDistCenter = B1_2.b6(realm, storeDistCenterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheItemIndexstoreDistCenter, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
            }
        }
    }

    /**
     * Creates the column info for a given schema. Its constructor resolves the five column keys by
     * name.
     */
    public static a_2 A5(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Declares the expected schema: "id" as INTEGER, three STRING columns sharing one flag
     * pattern, and an OBJECT link.
     */
    private static OsObjectSchemaInfo B5() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "StoreDistCenterSettingsEntity", false, 5, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "customerId", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "customerName", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "key", RealmFieldType.STRING, false, false, false);
        // Link column whose target type is named "StoreDCEntity". Its rows are written through
        // B1_2.
        builder.a(NO_ALIAS, "storeDistCenter", RealmFieldType.OBJECT, "StoreDCEntity");
        return builder.c();
    }

    public static OsObjectSchemaInfo C5() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a managed LabeledEntity for the given object. With update false, or with no row
     * holding the object's id, a new row is built by y5. With update true and a row found, that
     * row is overwritten by J5.
     */
    public static LabeledEntity z5(Realm realm, a_2 columnInfo, LabeledEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed proxy from another thread's realm is rejected with IllegalArgumentException.
        // One from a realm with the same path is returned as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).e2().e();
            if (otherRealm != null) {
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed proxy, so repeated or circular
        // references resolve to one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LabeledEntity) cachedRealmObject;
        }

        LabeledEntity realmObject = null;
        boolean canUpdate = update;
        // When update is requested, the row is found by id. If none exists, canUpdate is cleared
        // and the object is created instead.
        if (canUpdate) {
            Table table = realm.s2(LabeledEntity.class);
            long pkColumnKey = columnInfo.e;
            long rowIndex = table.h(pkColumnKey, object.a());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The proxy is constructed while the object context points at the found row. The
                // finally block always runs the paired objectContext.a(), even if construction
                // throws.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new F1_2();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // With update true, J5 returns the proxy made above after rewriting its row. Otherwise y5
        // returns a newly created proxy.
        return (canUpdate) ? J5(realm, columnInfo, realmObject, object, cache, flags) : y5(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the object's four scalar fields, wraps it with H5, then sets the link
     * through the new proxy.
     */
    public static LabeledEntity y5(Realm realm, a_2 columnInfo, LabeledEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LabeledEntity) cachedRealmObject;
        }

        Table table = realm.s2(LabeledEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.P());
        builder.U(columnInfo.g, newObject.J());
        builder.U(columnInfo.h, newObject.realmGet$key());

        // The row is created here, so the link must be set afterwards through I5 on the managed
        // copy.
        Row row = builder.X();
        F1_2 managedCopy = H5(realm, row);
        // Cached before the link is resolved, so a reference from the linked graph back to
        // newObject finds this copy.
        cache.put(newObject, managedCopy);

        // A null link is stored as null. A cached Item proxy is reused. Otherwise the Item is
        // copied in by B1_2.V5, using the caller's update flag.
        Item storeDistCenterObj = newObject.m();
        if (storeDistCenterObj == null) {
            managedCopy.I5((Item) null);
        } else {
            Item cacheStoreDistCenter = (Item) cache.get(storeDistCenterObj);
            if (cacheStoreDistCenter != null) {
                managedCopy.I5(cacheStoreDistCenter);
            } else {
                B1_2.a_2 storeDistCenterColumnInfo = (B1_2.a_2) realm.O0().g(Item.class);
                managedCopy.I5(B1_2.V5(realm, storeDistCenterColumnInfo, storeDistCenterObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Overwrites the existing row bound to realmObject with every field of newObject, including id
     * with its unchanged value, and returns realmObject.
     */
    static LabeledEntity J5(Realm realm, a_2 columnInfo, LabeledEntity realmObject, LabeledEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(LabeledEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.e, newObject.a());
        builder.U(columnInfo.f, newObject.P());
        builder.U(columnInfo.g, newObject.J());
        builder.U(columnInfo.h, newObject.realmGet$key());

        // A null link is cleared with H. A non-null one is resolved from the cache or copied in by
        // B1_2.V5, with update always true here.
        Item storeDistCenterObj = newObject.m();
        if (storeDistCenterObj == null) {
            builder.H(columnInfo.i);
        } else {
            Item cacheStoreDistCenter = (Item) cache.get(storeDistCenterObj);
            if (cacheStoreDistCenter != null) {
                builder.K(columnInfo.i, cacheStoreDistCenter);
            } else {
                B1_2.a_2 storeDistCenterColumnInfo = (B1_2.a_2) realm.O0().g(Item.class);
                builder.K(columnInfo.i, B1_2.V5(realm, storeDistCenterColumnInfo, storeDistCenterObj, true, cache, flags));
            }
        }

        // The field values gathered above are only written to the row at this call. Before it, the
        // row still holds its old values.
        builder.f0();
        return realmObject;
    }

    /**
     * Binds a new proxy to row by setting the object context around the constructor, so that O3
     * can pick it up. The context is then reset with a().
     */
    static F1_2 H5(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(LabeledEntity.class), false, Collections.<String> emptyList());
        final F1_2 obj = new F1_2();
        objectContext.a();
        return obj;
    }

    /**
     * Example: a valid object with id 3 and every other field null prints
     * "StoreDistCenterSettingsEntity =
     * proxy[{id:3},{customerId:null},{customerName:null},{key:null},{storeDistCenter:null}]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreDistCenterSettingsEntity = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("customerId:");
        stringBuilder.append(P() != null ? P() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("customerName:");
        stringBuilder.append(J() != null ? J() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("storeDistCenter:");
        // Only the target type name "StoreDCEntity" is printed for a set link, not the linked
        // object's fields.
        stringBuilder.append(m() != null ? "StoreDCEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> e2() {
        return b;
    }

	/**
	 * Reads id from the bound row. The value from G is cast to int, so it is truncated to 32 bits.
	 */
	@Override
	public int a() {
        b.e().C();
		return (int)b.f().G(a.e);

	}

	@Override
	public String P() {
        b.e().C();
		return (java.lang.String)b.f().R(a.f);

	}

	@Override
	public String J() {
        b.e().C();
		return (java.lang.String)b.f().R(a.g);

	}

	@Override
	public String realmGet$key() {
        b.e().C();
		return (java.lang.String)b.f().R(a.h);

	}

	/**
	 * Returns null when Q reports the link column empty. Otherwise it returns an Item proxy looked
	 * up from the link value t gives.
	 */
	@Override
	public Item m() {
        b.e().C();
        if (b.f().Q(a.i)) {
            return null;
        }
        return (Item) b.e().m0(Item.class, b.f().t(a.i), false, Collections.<String>emptyList());

	}

	/**
	 * Sets or clears the link through the proxy state. Its behaviour depends on b.h() and, inside
	 * that branch, b.c(). When b.h() is true and b.c() is false, the call changes nothing.
	 */
	public void I5(Item value) {
        Realm realm = (Realm) b.e();
        if (b.h()) {
            if (b.c()) {
                // b.d() is checked as a list of field names. When it contains "storeDistCenter",
                // the link is left as it is.
                if (b.d().contains("storeDistCenter")) {
                    return;
                }

                // An unmanaged Item is first copied into the realm with z1, because only a managed
                // value has the row that the link stores.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (Item) realm.z1(value);
                }

                Row row = b.f();

                if (value == null) {
                    row.M(a.i);
                    return;
                }

                b.b(value);
                // The link is written to the row's table using the row value of both this row and
                // the target row.
                row.d().M(a.i, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        }

        else {
            // In the other branch, C() is called before writing, as in every getter. A null value
            // clears the link, and anything else is passed to b.b before the link is set.
            b.e().C();
            if (value == null) {
                b.f().M(a.i);
                return;
            }
            b.b(value);
            b.f().f(a.i, ((RealmObjectProxy) value).e2().f().W());
        }
	}

}
