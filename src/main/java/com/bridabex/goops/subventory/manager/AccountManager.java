/*
 * Creates, fills, imports, exports and deletes accounts in two parallel data layers: the model
 * Account from app.model, written through app.database.migration.RealmService transaction batches,
 * and the store-layer Account from realm.pojos, written through the subventory RealmService update
 * callbacks. A new model account gets a random key, then defaults, after which device preferences
 * or server JSON may overwrite them; server JSON also replaces the account's distribution-center
 * links and their cut-off-time items. Store-layer accounts are filled from JSON by updateAccount
 * and exported by jsonObjectOfAccountSettingsWithStore under the same keys. Both layers record a
 * modified flag and mark the current store's account settings group when settings change.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Account;
import app.model.AccountLink;
import app.model.Item3;
import app.model.Store2;
import app.model.TimedRecord;
import store.groups.StoreGroup;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AccountManager {
    /**
     * Given to setAdmin by setAccountDefaults; applySettingsJson overwrites it from
     * showAlternateProductName.
     */
    public static final boolean displayAlternateProductNameDefault = true;
    /**
     * Not final: setAccountDefaults reads this and MODIFIED_ITEM_DAYS_DEFAULT each time an account
     * gets its defaults, so a changed value applies only to accounts created afterwards; setLimit
     * receives this one and setRank the other.
     */
    public static int NEW_ITEM_DAYS_DEFAULT = 7;
    public static int MODIFIED_ITEM_DAYS_DEFAULT = 7;
    /**
     * Name of the private SharedPreferences file holding the continuous-barcode and multiplication
     * switches; both preference loaders read it, while their other settings come from
     * AppPreferences.
     */
    private static final String MyPREFERENCES = "MyPrefs";

    /**
     * Returns the store's existing account; otherwise one is created with defaults and attached to
     * the store in a transaction batch. getAccount uses this when the current store has no account
     * yet.
     */
    public static Account getOrCreateAccount(Store2 store) {
        if (store.fetchMeta() != null) {
            return store.fetchMeta();
        }
        // Only the int id crosses into the transaction; the store is found again by id there and
        // the new account is attached to that lookup result.
        final int storeId = store.fetchId();
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Store2 currentStore = StoreManager2.findStoreById(storeId);
                Account account = AccountManager.createAccount();
                currentStore.setAccount(account);
            }
        });

        // Read from the passed store after the batch has run, not from the lookup inside it.
        return store.fetchMeta();
    }

    /**
     * Applies setAccountDefaults in its own transaction batch and returns the same account object
     * it was given; createAccount uses it as the second step after the key is written.
     */
    private static Account initAccountDefaults(final Account account) {
        RealmService.getInstance().runTransactionBatch(realm -> setAccountDefaults(account, realm));
        return account;
    }

    /**
     * Copies device settings onto a model account in one transaction batch and returns that
     * account. The model setters keep generic names and each receives the setting on its line;
     * applySettingsJson and setAccountDefaults pair the same setters with the same settings, so a
     * new setting must be added to all three to stay consistent.
     */
    public static Account loadPreferencesIntoAccount(Context context, final Account account) {
        final Context finalContext = context;
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                SharedPreferences sharedPreferences = finalContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                // Missing switches fall back to continuous mode off and multiplication on, the
                // same values setAccountDefaults gives setLocked and setMuted.
                account.setLocked(sharedPreferences.getBoolean("continuousBarCodeSwitch", false));
                account.setMuted(sharedPreferences.getBoolean("multiplicationSwitch", true));
                account.setFlagged(AppPreferences.getInstance(finalContext).isResetPricingOnUpdate());
                account.setCount(AppPreferences.getInstance(finalContext).getInvoiceRemoveDays());
                account.setDeleted(AppPreferences.getInstance(finalContext).isAutoSignOutWhenIdle());
                // The idle period is copied as AppPreferences stores it, with no unit conversion;
                // applySettingsJson by contrast multiplies the server's seconds by 1000.
                account.setTimestamp(AppPreferences.getInstance(finalContext).getAutoSignOutIdlePeriod());

                account.setSuspended(AppPreferences.getInstance(finalContext).isShowInventoryLocationWarnings());
                account.setPremium(AppPreferences.getInstance(finalContext).isShowInventoryAlternateWarnings());
                account.setSynced(AppPreferences.getInstance(finalContext).isIgnoreWisrForSubwayPos());
                account.setArchived(AppPreferences.getInstance(finalContext).isIncludeDiagnosticColumnsForOrderCsv());
            }
        });

        return account;
    }// loadPreferencesIntoAccount

    /**
     * The device's stored preferences copied onto a store-layer account in one transaction, with
     * the same defaults as loadPreferencesIntoAccount.
     */
    public static com.bridabex.goops.subventory.realm.pojos.Account assignDeviceSettingsToAccount(final Context context, final com.bridabex.goops.subventory.realm.pojos.Account account) {
        com.bridabex.goops.subventory.realm.RealmService.getInstance().update(new com.bridabex.goops.subventory.realm.RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                // One AppPreferences lookup serves every setting; the setters here are named for
                // the settings, unlike those of the model account.
                AppPreferences preferences = AppPreferences.getInstance(context);
                account.setDisplayBarcodeContinuousMode(sharedPreferences.getBoolean("continuousBarCodeSwitch", false));
                account.setUseMultiplication(sharedPreferences.getBoolean("multiplicationSwitch", true));
                account.setResetPricingOnUpdate(preferences.isResetPricingOnUpdate());
                account.setInvoiceRemoveDays(preferences.getInvoiceRemoveDays());
                account.setAutoSignOutWhenIdle(preferences.isAutoSignOutWhenIdle());
                account.setAutoSignOutIdlePeriod(preferences.getAutoSignOutIdlePeriod());
                account.setShowInventoryLocationWarnings(preferences.isShowInventoryLocationWarnings());
                account.setShowInventoryAlternateWarnings(preferences.isShowInventoryAlternateWarnings());
                account.setIgnoreWISRForSubwayPOS(preferences.isIgnoreWisrForSubwayPos());
                account.setIncludeDiagnosticColumnsForOrderCSV(preferences.isIncludeDiagnosticColumnsForOrderCsv());
            }
        });
        return account;
    }

    /** The account that the store holds. */
    public static com.bridabex.goops.subventory.realm.pojos.Account accountWithStore(com.bridabex.goops.subventory.realm.pojos.Store store) {
        return store.getAccount();
    }


    /**
     * Builds a model account in two transaction batches: the first creates it under objectId with
     * a random key, the second applies setAccountDefaults to the object found again by that id.
     * Device or server settings are applied by later calls, not here.
     */
    public static Account createAccount() {
        // The primary key is the int hash of a random UUID string; it links the create step to the
        // lookup by the "id" field below.
        final int objectId = UUID.randomUUID().toString().hashCode();

        // Create the account with a unique key, then apply the default values
        RealmService.getInstance().runTransactionBatch(realm -> assignNewKey(objectId, realm));

        // Between the two batches the account exists with only its id and key set.
        return initAccountDefaults(RealmService.getInstance().findFirstByIntField("id", objectId, Account.class));
    }// createAccount


    /**
     * Creates a link object under a hashed random id, pointing at the account with the given code
     * as its key; it opens no transaction itself, so addDistCenters reaches it through
     * createDistCenter from inside one.
     */
    private static AccountLink createDistCenterRecord(Account account, String mode) {
        int objectId = UUID.randomUUID().toString().hashCode();
        final AccountLink accountLink = RealmService.getInstance().createObjectWithRetry(AccountLink.class, objectId);
        accountLink.setAccount(account);
        accountLink.setKey(mode);
        return accountLink;
    }



    /**
     * Package-level entry to createDistCenterRecord, used by addDistCenters.
     */
    static AccountLink createDistCenter(Account account, String mode) {
        return createDistCenterRecord(account, mode);
    }

    /**
     * Adds one link per distribution center in the response's "distCenters" array; an absent or
     * non-array value adds nothing. Example: [{"code":"A","cutOffTimes":[...]},
     * {"cutOffTimes":[...]}] yields a single link keyed "A", since the second entry has no code.
     */
    private static void addDistCenters(final Account account, final JSONObject respObject) {
        // Extract distribution centers
        // [{ 'code' : 'XXXXX', 'cutOffTimes' : [{ 'dayOfWeek' : 'Mon', 'cutOffTime' : '15:00:00'}, ...] }, ...]
        JSONArray distCenters = respObject.optJSONArray(JsonKeys.DistCentersKey);
        if (distCenters == null) { return; }

        for (int i = 0; i < distCenters.length(); i++) {
            final JSONObject distCenter = distCenters.optJSONObject(i);
            // Entries that are not JSON objects, such as a bare string, are skipped.
            if (distCenter == null) { continue; }

            // Skip centers without a code
            final String key = distCenter.optString(JsonKeys.CodeKey);
            // optString gives an empty string for a missing code, so a missing and an empty code
            // both skip the entry along with its cut-off times.
            if (TextUtils.isEmpty(key)) { continue; }

            // Each center gets its own transaction batch, in which its link and all its cut-off
            // items are created.
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    AccountLink accountLink = createDistCenter(account, key);
                    JSONArray cutOffTimes = distCenter.optJSONArray(JsonKeys.CutOffTimesArrayKey);
                    if (cutOffTimes != null) {
                        addCutOffTimes(accountLink, cutOffTimes);
                    }
                }
            });
        }
    }// addDistCenters


    /**
     * Creates one cut-off item per entry holding both a non-empty day and time; other entries are
     * skipped without error. The strings are stored unparsed:
     * {"dayOfWeek":"Mon","cutOffTime":"15:00:00"} becomes an item titled "Mon" labelled
     * "15:00:00", while {"dayOfWeek":"Mon"} creates nothing.
     */
    private static void addCutOffTimeList(AccountLink distCenter, JSONArray cutOffTimes) {
        for (int i = 0; i < cutOffTimes.length(); i++) {
            JSONObject cutOffTimeObject = cutOffTimes.optJSONObject(i);
            if (cutOffTimeObject == null) { continue; }

            String dayOfWeek = cutOffTimeObject.optString(JsonKeys.DayOfWeekKey);
            String cutOffTime = cutOffTimeObject.optString(JsonKeys.CutOffTimeKey);

            if (TextUtils.isEmpty(dayOfWeek) || TextUtils.isEmpty(cutOffTime)) {
                continue;
            }

            addCutOffTime(distCenter, dayOfWeek, cutOffTime);
        }
    }// addCutOffTimeList

    /**
     * Package-level entry to addCutOffTimeList for the same link and array.
     */
    static void addCutOffTimes(AccountLink accountLink, JSONArray cutOffTimes) {
        addCutOffTimeList(accountLink, cutOffTimes);
    }

    /**
     * Creates one item under a hashed random id in a transaction batch; applyDetail ties it to the
     * center link, applyTitle takes the day and applyLabel the time.
     */
    private static void addCutOffTime(final AccountLink distCenter, final String dayOfWeek, final String cutOffTime) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                final Item3 cutOffTimeItem = RealmService.getInstance().createObjectWithRetry(Item3.class, UUID.randomUUID().toString().hashCode());
                cutOffTimeItem.applyDetail(distCenter);
                cutOffTimeItem.applyTitle(dayOfWeek);
                cutOffTimeItem.applyLabel(cutOffTime);
            }
        });
    }

    /**
     * Returns the current store's account, creating and attaching one on first use; with no
     * current store it returns null and creates nothing.
     */
    public static Account getAccount(Context context) {
        Store2 store = StoreManager2.getCurrentStore(context);
        if (store != null && store.fetchMeta() != null) {
            return store.fetchMeta();
        }

        if (store != null && store.fetchMeta() == null) {
            return getOrCreateAccount(store);
        }

        return null;
    }


    /**
     * Removes only the given account through the model RealmService; deleteObsoleteAccounts calls
     * it for each account left without stores.
     */
    public static void deleteAccount(Account account) {
        RealmService.getInstance().deleteObject(account);
    }// deleteAccount


    /**
     * Deletes every link that the account's getTransactions list holds, all in one transaction
     * batch; replaceDistCenters calls it before adding the new ones.
     */
    private static void deleteDistCenters(final Account account) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                for (AccountLink accountLink: account.getTransactions()) {
                    RealmService.getInstance().deleteObject(accountLink);
                }
            }
        });
    }// deleteDistCenters


    /**
     * Deletes each model account whose store list is null or empty, logs the count and returns it.
     * Example: of three accounts, one with no stores, one deletion is logged and 1 is returned.
     */
    public static int deleteObsoleteAccounts() {
        int numberDeleted = 0;
        List<Account> accounts = RealmService.getInstance().findAll(Account.class);
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            RealmList<Store2> storeList = account.getUsers();
            if (storeList == null || storeList.size() == 0) {
                AccountManager.deleteAccount(account);
                numberDeleted++;
            }
        }

        AppLogger.logMessage("deleteObsoleteAccounts: numberDeleted="+numberDeleted);
        return numberDeleted;
    }// deleteObsoleteAccounts


    /**
     * Reads a flag leniently: Boolean values as they are, the numbers 1 and 1.0 as true, any other
     * number, string or missing key as false. Example: 1 gives true, 2 gives false, "true" gives
     * false, and a JSON null, which opt returns as a non-null marker, also gives false.
     */
    private static boolean getJsonBoolean(JSONObject jsonObject, String key) {
        Object value = jsonObject.opt(key);
        if (value == null) { return false; }

        // Only Integer and Double are checked, so a number parsed as a Long, such as one beyond
        // the int range, reads as false.
        if (value instanceof Integer) {
            return ((Integer) value) == 1;
        }

        if (value instanceof Double) {
            return ((Double) value) == 1;
        }

        if (value instanceof Boolean) {
            return (Boolean) value;
        }

        // Default case - value is a string e.g. "afsdfasf"
        return false;
    }// getJsonBoolean


    /**
     * Copies each setting present in a server settings object onto the model account; absent keys
     * leave the current value as it is, so a partial object updates only what it names. It opens
     * no transaction, so importAccountSettings calls it from inside one.
     */
    private static void applySettingsJson(final Account account, final JSONObject respObject) {
        // Extract display settings
        // { "expiredProductWarningDays" : 0, "displayBarcodeContinuousMode" : true, "useMultiplication" : false,
        //   "resetPricingOnUpdate" : true, "showAlternateProductName" : true, "showInventoryLocationWarnings" : true,
        //   "showInventoryAlternateWarnings" : true, "newItemDays" : 7, "modifiedItemDays" : 7,
        //   "showHiddenProductLocations" : true, "setDefaultScannedQuantity" : true, "ignoreWISRForSubwayPOS" : false,
        //   "notifyNullQuantityOnExport" : true, "otherMeasureStepQuantity" : 0.01, "invoiceRemoveDays" : 14,
        //   "autoSignOutWhenIdle" : true, "autoSignOutIdlePeriod" : 3600, "includeDiagnosticColumnsForOrderCSV": true,
        //   "emailInvoice" : true, "emailOrder" : false, "emailOrderConfirmation" : true,
        //   "confirmationEmails" : "...", "inventoryReminderRepeat" : "none", "withdrawalSMSPhoneNumbers" : "...",
        //   "receiveWithdrawalSMS" : false, "quickBooks" : { ... } }
        if (respObject.has("expiredProductWarningDays")) {
            // Numbers are read with optInt, optLong or optDouble, which give 0 (NaN for optDouble)
            // when the value can't be read as a number.
            int level = respObject.optInt("expiredProductWarningDays");
            account.setLevel(level);
        }

        if (respObject.has("displayBarcodeContinuousMode")) {
            // Flags go through getJsonBoolean, so 1, 1.0 and true all count as true.
            boolean locked = getJsonBoolean(respObject, "displayBarcodeContinuousMode");
            account.setLocked(locked);
        }

        if (respObject.has("useMultiplication")) {
            boolean muted = getJsonBoolean(respObject, "useMultiplication");
            account.setMuted(muted);
        }

        if (respObject.has("resetPricingOnUpdate")) {
            boolean flagged = getJsonBoolean(respObject, "resetPricingOnUpdate");
            account.setFlagged(flagged);
        }

        if (respObject.has("showAlternateProductName")) {
            boolean admin = getJsonBoolean(respObject, "showAlternateProductName");
            account.setAdmin(admin);
        }

        if (respObject.has("showInventoryLocationWarnings")) {
            boolean suspended = getJsonBoolean(respObject, "showInventoryLocationWarnings");
            account.setSuspended(suspended);
        }

        if (respObject.has("showInventoryAlternateWarnings")) {
            boolean premium = getJsonBoolean(respObject, "showInventoryAlternateWarnings");
            account.setPremium(premium);
        }

        // newItemDays and modifiedItemDays land in limit and rank, the fields setAccountDefaults
        // fills from NEW_ITEM_DAYS_DEFAULT and MODIFIED_ITEM_DAYS_DEFAULT.
        if (respObject.has("newItemDays")) {
            int limit = respObject.optInt("newItemDays");
            account.setLimit(limit);
        }

        if (respObject.has("modifiedItemDays")) {
            int rank = respObject.optInt("modifiedItemDays");
            account.setRank(rank);
        }

        if (respObject.has("showHiddenProductLocations")) {
            boolean verified = getJsonBoolean(respObject, "showHiddenProductLocations");
            account.setVerified(verified);
        }

        if (respObject.has("setDefaultScannedQuantity")) {
            boolean hidden = getJsonBoolean(respObject, "setDefaultScannedQuantity");
            account.setHidden(hidden);
        }

        if (respObject.has("ignoreWISRForSubwayPOS")) {
            boolean synced = getJsonBoolean(respObject, "ignoreWISRForSubwayPOS");
            account.setSynced(synced);
        }

        if (respObject.has("notifyNullQuantityOnExport")) {
            boolean blocked = getJsonBoolean(respObject, "notifyNullQuantityOnExport");
            account.setBlocked(blocked);
        }

        if (respObject.has("otherMeasureStepQuantity")) {
            double balance = respObject.optDouble("otherMeasureStepQuantity");
            account.setBalance(balance);
        }

        if (respObject.has("invoiceRemoveDays")) {
            int count = respObject.optInt("invoiceRemoveDays");
            account.setCount(count);
        }

        if (respObject.has("autoSignOutWhenIdle")) {
            boolean deleted = getJsonBoolean(respObject, "autoSignOutWhenIdle");
            account.setDeleted(deleted);
        }

        if (respObject.has("autoSignOutIdlePeriod")) {
            // The server sends seconds and the account keeps milliseconds: 3600 is stored as
            // 3600000.
            long idlePeriod = respObject.optLong("autoSignOutIdlePeriod") * 1000;
            account.setTimestamp(idlePeriod);
        }

        if (respObject.has("includeDiagnosticColumnsForOrderCSV")) {
            boolean archived = getJsonBoolean(respObject, "includeDiagnosticColumnsForOrderCSV");
            account.setArchived(archived);
        }

        if (respObject.has("emailInvoice")) {
            boolean trial = getJsonBoolean(respObject, "emailInvoice");
            account.setTrial(trial);
        }

        if (respObject.has("emailOrder")) {
            boolean optedOut = getJsonBoolean(respObject, "emailOrder");
            account.setOptedOut(optedOut);
        }

        if (respObject.has("emailOrderConfirmation")) {
            boolean offline = getJsonBoolean(respObject, "emailOrderConfirmation");
                account.setOffline(offline);
        }

        if (respObject.has("confirmationEmails")) {
            String[] email = {respObject.optString("confirmationEmails")};
            account.setEmail(email[0]);
        }

        if (respObject.has("inventoryReminderRepeat")) {
            String[] token = {respObject.optString("inventoryReminderRepeat")};
            account.setToken(token[0]);
        }

        if (respObject.has("withdrawalSMSPhoneNumbers")) {
            String[] nickname = {respObject.optString("withdrawalSMSPhoneNumbers")};
            account.setNickname(nickname[0]);
        }

        if (respObject.has("receiveWithdrawalSMS")) {
            // Unlike the other flags this uses optBoolean, so true or the string "true" counts,
            // but the number 1 gives false where getJsonBoolean would give true.
            boolean notified = respObject.optBoolean("receiveWithdrawalSMS");
            account.setNotified(notified);
        }

        // QuickBooks settings are read but not applied
        JSONObject quickbooks = respObject.optJSONObject("quickBooks");

    }// applySettingsJson

    /**
     * Package-level entry to applySettingsJson; the caller supplies the transaction.
     */
    static void importSettings(final Account account, final JSONObject settings) {
        applySettingsJson(account, settings);
    }


    private static List getAllAccounts() {
        return RealmService.getInstance().findAll(Account.class);
    }

    /**
     * Fills a model account with first-use values. setVerified, setHidden, setBlocked, setBalance,
     * setNickname and setNotified are not called, so those fields keep whatever a new account
     * starts with until settings are imported.
     */
    private static void setAccountDefaults(Account account, Realm realm) {
        account.setLevel(1);
        account.setLocked(false);
        account.setMuted(true);
        account.setFlagged(false);
        account.setAdmin(AccountManager.displayAlternateProductNameDefault);
        account.setCount(30);
        account.setDeleted(true);
        // 604800000 is 7 × 86400 seconds × 1000, in the milliseconds that applySettingsJson
        // stores.
        account.setTimestamp(604800000L);//Default: Seven days
        account.setSuspended(true);
        account.setPremium(true);
        account.setLimit(AccountManager.NEW_ITEM_DAYS_DEFAULT);
        account.setRank(AccountManager.MODIFIED_ITEM_DAYS_DEFAULT);
        account.setSynced(false);
        account.setArchived(false);
        account.setTrial(false);
        account.setOptedOut(false);
        account.setOffline(false);
        account.setEmail("");
        account.setToken("none");
        // setRegion is called only here; no import in this class writes it.
        account.setRegion("");
    }

    static void importDistCenters(final Account account, final JSONObject settings) {
        replaceDistCenters(account, settings);
    }

    /**
     * The old links are deleted before the new ones are added, so a settings object without
     * "distCenters" leaves none of the links getTransactions held before.
     */
    private static void replaceDistCenters(final Account account, final JSONObject settings) {
        deleteDistCenters(account);
        addDistCenters(account, settings);
    }


    /**
     * Creates the model account under objectId and gives it a key from a second, separate random
     * UUID, so the key is not derived from the id.
     */
    private static void assignNewKey(final int objectId, Realm realm) {
        Account account = RealmService.getInstance().createObjectWithRetry(Account.class, objectId);
        String uniqueKey = UUID.randomUUID().toString();
        account.setKey(uniqueKey);
    }//assignNewKey


    /**
     * Logs the account count, then each account's key followed by its stores' codes, or "(no
     * stores)" when the list is null or empty.
     */
    public static void logAccounts() {
        List<Account> accounts = getAllAccounts();
        AppLogger.logMessage("Accounts: " + accounts.size());
        for (Account account : accounts) {
            AppLogger.logMessage("  " + account.getKey());
            RealmList<Store2> stores = account.getUsers();
            if (stores == null || stores.size() == 0) {
                AppLogger.logMessage("    (no stores)");
                continue;
            }

            for (Store2 store : stores) {
                AppLogger.logMessage("    " + store.fetchCode());
            }
        }
    }// logAccounts


    /**
     * Applies a server settings object to a model account in one transaction batch, through
     * importSettings and importDistCenters.
     */
    public static void importAccountSettings(final Account account, final JSONObject settings, final StoreGroup group) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // The if has no braces, so it guards only importSettings; importDistCenters on the
                // next line runs for every group and so replaces the account's distribution
                // centers on each import, removing them when "distCenters" is absent.
                if(group.getGroups().contains(StoreGroup.accountGeneral))
                importSettings(account, settings);
                importDistCenters(account, settings);
            }
        });
    }// importAccountSettings

    /**
     * importAccountSettings for a store-layer account, writing inside the caller's transaction:
     * when the group holds the account group, each key present in the JSON is applied to the
     * setter of the same name, read as applySettingsJson reads it.
     */
    /**
     * The account's settings as SettingsManager posts them: when the group holds the account
     * group, each setting under the key that updateAccount reads (the idle period in seconds),
     * then the store's metadata. A JSON error stops filling and what is set so far is returned.
     */
    public static JSONObject jsonObjectOfAccountSettingsWithStore(Context context, com.bridabex.goops.subventory.realm.pojos.Store store, com.bridabex.goops.subventory.realm.pojos.Account account, SettingsGroup group) {
        JSONObject settings = new JSONObject();
        try {
            // showAlternateProductName, which applySettingsJson reads for the model account, is
            // not among the exported keys.
            if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_ACCOUNT)) {
                settings.put("expiredProductWarningDays", account.getExpiredProductWarningDays());
                settings.put("displayBarcodeContinuousMode", account.isDisplayBarcodeContinuousMode());
                settings.put("useMultiplication", account.isUseMultiplication());
                settings.put("resetPricingOnUpdate", account.isResetPricingOnUpdate());
                settings.put("showInventoryLocationWarnings", account.isShowInventoryLocationWarnings());
                settings.put("showInventoryAlternateWarnings", account.isShowInventoryAlternateWarnings());
                settings.put("newItemDays", account.getNewItemDays());
                settings.put("modifiedItemDays", account.getModifiedItemDays());
                settings.put("showHiddenProductLocations", account.isShowHiddenProductLocations());
                settings.put("setDefaultScannedQuantity", account.isSetDefaultScannedQuantity());
                settings.put("ignoreWISRForSubwayPOS", account.isIgnoreWISRForSubwayPOS());
                settings.put("notifyNullQuantityOnExport", account.isNotifyNullQuantityOnExport());
                settings.put("otherMeasureStepQuantity", account.getOtherMeasureStepQuantity());
                settings.put("invoiceRemoveDays", account.getInvoiceRemoveDays());
                settings.put("autoSignOutWhenIdle", account.isAutoSignOutWhenIdle());
                // Milliseconds back to seconds by integer division: 3600500 becomes 3600, and
                // updateAccount multiplies it back to 3600000.
                settings.put("autoSignOutIdlePeriod", account.getAutoSignOutIdlePeriod() / 1000);
                settings.put("includeDiagnosticColumnsForOrderCSV", account.isIncludeDiagnosticColumnsForOrderCSV());
                settings.put("emailInvoice", account.isEmailInvoice());
                settings.put("emailOrder", account.isEmailOrder());
                settings.put("emailOrderConfirmation", account.isEmailOrderConfirmation());
                settings.put("confirmationEmails", account.getConfirmationEmails());
                settings.put("inventoryReminderRepeat", account.getInventoryReminderRepeat());
                settings.put("withdrawalSMSPhoneNumbers", account.getWithdrawalPhoneNumber());
                settings.put("receiveWithdrawalSMS", account.getReceiveWithdrawalWithSMS());
            }
            // Added whatever the group, so for a group without the account settings the object
            // holds only "metadata".
            settings.put("metadata", SettingsManager.metadataJsonObjectWithStore(context, store));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Unlike importAccountSettings, distribution centers are left untouched here, and
     * showAlternateProductName is not read.
     */
    public static void updateAccount(final com.bridabex.goops.subventory.realm.pojos.Account account, final JSONObject settings, final SettingsGroup group) {
        if (!group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_ACCOUNT)) {
            return;
        }
        if (settings.has("expiredProductWarningDays")) account.setExpiredProductWarningDays(settings.optInt("expiredProductWarningDays"));
        if (settings.has("displayBarcodeContinuousMode")) account.setDisplayBarcodeContinuousMode(getJsonBoolean(settings, "displayBarcodeContinuousMode"));
        if (settings.has("useMultiplication")) account.setUseMultiplication(getJsonBoolean(settings, "useMultiplication"));
        if (settings.has("resetPricingOnUpdate")) account.setResetPricingOnUpdate(getJsonBoolean(settings, "resetPricingOnUpdate"));
        if (settings.has("showInventoryLocationWarnings")) account.setShowInventoryLocationWarnings(getJsonBoolean(settings, "showInventoryLocationWarnings"));
        if (settings.has("showInventoryAlternateWarnings")) account.setShowInventoryAlternateWarnings(getJsonBoolean(settings, "showInventoryAlternateWarnings"));
        if (settings.has("newItemDays")) account.setNewItemDays(settings.optInt("newItemDays"));
        if (settings.has("modifiedItemDays")) account.setModifiedItemDays(settings.optInt("modifiedItemDays"));
        if (settings.has("showHiddenProductLocations")) account.setShowHiddenProductLocations(getJsonBoolean(settings, "showHiddenProductLocations"));
        if (settings.has("setDefaultScannedQuantity")) account.setSetDefaultScannedQuantity(getJsonBoolean(settings, "setDefaultScannedQuantity"));
        if (settings.has("ignoreWISRForSubwayPOS")) account.setIgnoreWISRForSubwayPOS(getJsonBoolean(settings, "ignoreWISRForSubwayPOS"));
        if (settings.has("notifyNullQuantityOnExport")) account.setNotifyNullQuantityOnExport(getJsonBoolean(settings, "notifyNullQuantityOnExport"));
        if (settings.has("otherMeasureStepQuantity")) account.setOtherMeasureStepQuantity(settings.optDouble("otherMeasureStepQuantity"));
        if (settings.has("invoiceRemoveDays")) account.setInvoiceRemoveDays(settings.optInt("invoiceRemoveDays"));
        if (settings.has("autoSignOutWhenIdle")) account.setAutoSignOutWhenIdle(getJsonBoolean(settings, "autoSignOutWhenIdle"));
        // Seconds on the server, milliseconds on the account.
        if (settings.has("autoSignOutIdlePeriod")) account.setAutoSignOutIdlePeriod(settings.optLong("autoSignOutIdlePeriod") * 1000);
        if (settings.has("includeDiagnosticColumnsForOrderCSV")) account.setIncludeDiagnosticColumnsForOrderCSV(getJsonBoolean(settings, "includeDiagnosticColumnsForOrderCSV"));
        if (settings.has("emailInvoice")) account.setEmailInvoice(getJsonBoolean(settings, "emailInvoice"));
        if (settings.has("emailOrder")) account.setEmailOrder(getJsonBoolean(settings, "emailOrder"));
        if (settings.has("emailOrderConfirmation")) account.setEmailOrderConfirmation(getJsonBoolean(settings, "emailOrderConfirmation"));
        if (settings.has("confirmationEmails")) account.setConfirmationEmails(settings.optString("confirmationEmails"));
        if (settings.has("inventoryReminderRepeat")) account.setInventoryReminderRepeat(settings.optString("inventoryReminderRepeat"));
        if (settings.has("withdrawalSMSPhoneNumbers")) account.setWithdrawalPhoneNumber(settings.optString("withdrawalSMSPhoneNumbers"));
        // optBoolean again, so the number 1 gives false here while the other flags accept it.
        if (settings.has("receiveWithdrawalSMS")) account.setWithdrawalWithSMS(settings.optBoolean("receiveWithdrawalSMS"));
    }

    /**
     * Records on a model account whether settings were changed locally, marks or clears the
     * account settings group on the current store's timed record, logs the reason and optionally
     * broadcasts the change.
     */
    public static void updateAccountSettings(Context context, final Account account, final String reason, final  boolean modified, final boolean postBroadcast, final MultiResultCallback callback) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // The callback runs first, inside the transaction batch, before any flag is
                // written.
                if (callback != null) {
                    callback.onResults();
                }
                account.setPinned(modified);

                // With no current store or no timed record only the pinned flag is written.
                Store2 store = StoreManager2.getCurrentStore(context);
                if (store != null) {
                    TimedRecord timedRecord = store.fetchTimedRecord();

                    if (timedRecord != null) {
                        // A modification passes the account group to combineFlags; an unmodified
                        // save passes it to mergeFlags only while
                        // SettingsHelper.shouldClearSettingsFlags is set, and otherwise leaves the
                        // record alone.
                        if (modified) {
                            SettingsHelper.combineFlags(new StoreGroup(StoreGroup.accountGeneral),timedRecord);
                        } else {
                            if (SettingsHelper.shouldClearSettingsFlags) {
                                SettingsHelper.mergeFlags(new StoreGroup(StoreGroup.accountGeneral), timedRecord);
                            }
                        }
                    }
                }
            }
        });

        AppLogger.logMessage("Update Account Settings - modified: " + modified + ", reason: " + reason + ")");

        // The broadcast follows the log, after the transaction batch has returned.
        if (postBroadcast) {
            SettingsHelper.postSettingsChangedBroadcast(context);
        }
    }// updateAccountSettings

    /**
     * updateAccountSettings for a store-layer account: the modified flag and the current store's
     * account group marks are written in one transaction, then the reason is logged and the
     * optional broadcast follows.
     */
    public static void updateAccount(final Context context, final com.bridabex.goops.subventory.realm.pojos.Account account, final String reason, final boolean modified, final boolean postBroadcast, final MultiResultCallback callback) {
        com.bridabex.goops.subventory.realm.RealmService.getInstance().update(new com.bridabex.goops.subventory.realm.RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                if (callback != null) {
                    callback.onResults();
                }
                account.setModified(modified);

                com.bridabex.goops.subventory.realm.pojos.Store store = StoreManager.currentStore(context);
                // A store without a settings object gets only the modified flag;
                // assignDefaultStoreSettingsToStore is not called here to create one.
                if (store != null && store.getStoreSettings() != null) {
                    if (modified) {
                        SettingsManager.update(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_ACCOUNT), store.getStoreSettings());
                    } else if (SettingsManager.shouldClearSettingsFlags) {
                        SettingsManager.clear(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_ACCOUNT), store.getStoreSettings());
                    }
                }
            }
        });

        AppLogger.logMessage("Update Account Settings - modified: " + modified + ", reason: " + reason + ")");

        if (postBroadcast) {
            SettingsManager.postSettingsChangedNotification(context);
        }
    }

    /**
     * A new store-layer account, created in the running transaction with a random UUID key as
     * createAccount keys the model account; assignDeviceSettingsToAccount fills its settings.
     */
    public static com.bridabex.goops.subventory.realm.pojos.Account createStoreAccount() {
        // The id and the key come from two separate random UUIDs; the id is only the int hash of
        // its UUID string.
        com.bridabex.goops.subventory.realm.pojos.Account account = com.bridabex.goops.subventory.realm.RealmService.getInstance()
                .createObject(com.bridabex.goops.subventory.realm.pojos.Account.class, UUID.randomUUID().toString().hashCode());
        account.setKey(UUID.randomUUID().toString());
        return account;
    }
}// AccountManager
