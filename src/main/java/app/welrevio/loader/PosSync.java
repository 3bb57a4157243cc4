/*
 * Keeps a store's POS account and its distributor items in step with the sync. load looks the
 * store up into store3, then on a full sync calls importDistributors, which clears the account's
 * old items through getOrCreatePos and deletePosInfo before inserting new ones from posConfigJson.
 * On other syncs removePos deletes the account.
 */
package app.welrevio.loader;

import app.database.migration.RealmService;
import app.model.Account2;
import app.model.Item4;
import app.model.Store2;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.SubventoryConfig;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.utilities.LogWriter;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosSync extends BaseLoader {
    /////////////////////////////////// Variables
    private Store2 store3;

    /////////////////////////////////// Constructor
    public PosSync(LogWriter store, SyncCache cache) {
        super.init(store, cache);
    }

    /////////////////////////////////// Implementation
    private Account2 getOrCreatePos(final Store2 store, boolean refresh) {
        Account2 posAccount = store.fetchDetails();
        if (posAccount != null) {
            if (refresh)
                deletePosInfo(posAccount);
            return posAccount;
        }
        // If no persisted `posAccount` found, create one and persist it..!
        final int nextId = RealmService.getInstance().nextPrimaryKey(Account2.class);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                final Account2 posAccount = RealmService.getInstance().createObjectWithRetry(Account2.class, nextId);
                // Note: We can assign it directly, because this is a new instance...
                posAccount.assignKind(store);

                store.setDetails(posAccount);
            }
        });

        posAccount = RealmService.getInstance().findFirstByIntField("id", nextId, Account2.class);

        return posAccount;
    }
    private void removePos(Store2 store) {
        Account2 posAccount = store.fetchDetails();
        if (posAccount != null)
            RealmService.getInstance().deleteObject(posAccount);
    }

    private void deletePosInfo(Account2 detachedDistAccount) {
        // Removes every Item4 whose owner id equals this account's serial.
        RealmService.getInstance().deleteWhere("owner.id", detachedDistAccount.fetchSerial(), Item4.class);
    }

    private void importDistributors(Context context, SyncContext syncContext) {
        ArrayList posItems = new ArrayList();

        JSONObject posData = syncContext.posConfigJson;
        // Both config checks return before getOrCreatePos, so existing distributors are kept when
        // the config is absent or lacks the Subventory object.
        if (posData == null) {
            store.error("POS ConfigurationModel missing for AcmePOS Store update");
            return;
        }

        // The POS keeps these configs in a "parent" object with this key
        JSONObject mainConfig = posData.optJSONObject("Subventory");
        if (mainConfig == null) {
            store.error(String.format("Invalid POS ConfigurationModel (%s missing)", SubventoryConfig.getInstance().settings.getAppName(context)));
            return;
        }

        // Get or create the POS account, clearing its previous distributors
        Account2 posAccount = getOrCreatePos(store3, true);

        JSONArray distributors = mainConfig.optJSONArray("Distributors");

        if (distributors != null) {
            int nextSerial = RealmService.getInstance().nextPrimaryKey(Item4.class);

            for(int i=0; i < distributors.length(); i++) {

                JSONObject dist = distributors.optJSONObject(i);
                int distId = dist.optInt("DistributorId", -1);
                String distName = dist.optString("Name");
                int distTypeId = dist.optInt("DistributorTypeId", -1);

                // Add the distributor..
                if ((distId != -1) && (!TextUtils.isEmpty(distName)) && (distTypeId != -1)) {
                    Item4 posDistributor = new Item4();
                    posDistributor.assignSerial(nextSerial);
                    posDistributor.assignQuantity(distId);
                    posDistributor.assignOwner(posAccount);
                    posDistributor.setName(distName);
                    posDistributor.assignWeight(distTypeId);

                    posItems.add(posDistributor);
                    nextSerial++;
                }
            }

            RealmService.getInstance().insertOrUpdateCollection(posItems);
        } else {
            store.warn("No Distributors in POS ConfigurationModel");
        }
    }

    /////////////////////////////////// API
    @Override
    protected void load(Context context, SyncContext syncContext) {
        store3 = StoreManager2.findStoreById(syncContext.storeId);

        if (syncContext.fullSync) {
            importDistributors(context, syncContext);
        } else {
            removePos(store3);
        }
    }
}
