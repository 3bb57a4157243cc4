/*
 * Keeps a store's POS info in line with the update. For a POS-configured store it makes sure a
 * POSInfo exists, clears its old distributors and stores the distributors listed under Subventory
 * in the store's POS config. For any other store it deletes the POSInfo. posInfoWithStore must run
 * before distributors are built, because they are linked to the POSInfo it returns.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.Brand;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.POSDistributor;
import com.bridabex.goops.subventory.realm.pojos.POSInfo;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.utilities.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class POSInfoUpdater extends BaseUpdater {

    private Store store;

    public POSInfoUpdater(Log log, UpdateSession session) {
		super.init(log, session);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext updateContext) {

        store = StoreManager.storeById(updateContext.storeId);

        if (updateContext.isPOSConfiguredStore) {
            updatePOSInfoWithUpdateContext(context, updateContext);
        } else {
            removePOSInfoWithStore(store);
        }
    }

    /**
     * Returns the store's POSInfo, creating it inside a transaction when it is absent. A new
     * record is read back by id after the transaction; when cleanupOldData is true, an existing
     * record has its distributors deleted first.
     */
    private POSInfo posInfoWithStore(final Store store, boolean cleanupOldData) {
        POSInfo posInfo = store.getPosInfo();
        if (posInfo == null) {
            final int id = RealmService.getInstance().getNextKey(POSInfo.class);

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    POSInfo posInfo = RealmService.getInstance().createObject(POSInfo.class, id);
                    posInfo.setStore(store);
                    store.setPosInfo(posInfo);
                }
            });

            return RealmService.getInstance().find("id", id, POSInfo.class);
        } else if (cleanupOldData)
            resetPOSInfo(posInfo);

        return posInfo;
    }

    private void resetPOSInfo(POSInfo posInfo) {
        // Deletes every POSDistributor whose posInfo id matches, but leaves the POSInfo itself in
        // place.
        RealmService.getInstance().deleteAll("posInfo.id", posInfo.getId(), POSDistributor.class);
    }

    private void removePOSInfoWithStore(Store store) {
        POSInfo posInfo = store.getPosInfo();
        if (posInfo != null) {
            RealmService.getInstance().delete(posInfo);
        }
    }

    private void updatePOSInfoWithUpdateContext(Context context, UpdateContext updateContext) {
        List<POSDistributor> dists = new ArrayList<>();
        // This call comes before the config checks, so an existing store's old distributors are
        // already removed when the method returns early on a missing or invalid config.
        POSInfo posInfo = posInfoWithStore(store, true);
        JSONObject posInfoJObj = updateContext.storePOSConfig;

        JSONObject configurationJObj;
        if (posInfoJObj == null) {
            log.error("POS ConfigurationModel missing for SubwayPOS Store update");
            return;
        } else {
            configurationJObj = posInfoJObj.optJSONObject("Subventory");
            if (configurationJObj == null) {
                log.error(String.format("Invalid POS ConfigurationModel (%s missing)", Brand.shared().info.appDisplayName(context)));
                return;
            }
        }

        JSONArray distributorsJArr = configurationJObj.optJSONArray("Distributors");
        if (distributorsJArr != null) {
            int distPrimaryKey = RealmService.getInstance().getNextKey(POSDistributor.class);
            POSDistributor posDist;
            for (int index = 0; index < distributorsJArr.length(); index++) {
                JSONObject dist = distributorsJArr.optJSONObject(index);
                // -1 marks a missing id or type id. An entry is kept only when both ids are
                // present and the name is non-empty, and only kept entries use up a distributor
                // id.
                int distId = dist.optInt("DistributorId", -1);
                String distName = dist.optString("Name");
                int typeId = dist.optInt("DistributorTypeId", -1);
                if (distId != -1 && !TextUtils.isEmpty(distName) && typeId != -1) {
                    posDist = new POSDistributor();
                    posDist.setId(distPrimaryKey);
                    posDist.setDistId(distId);
                    posDist.setPosInfo(posInfo);
                    posDist.setName(distName);
                    posDist.setTypeId(typeId);
                    dists.add(posDist);
                    distPrimaryKey++;
                }
            }

            // insertOrUpdate writes the whole batch at once and replaces any rows that have the
            // same ids.
            RealmService.getInstance().insertOrUpdate(dists);
        } else
            log.warning("No Distributors in POS ConfigurationModel");
    }
}
