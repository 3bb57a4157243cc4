/*
 * Handles the outcome of the master access code reset that ResetMasterCodeTask requests. The
 * results arrive as an array holding the new code and an error, and they are handled on the
 * activity's UI thread, where the progress dialog is dismissed first. An error shows a failure
 * alert. A new code replaces the master code in the activity's lookup and keeps the per-store
 * codes, then shows a confirmation whose OK reloads the authorized stores.
 */
package com.bridabex.goops.subventory.leftMenu;

import android.os.Message;

import com.bridabex.goops.subventory.services.MultiResultCallback;
import com.bridabex.goops.subventory.services.StoreSignInService;
import com.bridabex.goops.subventory.utilities.AlertDialogHelper;
import com.bridabex.goops.subventory.utilities.ProgressDialogManager;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;

class ResetMasterCodeCallback extends MultiResultCallback {
    final ResetMasterCodeTask task;

    ResetMasterCodeCallback(ResetMasterCodeTask task) {
        this.task = task;
    }

    @Override
    public void onResults(Object... objects) {
        // The task runs on a worker thread, and dialogs and activity fields are touched here, so
        // the handling is posted to the UI thread.
        this.task.storeActivity.runOnUiThread(() -> handleResetResult(objects));
    }

    private void handleResetResult(Object[] objects) {
        ProgressDialogManager.get().dismiss();
        // objects[0] is the new master code and objects[1] is the error, so the array needs at
        // least two entries with an Integer or null first.
        Integer newAccessCode = (Integer) objects[0];
        Object error = objects[1];

        // An error wins over a code. If both are null, the dialog is dismissed and nothing else
        // happens.
        if (error != null) {
            if (error instanceof ServiceError) {
                // ServiceError is a ServiceException, so its description field is appended to the
                // message, while any other error object is appended through toString().
                ServiceException response = (ServiceError)error;

                AlertDialogHelper.INSTANCE.showMessage(this.task.storeActivity, this.task.storeActivity.getString(com.bridabex.goops.StringResources2.reset_master_access_code_error), this.task.storeActivity.getString(com.bridabex.goops.StringResources2.unable_to_reset_the_master_access_code_) + response.description);
            } else {
                AlertDialogHelper.INSTANCE.showMessage(this.task.storeActivity, this.task.storeActivity.getString(com.bridabex.goops.StringResources2.reset_master_access_code_error), this.task.storeActivity.getString(com.bridabex.goops.StringResources2.unable_to_reset_the_master_access_code_) + error.toString());
            }
        } else if (newAccessCode != null) {
            // A new SignInResult carries the new master code and the existing accessCodes map, so
            // per-store lookups keep working.
            StoreActivity.setAccessCodeLookup(this.task.storeActivity, new StoreSignInService.SignInResult(newAccessCode, StoreActivity.getAccessCodeLookup(this.task.storeActivity).accessCodes));
            AlertDialogHelper.INSTANCE.showConfirmDialog(this.task.storeActivity, this.task.storeActivity.getString(com.bridabex.goops.StringResources2.reset_master_access_code), this.task.storeActivity.getString(com.bridabex.goops.StringResources2.the_master_access_code_has_been_reset_), null, this.task.storeActivity.getString(com.bridabex.goops.StringResources2.ok), message -> onResetAcknowledged(message));
        }

    }

    /**
     * Runs when the confirmation is acknowledged and reloads the authorized stores. The false
     * return goes back to the dialog helper's callback.
     */
    private boolean onResetAcknowledged(Message message) {
        StoreActivity.triggerLoadStores(this.task.storeActivity);
        return false;
    }
}
