package app.welrevio.loader;

import app.database.migration.RealmService;
import app.model.Category3;
import app.model.Record;
import app.model.Settings2;
import app.model.Store2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridabex.goops.subventory.manager.CategoryManager;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.LogWriter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Category3 locations for one store from "ZY_Locations". Each location gets one Settings2
 * row per store record, holding the case, inner, loose and other flags.
 */
public class LocationSync extends BaseLoader {

    /////////////////////////////////// Constants
    private static final String AllCategoriesFilter = "all";
    /**
     * Matched the same way as "all": a filter of exactly "x" selects every category.
     */
    private static final String AllCategoriesFilterAlt = "x";
    /**
     * While false, cooler locations never receive a virtual category, whatever the JSON says.
     */
    private static final boolean kCoolerLocationHasVirtual = false;

    /////////////////////////////////// Variables
    private Store2 store2;
    private ArrayList locations;
    private int nextCategoryId;
    private int nextLocationId;
    private SparseArray categoryById;
    private HashSet changedCategories;
    private Map categoriesByKey = new HashMap<>();
    private Boolean casesInFront = false;
    private Boolean innerInFront = false;
    private Boolean looseOtherInFreezer = false;

    /////////////////////////////////// Constructor
    public LocationSync(LogWriter store, SyncCache cache) {
        super.init(store, cache);
    }

    /////////////////////////////////// API
    @Override
    public void load(Context context, SyncContext syncContext) {
        // Precondition: a store with this id must exist, because every later step reads store2.
        store2 = RealmService.getInstance().findFirstByIntField("id", syncContext.storeId, Store2.class);
        locations = new ArrayList<Category3>();
        categoryById = new SparseArray<>();
        changedCategories = new HashSet();

        // Both counters start at the next stored primary key and are bumped locally per created
        // object, so new ids follow the stored ones within this run.
        nextLocationId = RealmService.getInstance().nextPrimaryKey(Category3.class);
        nextCategoryId = RealmService.getInstance().nextPrimaryKey(Settings2.class);

        // Settings are matched as whole tokens with no trimming. For example, "casesInFront,
        // innerInFront" enables casesInFront only, since the second token is " innerInFront".
        if (store2.getConfigurationModel() != null && !TextUtils.isEmpty(store2.getConfigurationModel().getCode())) {
            String comma = store2.getConfigurationModel().getCode();
            String[] split = comma.split(",");
            ArrayList<String> settings = new ArrayList<>(Arrays.asList(split));

            casesInFront = settings.contains("casesInFront");
            innerInFront = settings.contains("innerInFront");
            looseOtherInFreezer = settings.contains("looseOtherInFreezer");
        }

        // Lookup table for virtual categories; if two records share a key, the later one wins.
        for (Iterator<Record> iterator = store2.fetchRecordList().iterator(); iterator.hasNext(); ) {
            Record category = iterator.next();
            categoriesByKey.put(category.getKey(), category);
        }

        // Without this array nothing is added, not even the unknown location, and nothing is
        // inserted.
        JSONArray locationArray = syncContext.locationsJson.optJSONArray("ZY_Locations");
        if (locationArray != null) {
            for(int i=0; i < locationArray.length(); i++) {
                JSONObject loc = locationArray.optJSONObject(i);

                // Entries without a key are skipped entirely.
                String key = loc.optString("key", null);
                if (key != null) {
                    // Only add a location if it matches the "allowed" locations for this store, if any
                    if (isStoreAllowed(store2.getNumber(), key, loc)) {
                        addLocation(loc);
                    }
                }
            }

            // Added after the JSON locations, so it takes the highest location id.
            addUnknownLocation(context);

            // Writes every Settings2 collected by applyFlag in one batch.
            RealmService.getInstance().insertCollection(changedCategories);
        }
    }

    /////////////////////////////////// Implementation
    private void addLocation(JSONObject obj) {
        // Create and configure a Category instance using the JSON data
        Category3 category = new Category3();
        // Uses the current counter; addLocation increments it only after all settings for this
        // location are built.
        category.assignLevel(nextLocationId);
        category.assignKind(store2);

        category.setKey(obj.optString("key", null));
        category.setName(obj.optString("name", null));
        category.assignColor(obj.optString("flags", null));

        // Without a fallback, a missing imageName becomes an empty string, not null.
        category.assignSlug(obj.optString("imageName"));
        // The has() checks keep a missing posKey or exportPOSKey as null instead of 0.
        if (obj.has("posKey"))
            category.assignPriority(obj.optInt("posKey"));
        else
            category.assignPriority(null);
        if (obj.has("exportPOSKey"))
            category.assignRank(obj.optInt("exportPOSKey"));
        else
            category.assignRank(null);
        // The cast truncates toward zero, so "2.7" gives 2.
        category.assignCount((int) toDoubleDefault(obj.optString("position")));

        assignVirtualCategory(category, obj.optString("useVirtualCategory", null));

        String caseFilter = obj.optString("case", null);
        String innerFilter = obj.optString("inner", null);
        String looseFilter = obj.optString("loose", null);
        String otherFilter = obj.optString("other", null);

        // Store-level settings override the JSON filters. The key match ignores case, so "Front"
        // also counts.
        if (!TextUtils.isEmpty(category.getKey())) {
            if (category.getKey().equalsIgnoreCase("front")) {
                if (casesInFront)
                    caseFilter = "all";
                if (innerInFront)
                    innerFilter = "all";
            }
            else if (category.getKey().equalsIgnoreCase("freezer")) {
                if (looseOtherInFreezer) {
                    otherFilter = "all";
                    looseFilter = "all";
                }
            }
        }


        // Every section considers all of the store's records, so each record gets an explicit true
        // or false.
        RealmList fullCategories = store2.fetchRecordList();

        assignCategories(category, fullCategories, caseFilter, "case");
        assignCategories(category, fullCategories, innerFilter, "inner");
        assignCategories(category, fullCategories, looseFilter, "loose");
        assignCategories(category, fullCategories, otherFilter, "other");

        // Cleared per location, so each location gets its own Settings2 per record. Within one
        // location, the four sections share that record.
        categoryById.clear();
        nextLocationId++;


        locations.add(category);
    }

