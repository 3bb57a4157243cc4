package com.bridabex.goops.subventory.manager;

import android.text.TextUtils;

import com.bridabex.goops.subventory.product.ProductEntryInfo;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.pojos.AllowedMeasures;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Class to handle getting info needed for the UI for product entries.
 */

public class ProductMeasureInfoManager {

    /**
     * Get a list of ProductMeasureInfo objects representing the product measure info for this LocationItem. Note that these
     * are all the possible measures, and should not be used for saving. Info in these objects tells whether a measure is
     * allowed to be entered and in what way.
     *
     * @param locationItem The locationItem object for whichthe product measure info is wanted.
     *
     * @return List of ProductMeasureInfo objects.
     */
    public static List<ProductMeasureInfo> productMeasureInfoArray(LocationItem locationItem) {
        // Works on a list of all the product's measures.
        return productMeasureInfoArray(locationItem, new ArrayList<ProductMeasure>(locationItem.getProduct().getMeasures()));
    }

    public static List<ProductMeasureInfo> productMeasureInfoArray(LocationItem locationItem, List<ProductMeasure> allMeasures) {
        List<ProductMeasureInfo> result = productMeasureInfoArrayForSingleLocationItem(locationItem, allMeasures);
        String key = locationItem.getLocation().getKey();
        // The location key must be non-null. For front and restaurant locations without an allowed
        // case measure, the ProductEntryInfo lookup entry for this locationItem replaces the
        // result when one exists.
        if (key.equals("front") || key.equals("restaurant")) {
            boolean hasCaseMeasure = findAllowedProductMeasureWithType("case", result) != null;
            if (!hasCaseMeasure) {
                ProductEntryInfo entryInfo = new ProductEntryInfo(locationItem.getProduct(), allMeasures, true);
                List<ProductMeasureInfo> oppositeLocationItemResult = entryInfo.lookup.get(locationItem);
                if (oppositeLocationItemResult != null) {
                    return oppositeLocationItemResult;
                }
            }
        }
        return result;
    }
    /**
     * Get a list of ProductMeasureInfo objects representing the product measure info for this LocationItem. Note that these
     * are all the possible measures, and should not be used for saving. Info in these objects tells whether a measure is
     * allowed to be entered and in what way.
     *
     * @param locationItem The locationItem object for whichthe product measure info is wanted.
     *
     * @return List of ProductMeasureInfo objects.
     */
    public static List<ProductMeasureInfo> productMeasureInfoArrayForSingleLocationItem(LocationItem locationItem, List<ProductMeasure> allMeasures) {
        // One entry per measure with a non-empty type, in input order. A product without a
        // category yields an empty list.
        List<ProductMeasureInfo> result = new ArrayList<>();
        Product product = locationItem.getProduct();

        // Always false here, so userEntryAllowed depends only on measureAllowed and catch weight.
        boolean isReadOnlyProduct = false;

        ProductMeasureInfo innerMeasureInfo = null;
        ProductMeasureInfo looseMeasureInfo = null;

        for (ProductMeasure measure : allMeasures) {
            String type = measure.getType();
            Category category = product.getCategory();
            if (!TextUtils.isEmpty(type) && category != null) {
                ProductMeasureInfo measureInfo = null;
                // A measure needs its own entry flag, must not be disabled, and its type must be
                // allowed for the product's category at this location.
                boolean allowed = measure.isEntryAllowed() && !measure.isDisabledEntry();
                allowed = allowed && isMeasureAllowed(locationItem.getLocation(), category, type);
                measureInfo = new ProductMeasureInfo(measure, locationItem, allowed);
                measureInfo.updateUserEntryAllowedWithReadOnlyProduct(isReadOnlyProduct);
                result.add(measureInfo);

                // If several measures share a type, only the last one is kept.
                if (type.equals("inner")) {
                    innerMeasureInfo = measureInfo;
                } else if (type.equals("loose")) {
                    looseMeasureInfo = measureInfo;
                }
            }
        }

        // Runs after the loop because loose may come after inner. When inner is not allowed and
        // loose is disallowed or absent, inner is forced allowed and its entry mode recomputed.
        // Example: inner and loose both refused by the location gives inner allowed, loose still
        // refused.
        if (innerMeasureInfo != null && innerMeasureInfo.measureAllowed == false ) {
            if (looseMeasureInfo != null && looseMeasureInfo.measureAllowed == false) {
                innerMeasureInfo.measureAllowed = true;
                innerMeasureInfo.updateUserEntryAllowedWithReadOnlyProduct(isReadOnlyProduct);
            } else if (looseMeasureInfo == null) {
                innerMeasureInfo.measureAllowed = true;
                innerMeasureInfo.updateUserEntryAllowedWithReadOnlyProduct(isReadOnlyProduct);
            }
        }

        return result;
    }

