/*
 * Keeps the ContextHelp records in Realm in step with the context-help configuration, and decides
 * whether a help prompt may be shown. updateContextHelpFromCloudWithCompletion works on a
 * NotifyThread: it loads the configuration through ConfigManager and parses its JSON. It then
 * syncs records by key, updating matches, creating new ones and deleting those no longer listed,
 * and refreshes localized strings through LocalizeHelper before reporting true. Any failure
 * reports false. shouldShowDialog compares a record's display count with the user's frequency
 * setting, and resetAllDisplayCounts sets every count back to zero.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;

import com.bridabex.goops.subventory.loadconfiguration.ConfigManager;
import com.bridabex.goops.subventory.localization.LocalizeHelper;
import com.bridabex.goops.subventory.realm.NotifyThread;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.utilities.ContextHelpUtility;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONSerialization;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import io.realm.Realm;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ContextHelpManager {

   
    private static void removeContextHelp( final ContextHelp contextHelp)
    {
        RealmService.getInstance().delete(contextHelp);
    }


    public static void removeAllContextHelp()
    {
        RealmService.getInstance().deleteAll(ContextHelp.class);
    }

    public static ContextHelp contextHelpWithKey(String key)
    {
        return RealmService.getInstance().find("key", key, ContextHelp.class);
    }

    /**
     * Linear search that returns the first match or null; each element's key must be non-null.
     */
    public static ContextHelp findFirstByKey(Collection<ContextHelp> contextHelpList, String key) {
        for (ContextHelp contextHelp : contextHelpList) {
            if (contextHelp.getKey().equals(key)) {
                return contextHelp;
            }
        }
        return null;
    }

    public static List<ContextHelp> findAll()
    {
        return RealmService.getInstance().findAll(ContextHelp.class);
    }


    /**
     * completion receives a single boolean, true only when the help records were synced.
     */
    public static void updateContextHelpFromCloudWithCompletion(final Context ctx, final RestServiceClient.CompletionHandlerDynamicParams completion)
    {
        NotifyThread updateContextHelpFromCloudWithCompletion = new NotifyThread("updateContextHelpFromCloudWithCompletion") {
            @Override
            public void doRun() {
                ConfigManager configManager = new ConfigManager(ctx);
                configManager.loadContextHelpConfigWithCompletion(ctx, new RestServiceClient.CompletionHandlerDynamicParams(){
                    @Override
                    public void callback(Object... params) {
                        ConfigurationEntity config = (ConfigurationEntity) params[0];
                        boolean fromCloud = (boolean) params[1];
                        Error error  = (Error) params[2];
                        if (error == null && config != null) {
                            Error[] errors = new Error[1];
                            errors[0] = null;
                            Map<String, List<Map<String, String>>> jsonData = JSONSerialization.JSONObjectWithData(config.getData(), 0, errors);
                            if (jsonData != null) {
                                if (loadContextHelpWithConfig(ctx, jsonData)) {
                                    // Reports true only after localized strings finish. If a
                                    // localization update is already running, that callback fires
                                    // right away.
                                    LocalizeHelper.getInstance(ctx).updateLocalizableStringsConfigIfNeededWithCompletion(ctx, new RestServiceClient.CompletionHandlerDynamicParams() {
                                        @Override
                                        public void callback(Object... params) {
                                            completion.callback(true);
                                        }
                                    });
                                    // Skips the false report below, so each path calls completion
                                    // exactly once.
                                    return;
                                }
                            }
                        }
                        completion.callback(false);
                    }
                });
            }
        };
        updateContextHelpFromCloudWithCompletion.start();
    }


    /**
     * Expects {"ZY_ContextHelp":[{"key":"scan","prompt":…,"type":…,"link":…}]}. It returns false
     * only when the array is missing; an empty array returns true and deletes every stored record.
     */
    private static boolean loadContextHelpWithConfig(Context ctx, Map<String, List<Map<String, String>>> configuration)
    {
        List<Map<String, String>> contextHelpDescriptionsList = configuration.get("ZY_ContextHelp");
        if (contextHelpDescriptionsList != null)
        {
            // Also serves as the delete list: each matched key is removed here, and whatever
            // remains at the end is deleted.
            Map<String, ContextHelp> currentContextHelpLookup = contextHelpLookupByKey();

            for (final Map<String, String> itemDict: contextHelpDescriptionsList) {

                final String key = itemDict.get("key");
                if (key != null)
                {
                    // If the configuration repeats a key, the first row updates the stored record
                    // and removes it from the lookup, so the second row creates another record.
                    ContextHelp contextHelp = currentContextHelpLookup.get(key);
                    if (contextHelp != null)
                    {
                        updateContextHelp(contextHelp, itemDict);
                        currentContextHelpLookup.remove(key);
                    }
                    else
                    {
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                                    @Override
                                    public void onTransactionBody(Realm realm) {

                                        // The int id comes from the hashCode of a random UUID
                                        // string.
                                        ContextHelp newContextHelp = RealmService.getInstance().createObject(ContextHelp.class, UUID.randomUUID().toString().hashCode());
                                        newContextHelp.setKey(key);

                                        updateContextHelp(newContextHelp, itemDict);
                                    }
                                }
                        );
                    }
                }
            }

            for (ContextHelp delete: currentContextHelpLookup.values()) {
                removeContextHelp(delete);
            }

            return true;
        }

        return false;
    }


    private static void updateContextHelp(final ContextHelp contextHelp, final Map<String, String> itemDict)
    {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {


                        // Missing fields are stored as empty strings, so a row that omits a field
                        // clears its earlier value.
                        contextHelp.setPrompt(itemDict.get("prompt") != null ? itemDict.get("prompt") : "");

                        contextHelp.setType(itemDict.get("type") != null ? itemDict.get("type") : "");

                        contextHelp.setLink(itemDict.get("link") != null ? itemDict.get("link") : "");

                    }
                }
        );
    }



    /**
     * If two stored records share a key, the later one from findAll wins, and the other is neither
     * updated nor deleted by the sync.
     */
    private static Map<String, ContextHelp> contextHelpLookupByKey()
    {
        Map<String, ContextHelp> lookup = new HashMap<>();
        List<ContextHelp> allContextHelp = findAll();
        for (ContextHelp contextHelp: allContextHelp) {
            lookup.put(contextHelp.getKey(), contextHelp);
        }

        return lookup;
    }


    /**
     * Zeroes every count in a single transaction.
     */
    public static void resetAllDisplayCounts()
    {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {

                        List<ContextHelp> allConfigHelp = findAll();
                        for (ContextHelp contextHelp: allConfigHelp) {
                            contextHelp.setDisplayCount(0);

                        }
                    }
                }
        );
    }


    /**
     * With Always, this is true regardless of count. Otherwise it shows while displayCount is
     * below a target: Once gives 1, Several gives 3, and Never or any unrecognized value gives 0.
     * For example, Several with a count of 2 shows, but a count of 3 does not.
     */
    public static boolean shouldShowDialog(Context ctx, ContextHelp contextHelp)
    {
        int displayCount = contextHelp.getDisplayCount();
        int contextHelpFrequency = UserDefaultsHelper.getInstance(ctx).contextHelpFrequency();

        if (contextHelpFrequency != ContextHelpUtility.ContextHelpFrequency.Always.getValue())
        {
            int target = 0;
            if (contextHelpFrequency == ContextHelpUtility.ContextHelpFrequency.Once.getValue())
            {
                target = 1;
            }
            else if (contextHelpFrequency == ContextHelpUtility.ContextHelpFrequency.Several.getValue()) {
                // "Several" allows up to three displays
                target = 3;
            }
            else if (contextHelpFrequency == ContextHelpUtility.ContextHelpFrequency.Never.getValue())
            {
                target = 0;
            }

            if (displayCount >= target )
            {
                return false;
            }
        }
        return true;
    }
}
