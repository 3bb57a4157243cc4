/*
 * Keeps the app's persistent settings and flags in one SharedPreferences store, with a getter and
 * setter pair for each key. Most setters go through one of the private standardUserDefaultsSet*
 * helpers. Each helper opens an editor, puts one value and commits it, except string sets, which
 * are applied, so every setter call is its own write. Getters read the store on every call and
 * fall back to a default when the key is absent, and several turn sentinels such as 0, -1 or an
 * empty string back into null. A few getters also write: developerMode, getByPassBuildChecks and
 * appInstanceId, and getInstance lazily builds one shared instance over the default preferences of
 * the first context it receives.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.bridabex.goops.manager.StoreManagerGoOps;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.loadconfiguration.updater.UpdateContext;
import com.bridabex.goops.subventory.manager.ContextHelpManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * The public constructor wraps any SharedPreferences it is given, while getInstance keeps one
 * lazily created shared instance; both paths read and write only through the preferences field.
 */
public class UserDefaultsHelper {

    /**
     * Saved by ordinal, so the order of these constants is part of the stored format: reordering
     * or inserting a constant changes what already saved integers mean, and a missing key maps to
     * ordinal 0, SIUserSignInTypeNone.
     */
    public enum SIUserSignInType {
        SIUserSignInTypeNone,
        SIUserSignInTypeAccessCode,
        SIUserSignInTypePartnerId
    }

    /**
     * Saved by constant name, and serverIdentifier parses it back with valueOf, so renaming a
     * constant makes previously saved values fail to parse.
     */
    public enum ServerIdentifier {
        Production,
        Development,
        QA
    }

    protected static final String UTF8 = "utf-8";

    /**
     * Set once by getInstance and never replaced, so the wrapped preferences stay fixed for as
     * long as the process runs.
     */
    private static UserDefaultsHelper instance;

    /**
     * Backing store for every key; no value is cached in this class, so each getter reflects the
     * latest committed or applied write.
     */
    private SharedPreferences preferences = null;

    /**
     * Defaults are returned only when a key is missing; they never change what is already stored.
     */
    private int DEFAULT_LOG_LEVEL = 0;

    private int DEFAULT_INVOICE_REMOVE_DAYS = 30;

    /**
     * Taken from the Several frequency level, so until setContextHelpFrequency stores another
     * value, contextHelpFrequency reports that level.
     */
    private int DEFAULT_CONTEXT_HELP_FREQUENCY = ContextHelpUtility.ContextHelpFrequency.Several.getValue();

    private int DEFAULT_CONTEXT_HELP_DISPLAY_SECONDS = 5;

    /**
     * The default log warnings level is the raw value of UpdateContext.LogWarnings.None.
     */
    private int LOAD_LOG_CONVERSION_WARNINGS = UpdateContext.LogWarnings.None.rawValue();

    /**
     * Worked value: 60*60*24*7*1000 = 604,800,000 milliseconds, which still fits in int before
     * being widened to long; autoSignOutIdlePeriod falls back to it.
     */
    public static final long SIAutoSignOutTimePeriodDefaultLong = 60*60*24*7*1000;/// roughly 1 week

    /**
     * The store is kept exactly as passed; with null, every later getter and setter throws
     * NullPointerException.
     */
    public UserDefaultsHelper(SharedPreferences preferences){
        this.preferences = preferences;
    }

    // Base Configurations

    public void setBaseConfiguration(Context context, String vers) {
        // The context parameter is not used; the string is committed under the BaseConfiguration
        // key.
        standardUserDefaultsSetString(vers, "BaseConfiguration");
    }

    public String getBaseConfiguration() {
        // Null until setBaseConfiguration has stored a value.
        return preferences.getString("BaseConfiguration", null);
    }

    public void setBaseConfigurationLanguage(Context context, String cultureCode) {
        standardUserDefaultsSetString(cultureCode, "BaseConfigurationLanguage");
    }

    public String getBaseConfigurationLanguage() {
        return preferences.getString("BaseConfigurationLanguage", null);
    }

    public void setBaseConfigurationVersion(Context context, int vers) {
        standardUserDefaultsSetInteger(context, vers, "BaseConfigurationVersion");
    }

    /**
     * Reads 0 when no version has been saved, so 0 stands for no recorded base configuration
     * version.
     */
    public int getBaseConfigurationVersion() {
        return preferences.getInt("BaseConfigurationVersion", 0);
    }


    // User Settings

    public String QNetAltName() {
        // The QNetAlt* getters return null when unset, unlike userName, userEmail and userPhone,
        // which return an empty string.
        return preferences.getString("QNetAltName", null);
    }

    public void setQNetAltName(String QNetAltName){
        standardUserDefaultsSetString(QNetAltName, "QNetAltName");
    }

    public String QNetAltPhone() {
        return preferences.getString("QNetAltPhone", null);
    }

    public void setQNetAltPhone(String QNetAltPhone){
        standardUserDefaultsSetString(QNetAltPhone, "QNetAltPhone");
    }

    public String QNetAltEmail() {
        return preferences.getString("QNetAltEmail", null);
    }

    /**
     * The parameter is called QNetAltName, but the value goes under the QNetAltEmail key that
     * QNetAltEmail() reads.
     */
    public void setQNetAltEmail(String QNetAltName){
        standardUserDefaultsSetString(QNetAltName, "QNetAltEmail");
    }

    public void setSignedOut(Context context) {
        // Only the sign-in type is reset to None; user name, email and every other stored value
        // stay in place.
        setUserSignInType(context, SIUserSignInType.SIUserSignInTypeNone);
    }

    /**
     * In debug builds the first call finds no key, stores true and returns true, and later calls
     * return whatever is stored. In other builds a stored true is overwritten with false and false
     * is returned, so outside debug mode this never returns true and reading it clears the flag.
     */
    public boolean developerMode(Context context) {

        if (SubWayApplication.isDebugMode) {
            if ( !preferences.contains("developerMode") ) {
                setDeveloperMode(context, true);
            }

            return preferences.getBoolean("developerMode", true);
        }
        else {
            boolean developerModeValue = preferences.getBoolean("developerMode", false);

            if (developerModeValue) {
                setDeveloperMode(context, false);
                return false;
            }

            return developerModeValue;
        }
    }

