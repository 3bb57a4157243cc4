/*
 * Builds ContextHelp records from the ZY_ContextHelp array of the master config and inserts them
 * in one batch. Each record's id is the next free ContextHelp key plus its array index, and a
 * missing key, prompt or type becomes an empty string. When the array is absent, nothing is stored
 * and an error is logged.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextHelpUpdater extends BaseUpdater {
    public ContextHelpUpdater(Log log, UpdateSession session) {
        init(log, session);
    }

    @Override
    public void updateWithContext(Context context, UpdateContext updateContext) {
        JSONArray contextHelpEnteries = updateContext.masterConfig.optJSONArray("ZY_ContextHelp");
        List<ContextHelp> contextHelpList = new ArrayList<>();
        if (contextHelpEnteries != null) {
            try {
                int nextKey = RealmService.getInstance().getNextKey(ContextHelp.class);
                for (int i = 0; i < contextHelpEnteries.length(); i++) {
                    // Entries that are not objects are skipped, but their index still counts, so
                    // later entries keep their array offset in the id.
                    if (contextHelpEnteries.optJSONObject(i) == null) {
                        continue;
                    }
                    JSONObject obj = contextHelpEnteries.getJSONObject(i);
                    ContextHelp contextHelp = new ContextHelp();
                    contextHelp.setId(nextKey + i);
                    contextHelp.setKey(obj.optString("key", ""));
                    contextHelp.setPrompt(obj.optString("prompt", ""));
                    contextHelp.setType(obj.optString("type", ""));
                    contextHelp.setLink(obj.optString("link"));
                    contextHelpList.add(contextHelp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The batch insert runs after the try block, so records built before a JSONException
            // are still stored.
            RealmService.getInstance().insert(contextHelpList);
        } else {
            log.error("Unable to load any Context Help!");
        }
    }
}
