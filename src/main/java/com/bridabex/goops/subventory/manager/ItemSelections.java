/*
 * Builds the list of ItemSelection entries for a category from the owner's product schedules. Each
 * schedule entry with a description becomes an entry. Its selection comes from its own active and
 * enabled values and from a per-location flag in the category's settings. An inner unit is then
 * selected by default when no loose unit is. For front or restaurant locations with no selected
 * case unit, the list is replaced by ProductEntryPicker's entries, and findSelectedItem makes that
 * check.
 */
package com.bridabex.goops.subventory.manager;

import app.model.Assignment;
import app.model.Category3;
import app.model.Contact;
import app.model.Product;
import app.model.Record;
import app.model.Settings2;

import android.text.TextUtils;

import com.bridabex.goops.subventory.product.ProductEntryPicker;
import com.bridabex.goops.subventory.utilities.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ItemSelections {

    /**
     * Returns null for any key other than case, inner, loose or other, which lets the caller tell
     * an unknown unit from a false flag. The four flags are the ones LocationSync.applyFlag sets
     * for those sections (hidden, flagged, locked, enabled).
     */
    private static Boolean flagValueForKey(Settings2 storeSettings, String key) {
        Boolean flagValue = false;
        switch (key) {
            case "case":
                flagValue = storeSettings.isHiddenCheck();
                break;
            case "inner":
                flagValue = storeSettings.isFlaggedCheck();
                break;
            case "loose":
                flagValue = storeSettings.isLockedCheck();
                break;
            case "other":
                flagValue = storeSettings.checkEnabled();
                break;
            default:
                return null;
        }
        return flagValue;
    }

    /**
     * Looks for the first settings row in the store location whose detail equals the given
     * location record. A missing row and a key other than the four known ones both read as false.
     */
    private static boolean isFlagSet(Category3 storeLocation, Record location, String key) {

        Settings2 storeSettings = (Settings2) CollectionUtils.findFirst(storeLocation.findByLocation(), new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object item) {
                return ((Settings2)item).getDetailCopy().equals(location);
            }
        });

        if (storeSettings != null) {
            Boolean flagValue = flagValueForKey(storeSettings, key);
            if (flagValue != null) {
                return flagValue;
            }
        }
        return false;
    }

    public static List buildSelections(Assignment category) {

        // Wraps the schedules in a new ArrayList, so the loop and the picker work on a separate
        // list rather than the owner's collection.
        List schedule = new ArrayList(category.fetchOwner().queryProductSchedules());
        return applyFallback(category, schedule);
    }

    public static List applyFallback(Assignment category, List schedule) {
        List selectionList = buildCandidates(category, schedule);

        // Front locations without a selected case unit use the picker's entries instead
        String locationKey = category.fetchCategory().getKey();
        if (locationKey.equals("front") || locationKey.equals("restaurant")) {
            if (findSelectedItem("case", selectionList) == null) {
                // The replacement happens only when the picker has an entry for this exact
                // category; otherwise the candidate list stands even without a case unit.
                List fallbackItems = new ProductEntryPicker(category.fetchOwner(), schedule, true).entries.get(category);
                if (fallbackItems != null)
                    selectionList = fallbackItems;
            }
        }

        return selectionList;
    }

    public static List buildCandidates(Assignment category, List schedule) {
        ItemSelection innerSelection = null;
        ItemSelection looseSelection = null;
        List selectionList = new ArrayList();

        Product item = category.fetchOwner();
        Iterator selectedItems = schedule.iterator();

        while (selectedItems.hasNext()) {

            final Contact catalogItem = (Contact) selectedItems.next();
            String key = catalogItem.fetchDescription();
            // The location comes from the owner product, so it is the same record for every
            // schedule entry. When it is null, every entry is skipped and the result is empty.
            Record location = item.getCategory();
            boolean itemsValid = !TextUtils.isEmpty(key) && location != null;
            if (! itemsValid) {
                continue;
            }

            // An entry is selected only if it is active, not enabled, and its key's flag is set
            // for this location. Example: active, not enabled, key "loose" with the locked flag
            // set gives true.
            boolean defaultValue = catalogItem.isActiveValue() && ! catalogItem.isEnabledValue();
            boolean isSelected = defaultValue && isFlagSet(category.fetchCategory(), location, key);

            ItemSelection addItem = new ItemSelection(catalogItem, category, isSelected);
            // Recomputes the mode from the selection: Weights or Quantity for a selected entry,
            // None otherwise.
            addItem.refreshMode(false);
            selectionList.add(addItem);

            // If several entries share the inner or loose key, the last one in schedule order is
            // the one remembered.
            if (key.equals("inner")) {
                innerSelection = addItem;
            } else if (key.equals("loose")) {
                looseSelection = addItem;
            }
        }

        // The inner unit is selected when no loose unit is selected
        if (innerSelection != null && ! innerSelection.selected) {
            // Example: an unselected inner entry with the loose entry absent or unselected becomes
            // selected, and its mode is recomputed from its item.
            if (looseSelection == null || ! looseSelection.selected) {
                innerSelection.selected = true;
                innerSelection.refreshMode(false);
            }
        }

        return selectionList;
    }

    public static Contact findSelectedItem(String itemKey, List items) {
        // Only the first entry with a matching description is checked. When that entry is
        // unselected, or nothing matches, null is returned.
        ItemSelection selection = (ItemSelection) CollectionUtils.findFirst(items, new CollectionUtils.Predicate2() {
            @Override
            public boolean matches(Object item) {
                return ((ItemSelection)item).item.fetchDescription().equals(itemKey);
            }
        });
        boolean isSelected = selection != null && selection.selected;
        return (isSelected) ? selection.item : null;
    }
}
