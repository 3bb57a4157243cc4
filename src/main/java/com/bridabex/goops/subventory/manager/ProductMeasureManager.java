/*
 * Static accessors for product measures in both data layers: a lookup by id and a
 * createAndPopulate call for app.model Sample records, and a productId query for store-layer
 * ProductMeasure records.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Sample;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;

import java.util.List;

public abstract class ProductMeasureManager {

    /**
     * Returns the first Sample whose productMeasureId matches the given id.
     */
    public static Sample getProductMeasureById(int productMeasureId) {
        return RealmService.getInstance().findFirstByIntField("productMeasureId", productMeasureId, Sample.class);
    }

    public static void deleteProductMeasure(Sample productMeasure) {
        RealmService.getInstance().createAndPopulate(productMeasure);
    }

    /** The store-layer product's measures, queried by its id as the other SQLite lookups query. */
    public static List<ProductMeasure> productMeasuresForProductSQLite(Product product) {
        // Every ProductMeasure whose productId equals the product's id, through the store-layer
        // RealmService.
        return com.bridabex.goops.subventory.realm.RealmService.getInstance().findAll("productId", product.getId(), ProductMeasure.class);
    }
}