    public void setDeveloperMode(Context context, boolean devMode) {
        standardUserDefaultsSetBool(devMode, "developerMode");
    }

    // Server Settings

    public String appInstanceId(Context context) {
        String uniqueId = preferences.getString("appInstanceId", null);

        // A missing or empty id gets a fresh UUID, which is committed right away, so later calls
        // return the same id for as long as the app's data is kept.
        if(isInvalidUniqueId(uniqueId)) {
            uniqueId = Utilities.getInstance().generateUuid();
            standardUserDefaultsSetString(uniqueId, "appInstanceId");
        }
        return uniqueId;
    }

    private boolean isInvalidUniqueId(String uniqueId) {
        // Null and the empty string are treated alike, so an empty stored id is replaced just like
        // a missing one.
        return (uniqueId == null) || (uniqueId.length() == 0);
    }

    public boolean getCloudMode() {
        return preferences.getBoolean("cloudMode", false);
    }

    public void setCloudMode(Context context, boolean cloudMode) {
        standardUserDefaultsSetBool(cloudMode, "cloudMode");
    }

    public boolean isSignedOn() {
        // True for both AccessCode and PartnerId sign-ins; only SIUserSignInTypeNone counts as
        // signed out.
        return userSignInType() != SIUserSignInType.SIUserSignInTypeNone;
    }

    @Deprecated
    public String storeNumber(){
        // Delegates to StoreManagerGoOps with the application context and reads nothing from these
        // preferences; the storeNumber key written by setStoreNumber is not consulted here.
        return StoreManagerGoOps.INSTANCE.currentStoreNumber(SubWayApplication.getAppContext());
    }

    public String registrationPath(){
        // Falls back to SubventoryPayment when no path has been saved.
        return preferences.getString("registrationPath", "SubventoryPayment");
    }

    public void setRegistrationPath(Context context, String path){
        standardUserDefaultsSetString(path, "registrationPath");
    }

    public boolean simulateSpeechService() {
        return preferences.getBoolean("simulateSpeechService", false);
    }

    public void setSimulateSpeechService(Context context, boolean simulateSpeechService) {
        standardUserDefaultsSetBool(simulateSpeechService, "simulateSpeechService");
    }

    public boolean simulateNoPOSConfiguration() {
        return preferences.getBoolean("simulateNoPOSConfiguration", false);
    }

    public void setSimulateNoPOSConfiguration(Context context, boolean simulateNoPOSConfiguration) {
        standardUserDefaultsSetBool(simulateNoPOSConfiguration, "simulateNoPOSConfiguration");
    }

    public boolean allowUploadToPOS() {
        // Defaults to true, so POS uploads count as allowed until false is stored.
        return preferences.getBoolean("allowUploadToPOS", true);
    }

    public void setAllowUploadToPOS(Context context, boolean allowPOSUpload) {
        standardUserDefaultsSetBool(allowPOSUpload, "allowUploadToPOS");
    }

    public boolean firstTimeUse() {
        // Defaults to true, so a fresh install reads as first use until setFirstTimeUse(false) is
        // committed.
        return preferences.getBoolean("firstTimeUse", true);
    }

    public void setFirstTimeUse(Context context, boolean firstTimeUse) {
        standardUserDefaultsSetBool(firstTimeUse, "firstTimeUse");
    }

    public JSONObject keyChain() {
        // The JSON text is parsed anew on each call; changes made to the returned object are saved
        // only when it is passed back to setKeyChain.
        String jsonstr = preferences.getString("keychain",  "");
        JSONObject object = JSONHelper.objectFromJSONString(jsonstr);
        // When JSONHelper returns null, an empty JSONObject is returned instead, so callers always
        // get a non-null object.
        if ( object == null ) {
            object = new JSONObject();
        }
        return object;
    }

    public void setKeyChain(JSONObject object) {
        // Serializes the whole object with toString and commits it synchronously; a null object
        // throws NullPointerException before anything is written.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("keychain", object.toString());
        editor.commit();
    }

    public void setCurrentInventoryTree(Context context, String treeProfile){
        standardUserDefaultsSetString(treeProfile, "currentInventoryTree");
    }

    public String currentInventoryTree(){
        return preferences.getString("currentInventoryTree", null);
    }

    public void setUseLooseOnlyInventoryView(Context context, boolean useLooseOnlyView){
        standardUserDefaultsSetBool(useLooseOnlyView, "useLooseOnlyInventoryView");
    }

    public boolean useLooseOnlyInventoryView(){
        // Defaults to true, so the loose-only inventory view is used until false is stored.
        return preferences.getBoolean("useLooseOnlyInventoryView", true);
    }

    public void setEnableSuggestiveOrdering(Context context, boolean ducaneFeatureEnabled){
        standardUserDefaultsSetBool(ducaneFeatureEnabled, "enableSuggestiveOrdering");
    }

    public boolean suggestiveOrderingEnabled(){
        // Reads enableSuggestiveOrdering, default false, which is a separate key from
        // suggestiveOrderStatus behind isSuggestiveOrder; the two flags can hold different values.
        return preferences.getBoolean("enableSuggestiveOrdering", false);
    }
    public boolean getShowInactiveWithdrawals(){
        return preferences.getBoolean("showInactiveWithdrawals", false);
    }
    public void setShowInactiveWithdrawals(Context context, boolean showInactiveWithdrawals){
        standardUserDefaultsSetBool(showInactiveWithdrawals, "showInactiveWithdrawals");
    }
    public boolean isReceiveWithdrawalSmsNotification(){
        return preferences.getBoolean("receiveWithdrawalSmsNotification", false);
    }
    public void setReceiveWithdrawalSmsNotification(Context context, boolean receiveWithdrawalSmsNotification){
        standardUserDefaultsSetBool(receiveWithdrawalSmsNotification, "receiveWithdrawalSmsNotification");
    }

    public void setSomeSet(Set<String> groupsState){
        // Stored under the groupsState key through the apply-based set helper, so this write
        // completes in the background, unlike the committed writes elsewhere.
        standardUserDefaultsSetSet(groupsState, "groupsState");
    }

    public Set<String> getSomeSet(){
        // Returns null rather than an empty set when nothing is stored; the set comes straight
        // from SharedPreferences and should be copied before it is modified.
        return preferences.getStringSet("groupsState", null);
    }

