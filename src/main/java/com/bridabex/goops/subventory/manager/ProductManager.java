/*
 * Provides static helpers over Realm-stored products: finding and creating product measures, units
 * of measure and location items, reading distribution-center (DC) items and prices, and turning
 * exclude-area strings into the disabled-area bit mask kept on each product. The server string
 * (excludeAreas) and the user string (userExcludeAreas) are merged by combineExcludeAreas. The
 * merged string is parsed by parseDisabledFlagsFromString and stored with setProduct(Context,
 * Product, String), and isEnabledProduct reads that mask back per area. Configuration warnings are
 * computed per product and location item, then mapped to messages, alerts and drawable ids. Writes
 * go through RealmService.update transactions, and three static fields carry objects created
 * inside a transaction body back to the calling method. The "Enhanced" variants instead build
 * in-memory objects from caller-supplied ids and lists without querying or writing Realm.
 */
package com.bridabex.goops.subventory.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.product.ProductEntryInfo;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Account;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductAltInfo;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure;
import com.bridabex.goops.subventory.realm.product.ProductArea;
import com.bridabex.goops.subventory.utilities.CollectionUtils;
import com.bridabex.goops.subventory.utilities.DateHelper;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductManager {

    /**
     * "pack" is another name for the inner measure: both find-measure lookups replace it with
     * ProductMeasureType.Inner.value before matching, so asking for "pack" or "Pack" returns the
     * inner measure.
     */
    private static final String ProductMeasureTypeAltPack = "pack";
    /**
     * Flag tokens for product(Product, String), which compares a token case-insensitively with
     * each comma-separated entry of the product's flags string.
     */
    public static final String ProductCriticalForOrderingFlag = "criticalForOrdering";
    public static final String ProductNoChildLocationOverrideFlag = "noChildLocationOverride";
    static final String ProductAutoInventoryFlag = "autoInventory";
    public static final String ProductTaxFlag = "tax";
    public static final String ProductNoOrderSuggestionFlag = "noOrderSuggestion";
    public static final String ProductIsNonCaseProductFlag = "nonCaseProduct";
    static final String ProductHideOnInvoiceFlag = "hideOnInvoice";
    /**
     * Measure type names; productMeasureForProduct and productMeasureForProductSQLite match each
     * against a measure's name, unit key or type, and ProductMeasureGroup looks up one measure for
     * each of the four.
     */
    public static final String ProductMeasureTypeOther = "other";
    public static final String ProductMeasureTypeLoose = "loose";
    public static final String ProductMeasureTypeCase = "case";
    public static final String ProductMeasureTypeInner = "inner";
    /**
     * productMeasureName falls back to the same "???" literal when a measure has no name.
     */
    static final String UnknownUnitOfMeasureDescription = "???";

    // results of the realm transactions below are handed back through these fields
    private static DynamicMeasureInfo dynamicMeasureInfo;
    /**
     * Set by makeProductMeasureWithProduct; the unitOfMeasure and dynamicMeasureInfo fields play
     * the same role for their builders, so each of these methods clears its field first and
     * returns whatever the transaction body stored there.
     */
    private static ProductMeasure measure;

    /**
     * Parts of a case description: how many packs a case holds and what a pack is, plus optionally
     * each pack's size and unit. caseContentsFromProduct fills it and contentsDescription renders
     * it.
     */
    public static class CaseContents {
        public Double packSize;
        public String packUOMDescription;
        public String packTypeDescription;
        public Double packsPerCase;

        /**
         * Count exactly 1.0 strips the last character from descriptions containing "Tubes",
         * "Gallons" or "Liters", so "Gallons" becomes "Gallon". Any other count pluralises through
         * PluralManager unless the text contains "Each". A null description or count returns the
         * description unchanged.
         */
        public static String adjustDescription(Context context, String description, Double count) {
            if (description != null && count != null) {
                if (count.equals(1.0)) {
                    if (description.contains("Tubes") || description.contains("Gallons") || description.contains("Liters")) {
                        description = description.substring(0, description.length() - 1);
                    }
                } else if (!description.contains("Each")) {
                    description = PluralManager.pluralForMeasureName(context, description);
                }
            }
            return description;
        }

        /**
         * True for any non-null type except exactly "Each" or "None"; contentsDescription appends
         * the pack size and unit only when this holds.
         */
        public static boolean includePackUOMDescriptionWithPackTypeDescription(String packTypeDescription) {
            return (packTypeDescription != null && !packTypeDescription.equals("Each") && !packTypeDescription.equals("None"));
        }

        /**
         * Renders the count and the adjusted pack type first, using "?" for a missing count and
         * the unknown string for a missing type. The size and unit then follow through the _of_s_s
         * resource. Example: packsPerCase 6.0 with type "Each" gives formatDecimal(6) + " Each",
         * because adjustDescription leaves "Each" alone and
         * includePackUOMDescriptionWithPackTypeDescription rejects "Each", so no size part is
         * added.
         */
        public String contentsDescription(Context context) {
            String packTypeDescriptionAdjusted = CaseContents.adjustDescription(context,  this.packTypeDescription, this.packsPerCase);

            com.bridabex.checklist.utilities.StringBuilder description = new com.bridabex.checklist.utilities.StringBuilder();

            description.appendFormat("%s %s",
                this.packsPerCase != null
                    ? Utilities.getInstance().formatDecimal(this.packsPerCase.floatValue())
                    : "?",
                packTypeDescriptionAdjusted == null
                    ? context.getString(R.string.unknown)
                    : packTypeDescriptionAdjusted
            );

            // The size part needs both packSize and packUOMDescription; with either missing only
            // the count and type are shown.
            if (CaseContents.includePackUOMDescriptionWithPackTypeDescription(this.packTypeDescription)) {
                if ((this.packSize != null) && (this.packUOMDescription != null)) {
                    String packSizeUOMDescriptionAdjusted = CaseContents.adjustDescription(context,  this.packUOMDescription, this.packSize);
                    description.appendFormat(context.getString(R.string._of_s_s),
                        this.packSize != null
                            ? Utilities.getInstance().formatDecimal(this.packSize.floatValue())
                            : "?",
                        packSizeUOMDescriptionAdjusted == null
                            ? context.getString(R.string.unknown)
                            : packSizeUOMDescriptionAdjusted
                    );
                }
            }

            return description.toString();
        }
    }

    public static class ProductConversionFactors {
        public Product product;
        public double looseConvFactor;
        public double innerConvFactor;
        public boolean looseMeasureEntryAllowed;
        public double caseConvFactor;
        public double otherConvFactor;
    }

    /**
     * One product's case, inner, loose and other measures; the id fields are filled only by
     * newWithProductSQLite and stay 0 otherwise or when a measure is absent.
     */
    public static class ProductMeasureGroup {
        public ProductMeasure caseMeasure;
        public int caseMeasureId;
        public ProductMeasure innerMeasure;
        public int innerMeasureId;
        public ProductMeasure looseMeasure;
        public int looseMeasureId;
        public ProductMeasure otherMeasure;
        public int otherMeasureId;

        /**
         * Each field comes from a separate Realm query through productMeasureForProduct, which
         * matches the type name against a measure's name, unit key or type; the id fields are left
         * at 0.
         */
        public static ProductMeasureGroup newWithProduct(Product product) {
            ProductMeasureGroup group = new ProductMeasureGroup();
            group.caseMeasure = ProductManager.productMeasureForProduct(product, ProductMeasureTypeCase);
            group.innerMeasure = ProductManager.productMeasureForProduct(product, ProductMeasureTypeInner);
            group.looseMeasure = ProductManager.productMeasureForProduct(product, ProductMeasureTypeLoose);
            group.otherMeasure = ProductManager.productMeasureForProduct(product, ProductMeasureTypeOther);
            return group;
        }

        /**
         * Loads the product's measures once through ProductMeasureManager and searches that list
         * in memory for each type, copying each found measure's id beside it.
         */
        public static ProductMeasureGroup newWithProductSQLite(Product product) {
            List<ProductMeasure> productMeasures = ProductMeasureManager.productMeasuresForProductSQLite(product);
            ProductMeasureGroup group = new ProductMeasureGroup();

            group.caseMeasure = ProductManager.productMeasureForProductSQLite(productMeasures, ProductMeasureTypeCase);
            if (group.caseMeasure != null) {
                group.caseMeasureId = group.caseMeasure.getId();
            }

            group.innerMeasure = ProductManager.productMeasureForProductSQLite(productMeasures, ProductMeasureTypeInner);
            if (group.innerMeasure != null) {
                group.innerMeasureId = group.innerMeasure.getId();
            }

            group.looseMeasure = ProductManager.productMeasureForProductSQLite(productMeasures, ProductMeasureTypeLoose);
            if (group.looseMeasure != null) {
                group.looseMeasureId = group.looseMeasure.getId();
            }

            group.otherMeasure = ProductManager.productMeasureForProductSQLite(productMeasures, ProductMeasureTypeOther);
            if (group.otherMeasure != null) {
                group.otherMeasureId = group.otherMeasure.getId();
            }

            return group;
        }

        /**
         * The "other" measure is not needed; the group counts as complete with case, inner and
         * loose present.
         */
        public boolean hasAllStandardMeasures() {
            return this.caseMeasure != null && this.innerMeasure != null && this.looseMeasure != null;
        }
    }

    /**
     * Produced by configWarningWithProduct. The three red warnings are the same three that
     * configWarningImageNameWithConfigWarning draws with R.drawable.warning.
     */
    public enum ConfigWarning {
        None,
        NoStoreLocationMatch,
        NoStoreConfigUsingAlternative,
        NoStoreConfigOrAlternative,
        StoreConfigNoLocations,
        NoStoreConfigUsingAlternativeNoLocations;

        public boolean isRedWarning() {
            return this == NoStoreConfigOrAlternative || this == StoreConfigNoLocations || this == NoStoreConfigUsingAlternativeNoLocations;
        }
    }

    /**
     * Bit values stored together in the product's disabled short. For example, 10 means
     * week-ending (8) and ordering (2) are disabled. None is 0, so testing for None with contains
     * is always false.
     */
    public enum ProductDisabledFlags {
        None(0),
        WeekEndingInventory(8),
        DeliveryInventory(4),
        Ordering(2);

        private int value;

        ProductDisabledFlags(int value) {
            this.value = value;
        }

        /**
         * Example: flags 12 & DeliveryInventory (4) is non-zero, so true; 12 & Ordering (2) is 0,
         * so false.
         */
        public static boolean contains(int flags, ProductDisabledFlags flag) {
            return ((flags & flag.rawValue()) != 0);
        }

        /**
         * Idempotent: inserting 8 into 8 leaves 8.
         */
        public static int insert(int flags, ProductDisabledFlags flag) {
            return flags | flag.rawValue();
        }

        /**
         * Clears only the flag's bit; removing Ordering (2) from 12 leaves 12.
         */
        public static int remove(int flags, ProductDisabledFlags flag) {
            return flags & ~flag.rawValue();
        }

        /**
         * Only exact single-bit values map to a constant; a combined value such as 12, or 0, gives
         * None.
         */
        public static ProductDisabledFlags getProductDisabledFlagFromValue(int value) {
            if (value == WeekEndingInventory.rawValue()) {
                return WeekEndingInventory;
            }
            if (value == DeliveryInventory.rawValue()) {
                return DeliveryInventory;
            }
            if (value == Ordering.rawValue()) {
                return Ordering;
            }
            return None;
        }

        /**
         * Tests against this constant's own bit, so for these single-bit constants it is true only
         * when flag is the same constant, and None contains nothing.
         */
        public boolean contains(ProductDisabledFlags flag) {
            int value = this.value;
            return (flag.rawValue() & value) != 0;
        }

        public int rawValue() { return this.value;}

        /**
         * Checks week-ending, then delivery, then ordering; None matches none of them and gets the
         * unknown string.
         */
        public static String getArea(Context context, ProductDisabledFlags flag) {
            if (flag.contains(ProductDisabledFlags.WeekEndingInventory)) {
                return context.getString(R.string.w_e_inventory);
            }
            if (flag.contains(ProductDisabledFlags.DeliveryInventory)) {
                return context.getString(R.string.delivery_invoice);
            }
            if (flag.contains(ProductDisabledFlags.Ordering)) {
                return context.getString(R.string.ordering);
            }

            return context.getString(R.string.unknown);
        }

        /**
         * Yields "WE", "D" or "O" for the three areas and "" for None. These are the same tokens
         * parseDisabledFlagsFromString reads and that combineExcludeAreas and
         * reEvaluateExcludeAreas match with startsWith.
         */
        @Override
        public String toString() {
            List<String> results = new ArrayList<>();
            if (contains(WeekEndingInventory)) {
                results.add("WE");
            }
            if (contains(DeliveryInventory)) {
                results.add("D");
            }
            if (contains(Ordering)) {
                results.add("O");
            }

            return TextUtils.join(",", results);
        }
    }

    public static boolean isNewItem(Product product, int numberOfDaysInPast, Date currentDate) {
        return ((product.getDistCenterItem()) != null && (isRecentItem(product.getDistCenterItem(), "newItem", numberOfDaysInPast, currentDate)));
    }

    public static boolean isModifiedItem(Product product, int numberOfDaysInPast, Date currentDate) {
        return ((product.getDistCenterItem()) != null) && (isRecentItem(product.getDistCenterItem(), "modifiedItem", numberOfDaysInPast, currentDate));
    }

    /**
     * A window of 0 or less turns the check off, and a missing date or empty codes string gives
     * false. Otherwise the day count from DateHelper.daysFromDate is truncated to int and must not
     * exceed the window. Example: window 7, an item 5 days before currentDate with codes
     * containing "newItem" gives true; at 8 days it gives false. The code test is a substring
     * match.
     */
    private static boolean isRecentItem(DistCenterItem distCenterItem, String codeString, int numberOfDaysInPast, Date currentDate) {
        if (numberOfDaysInPast > 0) {
            Date distCenterItemDate = distCenterItem.getDate();
            String codes = distCenterItem.getCodes();

            if ((distCenterItemDate == null) || (TextUtils.isEmpty(codes))) {
                return false;
            }

            int days = (int) DateHelper.daysFromDate(distCenterItemDate, currentDate);
            if (days <= numberOfDaysInPast) {
                return codes.contains(codeString);
            }
        }

        return false;
    }

    /**
     * Realm's max returns null when the location has no items, which becomes 0 here.
     */
    public static double highestProductPosition(Location location) {
        Number maxId = RealmService.getInstance().findAll("location.id", location.getId(), LocationItem.class).max("position");

        return maxId != null ? maxId.doubleValue() : 0;
    }

    /**
     * The primary key is taken before the transaction, and the measure is created and filled
     * inside it. It starts with a NaN warning limit, entry allowed, and position set to the
     * ordinal of measureType.position(); the component is linked by id only when one is given.
     */
    public static ProductMeasure makeProductMeasureWithProduct(final Product product, ProductMeasureType measureType, final String name, final UnitOfMeasure unitOfMeasure, final ProductMeasure componentMeasure, final String exportName, final boolean useCatchWeight) {
        // Cleared so that a body that does not run yields null rather than the measure from an
        // earlier call.
        measure = null;

        final int id = RealmService.getInstance().getNextKey(ProductMeasure.class);
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                measure = RealmService.getInstance().createObject(ProductMeasure.class, id);

                measure.setProductId(product.getId());
                measure.setType(measureType.getProductMeasureTypeValue());
                measure.setName(name);
                measure.setExportName(exportName);
                measure.setUnitOfMeasure(unitOfMeasure);
                if (componentMeasure != null) {
                    measure.setComponentMeasureId(componentMeasure.getId());
                }
                measure.setWarningLimit(Double.NaN);
                measure.setPosition(measureType.position().ordinal());
                measure.setEntryAllowed(true);
                measure.setUseCatchWeight(useCatchWeight);
            }
        });
        return measure;
    }

    /**
     * Same field values as makeProductMeasureWithProduct, but the id comes from the caller and the
     * object is created with new, so nothing is written to Realm here.
     */
    public static ProductMeasure makeProductMeasureWithProductEnhanced(int id, final Product product, ProductMeasureType measureType, final String name, final UnitOfMeasure unitOfMeasure, final ProductMeasure componentMeasure, final String exportName, final boolean useCatchWeight) {
        ProductMeasure measure = new ProductMeasure();

        measure.setId(id);
        measure.setProductId(product.getId());
        measure.setType(measureType.getProductMeasureTypeValue());
        measure.setName(name);
        measure.setExportName(exportName);
        measure.setUnitOfMeasure(unitOfMeasure);
        if (componentMeasure != null) {
            measure.setComponentMeasureId(componentMeasure.getId());
        }
        measure.setWarningLimit(Double.NaN);
        measure.setPosition(measureType.position().ordinal());
        measure.setEntryAllowed(true);
        measure.setUseCatchWeight(useCatchWeight);

        return measure;
    }

    /**
     * Narrows the mask to a short; it does not open a transaction itself.
     */
    public static void setProduct(Product product, int productFlags) {
        product.setDisabled((short)productFlags);
    }

    /**
     * Only non-hidden items count. They are sorted with LocationManager.orderBySearchPosition, and
     * the first one's location is returned, or null when every item is hidden or none exist.
     */
    public static Location primaryLocationForProduct(Product product) {
        RealmResults<LocationItem> entryResults = RealmService.getInstance().findAll("productId", product.getId(), LocationItem.class);
        // RealmResults cannot be sorted in place, so the filtered results are copied into an
        // ArrayList for Collections.sort.
        List<LocationItem> locationEntries = new ArrayList<>(entryResults.where().equalTo("isHidden", false).findAll());

        if (locationEntries.size() > 0) {
            Collections.sort(locationEntries, new Comparator<LocationItem>() {
                @Override
                public int compare(LocationItem locationItem, LocationItem t1) {
                    return LocationManager.orderBySearchPosition(locationItem.getLocation(), t1.getLocation());
                }
            });
            return locationEntries.get(0).getLocation();
        }
        return null;
    }

    /**
     * visibleLocationItemsForProduct returns a fresh ArrayList, so sorting it by display position
     * leaves the product's own list untouched.
     */
    public static List<LocationItem> orderedLocationItemsByLocationDisplayPosition(Product product) {
        List<LocationItem> locationItems = visibleLocationItemsForProduct(product);

        Collections.sort(locationItems, new Comparator<LocationItem>() {
            @Override
            public int compare(LocationItem item0, LocationItem item1) {
                return LocationManager.orderByDisplayPosition(item0.getLocation(), item1.getLocation());
            }
        });

        return locationItems;
    }

    /**
     * Keeps the location items from ProductEntryInfo's lookup that allow at least one of the given
     * measure types, as decided by ProductMeasureInfoManager.allowedProductMeasures. The order is
     * whatever the lookup's keySet yields.
     */
    public static List<LocationItem> visibleLocationItems(Product product, HashSet<ProductMeasureType> productMeasureTypes) {
        ProductEntryInfo entryInfo = new ProductEntryInfo(product);
        List<LocationItem> results = new ArrayList<>();

        for (LocationItem locationItem : entryInfo.lookup.keySet()) {
            if (!ProductMeasureInfoManager.allowedProductMeasures(entryInfo.lookup.get(locationItem), productMeasureTypes).isEmpty()) {
                results.add(locationItem);
            }
        }

        return results;
    }

    /**
     * Unlike primaryLocationForProduct, this one includes hidden items and orders them by the
     * "locationPosition" field; it returns null when the product has no location items.
     */
    public static String primaryLocationNameForProductId(int productId) {
        RealmService realmService = RealmService.getInstance();
        RealmResults<LocationItem> locationEntries = realmService.findAll("productId", productId, LocationItem.class);

        if (locationEntries.size() > 0) {
            locationEntries = locationEntries.sort("locationPosition", Sort.ASCENDING);
            LocationItem entry = locationEntries.first();
            Location location = entry.getLocation();
            return location.getName();
        }
        return null;
    }

    /**
     * True only when no disabled bit is set; the inactive flag is not consulted.
     */
    public static boolean isEnabledInAllAreasForProduct(Product product) {
        return disabledFlagsForProduct(product) == ProductDisabledFlags.None.rawValue();
    }

    public static int disabledFlagsForProduct(Product product) {
        return (int)product.getDisabled();
    }

    /**
     * Filters a copy of the store's products through isEnabledProduct with the inactive check on,
     * so inactive products are dropped along with those disabled for the area.
     */
    public static ArrayList<Product> enabledProductsForStore(Store store, final ProductArea area) {
        ArrayList<Product> products = new ArrayList<Product>(store.getProducts());
        products = (ArrayList<Product>) CollectionUtils.filter(products, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object object) {
                Product product = (Product)object;
                return ProductManager.isEnabledProduct(product, area, false);
            }
        });

        return products;
    }

    /**
     * The returned list is the live RealmResults, sorted by name.
     */
    public static List<Product> getProductsByStoreId (int storeId) {
        RealmResults<Product> products = RealmService.getInstance().findAll("store.id", storeId, Product.class);
        products = products.sort("name");
        return products;
    }

    private static List<Product> getAllProductsInDB () {
        RealmResults<Product> products = RealmService.getInstance().findAll(Product.class);
        products.sort("name");
        return products;
    }

    public static Product fetchProductById (int productId) {
        return RealmService.getInstance().find("id", productId, Product.class);
    }

    /**
     * findFirst returns null when no product of that store has this exact key.
     */
    public static @Nullable Product fetchProductByStoreAndKey (Store store, String productKey) {
        return RealmService.getmRealm().where(Product.class).equalTo("store.id", store.getId()).equalTo("key", productKey).findFirst();
    }

    public static void remove(Product product) {
        RealmService.getInstance().delete(product);
    }

    public static boolean isEnabledProduct(Product product, ProductArea area) {
        return isEnabledProduct(product, area, false);
    }

    /**
     * Unless onlyCheckInactiveFlag is set, an inactive product is disabled for every area; a null
     * inactive counts as active. For anyInventory it is enough that either inventory bit is clear,
     * and for any that one of the three is clear; other areas are always enabled. Example: mask 12
     * is enabled for ordering (12 & 2 == 0) but not for anyInventory.
     */
    private static boolean isEnabledProduct(Product product, ProductArea area, boolean onlyCheckInactiveFlag) {
        if (product.getInactive() != null && product.getInactive() && !onlyCheckInactiveFlag) {
            return false;
        }

        int disabledFlags = disabledFlagsForProduct(product);
        switch (area) {
            case ordering:
                return (disabledFlags & ProductDisabledFlags.Ordering.rawValue()) == 0;

            case deliveryInventory:
                return (disabledFlags & ProductDisabledFlags.DeliveryInventory.rawValue()) == 0;

            case weekEndingInventory:
                return (disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0;

            case anyInventory:
                return (disabledFlags & ProductDisabledFlags.DeliveryInventory.rawValue()) == 0 || (disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0;

            case any:
                return (disabledFlags & ProductDisabledFlags.DeliveryInventory.rawValue()) == 0 || (disabledFlags & ProductDisabledFlags.WeekEndingInventory.rawValue()) == 0 || (disabledFlags & ProductDisabledFlags.Ordering.rawValue()) == 0;

            default:
                return true;
        }
    }

    /**
     * Sorted by reportOrder, then by key within equal reportOrder.
     */
    public static List<Product> sortedProductsSQLite(int storeId) {
        RealmResults<Product> products = RealmService.getInstance().findAll("store.id", storeId, Product.class);
        products = products.sort("reportOrder",  Sort.ASCENDING,  "key", Sort.ASCENDING);
        return products;
    }

    public static List<Product> childProductsSQLite(int parentProductId) {
        return RealmService.getInstance().findAll("parent.id", parentProductId, Product.class);
    }

    /**
     * When keys repeat, the later product in reportOrder/key order overwrites the earlier one.
     */
    public static HashMap<String, Product> productLookupByKeyWithStore(Store store) {
        HashMap<String, Product> lookup = new HashMap<>();

        List<Product> products = sortedProductsSQLite(store.getId());
        for (Product product : products) {
            lookup.put(product.getKey(), product);
        }
        return lookup;
    }

    /**
     * Later products in the list overwrite earlier ones with the same key.
     */
    public static Map<String, Product> productLookupByKeyWithProducts (List<Product> products) {
        HashMap<String, Product> lookup = new HashMap<>();

        for (Product product : products) {
            lookup.put(product.getKey(), product);
        }
        return lookup;
    }

    /**
     * Pairs a product with one of its DC items; equality compares the product ids and the DC item
     * ids.
     */
    public static final class ProductDistCenterItem {
        public Product product;
        DistCenterItem distCenterItem;

        public ProductDistCenterItem(Product product, DistCenterItem distCenterItem) {
            this.product = product;
            this.distCenterItem = distCenterItem;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProductDistCenterItem that = (ProductDistCenterItem) o;

            if (this.product.getId() != that.product.getId()) return false;
            return this.distCenterItem.getId() == that.distCenterItem.getId();
        }

        @Override
        public int hashCode() {
            int result = this.product.hashCode();
            result = 31 * result + this.distCenterItem.hashCode();
            return result;
        }
    }

    /**
     * Returns the first of the product's DC items whose dist center has the same id, or null when
     * there is none or the list is null.
     */
    public static ProductDistCenterItem productDistCenterItem(Product product, DistCenter distCenter) {
        if (product.getAllDistCenterItems() != null) {
            for (DistCenterItem distCenterItem : product.getAllDistCenterItems()) {
                if (distCenterItem.getDistCenter().getId() == distCenter.getId()) {
                    return new ProductDistCenterItem(product, distCenterItem);
                }
            }
        }
        return null;
    }

    /**
     * Keyed by product key and paired with the primary DC item, which may be null; a repeated key
     * keeps the last product.
     */
    public static HashMap<String, ProductDistCenterItem> productDistCenterItemLookupByKey(Store store) {
        RealmList<Product> products = store.getProducts();
        HashMap<String, ProductDistCenterItem> lookup = new HashMap<>();

        if (products != null) {
            for (Product product : products) {
                lookup.put(product.getKey(), new ProductDistCenterItem(product, product.getDistCenterItem()));
            }
        }
        return lookup;
    }

    /**
     * The primary item comes first only if it is also in the product's full list. The rest follow
     * sorted by dist center key, with a missing dist center sorting as "" and so ahead of any
     * keyed one.
     */
    public static ArrayList<DistCenterItem> sortedDistCenterItems(Product product) {
        ArrayList<DistCenterItem> distCenterItems = new ArrayList<>();
        List<DistCenterItem> otherItems = new ArrayList<>(product.getAllDistCenterItems());
        DistCenterItem primaryItem = product.getDistCenterItem();

        if (primaryItem != null) {
            // remove returns false when the primary item is not in the list, and then it is left
            // out entirely.
            if (otherItems.remove(primaryItem)) {
                distCenterItems.add(primaryItem);
            }
        }

        if (!otherItems.isEmpty()) {
            Collections.sort(otherItems, new Comparator<DistCenterItem>() {
                @Override
                public int compare(DistCenterItem item0, DistCenterItem item1) {
                    String key0 = item0.getDistCenter() != null ? item0.getDistCenter().getKey() : "";
                    String key1 = item1.getDistCenter() != null ? item1.getDistCenter().getKey() : "";

                    return key0.compareTo(key1);
                }
            });

            distCenterItems.addAll(otherItems);
        }

        return distCenterItems;
    }

    /**
     * Covers active products only, pairs each with its item for the given dist center, and indexes
     * the pairs by every id in the item's semicolon list.
     */
    public static HashMap<String, ProductDistCenterItem> productDistCenterItemLookupByProductId(Store store, DistCenter distCenter) {
        List<Product> products = productsWithStore(store, false);
        List<ProductDistCenterItem> productDistCenterItems = new ArrayList<>();

        for (Product product : products) {
            ProductDistCenterItem productDistCenterItem = productDistCenterItem(product, distCenter);

            if (productDistCenterItem != null) {
                productDistCenterItems.add(productDistCenterItem);
            }
        }

        return productDistCenterItemLookupByProductId(productDistCenterItems);
    }

    /**
     * The first pair to claim an id keeps it. Example: items with ids "A;B" then "B;C" map A and B
     * to the first and C to the second, and the second claim on B goes to logProductIdColission.
     */
    private static HashMap<String, ProductDistCenterItem> productDistCenterItemLookupByProductId(List<ProductDistCenterItem> productDistCenterItems) {
        HashMap<String, ProductDistCenterItem> lookup = new HashMap<>();

        for (ProductDistCenterItem productDistCenterItem : productDistCenterItems) {
            // skip entries without a dist center item
            if (productDistCenterItem.distCenterItem == null) {
                continue;
            }

            String[] productIdList = productIdListForDistCenter(productDistCenterItem.distCenterItem);
            if (productIdList != null) {
                for (String productId : productIdList) {
                    ProductDistCenterItem existingProductDistCenterItem = lookup.get(productId);
                    if (existingProductDistCenterItem != null) {
                        logProductIdColission(productId, existingProductDistCenterItem.product, productDistCenterItem.product);
                    } else {
                        lookup.put(productId, productDistCenterItem);
                    }
                }
            }
        }
        return lookup;
    }

    /**
     * Adds one pair for every matching DC item, so a product with several items for the same dist
     * center appears several times.
     */
    public static ArrayList<ProductDistCenterItem> productDistCenterItems(ArrayList<Product> products, DistCenter distCenter) {
        ArrayList<ProductDistCenterItem> productDistCenterItems = new ArrayList<>();

        for (Product product : products) {
            for (DistCenterItem distCenterItem : product.getAllDistCenterItems()) {
                if (distCenterItem.getDistCenter().getId() == distCenter.getId()) {
                    productDistCenterItems.add(new ProductDistCenterItem(product, distCenterItem));
                }
            }
        }

        return productDistCenterItems;
    }

    /**
     * Ids come from each product's primary DC item. Empty tokens are skipped, and the first
     * product to claim an id keeps it.
     */
    private static HashMap<String, Product> productLookupByProductId(List<Product> products) {
        HashMap<String, Product> lookup = new HashMap<>();

        for (Product product : products) {
            String[] productIdList = productIdListForProduct(product);

            if (productIdList != null) {
                for (String productId : productIdList) {
                    if (!productId.isEmpty()) {
                        Product existingProduct = lookup.get(productId);
                        if (existingProduct != null) {
                            logProductIdColission(productId, existingProduct, product);
                        } else {
                            lookup.put(productId, product);
                        }
                    }
                }
            }
        }

        return lookup;
    }

    /**
     * Same first-claim rule as productLookupByProductId, with ids taken from each pair's own DC
     * item.
     */
    private static HashMap<String, ProductDistCenterItem> productDistCenterLookupByProductId(List<ProductDistCenterItem> productDistCenterItems) {
        HashMap<String, ProductDistCenterItem> lookup = new HashMap<>();

        for (ProductDistCenterItem productDistCenterItem : productDistCenterItems) {
            String[] productIdList = productIdListForDistCenter(productDistCenterItem.distCenterItem);

            if (productIdList != null) {
                for (String productId : productIdList) {
                    if (!TextUtils.isEmpty(productId)) {
                        ProductDistCenterItem existingProductDistCenterItem = lookup.get(productId);
                        if (existingProductDistCenterItem != null) {
                            logProductIdColission(productId, existingProductDistCenterItem.product, productDistCenterItem.product);
                        } else {
                            lookup.put(productId, productDistCenterItem);
                        }
                    }
                }
            }
        }

        return lookup;
    }

    /**
     * A plain split keeps empty interior tokens ("A;;B" gives A, "", B) but drops trailing ones;
     * callers skip empty ids themselves.
     */
    private static String[] productIdListForProduct(Product product) {
        String productIdList = null;
        if (product.getDistCenterItem() != null) {
            productIdList = product.getDistCenterItem().getProductId();
        }

        if (!TextUtils.isEmpty(productIdList)) {
            return productIdList.split(";");
        }

        return null;
    }

    /**
     * Returns null for a null item or empty id string, otherwise the non-empty tokens. Example:
     * ";A;;B" gives [A, B], while ";;" gives a zero-length array rather than null.
     */
    @Nullable
    public static String[] productIdListForDistCenter(DistCenterItem distCenterItem) {
        String productIdList;
        if (distCenterItem != null && !TextUtils.isEmpty(distCenterItem.getProductId())) {
            productIdList = distCenterItem.getProductId();
        } else {
            return null;
        }

        if (!TextUtils.isEmpty(productIdList)) {
            List<String> productIdListWithoutEmpties = Arrays.asList(productIdList.split(";"));
            List<String> newList= new ArrayList<>();

            for (String item : productIdListWithoutEmpties) {
                if (!TextUtils.isEmpty(item)) {
                    newList.add(item);
                }
            }

            // Arrays.copyOf with String[].class turns the Object[] from toArray into a String[].
            Object[] objects = newList.toArray();

            return Arrays.copyOf(objects, objects.length, String[].class);
        }

        return null;
    }

    /**
     * Because split drops trailing empties, the last id is never empty; a string of only
     * separators yields no ids and so null.
     */
    static String lastProductIdForProduct(Product product) {
        String[] productIds = productIdListForProduct(product);
        if (productIds != null && productIds.length > 0) {
            return productIds[productIds.length - 1];
        }

        return null;
    }

    /**
     * A null item falls back to the product's primary DC item.
     */
    static String lastProductIdForProduct(Product product, DistCenterItem distCenterItem) {
        DistCenterItem nonNullDistCenterItem = (distCenterItem == null)
            ? product.getDistCenterItem()
            : distCenterItem;

        String[] productIds = productIdListForDistCenter(nonNullDistCenterItem);
        if (productIds != null && productIds.length > 0) {
            return productIds[productIds.length - 1];
        }

        return null;
    }

    public static Product findFirstByKey(Collection<Product> products, String key) {
        for (Product product : products) {
            if (product.getKey().equalsIgnoreCase(key)) {
                return product;
            }
        }

        return null;
    }

    /**
     * Returns false when the store has no location with this key. A custom location with a parent
     * is judged by its parent, and a store without POS configuration counts every found location
     * as configured. For POS stores, the location's export POS key (or POS key) must appear in the
     * product's JSON list of stock location ids, and the inventory item id must be non-zero.
     * Example: ids "[3,7]", export key null, POS key 7, item id 120 gives true.
     */
    public static boolean isStoreConfigured(Product product, String locationKey) {
        Location location = LocationManager.findLocation(product.getStore(), locationKey);

        if (location != null) {
            Location parentLocation = location.getParentLocation();
            if (location.isCustom() && parentLocation != null) {
                location = parentLocation;
            }

            if (product.getStore().isPOSConfigured()) {
                ArrayList<Integer> posKeys = new ArrayList<>();
                String ids = product.getSubExStockLocationIds();
                if (!TextUtils.isEmpty(ids)) {
                    try {
                        JSONArray jsonArray = new JSONArray(ids);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            posKeys.add(jsonArray.getInt(i));
                        }
                    } catch (JSONException e) {}
                }

                // prefer the export POS key, fall back to the POS key
                Integer locationExportKey = location.getExportPOSKey() != null
                    ? location.getExportPOSKey()
                    : location.getPosKey();

                return (
                    locationExportKey != null
                    && product.getSubExInventoryItemId() != 0
                    && posKeys.contains(locationExportKey)
                );
            } else {
                return true;
            }
        }
        return false;
    }

    public static List<LocationItem> visibleLocationItemsForProduct(Product product) {
        List<LocationItem> visibleLocationItems = new ArrayList<>();
        for (LocationItem item : allLocationItemsForProduct(product)) {
            if (!item.isHidden()) {
                visibleLocationItems.add(item);
            }
        }

        return visibleLocationItems;
    }

    /**
     * Compares measures by id among the location item's measure infos that allow entry.
     */
    public static boolean isAllowedEntryForLocationItem(LocationItem locationItem, ProductMeasure productMeasure) {
        for (ProductMeasureInfo productMeasureInfo : ProductMeasureInfoManager.productMeasureInfoArray(locationItem)) {
            if (productMeasureInfo.measureAllowed && productMeasureInfo.productMeasure.getId() == productMeasure.getId()) {
                return true;
            }
        }

        return false;
    }

    public static List<LocationItem> allLocationItemsForProduct(Product product) {
        return product.getLocationItems();
    }

    public static LocationItem locationItemForProduct(Product product, Location location) {
        return locationItemForProduct(product, location.getKey());
    }

    /**
     * Location keys match case-insensitively; returns null when the product has no item at that
     * location.
     */
    public static LocationItem locationItemForProduct(Product product, String locationKey) {
        for (LocationItem locationItem: allLocationItemsForProduct(product)) {
            if (locationItem.getLocation().getKey().equalsIgnoreCase(locationKey)) {
                return locationItem;
            }
        }

        return null;
    }

    private static LocationItem findOrCreateLocationItemForProduct(Product product, String locationKey) {
        LocationItem locationItem = locationItemForProduct(product, locationKey);
        if (locationItem != null) {
            return locationItem;
        }

        // caller wants to make sure we create a location item if one does not yet exist
        return createMissingLocationItem(product, locationKey);
    }

    /**
     * Returns null when the product's store has no location with that key, so nothing is created.
     */
    private static LocationItem createMissingLocationItem(Product product, String locationKey) {
        Location location = LocationManager.findLocation(product.getStore(), locationKey);
        if (location != null) {
            return createMissingLocationItem(product, location);
        }

        return null;
    }

    /**
     * Child products take their position from LocationManager.getChildProposedPosition, other
     * products from getParentProposedPosition. The new item is visible, with offset 0 and its
     * store-configured flag computed now.
     */
    private static LocationItem createMissingLocationItem(Product product, Location location) {
        boolean storeConfigured = isStoreConfigured(product, location.getKey());

        double lastPosition = product.getParent() != null
            ? LocationManager.getChildProposedPosition(product, location).doubleValue()
            : LocationManager.getParentProposedPosition(product, location);

        return addLocationItemWithProduct(product, location, lastPosition, 0.0, storeConfigured, false);
    }

    /**
     * Callers must check for null flags first, as product(Product, String) does.
     */
    private static String[] flagSetForProduct(Product product) {
        String flags = product.getFlags();
        return flags.split(",");
    }

    /**
     * Same query as fetchProductByStoreAndKey.
     */
    @Nullable
    static Product productForStore(Store store, String productKey) {
        return RealmService.getmRealm().where(Product.class).equalTo("store.id", store.getId()).equalTo("key", productKey).findFirst();
    }

    /**
     * Tokens are compared whole and case-insensitively but not trimmed. Example: flags "tax,
     * autoInventory" contains "tax" but not "autoInventory", because the second token is "
     * autoInventory".
     */
    public static boolean product(Product product, String flag) {
        if (product.getFlags() == null) {
            return false;
        }

        String[] products = flagSetForProduct(product);
        for (String inventoryFlag : products) {
            if (inventoryFlag.equalsIgnoreCase(flag)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns [disabled mask, forced mask]. Tokens containing "+" are skipped. The rest map by
     * prefix: WE 8, D 4, O 2, ALL 14, and NONE or anything else 0. A trailing "*" also adds the
     * value to the forced mask. Example: "WE*,O,D+" gives disabled 10 and forced 8.
     */
    public static ArrayList<Integer> parseDisabledFlagsFromString(Context context, String inputString) {
        int disabledFlags = ProductDisabledFlags.None.rawValue();
        int forcedDisabledFlags = ProductDisabledFlags.None.rawValue();
        ArrayList<Integer> results = new ArrayList<>();

        if (!TextUtils.isEmpty(inputString)) {
            for (String flagDescription : inputString.split(",")) {
                if (flagDescription.contains("+")) {
                    continue;
                }
                int value = ProductDisabledFlags.None.rawValue();
                if (flagDescription.startsWith("WE")) {
                    value = ProductDisabledFlags.WeekEndingInventory.rawValue();
                } else if (flagDescription.startsWith("D")) {
                    value = ProductDisabledFlags.DeliveryInventory.rawValue();
                } else if (flagDescription.startsWith("O")) {
                    value = ProductDisabledFlags.Ordering.rawValue();
                } else if (flagDescription.startsWith("ALL")) {
                    value = ProductDisabledFlags.WeekEndingInventory.rawValue() | ProductDisabledFlags.DeliveryInventory.rawValue() | ProductDisabledFlags.Ordering.rawValue();
                } else if (flagDescription.startsWith("NONE")) {
                    value = ProductDisabledFlags.None.rawValue();
                }
                disabledFlags |= value;

                if (flagDescription.endsWith("*")) {
                    forcedDisabledFlags |= value;
                }
            }
        }
        results.add(disabledFlags);
        results.add(forcedDisabledFlags);
        return results;
    }

    /**
     * Both masks come back in the [disabled, forced] list from parseDisabledFlagsFromString, read
     * from the server excludeAreas only.
     */
    public static ArrayList<Integer> disabledFlagsUsingExcludeAreasForProduct(Context context, Product product) {
        return parseDisabledFlagsFromString(context,  product.getExcludeAreas());
    }

    public static int forcedDisabledFlagsUsingExcludeAreasForProduct(Context context, Product product) {
        return parseDisabledFlagsFromString(context,  product.getExcludeAreas()).get(1);
    }

    private static List<Product> productSetWithStore(Store store) {
        return getProductsByStoreId(store.getId());
    }

    public static List<Product> productsWithStore(Store store) {
        return productsWithStore(store, false);
    }

    /**
     * A null inactive flag counts as active.
     */
    public static List<Product> productsWithStore(Store store, boolean includeInactive) {
        if (includeInactive) {
            return productSetWithStore(store);
        }

        List<Product> products = productSetWithStore(store);
        List<Product> activeProducts = new ArrayList<>(products.size());
        for (Product product : products) {
            if (product.getInactive() == null || !product.getInactive()) {
                activeProducts.add(product);
            }
        }
        return activeProducts;
    }

    /**
     * Matches the product id plus any one of name, unit key or type equal to the given text;
     * findFirst returns one of possibly several matches.
     */
    public static ProductMeasure productMeasureForProduct(Product product, String name) {
        return RealmService.getmRealm().where(ProductMeasure.class).equalTo("productId", product.getId()).beginGroup().equalTo("name", name).or().equalTo("unitOfMeasure.key", name).or().equalTo("type", name).endGroup().findFirst();
    }

    public static ProductMeasure productMeasureForProduct(Product product, RealmResults<ProductMeasure> measures) {
        return measures.where().equalTo("productId", product.getId()).findFirst();
    }

    /**
     * A missing type is passed on as "".
     */
    public static ProductMeasureType measureTypeWithProductMeasure(ProductMeasure productMeasure) {
        String type = productMeasure.getType() != null ? productMeasure.getType() : "";
        return ProductMeasureType.getEnumFromValue(type);
    }

    public static void addLocationItemWithProduct(Product product, Location location, double positionValue, double offset, boolean isStoreConfigured) {
        addLocationItemWithProduct(product, location, positionValue, offset, isStoreConfigured, false);
    }

    /**
     * Copies the product's lowercase name, category id, disabled mask and inactive flag onto the
     * item when it is created. The stored position is positionValue + offset. The product must
     * have a category. After the transaction the item is fetched again by id rather than taken
     * from the body.
     */
    public static LocationItem addLocationItemWithProduct(final Product product, final Location location, final double positionValue, final double offset, final boolean isStoreConfigured, final boolean isLocationHidden) {
        final int locationItemID = RealmService.getInstance().getNextKey(LocationItem.class);
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                LocationItem locationItem = RealmService.getInstance().createObject(LocationItem.class, locationItemID);

                locationItem.setLocation(location);
                locationItem.setPosition(positionValue + offset);
                locationItem.setProductId(product.getId());
                locationItem.setProductLowerCaseName(product.getLowercaseName());
                locationItem.setCategoryId(product.getCategory().getId());
                locationItem.setProductDisabled(product.getDisabled());
                locationItem.setProductInactive(product.getInactive());
                locationItem.setIsStoreConfigured(isStoreConfigured);
                locationItem.setHidden(isLocationHidden);
            }
        });

        return RealmService.getInstance().find("id", locationItemID, LocationItem.class);
    }

    /**
     * Builds the same item in memory with the caller's id; the item is visible and nothing is
     * written to Realm.
     */
    public static LocationItem addLocationItemWithProductEnhanced(int locationItemId, Product product, Location location, double positionValue, double offset, boolean isStoreConfigured) {
        return addLocationItemWithProductEnhanced(locationItemId, product, location, positionValue, offset, isStoreConfigured, false);
    }

    private static LocationItem addLocationItemWithProductEnhanced(int locationItemId, Product product, Location location, double positionValue, double offset, boolean isStoreConfigured, boolean isLocationHidden) {
        LocationItem locationItem = new LocationItem();

        locationItem.setId(locationItemId);
        locationItem.setLocation(location);
        locationItem.setProductId(product.getId());
        locationItem.setProductLowerCaseName(product.getLowercaseName());
        locationItem.setCategoryId(product.getCategory().getId());
        locationItem.setProductDisabled(product.getDisabled());
        locationItem.setProductInactive(product.getInactive());
        locationItem.setPosition(positionValue + offset);
        locationItem.setIsStoreConfigured(isStoreConfigured);
        locationItem.setHidden(isLocationHidden);

        return locationItem;
    }

    public static boolean isCatchWeightProduct(Product product) {
        if (product.getUseCatchWeight() != null) {
            return product.getUseCatchWeight();
        }

        return false;
    }

    /**
     * Case weight is pack size times packs per case, preferring the dynamic pack size. Example: no
     * dynamic size, pack size 2.5 and 4 packs per case gives 10.0. It is null with no DC item or
     * when either value is NaN.
     */
    public static Double caseWeightWithProduct(Product product) {
        DistCenterItem distCenterItem = product.getDistCenterItem();

        if (distCenterItem != null) {
            Double packSize = distCenterItem.getDynamicPackSize() != null
                ? distCenterItem.getDynamicPackSize()
                : distCenterItem.getPackSize();
            double packPerCase = distCenterItem.getPackPerCase();

            if (!Double.isNaN(packSize) && !Double.isNaN(packPerCase)) {
                return packSize * packPerCase;
            }
        }

        return null;
    }

    /**
     * Null when the product has no measure matching the name, unit key or type given.
     */
    public static LocationItem bestLocationItemForProduct(Product product, String productMeasureName) {
        ProductMeasure productMeasure = ProductManager.productMeasureForProduct(product, productMeasureName);
        return productMeasure != null ? bestLocationItemForProductMeasure(productMeasure) : null;
    }

    public static LocationItem bestLocationItemForProductMeasure(ProductMeasure productMeasure) {
        ProductEntryInfo entryInfo = new ProductEntryInfo(productMeasure.getProduct());
        return entryInfo.bestLocationItemForProductMeasure(productMeasure);
    }

    /**
     * For each measure in turn it checks type, then name, then unit key, all ignoring case, so the
     * first measure matching any of them wins; every measure must have a unit.
     */
    private static ProductMeasure findProductMeasureForProduct(Product product, String name) {
        if (name.equalsIgnoreCase(ProductMeasureTypeAltPack)) {
            name = ProductMeasureType.Inner.value;
        }
        for (ProductMeasure productMeasure : product.getMeasures()) {
            if (name.equalsIgnoreCase(productMeasure.getType())) {
                return productMeasure;
            }

            if (name.equalsIgnoreCase(productMeasure.getName())) {
                return productMeasure;
            }

            if (name.equalsIgnoreCase(productMeasure.getUnitOfMeasure().getKey())) {
                return productMeasure;
            }
        }

        return null;
    }

    /**
     * Searches the product's list in the supplied map instead of Realm; a product missing from the
     * map gives null.
     */
    public static ProductMeasure findProductMeasureForProductEnhanced(Map<Product, List<ProductMeasure>> allProductsLookup, Product product, String name) {
        if (name.equalsIgnoreCase(ProductMeasureTypeAltPack)) {
            name = ProductMeasureType.Inner.value;
        }
        List<ProductMeasure> productMeasures = allProductsLookup.get(product);
        if (productMeasures != null) {
            for (ProductMeasure productMeasure : productMeasures) {
                if (name.equalsIgnoreCase(productMeasure.getType())) {
                    return productMeasure;
                }

                if (name.equalsIgnoreCase(productMeasure.getName())) {
                    return productMeasure;
                }

                if (name.equalsIgnoreCase(productMeasure.getUnitOfMeasure().getKey())) {
                    return productMeasure;
                }
            }
        }

        return null;
    }

    /**
     * The key is the description lowercased in the default locale, an underscore, and
     * formatDecimal's text for the factor, so "Ounce" with 16 gives "ounce_" followed by
     * formatDecimal(16).
     */
    public static String uomKeyFromConvFactor(double convFactor, String description) {
        return String.format("%s_%s", description.toLowerCase(Locale.getDefault()), Utilities.getInstance().formatDecimal(convFactor));
    }

    /**
     * Reuses any stored unit whose key matches exactly, so equal description and factor share one
     * unit. Otherwise it creates one whose key and short description are both that key, inheriting
     * the original's conversion.
     */
    private static UnitOfMeasure unitOfMeasureForStore(Store store, UnitOfMeasure originalUOM, double convFactor) {
        // key is the lowercased description followed by the formatted conversion factor
        String uomKey = uomKeyFromConvFactor(convFactor, originalUOM.getDesc());
        UnitOfMeasure uom = RealmService.getmRealm().where(UnitOfMeasure.class).equalTo("key", uomKey).findFirst();

        if (uom == null) {
            uom = ProductManager.addUnitOfMeasureForStore(uomKey, originalUOM.getDesc(), uomKey, convFactor, originalUOM.getUomConversion());
        }
        return uom;
    }

    /**
     * Looks the key up case-insensitively in the supplied list, falling back to an in-memory unit
     * with the caller's id; nothing is written to Realm.
     */
    private static UnitOfMeasure unitOfMeasureForStoreEnhanced(int uomId, UnitOfMeasure originalUOM, double convFactor, List<UnitOfMeasure> allUOMs) {
        // key is the lowercased description followed by the formatted conversion factor
        String uomKey = uomKeyFromConvFactor(convFactor, originalUOM.getDesc());
        UnitOfMeasure uom = null;
        for (UnitOfMeasure measure : allUOMs) {
            if (measure.getKey().equalsIgnoreCase(uomKey)) {
                uom = measure;
                break;
            }
        }

        if (uom == null) {
            uom = ProductManager.addUnitOfMeasureForStoreEnhanced(uomId, uomKey, originalUOM.getDesc(), uomKey, convFactor, originalUOM.getUomConversion());
        }
        return uom;
    }

    /**
     * Shared by addUnitOfMeasureForStore and makeDynamicUnitOfMeasureWithStore to return the unit
     * created inside their transactions.
     */
    private static UnitOfMeasure unitOfMeasure;
    /**
     * The base factor is the unit's factor times the conversion's factor. Example: factor 12 with
     * a conversion factor of 2 stores base 24, and the type is copied from the conversion.
     */
    private static UnitOfMeasure addUnitOfMeasureForStore(final String key, final String desc, final String shortDesc, final double convFactor, final UOMConversion uomConversion) {
        unitOfMeasure = null;

        final int id = RealmService.getInstance().getNextKey(UnitOfMeasure.class);
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                unitOfMeasure = RealmService.getInstance().createObject(UnitOfMeasure.class, id);

                unitOfMeasure.setKey(key);
                unitOfMeasure.setDesc(desc);
                unitOfMeasure.setShortDesc(shortDesc);
                unitOfMeasure.setConvFactor(convFactor);
                unitOfMeasure.setType(uomConversion.getType());
                unitOfMeasure.setBaseConvFactor(convFactor * uomConversion.getFactor());
                unitOfMeasure.setUomConversion(uomConversion);
            };
        });

        return unitOfMeasure;
    }

    public static UnitOfMeasure addUnitOfMeasureForStoreEnhanced(final int id, final String key, final String desc, final String shortDesc, final double convFactor, final UOMConversion uomConversion) {
        UnitOfMeasure unitOfMeasure = new UnitOfMeasure();

        unitOfMeasure.setId(id);
        unitOfMeasure.setKey(key);
        unitOfMeasure.setDesc(desc);
        unitOfMeasure.setShortDesc(shortDesc);
        unitOfMeasure.setConvFactor(convFactor);
        unitOfMeasure.setType(uomConversion.getType());
        unitOfMeasure.setBaseConvFactor(convFactor * uomConversion.getFactor());
        unitOfMeasure.setUomConversion(uomConversion);

        return unitOfMeasure;
    }

    /**
     * The id is the hash of a random UUID string rather than a getNextKey value, so it can be
     * negative. Only key, description, type and factor are set, and the unit is marked dynamic.
     */
    public static UnitOfMeasure makeDynamicUnitOfMeasureWithStore(Store store, String key, String desc, String shortDesc, final String type, double conversionFactor) {
        final String uomKey = key;
        final String uomDesc = desc;
        final int id = UUID.randomUUID().toString().hashCode();

        unitOfMeasure = null;

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                unitOfMeasure = RealmService.getInstance().createObject(UnitOfMeasure.class, id);

                unitOfMeasure.setKey(uomKey);
                unitOfMeasure.setDesc(uomDesc);
                unitOfMeasure.setType(type);
                unitOfMeasure.setConvFactor(conversionFactor);
                unitOfMeasure.setIsDynamic(true);
            };
        });

        return unitOfMeasure;
    }

    /**
     * The new factor is the source unit's factor times sourceCount divided by targetCount.
     * Example: source unit factor 24, source count 1 and target count 2 give 12. That unit is
     * reused or created, and an Other measure named after the target is made with the source's
     * export name and no catch weight. Returns null when the source measure is not found.
     */
    public static ProductMeasure makeOtherProductMeasureWithProduct(Product product, DynamicMeasureInfo dynamicMeasureInfo, ProductMeasure componentMeasure) {
        ProductMeasure originalProductMeasure = findProductMeasureForProduct(product, dynamicMeasureInfo.getSourceMeasureName());
        ProductMeasure otherProductMeasure = null;
        if (originalProductMeasure != null) {
            double convFactor = (originalProductMeasure.getUnitOfMeasure().getConvFactor() * dynamicMeasureInfo.getSourceMeasureCount()) / dynamicMeasureInfo.getTargetMeasureCount();
            UnitOfMeasure otherUOM = unitOfMeasureForStore(product.getStore(), originalProductMeasure.getUnitOfMeasure(), convFactor);
            otherProductMeasure = ProductManager.makeProductMeasureWithProduct(product, ProductMeasureType.Other, dynamicMeasureInfo.getTargetMeasureName(), otherUOM, componentMeasure, originalProductMeasure.getExportName(), false);
        }

        return otherProductMeasure;
    }

    /**
     * Same arithmetic as makeOtherProductMeasureWithProduct, taking the measure and units from the
     * supplied lookups and ids, so no Realm query or write happens.
     */
    public static ProductMeasure makeOtherProductMeasureWithProductEnhanced(int productMeasureId, int uomId, Product product, DynamicMeasureInfo dynamicMeasureInfo, ProductMeasure componentMeasure, Map<Product, List<ProductMeasure>> allProductsLookup, List<UnitOfMeasure> allUOMs) {
        ProductMeasure originalProductMeasure = findProductMeasureForProductEnhanced(allProductsLookup, product, dynamicMeasureInfo.getSourceMeasureName());
        ProductMeasure otherProductMeasure = null;
        if (originalProductMeasure != null) {
            double convFactor = (originalProductMeasure.getUnitOfMeasure().getConvFactor() * dynamicMeasureInfo.getSourceMeasureCount()) / dynamicMeasureInfo.getTargetMeasureCount();
            UnitOfMeasure otherUOM = unitOfMeasureForStoreEnhanced(uomId,originalProductMeasure.getUnitOfMeasure(), convFactor, allUOMs);
            otherProductMeasure = ProductManager.makeProductMeasureWithProductEnhanced(productMeasureId, product, ProductMeasureType.Other, dynamicMeasureInfo.getTargetMeasureName(), otherUOM, componentMeasure, originalProductMeasure.getExportName(), false);
        }

        return otherProductMeasure;
    }

    /**
     * A found measure replaces the name with its own. Any count other than 1 pluralises it, the
     * count is prefixed when includeCount is set, and the unit description is appended in
     * parentheses when asked for and non-empty. Example: count 2 with a measure named "Case" gives
     * formatDecimal(2) + " " + the plural of "Case".
     */
    public static String measureDescriptionForProduct(Context context, Product product, String name, Double count, boolean includeTypeDescription, boolean includeCount) {
        ProductMeasure productMeasure = ProductManager.findProductMeasureForProduct(product, name);

        if (productMeasure != null) {
            name = productMeasure.getName();
        }

        com.bridabex.checklist.utilities.StringBuilder builder = new com.bridabex.checklist.utilities.StringBuilder();
        if (count != null) {
            if (count != 1) {
                name = PluralManager.pluralForMeasureName(context, name);
            }

            if (includeCount) {
                builder.appendFormat("%s %s", Utilities.getInstance().formatDecimal(count.doubleValue()), name);
            } else {
                builder.appendString(name);
            }
        } else {
            builder.appendString(name);
        }

        if (includeTypeDescription) {
            if (productMeasure != null) {
                String measureString = ProductManager.uomMeasureDescriptionForProductMeasure(context, productMeasure);
                if (measureString != null && !measureString.isEmpty()) {
                    builder.appendFormat(" (%s)", measureString);
                }
            }
        }

        return builder.toString();
    }

    /**
     * POS stores show the adjusted factor with its unit, pluralised unless it is exactly 1. Other
     * stores show the export name. Returns null when neither applies or the POS factor is unknown.
     */
    public static String uomMeasureDescriptionForProductMeasure(Context context, ProductMeasure productMeasure) {

        if (productMeasure.getProduct().getStore().isPOSConfigured()) {
            // For catch-weight products the factor comes from the DC pack size (see
            // adjustedConvFactorWithProductMeasure); a factor of exactly 1 keeps the unit
            // description singular.
            Double adjustedConvFactor = adjustedConvFactorWithProductMeasure(productMeasure);
            if (adjustedConvFactor == null) {
                return null;
            }
            double convFactor = adjustedConvFactor;
            String baseDescription = productMeasure.getUnitOfMeasure().getDesc();
            String pluralDescription = (convFactor == 1) ? baseDescription : PluralManager.pluralForMeasureName(context, baseDescription);
            return String.format("%s %s", Utilities.getInstance().formatDecimal(convFactor), pluralDescription);
        } else if (productMeasure.getExportName() != null) {
            return productMeasure.getExportName();
        }
        return null;
    }

    /**
     * Recomputes the factor as in makeOtherProductMeasureWithProduct, finds or creates the unit,
     * and renames and relinks the measure in one transaction. Returns false and changes nothing
     * when the source measure is missing.
     */
    public static boolean updateOtherProductMeasureUsingDynamicMeasureInfo(final ProductMeasure otherProductMeasure, final DynamicMeasureInfo dynamicMeasureInfo) {
        Product product = otherProductMeasure.getProduct();
        ProductMeasure originalProductMeasure = findProductMeasureForProduct(product, dynamicMeasureInfo.getSourceMeasureName());
        boolean success = false;

        if (originalProductMeasure != null) {
            UnitOfMeasure currentUOM = otherProductMeasure.getUnitOfMeasure();
            double convFactor = (originalProductMeasure.getUnitOfMeasure().getConvFactor() * dynamicMeasureInfo.getSourceMeasureCount()) / dynamicMeasureInfo.getTargetMeasureCount();
            final UnitOfMeasure otherUOM = unitOfMeasureForStore(product.getStore(), originalProductMeasure.getUnitOfMeasure(), convFactor);

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    otherProductMeasure.setName(dynamicMeasureInfo.getTargetMeasureName());
                    otherProductMeasure.setUnitOfMeasure(otherUOM);
                }
            });

            // The old unit is checked only after the measure has moved off it, and is deleted only
            // when it differs from the new one and lists no product measures.
            if (currentUOM != null && currentUOM.getId() != otherUOM.getId()) {
                if (currentUOM.getProductMeasures().size() == 0) {
                    RealmService.getInstance().delete(currentUOM);
                }
            }
            success = true;
        }

        return success;
    }

    /**
     * Every count except exactly 1 pluralises, including 0.
     */
    public static String name(Context context, ProductMeasureType type, double count) {
        String name = type.defaultName();
        if (count != 1) {
            name = PluralManager.pluralForMeasureName(context, name);
        }

        return name;
    }

    public static String measureDescriptionForMeasureName(Context context, String name, Double count) {
        return measureDescriptionForMeasureName(context,  name, count, true);
    }

    /**
     * A null count gives the question-mark string before the name; otherwise the count is
     * formatted with formatNumber in the default locale.
     */
    public static String measureDescriptionForMeasureName(Context context, String name, Double count, boolean includeCount) {
        if (count != null) {
            if (count != 1) {
                name = PluralManager.pluralForMeasureName(context, name);
            }

            return includeCount ? Utilities.getInstance().formatNumber(count.doubleValue(), Locale.getDefault(), true) + " " + name : name;
        } else {
            return context.getString(R.string.question_mark) + " " + name;
        }
    }

    /**
     * The key is taken before the transaction and the object is returned through the shared
     * dynamicMeasureInfo field, cleared first.
     */
    public static DynamicMeasureInfo makeDynamicMeasureInfoWithSourceMeasureCount(final double sourceMeasureCount, final String sourceMeasureName, final double targetMeasureCount, final String targetMeasureName) {
        final int id = RealmService.getInstance().getNextKey(DynamicMeasureInfo.class);
        dynamicMeasureInfo = null;

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                dynamicMeasureInfo = RealmService.getInstance().createObject(DynamicMeasureInfo.class, id);

                dynamicMeasureInfo.setSourceMeasureCount(sourceMeasureCount);
                dynamicMeasureInfo.setSourceMeasureName(sourceMeasureName);
                dynamicMeasureInfo.setTargetMeasureCount(targetMeasureCount);
                dynamicMeasureInfo.setTargetMeasureName(targetMeasureName);
            }
        });

        return dynamicMeasureInfo;
    }

    /**
     * Builds the object in memory with the caller's id; nothing is written to Realm.
     */
    public static DynamicMeasureInfo makeDynamicMeasureInfoWithSourceMeasureCountEnhanced(int infoId, final double sourceMeasureCount, final String sourceMeasureName, final double targetMeasureCount, final String targetMeasureName) {
        DynamicMeasureInfo dynamicMeasureInfo = new DynamicMeasureInfo();

        dynamicMeasureInfo.setId(infoId);
        dynamicMeasureInfo.setSourceMeasureCount(sourceMeasureCount);
        dynamicMeasureInfo.setSourceMeasureName(sourceMeasureName);
        dynamicMeasureInfo.setTargetMeasureCount(targetMeasureCount);
        dynamicMeasureInfo.setTargetMeasureName(targetMeasureName);

        return dynamicMeasureInfo;
    }

    /**
     * Checks name, then unit key, then type, ignoring case; each measure checked must have all
     * three, since each is dereferenced.
     */
    public static ProductMeasure productMeasureForProductSQLite(List<ProductMeasure> productMeasures, String name) {
        for (ProductMeasure productMeasure : productMeasures) {
            if (productMeasure.getName().equalsIgnoreCase(name)) {
                return productMeasure;
            }

            if (productMeasure.getUnitOfMeasure().getKey().equalsIgnoreCase(name)) {
                return productMeasure;
            }

            if (productMeasure.getType().equalsIgnoreCase(name)) {
                return productMeasure;
            }
        }

        return null;
    }

    public static void logBreadcrumbWithProductMeasure(ProductMeasure productMeasure, String breadcrumb) {
    }

    private static void logBreadcrumbWithUnitOfMeasureMeasure(UnitOfMeasure unitOfMeasure, String breadcrumb) {
    }


    /**
     * Null or empty falls back to "US".
     */
    public static String uomSystemForStore(Store store) {
        if (store.getUomSystem() != null && store.getUomSystem().length() != 0) {
            return store.getUomSystem();
        } else {
            return "US";
        }
    }

    /**
     * Ratio of this unit's factor to its component's. Example: case factor 24 over inner factor 6
     * gives 4; with no component it is NaN.
     */
    public static double conversionFactorForComponentOfProductMeasure(ProductMeasure productMeasure) {
        double result = Double.NaN;
        if (productMeasure.getComponentMeasure()!= null) {
            result = productMeasure.getUnitOfMeasure().getConvFactor() / productMeasure.getComponentMeasure().getUnitOfMeasure().getConvFactor();
        }
        return result;
    }

    /**
     * Keeps measures that allow entry, ordered by position ascending; Collections.sort is stable,
     * so equal positions keep the filtered order.
     */
    public static List<ProductMeasure> sortedEntryAllowedProductMeasures(Collection<ProductMeasure> measures) {
        Collection<ProductMeasure> allowedProductMeasures = CollectionUtils.filter(measures, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object measure) {
                return ((ProductMeasure)measure).isEntryAllowed();
            }
        });

        List<ProductMeasure> results = new ArrayList<>(allowedProductMeasures);
        Collections.sort(results, new Comparator<ProductMeasure>() {
            @Override
            public int compare(ProductMeasure m0, ProductMeasure m1) {
                return Long.valueOf(m0.getPosition())
                        .compareTo(Long.valueOf(m1.getPosition()));
            }
        });
        return results;

    }

    public static List<ProductMeasure> sortedEntryAllowedProductMeasuresForLocationItem(LocationItem locationItem) {
        return sortedEntryAllowedProductMeasures(locationItem.getProduct().getMeasures());
    }

    /**
     * A missing name becomes "???" and is still pluralised for counts other than 1.
     */
    public static String nameForProductMeasure(Context context, ProductMeasure productMeasure, double count) {
        String productMeasureName = productMeasureName(productMeasure);
        if (count != 1) {
            productMeasureName = PluralManager.pluralForMeasureName(context, productMeasureName);
        }

        return productMeasureName;
    }

    public static String productMeasureName(ProductMeasure productMeasure) {
        return productMeasure.getName() != null ? productMeasure.getName() : "???";
    }

    /**
     * Walks the component chain to the first measure that allows entry. Example: case → inner
     * (entry off) → loose (entry on) returns loose; if none allows entry the walk ends at null.
     */
    private static ProductMeasure entryAllowedComponentMeasureOfProductMeasure(ProductMeasure productMeasure) {
        ProductMeasure componentMeasure = productMeasure.getComponentMeasure();
        while(componentMeasure != null) {
            if (componentMeasure.isEntryAllowed()) {
                return componentMeasure;
            } else {
                componentMeasure = componentMeasure.getComponentMeasure();
            }
        }
        return componentMeasure;
    }

    /**
     * Non-catch-weight products use the unit's own factor. Catch-weight products use the DC pack
     * size: inner returns it directly, and case returns (case factor / inner factor) × pack size.
     * Example: 24 / 4 × 2.5 = 15.0. Other types return their own factor. It is null when the pack
     * size or type is missing, or, for a case, when the inner measure is missing or its factor is
     * null or 0.
     */
    private static Double adjustedConvFactorWithProductMeasure(ProductMeasure productMeasure) {
        Product product = productMeasure.getProduct();
        boolean usePackSize = product.getUseCatchWeight() != null ? product.getUseCatchWeight() : false;

        if (usePackSize) {
            Double packSize = distCenterPackSizeForProduct(product);
            ProductMeasureType measureType = measureTypeWithProductMeasure(productMeasure);

            if (packSize != null && measureType != null) {
                switch (measureType) {
                    case Inner:
                        return packSize;

                    case Case:
                        Double caseConvFactor = convFactorFromProductMeasure(productMeasure);
                        if (caseConvFactor != null) {
                            ProductMeasure innerProductMeasure = productMeasureForProduct(product, ProductMeasureTypeInner);
                            if (innerProductMeasure != null) {
                                Double innerConvFactor = convFactorFromProductMeasure(innerProductMeasure);
                                if (innerConvFactor != null && innerConvFactor != 0) {
                                    return (caseConvFactor / innerConvFactor) * packSize;
                                }
                            }
                        }
                        // Falling out of the switch ends at the null return below.
                        break;

                    default:
                        return convFactorFromProductMeasure(productMeasure);
                }
            }

            return null;
        } else {
            return convFactorFromProductMeasure(productMeasure);
        }
    }

    /**
     * The dynamic pack size wins over the plain one; no DC item gives null.
     */
    private static Double distCenterPackSizeForProduct(Product product) {
        DistCenterItem distCenterItem = product.getDistCenterItem();

        if (distCenterItem != null) {
            if (distCenterItem.getDynamicPackSize() != null) {
                return distCenterItem.getDynamicPackSize();
            } else {
                return distCenterItem.getPackSize();
            }
        }

        return null;
    }

    /**
     * Null when the measure has no unit or the unit's factor is NaN.
     */
    public static Double convFactorFromProductMeasure(ProductMeasure productMeasure) {
        UnitOfMeasure uom = productMeasure.getUnitOfMeasure();
        if (uom != null) {
            return convFactorFromUnitOfMeasure(uom);
        } else {
            logBreadcrumbWithProductMeasure(productMeasure, "UOM is null!");
        }

        return null;
    }

    public static Double convFactorFromUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        double conversionFactor = unitOfMeasure.getConvFactor();
        if (!Double.isNaN(conversionFactor)) {
            return conversionFactor;
        } else {
            logBreadcrumbWithUnitOfMeasureMeasure(unitOfMeasure, "conversionFactor is NotANumber!");
        }

        return null;
    }

    /**
     * Converts through base factors and only between units of the same type. Example: 3 cases with
     * from-base 48 and to-base 24 gives 6. The target base must be neither NaN nor 0 and the
     * source base not NaN; otherwise the result is null.
     */
    public static Double convertCaseQuantity(double value, Product fromProduct, Product toProduct) {
        Double result = null;

        ProductMeasure toCaseMeasure = productMeasureForProduct(toProduct, ProductMeasureTypeCase);
        if (toCaseMeasure != null && toCaseMeasure.getUnitOfMeasure() != null && !Double.isNaN(toCaseMeasure.getUnitOfMeasure().getBaseConvFactor()) && toCaseMeasure.getUnitOfMeasure().getBaseConvFactor() != 0) {
            UnitOfMeasure toUOM = toCaseMeasure.getUnitOfMeasure();
            double toBaseConvFactor = toUOM.getBaseConvFactor();
            ProductMeasure fromCaseMeasure = productMeasureForProduct(fromProduct, ProductMeasureTypeCase);
            if (fromCaseMeasure != null && fromCaseMeasure.getUnitOfMeasure() != null && !Double.isNaN(fromCaseMeasure.getUnitOfMeasure().getBaseConvFactor())) {
                UnitOfMeasure fromUOM = fromCaseMeasure.getUnitOfMeasure();
                double fromBaseConvFactor = fromUOM.getBaseConvFactor();
                if (toUOM.getType().equals(fromUOM.getType())) {
                    result = (value * fromBaseConvFactor) / toBaseConvFactor;
                }
            }
        }

        return result;
    }

    /**
     * Requires a case measure with an entry-allowed component. packsPerCase is the case factor
     * over that component's factor, so case 24 over inner 6 gives 4, named after the inner
     * measure. The pack size then comes from the next entry-allowed component, or else from the
     * component's own unit type.
     */
    public static CaseContents caseContentsFromProduct(Product product) {
        CaseContents result = new CaseContents();

        // first determine the pack type using the "case" product measure
        ProductMeasure productMeasure1 = ProductManager.productMeasureForProduct(product, ProductMeasureTypeCase);
        ProductMeasure componentMeasure1 = ProductManager.entryAllowedComponentMeasureOfProductMeasure(productMeasure1);
        result.packsPerCase = productMeasure1.getUnitOfMeasure().getConvFactor() / componentMeasure1.getUnitOfMeasure().getConvFactor();
        result.packTypeDescription = productMeasureName(componentMeasure1);

        // then determine the pack size using the next available component measure
        ProductMeasure componentMeasure2 = ProductManager.entryAllowedComponentMeasureOfProductMeasure(componentMeasure1);

        if (componentMeasure2 != null) {
            // there is an available component product measure - calculate using measure info
            result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor() / componentMeasure2.getUnitOfMeasure().getConvFactor();
            result.packUOMDescription = productMeasureName(componentMeasure2);
        } else {
            // check to see if we should use an alternate unit of measure to describe the pack size (e.g., ounces vs pounds)
            int value = (int)componentMeasure1.getUnitOfMeasure().getConvFactor();

            // Fallbacks by unit type, truncating the factor to int for the tests. Type "c" with
            // factor 1 leaves the size unset, and other factors give that many "Each". Type "w"
            // stays in ounces when the key contains "oz" or the factor is below 16, otherwise
            // divides by 16 for pounds: 32 gives 2.0 Pound. Type "l", matched case-sensitively,
            // divides by 128 for gallons unless "floz" or below 128: 256 gives 2.0 Gallon.
            if (componentMeasure1.getUnitOfMeasure().getType().equalsIgnoreCase("c")) {
                if (value != 1) {
                    result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor();
                    result.packUOMDescription = "Each";
                }
            } else if (componentMeasure1.getUnitOfMeasure().getType().equalsIgnoreCase("w")) {
                if (componentMeasure1.getUnitOfMeasure().getKey().toLowerCase().contains("oz") || (value < 16)) {
                    result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor();
                    result.packUOMDescription = "Ounce";
                } else {
                    result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor() / 16.0;
                    result.packUOMDescription = "Pound";
                }
            } else if (componentMeasure1.getUnitOfMeasure().getType().equals("l")) {
                if (componentMeasure1.getUnitOfMeasure().getKey().toLowerCase().contains("floz") || (value < 128)) {
                    result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor();
                    result.packUOMDescription = "Fluid Ounce";
                } else {
                    result.packSize = componentMeasure1.getUnitOfMeasure().getConvFactor() / 128.0;
                    result.packUOMDescription = "Gallon";
                }
            }
        }

        return result;
    }

    /**
     * Order of preference is custom, then invoice, then config net price, skipping null and NaN; a
     * stored 0 is returned as is. With no usable price the result is 0.
     */
    public static double distCenterNetPriceForProduct(Product product) {
        DistCenterItem distCenterItem = product.getDistCenterItem();
        double price = 0;
        if (distCenterItem != null) {
            Double netPrice = distCenterItem.getCustomNetPrice();
            if (netPrice != null && !Double.isNaN(netPrice)) {
                return netPrice;
            }

            netPrice = distCenterItem.getInvoiceNetPrice();
            if (netPrice != null && !Double.isNaN(netPrice)) {
                return netPrice;
            }

            netPrice = distCenterItem.getConfigNetPrice();
            if (netPrice != null && !Double.isNaN(netPrice)) {
                return netPrice;
            }
        }

        return price;
    }

    /**
     * Unlike distCenterNetPriceForProduct, a stored 0 counts as missing here, as do null and NaN.
     */
    public static Double distCenterConfigNetPriceForProduct(Product product) {
        Double result = null;
        if (product.getDistCenterItem() != null && product.getDistCenterItem().getConfigNetPrice() != null && product.getDistCenterItem().getConfigNetPrice() != 0 && !Double.isNaN(product.getDistCenterItem().getConfigNetPrice())) {
            result = product.getDistCenterItem().getConfigNetPrice();
        }
        return result;
    }

    public static Double distCenterCustomNetPriceForProduct(Product product) {
        Double result = null;
        if (product.getDistCenterItem() != null && product.getDistCenterItem().getCustomNetPrice() != null && product.getDistCenterItem().getCustomNetPrice() != 0 && !Double.isNaN(product.getDistCenterItem().getCustomNetPrice())) {
            result = product.getDistCenterItem().getCustomNetPrice();
        }
        return result;
    }

    /**
     * The store is not used in the lookup. A conversion with factor 0 and an alias is resolved by
     * looking the alias up again, recursively.
     */
    public static UOMConversion uomConversionForStore(Store store, String key) {
        UOMConversion converstion = RealmService.getInstance().findAll(UOMConversion.class).where().equalTo("key", key).findFirst();

        // a zero factor with an alias means the conversion is defined under the alias
        if ((converstion != null) && (converstion.getFactor() == 0) && (converstion.getAlias() != null)) {
            return uomConversionForStore(store, converstion.getAlias());
        }

        return converstion;
    }

    /**
     * Product-level problems are checked first. Not store-configured gives
     * NoStoreConfigOrAlternative without alternate info, or a using-alternative warning, where an
     * alternate name starting with "*** " marks the no-locations form. A POS store with no stock
     * location names gives StoreConfigNoLocations. Only when none of these applies does an entry
     * that is not store-configured give NoStoreLocationMatch; a null product skips straight to
     * that check.
     */
    public static ConfigWarning configWarningWithProduct(Context context, Product product, LocationItem entry) {
        ConfigWarning warning = ConfigWarning.None;

        if (product!= null) {
            if (!product.isStoreConfigured()) {
                if (product.getAltInfo() == null) {
                    warning = ConfigWarning.NoStoreConfigOrAlternative;
                } else {
                    warning = ConfigWarning.NoStoreConfigUsingAlternative;
                    String altInfoName = product.getAltInfo().getName();
                    if (!TextUtils.isEmpty(altInfoName) && altInfoName.startsWith("*** ")) {
                        warning = ConfigWarning.NoStoreConfigUsingAlternativeNoLocations;
                    }
                }
            } else if (product.getStore().isPOSConfigured() && !anyPOSConfigLocationsWithProduct(product)) {
                warning = ConfigWarning.StoreConfigNoLocations;
            }
        }

        if (warning == ConfigWarning.None) {
            if (entry != null && !entry.isStoreConfigured()) {
                warning = ConfigWarning.NoStoreLocationMatch;
            }
        }

        return warning;
    }

    /**
     * Judged only by whether the stock location names string is non-empty.
     */
    private static boolean anyPOSConfigLocationsWithProduct(Product product) {
        return !TextUtils.isEmpty(product.getSubExStockLocationNames());
    }

    /**
     * Same decision order as configWarningWithProduct. When the alternate info has a non-zero id,
     * it is first reloaded by id and written back onto the product in a transaction, so this check
     * also writes to Realm.
     */
    private static ConfigWarning configWarningWithProductSQLite(final Product product, LocationItem entry) {
        ConfigWarning warning = ConfigWarning.None;

        if (product!= null) {
            if (!product.isStoreConfigured()) {
                if (product.getAltInfo() == null) {
                    warning = ConfigWarning.NoStoreConfigOrAlternative;
                } else {
                    if (product.getAltInfo().getId() != 0) {
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                product.setAltInfo(RealmService.getInstance().find("id", product.getAltInfo().getId(), ProductAltInfo.class));
                            }
                        });
                    }

                    warning = ConfigWarning.NoStoreConfigUsingAlternative;
                    String altInfoName = product.getAltInfo().getName();
                    if (!TextUtils.isEmpty(altInfoName) && altInfoName.startsWith("*** ")) {
                        warning = ConfigWarning.NoStoreConfigUsingAlternativeNoLocations;
                    }
                }
            } else if (product.getStore().isPOSConfigured() && !anyPOSConfigLocationsWithProduct(product)) {
                warning = ConfigWarning.StoreConfigNoLocations;
            }
        }

        if (warning == ConfigWarning.None) {
            if (entry != null && !entry.isStoreConfigured()) {
                warning = ConfigWarning.NoStoreLocationMatch;
            }
        }

        return warning;
    }

    private static void logSuggestion(ProductAreaSuggestion suggestion, String areaString) {
    }

    private static String enabledString(boolean enabled) {
        return enabled ? "ENABLED" : "DISABLED";
    }

    /**
     * Wraps non-empty comments as "(a, b)"; no comments gives "".
     */
    private static String commentsAsString(List<String> comments) {
        if (comments.isEmpty()) {
            return "";
        } else {
            return "(" + TextUtils.join(", ",  comments) + ")";
        }
    }

    public static void configWarningAlertWithLocationItem(Activity activity, LocationItem entry) {
        configWarningAlertWithProduct(activity, entry.getProduct(), entry);
    }

    /**
     * None yields an empty message, so no alert is shown.
     */
    public static void configWarningAlertWithProduct(Activity activity, Product product, LocationItem entry) {
        String message = configWarningMessageWithProduct(activity, product, entry);
        if (message != null && message.length() > 0) {
            UIAlertView.showAlertWithTitle(activity, activity.getString(R.string.configuration_warning), message, activity.getString(R.string.ok), null, null, null);
        }
    }

    private static String configWarningMessageWithProduct(Context context, Product product, LocationItem entry) {
        ConfigWarning warning = configWarningWithProduct(context, product, entry);
        return configWarningMessageWithConfigWarning(context, warning, product, entry);
    }

    public static String altInfoName(String altInfoName) {
        // drops the "*** " prefix before display
        if (altInfoName.startsWith("*** ")) {
            // replace removes every "*** " in the name, not only the leading one: "*** A *** B"
            // becomes "A B".
            return altInfoName.replace("*** ", "");
        }
        return altInfoName;
    }

    /**
     * POS stores add the inventory id to the product name when it is non-zero; other stores add
     * the ingredient when present. The two alternative warnings arise only when alternate info
     * exists, so reading it here is covered. None returns "".
     */
    private static String configWarningMessageWithConfigWarning(Context context, ConfigWarning warning, Product product, LocationItem locationItem) {
        boolean isPOSConfigured = product.getStore().isPOSConfigured();
        String productName = product.getName();
        String displayName = productName;
        String result = "";

        if (isPOSConfigured) {
            displayName = productName.concat((product.getSubExInventoryItemId() != 0) ? " (" + context.getString(R.string.inventory_id) + ": " + product.getSubExInventoryItemId() + ")" : "");
        } else {
            displayName = productName.concat((!TextUtils.isEmpty(product.getIngredient())) ? " (" + context.getString(R.string.ingredient)+ ": " +product.getIngredient() + ")" : "");
        }

        switch (warning) {
            case NoStoreConfigUsingAlternativeNoLocations:
            case NoStoreConfigUsingAlternative:
                result = displayName + context.getString(R.string._is_not_configured_for_your_store_its_inventory_will_be_loaded_under_) + altInfoName(product.getAltInfo().getName()) + " (" + context.getString(R.string.inventory_id) + " = " + product.getAltInfo().getSubExInventoryItemId() + ").";
                if (warning == ConfigWarning.NoStoreConfigUsingAlternativeNoLocations) {
                    result += context.getString(R.string._there_are_no_locations_for_this_alternate_configured_for_your_store_);
                } else {
                    // The hint lists every location item's location, hidden ones included, and is
                    // added only for the plain alternative warning.
                    if (!product.getLocationItems().isEmpty()) {
                        List<String> locationNames = new ArrayList<>();
                        for (LocationItem entry : product.getLocationItems()) {
                            locationNames.add(entry.getLocation().getName());
                        }

                        result = result.concat("\n\nIf you add it, make sure it is configured for the following locations: " + TextUtils.join(",", locationNames));
                    }
                }
                break;

            case NoStoreConfigOrAlternative:
                result = displayName + context.getString(R.string._is_not_configured_for_your_store_);
                break;

            case NoStoreLocationMatch:
                // NoStoreLocationMatch arises only with a non-null location item. When its export
                // POS key names another store location, that location's name is shown instead.
                Location location = locationItem.getLocation();
                Integer posKey = locationItem.getLocation().getExportPOSKey();
                if (posKey != null) {
                    Location exportLocation = LocationManager.findFirstByPosKey(product.getStore().getLocations(), posKey);
                    if (exportLocation != null) {
                        location = exportLocation;
                    }
                }

                result = displayName + String.format(context.getString(R.string._is_not_configured_for_location_s_for_this_store_its_inventory_will_be_loaded_under_an_alternate_location_), location.getName());
                break;

            case StoreConfigNoLocations:
                result = displayName + context.getString(R.string._is_not_configured_for_any_locations_for_your_store_);
                break;

            case None:
                break;
        }

        return result;
    }

    public static int configWarningImageWithLocationItem(Context context, LocationItem locationItem, boolean overrideUserSetting) {
        return configWarningImageWithProduct(context, locationItem.getProduct(), locationItem, overrideUserSetting);
    }

    public static int configWarningImageWithProduct(Context context, Product product, LocationItem locationItem, boolean overrideUserSetting) {
        return configWarningImageNameWithProduct(context, product, locationItem, overrideUserSetting);
    }

    public static int configWarningImageNameWithLocationItem(Context context, LocationItem entry, boolean overrideUserSettings) {
        return configWarningImageNameWithProduct(context, entry.getProduct(), entry, overrideUserSettings);
    }

    /**
     * Returns a drawable id, or 0 for no icon. Unless overridden, a found account can hide the
     * yellow alternative warning and the orange location warning through its two show settings;
     * with no account nothing is hidden.
     */
    public static int configWarningImageNameWithProduct(Context context, Product product, LocationItem locationItem, boolean overrideUserSettings) {
        ConfigWarning warning = configWarningWithProduct(context, product, locationItem);

        if (!overrideUserSettings) {
            app.model.Account account = AccountManager.getAccount(context);
            if (account != null) {
                if (warning == ConfigWarning.NoStoreConfigUsingAlternative && !account.isShowInventoryAlternateWarnings()) {
                    return 0;
                }

                if (warning == ConfigWarning.NoStoreLocationMatch && !account.isShowInventoryLocationWarnings()) {
                    return 0;
                }
            }
        }

        return configWarningImageNameWithConfigWarning(warning);
    }

    /**
     * Same suppression rules as configWarningImageNameWithProduct, built on the SQLite warning
     * check, which may reload alternate info.
     */
    public static int configWarningImageNameWithProductSQLite(Context context, Product product, LocationItem locationItem, boolean overrideUserSettings) {
        ConfigWarning warning = configWarningWithProductSQLite(product, locationItem);
        app.model.Account account = AccountManager.getAccount(context);

        if (account != null && !overrideUserSettings) {
            if (warning == ConfigWarning.NoStoreConfigUsingAlternative && !account.isShowInventoryAlternateWarnings()) {
                return 0;
            }

            if (warning == ConfigWarning.NoStoreLocationMatch && !account.isShowInventoryLocationWarnings()) {
                return 0;
            }
        }

        return configWarningImageNameWithConfigWarning(warning);
    }

    /**
     * Yellow for using an alternative, orange for a location mismatch, plain warning for the three
     * red cases, and 0 for None.
     */
    public static int configWarningImageNameWithConfigWarning(ConfigWarning warning) {
        int iconResource = 0;
        switch (warning) {
            case NoStoreConfigUsingAlternative:
                iconResource = R.drawable.warning_yellow;
                break;

            case NoStoreConfigOrAlternative:
            case NoStoreConfigUsingAlternativeNoLocations:
            case StoreConfigNoLocations:
                iconResource = R.drawable.warning;
                break;

            case NoStoreLocationMatch:
                iconResource = R.drawable.warning_orange;
                break;

            case None:
                break;
        }

        return iconResource;
    }

    public static class ConfigWarningInfo {

        public Product product;
        public ConfigWarning type;
        public String message;
        public int productId;

        public ConfigWarningInfo (Product product, ConfigWarning type, String message, int productId) {
            this.product = product;
            this.type = type;
            this.message = message;
            this.productId = productId;
        }
    }

    /**
     * Checks products enabled in either inventory area, inactive ones excluded. A product-level
     * warning adds one entry. Otherwise each visible location item is checked, and since the
     * product level is then None, only NoStoreLocationMatch entries can be added, one per item.
     */
    public static List<ConfigWarningInfo> configWarningSummaryWithStore(Context context, Store store) {
        List<ConfigWarningInfo> summaries = new ArrayList<>();

        List<Product> products = enabledProductsForStore(store, ProductArea.anyInventory);
        for (Product product : products) {
            ConfigWarning warning = configWarningWithProduct(context, product, null);
            if (warning != ConfigWarning.None) {
                String message = configWarningMessageWithConfigWarning(context, warning, product, null);
                ConfigWarningInfo warningInfo = new ConfigWarningInfo(product, warning, message, product.getId());
                summaries.add(warningInfo);
            } else {
                for (LocationItem locationItem : visibleLocationItemsForProduct(product)) {
                    ConfigWarning entryWarning = configWarningWithProduct(context, product, locationItem);
                    if (entryWarning != ConfigWarning.None) {
                        String message = configWarningMessageWithConfigWarning(context, entryWarning, product, locationItem);
                        ConfigWarningInfo warningInfo = new ConfigWarningInfo(product, entryWarning, message, product.getId());
                        summaries.add(warningInfo);
                    }
                }
            }
        }

        return summaries;
    }

    /**
     * No DC item means nothing is stored; a null price clears the custom price.
     */
    public static void updateDistCenterCustomNetPrice(final Double customNetPrice, Product product) {
        final DistCenterItem distCenterItem = product.getDistCenterItem();

        if (distCenterItem != null) {
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    distCenterItem.setCustomNetPrice(customNetPrice);
                }
            });
        }
    }

    /**
     * A non-null invoice price also clears the custom price; a null one leaves the custom price as
     * it is.
     */
    public static void updateDistCenterInvoiceNetPrice(final Double invoiceNetPrice, Product product) {
        final DistCenterItem distCenterItem = product.getDistCenterItem();

        if (distCenterItem != null) {
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    distCenterItem.setInvoiceNetPrice(invoiceNetPrice);

                    // a new invoice price clears any custom price
                    if (invoiceNetPrice != null) {
                        distCenterItem.setCustomNetPrice(null);
                    }
                }
            });
        }
    }

    /**
     * Snapshot of a product's Other measure with its dynamic measure info. Custom info is used
     * when present, otherwise the info comes from DynamicMeasureManager; measureInfoId is set only
     * on that fallback path and stays 0 with custom info.
     */
    public final static class OtherProductItem {
        public Product product;
        public int productId;

        public ProductMeasure otherMeasure;
        public int measureId;

        public DynamicMeasureInfo measureInfo;
        public int measureInfoId;

        OtherProductItem(Product product, ProductMeasure otherMeasure) {
            this.product = product;
            this.productId = product.getId();

            this.otherMeasure = otherMeasure;
            this.measureId = otherMeasure.getId();

            this.measureInfo = otherMeasure.getCustomDynamicMeasureInfo();
            if (this.measureInfo == null) {
                this.measureInfo = DynamicMeasureManager.getDynamicProductMeasures(otherMeasure.getId());
                this.measureInfoId = this.measureInfo.getId();
            }
        }

        /**
         * Shallow copy: both items refer to the same product, measure and info objects.
         */
        OtherProductItem(OtherProductItem otherProductItem) {
            product = otherProductItem.product;
            productId = otherProductItem.productId;
            otherMeasure = otherProductItem.otherMeasure;
            measureId = otherProductItem.measureId;
            measureInfo = otherProductItem.measureInfo;
            measureInfoId = otherProductItem.measureInfoId;
        }
    }

    public final static class OtherProductGroup {
        public String name;
        public List<OtherProductItem> items = new ArrayList<>();

        /**
         * The item list is copied, but the items themselves are shared with the source group.
         */
        OtherProductGroup(OtherProductGroup otherProductGroup) {
            name = otherProductGroup.name;
            items = new ArrayList<>(otherProductGroup.items);
        }

        public OtherProductGroup(String cloneName) {
            name = cloneName;
        }
    }

    /**
     * Products whose Other measure has a group name are collected under that exact, case-sensitive
     * name. Items are sorted by product name and groups by name, both ignoring case, so groups
     * "Bar" and "apple" come out as apple, Bar.
     */
    public static List<OtherProductGroup> sortedOtherProductGroupsWithProducts(List<Product> products) {
        Map<String, OtherProductGroup> groupLookup = new HashMap<>();

        for (Product product : products) {
            ProductMeasure otherProductMeasure = productMeasureForProduct(product, ProductMeasureTypeOther);
            String groupName = otherProductMeasure != null ? otherProductMeasure.getGroup() : null;

            if (otherProductMeasure != null && groupName != null) {
                OtherProductItem otherProductItem = new OtherProductItem(product, otherProductMeasure);

                OtherProductGroup otherProductGroup = groupLookup.get(groupName);

                if (otherProductGroup != null) {
                    otherProductGroup.items.add(otherProductItem);
                } else {
                    otherProductGroup = new OtherProductGroup(groupName);
                    groupLookup.put(groupName, otherProductGroup);

                    otherProductGroup.items.add(otherProductItem);
                }
            }
        }

        for (OtherProductGroup otherProductGroup : groupLookup.values()) {
            Collections.sort(otherProductGroup.items, new Comparator<OtherProductItem>() {
                @Override
                public int compare(OtherProductItem i0, OtherProductItem i1) {
                    return i0.product.getName().compareToIgnoreCase(i1.product.getName());
                }
            });
        }

        List<OtherProductGroup> otherProductGroups = new ArrayList<>(groupLookup.values());

        Collections.sort(otherProductGroups, new Comparator<OtherProductGroup>() {
            @Override
            public int compare(OtherProductGroup g0, OtherProductGroup g1) {
                return g0.name.compareToIgnoreCase(g1.name);
            }
        });

        return otherProductGroups;
    }

    /**
     * Finds or creates the product's item for the location, makes it visible and marks the
     * product's locations modified, then repeats this for each component product. Returns false
     * without touching components when no item exists and the store has no location with that key.
     */
    public static boolean includeLocation(Context context, Location location, Product product) {
        final LocationItem locationItem = findOrCreateLocationItemForProduct(product, location.getKey());
        if (locationItem != null) {
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    locationItem.setHidden(false);
                    product.setHasModifiedLocations(true);
                }
            });

            for (Product childProduct : product.getComponentProducts()) {
                includeLocation(context, location, childProduct);
            }

            return true;
        }

        return false;
    }

    /**
     * Hides only an existing item whose location equals the given one, then repeats for component
     * products. A product without such an item returns false and its components are not visited.
     */
    public static boolean removeLocation(Location location, Product product) {
        for (final LocationItem locationItem : allLocationItemsForProduct(product)) {
            if (locationItem.getLocation().equals(location)) {
                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        locationItem.setHidden(true);
                        product.setHasModifiedLocations(true);
                    }
                });

                for (Product childProduct : product.getComponentProducts()) {
                    removeLocation(location, childProduct);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * The query is trimmed and lowercased. It matches a substring of the product name (also
     * lowercased), of the primary DC item's raw product id string, or of the decimal inventory id.
     * Example: inventory id 1234 matches "23". String.valueOf never returns "", so the inventory
     * test always runs, and an id of 0 matches "0".
     */
    public static boolean isMatchingProduct(Product product, String query) {
        query = query.trim().toLowerCase();

        if (product.getName().trim().toLowerCase().contains(query)) {
            return true;
        }

        String dcId = null;

        if (product.getDistCenterItem() != null) {
            dcId = product.getDistCenterItem().getProductId();
        }

        if (!TextUtils.isEmpty(dcId) && dcId.contains(query)) {
            return true;
        }

        String inventoryId = String.valueOf(product.getSubExInventoryItemId());
        if (!TextUtils.isEmpty(inventoryId) && inventoryId.contains(query)) {
            return true;
        }

        return false;
    }

    private static void logProductIdColission(String productId, Product originalProduct, Product newProduct) {
    }

    /**
     * Per-product inputs to the suggestion builders. The config and forced fields and the status
     * fields decide suggestEnabled, and the current fields become currentEnabled. Each date list's
     * first element is reported as the last inventory date, with the list size as a count.
     */
    private static class ProductAnalysis {
        boolean configWeekEndingEnabled;
        boolean configDeliveryEnabled;
        boolean configOrderingEnabled;

        boolean configWeekEndingForcedDisabled;
        boolean configDeliveryForcedDisabled;
        boolean configOrderingForcedDisabled;

        boolean currentWeekEndingEnabled;
        boolean currentDeliveryEnabled;
        boolean currentOrderingEnabled;

        boolean isStoreConfigured;
        boolean isWISR;

        List<Date> weekEndingInventoryDates = new ArrayList<>();
        List<Date> deliveryInventoryDates = new ArrayList<>();

        boolean isInactive;
        boolean hasDistCenterItem;
        boolean hasNoProductId;
        boolean hasBeenReplaced;

        ProductAnalysis(boolean configWeekEndingEnabled, boolean configDeliveryEnabled, boolean configOrderingEnabled, boolean configWeekEndingForcedDisabled, boolean configDeliveryForcedDisabled, boolean configOrderingForcedDisabled,boolean currentWeekEndingEnabled, boolean currentDeliveryEnabled, boolean currentOrderingEnabled, boolean isStoreConfigured, boolean isWISR, List<Date> weekEndingInventoryDates, List<Date> deliveryInventoryDates, boolean isInactive, boolean hasDistCenterItem, boolean hasNoProductId, boolean hasBeenReplaced) {
            this.configWeekEndingEnabled = configWeekEndingEnabled;
            this.configDeliveryEnabled = configDeliveryEnabled;
            this.configOrderingEnabled = configOrderingEnabled;

            this.configWeekEndingForcedDisabled = configWeekEndingForcedDisabled;
            this.configDeliveryForcedDisabled = configDeliveryForcedDisabled;
            this.configOrderingForcedDisabled = configOrderingForcedDisabled;

            this.currentWeekEndingEnabled = currentWeekEndingEnabled;
            this.currentDeliveryEnabled = currentDeliveryEnabled;
            this.currentOrderingEnabled = currentOrderingEnabled;

            this.isStoreConfigured = isStoreConfigured;
            this.isWISR = isWISR;

            this.weekEndingInventoryDates = weekEndingInventoryDates;
            this.deliveryInventoryDates = deliveryInventoryDates;

            this.isInactive = isInactive;
            this.hasDistCenterItem = hasDistCenterItem;
            this.hasNoProductId = hasNoProductId;
            this.hasBeenReplaced = hasBeenReplaced;
        }
    }

    /**
     * Keyed by product key. The two counts decide whether a product with no inventory dates in an
     * area is marked "No Inventory".
     */
    private static class ProductSetupAnalysis {
        Map<String, ProductAnalysis> productAnalysisLookup = new HashMap<>();
        int numberOfWeekEndingInventories;
        int numberOfDeliveryInventories;

        ProductSetupAnalysis(int numberOfWeekEndingInventories, int numberOfDeliveryInventories, Map<String, ProductAnalysis> productAnalysisLookup) {
            this.numberOfWeekEndingInventories = numberOfWeekEndingInventories;
            this.numberOfDeliveryInventories = numberOfDeliveryInventories;
            this.productAnalysisLookup = productAnalysisLookup;
        }
    }

    /**
     * currentEnabled is the area's present state and suggestEnabled the proposed one. A
     * forceDisabled suggestion is refused by updatedDisabledFlagsWithProduct.
     */
    public static class ProductAreaSuggestion {
        public boolean currentEnabled;
        public boolean suggestEnabled;
        public boolean forceDisabled;
        public List<String> comments = new ArrayList<>();

        public ProductAreaSuggestion(boolean currentEnabled, boolean suggestEnabled, boolean forceDisabled, List<String> comments) {
            this.currentEnabled = currentEnabled;
            this.suggestEnabled = suggestEnabled;
            this.forceDisabled = forceDisabled;
            this.comments = comments;
        }

        public boolean sameAsCurrent() {
            return this.currentEnabled == this.suggestEnabled;
        }
    }

    public static class ProductAreaSuggestions {
        public ProductAreaSuggestion weekEnding;
        public ProductAreaSuggestion delivery;
        public ProductAreaSuggestion ordering;

        public ProductAreaSuggestions(ProductAreaSuggestion weekEnding, ProductAreaSuggestion delivery, ProductAreaSuggestion ordering) {
            this.weekEnding = weekEnding;
            this.delivery = delivery;
            this.ordering = ordering;
        }
    }

    public static class ProductSetupConfiguration {
        /**
         * Defaults: a 12-week window, with POS configuration checked for both week-ending and
         * delivery.
         */
        int numberOfPastWeeksForAnalysis = 12;
        boolean usePOSConfigurationForWeekEnding = true;
        boolean usePOSConfigurationForDelivery = true;

        public ProductSetupConfiguration() {
        }

        public ProductSetupConfiguration(int numberOfPastWeeksForAnalysis, boolean usePOSConfigurationForWeekEnding, boolean usePOSConfigurationForDelivery) {
            this.numberOfPastWeeksForAnalysis = numberOfPastWeeksForAnalysis;
            this.usePOSConfigurationForWeekEnding = usePOSConfigurationForWeekEnding;
            this.usePOSConfigurationForDelivery = usePOSConfigurationForDelivery;
        }
    }

    public static class ProductSetupResult {
        ProductSetupAnalysis analysis;
        public Map<String, ProductAreaSuggestions> suggestionLookup = new HashMap<>();

        ProductSetupResult(ProductSetupAnalysis analysis, Map<String, ProductAreaSuggestions> suggestionLookup) {
            this.analysis = analysis;
            this.suggestionLookup = suggestionLookup;
        }

        /**
         * Zero inventory counts and empty lookups, so no suggestions.
         */
        static ProductSetupResult empty() {
            ProductSetupAnalysis analysis = new ProductSetupAnalysis(0, 0, new HashMap<String, ProductAnalysis>());
            return new ProductSetupResult(analysis, new HashMap<String, ProductAreaSuggestions>());
        }
    }

    /**
     * In one transaction it stores the user string, merges it with the server excludeAreas (""
     * when empty), and stores the merged disabled mask; the forced mask is not kept.
     * userExcludedAreas must be non-null. Example: server "WE,O" with user "O+" combines to "WE",
     * so the mask becomes 8.
     */
    public static void setProduct(final Context context, final Product product, final String userExcludedAreas) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                product.setUserExcludeAreas(userExcludedAreas);
                String serverExcludedAreas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";

                String allExcludedAreas = combineExcludeAreas(serverExcludedAreas, userExcludedAreas);
                ArrayList<Integer> disabledFlags = parseDisabledFlagsFromString(context, allExcludedAreas);
                product.setDisabled(disabledFlags.get(0).shortValue());
            }
        });
    }

    // combines the excludeAreas and userExcludeAreas values into a single exclude areas string, applying the '+' overrides of the user settings
    public static String combineExcludeAreas(String excludeAreas, String userExcludeAreas) {
        String combinedString = "";
        // removes line breaks
        excludeAreas = excludeAreas.replace(System.getProperty("line.separator"), "").trim();
        userExcludeAreas = userExcludeAreas.replace(System.getProperty("line.separator"), "").trim();

        // One leading and one trailing comma are removed from each side; ",,WE" keeps one leading
        // comma.
        if (excludeAreas.startsWith(",")) {
            excludeAreas = excludeAreas.substring(1);
        }

        if (userExcludeAreas.startsWith(",")) {
           userExcludeAreas = userExcludeAreas.substring(1);
        }

        if (excludeAreas.endsWith(",")) {
            excludeAreas = excludeAreas.substring(0, excludeAreas.length() - 1);
        }

        if (userExcludeAreas.endsWith(",")) {
            userExcludeAreas = userExcludeAreas.substring(0, userExcludeAreas.length() - 1);
        }

        // When one side is empty the other is returned untouched, so "+" tokens can remain;
        // parseDisabledFlagsFromString skips them later.
        if (excludeAreas.isEmpty()) {
            return userExcludeAreas;
        } else if (userExcludeAreas.isEmpty()) {
            return excludeAreas;
        }

        // The ALL forms are expanded to one token per area so each can be matched against user
        // tokens, keeping any "+" and "*" suffixes; NONE contributes nothing from the server side.
        if (excludeAreas.equalsIgnoreCase("ALL")) {
            combinedString = "WE,O,D";
        } else if (excludeAreas.equalsIgnoreCase("ALL*")) {
            combinedString = "WE*,O*,D*";
        } else if (excludeAreas.equalsIgnoreCase("ALL+*")) {
            combinedString = "WE+*,O+*,D+*";
        } else if (excludeAreas.equalsIgnoreCase("ALL+")) {
            combinedString = "WE+,O+,D+";
        } else if (excludeAreas.equalsIgnoreCase("NONE")) {
            // combined string remains empty string
        } else {
            combinedString = excludeAreas;
        }

        String[] excludeAreasArray = combinedString.split(",");
        List<String> userExcludeAreasArray = new ArrayList<>(Arrays.asList(userExcludeAreas.split(",")));
        List<String> returnStringArray = new ArrayList<>();

        for (String excludeArea : excludeAreasArray) {
            if (!TextUtils.isEmpty(excludeArea)) {
                String value = "";
                // Server tokens not starting with WE, D or O, such as an ALL inside a longer list,
                // produce "" and are dropped.
                if (excludeArea.startsWith(ProductDisabledFlags.WeekEndingInventory.toString())) {
                    value = evaluateExcludeAreaFlag(ProductDisabledFlags.WeekEndingInventory.toString(), excludeArea, userExcludeAreasArray);
                } else if (excludeArea.startsWith(ProductDisabledFlags.DeliveryInventory.toString())) {
                    value = evaluateExcludeAreaFlag(ProductDisabledFlags.DeliveryInventory.toString(), excludeArea, userExcludeAreasArray);
                } else if (excludeArea.startsWith(ProductDisabledFlags.Ordering.toString())) {
                    value = evaluateExcludeAreaFlag(ProductDisabledFlags.Ordering.toString(), excludeArea, userExcludeAreasArray);
                }

                if (!value.isEmpty()) {
                    returnStringArray.add(value);
                }
            }
        }

        // add the user flags that disable an area (those without a '+')
        for (String userExcludeArea: userExcludeAreasArray) {
            if (!TextUtils.isEmpty(userExcludeArea)) {
                if (!userExcludeArea.contains("+")) {
                    returnStringArray.add(userExcludeArea);
                }
            }
        }
        // Server-derived tokens come first, then the remaining user tokens. Example: server "D"
        // with user "WE,D" lets the user "D" replace the server one and remove itself, then adds
        // "WE", giving "D,WE".
        String returnString = TextUtils.join(",", returnStringArray);

        return returnString;
    }

    // check if the flag is not disabled but should be (or vice versa) - set as '+' or '-' flag
    public static String reEvaluateExcludeAreas (String excludeAreasString, int newDisabledValue, ProductDisabledFlags productDisabledFlag) {
        // The flag's token is "X" when the new mask has its bit set, otherwise "X+". It replaces
        // the first token starting with the flag's text, or is appended. Example: "WE,O+" with
        // mask 2 for Ordering gives "WE,O"; mask 0 for Delivery gives "WE,O+,D+".
        List<String> userExcludeAreas = new ArrayList<>(Arrays.asList(excludeAreasString.split(",")));
        String returnValue = "";

        if (ProductDisabledFlags.contains(newDisabledValue, productDisabledFlag)) {
            returnValue = productDisabledFlag.toString();
        } else {
            returnValue = productDisabledFlag.toString() + "+";
        }

        if (!returnValue.isEmpty()) {
            boolean flagWasFound = false;
            for (int i = 0; i < userExcludeAreas.size(); i++) {
                String flag = userExcludeAreas.get(i);
                if (flag.startsWith(productDisabledFlag.toString())) {
                    userExcludeAreas.set(i, returnValue);
                    flagWasFound = true;
                    break;
                }
            }

            if (!flagWasFound) {
                userExcludeAreas.add(returnValue);
            }

            excludeAreasString = TextUtils.join(",", userExcludeAreas);
            // An empty input splits to one empty token, so appending yields a leading comma that
            // is removed here: "" becomes "D+".
            if (excludeAreasString.startsWith(",")) {
                excludeAreasString = excludeAreasString.substring(1);
            }
        }

        return excludeAreasString;
    }

    // resolves the given default flag against the matching user flag, if any
    private static String evaluateExcludeAreaFlag(String flagString, String originalFlagState, List<String> userExcludeAreasArray) {
        // Only the WE, D and O tokens are handled; anything else returns "". Every user token
        // equal to the matched one is removed from the caller's list, so combineExcludeAreas will
        // not add it a second time.
        if (flagString.startsWith(ProductDisabledFlags.WeekEndingInventory.toString()) ||
                flagString.startsWith(ProductDisabledFlags.DeliveryInventory.toString()) ||
                flagString.startsWith(ProductDisabledFlags.Ordering.toString())){
            String customExcludeAreaFlag = null;

            for (String excludeArea : userExcludeAreasArray) {
                if (excludeArea.startsWith(flagString)) {
                    customExcludeAreaFlag = excludeArea;
                    break;
                }

            }

            // A forced server token beats any user token; it is kept unless it also carries "+",
            // in which case it is dropped. A non-forced server token is dropped when the user
            // token ends in "+", and otherwise replaced by the user token. Example: server "WE*"
            // with user "WE+" stays "WE*".
            if (!TextUtils.isEmpty(customExcludeAreaFlag)) {
                if (originalFlagState.endsWith("*")) {
                    // the default is forced, so it wins over the user flag
                    if (originalFlagState.contains("+")) {
                        originalFlagState = "";
                    }
                } else if (customExcludeAreaFlag.endsWith("+")) {
                    // the user enabled this area
                    originalFlagState = "";
                } else {
                    originalFlagState = customExcludeAreaFlag;
                }

                // remove the flag string from the array
                List<String> tempArray = new ArrayList<>();
                for (String area : userExcludeAreasArray) {
                    if (!area.equals(customExcludeAreaFlag)) {
                        tempArray.add(area);
                    }
                }
                userExcludeAreasArray.clear();
                userExcludeAreasArray.addAll(tempArray);
            }

            else if (originalFlagState.contains("+")) {
                // With no user token, a server token carrying "+" enables the area and yields
                // nothing.
                originalFlagState = "";
            }

            return originalFlagState;
        }

        return "";
    }

   /**
    * One transaction covers every product. Only products whose user exclude areas are null are
    * filled in, and updateProductUserExcludeAreas writes inside this outer transaction.
    */
   public static void validateAllProductUserExcludeAreas(final Context context) {
       RealmService.getInstance().update(new RealmService.OnTransaction() {
           @Override
           public void onTransactionBody(Realm realm) {
               List<Product> products = getAllProductsInDB();
               for (final Product product : products) {
                   if (product.getUserExcludeAreas() == null) {
                       updateProductUserExcludeAreas(context, product);
                   }
               }
           }
       });
   }

    // calculate the user exclude areas value for a given product using values from excludeAreas and disabled values
    private static void updateProductUserExcludeAreas(Context context, Product product) {
        String excludedFlags = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
        String calculatedUserExcludeAreasValue = getProductUserExcludeValuesForProduct(context, excludedFlags, product.getDisabled());
        product.setUserExcludeAreas(calculatedUserExcludeAreasValue);
    }

    // uses the exclude areas value to calculate differences and add '+'
    public static String getProductUserExcludeValuesForProduct(Context context, String excludeAreas, short productDisabled) {
        // When the stored mask differs from the parsed one, each area gets "X" if disabled only in
        // the stored mask, or "X+" if disabled only in the parsed one. Example: excludeAreas "WE"
        // with stored mask 2 gives "WE+,O".
        int serverDisabledFlags = parseDisabledFlagsFromString(context, excludeAreas).get(0);
        int appDisabledFlags = parseDisabledFlagsFromString(context, excludeAreas).get(0);

        List<String> userArray = new ArrayList<>();
        // only when the stored disabled flags differ from the parsed ones
        if (appDisabledFlags != productDisabled) {
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.WeekEndingInventory, serverDisabledFlags, productDisabled, userArray);
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.DeliveryInventory, serverDisabledFlags, productDisabled, userArray);
            checkUserCustomExcludeAreaForFlag(ProductDisabledFlags.Ordering, serverDisabledFlags, productDisabled, userArray);
        }
            return TextUtils.join(",", userArray);
    }

    // compares server disabled flags with app disabled flags to see which flag has been changed either to enabled or disabled and
    // how the user setting should be altered to represent that
    private static void checkUserCustomExcludeAreaForFlag(ProductDisabledFlags flag, int serverDisabledFlags, int dbDisabledFlags, List<String> userArray) {
        String message = checkUserCustomExcludeAreaForFlag(flag, serverDisabledFlags, dbDisabledFlags);
        if (!TextUtils.isEmpty(message)) {
            userArray.add(message);
        }
    }

    /**
     * Returns the area token when only the app mask disables it, the token with "+" when only the
     * server mask does, and null when both agree.
     */
    private static String checkUserCustomExcludeAreaForFlag(ProductDisabledFlags flag, int serverDisabledFlags, int dbDisabledFlags) {
        if (ProductDisabledFlags.contains(dbDisabledFlags, flag)) { // app disabled flag
            if (!ProductDisabledFlags.contains(serverDisabledFlags, flag)) {
                return flag.toString();
            }
        } else if (ProductDisabledFlags.contains(serverDisabledFlags, flag)) { // app not disabled flag
            return flag.toString() + "+";
        }
        return null;
    }

    // given the exclude areas value checks if the given flag ends with '*' - if so it cannot be changed
    public static boolean productHasForcedFlag(String excludeAreas, ProductDisabledFlags flagName) {
        // Matched by substring with a "*" ending, so "WE*" forces WeekEndingInventory and "D+*"
        // forces DeliveryInventory.
        String[] flags = excludeAreas.split(",");
        for (String flag : flags){
            if (flag.contains(flagName.toString()) && flag.endsWith("*")){
                return true;
            }
        }
        return false;
    }

    // given the flag name and the flag value updates the user exclude areas field, unless the flag is forced
    public static boolean updateProductWithNewUserExcludeAreas(Context context, Product product, ProductDisabledFlags newFlagName, boolean newFlagValue ) {
        // A forced area returns false and changes nothing. Otherwise newFlagValue true sets the
        // area's bit and false clears it, the user string is rewritten through
        // reEvaluateExcludeAreas, and setProduct merges it with the server string and stores the
        // new mask. Example: user "" disabling Ordering gives mask 2 and user string "O".
        String excludeAreas = (TextUtils.isEmpty(product.getExcludeAreas())) ? "" : product.getExcludeAreas();
        String userExcludeAreas = (TextUtils.isEmpty(product.getUserExcludeAreas())) ? "" : product.getUserExcludeAreas();
        boolean arrayEntry = productHasForcedFlag(excludeAreas, newFlagName);

        if (!arrayEntry) {
            int disabledFlags = product.getDisabled();
            if (newFlagValue) {
                if (!ProductDisabledFlags.contains(disabledFlags, newFlagName)) {
                    disabledFlags = ProductDisabledFlags.insert(disabledFlags, newFlagName);
                }
            } else {
                if (ProductDisabledFlags.contains(disabledFlags, newFlagName)) {
                    disabledFlags = ProductDisabledFlags.remove(disabledFlags, newFlagName);
                }
            }
            String updatedExcludeAreas = reEvaluateExcludeAreas(userExcludeAreas, disabledFlags, newFlagName);
            setProduct(context, product, updatedExcludeAreas);
            return true;
        }

        return false;
    }

    /**
     * Unlike isEnabledProduct, anyInventory and any here need every listed area enabled, and
     * unknown areas are disabled.
     */
    private static boolean isEnabledInArea(ProductArea area, int disabledFlagValue) {
        switch (area) {
            case ordering:
                return !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.Ordering);

            case deliveryInventory:
                return !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.DeliveryInventory);

            case weekEndingInventory:
                return !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.WeekEndingInventory);

            case anyInventory:
                return !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.DeliveryInventory) && !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.WeekEndingInventory);

            case any:
                return !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.Ordering) && !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.DeliveryInventory) && !ProductDisabledFlags.contains(disabledFlagValue, ProductDisabledFlags.WeekEndingInventory);

            default:
                return false;
        }
    }

    /**
     * Builds three suggestions per product key. Missing inventory dates count against a product
     * only when the store had at least one inventory of that kind.
     */
    private static Map<String, ProductAreaSuggestions> productAreaSuggestionLookupWithStore(ProductSetupAnalysis setupAnalysis, boolean usePOSConfigurationForWeekEnding, boolean usePOSConfigurationForDelivery) {
        boolean hasWeekEndingInventories = setupAnalysis.numberOfWeekEndingInventories > 0;
        boolean hasDeliveryInventories = setupAnalysis.numberOfDeliveryInventories > 0;
        Map<String, ProductAreaSuggestions> suggestionLookup = new HashMap<>();

        for (String productKey : setupAnalysis.productAnalysisLookup.keySet()) {
            ProductAnalysis productAnalysis = setupAnalysis.productAnalysisLookup.get(productKey);

            ProductAreaSuggestion weekEndingSuggestion = weekEndingSuggestionWithProductAnalysis(productAnalysis, usePOSConfigurationForWeekEnding, hasWeekEndingInventories);
            ProductAreaSuggestion deliverySuggestion = deliverySuggestionWithProductAnalysis(productAnalysis, usePOSConfigurationForDelivery, hasDeliveryInventories);
            ProductAreaSuggestion orderingSuggestion = orderingSuggestionWithProductAnalysis(productAnalysis);

            suggestionLookup.put(productKey, new ProductAreaSuggestions(weekEndingSuggestion, deliverySuggestion, orderingSuggestion));
        }

        return suggestionLookup;
    }

    /**
     * Starts enabled, and each failed check disables it and adds a comment: store configuration
     * when POS use is requested, WISR, then forced or plain disable in the configuration. When the
     * store has week-ending inventories, the product's last inventory date and count are noted, or
     * "No Inventory" disables it.
     */
    private static ProductAreaSuggestion weekEndingSuggestionWithProductAnalysis(ProductAnalysis productAnalysis, boolean usePOSConfiguration, boolean hasInventories) {
        List<String> comments = new ArrayList<>();
        boolean suggestEnabled = true;

        if (usePOSConfiguration && !productAnalysis.isStoreConfigured) {
            comments.add("Not Store Configured");
            suggestEnabled = false;
        }

        if (!productAnalysis.isWISR) {
            comments.add("Not WISR");
            suggestEnabled = false;
        }

        if (productAnalysis.configWeekEndingForcedDisabled) {
            comments.add("Forced Disabled In ZY/OG");
            suggestEnabled = false;
        } else if (!productAnalysis.configWeekEndingEnabled) {
            comments.add("Disabled In ZY/OG");
            suggestEnabled = false;
        }

        if (hasInventories) {
            Date lastInventoryDate = productAnalysis.weekEndingInventoryDates.size() > 0 ? productAnalysis.weekEndingInventoryDates.get(0) : null;
            if (lastInventoryDate != null) {
                comments.add(DateHelper.stringFromDateShort(lastInventoryDate) + " #" + productAnalysis.weekEndingInventoryDates.size());
            } else {
                comments.add("No Inventory");
                suggestEnabled = false;
            }
        }

        return new ProductAreaSuggestion(productAnalysis.currentWeekEndingEnabled, suggestEnabled, productAnalysis.configWeekEndingForcedDisabled, comments);
    }

    /**
     * Same checks as week-ending, except that the WISR check is not applied.
     */
    private static ProductAreaSuggestion deliverySuggestionWithProductAnalysis(ProductAnalysis productAnalysis, boolean usePOSConfiguration, boolean hasInventories) {
        List<String> comments = new ArrayList<>();
        boolean suggestEnabled = true;

        if (usePOSConfiguration && !productAnalysis.isStoreConfigured) {
            comments.add("Not Store Configured");
            suggestEnabled = false;
        }

        if (productAnalysis.configDeliveryForcedDisabled) {
            comments.add("Forced Disabled In ZY/OG");
            suggestEnabled = false;
        } else if (!productAnalysis.configDeliveryEnabled) {
            comments.add("Disabled In ZY/OG");
            suggestEnabled = false;
        }

        if (hasInventories) {
            Date lastInventoryDate = productAnalysis.deliveryInventoryDates.size() > 0 ? productAnalysis.deliveryInventoryDates.get(0) : null;
            if (lastInventoryDate != null) {
                comments.add(DateHelper.stringFromDateShort(lastInventoryDate) + " #" + productAnalysis.deliveryInventoryDates.size());
            } else {
                comments.add("No Inventory");
                suggestEnabled = false;
            }
        }

        return new ProductAreaSuggestion(productAnalysis.currentDeliveryEnabled, suggestEnabled, productAnalysis.configDeliveryForcedDisabled, comments);
    }

    /**
     * Starts not enabled. Only a product with a DC item, a product id and no replacement takes the
     * configured state, which is itself false when forced, disabled in the configuration, or
     * inactive. Each reason adds a comment.
     */
    private static ProductAreaSuggestion orderingSuggestionWithProductAnalysis(ProductAnalysis productAnalysis) {
        List<String> comments = new ArrayList<>();
        boolean configEnabled;
        boolean suggestEnabled = false;

        if (productAnalysis.configOrderingForcedDisabled) {
            comments.add("Forced Disabled In ZY/OG");
            configEnabled = false;
        } else if (productAnalysis.configOrderingEnabled) {
            configEnabled = true;
        } else {
            comments.add("Disabled In ZY/OG");
            configEnabled = false;
        }

        if (productAnalysis.isInactive) {
            comments.add("Inactive");
            configEnabled = false;
        }

        if (productAnalysis.hasDistCenterItem) {
            if (productAnalysis.hasNoProductId) {
                comments.add("No ProductId");
            } else if (productAnalysis.hasBeenReplaced) {
                comments.add("Has Replacement Product");
            } else {
                suggestEnabled = configEnabled;
            }
        } else {
            comments.add("Not In Order Guide");
        }

        return new ProductAreaSuggestion(productAnalysis.currentOrderingEnabled, suggestEnabled, productAnalysis.configOrderingForcedDisabled, comments);
    }

    /**
     * Returns false when the state already matches or the area is forced disabled. Otherwise it
     * sets or clears the bit on the current mask. The string rebuilt from the product's
     * excludeAreas by reEvaluateExcludeAreas then becomes the new user exclude areas through
     * setProduct.
     */
    public static boolean updatedDisabledFlagsWithProduct(Context context, Product product, ProductDisabledFlags flag, ProductAreaSuggestion suggestion, boolean enable) {
        if (suggestion.currentEnabled == enable) {
            return false;
        }

        if (suggestion.forceDisabled) {
            return false;
        }

        int currentFlags = product.getDisabled();
        int newFlags = enable
            ? ProductDisabledFlags.remove(currentFlags, flag)
            : ProductDisabledFlags.insert(currentFlags, flag);

        String excludeAreas = product.getExcludeAreas() != null ? product.getExcludeAreas() : "";
        setProduct(context, product, reEvaluateExcludeAreas(excludeAreas, newFlags, flag));
        return true;
    }
}
