/*
 * Provides static helpers for product stock: matching a product's measures by type, name or unit
 * key; building unit-of-measure, measure and location records; reading and rewriting
 * comma-separated exclude-area codes (WE, D, O, ALL, NONE, with "+" and "*" suffixes) against the
 * InventoryArea bit flags; and formatting quantities with pluralized unit names. Methods named
 * build* return unmanaged objects with ids the caller supplies, while create* methods take the
 * next primary key from RealmService and write inside runTransactionBatch. Two of those create*
 * methods set their new object into a static field from inside the transaction callback and then
 * return whatever that field holds once runTransactionBatch returns. Exclude-area text flows from
 * parseExcludeFlags through buildExcludeAreaString into each product's title via
 * refreshExcludeAreas, which validateAllExcludeAreas runs for every product in one transaction.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Assignment;
import app.model.Category3;
import app.model.Contact;
import app.model.Conversion;
import app.model.MeasureUnit;
import app.model.Place;
import app.model.Product;
import app.model.Sample;
import app.model.Store2;

import com.bridabex.goops.subventory.realm.product.ProductArea;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.locale.LocaleManager;
import com.bridabex.goops.subventory.FilterUtils;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.CollectionUtils;
import com.bridabex.goops.subventory.utilities.StringAccumulator;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Declared abstract and holds only static members and nested types, so it is used as a namespace
 * and cannot be instantiated directly.
 */
public abstract class ProductStockHelper
{
    /**
     * These type strings are compared case-insensitively against a measure's description, name or
     * unit key by the lookup methods below, and exactly by the Realm query in findMeasureByType.
     */
    public static final String ProductMeasureTypeOther = "other";
    public static final String ProductMeasureTypeLoose = "loose";
    public static final String ProductMeasureTypeInner = "inner";
    public static final String ProductMeasureTypeCase = "case";
    /**
     * "pack" is an alias: findProductMeasure and findMeasureInMap replace it with
     * ProductMeasureType.Inner.value before matching, so "pack" finds the inner measure.
     */
    private static final String ProductMeasureTypeAltPack = "pack";
    public static final String ProductNoChildLocationOverrideFlag = "noChildLocationOverride";
    /**
     * Returned by getNameOrUnknown when a measure has a null name.
     */
    static final String UnknownUnitOfMeasureDescription = "???";

    // Single module level instances for global access

    private static Sample dynamicMeasureInfo;
    /**
     * Set by createUnitOfMeasure from inside its transaction callback so the new Conversion can
     * leave the anonymous class; that method first resets it to null, so if the callback does not
     * run it returns null rather than an older object.
     */
    private static Conversion unitOfMeasure;

    /**
     * Bit flags combined with "|" into a plain int; for example WeekEndingInventory | Ordering is
     * 8 | 2 = 10, which hasFlag tests bit by bit.
     */
    public enum InventoryArea
    {
        None(0),
        WeekEndingInventory(1 << 3),
        DeliveryInventory(1 << 2),
        Ordering(1 << 1);

        private int value;

        InventoryArea(int val) {
            this.value = val;
        }

        /**
         * Tests a raw int mask; for flags 6 (D and O), hasFlag(6, Ordering) gives 6 & 2 = 2, so
         * true, and hasFlag(6, WeekEndingInventory) gives 6 & 8 = 0, so false.
         */
        public static boolean hasFlag(int flags, InventoryArea flag) {
            return (flags & flag.getValue()) != 0;
        }

        public boolean includesFlag(InventoryArea flag) {
            return (this.value & flag.getValue()) != 0;
        }

        public int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // Maps each set bit to its code in WE, D, O order; a single constant gives one code
            // and None gives an empty string. These codes are the prefixes that parseExcludeFlags
            // and mergeExcludeAreas recognise, so changing them changes how stored exclude strings
            // are read.
            List<String> parts = new ArrayList<>();

            if (includesFlag(WeekEndingInventory)) parts.add("WE");
            if (includesFlag(DeliveryInventory)) parts.add("D");
            if (includesFlag(Ordering)) parts.add("O");