    public void setCanModifyStoreSettings(Context context, boolean canModify){
        standardUserDefaultsSetBool(canModify, "canModifyStoreSettings");
    }

    public boolean canModifyStoreSettings(){
        // Each of the four store and account permission flags defaults to false, so nothing counts
        // as modifiable or updatable until a setter stores true.
        return preferences.getBoolean("canModifyStoreSettings", false);
    }

    public void setCanUpdateStoreSettings(Context context, boolean canUpdate){
        standardUserDefaultsSetBool(canUpdate, "canUpdateStoreSettings");
    }

    public boolean canUpdateStoreSettings(){
        return preferences.getBoolean("canUpdateStoreSettings", false);
    }

    public void setCanModifyAccountSettings(Context context, boolean canModify){
        standardUserDefaultsSetBool(canModify, "canModifyAccountSettings");
    }

    public boolean canModifyAccountSettings(){
        return preferences.getBoolean("canModifyAccountSettings", false);
    }

    public void setCanUpdateAccountSettings(Context context, boolean canUpdate){
        standardUserDefaultsSetBool(canUpdate, "canUpdateAccountSettings");
    }

    public boolean canUpdateAccountSettings(){
        return preferences.getBoolean("canUpdateAccountSettings", false);
    }

    public void setEnableFingerprintSignIn(Context context, boolean enableFingerPrintSignIn){
        standardUserDefaultsSetBool(enableFingerPrintSignIn, "enableFingerPrintSignIn");
    }

    public boolean getFingerPrintSignInEnabled(){
        // Defaults to true, so fingerprint sign-in reads as enabled until false is stored.
        return preferences.getBoolean("enableFingerPrintSignIn", true);
    }

    public void setFingerprintSettings(Context context, int settings){
        standardUserDefaultsSetInteger(context, settings, "fingerPrintSettings");
    }

    public int getFingerPrintSettings(){
        // Falls back to 1 when no fingerprint settings value has been stored.
        return preferences.getInt("fingerPrintSettings", 1);
    }

    public String userName(){
        // Returns an empty string when unset, so callers can check the length without a null
        // check; userEmail and userPhone behave the same way.
        return preferences.getString("userName", "");
    }

    public void setUserName(Context context, String userName){
        standardUserDefaultsSetString(userName, "userName");
    }

    public String userEmail() {
        return preferences.getString("userEmail", "");
    }

    public void setUserEmail(Context context, String email){
        standardUserDefaultsSetString(email, "userEmail");
    }

    public String userPhone() {
        return preferences.getString("userPhone", "");
    }

    /**
     * The parameter is called email, but it holds the value stored under userPhone.
     */
    public void setUserPhone(Context context, String email){
        standardUserDefaultsSetString(email, "userPhone");
    }

    public int invoiceRemoveDays() {
        // Falls back to DEFAULT_INVOICE_REMOVE_DAYS, 30, when no day count is stored.
        return preferences.getInt("invoiceRemoveDays", DEFAULT_INVOICE_REMOVE_DAYS);
    }

    public void setInvoiceRemoveDays(Context context, int dayCount){
        standardUserDefaultsSetInteger(context, dayCount, "invoiceRemoveDays");
    }

    public int contextHelpFrequency() {
        return preferences.getInt("contextHelpFrequency", DEFAULT_CONTEXT_HELP_FREQUENCY);
    }

    /**
     * The new frequency is committed first. Only when it equals ContextHelpFrequency.Always are
     * all display counts reset through ContextHelpManager; any other value leaves the counts as
     * they are.
     */
    public void setContextHelpFrequency(Context context, int helpFrequency){

        standardUserDefaultsSetInteger(context, helpFrequency, "contextHelpFrequency");

        if (helpFrequency == ContextHelpUtility.ContextHelpFrequency.Always.getValue()){
            ContextHelpManager.resetAllDisplayCounts();
        }
    }

    public int contextHelpDisplaySeconds() {
        // Falls back to DEFAULT_CONTEXT_HELP_DISPLAY_SECONDS, 5, when nothing is stored.
        return preferences.getInt("contextHelpDisplaySeconds", DEFAULT_CONTEXT_HELP_DISPLAY_SECONDS);
    }

    public void setContextHelpDisplaySeconds(Context context, int helpDisplaySeconds){
        standardUserDefaultsSetInteger(context, helpDisplaySeconds, "contextHelpDisplaySeconds");
    }

    public boolean hasWaitForLaunch() {
        // Reads the waitForTouch key that setWaitForTouchOnLaunch writes; false when unset.
        return preferences.getBoolean("waitForTouch", false);
    }

    public void setWaitForTouchOnLaunch(Context context, boolean isTrue){
        standardUserDefaultsSetBool(isTrue, "waitForTouch");
    }

    public boolean hasLaunchView() {
        // Reads useLaunchView, which defaults to true, so the launch view is used until false is
        // stored.
        return preferences.getBoolean("useLaunchView", true);
    }

    public void setUseLaunchView(Context context, boolean isTrue){
        standardUserDefaultsSetBool(isTrue, "useLaunchView");
    }

    public boolean showInventoryLocationWarnings() {
        return preferences.getBoolean("showInventoryLocationWarnings", true);
    }

    /**
     * The boxed Boolean is unboxed for the write, so passing null throws NullPointerException.
     */
    public void setShowInventoryLocationWarnings(Context context, Boolean showLocationWarnings){
        standardUserDefaultsSetBool(showLocationWarnings, "showInventoryLocationWarnings");
    }

    public boolean showInventoryAlternateWarnings() {
        return preferences.getBoolean("showInventoryAlternateWarnings", true);
    }

    public void setShowInventoryAlternateWarnings(Context context, boolean showInventoryAlternateWarnings){
        standardUserDefaultsSetBool(showInventoryAlternateWarnings, "showInventoryAlternateWarnings");
    }

    public void setIncludeDiagnosticColumnsForOrderCSV(Context context, boolean includeDiagnosticColumns){
        standardUserDefaultsSetBool(includeDiagnosticColumns, "includeDiagnosticColumnsForOrderCSV");
    }

    public boolean includeDiagnosticColumnsForOrderCSV() {
        return preferences.getBoolean("includeDiagnosticColumnsForOrderCSV", false);
    }

