/*
 * Holds one account's settings as a Realm-persisted object keyed by an integer id, with plain
 * getters and setters over flags, strings, counts and nullable numbers. It holds no references to
 * its Stores or AccountDistCenters. Instead, two methods query the shared RealmService on every
 * call for the objects whose "account.id" matches this id. Equality and hashing use the id alone.
 * Deletion is passed to a DeleteRulesVisitor, which decides what removing an Account involves.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Represents an individual Account
 */
public class Account extends RealmObject implements DeleteRules {

    /**
     * Realm keeps this value unique among stored Account objects. It is the one value that equals,
     * hashCode and both lookup queries depend on, so changing it on an existing object breaks all
     * of them at once.
     */
    @PrimaryKey
    private int id;
    private String key;
    private boolean useMultiplication;
    /**
     * None of the setters in this class change this flag as a side effect. It only changes when
     * setModified is called, so any code that edits other fields has to set it itself.
     */
    private boolean modified;
    /**
     * A nullable reference, so it stays null until something calls setLastModifiedDate. Nothing in
     * this class updates it automatically.
     */
    private Date lastModifiedDate;
    private boolean showInventoryAlternateWarnings;
    private boolean showInventoryLocationWarnings;
    private boolean resetPricingOnUpdate;
    private String orderConfirmationEmailRecipients;
    private boolean notifyOnOrderConfirmation;
    private boolean emailInvoice;
    private boolean emailOrder;
    private boolean emailOrderConfirmation;
    private String confirmationEmails;
    private boolean showHiddenProductLocations;
    /**
     * Boxed so the column can hold null as well as a number. A caller can therefore tell "not set"
     * apart from 0, which the primitive int fields below cannot do.
     */
    private Integer expiredProductWarningDays;
    private boolean setDefaultScannedQuantity;
    private int invoiceRemoveDays;
    /**
     * Boxed and so nullable. It can be written through either of the two
     * setInventoryReminderInterval overloads.
     */
    private Integer inventoryReminderInterval;
    private boolean includeDiagnosticColumnsForOrderCSV;
    private boolean ignoreWISRForSubwayPOS;
    /**
     * Read and written through getReceiveWithdrawalWithSMS and setWithdrawalWithSMS. The two
     * accessor names differ from each other and from this field name.
     */
    private boolean receiveWithdrawalWithSMS;
    private String withdrawalPhoneNumber;
    private String inventoryReminderRepeat;
    private boolean notifyNullQuantityOnExport;
    private int newItemDays;
    private int modifiedItemDays;
    private boolean autoSignOutWhenIdle;
    private long autoSignOutIdlePeriod;
    private String quickBooksExportRepeat;
    private Integer quickBooksExportRepeatDayOfWeek;
    private Integer quickBooksExportRepeatDayOfMonth;
    private String quickBooksExportStoreList;
    private String quickBooksExportInventoryTypes;
    private String quickBooksExportEmailList;
    /**
     * Nullable like the other boxed fields. A caller that unboxes it into a double without
     * checking will throw NullPointerException while it is unset.
     */
    private Double otherMeasureStepQuantity;
    private boolean displayBarcodeContinuousMode;
    private String locallyModifiedGroups;
    private String serverModifiedGroups;

