package com.bridabex.goops.subventory.product;

import app.model.Assignment;
import app.model.Contact;
import app.model.Product;

import com.bridabex.goops.subventory.manager.ItemSelection;
import com.bridabex.goops.subventory.manager.ItemSelections;
import com.bridabex.goops.subventory.manager.ProductStockHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ProductEntryInfo for the model classes: a product's locations, each with the selections
 * ItemSelections builds for it, with case entry forced on at the restaurant or front location when
 * no location allows the case unit yet.
 */
public class ProductEntryPicker {

    // Keyed by location; each value is that location's list of ItemSelection
    public Map<Assignment, List> entries;

    /**
     * A null schedule means all of the product's schedules are used. visibleOnly chooses between
     * the active locations and all locations of the product.
     */
    public ProductEntryPicker(Product product, List schedule, boolean visibleOnly) {
        if (schedule == null) {
            schedule = new ArrayList(product.queryProductSchedules());
        }
        List<Assignment> locations = visibleOnly ? ProductStockHelper.getActiveLocations(product) : ProductStockHelper.getLocations(product);
        Map<Assignment, List> entries = new HashMap<>();
        for (Assignment location : locations) {
            entries.put(location, ItemSelections.buildCandidates(location, schedule));
        }
        // Case entry falls back in a fixed order: a location that already allows the case unit,
        // then the location keyed "restaurant", then "front". A disabled case unit gets none.
        Contact caseItem = ProductStockHelper.findMeasureByType(product, "case");
        if (caseItem != null && !caseItem.isEnabledValue() && !isSelectedAnywhere(caseItem, entries)) {
            if (allowCaseEntryWithLocationKey("restaurant", entries) == null) {
                allowCaseEntryWithLocationKey("front", entries);
            }
        }
        this.entries = entries;
    }

    private static boolean isSelectedAnywhere(Contact item, Map<Assignment, List> entries) {
        for (List selections : entries.values()) {
            for (Object selection : selections) {
                if (((ItemSelection) selection).selected && ((ItemSelection) selection).item.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first location whose key equals key is examined; its case selection, if any, is
     * selected and takes weights for catch-weight units (a null flag counts as false), else
     * quantities.
     */
    private static Assignment allowCaseEntryWithLocationKey(String key, Map<Assignment, List> entries) {
        Assignment result = null;
        for (Map.Entry<Assignment, List> entry : entries.entrySet()) {
            if (entry.getKey().fetchCategory().getKey().equals(key)) {
                for (Object obj : entry.getValue()) {
                    ItemSelection selection = (ItemSelection) obj;
                    if (selection.item.fetchDescription().equals("case")) {
                        selection.selected = true;
                        selection.selectionMode = selection.item.getOptionalValue() != null && selection.item.getOptionalValue() ?
                                ProductMeasureEntry.Weights : ProductMeasureEntry.Quantity;
                        result = entry.getKey();
                        break;
                    }
                }
                break;
            }
        }
        return result;
    }
}