    public boolean forceAutoConfigAlert() {
        return preferences.getBoolean("forceAutoConfigAlert", false);
    }

    public void setForceAutoConfigAlert(Context context, boolean forceAutoConfigAlert){
        standardUserDefaultsSetBool(forceAutoConfigAlert, "forceAutoConfigAlert");
    }

    public boolean showInventoryTreeExport() {
        return preferences.getBoolean("showInventoryTreeExport", false);
    }

    public void setShowInventoryTreeExport(Context context, boolean showInventoryTreeExport){
        standardUserDefaultsSetBool(showInventoryTreeExport, "showInventoryTreeExport");
    }

    public boolean useAutoAppUpdate() {
        // Backed by the autoConfUpdate key with a default of true, so automatic updates stay on
        // until false is stored.
        return preferences.getBoolean("autoConfUpdate", true);
    }

    public void setUseAutoAppUpdate(Context context, boolean autoConfUpdate){
        standardUserDefaultsSetBool(autoConfUpdate, "autoConfUpdate");
    }

    public void setQNetUserRegion(Context context, String regionId){
    	// Prints the region id to standard output, then commits it under QNetRegion, which
    	// QNetUserRegion reads back, returning null when unset.
    	System.out.println("------------regionId: "+regionId);
        standardUserDefaultsSetString(regionId, "QNetRegion");
    }

    public String QNetUserRegion() {
        return preferences.getString("QNetRegion", null);
    }

    //User Sign In Sign Out
    public SIUserSignInType userSignInType() {
        // Maps the saved ordinal back through values(); a missing key gives SIUserSignInTypeNone,
        // and a saved integer outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
        int value = preferences.getInt("userSignInType", SIUserSignInType.SIUserSignInTypeNone.ordinal());
        return SIUserSignInType.values()[value];
    }

    public void setUserSignInType(Context context, SIUserSignInType signInType) {
        // Saves ordinal(); for example, SIUserSignInTypePartnerId is stored as 2 and
        // SIUserSignInTypeNone as 0.
        standardUserDefaultsSetInteger(context, signInType.ordinal(), "userSignInType");
    }

    public String approvedLicenseAgreementVersion() {
        // Returns an empty string when no approved version is stored.
        return preferences.getString("approvedLicenseAgreementVersion", "");
    }

    public void setApprovedLicenseAgreementVersion(Context context, String approvedLicenseAgreementVersion){
        standardUserDefaultsSetString(approvedLicenseAgreementVersion, "approvedLicenseAgreementVersion");
    }

    public boolean autoSignOutWhenIdle() {return preferences.getBoolean("autoSignOutWhenIdle", false);}

    public void setAutoSignOutWhenIdle(Context context, boolean sign){
        standardUserDefaultsSetBool(sign, "autoSignOutWhenIdle");
    }

    public long autoSignOutIdlePeriod() {
        // A stored value below 60 is replaced by the default. For example, a stored 30 reads back
        // as 604,800,000, while 60 or more is returned as stored. The default is in milliseconds
        // and the stored value is returned without any unit conversion.
        long timeOutPeriod = preferences.getLong("autoSignOutIdlePeriodLong", SIAutoSignOutTimePeriodDefaultLong);
        if (timeOutPeriod < 60L){
            timeOutPeriod = SIAutoSignOutTimePeriodDefaultLong;
        }
        return timeOutPeriod;
    }

    public void setAutoSignOutIdlePeriod(Context context, long seconds){
        standardUserDefaultsSetLong(seconds, "autoSignOutIdlePeriodLong");
    }

    public Date lastActiveTime() {
        // 0 is the sentinel for no time, so null comes back when the key is unset or after
        // setLastActiveTime(null); a Date at epoch millisecond 0 would also read back as null.
        if (preferences.getLong("lastActiveTime", 0) == 0){
            return null;
        }
        return new Date(preferences.getLong("lastActiveTime", 0));
    }

    public void setLastActiveTime(Context context, Date lastActiveTime){
        // Null is saved as 0, the sentinel that lastActiveTime turns back into null.
        if (lastActiveTime == null) {
            standardUserDefaultsSetLong(0, "lastActiveTime");
        } else {
            standardUserDefaultsSetLong(lastActiveTime.getTime(), "lastActiveTime");
        }
    }

    public SIUserSignInType lastUserSignInType() {
        // Same ordinal mapping as userSignInType, but kept under its own lastUserSignInType key,
        // so it survives setSignedOut.
        int value = preferences.getInt("lastUserSignInType", SIUserSignInType.SIUserSignInTypeNone.ordinal());
        return SIUserSignInType.values()[value];
    }

    public void setLastUserSignInType(Context context, SIUserSignInType signInType) {
        standardUserDefaultsSetInteger(context, signInType.ordinal(), "lastUserSignInType");
    }

    @Deprecated
    public void setStoreNumber(String storeNumber){
        // Writes the lowercase storeNumber key, which differs from the StoreNumber key used by
        // saveStoreNumberEncrypted because SharedPreferences keys are case-sensitive.
        standardUserDefaultsSetString(storeNumber,"storeNumber");
    }

    public int logLevel() {
        // Falls back to DEFAULT_LOG_LEVEL, 0.
        return preferences.getInt("logLevel", DEFAULT_LOG_LEVEL);
    }

    public void setLogLevel(Context context, int logLevel){
        standardUserDefaultsSetInteger(context, logLevel, "logLevel");
    }

    public boolean updateFromLocalConfigOnly() {
        return preferences.getBoolean("updateFromLocalConfigOnly", false);
    }

    public void setUpdateFromLocalConfigOnly(Context context, boolean updateFromLocalConfigOnly){
        standardUserDefaultsSetBool(updateFromLocalConfigOnly, "updateFromLocalConfigOnly");
    }

    public boolean useOpenInAppActivity() {
        return preferences.getBoolean("useOpenInAppActivity", false);
    }

    public void setUseOpenInAppActivity(Context context, boolean useOpenInAppActivity){
        standardUserDefaultsSetBool(useOpenInAppActivity, "useOpenInAppActivity");
    }

    public int logWarnings() {
        // Falls back to LOAD_LOG_CONVERSION_WARNINGS, the raw value of
        // UpdateContext.LogWarnings.None.
        return preferences.getInt("logWarnings", LOAD_LOG_CONVERSION_WARNINGS);
    }

