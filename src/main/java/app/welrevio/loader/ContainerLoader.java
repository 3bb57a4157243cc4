/*
 * Stores each ZY_Containers entry that has both a key and a name as a Tag2 record, inserting one
 * object at a time.
 */
package app.welrevio.loader;

import android.content.Context;
import android.text.TextUtils;

import app.database.migration.RealmService;
import app.model.Tag2;

import com.bridabex.goops.subventory.utilities.LogWriter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainerLoader extends BaseLoader {
    public ContainerLoader(LogWriter store, SyncCache loadParams) {
        super.init(store, loadParams);
    }

    @Override
    public void load(Context context, SyncContext params) {
        JSONArray containers = params.locationsJson.optJSONArray("ZY_Containers");
        if (containers != null) {
            int nextId = RealmService.getInstance().nextPrimaryKey(Tag2.class);
            // A single instance is reused for every insert.
            Tag2 t = new Tag2();
            for (int i = 0; i < containers.length(); i++) {
                // Ids are nextId plus the array index, so skipped entries leave gaps; with nextId
                // 10, index 3 gets id 13.
                int start = i + nextId;
                JSONObject c = containers.optJSONObject(i);
                // optString returns "" for a missing field, which the isEmpty check below rejects.
                String cKey = c.optString("key");
                String cName = c.optString("name");
                if (!TextUtils.isEmpty(cKey) && !TextUtils.isEmpty(cName)) {
                    t.applyId(start);
                    t.setKey(cKey);
                    t.setName(cName);
                    RealmService.getInstance().insertObject(t);
                }
            }
        }
    }
}
