/*
 * Listens for the licensing fetch that syncOfflineData starts after a sync. Whether the licensing
 * loads or fails, it finishes the store sign-in on the owning StoreActivity through
 * triggerFinishSignIn, and it ignores both the loaded licensing and the error message.
 */
package com.bridabex.goops.subventory.leftMenu;

import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper;
import com.bridabex.goops.manager.ConfigSyncManager;

class LicensingCallback implements ConfigSyncManager.LicensingListener {
    final StoreActivity storeActivity;

    LicensingCallback(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public void onLicensingLoaded(LicensingModuleWrapper license) {
        StoreActivity.triggerFinishSignIn(this.storeActivity);
    }

    @Override
    public void onError(String message) {
        StoreActivity.triggerFinishSignIn(this.storeActivity);
    }
}