    public void setLogWarnings(Context context, int logWarnings){
        standardUserDefaultsSetInteger(context, logWarnings, "logWarnings");
    }

    public void setBarcodeEmailAddress(Context context, String barcodeEmailAddress){
        standardUserDefaultsSetString(barcodeEmailAddress, "barcodeEmailAddress");
    }

    public String barcodeEmailAddress() {
        return preferences.getString("barcodeEmailAddress", "");
    }

    public String lastReleaseNotesVersion() {
        return preferences.getString("lastReleaseNotesVersion", "");
    }

    public void setLastReleaseNotesVersion(Context context, String lastReleaseNotesVersion){
        standardUserDefaultsSetString(lastReleaseNotesVersion, "lastReleaseNotesVersion");
    }

    public void setIgnoreWISRForSubwayPOS(Context context, boolean ignoreWISRForSubwayPOS){
        standardUserDefaultsSetBool(ignoreWISRForSubwayPOS, "ignoreWISRForSubwayPOS");
    }

    public boolean ignoreWISRForSubwayPOS() {
        return preferences.getBoolean("ignoreWISRForSubwayPOS", false);
    }

    public void setCsvExportEmailAddress(Context context, String email){
        // An address that fails validEmail is dropped silently: the earlier address stays stored
        // and the caller gets no signal.
        if ( !validEmail(email)) {
            return;
        }
        standardUserDefaultsSetString(email, "csvExportEmailAddress");
    }

    public String csvExportEmailAddress() {
        return preferences.getString("csvExportEmailAddress", "");
    }

    public void setServerIdentifier(Context context, String serverIdentifier){
        // The raw string must match a ServerIdentifier constant name exactly for serverIdentifier
        // to read it back.
        standardUserDefaultsSetString(serverIdentifier, "serverIdentifier");
    }

    public ServerIdentifier serverIdentifier() {
        // Reads the saved name, defaulting to Production, and converts it with valueOf; any saved
        // string other than Production, Development or QA throws IllegalArgumentException.
        return ServerIdentifier.valueOf(preferences.getString("serverIdentifier", ServerIdentifier.Production.name()));
    }

    public void setFilterInfo(Context context, JSONObject filterInfo){
        // Stores filterInfo.toString(); a null object throws NullPointerException before anything
        // is written.
        standardUserDefaultsSetString(filterInfo.toString(), "filterInfo");
    }

    public JSONObject filterInfo() {
        // Uses {} as the default text and substitutes an empty object when JSONHelper returns
        // null, so the result is never null.
        JSONObject object = JSONHelper.objectFromJSONString(preferences.getString("filterInfo", "{}"));
        if ( object == null ) {
            object = new JSONObject();
        }
        return object;
    }

    public void setAppVersion(Context context, String appVersion){
        standardUserDefaultsSetString(appVersion, "appVersion");
    }

    public String getAppVersion() {
        return preferences.getString("appVersion", "");
    }

    public void setPushDeviceToken(Context context, String deviceToken){
        standardUserDefaultsSetString(deviceToken, "pushDeviceToken");
    }

    public String getPushDeviceToken() {
        return preferences.getString("pushDeviceToken", "");
    }

    public void setUploadToPOSCounter(Context context, int counter){
        // Stored under the UploadCounter key, which getUploadToPOSCounter reads as 0 when absent.
        standardUserDefaultsSetInteger(context, counter, "UploadCounter");
    }

    public int getUploadToPOSCounter() {
        return preferences.getInt("UploadCounter", 0);
    }

    public void setCachedCurrentStoreId(Context context, int storeId){
        standardUserDefaultsSetInteger(context, storeId, "cachedCurrentStoreId");
    }

    public int getCachedCurrentStoreId() {
        // -1 marks that no store id has been cached.
        return preferences.getInt("cachedCurrentStoreId", -1);
    }

    public void setShowStoreConfigUpdateAlert(Boolean showStoreConfigUpdateAlert) {
        standardUserDefaultsSetBool(showStoreConfigUpdateAlert, "showStoreConfigUpdateAlert");
    }

    public Boolean showStoreConfigUpdateAlert() {
        // Wraps a primitive read, so the boxed result is never null; the setter above unboxes its
        // argument, so null throws there.
        return preferences.getBoolean("showStoreConfigUpdateAlert", false);
    }

    public boolean resetPricingOnUpdate() {return preferences.getBoolean("resetPricingOnUpdate", false);}
    public void setResetPricingOnUpdate(Context context, boolean sign){
        standardUserDefaultsSetBool(sign, "resetPricingOnUpdate");
    }

    public void setDidMigrationHappen(boolean isTrue) {
        // Unlike the other migration setters below, this one takes a value, so the flag can be
        // stored as false again.
        standardUserDefaultsSetBool(isTrue, "Migration");
    }

    public boolean didMigrationHappen() {
        return preferences.getBoolean("Migration", false);
    }

    /**
     * Each migration and validation flag defaults to false, and its setter only ever stores true,
     * so once set a flag stays set through this class.
     */
    public boolean didInventoryTypeMigrationHappen() {
        return preferences.getBoolean("inventoryTypeMigration", false);
    }


    public void setInventoryTypeMigrationHappened() {
        standardUserDefaultsSetBool(true, "inventoryTypeMigration");
    }


    public boolean didInventoryReminderMigrationHappen() {
        return preferences.getBoolean("inventoryReminderMigration", false);
    }


    public void setInventoryReminderMigrationHappened() {
        standardUserDefaultsSetBool(true, "inventoryReminderMigration");
    }

    public boolean didValidateExcludeAreas() {
        return preferences.getBoolean("excludeAreasValidated", false);
    }

    public void setExcludeAreasValidated() {
        standardUserDefaultsSetBool(true, "excludeAreasValidated");
    }

    public boolean didMigrateOrderDcSettings() {
        return preferences.getBoolean("migrateAllOrderDCSettings", false);
    }


    public void setMigrateOrderDCSettings(Context context) {
        // The context is not used; the flag is always set to true.
        standardUserDefaultsSetBool(true, "migrateAllOrderDCSettings");
    }


    public boolean didMigrateStoreDistCenterSettings() {
        return preferences.getBoolean("migrateAllStoreDistCenterSettings", false);
    }


