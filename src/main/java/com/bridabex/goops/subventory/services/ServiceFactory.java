/*
 * Picks the ApiService implementation for a request from the app flavor and the request type.
 * DEFAULT and DEFAULT_TOKENLESS always go to StoreApiClient. In the SubOps flavor every other type
 * goes to SubventoryService; otherwise GOVENTORY goes to RemoteDataService and the remaining types
 * to SubventoryService.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.utilities.AppFlavor;

public abstract class ServiceFactory {
    public static ApiService createService(final Context context, final RequestType requestType) {
        if(AppFlavor.isSubOps()) {
            if (requestType != RequestType.DEFAULT && requestType != RequestType.DEFAULT_TOKENLESS) {
                return SubventoryService.createDefault(context, requestType);
            }
            return StoreApiClient.create(context, requestType);
        }

        if (requestType != RequestType.DEFAULT && requestType != RequestType.DEFAULT_TOKENLESS) {
            if (requestType == RequestType.GOVENTORY) {
                return RemoteDataService.create(context, requestType);
            }
            return SubventoryService.createDefault(context, requestType);
        }
        return StoreApiClient.create(context, requestType);

    }
}
