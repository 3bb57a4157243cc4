/*
 * Reads ZY_Categories from the locations JSON and stores each entry that has a key and a name and
 * passes the store filter as a Record category. The current Store2 is looked up by params.storeId
 * for that filter. Ids are assigned in sequence from the next free Record key, and all categories
 * are inserted in one collection call.
 */
package app.welrevio.loader;

import android.content.Context;
import android.text.TextUtils;

import app.database.migration.RealmService;
import app.model.Record;
import app.model.Store2;

import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader extends BaseLoader {
    public CategoryLoader(LogWriter store, SyncCache loadParams) {
        super.init(store, loadParams);
    }

    @Override
    public void load(Context context, SyncContext params) {
        JSONArray categoriesJson = params.locationsJson.optJSONArray("ZY_Categories");
        if (categoriesJson != null) {
            // Fetched once before the loop; its number feeds isStoreAllowed for every entry.
            Store2 store = RealmService.getInstance().findFirstByIntField("id", params.storeId, Store2.class);
            List categories = new ArrayList();
            // start advances only for accepted entries, so the stored ids run without gaps.
            int start = RealmService.getInstance().nextPrimaryKey(Record.class);
            for (int i = 0; i < categoriesJson.length(); i++) {
                JSONObject categoryJson = categoriesJson.optJSONObject(i);
                String key = categoryJson.optString("key", null);
                String name = categoryJson.optString("name", null);
                // Both strings must be non-empty, and the entry's exclude_stores and
                // include_stores fields must allow this store's number.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name) && isStoreAllowed(store.getNumber(), key, categoryJson)) {
                    Record category = new Record();
                    category.applyId(start);
                    category.setKey(key);
                    category.applyDescription(categoryJson.optString("wisr_cat", null));
                    category.setName(name);
                    // The active flag is true whenever isVirtual is present, whatever its value.
                    category.applyActive(categoryJson.optString("isVirtual", null) != null);
                    category.applyCode(categoryJson.optString("imageName"));
                    category.applyTimestamp((long) toDoubleDefault(categoryJson.optDouble("position")));
                    // optInt gives 0 when posKey is missing or not numeric.
                    category.applyRank(categoryJson.optInt("posKey"));

                    categories.add(category);
                    start++;
                }
            }
            RealmService.getInstance().insertCollection(categories);
        }
    }
}