    /**
     * Check if given measureType is allowed for a category at the given location.
     *
     * @param category    The category to check the allowed status for.
     * @param measureType The measureType to check the allowed status for.
     * @return boolean value whether the given measureType is allowed for the given category of this location.
     */
    private static boolean isMeasureAllowed(Location location, final Category category, final String measureType) {
        // Only the first AllowedMeasures for the category counts. A missing entry or an unknown
        // type means not allowed.
        AllowedMeasures allowedMeasures = (AllowedMeasures) CollectionUtils.findFirst(location.getAllowedMeasures(), new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object element) {
                AllowedMeasures allowedMeasures = (AllowedMeasures) element;
                return allowedMeasures.getCategory().equals(category);
            }
        });
        if (allowedMeasures != null) {
            Boolean allowed = isAllowed(allowedMeasures, measureType);
            if (allowed != null) {
                return allowed;
            }
        }

        return false;
    }

    private static Boolean isAllowed(AllowedMeasures allowedMeasures, String measureType) {
        // Returns null for any type other than case, inner, loose and other. measureType must be
        // non-null for the switch.
        switch (measureType) {

            case "case":
                return allowedMeasures.isCaseAllowed();
            case "inner":
                return allowedMeasures.isInnerAllowed();
            case "loose":
                return allowedMeasures.isLooseAllowed();
            case "other":
                return allowedMeasures.isOtherAllowed();
        }
        return null;

    }
    
    private static boolean isAllowedProductMeasure(ProductMeasure productMeasure, List<ProductMeasureInfo> productMeasureInfoArray) {
        String measureType = productMeasure.getType();
        return isAllowedProductMeasureType(measureType, productMeasureInfoArray);
    }
    
    private static boolean isAllowedProductMeasureType(String measureType, List<ProductMeasureInfo> productMeasureInfoArray) {
        ProductMeasure measure = ProductMeasureInfoManager.findAllowedProductMeasureWithType(measureType, productMeasureInfoArray);
        return measure != null;
    }

    /**
     * Determines whether a measure from the given location item is allowed.
     */
    public static boolean isAllowedProductMeasure(ProductMeasure productMeasure, LocationItem locationItem) {
        // A measure of another product is never allowed. Otherwise the full info list is rebuilt,
        // including the front/restaurant substitution.
        if (productMeasure.getProduct().getId() == (locationItem.getProduct().getId())) {
            List<ProductMeasureInfo> entriesForLocationItem = productMeasureInfoArray(locationItem);
            return isAllowedProductMeasure(productMeasure, entriesForLocationItem);
        }

        return false;
    }
    
    public static ProductMeasure findAllowedProductMeasureWithType(final String measureType, List<ProductMeasureInfo> productMeasureInfoArray) {

        // Only the first entry of the type is checked; a later allowed entry of the same type is
        // ignored. Entries need a non-null type.
        ProductMeasureInfo measureInfo = (ProductMeasureInfo) CollectionUtils.findFirst(productMeasureInfoArray, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object element) {
                ProductMeasureInfo productMeasureInfo = (ProductMeasureInfo) element;
                return productMeasureInfo.productMeasure.getType().equals(measureType);
            }
        });

        if (measureInfo != null && measureInfo.measureAllowed == true) {
            return measureInfo.productMeasure;
        }

        return null;
    }

    /**
     * Keeps input order. Measures whose measureType() is null or not in measureTypes are dropped,
     * as are disallowed ones.
     */
    public static ArrayList<ProductMeasure> allowedProductMeasures(List<ProductMeasureInfo> productMeasureInfoArray, HashSet<ProductMeasureType> measureTypes) {
        ArrayList<ProductMeasure> _allowedProductMeasures = new ArrayList<ProductMeasure>();
        for (ProductMeasureInfo measureInfo : productMeasureInfoArray) {
            ProductMeasure productMeasure = measureInfo.productMeasure;
            ProductMeasureType measureType = productMeasure.measureType();
            if (measureType != null && measureTypes.contains(measureType)) {
                if (measureInfo.measureAllowed) {
                    _allowedProductMeasures.add(productMeasure);
                }
            }
        }
        return _allowedProductMeasures;
    }

}