    public void setMigrateStoreDistCenterSettings() {
        standardUserDefaultsSetBool(true, "migrateAllStoreDistCenterSettings");
    }

    public void setShouldSkipSyncLocations(Boolean flag) {
        // The boxed flag is unboxed for the write, so null throws NullPointerException; the same
        // holds for the other Boolean-taking setters.
        standardUserDefaultsSetBool(flag, "shouldSkipSyncLocations");
    }
    public boolean shouldSkipSyncLocations() {
        return preferences.getBoolean("shouldSkipSyncLocations", false);
    }

    public boolean showInactiveProducts() {
        return preferences.getBoolean("showInactiveProducts", false);
    }

    public void setShowInactiveProducts(Context context, boolean showProducts){
        standardUserDefaultsSetBool(showProducts, "showInactiveProducts");
    }

    public Boolean troubleshootAtLaunch() {
        // Wraps a primitive read, so the boxed result is never null.
        return preferences.getBoolean("troubleshootAtLaunch", false);
    }

    public void setTroubleshootAtLaunch(Boolean troubleshootAtLaunch) {
        standardUserDefaultsSetBool(troubleshootAtLaunch, "troubleshootAtLaunch");
    }

    public Boolean demoMode() {
        return preferences.getBoolean("demoMode", false);
    }

    public void setDemoMode(Boolean demoMode) {
        standardUserDefaultsSetBool(demoMode, "demoMode");
    }

    public void setDebugOrderSubmission(Context context, Boolean debugOrder) {
        standardUserDefaultsSetBool(debugOrder, "debugOrderSubmission");
    }

    public boolean debugOrderSubmission() {
        return preferences.getBoolean("debugOrderSubmission", false);
    }


    public void setQuickBooksExportFromDate(Date date) {
        // A null date is ignored and any earlier stored date stays in place, so this setter cannot
        // clear the value.
        if (date != null) {
            standardUserDefaultsSetLong(date.getTime(), "quickBooksExportFromDate");
        }
    }
    public Date getQuickBooksExportFromDate() {
        long lastExportDate = preferences.getLong("quickBooksExportFromDate", 0);
        // 0 marks that no date is set, so null is returned until a date has been stored.
        if (lastExportDate == 0) {
            return null;
        } else {
            return new Date(lastExportDate);
        }
    }

    public void setQuickBooksExportToDate(Date date) {
        // As with the from-date, null is ignored rather than clearing the stored to-date.
        if (date != null) {
            standardUserDefaultsSetLong(date.getTime(), "quickBooksExportToDate");
        }
    }

    public Date getQuickBooksExportToDate() {
        long lastExportDate = preferences.getLong("quickBooksExportToDate", 0);
        if (lastExportDate == 0) {
            return null;
        } else {
            return new Date(lastExportDate);
        }
    }

    public void setQuickBooksExportStoreList(String storeIdCSV) {
        standardUserDefaultsSetString(storeIdCSV, "quickBooksExportStoreList");
    }
    /**
     * Falls back to the string all when no store list is saved.
     */
    public String getQuickBooksExportStoreList() { return preferences.getString("quickBooksExportStoreList", "all"); }

    public void setQuickBooksExportInventoryTypes(String inventoryTypesCSV) {
        standardUserDefaultsSetString(inventoryTypesCSV, "quickBooksExportInventoryTypes");
    }

    public String getQuickBooksExportInventoryTypes() {
        // Falls back to the CSV string WE,D when no inventory types are saved.
        return preferences.getString("quickBooksExportInventoryTypes", "WE,D");
    }

    public void setQuickBooksExportEmailList(String emailList) {
        standardUserDefaultsSetString(emailList, "quickBooksExportEmailList");
    }

    public String getQuickBooksExportEmailList() {
        return preferences.getString("quickBooksExportEmailList", "");
    }

    public static UserDefaultsHelper getInstance(Context context) {
        // Only the first call builds the instance, from the default shared preferences of its
        // context; later calls ignore their context argument.
        if(instance == null){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            instance = new UserDefaultsHelper(sharedPreferences);
        }
        return instance;
    }

    public void setByPassBuildChecks(Boolean bypass){
        standardUserDefaultsSetBool(bypass, "bypassBuildChecks");
    }

    /**
     * In debug builds this returns the stored flag, defaulting to true. In other builds it commits
     * false on each call and returns false, so a stored true never survives a non-debug read.
     */
    public boolean getByPassBuildChecks(){
        boolean byPasscheck = false;
        if(SubWayApplication.isDebugMode){
            byPasscheck = preferences.getBoolean("bypassBuildChecks", true);
        }else{
            setByPassBuildChecks(false);
        }
        return byPasscheck;
    }

    public String dropboxAccessToken() {
        // Null when no access token is stored; passing null to the setter removes the key.
        return preferences.getString("dropboxAccessToken", null);
    }

    public void setDropboxAccessToken(String accessToken){
        standardUserDefaultsSetString(accessToken, "dropboxAccessToken");
    }

    public void setUpdateConfigurationCompleted(Boolean updateConfigCompleted){
        standardUserDefaultsSetBool(updateConfigCompleted, "isUpdateConfigCompleted");
    }

    public boolean getUpdateConfigStatus(){
      // Reads isUpdateConfigCompleted, the key that setUpdateConfigurationCompleted writes; false
      // until it is set.
      return preferences.getBoolean("isUpdateConfigCompleted", false);
    }

    public void setEnableSupportChat(Boolean enableSupportChat){
        standardUserDefaultsSetBool(enableSupportChat, "enableSupportChat");
    }

    public Boolean getEnableSupportChat(){
      return preferences.getBoolean("enableSupportChat", false);
    }

    public void setMigrateProductDistCenterItems(){
        standardUserDefaultsSetBool(true, "MigrateProductDistCenterItem");
    }

    public boolean didMigrateProductDistCenterItem(){
        return preferences.getBoolean("MigrateProductDistCenterItem", false);
    }

    public void setCurrentStoreNumberForDatabase(String storeNumber){
        // Shares the StoreNumberForDatabase key with getCurrentStoreIdForDatabase and
        // setCurrentStoreIdForDatabase, so a write through either API changes what the other
        // reads.
        standardUserDefaultsSetString(storeNumber, "StoreNumberForDatabase");
    }

