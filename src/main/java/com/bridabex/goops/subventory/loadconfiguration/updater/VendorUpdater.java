/*
 * Stores the vendors listed in the ZY_Vendors array of the master config for the update's store,
 * writing them in one insertOrUpdate batch. Each vendor keeps its key and name. Its distributor
 * comes from distributorID, or from the dist center label when that is empty.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.DistCenterManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Vendor;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class VendorUpdater extends BaseUpdater {
    VendorUpdater(Log log, UpdateSession session) {
        init(log, session);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext updateContext) {
        ArrayList<String> savedVendorNames = new ArrayList<>();
        JSONArray vendorsJArr = updateContext.masterConfig.optJSONArray("ZY_Vendors");
        if (vendorsJArr != null) {
            String defaultDist = DistCenterManager.getDistCenterLabel(context);
            String vendorKey;
            String vendorName;
            String vendorDist;
            Vendor vendor;
            ArrayList<Vendor> vendors = new ArrayList<>();
            for (int index = 0; index < vendorsJArr.length(); index++) {
                JSONObject vendorJObj = vendorsJArr.optJSONObject(index);
                vendorKey = vendorJObj.optString("key");
                // Only the first entry with a given key is used; savedVendorNames holds keys, and
                // a missing key counts as the empty string, so only one keyless vendor is kept.
                if (!savedVendorNames.contains(vendorKey)) {
                    vendorDist = TextUtils.isEmpty(vendorJObj.optString("distributorID")) ? defaultDist : vendorJObj.optString("distributorID");
                    vendorName = vendorJObj.optString("name", "");
                    vendor = new Vendor();
                    // The id is the entry's array index rather than a fresh key, so a skipped
                    // duplicate leaves a gap in the ids.
                    vendor.setId(index);
                    vendor.setStore(updateContext.store);
                    vendor.setKey(vendorKey);
                    vendor.setDistributorID(vendorDist);
                    vendor.setName(vendorName);
                    vendors.add(vendor);
                    savedVendorNames.add(vendorKey);
                }
            }

            RealmService.getInstance().insertOrUpdate(vendors);
        }
    }
}
