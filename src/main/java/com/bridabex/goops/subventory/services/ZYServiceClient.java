/*
 * Chooses the service client for a request: the LOGIN header type gets a GoVentoryServiceClient,
 * every other type a SubventoryServiceClient, each built from the given context.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridabex.goops.subventory.Brand;
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;

public class ZYServiceClient {

    /**
     * Read from the brand's info once, when the class initialises.
     */
    private static BridaBexService service = Brand.shared().info.bridaBexService;

    @NonNull
    public static SharedServiceClient currentService(Context context, CommonHeaderIdentifier.HeaderType headerType) {
        if (headerType == CommonHeaderIdentifier.HeaderType.LOGIN) {
            return GoVentoryServiceClient.newWithContext(context, headerType);
        }
        return SubventoryServiceClient.newWithContext(context, headerType);
    }

    public enum BridaBexService {
        SUBVENTORY,
        GOVENTORY
    }
}
