/*
 * Keeps a store's settings record in step with server settings. It loads settings through a
 * background SettingsLoader, builds the request payload and a per-group timestamp object, and
 * parses the server's status and dates. It writes group flags and dates back to the store's
 * TimedRecord inside Realm transactions. The four setting groups (storeGeneral, inventoryItems,
 * containerBottles, suggestiveOrdering) are keyed to date fields of that record, and sets of
 * groups are kept as comma-separated names in its label, note and serial. The static
 * shouldClearSettingsFlags switch decides whether saved dates are restored and flags removed.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;
import com.bridabex.goops.subventory.operations.core.NotQueuedCompletion;
import com.bridabex.goops.subventory.operations.core.SimpleOperationClosure;
import com.bridabex.goops.subventory.utilities.SVError;

import app.model.KeyedEntity;
import app.model.Store2;
import app.model.TimedRecord;
import app.settings.loader.SettingsLoader;
import app.database.migration.RealmService;
import app.configcheck.StoreConfigUpdateChecker;
import store.groups.StoreGroup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.Utilities;
import com.bridabex.goops.subventory.services.MultiResultCallback;

import io.realm.Realm;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class SettingsHelper {
    /**
     * Same value as the action that postSettingsChangedBroadcast sends.
     */
    public static final String SETTINGS_STATE_CHANGED_NOTIFICATION_NAME = "SettingsStateChangedNotification";

    /**
     * Status codes passed to MultiResultCallback. The load methods report ERROR for both account
     * and store when the loader is not queued.
     */
    public static int LOAD_SETTINGS_STATUS_LOADED = 0;
    public static int LOAD_SETTINGS_STATUS_NOT_AVAILABLE = 1;
    public static int LOAD_SETTINGS_STATUS_UP_TO_DATE = 2;
    public static int LOAD_SETTINGS_STATUS_ERROR = 3;
    /**
     * When true, applyTimestamps restores saved group dates and updateStoreSettings removes the
     * given flags when not adding them. Being static, the switch applies to every store.
     */
    public static boolean shouldClearSettingsFlags = false;

    /**
     * Returns the first KeyedEntity whose "key" string field equals the argument.
     */
    static KeyedEntity findSettingsByKey(String key) {
        return RealmService.getInstance().findFirstByStringField("key", key, KeyedEntity.class);
    }

    public static void saveStoreSetting(Context context, final Store2 store, final String serial, final String reason) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // The serial and the update mark are written in one transaction, so both apply
                // together.
                StoreManager2.getOrCreateConfig(store).setSerial(serial);
                StoreConfigUpdateChecker.markNeedsUpdate(store, reason);
            }
        });
    }

    private static boolean hasUserAccount(Store2 store) {
        // True only when the store has meta and that meta is enabled; this is the account half of
        // isSettingsSyncNeeded.
        return store.fetchMeta() != null && store.fetchMeta().isEnabled();
    }

    private static boolean hasStoreSettings(Store2 store) {
        // True only when the timed record exists and is archived; this is the store half of
        // isSettingsSyncNeeded.
        return store.fetchTimedRecord() != null && store.fetchTimedRecord().isArchived();
    }

    private static void normalizeTimestamps(final Store2 store) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // The null guard sits inside the transaction, so a null store still runs the
                // batch, which then writes nothing.
                if (store == null || store.fetchTimedRecord() == null)
                    return;

                if (TextUtils.isEmpty(store.fetchTimedRecord().getLabel()))
                      store.fetchTimedRecord().setNote("");
                if (TextUtils.isEmpty(store.fetchTimedRecord().getSerial()))
                      store.fetchTimedRecord().setLabel("");
                if (store.fetchTimedRecord().getStartDate() == null)
                      store.fetchTimedRecord().setUpdatedDate(store.fetchTimedRecord().getDueDate());
                if (store.fetchTimedRecord().getUpdatedDate() == null)
                      store.fetchTimedRecord().setEndDate(store.fetchTimedRecord().getDueDate());
                if (store.fetchTimedRecord().getCreatedDate() == null)
                      store.fetchTimedRecord().setStartDate(store.fetchTimedRecord().getDueDate());
                if (store.fetchTimedRecord().getEndDate() == null)
                      store.fetchTimedRecord().setDueDate(store.fetchTimedRecord().getDueDate());
            }
        });
    }

    public static void mergeFlags(StoreGroup mergeDatesSet, TimedRecord timedObject) {

		// Example: a label holding groups a, b, c and a mergeDatesSet of {b} give note "a,c" and
		// active true. Removing every name leaves an empty note and active false.
		String labelContent = (TextUtils.isEmpty(timedObject.getLabel())) ? "" : timedObject.getLabel();
		StoreGroup labelFlags = new StoreGroup(labelContent, ",");
		HashSet mergedFlags = Utilities.getInstance().difference(labelFlags.getGroups(), mergeDatesSet.getGroups());
		timedObject.setNote(StoreGroup.joinGroupNames(mergedFlags, ","));
		timedObject.setActive(! mergedFlags.isEmpty());
    }

	public static void loadSettings(Context context, Store2 store, StoreGroup flags, final MultiResultCallback callback) {

		// The loader runs as an exclusive background operation. The first closure handles the
		// not-queued case and reports ERROR for both statuses; the second reports the loader's own
		// statuses and error once it finishes.
		final SettingsLoader loader = new SettingsLoader(context, store);

        BackgroundOperationManager.getInstance().addExclusiveOperation(context, loader, null, null, new NotQueuedCompletion() {
            @Override
            public void callback(SVError error) {
                callback.onResults(LOAD_SETTINGS_STATUS_ERROR, LOAD_SETTINGS_STATUS_ERROR, error);
            }
        }, new SimpleOperationClosure() {
            @Override
            public void callback() {
                callback.onResults(loader.accountStatus, loader.storeStatus, loader.error);
            }
        });
	}

	public static void loadSettingsForDates(Context context, Store2 store, Date endDate, Date startDate, StoreGroup flags, final MultiResultCallback callback) {

		String serial = store.fetchCode();
        // Same flow as loadSettings, but the loader is built from the store code, the date range
        // and the flags rather than from the store object.
        final SettingsLoader loader = new SettingsLoader(context, serial, endDate, startDate, flags);

		BackgroundOperationManager.getInstance().addExclusiveOperation(context, loader, null, null, new NotQueuedCompletion() {
            @Override
            public void callback(SVError error) {
                callback.onResults(LOAD_SETTINGS_STATUS_ERROR, LOAD_SETTINGS_STATUS_ERROR, error);
            }
        }, new SimpleOperationClosure() {
            @Override
            public void callback() {
                callback.onResults(loader.accountStatus, loader.storeStatus, loader.error);
            }
        });
	}

    public static JSONObject buildSettingsPayload(Context context, Store2 store) {

        JSONObject payload = new JSONObject();

        // An exception stops the filling, so a failure returns the fields put so far instead of
        // throwing.
        try {

            // The store code is left out entirely when empty, while the user fields are always
            // present and sent as empty strings when unset.
            if (! TextUtils.isEmpty(store.fetchCode()))
                payload.put("store", store.fetchCode());
            payload.put("userName", TextUtils.isEmpty(AppPreferences.getInstance(context).getUserName()) ? "" : AppPreferences.getInstance(context).getUserName());
            payload.put("userEmail", TextUtils.isEmpty(AppPreferences.getInstance(context).getUserEmail()) ? "" : AppPreferences.getInstance(context).getUserEmail());
            payload.put("userPhone", TextUtils.isEmpty(AppPreferences.getInstance(context).getUserPhone()) ? "" : AppPreferences.getInstance(context).getUserPhone());
            payload.put("deviceName", Utilities.getInstance().getDeviceName(false));
            payload.put("devicePlatform", android.os.Build.MODEL);
            payload.put("deviceModelName", Utilities.getInstance().getDeviceName());
            payload.put("deviceSystemName", Utilities.getInstance().getOsName());
            payload.put("deviceSystemVersion", Utilities.getInstance().getOsVersion());
            payload.put("appName", Utilities.getInstance().getAppName(context));
            payload.put("appVersion", Utilities.getInstance().getVersionName(context));
            payload.put("appBuildFlavor", SubWayApplication.isDebugMode ? "Debug" : "Release");
            payload.put("appBuildNumber", Utilities.getInstance().getVersionCode(context));
            // Example: version name "2.3" and version code 45 give "2.3 b45".
            payload.put("appFullVersion", Utilities.getInstance().getVersionName(context) + " b" + Utilities.getInstance().getVersionCode(context));
            payload.put("appInstanceId", AppPreferences.getInstance(context).getAppInstanceId(context));
            payload.put("date", DateHelper.formatIso8601(new Date()));
        } catch (Exception e) {}

        return payload;
    }

    public static boolean isSettingsSyncNeeded(Context context, Store2 store) {
        // Demo stores never need a sync. Otherwise a sync is needed when account updates are
        // allowed and the account is enabled, or when store updates are allowed and the timed
        // record is archived.
        if (StoreManager2.isDemoStore(store))
            return false;

        AppPreferences preferences = AppPreferences.getInstance(context);
        boolean hasUserAccount = hasUserAccount(store);
        boolean hasSavedSettings = hasStoreSettings(store);
        boolean needsSync = (preferences.isCanUpdateAccountSettings() && hasUserAccount) || (preferences.isCanUpdateStoreSettings() && hasSavedSettings);
        return needsSync;
    }

    public static boolean isSyncNeededForContext(Context context) {
        Store2 store = StoreManager2.getCurrentStore(context);
        // False when there is no current store.
        return (store != null && isSettingsSyncNeeded(context, store));
    }

    public static SettingsSnapshot parseSettingsSnapshot(JSONObject response, String settingsKey, String dateKey) {
        // lastModified is null when dateKey is absent. settingsJson is null when settingsKey is
        // absent or its value is not a JSON object.
        Date lastModified = response.has(dateKey) ? DateHelper.parseIso8601(response.optString(dateKey)) : null;
        JSONObject settingsJson = response.optJSONObject(settingsKey);
        return new SettingsSnapshot(settingsJson, lastModified);
    }

    public static Date parseLastModified(Context context, JSONObject res, String key, String labelValue, ServiceError error) {
        String errorMessage = "";

        // Returns the parsed date only when res[key] is "Success" and labelValue is present. Any
        // other case logs one of three messages, sets error code -1016 with that message, and
        // returns null; on success the error is left untouched.
        if (res.has(key)) {

            String status = res.optString(key);
            // The comparison is case-sensitive, so any other spelling counts as a failure status.
            if (status.equals("Success")) {

                if (res.has(labelValue)) {
                    String dateStr = res.optString(labelValue);
                    return DateHelper.parseIso8601(dateStr);
                }

                errorMessage = String.format(context.getString(StringResources2.last_modified_date_is_missing_or_invalid_s_), labelValue);
            } else
                errorMessage = String.format(context.getString(StringResources2.unable_to_save_settings_s_s_), key, status);
        } else
            errorMessage = String.format(context.getString(StringResources2.no_status_response_value_s_is_missing_), key);

        AppLogger.logMessage(errorMessage);
        error.code = -1016;
        error.description = errorMessage;
        return null;
    }

    public static void postSettingsChangedBroadcast(Context context) {
        AppLogger.logMessage("Posting " + "SettingsStateChangedNotification");

        Intent settingsActivity = new Intent();
        settingsActivity.setAction("SettingsStateChangedNotification");  //name of the observer else it will not recevied broadcast
        settingsActivity.addCategory(Intent.CATEGORY_DEFAULT);
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(settingsActivity);
    }

    public static JSONObject buildTimestamps(Store2 store, StoreGroup mergeDatesSet, JSONObject response, boolean stamp) {

        JSONObject timestamps = new JSONObject();
        // Starts from the response's own timestamps object when it has one, so existing keys are
        // kept unless put below overwrites them.
        if (response.optJSONObject("timestamps") != null)
            timestamps = response.optJSONObject("timestamps");

        TimedRecord storeSettings = store.fetchTimedRecord();
		// With no timed record, the response timestamps are returned as they are and nothing is
		// stamped.
		if (storeSettings == null)
			return timestamps;

        if (stamp)
            stampFlagTimes(mergeDatesSet, storeSettings);

        try {

            // Each group in mergeDatesSet adds its date under the group's name as ISO 8601, but
            // only when that date is non-null. JSON errors are swallowed, leaving the object as
            // filled so far.
            if (mergeDatesSet.getGroups().contains(StoreGroup.storeGeneral)) {
                Date datetime = storeSettings.getStartDate();
                if (datetime != null)
                    timestamps.put(new StoreGroup(StoreGroup.storeGeneral).getName(), DateHelper.formatIso8601(datetime));
            }
            if (mergeDatesSet.getGroups().contains(StoreGroup.inventoryItems)) {
                Date datetime = storeSettings.getUpdatedDate();
                if (datetime != null)
                    timestamps.put(new StoreGroup(StoreGroup.inventoryItems).getName(), DateHelper.formatIso8601(datetime));
            }
            if (mergeDatesSet.getGroups().contains(StoreGroup.containerBottles)) {
                Date datetime = storeSettings.getCreatedDate();
                if (datetime != null)
                    timestamps.put(new StoreGroup(StoreGroup.containerBottles).getName(), DateHelper.formatIso8601(datetime));
            }
            if (mergeDatesSet.getGroups().contains(StoreGroup.suggestiveOrdering)) {
                Date datetime = storeSettings.getEndDate();
                if (datetime != null)
                    timestamps.put(new StoreGroup(StoreGroup.suggestiveOrdering).getName(), DateHelper.formatIso8601(datetime));
            }
        } catch (Exception e) {}

        return timestamps;
    }

    private static void stampFlagTimes(final StoreGroup flags, final TimedRecord storeSettings) {
		if (storeSettings == null)
			return;

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // One Date instance is shared, so every stamped field gets the same instant.
                Date nowTime = new Date();
                if (flags.getGroups().contains(StoreGroup.storeGeneral))
                    storeSettings.setUpdatedDate(nowTime);
                if (flags.getGroups().contains(StoreGroup.inventoryItems))
                    storeSettings.setEndDate(nowTime);
                if (flags.getGroups().contains(StoreGroup.containerBottles))
                    storeSettings.setStartDate(nowTime);
                if (flags.getGroups().contains(StoreGroup.suggestiveOrdering))
                    storeSettings.setDueDate(nowTime);
            }
        });
    }

    public static void combineFlags(StoreGroup mergeDatesSet, TimedRecord timedObject) {

		// Like mergeFlags, but takes the union. Example: label "a" and set {b} give note "a,b" and
		// active true.
		String labelContent = (TextUtils.isEmpty(timedObject.getLabel())) ? "" : timedObject.getLabel();
		StoreGroup labelFlags = new StoreGroup(labelContent, ",");
		HashSet mergedFlags = Utilities.getInstance().union(labelFlags.getGroups(), mergeDatesSet.getGroups());
		timedObject.setNote(StoreGroup.joinGroupNames(mergedFlags, ","));
		timedObject.setActive(! mergedFlags.isEmpty());
    }

    public static void queryAndSaveSettingsWithStore(final Context context, Store2 store, final Boolean changeStoreSettings, final Boolean changeAccountSettings, final StoreGroup mergeDatesSet, Boolean restoreFlagsIfNeeded, Boolean markRequiresStoreConfigUpdate, Boolean activeStoreSettings, final MultiResultCallback callback) {

        store.fetchId();
        store.fetchCode();

        // Any of the four data groups puts the account in scope, while accountGeneral alone puts
        // the store in scope.
        boolean scopeAccount = (mergeDatesSet.getGroups().contains(StoreGroup.inventoryItems) || mergeDatesSet.getGroups().contains(StoreGroup.suggestiveOrdering) || mergeDatesSet.getGroups().contains(StoreGroup.storeGeneral) || mergeDatesSet.getGroups().contains(StoreGroup.containerBottles));
        boolean scopeStore = mergeDatesSet.getGroups().contains(StoreGroup.accountGeneral);

        // The Boolean arguments are unboxed here, so a null changeStoreSettings or
        // changeAccountSettings throws NullPointerException.
        final boolean saveSettingsToStore = changeStoreSettings && scopeStore;
        final boolean saveSettingsToAccount = changeAccountSettings && scopeAccount;

        // When neither side would be saved, the method logs, passes null results to the callback,
        // and returns early.
        if (! saveSettingsToStore && ! saveSettingsToAccount) {
            AppLogger.logMessage("queryAndSaveSettingsWithStore requires saving or store account settings (or both)");
            callback.onResults(null);
            return;
        }

        callback.onResults(null);
    }

    private static void restoreTimestamps(TimedRecord storeSettings, JSONObject timestamps, StoreGroup flags) {

        // Reads each group's saved timestamp by group name and writes it back only when non-empty.
        // A missing name gives an empty string from optString and leaves the field alone.
        if (flags.getGroups().contains(StoreGroup.storeGeneral)) {
            String timestamp = null;
            timestamp = timestamps.optString(new StoreGroup(StoreGroup.storeGeneral).getName());
            if (! TextUtils.isEmpty(timestamp))
                storeSettings.setUpdatedDate(DateHelper.parseIso8601(timestamp));
        }
        if (flags.getGroups().contains(StoreGroup.inventoryItems)) {
            String timestamp = null;
            timestamp = timestamps.optString(new StoreGroup(StoreGroup.inventoryItems).getName());
            if (! TextUtils.isEmpty(timestamp))
                storeSettings.setEndDate(DateHelper.parseIso8601(timestamp));
        }
        if (flags.getGroups().contains(StoreGroup.containerBottles)) {
            String timestamp = null;
            timestamp = timestamps.optString(new StoreGroup(StoreGroup.containerBottles).getName());
            if (! TextUtils.isEmpty(timestamp))
                storeSettings.setStartDate(DateHelper.parseIso8601(timestamp));
        }
        if (flags.getGroups().contains(StoreGroup.suggestiveOrdering)) {
            String timestamp = null;
            timestamp = timestamps.optString(new StoreGroup(StoreGroup.suggestiveOrdering).getName());
            if (! TextUtils.isEmpty(timestamp))
                storeSettings.setDueDate(DateHelper.parseIso8601(timestamp));
        }
    }

	private static void markStaleFlags(TimedRecord storeSettings, Date selectedDays, StoreGroup mergeDatesSet) {

		// Starts from the groups named in the serial, adds each group in mergeDatesSet whose date
		// is before selectedDays, and writes the result to the label.
		String labelContent = (TextUtils.isEmpty(storeSettings.getSerial())) ? "" : storeSettings.getSerial();
		StoreGroup labelFlags = new StoreGroup(labelContent, ",");

        if (mergeDatesSet.getGroups().contains(StoreGroup.storeGeneral)) {
            Date flagDate = storeSettings.getStartDate();
            // Example: a startDate one day before selectedDays adds storeGeneral. An equal, later
            // or null date adds nothing, since before is strict.
            if (flagDate != null && flagDate.before(selectedDays))
                labelFlags.getGroups().add(StoreGroup.storeGeneral);
        }

        if (mergeDatesSet.getGroups().contains(StoreGroup.inventoryItems)) {
            Date flagDate = storeSettings.getUpdatedDate();
            if (flagDate != null && flagDate.before(selectedDays))
                labelFlags.getGroups().add(StoreGroup.inventoryItems);
        }

        if (mergeDatesSet.getGroups().contains(StoreGroup.containerBottles)) {
            Date flagDate = storeSettings.getCreatedDate();
            if (flagDate != null && flagDate.before(selectedDays))
                labelFlags.getGroups().add(StoreGroup.containerBottles);
        }

        if (mergeDatesSet.getGroups().contains(StoreGroup.suggestiveOrdering)) {
            Date flagDate = storeSettings.getEndDate();
            if (flagDate != null && flagDate.before(selectedDays))
                labelFlags.getGroups().add(StoreGroup.suggestiveOrdering);
        }
        storeSettings.setLabel(labelFlags.joinOwnGroupNames(","));
    }

    public static void applyTimestamps(Store2 store, JSONObject timestamps, StoreGroup flags, boolean markRequiresStoreConfigUpdate) {
		// Returns early when isValid is false or there is no timed record. Normalization runs
		// before anything is read.
		if (! store.isValid())
			return;

        TimedRecord storeSettings = store.fetchTimedRecord();
		if (storeSettings == null)
			return;

        normalizeTimestamps(store);

        JSONObject storeTimestamps = timestamps.optJSONObject("timestamps");

        if (storeTimestamps != null) {

            // Saved dates are restored only when no config update is required and flag clearing is
            // on.
            if (! markRequiresStoreConfigUpdate && shouldClearSettingsFlags) {
                restoreTimestamps(storeSettings, storeTimestamps, flags);
            }

            // The label is cleared, then markStaleFlags rebuilds it for each key in the timestamps
            // object; keys with an empty date string are skipped.
            storeSettings.setLabel("");

            for (Iterator <String> iter = storeTimestamps.keys(); iter.hasNext();) {
                String entryKey = iter.next();
                String dateStr = storeTimestamps.optString(entryKey);
                if (! TextUtils.isEmpty(dateStr)) {
                    Date datetime = DateHelper.parseIso8601(dateStr);
                    // new StoreGroup(entryKey) limits the check to that key's group, compared
                    // against that key's own date.
                    markStaleFlags(storeSettings, datetime, new StoreGroup(entryKey));
                }
            }

        } else if (store.fetchTimedRecord().getDueDate() != null) {
            // Without a timestamps object, the due date, when set, is the cutoff for all groups at
            // once.
            markStaleFlags(storeSettings, store.fetchTimedRecord().getDueDate(), new StoreGroup(StoreGroup.all));
        }
    }

    public static void updateStoreSettings(Context context, final TimedRecord storeSettings, final String reason, final StoreGroup flagsToMerge, final boolean addFlagsToStore, boolean postNotification, final MultiResultCallback callback) {

        // Everything inside runs in one transaction, and the callback is invoked first, before the
        // record changes.
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                if (callback != null) {
                    callback.onResults();
                }

                // combineFlags and mergeFlags reset active from whether any flags remain, so this
                // value stands only when neither runs.
                storeSettings.setActive(addFlagsToStore);

                if (addFlagsToStore) {
                    combineFlags(flagsToMerge, storeSettings);
                } else if (shouldClearSettingsFlags){
                    mergeFlags(flagsToMerge, storeSettings);
                }
            }
        });

		// Logging and the optional broadcast happen after the transaction batch call returns.
		AppLogger.logMessage("update Store Settings - modified: " + addFlagsToStore + ", reason: " + reason + ")");

        if (postNotification)
            postSettingsChangedBroadcast(context);
    }
}