    /**
     * Realm needs a public no-argument constructor on RealmObject subclasses so it can create
     * instances when reading rows back.
     */
    public Account(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAutoSignOutIdlePeriod() {
        return autoSignOutIdlePeriod;
    }

    public void setAutoSignOutIdlePeriod(long autoSignOutIdlePeriod) {
        this.autoSignOutIdlePeriod = autoSignOutIdlePeriod;
    }

    public boolean isAutoSignOutWhenIdle() {
        return autoSignOutWhenIdle;
    }

    public void setAutoSignOutWhenIdle(boolean autoSignOutWhenIdle) {
        this.autoSignOutWhenIdle = autoSignOutWhenIdle;
    }

    public boolean isDisplayBarcodeContinuousMode() {
        return displayBarcodeContinuousMode;
    }

    public void setDisplayBarcodeContinuousMode(boolean displayBarcodeContinuousMode) {
        this.displayBarcodeContinuousMode = displayBarcodeContinuousMode;
    }

    public boolean isIgnoreWISRForSubwayPOS() {
        return ignoreWISRForSubwayPOS;
    }

    public void setIgnoreWISRForSubwayPOS(boolean ignoreWISRForSubwayPOS) {
        this.ignoreWISRForSubwayPOS = ignoreWISRForSubwayPOS;
    }

    public boolean isIncludeDiagnosticColumnsForOrderCSV() {
        return includeDiagnosticColumnsForOrderCSV;
    }

    public void setIncludeDiagnosticColumnsForOrderCSV(boolean includeDiagnosticColumnsForOrderCSV) {
        this.includeDiagnosticColumnsForOrderCSV = includeDiagnosticColumnsForOrderCSV;
    }

    public int getInvoiceRemoveDays() {
        return invoiceRemoveDays;
    }

    public void setInvoiceRemoveDays(int invoiceRemoveDays) {
        this.invoiceRemoveDays = invoiceRemoveDays;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public boolean isResetPricingOnUpdate() {
        return resetPricingOnUpdate;
    }

    public void setResetPricingOnUpdate(boolean resetPricingOnUpdate) {
        this.resetPricingOnUpdate = resetPricingOnUpdate;
    }

    public boolean isShowInventoryAlternateWarnings() {
        return showInventoryAlternateWarnings;
    }

    public void setShowInventoryAlternateWarnings(boolean showInventoryAlternateWarnings) {
        this.showInventoryAlternateWarnings = showInventoryAlternateWarnings;
    }

    public boolean isShowInventoryLocationWarnings() {
        return showInventoryLocationWarnings;
    }

    public void setShowInventoryLocationWarnings(boolean showInventoryLocationWarnings) {
        this.showInventoryLocationWarnings = showInventoryLocationWarnings;
    }

    public boolean isUseMultiplication() {
        return useMultiplication;
    }

    public void setUseMultiplication(boolean useMultiplication) {
        this.useMultiplication = useMultiplication;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Runs a new query on every call instead of reading a stored field. It asks the RealmService
     * singleton for every Store whose account link has the same id as this object. For example, an
     * Account with id 7 yields the Stores whose "account.id" is 7. The result reflects the
     * database at the time of the call, and repeated calls repeat the query.
     */
    public RealmList<Store> getStores() {
        return RealmService.getInstance().findAllAndConvert("account.id", id, Store.class);
    }

    public String getOrderConfirmationEmailRecipients() {
        return orderConfirmationEmailRecipients;
    }

    public void setOrderConfirmationEmailRecipients(String orderConfirmationEmailRecipients) {
        this.orderConfirmationEmailRecipients = orderConfirmationEmailRecipients;
    }

    public boolean isNotifyOnOrderConfirmation() {
        return notifyOnOrderConfirmation;
    }

    public void setNotifyOnOrderConfirmation(boolean notifyOnOrderConfirmation) {
        this.notifyOnOrderConfirmation = notifyOnOrderConfirmation;
    }

    public boolean isEmailInvoice() {
        return emailInvoice;
    }

    public void setEmailInvoice(boolean emailInvoice) {
        this.emailInvoice = emailInvoice;
    }

    public boolean isEmailOrder() {
        return emailOrder;
    }

    public void setEmailOrder(boolean emailOrder) {
        this.emailOrder = emailOrder;
    }

    public boolean isEmailOrderConfirmation() {
        return emailOrderConfirmation;
    }

    public void setEmailOrderConfirmation(boolean emailOrderConfirmation) {
        this.emailOrderConfirmation = emailOrderConfirmation;
    }

    public String getConfirmationEmails() {
        return confirmationEmails;
    }

    public void setConfirmationEmails(String confirmationEmails) {
        this.confirmationEmails = confirmationEmails;
    }

    public boolean isShowHiddenProductLocations() { return showHiddenProductLocations; }

    public void setShowHiddenProductLocations(boolean showHiddenProductLocations) { this.showHiddenProductLocations = showHiddenProductLocations; }

    public Integer getExpiredProductWarningDays() { return expiredProductWarningDays; }

    public void setExpiredProductWarningDays(Integer expiredProductWarningDays) { this.expiredProductWarningDays = expiredProductWarningDays; }

    public boolean isSetDefaultScannedQuantity() { return setDefaultScannedQuantity; }

    public void setSetDefaultScannedQuantity(boolean setDefaultScannedQuantity) { this.setDefaultScannedQuantity = setDefaultScannedQuantity; }

    public Integer getInventoryReminderInterval() {
        return inventoryReminderInterval;
    }

    /**
     * Takes a primitive and autoboxes it into the Integer field. A call with an int argument such
     * as 30 resolves to this overload, because Java picks the exact primitive match before trying
     * boxing. This overload can never clear the value to null.
     */
    public void setInventoryReminderInterval(int inventoryReminderInterval) {
        this.inventoryReminderInterval = inventoryReminderInterval;
    }

    /**
     * Writes the same field that getReceiveWithdrawalWithSMS reads, so the two must be used as a
     * pair.
     */
    public void setWithdrawalWithSMS(boolean receiveWithdrawalWithSMS) {
        this.receiveWithdrawalWithSMS = receiveWithdrawalWithSMS;
    }

    public boolean getReceiveWithdrawalWithSMS() {
        return receiveWithdrawalWithSMS;
    }

    public void setWithdrawalPhoneNumber(String withdrawalPhoneNumber) {
        this.withdrawalPhoneNumber = withdrawalPhoneNumber;
    }

    public String getWithdrawalPhoneNumber() {
        return this.withdrawalPhoneNumber;
    }

    public String getInventoryReminderRepeat() {
        return inventoryReminderRepeat;
    }

    public void setInventoryReminderRepeat(String inventoryReminderRepeat) {
        this.inventoryReminderRepeat = inventoryReminderRepeat;
    }

    public boolean isNotifyNullQuantityOnExport() {
        return notifyNullQuantityOnExport;
    }

    public void setNotifyNullQuantityOnExport(boolean notifyNullQuantityOnExport) {
        this.notifyNullQuantityOnExport = notifyNullQuantityOnExport;
    }

    public void setNewItemDays(int newItemDays) {
        this.newItemDays = newItemDays;
    }

    public void setModifiedItemDays(int modifiedItemDays) {
        this.modifiedItemDays = modifiedItemDays;
    }

    public int getModifiedItemDays() {
        return this.modifiedItemDays;
    }

    public int getNewItemDays() {
        return this.newItemDays;
    }

    public void setInventoryReminderInterval(Integer inventoryReminderInterval) {
        this.inventoryReminderInterval = inventoryReminderInterval;
    }

    public String getQuickBooksExportRepeat() { return quickBooksExportRepeat; }

    public void setQuickBooksExportRepeat(String quickBooksExportRepeat) { this.quickBooksExportRepeat = quickBooksExportRepeat; }

    public Integer getQuickBooksExportRepeatDayOfWeek() { return quickBooksExportRepeatDayOfWeek; }

    public void setQuickBooksExportRepeatDayOfWeek(Integer quickBooksExportRepeatDayOfWeek) { this.quickBooksExportRepeatDayOfWeek = quickBooksExportRepeatDayOfWeek; }

    public Integer getQuickBooksExportRepeatDayOfMonth() { return quickBooksExportRepeatDayOfMonth; }

    public void setQuickBooksExportRepeatDayOfMonth(Integer quickBooksExportRepeatDayOfMonth) { this.quickBooksExportRepeatDayOfMonth = quickBooksExportRepeatDayOfMonth; }

    public String getQuickBooksExportStoreList() { return quickBooksExportStoreList; }

    public void setQuickBooksExportStoreList(String quickBooksExportStoreList) { this.quickBooksExportStoreList = quickBooksExportStoreList; }

    public String getQuickBooksExportInventoryTypes() { return quickBooksExportInventoryTypes; }

    public void setQuickBooksExportInventoryTypes(String quickBooksExportInventoryTypes) { this.quickBooksExportInventoryTypes = quickBooksExportInventoryTypes; }

    public String getQuickBooksExportEmailList() { return quickBooksExportEmailList; }

    public void setQuickBooksExportEmailList(String quickBooksExportEmailList) { this.quickBooksExportEmailList = quickBooksExportEmailList; }

    public Double getOtherMeasureStepQuantity() {
        return otherMeasureStepQuantity;
    }

    public void setOtherMeasureStepQuantity(Double otherMeasureStepQuantity) {
        this.otherMeasureStepQuantity = otherMeasureStepQuantity;
    }

    public String getLocallyModifiedGroups() {
        return locallyModifiedGroups;
    }

    public void setLocallyModifiedGroups(String locallyModifiedGroups) {
        this.locallyModifiedGroups = locallyModifiedGroups;
    }

    public String getServerModifiedGroups() {
        return serverModifiedGroups;
    }

    public void setServerModifiedGroups(String serverModifiedGroups) {
        this.serverModifiedGroups = serverModifiedGroups;
    }

    /**
     * Same lookup as getStores, over AccountDistCenter rows. It filters on "account.id" equal to
     * this id and re-queries on every call, so it never returns stale cached data held by this
     * object.
     */
    public RealmList<AccountDistCenter> getDistCenters() {
        return RealmService.getInstance().findAllAndConvert("account.id", id, AccountDistCenter.class);
    }

    /**
     * Two Accounts count as equal when their ids match, whatever their other fields hold. An
     * unsaved copy with id 3 therefore equals a stored object with id 3. The instanceof test also
     * admits subclasses of Account. Null and objects that are not Accounts fall through to the
     * superclass's equals.
     */
    @Override
    public boolean equals(Object o){
        boolean equals = false;
        if(o != null && o instanceof Account){
            equals = (((Account)o).getId() == this.getId());
        } else {
            equals = super.equals(o);
        }
        return equals;
    }

    @Override
    public int hashCode(){
        // Returns the id itself, so objects that equals treats as equal always hash alike: id 42
        // hashes to 42. Because the id has a public setter, it should not change while the object
        // sits in a HashSet or is a HashMap key. A changed id moves the hash, and later lookups
        // would miss the object.
        return id;
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }
}