    public String getCurrentStoreNumberForDatabase() {
        return preferences.getString("StoreNumberForDatabase", null);
    }

    public void setPreviousStoreNumberForDB(String storeNumber){
        // Shares PreviousStoreNumberForDatabase with the StoreKey-based previous-store methods
        // further down.
        standardUserDefaultsSetString(storeNumber, "PreviousStoreNumberForDatabase");
    }

    public String getPreviousStoreNumberForDB() {
        return preferences.getString("PreviousStoreNumberForDatabase", null);
    }

    public void setFirstAidStatus(boolean status){
        standardUserDefaultsSetBool(status, "FirstAidStatus");
    }

    public boolean getFirstAidStatus(){
        return preferences.getBoolean("FirstAidStatus", false);
    }

    public void setSwitchToSuggestiveOrder(boolean swtchOn){
        standardUserDefaultsSetBool(swtchOn, "suggestiveOrderStatus");
    }

    public boolean isSuggestiveOrder() {
        // Reads suggestiveOrderStatus, which defaults to true, unlike suggestiveOrderingEnabled,
        // which defaults to false.
        return preferences.getBoolean("suggestiveOrderStatus", true);
    }

    public boolean forceDCFailure() {
        // Defaults to false, so no failure is forced until setForceDCFailure(true) is stored.
        return preferences.getBoolean("forceDCFailure", false);
    }

    public void setForceDCFailure(boolean forceFailure){
        standardUserDefaultsSetBool(forceFailure, "forceDCFailure");
    }


    public String getEmployeeData(String key){
        // Reads a caller-chosen key from the same store as every named setting and returns an
        // empty string when it is absent; if that key holds a non-string value, SharedPreferences
        // throws ClassCastException.
        return preferences.getString(key, "");
    }

    public boolean getSignature(String key){
        return preferences.getBoolean(key, false);
    }

    public void storeSignature( String key, boolean isOn ) {
        // Writes through its own editor instead of the helpers, with the same synchronous commit;
        // the key can match any named setting above and overwrite it.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, isOn);
        editor.commit();
    }