            return TextUtils.join(",", parts);
        }
    }

    /**
     * Walks the product's schedules in order and returns the first whose description, name or unit
     * key equals measureType, ignoring case, testing all three on one measure before moving to the
     * next; null when nothing matches. measureType must not be null, and a measure that reaches
     * the third test needs a conversion value because getKey is called on it.
     */
    private static Contact findProductMeasure(Product product, String measureType)
    {
        if (measureType.equalsIgnoreCase(ProductMeasureTypeAltPack))
            measureType = ProductMeasureType.Inner.value;

        for (Contact productMeasure : (List<Contact>) product.queryProductSchedules())
        {
            if (measureType.equalsIgnoreCase(productMeasure.fetchDescription()))
                return productMeasure;
            else if (measureType.equalsIgnoreCase(productMeasure.getName()))
                return productMeasure;
            else if (measureType.equalsIgnoreCase(productMeasure.getConversionValue().getKey()))
                return productMeasure;
        }

        return null;
    }

    /**
     * Same matching as findProductMeasure, but over a caller-supplied map from product to its list
     * of measures, so measures not yet saved can be searched; a product with no map entry gives
     * null.
     */
    public static Contact findMeasureInMap(Map measureMap, Product product, String measureType)
    {
        if (measureType.equalsIgnoreCase(ProductMeasureTypeAltPack))
            measureType = ProductMeasureType.Inner.value;

        List<Contact> ms = (List<Contact>)measureMap.get(product);
        if (ms != null) {
            for (Contact productMeasure : ms) {
                if (measureType.equalsIgnoreCase(productMeasure.fetchDescription()))
                    return productMeasure;
                else if (measureType.equalsIgnoreCase(productMeasure.getName()))
                    return productMeasure;
                else if (measureType.equalsIgnoreCase(productMeasure.getConversionValue().getKey()))
                    return productMeasure;
            }
        }
        return null;
    }

    /**
     * Splits the title on commas without trimming, so a token " D" with a space does not equal "D"
     * in hasExcludeArea.
     */
    private static String[] splitExcludeAreas(Product product)
    {
        return product.getTitle().split(",");
    }

    /**
     * Loads every Product and sorts by name; the RealmResults is returned as a raw List that
     * callers cast.
     */
    private static List queryProducts()
    {
        RealmResults<Product> products = RealmService.getInstance().findAll(Product.class);
        products = products.sort("name");
        return products;
    }

    /**
     * Returns an empty string when the parsed user flags equal enabledAreas; otherwise each area
     * is labelled by flagLabel. Example: userExcludeAreas "O" and enabledAreas 8 give user flags
     * 2; WE is enabled and not user-set so "WE", D is neither so nothing, O is user-set but not
     * enabled so "O+", giving "WE,O+".
     */
    public static String buildExcludeAreaString(Context context, String userExcludeAreas, short enabledAreas)
    {
        // Only element 0, the combined flag mask, is used; the asterisk mask at index 1 plays no
        // part here.
        int userExcludes = (Integer)parseExcludeFlags(context, userExcludeAreas).get(0);
        int flagInfo = (Integer)parseExcludeFlags(context, userExcludeAreas).get(0);

        List<String> parts = new ArrayList<>();

        if (flagInfo != enabledAreas) {
            addFlagLabel(InventoryArea.WeekEndingInventory, userExcludes, enabledAreas, parts);
            addFlagLabel(InventoryArea.DeliveryInventory, userExcludes, enabledAreas, parts);
            addFlagLabel(InventoryArea.Ordering, userExcludes, enabledAreas, parts);

            return TextUtils.join(",", parts);
        } else
            return "";
    }

    /**
     * A null catch-weight flag (W0) counts as false.
     */
    public static boolean isEnabled(Product product)
    {
        if(product.W0() != null)
        {
            return product.W0();
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns true when the bit for the requested area is clear in the product's stock flags, and
     * filterProductsByFlag keeps the products for which this is true. Example with flags 12 (WE
     * and D): ordering gives true, deliveryInventory and weekEndingInventory give false,
     * anyInventory gives false, and any gives true because the Ordering bit is clear.
     */
    private static boolean isAreaExcluded(Product product, ProductArea pFilter, boolean includeDisabled)
    {
        // A null X2() counts as false, so such a product is treated as not disabled.
        boolean disabled = (product.X2() != null && product.X2());

        // A product whose inactive flag (X2) is true is rejected unless includeDisabled is set.
        if (disabled && !includeDisabled) {
            return false;
        }

        int flags = ProductStockHelper.getStockFlags(product);

        boolean match;
        switch (pFilter) {
            case ordering:
                match = (flags & InventoryArea.Ordering.getValue()) == 0;
                break;

            case deliveryInventory:
                match = (flags & InventoryArea.DeliveryInventory.getValue()) == 0;
                break;

            case weekEndingInventory:
                match = (flags & InventoryArea.WeekEndingInventory.getValue()) == 0;
                break;

            case anyInventory:
                match = ((flags & InventoryArea.DeliveryInventory.getValue()) == 0) || ((flags & InventoryArea.WeekEndingInventory.getValue()) == 0);
                break;

            case any:
                match = ((flags & InventoryArea.DeliveryInventory.getValue()) == 0) ||
                        ((flags & InventoryArea.WeekEndingInventory.getValue()) == 0) ||
                        ((flags & InventoryArea.Ordering.getValue()) == 0);
                break;

            // Any other ProductArea value accepts every product that passed the disabled check.
            default:
                match = true;
                break;
        }

        return match;
    }

    /**
     * A location not found for the store is never visible. Without SubEx, every found location is
     * visible. With SubEx, the product's getNote must be a JSON array of ints containing the
     * location's id, and f() must be nonzero.
     */
    public static boolean isVisibleAtLocation(Product product, String locationKey)
    {
        boolean isVisible = false;

        Store2 store = product.getStore();
        // The key is resolved among the store's categories; an unknown key leaves storeLocation
        // null and the method returns false.
        Category3 storeLocation = InventoryFilters.findByStoreAndKey(store, locationKey);

        if (storeLocation != null)
        {
            // A custom location with a parent is checked through its parent

            Category3 storeParent = storeLocation.fetchParent();
            if (storeLocation.isCustom() && storeParent != null)
                storeLocation = storeParent;

            if (store.isSubExEnabled())
            {
                List<Integer> locationIds = new ArrayList<>();
                String locationIdsJson = product.getNote();

                if (!TextUtils.isEmpty(locationIdsJson))
                {
                    try {
                        JSONArray locationsJson = new JSONArray(locationIdsJson);
                        for (int i = 0; i < locationsJson.length(); i++) {
                            locationIds.add(locationsJson.getInt(i));
                        }
                    } catch (JSONException e) {
                        // When parsing fails, ids read before the bad element stay in the list, so
                        // the check below still uses that partial list.
                        AppLogger.logMessage(String.format("Error serializing product SubEx stock location ids: " + e.getMessage()));
                    }
                }

                // The id compared with the JSON list is fetchRank, falling back to fetchPriority;
                // when both are null the product is not visible.
                Integer myId = storeLocation.fetchRank() != null ? storeLocation.fetchRank() : storeLocation.fetchPriority();
                isVisible = (myId != null && product.f() != 0 && locationIds.contains(myId));
            }
            else
                isVisible = true;
        }

        return isVisible;
    }

    /**
     * True when the product has a station; applyExcludeSettings uses this as its filter so
     * refreshProductNames only sees products that have one.
     */
    private static Boolean hasMeasureUnit(Product product)
    {
        return (product.queryStation() != null);
    }

    // Sets each product's name from its station, preferring the station note when requested

    private static void refreshProductNames(List<Product> products, boolean preferProductNameOption, Realm threadRealm)
    {
        // Writes names on the given products, so it must run inside a transaction, as
        // applyExcludeSettings does. The station's category becomes the name, replaced by the
        // station note only when preferProductNameOption is set and the note is not null.
        for (Product product : products)
        {
            Place station = product.queryStation();

            if (station != null)
            {
                String name = station.fetchCategory();
                        if (preferProductNameOption && station.fetchNote() != null)
                            name = station.fetchNote();

                product.setName(name);
            }
        }
    }

    /**
     * Delegates to findLocationEntryByKey using the category's key.
     */
    public static Assignment findLocationEntry(Product product, Category3 store)
    {
        return findLocationEntryByKey(product, store.getKey());
    }

    /**
     * Returns the first of the product's assignments whose category key equals storeKey, ignoring
     * case, or null; every assignment must have a category because its key is read.
     */
    public static Assignment findLocationEntryByKey(Product product, String storeKey)
    {
        Assignment returnValue = null;

        for (Assignment entry : (List<Assignment>)getLocations(product))
        {
            if (entry.fetchCategory().getKey().equalsIgnoreCase(storeKey)) {
                returnValue = entry;
                break;
            }
        }

        return returnValue;
    }

    /**
     * Takes the next Sample primary key before the transaction, creates a managed Sample inside it
     * and returns it through the static field. A zero quantity or ratio is stored as 1, so the
     * division by fetchRatio in createPackMeasure and updateMeasureFromInfo never divides by zero
     * for these objects.
     */
    public static Sample createDynamicMeasureInfo(double measureQuantity, String measureName, double measureRatio, String measureDescription)
    {
        int id = RealmService.getInstance().nextPrimaryKey(Sample.class);

        // Cleared first so that, if the callback does not run, the caller gets null instead of a
        // Sample from an earlier call.
        dynamicMeasureInfo = null;
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm threadRealm) {
                dynamicMeasureInfo = RealmService.getInstance().createObjectWithRetry(Sample.class, id);
                dynamicMeasureInfo.assignWeight(measureQuantity != 0 ? measureQuantity : 1);
                dynamicMeasureInfo.assignLabel(measureName);
                dynamicMeasureInfo.assignRatio(measureRatio != 0 ? measureRatio : 1);
                dynamicMeasureInfo.assignDescription(measureDescription);
            }
        });

        return dynamicMeasureInfo;
    }

    /**
     * Unmanaged counterpart of createDynamicMeasureInfo with the caller's id and the same
     * zero-to-1 defaults for quantity and ratio.
     */
    public static Sample buildMeasureInfo(int id, double measureQuantity, String measureName, double measureRatio, String measureDescription)
    {
        Sample value = new Sample();
        value.assignIndex(id);
        value.assignWeight(measureQuantity != 0 ? measureQuantity : 1);
        value.assignLabel(measureName);
        value.assignRatio(measureRatio != 0 ? measureRatio : 1);
        value.assignDescription(measureDescription);
        return value;
    }

    /**
     * Finds, in the caller's map, the product's measure whose type, name or unit key matches the
     * info's label, scales that measure's unit quantity, and returns a new unmanaged Other measure
     * named by the info's description, linked to otherMeasure and carrying the found measure's
     * notes. Returns null when the label matches nothing, so no unit is built.
     */
    public static Contact createPackMeasure(int measureId, int measureMeasureId, Product product, Sample measureInfo, Contact otherMeasure, Map existingMeasureMap, List<Conversion> uomList)
    {
        Contact returnValue = null;

        final Contact otherProductMeasure = findMeasureInMap(existingMeasureMap, product, measureInfo.fetchLabel());
        if (otherProductMeasure != null)
        {
            // Quantity is weight times the found unit's quantity divided by ratio; for example
            // weight 1, unit quantity 24 and ratio 2 give 12, which then forms the unit key
            // through buildMeasureKey.
            double adjustedQuantity = measureInfo.fetchWeight() * otherProductMeasure.getConversionValue().getQuantity() / measureInfo.fetchRatio();
            Conversion measureUnit = findOrCreateMeasureIn(measureMeasureId, otherProductMeasure.getConversionValue(), adjustedQuantity, uomList);

            returnValue = createProductMeasure(measureId, product, ProductMeasureType.Other, measureInfo.fetchDescription(), measureUnit, otherMeasure, otherProductMeasure.getNoteValue(), false);
        }

        return returnValue;
    }

    /**
     * Builds an unmanaged measure whose description holds the type's value, so productTypeOf can
     * read the type back later. The amount starts as NaN rather than 0, and the timestamp slot
     * holds the ordinal of the type's position rather than a time, which is the value
     * sortByCreatedTime compares.
     */
    public static Contact createProductMeasure(int id, Product product, ProductMeasureType measureType, String name, Conversion uom, Contact measurement, String notes, boolean selected)
    {
        Contact result = new Contact();
        result.setId(id);
        result.setProductId(product.getIdentifier());
        result.setDescription(measureType.getProductMeasureTypeValue());
        result.setName(name);
        result.setNote(notes);
        result.setConversion(uom);

        // The position refers to another measure's id only when one is given; otherwise it keeps
        // its default.
        if (measurement != null) {
            result.setPosition(measurement.getIdValue());
        }

        result.setAmount(Double.NaN);
        result.setTimestamp(measureType.position().ordinal());
        result.setActive(true);
        result.setOptional(selected);

        return result;
    }

    public static String formatQuantity(Context context, String measureUom, Double quantity)
    {
        return formatQuantityWith(context, measureUom, quantity, true);
    }

    /**
     * A null quantity always gives the question-mark string plus the unit, even when showQuantity
     * is false. Any quantity other than exactly 1 pluralizes the unit, so 0 and 2.5 pluralize and
     * only 1 stays singular.
     */
    public static String formatQuantityWith(Context context, String measureUom, Double quantity, boolean showQuantity)
    {
        if (quantity != null)
        {
            if (quantity != 1) {
                measureUom = PluralsManager.pluralize(context, measureUom);
            }

            return (showQuantity) ?
                    Utilities.getInstance().formatNumber(quantity, LocaleManager.Companion.getCurrentLocale(context), true) + " " + measureUom :
                    measureUom;
        }
        else
        {
            return context.getString(StringResources2.question_mark) + " " + measureUom;
        }
    }

    /**
     * When a measure of the product matches measureName, its stored name replaces the given text;
     * otherwise the given text is used as is. A non-null quantity other than 1 pluralizes the name
     * and is prefixed only when includeQty is set. The unit description in brackets is added only
     * when extraInfo is set and a measure matched.
     */
    public static String describeMeasure(Context context, Product product, String measureName, Double measureQuantity, boolean extraInfo, boolean includeQty)
    {
        Contact measure = findProductMeasure(product, measureName);
        if (measure != null)
        {
            measureName = measure.getName();
        }

        StringAccumulator buffer = new StringAccumulator();

        if (measureQuantity != null)
        {
            if (measureQuantity != 1) {
                measureName = PluralsManager.pluralize(context, measureName);
            }

            if (includeQty) {
                buffer.appendFormatted("%s %s", Utilities.getInstance().formatDecimal(measureQuantity), measureName);
            }
            else {
                buffer.append(measureName);
            }

        }
        else
        {
            buffer.append(measureName);
        }

        if (extraInfo && measure != null)
        {
            String unitDescription = describeUnitQuantity(context, measure);
            // describeUnitQuantity can return null or empty outside SubEx, and then no brackets
            // are added.
            if (unitDescription != null && !unitDescription.isEmpty())
            {
                buffer.appendFormatted(" (%s)", unitDescription);
            }
        }

        return buffer.toString();
    }

    /**
     * A null description is passed as an empty string, so getEnumFromValue never receives null;
     * calculateUnitQuantity treats a null result from this method as a missing type.
     */
    public static ProductMeasureType productTypeOf(Contact scheduleItem)
    {
        return ProductMeasureType.getEnumFromValue(scheduleItem.fetchDescription() != null ? scheduleItem.fetchDescription() : "");
    }

    /**
     * Returns a two-element list: index 0 is the combined mask of all recognised codes, index 1
     * the mask of codes ending in "*". Matching is by case-sensitive prefix, so "WE*" sets WE in
     * both masks and "DX" counts as D. Example: "WE*,D,O+" gives 8 in the asterisk mask and 8 | 4
     * = 12 in the main mask, because "O+" is skipped. A null or empty input gives [0, 0].
     */
    public static ArrayList parseExcludeFlags(Context context, String excludeAreas)
    {
        int value = InventoryArea.None.getValue();
        int asterisk = InventoryArea.None.getValue();

        ArrayList resultValues = new ArrayList();

        if (!TextUtils.isEmpty(excludeAreas))
        {
            String[] parts = excludeAreas.split(",");

            for (String part : parts)
            {
                // Parts containing "+" are skipped entirely, so codes that add an area never set a
                // bit here.
                if (!part.contains("+"))
                {
                    int flag = InventoryArea.None.getValue();

                    if (part.startsWith("WE")) {
                        flag = InventoryArea.WeekEndingInventory.getValue();
                    }
                    else if (part.startsWith("D")) {
                        flag = InventoryArea.DeliveryInventory.getValue();
                    }
                    else if (part.startsWith("O")) {
                        flag = InventoryArea.Ordering.getValue();
                    }
                    else if (part.startsWith("ALL")) {
                        // Any part starting with "ALL" sets all three bits, 8 | 4 | 2 = 14.
                        flag = InventoryArea.WeekEndingInventory.getValue() | InventoryArea.DeliveryInventory.getValue() | InventoryArea.Ordering.getValue();
                    }
                    else if (part.startsWith("NONE"))
                    {
                    } // ignore
                    else {
                        // An unrecognised part is logged and adds no bits, since flag stays at
                        // None's value 0.
                        AppLogger.logMessage("Invalid flag in excludeAreas. flag: " + part);
                    }

                    value |= flag;

                    if (part.endsWith("*"))
                        asterisk |= flag;
                }
            }
        }

        resultValues.add(value);
        resultValues.add(asterisk);

        return resultValues;
    }

    /**
     * Needs an exact whole-token match, ignoring case, so "O+" or "O*" in the title does not match
     * "O"; a null title gives false.
     */
    public static boolean hasExcludeArea(Product product, String areaCode)
    {
        String excludeAreas = product.getTitle();

        if (excludeAreas == null)
            return false;

        String[] areasList = splitExcludeAreas(product);

        for (String area : areasList)
        {
            if (area.equalsIgnoreCase(areaCode))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Splits the tagline on ";" and drops empty tokens, so "a;;b;" gives ["a", "b"]; a null item
     * or empty tagline gives null rather than an empty array.
     */
    public static String[] splitMeasureNotes(Place item)
    {
        if (item != null && !TextUtils.isEmpty(item.fetchTagline()))
        {
            List<String> tokens = Arrays.asList(item.fetchTagline().split(";"));
            List<String> noteList = new ArrayList<>();
            for (String item1 : tokens) {
                if (!TextUtils.isEmpty(item1))
                    noteList.add(item1);
            }

            return Arrays.copyOf(noteList.toArray(), noteList.toArray().length, String[].class);
        }
        else
        {
            return null;
        }
    }

    /**
     * Queries the thread's Realm for the product's measure whose name, unit key or type equals
     * measureType exactly; unlike findProductMeasure this is case-sensitive and has no "pack"
     * alias. Returns the first hit or null.
     */
    public static Contact findMeasureByType(Product product, String measureType)
    {
        RealmQuery<Contact> query = RealmService.getThreadRealm().where(Contact.class)
                .equalTo("productId", product.getIdentifier())
                .beginGroup()
                .equalTo("name", measureType)
                .or().equalTo("unitOfMeasure.key", measureType)
                .or().equalTo("type", measureType)
                .endGroup();

        return query.findFirst();
    }

    public static String getNameOrUnknown(Contact measure)
    {
        if(measure.getName() != null)
        {
            return measure.getName();
        }
        else
        {
            return UnknownUnitOfMeasureDescription;
        }
    }

    /**
     * Keeps only active items and sorts them by ascending timestamp; every element must be a
     * Contact because of the casts. Collections.sort is stable, so equal timestamps keep their
     * input order.
     */
    public static List sortByCreatedTime(Collection collection)
    {
        Collection activeItems = CollectionUtils.filter(collection, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object obj) {
                return ((Contact)obj).isActiveValue();
            }
        });

        List values = new ArrayList<>(activeItems);

        Collections.sort(values, new Comparator<Contact>()
        {
            public int compare(Contact obj1, Contact obj2)
            {
                return Long.valueOf(obj1.getTimestampValue()).compareTo(obj2.getTimestampValue());
            }
        });

        return values;
    }

    /**
     * Sorts the schedules of the assignment's owner, not the assignment itself.
     */
    public static List sortedLocationsOf(Assignment location)
    {
        List offerings = location.fetchOwner().queryProductSchedules();
        return sortByCreatedTime(offerings);
    }

    /**
     * Groups products by the label of their "other" measure, found with the case-sensitive Realm
     * query. Products without such a measure, or whose label is null, are left out. Entries in
     * each group are sorted by product name and groups by key, both ignoring case, but the HashMap
     * keys are case-sensitive, so "EA" and "ea" form two separate groups that end up next to each
     * other.
     */
    public static List<MeasureGroup> groupByUnitKey(List products)
    {
        Map<String, MeasureGroup> groupMap = new HashMap<>();

        for (Object obj : products)
        {
            Product product = (Product)obj;
            Contact measure = findMeasureByType(product, ProductMeasureTypeOther);
            String measureKey = (measure != null) ? measure.getLabelValue() : null;
            if ((measure!= null) && (measureKey != null))
            {
                // The ProductEntry constructor may fall back to ProductMeasureManager for the
                // measure info.
                ProductEntry productEntry = new ProductEntry(product, measure);

                MeasureGroup group = groupMap.get(measureKey);
                if (group != null)
                {
                    group.entries.add(productEntry);
                }
                else {
                    group = new MeasureGroup(measureKey);
                    groupMap.put(measureKey, group);
                    group.entries.add(productEntry);
                }
            }
        }

        for (MeasureGroup group : groupMap.values()) {
            Collections.sort(group.entries, new Comparator<ProductEntry>()
            {
                public int compare(ProductEntry obj1, ProductEntry obj2)
                {
                    return obj1.product.getName().compareToIgnoreCase(obj2.product.getName());
                }
            });
        }

        List groupList = new ArrayList(groupMap.values());

        Collections.sort(groupList, new Comparator<MeasureGroup>()
        {
            public int compare(MeasureGroup group1, MeasureGroup group2)
            {
                return group1.key.compareToIgnoreCase(group2.key);
            }
        });

        return groupList;
    }

    static Sample getDynamicMeasureInfo()
    {
        return dynamicMeasureInfo;
    }

    /**
     * Looks for a persisted Conversion whose key is built from the quantity and the item unit's
     * code, and creates and persists one on a miss, so the same quantity and code always reuse one
     * record. Creation runs its own transaction.
     */
    private static Conversion findOrCreateMeasure(Store2 store, Conversion itemMeasure, double quantity)
    {
        String measureKey = buildMeasureKey(quantity, itemMeasure.getCode());
        Conversion result = RealmService.getThreadRealm().where(Conversion.class).equalTo("key", measureKey).findFirst();
        if (result == null)
        {
            result = createUnitOfMeasure(measureKey, itemMeasure.getCode(), measureKey, quantity, itemMeasure.getUnit());
        }
        return result;
    }

    static Conversion getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    /**
     * Same key scheme as findOrCreateMeasure but searches the caller's list, ignoring case, and
     * builds an unmanaged unit with the given id on a miss. The new unit is not added to the list,
     * so two calls with the same key build two objects unless the caller adds the first.
     */
    private static Conversion findOrCreateMeasureIn(int measureId, Conversion measure, double quantity, List<Conversion> uomList)
    {
        String measureKey = buildMeasureKey(quantity, measure.getCode());

        Conversion result = null;

        for (Conversion item : uomList)
        {
            if (item.getKey().equalsIgnoreCase(measureKey))
            {
                result = item;
                break;
            }
        }

        if (result == null)
        {
            result = buildUnitOfMeasure(measureId, measureKey, measure.getCode(), measureKey, quantity, measure.getUnit());
        }

        return result;
    }

    static void setDynamicMeasureInfo(Sample measureInfo)
    {
        dynamicMeasureInfo = measureInfo;
    }

    /**
     * Finds a MeasureUnit by exact key. A match with factor 0 and a non-null code is an alias and
     * is resolved by looking up that code in turn; a key that resolves to nothing is logged and
     * yields null.
     */
    public static MeasureUnit findConversion(Store2 store, String measureKey)
    {
        RealmResults<MeasureUnit> conversions = RealmService.getInstance().findAll(MeasureUnit.class);

        // Look for an exact match
        MeasureUnit result = conversions.where().equalTo("key", measureKey).findFirst();

        // Aliased
        if (result != null && result.getFactor() == 0 && result.getCode() != null)
            result = findConversion(store, result.getCode());

        if (result == null) {
            AppLogger.logMessage("Invalid UOM Conversion for key: " + measureKey);
        }

        return result;
    }

    static void setUnitOfMeasure(Conversion measure)
    {
        unitOfMeasure = measure;
    }

    /**
     * Joins the unit code, lowercased with the default locale, and the decimal-formatted quantity
     * with an underscore; for code "EA" and quantity 12 the key starts with "ea_". Keys are
     * compared case-insensitively in findOrCreateMeasureIn but exactly in the Realm query of
     * findOrCreateMeasure.
     */
    public static String buildMeasureKey(double quantity, String measureCode)
    {
        return String.format("%s_%s", measureCode.toLowerCase(java.util.Locale.getDefault()), Utilities.getInstance().formatDecimal(quantity));
    }

    static List queryProductsList()
    {
        return queryProducts();
    }

    /**
     * Under SubEx, shows the computed unit quantity with the unit code, pluralized unless exactly
     * 1, or the question-mark string with the code when the quantity cannot be computed. Otherwise
     * it returns the measure's notes, which may be null.
     */
    public static String describeUnitQuantity(Context context, Contact productMeasure)
    {
        String boldText;

        if (productMeasure.getProduct().getStore().isSubExEnabled())
        {
            Double unitQuantity = calculateUnitQuantity(productMeasure);

            String measureUom = productMeasure.getConversionValue().getCode();

            if (unitQuantity != null && unitQuantity != 1) {
                measureUom = PluralsManager.pluralize(context, measureUom);
            }

            boldText = (unitQuantity != null) ?
                    String.format("%s %s", Utilities.getInstance().formatDecimal(unitQuantity), measureUom) :
                    context.getString(StringResources2.question_mark) + " " + measureUom;
        }
        else
        {
            boldText = productMeasure.getNoteValue() != null ? productMeasure.getNoteValue() : null;
        }

        return boldText;
    }

    static boolean isExcludedFromArea(Product product, ProductArea pFilter, boolean includeDisabled)
    {
        return isAreaExcluded(product, pFilter, includeDisabled);
    }

    /**
     * Falls back to "US" when the store's locale name is null or empty.
     */
    public static String getCountryCode(Store2 store)
    {
        String code = "US";
        if (store.fetchLocaleName() != null && store.fetchLocaleName().length() != 0)
        {
            code = store.fetchLocaleName();
        }
        return code;
    }

    static void updateExcludeAreas(Context context, Product product)
    {
        refreshExcludeAreas(context, product);
    }

    /**
     * Finds the product's measure named by the info's label, computes the scaled quantity as in
     * createPackMeasure, finds or creates the matching persisted unit, then renames the measure
     * and points it at that unit in one transaction. Returns false and changes nothing when no
     * measure matches the label.
     */
    public static boolean updateMeasureFromInfo(Contact measure, Sample measureInfo)
    {
        boolean result = false;

        Product product = measure.getProduct();

        final Contact otherProductMeasure = findProductMeasure(product, measureInfo.fetchLabel());
        if (otherProductMeasure != null)
        {
            // Captured before the transaction replaces it, so the old unit can be checked
            // afterwards.
            final Conversion prevMeasure = measure.getConversionValue();
            double adjustedQuantity = measureInfo.fetchWeight() * otherProductMeasure.getConversionValue().getQuantity() / measureInfo.fetchRatio();
            // Runs before runTransactionBatch is entered, so any transaction findOrCreateMeasure
            // starts is not nested inside the one below.
            final Conversion measureUnit = findOrCreateMeasure(product.getStore(), otherProductMeasure.getConversionValue(), adjustedQuantity);
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm threadRealm) {
                    measure.setName(measureInfo.fetchDescription());
                    measure.setConversion(measureUnit);
                }
            });

            // The old unit is passed to createAndPopulate only when it differs from the new one by
            // record id and its measures list is empty.
            if (prevMeasure != null && (prevMeasure.getRecordId() != measureUnit.getRecordId()) && (prevMeasure.getMeasures().size() == 0)) {
                RealmService.getInstance().createAndPopulate(prevMeasure);
            }

            result = true;
        }

        return result;
    }

    /**
     * Takes the next Assignment key before the transaction, creates and fills a managed Assignment
     * inside it, and then reloads it by id instead of keeping a reference from the callback. Cost
     * is itemCost plus feeAmount, and several fields are copied from the product, so the product
     * must have a category.
     */
    public static Assignment createProductLocation(final Product product, final Category3 store, final double itemCost, final double feeAmount, final boolean schedulePurchase, final boolean addScheduleInfo)
    {
        final int id = RealmService.getInstance().nextPrimaryKey(Assignment.class);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm threadRealm) {
                Assignment offer = RealmService.getInstance().createObjectWithRetry(Assignment.class, id);
                offer.assignCategory(store);
                offer.assignCost(itemCost + feeAmount);
                offer.assignPriority(product.getIdentifier());
                offer.assignMemo(product.getAddress());
                offer.assignPosition(product.getCategory().getIdCopy());
                offer.assignFlag(product.getFlags());
                offer.assignDone(product.X2());
                offer.assignPaid(schedulePurchase);
                offer.assignUrgent(addScheduleInfo);
            }
        });

        return RealmService.getInstance().findFirstByIntField("id", id, Assignment.class);
    }

    /**
     * A missing or empty getSubtitle counts as no user areas. This writes a field, so it must run
     * inside a transaction, as validateAllExcludeAreas does.
     */
    private static void refreshExcludeAreas(Context context, Product product)
    {
        String userExcludeAreas = "";

        if (!TextUtils.isEmpty(product.getSubtitle()))
            userExcludeAreas = product.getSubtitle();

        // The product's own flags act as the enabled areas against which the user codes are
        // compared.
        String excludeAreas = buildExcludeAreaString(context, userExcludeAreas, product.getFlags());

        product.setTitle(excludeAreas);
    }

    /**
     * Builds an unmanaged location whose urgent argument is passed on as schedulePurchase, so it
     * sets assignPaid, while assignUrgent is always false for locations built here.
     */
    public static Assignment createLocation(int offerId, Product product, Category3 store, double itemCost, double feeAmount, boolean urgent)
    {
        return buildLocation(offerId, product, store, itemCost, feeAmount, urgent, false);
    }

    /**
     * Renames each of the store's products that has a station, all in one transaction; the exclude
     * areas themselves are not touched here.
     */
    public static void applyExcludeSettings(Store2 masterStorage, boolean preferProductNameOption)
    {
        List<Product> products = FilterUtils.filterList(masterStorage.fetchProductList(), product -> ProductStockHelper.hasMeasureUnit((Product)product));

        RealmService.getInstance().runTransactionBatch(realm -> ProductStockHelper.refreshProductNames(products, preferProductNameOption, realm));
    }

    /**
     * Unmanaged counterpart of createProductLocation; offerId is stored through assignQuantity,
     * and the other fields match that method's.
     */
    private static Assignment buildLocation(int offerId, Product product, Category3 store, double itemCost, double feeAmount, boolean schedulePurchase, boolean addScheduleInfo)
    {
        Assignment offer = new Assignment();
        offer.assignQuantity(offerId);
        offer.assignCategory(store);
        offer.assignPriority(product.getIdentifier());
        offer.assignMemo(product.getAddress());
        offer.assignPosition(product.getCategory().getIdCopy());
        offer.assignFlag(product.getFlags());
        offer.assignDone(product.X2());
        offer.assignCost(itemCost + feeAmount);
        offer.assignPaid(schedulePurchase);
        offer.assignUrgent(addScheduleInfo);
        return offer;
    }

    /**
     * Runs refreshExcludeAreas, which writes each product's title, inside one transaction over
     * every product in name order, then logs an exit message from inside that transaction.
     */
    public static void validateAllExcludeAreas(Context context)
    {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm threadRealm) {
                // Only products whose L1() is null are refreshed.
                for (Product product : (List<Product>)queryProductsList())
                {
                    if (product.L1() == null) {
                        ProductStockHelper.updateExcludeAreas(context, product);
                    }
                }
                AppLogger.logMessage("exit: validateAllProductUserExcludeAreas");
            }
        });
    }

    /**
     * Persists a new Conversion in its own transaction and returns it through the static
     * unitOfMeasure field. The ratio is the item quantity times the base unit's factor, for
     * example 12 times 0.5 gives 6; baseUom must not be null, since its description and factor are
     * read.
     */
    private static Conversion createUnitOfMeasure(String measureKey, String measureCode, String measureName, double itemQuantity, MeasureUnit baseUom)
    {
        unitOfMeasure = null;
        final int id = RealmService.getInstance().nextPrimaryKey(Conversion.class);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm threadRealm) {
                ProductStockHelper.setUnitOfMeasure(RealmService.getInstance().createObjectWithRetry(Conversion.class, id));

                ProductStockHelper.getUnitOfMeasure().setKey(measureKey);
                ProductStockHelper.getUnitOfMeasure().setCode(measureCode);
                ProductStockHelper.getUnitOfMeasure().setLabel(measureName);
                ProductStockHelper.getUnitOfMeasure().setQuantity(itemQuantity);
                ProductStockHelper.getUnitOfMeasure().setNotes(baseUom.getDescription());
                ProductStockHelper.getUnitOfMeasure().setRatio(itemQuantity * baseUom.getFactor());
                ProductStockHelper.getUnitOfMeasure().setUnit(baseUom);
            }
        });

        return unitOfMeasure;
    }

    /**
     * Keeps the product's assignments whose urgent flag is false; locations from createLocation
     * are always kept because their urgent flag is false.
     */
    public static List getActiveLocations(Product product)
    {
        List offerList = new ArrayList<>();

        List<Assignment> activeLocations = ProductStockHelper.getLocations(product);
        for (Assignment location : activeLocations)
        {
            if (!location.checkUrgent())
            {
                offerList.add(location);
            }
        }
        return offerList;
    }

    /**
     * Unmanaged counterpart of createUnitOfMeasure with a caller-supplied record id and the same
     * ratio rule.
     */
    public static Conversion buildUnitOfMeasure(int id, String measureKey, String measureCode, String measureName, double itemQuantity, MeasureUnit baseUom)
    {
        Conversion measure = new Conversion();
        measure.setRecordId(id);
        measure.setKey(measureKey);
        measure.setCode(measureCode);
        measure.setLabel(measureName);
        measure.setQuantity(itemQuantity);
        measure.setNotes(baseUom.getDescription());
        measure.setRatio(itemQuantity * baseUom.getFactor());
        measure.setUnit(baseUom);
        return measure;
    }

    /**
     * Example for a case measure: case unit 24, inner unit 6 and pack quantity 4 give 24 / 6 * 4 =
     * 16. Returns null when the pack quantity or type is missing. For a case it also returns null
     * when a unit value or the inner measure is missing, or the inner value is 0. When W0
     * is not true, the measure's own unit value is used.
     */
    private static Double calculateUnitQuantity(Contact productMeasure)
    {
        Product product = productMeasure.getProduct();

        // A null W0() counts as false, so the measure's own unit value is used.
        if (product.W0() != null ? product.W0() : false)
        {
            Double packQuantity = ProductStockHelper.getPackQuantity(product);
            ProductMeasureType measureType = ProductStockHelper.productTypeOf(productMeasure);

            if (packQuantity != null && measureType != null)
            {
                switch (measureType)
                {
                    // An inner measure is worth exactly the pack quantity, whatever its own unit
                    // says.
                    case Inner:
                        return packQuantity;

                    case Case:
                    {
                        Double caseQuantity = null;
                        Double caseUnitQuantity = ProductStockHelper.getUnitValue(productMeasure);
                        if (caseUnitQuantity != null)
                        {
                            // Uses the exact, case-sensitive Realm lookup, so the inner measure
                            // must be stored as "inner" in its name, unit key or type.
                            Contact innerScheduleItem = findMeasureByType(product, ProductStockHelper.ProductMeasureTypeInner);

                            if (innerScheduleItem != null)
                            {
                                Double innerUnitQuantity = ProductStockHelper.getUnitValue(innerScheduleItem);
                                if (innerUnitQuantity != null && innerUnitQuantity != 0)
                                {
                                    caseQuantity = caseUnitQuantity / innerUnitQuantity * packQuantity;
                                }
                            }
                        }
                        return caseQuantity;
                    }

                    // Types other than Inner and Case use their own unit value, which is null when
                    // there is no unit or its quantity is NaN.
                    default:
                        return ProductStockHelper.getUnitValue(productMeasure);
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return ProductStockHelper.getUnitValue(productMeasure);
        }
    }

    public static List getLocations(Product product)
    {
        return product.queryOffers();
    }

    /**
     * Only strings starting with the marker are changed, and replace then removes every occurrence
     * of it, not only the leading one.
     */
    public static String stripStarPrefix(String areaString)
    {
        // "*** OD" string is converted back to "OD"
        String currentExcludeArea = areaString;

        if (currentExcludeArea.startsWith("*** "))
        {
            currentExcludeArea= currentExcludeArea.replace("*** ", "");
        }
        return currentExcludeArea;
    }

    /**
     * Uses the station's rate and falls back to its zoom when the rate is null; a product without
     * a station gives null, which makes calculateUnitQuantity return null.
     */
    private static Double getPackQuantity(Product product)
    {
        Place station = product.queryStation();
        if (station != null)
        {
            return (station.fetchRate() != null) ?
                    station.fetchRate() :
                    station.fetchZoom();
        }
        else {
            return null;
        }
    }

    /**
     * Four cases: enabled and not user-set gives the plain code, enabled and user-set gives null,
     * user-set but not enabled gives the code with "+", and neither gives null.
     */
    private static String flagLabel(InventoryArea item, int userFlags, int flags)
    {
        String partString = null;
        if (InventoryArea.hasFlag(flags, item)) {
            if (!InventoryArea.hasFlag(userFlags, item))
                partString = item.toString();
        }
        else {
            if (InventoryArea.hasFlag(userFlags, item))
                partString = item.toString() + "+";
        }
        return partString;
    }

    private static void addFlagLabel(InventoryArea item, int userFlags, int flags, List parts)
    {
        String part = flagLabel(item, userFlags, flags);
        if (!TextUtils.isEmpty(part))
            parts.add(part);
    }

    /**
     * Cleans both inputs, returns one unchanged when the other is empty, then walks the codes of
     * areas1, after expanding the ALL forms, and resolves each against areas2; leftover areas2
     * codes without "+" are appended. Example: "WE*,O" with "WE,D+,O+" gives "WE*", because O
     * meets "O+" and yields nothing, and the leftover "D+" is dropped. Both arguments must be
     * non-null.
     */
    public static String mergeExcludeAreas(String areas1, String areas2)
    {
        // Only the system line separator is removed; other whitespace inside the string stays, and
        // tokens are not trimmed after splitting.
        String value1 = areas1.replace(System.getProperty("line.separator"), "").trim();
        String value2 = areas2.replace(System.getProperty("line.separator"), "").trim();

        // Only one leading and one trailing comma are stripped from each side; doubled commas
        // leave empty tokens that the loops skip.
        if (value1.startsWith(","))
            value1 = value1.substring(1);
        if (value2.startsWith(","))
            value2 = value2.substring(1);
        if (value1.endsWith(","))
            value1 = value1.substring(0, value1.length() - 1);
        if (value2.endsWith(","))
            value2 = value2.substring(0, value2.length() - 1);

        if (value1.isEmpty())
            return value2;
        else if (value2.isEmpty())
            return value1;
        else {
            String testString = "";

            if (value1.equalsIgnoreCase("ALL"))
                testString = "WE,O,D";
            else if (value1.equalsIgnoreCase("ALL*"))
                testString = "WE*,O*,D*";
            else if (value1.equalsIgnoreCase("ALL+*"))
                testString = "WE+*,O+*,D+*";
            else if (value1.equalsIgnoreCase("ALL+"))
                testString = "WE+,O+,D+";
            else if (value1.equalsIgnoreCase("NONE"))
                testString = "";
            else
                testString = value1;

            String[] matchValues = testString.split(",");
            List<String> remainingValues = new ArrayList<>(Arrays.asList(value2.split(",")));
            List<String> parts = new ArrayList<>();

            for (String value : matchValues)
            {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                String part = null;

                // Tokens are matched by prefix, so "WE*" and "WE+" both go to the WE branch; a
                // token starting with a space or any other letter falls through and is dropped.
                if (value.startsWith(InventoryArea.WeekEndingInventory.toString())) {
                    part = resolveFlag(InventoryArea.WeekEndingInventory.toString(), value, remainingValues);
                }
                else if (value.startsWith(InventoryArea.DeliveryInventory.toString())) {
                    part = resolveFlag(InventoryArea.DeliveryInventory.toString(), value, remainingValues);
                }
                else if (value.startsWith(InventoryArea.Ordering.toString())) {
                    part = resolveFlag(InventoryArea.Ordering.toString(), value, remainingValues);
                }

                if (part != null && !part.isEmpty())
                    parts.add(part);
            }

            // Codes still left in areas2 were not matched by areas1; those carrying "+" are
            // dropped and the rest are kept.
            for (String value : remainingValues) {
                if (TextUtils.isEmpty(value))
                    continue;

                if (!value.contains("+"))
                    parts.add(value);
            }

            return TextUtils.join(",", parts);
        }
    }

    /**
     * Null when the measure has no unit or the unit's quantity is NaN.
     */
    public static Double getUnitValue(Contact measure)
    {
        Conversion measureUom = measure.getConversionValue();
        return (measureUom != null) ? getMeasureValue(measureUom) : null;
    }

    /**
     * Turns NaN into null so callers test one condition; a stored quantity of 0 is returned as 0.
     */
    public static Double getMeasureValue(Conversion measureUnit)
    {
        double value = measureUnit.getQuantity();
        return !Double.isNaN(value) ? value : null;
    }

    public static int getStockFlags(Product product)
    {
        return product.getFlags();
    }

    /**
     * Keeps the store's products for which isExcludedFromArea is true; disabled products are
     * dropped because includeDisabled is false.
     */
    public static ArrayList<Product> filterProductsByFlag(Store2 masterStorage, ProductArea pFilter)
    {
        ArrayList products = new ArrayList<>(masterStorage.fetchProductList());

        Collection filtered = CollectionUtils.filter(products, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object obj) {
                return ProductStockHelper.isExcludedFromArea((Product) obj, pFilter, false);
            }
        });
        return (ArrayList) filtered;
    }

    /**
     * Finds the first remaining areas2 code that starts with the prefix. If found: a user code
     * ending in "*" wins unless it also has "+", which gives ""; otherwise a matched code ending
     * in "+" gives ""; otherwise the matched code is kept. Every item equal to the match is then
     * removed from the list. If nothing is found, the user code is returned unless it contains
     * "+".
     */
    private static String resolveFlag(String matchPrefix, String userExcludeArea, List remainingValues)
    {
        if (!matchPrefix.startsWith(InventoryArea.WeekEndingInventory.toString()) &&
                !matchPrefix.startsWith(InventoryArea.DeliveryInventory.toString()) &&
                !matchPrefix.startsWith(InventoryArea.Ordering.toString()))
        {
            // Only WE, D and O prefixes are resolved; anything else yields an empty part, which
            // the caller skips.
            return "";
        }

        String matchedValue = null;

        for (Object foundItem : remainingValues)
        {
            String item = (String)foundItem;
            if (item.startsWith(matchPrefix))
            {
                matchedValue = item;
                break;
            }
        }

        if (!TextUtils.isEmpty(matchedValue))
        {
            String resultValue = matchedValue;

            if (userExcludeArea.endsWith("*"))
            {
                resultValue = userExcludeArea;
                if (userExcludeArea.contains("+")) {
                    resultValue = "";
                }
            }
            else if (matchedValue.endsWith("+"))
            {
                resultValue = "";
            }

            List<String> updatedValues = new ArrayList<>();
            for (Object foundItem : remainingValues)
            {
                String item = (String)foundItem;
                if (!item.equals(matchedValue))
                    updatedValues.add(item) ;
            }

            // Drop the matched value so the caller does not add it again
            remainingValues.clear();
            remainingValues.addAll(updatedValues);

            return resultValue;
        }
        else
        {
            if (!userExcludeArea.contains("+"))
            {
                return userExcludeArea;
            }
            else return "";
        }
    }

    /* CLASSES */

    public static final class ProductEntry {

        /**
         * The product, its measure and the measure info are kept with their ids so callers can
         * refer back to them.
         */
        public Product product;
        public int productId;

        public Contact measure;
        public int measureId;

        public Sample measureInfo;
        public int measureInfoId;

        /**
         * The measure info comes from the measure's secondary sample, and otherwise from
         * ProductMeasureManager by the measure's id, which must then be found because fetchIndex
         * is called on it. measureInfoId is assigned only on that fallback path and keeps its
         * default 0 when the secondary sample exists.
         */
        ProductEntry(Product entryProduct, Contact entryMeasure) {
            this.product = entryProduct;
            this.productId = entryProduct.getIdentifier();

            this.measure = entryMeasure;
            this.measureId = entryMeasure.getIdValue();

            this.measureInfo = entryMeasure.fetchSecondarySample();
            if (this.measureInfo == null) {
                this.measureInfo = ProductMeasureManager.getProductMeasureById(entryMeasure.getIdValue());
                this.measureInfoId = this.measureInfo.fetchIndex();
            }
        }
    }

    /**
     * Plain holder for up to four measures, with no logic of its own.
     */
    public static class MeasureSlots {
        public Contact first;
        public Contact second;
        public Contact third;
        public Contact fourth;
    }

    /**
     * One group from groupByUnitKey: key is the shared measure label and entries are sorted there
     * by product name, ignoring case.
     */
    public static final class MeasureGroup {

        public String key;

        public List<ProductEntry> entries;

        public MeasureGroup(String key) {
            this.key = key;

            this.entries = new ArrayList<>();
        }

    }

}
