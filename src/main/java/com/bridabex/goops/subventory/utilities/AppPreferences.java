/*
 * Typed getters and setters over one SharedPreferences store, each tied to a fixed key, plus a
 * lazily created shared instance backed by the default shared preferences. Every setter goes
 * through an editor and commits synchronously before returning. Getters supply a per-key default
 * when the key is absent. Some values are encoded: the sign-in type as an enum ordinal, the tenant
 * id with -1 standing for null, store keys as pairs of string entries, and the keychain as a JSON
 * string. The app instance id and developer-mode lookups can also write while reading.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bridabex.goops.manager.DemoModeManager;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.utilities.TerminalPreferences;
import app.welrevio.loader.SyncContext;
import prefs.DevicePreferences;

import java.util.Date;

import org.json.JSONObject;

public class AppPreferences {
    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000, that is seven days; it is also the fallback for
     * out-of-range stored periods.
     */
    public static final long SIAutoSignOutTimePeriodDefaultLong = 604800000L;
    protected static final String UTF8 = "utf-8";
    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static AppPreferences instance;
    private SharedPreferences preferences = null;
    private int logLevelDefault = 0;
    private int invoiceRemoveDaysDefault = 30;
    private int defaultModeValue = AppSession.ShowFrequency.Several.getValue();
    private int retryCountDefault = 5;
    /**
     * Default returned by getLogWarnings while "logWarnings" has never been written.
     */
    private int logWarningsDefault = SyncContext.SyncFlag.None.getValue();

    /**
     * Wraps whatever store is passed in; this does not touch the shared instance that getInstance
     * returns.
     */
    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private void saveLong(long value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // commit writes synchronously and returns only after the write, unlike apply, so a read
        // right after a setter sees the new value.
        editor.commit();
    }

    private void saveInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void saveString(String value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void saveBoolean(boolean value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context picks the store; contexts passed later are ignored.
            instance = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return instance;
    }

    public String getString(String key) {
        // An absent key yields "" rather than null.
        return preferences.getString(key, "");
    }

    public JSONObject getKeychain() {
        JSONObject keyChain = JsonHelper.parseObject(preferences.getString("keychain", ""));
        // A null parse result becomes a new empty object, so this method never returns null.
        return keyChain == null ? new JSONObject() : keyChain;
    }

    public void setKeychain(JSONObject keychain) {
        SharedPreferences.Editor editor = preferences.edit();
        // keychain must be non-null, since toString is called on it.
        editor.putString("keychain", keychain.toString());
        editor.commit();
    }

    public void setLastActiveTime(Context context, Date value) {
        if (value == null) {
            // A null date is stored as 0, the epoch.
            saveLong(0, "lastActiveTime");
        } else {
            saveLong(value.getTime(), "lastActiveTime");
        }
    }

    public void saveDataPath(Context context, String dataPath) {
        saveString(dataPath, "dataPath");
    }

    public void setFirstAidStatus(boolean value) {
        saveBoolean(value, "FirstAidStatus");
    }

    public boolean isFirstAidStatus() {
        return preferences.getBoolean("FirstAidStatus", false);
    }

    public void setMigration(boolean value) {
        saveBoolean(value, "Migration");
    }

    public boolean isMigration() {
        return preferences.getBoolean("Migration", false);
    }

    public void setMigrateProductDistCenterItem() {
        saveBoolean(true, "MigrateProductDistCenterItem");
    }

    public boolean isMigrateProductDistCenterItem() {
        return preferences.getBoolean("MigrateProductDistCenterItem", false);
    }

    public StoreManager2.StoreKey getStoreKey() {
        // Either field is null when its entry has never been saved.
        return new StoreManager2.StoreKey(preferences.getString("storeKeyNumber", null), preferences.getString("storeKeyTenant", null));
    }

    public void setStoreKey(StoreManager2.StoreKey storeKey) {
        // storeKey must be non-null; number and tenant are written as two separate commits.
        saveString(storeKey.number, "storeKeyNumber");
        saveString(storeKey.tenantKey, "storeKeyTenant");
    }

    public StoreManager2.StoreKey getLastStoreKey() {
        return new StoreManager2.StoreKey(preferences.getString("lastStoreKeyNumber", null), preferences.getString("lastStoreKeyTenant", null));
    }

    public void setLastStoreKey(StoreManager2.StoreKey storeKey) {
        saveString(storeKey.number, "lastStoreKeyNumber");
        saveString(storeKey.tenantKey, "lastStoreKeyTenant");
    }

    /**
     * True once a store key has been saved, even one with no number.
     */
    public boolean isStoreKeyValid() {
        return preferences.contains("storeKeyNumber");
    }

    public void setPrinterStorageLocation(Context context, String location) {
        saveString(location, "printerStorageLocation");
    }

    public void setExcludeAreasValidated() {
        saveBoolean(true, "excludeAreasValidated");
    }

    public boolean isExcludeAreasValidated() {
        return preferences.getBoolean("excludeAreasValidated", false);
    }

    public boolean isWaitForTouch() {
        return preferences.getBoolean("waitForTouch", false);
    }

    public boolean shouldRedirectToLogin() {
        return preferences.getBoolean("shouldRedirectToLogin", false);
    }

    public void setMigrateAllStoreDistCenterSettings() {
        saveBoolean(true, "migrateAllStoreDistCenterSettings");
    }

    public boolean isMigrateAllStoreDistCenterSettings() {
        return preferences.getBoolean("migrateAllStoreDistCenterSettings", false);
    }

    /**
     * While set, exported product configs leave "locations" out; a restore that carries products
     * clears it.
     */
    public void setLocationsOverridden(boolean value) {
        saveBoolean(value, "locationsOverridden");
    }

    public boolean isLocationsOverridden() {
        return preferences.getBoolean("locationsOverridden", false);
    }

    public void setVerifyingSettings(boolean value) {
        saveBoolean(value, "verifyingSettings");
    }

    public int getInvoiceRemoveDays() {
        return preferences.getInt("invoiceRemoveDays", invoiceRemoveDaysDefault);
    }

    public void setLogLevel(Context context, int value) {
        saveInt(context, value, "logLevel");
    }

    public int getLogLevel() {
        return preferences.getInt("logLevel", logLevelDefault);
    }

    public void setUserSignInType(Context context, SignInType value) {
        // The ordinal is stored, so the order of SignInType's constants decides how stored values
        // are read back.
        saveInt(context, value.ordinal(), "userSignInType");
    }

    public void setLastUserSignInType(Context context, SignInType value) {
        saveInt(context, value.ordinal(), "lastUserSignInType");
    }

    public SignInType getUserSignInType() {
        // The stored int indexes values(); for example 2 maps to SIUserSignInTypePartnerId, and a
        // value outside 0–2 throws ArrayIndexOutOfBoundsException.
        return SignInType.values()[preferences.getInt("userSignInType", SignInType.SIUserSignInTypeNone.ordinal())];
    }

    public boolean getIsPinRequired() {
        return preferences.getBoolean("isPinRequired", false);
    }

    public boolean isUserSignedIn() {
        return getUserSignInType() != SignInType.SIUserSignInTypeNone;
    }

    public void resetUserSignIn(Context context) {
        // Only "userSignInType" changes; "lastUserSignInType" keeps its value.
        setUserSignInType(context, SignInType.SIUserSignInTypeNone);
    }

    public Boolean getTroubleshootAtLaunch() {
        return Boolean.valueOf(preferences.getBoolean("troubleshootAtLaunch", false));
    }

    public void setTroubleshootAtLaunch(Boolean value) {
        saveBoolean(value.booleanValue(), "troubleshootAtLaunch");
    }

    public String getAppInstanceId(Context context) {
        DevicePreferences.Companion companion = DevicePreferences.Companion;
        // The device-wide store is checked first; an absent value comes back as "".
        String appInstanceId = companion.getInstance(context).getString(companion.getAppInstanceIdKey(), "");
        if (appInstanceId.isEmpty()) {
            // Falls back to the id kept under this store's own key, then to a new upper-case UUID.
            appInstanceId = preferences.getString("appInstanceId", null);
            if (appInstanceId == null || appInstanceId.isEmpty()) {
                appInstanceId = Utilities.getInstance().generateUuid();
            }
            // The resolved id is copied into the device store, so later calls return it from there
            // without reaching this fallback.
            companion.getInstance(context).putString(companion.getAppInstanceIdKey(), appInstanceId);
        }
        return appInstanceId;
    }

    public void setCachedCurrentStoreId(Context context, int cachedCurrentStoreId) {
        saveInt(context, cachedCurrentStoreId, "cachedCurrentStoreId");
    }

    public int getCachedCurrentStoreId() {
        // -1 means no store id has been cached.
        return preferences.getInt("cachedCurrentStoreId", -1);
    }

    public void setUserName(Context context, String value) {
        saveString(value, "userName");
    }

    public void setTenantId(Context context, Integer value) {
        // A null tenant is stored as -1, and getTenantId turns -1 back into null, so a real tenant
        // id of -1 reads back as null.
        int tenantId = -1;
        if (value != null) {
            tenantId = value.intValue();
        }
        saveInt(context, tenantId, "tenantId");
    }

    public Integer getTenantId() {
        int tenantId = preferences.getInt("tenantId", -1);
        if (tenantId == -1) {
            return null;
        }
        return Integer.valueOf(tenantId);
    }

    public void setPushDeviceToken(Context context, String deviceToken) {
        saveString(deviceToken, "pushDeviceToken");
    }

    public String getPushDeviceToken() {
        return preferences.getString("pushDeviceToken", "");
    }

    public String storeNumber() {
        // Reads through DemoModeManager with the application context, not the "storeNumber" key
        // that setStoreNumber writes.
        return DemoModeManager.INSTANCE.getStoreNumber(SubWayApplication.getAppContext());
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public String getUserEmail() {
        return preferences.getString("userEmail", "");
    }

    public String getUserPhone() {
        return preferences.getString("userPhone", "");
    }

    public void setAppVersion(Context context, String value) {
        saveString(value, "appVersion");
    }

    public boolean shouldSkipSyncLocations() {
        return preferences.getBoolean("shouldSkipSyncLocations", false);
    }

    public void setShouldSkipSyncLocations(Boolean value) {
        saveBoolean(value.booleanValue(), "shouldSkipSyncLocations");
    }

    public Boolean isShowStoreConfigUpdateAlert() {
        return Boolean.valueOf(preferences.getBoolean("showStoreConfigUpdateAlert", false));
    }

    public void setStoreNumber(String value) {
        saveString(value, "storeNumber");
    }

    public boolean isCloudMode() {
        return preferences.getBoolean("cloudMode", false);
    }

    // Developer mode is only available in debug builds; elsewhere a stored flag is cleared
    public boolean isDeveloperMode(Context context) {
        boolean isDeveloperMode = false;
        if (SubWayApplication.isDebugMode) {
            // In debug builds an absent key is written as true, so the default becomes a stored
            // value.
            if (!preferences.contains("developerMode")) {
                setDeveloperMode(context, true);
            }
            return preferences.getBoolean("developerMode", true);
        }
        // Outside debug builds a stored true is overwritten with false, and the method returns
        // false in both branches.
        if (preferences.getBoolean("developerMode", false)) {
            setDeveloperMode(context, false);
        } else {
            isDeveloperMode = false;
        }
        return isDeveloperMode;
    }

    public void setDeveloperMode(Context context, boolean value) {
        saveBoolean(value, "developerMode");
    }

    public boolean isForceDCFailure() {
        return preferences.getBoolean("forceDCFailure", false);
    }

    public boolean isShowInventoryAlternateWarnings() {
        return preferences.getBoolean("showInventoryAlternateWarnings", true);
    }

    public boolean isShowInventoryLocationWarnings() {
        return preferences.getBoolean("showInventoryLocationWarnings", true);
    }

    public boolean isForceAutoConfigAlert() {
        return preferences.getBoolean("forceAutoConfigAlert", false);
    }

    public boolean isIgnoreWisrForSubwayPos() {
        return preferences.getBoolean("ignoreWISRForSubwayPOS", false);
    }

    public boolean isSimulateNoPosConfiguration() {
        return preferences.getBoolean("simulateNoPOSConfiguration", false);
    }

    public boolean isTestMode() {
        return preferences.getBoolean("testMode", false);
    }

    /**
     * A custom serial number is in use: debug builds take a non-empty SERIAL_NUMBER_SETTINGS as the
     * device's serial (DeviceIdentity.resolveSerialNumber).
     */
    public boolean isCustomSerialEnabled() {
        return SubWayApplication.isDebugMode
                && !new TerminalPreferences(SubWayApplication.getAppContext()).getString("SERIAL_NUMBER_SETTINGS", "").isEmpty();
    }

    public boolean isUnknownEnabled(Context context) {
        return preferences.getBoolean("unknownEnabled", false);
    }

    public int getCacheVersion() {
        return preferences.getInt("cacheVersion", 0);
    }

    // Missing until a load says otherwise, so a NOT_AVAILABLE load status counts (StoreManager2).
    public boolean isLocalSettingsMissing() {
        // Defaults to true until a value has been written.
        return preferences.getBoolean("localSettingsMissing", true);
    }

    public boolean isRemoteSettingsMissing() {
        return preferences.getBoolean("remoteSettingsMissing", true);
    }

    public void setLoginApi(Context context, boolean value) {
        saveBoolean(value, "isLoginApi");
    }

    public void setRetardingSaved(Context context, boolean value) {
        saveBoolean(value, "isRetardingSaved");
    }

    public boolean isIncludeDiagnosticColumnsForOrderCsv() {
        return preferences.getBoolean("includeDiagnosticColumnsForOrderCSV", false);
    }

    public String getCsvExportEmailAddress() {
        return preferences.getString("csvExportEmailAddress", "");
    }

    public boolean isAutoSignOutWhenIdle() {
        return preferences.getBoolean("autoSignOutWhenIdle", false);
    }

    public long getAutoSignOutIdlePeriod() {
        long interval = preferences.getLong("autoSignOutIdlePeriodLong", SIAutoSignOutTimePeriodDefaultLong);
        // A stored value below 60 is replaced by the seven-day default; for example, a stored 30
        // returns 604800000.
        if (interval < 60) {
            return SIAutoSignOutTimePeriodDefaultLong;
        }
        return interval;
    }

    public void setUpdateConfigCompleted(Boolean value) {
        saveBoolean(value.booleanValue(), "isUpdateConfigCompleted");
    }

    public void setDemoMode(Boolean value) {
        saveBoolean(value.booleanValue(), "demoMode");
    }

    public void setDatabaseStoreIdentity(StoreManager2.StoreKey identity) {
        // The database identity is kept under keys separate from the current store key and the
        // previous identity.
        saveString(identity.number, "StoreNumberForDatabase");
        saveString(identity.tenantKey, "tenantKeyForDatabase");
    }

    public StoreManager2.StoreKey getStoreIdentity() {
        // Built with the no-argument constructor and then filled in, so an absent entry leaves its
        // field null.
        StoreManager2.StoreKey db = new StoreManager2.StoreKey();
        db.number = preferences.getString("StoreNumberForDatabase", null);
        db.tenantKey = preferences.getString("tenantKeyForDatabase", null);
        return db;
    }

    public void setPreviousStoreIdentity(StoreManager2.StoreKey identity) {
        saveString(identity.number, "PreviousStoreNumberForDatabase");
        saveString(identity.tenantKey, "previousTenantKey");
    }

    public StoreManager2.StoreKey getPreviousStoreIdentity() {
        return new StoreManager2.StoreKey(
                preferences.getString("PreviousStoreNumberForDatabase", null),
                preferences.getString("previousTenantKey", null)
        );
    }

    public boolean isResetPricingOnUpdate() {
        return preferences.getBoolean("resetPricingOnUpdate", false);
    }

    public void setCanUpdateAccountSettings(Context context, boolean value) {
        saveBoolean(value, "canUpdateAccountSettings");
    }

    public boolean isCanUpdateAccountSettings() {
        return preferences.getBoolean("canUpdateAccountSettings", false);
    }

    public void setCanUpdateStoreSettings(Context context, boolean value) {
        saveBoolean(value, "canUpdateStoreSettings");
    }

    public boolean isCanUpdateStoreSettings() {
        return preferences.getBoolean("canUpdateStoreSettings", false);
    }

    public void setCanModifyAccountSettings(Context context, boolean value) {
        saveBoolean(value, "canModifyAccountSettings");
    }

    public boolean isCanModifyAccountSettings() {
        return preferences.getBoolean("canModifyAccountSettings", false);
    }

    public void setCanModifyStoreSettings(Context context, boolean value) {
        saveBoolean(value, "canModifyStoreSettings");
    }

    public boolean isCanModifyStoreSettings() {
        return preferences.getBoolean("canModifyStoreSettings", false);
    }

    public int getLogWarnings() {
        return preferences.getInt("logWarnings", logWarningsDefault);
    }

    /**
     * Ordinals are persisted by setUserSignInType, so reordering or inserting constants changes
     * the meaning of stored values.
     */
    public enum SignInType {
        SIUserSignInTypeNone,
        SIUserSignInTypeAccessCode,
        SIUserSignInTypePartnerId
    }
}
