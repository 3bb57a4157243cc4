/*
 * Binds Store2 objects to rows of the persisted "Store" table and moves Store2 data between
 * detached objects and that table. StoreColumnInfo resolves the keys of the 58 columns, and each
 * proxy pairs them with a ProxyState naming its realm and row, so each getter reads one column and
 * each setter writes one. copy, copyOrUpdate and update turn a detached Store2 into a managed row
 * through OsObjectBuilder, while insert, insertOrUpdate and their list forms write through native
 * table calls and return row keys. All static paths share one cache from source objects to
 * results, so an object reached twice, or through a cycle, is written once.
 */
package io.realm;

import app.model.Account;
import app.model.Account2;
import app.model.KeyedEntity;
import app.model.Report;
import app.model.Store2;
import app.model.Tenant2;
import app.model.TimedRecord;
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

/**
 * Stands in for a Store2 that belongs to a realm: each overridden getter and setter goes to one
 * column of this instance's row, found through columnInfo and proxyState. Method names do not
 * follow column names. getTitle reads altSubShopCode, and getSettings follows the tenant link
 * while setSettings writes the settings link. When changing a field, go by the column key each
 * method uses, and keep copy, update, insert, insertOrUpdate and toString in step with it.
 */
public class H1_2 extends Store2
    implements RealmObjectProxy, Store2RealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Column keys for this object's table, taken from the object context in
     * realm$injectObjectContext. Every accessor indexes the row with one of these keys, so this
     * must be set before any getter or setter runs. Otherwise the first field access throws
     * NullPointerException.
     */
    private StoreColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * instance. It is assigned once, in realm$injectObjectContext, and that method returns early
     * when it is already set, so the binding is never replaced afterwards.
     */
    private ProxyState proxyState;
    /**
     * Built once when the class is initialized and then handed out by getExpectedObjectSchemaInfo,
     * so the 58-property description is not rebuilt on each call. Every caller receives this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * Keeps the column key of each of the 58 Store columns, looked up by name from the schema.
     * Adding or removing a column means changing the field list, the constructor, copy and
     * createExpectedObjectSchema together. The count passed to super and to the schema builder
     * must also stay equal to the number of columns.
     */
    static final class StoreColumnInfo extends ColumnInfo {
        /**
         * Key of the integer primary key column. findFirstLong and nativeFindFirstInt search this
         * column to decide whether a row for an id already exists before one is created or reused.
         */
        long idColumnIndex;
        long authorizedColumnIndex;
        long latitudeColumnIndex;
        long longitudeColumnIndex;
        long numberColumnIndex;
        long keyStrippedColumnIndex;
        long configDateColumnIndex;
        long posSoftwareColumnIndex;
        long distCenterNameColumnIndex;
        long marketColumnIndex;
        long timeZoneColumnIndex;
        long daNumberColumnIndex;
        long accessCodeColumnIndex;
        long productConfigTokenColumnIndex;
        long distCenterCodeColumnIndex;
        long distCenterConfigTokensColumnIndex;
        long masterConfigTokenColumnIndex;
        long otherDistCenterCodesColumnIndex;
        long posConfigTokenColumnIndex;
        long uomConfigTokenColumnIndex;
        long uomRegionColumnIndex;
        long uomSystemColumnIndex;
        long needsUpdateColumnIndex;
        long altDCCodeColumnIndex;
        long altSubShopCodeColumnIndex;
        long needsUpdateOnColumnIndex;
        long needsUpdateReasonColumnIndex;
        long includeProductFlagsColumnIndex;
        long canChangeSettingsColumnIndex;
        long devStoreColumnIndex;
        long warningCountColumnIndex;
        long firstNameColumnIndex;
        long lastNameColumnIndex;
        long emailColumnIndex;
        long phoneColumnIndex;
        long address1ColumnIndex;
        long address2ColumnIndex;
        long cityColumnIndex;
        long stateColumnIndex;
        long countryColumnIndex;
        long postalCodeColumnIndex;
        long qualityNetLicensedColumnIndex;
        long scheduleCutoffEventsColumnIndex;
        long eventAlertMinutesColumnIndex;
        long restrictionsCodeColumnIndex;
        long regionIdColumnIndex;
        long regionNameColumnIndex;
        /**
         * This key and the eight after it, up to tenantColumnIndex, belong to link columns. They
         * are read with isNullLink and getLink and written with setLink or nullifyLink, never as
         * plain values.
         */
        long settingsColumnIndex;
        long masterConfigColumnIndex;
        long posConfigColumnIndex;
        long productConfigColumnIndex;
        long uomConfigColumnIndex;
        long storeSettingsColumnIndex;
        long accountColumnIndex;
        long posInfoColumnIndex;
        long tenantColumnIndex;
        /**
         * Nullable Boolean column declared after the links. The insert methods write it after
         * their link section, and update adds it to the builder after the links as well.
         */
        long tempEnabledColumnIndex;
        long chatServiceColumnIndex;

        /**
         * Looks up the "Store" object schema in schemaInfo and records each column's key in its
         * field. The 58 given to super must match the number of addColumnDetails calls below. Each
         * call passes the same string in both name positions.
         */
        StoreColumnInfo(OsSchemaInfo schemaInfo) {
            super(58);
            // The schema lookup uses the class name "Store", not Store2;
            // createExpectedObjectSchema builds its description under the same name, and the two
            // have to agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Store");
            // Each returned key is stored per column. Accessors and insert calls later use the
            // stored key, not the position of the call in this list.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.authorizedColumnIndex = addColumnDetails("authorized", "authorized", objectSchemaInfo);
            this.latitudeColumnIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeColumnIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.numberColumnIndex = addColumnDetails("number", "number", objectSchemaInfo);
            this.keyStrippedColumnIndex = addColumnDetails("keyStripped", "keyStripped", objectSchemaInfo);
            this.configDateColumnIndex = addColumnDetails("configDate", "configDate", objectSchemaInfo);
            this.posSoftwareColumnIndex = addColumnDetails("posSoftware", "posSoftware", objectSchemaInfo);
            this.distCenterNameColumnIndex = addColumnDetails("distCenterName", "distCenterName", objectSchemaInfo);
            this.marketColumnIndex = addColumnDetails("market", "market", objectSchemaInfo);
            this.timeZoneColumnIndex = addColumnDetails("timeZone", "timeZone", objectSchemaInfo);
            this.daNumberColumnIndex = addColumnDetails("daNumber", "daNumber", objectSchemaInfo);
            this.accessCodeColumnIndex = addColumnDetails("accessCode", "accessCode", objectSchemaInfo);
            this.productConfigTokenColumnIndex = addColumnDetails("productConfigToken", "productConfigToken", objectSchemaInfo);
            this.distCenterCodeColumnIndex = addColumnDetails("distCenterCode", "distCenterCode", objectSchemaInfo);
            this.distCenterConfigTokensColumnIndex = addColumnDetails("distCenterConfigTokens", "distCenterConfigTokens", objectSchemaInfo);
            this.masterConfigTokenColumnIndex = addColumnDetails("masterConfigToken", "masterConfigToken", objectSchemaInfo);
            this.otherDistCenterCodesColumnIndex = addColumnDetails("otherDistCenterCodes", "otherDistCenterCodes", objectSchemaInfo);
            this.posConfigTokenColumnIndex = addColumnDetails("posConfigToken", "posConfigToken", objectSchemaInfo);
            this.uomConfigTokenColumnIndex = addColumnDetails("uomConfigToken", "uomConfigToken", objectSchemaInfo);
            this.uomRegionColumnIndex = addColumnDetails("uomRegion", "uomRegion", objectSchemaInfo);
            this.uomSystemColumnIndex = addColumnDetails("uomSystem", "uomSystem", objectSchemaInfo);
            this.needsUpdateColumnIndex = addColumnDetails("needsUpdate", "needsUpdate", objectSchemaInfo);
            this.altDCCodeColumnIndex = addColumnDetails("altDCCode", "altDCCode", objectSchemaInfo);
            this.altSubShopCodeColumnIndex = addColumnDetails("altSubShopCode", "altSubShopCode", objectSchemaInfo);
            this.needsUpdateOnColumnIndex = addColumnDetails("needsUpdateOn", "needsUpdateOn", objectSchemaInfo);
            this.needsUpdateReasonColumnIndex = addColumnDetails("needsUpdateReason", "needsUpdateReason", objectSchemaInfo);
            this.includeProductFlagsColumnIndex = addColumnDetails("includeProductFlags", "includeProductFlags", objectSchemaInfo);
            this.canChangeSettingsColumnIndex = addColumnDetails("canChangeSettings", "canChangeSettings", objectSchemaInfo);
            this.devStoreColumnIndex = addColumnDetails("devStore", "devStore", objectSchemaInfo);
            this.warningCountColumnIndex = addColumnDetails("warningCount", "warningCount", objectSchemaInfo);
            this.firstNameColumnIndex = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColumnIndex = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.emailColumnIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.phoneColumnIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.address1ColumnIndex = addColumnDetails("address1", "address1", objectSchemaInfo);
            this.address2ColumnIndex = addColumnDetails("address2", "address2", objectSchemaInfo);
            this.cityColumnIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.stateColumnIndex = addColumnDetails("state", "state", objectSchemaInfo);
            this.countryColumnIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.postalCodeColumnIndex = addColumnDetails("postalCode", "postalCode", objectSchemaInfo);
            this.qualityNetLicensedColumnIndex = addColumnDetails("qualityNetLicensed", "qualityNetLicensed", objectSchemaInfo);
            this.scheduleCutoffEventsColumnIndex = addColumnDetails("scheduleCutoffEvents", "scheduleCutoffEvents", objectSchemaInfo);
            this.eventAlertMinutesColumnIndex = addColumnDetails("eventAlertMinutes", "eventAlertMinutes", objectSchemaInfo);
            this.restrictionsCodeColumnIndex = addColumnDetails("restrictionsCode", "restrictionsCode", objectSchemaInfo);
            this.regionIdColumnIndex = addColumnDetails("regionId", "regionId", objectSchemaInfo);
            this.regionNameColumnIndex = addColumnDetails("regionName", "regionName", objectSchemaInfo);
            this.settingsColumnIndex = addColumnDetails("settings", "settings", objectSchemaInfo);
            this.masterConfigColumnIndex = addColumnDetails("masterConfig", "masterConfig", objectSchemaInfo);
            this.posConfigColumnIndex = addColumnDetails("posConfig", "posConfig", objectSchemaInfo);
            this.productConfigColumnIndex = addColumnDetails("productConfig", "productConfig", objectSchemaInfo);
            this.uomConfigColumnIndex = addColumnDetails("uomConfig", "uomConfig", objectSchemaInfo);
            this.storeSettingsColumnIndex = addColumnDetails("storeSettings", "storeSettings", objectSchemaInfo);
            this.accountColumnIndex = addColumnDetails("account", "account", objectSchemaInfo);
            this.posInfoColumnIndex = addColumnDetails("posInfo", "posInfo", objectSchemaInfo);
            this.tenantColumnIndex = addColumnDetails("tenant", "tenant", objectSchemaInfo);
            this.tempEnabledColumnIndex = addColumnDetails("tempEnabled", "tempEnabled", objectSchemaInfo);
            this.chatServiceColumnIndex = addColumnDetails("chatService", "chatService", objectSchemaInfo);
        }

        /**
         * Copies every column key from src into dst, one field at a time. Both arguments are cast
         * to StoreColumnInfo, so any other ColumnInfo subclass throws ClassCastException here. A
         * column added to the field list but left out of this method would keep dst's old key.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final StoreColumnInfo src1 = (StoreColumnInfo) src;
            final StoreColumnInfo dst1 = (StoreColumnInfo) dst;
            dst1.idColumnIndex = src1.idColumnIndex;
            dst1.authorizedColumnIndex = src1.authorizedColumnIndex;
            dst1.latitudeColumnIndex = src1.latitudeColumnIndex;
            dst1.longitudeColumnIndex = src1.longitudeColumnIndex;
            dst1.numberColumnIndex = src1.numberColumnIndex;
            dst1.keyStrippedColumnIndex = src1.keyStrippedColumnIndex;
            dst1.configDateColumnIndex = src1.configDateColumnIndex;
            dst1.posSoftwareColumnIndex = src1.posSoftwareColumnIndex;
            dst1.distCenterNameColumnIndex = src1.distCenterNameColumnIndex;
            dst1.marketColumnIndex = src1.marketColumnIndex;
            dst1.timeZoneColumnIndex = src1.timeZoneColumnIndex;
            dst1.daNumberColumnIndex = src1.daNumberColumnIndex;
            dst1.accessCodeColumnIndex = src1.accessCodeColumnIndex;
            dst1.productConfigTokenColumnIndex = src1.productConfigTokenColumnIndex;
            dst1.distCenterCodeColumnIndex = src1.distCenterCodeColumnIndex;
            dst1.distCenterConfigTokensColumnIndex = src1.distCenterConfigTokensColumnIndex;
            dst1.masterConfigTokenColumnIndex = src1.masterConfigTokenColumnIndex;
            dst1.otherDistCenterCodesColumnIndex = src1.otherDistCenterCodesColumnIndex;
            dst1.posConfigTokenColumnIndex = src1.posConfigTokenColumnIndex;
            dst1.uomConfigTokenColumnIndex = src1.uomConfigTokenColumnIndex;
            dst1.uomRegionColumnIndex = src1.uomRegionColumnIndex;
            dst1.uomSystemColumnIndex = src1.uomSystemColumnIndex;
            dst1.needsUpdateColumnIndex = src1.needsUpdateColumnIndex;
            dst1.altDCCodeColumnIndex = src1.altDCCodeColumnIndex;
            dst1.altSubShopCodeColumnIndex = src1.altSubShopCodeColumnIndex;
            dst1.needsUpdateOnColumnIndex = src1.needsUpdateOnColumnIndex;
            dst1.needsUpdateReasonColumnIndex = src1.needsUpdateReasonColumnIndex;
            dst1.includeProductFlagsColumnIndex = src1.includeProductFlagsColumnIndex;
            dst1.canChangeSettingsColumnIndex = src1.canChangeSettingsColumnIndex;
            dst1.devStoreColumnIndex = src1.devStoreColumnIndex;
            dst1.warningCountColumnIndex = src1.warningCountColumnIndex;
            dst1.firstNameColumnIndex = src1.firstNameColumnIndex;
            dst1.lastNameColumnIndex = src1.lastNameColumnIndex;
            dst1.emailColumnIndex = src1.emailColumnIndex;
            dst1.phoneColumnIndex = src1.phoneColumnIndex;
            dst1.address1ColumnIndex = src1.address1ColumnIndex;
            dst1.address2ColumnIndex = src1.address2ColumnIndex;
            dst1.cityColumnIndex = src1.cityColumnIndex;
            dst1.stateColumnIndex = src1.stateColumnIndex;
            dst1.countryColumnIndex = src1.countryColumnIndex;
            dst1.postalCodeColumnIndex = src1.postalCodeColumnIndex;
            dst1.qualityNetLicensedColumnIndex = src1.qualityNetLicensedColumnIndex;
            dst1.scheduleCutoffEventsColumnIndex = src1.scheduleCutoffEventsColumnIndex;
            dst1.eventAlertMinutesColumnIndex = src1.eventAlertMinutesColumnIndex;
            dst1.restrictionsCodeColumnIndex = src1.restrictionsCodeColumnIndex;
            dst1.regionIdColumnIndex = src1.regionIdColumnIndex;
            dst1.regionNameColumnIndex = src1.regionNameColumnIndex;
            dst1.settingsColumnIndex = src1.settingsColumnIndex;
            dst1.masterConfigColumnIndex = src1.masterConfigColumnIndex;
            dst1.posConfigColumnIndex = src1.posConfigColumnIndex;
            dst1.productConfigColumnIndex = src1.productConfigColumnIndex;
            dst1.uomConfigColumnIndex = src1.uomConfigColumnIndex;
            dst1.storeSettingsColumnIndex = src1.storeSettingsColumnIndex;
            dst1.accountColumnIndex = src1.accountColumnIndex;
            dst1.posInfoColumnIndex = src1.posInfoColumnIndex;
            dst1.tenantColumnIndex = src1.tenantColumnIndex;
            dst1.tempEnabledColumnIndex = src1.tempEnabledColumnIndex;
            dst1.chatServiceColumnIndex = src1.chatServiceColumnIndex;
        }
    }

    /**
     * Marks construction finished; from then on every setter takes its managed branch instead of
     * the construction-time branch. proxyState is assigned only in realm$injectObjectContext, so
     * that method must already have run on this instance when this body executes, or the call
     * throws NullPointerException. newProxyInstance and copyOrUpdate fill the object context
     * before they invoke this constructor.
     */
    H1_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns the nullable altSubShopCode string column, the one setAltSubShopCode writes and
     * toString prints as altSubShopCode. copy and insert feed this value into the same column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getTitle() {
        // Every getter, and every setter outside construction, calls checkIfValid on the realm
        // before touching the row. Reads therefore go through the realm's own validity check
        // rather than straight to the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.altSubShopCodeColumnIndex);
    }

    /**
     * Follows the productConfig link, the one setProductConfig writes, to a Report, or returns
     * null when the link is empty. toString prints only a type label for it, and copy and insert
     * treat it as the third of the four Report links.
     */
    @Override
    @SuppressWarnings("cast")
    public Report getLinkedItem() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is tested first, because the key from getLink is only meaningful when the
        // link points at a row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.productConfigColumnIndex)) {
            return null;
        }
        // The linked row's key is passed to realm.get with Report.class, false and an empty
        // excluded-field list, and the object it builds is returned cast to Report.
        return (Report) proxyState.getRealm$realm().get(Report.class, proxyState.getRow$realm().getLink(columnInfo.productConfigColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the account link. During construction the call is skipped unless defaults are
     * accepted and "account" is not excluded; an unmanaged value is first replaced by realm.z1's
     * result, and null clears the link. After construction the realm is checked and the link is
     * set to the value's row key or nullified. That branch does not pass the value through
     * realm.z1, so a value that is not a RealmObjectProxy fails the cast. getMeta reads this link
     * back.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAccount(Account value) {
        // The realm is cast to Realm before either branch, because realm.z1 is only reachable
        // through Realm.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // isUnderConstruction stays true until the constructor calls setConstructionFinished, so
        // this branch covers calls made while the object is still being built.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, construction-time writes are dropped and the
            // row keeps whatever it already holds for this link.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Field names in the exclude list, copied from the object context, leave this link
            // untouched during construction even when defaults are accepted.
            if (proxyState.getExcludeFields$realm().contains("account")) {
                return;
            }

            // A detached Account has no row whose key could be linked, so it is swapped for the
            // object realm.z1 returns before any key is read. A managed value is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Account) realm.z1(value);
            }

            // Construction-time writes go through the row's table with the row's object key and a
            // trailing true flag, not through the row itself as in the managed branch.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.accountColumnIndex);
            } else {
                // checkValidObject is asked to check the value before its proxy state is read for
                // the object key.
                proxyState.checkValidObject(value);
                // The value is cast to RealmObjectProxy to reach its row, and that row's object
                // key is stored in this row's account column.
                row.getTable().setLink(columnInfo.accountColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction no default or exclusion checks apply. The realm is checked and
            // the change goes straight to this row.
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.accountColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                // Unlike the construction branch, the value is not passed through realm.z1 here,
                // so it must already be a proxy for the cast to succeed.
                proxyState.getRow$realm().setLink(columnInfo.accountColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable warningCount integer, which getAge reads back. A null Integer becomes a
     * null cell; otherwise it is unboxed and widened, so 12 is stored as 12L. Construction-time
     * writes are dropped unless defaults are accepted, as in every setter of this class.
     */
    @Override
    @SuppressWarnings("cast")
    public void setWarningCount(java.lang.Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // setNull is chosen for null before any unboxing, since unboxing a null Integer
                // would throw NullPointerException.
                row.getTable().setNull(columnInfo.warningCountColumnIndex, row.getObjectKey(), true);
            } else {
                // The explicit (long) cast unboxes the Integer and widens it; -1 is stored as -1L.
                row.getTable().setLong(columnInfo.warningCountColumnIndex, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                // The managed branch mirrors the construction branch but writes through the row
                // after the realm check.
                proxyState.getRow$realm().setNull(columnInfo.warningCountColumnIndex);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.warningCountColumnIndex, (long) value);
            }
        }
    }

    /**
     * Returns the nullable keyStripped string column, written by setKeyStripped and printed in
     * toString under keyStripped. copy, update and the insert methods read this getter to fill the
     * same column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getBody() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyStrippedColumnIndex);
    }

    /**
     * Writes the address1 string, which getCategory reads back. The schema does not mark address1
     * required, so null stores a null cell. The shape is shared by every string setter here:
     * construction-time writes go through the table with the row key and are skipped when defaults
     * are not accepted, while later writes go through the row after the realm check.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAddress1(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // A false default-value flag ends the call here, leaving the row's address1 as it is.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // The row is fetched once so both the null and the non-null write use the same row
            // key.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.address1ColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.address1ColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            // After construction, null goes through the row's setNull and a string through
            // setString, each after checkIfValid.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.address1ColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.address1ColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Follows the settings link to a KeyedEntity, or returns null when the link is empty.
     * setSettings writes this link; the method named getSettings reads the tenant link instead.
     * toString prints "Settings" when this returns a non-null value.
     */
    @Override
    @SuppressWarnings("cast")
    public KeyedEntity getGroup() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.settingsColumnIndex)) {
            return null;
        }
        // The linked row's key is turned into a KeyedEntity through realm.get with
        // KeyedEntity.class and no excluded fields.
        return (KeyedEntity) proxyState.getRealm$realm().get(KeyedEntity.class, proxyState.getRow$realm().getLink(columnInfo.settingsColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the nullable address2 string, which getTitleText reads back; null clears the cell.
     * Same construction and managed branches as setAddress1.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAddress2(java.lang.String value) {
        // During construction the write is skipped entirely unless the context allowed default
        // values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.address2ColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.address2ColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.address2ColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.address2ColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Returns the nullable number string, written by setNumber. toString prints it as number, and
     * copy and insert take it from the source's getCode.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberColumnIndex);
    }

    /**
     * Reads the required eventAlertMinutes integer and narrows it to int. The cast keeps the low
     * 32 bits, so a stored 4294967301 comes back as 5. No setter for this column appears in this
     * class; copy and the insert methods fill it from the source's getCount.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.eventAlertMinutesColumnIndex);
    }

    /**
     * Writes the nullable altDCCode string, which getVersion reads back; null clears it.
     * Construction-time writes follow the default-value flag like the other setters.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAltDCCode(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.altDCCodeColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.altDCCodeColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.altDCCodeColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.altDCCodeColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable altSubShopCode string, which getTitle reads back; null clears it. The
     * managed branch checks the realm first, the construction branch does not.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAltSubShopCode(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.altSubShopCodeColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.altSubShopCodeColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.altSubShopCodeColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.altSubShopCodeColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the required authorized boolean, which isActive reads back. A primitive cannot be
     * null, so unlike the string setters there is no null branch. The (boolean) cast changes
     * nothing.
     */
    @Override
    @SuppressWarnings("cast")
    public void setAuthorized(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // During construction the value goes through the table with the row's object key, and
            // only when defaults are accepted.
            row.getTable().setBoolean(columnInfo.authorizedColumnIndex, row.getObjectKey(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setBoolean(columnInfo.authorizedColumnIndex, (boolean) value);
        }
    }

    /**
     * Writes the required canChangeSettings boolean, which isDeleted reads back. Being primitive,
     * it has no null case; construction-time writes still depend on the default-value flag.
     */
    @Override
    @SuppressWarnings("cast")
    public void setCanChangeSettings(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.canChangeSettingsColumnIndex, row.getObjectKey(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setBoolean(columnInfo.canChangeSettingsColumnIndex, (boolean) value);
        }
    }

    /**
     * Writes the nullable chatService string, which getFooter reads back and toString prints last;
     * null clears the cell.
     */
    @Override
    @SuppressWarnings("cast")
    public void setChatService(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatServiceColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.chatServiceColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.chatServiceColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.chatServiceColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable city string, which getSlug reads back; null stores a null cell, as the
     * schema allows.
     */
    @Override
    @SuppressWarnings("cast")
    public void setCity(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cityColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cityColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.cityColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable configDate date, which getUpdatedAt reads back. Null clears the cell;
     * otherwise the Date goes through setDate. The insert methods write the same column from
     * getTime(), in milliseconds.
     */
    @Override
    @SuppressWarnings("cast")
    public void setConfigDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.configDateColumnIndex, row.getObjectKey(), true);
            } else {
                // The (java.util.Date) cast is a no-op on a Date argument; the table write uses
                // this row's object key.
                row.getTable().setDate(columnInfo.configDateColumnIndex, row.getObjectKey(), (java.util.Date) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.configDateColumnIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.configDateColumnIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Reads the required integer primary key and narrows it to int. No setter is shown. The key is
     * fixed when the row is created, either by createRowWithPrimaryKey in the insert methods or by
     * the builder's addInteger in copy.
     */
    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * Writes the nullable country string, which getLocaleName reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setCountry(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.countryColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.countryColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.countryColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable daNumber string, which getNote reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setDaNumber(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.daNumberColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.daNumberColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.daNumberColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.daNumberColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the required devStore boolean, which isLocked reads back; there is no null case for a
     * primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public void setDevStore(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.devStoreColumnIndex, row.getObjectKey(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setBoolean(columnInfo.devStoreColumnIndex, (boolean) value);
        }
    }

    /**
     * Writes the nullable distCenterCode string, which getHost reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setDistCenterCode(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterCodeColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterCodeColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.distCenterCodeColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.distCenterCodeColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable distCenterConfigTokens string, which getModel reads back; null clears
     * it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setDistCenterConfigTokens(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterConfigTokensColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterConfigTokensColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.distCenterConfigTokensColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.distCenterConfigTokensColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable distCenterName string, which getDescription reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setDistCenterName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterNameColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.distCenterNameColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.distCenterNameColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable email column. getComment reads this column, while the method named
     * getEmail reads needsUpdateReason, so the two must not be swapped when editing.
     */
    @Override
    @SuppressWarnings("cast")
    public void setEmail(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.emailColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.emailColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.emailColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable firstName string, which getNickname reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setFirstName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.firstNameColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.firstNameColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.firstNameColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable includeProductFlags string, which getHeader reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setIncludeProductFlags(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.includeProductFlagsColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.includeProductFlagsColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.includeProductFlagsColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.includeProductFlagsColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable keyStripped string, which getBody reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setKeyStripped(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyStrippedColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.keyStrippedColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.keyStrippedColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.keyStrippedColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Reads the required restrictionsCode integer and narrows it to int. setRestrictionsCode
     * writes it, so any int stored through that setter comes back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPriority() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.restrictionsCodeColumnIndex);
    }

    /**
     * Reads the required regionId integer and narrows it to int. setRegionId writes it; toString
     * prints it as regionId.
     */
    @Override
    @SuppressWarnings("cast")
    public int getRank() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.regionIdColumnIndex);
    }

    /**
     * Returns the nullable market string, written by setMarket. toString prints it under market.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getLocale() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.marketColumnIndex);
    }

    /**
     * Returns the nullable includeProductFlags string, written by setIncludeProductFlags.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getHeader() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.includeProductFlagsColumnIndex);
    }

    /**
     * Returns the needsUpdateOn date, or null when the cell is null. The isNull test comes first
     * so a missing value is reported as null rather than read as a date. setNeedsUpdateOn writes
     * this column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.needsUpdateOnColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.needsUpdateOnColumnIndex);
    }

    /**
     * Returns the configDate date, or null for a null cell, using the same null test as
     * getCreatedAt. setConfigDate writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date getUpdatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.configDateColumnIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.configDateColumnIndex);
    }

    /**
     * Returns the nullable chatService string, written by setChatService.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getFooter() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatServiceColumnIndex);
    }

    /**
     * Returns scheduleCutoffEvents as a Boolean, or null for a null cell. getBoolean yields a
     * primitive boolean, which has no null value, so nullness is tested first. No setter for this
     * column appears in this class.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Boolean getFlag() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.scheduleCutoffEventsColumnIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.scheduleCutoffEventsColumnIndex);
    }

    /**
     * Returns tempEnabled as a Boolean, or null, with the null test first for the same reason as
     * getFlag. setTempEnabled writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Boolean getEnabledFlag() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.tempEnabledColumnIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.tempEnabledColumnIndex);
    }

    /**
     * Returns warningCount as an Integer, or null for a null cell. A stored 42 is read as 42L,
     * narrowed to 42 and boxed. setWarningCount writes this column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Integer getAge() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.warningCountColumnIndex)) {
            return null;
        }
        // The int result is auto-boxed to Integer, so the null and non-null paths return the same
        // type.
        return (int) proxyState.getRow$realm().getLong(columnInfo.warningCountColumnIndex);
    }

    /**
     * Writes the nullable needsUpdateOn date, which getCreatedAt reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setNeedsUpdateOn(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.needsUpdateOnColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.needsUpdateOnColumnIndex, row.getObjectKey(), (java.util.Date) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.needsUpdateOnColumnIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.needsUpdateOnColumnIndex, (java.util.Date) value);
            }
        }
    }

    /**
     * Writes the nullable needsUpdateReason string, which getEmail reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setNeedsUpdateReason(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.needsUpdateReasonColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.needsUpdateReasonColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.needsUpdateReasonColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.needsUpdateReasonColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable number string, which getCode reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setNumber(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.numberColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.numberColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.numberColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable otherDistCenterCodes string, which getLabel reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setOtherDistCenterCodes(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherDistCenterCodesColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.otherDistCenterCodesColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.otherDistCenterCodesColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.otherDistCenterCodesColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable phone column, which getSummary reads back. The method named getPhone
     * reads uomConfigToken instead.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPhone(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.phoneColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.phoneColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.phoneColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the posConfig link to a Report, which getParent reads back. The steps match
     * setAccount. Construction-time calls honour the default flag and the "posConfig" exclusion
     * and swap an unmanaged value for realm.z1's result; later calls set the link to the value's
     * row key or nullify it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPosConfig(Report value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // The excluded-field name must match the column name exactly; a different spelling
            // would let construction-time writes through.
            if (proxyState.getExcludeFields$realm().contains("posConfig")) {
                return;
            }

            // RealmObject.isManaged decides whether the value already has a row; only then can its
            // key be taken directly.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Report) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.posConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.posConfigColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.posConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.posConfigColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable posConfigToken string, which getTag reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPosConfigToken(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posConfigTokenColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.posConfigTokenColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.posConfigTokenColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.posConfigTokenColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the posInfo link to an Account2, which getDetails reads back. It uses the
     * same construction and managed branches as setAccount, with "posInfo" as the excluded-field
     * name.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPosInfo(Account2 value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("posInfo")) {
                return;
            }

            // An unmanaged Account2 is replaced with realm.z1's result so that a row key can be
            // read from it below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (Account2) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.posInfoColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.posInfoColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.posInfoColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.posInfoColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable posSoftware string, which getRegion reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPosSoftware(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posSoftwareColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.posSoftwareColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.posSoftwareColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.posSoftwareColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable postalCode string, which getSource reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setPostalCode(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postalCodeColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.postalCodeColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.postalCodeColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.postalCodeColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the productConfig link to a Report, which getLinkedItem reads back. The
     * exclusion check uses "productConfig", and a null value nullifies the link in both branches.
     */
    @Override
    @SuppressWarnings("cast")
    public void setProductConfig(Report value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("productConfig")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = (Report) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.productConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.productConfigColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.productConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.productConfigColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable productConfigToken string, which getStatus reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setProductConfigToken(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productConfigTokenColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.productConfigTokenColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.productConfigTokenColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.productConfigTokenColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the required qualityNetLicensed boolean, which isVisible reads back; there is no null
     * case.
     */
    @Override
    @SuppressWarnings("cast")
    public void setQualityNetLicensed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.qualityNetLicensedColumnIndex, row.getObjectKey(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setBoolean(columnInfo.qualityNetLicensedColumnIndex, (boolean) value);
        }
    }

    /**
     * Writes the required regionId integer, widened to long, so -3 is stored as -3L and getRank
     * returns -3.
     */
    @Override
    @SuppressWarnings("cast")
    public void setRegionId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.regionIdColumnIndex, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setLong(columnInfo.regionIdColumnIndex, (long) value);
        }
    }

    /**
     * Writes the nullable regionName string, which getBrand reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setRegionName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.regionNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.regionNameColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.regionNameColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.regionNameColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes restrictionsCode as a widened long. getPriority narrows it back, so every int value
     * round-trips unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public void setRestrictionsCode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.restrictionsCodeColumnIndex, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setLong(columnInfo.restrictionsCodeColumnIndex, (long) value);
        }
    }

    /**
     * Writes the nullable state string, which getZone reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setState(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stateColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.stateColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.stateColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the storeSettings link to a TimedRecord, which getAddress reads back. The
     * exclusion name is "storeSettings", and an unmanaged value passes through realm.z1 only
     * during construction.
     */
    @Override
    @SuppressWarnings("cast")
    public void setStoreSettings(TimedRecord value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("storeSettings")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = (TimedRecord) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeSettingsColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeSettingsColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.storeSettingsColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.storeSettingsColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable tempEnabled Boolean, which getEnabledFlag reads back. A null value
     * becomes a null cell; otherwise it is unboxed, which is why null is tested before the
     * (boolean) cast.
     */
    @Override
    @SuppressWarnings("cast")
    public void setTempEnabled(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tempEnabledColumnIndex, row.getObjectKey(), true);
            } else {
                // Unboxing happens only on this non-null path, so a null value never reaches the
                // (boolean) cast.
                row.getTable().setBoolean(columnInfo.tempEnabledColumnIndex, row.getObjectKey(), (boolean) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tempEnabledColumnIndex);
            } else {
                proxyState.getRow$realm().setBoolean(columnInfo.tempEnabledColumnIndex, (boolean) value);
            }
        }
    }

    /**
     * Sets or clears the tenant link to a Tenant2, which getSettings reads back. The exclusion
     * name is "tenant"; the construction and managed steps match setAccount.
     */
    @Override
    @SuppressWarnings("cast")
    public void setTenant(Tenant2 value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("tenant")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = (Tenant2) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tenantColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.tenantColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.tenantColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.tenantColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable timeZone string, which getAlias reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setTimeZone(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeZoneColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.timeZoneColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.timeZoneColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.timeZoneColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the uomConfig link to a Report, which getPrevious reads back. The exclusion
     * name is "uomConfig".
     */
    @Override
    @SuppressWarnings("cast")
    public void setUomConfig(Report value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("uomConfig")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = (Report) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.uomConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.uomConfigColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.uomConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.uomConfigColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable uomConfigToken string, which getPhone reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setUomConfigToken(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uomConfigTokenColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.uomConfigTokenColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.uomConfigTokenColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.uomConfigTokenColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable uomRegion string, which getTarget reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setUomRegion(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uomRegionColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.uomRegionColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.uomRegionColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.uomRegionColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the nullable uomSystem string, which getPath2 reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setUomSystem(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uomSystemColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.uomSystemColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.uomSystemColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.uomSystemColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Sets or clears the masterConfig link to a Report, which getNext reads back. The exclusion
     * name is "masterConfig"; four setters share this Report link shape, each with its own column.
     */
    @Override
    @SuppressWarnings("cast")
    public void setMasterConfig(Report value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("masterConfig")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = (Report) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.masterConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.masterConfigColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.masterConfigColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.masterConfigColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Writes the nullable masterConfigToken string, which getKind reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setMasterConfigToken(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.masterConfigTokenColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.masterConfigTokenColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.masterConfigTokenColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.masterConfigTokenColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the required needsUpdate boolean, which isEnabled reads back; there is no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public void setNeedsUpdate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.needsUpdateColumnIndex, row.getObjectKey(), (boolean) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setBoolean(columnInfo.needsUpdateColumnIndex, (boolean) value);
        }
    }

    /**
     * Returns the nullable altDCCode string, written by setAltDCCode and printed by toString as
     * altDCCode.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.altDCCodeColumnIndex);
    }

    /**
     * Returns the required needsUpdate boolean, written by setNeedsUpdate.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsUpdateColumnIndex);
    }

    /**
     * Returns the required authorized boolean, written by setAuthorized; toString prints it
     * second, after id.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.authorizedColumnIndex);
    }

    /**
     * Returns the required qualityNetLicensed boolean, written by setQualityNetLicensed.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isVisible() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.qualityNetLicensedColumnIndex);
    }

    /**
     * Returns the nullable masterConfigToken string, written by setMasterConfigToken.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getKind() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.masterConfigTokenColumnIndex);
    }

    /**
     * Returns the nullable productConfigToken string, written by setProductConfigToken.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productConfigTokenColumnIndex);
    }

    /**
     * Returns the nullable accessCode string. No setter for accessCode appears in this class; copy
     * and the insert methods fill it from the source's getType.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accessCodeColumnIndex);
    }

    /**
     * Returns the nullable needsUpdateReason string, written by setNeedsUpdateReason, not the
     * email column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.needsUpdateReasonColumnIndex);
    }

    /**
     * Returns the required canChangeSettings boolean, written by setCanChangeSettings.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isDeleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canChangeSettingsColumnIndex);
    }

    /**
     * Writes the nullable lastName string, which getUrl reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setLastName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastNameColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lastNameColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.lastNameColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Writes the required latitude double, which getWeight reads back. A primitive double has no
     * null case, so construction-time calls only test the default flag.
     */
    @Override
    @SuppressWarnings("cast")
    public void setLatitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.latitudeColumnIndex, row.getObjectKey(), (double) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setDouble(columnInfo.latitudeColumnIndex, (double) value);
        }
    }

    /**
     * Writes the required longitude double, which getScore reads back; same branches as
     * setLatitude.
     */
    @Override
    @SuppressWarnings("cast")
    public void setLongitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.longitudeColumnIndex, row.getObjectKey(), (double) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();

            proxyState.getRow$realm().setDouble(columnInfo.longitudeColumnIndex, (double) value);
        }
    }

    /**
     * Writes the nullable market string, which getLocale reads back; null clears it.
     */
    @Override
    @SuppressWarnings("cast")
    public void setMarket(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.marketColumnIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.marketColumnIndex, row.getObjectKey(), (java.lang.String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.marketColumnIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.marketColumnIndex, (java.lang.String) value);
            }
        }
    }

    /**
     * Returns the nullable timeZone string, written by setTimeZone.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getAlias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeZoneColumnIndex);
    }

    /**
     * Returns the nullable distCenterName string, written by setDistCenterName.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.distCenterNameColumnIndex);
    }

    /**
     * Returns the nullable daNumber string, written by setDaNumber.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.daNumberColumnIndex);
    }

    /**
     * Returns the required longitude double, written by setLongitude.
     */
    @Override
    @SuppressWarnings("cast")
    public double getScore() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeColumnIndex);
    }

    /**
     * Returns the required latitude double, written by setLatitude; toString prints it as
     * latitude.
     */
    @Override
    @SuppressWarnings("cast")
    public double getWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeColumnIndex);
    }

    /**
     * Sets or clears the settings link to a KeyedEntity, which getGroup reads back. This is a
     * different link from the tenant link that getSettings returns. The exclusion name is
     * "settings".
     */
    @SuppressWarnings("cast")
    public void setSettings(KeyedEntity value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("settings")) {
                return;
            }

            // An unmanaged KeyedEntity is replaced by realm.z1's result during construction so a
            // row key exists to link.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (KeyedEntity) realm.z1(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.settingsColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.settingsColumnIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.settingsColumnIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.settingsColumnIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns the nullable posSoftware string, written by setPosSoftware.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getRegion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.posSoftwareColumnIndex);
    }

    /**
     * Follows the masterConfig link to a Report, or null when empty; setMasterConfig writes it.
     */
    @Override
    @SuppressWarnings("cast")
    public Report getNext() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.masterConfigColumnIndex)) {
            return null;
        }
        return (Report) proxyState.getRealm$realm().get(Report.class, proxyState.getRow$realm().getLink(columnInfo.masterConfigColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Returns the nullable address1 string, written by setAddress1.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.address1ColumnIndex);
    }

    /**
     * Returns the nullable posConfigToken string, written by setPosConfigToken.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.posConfigTokenColumnIndex);
    }

    /**
     * Returns the nullable postalCode string, written by setPostalCode.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getSource() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postalCodeColumnIndex);
    }

    /**
     * Returns the nullable uomRegion string, written by setUomRegion.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getTarget() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uomRegionColumnIndex);
    }

    /**
     * Follows the storeSettings link to a TimedRecord, or null when empty; setStoreSettings writes
     * it, and toString labels it "StoreSettings".
     */
    @Override
    @SuppressWarnings("cast")
    public TimedRecord getAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeSettingsColumnIndex)) {
            return null;
        }
        return (TimedRecord) proxyState.getRealm$realm().get(TimedRecord.class, proxyState.getRow$realm().getLink(columnInfo.storeSettingsColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the posConfig link to a Report, or null when empty; setPosConfig writes it.
     */
    @Override
    @SuppressWarnings("cast")
    public Report getParent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.posConfigColumnIndex)) {
            return null;
        }
        return (Report) proxyState.getRealm$realm().get(Report.class, proxyState.getRow$realm().getLink(columnInfo.posConfigColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the uomConfig link to a Report, or null when empty; setUomConfig writes it.
     */
    @Override
    @SuppressWarnings("cast")
    public Report getPrevious() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.uomConfigColumnIndex)) {
            return null;
        }
        return (Report) proxyState.getRealm$realm().get(Report.class, proxyState.getRow$realm().getLink(columnInfo.uomConfigColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Returns the nullable firstName string, written by setFirstName.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getNickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameColumnIndex);
    }

    /**
     * Returns the nullable otherDistCenterCodes string, written by setOtherDistCenterCodes.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otherDistCenterCodesColumnIndex);
    }

    /**
     * Returns the nullable email column, written by setEmail.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getComment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailColumnIndex);
    }

    /**
     * Returns the nullable phone column, written by setPhone.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColumnIndex);
    }

    /**
     * Returns the nullable uomConfigToken string, written by setUomConfigToken; it does not read
     * the phone column.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uomConfigTokenColumnIndex);
    }

    /**
     * Returns the nullable uomSystem string, written by setUomSystem.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getPath2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uomSystemColumnIndex);
    }

    /**
     * Returns the nullable lastName string, written by setLastName.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColumnIndex);
    }

    /**
     * Returns the nullable address2 string, written by setAddress2.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getTitleText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.address2ColumnIndex);
    }

    /**
     * Returns the required devStore boolean, written by setDevStore.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isLocked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.devStoreColumnIndex);
    }

    /**
     * Returns the nullable city string, written by setCity.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getSlug() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityColumnIndex);
    }

    /**
     * Returns the nullable state string, written by setState.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getZone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stateColumnIndex);
    }

    /**
     * Returns the nullable country string, written by setCountry.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getLocaleName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColumnIndex);
    }

    /**
     * Returns the nullable regionName string, written by setRegionName.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getBrand() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.regionNameColumnIndex);
    }

    /**
     * Returns the nullable distCenterConfigTokens string, written by setDistCenterConfigTokens.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getModel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.distCenterConfigTokensColumnIndex);
    }

    /**
     * Returns the nullable distCenterCode string, written by setDistCenterCode.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String getHost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.distCenterCodeColumnIndex);
    }

    /**
     * Follows the account link to an Account, or null when empty; setAccount writes it, and
     * toString labels it "Account".
     */
    @Override
    @SuppressWarnings("cast")
    public Account getMeta() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.accountColumnIndex)) {
            return null;
        }
        return (Account) proxyState.getRealm$realm().get(Account.class, proxyState.getRow$realm().getLink(columnInfo.accountColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the posInfo link to an Account2, or null when empty; setPosInfo writes it, and
     * toString labels it "POSInfo".
     */
    @Override
    @SuppressWarnings("cast")
    public Account2 getDetails() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.posInfoColumnIndex)) {
            return null;
        }
        return (Account2) proxyState.getRealm$realm().get(Account2.class, proxyState.getRow$realm().getLink(columnInfo.posInfoColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the tenant link to a Tenant2, or null when empty; setTenant writes it. The settings
     * link is read by getGroup, not here.
     */
    @Override
    @SuppressWarnings("cast")
    public Tenant2 getSettings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tenantColumnIndex)) {
            return null;
        }
        return (Tenant2) proxyState.getRealm$realm().get(Tenant2.class, proxyState.getRow$realm().getLink(columnInfo.tenantColumnIndex), false, Collections.<String>emptyList());
    }

    /**
     * Binds this instance to its row from the shared object context: the column keys, a new
     * ProxyState for this object, and the realm, row, default flag and excluded fields copied from
     * the context. It returns at once when proxyState is already set, so repeat calls keep the
     * first binding. The context must be filled beforehand, as newProxyInstance and the update
     * branch of copyOrUpdate do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds a StoreColumnInfo; newProxyInstance fills it from
        // getColumnInfo(Store2.class) and copyOrUpdate from its StoreColumnInfo argument.
        this.columnInfo = (StoreColumnInfo) context.getColumnInfo();
        // The new ProxyState is created for this object before the realm and row are attached, and
        // all five values are set before any accessor can run.
        this.proxyState = new ProxyState<Store2>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the proxy state so code holding this object can reach its realm and row, as this
     * class's link setters do with their values when they read a row key.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds "Store = proxy[" followed by one {name:value} pair per column in schema order,
     * separated by commas, and a closing "]"; an id of 7 starts the text with "Store =
     * proxy[{id:7},". Null values print as "null", and each link prints only a fixed type label or
     * "null", so linked objects are never expanded. An object that fails RealmObject.isValid
     * yields "Invalid object" without reading any column.
     */
    @Override
    public String toString() {
        // The validity test comes first because every getter below would otherwise run
        // checkIfValid and row reads on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Store = proxy[");
        stringBuilder.append("{id:");
        // Field labels use the column names while the values come from the renamed getters, for
        // example getWeight for latitude and getScore for longitude below.
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorized:");
        stringBuilder.append(isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getScore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        // Each nullable getter is called twice, once for the test and once for the value, so each
        // such column is read from the row twice.
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyStripped:");
        stringBuilder.append(getBody() != null ? getBody() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configDate:");
        // A non-null Date is appended through its own toString form.
        stringBuilder.append(getUpdatedAt() != null ? getUpdatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posSoftware:");
        stringBuilder.append(getRegion() != null ? getRegion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenterName:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{market:");
        stringBuilder.append(getLocale() != null ? getLocale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZone:");
        stringBuilder.append(getAlias() != null ? getAlias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daNumber:");
        stringBuilder.append(getNote() != null ? getNote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessCode:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productConfigToken:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenterCode:");
        stringBuilder.append(getHost() != null ? getHost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenterConfigTokens:");
        stringBuilder.append(getModel() != null ? getModel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{masterConfigToken:");
        stringBuilder.append(getKind() != null ? getKind() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherDistCenterCodes:");
        stringBuilder.append(getLabel() != null ? getLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posConfigToken:");
        stringBuilder.append(getTag() != null ? getTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomConfigToken:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomRegion:");
        stringBuilder.append(getTarget() != null ? getTarget() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomSystem:");
        stringBuilder.append(getPath2() != null ? getPath2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needsUpdate:");
        stringBuilder.append(isEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{altDCCode:");
        stringBuilder.append(getVersion() != null ? getVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{altSubShopCode:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needsUpdateOn:");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needsUpdateReason:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{includeProductFlags:");
        stringBuilder.append(getHeader() != null ? getHeader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canChangeSettings:");
        stringBuilder.append(isDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devStore:");
        stringBuilder.append(isLocked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warningCount:");
        stringBuilder.append(getAge() != null ? getAge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(getNickname() != null ? getNickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getComment() != null ? getComment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address1:");
        stringBuilder.append(getCategory() != null ? getCategory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address2:");
        stringBuilder.append(getTitleText() != null ? getTitleText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getSlug() != null ? getSlug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(getZone() != null ? getZone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(getLocaleName() != null ? getLocaleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postalCode:");
        stringBuilder.append(getSource() != null ? getSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qualityNetLicensed:");
        stringBuilder.append(isVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleCutoffEvents:");
        stringBuilder.append(getFlag() != null ? getFlag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventAlertMinutes:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restrictionsCode:");
        stringBuilder.append(getPriority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regionId:");
        stringBuilder.append(getRank());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regionName:");
        stringBuilder.append(getBrand() != null ? getBrand() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settings:");
        // Links show a type label, here "Settings", instead of the linked object's content, which
        // keeps the output flat even when links form a cycle.
        stringBuilder.append(getGroup() != null ? "Settings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{masterConfig:");
        stringBuilder.append(getNext() != null ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posConfig:");
        stringBuilder.append(getParent() != null ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productConfig:");
        stringBuilder.append(getLinkedItem() != null ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uomConfig:");
        stringBuilder.append(getPrevious() != null ? "ConfigurationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeSettings:");
        stringBuilder.append(getAddress() != null ? "StoreSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{account:");
        stringBuilder.append(getMeta() != null ? "Account" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posInfo:");
        stringBuilder.append(getDetails() != null ? "POSInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tenant:");
        stringBuilder.append(getSettings() != null ? "Tenant" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempEnabled:");
        stringBuilder.append(getEnabledFlag() != null ? getEnabledFlag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatService:");
        stringBuilder.append(getFooter() != null ? getFooter() : "null");
        stringBuilder.append("}");
        // No comma precedes the closing bracket; the last pair, chatService, ends the list.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Factory for StoreColumnInfo over the given schema; the lookup of the "Store" class happens
     * inside the constructor.
     */
    public static StoreColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoreColumnInfo(schemaInfo);
    }

    /**
     * Describes the Store class as this proxy expects it in the schema: 58 persisted properties
     * and no computed ones, with id as a required, unindexed integer primary key. The property
     * list must match StoreColumnInfo's columns. The required flags set here decide which columns
     * hold primitives, such as authorized and regionId, and which may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        // The counts 58 and 0 are sizes for persisted and computed properties; 58 matches the 49
        // addPersistedProperty calls plus the 9 addPersistedLinkProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Store", false, 58, 0);
        // Only id carries PRIMARY_KEY; the insert methods search this column before creating a row
        // and treat an existing match as a duplicate or as the row to overwrite.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "authorized", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "latitude", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "longitude", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Strings are never marked required here, so every string column may hold null, which is
        // why each string setter has a null branch.
        builder.addPersistedProperty("", "number", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "keyStripped", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "configDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "posSoftware", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "distCenterName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "market", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "timeZone", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "daNumber", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "accessCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "productConfigToken", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "distCenterCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "distCenterConfigTokens", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "masterConfigToken", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "otherDistCenterCodes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "posConfigToken", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "uomConfigToken", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "uomRegion", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "uomSystem", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "needsUpdate", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "altDCCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "altSubShopCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "needsUpdateOn", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "needsUpdateReason", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "includeProductFlags", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "canChangeSettings", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "devStore", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // warningCount is the only INTEGER column not marked required, which is why getAge and
        // setWarningCount use Integer while the other integer accessors use int.
        builder.addPersistedProperty("", "warningCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "firstName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "lastName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "phone", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "address1", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "address2", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "state", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "postalCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "qualityNetLicensed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // scheduleCutoffEvents is an optional BOOLEAN, matching getFlag's Boolean return type;
        // tempEnabled further down is the only other optional boolean.
        builder.addPersistedProperty("", "scheduleCutoffEvents", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "eventAlertMinutes", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "restrictionsCode", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "regionId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "regionName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties name their target class by schema name. The four links to
        // "ConfigurationEntity" are the ones the accessors handle as Report.
        builder.addPersistedLinkProperty("", "settings", RealmFieldType.OBJECT, "Settings");
        builder.addPersistedLinkProperty("", "masterConfig", RealmFieldType.OBJECT, "ConfigurationEntity");
        builder.addPersistedLinkProperty("", "posConfig", RealmFieldType.OBJECT, "ConfigurationEntity");
        builder.addPersistedLinkProperty("", "productConfig", RealmFieldType.OBJECT, "ConfigurationEntity");
        builder.addPersistedLinkProperty("", "uomConfig", RealmFieldType.OBJECT, "ConfigurationEntity");
        builder.addPersistedLinkProperty("", "storeSettings", RealmFieldType.OBJECT, "StoreSettings");
        builder.addPersistedLinkProperty("", "account", RealmFieldType.OBJECT, "Account");
        builder.addPersistedLinkProperty("", "posInfo", RealmFieldType.OBJECT, "POSInfo");
        builder.addPersistedLinkProperty("", "tenant", RealmFieldType.OBJECT, "Tenant");
        builder.addPersistedProperty("", "tempEnabled", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "chatService", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);

        // The built description is stored in expectedObjectSchemaInfo during class initialization.
        return builder.build();
    }

    /**
     * Returns the description built once at class initialization; every caller receives the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new managed row from a detached Store2 and returns its proxy. Value columns, id
     * included, go into an OsObjectBuilder, and the row is created in one step. The proxy is
     * cached under the source before any link is set. Each link is then resolved from the cache,
     * or by the target type's copyOrUpdate with the same update flag, cache and flags.
     */
    public static Store2 copy(Realm realm, StoreColumnInfo columnInfo, Store2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this pass maps to its proxy, so a Store2 reachable along
        // several paths yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Store2) cachedRealmObject;
        }
        Table table = realm.getTable(Store2.class);
        // The builder collects values per column key and writes nothing until createNewObject is
        // called.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Column keys come from the columnInfo argument, so it must describe this table. Each
        // getter's value lands in the column that same getter reads on a proxy, for example
        // getTitle's value goes to altSubShopCode.
        builder.addInteger(columnInfo.idColumnIndex, newObject.getId());
        builder.addBoolean(columnInfo.authorizedColumnIndex, newObject.isActive());
        builder.addDouble(columnInfo.latitudeColumnIndex, newObject.getWeight());
        builder.addDouble(columnInfo.longitudeColumnIndex, newObject.getScore());
        builder.addString(columnInfo.numberColumnIndex, newObject.getCode());
        builder.addString(columnInfo.keyStrippedColumnIndex, newObject.getBody());
        builder.addDate(columnInfo.configDateColumnIndex, newObject.getUpdatedAt());
        builder.addString(columnInfo.posSoftwareColumnIndex, newObject.getRegion());
        builder.addString(columnInfo.distCenterNameColumnIndex, newObject.getDescription());
        builder.addString(columnInfo.marketColumnIndex, newObject.getLocale());
        builder.addString(columnInfo.timeZoneColumnIndex, newObject.getAlias());
        builder.addString(columnInfo.daNumberColumnIndex, newObject.getNote());
        builder.addString(columnInfo.accessCodeColumnIndex, newObject.getType());
        builder.addString(columnInfo.productConfigTokenColumnIndex, newObject.getStatus());
        builder.addString(columnInfo.distCenterCodeColumnIndex, newObject.getHost());
        builder.addString(columnInfo.distCenterConfigTokensColumnIndex, newObject.getModel());
        builder.addString(columnInfo.masterConfigTokenColumnIndex, newObject.getKind());
        builder.addString(columnInfo.otherDistCenterCodesColumnIndex, newObject.getLabel());
        builder.addString(columnInfo.posConfigTokenColumnIndex, newObject.getTag());
        builder.addString(columnInfo.uomConfigTokenColumnIndex, newObject.getPhone());
        builder.addString(columnInfo.uomRegionColumnIndex, newObject.getTarget());
        builder.addString(columnInfo.uomSystemColumnIndex, newObject.getPath2());
        builder.addBoolean(columnInfo.needsUpdateColumnIndex, newObject.isEnabled());
        builder.addString(columnInfo.altDCCodeColumnIndex, newObject.getVersion());
        builder.addString(columnInfo.altSubShopCodeColumnIndex, newObject.getTitle());
        builder.addDate(columnInfo.needsUpdateOnColumnIndex, newObject.getCreatedAt());
        builder.addString(columnInfo.needsUpdateReasonColumnIndex, newObject.getEmail());
        builder.addString(columnInfo.includeProductFlagsColumnIndex, newObject.getHeader());
        builder.addBoolean(columnInfo.canChangeSettingsColumnIndex, newObject.isDeleted());
        builder.addBoolean(columnInfo.devStoreColumnIndex, newObject.isLocked());
        // getAge may return null; the Integer is handed to addInteger unchanged.
        builder.addInteger(columnInfo.warningCountColumnIndex, newObject.getAge());
        builder.addString(columnInfo.firstNameColumnIndex, newObject.getNickname());
        builder.addString(columnInfo.lastNameColumnIndex, newObject.getUrl());
        builder.addString(columnInfo.emailColumnIndex, newObject.getComment());
        builder.addString(columnInfo.phoneColumnIndex, newObject.getSummary());
        builder.addString(columnInfo.address1ColumnIndex, newObject.getCategory());
        builder.addString(columnInfo.address2ColumnIndex, newObject.getTitleText());
        builder.addString(columnInfo.cityColumnIndex, newObject.getSlug());
        builder.addString(columnInfo.stateColumnIndex, newObject.getZone());
        builder.addString(columnInfo.countryColumnIndex, newObject.getLocaleName());
        builder.addString(columnInfo.postalCodeColumnIndex, newObject.getSource());
        builder.addBoolean(columnInfo.qualityNetLicensedColumnIndex, newObject.isVisible());
        // getFlag and getEnabledFlag return Boolean and may be null; the value is handed to
        // addBoolean as it is.
        builder.addBoolean(columnInfo.scheduleCutoffEventsColumnIndex, newObject.getFlag());
        builder.addInteger(columnInfo.eventAlertMinutesColumnIndex, newObject.getCount());
        builder.addInteger(columnInfo.restrictionsCodeColumnIndex, newObject.getPriority());
        builder.addInteger(columnInfo.regionIdColumnIndex, newObject.getRank());
        builder.addString(columnInfo.regionNameColumnIndex, newObject.getBrand());
        builder.addBoolean(columnInfo.tempEnabledColumnIndex, newObject.getEnabledFlag());
        builder.addString(columnInfo.chatServiceColumnIndex, newObject.getFooter());

        // newProxyInstance wraps the new row in an H1_2 whose construction has finished, so the
        // setters below take their managed branch and write links straight to the row.
        H1_2 managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);

        // Links are set after the row exists so that cyclic references resolve through the cache.
        KeyedEntity group = newObject.getGroup();
        // A null source link is written as an empty link through setSettings rather than being
        // left unset.
        if (group == null) {
            managedCopy.setSettings(null);
        } else {
            // The cache holds proxies already produced in this pass; a hit reuses that managed
            // object instead of copying the KeyedEntity again.
            KeyedEntity cachedgroup = (KeyedEntity) cache.get(group);
            if (cachedgroup != null) {
                managedCopy.setSettings(cachedgroup);
            } else {
                // On a miss the target goes to x1_2.copyOrUpdate with its own column info from the
                // realm schema and the same update flag, and the result is linked.
                managedCopy.setSettings(x1_2.copyOrUpdate(realm, (x1_2.KeyedEntityColumnInfo) realm.getSchema().getColumnInfo(KeyedEntity.class), group, update, cache, flags));
            }
        }

        // This link and the next three target Report through F0_2.copyOrUpdate. Each is cached
        // separately, so two links to the same Report object end up pointing at one row.
        Report next = newObject.getNext();
        if (next == null) {
            managedCopy.setMasterConfig(null);
        } else {
            Report cachenext = (Report) cache.get(next);
            if (cachenext != null) {
                managedCopy.setMasterConfig(cachenext);
            } else {
                managedCopy.setMasterConfig(F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), next, update, cache, flags));
            }
        }

        // posConfig comes from the source's getParent, and its result is set through setPosConfig.
        Report parent = newObject.getParent();
        if (parent == null) {
            managedCopy.setPosConfig(null);
        } else {
            Report cacheparent = (Report) cache.get(parent);
            if (cacheparent != null) {
                managedCopy.setPosConfig(cacheparent);
            } else {
                managedCopy.setPosConfig(F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), parent, update, cache, flags));
            }
        }

        // productConfig comes from getLinkedItem.
        Report linkedItem = newObject.getLinkedItem();
        if (linkedItem == null) {
            managedCopy.setProductConfig(null);
        } else {
            Report cachelinkedItem = (Report) cache.get(linkedItem);
            if (cachelinkedItem != null) {
                managedCopy.setProductConfig(cachelinkedItem);
            } else {
                managedCopy.setProductConfig(F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), linkedItem, update, cache, flags));
            }
        }

        // uomConfig comes from getPrevious.
        Report previous = newObject.getPrevious();
        if (previous == null) {
            managedCopy.setUomConfig(null);
        } else {
            Report cacheprevious = (Report) cache.get(previous);
            if (cacheprevious != null) {
                managedCopy.setUomConfig(cacheprevious);
            } else {
                managedCopy.setUomConfig(F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), previous, update, cache, flags));
            }
        }

        // storeSettings comes from getAddress and is resolved through J1_2.copyOrUpdate on a cache
        // miss.
        TimedRecord address = newObject.getAddress();
        if (address == null) {
            managedCopy.setStoreSettings(null);
        } else {
            TimedRecord cacheaddress = (TimedRecord) cache.get(address);
            if (cacheaddress != null) {
                managedCopy.setStoreSettings(cacheaddress);
            } else {
                managedCopy.setStoreSettings(J1_2.copyOrUpdate(realm, (J1_2.StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(TimedRecord.class), address, update, cache, flags));
            }
        }

        // account comes from getMeta. Its column info is cast to io.realm.AccountColumnInfo rather
        // than to a nested class of the helper.
        Account meta = newObject.getMeta();
        if (meta == null) {
            managedCopy.setAccount(null);
        } else {
            Account cachemeta = (Account) cache.get(meta);
            if (cachemeta != null) {
                managedCopy.setAccount(cachemeta);
            } else {
                managedCopy.setAccount(v0_2.copyOrUpdate(realm, (io.realm.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), meta, update, cache, flags));
            }
        }

        // posInfo comes from getDetails. The helper h1_2 is a separate class from this H1_2, since
        // Java names are case-sensitive.
        Account2 details = newObject.getDetails();
        if (details == null) {
            managedCopy.setPosInfo(null);
        } else {
            Account2 cachedetails = (Account2) cache.get(details);
            if (cachedetails != null) {
                managedCopy.setPosInfo(cachedetails);
            } else {
                managedCopy.setPosInfo(h1_2.copyOrUpdate(realm, (h1_2.Account2ColumnInfo) realm.getSchema().getColumnInfo(Account2.class), details, update, cache, flags));
            }
        }

        // tenant comes from the source's getSettings and is written through setTenant; the
        // settings link was handled above through setSettings.
        Tenant2 settings = newObject.getSettings();
        if (settings == null) {
            managedCopy.setTenant(null);
        } else {
            Tenant2 cachesettings = (Tenant2) cache.get(settings);
            if (cachesettings != null) {
                managedCopy.setTenant(cachesettings);
            } else {
                managedCopy.setTenant(L1_2.copyOrUpdate(realm, (L1_2.TenantColumnInfo) realm.getSchema().getColumnInfo(Tenant2.class), settings, update, cache, flags));
            }
        }

        // The returned proxy has all value columns and all nine links set.
        return managedCopy;
    }

    /**
     * Returns a managed Store2 for object. A live proxy from another thread is rejected, and one
     * from a realm with the same path is returned as is. Otherwise the cache is consulted. When
     * update is true the id is looked up so an existing row is updated in place; in every other
     * case a new row is copied in.
     */
    public static Store2 copyOrUpdate(Realm realm, StoreColumnInfo columnInfo, Store2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut even when they come from this realm's file, so they
        // are copied or updated like detached objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread throws
                // IllegalArgumentException even when it uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm's file, so no copy
                // is made and the original instance is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched before the cache check, because the update branch fills it while
        // constructing the proxy for the existing row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Store2) cachedRealmObject;
        }
        H1_2 realmObject = null;
        boolean canUpdate;
        // An update is only possible when a row with the same primary key already exists.
        if (update) {
            Table table = realm.getTable(Store2.class);
            // findFirstLong returns -1 when no row carries this id; with id 7 and no stored row 7,
            // canUpdate becomes false and copy creates the row.
            long objKey = table.findFirstLong(columnInfo.idColumnIndex, object.getId());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row and this column info, with defaults
                    // not accepted and nothing excluded, so the constructor binds the new proxy to
                    // that row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new H1_2();
                    // Caching the existing-row proxy before update runs lets links that lead back
                    // to object resolve to it.
                    cache.put(object, realmObject);
                } finally {
                    // clear runs in finally, so the shared context does not keep this row after
                    // construction, even if the constructor throws.
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            // With update false the primary key is not searched at all and copy runs.
            canUpdate = update;
        }
        // copy receives the original update flag, so when update was true but no row matched,
        // nested targets are still copied with update set.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes a detached Store2 as a new row through native table calls and returns its row key
     * without creating a proxy. A proxy from the same realm path returns its existing key
     * unchanged. An id not yet stored gets a new row; an existing one goes to
     * throwDuplicatePrimaryKeyException. Null values are skipped, leaving the new row's cells as
     * created, and each non-null link is resolved from the cache or inserted through the target's
     * insert.
     */
    public static long insert(Realm realm, Store2 object, Map<RealmModel,Long> cache) {
        // Frozen objects fail this test, so a frozen Store2 whose id is already stored reaches the
        // duplicate-key branch below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Store2.class);
        // The native table pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        // Column info is taken from the realm's schema rather than passed in, so it always matches
        // this realm's table.
        StoreColumnInfo columnInfo = (StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        // The boxed id is kept for throwDuplicatePrimaryKeyException.
        Integer value = object.getId();
        // nativeFindFirstInt returns -1 when no row carries this id.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.getId());
        } else {
            // insert does not reuse an existing row; a matching id is handed to
            // throwDuplicatePrimaryKeyException instead.
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The row key is cached before links are written, so a link chain that leads back to
        // object finds this row instead of inserting it again.
        cache.put(object, rowIndex);
        // Required primitive columns are written without a null test, each with the trailing false
        // flag used by every native write in this method.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authorizedColumnIndex, rowIndex, object.isActive(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColumnIndex, rowIndex, object.getWeight(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColumnIndex, rowIndex, object.getScore(), false);
        // Optional strings are written only when non-null; a null leaves the new row's cell as
        // created.
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$body = object.getBody();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, realmGet$body, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            // Dates are stored as their getTime() milliseconds; new Date(1500) is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, realmGet$region, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$locale = object.getLocale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, realmGet$locale, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$alias, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, realmGet$note, false);
        }
        String realmGet$type = object.getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$host = object.getHost();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, realmGet$host, false);
        }
        String realmGet$model = object.getModel();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, realmGet$model, false);
        }
        String realmGet$kind = object.getKind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, realmGet$kind, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, realmGet$label, false);
        }
        String realmGet$tag = object.getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, realmGet$tag, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, realmGet$phone, false);
        }
        String realmGet$target = object.getTarget();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, realmGet$target, false);
        }
        String realmGet$path2 = object.getPath2();
        if (realmGet$path2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, realmGet$path2, false);
        }
        // needsUpdate is required, so isEnabled's value is written unconditionally between the
        // optional string columns.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsUpdateColumnIndex, rowIndex, object.isEnabled(), false);
        String realmGet$version = object.getVersion();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, realmGet$version, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, realmGet$title, false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$header = object.getHeader();
        if (realmGet$header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, realmGet$header, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canChangeSettingsColumnIndex, rowIndex, object.isDeleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.devStoreColumnIndex, rowIndex, object.isLocked(), false);
        // getAge's Integer is held as a Number and written through longValue, so 42 is stored as
        // 42L.
        Number realmGet$age = object.getAge();
        if (realmGet$age != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, realmGet$age.longValue(), false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, realmGet$nickname, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$comment = object.getComment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, realmGet$comment, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, realmGet$summary, false);
        }
        String realmGet$category = object.getCategory();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$titleText = object.getTitleText();
        if (realmGet$titleText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, realmGet$titleText, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, realmGet$slug, false);
        }
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, realmGet$zone, false);
        }
        String realmGet$localeName = object.getLocaleName();
        if (realmGet$localeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, realmGet$localeName, false);
        }
        String realmGet$source = object.getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, realmGet$source, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.qualityNetLicensedColumnIndex, rowIndex, object.isVisible(), false);
        // The non-null Boolean is auto-unboxed when passed to nativeSetBoolean.
        Boolean realmGet$flag = object.getFlag();
        if (realmGet$flag != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, realmGet$flag, false);
        }
        // getCount, getPriority and getRank return ints, widened to long for the required integer
        // columns.
        Table.nativeSetLong(tableNativePtr, columnInfo.eventAlertMinutesColumnIndex, rowIndex, object.getCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.restrictionsCodeColumnIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIdColumnIndex, rowIndex, object.getRank(), false);
        String realmGet$brand = object.getBrand();
        if (realmGet$brand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, realmGet$brand, false);
        }

        // Links are written after the value columns. Each target is first looked up in the cache,
        // so a target already inserted in this pass is linked rather than inserted twice.
        KeyedEntity group = object.getGroup();
        if (group != null) {
            Long cacheGroup = cache.get(group);
            if (cacheGroup == null) {
                // On a miss, x1_2.insert is called with the same cache, and the key it returns is
                // linked.
                cacheGroup = x1_2.insert(realm, group, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex, cacheGroup, false);
        }

        // The masterConfig, posConfig, productConfig and uomConfig links all go through
        // F0_2.insert. If two of them hold the same Report, the second finds the first's key in
        // the cache.
        Report next = object.getNext();
        if (next != null) {
            Long cacheNext = cache.get(next);
            if (cacheNext == null) {
                cacheNext = F0_2.insert(realm, next, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex, cacheNext, false);
        }

        Report parent = object.getParent();
        if (parent != null) {
            Long cacheParent = cache.get(parent);
            if (cacheParent == null) {
                cacheParent = F0_2.insert(realm, parent, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex, cacheParent, false);
        }

        Report linkedItem = object.getLinkedItem();
        if (linkedItem != null) {
            Long cacheLinkedItem = cache.get(linkedItem);
            if (cacheLinkedItem == null) {
                cacheLinkedItem = F0_2.insert(realm, linkedItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex, cacheLinkedItem, false);
        }

        Report previous = object.getPrevious();
        if (previous != null) {
            Long cachePrevious = cache.get(previous);
            if (cachePrevious == null) {
                cachePrevious = F0_2.insert(realm, previous, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex, cachePrevious, false);
        }

        // storeSettings, from getAddress, goes through J1_2.insert on a cache miss.
        TimedRecord address = object.getAddress();
        if (address != null) {
            Long cacheAddress = cache.get(address);
            if (cacheAddress == null) {
                cacheAddress = J1_2.insert(realm, address, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex, cacheAddress, false);
        }

        // account, from getMeta, goes through v0_2.insert on a cache miss.
        Account meta = object.getMeta();
        if (meta != null) {
            Long cacheMeta = cache.get(meta);
            if (cacheMeta == null) {
                cacheMeta = v0_2.insert(realm, meta, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex, cacheMeta, false);
        }

        // posInfo, from getDetails, goes through h1_2.insert on a cache miss.
        Account2 details = object.getDetails();
        if (details != null) {
            Long cacheDetails = cache.get(details);
            if (cacheDetails == null) {
                cacheDetails = h1_2.insert(realm, details, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex, cacheDetails, false);
        }

        // tenant, from getSettings, goes through L1_2.insert on a cache miss.
        Tenant2 settings = object.getSettings();
        if (settings != null) {
            Long cacheSettings = cache.get(settings);
            if (cacheSettings == null) {
                cacheSettings = L1_2.insert(realm, settings, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex, cacheSettings, false);
        }

        // tempEnabled and chatService are written after the links but, like the other optional
        // values, only when non-null.
        Boolean realmGet$tempEnabled = object.getEnabledFlag();
        if (realmGet$tempEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, realmGet$tempEnabled, false);
        }
        String realmGet$chatService = object.getFooter();
        if (realmGet$chatService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, realmGet$chatService, false);
        }
        // The returned key is the same value cached for object.
        return rowIndex;
    }

    /**
     * Inserts each Store2 from the iterator with the same per-object steps as insert, but the
     * table, native pointer and column info are resolved once for the batch. Objects already in
     * the cache, including repeats in the iterator, are skipped. Proxies of this realm are cached
     * under their existing key, and every other object needs an id not yet stored.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Store2.class);
        long tableNativePtr = table.getNativePtr();
        StoreColumnInfo columnInfo = (StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        Store2 object = null;
        while (objects.hasNext()) {
            // Each element is cast to Store2, so an iterator yielding another model type throws
            // ClassCastException here.
            object = (Store2) objects.next();
            // A repeated object, or one already written as a link target earlier in the batch, is
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A proxy of this realm is not rewritten; its key is cached so later links to it
                // resolve.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Integer value = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.getId());
            } else {
                // As in insert, an id already in the table goes to
                // throwDuplicatePrimaryKeyException; objects earlier in the iterator have already
                // been written by then.
                Table.throwDuplicatePrimaryKeyException(value);
            }
            // Caching before the links lets a link cycle that returns to this object reuse the
            // row.
            cache.put(object, rowIndex);
            // Value writes below match insert column for column; a change to one method's column
            // list must be made in the other as well.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.authorizedColumnIndex, rowIndex, object.isActive(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColumnIndex, rowIndex, object.getWeight(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColumnIndex, rowIndex, object.getScore(), false);
            String realmGet$code = object.getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, realmGet$code, false);
            }
            String realmGet$body = object.getBody();
            if (realmGet$body != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, realmGet$body, false);
            }
            java.util.Date realmGet$updatedAt = object.getUpdatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
            }
            String realmGet$region = object.getRegion();
            if (realmGet$region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, realmGet$region, false);
            }
            String realmGet$description = object.getDescription();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$locale = object.getLocale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, realmGet$locale, false);
            }
            String realmGet$alias = object.getAlias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$alias, false);
            }
            String realmGet$note = object.getNote();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, realmGet$note, false);
            }
            String realmGet$type = object.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, realmGet$type, false);
            }
            String realmGet$status = object.getStatus();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, realmGet$status, false);
            }
            String realmGet$host = object.getHost();
            if (realmGet$host != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, realmGet$host, false);
            }
            String realmGet$model = object.getModel();
            if (realmGet$model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, realmGet$model, false);
            }
            String realmGet$kind = object.getKind();
            if (realmGet$kind != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, realmGet$kind, false);
            }
            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, realmGet$label, false);
            }
            String realmGet$tag = object.getTag();
            if (realmGet$tag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, realmGet$tag, false);
            }
            String realmGet$phone = object.getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, realmGet$phone, false);
            }
            String realmGet$target = object.getTarget();
            if (realmGet$target != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, realmGet$target, false);
            }
            String realmGet$path2 = object.getPath2();
            if (realmGet$path2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, realmGet$path2, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsUpdateColumnIndex, rowIndex, object.isEnabled(), false);
            String realmGet$version = object.getVersion();
            if (realmGet$version != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, realmGet$version, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, realmGet$title, false);
            }
            java.util.Date realmGet$createdAt = object.getCreatedAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
            }
            String realmGet$email = object.getEmail();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, realmGet$email, false);
            }
            String realmGet$header = object.getHeader();
            if (realmGet$header != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, realmGet$header, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canChangeSettingsColumnIndex, rowIndex, object.isDeleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.devStoreColumnIndex, rowIndex, object.isLocked(), false);
            Number realmGet$age = object.getAge();
            if (realmGet$age != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, realmGet$age.longValue(), false);
            }
            String realmGet$nickname = object.getNickname();
            if (realmGet$nickname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, realmGet$nickname, false);
            }
            String realmGet$url = object.getUrl();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, realmGet$url, false);
            }
            String realmGet$comment = object.getComment();
            if (realmGet$comment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, realmGet$comment, false);
            }
            String realmGet$summary = object.getSummary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, realmGet$summary, false);
            }
            String realmGet$category = object.getCategory();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, realmGet$category, false);
            }
            String realmGet$titleText = object.getTitleText();
            if (realmGet$titleText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, realmGet$titleText, false);
            }
            String realmGet$slug = object.getSlug();
            if (realmGet$slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, realmGet$slug, false);
            }
            String realmGet$zone = object.getZone();
            if (realmGet$zone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, realmGet$zone, false);
            }
            String realmGet$localeName = object.getLocaleName();
            if (realmGet$localeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, realmGet$localeName, false);
            }
            String realmGet$source = object.getSource();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, realmGet$source, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.qualityNetLicensedColumnIndex, rowIndex, object.isVisible(), false);
            Boolean realmGet$flag = object.getFlag();
            if (realmGet$flag != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, realmGet$flag, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.eventAlertMinutesColumnIndex, rowIndex, object.getCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.restrictionsCodeColumnIndex, rowIndex, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.regionIdColumnIndex, rowIndex, object.getRank(), false);
            String realmGet$brand = object.getBrand();
            if (realmGet$brand != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, realmGet$brand, false);
            }

            // Link targets share the batch cache, so a target referenced by several stores in the
            // batch is inserted once.
            KeyedEntity group = object.getGroup();
            if (group != null) {
                Long cacheGroup = cache.get(group);
                if (cacheGroup == null) {
                    cacheGroup = x1_2.insert(realm, group, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex, cacheGroup, false);
            }

            Report next = object.getNext();
            if (next != null) {
                Long cacheNext = cache.get(next);
                if (cacheNext == null) {
                    cacheNext = F0_2.insert(realm, next, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex, cacheNext, false);
            }

            Report parent = object.getParent();
            if (parent != null) {
                Long cacheParent = cache.get(parent);
                if (cacheParent == null) {
                    cacheParent = F0_2.insert(realm, parent, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex, cacheParent, false);
            }

            Report linkedItem = object.getLinkedItem();
            if (linkedItem != null) {
                Long cacheLinkedItem = cache.get(linkedItem);
                if (cacheLinkedItem == null) {
                    cacheLinkedItem = F0_2.insert(realm, linkedItem, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex, cacheLinkedItem, false);
            }

            Report previous = object.getPrevious();
            if (previous != null) {
                Long cachePrevious = cache.get(previous);
                if (cachePrevious == null) {
                    cachePrevious = F0_2.insert(realm, previous, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex, cachePrevious, false);
            }

            TimedRecord address = object.getAddress();
            if (address != null) {
                Long cacheAddress = cache.get(address);
                if (cacheAddress == null) {
                    cacheAddress = J1_2.insert(realm, address, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex, cacheAddress, false);
            }

            Account meta = object.getMeta();
            if (meta != null) {
                Long cacheMeta = cache.get(meta);
                if (cacheMeta == null) {
                    cacheMeta = v0_2.insert(realm, meta, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex, cacheMeta, false);
            }

            Account2 details = object.getDetails();
            if (details != null) {
                Long cacheDetails = cache.get(details);
                if (cacheDetails == null) {
                    cacheDetails = h1_2.insert(realm, details, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex, cacheDetails, false);
            }

            Tenant2 settings = object.getSettings();
            if (settings != null) {
                Long cacheSettings = cache.get(settings);
                if (cacheSettings == null) {
                    cacheSettings = L1_2.insert(realm, settings, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex, cacheSettings, false);
            }

            // tempEnabled and chatService again come last, after the links.
            Boolean realmGet$tempEnabled = object.getEnabledFlag();
            if (realmGet$tempEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, realmGet$tempEnabled, false);
            }
            String realmGet$chatService = object.getFooter();
            if (realmGet$chatService != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, realmGet$chatService, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * rejected. Because that row may hold old data, every optional column is written, with
     * nativeSetNull for null values, and every null link is cleared with nativeNullifyLink. Linked
     * objects go through their types' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Store2 object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Live proxies of this realm return their key without any write, so their current
            // values stay as they are.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Store2.class);
        long tableNativePtr = table.getNativePtr();
        StoreColumnInfo columnInfo = (StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
        // -1 means no row has this id and a new one is created; otherwise the found row is
        // overwritten below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.getId());
        }
        // Cached before links, as in insert, so a cycle back to object reuses this row.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authorizedColumnIndex, rowIndex, object.isActive(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColumnIndex, rowIndex, object.getWeight(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColumnIndex, rowIndex, object.getScore(), false);
        String realmGet$code = object.getCode();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, realmGet$code, false);
        } else {
            // Writing null explicitly clears any value an existing row may still hold in number;
            // insert can skip this because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, false);
        }
        String realmGet$body = object.getBody();
        if (realmGet$body != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, realmGet$body, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$updatedAt = object.getUpdatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, false);
        }
        String realmGet$region = object.getRegion();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, false);
        }
        String realmGet$description = object.getDescription();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, false);
        }
        String realmGet$locale = object.getLocale();
        if (realmGet$locale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, realmGet$locale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, false);
        }
        String realmGet$alias = object.getAlias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$alias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, false);
        }
        String realmGet$note = object.getNote();
        if (realmGet$note != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, realmGet$note, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, false);
        }
        String realmGet$type = object.getType();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, false);
        }
        String realmGet$status = object.getStatus();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, false);
        }
        String realmGet$host = object.getHost();
        if (realmGet$host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, realmGet$host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, false);
        }
        String realmGet$model = object.getModel();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, realmGet$model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, false);
        }
        String realmGet$kind = object.getKind();
        if (realmGet$kind != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, realmGet$kind, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, false);
        }
        String realmGet$label = object.getLabel();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, false);
        }
        String realmGet$tag = object.getTag();
        if (realmGet$tag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, realmGet$tag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, false);
        }
        String realmGet$phone = object.getPhone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, false);
        }
        String realmGet$target = object.getTarget();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, realmGet$target, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, false);
        }
        String realmGet$path2 = object.getPath2();
        if (realmGet$path2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, realmGet$path2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsUpdateColumnIndex, rowIndex, object.isEnabled(), false);
        String realmGet$version = object.getVersion();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, realmGet$version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, false);
        }
        java.util.Date realmGet$createdAt = object.getCreatedAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, false);
        }
        String realmGet$email = object.getEmail();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, false);
        }
        String realmGet$header = object.getHeader();
        if (realmGet$header != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, realmGet$header, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canChangeSettingsColumnIndex, rowIndex, object.isDeleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.devStoreColumnIndex, rowIndex, object.isLocked(), false);
        Number realmGet$age = object.getAge();
        if (realmGet$age != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, realmGet$age.longValue(), false);
        } else {
            // A null getAge clears warningCount on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, false);
        }
        String realmGet$nickname = object.getNickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, false);
        }
        String realmGet$url = object.getUrl();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, false);
        }
        String realmGet$comment = object.getComment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, false);
        }
        String realmGet$summary = object.getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, false);
        }
        String realmGet$category = object.getCategory();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, false);
        }
        String realmGet$titleText = object.getTitleText();
        if (realmGet$titleText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, realmGet$titleText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, false);
        }
        String realmGet$slug = object.getSlug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, false);
        }
        String realmGet$zone = object.getZone();
        if (realmGet$zone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, realmGet$zone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, false);
        }
        String realmGet$localeName = object.getLocaleName();
        if (realmGet$localeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, realmGet$localeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, false);
        }
        String realmGet$source = object.getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.qualityNetLicensedColumnIndex, rowIndex, object.isVisible(), false);
        Boolean realmGet$flag = object.getFlag();
        if (realmGet$flag != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, realmGet$flag, false);
        } else {
            // A null getFlag clears scheduleCutoffEvents.
            Table.nativeSetNull(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.eventAlertMinutesColumnIndex, rowIndex, object.getCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.restrictionsCodeColumnIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIdColumnIndex, rowIndex, object.getRank(), false);
        String realmGet$brand = object.getBrand();
        if (realmGet$brand != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, realmGet$brand, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, false);
        }

        // Unlike insert, a null link is nullified, so a reused row does not keep its old target.
        KeyedEntity group = object.getGroup();
        if (group != null) {
            Long cacheGroup = cache.get(group);
            if (cacheGroup == null) {
                // On a cache miss the target goes to x1_2.insertOrUpdate with the shared cache,
                // and the returned key is linked.
                cacheGroup = x1_2.insertOrUpdate(realm, group, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex, cacheGroup, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex);
        }

        // The four Report links go through F0_2.insertOrUpdate on cache misses and are nullified
        // when empty.
        Report next = object.getNext();
        if (next != null) {
            Long cacheNext = cache.get(next);
            if (cacheNext == null) {
                cacheNext = F0_2.insertOrUpdate(realm, next, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex, cacheNext, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex);
        }

        Report parent = object.getParent();
        if (parent != null) {
            Long cacheParent = cache.get(parent);
            if (cacheParent == null) {
                cacheParent = F0_2.insertOrUpdate(realm, parent, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex, cacheParent, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex);
        }

        Report linkedItem = object.getLinkedItem();
        if (linkedItem != null) {
            Long cacheLinkedItem = cache.get(linkedItem);
            if (cacheLinkedItem == null) {
                cacheLinkedItem = F0_2.insertOrUpdate(realm, linkedItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex, cacheLinkedItem, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex);
        }

        Report previous = object.getPrevious();
        if (previous != null) {
            Long cachePrevious = cache.get(previous);
            if (cachePrevious == null) {
                cachePrevious = F0_2.insertOrUpdate(realm, previous, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex, cachePrevious, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex);
        }

        // storeSettings goes through J1_2.insertOrUpdate on a miss, or is nullified.
        TimedRecord address = object.getAddress();
        if (address != null) {
            Long cacheAddress = cache.get(address);
            if (cacheAddress == null) {
                cacheAddress = J1_2.insertOrUpdate(realm, address, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex, cacheAddress, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex);
        }

        // account goes through v0_2.insertOrUpdate on a miss, or is nullified.
        Account meta = object.getMeta();
        if (meta != null) {
            Long cacheMeta = cache.get(meta);
            if (cacheMeta == null) {
                cacheMeta = v0_2.insertOrUpdate(realm, meta, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex, cacheMeta, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex);
        }

        // posInfo goes through h1_2.insertOrUpdate on a miss, or is nullified.
        Account2 details = object.getDetails();
        if (details != null) {
            Long cacheDetails = cache.get(details);
            if (cacheDetails == null) {
                cacheDetails = h1_2.insertOrUpdate(realm, details, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex, cacheDetails, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex);
        }

        // tenant goes through L1_2.insertOrUpdate on a miss, or is nullified.
        Tenant2 settings = object.getSettings();
        if (settings != null) {
            Long cacheSettings = cache.get(settings);
            if (cacheSettings == null) {
                cacheSettings = L1_2.insertOrUpdate(realm, settings, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex, cacheSettings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex);
        }

        // A null tempEnabled is written as null rather than skipped.
        Boolean realmGet$tempEnabled = object.getEnabledFlag();
        if (realmGet$tempEnabled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, realmGet$tempEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, false);
        }
        String realmGet$chatService = object.getFooter();
        if (realmGet$chatService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, realmGet$chatService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, false);
        }
        // The row key returned is the one cached for object, whether the row was new or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, pointer and column info are resolved once; cached
     * or same-realm objects are skipped. Every other object creates or overwrites the row for its
     * id, clearing null values and null links as in insertOrUpdate.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Store2.class);
        long tableNativePtr = table.getNativePtr();
        StoreColumnInfo columnInfo = (StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        Store2 object = null;
        while (objects.hasNext()) {
            object = (Store2) objects.next();
            // Objects already handled in this pass, including link targets written earlier, are
            // skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A proxy of this realm keeps its row; only its key is recorded for later links.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object.getId());
            // No duplicate check here: a matching id means the existing row is overwritten.
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object.getId());
            }
            // Caching precedes link writes for the same cycle reason as in insertOrUpdate.
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.authorizedColumnIndex, rowIndex, object.isActive(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColumnIndex, rowIndex, object.getWeight(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColumnIndex, rowIndex, object.getScore(), false);
            String realmGet$code = object.getCode();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numberColumnIndex, rowIndex, false);
            }
            String realmGet$body = object.getBody();
            if (realmGet$body != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, realmGet$body, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyStrippedColumnIndex, rowIndex, false);
            }
            java.util.Date realmGet$updatedAt = object.getUpdatedAt();
            if (realmGet$updatedAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, realmGet$updatedAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.configDateColumnIndex, rowIndex, false);
            }
            String realmGet$region = object.getRegion();
            if (realmGet$region != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, realmGet$region, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.posSoftwareColumnIndex, rowIndex, false);
            }
            String realmGet$description = object.getDescription();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distCenterNameColumnIndex, rowIndex, false);
            }
            String realmGet$locale = object.getLocale();
            if (realmGet$locale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, realmGet$locale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.marketColumnIndex, rowIndex, false);
            }
            String realmGet$alias = object.getAlias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, realmGet$alias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneColumnIndex, rowIndex, false);
            }
            String realmGet$note = object.getNote();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, realmGet$note, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.daNumberColumnIndex, rowIndex, false);
            }
            String realmGet$type = object.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accessCodeColumnIndex, rowIndex, false);
            }
            String realmGet$status = object.getStatus();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.productConfigTokenColumnIndex, rowIndex, false);
            }
            String realmGet$host = object.getHost();
            if (realmGet$host != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, realmGet$host, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distCenterCodeColumnIndex, rowIndex, false);
            }
            String realmGet$model = object.getModel();
            if (realmGet$model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, realmGet$model, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distCenterConfigTokensColumnIndex, rowIndex, false);
            }
            String realmGet$kind = object.getKind();
            if (realmGet$kind != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, realmGet$kind, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.masterConfigTokenColumnIndex, rowIndex, false);
            }
            String realmGet$label = object.getLabel();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.otherDistCenterCodesColumnIndex, rowIndex, false);
            }
            String realmGet$tag = object.getTag();
            if (realmGet$tag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, realmGet$tag, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.posConfigTokenColumnIndex, rowIndex, false);
            }
            String realmGet$phone = object.getPhone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uomConfigTokenColumnIndex, rowIndex, false);
            }
            String realmGet$target = object.getTarget();
            if (realmGet$target != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, realmGet$target, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uomRegionColumnIndex, rowIndex, false);
            }
            String realmGet$path2 = object.getPath2();
            if (realmGet$path2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, realmGet$path2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uomSystemColumnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsUpdateColumnIndex, rowIndex, object.isEnabled(), false);
            String realmGet$version = object.getVersion();
            if (realmGet$version != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, realmGet$version, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.altDCCodeColumnIndex, rowIndex, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.altSubShopCodeColumnIndex, rowIndex, false);
            }
            java.util.Date realmGet$createdAt = object.getCreatedAt();
            if (realmGet$createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, realmGet$createdAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.needsUpdateOnColumnIndex, rowIndex, false);
            }
            String realmGet$email = object.getEmail();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.needsUpdateReasonColumnIndex, rowIndex, false);
            }
            String realmGet$header = object.getHeader();
            if (realmGet$header != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, realmGet$header, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.includeProductFlagsColumnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canChangeSettingsColumnIndex, rowIndex, object.isDeleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.devStoreColumnIndex, rowIndex, object.isLocked(), false);
            Number realmGet$age = object.getAge();
            if (realmGet$age != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, realmGet$age.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.warningCountColumnIndex, rowIndex, false);
            }
            String realmGet$nickname = object.getNickname();
            if (realmGet$nickname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, realmGet$nickname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumnIndex, rowIndex, false);
            }
            String realmGet$url = object.getUrl();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumnIndex, rowIndex, false);
            }
            String realmGet$comment = object.getComment();
            if (realmGet$comment != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, realmGet$comment, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColumnIndex, rowIndex, false);
            }
            String realmGet$summary = object.getSummary();
            if (realmGet$summary != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, realmGet$summary, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumnIndex, rowIndex, false);
            }
            String realmGet$category = object.getCategory();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, realmGet$category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.address1ColumnIndex, rowIndex, false);
            }
            String realmGet$titleText = object.getTitleText();
            if (realmGet$titleText != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, realmGet$titleText, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.address2ColumnIndex, rowIndex, false);
            }
            String realmGet$slug = object.getSlug();
            if (realmGet$slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, realmGet$slug, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColumnIndex, rowIndex, false);
            }
            String realmGet$zone = object.getZone();
            if (realmGet$zone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, realmGet$zone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stateColumnIndex, rowIndex, false);
            }
            String realmGet$localeName = object.getLocaleName();
            if (realmGet$localeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, realmGet$localeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColumnIndex, rowIndex, false);
            }
            String realmGet$source = object.getSource();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, realmGet$source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColumnIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.qualityNetLicensedColumnIndex, rowIndex, object.isVisible(), false);
            Boolean realmGet$flag = object.getFlag();
            if (realmGet$flag != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, realmGet$flag, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.scheduleCutoffEventsColumnIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.eventAlertMinutesColumnIndex, rowIndex, object.getCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.restrictionsCodeColumnIndex, rowIndex, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.regionIdColumnIndex, rowIndex, object.getRank(), false);
            String realmGet$brand = object.getBrand();
            if (realmGet$brand != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, realmGet$brand, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.regionNameColumnIndex, rowIndex, false);
            }

            // Null links are nullified on each row, as in insertOrUpdate.
            KeyedEntity group = object.getGroup();
            if (group != null) {
                Long cacheGroup = cache.get(group);
                if (cacheGroup == null) {
                    cacheGroup = x1_2.insertOrUpdate(realm, group, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex, cacheGroup, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.settingsColumnIndex, rowIndex);
            }

            Report next = object.getNext();
            if (next != null) {
                Long cacheNext = cache.get(next);
                if (cacheNext == null) {
                    cacheNext = F0_2.insertOrUpdate(realm, next, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex, cacheNext, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.masterConfigColumnIndex, rowIndex);
            }

            Report parent = object.getParent();
            if (parent != null) {
                Long cacheParent = cache.get(parent);
                if (cacheParent == null) {
                    cacheParent = F0_2.insertOrUpdate(realm, parent, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex, cacheParent, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.posConfigColumnIndex, rowIndex);
            }

            Report linkedItem = object.getLinkedItem();
            if (linkedItem != null) {
                Long cacheLinkedItem = cache.get(linkedItem);
                if (cacheLinkedItem == null) {
                    cacheLinkedItem = F0_2.insertOrUpdate(realm, linkedItem, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex, cacheLinkedItem, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.productConfigColumnIndex, rowIndex);
            }

            Report previous = object.getPrevious();
            if (previous != null) {
                Long cachePrevious = cache.get(previous);
                if (cachePrevious == null) {
                    cachePrevious = F0_2.insertOrUpdate(realm, previous, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex, cachePrevious, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.uomConfigColumnIndex, rowIndex);
            }

            TimedRecord address = object.getAddress();
            if (address != null) {
                Long cacheAddress = cache.get(address);
                if (cacheAddress == null) {
                    cacheAddress = J1_2.insertOrUpdate(realm, address, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex, cacheAddress, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeSettingsColumnIndex, rowIndex);
            }

            Account meta = object.getMeta();
            if (meta != null) {
                Long cacheMeta = cache.get(meta);
                if (cacheMeta == null) {
                    cacheMeta = v0_2.insertOrUpdate(realm, meta, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex, cacheMeta, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.accountColumnIndex, rowIndex);
            }

            Account2 details = object.getDetails();
            if (details != null) {
                Long cacheDetails = cache.get(details);
                if (cacheDetails == null) {
                    cacheDetails = h1_2.insertOrUpdate(realm, details, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex, cacheDetails, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.posInfoColumnIndex, rowIndex);
            }

            Tenant2 settings = object.getSettings();
            if (settings != null) {
                Long cacheSettings = cache.get(settings);
                if (cacheSettings == null) {
                    cacheSettings = L1_2.insertOrUpdate(realm, settings, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex, cacheSettings, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tenantColumnIndex, rowIndex);
            }

            // tempEnabled and chatService are written or cleared last for each object.
            Boolean realmGet$tempEnabled = object.getEnabledFlag();
            if (realmGet$tempEnabled != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, realmGet$tempEnabled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tempEnabledColumnIndex, rowIndex, false);
            }
            String realmGet$chatService = object.getFooter();
            if (realmGet$chatService != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, realmGet$chatService, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.chatServiceColumnIndex, rowIndex, false);
            }
        }
    }

    /**
     * Creates a proxy bound to row. The shared object context is filled with the realm, the row
     * and the Store2 column info, with defaults not accepted and nothing excluded; the constructor
     * runs, and the context is cleared.
     */
    static H1_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the realm's schema for Store2, which is what
        // realm$injectObjectContext casts to StoreColumnInfo.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Store2.class), false, Collections.<String>emptyList());
        H1_2 obj = new H1_2();
        // Clearing right after construction keeps the context from binding a later proxy to this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every value and link from newObject and
     * returns realmObject. All columns, id included, go into an OsObjectBuilder, and
     * updateExistingTopLevelObject applies them at the end, so nothing is written until every link
     * target has been resolved. Null links go to the builder as null, and uncached targets are
     * copied or updated with update forced to true.
     */
    static Store2 update(Realm realm, StoreColumnInfo columnInfo, Store2 realmObject, Store2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Store2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is written too. The row was found by this same id in copyOrUpdate, so the stored
        // key value does not change.
        builder.addInteger(columnInfo.idColumnIndex, newObject.getId());
        builder.addBoolean(columnInfo.authorizedColumnIndex, newObject.isActive());
        builder.addDouble(columnInfo.latitudeColumnIndex, newObject.getWeight());
        builder.addDouble(columnInfo.longitudeColumnIndex, newObject.getScore());
        builder.addString(columnInfo.numberColumnIndex, newObject.getCode());
        builder.addString(columnInfo.keyStrippedColumnIndex, newObject.getBody());
        builder.addDate(columnInfo.configDateColumnIndex, newObject.getUpdatedAt());
        builder.addString(columnInfo.posSoftwareColumnIndex, newObject.getRegion());
        builder.addString(columnInfo.distCenterNameColumnIndex, newObject.getDescription());
        builder.addString(columnInfo.marketColumnIndex, newObject.getLocale());
        builder.addString(columnInfo.timeZoneColumnIndex, newObject.getAlias());
        builder.addString(columnInfo.daNumberColumnIndex, newObject.getNote());
        builder.addString(columnInfo.accessCodeColumnIndex, newObject.getType());
        builder.addString(columnInfo.productConfigTokenColumnIndex, newObject.getStatus());
        builder.addString(columnInfo.distCenterCodeColumnIndex, newObject.getHost());
        builder.addString(columnInfo.distCenterConfigTokensColumnIndex, newObject.getModel());
        builder.addString(columnInfo.masterConfigTokenColumnIndex, newObject.getKind());
        builder.addString(columnInfo.otherDistCenterCodesColumnIndex, newObject.getLabel());
        builder.addString(columnInfo.posConfigTokenColumnIndex, newObject.getTag());
        builder.addString(columnInfo.uomConfigTokenColumnIndex, newObject.getPhone());
        builder.addString(columnInfo.uomRegionColumnIndex, newObject.getTarget());
        builder.addString(columnInfo.uomSystemColumnIndex, newObject.getPath2());
        builder.addBoolean(columnInfo.needsUpdateColumnIndex, newObject.isEnabled());
        builder.addString(columnInfo.altDCCodeColumnIndex, newObject.getVersion());
        builder.addString(columnInfo.altSubShopCodeColumnIndex, newObject.getTitle());
        builder.addDate(columnInfo.needsUpdateOnColumnIndex, newObject.getCreatedAt());
        builder.addString(columnInfo.needsUpdateReasonColumnIndex, newObject.getEmail());
        builder.addString(columnInfo.includeProductFlagsColumnIndex, newObject.getHeader());
        builder.addBoolean(columnInfo.canChangeSettingsColumnIndex, newObject.isDeleted());
        builder.addBoolean(columnInfo.devStoreColumnIndex, newObject.isLocked());
        builder.addInteger(columnInfo.warningCountColumnIndex, newObject.getAge());
        builder.addString(columnInfo.firstNameColumnIndex, newObject.getNickname());
        builder.addString(columnInfo.lastNameColumnIndex, newObject.getUrl());
        builder.addString(columnInfo.emailColumnIndex, newObject.getComment());
        builder.addString(columnInfo.phoneColumnIndex, newObject.getSummary());
        builder.addString(columnInfo.address1ColumnIndex, newObject.getCategory());
        builder.addString(columnInfo.address2ColumnIndex, newObject.getTitleText());
        builder.addString(columnInfo.cityColumnIndex, newObject.getSlug());
        builder.addString(columnInfo.stateColumnIndex, newObject.getZone());
        builder.addString(columnInfo.countryColumnIndex, newObject.getLocaleName());
        builder.addString(columnInfo.postalCodeColumnIndex, newObject.getSource());
        builder.addBoolean(columnInfo.qualityNetLicensedColumnIndex, newObject.isVisible());
        builder.addBoolean(columnInfo.scheduleCutoffEventsColumnIndex, newObject.getFlag());
        builder.addInteger(columnInfo.eventAlertMinutesColumnIndex, newObject.getCount());
        builder.addInteger(columnInfo.restrictionsCodeColumnIndex, newObject.getPriority());
        builder.addInteger(columnInfo.regionIdColumnIndex, newObject.getRank());
        builder.addString(columnInfo.regionNameColumnIndex, newObject.getBrand());

        // A null link becomes addNull, which clears any target the existing row had.
        KeyedEntity group = newObject.getGroup();
        if (group == null) {
            builder.addNull(columnInfo.settingsColumnIndex);
        } else {
            // Cached targets, including realmObject itself when a link leads back to newObject,
            // are linked without another copy.
            KeyedEntity cachedgroup = (KeyedEntity) cache.get(group);
            if (cachedgroup != null) {
                builder.addObject(columnInfo.settingsColumnIndex, cachedgroup);
            } else {
                // Nested targets always get update true here, however this update was reached.
                builder.addObject(columnInfo.settingsColumnIndex, x1_2.copyOrUpdate(realm, (x1_2.KeyedEntityColumnInfo) realm.getSchema().getColumnInfo(KeyedEntity.class), group, true, cache, flags));
            }
        }

        // The four Report links repeat this pattern with F0_2.copyOrUpdate for masterConfig,
        // posConfig, productConfig and uomConfig.
        Report next = newObject.getNext();
        if (next == null) {
            builder.addNull(columnInfo.masterConfigColumnIndex);
        } else {
            Report cachenext = (Report) cache.get(next);
            if (cachenext != null) {
                builder.addObject(columnInfo.masterConfigColumnIndex, cachenext);
            } else {
                builder.addObject(columnInfo.masterConfigColumnIndex, F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), next, true, cache, flags));
            }
        }

        Report parent = newObject.getParent();
        if (parent == null) {
            builder.addNull(columnInfo.posConfigColumnIndex);
        } else {
            Report cacheparent = (Report) cache.get(parent);
            if (cacheparent != null) {
                builder.addObject(columnInfo.posConfigColumnIndex, cacheparent);
            } else {
                builder.addObject(columnInfo.posConfigColumnIndex, F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), parent, true, cache, flags));
            }
        }

        Report linkedItem = newObject.getLinkedItem();
        if (linkedItem == null) {
            builder.addNull(columnInfo.productConfigColumnIndex);
        } else {
            Report cachelinkedItem = (Report) cache.get(linkedItem);
            if (cachelinkedItem != null) {
                builder.addObject(columnInfo.productConfigColumnIndex, cachelinkedItem);
            } else {
                builder.addObject(columnInfo.productConfigColumnIndex, F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), linkedItem, true, cache, flags));
            }
        }

        Report previous = newObject.getPrevious();
        if (previous == null) {
            builder.addNull(columnInfo.uomConfigColumnIndex);
        } else {
            Report cacheprevious = (Report) cache.get(previous);
            if (cacheprevious != null) {
                builder.addObject(columnInfo.uomConfigColumnIndex, cacheprevious);
            } else {
                builder.addObject(columnInfo.uomConfigColumnIndex, F0_2.copyOrUpdate(realm, (F0_2.ConfigurationEntityColumnInfo) realm.getSchema().getColumnInfo(Report.class), previous, true, cache, flags));
            }
        }

        // storeSettings uses J1_2.copyOrUpdate on a cache miss.
        TimedRecord address = newObject.getAddress();
        if (address == null) {
            builder.addNull(columnInfo.storeSettingsColumnIndex);
        } else {
            TimedRecord cacheaddress = (TimedRecord) cache.get(address);
            if (cacheaddress != null) {
                builder.addObject(columnInfo.storeSettingsColumnIndex, cacheaddress);
            } else {
                builder.addObject(columnInfo.storeSettingsColumnIndex, J1_2.copyOrUpdate(realm, (J1_2.StoreSettingsColumnInfo) realm.getSchema().getColumnInfo(TimedRecord.class), address, true, cache, flags));
            }
        }

        // account uses v0_2.copyOrUpdate with io.realm.AccountColumnInfo on a cache miss.
        Account meta = newObject.getMeta();
        if (meta == null) {
            builder.addNull(columnInfo.accountColumnIndex);
        } else {
            Account cachemeta = (Account) cache.get(meta);
            if (cachemeta != null) {
                builder.addObject(columnInfo.accountColumnIndex, cachemeta);
            } else {
                builder.addObject(columnInfo.accountColumnIndex, v0_2.copyOrUpdate(realm, (io.realm.AccountColumnInfo) realm.getSchema().getColumnInfo(Account.class), meta, true, cache, flags));
            }
        }

        // posInfo uses h1_2.copyOrUpdate on a cache miss.
        Account2 details = newObject.getDetails();
        if (details == null) {
            builder.addNull(columnInfo.posInfoColumnIndex);
        } else {
            Account2 cachedetails = (Account2) cache.get(details);
            if (cachedetails != null) {
                builder.addObject(columnInfo.posInfoColumnIndex, cachedetails);
            } else {
                builder.addObject(columnInfo.posInfoColumnIndex, h1_2.copyOrUpdate(realm, (h1_2.Account2ColumnInfo) realm.getSchema().getColumnInfo(Account2.class), details, true, cache, flags));
            }
        }

        // tenant, from getSettings, uses L1_2.copyOrUpdate on a cache miss.
        Tenant2 settings = newObject.getSettings();
        if (settings == null) {
            builder.addNull(columnInfo.tenantColumnIndex);
        } else {
            Tenant2 cachesettings = (Tenant2) cache.get(settings);
            if (cachesettings != null) {
                builder.addObject(columnInfo.tenantColumnIndex, cachesettings);
            } else {
                builder.addObject(columnInfo.tenantColumnIndex, L1_2.copyOrUpdate(realm, (L1_2.TenantColumnInfo) realm.getSchema().getColumnInfo(Tenant2.class), settings, true, cache, flags));
            }
        }

        // tempEnabled and chatService are added after the links; both are optional, and
        // newObject's values may be null.
        builder.addBoolean(columnInfo.tempEnabledColumnIndex, newObject.getEnabledFlag());
        builder.addString(columnInfo.chatServiceColumnIndex, newObject.getFooter());

        // Every value collected above is applied to the existing row in this single call.
        builder.updateExistingTopLevelObject();

        // The proxy created in copyOrUpdate is returned rather than a new one; it already points
        // at the updated row.
        return realmObject;
    }
}
