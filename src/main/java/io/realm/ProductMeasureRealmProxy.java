/*
 * Maps objects of app.model.Contact to rows of the "ProductMeasure" table and back. The nested
 * column-info class turns each of the sixteen column names into an index once per schema. Every
 * getter and setter of the proxy then goes through those indices and through the shared ProxyState
 * that O3 fills in. The static insert and insertOrUpdate methods, each with a list form, write
 * plain objects straight to the native table and recurse into UnitOfMeasureRealmProxy and
 * DynamicMeasureInfoRealmProxy for linked objects. copyOrUpdate chooses between copy, which builds
 * a new row, and updateFromCopy, which rewrites an existing one, and one cache map passed through
 * all of these calls keeps each source object from being written twice.
 */
package io.realm;

import app.model.Contact;
import app.model.Conversion;
import app.model.Sample;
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
 * Several accessors read a column whose name differs from the accessor's own: getLabel reads
 * group, getTimestamp reads position, getPosition reads componentMeasureId, getAmount reads
 * warningLimit, getDescription reads exportName, isActive reads entryAllowed and isEnabled reads
 * isDisabledEntry. insert, copy and toString use these same getters as their sources, so changing
 * what one getter reads changes what every writer stores in that column.
 */
public class ProductMeasureRealmProxy extends Contact
        implements RealmObjectProxy, ProductMeasureRealmProxyInterface {

    /**
     * Holds one long index per column of the "ProductMeasure" table, taken from the schema when it
     * is read, so accessors can address a column by index on each call instead of by name.
     */
    static final class ProductMeasureColumnInfo extends ColumnInfo {
        long idIndex;
        long entryAllowedIndex;
        long groupIndex;
        long nameIndex;
        long positionIndex;
        long typeIndex;
        long warningLimitIndex;
        long exportNameIndex;
        long productIdIndex;
        long unitOfMeasureIndex;
        long displayUOMIndex;
        long customDynamicMeasureInfoIndex;
        long dynamicMeasureInfoIndex;
        long componentMeasureIdIndex;
        long useCatchWeightIndex;
        long isDisabledEntryIndex;

        /**
         * Fills all sixteen index fields from the values a(...) returns for the OsObjectSchemaInfo
         * that b("ProductMeasure") yields, passing each column name twice. The 16 given to super
         * equals the number of index fields declared above.
         */
        ProductMeasureColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ProductMeasure");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.entryAllowedIndex = a("entryAllowed", "entryAllowed", objectSchemaInfo);
            this.groupIndex = a("group", "group", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.positionIndex = a("position", "position", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.warningLimitIndex = a("warningLimit", "warningLimit", objectSchemaInfo);
            this.exportNameIndex = a("exportName", "exportName", objectSchemaInfo);
            this.productIdIndex = a("productId", "productId", objectSchemaInfo);
            this.unitOfMeasureIndex = a("unitOfMeasure", "unitOfMeasure", objectSchemaInfo);
            this.displayUOMIndex = a("displayUOM", "displayUOM", objectSchemaInfo);
            this.customDynamicMeasureInfoIndex = a("customDynamicMeasureInfo", "customDynamicMeasureInfo", objectSchemaInfo);
            this.dynamicMeasureInfoIndex = a("dynamicMeasureInfo", "dynamicMeasureInfo", objectSchemaInfo);
            this.componentMeasureIdIndex = a("componentMeasureId", "componentMeasureId", objectSchemaInfo);
            this.useCatchWeightIndex = a("useCatchWeight", "useCatchWeight", objectSchemaInfo);
            this.isDisabledEntryIndex = a("isDisabledEntry", "isDisabledEntry", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst, field by field; both arguments must be
         * ProductMeasureColumnInfo instances or the casts throw ClassCastException. A column added
         * to the class needs a matching line here, or dst keeps its old index for that column.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final ProductMeasureColumnInfo src2 = (ProductMeasureColumnInfo) src;
            final ProductMeasureColumnInfo dst2 = (ProductMeasureColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.entryAllowedIndex = src2.entryAllowedIndex;
            dst2.groupIndex = src2.groupIndex;
            dst2.nameIndex = src2.nameIndex;
            dst2.positionIndex = src2.positionIndex;
            dst2.typeIndex = src2.typeIndex;
            dst2.warningLimitIndex = src2.warningLimitIndex;
            dst2.exportNameIndex = src2.exportNameIndex;
            dst2.productIdIndex = src2.productIdIndex;
            dst2.unitOfMeasureIndex = src2.unitOfMeasureIndex;
            dst2.displayUOMIndex = src2.displayUOMIndex;
            dst2.customDynamicMeasureInfoIndex = src2.customDynamicMeasureInfoIndex;
            dst2.dynamicMeasureInfoIndex = src2.dynamicMeasureInfoIndex;
            dst2.componentMeasureIdIndex = src2.componentMeasureIdIndex;
            dst2.useCatchWeightIndex = src2.useCatchWeightIndex;
            dst2.isDisabledEntryIndex = src2.isDisabledEntryIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by O3 from the thread's object context. Every accessor reads its column index from here,
     * so an accessor called on a proxy where O3 has not run fails with NullPointerException.
     */
    private ProductMeasureColumnInfo columnInfo;
    /**
     * Shared by all accessors: the Row from its f() is what getters read and setters write. e2
     * exposes it so the static methods of this and other proxies can reach this object's realm and
     * row.
     */
    private ProxyState proxyState;

    ProductMeasureRealmProxy() {
        proxyState.n();
    }

    /**
     * Fills columnInfo and proxyState from BaseRealm.objectContext for the current thread. The
     * null check makes every later call return at once, so an existing state is never replaced.
     * The cast needs the context's c() to hold a ProductMeasureColumnInfo.
     */
    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, and newProxyInstance and copyOrUpdate call objectContext.g on
        // this same thread-local context right before they construct a proxy.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (ProductMeasureColumnInfo) context.c();
        this.proxyState = new ProxyState(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Returns the stored isDisabledEntry value as it is. insert and copy write this getter's
     * result back into the same column, and setDisabledEntry(true) makes it return true.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isEnabled() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.isDisabledEntryIndex);
    }

    /**
     * Reads the group column, which setGroup writes. null is a possible result because setGroup
     * can store null there.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLabel() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.groupIndex);
    }

    /**
     * Returns null when h(...) is true for the column, and otherwise the stored boolean, boxed.
     * setUseCatchWeight can store null here, unlike the primitive boolean columns.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean getUseCatchWeight() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.useCatchWeightIndex)) {
            return null;
        }
        return (Boolean) proxyState.f().F(columnInfo.useCatchWeightIndex);
    }

    /**
     * Reads the id column. It is the only column with the first flag set in
     * createExpectedObjectSchemaInfo, and it is the one insert and copy look rows up by.
     */
    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * Outside the proxyState.h() case the call always throws RealmException after
     * proxyState.e().C(). id is therefore set only when the row is made, in insert or through the
     * builder in copy.
     */
    @Override
    public void setId(int value) {
        if (proxyState.h()) {
            // Primary key fields are not allowed to change.
            return;
        }
        proxyState.e().C();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the entryAllowed column, which setEntryAllowed writes.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.entryAllowedIndex);
    }

    /**
     * Every plain setter has this shape. When proxyState.h() is true, it returns without writing
     * if proxyState.c() is false, and otherwise writes through row.d() with the row's W() value
     * and a trailing true. When h() is false, it calls proxyState.e().C() first and then writes on
     * the row itself.
     */
    @Override
    public void setEntryAllowed(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().J(columnInfo.entryAllowedIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().A(columnInfo.entryAllowedIndex, value);
        }
    }

    /**
     * Returns exportName, which setExportName writes; null comes back when null was stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.exportNameIndex);
    }

    /**
     * Writes the position column, which getTimestamp reads back. getPosition reads
     * componentMeasureId instead, which setComponentMeasureId writes.
     */
    @Override
    public void setPosition(long value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().N(columnInfo.positionIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.positionIndex, value);
        }
    }

    /**
     * Returns productId narrowed to int by the cast. setProductId takes an int, so values written
     * through this class fit the cast.
     */
    @Override
    @SuppressWarnings("cast")
    public int getProductId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.productIdIndex);
    }

    /**
     * Returns null when Q(...) is true for the link column. Otherwise it asks m0 on proxyState.e()
     * for a Conversion built from the value t() reads in that column, with an empty list as the
     * last argument.
     */
    @Override
    public Conversion getUnitOfMeasure() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.unitOfMeasureIndex)) {
            return null;
        }
        return (Conversion) proxyState.e().m0(Conversion.class, proxyState.f().t(columnInfo.unitOfMeasureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same lookup as getUnitOfMeasure, against displayUOM. Both columns name "UnitOfMeasure" as
     * their target in the schema, so the two can refer to the same row.
     */
    @Override
    public Conversion getDisplayUOM() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.displayUOMIndex)) {
            return null;
        }
        return (Conversion) proxyState.e().m0(Conversion.class, proxyState.f().t(columnInfo.displayUOMIndex), false, Collections.<String>emptyList());
    }

    /**
     * Returns the type column; setType can store null, and null then comes back.
     */
    @Override
    @SuppressWarnings("cast")
    public String getType() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.typeIndex);
    }

    /**
     * Writes productId through the same long-valued calls as setPosition, although the Java type
     * is int, which matches the (int) cast in getProductId.
     */
    @Override
    public void setProductId(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().N(columnInfo.productIdIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.productIdIndex, value);
        }
    }

    /**
     * Reads position. insert and copy use this getter as the source for the position column, and
     * toString prints it under "position".
     */
    @Override
    @SuppressWarnings("cast")
    public long getTimestamp() {
        proxyState.e().C();
        return (long) proxyState.f().G(columnInfo.positionIndex);
    }

    /**
     * A null value goes to O in the h() case and to o in the other case, and a string goes to P or
     * a. group is the column getLabel reads.
     */
    @Override
    public void setGroup(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.groupIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.groupIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.groupIndex);
            } else {
                proxyState.f().a(columnInfo.groupIndex, value);
            }
        }
    }

    /**
     * Returns the name column. Unlike the other getters, this one keeps its realmGet$ name, and
     * insert, copy and toString call it by that name.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e().C();
        return (java.lang.String) proxyState.f().R(columnInfo.nameIndex);
    }

    /**
     * Same null routing as setGroup, applied to the name column.
     */
    @Override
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

    /**
     * Reads componentMeasureId, narrowed to int. insert and copy store this getter's result back
     * in componentMeasureId.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPosition() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.componentMeasureIdIndex);
    }

    /**
     * Same null-check-then-m0 lookup as getUnitOfMeasure, producing a Sample from
     * customDynamicMeasureInfo. This column and dynamicMeasureInfo both name "DynamicMeasureInfo"
     * as their target in the schema.
     */
    @Override
    public Sample getCustomDynamicMeasureInfo() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.customDynamicMeasureInfoIndex)) {
            return null;
        }
        return (Sample) proxyState.e().m0(Sample.class, proxyState.f().t(columnInfo.customDynamicMeasureInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same as getCustomDynamicMeasureInfo, but for the dynamicMeasureInfo column.
     */
    @Override
    public Sample getDynamicMeasureInfo() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.dynamicMeasureInfoIndex)) {
            return null;
        }
        return (Sample) proxyState.e().m0(Sample.class, proxyState.f().t(columnInfo.dynamicMeasureInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Reads warningLimit as a double through q(...); setWarningLimit writes the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public double getAmount() {
        proxyState.e().C();
        return (double) proxyState.f().q(columnInfo.warningLimitIndex);
    }

    /**
     * Links this row to the row of value, or clears the link for null. proxyState.e() is cast to
     * Realm before either path runs, so it throws ClassCastException when e() yields another
     * BaseRealm subtype.
     */
    @Override
    public void setUnitOfMeasure(Conversion value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // In the h() case the call also returns without writing when proxyState.d() contains
            // "unitOfMeasure", so a field listed there is never written on this path.
            if (proxyState.d().contains("unitOfMeasure")) {
                return;
            }
            // A value that RealmObject.isManaged reports as unmanaged is first passed to realm.z1,
            // and the object it returns is the one linked. The link is taken from that object's
            // own row through e2().f().W().
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = (Conversion) realm.z1(value);
                }
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.unitOfMeasureIndex);
            } else {
                // proxyState.b(value) runs before each link write, on both paths, and only for
                // non-null values.
                proxyState.b(value);
                row.d().M(columnInfo.unitOfMeasureIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            // On this path there is no z1 step, so value must implement RealmObjectProxy, or the
            // cast below throws ClassCastException.
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.unitOfMeasureIndex);
            } else {
                proxyState.b(value);
                proxyState.f().f(columnInfo.unitOfMeasureIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Same flow as setUnitOfMeasure for the displayUOM column, including the early return when
     * proxyState.d() contains "displayUOM".
     */
    @Override
    public void setDisplayUOM(Conversion value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("displayUOM")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = (Conversion) realm.z1(value);
                }
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.displayUOMIndex);
            } else {
                proxyState.b(value);
                row.d().M(columnInfo.displayUOMIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.displayUOMIndex);
            } else {
                proxyState.b(value);
                proxyState.f().f(columnInfo.displayUOMIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Same flow as setUnitOfMeasure for a Sample in customDynamicMeasureInfo. copy calls it with
     * null, with a cached proxy or with the result of DynamicMeasureInfoRealmProxy.copyOrUpdate.
     */
    @Override
    public void setCustomDynamicMeasureInfo(Sample value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("customDynamicMeasureInfo")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = (Sample) realm.z1(value);
                }
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.customDynamicMeasureInfoIndex);
            } else {
                proxyState.b(value);
                row.d().M(columnInfo.customDynamicMeasureInfoIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.customDynamicMeasureInfoIndex);
            } else {
                proxyState.b(value);
                proxyState.f().f(columnInfo.customDynamicMeasureInfoIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Same flow again, for the dynamicMeasureInfo column and its "dynamicMeasureInfo" entry in
     * proxyState.d().
     */
    @Override
    public void setDynamicMeasureInfo(Sample value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("dynamicMeasureInfo")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = (Sample) realm.z1(value);
                }
            }

            Row row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.dynamicMeasureInfoIndex);
            } else {
                proxyState.b(value);
                row.d().M(columnInfo.dynamicMeasureInfoIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.dynamicMeasureInfoIndex);
            } else {
                proxyState.b(value);
                proxyState.f().f(columnInfo.dynamicMeasureInfoIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Writes componentMeasureId, the column getPosition reads, through the same long-valued N/g
     * calls as setPosition.
     */
    @Override
    public void setComponentMeasureId(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().N(columnInfo.componentMeasureIdIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.componentMeasureIdIndex, value);
        }
    }

    /**
     * The only boxed setter. null goes to O or o, which leaves useCatchWeight null so
     * getUseCatchWeight returns null; a Boolean is unboxed into J or A.
     */
    @Override
    public void setUseCatchWeight(Boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.useCatchWeightIndex, row.W(), true);
            } else {
                row.d().J(columnInfo.useCatchWeightIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.useCatchWeightIndex);
            } else {
                proxyState.f().A(columnInfo.useCatchWeightIndex, value);
            }
        }
    }

    /**
     * Writes warningLimit through L in the h() case and through U otherwise; getAmount reads it
     * back.
     */
    @Override
    public void setWarningLimit(double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().L(columnInfo.warningLimitIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().U(columnInfo.warningLimitIndex, value);
        }
    }

    /**
     * Writes isDisabledEntry, the column isEnabled reads, so setDisabledEntry(true) makes
     * isEnabled() return true.
     */
    @Override
    public void setDisabledEntry(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().J(columnInfo.isDisabledEntryIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().A(columnInfo.isDisabledEntryIndex, value);
        }
    }

    /**
     * Same null routing as setGroup, for exportName, the column getDescription reads.
     */
    @Override
    public void setExportName(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.exportNameIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.exportNameIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.exportNameIndex);
            } else {
                proxyState.f().a(columnInfo.exportNameIndex, value);
            }
        }
    }

    /**
     * Same null routing as setGroup, for the type column that getType reads.
     */
    @Override
    public void setType(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.typeIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.typeIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.typeIndex);
            } else {
                proxyState.f().a(columnInfo.typeIndex, value);
            }
        }
    }

    /**
     * Declares the expected shape of "ProductMeasure": nine plain columns, then four link columns,
     * then three more plain columns, sixteen in all, in the same order as the index fields. In the
     * b(...) calls the first flag is set only for id. The last flag is true exactly for the
     * columns whose getters return a primitive (int, long, double, boolean), and false for the
     * String columns and for the Boolean useCatchWeight, which the setters can set to null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 passed here matches the sixteen columns declared below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProductMeasure", false, 16, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "entryAllowed", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "group", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "position", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "type", RealmFieldType.STRING, false, false, false);
        builder.b("", "warningLimit", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "exportName", RealmFieldType.STRING, false, false, false);
        builder.b("", "productId", RealmFieldType.INTEGER, false, false, true);
        // Link columns name their target by class name: unitOfMeasure and displayUOM point at
        // "UnitOfMeasure", and the two dynamic-measure fields point at "DynamicMeasureInfo". These
        // are the classes whose proxies insert and copy recurse into for these fields.
        builder.a("", "unitOfMeasure", RealmFieldType.OBJECT, "UnitOfMeasure");
        builder.a("", "displayUOM", RealmFieldType.OBJECT, "UnitOfMeasure");
        builder.a("", "customDynamicMeasureInfo", RealmFieldType.OBJECT, "DynamicMeasureInfo");
        builder.a("", "dynamicMeasureInfo", RealmFieldType.OBJECT, "DynamicMeasureInfo");
        builder.b("", "componentMeasureId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "useCatchWeight", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "isDisabledEntry", RealmFieldType.BOOLEAN, false, false, true);
        return builder.c();
    }

    /**
     * Returns the single instance built at class load; no new schema is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh set of indices for the given schema on each call, unlike the one shared
     * expected schema.
     */
    public static ProductMeasureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductMeasureColumnInfo(schemaInfo);
    }

    /**
     * Writes object into the Contact table without making a proxy and returns its row key. Rows
     * are found or created by id. Null strings, null links and a null useCatchWeight are skipped,
     * so on a newly created row those columns keep whatever creation gave them. Linked objects are
     * looked up in the cache first and are inserted by their own proxy's insert only when absent.
     */
    public static long insert(Realm realm, Contact object, Map cache) {
        // An unfrozen proxy whose realm has the same path as realm already has a row here. Its W()
        // value is returned and nothing is written or cached on this path.
        if ((object instanceof RealmObjectProxy)
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).e2().e() != null
                && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        // Table and column info are both looked up by Contact.class. The cast needs the info
        // registered for Contact.class to be a ProductMeasureColumnInfo.
        Table table = realm.s2(Contact.class);
        long tableNativePtr = table.getNativePtr();
        ProductMeasureColumnInfo columnInfo = (ProductMeasureColumnInfo) realm.O0().g(Contact.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        // Looks up the row by id, where -1 means no row has it. For id 42 with no such row, a new
        // row with id 42 is created. If 42 already exists, its key is kept and the id is passed to
        // Table.R instead.
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            Table.R(primaryKeyValue);
        }
        // The key is cached before any link is written. A linked object that links back to this
        // one then finds the key in the cache and does not start a second insert of it.
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.entryAllowedIndex, objKey, object.isActive(), false);
        String realmGet$group = object.getLabel();
        // A null string is not written at all, whereas insertOrUpdate calls nativeSetNull at the
        // same point.
        if (realmGet$group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, realmGet$group, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, objKey, object.getTimestamp(), false);
        String realmGet$type = object.getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, objKey, realmGet$type, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.warningLimitIndex, objKey, object.getAmount(), false);
        String realmGet$exportName = object.getDescription();
        if (realmGet$exportName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, objKey, realmGet$exportName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, objKey, object.getProductId(), false);

        // Each link tries the cache first. If unitOfMeasure and displayUOM hold the same
        // Conversion, the first lookup misses and UnitOfMeasureRealmProxy.insert writes it and
        // caches its key. The second lookup then hits, and both columns link to that one row.
        Conversion unitOfMeasureObj = object.getUnitOfMeasure();
        if (unitOfMeasureObj != null) {
            Long cacheunitOfMeasureIndex = (Long) cache.get(unitOfMeasureObj);
            if (cacheunitOfMeasureIndex == null) {
                cacheunitOfMeasureIndex = UnitOfMeasureRealmProxy.insert(realm, unitOfMeasureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey, cacheunitOfMeasureIndex, false);
        }

        Conversion displayUOMObj = object.getDisplayUOM();
        if (displayUOMObj != null) {
            Long cachedisplayUOMIndex = (Long) cache.get(displayUOMObj);
            if (cachedisplayUOMIndex == null) {
                cachedisplayUOMIndex = UnitOfMeasureRealmProxy.insert(realm, displayUOMObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.displayUOMIndex, objKey, cachedisplayUOMIndex, false);
        }

        Sample customDynamicMeasureInfoObj = object.getCustomDynamicMeasureInfo();
        if (customDynamicMeasureInfoObj != null) {
            Long cachecustomDynamicMeasureInfoIndex = (Long) cache.get(customDynamicMeasureInfoObj);
            if (cachecustomDynamicMeasureInfoIndex == null) {
                cachecustomDynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insert(realm, customDynamicMeasureInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey, cachecustomDynamicMeasureInfoIndex, false);
        }

        Sample dynamicMeasureInfoObj = object.getDynamicMeasureInfo();
        if (dynamicMeasureInfoObj != null) {
            Long cachedynamicMeasureInfoIndex = (Long) cache.get(dynamicMeasureInfoObj);
            if (cachedynamicMeasureInfoIndex == null) {
                cachedynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insert(realm, dynamicMeasureInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey, cachedynamicMeasureInfoIndex, false);
        }
        // componentMeasureId takes the value of getPosition, and isDisabledEntry below takes the
        // value of isEnabled, matching the columns those getters read on a proxy.
        Table.nativeSetLong(tableNativePtr, columnInfo.componentMeasureIdIndex, objKey, object.getPosition(), false);
        Boolean useCatchWeight = object.getUseCatchWeight();
        if (useCatchWeight != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledEntryIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * Does the same writes as insert for each element of objects, with the table, its pointer and
     * the column info looked up once before the loop. An element already in cache is skipped, so
     * an iterator yielding A, B, A writes A once. An element already managed in this realm only
     * has its existing key cached.
     */
    public static void insertList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Contact.class);
        long tableNativePtr = table.getNativePtr();
        ProductMeasureColumnInfo columnInfo = (ProductMeasureColumnInfo) realm.O0().g(Contact.class);
        long pkColumnIndex = columnInfo.idIndex;
        Contact object = null;
        while (objects.hasNext()) {
            object = (Contact) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy)
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).e2().e() != null
                    && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                continue;
            }
            // primaryKeyValue is boxed once and used only for the Table.R call when the id is
            // already taken.
            Integer primaryKeyValue = object.getId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                Table.R(primaryKeyValue);
            }
            // Same ordering as in insert: the key is cached before any link column is written.
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.entryAllowedIndex, objKey, object.isActive(), false);
            String realmGet$group = object.getLabel();
            if (realmGet$group != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, realmGet$group, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, objKey, object.getTimestamp(), false);
            String realmGet$type = object.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, objKey, realmGet$type, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.warningLimitIndex, objKey, object.getAmount(), false);
            String realmGet$exportName = object.getDescription();
            if (realmGet$exportName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, objKey, realmGet$exportName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, objKey, object.getProductId(), false);

            // Nested objects still go through the single-object insert of their proxy, which
            // shares this cache, so an object written earlier in the loop is reused.
            Conversion unitOfMeasureObj = object.getUnitOfMeasure();
            if (unitOfMeasureObj != null) {
                Long cacheunitOfMeasureIndex = (Long) cache.get(unitOfMeasureObj);
                if (cacheunitOfMeasureIndex == null) {
                    cacheunitOfMeasureIndex = UnitOfMeasureRealmProxy.insert(realm, unitOfMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey, cacheunitOfMeasureIndex, false);
            }

            Conversion displayUOMObj = object.getDisplayUOM();
            if (displayUOMObj != null) {
                Long cachedisplayUOMIndex = (Long) cache.get(displayUOMObj);
                if (cachedisplayUOMIndex == null) {
                    cachedisplayUOMIndex = UnitOfMeasureRealmProxy.insert(realm, displayUOMObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.displayUOMIndex, objKey, cachedisplayUOMIndex, false);
            }

            Sample customDynamicMeasureInfoObj = object.getCustomDynamicMeasureInfo();
            if (customDynamicMeasureInfoObj != null) {
                Long cachecustomDynamicMeasureInfoIndex = (Long) cache.get(customDynamicMeasureInfoObj);
                if (cachecustomDynamicMeasureInfoIndex == null) {
                    cachecustomDynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insert(realm, customDynamicMeasureInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey, cachecustomDynamicMeasureInfoIndex, false);
            }

            Sample dynamicMeasureInfoObj = object.getDynamicMeasureInfo();
            if (dynamicMeasureInfoObj != null) {
                Long cachedynamicMeasureInfoIndex = (Long) cache.get(dynamicMeasureInfoObj);
                if (cachedynamicMeasureInfoIndex == null) {
                    cachedynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insert(realm, dynamicMeasureInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey, cachedynamicMeasureInfoIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.componentMeasureIdIndex, objKey, object.getPosition(), false);
            Boolean useCatchWeight = object.getUseCatchWeight();
            if (useCatchWeight != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledEntryIndex, objKey, object.isEnabled(), false);
        }
    }

    /**
     * Works like insert, except that an existing row with the same id is rewritten instead of
     * being passed to Table.R. A null string, Boolean or link is written as null or as a cleared
     * link, so every column ends up matching object. For example, a row with id 7 and name "x",
     * updated from an object whose name is null, ends with name null, where insert would have left
     * "x".
     */
    public static long insertOrUpdate(Realm realm, Contact object, Map cache) {
        if ((object instanceof RealmObjectProxy)
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).e2().e() != null
                && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(Contact.class);
        long tableNativePtr = table.getNativePtr();
        ProductMeasureColumnInfo columnInfo = (ProductMeasureColumnInfo) realm.O0().g(Contact.class);
        long pkColumnIndex = columnInfo.idIndex;
        object.getId();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        // A new row is created only when the lookup gave -1; an existing row keeps its key and is
        // overwritten below.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.getId()));
        }
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.entryAllowedIndex, objKey, object.isActive(), false);
        String realmGet$group = object.getLabel();
        if (realmGet$group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, realmGet$group, false);
        } else {
            // Writing null explicitly clears an old value on an existing row; skipping it, as
            // insert does, would keep the earlier text.
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, objKey, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, objKey, object.getTimestamp(), false);
        String realmGet$type = object.getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, objKey, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.warningLimitIndex, objKey, object.getAmount(), false);
        String realmGet$exportName = object.getDescription();
        if (realmGet$exportName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, objKey, realmGet$exportName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exportNameIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, objKey, object.getProductId(), false);

        Conversion unitOfMeasureObj = object.getUnitOfMeasure();
        if (unitOfMeasureObj != null) {
            Long cacheunitOfMeasureIndex = (Long) cache.get(unitOfMeasureObj);
            if (cacheunitOfMeasureIndex == null) {
                // Nested objects are written with their proxy's insertOrUpdate, so linked rows are
                // updated as well as created.
                cacheunitOfMeasureIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, unitOfMeasureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey, cacheunitOfMeasureIndex, false);
        } else {
            // A null link is cleared with nativeNullifyLink instead of being left pointing at the
            // previous target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey);
        }

        Conversion displayUOMObj = object.getDisplayUOM();
        if (displayUOMObj != null) {
            Long cachedisplayUOMIndex = (Long) cache.get(displayUOMObj);
            if (cachedisplayUOMIndex == null) {
                cachedisplayUOMIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, displayUOMObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.displayUOMIndex, objKey, cachedisplayUOMIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.displayUOMIndex, objKey);
        }

        Sample customDynamicMeasureInfoObj = object.getCustomDynamicMeasureInfo();
        if (customDynamicMeasureInfoObj != null) {
            Long cachecustomDynamicMeasureInfoIndex = (Long) cache.get(customDynamicMeasureInfoObj);
            if (cachecustomDynamicMeasureInfoIndex == null) {
                cachecustomDynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, customDynamicMeasureInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey, cachecustomDynamicMeasureInfoIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey);
        }

        Sample dynamicMeasureInfoObj = object.getDynamicMeasureInfo();
        if (dynamicMeasureInfoObj != null) {
            Long cachedynamicMeasureInfoIndex = (Long) cache.get(dynamicMeasureInfoObj);
            if (cachedynamicMeasureInfoIndex == null) {
                cachedynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, dynamicMeasureInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey, cachedynamicMeasureInfoIndex, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.componentMeasureIdIndex, objKey, object.getPosition(), false);
        Boolean useCatchWeight = object.getUseCatchWeight();
        if (useCatchWeight != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledEntryIndex, objKey, object.isEnabled(), false);
        return objKey;
    }

    /**
     * List form of insertOrUpdate, with the same skip rules as insertList. Elements already in
     * cache are passed over, managed objects of this realm have their existing key cached, and
     * every other element has all sixteen columns written.
     */
    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Contact.class);
        long tableNativePtr = table.getNativePtr();
        ProductMeasureColumnInfo columnInfo = (ProductMeasureColumnInfo) realm.O0().g(Contact.class);
        long pkColumnIndex = columnInfo.idIndex;
        Contact object = null;
        while (objects.hasNext()) {
            object = (Contact) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy)
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).e2().e() != null
                    && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                continue;
            }
            object.getId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.entryAllowedIndex, objKey, object.isActive(), false);
            String realmGet$group = object.getLabel();
            if (realmGet$group != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, objKey, realmGet$group, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, objKey, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, objKey, object.getTimestamp(), false);
            String realmGet$type = object.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, objKey, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, objKey, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.warningLimitIndex, objKey, object.getAmount(), false);
            String realmGet$exportName = object.getDescription();
            if (realmGet$exportName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.exportNameIndex, objKey, realmGet$exportName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.exportNameIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, objKey, object.getProductId(), false);

            Conversion unitOfMeasureObj = object.getUnitOfMeasure();
            if (unitOfMeasureObj != null) {
                Long cacheunitOfMeasureIndex = (Long) cache.get(unitOfMeasureObj);
                if (cacheunitOfMeasureIndex == null) {
                    cacheunitOfMeasureIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, unitOfMeasureObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey, cacheunitOfMeasureIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.unitOfMeasureIndex, objKey);
            }

            Conversion displayUOMObj = object.getDisplayUOM();
            if (displayUOMObj != null) {
                Long cachedisplayUOMIndex = (Long) cache.get(displayUOMObj);
                if (cachedisplayUOMIndex == null) {
                    cachedisplayUOMIndex = UnitOfMeasureRealmProxy.insertOrUpdate(realm, displayUOMObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.displayUOMIndex, objKey, cachedisplayUOMIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.displayUOMIndex, objKey);
            }

            Sample customDynamicMeasureInfoObj = object.getCustomDynamicMeasureInfo();
            if (customDynamicMeasureInfoObj != null) {
                Long cachecustomDynamicMeasureInfoIndex = (Long) cache.get(customDynamicMeasureInfoObj);
                if (cachecustomDynamicMeasureInfoIndex == null) {
                    cachecustomDynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, customDynamicMeasureInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey, cachecustomDynamicMeasureInfoIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.customDynamicMeasureInfoIndex, objKey);
            }

            Sample dynamicMeasureInfoObj = object.getDynamicMeasureInfo();
            if (dynamicMeasureInfoObj != null) {
                Long cachedynamicMeasureInfoIndex = (Long) cache.get(dynamicMeasureInfoObj);
                if (cachedynamicMeasureInfoIndex == null) {
                    cachedynamicMeasureInfoIndex = DynamicMeasureInfoRealmProxy.insertOrUpdate(realm, dynamicMeasureInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey, cachedynamicMeasureInfoIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dynamicMeasureInfoIndex, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.componentMeasureIdIndex, objKey, object.getPosition(), false);
            Boolean useCatchWeight = object.getUseCatchWeight();
            if (useCatchWeight != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDisabledEntryIndex, objKey, object.isEnabled(), false);
        }
    }

    /**
     * Wraps row in a new proxy. objectContext.g receives the realm, the row and the column info
     * for Contact.class just before the constructor runs, and objectContext.a() is called once it
     * returns.
     */
    static ProductMeasureRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(Contact.class), false, Collections.<String> emptyList());
        ProductMeasureRealmProxy obj = new ProductMeasureRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed Contact for object. An unfrozen proxy whose realm has a different b field
     * throws. One whose realm has the same path is returned as it is, and an object already in
     * cache returns its cached proxy. Otherwise, when update is true and a row with the same id
     * exists, that row is wrapped and rewritten by updateFromCopy; in every other case copy
     * creates a new row.
     */
    public static Contact copyOrUpdate(Realm realm, ProductMeasureColumnInfo columnInfo, Contact object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).e2().e() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).e2().e();
                // Compares the b fields of the two realms. When they differ, the copy is refused
                // with IllegalArgumentException before any lookup or write.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already belongs to this realm, so it is returned
                // without copying and without touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Here the cache maps source objects to proxies, while insert casts its values to Long. A
        // map filled by one family of calls therefore makes the casts in the other fail.
        RealmObjectProxy realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (Contact) realmObject;
        }

        ProductMeasureRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        // canUpdate starts as update and drops to false when table.h gives -1 for the id, so
        // update = true with a new id still ends in copy.
        if (canUpdate) {
            Table table = realm.s2(Contact.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.h(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is cached before updateFromCopy runs, so a nested object linking back
                // to this one receives this proxy instead of starting another copy. The finally
                // block makes objectContext.a() run even when the constructor throws.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new ProductMeasureRealmProxy();
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update is passed on to copy, which forwards it to the nested copyOrUpdate calls, so
        // linked objects can still be updated while this row is newly created.
        return (canUpdate) ? updateFromCopy(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the plain fields of newObject through OsObjectBuilder, wraps it in a
     * proxy and caches it, then sets the four links through the proxy's own setters. A cache hit
     * returns the earlier proxy without writing anything.
     */
    public static Contact copy(Realm realm, ProductMeasureColumnInfo columnInfo, Contact newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Contact) cachedRealmObject;
        }

        Contact realmObject = newObject;

        Table table = realm.s2(Contact.class);
        // flags is handed to the builder unchanged, and the same set goes to every nested
        // copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, realmObject.getId());
        // r receives the int values, c the boolean and Boolean ones, U the strings, C the long and
        // q the double. Together they fill all twelve non-link columns, id included, before the
        // row exists.
        builder.c(columnInfo.entryAllowedIndex, realmObject.isActive());
        builder.U(columnInfo.groupIndex, realmObject.getLabel());
        builder.U(columnInfo.nameIndex, realmObject.realmGet$name());
        builder.C(columnInfo.positionIndex, realmObject.getTimestamp());
        builder.U(columnInfo.typeIndex, realmObject.getType());
        builder.q(columnInfo.warningLimitIndex, realmObject.getAmount());
        builder.U(columnInfo.exportNameIndex, realmObject.getDescription());
        builder.r(columnInfo.productIdIndex, realmObject.getProductId());
        builder.r(columnInfo.componentMeasureIdIndex, realmObject.getPosition());
        // getUseCatchWeight can return null, and c receives that value as it is.
        builder.c(columnInfo.useCatchWeightIndex, realmObject.getUseCatchWeight());
        builder.c(columnInfo.isDisabledEntryIndex, realmObject.isEnabled());

        // Create the underlying object and cache it before setting any object references
        Row row = builder.X();
        ProductMeasureRealmProxy realmCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmCopy);

        // Finally set the fields that reference other Realm objects
        Conversion realmGet$unitOfMeasure = newObject.getUnitOfMeasure();
        // A null link is still written, through setUnitOfMeasure(null), so the field ends cleared
        // on the new row.
        if (realmGet$unitOfMeasure == null) {
            realmCopy.setUnitOfMeasure(null);
        } else {
            // A cached proxy is reused as it is. Otherwise the linked Conversion is copied or
            // updated through UnitOfMeasureRealmProxy with the column info registered for
            // Conversion.class, sharing the cache and flags so that cycles end at the cache.
            Conversion cachedrealmGet$unitOfMeasure = (Conversion) cache.get(realmGet$unitOfMeasure);
            if (cachedrealmGet$unitOfMeasure != null) {
                realmCopy.setUnitOfMeasure(cachedrealmGet$unitOfMeasure);
            } else {
                realmCopy.setUnitOfMeasure(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.O0().g(Conversion.class), realmGet$unitOfMeasure, update, cache, flags));
            }
        }

        Conversion realmGet$displayUOM = newObject.getDisplayUOM();
        if (realmGet$displayUOM == null) {
            realmCopy.setDisplayUOM(null);
        } else {
            Conversion cachedrealmGet$displayUOM = (Conversion) cache.get(realmGet$displayUOM);
            if (cachedrealmGet$displayUOM != null) {
                realmCopy.setDisplayUOM(cachedrealmGet$displayUOM);
            } else {
                realmCopy.setDisplayUOM(UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.O0().g(Conversion.class), realmGet$displayUOM, update, cache, flags));
            }
        }

        Sample realmGet$customDynamicMeasureInfo = newObject.getCustomDynamicMeasureInfo();
        if (realmGet$customDynamicMeasureInfo == null) {
            realmCopy.setCustomDynamicMeasureInfo(null);
        } else {
            Sample cachedrealmGet$customDynamicMeasureInfo = (Sample) cache.get(realmGet$customDynamicMeasureInfo);
            if (cachedrealmGet$customDynamicMeasureInfo != null) {
                realmCopy.setCustomDynamicMeasureInfo(cachedrealmGet$customDynamicMeasureInfo);
            } else {
                realmCopy.setCustomDynamicMeasureInfo(DynamicMeasureInfoRealmProxy.copyOrUpdate(realm, (DynamicMeasureInfoRealmProxy.DynamicMeasureInfoColumnInfo) realm.O0().g(Sample.class), realmGet$customDynamicMeasureInfo, update, cache, flags));
            }
        }

        Sample realmGet$dynamicMeasureInfo = newObject.getDynamicMeasureInfo();
        if (realmGet$dynamicMeasureInfo == null) {
            realmCopy.setDynamicMeasureInfo(null);
        } else {
            Sample cachedrealmGet$dynamicMeasureInfo = (Sample) cache.get(realmGet$dynamicMeasureInfo);
            if (cachedrealmGet$dynamicMeasureInfo != null) {
                realmCopy.setDynamicMeasureInfo(cachedrealmGet$dynamicMeasureInfo);
            } else {
                realmCopy.setDynamicMeasureInfo(DynamicMeasureInfoRealmProxy.copyOrUpdate(realm, (DynamicMeasureInfoRealmProxy.DynamicMeasureInfoColumnInfo) realm.O0().g(Sample.class), realmGet$dynamicMeasureInfo, update, cache, flags));
            }
        }

        return realmCopy;
    }

    /**
     * Rewrites the row already wrapped by realmObject with every field of newObject, links
     * included, through one builder, and returns realmObject itself. Unlike copy, links are given
     * to the builder instead of being set through the proxy setters, and nested objects always go
     * through copyOrUpdate with update true.
     */
    static Contact updateFromCopy(Realm realm, ProductMeasureColumnInfo columnInfo, Contact realmObject, Contact newObject, Map cache, Set flags) {
        Table table = realm.s2(Contact.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.c(columnInfo.entryAllowedIndex, newObject.isActive());
        builder.U(columnInfo.groupIndex, newObject.getLabel());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.C(columnInfo.positionIndex, newObject.getTimestamp());
        builder.U(columnInfo.typeIndex, newObject.getType());
        builder.q(columnInfo.warningLimitIndex, newObject.getAmount());
        builder.U(columnInfo.exportNameIndex, newObject.getDescription());
        builder.r(columnInfo.productIdIndex, newObject.getProductId());

        // Add all object references
        Conversion unitOfMeasureObj = newObject.getUnitOfMeasure();
        // A null link goes to builder.H and a cached proxy goes to K as it is. Any other object is
        // first copied or updated by UnitOfMeasureRealmProxy.copyOrUpdate with update true.
        if (unitOfMeasureObj == null) {
            builder.H(columnInfo.unitOfMeasureIndex);
        } else {
            Conversion cacheunitOfMeasure = (Conversion) cache.get(unitOfMeasureObj);
            if (cacheunitOfMeasure != null) {
                builder.K(columnInfo.unitOfMeasureIndex, cacheunitOfMeasure);
            } else {
                builder.K(columnInfo.unitOfMeasureIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.O0().g(Conversion.class), unitOfMeasureObj, true, cache, flags));
            }
        }

        Conversion displayUOMObj = newObject.getDisplayUOM();
        if (displayUOMObj == null) {
            builder.H(columnInfo.displayUOMIndex);
        } else {
            Conversion cachedisplayUOM = (Conversion) cache.get(displayUOMObj);
            if (cachedisplayUOM != null) {
                builder.K(columnInfo.displayUOMIndex, cachedisplayUOM);
            } else {
                builder.K(columnInfo.displayUOMIndex, UnitOfMeasureRealmProxy.copyOrUpdate(realm, (UnitOfMeasureRealmProxy.UnitOfMeasureColumnInfo) realm.O0().g(Conversion.class), displayUOMObj, true, cache, flags));
            }
        }

        Sample customDynamicMeasureInfoObj = newObject.getCustomDynamicMeasureInfo();
        if (customDynamicMeasureInfoObj == null) {
            builder.H(columnInfo.customDynamicMeasureInfoIndex);
        } else {
            Sample cachecustomDynamicMeasureInfo = (Sample) cache.get(customDynamicMeasureInfoObj);
            if (cachecustomDynamicMeasureInfo != null) {
                builder.K(columnInfo.customDynamicMeasureInfoIndex, cachecustomDynamicMeasureInfo);
            } else {
                builder.K(columnInfo.customDynamicMeasureInfoIndex, DynamicMeasureInfoRealmProxy.copyOrUpdate(realm, (DynamicMeasureInfoRealmProxy.DynamicMeasureInfoColumnInfo) realm.O0().g(Sample.class), customDynamicMeasureInfoObj, true, cache, flags));
            }
        }

        Sample dynamicMeasureInfoObj = newObject.getDynamicMeasureInfo();
        if (dynamicMeasureInfoObj == null) {
            builder.H(columnInfo.dynamicMeasureInfoIndex);
        } else {
            Sample cachedynamicMeasureInfo = (Sample) cache.get(dynamicMeasureInfoObj);
            if (cachedynamicMeasureInfo != null) {
                builder.K(columnInfo.dynamicMeasureInfoIndex, cachedynamicMeasureInfo);
            } else {
                builder.K(columnInfo.dynamicMeasureInfoIndex, DynamicMeasureInfoRealmProxy.copyOrUpdate(realm, (DynamicMeasureInfoRealmProxy.DynamicMeasureInfoColumnInfo) realm.O0().g(Sample.class), dynamicMeasureInfoObj, true, cache, flags));
            }
        }

        // componentMeasureId, useCatchWeight and isDisabledEntry are added after the links; as
        // everywhere here, each call names its own column index.
        builder.r(columnInfo.componentMeasureIdIndex, newObject.getPosition());
        builder.c(columnInfo.useCatchWeightIndex, newObject.getUseCatchWeight());
        builder.c(columnInfo.isDisabledEntryIndex, newObject.isEnabled());
        builder.f0();
        // Returns the proxy passed in, not a new one, so the caller gets the same object
        // copyOrUpdate already put in the cache.
        return realmObject;
    }

    /**
     * Builds a one-line dump of all sixteen columns, labelled by column name and read through the
     * same getters that insert uses. So "position" shows getTimestamp and "componentMeasureId"
     * shows getPosition.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object for which RealmObject.isValid is false prints "Invalid object" without calling
        // any getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductMeasure = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entryAllowed:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warningLimit:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exportName:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(getProductId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitOfMeasure:");
        // Link fields print only their target class name or "null", never the content of the
        // linked object, so the output does not recurse into other objects.
        stringBuilder.append(getUnitOfMeasure() != null ? "UnitOfMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayUOM:");
        stringBuilder.append(getDisplayUOM() != null ? "UnitOfMeasure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customDynamicMeasureInfo:");
        stringBuilder.append(getCustomDynamicMeasureInfo() != null ? "DynamicMeasureInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dynamicMeasureInfo:");
        stringBuilder.append(getDynamicMeasureInfo() != null ? "DynamicMeasureInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{componentMeasureId:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useCatchWeight:");
        // Prints the Boolean, or "null" when getUseCatchWeight reports that the column holds null.
        stringBuilder.append(getUseCatchWeight() != null ? (Object) getUseCatchWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDisabledEntry:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState to the static methods of this and other proxies. They reach an object's
     * realm through e2().e() and its row through e2().f().
     */
    @Override
    public ProxyState e2() {
        return proxyState;
    }
}
