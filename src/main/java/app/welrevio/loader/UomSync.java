package app.welrevio.loader;

import app.database.migration.RealmService;
import app.model.MeasureUnit;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UomSync extends BaseLoader {
    /////////////////////////////////// Constructor
    public UomSync(LogWriter store, SyncCache cache) {
        super.init(store, cache);
    }

    @Override
    public void load(Context context, SyncContext syncContext) {
        JSONArray uoms = syncContext.locationsJson.optJSONArray("ZY_UOMConversions");
        if (uoms != null) {
            int uomId = RealmService.getInstance().nextPrimaryKey(MeasureUnit.class);

            ArrayList<MeasureUnit> measureUnits = new ArrayList<MeasureUnit>();

            for(int i=0; i < uoms.length(); i++) {
                JSONObject uomObj = uoms.optJSONObject(i);

                String key = uomObj.optString("key");
                String type = uomObj.optString("type");
                String name = uomObj.optString("name");

                // Entries lacking key, type or name are skipped.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(type) || TextUtils.isEmpty(name))
                    continue;

                MeasureUnit measureUnit = new MeasureUnit();
                // Ids follow the array index, so a skipped entry leaves a gap: with next key 5 and
                // entries valid, skipped, valid the ids are 5 and 7.
                measureUnit.setUnitId(uomId + i);
                measureUnit.setKey(key);
                measureUnit.setDescription(type);
                measureUnit.setFactor(toDouble(uomObj.optString("factor")));
                measureUnit.setCode(uomObj.optString("alias"));
                measureUnit.setName(name);

                measureUnits.add(measureUnit);
            }

            RealmService.getInstance().insertCollection(measureUnits);
        }
    }
}
