/*
 * Turns the ZY_Barcodes array of the master configuration into Barcode records and builds a map
 * from each inventory key to the barcodes that refer to it. It first indexes ZY_InventoryItems by
 * ZYInvKey, then for each barcode checks its semicolon-separated inventory keys against that
 * index, adding each valid key and that item's parent. All barcodes are inserted in one call, and
 * the key lookup is stored on the shared UpdateSession for the updaters that run after this one.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class BarcodeUpdater extends BaseUpdater {
    /**
     * Replaced on every updateWithContext call; validZYInvKeysAndParentsFromList reads it, so it
     * must be filled before any barcode is processed.
     */
    private Map<String, JSONObject> zyInventoryItemsById = new HashMap<>();
    /**
     * Fills up while barcodes are read and is handed to the session as is; a key maps to every
     * barcode that listed it or one of its children.
     */
    private ArrayMap<String, List<Barcode>> zyInvKeyToBarcodeSetLookup = new ArrayMap<>();

    BarcodeUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        zyInventoryItemsById = itemDictByKeyWithArray(updateContext.masterConfig.optJSONArray("ZY_InventoryItems"), "ZYInvKey", "zyInventoryItemsById");

        JSONArray zy_barcodes = updateContext.masterConfig.optJSONArray("ZY_Barcodes");
        if (zy_barcodes != null) {
            List<Barcode> barcodes = new ArrayList<>();

            // Ids come from this start plus the array position, so a skipped entry leaves a gap:
            // with a next key of 100, if entry 1 has no code, the ids are 100 and 102.
            int idStart = RealmService.getInstance().getNextKey(Barcode.class);
            for (int i = 0; i < zy_barcodes.length(); i++) {
                JSONObject barcodeDict = zy_barcodes.optJSONObject(i);

                String code = barcodeDict.optString("barcode");
                // An entry with a missing or empty barcode string is skipped and gets no record
                // and no lookup entries.
                if (TextUtils.isEmpty(code)) {
                    continue;
                }

                Barcode barcode = new Barcode();
                barcode.setId(idStart + i);
                barcode.setCode(code);
                barcode.setName(barcodeDict.optString("Description", "Unknown"));
                // Whether isCustom is present sets the flag, not what its value is.
                barcode.setIsCustom(barcodeDict.optString("isCustom", null) != null);

                String invKeys = barcodeDict.optString("ZYInvKey", null);
                if (invKeys != null) {
                    // Each valid key is followed by its parent's key, so a barcode shows up under
                    // both the child and the parent; if two listed keys share a parent, that
                    // parent gets the barcode twice.
                    List<String> validInvKeys = validZYInvKeysAndParentsFromList(barcode, invKeys);
                    if (!validInvKeys.isEmpty()) {
                        for (String key : validInvKeys) {
                            updateBarcodeLookupSetDict(zyInvKeyToBarcodeSetLookup, key, barcode);
                        }
                    }
                }

                barcodes.add(barcode);
            }

            // Every kept barcode is inserted in one call, including those with no valid inventory
            // keys.
            RealmService.getInstance().insert(barcodes);

            // add this into our session info
            session.zyInvKeyToBarcodeSetLookup = zyInvKeyToBarcodeSetLookup;
        }
    }

    /**
     * Returns only keys found in zyInventoryItemsById, each followed by its parent when the parent
     * is also found; unknown keys and parents are logged and dropped. Only one parent level is
     * followed, so a grandparent is never added.
     */
    private List<String> validZYInvKeysAndParentsFromList(Barcode barcode, String keyList) {
        List<String> arr = new ArrayList<>();
        // Spaces are removed before splitting on semicolons, so " 10; 20" gives the keys "10" and
        // "20".
        String[] zyKeys = keyList.replace(" ", "").split(";");
        for (String key : zyKeys) {
            JSONObject inventoryItem = zyInventoryItemsById.get(key);
            if (inventoryItem != null) {
                arr.add(key);
                String parentKey = inventoryItem.optString("parent", null);
                if (parentKey != null) {
                    JSONObject parentItem = zyInventoryItemsById.get(parentKey);
                    if (parentItem != null) {
                        arr.add(parentKey);
                    } else {
                        log.logError("Invalid parentKey %s for barcode: %s", parentKey, barcode.getCode());
                    }
                }
            } else {
                log.logError("Invalid key %s for barcode: %s", key, barcode.getCode());
            }
        }
        return arr;
    }
}
