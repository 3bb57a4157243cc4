/*
 * Reads the ZY_Containers array from the master config and stores one Container for each entry
 * that has both a key and a name. Primary keys start at the next free Container key and add the
 * entry's array index, so skipped entries leave gaps in the ids. One Container instance is
 * refilled and inserted on each pass.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Container;
import com.bridabex.goops.subventory.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainerUpdater extends BaseUpdater {
    public ContainerUpdater(Log log, UpdateSession session) {
        super.init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        JSONArray array = updateContext.masterConfig.optJSONArray("ZY_Containers");
        if (array == null)
            return;

        int nextKey = RealmService.getInstance().getNextKey(Container.class);

        //reuse
        Container container = new Container();

        for (int nthItem = 0; nthItem < array.length(); nthItem++) {
            JSONObject object = array.optJSONObject(nthItem);

            String key = object.optString("key");
            String name = object.optString("name");

            //ensure we have a key and name before using this config as a container
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
                // The key comes from the array index, not a counter: with nextKey 5, entries 0 and
                // 2 valid and entry 1 skipped, the stored ids are 5 and 7.
                int primaryKey = nextKey + nthItem;
                container.setId(primaryKey);
                container.setKey(key);
                container.setName(name);
                RealmService.getInstance().insert(container);
            }
        }
    }
}
