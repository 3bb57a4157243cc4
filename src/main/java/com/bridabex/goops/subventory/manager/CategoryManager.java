/*
 * Looks up categories in a collection by key or in a store by name, and gives a category's display
 * label: the string saved in PreferenceStore under "Category_" plus the key, falling back to the
 * category's name.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;

import app.model.Record;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Store;
import app.device.PreferenceStore;

import java.util.Collection;

public abstract class CategoryManager {

    /**
     * Linear scan returning the first element whose key equals the given one, or null; every
     * element must be a Record, since each is cast.
     */
    public static Record findCategoryByKey(Collection categories, String key) {
        for (Object categoryObject : categories) {
            Record category = (Record) categoryObject;
            if (category.getKey().equals(key)) {
                return category;
            }
        }
        return null;
    }

    public static Category findFirstByKey(Collection<Category> categories, String key) {
        for (Category category : categories) {
            if (category.getKey().equals(key)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Example: a category with key "12" and name "Dairy" reads preference "Category_12" and yields
     * "Dairy" when none is saved.
     */
    public static String getCategoryLabel(Context context, Record category) {
        return new PreferenceStore().getString(context, "Category_" + category.getKey(), category.getName());
    }

    /** The store's category with the given name, or null when the store has none. */
    public static Category categoryWithStore(Context context, Store store, String name) {
        // Names match exactly and case-sensitively; categories without a name are skipped.
        if (store == null || store.getCategories() == null) return null;
        for (Category category : store.getCategories()) {
            if (category.getName() != null && category.getName().equals(name)) {
                return category;
            }
        }
        return null;
    }

    /** The category's label, as getCategoryLabel gives it; null without a category. */
    public static String localizedNameForCategory(Context context, Category category) {
        if (category == null) return null;
        return new PreferenceStore().getString(context, "Category_" + category.getKey(), category.getName());
    }
}// CategoryManager
