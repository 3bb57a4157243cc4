/*
 * Builds one Item2 distributor per distinct vendor key in ZY_Vendors, owned by the sync's store,
 * and inserts or updates them together. The first entry with a given key wins and later ones are
 * skipped.
 */
package app.welrevio.loader;

import app.database.migration.RealmService;
import app.model.Item2;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class VendorSync extends BaseLoader {
    VendorSync(LogWriter store, SyncCache cache) {
        super.init(store, cache);
    }

    @Override
    protected void load(Context context, SyncContext syncContext) {
        ArrayList<String> vendorKeys = new ArrayList<String>();
        JSONArray vendors = syncContext.locationsJson.optJSONArray("ZY_Vendors");
        if (vendors != null) {
            // Read once and used as the description for every vendor whose distributorID is empty.
            String defaultDisCenLabel = DistCenterManager.getDistCenterLabel(context);

            ArrayList<Item2> distributors = new ArrayList<Item2>();

            for (int i = 0; i < vendors.length(); i++) {
                JSONObject vendorObj = vendors.optJSONObject(i);
                String vendorKey = vendorObj.optString("key");

                // Skip if the distributor is already in our list..
                if (vendorKeys.contains(vendorKey)) continue;

                // Prepare vendor data
                String distDistId = TextUtils.isEmpty(vendorObj.optString("distributorID")) ? defaultDisCenLabel : vendorObj.optString("distributorID");
                String name = vendorObj.optString("name", "");

                Item2 distributor = new Item2();
                // The record id is the array index, so skipped duplicates leave gaps: keys a, b,
                // a, c give ids 0, 1 and 3.
                distributor.setRecordId(i);
                distributor.setOwner(syncContext.storeData);
                distributor.setKey(vendorKey);
                distributor.setDescription(distDistId);
                distributor.setName(name);

                distributors.add(distributor);

                // Keep track of the key we just added..
                vendorKeys.add(vendorKey);
            }

            RealmService.getInstance().insertOrUpdateCollection(distributors);
        }
    }
}
