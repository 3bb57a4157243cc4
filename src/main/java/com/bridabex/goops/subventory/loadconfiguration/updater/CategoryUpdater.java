/*
 * Reads ZY_Categories from the master configuration and inserts a Category for each entry that has
 * both a key and a name and whose exclude_stores and include_stores let in the store being
 * updated. The store number comes from the Store found by updateContext.storeId, and all
 * categories are inserted in one call at the end.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryUpdater extends BaseUpdater {

    public CategoryUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        final JSONArray categories = updateContext.masterConfig.optJSONArray("ZY_Categories");
        if (categories != null) {
            // get the storeNumber
            Store store = RealmService.getInstance().find("id", updateContext.storeId, Store.class);
            List<Category> items = new ArrayList<>();

            // Ids move on only for categories that are kept, so they have no gaps: with a next key
            // of 50 and three categories where the second is excluded, the ids are 50 and 51.
            int key = RealmService.getInstance().getNextKey(Category.class);

            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.optJSONObject(i);

                String k = category.optString("key", null);
                String name = category.optString("name", null);
                // A category with a missing or empty key or name is skipped before the store
                // check.
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(name)) {
                    continue;
                }

                if (useItemWithStoreNumber(store.getNumber(), k, category)) {
                    Category obj = new Category();
                    obj.setId(key);
                    obj.setKey(k);
                    obj.setWisr_cat(category.optString("wisr_cat", null));
                    obj.setName(name);
                    // Whether isVirtual is present sets the flag, not what its value is.
                    obj.setIsVirtual(category.optString("isVirtual", null) != null);

                    obj.setImageName(category.optString("imageName"));
                    obj.setPosition(category.optLong("position"));
                    obj.setPosKey(category.optInt("posKey"));
                    items.add(obj);

                    key++;
                }
            }

            RealmService.getInstance().insert(items);
        }
    }
}
