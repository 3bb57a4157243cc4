/*
 * Maps the Assignment model onto a stored table named "LocationItem" with 13 columns, reading and
 * writing each property on a Row through column keys held in LocationItemColumnInfo. Getters read
 * the row directly, while setters take one of two write paths chosen by proxyState.h(). The static
 * methods bring outside objects in: copyOrUpdate picks between copy, which builds a new row with
 * OsObjectBuilder, and update, which rewrites the row found by its "id" value; insert,
 * insertOrUpdate and their list forms write through native Table calls and return row keys. Every
 * static path shares a caller-supplied cache map from source objects to results, which stops an
 * object being written twice and is how linked Category3 and Product objects are resolved. A
 * proxy's columnInfo and proxyState stay null until inject() fills them from
 * BaseRealm.objectContext.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import app.model.Assignment;
import app.model.Category3;
import app.model.Product;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Each getter and setter pair is tied to one column through the key it reads from columnInfo, not
 * through its name: getQuantity reads "id", getCost reads "position" and isPaid reads
 * "isStoreConfigured". A change to a property has to follow that column key through the getter,
 * the setter, copy, update and all four insert methods.
 */
public class LocationItemProxy extends Assignment
    implements RealmObjectProxy, LocationItemRealmInterface {

    /**
     * Holds one long key per column of "LocationItem", 13 in all. This matches the count passed to
     * super and the 13 properties declared in createExpectedObjectSchemaInfo. A new column needs a
     * field here, a line in the constructor and a line in b; if b misses it, the destination keeps
     * its own value for that key.
     */
    static final class LocationItemColumnInfo extends ColumnInfo {
        long idColKey;
        long positionColKey;
        long isStoreConfiguredColKey;
        long locationPositionColKey;
        long locationColKey;
        long isHiddenColKey;
        long productIdColKey;
        long productDisabledColKey;
        long productInactiveColKey;
        long categoryIdColKey;
        long productLowerCaseNameColKey;
        long defaultPositionColKey;
        long productColKey;

        LocationItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            // Looks up the schema entry by the table name "LocationItem", not by the Java class
            // name. Each key below comes from a(), called with the property name twice and this
            // entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocationItem");
            this.idColKey = this.a("id", "id", objectSchemaInfo);
            this.positionColKey = this.a("position", "position", objectSchemaInfo);
            this.isStoreConfiguredColKey = this.a("isStoreConfigured", "isStoreConfigured", objectSchemaInfo);
            this.locationPositionColKey = this.a("locationPosition", "locationPosition", objectSchemaInfo);
            this.locationColKey = this.a("location", "location", objectSchemaInfo);
            this.isHiddenColKey = this.a("isHidden", "isHidden", objectSchemaInfo);
            this.productIdColKey = this.a("productId", "productId", objectSchemaInfo);
            this.productDisabledColKey = this.a("productDisabled", "productDisabled", objectSchemaInfo);
            this.productInactiveColKey = this.a("productInactive", "productInactive", objectSchemaInfo);
            this.categoryIdColKey = this.a("categoryId", "categoryId", objectSchemaInfo);
            this.productLowerCaseNameColKey = this.a("productLowerCaseName", "productLowerCaseName", objectSchemaInfo);
            this.defaultPositionColKey = this.a("defaultPosition", "defaultPosition", objectSchemaInfo);
            this.productColKey = this.a("product", "product", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException unless src and dst are LocationItemColumnInfo
            // instances; after them every one of the 13 keys is copied field by field.
            final LocationItemColumnInfo srcInfo = (LocationItemColumnInfo) src;
            final LocationItemColumnInfo dstInfo = (LocationItemColumnInfo) dst;
            dstInfo.idColKey = srcInfo.idColKey;
            dstInfo.positionColKey = srcInfo.positionColKey;
            dstInfo.isStoreConfiguredColKey = srcInfo.isStoreConfiguredColKey;
            dstInfo.locationPositionColKey = srcInfo.locationPositionColKey;
            dstInfo.locationColKey = srcInfo.locationColKey;
            dstInfo.isHiddenColKey = srcInfo.isHiddenColKey;
            dstInfo.productIdColKey = srcInfo.productIdColKey;
            dstInfo.productDisabledColKey = srcInfo.productDisabledColKey;
            dstInfo.productInactiveColKey = srcInfo.productInactiveColKey;
            dstInfo.categoryIdColKey = srcInfo.categoryIdColKey;
            dstInfo.productLowerCaseNameColKey = srcInfo.productLowerCaseNameColKey;
            dstInfo.defaultPositionColKey = srcInfo.defaultPositionColKey;
            dstInfo.productColKey = srcInfo.productColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are null until inject runs. Every getter and setter dereferences them, so a
     * proxy used before inject throws NullPointerException.
     */
    private LocationItemColumnInfo columnInfo;
    private ProxyState proxyState;

    LocationItemProxy() {
        this.proxyState.n();
    }

    @Override
    public void inject() {
        // The early return makes repeat calls do nothing, so the state captured on the first call
        // is kept even if the context has changed since.
        if (this.proxyState != null) {
            return;
        }
        // The column info and the four values passed to p, q, m and o all come from whatever the
        // context holds at this moment. copyOrUpdate and newProxyInstance call g on this same
        // context before they construct a proxy, and a afterwards.
        final BaseRealm.RealmContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocationItemColumnInfo) context.c();
        this.proxyState = new ProxyState<Assignment>(this);
        this.proxyState.p(context.e());
        this.proxyState.q(context.f());
        this.proxyState.m(context.b());
        this.proxyState.o(context.d());
    }

    @Override
    public int getQuantity() {
        // Every getter starts with e().C() before it touches the row.
        this.proxyState.e().C();
        // The "id" column comes back as a long and is narrowed to int, which keeps only the low 32
        // bits: a stored 4294967301 (2^32 + 5) returns 5.
        return (int) this.proxyState.f().G(this.columnInfo.idColKey);
    }

    @Override
    public void setQuantity(int value) {
        // Never writes. When h() is false it calls C() and then always throws, because "id" is the
        // column that copyOrUpdate and the insert methods use to find an existing row. When h() is
        // true it returns without doing anything.
        if (!this.proxyState.h()) {
            this.proxyState.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public double getCost() {
        this.proxyState.e().C();
        // "position" is declared with its last flag true, so it is read as a plain double with no
        // null check, unlike getRebate.
        return this.proxyState.f().q(this.columnInfo.positionColKey);
    }

    @Override
    public void setCost(double value) {
        // Shows the shape every scalar setter below shares. When h() is true, a false c() makes it
        // return without writing; otherwise the value goes through row.d() with the row key W()
        // and a trailing true. When h() is false it calls e().C() and then writes straight to the
        // row.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().L(this.columnInfo.positionColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(this.columnInfo.positionColKey, value);
        }
    }

    @Override
    public boolean isPaid() {
        this.proxyState.e().C();
        // Reads "isStoreConfigured" as a primitive boolean; that column is declared with its last
        // flag true, so there is no null branch.
        return this.proxyState.f().F(this.columnInfo.isStoreConfiguredColKey);
    }

    @Override
    public void setPaid(boolean value) {
        // Same two-path shape as setCost: J on row.d() when h() is true, A on the row otherwise.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().J(this.columnInfo.isStoreConfiguredColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().A(this.columnInfo.isStoreConfiguredColKey, value);
        }
    }

    @Override
    public int getSequence() {
        this.proxyState.e().C();
        // Narrowed from long to int the same way as getQuantity; "locationPosition" is also the
        // only column declared with its second flag true.
        return (int) this.proxyState.f().G(this.columnInfo.locationPositionColKey);
    }

    @Override
    public void setSequence(int value) {
        // The int is widened to long for the write, which never loses data, so any value written
        // here reads back unchanged through getSequence.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().N(this.columnInfo.locationPositionColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(this.columnInfo.locationPositionColKey, value);
        }
        return;
    }

    @Override
    public Category3 getCategory() {
        this.proxyState.e().C();
        // Q on the "location" column decides the null case; otherwise e().m0 produces a Category3
        // from the linked row key t(...). The result is therefore produced on each call from the
        // current link, not from a stored reference.
        if (this.proxyState.f().Q(this.columnInfo.locationColKey)) {
            return null;
        }
        return this.proxyState.e().m0(Category3.class, this.proxyState.f().t(this.columnInfo.locationColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void setCategory(Category3 value) {
        // The cast to Realm happens before either branch, so it runs even on the path that never
        // uses realm.
        final Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            // On the h() path the write is skipped entirely when d() contains the string
            // "location", even if value differs from the current link.
            if (this.proxyState.d().contains("location")) {
                return;
            }
            // The link is stored as the target's row key, read through a cast to RealmObjectProxy.
            // So an unmanaged value is first replaced by the result of realm.z1, and only then
            // linked.
            if (value != null && !(RealmObjectHelper.isManaged(value))) {
                value = realm.z1(value);
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                row.M(this.columnInfo.locationColKey);
            } else {
                // b(value) on proxyState is called before the link is written, on both paths.
                this.proxyState.b(value);
                row.d().M(this.columnInfo.locationColKey, row.W(), ((RealmObjectProxy) value).getProxyState().f().W(), true);
            }
        } else {
            this.proxyState.e().C();
            // On this path value is not converted, so a non-null value must already be a
            // RealmObjectProxy or the cast below throws ClassCastException. Null removes the link
            // through M.
            if (value == null) {
                this.proxyState.f().M(this.columnInfo.locationColKey);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().f(this.columnInfo.locationColKey, ((RealmObjectProxy) value).getProxyState().f().W());
            }
        }
        return;
    }

    @Override
    public boolean isUrgent() {
        this.proxyState.e().C();
        // isUrgent reads the "isHidden" column, which has no null branch.
        return this.proxyState.f().F(this.columnInfo.isHiddenColKey);
    }

    @Override
    public void setUrgent(boolean value) {
        // Same two-path shape as setPaid, on the "isHidden" column.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().J(this.columnInfo.isHiddenColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().A(this.columnInfo.isHiddenColKey, value);
        }
    }

    @Override
    public int getPriority() {
        this.proxyState.e().C();
        // "productId" is narrowed to int exactly as in getQuantity.
        return (int) this.proxyState.f().G(this.columnInfo.productIdColKey);
    }

    @Override
    public void setPriority(int value) {
        // Same shape as setSequence; the int widens to long, so every value written here reads
        // back unchanged.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().N(this.columnInfo.productIdColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(this.columnInfo.productIdColKey, value);
        }
    }

    @Override
    public short getFlag() {
        this.proxyState.e().C();
        // Narrowed to short, which keeps the low 16 bits: a stored 65541 (65536 + 5) returns 5.
        // Values written through setFlag always fit, because a short widens to long without loss.
        return (short) this.proxyState.f().G(this.columnInfo.productDisabledColKey);
    }

    @Override
    public void setFlag(short value) {
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().N(this.columnInfo.productDisabledColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(this.columnInfo.productDisabledColKey, value);
        }
    }

    @Override
    public Boolean getDone() {
        this.proxyState.e().C();
        // "productInactive" is one of three columns declared with its last flag false. h() is
        // checked first so that a null cell returns null instead of reaching F.
        if (this.proxyState.f().h(this.columnInfo.productInactiveColKey)) {
            return null;
        }
        return this.proxyState.f().F(this.columnInfo.productInactiveColKey);
    }

    @Override
    public void setDone(Boolean value) {
        // Null is written with O on the h() path and with o on the other; any other value uses J
        // or A, as in setPaid.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                row.d().O(this.columnInfo.productInactiveColKey, row.W(), true);
            } else {
                row.d().J(this.columnInfo.productInactiveColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(this.columnInfo.productInactiveColKey);
            } else {
                this.proxyState.f().A(this.columnInfo.productInactiveColKey, value);
            }
        }
        return;
    }

    @Override
    public int getPosition() {
        this.proxyState.e().C();
        // getPosition reads "categoryId", narrowed from long to int like the other int getters.
        return (int) this.proxyState.f().G(this.columnInfo.categoryIdColKey);
    }

    @Override
    public void setPosition(int value) {
        // Same shape as setPriority, on the "categoryId" column.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            row.d().N(this.columnInfo.categoryIdColKey, row.W(), value, true);
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(this.columnInfo.categoryIdColKey, value);
        }
    }

    @Override
    public String getMemo() {
        this.proxyState.e().C();
        // R is returned with no null check in between, so a null from R reaches the caller
        // unchanged; toString prints that case as "null".
        return this.proxyState.f().R(this.columnInfo.productLowerCaseNameColKey);
    }

    @Override
    public void setMemo(String value) {
        // Like setDone, null goes through O or o; a string goes through P on the h() path and a on
        // the other.
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                row.d().O(this.columnInfo.productLowerCaseNameColKey, row.W(), true);
            } else {
                row.d().P(this.columnInfo.productLowerCaseNameColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(this.columnInfo.productLowerCaseNameColKey);
            } else {
                this.proxyState.f().a(this.columnInfo.productLowerCaseNameColKey, value);
            }
        }
        return;
    }

    @Override
    public Double getRebate() {
        this.proxyState.e().C();
        // Same null-first order as getDone: h() on "defaultPosition" is checked before q, so a
        // null cell returns null instead of a double.
        if (this.proxyState.f().h(this.columnInfo.defaultPositionColKey)) {
            return null;
        }
        return this.proxyState.f().q(this.columnInfo.defaultPositionColKey);
    }

    @Override
    public void setRebate(Double value) {
        // Null goes through O or o; a value goes through L or U, the same calls that setCost uses
        // for "position".
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                row.d().O(this.columnInfo.defaultPositionColKey, row.W(), true);
            } else {
                row.d().L(this.columnInfo.defaultPositionColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(this.columnInfo.defaultPositionColKey);
            } else {
                this.proxyState.f().U(this.columnInfo.defaultPositionColKey, value);
            }
        }
        return;
    }

    @Override
    public Product getOwner() {
        this.proxyState.e().C();
        // Same steps as getCategory, but on the "product" column and producing a Product.
        if (this.proxyState.f().Q(this.columnInfo.productColKey)) {
            return null;
        }
        return this.proxyState.e().m0(Product.class, this.proxyState.f().t(this.columnInfo.productColKey), false, Collections.<String>emptyList());
    }

    public void setProduct(Product value) {
        final Realm realm = (Realm) this.proxyState.e();
        if (this.proxyState.h()) {
            if (!this.proxyState.c()) {
                return;
            }
            if (this.proxyState.d().contains("product")) {
                return;
            }
            if (value != null && !(RealmObjectHelper.isManaged(value))) {
                value = realm.z1(value);
            }
            final Row row = this.proxyState.f();
            if (value == null) {
                row.M(this.columnInfo.productColKey);
            } else {
                this.proxyState.b(value);
                row.d().M(this.columnInfo.productColKey, row.W(), ((RealmObjectProxy) value).getProxyState().f().W(), true);
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().M(this.columnInfo.productColKey);
            } else {
                this.proxyState.b(value);
                this.proxyState.f().f(this.columnInfo.productColKey, ((RealmObjectProxy) value).getProxyState().f().W());
            }
        }
    }

    // 13 persisted properties, no computed ones
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // In the builder.b calls, "id" is the only property with its first flag true and
        // "locationPosition" the only one with its second flag true. "productInactive",
        // "productLowerCaseName" and "defaultPosition" are the only ones with the third flag
        // false, and they are exactly the columns that getDone, getMemo and getRebate treat as
        // nullable.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "LocationItem", false, 13, 0);
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "position", RealmFieldType.DOUBLE, false, false, true);
        builder.b(NO_ALIAS, "isStoreConfigured", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "locationPosition", RealmFieldType.INTEGER, false, true, true);
        // The "location" link targets the name "Location", while the Java side uses Category3.
        // copy and update reach that target through LocationRealmProxy with column info looked up
        // by Category3.class.
        builder.a(NO_ALIAS, "location", RealmFieldType.OBJECT, "Location");
        builder.b(NO_ALIAS, "isHidden", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "productId", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "productDisabled", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "productInactive", RealmFieldType.BOOLEAN, false, false, false);
        builder.b(NO_ALIAS, "categoryId", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "productLowerCaseName", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "defaultPosition", RealmFieldType.DOUBLE, false, false, false);
        builder.a(NO_ALIAS, "product", RealmFieldType.OBJECT, "Product");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LocationItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Returns a fresh info on each call, holding whatever keys the given schemaInfo has for
        // "LocationItem".
        return new LocationItemColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static Assignment copyOrUpdate(Realm realm, LocationItemColumnInfo columnInfo, Assignment object, boolean update, Map cache, Set flags) {
        // Frozen proxies skip this whole block, so they are always copied instead of being
        // returned as they are.
        if (object instanceof RealmObjectProxy && !RealmObjectHelper.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().e() != null) {
                final BaseRealm otherRealm = proxy.getProxyState().e();
                // Throws as soon as the b fields of the two realms differ, before any cache lookup
                // or write.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A live object already held by a realm with the same path is returned unchanged;
                // nothing is copied and the cache is not touched.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled earlier in this operation returns that earlier result,
        // so one object reached through several links maps to one copy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Assignment) cachedRealmObject;
        }
        LocationItemProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.s2(Assignment.class);
            final long pkColumnKey = columnInfo.idColKey;
            // Looks up an existing row by the object's "id" value; -1 means no row has that id.
            // Example: with update true and a row for id 7 present, a proxy for that row is built,
            // cached and handed to update. With no id-7 row, canUpdate turns false and copy is
            // used instead.
            final long rowIndex = table.h(pkColumnKey, ((LocationItemRealmInterface) object).getQuantity());
            if (rowIndex != -1L) {
                try {
                    // g fills the context before the proxy is constructed. The finally block makes
                    // sure a() runs on every way out, including when construction or cache.put
                    // throws.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new LocationItemProxy();
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }
        // update is reached only when update was true and a matching row was found. In every other
        // case copy runs, still receiving the original update flag for linked objects.
        return !canUpdate ? copy(realm, columnInfo, object, update, cache, flags) : update(realm, columnInfo, realmObjectCopy, object, cache, flags);
    }

    @SuppressWarnings("cast")
    public static Assignment copy(Realm realm, LocationItemColumnInfo columnInfo, Assignment newObject, boolean update, Map cache, Set flags) {
        // Same cache check as copyOrUpdate, since copy is also reached directly from other
        // proxies.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Assignment) cachedRealmObject;
        }
        final Table table = realm.s2(Assignment.class);
        // All 11 non-link columns go into the builder, including "id". The two links are left out
        // because they are set on the new proxy only after its row exists.
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idColKey, newObject.getQuantity());
        builder.q(columnInfo.positionColKey, newObject.getCost());
        builder.c(columnInfo.isStoreConfiguredColKey, newObject.isPaid());
        builder.r(columnInfo.locationPositionColKey, newObject.getSequence());
        builder.c(columnInfo.isHiddenColKey, newObject.isUrgent());
        builder.r(columnInfo.productIdColKey, newObject.getPriority());
        builder.G(columnInfo.productDisabledColKey, newObject.getFlag());
        builder.c(columnInfo.productInactiveColKey, newObject.getDone());
        builder.r(columnInfo.categoryIdColKey, newObject.getPosition());
        builder.U(columnInfo.productLowerCaseNameColKey, newObject.getMemo());
        builder.q(columnInfo.defaultPositionColKey, newObject.getRebate());
        // X() yields the Row that newProxyInstance wraps. cache.put runs before the links are
        // followed, so if the category or product graph reaches newObject again, the cache lookup
        // returns this copy instead of starting another one.
        final LocationItemProxy realmObjectCopy = newProxyInstance(realm, builder.X());
        cache.put(newObject, realmObjectCopy);
        final Category3 category = newObject.getCategory();
        // A null category still goes through setCategory(null), so the new row's link is
        // explicitly cleared.
        if (category == null) {
            realmObjectCopy.setCategory(null);
        } else {
            final Category3 cachedlocation = (Category3) cache.get(category);
            if (cachedlocation != null) {
                realmObjectCopy.setCategory(cachedlocation);
            } else {
                // A Category3 not yet in the cache is brought in through
                // LocationRealmProxy.copyOrUpdate. It receives the same update flag, cache and
                // flags, and its column info comes from realm.O0().g(Category3.class).
                realmObjectCopy.setCategory(LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.O0().g(Category3.class), category, update, cache, flags));
            }
        }
        final Product product = newObject.getOwner();
        if (product == null) {
            realmObjectCopy.setProduct(null);
        } else {
            final Product cachedproduct = (Product) cache.get(product);
            if (cachedproduct != null) {
                realmObjectCopy.setProduct(cachedproduct);
            } else {
                // Same handling as the category link, using ProductRealmProxy and its column info
                // for Product.class.
                realmObjectCopy.setProduct(ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.O0().g(Product.class), product, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    public static long insert(Realm realm, Assignment object, Map cache) {
        // A live object whose realm has the same path only reports its existing row key; nothing
        // is written. Unlike copyOrUpdate, there is no check here on the realms' b fields.
        if (object instanceof RealmObjectProxy && !RealmObjectHelper.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().e() != null && proxy.getProxyState().e().getPath().equals(realm.getPath())) {
                return proxy.getProxyState().f().W();
            }
        }
        final Table table = realm.s2(Assignment.class);
        final long tableNativePtr = table.getNativePtr();
        final LocationItemColumnInfo columnInfo = (LocationItemColumnInfo) realm.O0().g(Assignment.class);
        final long pkColumnKey = columnInfo.idColKey;
        final Integer primaryKeyValue = object.getQuantity();
        // -1 means no row has this id, so a new row is created with it. Otherwise the existing row
        // is reused after Table.R is called with the key value.
        final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getQuantity());
        long rowKey;
        if (rowIndex == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getQuantity());
        } else {
            Table.R(primaryKeyValue);
            rowKey = rowIndex;
        }
        // Here the cache maps an object to its Long row key, not to a proxy as in copy. The link
        // lookups below cast what they find to Long, so a cache already holding proxies from copy
        // would make those casts throw ClassCastException.
        cache.put(object, rowKey);
        // Non-nullable columns are written unconditionally; every native setter in this method
        // gets false as its last argument.
        Table.nativeSetDouble(tableNativePtr, columnInfo.positionColKey, rowKey, object.getCost(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredColKey, rowKey, object.isPaid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.locationPositionColKey, rowKey, object.getSequence(), false);
        final Category3 categoryObj = object.getCategory();
        // The link is written only when a category exists. A null category leaves whatever the
        // found row already had: re-inserting id 7 with no category keeps id 7's existing
        // "location" link. "productInactive", "productLowerCaseName", "defaultPosition" and
        // "product" behave the same way below.
        if (categoryObj != null) {
            Long cacheItemIndexlocation = (Long) cache.get(categoryObj);
            if (cacheItemIndexlocation == null) {
                // A category not already in the cache is inserted through
                // LocationRealmProxy.insert, whose returned row key becomes the link target.
                cacheItemIndexlocation = LocationRealmProxy.insert(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationColKey, rowKey, cacheItemIndexlocation, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowKey, object.isUrgent(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowKey, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productDisabledColKey, rowKey, object.getFlag(), false);
        final Boolean doneValue = object.getDone();
        // Null is skipped rather than written, so an existing row keeps its old value.
        if (doneValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.productInactiveColKey, rowKey, doneValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, object.getPosition(), false);
        final String realmGet$memo = object.getMemo();
        if (realmGet$memo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, realmGet$memo, false);
        }
        final Double defaultPositionValue = object.getRebate();
        if (defaultPositionValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, defaultPositionValue, false);
        }
        final Product ownerObj = object.getOwner();
        if (ownerObj != null) {
            // Same cache-or-insert step as the category link, through ProductRealmProxy.insert.
            Long cacheItemIndexproduct = (Long) cache.get(ownerObj);
            if (cacheItemIndexproduct == null) {
                cacheItemIndexproduct = ProductRealmProxy.insert(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowKey, cacheItemIndexproduct, false);
        }
        return rowKey;
    }

    public static void insertList(Realm realm, Iterator objects, Map cache) {
        final Table table = realm.s2(Assignment.class);
        final long tableNativePtr = table.getNativePtr();
        final LocationItemColumnInfo columnInfo = (LocationItemColumnInfo) realm.O0().g(Assignment.class);
        final long pkColumnKey = columnInfo.idColKey;
        Assignment object = null;
        while (objects.hasNext()) {
            object = (Assignment) objects.next();
            // An object already in the cache, from an earlier element or from a nested insert, is
            // skipped. A list holding the same instance twice is therefore written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObjectHelper.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live object from a realm with the same path only has its row key recorded in
                // the cache, so later links to it resolve without another write.
                if (proxy.getProxyState().e() != null && proxy.getProxyState().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.getProxyState().f().W());
                    continue;
                }
            }
            // From here the body repeats insert for one element, including leaving columns
            // untouched when values are null, so a column change must be made in both places.
            final Integer primaryKeyValue = object.getQuantity();
            final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getQuantity());
            long rowKey;
            if (rowIndex == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getQuantity());
            } else {
                Table.R(primaryKeyValue);
                rowKey = rowIndex;
            }
            cache.put(object, rowKey);
            Table.nativeSetDouble(tableNativePtr, columnInfo.positionColKey, rowKey, object.getCost(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredColKey, rowKey, object.isPaid(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.locationPositionColKey, rowKey, object.getSequence(), false);
            final Category3 categoryObj = object.getCategory();
            if (categoryObj != null) {
                Long cacheItemIndexlocation = (Long) cache.get(categoryObj);
                if (cacheItemIndexlocation == null) {
                    cacheItemIndexlocation = LocationRealmProxy.insert(realm, categoryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.locationColKey, rowKey, cacheItemIndexlocation, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowKey, object.isUrgent(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowKey, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productDisabledColKey, rowKey, object.getFlag(), false);
            final Boolean doneValue = object.getDone();
            if (doneValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.productInactiveColKey, rowKey, doneValue, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, object.getPosition(), false);
            final String realmGet$memo = object.getMemo();
            if (realmGet$memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, realmGet$memo, false);
            }
            final Double defaultPositionValue = object.getRebate();
            if (defaultPositionValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, defaultPositionValue, false);
            }
            final Product ownerObj = object.getOwner();
            if (ownerObj != null) {
                Long cacheItemIndexproduct = (Long) cache.get(ownerObj);
                if (cacheItemIndexproduct == null) {
                    cacheItemIndexproduct = ProductRealmProxy.insert(realm, ownerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowKey, cacheItemIndexproduct, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, Assignment object, Map cache) {
        // Same early return as insert. After it, this method differs in two ways: there is no
        // Table.R call when the row already exists, and nullable columns and links are written on
        // both branches.
        if (object instanceof RealmObjectProxy && !RealmObjectHelper.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().e() != null && proxy.getProxyState().e().getPath().equals(realm.getPath())) {
                return proxy.getProxyState().f().W();
            }
        }
        final Table table = realm.s2(Assignment.class);
        final long tableNativePtr = table.getNativePtr();
        final LocationItemColumnInfo columnInfo = (LocationItemColumnInfo) realm.O0().g(Assignment.class);
        final long pkColumnKey = columnInfo.idColKey;
        final long colKey = pkColumnKey;
        final Integer value = object.getQuantity();
        final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, colKey, object.getQuantity());
        // -1 creates a new row with this id; any other result is reused directly as the row key.
        final long rowKey = (rowIndex == -1L) ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getQuantity()) : rowIndex;
        cache.put(object, rowKey);
        Table.nativeSetDouble(tableNativePtr, columnInfo.positionColKey, rowKey, object.getCost(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredColKey, rowKey, object.isPaid(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.locationPositionColKey, rowKey, object.getSequence(), false);
        final Category3 categoryObj = object.getCategory();
        if (categoryObj != null) {
            Long cacheItemIndexlocation = (Long) cache.get(categoryObj);
            if (cacheItemIndexlocation == null) {
                // Linked Category3 objects not yet in the cache go through
                // LocationRealmProxy.insertOrUpdate, not insert.
                cacheItemIndexlocation = LocationRealmProxy.insertOrUpdate(realm, categoryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.locationColKey, rowKey, cacheItemIndexlocation, false);
        } else {
            // Unlike insert, a null category actively clears the link: re-saving id 7 with no
            // category removes its existing "location" link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.locationColKey, rowKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowKey, object.isUrgent(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowKey, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productDisabledColKey, rowKey, object.getFlag(), false);
        final Boolean doneValue = object.getDone();
        if (doneValue != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.productInactiveColKey, rowKey, doneValue, false);
        } else {
            // A null value is written as null instead of being skipped, so the stored row always
            // ends up matching the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.productInactiveColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, object.getPosition(), false);
        final String realmGet$memo = object.getMemo();
        if (realmGet$memo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, realmGet$memo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, false);
        }
        final Double defaultPositionValue = object.getRebate();
        if (defaultPositionValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, defaultPositionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, false);
        }
        final Product ownerObj = object.getOwner();
        if (ownerObj != null) {
            Long cacheItemIndexproduct = (Long) cache.get(ownerObj);
            if (cacheItemIndexproduct == null) {
                cacheItemIndexproduct = ProductRealmProxy.insertOrUpdate(realm, ownerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowKey, cacheItemIndexproduct, false);
        } else {
            // Clears the "product" link when the owner is null, matching the "location" handling
            // above.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productColKey, rowKey);
        }
        return rowKey;
    }

    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        final Table table = realm.s2(Assignment.class);
        final long tableNativePtr = table.getNativePtr();
        final LocationItemColumnInfo columnInfo = (LocationItemColumnInfo) realm.O0().g(Assignment.class);
        final long pkColumnKey = columnInfo.idColKey;
        Assignment object = null;
        while (objects.hasNext()) {
            object = (Assignment) objects.next();
            // Skips objects already in the cache, and records live same-path objects without
            // writing, exactly as insertList does.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObjectHelper.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().e() != null && proxy.getProxyState().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.getProxyState().f().W());
                    continue;
                }
            }
            final long colKey = pkColumnKey;
            final Integer value = object.getQuantity();
            final long rowIndex = Table.nativeFindFirstInt(tableNativePtr, colKey, object.getQuantity());
            // The rest of the loop body repeats insertOrUpdate for one element, including explicit
            // nulls and link clearing, so a column change must be made in both places.
            final long rowKey = (rowIndex == -1L) ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getQuantity()) : rowIndex;
            cache.put(object, rowKey);
            Table.nativeSetDouble(tableNativePtr, columnInfo.positionColKey, rowKey, object.getCost(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredColKey, rowKey, object.isPaid(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.locationPositionColKey, rowKey, object.getSequence(), false);
            final Category3 categoryObj = object.getCategory();
            if (categoryObj != null) {
                Long cacheItemIndexlocation = (Long) cache.get(categoryObj);
                if (cacheItemIndexlocation == null) {
                    cacheItemIndexlocation = LocationRealmProxy.insertOrUpdate(realm, categoryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.locationColKey, rowKey, cacheItemIndexlocation, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.locationColKey, rowKey);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHiddenColKey, rowKey, object.isUrgent(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, rowKey, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.productDisabledColKey, rowKey, object.getFlag(), false);
            final Boolean doneValue = object.getDone();
            if (doneValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.productInactiveColKey, rowKey, doneValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productInactiveColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdColKey, rowKey, object.getPosition(), false);
            final String realmGet$memo = object.getMemo();
            if (realmGet$memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, realmGet$memo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productLowerCaseNameColKey, rowKey, false);
            }
            final Double defaultPositionValue = object.getRebate();
            if (defaultPositionValue != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, defaultPositionValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultPositionColKey, rowKey, false);
            }
            final Product ownerObj = object.getOwner();
            if (ownerObj != null) {
                Long cacheItemIndexproduct = (Long) cache.get(ownerObj);
                if (cacheItemIndexproduct == null) {
                    cacheItemIndexproduct = ProductRealmProxy.insertOrUpdate(realm, ownerObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productColKey, rowKey, cacheItemIndexproduct, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.productColKey, rowKey);
            }
        }
    }

    static LocationItemProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from realm.O0().g(Assignment.class), not from a caller. g runs
        // before the constructor and a right after, without the try/finally that copyOrUpdate
        // uses.
        objectContext.g(realm, row, realm.O0().g(Assignment.class), false, Collections.<String>emptyList());
        final LocationItemProxy obj = new LocationItemProxy();
        objectContext.a();
        return obj;
    }

    static Assignment update(Realm realm, LocationItemColumnInfo columnInfo, Assignment realmObject, Assignment newObject, Map cache, Set flags) {
        // Every column, including "id", is passed to a new builder from newObject. The builder is
        // bound to the same table as the row that copyOrUpdate found.
        final Table table = realm.s2(Assignment.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // "id" is written with the same value that located the row in copyOrUpdate.
        builder.r(columnInfo.idColKey, newObject.getQuantity());
        builder.q(columnInfo.positionColKey, newObject.getCost());
        builder.c(columnInfo.isStoreConfiguredColKey, newObject.isPaid());
        builder.r(columnInfo.locationPositionColKey, newObject.getSequence());
        final Category3 category = newObject.getCategory();
        if (category == null) {
            // Unlike copy, links go into the builder with H for null and K for a target, before
            // f0, instead of through setters afterwards.
            builder.H(columnInfo.locationColKey);
        } else {
            final Category3 cachedlocation = (Category3) cache.get(category);
            if (cachedlocation != null) {
                builder.K(columnInfo.locationColKey, cachedlocation);
            } else {
                // Linked objects not yet in the cache are copied with update forced to true,
                // whatever flag the caller originally passed.
                builder.K(columnInfo.locationColKey, LocationRealmProxy.copyOrUpdate(realm, (LocationRealmProxy.LocationColumnInfo) realm.O0().g(Category3.class), category, true, cache, flags));
            }
        }
        builder.c(columnInfo.isHiddenColKey, newObject.isUrgent());
        builder.r(columnInfo.productIdColKey, newObject.getPriority());
        builder.G(columnInfo.productDisabledColKey, newObject.getFlag());
        builder.c(columnInfo.productInactiveColKey, newObject.getDone());
        builder.r(columnInfo.categoryIdColKey, newObject.getPosition());
        builder.U(columnInfo.productLowerCaseNameColKey, newObject.getMemo());
        builder.q(columnInfo.defaultPositionColKey, newObject.getRebate());
        final Product product = newObject.getOwner();
        if (product == null) {
            builder.H(columnInfo.productColKey);
        } else {
            final Product cachedproduct = (Product) cache.get(product);
            if (cachedproduct != null) {
                builder.K(columnInfo.productColKey, cachedproduct);
            } else {
                builder.K(columnInfo.productColKey, ProductRealmProxy.copyOrUpdate(realm, (ProductRealmProxy.ProductColumnInfo) realm.O0().g(Product.class), product, true, cache, flags));
            }
        }
        // f0 comes last, after all 13 columns, both links included, have been given to builder.
        // realmObject is returned as passed, which is the proxy that copyOrUpdate built for the
        // existing row.
        builder.f0();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns "Invalid object" without reading any column.
        if (!RealmObjectHelper.isValid(this)) {
            return "Invalid object";
        }
        // Labels use column names such as "id" and "position", not the Java getter names. Example:
        // id 5, position 1.5 and no product produce "LocationItem =
        // proxy[{id:5},{position:1.5},...,{product:null}]".
        final StringBuilder stringBuilder = new StringBuilder("LocationItem = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(this.getQuantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(this.getCost());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStoreConfigured:");
        stringBuilder.append(this.isPaid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationPosition:");
        stringBuilder.append(this.getSequence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        String obj;
        // A link is shown only as the label "Location" or "null", never with the linked object's
        // contents. So linked objects that point at each other cannot make toString recurse.
        if (this.getCategory() != null) {
            obj = "Location";
        } else {
            obj = "null";
        }
        stringBuilder.append(obj);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHidden:");
        stringBuilder.append(this.isUrgent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(this.getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productDisabled:");
        stringBuilder.append(this.getFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productInactive:");
        Object obj2;
        // Each nullable getter is called twice, once for the null check and once for the value; a
        // null prints as the string "null".
        if (this.getDone() != null) {
            obj2 = this.getDone();
        } else {
            obj2 = "null";
        }
        stringBuilder.append(obj2);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(this.getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productLowerCaseName:");
        String obj3;
        if (this.getMemo() != null) {
            obj3 = this.getMemo();
        } else {
            obj3 = "null";
        }
        stringBuilder.append(obj3);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultPosition:");
        Object obj4;
        if (this.getRebate() != null) {
            obj4 = this.getRebate();
        } else {
            obj4 = "null";
        }
        stringBuilder.append(obj4);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        String obj5;
        // The product link is shown as the label "Product" or "null", like the location link.
        if (this.getOwner() != null) {
            obj5 = "Product";
        } else {
            obj5 = "null";
        }
        stringBuilder.append(obj5);
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState getProxyState() {
        // Returns null until inject has run on this proxy.
        return this.proxyState;
    }
}
