/*
 * Shared base for settings loaders: holds the store id, date range and selected setting groups,
 * and provides the two steps a subclass chains together. fetchSettings asks the report service for
 * a store's settings and hands its callback three results: account snapshot, store snapshot and
 * error. Both snapshots are null when there is an error. applySettings later writes store settings
 * in a Realm transaction batch, copying selected keys onto the store's timed record and saving the
 * full JSON. The public snapshot and error fields are left for a callback to fill in.
 */
package app.settings.loader;

import com.bridabex.goops.subventory.operations.core.UnderlyingConcurrentOperation;

import app.database.migration.RealmService;

import app.model.Store2;
import app.model.TimedRecord;

import android.content.Context;

import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.SettingsSnapshot;
import com.bridabex.goops.subventory.services.ApiService;
import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.ResponseCallback;
import com.bridabex.goops.subventory.services.ServiceFactory;
import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.ServiceError;

import io.realm.Realm;

import store.groups.StoreGroup;

import java.util.Date;

import org.json.JSONObject;

public abstract class BaseSettingsLoader extends UnderlyingConcurrentOperation {

    String storeId;
    Date startDate;
    Date endDate;
    /**
     * Setting groups the caller selected; they decide which parts of the downloaded settings are
     * applied.
     */
    StoreGroup options;

    public SettingsSnapshot accountSettings, storeSettings;
    public ServiceError error;

    public BaseSettingsLoader(Context context, String storeId, Date earliest, Date latest, StoreGroup options) {
        super(context);

        this.storeId = storeId;
        this.startDate = earliest;
        this.endDate = latest;
        this.options = options;
    }

    /**
     * The date range runs from the account's creation to the timed record's due date, when the store has one.
     */
    BaseSettingsLoader(Context context, Store2 store) {
        super(context);

        this.storeId = store.fetchCode();
        this.startDate = AccountManager.getOrCreateAccount(store).getCreatedDate();
        // A store without a timed record leaves endDate null.
        this.endDate = store.fetchTimedRecord() != null ? store.fetchTimedRecord().getDueDate() : null;
        // This constructor always selects every group, built from StoreGroup.all.
        this.options = new StoreGroup(StoreGroup.all);
    }
    void applySettings(final Context context, final JSONObject settings, final Store2 store, final String summary, final StoreGroup group) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {

                // Timed record fields change only when storeGeneral is selected and the store has
                // a timed record; the JSON itself is saved either way.
                if (group.getGroups().contains(StoreGroup.storeGeneral)) {
                    TimedRecord returnGoal = store.fetchTimedRecord();
                    if (returnGoal != null) {

                        // optDouble yields NaN for a missing or non-numeric key, so each NaN check
                        // keeps the old value; e.g. {"pastWeeks": 4} sets total to 4.0 and leaves
                        // amount alone.
                        Double storeProductThreshold = settings.optDouble("itemAbnormalQuantityThreshold");
                        if (!Double.isNaN(storeProductThreshold)) {
                            returnGoal.setAmount(storeProductThreshold);
                        }

                        Double maxPastWeeks = settings.optDouble("pastWeeks");
                        if (!Double.isNaN(maxPastWeeks)) {
                            returnGoal.setTotal(maxPastWeeks);
                        }

                        if (settings.has("acceptAllInvoiceQuantities")) {
                            returnGoal.setEnabled(settings.optBoolean("acceptAllInvoiceQuantities"));
                        }
                        // Unlike the numeric keys, these two booleans are always written:
                        // optBoolean returns false for a missing key, so leaving them out clears
                        // locked and archived.
                        returnGoal.setLocked(settings.optBoolean("useSpeechInventoryEntry"));
                        returnGoal.setArchived(settings.optBoolean("showDiscountAlert"));

                        double minimumCaseCount = settings.optDouble("caseCountThreshold", Double.NaN);
                        if (!Double.isNaN(minimumCaseCount)){
                            returnGoal.setRate(minimumCaseCount);
                        }
                    }
                }

                // The complete JSON string and summary are stored whatever groups were selected.
                SettingsHelper.saveStoreSetting(context, store, settings.toString(), summary);
            }
        });
    }

    // Lookup settings from server. The callback is called when the request has been completed.
    void fetchSettings(final Context context, final Store2 store, final Date startDate, final Date endDate, final StoreGroup options, final MultiResultCallback callback) {
        final ApiService apiService = ServiceFactory.createService(context, RequestType.GOVENTORY);
        apiService.fetchReport(context, store.fetchCode(), endDate, startDate, "both", new ResponseCallback() {
            @Override
            public void onResult(Object response, Object errorDescription) {
                if (errorDescription != null) { // Error
                    String description = (String) errorDescription;
                    // An error text containing "errorCode: 401" becomes a 401 ServiceError; any
                    // other description becomes code -2000.
                    if (description.contains("errorCode: 401")) {
                        callback.onResults(null, null, new ServiceError(401, description));
                    } else {
                        callback.onResults(null, null, new ServiceError(-2000, description));
                    }
                } else {
                    ServiceError error = new ServiceError();
                    // The same ServiceError instance handed to processResult is forwarded as the
                    // third result when it returns null.
                    JSONObject result =  apiService.processResult(context, response, 0, error);
                    if (result != null) {
                        // Each snapshot pairs a settings key with its last-modified key from the
                        // same result object.
                        SettingsSnapshot accountSnapshot = SettingsHelper.parseSettingsSnapshot(result, "accountSettings", "lastModifiedAccountSettings");
                        SettingsSnapshot storeSnapshot = SettingsHelper.parseSettingsSnapshot(result, "storeSettings", "lastModifiedStoreSettings");
                        callback.onResults(accountSnapshot, storeSnapshot, null);
                    } else {
                        callback.onResults(null, null, error);
                    }
                }
            }
        });
    }
}
