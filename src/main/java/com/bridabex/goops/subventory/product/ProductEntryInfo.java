/*
 * Builds, for one product, a map from each of its location items to per-measure entry info, and
 * picks the location item where case counts are entered. The constructor fills the map through
 * ProductMeasureInfoManager. It then ranks the location items that allow the case measure by
 * LocationManager search position. If none allows it, it falls back to a "restaurant" location and
 * then a "front" location, switching case entry on there inside the map itself. Afterwards,
 * bestLocationItemForProductMeasure returns that stored choice for case measures and ranks other
 * measures on demand over the same map.
 */
package com.bridabex.goops.subventory.product;

import com.bridabex.goops.subventory.manager.LocationManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.manager.ProductMeasureInfo;
import com.bridabex.goops.subventory.manager.ProductMeasureInfoManager;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductEntryInfo {

    // Keep track of all product information
    private Product product;

    // Dictionary keyed by LocationItem containing an array of ProductMeasureInfo
    public Map<LocationItem, List<ProductMeasureInfo>> lookup;

    // A single case location item based on priority
    public LocationItem bestCaseEntryLocationItem;

    public ProductEntryInfo(Product product) {
        // Uses a copy of all the product's measures and only the visible location items.
        this(product, null, true);
    }

    public ProductEntryInfo(Product product, List<ProductMeasure> measures, boolean visibleOnly) {
        this.product = product;
        LocationItem bestCaseEntryLocationItem = null;
        if (measures == null) {
            measures = new ArrayList<ProductMeasure>(product.getMeasures());
        }
        List<LocationItem> locationItems = visibleOnly ? ProductManager.visibleLocationItemsForProduct(product) : ProductManager.allLocationItemsForProduct(product);
        Map<LocationItem, List<ProductMeasureInfo>> lookup = new HashMap<>();
        for (LocationItem locationItem : locationItems) {
            lookup.put(locationItem, ProductMeasureInfoManager.productMeasureInfoArrayForSingleLocationItem(locationItem, measures));
        }
        ProductMeasure measure = ProductManager.productMeasureForProduct(product, "case");
        if (measure != null && !measure.isDisabledEntry()) {
            LocationItem locationItem = findBestLocationItemForProductMeasure(measure, lookup);
            if (locationItem != null) {
               bestCaseEntryLocationItem = locationItem;
            } else {
                // Check for entry in the "restaurant" location
                locationItem = allowCaseEntryWithLocationKey("restaurant", lookup);
                if (locationItem != null) {
                    bestCaseEntryLocationItem = locationItem;
                } else {
                    // Check for entry in front
                    locationItem = allowCaseEntryWithLocationKey("front", lookup);
                    if (locationItem != null) {
                        bestCaseEntryLocationItem = locationItem;
                    }
                }
            }
        }
        // The fields are set only here, so the helpers get the local map as an argument rather
        // than reading this.lookup.
        this.lookup = lookup;
        this.bestCaseEntryLocationItem = bestCaseEntryLocationItem;
    }

    public LocationItem bestLocationItemForProductMeasure(ProductMeasure measure) {
        // Only a type of exactly "case" (compared case-sensitively) uses the stored choice. Any
        // other measure is ranked anew on each call and gives null when no location item allows
        // it.
        if (measure.getType().equals("case")) {
            return this.bestCaseEntryLocationItem;
        } else {
            return findBestLocationItemForProductMeasure(measure);
        }
    }

    private LocationItem findBestLocationItemForProductMeasure(ProductMeasure measure) {
        return findBestLocationItemForProductMeasure(measure, this.lookup);
    }

    /**
     * Keeps the allowed matching location item whose location sorts first. The first match becomes
     * best; a later match Y replaces the current best X only when orderBySearchPosition(Y's
     * location, X's location) is negative. On a tie, whichever was visited first is kept, and
     * HashMap iteration order is unspecified.
     */
    private static LocationItem findBestLocationItemForProductMeasure(ProductMeasure measure, Map<LocationItem, List<ProductMeasureInfo>> lookup) {
        LocationItem bestLocationItem = null;
        Set<LocationItem> locationItems = lookup.keySet();
        for (LocationItem locationItem : locationItems) {
            List<ProductMeasureInfo> productMeasureInfoList = lookup.get(locationItem);
            for (ProductMeasureInfo productMeasureInfo : productMeasureInfoList) {
                if (productMeasureInfo.measureAllowed && productMeasureInfo.productMeasure.equals(measure)) {
                    if (bestLocationItem == null) {
                        bestLocationItem = locationItem;
                    } else if (LocationManager.orderBySearchPosition(locationItem.getLocation(), bestLocationItem.getLocation()) < 0) {
                        bestLocationItem = locationItem;
                    }
                }
            }
        }
        return bestLocationItem;
    }

    /**
     * Checks only the first location item, in HashMap order, whose location key equals key, and
     * stops there even when it has no case info. It returns null in that case or when no location
     * has the key. When a case info exists, it is forced to allowed, with entry mode Weights if
     * useCatchWeight is true and Quantity if it is false or null. The change is written into the
     * map passed in.
     */
    private static LocationItem allowCaseEntryWithLocationKey(String key, Map<LocationItem, List<ProductMeasureInfo>> lookup) {
        LocationItem locationItem = null;
        Set<LocationItem> locationItems = lookup.keySet();
        for (LocationItem loc : locationItems) {
            List<ProductMeasureInfo> productMeasureInfoList = lookup.get(loc);
            Location location = loc.getLocation();
            if (location.getKey().equals(key)) {
                ProductMeasureInfo productMeasureInfo =
                        (ProductMeasureInfo) CollectionUtils.findFirst(
                                productMeasureInfoList,
                                new CollectionUtils.Predicate2() {
                                    @Override
                                    public boolean matches(Object obj) {
                                        ProductMeasureInfo pmi = (ProductMeasureInfo) obj;
                                        return pmi.productMeasure.getType().equals("case");
                                    }
                                });
                if (productMeasureInfo != null) {
                    productMeasureInfo.measureAllowed = true;
                    productMeasureInfo.userEntryAllowed =
                            productMeasureInfo.productMeasure.getUseCatchWeight() != null &&
                                    productMeasureInfo.productMeasure.getUseCatchWeight() ?
                                    ProductMeasureEntry.Weights : ProductMeasureEntry.Quantity;
                    locationItem = loc;
                }
                break;
            }
        }
        return locationItem;
    }
}
