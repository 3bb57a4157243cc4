/*
 * Keeps a process-wide table of localized strings for each language code, built from a downloaded
 * configuration record, and answers lookups for the device's current language.
 * updateLocalizableStringsConfigIfNeededWithCompletion asks ConfigManager for the configuration.
 * The JSON is pivoted into one table per language in masterLocalizableStringsConfigLookup, and
 * then localizableConfigContext is rebuilt to hold the table for Locale.getDefault's language.
 * localizedStringFromConfig searches that context and falls back to the caller's text. Both tables
 * are static; because the master table is filled only through the instance, lookups return the
 * caller's default until an update has completed.
 */
package com.bridabex.goops.subventory.localization;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.loadconfiguration.ConfigManager;
import com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.utilities.Error;
import com.bridabex.goops.subventory.utilities.JSONSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizeHelper {

    /**
     * Used after each rebuild so the master table always holds an "en" entry, even when the
     * configuration has no English column.
     */
    private String EnglishLanguageIdentifier = "en";

    private LocalizeHelper () {

    }

    private static LocalizeHelper instance = null;
    /**
     * The first call also builds the context, but the master table is still empty then, so the
     * context starts empty.
     */
    public static LocalizeHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocalizeHelper();
            updateLocalizableStringsConfigContext(ctx);
        }

        return instance;
    }

    /**
     * One language's strings. identifier is the language code, lookup maps string key to text, and
     * useDefault marks the empty English placeholder added when the configuration lacks an "en"
     * column.
     */
    private static class LocalizableLookup {
        String identifier;
        boolean useDefault;
        HashMap<String, String> lookup;

        private LocalizableLookup(String identifier, boolean useDefault, HashMap<String, String> lookup) {
            this.identifier  = identifier;
            this.useDefault  = useDefault;
            this.lookup      = lookup;
        }
    }

    /**
     * Keyed by the column names found in the configuration JSON, such as "en" or "fr". It is
     * cleared and refilled on each successful rebuild.
     */
    private static HashMap<String, LocalizableLookup> masterLocalizableStringsConfigLookup =  new HashMap<>();
    /**
     * As built below, this holds at most one table, the one for the current language.
     */
    private static List<LocalizableLookup> localizableConfigContext = new ArrayList<>();



    /**
     * Returns the first non-empty value for key in the context. Both branches return the same
     * value, so useDefault does not change the result. For example, with language "fr" and a fr
     * table of {"save":"Enregistrer"}, "save" gives "Enregistrer", while "cancel", or a key mapped
     * to "", gives defaultText.
     */
    public String localizedStringFromConfig(String key, String defaultText)
    {
        for (LocalizableLookup item : localizableConfigContext) {
            String value = item.lookup.get(key);
            if (item.useDefault)
            {
                if (!TextUtils.isEmpty(value))
                {
                    return value;
                }
            }
            else if (!TextUtils.isEmpty(value))
            {
                return item.lookup.get(key);
            }
        }

        return defaultText;
    }

    private static void updateLocalizableStringsConfigContext(Context ctx)
    {
        // A two-letter code such as "fr". It must match a configuration column name exactly,
        // because the lookup is a case-sensitive HashMap get.
        String language = Locale.getDefault().getLanguage();

        List<LocalizableLookup> context = new ArrayList<>();

       
        List<String> addedIdentifiers = new ArrayList<>();
       

        // When no table exists for this language, the context ends up empty and every lookup
        // returns the caller's default; there is no fallback to English here.
        LocalizableLookup value = masterLocalizableStringsConfigLookup.get(language);
        if (value != null) {
            if (!addedIdentifiers.contains(language))
            {
                context.add(value);
                addedIdentifiers.add(value.identifier);
            }
        }

        
        // A new list is swapped in rather than the old one being changed, so a lookup loop already
        // running keeps iterating the previous list.
        localizableConfigContext = context;
    }

    /**
     * While a load is pending, further calls start no new load and call their completion at once,
     * before any new strings are applied.
     */
    boolean updatingConfig = false;
    public void updateLocalizableStringsConfigIfNeededWithCompletion(Context ctx, RestServiceClient.CompletionHandlerDynamicParams completion)
    {
        if (!updatingConfig)
        {
            updatingConfig = true;
            new ConfigManager(ctx).loadLocalizableStringsConfigWithCompletion(ctx, new RestServiceClient.CompletionHandlerDynamicParams(){
                @Override
                public void callback(Object... params) {
                    // The loader passes the configuration (possibly null), whether it came from
                    // the cloud, and an error, in that order.
                    ConfigurationEntity configToProcess = (ConfigurationEntity) params[0];
                    boolean fromCloud = (boolean) params[1];
                    Error error  = (Error) params[2];

                    if (error == null && configToProcess != null) {
                        // The master table is rebuilt from every new cloud result, and from a
                        // cached result while it is still empty.
                        if (fromCloud || masterLocalizableStringsConfigLookup.isEmpty())
                        {
                            updateMasterLocalizableStringsConfigLookupWithConfiguration(ctx, configToProcess);
                        }
                    }
                    // Cleared on success and on failure alike, before the completion runs, so the
                    // next call can start a new load.
                    updatingConfig = false;
                    completion.callback();
                }

            });
        } else {
            completion.callback();
        }
    }



    /**
     * Expects data shaped like
     * {"ZY_LocalizableStrings":[{"key":"save","en":"Save","fr":"Enregistrer"}]}. If parsing fails
     * or the array is missing, it returns early and the existing tables and context stay as they
     * were.
     */
    private void updateMasterLocalizableStringsConfigLookupWithConfiguration(Context ctx, ConfigurationEntity config)
    {
        Error error[] = new Error[1];
        error[0] = null;
        Map<String, List<Map<String,String>>> jsonDict = JSONSerialization.JSONObjectWithData(config.getData(), 0, error);
        if (jsonDict == null) return;

        List<Map<String, String>> localizedStringsDescriptions = jsonDict.get("ZY_LocalizableStrings");
        if (localizedStringsDescriptions == null) return;

        HashMap<String, HashMap<String, String>> descriptionLookup   = new HashMap<>();
        for (Map<String, String> member : localizedStringsDescriptions) {
            String key = member.get("key");
            if (key != null) {
                // Each column other than "key" becomes a language. The example row puts save→Save
                // into the "en" table and save→Enregistrer into the "fr" table. Rows without "key"
                // are skipped, and a later row with the same key overwrites an earlier one.
                for (String localeKey : member.keySet()) {
                    String localizedText = member.get(localeKey);

                    if (!localeKey.equalsIgnoreCase("key")) {
                        HashMap<String, String> languageDescriptions = descriptionLookup.get(localeKey);
                        if (languageDescriptions != null) {
                            languageDescriptions.put(key, localizedText);
                            descriptionLookup.put(localeKey, languageDescriptions);
                        } else {
                            HashMap<String, String> lookup = new HashMap<>();
                            lookup.put(key, localizedText);
                            descriptionLookup.put(localeKey, lookup);
                        }
                    }
                }
            }
        }

        // Cleared only once the new data has parsed, so a bad payload never empties the table.
        masterLocalizableStringsConfigLookup.clear();
        for (String localeKey : descriptionLookup.keySet()) {
            HashMap<String, String> localizedStrings = descriptionLookup.get(localeKey);
            masterLocalizableStringsConfigLookup.put(localeKey, new LocalizableLookup(localeKey, false, localizedStrings));
        }


        // English devices then get a context entry whose lookups always miss, which falls through
        // to the caller's default text.
        if (masterLocalizableStringsConfigLookup.get(EnglishLanguageIdentifier) == null) {
            masterLocalizableStringsConfigLookup.put(EnglishLanguageIdentifier, new LocalizableLookup(EnglishLanguageIdentifier, true, new HashMap<String, String>() ));
        }

        // Rebuilds the context so the new tables apply to lookups right away.
        updateLocalizableStringsConfigContext(ctx);
    }


}
