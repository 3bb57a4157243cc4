/*
 * Runs the master access code reset on a RealmWorkerThread. performWork sends the activity's
 * current master code, as a decimal string, to StoreSignInService.requestMasterToken, and hands
 * the outcome to a ResetMasterCodeCallback that keeps this task so it can reach the activity.
 */
package com.bridabex.goops.subventory.leftMenu;

import app.database.migration.RealmWorkerThread;

import com.bridabex.goops.subventory.services.StoreSignInService;

class ResetMasterCodeTask extends RealmWorkerThread {
    final StoreActivity storeActivity;

    ResetMasterCodeTask(StoreActivity storeActivity, String name) {
        super(name);

        this.storeActivity = storeActivity;
    }

    @Override
    public void performWork() {
        (new StoreSignInService()).requestMasterToken(StoreActivity.getContext(this.storeActivity), String.valueOf(StoreActivity.getAccessCodeLookup(this.storeActivity).masterAccessCode), new ResetMasterCodeCallback(this));
    }
}
