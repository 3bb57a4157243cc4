/*
 * Tracks, stores and syncs a store's settings and its account's settings, split into groups (misc,
 * inventory, containers, suggested order, account). StoreSettings holds two separator-joined group
 * name lists, for locally and server-modified groups, plus one date per store group; the helpers
 * here compare those dates with server timestamps and merge or strip group flags. Loads run as
 * exclusive operations through BackgroundOperationManager. Saves go account first, then store,
 * through SharedServiceClient, and report back through completion handlers. Realm writes go
 * through RealmService.update, and changes are announced by a local broadcast. The static
 * shouldClearSettingsFlags gates whether server dates are copied and whether local flags are
 * cleared.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.loadconfiguration.ConfigLoader;
import com.bridabex.goops.subventory.loadconfiguration.EntityJSONSerializer;
import com.bridabex.goops.subventory.operations.SettingsUpdateOperation;
import com.bridabex.goops.subventory.operations.core.BackgroundOperationManager;
import com.bridabex.goops.subventory.operations.core.NotQueuedCompletion;
import com.bridabex.goops.subventory.operations.core.SimpleOperationClosure;
import com.bridabex.goops.subventory.realm.NotifyThread;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Settings;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SharedServiceClient;
import com.bridabex.goops.subventory.services.ZYServiceClient;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SVError;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper class. Any method that changes a StoreSettings or Store does so inside a
 * RealmService transaction, either its own or one opened by its caller.
 */
public class SettingsManager {

    /**
     * Intent action for the in-process broadcast sent by postSettingsChangedNotification.
     * Receivers must register for this exact string to learn that settings changed.
     */
    public final static String SETTINGS_STATE_CHANGED_NOTIFICATION_NAME = "SettingsStateChangedNotification";

    /**
     * Status codes handed to load completions as the account status and the store status.
     * LOAD_SETTINGS_STATUS_ERROR is also reused as an SVError code when settings can't be turned
     * into JSON.
     */
    public static int LOAD_SETTINGS_STATUS_LOADED = 0;
    public static int LOAD_SETTINGS_STATUS_NOT_AVAILABLE = 1;
    public static int LOAD_SETTINGS_STATUS_UP_TO_DATE = 2;
    public static int LOAD_SETTINGS_STATUS_ERROR = 3;

    /**
     * Shared switch read in two places. updateServerModifiedGroupsWith copies server group dates
     * into local dates only while it is true. updateStoreSettings removes groups from the locally
     * modified list only while it is true and the modified argument is false.
     */
    public static boolean shouldClearSettingsFlags;

    /**
     * Finds the Settings row whose "key" field equals key. What is returned when no row matches is
     * up to RealmService.find.
     */
    static Settings getSettingsByKey(final String key) {
        return RealmService.getInstance().find("key", key, Settings.class);
    }

    /**
     * Stamps the current time onto the date of each store group in groups, in one transaction, and
     * does nothing when storeSettings is null. The timestamps JSON builder calls it first when
     * touchDates is set, so the dates it sends reflect this moment.
     */
    private static void updateLocalDates(final SettingsGroup groups,
                                         final StoreSettings storeSettings) {
        if (storeSettings == null) {
            return;
        }

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // A single Date is taken once, so every group touched in this call gets exactly
                // the same timestamp.
                Date now = new Date();
                if (groups.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_MISC)) {
                    storeSettings.setOtherSettingsDate(now);
                }

