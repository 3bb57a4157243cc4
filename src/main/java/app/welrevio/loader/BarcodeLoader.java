/*
 * Loads barcodes from the ZY_Barcodes array of the locations JSON and stores them as Message2
 * records. It first indexes ZY_InventoryItems by ZYInvKey. For each barcode it resolves the
 * semicolon-separated inventory keys, plus each item's parent key, against that index, and files
 * the barcode under every key that resolves. All records go into the database in one collection
 * insert, and the key-to-barcodes map is then stored as the cache of the SyncCache shared with the
 * other loaders.
 */
package app.welrevio.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.database.migration.RealmService;
import app.model.Message2;

import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class BarcodeLoader extends BaseLoader {
    /**
     * Maps an inventory key to its list of Message2 barcodes; addToList fills it and load hands it
     * to loadParams.cache at the end.
     */
    private ArrayMap barcodesByInvKey;
    /**
     * Maps ZYInvKey to the inventory item JSON; load replaces it before any resolveKeys call reads
     * it.
     */
    private Map itemsByKey;

    BarcodeLoader(LogWriter store, SyncCache loadParams) {
        this.itemsByKey = new HashMap();
        this.barcodesByInvKey = new ArrayMap();
        super.init(store, loadParams);
    }

    /**
     * Spaces are removed and the string is split on ';', so "A; B" gives the keys A and B. A key
     * found in itemsByKey is kept, followed by its parent key when that parent is also indexed; an
     * unknown key or parent is logged against the barcode summary and left out.
     */
    private List resolveKeys(Message2 barcode, String keyStr) {
        String parentKey;
        List keys = new ArrayList();
        for (String key : keyStr.replace(" ", "").split(";")) {
            JSONObject item = (JSONObject) this.itemsByKey.get(key);
            if (item != null) {
                keys.add(key);
                parentKey = item.optString("parent", null);
                if (parentKey == null) {
                    // An item with no parent field adds only its own key.
                    continue;
                } else if (((JSONObject) this.itemsByKey.get(parentKey)) != null) {
                    keys.add(parentKey);
                } else {
                    this.store.logError("Invalid parentKey %s for barcode: %s", parentKey, barcode.getSummary());
                }
            } else {
                this.store.logError("Invalid key %s for barcode: %s", key, barcode.getSummary());
            }
        }
        return keys;
    }

    @Override
    public void load(Context context, SyncContext params) {
        String description;
        List keys;
        String barcode;
        JSONObject bcode;
        // Must be built before resolveKeys runs, because resolveKeys looks every key up in this
        // map.
        this.itemsByKey = buildItemMap(params.locationsJson.optJSONArray("ZY_InventoryItems"), "ZYInvKey", "zyInventoryItemsById");
        JSONArray barcodes = params.locationsJson.optJSONArray("ZY_Barcodes");
        if (barcodes != null) {
            List barcodesList = new ArrayList();
            // Ids are this start plus the array index, so entries skipped for an empty barcode
            // leave gaps; with a start of 100, index 2 gets id 102 even if index 1 was skipped.
            int startPrimaryKey = RealmService.getInstance().nextPrimaryKey(Message2.class);
            for (int i = 0; i < barcodes.length(); i++) {
                bcode = barcodes.optJSONObject(i);
                barcode = bcode.optString("barcode");
                if (!TextUtils.isEmpty(barcode)) {
                    Message2 barcodeObj = new Message2();
                    barcodeObj.applyId(startPrimaryKey + i);
                    barcodeObj.applySummary(barcode);
                    barcodeObj.setName(bcode.optString("Description", "Unknown"));
                    // The done flag is true whenever isCustom is present at all, whatever its
                    // value.
                    barcodeObj.applyDone(bcode.optString("isCustom", null) != null);
                    description = bcode.optString("ZYInvKey", null);
                    if (description != null) {
                        keys = resolveKeys(barcodeObj, description);
                        if (!keys.isEmpty()) {
                            for (Object addListObject : keys) {
                                addToList(this.barcodesByInvKey, (String) addListObject, barcodeObj);
                            }
                        }
                    }
                    // A barcode is stored even when none of its keys resolve; it just appears
                    // under no key in the map.
                    barcodesList.add(barcodeObj);
                }
            }
            RealmService.getInstance().insertCollection(barcodesList);
            // Reached only when ZY_Barcodes exists; without that array the shared cache is left as
            // it was.
            this.loadParams.cache = this.barcodesByInvKey;
        }
    }
}
