/*
 * Maps the Account model onto a Realm table of 40 columns. The nested column-info class looks up
 * each field's column index by name from the schema. Instance accessors read and write the bound
 * Row through a ProxyState. Static helpers build the expected schema and move plain Account
 * objects into a Realm. A proxy works only after O3() copies realm, row and column info from
 * BaseRealm.objectContext, which newProxyInstance and copyOrUpdate fill with g(...) just before
 * calling the constructor. Insert paths write raw values through a native table pointer and cache
 * row indexes; copy paths go through OsObjectBuilder and cache proxies.
 */
package io.realm;

import app.model.Account;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends Account so it can stand in for one, overriding its accessors to act on the bound row
 * instead of plain fields. Accessor names do not follow column names, so the comments below name
 * the column each one touches.
 */
public class AccountRealmProxy extends Account
    implements RealmObjectProxy, AccountRealmInterface {

    /**
     * Holds one column index per Account column, each found by name in the schema. One instance is
     * shared by a proxy's accessors, and the static helpers fetch theirs by casting
     * realm.O0().g(Account.class) or receive it as a parameter.
     */
    static final class AccountColumnInfo extends ColumnInfo {
        /**
         * Integer column read by getId; the insert and copy paths use it as the primary-key
         * column. No instance setter here writes it.
         */
        long idIndex;
        /**
         * Long-valued integer column written by storeTimestamp and read by getTimestamp.
         */
        long autoSignOutIdlePeriodIndex;
        /**
         * Boolean column written by storePublic and read by isPublic.
         */
        long autoSignOutWhenIdleIndex;
        /**
         * Boolean column written by storeArchived and read by isArchived.
         */
        long displayBarcodeContinuousModeIndex;
        /**
         * Boolean column written by storeEmpty and read by isEmpty.
         */
        long ignoreWISRForSubwayPOSIndex;
        /**
         * Boolean column written by storeLocked and read by isLocked.
         */
        long includeDiagnosticColumnsForOrderCSVIndex;
        /**
         * Integer column written by storeCount and read by getCount.
         */
        long invoiceRemoveDaysIndex;
        /**
         * Nullable string column written by realmSet$key and read by realmGet$key.
         */
        long keyIndex;
        /**
         * Nullable date column written by storeExpiresAt and read by getCreatedAt.
         */
        long lastModifiedDateIndex;
        /**
         * Boolean column written by storeSelected and read by isSelected.
         */
        long resetPricingOnUpdateIndex;
        /**
         * Boolean column written by storeSynced and read by isSynced.
         */
        long showInventoryAlternateWarningsIndex;
        /**
         * Boolean column written by storeSuspended and read by isRemoved.
         */
        long showInventoryLocationWarningsIndex;
        /**
         * Boolean column written by storeMuted and read by isFavorite.
         */
        long useMultiplicationIndex;
        /**
         * Boolean column written by storePinned and read by isNew.
         */
        long modifiedIndex;
        /**
         * Nullable string column read by getEmail; no instance setter in this class writes it, so
         * only the insert and copy paths fill it.
         */
        long orderConfirmationEmailRecipientsIndex;
        /**
         * Boolean column read by isVisible; no instance setter in this class writes it.
         */
        long notifyOnOrderConfirmationIndex;
        /**
         * Boolean column written by storeTrial and read by isOpen.
         */
        long emailInvoiceIndex;
        /**
         * Boolean column written by storeOptedOut and read by isActive.
         */
        long emailOrderIndex;
        /**
         * Boolean column written by storeOffline and read by isDirty.
         */
        long emailOrderConfirmationIndex;
        /**
         * Nullable string column written by storeCode and read by getCode.
         */
        long confirmationEmailsIndex;
        /**
         * Boolean column written by storeHidden and read by isHidden.
         */
        long showHiddenProductLocationsIndex;
        /**
         * Nullable integer column written by storeLevel and read by getWeight, which returns null
         * when the column is null.
         */
        long expiredProductWarningDaysIndex;
        /**
         * Boolean column written by storeEnabled and read by isEnabled.
         */
        long setDefaultScannedQuantityIndex;
        /**
         * Nullable string column written by storeToken and read by getOwner.
         */
        long inventoryReminderRepeatIndex;
        /**
         * Nullable integer column read by getIndex; no instance setter here writes it.
         */
        long inventoryReminderIntervalIndex;
        /**
         * Boolean column written by storeBlocked and read by isReady.
         */
        long notifyNullQuantityOnExportIndex;
        /**
         * Nullable double column written by storeNotify and read by getScore.
         */
        long otherMeasureStepQuantityIndex;
        /**
         * Boolean column written by storeNotified and read by isChecked.
         */
        long receiveWithdrawalWithSMSIndex;
        /**
         * Nullable string column written by storeNickname and read by getAlias.
         */
        long withdrawalPhoneNumberIndex;
        /**
         * The only nullable boolean column; written by storeAdmin and read by getFlag.
         */
        long displayAlternateProductNameIndex;
        /**
         * Nullable string column read by getDescription; no instance setter here writes it.
         */
        long quickBooksExportRepeatIndex;
        /**
         * Nullable integer column read by getSize; no instance setter here writes it.
         */
        long quickBooksExportRepeatDayOfWeekIndex;
        /**
         * Nullable integer column read by getRank; no instance setter here writes it.
         */
        long quickBooksExportRepeatDayOfMonthIndex;
        /**
         * Nullable string column read by getTitle; no instance setter here writes it.
         */
        long quickBooksExportStoreListIndex;
        /**
         * Nullable string column read by getNote; no instance setter here writes it.
         */
        long quickBooksExportInventoryTypesIndex;
        /**
         * Nullable string column read by getLabel; no instance setter here writes it.
         */
        long quickBooksExportEmailListIndex;
        /**
         * Nullable string column written by storeUrl and read by getUrl.
         */
        long locallyModifiedGroupsIndex;
        /**
         * Nullable string column read by getHost; no instance setter here writes it.
         */
        long serverModifiedGroupsIndex;
        /**
         * Integer column written by storeRank and read by getPriority.
         */
        long newItemDaysIndex;
        /**
         * Integer column written by storeModified and read by getLevel.
         */
        long modifiedItemDaysIndex;

        /**
         * The 40 passed to the super constructor equals the number of a(...) lookups below, one
         * per field. Each lookup gets the column name twice plus the Account object schema, and
         * its returned long becomes that field's index.
         */
        AccountColumnInfo(OsSchemaInfo schemaInfo) {
            super(40);
            // Every lookup reads from this single object schema, which schemaInfo.b returns for
            // the "Account" class name. That class must therefore be present in the schema handed
            // in.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Account");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.autoSignOutIdlePeriodIndex = this.a("autoSignOutIdlePeriod", "autoSignOutIdlePeriod", objectSchemaInfo);
            this.autoSignOutWhenIdleIndex = this.a("autoSignOutWhenIdle", "autoSignOutWhenIdle", objectSchemaInfo);
            this.displayBarcodeContinuousModeIndex = this.a("displayBarcodeContinuousMode", "displayBarcodeContinuousMode", objectSchemaInfo);
            this.ignoreWISRForSubwayPOSIndex = this.a("ignoreWISRForSubwayPOS", "ignoreWISRForSubwayPOS", objectSchemaInfo);
            this.includeDiagnosticColumnsForOrderCSVIndex = this.a("includeDiagnosticColumnsForOrderCSV", "includeDiagnosticColumnsForOrderCSV", objectSchemaInfo);
            this.invoiceRemoveDaysIndex = this.a("invoiceRemoveDays", "invoiceRemoveDays", objectSchemaInfo);
            this.keyIndex = this.a("key", "key", objectSchemaInfo);
            this.lastModifiedDateIndex = this.a("lastModifiedDate", "lastModifiedDate", objectSchemaInfo);
            this.resetPricingOnUpdateIndex = this.a("resetPricingOnUpdate", "resetPricingOnUpdate", objectSchemaInfo);
            this.showInventoryAlternateWarningsIndex = this.a("showInventoryAlternateWarnings", "showInventoryAlternateWarnings", objectSchemaInfo);
            this.showInventoryLocationWarningsIndex = this.a("showInventoryLocationWarnings", "showInventoryLocationWarnings", objectSchemaInfo);
            this.useMultiplicationIndex = this.a("useMultiplication", "useMultiplication", objectSchemaInfo);
            this.modifiedIndex = this.a("modified", "modified", objectSchemaInfo);
            this.orderConfirmationEmailRecipientsIndex = this.a("orderConfirmationEmailRecipients", "orderConfirmationEmailRecipients", objectSchemaInfo);
            this.notifyOnOrderConfirmationIndex = this.a("notifyOnOrderConfirmation", "notifyOnOrderConfirmation", objectSchemaInfo);
            this.emailInvoiceIndex = this.a("emailInvoice", "emailInvoice", objectSchemaInfo);
            this.emailOrderIndex = this.a("emailOrder", "emailOrder", objectSchemaInfo);
            this.emailOrderConfirmationIndex = this.a("emailOrderConfirmation", "emailOrderConfirmation", objectSchemaInfo);
            this.confirmationEmailsIndex = this.a("confirmationEmails", "confirmationEmails", objectSchemaInfo);
            this.showHiddenProductLocationsIndex = this.a("showHiddenProductLocations", "showHiddenProductLocations", objectSchemaInfo);
            this.expiredProductWarningDaysIndex = this.a("expiredProductWarningDays", "expiredProductWarningDays", objectSchemaInfo);
            this.setDefaultScannedQuantityIndex = this.a("setDefaultScannedQuantity", "setDefaultScannedQuantity", objectSchemaInfo);
            this.inventoryReminderRepeatIndex = this.a("inventoryReminderRepeat", "inventoryReminderRepeat", objectSchemaInfo);
            this.inventoryReminderIntervalIndex = this.a("inventoryReminderInterval", "inventoryReminderInterval", objectSchemaInfo);
            this.notifyNullQuantityOnExportIndex = this.a("notifyNullQuantityOnExport", "notifyNullQuantityOnExport", objectSchemaInfo);
            this.otherMeasureStepQuantityIndex = this.a("otherMeasureStepQuantity", "otherMeasureStepQuantity", objectSchemaInfo);
            this.receiveWithdrawalWithSMSIndex = this.a("receiveWithdrawalWithSMS", "receiveWithdrawalWithSMS", objectSchemaInfo);
            this.withdrawalPhoneNumberIndex = this.a("withdrawalPhoneNumber", "withdrawalPhoneNumber", objectSchemaInfo);
            this.displayAlternateProductNameIndex = this.a("displayAlternateProductName", "displayAlternateProductName", objectSchemaInfo);
            this.quickBooksExportRepeatIndex = this.a("quickBooksExportRepeat", "quickBooksExportRepeat", objectSchemaInfo);
            this.quickBooksExportRepeatDayOfWeekIndex = this.a("quickBooksExportRepeatDayOfWeek", "quickBooksExportRepeatDayOfWeek", objectSchemaInfo);
            this.quickBooksExportRepeatDayOfMonthIndex = this.a("quickBooksExportRepeatDayOfMonth", "quickBooksExportRepeatDayOfMonth", objectSchemaInfo);
            this.quickBooksExportStoreListIndex = this.a("quickBooksExportStoreList", "quickBooksExportStoreList", objectSchemaInfo);
            this.quickBooksExportInventoryTypesIndex = this.a("quickBooksExportInventoryTypes", "quickBooksExportInventoryTypes", objectSchemaInfo);
            this.quickBooksExportEmailListIndex = this.a("quickBooksExportEmailList", "quickBooksExportEmailList", objectSchemaInfo);
            this.locallyModifiedGroupsIndex = this.a("locallyModifiedGroups", "locallyModifiedGroups", objectSchemaInfo);
            this.serverModifiedGroupsIndex = this.a("serverModifiedGroups", "serverModifiedGroups", objectSchemaInfo);
            this.newItemDaysIndex = this.a("newItemDays", "newItemDays", objectSchemaInfo);
            this.modifiedItemDaysIndex = this.a("modifiedItemDays", "modifiedItemDays", objectSchemaInfo);
        }

        /**
         * Copies all 40 indexes from source to dest. Both arguments must be AccountColumnInfo
         * instances, or the casts throw ClassCastException. A field added to the class needs a
         * line here too, or dest keeps its own index for that column.
         */
        @Override
        protected final void b(ColumnInfo source, ColumnInfo dest) {
            AccountColumnInfo src = (AccountColumnInfo)source;
            AccountColumnInfo dst = (AccountColumnInfo)dest;
            dst.idIndex = src.idIndex;
            dst.autoSignOutIdlePeriodIndex = src.autoSignOutIdlePeriodIndex;
            dst.autoSignOutWhenIdleIndex = src.autoSignOutWhenIdleIndex;
            dst.displayBarcodeContinuousModeIndex = src.displayBarcodeContinuousModeIndex;
            dst.ignoreWISRForSubwayPOSIndex = src.ignoreWISRForSubwayPOSIndex;
            dst.includeDiagnosticColumnsForOrderCSVIndex = src.includeDiagnosticColumnsForOrderCSVIndex;
            dst.invoiceRemoveDaysIndex = src.invoiceRemoveDaysIndex;
            dst.keyIndex = src.keyIndex;
            dst.lastModifiedDateIndex = src.lastModifiedDateIndex;
            dst.resetPricingOnUpdateIndex = src.resetPricingOnUpdateIndex;
            dst.showInventoryAlternateWarningsIndex = src.showInventoryAlternateWarningsIndex;
            dst.showInventoryLocationWarningsIndex = src.showInventoryLocationWarningsIndex;
            dst.useMultiplicationIndex = src.useMultiplicationIndex;
            dst.modifiedIndex = src.modifiedIndex;
            dst.orderConfirmationEmailRecipientsIndex = src.orderConfirmationEmailRecipientsIndex;
            dst.notifyOnOrderConfirmationIndex = src.notifyOnOrderConfirmationIndex;
            dst.emailInvoiceIndex = src.emailInvoiceIndex;
            dst.emailOrderIndex = src.emailOrderIndex;
            dst.emailOrderConfirmationIndex = src.emailOrderConfirmationIndex;
            dst.confirmationEmailsIndex = src.confirmationEmailsIndex;
            dst.showHiddenProductLocationsIndex = src.showHiddenProductLocationsIndex;
            dst.expiredProductWarningDaysIndex = src.expiredProductWarningDaysIndex;
            dst.setDefaultScannedQuantityIndex = src.setDefaultScannedQuantityIndex;
            dst.inventoryReminderRepeatIndex = src.inventoryReminderRepeatIndex;
            dst.inventoryReminderIntervalIndex = src.inventoryReminderIntervalIndex;
            dst.notifyNullQuantityOnExportIndex = src.notifyNullQuantityOnExportIndex;
            dst.otherMeasureStepQuantityIndex = src.otherMeasureStepQuantityIndex;
            dst.receiveWithdrawalWithSMSIndex = src.receiveWithdrawalWithSMSIndex;
            dst.withdrawalPhoneNumberIndex = src.withdrawalPhoneNumberIndex;
            dst.displayAlternateProductNameIndex = src.displayAlternateProductNameIndex;
            dst.quickBooksExportRepeatIndex = src.quickBooksExportRepeatIndex;
            dst.quickBooksExportRepeatDayOfWeekIndex = src.quickBooksExportRepeatDayOfWeekIndex;
            dst.quickBooksExportRepeatDayOfMonthIndex = src.quickBooksExportRepeatDayOfMonthIndex;
            dst.quickBooksExportStoreListIndex = src.quickBooksExportStoreListIndex;
            dst.quickBooksExportInventoryTypesIndex = src.quickBooksExportInventoryTypesIndex;
            dst.quickBooksExportEmailListIndex = src.quickBooksExportEmailListIndex;
            dst.locallyModifiedGroupsIndex = src.locallyModifiedGroupsIndex;
            dst.serverModifiedGroupsIndex = src.serverModifiedGroupsIndex;
            dst.newItemDaysIndex = src.newItemDaysIndex;
            dst.modifiedItemDaysIndex = src.modifiedItemDaysIndex;
        }
    }

    /**
     * Set once by O3() from the object context; every accessor takes its column indexes from here.
     */
    private AccountColumnInfo columnInfo;
    /**
     * Stays null until O3() runs. O3 relies on that null to bind only once, and every accessor
     * dereferences it without a check.
     */
    private ProxyState proxyState;

    AccountRealmProxy() {
        this.proxyState.n();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void O3() {
        // Makes binding happen once per proxy: a second call keeps the realm and row from the
        // first.
        if (this.proxyState != null)
            return;
        // Reads the context that newProxyInstance and copyOrUpdate fill through g(...) immediately
        // before constructing a proxy, so binding must happen while that context is still loaded.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because both callers load Account column info into the context:
        // realm.O0().g(Account.class) or the AccountColumnInfo passed to copyOrUpdate.
        this.columnInfo = (AccountColumnInfo) context.c();
        // The state is created with this proxy as owner before the four context values below are
        // handed to it.
        this.proxyState = new ProxyState(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // C() is called on the state's realm before every direct Row access in this class, getters
        // and setters alike.
        proxyState.e().C();
        // The column is read as a long and narrowed to int, so values outside the int range wrap;
        // for example 2147483648 comes back as -2147483648.
        return (int) proxyState.f().G(columnInfo.idIndex);
    }

    @Override
    public void storeTimestamp(long value) {
        // On this branch C() is not called; the write goes through the table rather than the Row.
        if (proxyState.h()) {
            // When c() is false the setter returns without writing and without any error, so the
            // caller cannot tell the value was dropped.
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            // The long goes into the integer column unchanged, through N, the same table method
            // the int setters use.
            row.d().N(columnInfo.autoSignOutIdlePeriodIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        // Direct path: g on the Row takes the long as is; getTimestamp reads it back with no
        // narrowing.
        proxyState.f().g(columnInfo.autoSignOutIdlePeriodIndex, value);
    }

    @Override
    public long getTimestamp() {
        proxyState.e().C();
        return (long) proxyState.f().G(columnInfo.autoSignOutIdlePeriodIndex);
    }

    @Override
    public void storePublic(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.autoSignOutWhenIdleIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.autoSignOutWhenIdleIndex, value);
    }

    @Override
    public boolean isPublic() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.autoSignOutWhenIdleIndex);
    }

    @Override
    public void storeArchived(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.displayBarcodeContinuousModeIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.displayBarcodeContinuousModeIndex, value);
    }

    @Override
    public boolean isArchived() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.displayBarcodeContinuousModeIndex);
    }

    @Override
    public void storeEmpty(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.ignoreWISRForSubwayPOSIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.ignoreWISRForSubwayPOSIndex, value);
    }

    @Override
    public boolean isEmpty() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.ignoreWISRForSubwayPOSIndex);
    }

    @Override
    public void storeLocked(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.includeDiagnosticColumnsForOrderCSVIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.includeDiagnosticColumnsForOrderCSVIndex, value);
    }

    @Override
    public boolean isLocked() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.includeDiagnosticColumnsForOrderCSVIndex);
    }

    @Override
    public void storeCount(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().N(columnInfo.invoiceRemoveDaysIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().g(columnInfo.invoiceRemoveDaysIndex, value);
    }

    @Override
    public int getCount() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.invoiceRemoveDaysIndex);
    }

    @Override
    public void storeTrial(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.emailInvoiceIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.emailInvoiceIndex, value);
    }

    @Override
    public void storePinned(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.modifiedIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.modifiedIndex, value);
    }

    @Override
    public void storeMuted(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.useMultiplicationIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.useMultiplicationIndex, value);
    }

    @Override
    public void storeExpiresAt(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            // Null is tested before writing because the non-null writers take the Date object
            // itself; a null column then makes getCreatedAt return null.
            if (value == null) {
                row.d().O(columnInfo.lastModifiedDateIndex, row.W(), true);
                return;
            }
            // The Date is passed whole to K; converting it to a timestamp is left to that method.
            row.d().K(columnInfo.lastModifiedDateIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.lastModifiedDateIndex);
            return;
        }
        // Direct path for a non-null Date: w on the Row takes the Date itself.
        proxyState.f().w(columnInfo.lastModifiedDateIndex, value);
    }

    @Override
    public void storeRank(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().N(columnInfo.newItemDaysIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().g(columnInfo.newItemDaysIndex, value);
    }

    @Override
    public void storeOptedOut(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.emailOrderIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.emailOrderIndex, value);
    }

    @Override
    public void storeLevel(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.expiredProductWarningDaysIndex, row.W(), true);
                return;
            }
            // intValue() runs only after the null test above, so it never unboxes null.
            row.d().N(columnInfo.expiredProductWarningDaysIndex, row.W(), value.intValue(), true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.expiredProductWarningDaysIndex);
            return;
        }
        proxyState.f().g(columnInfo.expiredProductWarningDaysIndex, value.intValue());
    }

    @Override
    public void storeToken(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.inventoryReminderRepeatIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.inventoryReminderRepeatIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.inventoryReminderRepeatIndex);
            return;
        }
        proxyState.f().a(columnInfo.inventoryReminderRepeatIndex, value);
    }

    @Override
    public String getAlias() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.withdrawalPhoneNumberIndex);
    }

    @Override
    public String getEmail() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.orderConfirmationEmailRecipientsIndex);
    }

    @Override
    public void storeSynced(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.showInventoryAlternateWarningsIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.showInventoryAlternateWarningsIndex, value);
    }

    @Override
    public void storeSuspended(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.showInventoryLocationWarningsIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.showInventoryLocationWarningsIndex, value);
    }

    @Override
    public void storeOffline(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.emailOrderConfirmationIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.emailOrderConfirmationIndex, value);
    }

    @Override
    public void storeNickname(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.withdrawalPhoneNumberIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.withdrawalPhoneNumberIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.withdrawalPhoneNumberIndex);
            return;
        }
        proxyState.f().a(columnInfo.withdrawalPhoneNumberIndex, value);
    }

    @Override
    public void storeAdmin(Boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.displayAlternateProductNameIndex, row.W(), true);
                return;
            }
            // Reached only for a non-null value, so unboxing the Boolean for J cannot throw.
            row.d().J(columnInfo.displayAlternateProductNameIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.displayAlternateProductNameIndex);
            return;
        }
        proxyState.f().A(columnInfo.displayAlternateProductNameIndex, value);
    }

    @Override
    public void storeSelected(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.resetPricingOnUpdateIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.resetPricingOnUpdateIndex, value);
    }

    @Override
    public boolean isChecked() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.receiveWithdrawalWithSMSIndex);
    }

    @Override
    public void storeNotified(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.receiveWithdrawalWithSMSIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.receiveWithdrawalWithSMSIndex, value);
    }

    @Override
    public void storeHidden(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.showHiddenProductLocationsIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.showHiddenProductLocationsIndex, value);
    }

    @Override
    public void storeEnabled(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.setDefaultScannedQuantityIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.setDefaultScannedQuantityIndex, value);
    }

    @Override
    public void storeCode(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.confirmationEmailsIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.confirmationEmailsIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.confirmationEmailsIndex);
            return;
        }
        proxyState.f().a(columnInfo.confirmationEmailsIndex, value);
    }

    @Override
    public void storeBlocked(boolean value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().J(columnInfo.notifyNullQuantityOnExportIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().A(columnInfo.notifyNullQuantityOnExportIndex, value);
    }

    @Override
    public void storeNotify(Double value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.otherMeasureStepQuantityIndex, row.W(), true);
                return;
            }
            row.d().L(columnInfo.otherMeasureStepQuantityIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.otherMeasureStepQuantityIndex);
            return;
        }
        proxyState.f().U(columnInfo.otherMeasureStepQuantityIndex, value);
    }

    @Override
    public void storeUrl(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.locallyModifiedGroupsIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.locallyModifiedGroupsIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.locallyModifiedGroupsIndex);
            return;
        }
        proxyState.f().a(columnInfo.locallyModifiedGroupsIndex, value);
    }

    @Override
    public void storeModified(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            row.d().N(columnInfo.modifiedItemDaysIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        proxyState.f().g(columnInfo.modifiedItemDaysIndex, value);
    }

    @Override
    public Date getCreatedAt() {
        proxyState.e().C();
        // Testing h() first means a cleared column yields null and never reaches I(...).
        if (proxyState.f().h(columnInfo.lastModifiedDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.f().I(columnInfo.lastModifiedDateIndex);
    }

    @Override
    public Integer getWeight() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.expiredProductWarningDaysIndex)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.expiredProductWarningDaysIndex);
    }

    @Override
    public String getOwner() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.inventoryReminderRepeatIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        // Reads modifiedItemDays with no null test, narrowing to int; storeModified writes this
        // column.
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.modifiedItemDaysIndex);
    }

    @Override
    public Integer getSize() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.quickBooksExportRepeatDayOfWeekIndex)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.quickBooksExportRepeatDayOfWeekIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPriority() {
        // Reads newItemDays, the column storeRank writes, narrowing it to int.
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.newItemDaysIndex);
    }

    @Override
    public Integer getRank() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.quickBooksExportRepeatDayOfMonthIndex)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.quickBooksExportRepeatDayOfMonthIndex);
    }

    @Override
    public String getLabel() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.quickBooksExportEmailListIndex);
    }

    @Override
    public Integer getIndex() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.inventoryReminderIntervalIndex)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.inventoryReminderIntervalIndex);
    }

    @Override
    public String getUrl() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.locallyModifiedGroupsIndex);
    }

    @Override
    public Double getScore() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.otherMeasureStepQuantityIndex)) {
            return null;
        }
        return proxyState.f().q(columnInfo.otherMeasureStepQuantityIndex);
    }

    @Override
    public String getCode() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.confirmationEmailsIndex);
    }

    @Override
    public String getTitle() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.quickBooksExportStoreListIndex);
    }

    @Override
    public String getHost() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.serverModifiedGroupsIndex);
    }

    @Override
    public String getNote() {
        proxyState.e().C();
        return (String) proxyState.f().R(columnInfo.quickBooksExportInventoryTypesIndex);
    }

    @Override
    public String getDescription() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.quickBooksExportRepeatIndex);
    }

    @Override
    public Boolean getFlag() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.displayAlternateProductNameIndex)) {
            return null;
        }
        return (boolean) proxyState.f().F(columnInfo.displayAlternateProductNameIndex);
    }

    @Override
    public boolean isSelected() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.resetPricingOnUpdateIndex);
    }

    @Override
    public boolean isSynced() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.showInventoryAlternateWarningsIndex);
    }

    @Override
    public boolean isRemoved() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.showInventoryLocationWarningsIndex);
    }

    @Override
    public boolean isFavorite() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.useMultiplicationIndex);
    }

    @Override
    public boolean isNew() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.modifiedIndex);
    }

    @Override
    public boolean isVisible() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.notifyOnOrderConfirmationIndex);
    }

    @Override
    public boolean isOpen() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.emailInvoiceIndex);
    }

    @Override
    public boolean isActive() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.emailOrderIndex);
    }

    @Override
    public boolean isDirty() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.emailOrderConfirmationIndex);
    }

    @Override
    public boolean isHidden() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.showHiddenProductLocationsIndex);
    }

    @Override
    public boolean isEnabled() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.setDefaultScannedQuantityIndex);
    }

    @Override
    public boolean isReady() {
        proxyState.e().C();
        return (boolean) proxyState.f().F(columnInfo.notifyNullQuantityOnExportIndex);
    }

    @Override
    public ProxyState e2() {
        return proxyState;
    }

    @Override
    public void realmSet$key(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }

            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.keyIndex, row.W(), true);
                return;
            }
            row.d().P(columnInfo.keyIndex, row.W(), value, true);
            return;
        }

        proxyState.e().C();
        if (value == null) {
            proxyState.f().o(columnInfo.keyIndex);
            return;
        }
        proxyState.f().a(columnInfo.keyIndex, value);
    }

    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyIndex);
    }

    /**
     * First argument of the builder constructor and of every property call in
     * createExpectedObjectSchemaInfo; nothing else here reads it.
     */
    private static final String NO_ALIAS = "";

    /**
     * Built once during class initialization; every caller of getExpectedObjectSchemaInfo shares
     * this one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 40 properties for "Account", one per column-info field and in the same order.
        // The 40 passed here matches that count.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Account", false, 40, 0);
        // id is the only property whose first flag after the type is true, and it is the column
        // the insert paths look rows up by. The last flag is true here and for each integer or
        // boolean column whose getter skips the h() null test.
        builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.b(NO_ALIAS, "autoSignOutIdlePeriod", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "autoSignOutWhenIdle", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "displayBarcodeContinuousMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "ignoreWISRForSubwayPOS", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "includeDiagnosticColumnsForOrderCSV", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "invoiceRemoveDays", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "key", RealmFieldType.STRING, false, false, false);
        // The last flag is false for every STRING, DATE and DOUBLE column, and for the integer and
        // boolean columns whose getters return null after h(); lastModifiedDate is one of these.
        builder.b(NO_ALIAS, "lastModifiedDate", RealmFieldType.DATE, false, false, false);
        builder.b(NO_ALIAS, "resetPricingOnUpdate", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "showInventoryAlternateWarnings", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "showInventoryLocationWarnings", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "useMultiplication", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "modified", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "orderConfirmationEmailRecipients", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "notifyOnOrderConfirmation", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "emailInvoice", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "emailOrder", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "emailOrderConfirmation", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "confirmationEmails", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "showHiddenProductLocations", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "expiredProductWarningDays", RealmFieldType.INTEGER, false, false, false);
        builder.b(NO_ALIAS, "setDefaultScannedQuantity", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "inventoryReminderRepeat", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "inventoryReminderInterval", RealmFieldType.INTEGER, false, false, false);
        builder.b(NO_ALIAS, "notifyNullQuantityOnExport", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "otherMeasureStepQuantity", RealmFieldType.DOUBLE, false, false, false);
        builder.b(NO_ALIAS, "receiveWithdrawalWithSMS", RealmFieldType.BOOLEAN, false, false, true);
        builder.b(NO_ALIAS, "withdrawalPhoneNumber", RealmFieldType.STRING, false, false, false);
        // The only BOOLEAN declared with the last flag false, matching getFlag's nullable Boolean
        // return.
        builder.b(NO_ALIAS, "displayAlternateProductName", RealmFieldType.BOOLEAN, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportRepeat", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportRepeatDayOfWeek", RealmFieldType.INTEGER, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportRepeatDayOfMonth", RealmFieldType.INTEGER, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportStoreList", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportInventoryTypes", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "quickBooksExportEmailList", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "locallyModifiedGroups", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "serverModifiedGroups", RealmFieldType.STRING, false, false, false);
        builder.b(NO_ALIAS, "newItemDays", RealmFieldType.INTEGER, false, false, true);
        builder.b(NO_ALIAS, "modifiedItemDays", RealmFieldType.INTEGER, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class initialization, not a new one per call.
        return expectedObjectSchemaInfo;
    }

    public static AccountColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Returns a fresh AccountColumnInfo whose indexes come from the given schema; that schema
        // must contain an "Account" entry.
        return new AccountColumnInfo(schemaInfo);
    }

    /**
     * Writes one Account into realm through the native table pointer and returns a row index.
     * Required columns are set unconditionally. Nullable columns are set only when non-null, so a
     * null field leaves its column untouched. Every native setter gets false as its last argument.
     */
    public static long insert(Realm realm, Account object, Map cache) {
        // Frozen proxies fail this test and are written like plain objects, even when they come
        // from a realm with this same path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // The e() null test skips proxies with no realm; equal paths, not the same realm
            // instance, mean the object already lives here, so its row's W() value is returned and
            // nothing is written.
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Account.class);
        long tableNativePtr = table.getNativePtr();
        // The cast assumes the realm holds Account column info of this class's type.
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.O0().g(Account.class);
        long pkColumnIndex = columnInfo.idIndex;
        // Boxed copy of the id, used only for Table.R below; getId is called again for the lookup
        // and the row creation.
        Integer primaryKeyValue = object.getId();
        // nativeFindFirstInt gives -1 when no row holds this id. For example, id 7 in a table
        // without it gives -1, and a new row keyed 7 is created; a hit gives that row's index.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        } else {
            // When a row with this id already exists, the boxed key is passed to Table.R. Nothing
            // here reuses that row the way insertOrUpdate does.
            Table.R(primaryKeyValue);
        }
        // The source object is mapped to its row index before any field is written, so insertList
        // skips the object if the iterator returns it again.
        cache.put(object, rowIndex);
        // Required integer columns are written from int or long getters, widened to long with no
        // loss.
        Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodIndex, rowIndex, object.getTimestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleIndex, rowIndex, object.isPublic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.displayBarcodeContinuousModeIndex, rowIndex, object.isArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ignoreWISRForSubwayPOSIndex, rowIndex, object.isEmpty(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.includeDiagnosticColumnsForOrderCSVIndex, rowIndex, object.isLocked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invoiceRemoveDaysIndex, rowIndex, object.getCount(), false);

        // From here on, each nullable column is written only when its value is non-null.
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }

        Date createdAt = object.getCreatedAt();
        if (createdAt != null) {
            // The Date is stored as getTime(), milliseconds since the epoch; for example new
            // Date(0) stores 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, createdAt.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.resetPricingOnUpdateIndex, rowIndex, object.isSelected(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryAlternateWarningsIndex, rowIndex, object.isSynced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryLocationWarningsIndex, rowIndex, object.isRemoved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useMultiplicationIndex, rowIndex, object.isFavorite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, object.isNew(), false);

        String oorEmailRecipients = object.getEmail();
        if (oorEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, oorEmailRecipients, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailInvoiceIndex, rowIndex, object.isOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderIndex, rowIndex, object.isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderConfirmationIndex, rowIndex, object.isDirty(), false);

        String confirmationEmails = object.getCode();
        if (confirmationEmails != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, confirmationEmails, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showHiddenProductLocationsIndex, rowIndex, object.isHidden(), false);

        Number expiredProductWarningDays = object.getWeight();
        if (expiredProductWarningDays != null) {
            // Boxed integers are read as Number and written through longValue(), so Integer 30 is
            // stored as 30L.
            Table.nativeSetLong(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, expiredProductWarningDays.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.setDefaultScannedQuantityIndex, rowIndex, object.isEnabled(), false);

        String inventoryReminderRepeat = object.getOwner();
        if (inventoryReminderRepeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, inventoryReminderRepeat, false);
        }

        Number inventoryReminderInterval = object.getIndex();
        if (inventoryReminderInterval != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, inventoryReminderInterval.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNullQuantityOnExportIndex, rowIndex, object.isReady(), false);

        Double otherMeasureStepQuantity = object.getScore();
        if (otherMeasureStepQuantity != null) {
            // The Double is unboxed for nativeSetDouble; the null test above keeps that unboxing
            // from throwing.
            Table.nativeSetDouble(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, otherMeasureStepQuantity, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWithdrawalWithSMSIndex, rowIndex, object.isChecked(), false);

        String withdrawalPhoneNumber = object.getAlias();
        if (withdrawalPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, withdrawalPhoneNumber, false);
        }

        Boolean displayAlternateProductName = object.getFlag();
        if (displayAlternateProductName != null) {
            // The Boolean is unboxed here only after the null test, the same guard as for the
            // Double above.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, displayAlternateProductName, false);
        }

        String quickBooksExportRepeat = object.getDescription();
        if (quickBooksExportRepeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, quickBooksExportRepeat, false);
        }

        Number quickBooksExportRepeatDayOfWeek = object.getSize();
        if (quickBooksExportRepeatDayOfWeek != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, quickBooksExportRepeatDayOfWeek.longValue(), false);
        }

        Number quickBooksExportRepeatDayOfMonth = object.getRank();
        if (quickBooksExportRepeatDayOfMonth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, quickBooksExportRepeatDayOfMonth.longValue(), false);
        }

        String quickBooksExportStoreList = object.getTitle();
        if (quickBooksExportStoreList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, quickBooksExportStoreList, false);
        }

        String quickBooksExportInventoryTypes = object.getNote();
        if (quickBooksExportInventoryTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, quickBooksExportInventoryTypes, false);
        }

        String quickBooksExportEmailList = object.getLabel();
        if (quickBooksExportEmailList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, quickBooksExportEmailList, false);
        }

        String locallyModifiedGroups = object.getUrl();
        if (locallyModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, locallyModifiedGroups, false);
        }

        String serverModifiedGroups = object.getHost();
        if (serverModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, serverModifiedGroups, false);
        }
        // The two required integer columns are written last, in the order they sit at the end of
        // the schema.
        Table.nativeSetLong(tableNativePtr, columnInfo.newItemDaysIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifiedItemDaysIndex, rowIndex, object.getLevel(), false);
        return rowIndex;
    }

    /**
     * Runs insert's steps on each Account the iterator returns, sharing one table pointer and one
     * column info across the batch. Nothing is returned; row indexes reach the caller only through
     * cache.
     */
    public static void insertList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.O0().g(Account.class);
        long pkColumnIndex = columnInfo.idIndex;
        // A single variable is reused for each element, and each element is cast to Account, so a
        // non-Account element throws ClassCastException.
        Account object = null;
        while (objects.hasNext()) {
            object = (Account) objects.next();
            // An object already in cache was written earlier in this batch or by the caller.
            // Skipping it keeps each source object mapped to a single row.
            if (cache.containsKey(object)) {
                continue;
            }
            // A same-path live proxy is recorded in cache with its row's W() value and skipped,
            // where insert would return that value instead.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.getId();
            // Same lookup as insert: -1 means no row has this id yet, so one is created with the
            // id as key.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            } else {
                // An id that already has a row goes to Table.R, as in insert.
                Table.R(primaryKeyValue);
            }
            // Cached before the fields are written, like insert, so a repeat of this object later
            // in the iterator is skipped.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodIndex, rowIndex, object.getTimestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleIndex, rowIndex, object.isPublic(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.displayBarcodeContinuousModeIndex, rowIndex, object.isArchived(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ignoreWISRForSubwayPOSIndex, rowIndex, object.isEmpty(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.includeDiagnosticColumnsForOrderCSVIndex, rowIndex, object.isLocked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.invoiceRemoveDaysIndex, rowIndex, object.getCount(), false);
            // From here the nullable columns again follow insert: null values are skipped, not
            // written as null.
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }
            Date createdAt = object.getCreatedAt();
            if (createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, createdAt.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.resetPricingOnUpdateIndex, rowIndex, object.isSelected(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryAlternateWarningsIndex, rowIndex, object.isSynced(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryLocationWarningsIndex, rowIndex, object.isRemoved(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useMultiplicationIndex, rowIndex, object.isFavorite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, object.isNew(), false);
            String oorEmailRecipients = object.getEmail();
            if (oorEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, oorEmailRecipients, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.isVisible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailInvoiceIndex, rowIndex, object.isOpen(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderIndex, rowIndex, object.isActive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderConfirmationIndex, rowIndex, object.isDirty(), false);
            String confirmationEmails = object.getCode();
            if (confirmationEmails != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, confirmationEmails, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showHiddenProductLocationsIndex, rowIndex, object.isHidden(), false);
            Number expiredProductWarningDays = object.getWeight();
            if (expiredProductWarningDays != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, expiredProductWarningDays.longValue(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.setDefaultScannedQuantityIndex, rowIndex, object.isEnabled(), false);
            String inventoryReminderRepeat = object.getOwner();
            if (inventoryReminderRepeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, inventoryReminderRepeat, false);
            }
            Number inventoryReminderInterval = object.getIndex();
            if (inventoryReminderInterval != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, inventoryReminderInterval.longValue(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNullQuantityOnExportIndex, rowIndex, object.isReady(), false);
            Double otherMeasureStepQuantity = object.getScore();
            if (otherMeasureStepQuantity != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, otherMeasureStepQuantity, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWithdrawalWithSMSIndex, rowIndex, object.isChecked(), false);
            String withdrawalPhoneNumber = object.getAlias();
            if (withdrawalPhoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, withdrawalPhoneNumber, false);
            }
            Boolean displayAlternateProductName = object.getFlag();
            if (displayAlternateProductName != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, displayAlternateProductName, false);
            }
            String quickBooksExportRepeat = object.getDescription();
            if (quickBooksExportRepeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, quickBooksExportRepeat, false);
            }
            Number quickBooksExportRepeatDayOfWeek = object.getSize();
            if (quickBooksExportRepeatDayOfWeek != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, quickBooksExportRepeatDayOfWeek.longValue(), false);
            }
            Number quickBooksExportRepeatDayOfMonth = object.getRank();
            if (quickBooksExportRepeatDayOfMonth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, quickBooksExportRepeatDayOfMonth.longValue(), false);
            }
            String quickBooksExportStoreList = object.getTitle();
            if (quickBooksExportStoreList != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, quickBooksExportStoreList, false);
            }
            String quickBooksExportInventoryTypes = object.getNote();
            if (quickBooksExportInventoryTypes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, quickBooksExportInventoryTypes, false);
            }
            String quickBooksExportEmailList = object.getLabel();
            if (quickBooksExportEmailList != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, quickBooksExportEmailList, false);
            }
            String locallyModifiedGroups = object.getUrl();
            if (locallyModifiedGroups != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, locallyModifiedGroups, false);
            }
            String serverModifiedGroups = object.getHost();
            if (serverModifiedGroups != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, serverModifiedGroups, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.newItemDaysIndex, rowIndex, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.modifiedItemDaysIndex, rowIndex, object.getLevel(), false);
        }
    }

    /**
     * Same flow as insert, with two differences. A found row is reused and overwritten. Every
     * nullable column is written, using nativeSetNull when the value is null. For example, saving
     * an object with id 3 and getEmail() null over a row 3 that held an address leaves that column
     * null.
     */
    public static long insertOrUpdate(Realm realm, Account object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // A live proxy from a realm with the same path is returned as its row's W() value,
            // with nothing written.
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.O0().g(Account.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        // -1 creates a new row keyed by the id. Any other result is kept as the target row and
        // overwritten column by column below; no Table.R call is made.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
        }
        // Cached before writing, keyed by the source object, as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodIndex, rowIndex, object.getTimestamp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleIndex, rowIndex, object.isPublic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.displayBarcodeContinuousModeIndex, rowIndex, object.isArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ignoreWISRForSubwayPOSIndex, rowIndex, object.isEmpty(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.includeDiagnosticColumnsForOrderCSVIndex, rowIndex, object.isLocked(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invoiceRemoveDaysIndex, rowIndex, object.getCount(), false);

        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // Writing null explicitly is what separates this from insert, which would leave the
            // old key in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }

        Date createdAt = object.getCreatedAt();
        if (createdAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, createdAt.getTime(), false);
        } else {
            // A null Date clears the timestamp column rather than keeping the stored one.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.resetPricingOnUpdateIndex, rowIndex, object.isSelected(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryAlternateWarningsIndex, rowIndex, object.isSynced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryLocationWarningsIndex, rowIndex, object.isRemoved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useMultiplicationIndex, rowIndex, object.isFavorite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, object.isNew(), false);

        String oorEmailRecipients = object.getEmail();
        if (oorEmailRecipients != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, oorEmailRecipients, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.isVisible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailInvoiceIndex, rowIndex, object.isOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderIndex, rowIndex, object.isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderConfirmationIndex, rowIndex, object.isDirty(), false);

        String confirmationEmails = object.getCode();
        if (confirmationEmails != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, confirmationEmails, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showHiddenProductLocationsIndex, rowIndex, object.isHidden(), false);

        Number expiredProductWarningDays = object.getWeight();
        if (expiredProductWarningDays != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, expiredProductWarningDays.longValue(), false);
        } else {
            // A null Integer clears the column; a non-null one is stored through longValue().
            Table.nativeSetNull(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.setDefaultScannedQuantityIndex, rowIndex, object.isEnabled(), false);

        String inventoryReminderRepeat = object.getOwner();
        if (inventoryReminderRepeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, inventoryReminderRepeat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, false);
        }

        Number inventoryReminderInterval = object.getIndex();
        if (inventoryReminderInterval != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, inventoryReminderInterval.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNullQuantityOnExportIndex, rowIndex, object.isReady(), false);

        Double otherMeasureStepQuantity = object.getScore();
        if (otherMeasureStepQuantity != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, otherMeasureStepQuantity, false);
        } else {
            // A null Double clears the column, so a later getScore on that row returns null.
            Table.nativeSetNull(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWithdrawalWithSMSIndex, rowIndex, object.isChecked(), false);

        String withdrawalPhoneNumber = object.getAlias();
        if (withdrawalPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, withdrawalPhoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, false);
        }

        Boolean displayAlternateProductName = object.getFlag();
        if (displayAlternateProductName != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, displayAlternateProductName, false);
        } else {
            // A null Boolean clears the only nullable boolean column, so getFlag then returns
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, false);
        }

        String quickBooksExportRepeat = object.getDescription();
        if (quickBooksExportRepeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, quickBooksExportRepeat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, false);
        }

        Number quickBooksExportRepeatDayOfWeek = object.getSize();
        if (quickBooksExportRepeatDayOfWeek != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, quickBooksExportRepeatDayOfWeek.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, false);
        }

        Number quickBooksExportRepeatDayOfMonth = object.getRank();
        if (quickBooksExportRepeatDayOfMonth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, quickBooksExportRepeatDayOfMonth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, false);
        }

        String quickBooksExportStoreList = object.getTitle();
        if (quickBooksExportStoreList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, quickBooksExportStoreList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, false);
        }

        String quickBooksExportInventoryTypes = object.getNote();
        if (quickBooksExportInventoryTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, quickBooksExportInventoryTypes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, false);
        }

        String quickBooksExportEmailList = object.getLabel();
        if (quickBooksExportEmailList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, quickBooksExportEmailList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, false);
        }

        String locallyModifiedGroups = object.getUrl();
        if (locallyModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, locallyModifiedGroups, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, false);
        }

        String serverModifiedGroups = object.getHost();
        if (serverModifiedGroups != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, serverModifiedGroups, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, false);
        }
        // Required integer columns have no null case and are always overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.newItemDaysIndex, rowIndex, object.getPriority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modifiedItemDaysIndex, rowIndex, object.getLevel(), false);
        return rowIndex;
    }

    /**
     * Runs insertOrUpdate's steps on each Account from the iterator with one shared table pointer
     * and column info. Nullable columns are explicitly nulled, and nothing is returned beyond what
     * goes into cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        Table table = realm.s2(Account.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.O0().g(Account.class);
        long pkColumnIndex = columnInfo.idIndex;
        Account object = null;
        while (objects.hasNext()) {
            object = (Account) objects.next();
            // Objects already in cache are skipped, so each source object is written at most once
            // per call, even if the iterator repeats it.
            if (cache.containsKey(object)) {
                continue;
            }
            // A same-path live proxy is only recorded in cache with its row's W() value; its row
            // is not rewritten.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            Integer primaryKeyValue = object.getId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
            // A missing id creates a row. An existing id reuses that row and overwrites every
            // column below, including nulls.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getId());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.autoSignOutIdlePeriodIndex, rowIndex, object.getTimestamp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSignOutWhenIdleIndex, rowIndex, object.isPublic(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.displayBarcodeContinuousModeIndex, rowIndex, object.isArchived(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ignoreWISRForSubwayPOSIndex, rowIndex, object.isEmpty(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.includeDiagnosticColumnsForOrderCSVIndex, rowIndex, object.isLocked(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.invoiceRemoveDaysIndex, rowIndex, object.getCount(), false);
            // Unlike insertList, each nullable column below gets nativeSetNull when its value is
            // null.
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }
            Date createdAt = object.getCreatedAt();
            if (createdAt != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, createdAt.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedDateIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.resetPricingOnUpdateIndex, rowIndex, object.isSelected(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryAlternateWarningsIndex, rowIndex, object.isSynced(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showInventoryLocationWarningsIndex, rowIndex, object.isRemoved(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useMultiplicationIndex, rowIndex, object.isFavorite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedIndex, rowIndex, object.isNew(), false);
            String oorEmailRecipients = object.getEmail();
            if (oorEmailRecipients != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, oorEmailRecipients, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.orderConfirmationEmailRecipientsIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyOnOrderConfirmationIndex, rowIndex, object.isVisible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailInvoiceIndex, rowIndex, object.isOpen(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderIndex, rowIndex, object.isActive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.emailOrderConfirmationIndex, rowIndex, object.isDirty(), false);
            String confirmationEmails = object.getCode();
            if (confirmationEmails != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, confirmationEmails, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.confirmationEmailsIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showHiddenProductLocationsIndex, rowIndex, object.isHidden(), false);
            Number expiredProductWarningDays = object.getWeight();
            if (expiredProductWarningDays != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, expiredProductWarningDays.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expiredProductWarningDaysIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.setDefaultScannedQuantityIndex, rowIndex, object.isEnabled(), false);
            String inventoryReminderRepeat = object.getOwner();
            if (inventoryReminderRepeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, inventoryReminderRepeat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inventoryReminderRepeatIndex, rowIndex, false);
            }
            Number inventoryReminderInterval = object.getIndex();
            if (inventoryReminderInterval != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, inventoryReminderInterval.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inventoryReminderIntervalIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNullQuantityOnExportIndex, rowIndex, object.isReady(), false);
            Double otherMeasureStepQuantity = object.getScore();
            if (otherMeasureStepQuantity != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, otherMeasureStepQuantity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.otherMeasureStepQuantityIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.receiveWithdrawalWithSMSIndex, rowIndex, object.isChecked(), false);
            String withdrawalPhoneNumber = object.getAlias();
            if (withdrawalPhoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, withdrawalPhoneNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.withdrawalPhoneNumberIndex, rowIndex, false);
            }
            Boolean displayAlternateProductName = object.getFlag();
            if (displayAlternateProductName != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, displayAlternateProductName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayAlternateProductNameIndex, rowIndex, false);
            }
            String quickBooksExportRepeat = object.getDescription();
            if (quickBooksExportRepeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, quickBooksExportRepeat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatIndex, rowIndex, false);
            }
            Number quickBooksExportRepeatDayOfWeek = object.getSize();
            if (quickBooksExportRepeatDayOfWeek != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, quickBooksExportRepeatDayOfWeek.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfWeekIndex, rowIndex, false);
            }
            Number quickBooksExportRepeatDayOfMonth = object.getRank();
            if (quickBooksExportRepeatDayOfMonth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, quickBooksExportRepeatDayOfMonth.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportRepeatDayOfMonthIndex, rowIndex, false);
            }
            String quickBooksExportStoreList = object.getTitle();
            if (quickBooksExportStoreList != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, quickBooksExportStoreList, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportStoreListIndex, rowIndex, false);
            }
            String quickBooksExportInventoryTypes = object.getNote();
            if (quickBooksExportInventoryTypes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, quickBooksExportInventoryTypes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportInventoryTypesIndex, rowIndex, false);
            }
            String quickBooksExportEmailList = object.getLabel();
            if (quickBooksExportEmailList != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, quickBooksExportEmailList, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.quickBooksExportEmailListIndex, rowIndex, false);
            }
            String locallyModifiedGroups = object.getUrl();
            if (locallyModifiedGroups != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, locallyModifiedGroups, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.locallyModifiedGroupsIndex, rowIndex, false);
            }
            String serverModifiedGroups = object.getHost();
            if (serverModifiedGroups != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, serverModifiedGroups, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverModifiedGroupsIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.newItemDaysIndex, rowIndex, object.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.modifiedItemDaysIndex, rowIndex, object.getLevel(), false);
        }
    }

    /**
     * Builds a proxy for an existing row. g(...) loads realm, row and the realm's Account column
     * info into the shared object context, the constructor runs while the context holds them, and
     * a() is called afterward.
     */
    static AccountRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Same false and empty list as the call in copyOrUpdate; the column info comes from the
        // realm, not from a caller.
        objectContext.g(realm, row, realm.O0().g(Account.class), false, Collections.<String>emptyList());
        AccountRealmProxy obj = new AccountRealmProxy();
        objectContext.a();

        return obj;
    }

    /**
     * Creates a new row from a plain Account through OsObjectBuilder and returns a new proxy bound
     * to it. A source object already in cache returns its cached proxy, so an object reached twice
     * during one copy maps to one row.
     */
    public static Account copy(Realm realm, AccountColumnInfo columnInfo, Account newObject, boolean update, Map cache, Set flags) {
        // This path expects cache values to be proxies, while the insert paths store row indexes,
        // so the two families need separate maps or this cast throws.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Account) cachedRealmObject;
        }

        Table table = realm.s2(Account.class);
        // The caller's flags go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder method follows the column type: r for integer columns including id, C for
        // the long autoSignOutIdlePeriod, c for booleans, U for strings, e for the date and q for
        // the double. Nullable values are passed as they are, null included.
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.C(columnInfo.autoSignOutIdlePeriodIndex, newObject.getTimestamp());
        builder.c(columnInfo.autoSignOutWhenIdleIndex, newObject.isPublic());
        builder.c(columnInfo.displayBarcodeContinuousModeIndex, newObject.isArchived());
        builder.c(columnInfo.ignoreWISRForSubwayPOSIndex, newObject.isEmpty());
        builder.c(columnInfo.includeDiagnosticColumnsForOrderCSVIndex, newObject.isLocked());
        builder.r(columnInfo.invoiceRemoveDaysIndex, newObject.getCount());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.e(columnInfo.lastModifiedDateIndex, newObject.getCreatedAt());
        builder.c(columnInfo.resetPricingOnUpdateIndex, newObject.isSelected());
        builder.c(columnInfo.showInventoryAlternateWarningsIndex, newObject.isSynced());
        builder.c(columnInfo.showInventoryLocationWarningsIndex, newObject.isRemoved());
        builder.c(columnInfo.useMultiplicationIndex, newObject.isFavorite());
        builder.c(columnInfo.modifiedIndex, newObject.isNew());
        builder.U(columnInfo.orderConfirmationEmailRecipientsIndex, newObject.getEmail());
        builder.c(columnInfo.notifyOnOrderConfirmationIndex, newObject.isVisible());
        builder.c(columnInfo.emailInvoiceIndex, newObject.isOpen());
        builder.c(columnInfo.emailOrderIndex, newObject.isActive());
        builder.c(columnInfo.emailOrderConfirmationIndex, newObject.isDirty());
        builder.U(columnInfo.confirmationEmailsIndex, newObject.getCode());
        builder.c(columnInfo.showHiddenProductLocationsIndex, newObject.isHidden());
        builder.r(columnInfo.expiredProductWarningDaysIndex, newObject.getWeight());
        builder.c(columnInfo.setDefaultScannedQuantityIndex, newObject.isEnabled());
        builder.U(columnInfo.inventoryReminderRepeatIndex, newObject.getOwner());
        builder.r(columnInfo.inventoryReminderIntervalIndex, newObject.getIndex());
        builder.c(columnInfo.notifyNullQuantityOnExportIndex, newObject.isReady());
        builder.q(columnInfo.otherMeasureStepQuantityIndex, newObject.getScore());
        builder.c(columnInfo.receiveWithdrawalWithSMSIndex, newObject.isChecked());
        builder.U(columnInfo.withdrawalPhoneNumberIndex, newObject.getAlias());
        builder.c(columnInfo.displayAlternateProductNameIndex, newObject.getFlag());
        builder.U(columnInfo.quickBooksExportRepeatIndex, newObject.getDescription());
        builder.r(columnInfo.quickBooksExportRepeatDayOfWeekIndex, newObject.getSize());
        builder.r(columnInfo.quickBooksExportRepeatDayOfMonthIndex, newObject.getRank());
        builder.U(columnInfo.quickBooksExportStoreListIndex, newObject.getTitle());
        builder.U(columnInfo.quickBooksExportInventoryTypesIndex, newObject.getNote());
        builder.U(columnInfo.quickBooksExportEmailListIndex, newObject.getLabel());
        builder.U(columnInfo.locallyModifiedGroupsIndex, newObject.getUrl());
        builder.U(columnInfo.serverModifiedGroupsIndex, newObject.getHost());
        builder.r(columnInfo.newItemDaysIndex, newObject.getPriority());
        builder.r(columnInfo.modifiedItemDaysIndex, newObject.getLevel());
        // builder.X() yields the Row that newProxyInstance binds the new proxy to; the proxy is
        // cached only after that.
        AccountRealmProxy realmObjectCopy = newProxyInstance(realm, builder.X());
        // Caching the proxy under the source object lets later lookups of the same object return
        // it at the check above.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Entry point for putting an Account into realm. A live, non-frozen proxy from a realm with
     * the same path comes back unchanged. A proxy whose realm has a different b field is rejected
     * with IllegalArgumentException. With update true and a row matching the id, a proxy bound to
     * that row is overwritten by update; every other case goes to copy.
     */
    public static Account copyOrUpdate(Realm realm, AccountColumnInfo columnInfo, Account object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            ProxyState currentState = proxy.e2();
            if (currentState.e() != null) {
                BaseRealm otherRealm = currentState.e();
                // The b test runs before the path test, so a proxy from a same-path realm whose b
                // differs still throws.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal paths mean the object is already stored here, so it is returned without
                // copying or caching.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The context is fetched before the cache check but used only when a matching row is
        // found.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Source objects already copied during this operation return their cached proxy, so shared
        // references stay shared.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Account) cachedRealmObject;
        }
        Account realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, which
        // routes the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Account.class);
            long pkColumnIndex = columnInfo.idIndex;
            // A result of -1 means no row holds the id; for example update true with id 12 absent
            // ends up creating a new row through copy.
            long rowIndex = table.h(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Loads the found row and this column info into the context so the
                    // constructor's proxy binds to that row.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new AccountRealmProxy();
                    // The proxy is cached before update runs, so a repeat of the same source
                    // object maps to this row.
                    cache.put(object, realmObject);
                } finally {
                    // Calling a() in finally keeps it paired with g(...) even if constructing the
                    // proxy throws.
                    objectContext.a();
                }
            }
        }
        // update overwrites the matched row; copy creates one. Both receive the same cache and
        // flags.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Loads all 40 values of newObject into an OsObjectBuilder for the Account table, calls f0()
     * on it, and returns the realmObject passed in. The values always come from newObject;
     * realmObject supplies only the return value.
     */
    static Account update(Realm realm, AccountColumnInfo columnInfo, Account realmObject, Account newObject, Map cache, Set flags) {
        Table table = realm.s2(Account.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is loaded first, just as in copy, so both paths give the builder the same column
        // order.
        builder.r(columnInfo.idIndex, newObject.getId());
        builder.C(columnInfo.autoSignOutIdlePeriodIndex, newObject.getTimestamp());
        builder.c(columnInfo.autoSignOutWhenIdleIndex, newObject.isPublic());
        builder.c(columnInfo.displayBarcodeContinuousModeIndex, newObject.isArchived());
        builder.c(columnInfo.ignoreWISRForSubwayPOSIndex, newObject.isEmpty());
        builder.c(columnInfo.includeDiagnosticColumnsForOrderCSVIndex, newObject.isLocked());
        builder.r(columnInfo.invoiceRemoveDaysIndex, newObject.getCount());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.e(columnInfo.lastModifiedDateIndex, newObject.getCreatedAt());
        builder.c(columnInfo.resetPricingOnUpdateIndex, newObject.isSelected());
        builder.c(columnInfo.showInventoryAlternateWarningsIndex, newObject.isSynced());
        builder.c(columnInfo.showInventoryLocationWarningsIndex, newObject.isRemoved());
        builder.c(columnInfo.useMultiplicationIndex, newObject.isFavorite());
        builder.c(columnInfo.modifiedIndex, newObject.isNew());
        builder.U(columnInfo.orderConfirmationEmailRecipientsIndex, newObject.getEmail());
        builder.c(columnInfo.notifyOnOrderConfirmationIndex, newObject.isVisible());
        builder.c(columnInfo.emailInvoiceIndex, newObject.isOpen());
        builder.c(columnInfo.emailOrderIndex, newObject.isActive());
        builder.c(columnInfo.emailOrderConfirmationIndex, newObject.isDirty());
        builder.U(columnInfo.confirmationEmailsIndex, newObject.getCode());
        builder.c(columnInfo.showHiddenProductLocationsIndex, newObject.isHidden());
        builder.r(columnInfo.expiredProductWarningDaysIndex, newObject.getWeight());
        builder.c(columnInfo.setDefaultScannedQuantityIndex, newObject.isEnabled());
        builder.U(columnInfo.inventoryReminderRepeatIndex, newObject.getOwner());
        builder.r(columnInfo.inventoryReminderIntervalIndex, newObject.getIndex());
        builder.c(columnInfo.notifyNullQuantityOnExportIndex, newObject.isReady());
        builder.q(columnInfo.otherMeasureStepQuantityIndex, newObject.getScore());
        builder.c(columnInfo.receiveWithdrawalWithSMSIndex, newObject.isChecked());
        builder.U(columnInfo.withdrawalPhoneNumberIndex, newObject.getAlias());
        builder.c(columnInfo.displayAlternateProductNameIndex, newObject.getFlag());
        builder.U(columnInfo.quickBooksExportRepeatIndex, newObject.getDescription());
        builder.r(columnInfo.quickBooksExportRepeatDayOfWeekIndex, newObject.getSize());
        builder.r(columnInfo.quickBooksExportRepeatDayOfMonthIndex, newObject.getRank());
        builder.U(columnInfo.quickBooksExportStoreListIndex, newObject.getTitle());
        builder.U(columnInfo.quickBooksExportInventoryTypesIndex, newObject.getNote());
        builder.U(columnInfo.quickBooksExportEmailListIndex, newObject.getLabel());
        builder.U(columnInfo.locallyModifiedGroupsIndex, newObject.getUrl());
        builder.U(columnInfo.serverModifiedGroupsIndex, newObject.getHost());
        builder.r(columnInfo.newItemDaysIndex, newObject.getPriority());
        builder.r(columnInfo.modifiedItemDaysIndex, newObject.getLevel());
        // f0() runs once, after every column has been given to the builder.
        builder.f0();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields "Invalid object" before any column is read, so no accessor runs
        // on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Account = proxy[");
        stringBuilder.append("{").append("id").append(":");
        stringBuilder.append(getId()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("autoSignOutIdlePeriod").append(":");
        stringBuilder.append(getTimestamp()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("autoSignOutWhenIdle").append(":");
        stringBuilder.append(isPublic()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("displayBarcodeContinuousMode").append(":");
        stringBuilder.append(isArchived()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("ignoreWISRForSubwayPOS").append(":");
        stringBuilder.append(isEmpty()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("includeDiagnosticColumnsForOrderCSV").append(":");
        stringBuilder.append(isLocked()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("invoiceRemoveDays").append(":");
        stringBuilder.append(getCount()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("key").append(":");
        // Nullable values print as null. Each getter is called twice when the value is non-null,
        // once for the test and once to append, so those columns are read twice.
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("lastModifiedDate").append(":");
        stringBuilder.append(getCreatedAt() != null ? getCreatedAt() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("resetPricingOnUpdate").append(":");
        stringBuilder.append(isSelected()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("showInventoryAlternateWarnings").append(":");
        stringBuilder.append(isSynced()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("showInventoryLocationWarnings").append(":");
        stringBuilder.append(isRemoved()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("useMultiplication").append(":");
        stringBuilder.append(isFavorite()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("modified").append(":");
        stringBuilder.append(isNew()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("orderConfirmationEmailRecipients").append(":");
        stringBuilder.append(getEmail() != null ? getEmail() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("notifyOnOrderConfirmation").append(":");
        stringBuilder.append(isVisible()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("emailInvoice").append(":");
        stringBuilder.append(isOpen()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("emailOrder").append(":");
        stringBuilder.append(isActive()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("emailOrderConfirmation").append(":");
        stringBuilder.append(isDirty()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("confirmationEmails").append(":");
        stringBuilder.append(getCode() != null ? getCode() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("showHiddenProductLocations").append(":");
        stringBuilder.append(isHidden()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("expiredProductWarningDays").append(":");
        stringBuilder.append(getWeight() != null ? getWeight() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("setDefaultScannedQuantity").append(":");
        stringBuilder.append(isEnabled()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("inventoryReminderRepeat").append(":");
        stringBuilder.append(getOwner() != null ? getOwner() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("inventoryReminderInterval").append(":");
        stringBuilder.append(getIndex() != null ? getIndex() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("notifyNullQuantityOnExport").append(":");
        stringBuilder.append(isReady()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("otherMeasureStepQuantity").append(":");
        stringBuilder.append(getScore() != null ? getScore() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("receiveWithdrawalWithSMS").append(":");
        stringBuilder.append(isChecked()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("withdrawalPhoneNumber").append(":");
        stringBuilder.append(getAlias() != null ? getAlias() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("displayAlternateProductName").append(":");
        stringBuilder.append(getFlag() != null ? getFlag() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportRepeat").append(":");
        stringBuilder.append(getDescription() != null ? getDescription() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportRepeatDayOfWeek").append(":");
        stringBuilder.append(getSize() != null ? getSize() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportRepeatDayOfMonth").append(":");
        stringBuilder.append(getRank() != null ? getRank() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportStoreList").append(":");
        stringBuilder.append(getTitle() != null ? getTitle() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportInventoryTypes").append(":");
        stringBuilder.append(getNote() != null ? getNote() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("quickBooksExportEmailList").append(":");
        stringBuilder.append(getLabel() != null ? getLabel() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("locallyModifiedGroups").append(":");
        stringBuilder.append(getUrl() != null ? getUrl() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("serverModifiedGroups").append(":");
        stringBuilder.append(getHost() != null ? getHost() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("newItemDays").append(":");
        stringBuilder.append(getPriority()).append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("modifiedItemDays").append(":");
        stringBuilder.append(getLevel()).append("}");
        // The closing bracket follows the last pair, modifiedItemDays, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
