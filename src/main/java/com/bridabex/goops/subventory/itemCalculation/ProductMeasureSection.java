/*
 * Groups the measures a location item can be counted in into sections, each pairing a LocationItem
 * with one ProductMeasureItem per ProductMeasureInfo. A product with no component products gets a
 * single section holding all its entry-allowed measures. A combo gets a first section with only
 * its own Case measures, then one section per component stocked at the same location, holding that
 * component's non-Case measures. Each section keeps its item's id so getProduct can reload the
 * item once the held object stops being valid.
 */
package com.bridabex.goops.subventory.itemCalculation;

import com.bridabex.goops.subventory.ingredient.IngredientComparator;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.manager.ProductMeasureInfo;
import com.bridabex.goops.subventory.manager.ProductMeasureInfoManager;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductMeasureSection {
    private LocationItem locationItem;
    /**
     * Kept beside locationItem so getProduct can re-fetch the row after the held object is no
     * longer valid.
     */
    private int locationItemId;
    private ArrayList<ProductMeasureItem> productMeasureItems;

    public LocationItem getLocationItem() {
        return locationItem;
    }

    public ArrayList<ProductMeasureItem> getProductMeasureItems() {
        return productMeasureItems;
    }

    public Product getProduct() {
        // When the held Realm object can no longer be read, the lookup by the saved id replaces
        // it, so later calls use the fresh object.
        if (!locationItem.isValid()) {
            locationItem = RealmService.getInstance().find("id", locationItemId, LocationItem.class);
        }
        return locationItem.getProduct();
    }

    /**
     * Unlike getProduct, this reads straight from the held item with no validity check.
     */
    public Location getLocation() {
        return locationItem.getLocation();
    }

    private ProductMeasureSection(LocationItem item, ArrayList<ProductMeasureItem> itemMeasureItems) {
        locationItem = item;
        locationItemId = item.getId();
        productMeasureItems = itemMeasureItems;
    }

    public static ArrayList<ProductMeasureSection> makeProductMeasureSections(LocationItem item) {
        // Any component product makes this a combo; an empty component list means standard.
        if (item.getProduct().getComponentProducts().isEmpty())
            return makeStandardProductMeasureSections(item);
        else
            return makeComboProductMeasureSections(item);
    }

    /**
     * Always yields exactly one section. An empty measure list still gives a section, with no
     * items.
     */
    private static ArrayList<ProductMeasureSection> makeStandardProductMeasureSections(LocationItem item) {
        List<ProductMeasure> productMeasuresI = ProductManager.sortedEntryAllowedProductMeasuresForLocationItem(item);
        List<ProductMeasureInfo> productMeasureInfos = ProductMeasureInfoManager.productMeasureInfoArray(item, productMeasuresI);
        ArrayList<ProductMeasureItem> productMeasureItems = new ArrayList<>();
        for (ProductMeasureInfo productMeasureInfo : productMeasureInfos) {
            productMeasureItems.add(new ProductMeasureItem(productMeasureInfo));
        }

        ArrayList<ProductMeasureSection> productMeasureSections = new ArrayList<>();
        productMeasureSections.add(new ProductMeasureSection(item, productMeasureItems));
        return productMeasureSections;
    }

    /**
     * The section count is one plus each component stocked here. For example, a combo with three
     * components, two of which have a location item at this location, gives three sections. The
     * first section is added even when the combo has no Case measures.
     */
    private static ArrayList<ProductMeasureSection> makeComboProductMeasureSections(LocationItem item) {
        ArrayList<ProductMeasureSection> productMeasureSections = new ArrayList<>();

        List<ProductMeasure> productMeasuresI = ProductManager.sortedEntryAllowedProductMeasuresForLocationItem(item);
        // The filtered result is cast to List, so filter must return a List
        // here.
        List<ProductMeasure> caseProductMeasures = (List<ProductMeasure>) CollectionUtils.filter(productMeasuresI, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object instance) {
                return isCaseProductMeasure((ProductMeasure) instance);
            }
        });
        List<ProductMeasureInfo> productMeasureInfos = ProductMeasureInfoManager.productMeasureInfoArray(item, caseProductMeasures);

        ArrayList<ProductMeasureItem> productMeasureItems = new ArrayList<>();
        for (ProductMeasureInfo productMeasureInfo : productMeasureInfos) {
            productMeasureItems.add(new ProductMeasureItem(productMeasureInfo));
        }
        productMeasureSections.add(new ProductMeasureSection(item, productMeasureItems));

        List<Product> products = item.getProduct().getComponentProducts();
        // Sorts the list returned by getComponentProducts in place, so component sections follow
        // IngredientComparator order.
        Collections.sort(products, new IngredientComparator());
        for (Product product : products) {
            LocationItem locationItemI = ProductManager.locationItemForProduct(product, item.getLocation());
            // Components with no location item at the combo's location are skipped and get no
            // section.
            if (locationItemI != null) {
                List<ProductMeasure> productMeasures = ProductManager.sortedEntryAllowedProductMeasuresForLocationItem(locationItemI);
                // Components keep only their non-Case measures, the complement of the combo's own
                // filter above.
                List<ProductMeasure> nonCaseProductMeasures = (List<ProductMeasure>) CollectionUtils.filter(productMeasures, new CollectionUtils.Predicate2() {
                    @Override
                    public boolean matches(Object instance) {
                        return !isCaseProductMeasure((ProductMeasure) instance);
                    }
                });
                List<ProductMeasureInfo> productMeasureInfos2 = ProductMeasureInfoManager.productMeasureInfoArray(locationItemI, nonCaseProductMeasures);

                ArrayList<ProductMeasureItem> productMeasureItems2 = new ArrayList<>();
                for (ProductMeasureInfo productMeasureInfo : productMeasureInfos2) {
                    productMeasureItems2.add(new ProductMeasureItem(productMeasureInfo));
                }
                productMeasureSections.add(new ProductMeasureSection(locationItemI, productMeasureItems2));
            }
        }

        return productMeasureSections;
    }

    /**
     * Compares the measure's type text with the Case type value, ignoring letter case.
     */
    private static boolean isCaseProductMeasure(ProductMeasure productMeasure) {
        return productMeasure.getType().equalsIgnoreCase(ProductMeasureType.Case.getProductMeasureTypeValue());
    }
}
