/*
 * Manages store locations kept in Realm: it orders locations and their items, reads location
 * flags, creates custom locations and copies of locations, and keeps each location's per-category
 * allowed measures in step with its four category-key strings (case, inner, loose, other). Each
 * category-key string is either empty for no category, allCategoriesFilter for every category, or
 * a comma-joined list of category keys. updateCategoryKeys writes these strings, filterCategories
 * turns them back into Category sets, and updateAllowedMeasures applies those sets to
 * AllowedMeasures rows. Writes run inside bodies handed to RealmService.update, and
 * decodeLocations links parent locations in a second pass after every entry has been stored.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.DatabaseUtils;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.settings.locations.AllowedMeasureCategorySets;
import com.bridabex.goops.subventory.utilities.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationManager {

    public static final String Restaurant = "restaurant";
    public static final String Backroom = "backroom";
    public static final String CasesInFrontCounter = "casesInFront";
    public static final String InnerInFrontCounter = "innerInFront";
    public static final String FrontCounter = "front";
    public static final String Freezer = "freezer";
    public static final String LooseOtherInFreezer = "looseOtherInFreezer";
    public static final String Cooler = "cooler";
    public static final String Fridge = "fridge";
    public static final String BreadCabinet = "breadCabinet";
    public static final String customKeyPrefix = "custom";

    /**
     * Marker stored in a category-key string meaning every category of the store;
     * updateCategoryKeys writes it when the chosen set equals the store's categories, and
     * filterCategories expands it back to all categories.
     */
    public static final String allCategoriesFilter = "all";
    public static final String allCategoriesFilterAlt = "x";

    /**
     * Looks a location up by its id field through RealmService.find.
     */
    public static Location fetchLocationById(int id) {
        return RealmService.getInstance().find("id", id, Location.class);
    }

    /**
     * Despite the name, this orders by name with a case-sensitive compareTo, so "Zone" sorts
     * before "apple". The store's own list is sorted in place and that same list is returned, not
     * a copy.
     */
    public static RealmList<Location> sortedLocationsByPositionSQLite(Store store) {
        RealmList<Location> allLocations = store.getLocations();
        Collections.sort(allLocations, new Comparator<Location>() {

            @Override
            public int compare(Location lhs, Location rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        return allLocations;
    }

    /**
     * Queries every Location in the realm, from all stores, ordered ascending by key.
     */
    public static List<Location> sortedLocations() {
        return RealmService.getmRealm().where(Location.class).findAll().sort("key", Sort.ASCENDING);
    }

    /**
     * Same key ordering as sortedLocations, but drops custom locations so only built-in ones
     * remain.
     */
    public static List<Location> sortedExportLocations() {
        return (List<Location>) CollectionUtils.filter(RealmService.getInstance().findAll(Location.class).where().sort("key", Sort.ASCENDING).findAll(), new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object obj) {
                return !((Location) obj).isCustom();
            }
        });
    }

    /**
     * Sorts the store's location list in place by orderByDisplayPosition and returns that same
     * list.
     */
    public static List<Location> sortedLocationsByDisplayPosition(Store store) {
        List<Location> allLocations = store.getLocations();
        Collections.sort(allLocations, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                return LocationManager.orderByDisplayPosition(lhs, rhs);
            }
        });
        return allLocations;
    }

    /**
     * Lower position comes first, and equal positions fall back to a case-insensitive name order.
     * For example, positions 2 and 5 give a negative result, while two locations at position 3
     * named "bar" and "Apple" give a positive result, so Apple goes first.
     */
    public static int orderByDisplayPosition(Location lhs, Location rhs) {
        int val;
        if (lhs.getPosition() == rhs.getPosition()) {
            val = orderByName(lhs, rhs);
        } else {
            // Boxing to Integer lets compareTo return -1, 0 or 1 without the overflow that
            // subtracting two ints could cause.
            val = ((Integer) lhs.getPosition()).compareTo(rhs.getPosition());
        }

        return val;
    }

    public static int orderByName(Location lhs, Location rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }

    /**
     * Sorts the given items in place by the search position of each item's location, with location
     * name as the tie-breaker, and returns the same list.
     */
    public static List<LocationItem> sortedLocationItemsByLocationSearchPosition(List<LocationItem> items) {
        Collections.sort(items, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem lhs, LocationItem rhs) {
                return LocationManager.orderBySearchPosition(lhs.getLocation(), rhs.getLocation());
            }
        });
        return items;
    }

    /**
     * Puts non-null items ahead of null ones: a value with null gives -1, null with a value gives
     * 1, and two values go through orderLocationItem. Only when both are null does the caller's
     * closure decide the order.
     */
    public static int orderOptionalLocationItems(LocationItem lhs, LocationItem rhs, BothNullClosure closure) {
        int returnValue;
        if (lhs != null) {
            if (rhs != null) {
                returnValue = orderLocationItem(lhs, rhs);
            } else {
                returnValue = -1;
            }
        } else if (rhs != null) {
            returnValue = 1;
        } else {
            returnValue = closure.closure();
        }
        return returnValue;
    }

    /**
     * Sorts the store's location list in place by search position, then by name ignoring case, and
     * returns that same list.
     */
    public static List<Location> sortedLocationsBySearchPosition(Store store) {
        List<Location> allLocations = store.getLocations();
        Collections.sort(allLocations, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                return LocationManager.orderBySearchPosition(lhs, rhs);
            }
        });
        return allLocations;
    }

    public static int orderBySearchPosition(Location lhs, Location rhs) {
        int val;
        if (lhs.getSearchPosition() == rhs.getSearchPosition()) {
            val = lhs.getName().compareToIgnoreCase(rhs.getName());
        } else {
            val = ((Integer) lhs.getSearchPosition()).compareTo(rhs.getSearchPosition());
        }

        return val;
    }

    /**
     * Copies the store's locations into a new ArrayList, so callers can filter or reorder it
     * without touching the store's list.
     */
    public static ArrayList<Location> allLocationsForStore(Store store) {
        return new ArrayList<Location>(store.getLocations());
    }

    /**
     * Filters a copy of the store's locations, keeping those whose flags include the Delivery raw
     * value.
     */
    public static ArrayList<Location> deliveryLocationsForStore(Store store) {
        return (ArrayList<Location>) CollectionUtils.filter(allLocationsForStore(store), new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object obj) {
                return isDeliveryLocation((Location) obj);
            }
        });
    }

    /**
     * Each flag check below treats null flags as "not set" and otherwise tests whether the flags
     * contain that LocationFlag's raw value.
     */
    public static boolean allowParentRowsLocation(Location location) {
        return location.getFlags() != null && location.getFlags().contains(LocationFlag.AllowParentRows.rawValue);
    }

    public static boolean isDeliveryLocation(Location location) {
        return location.getFlags() != null && location.getFlags().contains(LocationFlag.Delivery.rawValue);
    }

    public static boolean isCoolLocation(Location location) {
        return location.getFlags() != null && location.getFlags().contains(LocationFlag.Cool.rawValue);
    }

    public static boolean isLooseOnlyLocation(Location location) {
        return location.getFlags() != null && location.getFlags().contains(LocationFlag.LooseOnly.rawValue);
    }

    public static boolean isReverseEntryLocation(Location location) {
        return location.getFlags() != null && location.getFlags().contains(LocationFlag.ReverseEntry.rawValue);
    }

    /**
     * Linear scan that returns the first location whose posKey equals the given number. Locations
     * with a null posKey are skipped, and null is returned if none match.
     */
    public static Location findFirstByPosKey(Collection<Location> locations, int posKey) {
        for (Location location : locations) {
            if (location.getPosKey() != null && location.getPosKey().intValue() == posKey) {
                return location;
            }
        }
        return null;
    }

    /**
     * Query limited to this store's id and the exact key, so the same key in another store is not
     * matched; returns null when nothing matches.
     */
    public static Location findLocation(Store store, String locationKey) {
        return RealmService.getmRealm().where(Location.class).equalTo("store.id", store.getId()).equalTo("key", locationKey).findFirst();
    }

    /**
     * Builds a map from key to location. If two locations share a key, the one later in the
     * store's list overwrites the earlier one.
     */
    public static HashMap<String, Location> locationLookupByKeyWithStore(Store store) {
        HashMap<String, Location> locationLookup = new HashMap<>();
        List<Location> products = new ArrayList<Location>(store.getLocations());
        for (Location location : products) {
            locationLookup.put(location.getKey(), location);
        }
        return locationLookup;
    }

    /**
     * Orders by the double position and falls back to the product name, ignoring case, when
     * positions are exactly equal.
     */
    public static int orderLocationItem(LocationItem lhs, LocationItem rhs) {
        int order = 0;
        if (lhs.getPosition() == rhs.getPosition()) {
            order = lhs.getProduct().getName().compareToIgnoreCase(rhs.getProduct().getName());
        } else {
            order = ((Double) lhs.getPosition()).compareTo(rhs.getPosition());
        }
        return order;
    }

    /**
     * Sorts the location's items in place, then looks for the run of items whose product's parent
     * key matches parentProduct.getParent()'s key; parentProduct must therefore have a non-null
     * parent. The result lies between the last non-matching item before that run and the first
     * item after it. For items at 1 (other), 2 and 3 (matching) and 4 (other), this returns (1 +
     * 4) / 2 = 2.5.
     */
    public static Double getChildProposedPosition(final Product parentProduct, Location location) {
        List<LocationItem> items = location.getItems();
        Collections.sort(items, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem lhs, LocationItem rhs) {
                return LocationManager.orderLocationItem(lhs, rhs);
            }
        });

        boolean foundParentProduct = false;
        double lastPosition = 0.0;
        for (LocationItem item : items) {
            Product product = item.getProduct().getParent();
            if (product != null && product.getKey().equalsIgnoreCase(parentProduct.getParent().getKey())) {
                foundParentProduct = true;
            } else {
                if (foundParentProduct) {
                    return ((lastPosition + item.getPosition()) / 2.0);
                }
                lastPosition = item.getPosition();
            }
        }
        // Reached when no non-matching item follows the run, or nothing matched at all. The result
        // is just past the last non-matching position, or 0.1 for an empty list.
        return lastPosition + 0.1;
    }

    /**
     * Sorts the items in place and returns the midpoint between the item before the first child of
     * product and that child. For items at 1.0, 2.0 and 3.0, where the item at 3.0 is the first
     * child, this gives 2.5. If there is no child, the result is the last position plus 0.1; an
     * empty location gives 0.1.
     */
    public static double getParentProposedPosition(final Product product, Location location) {
        List<LocationItem> items = location.getItems();
        Collections.sort(items, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem lhs, LocationItem rhs) {
                return LocationManager.orderLocationItem(lhs, rhs);
            }
        });

        double lastPosition = 0.0;
        for (LocationItem item : items) {
            Product parent = item.getProduct().getParent();
            if (parent != null && parent.getKey().equalsIgnoreCase(product.getKey())) {
                return ((lastPosition + item.getPosition()) / 2.0);
            }
            lastPosition = item.getPosition();
        }
        return lastPosition + 0.1;
    }

    /**
     * Takes the highest position among this store's locations and adds one, so a store whose
     * maximum is 4 gets 5. With no locations, max returns null and the result is 1.
     */
    private static float nextLocationPosition(Store store) {
        Number maxPositionObj = RealmService.getInstance().findAll("store.id", store.getId(), Location.class).max("position");

        if (maxPositionObj != null) {
            return maxPositionObj.floatValue() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Creates a blank custom location in the same store, then overwrites it with the source's name
     * plus " Copy", its flags, image, search position, allowed measures and items.
     */
    public static Location addCustomLocation(final Context context, final Location locationToCopy) {
        final Location location = addCustomLocation(context, locationToCopy.getStore());

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                location.setName(String.format("%s Copy", locationToCopy.getName()));
                location.setFlags(locationToCopy.getFlags());
                location.setImageName(locationToCopy.getImageName());
                // A copy keeps pointing at a built-in location: it inherits the source's parent if
                // there is one, otherwise uses the source itself when the source is built-in, or
                // gets no parent when the source is a custom location without a parent.
                location.setParentLocation(locationToCopy.getParentLocation() != null ? locationToCopy.getParentLocation() : (locationToCopy.isCustom() ? null : locationToCopy));
                location.setSearchPosition(locationToCopy.getSearchPosition());
                // A custom source passes on its own export key, while a built-in source's posKey
                // becomes the copy's export key.
                location.setExportPOSKey(locationToCopy.isCustom() ? locationToCopy.getExportPOSKey() : locationToCopy.getPosKey());
                // Called after the parent is set, so the sync reads the parent chosen above.
                location.syncFromParentLocation();
                copyAllowedMeasures(locationToCopy, location);
                copyProducts(locationToCopy, location);
            }
        });
        return location;
    }

    /**
     * The id is reserved before the write body runs, so the location can be fetched again by that
     * id after the update and returned as stored.
     */
    public static Location addCustomLocation(final Context context, final Store store) {
        final int id = RealmService.getInstance().getNextKey(Location.class);
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                float nextPosition = nextLocationPosition(store);

                Location location = new Location();
                location.setId(id);
                location.setStore(store);
                location.setName(context.getString(R.string.Location));
                location.setImageName(null);
                location.setPosKey(null);
                location.setExportPOSKey(null);
                // The float from nextLocationPosition is truncated to int here.
                location.setPosition((int) nextPosition);

                // New custom locations start flagged Cool, and addAllowedMeasures below allows all
                // four measures for every category.
                location.setFlag(LocationFlag.Cool, true);

                RealmService.getInstance().insertOrUpdate(location);
                addAllowedMeasures(location);
            }
        });
        return RealmService.getInstance().find("id", id, Location.class);
    }

    /**
     * Returns the existing location for this store and key, or stores a new one holding only id,
     * store and key. decode in decodeLocations then fills in the rest.
     */
    private static Location findOrCreateLocation(Store store, String locationKey) {
        Location location = findLocation(store, locationKey);
        if (location == null) {
            final int id = RealmService.getInstance().getNextKey(Location.class);
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    Location location = new Location();
                    location.setId(id);
                    location.setStore(store);
                    location.setKey(locationKey);
                    RealmService.getInstance().insertOrUpdate(location);
                }
            });
            location = RealmService.getInstance().find("id", id, Location.class);
        }
        return location;
    }

    /**
     * For each store category, it makes sure both the source and the destination have an
     * AllowedMeasures row, then copies the source's four allowed flags onto the destination. Ids
     * for new rows count up from getNextKey plus one, one per created row, and only newly created
     * rows are collected for the single insertOrUpdate at the end; existing rows are changed
     * directly.
     */
    private static void copyAllowedMeasures(Location copyLocation, Location toLocation) {
        int nextId = RealmService.getInstance().getNextKey(AllowedMeasures.class) + 1;
        List<AllowedMeasures> allowedMeasuresList = new ArrayList<>();
        for (Category category : copyLocation.getStore().getCategories()) {
            AllowedMeasures sourceAllowedMeasures = findAllowedMeasures(copyLocation, category);
            if (sourceAllowedMeasures == null) {
                sourceAllowedMeasures = createAllowedMeasures(copyLocation, category, nextId);
                allowedMeasuresList.add(sourceAllowedMeasures);
                nextId++;
            }

            AllowedMeasures destinationAllowedMeasures = findAllowedMeasures(toLocation, category);
            if (destinationAllowedMeasures == null) {
                destinationAllowedMeasures = createAllowedMeasures(toLocation, category, nextId);
                allowedMeasuresList.add(destinationAllowedMeasures);
                nextId++;
            }

            destinationAllowedMeasures.setCaseAllowed(sourceAllowedMeasures.isCaseAllowed());
            destinationAllowedMeasures.setInnerAllowed(sourceAllowedMeasures.isInnerAllowed());
            destinationAllowedMeasures.setLooseAllowed(sourceAllowedMeasures.isLooseAllowed());
            destinationAllowedMeasures.setOtherAllowed(sourceAllowedMeasures.isOtherAllowed());
        }
        RealmService.getInstance().insertOrUpdate(allowedMeasuresList);
    }

    /**
     * Default for new locations: case, inner, loose and other are all allowed.
     */
    private static void addAllowedMeasures(final Location location) {
        addAllowedMeasures(location, true, true, true, true);
    }

    /**
     * Sets the four flags on this location's AllowedMeasures row for every store category,
     * creating missing rows with consecutive ids. It then writes the matching category-key
     * strings: allCategoriesFilter where the measure is allowed and "" where it is not.
     */
    private static void addAllowedMeasures(final Location location, final boolean caseAllowed, final boolean innerAllowed, final boolean looseAllowed, final boolean otherAllowed) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                int nextId = RealmService.getInstance().getNextKey(AllowedMeasures.class) + 1;
                List<AllowedMeasures> allowedMeasuresList = new ArrayList<>();
                for (Category category : location.getStore().getCategories()) {
                    AllowedMeasures allowedMeasures = findAllowedMeasures(location, category);
                    if (allowedMeasures == null) {
                        allowedMeasures = createAllowedMeasures(location, category, nextId);
                        allowedMeasuresList.add(allowedMeasures);
                        nextId++;
                    }
                    allowedMeasures.setCaseAllowed(caseAllowed);
                    allowedMeasures.setInnerAllowed(innerAllowed);
                    allowedMeasures.setLooseAllowed(looseAllowed);
                    allowedMeasures.setOtherAllowed(otherAllowed);
                }
                RealmService.getInstance().insertOrUpdate(allowedMeasuresList);


                location.setCaseCategoryKeys(caseAllowed ? allCategoriesFilter : "");
                location.setInnerCategoryKeys(innerAllowed ? allCategoriesFilter : "");
                location.setLooseCategoryKeys(looseAllowed ? allCategoriesFilter : "");
                location.setOtherCategoryKeys(otherAllowed ? allCategoriesFilter : "");
            }
        });

    }

    @Nullable
    private static AllowedMeasures findAllowedMeasures(Location location, Category category) {
        int searchKey = location.getId();
        RealmQuery<AllowedMeasures> query = RealmService.getInstance().findAll("location.id", searchKey, AllowedMeasures.class).where().equalTo("category.id", category.getId());
        return query.findFirst();
    }

    @NonNull
    private static AllowedMeasures createAllowedMeasures(Location location, Category category, int nextId) {
        AllowedMeasures allowedMeasures = new AllowedMeasures();
        allowedMeasures.setId(nextId);
        allowedMeasures.setLocation(location);
        allowedMeasures.setCategory(category);
        return allowedMeasures;
    }

    /**
     * Adds each source item's product to the destination at the same position and with the same
     * store-configured and hidden flags, then copies its default position onto the new item.
     */
    private static void copyProducts(Location copyLocation, Location toLocation) {
        for (LocationItem sourceItem : copyLocation.getItems()) {
            LocationItem destItem = ProductManager.addLocationItemWithProduct(sourceItem.getProduct(), toLocation, sourceItem.getPosition(), 0.0, sourceItem.isStoreConfigured(), sourceItem.isHidden());
            destItem.setDefaultPosition(sourceItem.getDefaultPosition());
        }
    }

    /**
     * Keeps both records of one measure type in step within a single write body: the location's
     * category-key string and the per-category AllowedMeasures flags.
     */
    public static void updateCategoryKeysAndAllowedMeasures(final Location location, final Set<Category> allowedCategorySet, final ProductMeasureType measureType) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                updateCategoryKeys(location, allowedCategorySet, measureType);
                updateAllowedMeasures(location, allowedCategorySet, measureType);
            }
        });
    }

    /**
     * An empty set stores "", a set equal to all store categories (checked by containsAll both
     * ways) stores allCategoriesFilter, and any other set stores its category keys joined by
     * commas. Because the keys come from a HashSet, their order in the string is not fixed.
     */
    private static void updateCategoryKeys(Location location, Set<Category> allowedCategorySet, ProductMeasureType measureType) {
        Set<Category> allCategories = getSet(location.getStore().getCategories());

        String jsonKeys;
        if (allowedCategorySet.isEmpty()) {
            jsonKeys = "";
        } else if (allowedCategorySet.containsAll(allCategories) && allCategories.containsAll(allowedCategorySet)) {
            jsonKeys = allCategoriesFilter;
        } else {
            Set<String> allowedCategoryKeys = new HashSet<>();
            for (Category category : allowedCategorySet) {
                allowedCategoryKeys.add(category.getKey());
            }
            jsonKeys = TextUtils.join(",", allowedCategoryKeys);
        }

        switch (measureType) {
            case Case:
                location.setCaseCategoryKeys(jsonKeys);
                break;
            case Inner:
                location.setInnerCategoryKeys(jsonKeys);
                break;
            case Loose:
                location.setLooseCategoryKeys(jsonKeys);
                break;
            case Other:
                location.setOtherCategoryKeys(jsonKeys);
                break;
        }
    }

    /**
     * Sets one measure flag on each store category's row: true if the category is in
     * allowedCategorySet, false otherwise. Missing rows are created with consecutive ids and
     * inserted together at the end.
     */
    private static void updateAllowedMeasures(Location location, Set<Category> allowedCategorySet, ProductMeasureType measureType) {
        int nextId = RealmService.getInstance().getNextKey(AllowedMeasures.class) + 1;
        List<AllowedMeasures> allowedMeasuresList = new ArrayList<>();
        for (Category category : location.getStore().getCategories()) {
            boolean contains = allowedCategorySet.contains(category);
            AllowedMeasures allowedMeasures = findAllowedMeasures(location, category);
            if (allowedMeasures == null) {
                allowedMeasures = createAllowedMeasures(location, category, nextId);
                allowedMeasuresList.add(allowedMeasures);
                nextId++;
            }
            switch (measureType) {
                case Loose:
                    allowedMeasures.setLooseAllowed(contains);
                    break;
                case Case:
                    allowedMeasures.setCaseAllowed(contains);
                    break;
                case Inner:
                    allowedMeasures.setInnerAllowed(contains);
                    break;
                case Other:
                    allowedMeasures.setOtherAllowed(contains);
                    break;
            }
        }
        RealmService.getInstance().insert(allowedMeasuresList);
    }

    /**
     * Copies the list into a HashSet; duplicate categories collapse into one entry.
     */
    public static Set<Category> getSet(List<Category> categories) {
        Set<Category> useSet = new HashSet<>();
        for (Category category : categories) {
            useSet.add(category);
        }
        return useSet;
    }

    /**
     * First pass: creates or updates each location from its JSON entry and rebuilds its allowed
     * measures from the decoded category-key strings. Entries without a key, or with the key
     * "unknown", are skipped. Second pass: links parent locations, so a location can name a parent
     * that appears later in the array.
     */
    public static void decodeLocations(final Store store, JSONArray locationsJSON) {
        final List<CustomLocation> customLocationsWithParent = new ArrayList<>();
        final Map<String, Category> categories = categoriesLookupByKey(store);
        for (int locationIndex = 0; locationIndex < locationsJSON.length(); locationIndex++) {
            JSONObject locationJSON = locationsJSON.optJSONObject(locationIndex);
            String locationKey = locationJSON.optString("key", null);
            if (locationKey == null || locationKey.equals("unknown")) {
                continue;
            }

            Location location = findOrCreateLocation(store, locationKey);
            // Any exception from decoding or updating measures is caught and ignored, so that
            // entry is not queued for parent linking and the loop moves on to the next one.
            try {
                location.decode(new DecodeVisitorImpl(locationJSON));
                updateAllAllowedMeasures(location, categories);
                String parentLocationKey = locationJSON.optString("parentLocation", null);
                if (parentLocationKey != null) {
                    customLocationsWithParent.add(new CustomLocation(location, parentLocationKey));
                } else if (location.isCustom()) {
                }
            } catch (Exception ignored) {
            }
        }
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                for (CustomLocation customLocation : customLocationsWithParent) {
                    // A parent key with no matching location in this store leaves the location
                    // without a parent and unsynced.
                    Location parentLocation = findLocation(store, customLocation.parentLocationKey);
                    if (parentLocation != null) {
                        customLocation.location.setParentLocation(parentLocation);
                        customLocation.location.syncFromParentLocation();
                    }
                }
            }
        });
    }

    /**
     * Re-derives the AllowedMeasures flags for each of the four measure types from the
     * category-key strings that decode has just written.
     */
    private static void updateAllAllowedMeasures(Location location, Map<String, Category> categories) {
        updateAllowedMeasures(location, categories, location.getCaseCategoryKeys(), ProductMeasureType.Case);
        updateAllowedMeasures(location, categories, location.getInnerCategoryKeys(), ProductMeasureType.Inner);
        updateAllowedMeasures(location, categories, location.getLooseCategoryKeys(), ProductMeasureType.Loose);
        updateAllowedMeasures(location, categories, location.getOtherCategoryKeys(), ProductMeasureType.Other);
    }


    /**
     * Turns a category-key string into a Category set through the lookup map and applies it to the
     * rows for one measure type.
     */
    private static void updateAllowedMeasures(Location location, Map<String, Category> categories, String keys, ProductMeasureType measureType) {
        updateAllowedMeasures(location, filterCategories(categories, keys), measureType);
    }

    /**
     * Maps each store category by key; a later category with a duplicate key replaces the earlier
     * one.
     */
    private static Map<String, Category> categoriesLookupByKey(Store store) {
        Map<String, Category> categories = new HashMap<>();
        for (Category category : store.getCategories()) {
            categories.put(category.getKey(), category);
        }
        return categories;
    }

    /**
     * A null or empty string gives an empty set, allCategoriesFilter gives every category in the
     * map, and otherwise the comma-separated keys are looked up one by one. For example, "a,b,zzz"
     * yields categories a and b, and zzz is dropped if no category has that key.
     */
    private static Set<Category> filterCategories(Map<String, Category> categories, String keys) {
        Set<Category> filtered;
        if (!TextUtils.isEmpty(keys)) {
            if (keys.equals(allCategoriesFilter)) {
                filtered = new HashSet<>(categories.values());
            } else {
                String[] split = keys.split(",");
                filtered = new HashSet<>();
                for (String key : split) {
                    Category category = categories.get(key);
                    if (category != null) {
                        filtered.add(category);
                    }
                }
            }
        } else {
            filtered = new HashSet<>();
        }
        return filtered;
    }

    /**
     * For every non-empty store realm, copies position into searchPosition for built-in locations
     * whose searchPosition is still 0. Custom locations and locations that already have a search
     * position are left unchanged.
     */
    public static void migrateAllLocationSearchPositions(final Context context) {
        allStoreRealms(context, new StoreRealmCallback() {
            @Override
            public void callback(Realm realm) {
                List<Store> stores = StoreManager.allStoresWithRealm(realm);
                for (Store store : stores) {
                    final RealmList<Location> allLocations = store.getLocations();
                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {
                            for (Location location : allLocations) {
                                if (location.getSearchPosition() == 0 && !location.isCustom()) {
                                    location.setSearchPosition(location.getPosition());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills only category-key strings that are still empty. If a measure's allowed set matches
     * sortedCategorySet exactly, the full allCategories set is saved, which updateCategoryKeys can
     * then store as allCategoriesFilter; otherwise the allowed set is saved as given.
     */
    private static void updateAllCategoryKeys(AllowedMeasureCategorySets allowedMeasureCategories, SortedSet<Category> sortedCategorySet, List<Category> allCategories, Location location) {
        if (TextUtils.isEmpty(location.getCaseCategoryKeys())) {
            Set<Category> toSave = allowedMeasureCategories.caseCategorySet.containsAll(sortedCategorySet) && sortedCategorySet.containsAll(allowedMeasureCategories.caseCategorySet) ? getSet(allCategories) : allowedMeasureCategories.caseCategorySet;
            updateCategoryKeys(location, toSave, ProductMeasureType.Case);
        }
        if (TextUtils.isEmpty(location.getInnerCategoryKeys())) {
            Set<Category> toSave = allowedMeasureCategories.innerCategorySet.containsAll(sortedCategorySet) && sortedCategorySet.containsAll(allowedMeasureCategories.innerCategorySet) ? getSet(allCategories) : allowedMeasureCategories.innerCategorySet;
            updateCategoryKeys(location, toSave, ProductMeasureType.Inner);
        }
        if (TextUtils.isEmpty(location.getLooseCategoryKeys())) {
            Set<Category> toSave = allowedMeasureCategories.looseCategorySet.containsAll(sortedCategorySet) && sortedCategorySet.containsAll(allowedMeasureCategories.looseCategorySet) ? getSet(allCategories) : allowedMeasureCategories.looseCategorySet;
            updateCategoryKeys(location, toSave, ProductMeasureType.Loose);
        }
        if (TextUtils.isEmpty(location.getOtherCategoryKeys())) {
            Set<Category> toSave = allowedMeasureCategories.otherCategorySet.containsAll(sortedCategorySet) && sortedCategorySet.containsAll(allowedMeasureCategories.otherCategorySet) ? getSet(allCategories) : allowedMeasureCategories.otherCategorySet;
            updateCategoryKeys(location, toSave, ProductMeasureType.Other);
        }
    }

    /**
     * Opens the default realm to list the store keys, then opens each store's own realm with its
     * per-store configuration. The callback runs only for realms that are not empty, and each
     * store realm is closed before the next one opens.
     */
    private static void allStoreRealms(Context context, StoreRealmCallback callback) {
        Realm mainRealm = Realm.getDefaultInstance();
        for (StoreManager2.StoreKey storeId : (List<StoreManager2.StoreKey>) SubWayApplication.getStoresForRealm(context, mainRealm)) {
            Realm storeRealm = Realm.getInstance(RealmService.initConfigurationPerStore(context, storeId));
            if (!DatabaseUtils.isDatabaseEmpty(storeRealm)) {
                callback.callback(storeRealm);
            }
            storeRealm.close();
        }
        mainRealm.close();
    }

    /**
     * Work run once for each non-empty store realm opened by allStoreRealms.
     */
    private interface StoreRealmCallback {
        void callback(Realm realm);
    }

    /**
     * Supplies the order for orderOptionalLocationItems when both items are null.
     */
    public interface BothNullClosure {
        int closure();
    }

}