    private void addUnknownLocation(Context context) {
        // Adds a catch-all "unknown" location when enabled in the preferences
        if (AppPreferences.getInstance(context).isUnknownEnabled(context)) {
            JSONObject unknown = new JSONObject();

            try {
                unknown.put("key", "unknown");
                unknown.put("name", "Unknown");
                unknown.put("position", "9999"); // move it to the end
            } catch (JSONException e) {
                // Do Nothing
            }

            addLocation(unknown);
        }
    }

    /**
     * Reuses the Settings2 already built for this record in the current location; otherwise
     * creates one with the next id, owned by the location.
     */
    private Settings2 getOrCreateCategory(Category3 category, Record fullCat) {
        Settings2 settings = (Settings2) categoryById.get(fullCat.getIdCopy());
        if (settings == null) {
            settings = new Settings2();
            settings.applyId(nextCategoryId);
            settings.applyOwner(category);
            settings.applyDetail(fullCat);
            nextCategoryId++;
        }
        return settings;
    }

    private boolean isCooler(Category3 category) {
        // Key comparison ignores case. Callers only reach this with a non-null key.
        return category.getKey().equalsIgnoreCase("cooler");
    }

    /**
     * An unrecognised section sets no field, but the record is still tracked and inserted.
     */
    private void applyFlag(boolean val, String section, Category3 category, Record fullCat) {
        Settings2 cat = getOrCreateCategory(category, fullCat);
        // Set the option
        switch (section) {
            case "case":
                cat.applyHidden(val);break;
            case "inner":
                cat.applyFlagged(val);break;
            case "loose":
                cat.applyLocked(val);break;
            case "other":
                cat.applyEnabled(val);break;
        }

        // Note: These two rows keep a unique list, so the same settings record is
        // reused for every section of this location
        changedCategories.add(cat);
        categoryById.put(fullCat.getIdCopy(), cat);
    }

    /// Enable only the categories fitting the given filter; filters are comma-separated
    /// category keys; the special characters "all" and "x" enable all categories. Other
    /// non-existing category keys are logged and skipped.
    /// @param filter The category filter.
    /// @return List of Category objects matching the given filter.
    private List selectCategories(List categories, String filter) {
        // A null or empty filter selects nothing, so every category is flagged false for that
        // section.
        if (filter == null || filter.length() <= 0)
            return new ArrayList();
        // Returns the caller's list itself rather than a copy.
        if (filter.equals(AllCategoriesFilterAlt) || filter.equals(AllCategoriesFilter))
            return categories;

        // Keys are not trimmed: "a, b" looks up " b" and logs it as not found.
        String[] selected = filter.split(",");
        List<Record> result = new ArrayList<Record>();
        for (int i = 0; i < selected.length; i++) {
            Record category = CategoryManager.findCategoryByKey(categories, selected[i]);
            if (category != null) {
                result.add(category);
            } else {
                store.appendFormatted("Location: Allowed category for key not found: " + selected[i]);
            }
        }
        return result;
    }


    /**
     * First flags the selected records true, then flags every remaining record false. Repeated
     * keys in the filter just set true twice.
     */
    private void assignCategories(Category3 category, List fullCategories, String filterString, String section) {
        List selected = selectCategories(fullCategories, filterString);
        for (int idx = 0; idx < selected.size(); ++idx) {
            applyFlag(true, section, category, (Record)selected.get(idx));
        }

        List remains = new ArrayList(fullCategories);
        remains.removeAll(selected);

        for (int idx = 0; idx < remains.size(); ++idx) {
            applyFlag(false, section, category, (Record)remains.get(idx));
        }
    }

    /**
     * Assigns the group only when the key names an existing record that passes isActiveCheck.
     * Otherwise it logs and leaves the group unset.
     */
    private void assignVirtualCategory(Category3 category, String virtualCatName) {
        if (!kCoolerLocationHasVirtual && isCooler(category)) {
            return;
        }

        if (virtualCatName != null && virtualCatName.length() > 0) {
            Record virtualCategory = (Record) categoriesByKey.get(virtualCatName);
            if (virtualCategory != null) {
                if (virtualCategory.isActiveCheck()) {
                    category.assignGroup(virtualCategory);
                } else {
                    store.appendFormatted("Virtual category %s assigned to location %s is not virtual!", virtualCatName, category.getKey());
                }
            } else {
                store.appendFormatted("Virtual category %s assigned to location %s is missing!", virtualCatName, category.getKey());
            }
        }
    }
}