    public void storeEmployeeData(String key, String value) {
        // Same direct editor and commit as storeSignature; getSavedData and setSavedData use the
        // same key space and the same empty-string default.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }



    public boolean isLoginApi() {
        return preferences.getBoolean("isLoginApi", false);
    }
    public boolean isRetardingSaved() {
        // Defaults to false; setRetardingSaved writes the same isRetardingSaved key.
        return preferences.getBoolean("isRetardingSaved",false);
    }

    public void setRetardingSaved(Context context, boolean isSaved){
        standardUserDefaultsSetBool(isSaved, "isRetardingSaved");
    }

    public void setLoginApi(Context context, boolean loginApi){
        standardUserDefaultsSetBool(loginApi, "isLoginApi");
    }

    public Date getLastMessageFetchTime() {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. The pattern carries no time zone, so the text is read in the device's default
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        String dateStr = preferences.getString("lastMessageFetchTime", null);
        // Missing or empty text falls back to the same fixed timestamp that
        // setLastMessageFetchTime writes for null, so null is returned only when the stored text
        // fails to parse.
        if ( TextUtils.isEmpty(dateStr) ) {
            dateStr = "1980-10-03T10:00:00";
        }
        try {
            return format.parse(dateStr);
        }
        catch(Exception ex) {
            return null;
        }
    }

    public void setLastMessageFetchTime(Context context, Date time) {
        if ( time == null ) {
            // Null is saved as the fixed fallback timestamp rather than removed, so the getter
            // then returns that timestamp, not null.
            standardUserDefaultsSetString("1980-10-03T10:00:00", "lastMessageFetchTime");
        }
        else {
            // Locale.US keeps the formatted digits and separators the same whatever the device
            // locale is, matching the parser in getLastMessageFetchTime.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            standardUserDefaultsSetString(dateFormatter.format(time), "lastMessageFetchTime");
        }
    }

    public void setSavedData(Context context, String key, String value) {
        // The helper takes the value first and the key second, so the arguments appear swapped
        // here; the context is not used.
        standardUserDefaultsSetString(value, key);
    }

    public String getSavedData(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Each helper opens a fresh editor for one key and commits synchronously, blocking until the
     * write finishes; commit's boolean result is not returned to callers.
     */
    private void standardUserDefaultsSetBool(boolean bool, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, bool);
        editor.commit();
    }

    /**
     * Uses apply, which updates the in-memory values at once and writes to disk in the background,
     * unlike the commit used by the other helpers.
     */
    private void standardUserDefaultsSetSet(Set<String> set, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    /**
     * Float counterpart of the other helpers; the context parameter is not used.
     */
    private void standardUserDefaultsSetFloat(Context context, float value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    private void standardUserDefaultsSetLong(long value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The context parameter is not used; the value is written only to the held preferences.
     */
    private void standardUserDefaultsSetInteger(Context context, int value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Passing a null value to putString removes the key, so the matching getter returns its
     * default afterwards.
     */
    private void standardUserDefaultsSetString(String value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveStoreNumberEncrypted(Context context, String storeNumber) {
        // Stores the string exactly as given under StoreNumber, with no transformation in this
        // method.
        standardUserDefaultsSetString(storeNumber,"StoreNumber");
    }

    public void saveStorePasswordEncrypted(Context context, String storePassword)
    {
        standardUserDefaultsSetString(storePassword,"StorePassword");
    }

    public String getEncryptedStoreNumber()
    {
        // Returns an empty string when nothing is stored; getEncryptedStorePassword behaves the
        // same way.
        return preferences.getString("StoreNumber", "");
    }

    public String getEncryptedStorePassword()
    {
        return preferences.getString("StorePassword", "");
    }

    public boolean getDebugInvoices() {
        return preferences.getBoolean("debugInvoices",false);
    }
    public void setDebugInvoices(boolean debugInvoices) {
        standardUserDefaultsSetBool(debugInvoices, "debugInvoices");
    }
    public void setInventoryReminderIDs(Set<String> invIDs){
        standardUserDefaultsSetSet(invIDs, "inventoryReminderIDs");
    }
    public Set<String> getInventoryReminderIDs() {
        // Unlike getSomeSet, a missing key gives a new empty HashSet; a stored set comes from
        // SharedPreferences and should be copied before it is modified.
        return preferences.getStringSet("inventoryReminderIDs", new HashSet<String>());
    }
    public void setStoragePermissionDenialCount(Context context, int count) {
        standardUserDefaultsSetInteger(context, count, "permissionStorage");
    }
    public int getStoragePermissionDenialCount() {
        // -1 means no denial count has been recorded, which callers can tell apart from a recorded
        // 0; the contacts, calendar and camera counts below use the same sentinel.
        return preferences.getInt("permissionStorage", -1);
    }

    public void setGetContactsPermissionDenialCount(Context context, int count) {
        standardUserDefaultsSetInteger(context, count, "permissionGetContacts");
    }
    public int getGetContactsPermissionDenialCount() {
        return preferences.getInt("permissionGetContacts", -1);
    }

    public void setCalendarPermissionDenialCount(Context context, int count) {
        standardUserDefaultsSetInteger(context, count, "permissionGetCalendar");
    }

    public int getCalendarPermissionDenialCount() {
        return preferences.getInt("permissionGetCalendar", -1);
    }

    public void setCameraPermissionDenialCount(Context context, int count) {
        standardUserDefaultsSetInteger(context, count, "permissionCamera");
    }

    public int getCameraPermissionDenialCount()
    {
        return preferences.getInt("permissionCamera", -1);
    }


    public void setTenantId(Context context, @Nullable Integer tenantId) {
        // Null is stored as -1, the sentinel that getTenantId turns back into null, so a real
        // tenant id of -1 would also read back as null.
        int tenantIdCaching;
        if(tenantId == null) {
            tenantIdCaching = -1;
        } else {
            tenantIdCaching = tenantId;
        }
        standardUserDefaultsSetInteger(context, tenantIdCaching,"tenantId");
    }

    public void setPreviousTenantId(Context context, @Nullable  String tenantId) {
        // Null is stored as an empty string, which getPreviousTenantId turns back into null, just
        // as it does for an empty string stored directly.
        String tenantIdCaching;
        if(tenantId == null) {
            tenantIdCaching = "";
        } else {
            tenantIdCaching = tenantId;
        }
        standardUserDefaultsSetString(tenantIdCaching,"previousTenantId");
    }

    @Nullable
    public Integer getTenantId() {
        int tenantId = preferences.getInt("tenantId", -1);
        if(tenantId == -1) {
            return null;
        } else {
            return tenantId;
        }

    }

    @Nullable
    public String getPreviousTenantId() {
        String tenantId = preferences.getString("previousTenantId", "");
        if("".equals(tenantId)) {
            return null;
        } else {
            return tenantId;
        }

    }

    public StoreManager2.StoreKey getCurrentStoreIdForDatabase() {
        // Builds the key from two separate reads, and either field is null when its key is
        // missing; the number uses the same StoreNumberForDatabase key as
        // getCurrentStoreNumberForDatabase.
        StoreManager2.StoreKey currentStoreId = new StoreManager2.StoreKey();
        currentStoreId.number = preferences.getString("StoreNumberForDatabase", null);
        currentStoreId.tenantKey = preferences.getString("tenantKeyForDatabase", null);
        return currentStoreId;
    }

    public StoreManager2.StoreKey getPreviousStoreIdForDB() {
        // previousTenantKey is a different key from previousTenantId, which setPreviousTenantId
        // writes, so the two previous-tenant values are stored independently.
        String number = preferences.getString("PreviousStoreNumberForDatabase", null);
        String tenantKey = preferences.getString("previousTenantKey", null);
        return new StoreManager2.StoreKey(number,tenantKey);
    }
    public void setCurrentStoreIdForDatabase(StoreManager2.StoreKey storeId) {
        // The two fields are committed one after the other as separate writes; a null field
        // removes its key, and a null storeId throws NullPointerException.
        standardUserDefaultsSetString(storeId.number, "StoreNumberForDatabase");
        standardUserDefaultsSetString(storeId.tenantKey, "tenantKeyForDatabase");
    }
    public void setPreviousStoreIdForDB(StoreManager2.StoreKey storeId) {
        // As with the current store id, the number and tenant key are two separate commits, and a
        // null field removes its key.
        standardUserDefaultsSetString(storeId.number, "PreviousStoreNumberForDatabase");
        standardUserDefaultsSetString(storeId.tenantKey, "previousTenantKey");
    }

    // Private Helper Methods
    private boolean validEmail(String email) {
        // matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, not just a part of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }


    public void setQNetRestContactInfoEmail(Context context, String email) {
        // Each of the three contact setters stores its string as given; its getter returns null
        // while the key is unset.
        standardUserDefaultsSetString(email, "QNetRestContactInfoEmail");
    }

    public void setQNetRestContactInfoName(Context context, String name) {
        standardUserDefaultsSetString(name, "QNetRestContactInfoName");
    }

    public void setQNetRestContactInfoPhoneNo(Context context, String number) {
        standardUserDefaultsSetString(number, "QNetRestContactInfoPhoneNo");
    }

    public String getQNetRestContactInfoEmail () {
        return preferences.getString("QNetRestContactInfoEmail", null);
    }

    /**
     * Null when no API token is stored; setQNetApiToken(null) removes the key.
     */
    public String QNetApiToken(){ return preferences.getString("QNetApiToken", null); }

    public void setQNetApiToken( String token) { standardUserDefaultsSetString(token, "QNetApiToken"); }

    public String getQNetRestContactInfoName () {
        return preferences.getString("QNetRestContactInfoName", null);
    }

    public String getQNetRestContactInfoPhoneNo () {
        return preferences.getString("QNetRestContactInfoPhoneNo", null);
    }

    public String googleDrivePublishedSpreadsheetKey() {
        // Until a key is saved, the UtilitiesParameters.PRODUCTION_KEY value is returned.
        return preferences.getString("googleDrivePublishedSpreadsheetKey", UtilitiesParameters.PRODUCTION_KEY);
    }

    /**
     * Storing null removes the key, so the getter falls back to its default again.
     */
    public void setGoogleDrivePublishedSpreadsheetKey(Context context, String key) { standardUserDefaultsSetString(key, "googleDrivePublishedSpreadsheetKey"); }
}
