/*
 * Callbacks that CombinedUpdateManager uses to drive the UI and the configuration download. They
 * show, update and hide a progress HUD, run the store download and call its completion with the
 * success Boolean first, and receive the final result with an optional error.
 */
package com.bridabex.goops.subventory.loadconfiguration;

import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.services.RestServiceClient;
import com.bridabex.goops.subventory.utilities.SVError;

public interface CombinedUpdateDelegate {
    void performStoreConfigUpdateWithStore(Store store, RestServiceClient.CompletionHandlerDynamicParams completion);
    void finishedWithStoreConfigUpdate(Boolean success, SVError error);
    void beginCombinedUpdatesWithStore(Store targetStore, boolean doSelectiveSync);
    void showProgressHUD(String message);
    void progressText(String message);
    void hideProgressHUD();
}
