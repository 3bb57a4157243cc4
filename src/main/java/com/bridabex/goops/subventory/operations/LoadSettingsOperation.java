/*
 * Runs as a concurrent operation that requests both the account settings and the store settings
 * for one store from the settings service, sending the last-modified dates it holds. mainWithQueue
 * looks up the store, calls bothSettingsWithStore and, in its callback, copies the two
 * SettingsResult values and any error into public fields before calling fireFinished.
 * bothSettingsWithStore turns service errors into SVError values and parses a successful response
 * into one result per kind. assignPendingStoreSettingsWithDataStore writes store-settings JSON
 * into Realm and is used by the subclass.
 */
package com.bridabex.goops.subventory.operations;

import android.content.Context;

import com.bridabex.goops.subventory.manager.AccountManager;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.SettingsResult;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.operations.core.UnderlyingConcurrentOperation;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.services.SharedServiceClient;
import com.bridabex.goops.subventory.services.ZYServiceClient;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.SVError;

import io.realm.Realm;

import java.util.Date;

import org.json.JSONObject;

public class LoadSettingsOperation extends UnderlyingConcurrentOperation {
    /**
     * Filled in by the mainWithQueue callback just before fireFinished. The error is null on
     * success, and both settings are null on failure.
     */
    public SVError operationError;
    public SettingsResult accountSettings;
    public SettingsResult storeSettings;

    public LoadSettingsOperation(Context context, String storeNumber, Date accountSettingsLastModifiedDate, Date storeSettingsLastModifiedDate, SettingsGroup settingGroup) {
        super(context);
        this.storeNumber = storeNumber;
        this.settingGroup = settingGroup;
        this.accountSettingsLastModifiedDate = accountSettingsLastModifiedDate;
        this.storeSettingsLastModifiedDate = storeSettingsLastModifiedDate;
    }

    /**
     * Takes the dates from the store's account and its StoreSettings, so both must exist. The
     * group is fixed at 5.
     */
    LoadSettingsOperation(Context context, Store store)
    {
        super(context);
        this.storeNumber = store.getNumber();
        Account account = AccountManager.accountWithStore(store);
        this.accountSettingsLastModifiedDate = account.getLastModifiedDate();
        StoreSettings storeSettings = store.getStoreSettings();
        this.storeSettingsLastModifiedDate = storeSettings.getLastModifiedDate();
        this.settingGroup = new SettingsGroup(5);
    }

    @Override
    public void mainWithQueue() {
        // The store is looked up by number when the operation runs, not when it is built.
        final Store store = StoreManager.findStore(this.storeNumber);
        this.bothSettingsWithStore(this.context, store, this.accountSettingsLastModifiedDate, this.storeSettingsLastModifiedDate, this.settingGroup, new RestServiceClient.CompletionHandlerDynamicParams() {
            @Override
            public void callback(Object... args) {
                // The callback's argument order is account settings, store settings, then error.
                SVError error = (SVError) args[2];
                SettingsResult accountSettings = (SettingsResult) args[0];
                SettingsResult storeSettings = (SettingsResult) args[1];
                LoadSettingsOperation.this.operationError = error;
                LoadSettingsOperation.this.accountSettings = accountSettings;
                LoadSettingsOperation.this.storeSettings = storeSettings;
                // Called only after the three fields are set, so code reacting to the finish can
                // read them.
                LoadSettingsOperation.this.fireFinished();
            }
        });
    }

    // both settings
    void bothSettingsWithStore(final Context context, final Store store, Date accountSettingsLastModifiedDate, Date storeSettingsLastModifiedDate, final SettingsGroup settingsGroup, final RestServiceClient.CompletionHandlerDynamicParams completion)
    {
        final SharedServiceClient client = ZYServiceClient.currentService(context, CommonHeaderIdentifier.HeaderType.COMMON);
        // The store date comes before the account date in this call, and "both" asks for both
        // kinds of settings in one request.
        client.settings(context, store.getNumber(), storeSettingsLastModifiedDate, accountSettingsLastModifiedDate, "both", new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object o, Object error) {
                if(error != null)
                {
                    // The error arrives as a String. A 401 is recognised only by the substring
                    // "errorCode: 401" and keeps code 401; any other error becomes
                    // InvalidServiceResponse.
                    String errorStr = (String) error;
                    if(errorStr.contains("errorCode: 401"))
                    {
                        completion.callback(null, null, new SVError(401, errorStr));
                    }
                    else
                    {
                        completion.callback(null,null,new SVError(Error.InvalidServiceResponse, errorStr));
                    }
                }
                else
                {
                    // Handed to the response parser; when it returns null JSON, this object is
                    // passed on as the error.
                    final SVError settingsError = new SVError();
                    JSONObject json = client.settingsResponseJSONFromObject(context, o, 0, settingsError);
                    if(json != null)
                    {
                        // Each result is read from its own settings key and its own last-modified
                        // key in the same response.
                        SettingsResult accountSettings = SettingsManager.settingsWithResponseJSON(json, "accountSettings", "lastModifiedAccountSettings");
                        SettingsResult storeSettings = SettingsManager.settingsWithResponseJSON(json, "storeSettings", "lastModifiedStoreSettings");
                        completion.callback(accountSettings,storeSettings,null);
                    }
                    else
                    {
                        completion.callback(null, null, settingsError);
                    }
                }
            }
        });
    }

    void assignPendingStoreSettingsWithDataStore(final Context context, final JSONObject json, final Store store, final String source, final SettingsGroup settingGroup)
    {
        RealmService.getInstance().update(
                new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        if(settingGroup.getGroupSettings().contains(3)) {
                            StoreSettings settings = store.getStoreSettings();
                            if (settings != null) {
                                // Without a fallback, optDouble returns NaN for a missing or
                                // non-numeric key, so the NaN check keeps the current value.
                                Double itemAbnormalQuantityThreshold = json.optDouble("itemAbnormalQuantityThreshold");
                                if (!Double.isNaN(itemAbnormalQuantityThreshold)) {
                                    settings.setItemAbnormalQuantityThreshold(itemAbnormalQuantityThreshold);
                                }
                                Double pastWeeks = json.optDouble("pastWeeks");
                                if (!Double.isNaN(pastWeeks)) {
                                    settings.setPastWeeks(pastWeeks);
                                }
                                // Checking has keeps the current value when the key is absent. The
                                // next two optBoolean calls have no such check and set false when
                                // their keys are missing.
                                if (json.has("acceptAllInvoiceQuantities")) {
                                    settings.setAcceptAllInvoiceQuantities(json.optBoolean("acceptAllInvoiceQuantities"));
                                }
                                settings.setUseSpeechInventoryEntry(json.optBoolean("useSpeechInventoryEntry"));
                                settings.setShowDiscountAlert(json.optBoolean("showDiscountAlert"));
                                // The explicit NaN fallback behaves like the optDouble calls
                                // above.
                                double caseCountThreshold = json.optDouble("caseCountThreshold", Double.NaN);
                                if (!Double.isNaN(caseCountThreshold)) {
                                    settings.setCaseCountThreshold(caseCountThreshold);
                                }
                            }
                        }
                        // Runs whether or not group 3 is selected, recording the whole JSON as
                        // pending store-settings data with its source label.
                        SettingsManager.assignPendingStoreSettingsDataWithStore(context, store, json.toString(), source);
                    }
                }
        );
    }

    /**
     * Set by the constructors and read when the operation runs.
     */
    String storeNumber;
    Date accountSettingsLastModifiedDate;
    Date storeSettingsLastModifiedDate;
    SettingsGroup settingGroup;
}
