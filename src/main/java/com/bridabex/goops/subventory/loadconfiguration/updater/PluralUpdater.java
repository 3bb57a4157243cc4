/*
 * Stores one Plural per entry of the ZY_Plurals array in the master config, with its key and
 * plural format, inserting each entry as soon as it is read.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Plural;
import com.bridabex.goops.subventory.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluralUpdater extends BaseUpdater {

    public PluralUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        JSONArray array = updateContext.masterConfig.optJSONArray("ZY_Plurals");
        if (array == null) {
            return;
        }

        int nextKey = RealmService.getInstance().getNextKey(Plural.class);
        // One instance is refilled and inserted on every pass.
        Plural plural = new Plural();

        for (int nthItem = 0; nthItem < array.length(); nthItem++) {

            JSONObject object = array.optJSONObject(nthItem);

            // Ids are the next free Plural key plus the array index. Entries are not validated, so
            // a missing key or format is stored as an empty string.
            int primaryKey = nextKey + nthItem;
            plural.setId(primaryKey);
            plural.setKey(object.optString("key"));
            plural.setPluralFormat(object.optString("pluralFormat"));
            RealmService.getInstance().insert(plural);
        }
    }
}
