package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.TokenStore;

/**
 * The service ServiceFactory hands out for DEFAULT and DEFAULT_TOKENLESS requests: SubventoryService's
 * calls, sending the stored token for DEFAULT and none for DEFAULT_TOKENLESS.
 */
public class StoreApiClient extends SubventoryService {
    public static StoreApiClient create(final Context context, final RequestType requestType) {
        String token = requestType == RequestType.DEFAULT_TOKENLESS ? null : TokenStore.loadSubventoryToken(context).getTokenValue();
        return init(new StoreApiClient(), context, false, token, requestType);
    }
}
