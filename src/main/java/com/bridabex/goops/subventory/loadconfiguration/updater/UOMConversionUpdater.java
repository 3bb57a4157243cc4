/*
 * Turns the ZY_UOMConversions array of the master config into UOMConversion records and inserts
 * them in one batch. An entry is kept only when its key, type and name are all non-empty. The
 * factor is parsed from its string form by decimalNumberFromObject, and the alias may be empty.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UOMConversionUpdater extends BaseUpdater {

    public UOMConversionUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        JSONArray array = updateContext.masterConfig.optJSONArray("ZY_UOMConversions");

        if (array != null) {
            int nextKey = RealmService.getInstance().getNextKey(UOMConversion.class);
            List<UOMConversion> converters = new ArrayList<>();

            for (int nthItem = 0; nthItem < array.length(); nthItem++) {

                JSONObject object = array.optJSONObject(nthItem);

                String key = object.optString("key");
                String type = object.optString("type");
                String name = object.optString("name");

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
                    UOMConversion converter = new UOMConversion();

                    // The id is the next free key plus the array index, so rejected entries leave
                    // gaps: with nextKey 10 and entry 1 rejected, entries 0 and 2 get ids 10 and
                    // 12.
                    int primaryKey = nextKey + nthItem;
                    converter.setId(primaryKey);
                    converter.setKey(key);
                    converter.setType(type);
                    converter.setFactor(decimalNumberFromObject(object.optString("factor")));
                    converter.setAlias(object.optString("alias"));
                    converter.setName(name);
                    converters.add(converter);
                }
            }
            // The list may be empty when no entry qualifies; it is still passed to insert.
            RealmService.getInstance().insert(converters);
        }
    }
}
