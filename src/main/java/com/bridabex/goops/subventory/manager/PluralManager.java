/*
 * Turns measure names into plural display strings using per-store format strings keyed by measure
 * name. A static map caches the current store's formats, is filled lazily on the first lookup and
 * is emptied by resetPlurals so the next lookup reloads it. makePlural does the same lookup
 * against a map the caller supplies.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.pojos.Plural;
import com.bridabex.goops.subventory.realm.pojos.Store;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manager class for plural.
 */

public class PluralManager {

    private static Map<String, String> plurals = new HashMap<String, String>();

    private static void loadPluralsWithStore(Store store) {
        plurals = pluralsWithStore(store);
    }

    /**
     * Plurals without a key are skipped, and a later plural with the same key overwrites an
     * earlier one.
     */
    public static Map<String, String> pluralsWithStore(Store store) {
        Map<String, String> result = new HashMap<>();
        List<Plural> allPlurals = store.getPlurals();

        for (Plural pluralObj : allPlurals) {
            String key = pluralObj.getKey();

            if (key != null) {
                String pluralForm = pluralObj.getPluralFormat();
                result.put(key, pluralForm);
            }
        }
        return result;
    }

    public static void resetPlurals() {
        plurals.clear();
    }

    public static String pluralForMeasureName(Context context, String measureName) {
        if (plurals.isEmpty()) {
            Store currentStore = StoreManager.currentStore(context);
            if (currentStore != null) {
                loadPluralsWithStore(currentStore);
            }
        }

        if (!TextUtils.isEmpty(plurals.get(measureName))) {
            String pluralForm = plurals.get(measureName);
            String newPluralFormat = pluralForm.replace("%@", "%s");
            return String.format(Locale.getDefault(), newPluralFormat, measureName);
        }

        if (!TextUtils.isEmpty(plurals.get(measureName.toLowerCase()))) {
            String pluralForm = plurals.get(measureName.toLowerCase());
            String newPluralFormat = pluralForm.replace("%@", "%s");
            return String.format(Locale.getDefault(), newPluralFormat, measureName);
        }

        return measureName + "s";
    }

    /**
     * Unlike pluralForMeasureName, an empty format counts as found here and yields an empty
     * result, and formatting uses the default locale implicitly.
     */
    public static String makePlural(Map<String,String> plurals, String measure) {
        String pluralForm = plurals.get(measure);
        if (pluralForm != null) {
            String newPluralFormat = pluralForm.replace("%@", "%s");
            return String.format(newPluralFormat, measure);
        }

        if (plurals.get(measure.toLowerCase()) != null) {
            String pluralForm2 = plurals.get(measure.toLowerCase());
            String newPluralFormat = pluralForm2.replace("%@", "%s");
            return String.format(newPluralFormat, measure);
        }

        return measure + "s";
    }
}
