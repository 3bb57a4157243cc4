/*
 * Binds the TimedRecord model to rows of a "StoreSettings" table with 18 columns: an int primary
 * key, nullable dates, strings, doubles and booleans, two required booleans and a link to a Store
 * row. StoreSettingsColumnInfo resolves one column index per field by name, and every instance
 * accessor reads or writes its own row through proxyState with those indexes. The static insert
 * methods write values straight into the native table, sharing a cache map from source object to
 * row key with StoreRealmProxy. copyOrUpdate picks copy, which builds a new row, or update, which
 * rewrites the row holding the same id.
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
import model.Store;
import app.model.TimedRecord;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for a managed TimedRecord. It extends the model so callers keep the model's getters and
 * setters, and it implements RealmObjectProxy so e2() exposes the proxyState through which every
 * read and write reaches the row.
 */
@SuppressWarnings("all")
public class StoreSettingsRealmProxy extends TimedRecord
    implements RealmObjectProxy, StoreSettingsRealmProxyInterface {

    /**
     * Column index lookup for the StoreSettings table: one long per persisted field, 18 in total,
     * in the same field order as createExpectedObjectSchema. The accessors, the insert methods and
     * the copy methods all address columns only through these fields.
     */
    static final class StoreSettingsColumnInfo extends ColumnInfo {
        long idIndex;
        long lastModifiedDateIndex;
        long savedSettingsDataIndex;
        long locationsAllowedFlagsIndex;
        long modifiedIndex;
        long pastWeeksIndex;
        long itemAbnormalQuantityThresholdIndex;
        long acceptAllInvoiceQuantitiesIndex;
        long locallyModifiedGroupsIndex;
        long serverModifiedGroupsIndex;
        long containerBottlesDateIndex;
        long inventoryItemsDateIndex;
        long suggestiveOrderingDateIndex;
        long otherSettingsDateIndex;
        long useSpeechInventoryEntryIndex;
        long showDiscountAlertIndex;
        long caseCountThresholdIndex;
        long storeIndex;

        /**
         * Each index is resolved by name inside the object schema that schemaInfo.b returns for
         * "StoreSettings", and a(...) receives the field name twice. Renaming a persisted field
         * means changing both strings here and the matching name in createExpectedObjectSchema,
         * since both lists must name the same columns.
         */
        StoreSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of index fields assigned below and the column count given to the
            // schema builder in createExpectedObjectSchema. Keep the three in step when columns
            // are added or removed.
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("StoreSettings");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.lastModifiedDateIndex = a("lastModifiedDate", "lastModifiedDate", objectSchemaInfo);
            this.savedSettingsDataIndex = a("savedSettingsData", "savedSettingsData", objectSchemaInfo);
            this.locationsAllowedFlagsIndex = a("locationsAllowedFlags", "locationsAllowedFlags", objectSchemaInfo);
            this.modifiedIndex = a("modified", "modified", objectSchemaInfo);
            this.pastWeeksIndex = a("pastWeeks", "pastWeeks", objectSchemaInfo);
            this.itemAbnormalQuantityThresholdIndex = a("itemAbnormalQuantityThreshold", "itemAbnormalQuantityThreshold", objectSchemaInfo);
            this.acceptAllInvoiceQuantitiesIndex = a("acceptAllInvoiceQuantities", "acceptAllInvoiceQuantities", objectSchemaInfo);
            this.locallyModifiedGroupsIndex = a("locallyModifiedGroups", "locallyModifiedGroups", objectSchemaInfo);
            this.serverModifiedGroupsIndex = a("serverModifiedGroups", "serverModifiedGroups", objectSchemaInfo);
            this.containerBottlesDateIndex = a("containerBottlesDate", "containerBottlesDate", objectSchemaInfo);
            this.inventoryItemsDateIndex = a("inventoryItemsDate", "inventoryItemsDate", objectSchemaInfo);
            this.suggestiveOrderingDateIndex = a("suggestiveOrderingDate", "suggestiveOrderingDate", objectSchemaInfo);
            this.otherSettingsDateIndex = a("otherSettingsDate", "otherSettingsDate", objectSchemaInfo);
            this.useSpeechInventoryEntryIndex = a("useSpeechInventoryEntry", "useSpeechInventoryEntry", objectSchemaInfo);
            this.showDiscountAlertIndex = a("showDiscountAlert", "showDiscountAlert", objectSchemaInfo);
            this.caseCountThresholdIndex = a("caseCountThreshold", "caseCountThreshold", objectSchemaInfo);
            this.storeIndex = a("store", "store", objectSchemaInfo);
        }

        /**
         * Copies every column index from src to dst. Both are cast to StoreSettingsColumnInfo, so
         * passing column info of another model throws ClassCastException. A column added to the
         * class needs a matching line here, otherwise dst keeps its old index for it.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final StoreSettingsColumnInfo srcInfo = (StoreSettingsColumnInfo) src;
            final StoreSettingsColumnInfo dstInfo = (StoreSettingsColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.lastModifiedDateIndex = srcInfo.lastModifiedDateIndex;
            dstInfo.savedSettingsDataIndex = srcInfo.savedSettingsDataIndex;
            dstInfo.locationsAllowedFlagsIndex = srcInfo.locationsAllowedFlagsIndex;
            dstInfo.modifiedIndex = srcInfo.modifiedIndex;
            dstInfo.pastWeeksIndex = srcInfo.pastWeeksIndex;
            dstInfo.itemAbnormalQuantityThresholdIndex = srcInfo.itemAbnormalQuantityThresholdIndex;
            dstInfo.acceptAllInvoiceQuantitiesIndex = srcInfo.acceptAllInvoiceQuantitiesIndex;
            dstInfo.locallyModifiedGroupsIndex = srcInfo.locallyModifiedGroupsIndex;
            dstInfo.serverModifiedGroupsIndex = srcInfo.serverModifiedGroupsIndex;
            dstInfo.containerBottlesDateIndex = srcInfo.containerBottlesDateIndex;
            dstInfo.inventoryItemsDateIndex = srcInfo.inventoryItemsDateIndex;
            dstInfo.suggestiveOrderingDateIndex = srcInfo.suggestiveOrderingDateIndex;
            dstInfo.otherSettingsDateIndex = srcInfo.otherSettingsDateIndex;
            dstInfo.useSpeechInventoryEntryIndex = srcInfo.useSpeechInventoryEntryIndex;
            dstInfo.showDiscountAlertIndex = srcInfo.showDiscountAlertIndex;
            dstInfo.caseCountThresholdIndex = srcInfo.caseCountThresholdIndex;
            dstInfo.storeIndex = srcInfo.storeIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Column indexes used by every instance accessor. Assigned only in O3, from the thread-local
     * object context.
     */
    private StoreSettingsColumnInfo columnInfo;
    /**
     * proxyState.e() yields the owning BaseRealm and proxyState.f() the Row, as copyOrUpdate and
     * the setters assign them. It stays null until O3 runs, and O3 uses that null to run its setup
     * once.
     */
    private ProxyState<TimedRecord> proxyState;

    /**
     * In this class, proxies are constructed in createInstance and copyOrUpdate, each right after
     * objectContext.g(...) is given the realm, row and column info for the new object.
     */
    StoreSettingsRealmProxy() {
        proxyState.n();
    }

    /**
     * Sets up columnInfo and proxyState the first time it is called. Later calls return at the
     * null check, so repeated calls change nothing. Every value comes from BaseRealm.objectContext
     * for the current thread, the same object createInstance and copyOrUpdate call g(...) on just
     * before constructing a proxy.
     */
    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        // objectContext is read through ThreadLocal.get, so the values it carries are only those
        // set on this same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context carries column info of another model.
        // createInstance passes realm.O0().g(TimedRecord.class) to g(...), and copyOrUpdate passes
        // its columnInfo argument.
        this.columnInfo = (StoreSettingsColumnInfo) context.c();
        // The proxy state is created with this object as its owner before the four context values
        // are copied into it.
        this.proxyState = new ProxyState<TimedRecord>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * The id column is read as a long and narrowed to int, so a stored value outside int range
     * wraps: 4294967297 is returned as 1. The insert paths write the id from the int getId(), so
     * ids written through this class fit.
     */
    @Override
    public int getId() {
        // proxyState.e() is the owning BaseRealm. C() is called on it before every read in this
        // class and before the direct-row branch of every setter.
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    /**
     * Writes the savedSettingsData column, whatever the method name suggests. If proxyState.h() is
     * true, the write goes through row.d() with the row key row.W() and a final true, and is
     * dropped silently when proxyState.c() is false. Otherwise C() is called on the realm and the
     * value is written on the row itself. In both branches a null value takes the null-write call
     * (O or o) instead of the string setter. The other setters below share this layout.
     */
    @Override
    public void storeSerial(String value) {
        if (proxyState.h()) {
            // A false c() makes the whole call a no-op: no exception and no write.
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // savedSettingsData is nullable in createExpectedObjectSchema, so null gets its own
            // write call instead of the string setter.
            if (value == null) {
                row.d().O(columnInfo.savedSettingsDataIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.savedSettingsDataIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.savedSettingsDataIndex);
            } else {
                proxyState.f().a(columnInfo.savedSettingsDataIndex, value);
            }
        }
    }

    /**
     * Writes the otherSettingsDate column, a nullable DATE. The Date goes to K in the first branch
     * and to w in the second, and null goes to the null writes.
     */
    @Override
    public void storeUpdatedDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.otherSettingsDateIndex, row.W(), true);
            } else {
                row.d().K(columnInfo.otherSettingsDateIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.otherSettingsDateIndex);
            } else {
                proxyState.f().w(columnInfo.otherSettingsDateIndex, value);
            }
        }
    }

    /**
     * Writes lastModifiedDate, the column getLastModifiedDate reads, in spite of the created-date
     * name. storeUpdatedDate writes otherSettingsDate instead.
     */
    @Override
    public void storeCreatedDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.lastModifiedDateIndex, row.W(), true);
            } else {
                row.d().K(columnInfo.lastModifiedDateIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.lastModifiedDateIndex);
            } else {
                proxyState.f().w(columnInfo.lastModifiedDateIndex, value);
            }
        }
    }

    /**
     * Returns null when h() on the column is true, otherwise the timestamp read with I(). Every
     * getter for a nullable date, double or Boolean column uses this test-then-read shape.
     */
    @Override
    public java.util.Date getLastModifiedDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.lastModifiedDateIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.lastModifiedDateIndex);
    }

    /**
     * Writes the required modified column from a primitive boolean, so there is no null branch.
     * isModified reads it back.
     */
    @Override
    public void storeActive(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().J(columnInfo.modifiedIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().A(columnInfo.modifiedIndex, value);
        }
    }

    /**
     * Writes the nullable acceptAllInvoiceQuantities column. The boxed Boolean keeps null apart
     * from false, and getAcceptAllInvoiceQuantities returns a Boolean for the same reason.
     */
    @Override
    public void storeEnabled(Boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.acceptAllInvoiceQuantitiesIndex, row.W(), true);
            } else {
                row.d().J(columnInfo.acceptAllInvoiceQuantitiesIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.acceptAllInvoiceQuantitiesIndex);
            } else {
                proxyState.f().A(columnInfo.acceptAllInvoiceQuantitiesIndex, value);
            }
        }
    }

    /**
     * Writes the required useSpeechInventoryEntry column from a primitive boolean, with no null
     * branch. isUseSpeechInventoryEntry reads it.
     */
    @Override
    public void storeLocked(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.d().J(columnInfo.useSpeechInventoryEntryIndex, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().A(columnInfo.useSpeechInventoryEntryIndex, value);
        }
    }

    /**
     * Writes the nullable string column locationsAllowedFlags, which getLocationsAllowedFlags
     * reads back.
     */
    @Override
    public void storeCode(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.locationsAllowedFlagsIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.locationsAllowedFlagsIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.locationsAllowedFlagsIndex);
            } else {
                proxyState.f().a(columnInfo.locationsAllowedFlagsIndex, value);
            }
        }
    }

    /**
     * Writes locallyModifiedGroups, a nullable string column read by getLocallyModifiedGroups.
     */
    @Override
    public void storeNote(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.locallyModifiedGroupsIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.locallyModifiedGroupsIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.locallyModifiedGroupsIndex);
            } else {
                proxyState.f().a(columnInfo.locallyModifiedGroupsIndex, value);
            }
        }
    }

    /**
     * Writes the nullable double column pastWeeks: L in the first branch, U in the second, and the
     * null-write calls for null. getPastWeeks reads it.
     */
    @Override
    public void storeTotal(Double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.pastWeeksIndex, row.W(), true);
            } else {
                row.d().L(columnInfo.pastWeeksIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.pastWeeksIndex);
            } else {
                proxyState.f().U(columnInfo.pastWeeksIndex, value);
            }
        }
    }

    /**
     * Writes itemAbnormalQuantityThreshold, a nullable double column, with the same branches as
     * storeTotal.
     */
    @Override
    public void storeAmount(Double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.itemAbnormalQuantityThresholdIndex, row.W(), true);
            } else {
                row.d().L(columnInfo.itemAbnormalQuantityThresholdIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.itemAbnormalQuantityThresholdIndex);
            } else {
                proxyState.f().U(columnInfo.itemAbnormalQuantityThresholdIndex, value);
            }
        }
    }

    /**
     * Writes caseCountThreshold, a nullable double column read by getCaseCountThreshold.
     */
    @Override
    public void storeRate(Double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.caseCountThresholdIndex, row.W(), true);
            } else {
                row.d().L(columnInfo.caseCountThresholdIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.caseCountThresholdIndex);
            } else {
                proxyState.f().U(columnInfo.caseCountThresholdIndex, value);
            }
        }
    }

    /**
     * Writes showDiscountAlert, a nullable boolean column. Unlike storeActive and storeLocked, it
     * takes a Boolean, so null has its own branch.
     */
    @Override
    public void storeArchived(Boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.showDiscountAlertIndex, row.W(), true);
            } else {
                row.d().J(columnInfo.showDiscountAlertIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.showDiscountAlertIndex);
            } else {
                proxyState.f().A(columnInfo.showDiscountAlertIndex, value);
            }
        }
    }

    /**
     * Writes containerBottlesDate, a nullable date column read by getContainerBottlesDate.
     */
    @Override
    public void storeStartDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.containerBottlesDateIndex, row.W(), true);
            } else {
                row.d().K(columnInfo.containerBottlesDateIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.containerBottlesDateIndex);
            } else {
                proxyState.f().w(columnInfo.containerBottlesDateIndex, value);
            }
        }
    }

    /**
     * Writes inventoryItemsDate, a nullable date column read by getInventoryItemsDate.
     */
    @Override
    public void storeEndDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.inventoryItemsDateIndex, row.W(), true);
            } else {
                row.d().K(columnInfo.inventoryItemsDateIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.inventoryItemsDateIndex);
            } else {
                proxyState.f().w(columnInfo.inventoryItemsDateIndex, value);
            }
        }
    }

    /**
     * Writes suggestiveOrderingDate, a nullable date column read by getSuggestiveOrderingDate.
     */
    @Override
    public void storeDueDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.suggestiveOrderingDateIndex, row.W(), true);
            } else {
                row.d().K(columnInfo.suggestiveOrderingDateIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.suggestiveOrderingDateIndex);
            } else {
                proxyState.f().w(columnInfo.suggestiveOrderingDateIndex, value);
            }
        }
    }

    /**
     * Writes serverModifiedGroups, a nullable string column read by getServerModifiedGroups.
     */
    @Override
    public void storeLabel(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.serverModifiedGroupsIndex, row.W(), true);
            } else {
                row.d().P(columnInfo.serverModifiedGroupsIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.serverModifiedGroupsIndex);
            } else {
                proxyState.f().a(columnInfo.serverModifiedGroupsIndex, value);
            }
        }
    }

    /**
     * Sets or clears the store link, the one field that refers to another object. proxyState.e()
     * is cast to Realm before either branch runs, so a proxy owned by another BaseRealm subclass
     * throws ClassCastException here.
     */
    @Override
    public void storeOwner(Store value) {
        Realm realm = (Realm) proxyState.e();
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            // Excluded fields are left untouched
            if (proxyState.d().contains("store")) {
                return;
            }
            // The final write casts value to RealmObjectProxy to get its row key through
            // e2().f().W(). A Store that RealmObject.isManaged reports as unmanaged is therefore
            // first replaced by what realm.z1 returns.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = (Store) realm.z1(value);
            }

            final Row row = proxyState.f();
            if (value == null) {
                // With no Store there is no row key to write, so the link column is handed to M()
                // on the row.
                row.M(columnInfo.storeIndex);
            } else {
                proxyState.b(value);
                // The link stores the target's row key, read from the Store proxy's own row. The
                // Store must therefore already have a row when this line runs.
                row.d().M(columnInfo.storeIndex, row.W(), ((RealmObjectProxy) value).e2().f().W(), true);
            }
        } else {
            // This branch has no z1 conversion. A non-null value is cast straight to
            // RealmObjectProxy, so the caller must pass a Store that is already a proxy, or the
            // cast throws ClassCastException.
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.storeIndex);
            } else {
                proxyState.b(value);
                proxyState.f().f(columnInfo.storeIndex, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Returns null when h() is true on the column, else the stored Date. storeEndDate and the
     * insert paths write this column.
     */
    @Override
    public Date getInventoryItemsDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.inventoryItemsDateIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.inventoryItemsDateIndex);
    }

    /**
     * Strings are read with R() and returned without an h() test, unlike the date, double and
     * Boolean getters. storeSerial writes this column.
     */
    @Override
    public String getSavedSettingsData() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.savedSettingsDataIndex);
    }

    /**
     * modified is a required boolean, so it is read with F() and no null test. storeActive writes
     * it.
     */
    @Override
    public boolean isModified() {
        proxyState.e().C();
        return proxyState.f().F(columnInfo.modifiedIndex);
    }

    /**
     * The h() test comes first because the column is nullable. storeEnabled writes it.
     */
    @Override
    public Boolean getAcceptAllInvoiceQuantities() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.acceptAllInvoiceQuantitiesIndex)) {
            return null;
        }
        return proxyState.f().F(columnInfo.acceptAllInvoiceQuantitiesIndex);
    }

    /**
     * A required boolean, read with no null test. storeLocked writes it.
     */
    @Override
    public boolean isUseSpeechInventoryEntry() {
        proxyState.e().C();
        return proxyState.f().F(columnInfo.useSpeechInventoryEntryIndex);
    }

    /**
     * Read with R() and no h() test. storeCode writes this column.
     */
    @Override
    public String getLocationsAllowedFlags() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.locationsAllowedFlagsIndex);
    }

    /**
     * Read with R() and no h() test. storeNote writes this column.
     */
    @Override
    public String getLocallyModifiedGroups() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.locallyModifiedGroupsIndex);
    }

    /**
     * Uses the h()-then-I() pattern. storeUpdatedDate writes this column.
     */
    @Override
    public java.util.Date getOtherSettingsDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.otherSettingsDateIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.otherSettingsDateIndex);
    }

    /**
     * A nullable date column written by storeDueDate.
     */
    @Override
    public Date getSuggestiveOrderingDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.suggestiveOrderingDateIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.suggestiveOrderingDateIndex);
    }

    /**
     * Read with R(). storeLabel writes this column.
     */
    @Override
    public String getServerModifiedGroups() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.serverModifiedGroupsIndex);
    }

    /**
     * A nullable double: the h() test comes first, then q(). storeAmount writes it.
     */
    @Override
    public Double getItemAbnormalQuantityThreshold() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.itemAbnormalQuantityThresholdIndex)) {
            return null;
        }
        return proxyState.f().q(columnInfo.itemAbnormalQuantityThresholdIndex);
    }

    /**
     * A nullable double written by storeRate.
     */
    @Override
    public Double getCaseCountThreshold() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.caseCountThresholdIndex)) {
            return null;
        }
        return proxyState.f().q(columnInfo.caseCountThresholdIndex);
    }

    /**
     * A nullable Boolean written by storeArchived.
     */
    @Override
    public Boolean getShowDiscountAlert() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.showDiscountAlertIndex)) {
            return null;
        }
        return proxyState.f().F(columnInfo.showDiscountAlertIndex);
    }

    /**
     * The column is a DOUBLE in the schema, so this returns Double rather than an integer type.
     * storeTotal writes it.
     */
    @Override
    public Double getPastWeeks() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.pastWeeksIndex)) {
            return null;
        }
        return proxyState.f().q(columnInfo.pastWeeksIndex);
    }

    /**
     * A nullable date written by storeStartDate.
     */
    @Override
    public java.util.Date getContainerBottlesDate() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.containerBottlesDateIndex)) {
            return null;
        }
        return proxyState.f().I(columnInfo.containerBottlesDateIndex);
    }

    /**
     * Follows the store link. It returns null when Q() on the link column is true. Otherwise it
     * asks the realm's m0 for a Store at the row key that t() reads from the link, passing false
     * and an empty list. storeOwner is the matching setter.
     */
    @Override
    public Store getStore() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.storeIndex)) {
            return null;
        }
        return (Store) proxyState.e().m0(Store.class, proxyState.f().t(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Gives the static methods and other proxies access to this object's realm and row. It returns
     * null until O3 has run.
     */
    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo. It
     * describes the same 18 columns as StoreSettingsColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Writes object into the StoreSettings table and returns its row key. An unfrozen proxy whose
     * realm has the same path as realm already has a row, so its key is returned and nothing is
     * written. Null nullable fields are skipped rather than written, so they keep whatever the new
     * row starts with. The two primitive booleans are written in every case. A linked Store goes
     * through StoreRealmProxy.insert with the same cache unless the cache already holds its row
     * key.
     */
    public static long insert(Realm realm, TimedRecord object, Map<RealmModel, Long> cache) {
        // The path comparison treats realm instances on the same file as one store. A frozen proxy
        // fails the check and is inserted like an unmanaged object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        // The table and column info are fetched by TimedRecord.class. The native pointer feeds
        // every Table.native* call below.
        Table table = realm.s2(TimedRecord.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.O0().g(TimedRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        // primaryKeyValue is kept for the Table.R call. getId() is called again for the lookup and
        // for row creation.
        Integer primaryKeyValue = object.getId();
        // A result of -1L means no row holds this id yet.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            // The row is created together with its primary key, so id is not written separately
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            // A plain insert must not hit an existing primary key
            Table.R(primaryKeyValue);
        }
        // The object is mapped to its row before the Store link is handled, so the cache already
        // holds this object when StoreRealmProxy.insert receives the same map.
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastModifiedDate = ((StoreSettingsRealmProxyInterface) object).getLastModifiedDate();
        if (realmGet$lastModifiedDate != null) {
            // Dates are stored as epoch milliseconds from getTime(): a Date 1500 ms after the
            // epoch is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        }
        String realmGet$savedSettingsData = ((StoreSettingsRealmProxyInterface) object).getSavedSettingsData();
        if (realmGet$savedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, realmGet$savedSettingsData, false);
        }
        String realmGet$locationsAllowedFlags = ((StoreSettingsRealmProxyInterface) object).getLocationsAllowedFlags();
        if (realmGet$locationsAllowedFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, realmGet$locationsAllowedFlags, false);
        }
        // modified is primitive, so it is written unconditionally; there is no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isModified(), false);
        Double realmGet$pastWeeks = ((StoreSettingsRealmProxyInterface) object).getPastWeeks();
        if (realmGet$pastWeeks != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, realmGet$pastWeeks, false);
        }
        Double realmGet$itemAbnormalQuantityThreshold = ((StoreSettingsRealmProxyInterface) object).getItemAbnormalQuantityThreshold();
        if (realmGet$itemAbnormalQuantityThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
        }
        Boolean realmGet$acceptAllInvoiceQuantities = ((StoreSettingsRealmProxyInterface) object).getAcceptAllInvoiceQuantities();
        if (realmGet$acceptAllInvoiceQuantities != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, realmGet$acceptAllInvoiceQuantities, false);
        }
        String realmGet$locallyModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getLocallyModifiedGroups();
        if (realmGet$locallyModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, realmGet$locallyModifiedGroups, false);
        }
        String realmGet$serverModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getServerModifiedGroups();
        if (realmGet$serverModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, realmGet$serverModifiedGroups, false);
        }
        java.util.Date realmGet$containerBottlesDate = ((StoreSettingsRealmProxyInterface) object).getContainerBottlesDate();
        if (realmGet$containerBottlesDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, realmGet$containerBottlesDate.getTime(), false);
        }
        java.util.Date realmGet$inventoryItemsDate = ((StoreSettingsRealmProxyInterface) object).getInventoryItemsDate();
        if (realmGet$inventoryItemsDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, realmGet$inventoryItemsDate.getTime(), false);
        }
        java.util.Date realmGet$suggestiveOrderingDate = ((StoreSettingsRealmProxyInterface) object).getSuggestiveOrderingDate();
        if (realmGet$suggestiveOrderingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, realmGet$suggestiveOrderingDate.getTime(), false);
        }
        java.util.Date realmGet$otherSettingsDate = ((StoreSettingsRealmProxyInterface) object).getOtherSettingsDate();
        if (realmGet$otherSettingsDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, realmGet$otherSettingsDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useSpeechInventoryEntryIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isUseSpeechInventoryEntry(), false);
        Boolean realmGet$showDiscountAlert = ((StoreSettingsRealmProxyInterface) object).getShowDiscountAlert();
        if (realmGet$showDiscountAlert != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, realmGet$showDiscountAlert, false);
        }
        Double realmGet$caseCountThreshold = ((StoreSettingsRealmProxyInterface) object).getCaseCountThreshold();
        if (realmGet$caseCountThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, realmGet$caseCountThreshold, false);
        }

        // A Store whose row key is already in cache reuses it. Otherwise the Store is inserted
        // now, and its returned row key becomes the link value.
        Store storeObj = ((StoreSettingsRealmProxyInterface) object).getStore();
        if (storeObj != null) {
            Long cacheStorestore = cache.get(storeObj);
            if (cacheStorestore == null) {
                cacheStorestore = StoreRealmProxy.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStorestore, false);
        }
        // The returned key is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator, writing into the map shared with insert. The table,
     * native pointer and column info are fetched once, before the loop. Each element that is not
     * skipped goes through the same steps as insert, including the primary key lookup and the
     * Table.R call on an existing id. Nothing is returned; the row keys are left in cache.
     */
    public static void insertList(Realm realm, Iterator<? extends TimedRecord> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(TimedRecord.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.O0().g(TimedRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        TimedRecord object = null;
        while (objects.hasNext()) {
            object = (TimedRecord) objects.next();
            // Checking cache first skips repeated elements and any object already written with the
            // same map, for example by an earlier insert call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    // The proxy is recorded but not rewritten, since it already has a row in this
                    // realm.
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                } else {
                    // The int id is boxed for the Table.R call. getId() is called again for the
                    // lookup and the row creation.
                    Integer primaryKeyValue = object.getId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                    } else {
                        Table.R(primaryKeyValue);
                    }
                    // Registered before the Store link is resolved, as in insert.
                    cache.put(object, rowIndex);
                    java.util.Date realmGet$lastModifiedDate = ((StoreSettingsRealmProxyInterface) object).getLastModifiedDate();
                    if (realmGet$lastModifiedDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
                    }
                    String realmGet$savedSettingsData = ((StoreSettingsRealmProxyInterface) object).getSavedSettingsData();
                    if (realmGet$savedSettingsData != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, realmGet$savedSettingsData, false);
                    }
                    String realmGet$locationsAllowedFlags = ((StoreSettingsRealmProxyInterface) object).getLocationsAllowedFlags();
                    if (realmGet$locationsAllowedFlags != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, realmGet$locationsAllowedFlags, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isModified(), false);
                    Double realmGet$pastWeeks = ((StoreSettingsRealmProxyInterface) object).getPastWeeks();
                    if (realmGet$pastWeeks != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, realmGet$pastWeeks, false);
                    }
                    Double realmGet$itemAbnormalQuantityThreshold = ((StoreSettingsRealmProxyInterface) object).getItemAbnormalQuantityThreshold();
                    if (realmGet$itemAbnormalQuantityThreshold != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
                    }
                    Boolean realmGet$acceptAllInvoiceQuantities = ((StoreSettingsRealmProxyInterface) object).getAcceptAllInvoiceQuantities();
                    if (realmGet$acceptAllInvoiceQuantities != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, realmGet$acceptAllInvoiceQuantities, false);
                    }
                    String realmGet$locallyModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getLocallyModifiedGroups();
                    if (realmGet$locallyModifiedGroups != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, realmGet$locallyModifiedGroups, false);
                    }
                    String realmGet$serverModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getServerModifiedGroups();
                    if (realmGet$serverModifiedGroups != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, realmGet$serverModifiedGroups, false);
                    }
                    java.util.Date realmGet$containerBottlesDate = ((StoreSettingsRealmProxyInterface) object).getContainerBottlesDate();
                    if (realmGet$containerBottlesDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, realmGet$containerBottlesDate.getTime(), false);
                    }
                    java.util.Date realmGet$inventoryItemsDate = ((StoreSettingsRealmProxyInterface) object).getInventoryItemsDate();
                    if (realmGet$inventoryItemsDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, realmGet$inventoryItemsDate.getTime(), false);
                    }
                    java.util.Date realmGet$suggestiveOrderingDate = ((StoreSettingsRealmProxyInterface) object).getSuggestiveOrderingDate();
                    if (realmGet$suggestiveOrderingDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, realmGet$suggestiveOrderingDate.getTime(), false);
                    }
                    java.util.Date realmGet$otherSettingsDate = ((StoreSettingsRealmProxyInterface) object).getOtherSettingsDate();
                    if (realmGet$otherSettingsDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, realmGet$otherSettingsDate.getTime(), false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.useSpeechInventoryEntryIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isUseSpeechInventoryEntry(), false);
                    Boolean realmGet$showDiscountAlert = ((StoreSettingsRealmProxyInterface) object).getShowDiscountAlert();
                    if (realmGet$showDiscountAlert != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, realmGet$showDiscountAlert, false);
                    }
                    Double realmGet$caseCountThreshold = ((StoreSettingsRealmProxyInterface) object).getCaseCountThreshold();
                    if (realmGet$caseCountThreshold != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, realmGet$caseCountThreshold, false);
                    }
                    // Uses the single-object StoreRealmProxy.insert, so the Store side follows
                    // insert rules.
                    Store storeObj = ((StoreSettingsRealmProxyInterface) object).getStore();
                    if (storeObj != null) {
                        Long cacheStorestore = cache.get(storeObj);
                        if (cacheStorestore == null) {
                            cacheStorestore = StoreRealmProxy.insert(realm, storeObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStorestore, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is overwritten instead of reaching
     * Table.R. Every nullable field is written on both paths: null becomes nativeSetNull, and a
     * null Store becomes nativeNullifyLink, so old values on a reused row are cleared. Example: a
     * row holding pastWeeks 4.0 updated from an object whose getPastWeeks() is null ends with
     * pastWeeks null. Linked Stores go through StoreRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, TimedRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).e2().f().W();
        }
        Table table = realm.s2(TimedRecord.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.O0().g(TimedRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        // Stays -1L when no row has this id, which leads to row creation below.
        long rowIndex = -1L;
        // The int id is boxed here, then cast back to Integer and widened to long for the lookup.
        Object primaryKeyValue = object.getId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Integer) object.getId()).longValue());
        }
        // A row is created only when missing. A found row is reused, and every column below
        // overwrites it.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        // Registered before the Store recursion, as in insert.
        cache.put(object, rowIndex);
        java.util.Date realmGet$lastModifiedDate = ((StoreSettingsRealmProxyInterface) object).getLastModifiedDate();
        if (realmGet$lastModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
        } else {
            // An explicit null, so a reused row does not keep its previous date.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, false);
        }
        String realmGet$savedSettingsData = ((StoreSettingsRealmProxyInterface) object).getSavedSettingsData();
        if (realmGet$savedSettingsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, realmGet$savedSettingsData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, false);
        }
        String realmGet$locationsAllowedFlags = ((StoreSettingsRealmProxyInterface) object).getLocationsAllowedFlags();
        if (realmGet$locationsAllowedFlags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, realmGet$locationsAllowedFlags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, false);
        }
        // A required boolean, written unconditionally on new and reused rows.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isModified(), false);
        Double realmGet$pastWeeks = ((StoreSettingsRealmProxyInterface) object).getPastWeeks();
        if (realmGet$pastWeeks != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, realmGet$pastWeeks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, false);
        }
        Double realmGet$itemAbnormalQuantityThreshold = ((StoreSettingsRealmProxyInterface) object).getItemAbnormalQuantityThreshold();
        if (realmGet$itemAbnormalQuantityThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, false);
        }
        Boolean realmGet$acceptAllInvoiceQuantities = ((StoreSettingsRealmProxyInterface) object).getAcceptAllInvoiceQuantities();
        if (realmGet$acceptAllInvoiceQuantities != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, realmGet$acceptAllInvoiceQuantities, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, false);
        }
        String realmGet$locallyModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getLocallyModifiedGroups();
        if (realmGet$locallyModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, realmGet$locallyModifiedGroups, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, false);
        }
        String realmGet$serverModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getServerModifiedGroups();
        if (realmGet$serverModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, realmGet$serverModifiedGroups, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, false);
        }
        java.util.Date realmGet$containerBottlesDate = ((StoreSettingsRealmProxyInterface) object).getContainerBottlesDate();
        if (realmGet$containerBottlesDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, realmGet$containerBottlesDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$inventoryItemsDate = ((StoreSettingsRealmProxyInterface) object).getInventoryItemsDate();
        if (realmGet$inventoryItemsDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, realmGet$inventoryItemsDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$suggestiveOrderingDate = ((StoreSettingsRealmProxyInterface) object).getSuggestiveOrderingDate();
        if (realmGet$suggestiveOrderingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, realmGet$suggestiveOrderingDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$otherSettingsDate = ((StoreSettingsRealmProxyInterface) object).getOtherSettingsDate();
        if (realmGet$otherSettingsDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, realmGet$otherSettingsDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useSpeechInventoryEntryIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isUseSpeechInventoryEntry(), false);
        Boolean realmGet$showDiscountAlert = ((StoreSettingsRealmProxyInterface) object).getShowDiscountAlert();
        if (realmGet$showDiscountAlert != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, realmGet$showDiscountAlert, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, false);
        }
        Double realmGet$caseCountThreshold = ((StoreSettingsRealmProxyInterface) object).getCaseCountThreshold();
        if (realmGet$caseCountThreshold != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, realmGet$caseCountThreshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, false);
        }

        Store storeObj = ((StoreSettingsRealmProxyInterface) object).getStore();
        if (storeObj != null) {
            Long cacheStorestore = cache.get(storeObj);
            if (cacheStorestore == null) {
                // The Store is passed to insertOrUpdate, so the linked object gets update
                // semantics too.
                cacheStorestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStorestore, false);
        } else {
            // Clears a link that a reused row may still hold when the object has no Store.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table and column info are looked up once. Objects already
     * in cache are skipped, and same-realm unfrozen proxies are only recorded. Every other element
     * gets the insertOrUpdate treatment, including explicit nulls and link clearing.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends TimedRecord> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(TimedRecord.class);
        long tableNativePtr = table.getNativePtr();
        StoreSettingsColumnInfo columnInfo = (StoreSettingsColumnInfo) realm.O0().g(TimedRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        TimedRecord object = null;
        while (objects.hasNext()) {
            object = (TimedRecord) objects.next();
            // Skipping cached objects keeps a repeated element from being written twice in one
            // call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).e2().e() != null && ((RealmObjectProxy) object).e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).e2().f().W());
                } else {
                    long rowIndex = -1L;
                    Object primaryKeyValue = object.getId();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Integer) object.getId()).longValue());
                    }
                    // A missing id creates the row. A found id reuses it, and every column below
                    // is overwritten.
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
                    }
                    cache.put(object, rowIndex);
                    java.util.Date realmGet$lastModifiedDate = ((StoreSettingsRealmProxyInterface) object).getLastModifiedDate();
                    if (realmGet$lastModifiedDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, realmGet$lastModifiedDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, false);
                    }
                    String realmGet$savedSettingsData = ((StoreSettingsRealmProxyInterface) object).getSavedSettingsData();
                    if (realmGet$savedSettingsData != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, realmGet$savedSettingsData, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.savedSettingsDataIndex, rowIndex, false);
                    }
                    String realmGet$locationsAllowedFlags = ((StoreSettingsRealmProxyInterface) object).getLocationsAllowedFlags();
                    if (realmGet$locationsAllowedFlags != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, realmGet$locationsAllowedFlags, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.locationsAllowedFlagsIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isModified(), false);
                    Double realmGet$pastWeeks = ((StoreSettingsRealmProxyInterface) object).getPastWeeks();
                    if (realmGet$pastWeeks != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, realmGet$pastWeeks, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.pastWeeksIndex, rowIndex, false);
                    }
                    Double realmGet$itemAbnormalQuantityThreshold = ((StoreSettingsRealmProxyInterface) object).getItemAbnormalQuantityThreshold();
                    if (realmGet$itemAbnormalQuantityThreshold != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, realmGet$itemAbnormalQuantityThreshold, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.itemAbnormalQuantityThresholdIndex, rowIndex, false);
                    }
                    Boolean realmGet$acceptAllInvoiceQuantities = ((StoreSettingsRealmProxyInterface) object).getAcceptAllInvoiceQuantities();
                    if (realmGet$acceptAllInvoiceQuantities != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, realmGet$acceptAllInvoiceQuantities, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.acceptAllInvoiceQuantitiesIndex, rowIndex, false);
                    }
                    String realmGet$locallyModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getLocallyModifiedGroups();
                    if (realmGet$locallyModifiedGroups != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, realmGet$locallyModifiedGroups, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, false);
                    }
                    String realmGet$serverModifiedGroups = ((StoreSettingsRealmProxyInterface) object).getServerModifiedGroups();
                    if (realmGet$serverModifiedGroups != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, realmGet$serverModifiedGroups, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$containerBottlesDate = ((StoreSettingsRealmProxyInterface) object).getContainerBottlesDate();
                    if (realmGet$containerBottlesDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, realmGet$containerBottlesDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.containerBottlesDateIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$inventoryItemsDate = ((StoreSettingsRealmProxyInterface) object).getInventoryItemsDate();
                    if (realmGet$inventoryItemsDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, realmGet$inventoryItemsDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.inventoryItemsDateIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$suggestiveOrderingDate = ((StoreSettingsRealmProxyInterface) object).getSuggestiveOrderingDate();
                    if (realmGet$suggestiveOrderingDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, realmGet$suggestiveOrderingDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.suggestiveOrderingDateIndex, rowIndex, false);
                    }
                    java.util.Date realmGet$otherSettingsDate = ((StoreSettingsRealmProxyInterface) object).getOtherSettingsDate();
                    if (realmGet$otherSettingsDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, realmGet$otherSettingsDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.otherSettingsDateIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.useSpeechInventoryEntryIndex, rowIndex, ((StoreSettingsRealmProxyInterface) object).isUseSpeechInventoryEntry(), false);
                    Boolean realmGet$showDiscountAlert = ((StoreSettingsRealmProxyInterface) object).getShowDiscountAlert();
                    if (realmGet$showDiscountAlert != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, realmGet$showDiscountAlert, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.showDiscountAlertIndex, rowIndex, false);
                    }
                    Double realmGet$caseCountThreshold = ((StoreSettingsRealmProxyInterface) object).getCaseCountThreshold();
                    if (realmGet$caseCountThreshold != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, realmGet$caseCountThreshold, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.caseCountThresholdIndex, rowIndex, false);
                    }
                    Store storeObj = ((StoreSettingsRealmProxyInterface) object).getStore();
                    if (storeObj != null) {
                        Long cacheStorestore = cache.get(storeObj);
                        if (cacheStorestore == null) {
                            cacheStorestore = StoreRealmProxy.insertOrUpdate(realm, storeObj, cache);
                        }
                       Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, rowIndex, cacheStorestore, false);
                    } else {
                        // A null Store clears any link left on a reused row.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds the column index lookup for this table from the given schema. Each field is matched
     * by name in StoreSettingsColumnInfo.
     */
    public static StoreSettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreSettingsColumnInfo(schemaInfo);
    }

    /**
     * Wraps an existing row in a new proxy. The realm, row and this table's column info are passed
     * to objectContext.g(...) with false and an empty list before the constructor runs.
     * objectContext.a() is called after the constructor returns.
     */
    static StoreSettingsRealmProxy createInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(TimedRecord.class), false, Collections.<String>emptyList());
        StoreSettingsRealmProxy obj = new StoreSettingsRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Creates a new row from an unmanaged object and returns the managed proxy for it. The cache
     * is checked first, so a source already copied in this operation returns its earlier proxy.
     * All 17 scalar columns, id included, are queued on an OsObjectBuilder, and X() produces the
     * row that createInstance wraps. The update flag is not used for the scalars; it is only
     * forwarded to StoreRealmProxy.copyOrUpdate.
     */
    public static TimedRecord copy(Realm realm, StoreSettingsColumnInfo columnInfo, TimedRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TimedRecord) cachedRealmObject;
        }
        Table table = realm.s2(TimedRecord.class);
        // flags travel with the builder and on to the Store copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is queued with the other columns, so the new row holds the source's primary key.
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.e(columnInfo.lastModifiedDateIndex, newObject.getLastModifiedDate());
        builder.U(columnInfo.savedSettingsDataIndex, newObject.getSavedSettingsData());
        builder.U(columnInfo.locationsAllowedFlagsIndex, newObject.getLocationsAllowedFlags());
        builder.c(columnInfo.modifiedIndex, newObject.isModified());
        builder.q(columnInfo.pastWeeksIndex, newObject.getPastWeeks());
        builder.q(columnInfo.itemAbnormalQuantityThresholdIndex, newObject.getItemAbnormalQuantityThreshold());
        builder.c(columnInfo.acceptAllInvoiceQuantitiesIndex, newObject.getAcceptAllInvoiceQuantities());
        builder.U(columnInfo.locallyModifiedGroupsIndex, newObject.getLocallyModifiedGroups());
        builder.U(columnInfo.serverModifiedGroupsIndex, newObject.getServerModifiedGroups());
        builder.e(columnInfo.containerBottlesDateIndex, newObject.getContainerBottlesDate());
        builder.e(columnInfo.inventoryItemsDateIndex, newObject.getInventoryItemsDate());
        builder.e(columnInfo.suggestiveOrderingDateIndex, newObject.getSuggestiveOrderingDate());
        builder.e(columnInfo.otherSettingsDateIndex, newObject.getOtherSettingsDate());
        builder.c(columnInfo.useSpeechInventoryEntryIndex, newObject.isUseSpeechInventoryEntry());
        builder.c(columnInfo.showDiscountAlertIndex, newObject.getShowDiscountAlert());
        builder.q(columnInfo.caseCountThresholdIndex, newObject.getCaseCountThreshold());

        StoreSettingsRealmProxy managedCopy = createInstance(realm, builder.X());
        cache.put(newObject, managedCopy);

        // The linked store is copied after this object is registered in the cache
        Store storeObj = newObject.getStore();
        // A null Store still calls storeOwner(null), so the link column is set explicitly to no
        // target.
        if (storeObj == null) {
            managedCopy.storeOwner(null);
        } else {
            // A Store already handled in this operation is linked through its cached proxy instead
            // of being copied again.
            Store cacheStore = (Store) cache.get(storeObj);
            if (cacheStore != null) {
                managedCopy.storeOwner(cacheStore);
            } else {
                // Otherwise the Store is copied or updated with the Store table's column info, the
                // same update flag, cache and flags, and the result is linked.
                managedCopy.storeOwner(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.O0().g(Store.class), storeObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Entry point for bringing a TimedRecord into realm. An unfrozen proxy with a different realm
     * b field is rejected, and one whose realm has the same path is returned unchanged. Otherwise
     * a cached result is reused. With update true and a row holding the same id, a proxy for that
     * row is built, cached and refreshed by update; in every other case copy creates a new row.
     * Example: update true with id 7 present means update; update true with id 7 absent, or update
     * false, means copy.
     */
    public static TimedRecord copyOrUpdate(Realm realm, StoreSettingsColumnInfo columnInfo, TimedRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                final BaseRealm otherRealm = proxy.e2().e();
                // The b fields of both realms are compared, and IllegalArgumentException is thrown
                // when they differ. This runs before the path test, so a same-path proxy with a
                // different b still throws.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here because the existing-row branch below needs it to construct a proxy for
        // that row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TimedRecord) cachedRealmObject;
        }

        StoreSettingsRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.s2(TimedRecord.class);
            // table.h(...) is called with the id column and the object's id, and -1L is treated as
            // no match.
            long rowIndex = table.h(columnInfo.idIndex, object.getId());
            if (rowIndex == -1L) {
                // No row with this primary key yet, so a new one is created
                canUpdate = false;
            } else {
                // The finally block calls objectContext.a() even when building the proxy throws.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new StoreSettingsRealmProxy();
                    // Cached before update runs, so the cache passed on to
                    // StoreRealmProxy.copyOrUpdate already maps this object to the row being
                    // updated.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // copy also receives update, which it forwards only to the Store side.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Describes the StoreSettings table: 17 value columns plus a link column named "store"
     * targeting Store, 18 in all, matching the count passed to the builder. Only id has true as
     * its first flag. The third flag is true for id, modified and useSpeechInventoryEntry, the
     * three columns read through int or boolean accessors. Every other value column has false
     * there and has a null branch in its setter.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "StoreSettings", false, 18, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "lastModifiedDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "savedSettingsData", RealmFieldType.STRING, false, false, false);
        builder.b("", "locationsAllowedFlags", RealmFieldType.STRING, false, false, false);
        builder.b("", "modified", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "pastWeeks", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "itemAbnormalQuantityThreshold", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "acceptAllInvoiceQuantities", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "locallyModifiedGroups", RealmFieldType.STRING, false, false, false);
        builder.b("", "serverModifiedGroups", RealmFieldType.STRING, false, false, false);
        builder.b("", "containerBottlesDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "inventoryItemsDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "suggestiveOrderingDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "otherSettingsDate", RealmFieldType.DATE, false, false, false);
        builder.b("", "useSpeechInventoryEntry", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "showDiscountAlert", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("", "caseCountThreshold", RealmFieldType.DOUBLE, false, false, false);
        // The link column is added through a(...) rather than b(...) and names its target class,
        // Store.
        builder.a("", "store", RealmFieldType.OBJECT, "Store");
        return builder.c();
    }

    /**
     * Returns the single instance built at class initialisation, which all callers share.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject and returns realmObject
     * itself, not a new proxy. All 17 scalar columns and the store link are queued on an
     * OsObjectBuilder, and nulls in newObject are passed through for the nullable columns. The
     * linked Store is copied with update fixed to true.
     */
    static TimedRecord update(Realm realm, StoreSettingsColumnInfo columnInfo, TimedRecord realmObject, TimedRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        StoreSettingsRealmProxyInterface realmObjectSource = (StoreSettingsRealmProxyInterface) newObject;
        Table table = realm.s2(TimedRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is queued again with the same value that found this row in copyOrUpdate.
        builder.r(columnInfo.idIndex, realmObjectSource.getId());
        builder.e(columnInfo.lastModifiedDateIndex, realmObjectSource.getLastModifiedDate());
        builder.U(columnInfo.savedSettingsDataIndex, realmObjectSource.getSavedSettingsData());
        builder.U(columnInfo.locationsAllowedFlagsIndex, realmObjectSource.getLocationsAllowedFlags());
        builder.c(columnInfo.modifiedIndex, realmObjectSource.isModified());
        builder.q(columnInfo.pastWeeksIndex, realmObjectSource.getPastWeeks());
        builder.q(columnInfo.itemAbnormalQuantityThresholdIndex, realmObjectSource.getItemAbnormalQuantityThreshold());
        builder.c(columnInfo.acceptAllInvoiceQuantitiesIndex, realmObjectSource.getAcceptAllInvoiceQuantities());
        builder.U(columnInfo.locallyModifiedGroupsIndex, realmObjectSource.getLocallyModifiedGroups());
        builder.U(columnInfo.serverModifiedGroupsIndex, realmObjectSource.getServerModifiedGroups());
        builder.e(columnInfo.containerBottlesDateIndex, realmObjectSource.getContainerBottlesDate());
        builder.e(columnInfo.inventoryItemsDateIndex, realmObjectSource.getInventoryItemsDate());
        builder.e(columnInfo.suggestiveOrderingDateIndex, realmObjectSource.getSuggestiveOrderingDate());
        builder.e(columnInfo.otherSettingsDateIndex, realmObjectSource.getOtherSettingsDate());
        builder.c(columnInfo.useSpeechInventoryEntryIndex, realmObjectSource.isUseSpeechInventoryEntry());
        builder.c(columnInfo.showDiscountAlertIndex, realmObjectSource.getShowDiscountAlert());
        builder.q(columnInfo.caseCountThresholdIndex, realmObjectSource.getCaseCountThreshold());

        Store storeObj = realmObjectSource.getStore();
        if (storeObj == null) {
            // With no Store, the link column goes to builder.H instead of K.
            builder.H(columnInfo.storeIndex);
        } else {
            Store cacheStore = (Store) cache.get(storeObj);
            if (cacheStore != null) {
                // A Store handled earlier in the same operation is reused from cache.
                builder.K(columnInfo.storeIndex, cacheStore);
            } else {
                builder.K(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.O0().g(Store.class), storeObj, true, cache, flags));
            }
        }

        // f0() comes last, after every column, including the Store link, has been queued.
        builder.f0();
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "StoreSettings = proxy[...]", for example
     * "StoreSettings = proxy[{id:7},{lastModifiedDate:null},...,{store:Store}]". A proxy that
     * fails RealmObject.isValid returns "Invalid object" without reading the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreSettings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModifiedDate:");
        // Each nullable getter is called twice when its value is non-null, once for the test and
        // once for the value, so the row is read twice.
        stringBuilder.append(getLastModifiedDate() != null ? getLastModifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{savedSettingsData:");
        stringBuilder.append(getSavedSettingsData() != null ? getSavedSettingsData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationsAllowedFlags:");
        stringBuilder.append(getLocationsAllowedFlags() != null ? getLocationsAllowedFlags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified:");
        stringBuilder.append(isModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pastWeeks:");
        stringBuilder.append(getPastWeeks() != null ? getPastWeeks() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemAbnormalQuantityThreshold:");
        stringBuilder.append(getItemAbnormalQuantityThreshold() != null ? getItemAbnormalQuantityThreshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acceptAllInvoiceQuantities:");
        stringBuilder.append(getAcceptAllInvoiceQuantities() != null ? getAcceptAllInvoiceQuantities() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locallyModifiedGroups:");
        stringBuilder.append(getLocallyModifiedGroups() != null ? getLocallyModifiedGroups() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverModifiedGroups:");
        stringBuilder.append(getServerModifiedGroups() != null ? getServerModifiedGroups() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containerBottlesDate:");
        stringBuilder.append(getContainerBottlesDate() != null ? getContainerBottlesDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inventoryItemsDate:");
        stringBuilder.append(getInventoryItemsDate() != null ? getInventoryItemsDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{suggestiveOrderingDate:");
        stringBuilder.append(getSuggestiveOrderingDate() != null ? getSuggestiveOrderingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherSettingsDate:");
        stringBuilder.append(getOtherSettingsDate() != null ? getOtherSettingsDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useSpeechInventoryEntry:");
        stringBuilder.append(isUseSpeechInventoryEntry());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showDiscountAlert:");
        stringBuilder.append(getShowDiscountAlert() != null ? getShowDiscountAlert() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseCountThreshold:");
        stringBuilder.append(getCaseCountThreshold() != null ? getCaseCountThreshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Only whether the link is set is printed, as the literal Store or null, not the linked
        // object's contents.
        stringBuilder.append(getStore() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
