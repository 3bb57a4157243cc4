/*
 * Builds the Location records of one store from the ZY_Locations array of the master config. For
 * each location it also builds one AllowedMeasures record per store category, saying whether
 * cases, inners, loose and other measures are allowed there. updateWithContext loads the store,
 * reads its comma-separated location flags and indexes its categories by key, then passes each
 * matching entry to addLocationWithDict. That method resolves the virtual category, applies the
 * front and freezer overrides and runs the four measure filters. All AllowedMeasures records are
 * inserted together at the end.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridabex.goops.subventory.manager.CategoryManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUpdater extends BaseUpdater {

    /**
     * Filter values that select every store category; filterCategoriesWithFilter treats both the
     * same way.
     */
    private final static String AllCategoriesFilter = "all";
    private final static String AllCategoriesFilterAlt = "x";
    /**
     * While false, a location keyed cooler never gets a virtual category.
     */
    private final static boolean kCoolerLocationHasVirtual = false;

    private Store store;
    private ArrayList<Location> locations;
    /**
     * Holds the records of the location being built, keyed by category id, so the four measure
     * types of one location and category land in one record. It is cleared after each location.
     */
    private SparseArray<AllowedMeasures> allowedMeasuresByCategory;
    /**
     * Every record made across all locations, inserted in one call at the end of
     * updateWithContext.
     */
    private HashSet<AllowedMeasures> allowedMeasuresHashSet;
    private int locationPrimaryKey, allowedMeasuresPrimaryKey;
    private Map<String, Category> categoriesByKey = new HashMap<>();

    private Boolean allowCaseInFrontCounter = false, allowInnerInFrontCounter = false, allowLooseOtherInFreezer = false;

    public LocationUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        int storeId = updateContext.storeId;
        store = RealmService.getInstance().find("id", storeId, Store.class);

        locations = new ArrayList<>();
        allowedMeasuresByCategory = new SparseArray<>();
        allowedMeasuresHashSet = new HashSet<AllowedMeasures>();

        locationPrimaryKey = RealmService.getInstance().getNextKey(Location.class);
        allowedMeasuresPrimaryKey = RealmService.getInstance().getNextKey(AllowedMeasures.class);

        if (store.getStoreSettings() != null && !TextUtils.isEmpty(store.getStoreSettings().getLocationsAllowedFlags())) {
            // Flags must match exactly after a plain comma split: in "casesInFront, innerInFront"
            // the second flag is not enabled because of its leading space.
            String[] arrayLocationsAllowedFlags = store.getStoreSettings().getLocationsAllowedFlags().split(",");
            List<String> list = new ArrayList<String>(Arrays.asList(arrayLocationsAllowedFlags));

            allowCaseInFrontCounter = list.contains("casesInFront");
            allowInnerInFrontCounter = list.contains("innerInFront");
            allowLooseOtherInFreezer = list.contains("looseOtherInFreezer");
        }

        for (Category category : store.getCategories()) {
            categoriesByKey.put(category.getKey(), category);
        }

        JSONArray locationsArray = updateContext.masterConfig.optJSONArray("ZY_Locations");
        if (locationsArray != null) {
            for (int nthItem = 0; nthItem < locationsArray.length(); nthItem++) {
                JSONObject location = locationsArray.optJSONObject(nthItem);
                // Entries without a key are skipped, and the rest are kept only if
                // useItemWithStoreNumber accepts them for this store's number.
                String key = location.optString("key", null);
                if (key != null && useItemWithStoreNumber(store.getNumber(), key, location)) {
                    addLocationWithDict(location);
                }
            }

            addUnknownLocationWithContext(context);
            RealmService.getInstance().insert(allowedMeasuresHashSet);
        }
    }

    /**
     * Only in developer mode, adds a location keyed unknown at position 9999 through the same path
     * as configured entries. It sets no filters, so every category gets a record with all four
     * measures disallowed.
     */
    private void addUnknownLocationWithContext(Context context) {
        if (UserDefaultsHelper.getInstance(context).developerMode(context)) {
            JSONObject unknownLocation = new JSONObject();
            try {
                unknownLocation.put("key", "unknown");
                unknownLocation.put("name", "Unknown");
                unknownLocation.put("position", "9999");
            } catch (JSONException ignored) {
            }

            addLocationWithDict(unknownLocation);
        }
    }

    /**
     * Turns one location entry into a Location and its AllowedMeasures records, then advances the
     * location id. A missing key, name or flags value stays null.
     */
    private void addLocationWithDict(JSONObject locationConfig) {

        Location location = new Location();
        location.setId(locationPrimaryKey);
        location.setStore(store);

        // key, name, posKey = String, int?, flags? = string
        location.setKey(locationConfig.optString("key", null));
        location.setName(locationConfig.optString("name", null));
        location.setFlags(locationConfig.optString("flags", null));
        location.setImageName(locationConfig.optString("imageName"));

        // has is checked first, so an absent posKey is stored as null rather than the 0 that
        // optInt would return.
        if (locationConfig.has("posKey"))
            location.setPosKey(locationConfig.optInt("posKey"));
        else
            location.setPosKey(null);

        if (locationConfig.has("exportPOSKey"))
            location.setExportPOSKey(locationConfig.optInt("exportPOSKey"));
        else
            location.setExportPOSKey(null);

        int position = (int) numberFromObject(locationConfig.optString("position"));
        location.setPosition(position);
        String virtualCategoryKey = locationConfig.optString("useVirtualCategory", null);
        updateLocationWithVirtualCategoryKey(location, virtualCategoryKey);

        String allowedCasesKey = locationConfig.optString("case", null);
        String allowedInnersKey = locationConfig.optString("inner", null);
        String allowedLoosesKey = locationConfig.optString("loose", null);
        String allowedOthersKey = locationConfig.optString("other", null);

        // Store flags replace the configured filters: with casesInFront set, a front entry whose
        // case value is "bread" allows cases for every category instead.
        if (!TextUtils.isEmpty(location.getKey())) {
            if (location.getKey().equalsIgnoreCase("front")) {
                if (allowCaseInFrontCounter) {
                    allowedCasesKey = AllCategoriesFilter;
                }
                if (allowInnerInFrontCounter) {
                    allowedInnersKey = AllCategoriesFilter;
                }

            } else if (location.getKey().equalsIgnoreCase("freezer")) {
                if (allowLooseOtherInFreezer) {
                    allowedLoosesKey = AllCategoriesFilter;
                    allowedOthersKey = AllCategoriesFilter;
                }
            }
        }

        RealmList<Category> categories = store.getCategories();
        updateAllowedMeasuresWithLocation(location, categories, allowedCasesKey, "case");
        updateAllowedMeasuresWithLocation(location, categories, allowedInnersKey, "inner");
        updateAllowedMeasuresWithLocation(location, categories, allowedLoosesKey, "loose");
        updateAllowedMeasuresWithLocation(location, categories, allowedOthersKey, "other");

        // Clearing the map makes the next location create fresh records instead of editing this
        // location's records.
        allowedMeasuresByCategory.clear();
        locationPrimaryKey += 1;
        locations.add(location);
    }

    private boolean isCoolerLocation(Location location) {
        return location.getKey().equalsIgnoreCase("cooler");
    }

    /**
     * Attaches the category named by useVirtualCategory only when it is among the store's
     * categories and is marked virtual; otherwise it logs which check failed and leaves the
     * location without one.
     */
    private void updateLocationWithVirtualCategoryKey(Location location, String virtualCategoryKey) {
        if (isCoolerLocation(location) && !kCoolerLocationHasVirtual) {
            return;
        }

        if (virtualCategoryKey == null || virtualCategoryKey.length() <= 0) {
            return;
        }

        Category virtualCategory = categoriesByKey.get(virtualCategoryKey);
        if (virtualCategory != null) {
            if (virtualCategory.isVirtual()) {
                location.setVirtualCategory(virtualCategory);

            } else {
                log.info("Virtual category %s assigned to location %s is not virtual!", virtualCategoryKey, location.getKey());
            }
        } else {
            log.info("Virtual category %s assigned to location %s is missing!", virtualCategoryKey, location.getKey());
        }
    }

    /**
     * Every store category gets a value for this measure type: the categories the filter selects
     * are allowed and all others are disallowed. With categories bread, meat and veg and the
     * filter "bread,meat", bread and meat get true and veg gets false; a null filter makes all
     * three false.
     */
    private void updateAllowedMeasuresWithLocation(Location location, List<Category> categories, String filter, String type) {
        List<Category> filteredCategories = filterCategoriesWithFilter(categories, filter);
        for (Category filteredCategory : filteredCategories) {
            setAllow(true, type, location, filteredCategory);
        }

        List<Category> disafterFilteredCategories = new ArrayList<>(categories);
        disafterFilteredCategories.removeAll(filteredCategories);
        for (Category disafterFilteredCategory : disafterFilteredCategories) {
            setAllow(false, type, location, disafterFilteredCategory);
        }
    }

    /**
     * Returns an empty list for a null or empty filter, the store list itself for "all" or "x",
     * and otherwise the categories named in the comma-separated filter, in filter order. Keys that
     * are not found are logged and left out.
     */
    private List<Category> filterCategoriesWithFilter(List<Category> categories, String filter) {
        if (filter == null || filter.length() <= 0) {
            return new ArrayList<>();
        }


        if (filter.equals(AllCategoriesFilterAlt) || filter.equals(AllCategoriesFilter)) {
            return categories;
        }

        String[] categoryKeys = filter.split(",");
        List<Category> allowedCategories = new ArrayList<>();

        for (String categoryKey : categoryKeys) {

            Category category = CategoryManager.findFirstByKey(categories, categoryKey);

            if (category != null) {
                allowedCategories.add(category);
            } else {
                log.info("Location: Allowed category for key not found: " + categoryKey);
            }
        }
        return allowedCategories;
    }

    /**
     * Sets one of the four flags on the location's record for the category and registers the
     * record in both the set and the map. An unknown type changes no flag but still registers the
     * record.
     */
    private void setAllow(boolean allow, String type, Location location, Category category) {
        AllowedMeasures aw = allowedMeasuresWithLocation(location, category);
        switch (type) {
            case "case":
                aw.setCaseAllowed(allow);
                break;
            case "inner":
                aw.setInnerAllowed(allow);
                break;
            case "loose":
                aw.setLooseAllowed(allow);
                break;
            case "other":
                aw.setOtherAllowed(allow);
                break;
        }

        allowedMeasuresHashSet.add(aw);
        allowedMeasuresByCategory.put(category.getId(), aw);
    }

    /**
     * Returns the record already made for this category in the current location, or a new one with
     * the next id. A new record enters the map only when setAllow puts it there.
     */
    private AllowedMeasures allowedMeasuresWithLocation(Location location, Category category) {
        AllowedMeasures aw = allowedMeasuresByCategory.get(category.getId());
        if (aw == null) {
            aw = new AllowedMeasures();
			aw.setId(allowedMeasuresPrimaryKey);
            aw.setLocation(location);
            aw.setCategory(category);
            allowedMeasuresPrimaryKey += 1;
        }
        return aw;
    }
}
