/*
 * Loads ZY_ContextHelp entries into Task2 help records whose ids count up from the next free key,
 * inserts them in one call, and logs an error when the array is absent.
 */
package app.welrevio.loader;

import android.content.Context;

import app.database.migration.RealmService;
import app.model.Task2;

import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextHelpLoader extends BaseLoader {
    public ContextHelpLoader(LogWriter store, SyncCache loadParams) {
        super.init(store, loadParams);
    }

    @Override
    public void load(Context context, SyncContext params) {
        JSONArray helpJson = params.locationsJson.optJSONArray("ZY_ContextHelp");
        List helps = new ArrayList();
        if (helpJson != null) {
            // A non-object element throws JSONException, which ends the loop; the records built
            // before it are still inserted below.
            try {
                int start = RealmService.getInstance().nextPrimaryKey(Task2.class);
                for (int i = 0; i < helpJson.length(); i++) {
                    JSONObject ch = helpJson.getJSONObject(i);
                    Task2 help = new Task2();
                    // No entry is skipped, so the ids run start, start+1 and so on without gaps.
                    help.setIdSafely(i + start);
                    // A missing key, prompt or type becomes an empty string; link uses optString's
                    // own default.
                    help.setKey(ch.optString("key", ""));
                    help.applyDetails(ch.optString("prompt", ""));
                    help.applyMemo(ch.optString("type", ""));
                    help.applyTitle(ch.optString("link"));
                    helps.add(help);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            RealmService.getInstance().insertCollection(helps);
        } else {
            store.error("Unable to load any Context Help!");
        }
    }
}
