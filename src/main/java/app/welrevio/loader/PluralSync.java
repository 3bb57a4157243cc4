/*
 * Reads ZY_Plurals from the locations payload and inserts one Tag3 per entry with its key and
 * pluralFormat label.
 */
package app.welrevio.loader;

import app.database.migration.RealmService;
import app.model.Tag3;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.LogWriter;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluralSync extends BaseLoader {
    /////////////////////////////////// Constructor
    public PluralSync(LogWriter store, SyncCache cache) {
        super.init(store, cache);
    }

    @Override
    public void load(Context context, SyncContext syncContext) {
        JSONArray plurals = syncContext.locationsJson.optJSONArray("ZY_Plurals");
        if (plurals != null) {
            int pluralId = RealmService.getInstance().nextPrimaryKey(Tag3.class);
            Tag3 tag = new Tag3();
            for (int i = 0; i < plurals.length(); i++) {
                JSONObject pluralObj = plurals.optJSONObject(i);

                // Positions follow the array index from the next Tag3 key: with next key 10 and
                // three entries they are 10, 11 and 12.
                tag.assignPosition(pluralId + i);
                tag.setKey(pluralObj.optString("key"));
                tag.assignLabel(pluralObj.optString("pluralFormat"));

                RealmService.getInstance().insertObject(tag);
            }
        }
    }
}