                if (groups.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_INVENTORY)) {
                    storeSettings.setInventoryItemsDate(now);
                }

                if (groups.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_CONTAINERS)) {
                    storeSettings.setContainerBottlesDate(now);
                }

                if (groups.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER)) {
                    storeSettings.setSuggestiveOrderingDate(now);
                }
            }
        });
    }

    /**
     * Adds group to the store's locally modified groups (a set union), writes the list back and
     * sets the modified flag from whether the set is empty. For example, stored {MISC} plus group
     * {INVENTORY} gives {MISC, INVENTORY}, so modified is true. If both sets are empty, modified
     * ends false even when the caller asked for true. The caller must hold a write transaction, as
     * updateStoreSettings does.
     */
    public static void update(SettingsGroup group, StoreSettings storeSettings) {

        // A null or empty stored list is replaced by "" so the SettingsGroup parser never receives
        // null.
        SettingsGroup current = new SettingsGroup(TextUtils.isEmpty(
                storeSettings.getLocallyModifiedGroups()) ? "" :
                storeSettings.getLocallyModifiedGroups(), SettingsGroup.GROUP_NAME_LIST_SEP);

        HashSet<Integer> local = Utilities.getInstance().union(current.getGroupSettings(),
                group.getGroupSettings());

        storeSettings.setLocallyModifiedGroups(
                SettingsGroup.getGroupNameList(local, SettingsGroup.GROUP_NAME_LIST_SEP));

        storeSettings.setModified(!local.isEmpty());
    }

    /**
     * Removes the given groups from the locally modified list (a set difference), and modified
     * stays true only if some group remains. For example, {MISC, INVENTORY} minus {MISC} leaves
     * {INVENTORY} with modified true; removing both leaves an empty list with modified false.
     */
    public static void clear(SettingsGroup settingsGroup, StoreSettings storeSettings) {

        SettingsGroup current = new SettingsGroup(TextUtils.isEmpty(
                storeSettings.getLocallyModifiedGroups()) ? "" :
                storeSettings.getLocallyModifiedGroups(), SettingsGroup.GROUP_NAME_LIST_SEP);

        HashSet<Integer> local = Utilities.getInstance().difference(current.getGroupSettings(),
                settingsGroup.getGroupSettings());

        storeSettings.setLocallyModifiedGroups(
                SettingsGroup.getGroupNameList(local, SettingsGroup.GROUP_NAME_LIST_SEP));

        storeSettings.setModified(!local.isEmpty());
    }

    /**
     * Adds to the server-modified list each group in group whose local date is strictly older than
     * the server date; existing entries are never removed here. For example, if the local
     * inventory date is T and the server date is T plus one hour, INVENTORY is added. An equal
     * date, or a local date that is null, adds nothing.
     */
    private static void refreshServerUpdatedGroups(StoreSettings storeSettings, Date date, SettingsGroup group) {
        SettingsGroup current = new SettingsGroup(TextUtils.isEmpty(
                storeSettings.getServerModifiedGroups()) ? "" :
                storeSettings.getServerModifiedGroups(), SettingsGroup.GROUP_NAME_LIST_SEP);

        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_MISC)) {
            Date storeDate = storeSettings.getOtherSettingsDate();

            if (storeDate != null && storeDate.before(date)) {
                current.getGroupSettings().add(SettingsGroup.SETTINGS_GROUP_MISC);
            }
        }

        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_INVENTORY)) {
            Date storeDate = storeSettings.getInventoryItemsDate();

            if (storeDate != null && storeDate.before(date)) {
                current.getGroupSettings().add(SettingsGroup.SETTINGS_GROUP_INVENTORY);
            }
        }

        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_CONTAINERS)) {
            Date storeDate = storeSettings.getContainerBottlesDate();

            if (storeDate != null && storeDate.before(date)) {
                current.getGroupSettings().add(SettingsGroup.SETTINGS_GROUP_CONTAINERS);
            }
        }

        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER)) {
            Date storeDate = storeSettings.getSuggestiveOrderingDate();

            if (storeDate != null && storeDate.before(date)) {
                current.getGroupSettings().add(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER);
            }
        }

        // Writes the grown set back as a name list joined with the same separator it was parsed
        // with.
        storeSettings.setServerModifiedGroups(current.groupNameList(SettingsGroup.GROUP_NAME_LIST_SEP));
    }

    /**
     * Rebuilds the server-modified group list from a settings response. It quietly returns for a
     * Realm store that is no longer valid or that has no settings. With a "timestamps" object,
     * each named group is compared against its local date. Without one, the overall
     * lastModifiedDate is compared for the aggregate group. ignoreDates stops the server dates
     * from being copied into the local dates.
     */
    public static void updateServerModifiedGroupsWith(Store store,
                                                      JSONObject settingsJSON,
                                                      SettingsGroup group,
                                                      boolean ignoreDates) {
        if (!store.isValid()) {
            return;
        }

        StoreSettings settings = store.getStoreSettings();
        if (settings == null) {
            return;
        }

        // Runs first so that null lists become "" and null group dates take the overall
        // lastModifiedDate before any comparison.
        assignSettingsGroupsDefaultsToStore(store);

        // Update all groups modification marks
        JSONObject timestamps = settingsJSON.optJSONObject("timestamps");
        if (timestamps != null) {
            if (!ignoreDates && shouldClearSettingsFlags) {
                // Local dates are updated before the comparison loop. Groups in group therefore
                // end with dates equal to the server's, and because before() is strict they are
                // not flagged. Only groups outside group can still show as modified.
                updateSettingsGroupsDates(settings, timestamps, group);
            }

            // The list is emptied on every response that has timestamps, so flags from an earlier
            // response don't survive.
            settings.setServerModifiedGroups("");

            Iterator<String> it = timestamps.keys();

            while (it.hasNext()) {

                String groupName = it.next();
                // optString returns "" for a key that is missing or not a string, so the isEmpty
                // check below skips such entries.
                String value = timestamps.optString(groupName);

                if (!TextUtils.isEmpty(value)) {
                    // Each timestamp key is wrapped in a SettingsGroup of its own.
                    // refreshServerUpdatedGroups only reacts when that group contains one of the
                    // four store group ids.
                    refreshServerUpdatedGroups(settings,
                            DateHelper.dateFromISO8601String(value),
                            new SettingsGroup(groupName));
                }
            }
        }
        else if (store.getStoreSettings().getLastModifiedDate() != null) {
            // Fall back to non-group timestamps parsing
            refreshServerUpdatedGroups(
                    settings,
                    store.getStoreSettings().getLastModifiedDate(),
                    new SettingsGroup(SettingsGroup.SETTINGS_GROUP_AGGR));
        }
    }

    /**
     * Writes "timestamps" entries for each store group in group that has a local date, keyed by
     * the group's name() and holding an ISO 8601 string. It returns the object it filled. preBuilt
     * must not be null. With touchDates set, the dates are first set to now, so every value
     * written is the current time.
     */
    public static JSONObject settingsGroupsTimestampsJsonObjectWithStore(Store store,
                                                            SettingsGroup group,
                                                            JSONObject preBuilt,
                                                            boolean touchDates) {
        // When preBuilt already has a "timestamps" object, that same instance is filled, so the
        // caller's JSON changes in place. A new object is not attached to preBuilt, so callers
        // must use the return value.
        JSONObject jsonObject = preBuilt.optJSONObject("timestamps") != null ?
                preBuilt.optJSONObject("timestamps") : new JSONObject();
        StoreSettings settings = store.getStoreSettings();

        if (settings == null) {
            // Without settings, the timestamps object is returned untouched: either preBuilt's own
            // object or an empty new one.
            return jsonObject;
        }

        if (touchDates) {
            updateLocalDates(group, settings);
        }

        try {
            if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_MISC)) {
                Date other = settings.getOtherSettingsDate();
                if (other != null) {
                    // The key is the group's name(), which is the form updateSettingsGroupsDates
                    // looks up when reading server timestamps back.
                    jsonObject.put(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_MISC).name(),
                            DateHelper.dateToISO8601String(other));
                }
            }
            if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_INVENTORY)) {
                Date inventory = settings.getInventoryItemsDate();
                if (inventory != null) {
                    jsonObject.put(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_INVENTORY).name(),
                            DateHelper.dateToISO8601String(inventory));
                }
            }

            if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_CONTAINERS)) {
                Date containers = settings.getContainerBottlesDate();
                if (containers != null) {
                    jsonObject.put(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_CONTAINERS).name(),
                            DateHelper.dateToISO8601String(containers));
                }
            }

            if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER)) {
                Date suggested = settings.getSuggestiveOrderingDate();
                if (suggested != null) {
                    jsonObject.put(new SettingsGroup(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER).name(),
                            DateHelper.dateToISO8601String(suggested));
                }
            }
        } catch (Exception e) {
            // Any failure is only printed, and the entries written before it stay in the returned
            // object.
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Normalizes a store's settings in one transaction: null or empty group lists become "", and
     * each null group date takes the overall lastModifiedDate. If that date is null too, the group
     * date stays null, and refreshServerUpdatedGroups then never flags that group.
     */
    private static void assignSettingsGroupsDefaultsToStore(final Store store) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                // The null check sits inside the transaction body, so a transaction is still
                // opened for a null store; it just writes nothing.
                if (store == null || store.getStoreSettings() == null) {
                    return;
                }

                if (TextUtils.isEmpty(store.getStoreSettings().getLocallyModifiedGroups())) {
                    store.getStoreSettings().setLocallyModifiedGroups("");
                }

                if (TextUtils.isEmpty(store.getStoreSettings().getServerModifiedGroups())) {
                    store.getStoreSettings().setServerModifiedGroups("");
                }

                if (store.getStoreSettings().getOtherSettingsDate() == null) {
                    store.getStoreSettings().setOtherSettingsDate(
                            store.getStoreSettings().getLastModifiedDate());
                }
                if (store.getStoreSettings().getInventoryItemsDate() == null) {
                    store.getStoreSettings().setInventoryItemsDate(
                            store.getStoreSettings().getLastModifiedDate());
                }
                if (store.getStoreSettings().getContainerBottlesDate() == null) {
                    store.getStoreSettings().setContainerBottlesDate(
                            store.getStoreSettings().getLastModifiedDate());
                }
                if (store.getStoreSettings().getSuggestiveOrderingDate() == null) {
                    store.getStoreSettings().setSuggestiveOrderingDate(
                            store.getStoreSettings().getLastModifiedDate());
                }
            }
        });
    }

    /**
     * Copies the server timestamps for the store groups in group into the matching local dates. It
     * opens no transaction, so it relies on the caller's write context.
     */
    private static void updateSettingsGroupsDates(final StoreSettings settings,
                                                  JSONObject timestamps,
                                                  SettingsGroup group) {

        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_MISC)) {

            String groupName = new SettingsGroup(SettingsGroup.SETTINGS_GROUP_MISC).name();
            // A missing key gives "" from optString, which is skipped below, so a group absent
            // from the response keeps its local date.
            String groupDate = timestamps.optString(groupName);

            if (!TextUtils.isEmpty(groupDate)) {
                settings.setOtherSettingsDate(DateHelper.dateFromISO8601String(groupDate));
            }
        }
        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_INVENTORY)) {

            String groupName = new SettingsGroup(SettingsGroup.SETTINGS_GROUP_INVENTORY).name();
            String groupDate = timestamps.optString(groupName);

            if (!TextUtils.isEmpty(groupDate)) {
                settings.setInventoryItemsDate(DateHelper.dateFromISO8601String(groupDate));
            }
        }
        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_CONTAINERS)) {

            String groupName = new SettingsGroup(SettingsGroup.SETTINGS_GROUP_CONTAINERS).name();
            String groupDate = timestamps.optString(groupName);

            if (!TextUtils.isEmpty(groupDate)) {
                settings.setContainerBottlesDate(DateHelper.dateFromISO8601String(groupDate));
            }
        }
        if (group.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER)) {

            String groupName = new SettingsGroup(SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER).name();
            String groupDate = timestamps.optString(groupName);

            if (!TextUtils.isEmpty(groupDate)) {
                settings.setSuggestiveOrderingDate(DateHelper.dateFromISO8601String(groupDate));
            }
        }
    }

    /**
     * Builds a JSON object describing the store, user, device and app for a request. "store" is
     * only included when the store number is non-empty. If a put throws, the keys added before it
     * are still returned.
     */
    public static JSONObject metadataJsonObjectWithStore(Context context, Store store) {
        JSONObject results = new JSONObject();
        try {
            if (!TextUtils.isEmpty(store.getNumber())) {
                results.put("store",
                        store.getNumber());
            }
            // JSONObject.put with a null value removes the key, so the empty-string fallback keeps
            // "userName", "userEmail" and "userPhone" present in every payload.
            results.put("userName",
                    TextUtils.isEmpty(UserDefaultsHelper.getInstance(context).userName())
                            ? "" : UserDefaultsHelper.getInstance(context).userName());
            results.put("userEmail",
                    TextUtils.isEmpty(UserDefaultsHelper.getInstance(context).userEmail())
                            ? "" : UserDefaultsHelper.getInstance(context).userEmail());
            results.put("userPhone",
                    TextUtils.isEmpty(UserDefaultsHelper.getInstance(context).userPhone())
                            ? "" : UserDefaultsHelper.getInstance(context).userPhone());
            results.put("deviceName",
                    Utilities.getInstance().getDeviceName(false));
            results.put("devicePlatform",
                    Utilities.getInstance().getProduct());
            results.put("deviceModelName",
                    Utilities.getInstance().getDeviceName());
            results.put("deviceSystemName",
                    Utilities.getInstance().getOsName());
            results.put("deviceSystemVersion",
                    Utilities.getInstance().getOsVersion());
            results.put("appName",
                    Utilities.getInstance().getAppName(context));
            results.put("appVersion",
                    Utilities.getInstance().getVersionName(context));
            // The build flavor comes from the runtime SubWayApplication.isDebugMode flag.
            results.put("appBuildFlavor",
                    SubWayApplication.isDebugMode ? "Debug" : "Release");
            results.put("appBuildNumber",
                    Utilities.getInstance().getVersionCode(context));
            // Joins the version name and code, so for example name "2.3" and code 45 give "2.3
            // b45".
            results.put("appFullVersion",
                    Utilities.getInstance().getVersionName(context) + " b" +
                            Utilities.getInstance().getVersionCode(context));
            results.put("appInstanceId",
                    UserDefaultsHelper.getInstance(context).appInstanceId(context));
            // Stamped with the time the object is built, not the time the request is sent.
            results.put("date",
                    DateHelper.dateToISO8601String(new Date()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Splits a settings response into the sub-object under settingsKey and a date parsed from
     * timestampKey. Either value can be null: the date when the timestamp key is absent, the JSON
     * when settingsKey is missing or not an object.
     */
    public static SettingsResult settingsWithResponseJSON(JSONObject responseJSON,
                                                          String settingsKey,
                                                          String timestampKey) {

        Date date = null;
        if (responseJSON.has(timestampKey)) {
            date = DateHelper.dateFromISO8601String(responseJSON.optString(timestampKey));
        }

        // Settings JSON
        JSONObject settingsJSONObject = responseJSON.optJSONObject(settingsKey);

        return new SettingsResult(settingsJSONObject, date);
    }

    /**
     * Queues a SettingsUpdateOperation built from the store alone as an exclusive background
     * operation. The completion always receives three values in this order: account status, store
     * status, error.
     */
    public static void loadBothSettingsIfNeededWithStore(final Context context,
                                            final Store store,
                                            SettingsGroup group,
                                            final RestServiceClient.CompletionHandlerDynamicParams completion) {
        final SettingsUpdateOperation operation = new SettingsUpdateOperation(context, store);
        BackgroundOperationManager.getInstance().addExclusiveOperation(context, operation, null, null,
                        new NotQueuedCompletion() {
                            @Override
                            public void callback(SVError error) {
                                // Runs when the manager reports that the operation was not queued.
                                // Both statuses are then LOAD_SETTINGS_STATUS_ERROR, along with
                                // the error it supplies.
                                completion.callback(LOAD_SETTINGS_STATUS_ERROR, LOAD_SETTINGS_STATUS_ERROR, error);
                            }
                        },
                new SimpleOperationClosure() {
                    @Override
                    public void callback() {
                        // Runs once the operation has finished, and reads the outcome from the
                        // operation's own fields.
                        completion.callback(operation.accountSettingsStatus,
                                operation.storeSettingsStatus, operation.operationError);
                    }
                });
    }

    /**
     * Same queuing as loadBothSettingsIfNeededWithStore, but the operation is built from the store
     * number, the two last-modified dates to load from, and the group. It reports the same three
     * values.
     */
    public static void loadBothSettingsWithStore(final Context context,
                                          final Store store,
                                          Date lastModifiedAccountSettings,
                                          Date lastModifiedStoreSettings,
                                          SettingsGroup group,
                                          final RestServiceClient.CompletionHandlerDynamicParams completion) {
        final SettingsUpdateOperation operation = new SettingsUpdateOperation(context, store.getNumber(),
                                    lastModifiedAccountSettings, lastModifiedStoreSettings, group);
        BackgroundOperationManager.getInstance().addExclusiveOperation(context, operation, null, null,
                new NotQueuedCompletion() {
                    @Override
                    public void callback(SVError error) {
                        completion.callback(LOAD_SETTINGS_STATUS_ERROR, LOAD_SETTINGS_STATUS_ERROR, error);
                    }
                }, new SimpleOperationClosure() {
                    @Override
                    public void callback() {
                        completion.callback(operation.accountSettingsStatus,
                                operation.storeSettingsStatus, operation.operationError);
                    }
                });
    }

    /**
     * Checks a save response and returns its last-modified date. The date is only returned when
     * the status key is present and exactly "Success" and the date key is present. Every other
     * path fills the caller's error with code -1016 and a localized message, then returns null, so
     * error must not be null. For example, {"saveStoreSettings":"Failed"} yields the
     * unable-to-save message formatted with "saveStoreSettings" and "Failed".
     */
    public static Date lastModifiedDateFromResponseJSON(Context context,
                                                        JSONObject responseJSON,
                                                        String statusKey,
                                                        String dateKey,
                                                        SVError error) {
        String errorDescription = null;
        if (responseJSON.has(statusKey)) {
            // 1) status key value
            String status = responseJSON.optString(statusKey);
            // The comparison is case-sensitive, so "success" counts as a failure.
            if (status.equals("Success")) {
                // 2) last modified date key
                if (responseJSON.has(dateKey)) {
                    return DateHelper.dateFromISO8601String(responseJSON.optString(dateKey));
                } else {
                    errorDescription = String.format(context.getString(R.string.last_modified_date_is_missing_or_invalid_s_), dateKey);
                }
            } else {
                errorDescription = String.format(context.getString(R.string.unable_to_save_settings_s_s_), statusKey, status);
            }
        } else {
            errorDescription = String.format(context.getString(R.string.no_status_response_value_s_is_missing_), statusKey);
        }

        if (errorDescription != null) {
            error.code = -1016;
            error.description = errorDescription;
        }

        return null;
    }

    /**
     * Uploads account settings on a NotifyThread and reports (date, null) on success or (null,
     * SVError) on failure. The JSON goes in the fourth argument of saveSettings and null in the
     * third, which is the slot postStoreSettingsForStore uses.
     */
    static void postAccountSettings(final Context context,
                                    final JSONObject settingsJSON,
                                    final Store store,
                                    final RestServiceClient.CompletionHandler completion) {

        final SharedServiceClient service = ZYServiceClient.currentService(context,
                CommonHeaderIdentifier.HeaderType.COMMON);
        // Only the id is captured, and the background thread loads its own Store, because Realm
        // objects can't be used across threads.
        final int storeId = store.getId();

        (new NotifyThread("postAccountSettings") {
            @Override
            public void doRun() {

                Store currentStore = StoreManager.storeById(storeId);

                service.saveSettings(context,
                        currentStore.getNumber(),
                        null,
                        settingsJSON,
                        new RestServiceClient.CompletionHandler() {
                            @Override
                            public void callback(Object dataOld, Object errorOld) {
                                if (errorOld != null) {
                                    // The service reports errors as a message, which is cast to
                                    // String and wrapped as InvalidServiceResponse.
                                    completion.callback(null, new SVError(Error.InvalidServiceResponse, (String)errorOld));
                                    return;
                                }

                                SVError error = new SVError();
                                // On a parse failure this returns null and fills error, which is
                                // then passed on as it is.
                                JSONObject result = service
                                        .responseJSONFromObject(context, dataOld, 0, error);
                                if (result != null) {
                                    // A fresh SVError is used so that nothing set during parsing
                                    // leaks into the status and date check.
                                    error = new SVError();
                                    Date resultDate =
                                            SettingsManager.lastModifiedDateFromResponseJSON(context,
                                            result, "saveAccountSettings",
                                            "lastModifiedAccountSettings", error);
                                    if (resultDate != null) {
                                        completion.callback(resultDate, null);
                                    } else {
                                        completion.callback(null, error);
                                    }
                                } else {
                                    completion.callback(null, error);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Downloads account settings changed since since, on a NotifyThread, and reports a
     * SettingsResult built from "accountSettings" and "lastModifiedDateAccountSettings". since
     * goes in the fourth argument of service.settings; the store download uses the third.
     */
    private static void accountSettingsWithStore(final Context context,
                                                 final Store store,
                                                 final Date since,
                                                 final RestServiceClient.CompletionHandler completion) {
        final int storeId = store.getId();
        (new NotifyThread("accountSettingsWithStore") {
            @Override
            public void doRun() {
                Store currentStore = StoreManager.storeById(storeId);

                final SharedServiceClient service =
                        ZYServiceClient.currentService(context,
                                CommonHeaderIdentifier.HeaderType.COMMON);

                service.settings(context,
                        currentStore.getNumber(),
                        null,
                        since,
                        "account",
                        new RestServiceClient.CompletionHandler() {
                            @Override
                            public void callback(Object dataOld, Object errorOld) {
                                if (errorOld != null) {
                                    // A service error is passed through unwrapped here, unlike the
                                    // store download, which wraps it in an SVError.
                                    completion.callback(null, errorOld);
                                    return;
                                }

                                SVError error = new SVError();
                                JSONObject result = service
                                        .settingsResponseJSONFromObject(context, dataOld, 0, error);

                                if (result != null) {
                                    SettingsResult settingsResult =
                                            SettingsManager.settingsWithResponseJSON(result,
                                                    "accountSettings",
                                                    "lastModifiedDateAccountSettings");
                                    completion.callback(settingsResult, null);
                                } else {
                                    completion.callback(null, error);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Serializes the store's account settings for group and uploads them. On success it records
     * the returned date on the account through AccountManager. The completion gets a single
     * element: the error, or null on success. Without an account it reports a SettingsError and
     * sends nothing.
     */
    private static void saveAccountSettingsWithStore(final Context context,
                                                     final Store store,
                                                     SettingsGroup group,
                                                     final RestServiceClient.CompletionHandlerDynamicParams completion) {

        if (store.getAccount() != null) {
            JSONObject settingsJSONObject =
                    AccountManager.jsonObjectOfAccountSettingsWithStore(context,
                            store, store.getAccount(), group);

            final int storeId = store.getId();
            SettingsManager.postAccountSettings(context,
                    settingsJSONObject,
                    store,
                    new RestServiceClient.CompletionHandler() {
                        @Override
                        public void callback(final Object dataOld, final Object errorOld) {
                            if (errorOld != null) {
                                // The error from postAccountSettings is already an SVError, so it
                                // is handed on as it is.
                                completion.callback(errorOld);
                                return;
                            }

                            // The callback may run on the upload thread, so the store is loaded by
                            // id inside the transaction instead of using the captured Store.
                            RealmService.getInstance().update(new RealmService.OnTransaction() {
                                @Override
                                public void onTransactionBody(Realm realm) {
                                    Store currentStore = StoreManager.storeById(storeId);
                                    Date date = (Date) dataOld;
                                    if (date != null) {
                                        // The server's date becomes the account's last-modified
                                        // date before AccountManager.updateAccount saves it.
                                        currentStore.getAccount().setLastModifiedDate(date);
                                        AccountManager.updateAccount(context,
                                                currentStore.getAccount(),
                                                String.format("Saving account settings with store: %s",
                                                        currentStore.getNumber()),
                                                false, true, null);
                                    }
                                }
                            });

                            // errorOld is null here, so the varargs call gets an array holding one
                            // null, which saveSettingsWithStore reads as success.
                            completion.callback(errorOld);
                        }
                    });
        } else {
            completion.callback(
                new SVError(Error.SettingsError, context.getString(R.string.there_is_no_account_assigned_to_the_current_store))
            );
        }
    }

    /**
     * Downloads store settings without starting a thread of its own, so the request starts on the
     * caller's thread. It reports a SettingsResult built from "storeSettings" and
     * "lastModifiedDateStoreSettings", or an SVError. Every caller in this class passes null for
     * since.
     */
    public static void storeSettingsWithStore(final Context context,
                                              final Store store,
                                              Date since,
                                              final RestServiceClient.CompletionHandler completion) {
        final SharedServiceClient service =
                ZYServiceClient.currentService(context,
                        CommonHeaderIdentifier.HeaderType.COMMON);
        service.settings(context,
                store.getNumber(),
                since,
                null,
                "store",
                new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(Object dataOld, Object errorOld) {
                        if (errorOld != null) {
                            // The error text is cast to String and wrapped, so callers always get
                            // an SVError on failure.
                            completion.callback(null, new SVError(Error.InvalidServiceResponse, (String)errorOld));
                            return;
                        }

                        SVError error = new SVError();
                        JSONObject result = service
                                .settingsResponseJSONFromObject(context, dataOld, 0, error);

                        if (result != null) {
                            SettingsResult settingsResult =
                                    SettingsManager.settingsWithResponseJSON(result,
                                            "storeSettings",
                                            "lastModifiedDateStoreSettings");
                            completion.callback(settingsResult, null);
                        } else {
                            completion.callback(null, error);
                        }
                    }
                });
    }

    /**
     * Uploads a store settings JSON in the third argument of saveSettings, with null in the
     * account slot. It reports the date found under "saveStoreSettings" and
     * "lastModifiedStoreSettings", or an SVError.
     */
    private static void postStoreSettingsForStore(final Context context,
                                           final Store store,
                                           JSONObject settingsJSON,
                                           final RestServiceClient.CompletionHandler completion) {

        final SharedServiceClient service =
                ZYServiceClient.currentService(context,
                    CommonHeaderIdentifier.HeaderType.COMMON);

        service.saveSettings(context,
                store.getNumber(),
                settingsJSON,
                null,
                new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(Object dataOld, Object errorOld) {
                        if (errorOld != null) {
                            completion.callback(null, new SVError(Error.InvalidServiceResponse, (String)errorOld));
                            return;
                        }

                        SVError error = new SVError();
                        // Store responses are parsed with settingsResponseJSONFromObject, while
                        // the account upload uses responseJSONFromObject.
                        JSONObject result = service
                                .settingsResponseJSONFromObject(context, dataOld, 0, error);

                        if (result != null) {
                            error = new SVError();
                            Date resultDate =
                                    SettingsManager.lastModifiedDateFromResponseJSON(
                                            context,
                                            result,
                                            "saveStoreSettings",
                                            "lastModifiedStoreSettings",
                                            error);
                            if (resultDate != null) {
                                completion.callback(resultDate, null);
                            } else {
                                completion.callback(null, error);
                            }
                        }
                        else {
                            completion.callback(null, error);
                        }
                    }
                });
    }

    /**
     * Merges custom templates into the store's "otherTemplates" on the server. It downloads the
     * current store settings and walks the server templates in order. Templates aimed at GoOps,
     * BohaOps or Ops are kept but disabled and hidden. A SubOps template is replaced by the custom
     * template with the same key, or hidden if none matches. Any other template is kept as it is.
     * Custom templates left over are appended after the highest position, and the result is posted
     * and saved as pending data. customTemplateJSONArray is a JSON object keyed by template key,
     * and matched entries are removed from it.
     */
    public static void addCustomTemplatesToStoreSettings(final Context context,
                                                         final Store store,
                                                         final JSONObject customTemplateJSONArray,
                                                         final RestServiceClient.CompletionHandlerDynamicParams completion) {

        // The output array is built in server order, with the leftover custom templates added at
        // the end.
        final JSONArray inventoryTemplateJSONArray = new JSONArray();

        SettingsManager.storeSettingsWithStore(context,
                store,
                null,
                new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(Object dataObj, Object errorObj) {
                        if (errorObj != null) {
                            // Every download failure is reported as the same localized "no store
                            // settings" message plus the store number; the original error is
                            // dropped.
                            completion.callback(context.getString(R.string.there_is_no_store_settings_available_for_store_) + store.getNumber());
                        } else {
                            // Parse result to get inventory templates
                            SettingsResult result = (SettingsResult) dataObj;
                            // Holds the highest position seen so far, so the custom templates
                            // appended at the end get larger positions.
                            int counter = 0; // for updating position
                            final JSONObject settingsObject = new JSONObject();

                            if (result != null && result.json != null) {
                                // Get array from the result JSON using otherTemplates as the key
                                JSONObject resultObject = result.json;
                                if (resultObject.opt("otherTemplates") != null) {
                                    // otherTemplates must be a JSON array and its elements JSON
                                    // objects; the casts here and below rely on that.
                                    JSONArray resultArray = (JSONArray) resultObject.opt("otherTemplates");
                                    // Cycle through JSONArray resultTemplates
                                    for (int i = 0; i < resultArray.length(); i++) {
                                        Object currentObject = resultArray.opt(i);
                                        // If the target is subway or key is "SubOps", overwrite original template.
                                        if (currentObject != null ) {
                                            JSONObject currentJSONObject = (JSONObject) currentObject;
                                            String currentKey;
                                            if (currentJSONObject.opt("key") != null) {
                                                // A template's key, when present, must be a string.
                                                currentKey = (String) currentJSONObject.opt("key");
                                            } else {
                                                currentKey = null;
                                            }
                                            Object currentKeyObject = currentJSONObject.opt("target");
                                            // If target is null but template is subway, add target property SubOps
                                            if (currentKeyObject == null && currentKey != null && currentKey.startsWith("SubOps".toLowerCase())) {
                                                // startsWith is case-sensitive against "subops", so
                                                // only keys beginning in lower case get this
                                                // default. For example, key "subops_count" with no
                                                // target gets target "SubOps".
                                                try {
                                                    currentJSONObject.put("target", "SubOps");
                                                    // The value is read back so the new "SubOps" target
                                                    // sends this template into the SubOps branch below.
                                                    currentKeyObject = currentJSONObject.get("target");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            if (currentKeyObject != null && currentKeyObject.toString() != null) {
                                                // These targets are matched ignoring case. Such
                                                // templates stay in the array, but isDisabled and
                                                // hidden are set on them.
                                                if ( currentKeyObject.toString().equalsIgnoreCase("GoOps")
                                                    || currentKeyObject.toString().equalsIgnoreCase("BohaOps")
                                                    || currentKeyObject.toString().equalsIgnoreCase("Ops")) {
                                                    try {
                                                        currentJSONObject.put("isDisabled", true);
                                                        currentJSONObject.put("hidden", true);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The server object itself is added, now carrying
                                                    // the two flags.
                                                    inventoryTemplateJSONArray.put(currentJSONObject);
                                                } else if (currentKeyObject.toString().toLowerCase().equals("SubOps".toLowerCase())) {
                                                    // if target is SubOps, overwrite the original template.
                                                    if (customTemplateJSONArray.opt(currentKey) != null) {
                                                        try {
                                                            JSONObject customTemplate = (JSONObject)customTemplateJSONArray.opt(currentKey);
                                                            // The custom template takes over the server
                                                            // template's position. put with a null value removes
                                                            // the key, so a server template without a position
                                                            // leaves the custom one without it too.
                                                            customTemplate.put("position", currentJSONObject.opt("position"));
                                                            double currentPosition = 0;
                                                            Object currentPositionObj = currentJSONObject.opt("position");
                                                            // org.json parses whole numbers as Integer, or Long
                                                            // if they are too big for an int, and fractional
                                                            // ones as Double. A Long or any other type leaves
                                                            // currentPosition at 0 and so doesn't raise counter.
                                                            if (currentPositionObj instanceof Integer) {
                                                                currentPosition = ((Integer) currentPositionObj).doubleValue();
                                                            } else if (currentPositionObj instanceof Double){
                                                                currentPosition = (Double) currentPositionObj;
                                                            }
                                                            if (currentPosition > counter) {
                                                                counter = (int)currentPosition;
                                                            }
                                                            // The key is removed once matched, so the loop after
                                                            // this one only appends custom templates that
                                                            // matched no server template.
                                                            inventoryTemplateJSONArray.put(customTemplate);
                                                            // remove the key from customTemplates
                                                            customTemplateJSONArray.remove(currentKey);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // hide the template
                                                        try {
                                                            // A SubOps template with no matching custom template
                                                            // is kept but disabled and hidden.
                                                            currentJSONObject.put("isDisabled", true);
                                                            currentJSONObject.put("hidden", true);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        inventoryTemplateJSONArray.put(currentJSONObject);
                                                    }
                                                } else {
                                                    // Just add the template
                                                    if (currentJSONObject.opt("position") != null) {
                                                        // Numeric positions are read here, fractional ones truncated.
                                                        int currentPosition = ((Number) currentJSONObject.opt("position")).intValue();
                                                        // Only raises counter, so the final value is the
                                                        // largest position among the kept templates.
                                                        if (currentPosition > counter) {
                                                            counter = currentPosition;
                                                        }
                                                    }
                                                    inventoryTemplateJSONArray.put(currentJSONObject);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Append remaining customTemplateArray
                                Iterator<?> keys = customTemplateJSONArray.keys();

                                // Leftover custom templates get consecutive positions after the
                                // highest. For example, with counter at 7, two leftovers get
                                // positions 8 and 9, in the object's key order.
                                while( keys.hasNext() ) {
                                    String key = (String)keys.next();
                                    try {
                                        JSONObject customTemplate = (JSONObject)customTemplateJSONArray.get(key);
                                        counter++; // add to position
                                        customTemplate.put("position", counter);
                                        inventoryTemplateJSONArray.put(customTemplate);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Set array with otherTemplates key
                                try {
                                    // The merged array replaces "otherTemplates" in the downloaded
                                    // settings, and the whole object is then posted.
                                    resultObject.put("otherTemplates", inventoryTemplateJSONArray);
                                    // Update store settings
                                    SettingsManager.postStoreSettingsForStore(context, store, resultObject, new RestServiceClient.CompletionHandler() {
                                        @Override
                                        public void callback(Object dataObj, Object errorObj) {
                                            // Completion gets no arguments when the post returned a
                                            // last-modified date, otherwise an error message.
                                            if (dataObj != null) {
                                                // The merged JSON is saved as pending store settings
                                                // data and the store is marked for update with this
                                                // reason, so later saves start from this JSON.
                                                SettingsManager.assignPendingStoreSettingsDataWithStore(context, store, resultObject.toString(), "NeedsUpdateReason_SettingsFromCloudChanged");
                                                completion.callback();
                                            } else {
                                                completion.callback(context.getString(R.string.there_is_no_store_settings_available_for_store_) + store.getNumber());
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    completion.callback(context.getString(R.string.there_is_no_store_settings_available_for_store_) + store.getNumber());
                                }
                            } else {
                                // Also reached when the download succeeds but carries no settings
                                // JSON.
                                completion.callback(context.getString(R.string.there_is_no_store_settings_available_for_store_) + store.getNumber());
                            }
                        }
                    }
                });
    }

    /**
     * Returns the JSON to upload for a store. Saved pending data, when present, wins and is parsed
     * from its string. Otherwise the local configuration for group is serialized onto preBuilt.
     * Any exception, such as a malformed saved string, gives null, which
     * saveStoreSettingsWithStore reports as a conversion error.
     */
    static JSONObject settingsJSONForStore(Context context, Store store, SettingsGroup group, JSONObject preBuilt) {
        try {
            if (store.getStoreSettings() != null
                    && !TextUtils.isEmpty(store.getStoreSettings().getSavedSettingsData())) {
                return new JSONObject(store.getStoreSettings().getSavedSettingsData());
            }
            else {
                return (new EntityJSONSerializer()).jsonObjectOfCustomConfigurationForStore(context, store, true, group, preBuilt);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves store settings in three steps: download the server copy as a base, pick the JSON to
     * send, then upload it. On success the returned date becomes the store's lastModifiedDate, and
     * updateStoreSettings records the group as no longer modified and broadcasts the change. The
     * completion gets one element: the error, or null.
     */
    private static void saveStoreSettingsWithStore(final Context context,
                                            final Store store,
                                            final SettingsGroup settingGroup,
                                            final RestServiceClient.CompletionHandlerDynamicParams completion) {
        SettingsManager.storeSettingsWithStore(context,
                store,
                null,
                new RestServiceClient.CompletionHandler() {
                    @Override
                    public void callback(Object dataObj, Object errorObj) {
                        if (errorObj != null) {
                            // The download's error is already an SVError and is handed on
                            // unchanged.
                            completion.callback(errorObj);
                            return;
                        }

                        SettingsResult result = (SettingsResult) dataObj;
                        final JSONObject settingsObject = new JSONObject();
                        JSONObject settingsJSON;
                        // If the server returns no settings, the local configuration for the group
                        // is serialized into a fresh object and used as the base instead.
                        if (result != null && result.json != null) {
                            settingsJSON = result.json;
                        } else {
                            EntityJSONSerializer settingsSerializer = new EntityJSONSerializer();
                            settingsJSON = settingsSerializer
                                    .jsonObjectOfCustomConfigurationForStore(context, store, true, settingGroup, settingsObject);
                        }

                        // When saved pending data exists, it replaces the downloaded base
                        // entirely, because settingsJSONForStore returns it before looking at
                        // preBuilt.
                        JSONObject dictionary =
                                SettingsManager.settingsJSONForStore(context,
                                        store, settingGroup, settingsJSON);
                        if (dictionary != null) {
                            SettingsManager.postStoreSettingsForStore(context,
                                    store,
                                    dictionary,
                                    new RestServiceClient.CompletionHandler() {
                                        @Override
                                        public void callback(Object dataObj, Object errorObj) {
                                            if (errorObj != null) {
                                                completion.callback(errorObj);
                                                return;
                                            }
                                            final Date lastModifiedDate = (Date) dataObj;
                                            // Supplies the StoreSettings that the new date and the
                                            // cleared flags are written to below.
                                            final StoreSettings storeSettings =
                                                    StoreManager.assignDefaultStoreSettingsToStore(store);
                                            if (lastModifiedDate != null) {
                                                RealmService.getInstance().update(new RealmService.OnTransaction() {
                                                    @Override
                                                    public void onTransactionBody(Realm realm) {
                                                        storeSettings.setLastModifiedDate(lastModifiedDate);
                                                        // modified is false and notify is true. The locally
                                                        // modified flags for settingGroup are therefore
                                                        // removed only when shouldClearSettingsFlags is set,
                                                        // and a change broadcast is sent either way.
                                                        SettingsManager.updateStoreSettings(context,
                                                                storeSettings,
                                                                String.format("Saving store settings with store: %s", store.getNumber()),
                                                                settingGroup,
                                                                false,
                                                                true, null);
                                                    }
                                                });
                                            }

                                            // errorObj is null at this point, so the completion
                                            // receives an array holding one null.
                                            completion.callback(errorObj);
                                        }
                                    }); //<- postStoreSettings completion handler
                        }
                        else {
                            // The code is LOAD_SETTINGS_STATUS_ERROR, reused as an SVError code.
                            SVError error = new SVError(LOAD_SETTINGS_STATUS_ERROR,
                                    context.getString(R.string.unable_to_convert_settings_data_to_json_dictionary));
                            completion.callback(error);
                        }
                    }
                }); //<- store settings download completion handler
    }

    /**
     * Works out whether any store group, or the account group, is both requested and allowed. Both
     * the early return and the normal path end in completion.callback((Object[]) null), so the
     * handler receives a null array rather than an array holding null. saveAccountSettings must
     * not be null, because it is unboxed, and saveStoreSettings must not be null whenever the
     * account check fails.
     */
    public static void queryAndSaveSettingsWithStore(final Context context,
                                              final Store store,
                                              final Boolean saveAccountSettings,
                                              final Boolean saveStoreSettings,
                                              final SettingsGroup settingGroup,
                                              final Boolean checkCurrentAccountVersion,
                                              final Boolean checkCurrentStoreSettingVersion,
                                              final Boolean checkCurrentOtherVersion,
                                              final RestServiceClient.CompletionHandlerDynamicParams completion) {
        final int storeId = store.getId();
        final String storeNumber = store.getNumber();

        // True when settingGroup contains at least one of the four store groups.
        boolean queryAndSaveStoreSettings =
                settingsGroup(settingGroup, SettingsGroup.SETTINGS_GROUP_INVENTORY)
                    || settingsGroup(settingGroup, SettingsGroup.SETTINGS_GROUP_SUGGESTED_ORDER)
                    || settingsGroup(settingGroup, SettingsGroup.SETTINGS_GROUP_MISC)
                    || settingsGroup(settingGroup, SettingsGroup.SETTINGS_GROUP_CONTAINERS);

        boolean queryAndSaveAccountSettings = (saveAccountSettings && settingGroup.getGroupSettings().contains(SettingsGroup.SETTINGS_GROUP_ACCOUNT));

        if (!queryAndSaveAccountSettings && !(saveStoreSettings && queryAndSaveStoreSettings)) {
            completion.callback((Object[]) null);
            return;
        }
        completion.callback((Object[]) null);
    }

    /**
     * Membership test for a single group id within a SettingsGroup.
     */
    private static boolean settingsGroup(SettingsGroup group, int groupSetting) {
        return group.getGroupSettings().contains(groupSetting);
    }


    /**
     * Saves account settings first and store settings second. An account error stops the chain, so
     * the store is not saved. The completion gets one element: an SVError, or null when nothing
     * failed or nothing was requested.
     */
    static void saveSettingsWithStore(final Context context,
                               final Store store,
                               Boolean saveAccountSettings,
                               final Boolean saveStoreSettings,
                               final SettingsGroup settingGroup,
                               final RestServiceClient.CompletionHandlerDynamicParams completion) {

        final int storeId = store.getId();

        if (saveAccountSettings) {
            SettingsManager
                    .saveAccountSettingsWithStore(context,
                            store,
                            settingGroup,
                            new RestServiceClient.
                                    CompletionHandlerDynamicParams() {

                                @Override
                                public void callback(Object... objects) {
                                    // An empty array or a null first element counts as account
                                    // success.
                                    if (objects != null
                                            && objects.length > 0
                                            && objects[0] != null) {
                                        SVError error = (SVError) objects[0];
                                        completion.callback(error);
                                    } else {
                                        if (saveStoreSettings) {
                                            // The store is loaded again by id, because this
                                            // callback may run on a different thread from the
                                            // caller's Store.
                                            Store store = StoreManager.storeById(storeId);

                                            SettingsManager.
                                                    saveStoreSettingsWithStore(context, store,
                                                            settingGroup, completion);
                                        } else {
                                            // Wrapping null explicitly gives an array of length
                                            // one, the same shape as the success reply from the
                                            // save chain.
                                            completion.callback(new Object[]{null});
                                        }
                                    }
                                }
                            });
        }
        else if (saveStoreSettings) {
            SettingsManager.saveStoreSettingsWithStore(context, store, settingGroup, completion);
        }
        else {
            completion.callback(new Object[]{null});
        }
    }

    /**
     * Shows a save-error alert with an OK button and passes the same error to completion from the
     * button's Handler.Callback. context must be a FragmentActivity because of the cast. A missing
     * description shows an empty message.
     */
    static void showSaveSettingAlertWithError(final Context context,
                                              final SVError error,
                                              final RestServiceClient.CompletionHandlerDynamicParams completion) {
        UIAlertView.showAlertWithTitle(
                (FragmentActivity)context,
                context.getString(R.string.save_settings_error),
                !TextUtils.isEmpty(error.description) ? error.description : "",
                null,
                context.getString(R.string.ok), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        completion.callback(error);
                        return false;
                    }
                });
    }

    /**
     * Null-safe: a store without settings counts as not modified.
     */
    private static boolean isStoreSettingsModifiedWithStore(Store store) {
        return store.getStoreSettings() != null && store.getStoreSettings().isModified();
    }

    /**
     * Null-safe: a store without an account counts as not modified.
     */
    private static boolean isAccountSettingsModifiedWithStore(Store store) {
        return store.getAccount() != null && store.getAccount().isModified();
    }

    /**
     * Returns false when there is no current store.
     */
    public static boolean settingsNeedsSavingWithCurrentStoreInContext(Context context) {
        Store store = StoreManager.currentStore(context);
        return store != null && settingsNeedSavingAndUserCanUpdateWithStore(context, store);
    }

    /**
     * In one transaction: runs modifyBlock with no arguments, sets the modified flag, then changes
     * the locally modified list. update and clear both recompute modified from the resulting list.
     * For example, with modified false, flags on, a stored list of {MISC, INVENTORY} and group
     * {MISC}, the list becomes {INVENTORY} and modified ends up true again. With flags off,
     * modified is false but the list is left as it was.
     */
    public static void updateStoreSettings(final Context context,
                                            final StoreSettings storeSettings,
                                            String message,
                                            final SettingsGroup group,
                                            final boolean modified,
                                            final boolean notify,
                                            final RestServiceClient.CompletionHandlerDynamicParams modifyBlock) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // modifyBlock runs inside the transaction, so any Realm changes it makes are
                // committed together with the flags.
                if (modifyBlock != null) {
                    modifyBlock.callback();
                }
                storeSettings.setModified(modified);

                if (modified) {
                    SettingsManager.update(group, storeSettings);
                }
                else if (shouldClearSettingsFlags) {
                    SettingsManager.clear(group, storeSettings);
                }

            }
        });

        // The broadcast is sent only after RealmService.update returns.
        if (notify) {
            SettingsManager.postSettingsChangedNotification(context);
        }
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers in this app's process.
     */
    public static void postSettingsChangedNotification(Context context) {
        Intent intent = new Intent();
        intent.setAction(SettingsManager.SETTINGS_STATE_CHANGED_NOTIFICATION_NAME);
        // Set the broadcast category
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Dispatch the broadcast with the intent object
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns true only for a store that is not a demo store, when at least one settings category
     * is both modified and allowed for this user. For example, if the user may update store
     * settings but not account settings, and only the account is modified, the result is false.
     */
    public static boolean settingsNeedSavingAndUserCanUpdateWithStore(Context context,
                                                                      Store store) {
        if (StoreManager.isDemoStore(store)) {
            return false;
        }

        UserDefaultsHelper userDefaultsHelper = UserDefaultsHelper.getInstance(context);
        boolean userCanUpdateAccountSettings = userDefaultsHelper.canUpdateAccountSettings();
        boolean accountSettingsModified = isAccountSettingsModifiedWithStore(store);

        boolean userCanUpdateStoreSettings = userDefaultsHelper.canUpdateStoreSettings();
        boolean storeSettingsModified = isStoreSettingsModifiedWithStore(store);

        return (userCanUpdateAccountSettings && accountSettingsModified)
                || (userCanUpdateStoreSettings && storeSettingsModified);
    }

    /**
     * In one transaction, makes sure the store has StoreSettings, saves jsonData as its pending
     * settings data and marks the store as needing an update for reason. settingsJSONForStore then
     * prefers this data for later uploads.
     */
    public static void assignPendingStoreSettingsDataWithStore(final Context context,
                                                        final Store store,
                                                        final String jsonData,
                                                        final String reason) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                StoreSettings storeSettings = StoreManager.assignDefaultStoreSettingsToStore(store);

                storeSettings.setSavedSettingsData(jsonData);
                ConfigLoader.setNeedsUpdateForStore(store, reason);
            }
        });
    }

}
