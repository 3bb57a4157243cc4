package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.Sample;

/**
 * Lookups and removal for Sample records.
 */
public abstract class ProductMeasureManager {

    public static Sample getProductMeasureById(int productMeasureId) {
        return (Sample)RealmService.getInstance().findFirstByIntField("productMeasureId", productMeasureId, Sample.class);
    }

    public static void deleteProductMeasure(Sample productMeasure) {
        // Removal goes through RealmService.createAndPopulate.
        RealmService.getInstance().createAndPopulate(productMeasure);
    }
}
